/*
 * Serializable price list for the member centre, with one entry per purchasable package.
 */
package com.h5.hunlihu.createVideo.VIPCenter.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 会员中心价格(请柬 getCardPrice / 视频 getMVPrice)
 */
@Serializable
class getVideoPriceBean(
    @SerialName("price_bag")
    val mPriceBag: List<PriceBag> = emptyList(),
) {
    /**
     * mPrice and mOriginalPrice are kept as strings exactly as the server sends them; they are not
     * parsed here.
     */
    @Serializable
    class PriceBag(
        @SerialName("index")
        val mIndex: String = "",            //"1" 终身会员
        @SerialName("price")
        val mPrice: String = "",
        @SerialName("original_price")
        val mOriginalPrice: String = "",
        @SerialName("product_id")
        val mProductId: String = "",        //支付时的商品id
    )
}

/*
 * Builds a WeChat IWXAPI handle from the stored context and app id, and registers that id with the
 * WeChat client.
 */
package com.h5.hunlihu.DI

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class wechatApi (var mContext: Context, var APP_ID: String){

    /**
     * Each call creates and registers a new handle, so callers should keep the returned object.
     */
    fun regToWx(): IWXAPI {
        // 创建IWXAPI对象，用于后续的微信相关操作，比如登录、分享等。
        val api = WXAPIFactory.createWXAPI(
            mContext,
            APP_ID,
            true
        )
        // 将应用注册到微信客户端
        api.registerApp(APP_ID)

        return api
    }
}

/*
 * OkHttp interceptor that copies a pay request's goods_key into an app query parameter before
 * passing the request on. intercept asks payGoodsKey for the key and rebuilds the URL only when a
 * key is found and the URL has no app parameter yet; otherwise the original request goes through
 * unchanged. payGoodsKey reads the body as UTF-8 JSON and treats a missing, non-primitive,
 * JSON-null or empty goods_key as none.
 */
package com.h5.hunlihu.myInterceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * 支付网关(paygate)的预支付请求把商品种类放在JSON body的goods_key里；
 * 这里把它补到url的app参数上(旧接口用app传支付种类)，下一个拦截器据此记录MyAndroidViewModel.mPayType
 */
class EditPayInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val goodsKey = payGoodsKey(original)
        // Example: a body of {"goods_key":"vip"} sent to /paygate/order goes on as
        // /paygate/order?app=vip.
        val request = if (goodsKey != null && original.url.queryParameter("app") == null) {
            original.newBuilder()
                .url(original.url.newBuilder().addQueryParameter("app", goodsKey).build())
                .build()
        } else {
            original
        }
        return chain.proceed(request)
    }

    /**
     * 只处理发往paygate的带body请求；body不是JSON对象或没有goods_key时返回null
     */
    private fun payGoodsKey(request: Request): String? {
        if (!request.url.encodedPath.contains("/paygate/")) return null
        val body = request.body ?: return null
        val buffer = Buffer()
        body.writeTo(buffer)
        val json = try {
            Json.parseToJsonElement(buffer.readUtf8()).jsonObject
        } catch (e: Exception) {
            return null
        }
        return (json["goods_key"] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() }
    }
}

/*
 * Checks EditPayInterceptor through a real OkHttpClient whose last interceptor records the request
 * it gets and answers 200 with "{}", so no network is used. post() sends a JSON body, closes the
 * response and returns that recorded request. The assertions then read the URL and body as they
 * left EditPayInterceptor.
 */
package com.h5.hunlihu.myInterceptor

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EditPayInterceptorTest {
    /**
     * Set on every call by the recording interceptor and read by post() right after execute(). It
     * therefore holds the latest request, and it is null before the first call.
     */
    private var sent: Request? = null

    // 最后一个拦截器记下请求并直接应答，不走网络
    private val client = OkHttpClient.Builder()
        .addInterceptor(EditPayInterceptor())
        .addInterceptor { chain ->
            sent = chain.request()
            // OkHttp's Response.Builder needs a request, protocol, code and message before
            // build(); post() closes the body.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body("{}".toResponseBody()).build()
        }
        .build()

    /**
     * execute() is synchronous, so the recorder has already run when sent is read.
     */
    private fun post(url: String, body: String): Request {
        client.newCall(
            Request.Builder().url(url)
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        return sent!!
    }

    @Test
    fun payRequestGetsGoodsKeyAsAppParameter() {
        val request = post(
            "https://pay.wedding-app.example/paygate/ferry/wxprepay/wxprepay",
            """{"goods_key":"vip98","shop_id":"2","token":"t","ids":"9"}"""
        )
        // The goods_key from the pay body, vip98, is expected as the app query parameter.
        assertEquals("vip98", request.url.queryParameter("app"))
        // body原样发出
        val buffer = okio.Buffer()
        // Copies the outgoing body into a buffer so its text can be compared with exactly what was
        // posted.
        request.body!!.writeTo(buffer)
        assertEquals("""{"goods_key":"vip98","shop_id":"2","token":"t","ids":"9"}""", buffer.readUtf8())
    }

    @Test
    fun otherRequestsAndPayRequestsWithoutGoodsKeyAreUntouched() {
        assertNull(post("https://apicdn.example/app/api/user/user/getUserInfo", """{"goods_key":"vip98"}""").url.queryParameter("app"))
        assertNull(post("https://pay.wedding-app.example/paygate/ferry/zfbprepay/zfbprepay", """{"shop_id":"2"}""").url.queryParameter("app"))
        // A body that is not JSON must go out without app, and must not fail the call, since
        // execute() would throw.
        assertNull(post("https://pay.wedding-app.example/paygate/ferry/zfbprepay/zfbprepay", "not json").url.queryParameter("app"))
        // An app already in the URL stays mv rather than being replaced by vip98.
        assertEquals(
            "mv",
            post("https://pay.wedding-app.example/paygate/ferry/wxprepay/wxprepay?app=mv", """{"goods_key":"vip98"}""").url.queryParameter("app")
        )
    }
}

package com.h5.hunlihu.http

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import server.BackendStandIn

/**
 * The app's ApiServer, with HttpHelp's base url and converter and the ServerSetting interceptor,
 * talks to the backend stand-in once -Dhunlihu.server points at it.
 * (HttpHelp itself still needs Koin and MyAndroidViewModel, so its header step is repeated here.)
 */
class ServerSettingTest {

    companion object {
        private lateinit var api: ApiServer
        private var token = ""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty(ServerSetting.PROPERTY, BackendStandIn.start(0))
            val json = Json { ignoreUnknownKeys = true; explicitNulls = true; isLenient = true }
            val client = OkHttpClient.Builder()
                .addInterceptor(ServerSetting.interceptor)
                .addInterceptor { chain ->
                    val request = chain.request()
                    chain.proceed(
                        if (request.url.toString().contains("/api") && token.isNotEmpty())
                            request.newBuilder().addHeader("Authorization", token).build()
                        else request
                    )
                }
                .build()
            api = Retrofit.Builder()
                .baseUrl("https://apicdn.example/app/")
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .client(client)
                .build()
                .create(ApiServer::class.java)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            BackendStandIn.stop()
        }
    }

    private fun body(vararg pairs: Pair<String, Any>) = JsonObject(pairs.associate { (k, v) ->
        k to if (v is Int) JsonPrimitive(v) else JsonPrimitive(v.toString())
    })

    @Test
    fun logInReadUserInfoAndListTemplates() = runBlocking {
        token = ""
        val noToken = api.refreshUserInfo(body())
        assertTrue(noToken.code != 200)
        assertTrue(noToken.message == "ERROR TOKEN" || noToken.message == "登录信息失效")

        val account = "13900001111"
        assertEquals(200, api.sendSMS(body("account" to account, "type" to "login_")).code)
        val wrong = api.loginBySmsCode(body("account" to account, "code" to "000000x"))
        assertTrue(wrong.code != 200)
        val login = api.loginBySmsCode(body("account" to account, "code" to BackendStandIn.lastSmsCode(account)!!))
        assertEquals(200, login.code)
        assertEquals(account, login.data.mAccount)
        assertTrue(login.data.mToken.isNotEmpty())

        token = login.data.mToken
        val info = api.refreshUserInfo(body())
        assertEquals(200, info.code)
        assertEquals(account, info.data.mAccount)
        assertEquals(0, info.data.mAdTimes)
        assertNull(info.data.mVipInv)

        // HomeViewModel.getPosterSearchData: a tab label as key, 2 rows a page, page 2
        val posters = api.getPosterHomeOtherData(body("key" to "婚礼", "p_has_photo" to "", "order" to "",
            "color" to "", "is_sb" to "", "page" to 2, "rows" to 2))
        assertEquals(200, posters.code)
        assertEquals(5, posters.data.mTotal)
        assertEquals(3, posters.data.mPageNo)
        assertEquals(listOf("pos2003", "pos2005"), posters.data.mRows.map { it.mShowIdS })
    }

    @Test
    fun fullUrlsInApiServerReachTheStandInToo() = runBlocking {
        // the data host's MV recommend file and the pay gateway, both absolute in ApiServer
        assertTrue(api.getVideoRecommendData().mMv.isNotEmpty())
        val pay = api.getWeChatKey(body("goods_key" to "vip98", "shop_id" to "2"))
        assertTrue(pay.code != 200)
    }

    @Test
    fun wrongTokenIsTheAppsTokenError() = runBlocking {
        token = "not-a-token"
        val repose = api.getMyVirtualBookList(body("page" to 1, "rows" to 20))
        assertEquals("登录信息失效", repose.message)
        token = ""
    }
}

package com.h5.hunlihu.http

import com.h5.hunlihu.invitationCard.home.bean.WeChatPayBean
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BaseReposeTest {
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = true
        isLenient = true
    }

    @Test
    fun successCarriesData() {
        val repose = json.decodeFromString(
            BaseRepose.serializer(WeChatPayBean.serializer()),
            """{"code":200,"message":"ok","data":{"appid":"a","prepayid":"p","sign":"s","extra":1}}"""
        )
        assertEquals(200, repose.getCode())
        assertEquals("ok", repose.getMsg())
        assertEquals("p", repose.data.mPrepayid)
        assertEquals("s", repose.getData().mSign)
    }

    @Test
    fun errorWithoutOrWithNullDataStillDecodes() {
        val missing = json.decodeFromString(
            BaseRepose.serializer(WeChatPayBean.serializer()),
            """{"code":401,"message":"登录信息失效"}"""
        )
        assertEquals(401, missing.code)
        assertEquals("登录信息失效", missing.message)
        val nullData = json.decodeFromString(
            BaseRepose.serializer(WeChatPayBean.serializer()),
            """{"code":500,"message":"ERROR TOKEN","data":null}"""
        )
        assertEquals("ERROR TOKEN", nullData.message)
        assertNull(nullData.getData() as WeChatPayBean?)
    }
}

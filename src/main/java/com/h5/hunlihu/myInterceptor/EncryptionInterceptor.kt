/*
 * Signs SMS-send requests before OkHttp sends them: for any URL containing /sms/send it maps the
 * shared timestamp and account digits through a character table, joins them, hashes the result and
 * attaches it as a sign header. Other requests pass through unchanged.
 */
package com.h5.hunlihu.myInterceptor

import com.h5.hunlihu.MyApplication
import com.brivolio.kotlinExt.toMD5
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class EncryptionInterceptor: Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val original = chain.request()
        val request: Request = if (original.url.toString().contains("/sms/send"))
        {
            // digits are mapped to characters: timestamp directly, account mirrored (9 - digit)
            val strArray = listOf("6", "c", "t", "8", "b", "_", "7", "d", "r", "z")
            var strTimeStr = ""
            MyApplication.timeInMillis?.forEach { strTimeStr += strArray[it.digitToInt()] }
            var strAccount = ""
            // account must be non-null and contain only digits, or this line throws; a digit 2,
            // for example, reads index 7.
            MyApplication.account!!.forEach { strAccount += strArray[9 - it.digitToInt()] }
            val signStr = "$strTimeStr,$strAccount,hlh"
            // toMD5 is applied twice, the second time over the first hash.
            val sign = signStr.toMD5().toMD5()
            val urlBuilder = original.url.newBuilder()
                .addQueryParameter("timestamp", MyApplication.timeInMillis)
                .build()

            // add appends, so any sign header already on the request stays alongside the new one.
            val headers = original.headers.newBuilder()
                .add("sign", sign)
                .build()
            original.newBuilder()
                .headers(headers)
                .build()
        }
        else
        {
            original
        }
        return chain.proceed(request)
    }

}

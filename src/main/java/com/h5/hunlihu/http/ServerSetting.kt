/*
 * The override is read once, when the object initializes. A missing, blank or unparsable value
 * leaves server null, and every rewrite then returns its input unchanged. Both rewrite overloads
 * and the OkHttp interceptor share that check and the host test, and they change only scheme, host
 * and port.
 */
package com.h5.hunlihu.http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * 服务器地址设置：启动时读一次Java系统属性 hunlihu.server（例如 http://127.0.0.1:8765）。
 * 设置了它，代码里写死的主机（接口、支付网关、数据、H5页面、图片等，都在保留域名 .example 下）
 * 的请求换成这个地址的scheme、主机和端口，路径与参数不变；没设置时一切照旧。
 */
object ServerSetting {

    const val PROPERTY = "hunlihu.server"

    /** 替换用的地址；null 表示不替换 */
    @JvmStatic
    val server: HttpUrl? = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.toHttpUrlOrNull()

    /** 代码里写死的主机 */
    @JvmStatic
    fun isCodeHost(host: String): Boolean = host == "example" || host.endsWith(".example")

    @JvmStatic
    fun rewrite(url: HttpUrl): HttpUrl {
        val target = server ?: return url
        // Example: a request to a host ending in .example keeps its path and query but takes the
        // server's scheme, host and port, while any other host passes through unchanged.
        if (!isCodeHost(url.host)) return url
        return url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
    }

    /** 给网页在 loadUrl 之前用：不是写死的主机或不是网址时原样返回 */
    @JvmStatic
    fun rewrite(url: String): String {
        if (server == null) return url
        val parsed = url.toHttpUrlOrNull() ?: return url
        return rewrite(parsed).toString()
    }

    /** 加到 OkHttp 客户端上：覆盖 Retrofit 的 baseUrl 和 ApiServer 里的完整网址 */
    @JvmField
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        val url = rewrite(request.url)
        // An unchanged URL forwards the original request object; only a rewritten URL gets a
        // rebuilt request.
        chain.proceed(if (url == request.url) request else request.newBuilder().url(url).build())
    }
}

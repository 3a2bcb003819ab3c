/*
 * Builds the Retrofit ApiServer used for network calls, on an OkHttp client whose interceptors run
 * in the order they are added. The header interceptor reads the current token from the
 * Koin-provided UserInfo LiveData and stores the "app" query value on the shared view model. A
 * body-level logger follows it, and a progress interceptor comes last. For matching video URLs,
 * download progress reaches observers through MyApplication.mDownProgressResult instead of the
 * caller.
 */
package com.h5.hunlihu.DI

import androidx.lifecycle.MutableLiveData
import com.h5.hunlihu.IDownloadListener
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.http.ProgressResponseBody
import com.h5.hunlihu.http.ServerSetting
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.myInterceptor.EditPayInterceptor
import com.h5.hunlihu.myInterceptor.EncryptionInterceptor
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.orhanobut.logger.Logger
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.Retrofit

class HttpHelp : KoinComponent {
    companion object {
        /**
         * Unknown response keys are skipped and lenient parsing accepts loosely formatted JSON, so
         * extra server fields don't break decoding.
         */
        @ExperimentalSerializationApi
        val json = Json {
            useAlternativeNames = false
            ignoreUnknownKeys = true
            explicitNulls = true
            isLenient = true
        }
    }

    /**
     * Resolved from Koin at construction; its value is read on every request, so a later login
     * token applies without rebuilding the client.
     */
    val mUserInfo: MutableLiveData<UserInfo> = get()
    /**
     * Injected lazily, so the view model is first resolved when a request runs.
     */
    private val mMyAndroidViewModel: MyAndroidViewModel by inject()

    @ExperimentalSerializationApi
    fun getRetrofit(): ApiServer {
        val contentType = "application/json".toMediaType()
        // NO_PROXY bypasses any system proxy; each timeout is five minutes.
        val builder = OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
            .connectTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .addInterceptor(ServerSetting.interceptor)
            .addInterceptor(EditPayInterceptor())
            .addInterceptor(EncryptionInterceptor())
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    // Keeps the previous mPayType when the URL has no "app" parameter.
                    mMyAndroidViewModel.mPayType = request.url.queryParameter("app") ?: mMyAndroidViewModel.mPayType
                    MyApplication.setCurrentToken(mUserInfo.value?.mToken.toString())
                    val newBuilder = request.newBuilder()
                        .addHeader("device", "adr")
                        .addHeader("platform", "_APP_INV")
                        .addHeader("version", "3.5.9")
                    // Only URLs containing "/api" or "ferry/sms/send" get Authorization, empty
                    // when no user is logged in; others get only device, platform and version.
                    return if (request.url.toString().contains("/api")) {
                        chain.proceed(
                            newBuilder.addHeader("Authorization", mUserInfo.value?.mToken ?: "").build()
                        )
                    } else if (request.url.toString().contains("ferry/sms/send")) {
                        chain.proceed(
                            newBuilder.addHeader("Authorization", mUserInfo.value?.mToken ?: "").build()
                        )
                    } else {
                        chain.proceed(newBuilder.build())
                    }
                }
            })
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs full request and response bodies and the headers added above, with the
        // Authorization token redacted.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        httpLoggingInterceptor.redactHeader("Authorization")
        builder.addInterceptor(httpLoggingInterceptor)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    var count = 0
                    var processingProgress: Response
                    // Only URLs containing "_3.mp4?" are wrapped for progress; their body must be
                    // non-null.
                    if (chain.request().url.toString().contains("_3.mp4?")) {
                        processingProgress = chain.proceed(chain.request())
                        val progressResponseBody =
                            ProgressResponseBody(processingProgress.body!!)
                        progressResponseBody.mDownListener = object : IDownloadListener {
                            override fun onProgress(progress: Float) {
                                // Throttles updates: callbacks with count 0 to 19 are skipped, the
                                // 21st posts, and after the reset the next post comes 20 callbacks
                                // later.
                                if (count == 20) {
                                    // postValue is needed because interceptors run on OkHttp
                                    // worker threads, not the main thread.
                                    MyApplication.mDownProgressResult.postValue(progress) //进度回调
                                    Logger.d("下载进度：$progress")
                                    count = 0
                                }
                                // Above 99% it posts 1.0, so observers see completion even when
                                // throttling skips the final callbacks.
                                if (progress > 0.99f) {
                                    MyApplication.mDownProgressResult.postValue(1.0f)
                                }
                                count++
                            }

                            override fun onFinish() {}
                            override fun onStart() {}
                            override fun onFailure() {}
                        }
                        processingProgress = processingProgress.newBuilder()
                            .body(progressResponseBody)
                            .build() //构造新的Response
                    } else {
                        processingProgress = chain.proceed(chain.request())
                    }
                    return processingProgress
                }
            })
        // ApiServer paths resolve against this base URL, and bodies convert through the companion
        // json as application/json.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://apicdn.example/app/")
            .addConverterFactory(json.asConverterFactory(contentType))
            .client(builder.build())
            .build()
        return retrofit.create(ApiServer::class.java)
    }
}

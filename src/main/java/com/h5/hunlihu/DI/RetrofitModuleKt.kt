/*
 * Registers a Koin module that provides one shared ApiServer, obtained from
 * HttpHelp().getRetrofit().
 */
package com.h5.hunlihu.DI

import com.h5.hunlihu.http.ApiServer
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.dsl.module

@ExperimentalSerializationApi
val netWorkModule = module {
    single<ApiServer> { HttpHelp().getRetrofit() }
}

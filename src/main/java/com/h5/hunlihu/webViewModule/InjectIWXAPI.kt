/*
 * Resolves an IWXAPI from the Koin scope of the given component on each call, passing the optional
 * qualifier and parameter supplier through unchanged.
 */
package com.h5.hunlihu.webViewModule

import android.content.ComponentCallbacks
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectIWXAPI(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): () -> IWXAPI {
    override fun invoke(): IWXAPI {
        return callbacks.getKoinScope().get(IWXAPI::class, qualifier, parameters)
    }
}

/*
 * Resolves a Tencent instance from the Koin scope of the given component on each call, passing the
 * optional qualifier and parameter supplier through unchanged.
 */
package com.h5.hunlihu.webViewModule

import android.content.ComponentCallbacks
import com.tencent.tauth.Tencent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectTencent(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): () -> Tencent {
    override fun invoke(): Tencent {
        return callbacks.getKoinScope().get(Tencent::class, qualifier, parameters)
    }
}

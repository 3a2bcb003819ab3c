/*
 * Resolves a MyAndroidViewModel from the Koin scope of the given component on each call, passing
 * the optional qualifier and parameter supplier through unchanged to the lookup.
 */
package com.h5.hunlihu.webViewModule

import android.content.ComponentCallbacks
import com.h5.hunlihu.MyAndroidViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectMyAndroidViewModel(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): () -> MyAndroidViewModel {
    override fun invoke(): MyAndroidViewModel {
        return callbacks.getKoinScope().get(MyAndroidViewModel::class, qualifier, parameters)
    }
}

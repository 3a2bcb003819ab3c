/*
 * Resolves a DataManage from the Koin scope of the given component on each call, passing the
 * optional qualifier and parameter supplier through unchanged.
 */
package com.h5.hunlihu.webViewModule

import android.content.ComponentCallbacks
import com.h5.hunlihu.manage.DataManage
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectDataManage(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?): () -> DataManage {
    override fun invoke(): DataManage {
        return callbacks.getKoinScope().get(DataManage::class, qualifier, parameters)
    }
}

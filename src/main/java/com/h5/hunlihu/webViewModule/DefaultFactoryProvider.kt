/*
 * Returns the activity's default ViewModel factory, reading the property again on each invocation
 * rather than once at construction.
 */
package com.h5.hunlihu.webViewModule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

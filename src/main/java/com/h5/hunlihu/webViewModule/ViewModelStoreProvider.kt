/*
 * Returns the activity's ViewModelStore when invoked, so the store is looked up at call time.
 */
package com.h5.hunlihu.webViewModule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

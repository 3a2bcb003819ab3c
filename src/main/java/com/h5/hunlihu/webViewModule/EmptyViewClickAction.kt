/*
 * A single shared click handler that does nothing with the view.
 */
package com.h5.hunlihu.webViewModule

import android.view.View

object EmptyViewClickAction: (View) -> Unit{
    override fun invoke(it: View) {
    }
}

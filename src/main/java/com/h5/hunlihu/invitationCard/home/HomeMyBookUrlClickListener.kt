/*
 * Click handler that ignores the view it is given and opens the stored URL in WebViewActivity with
 * an empty title, built from the fragment's mContext.
 */
package com.h5.hunlihu.invitationCard.home

import android.view.View
import com.h5.hunlihu.webViewModule.WebViewActivity

internal class HomeMyBookUrlClickListener(
    private val fragment: HomeMyBookFragment,
    private val url: String,
) : (View) -> Unit {
    override fun invoke(_view: View) {
        fragment.mContext.startActivity(WebViewActivity.newInstance(fragment.mContext, url, ""))
    }
}

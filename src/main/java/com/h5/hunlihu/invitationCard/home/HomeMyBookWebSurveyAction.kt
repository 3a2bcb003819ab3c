/*
 * Opens a fixed survey page with a fixed title in WebViewActivity, started through the fragment
 * itself, so the fragment must still be attached when this runs.
 */
package com.h5.hunlihu.invitationCard.home

import com.h5.hunlihu.webViewModule.WebViewActivity

internal class HomeMyBookWebSurveyAction(
    private val fragment: HomeMyBookFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            WebViewActivity.newInstance(
                fragment.mContext,
                "https://www.survey-site.example/package/wenjuan/m/81?n=1",
                "提示",
            ),
        )
    }
}

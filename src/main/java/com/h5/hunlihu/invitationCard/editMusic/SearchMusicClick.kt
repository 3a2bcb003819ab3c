/*
 * Click handler that opens SearchMusicActivity through the given launcher, so the result returns
 * to the callback registered with that launcher.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher

class SearchMusicClick(private val launcher: ActivityResultLauncher<Intent>,private val activity: EditMusicMainActivity) : (View) -> Unit {

    override fun invoke(p1: View) {

       launcher.launch(Intent(activity.mContext,SearchMusicActivity::class.java))

    }

}

/*
 * Click handler that calls the activity's callUploadMusic; both branches of the "mv" check make
 * the same call.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.view.View
import com.h5.hunlihu.MyApplication

class UploadMusicClick(private val activity: EditMusicMainActivity) : (View) -> Unit {


    override fun invoke(p1: View) {
        if(MyApplication.mIsWhoUI == "mv") kotlin.run {

            activity.callUploadMusic()
        } else {
            activity.callUploadMusic()

        }

    }

}

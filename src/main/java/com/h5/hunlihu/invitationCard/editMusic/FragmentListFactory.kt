/*
 * Builds the two-page list for the music editor: the first page depends on whether
 * MyApplication.mIsWhoUI equals "mv", and the upload page is the same in both cases.
 */
package com.h5.hunlihu.invitationCard.editMusic

import com.h5.hunlihu.MyApplication

object FragmentListFactory : () -> ArrayList<Any> {


    override fun invoke(): ArrayList<Any>
    = if(MyApplication.mIsWhoUI == "mv") arrayListOf(EditMusicLibraryFragment1(), UploadMusicLibraryFragment()) else {
        arrayListOf(EditMusicLibraryFragment(), UploadMusicLibraryFragment())

    }
}

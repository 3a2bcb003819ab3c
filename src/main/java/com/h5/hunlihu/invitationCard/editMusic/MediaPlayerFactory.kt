/*
 * Returns a new MediaPlayer on every call; nothing is cached or shared.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.media.MediaPlayer

object MediaPlayerFactory : () -> MediaPlayer {

    override fun invoke(): MediaPlayer= MediaPlayer()

}

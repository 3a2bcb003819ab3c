/*
 * Polls the activity's player once a second in an endless loop, so it ends only when its coroutine
 * is cancelled. While music plays and the user is not dragging (mIsChanging false), it sets the
 * progress bar percentage; the duration text is refreshed whenever the player is playing.
 */
package com.h5.hunlihu.invitationCard.editMusic

import com.h5.hunlihu.databinding.ActivityInvitationEditMusicMainBinding
import kotlinx.coroutines.delay

/**
 *
 * @property activity EditMusicMainActivity
 */
class MediaProgressLoop(private val activity: EditMusicMainActivity) {

    suspend fun run() {
        while (true) {

            // Progress is the position as a share of the duration, times 100: for example, 30000
            // ms of 120000 ms gives 25.
            if (!activity.mIsChanging && activity.mMediaPlay.isPlaying) {
                (activity.mViewBinding as ActivityInvitationEditMusicMainBinding).slashProgressBar.setProgress(
                    ((activity.mMediaPlay.currentPosition.toFloat() / activity.mMediaPlay.duration.toFloat()).toFloat() * 100.0f).toInt()
                )
            }

            if (activity.mMediaPlay.isPlaying) {

                activity.setMusicDurationText()
            }
            delay(1000)
        }
    }
}

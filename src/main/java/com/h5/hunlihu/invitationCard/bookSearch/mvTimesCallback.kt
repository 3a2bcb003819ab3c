/*
 * Handles a single time-length pick. It stores the pick, maps it into mvCurrentTimeLength and
 * reruns the video search from page 1.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

class mvTimesCallback(val activity: NewBookSearchActivity) : (List<VideoAdvancedSearchBean>) -> Unit {
	override fun invoke(it: List<VideoAdvancedSearchBean>) {
		Log.e("","fsdf")
		activity.clearSearchKey()
		// The search runs whatever the list size. Without exactly one pick, the previous
		// mMvTimeRoute is reused.
		if(it.size==1){
			activity.mMvTimeRoute=it.get(0).mConditionKey
		}
		activity.mvNowPageNum=1
		activity.mvCurrentTimeLength = activity.getParamForText(activity.mMvTimeRoute)
		activity.mViewModel.getMvSearchData(
			activity.mvCurrentKey,
			activity.mvCurrentTimeLength,
			activity.mvCurrentPhotoNum,
			activity.mvCurrentBs,
			activity.mvCurrentTj,
			activity.mMvYsRoute,
			activity.mvNowPageNum)
	}

}

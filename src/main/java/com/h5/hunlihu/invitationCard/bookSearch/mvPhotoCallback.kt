/*
 * Handles a two-level pick of photo count and time length. Both keys are stored, mvPBtnId is
 * restyled, each key is mapped through getParamForText into mvCurrentPhotoNum and
 * mvCurrentTimeLength, and the video search reruns from page 1. For other list sizes only
 * clearSearchKey runs.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

class mvPhotoCallback(val activity: NewBookSearchActivity) : (List<VideoAdvancedSearchBean>) -> Unit {
	override fun invoke(it: List<VideoAdvancedSearchBean>) {
		Log.e("","fsdf")
		activity.clearSearchKey()
		if(it.size==2){
			activity.mMvPhotoRoute=it.get(0).mConditionKey
			activity.mMvTimeRoute=it.get(1).mConditionKey
			// The first style string is used only when both levels are "all".
			if(activity.mMvPhotoRoute=="全部"&&activity.mMvTimeRoute=="全部"){
				activity.updateSelectedBtnStyle(
					activity.mMvPhotoRoute,
					activity.mMvTimeRoute,
					activity.mViewBinding.mvPBtnId,
					"#444444")
			}else{
				activity.updateSelectedBtnStyle(
					activity.mMvPhotoRoute,
					activity.mMvTimeRoute,
					activity.mViewBinding.mvPBtnId,
					"#03D8CE"
				)
			}
			// Here "all" is not blanked; it goes to getParamForText as it is.
			activity.mvCurrentTimeLength = activity.getParamForText(activity.mMvTimeRoute)
			activity.mvNowPageNum=1
			activity.mvCurrentPhotoNum=activity.getParamForText(activity.mMvPhotoRoute)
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

}

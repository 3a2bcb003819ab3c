/*
 * Handles a two-level pick in the mvBs filter. It stores both keys on the activity, restyles
 * mvBsBtnId and reruns the video search from page 1, keeping the other mv* parameters as they are.
 * clearSearchKey runs on every call, even when the list is not of size two and no search follows.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

class mvBsCallback(val activity: NewBookSearchActivity) : (List<VideoAdvancedSearchBean>) -> Unit {
	override fun invoke(it: List<VideoAdvancedSearchBean>) {
		Log.e("","fsdf")
		activity.clearSearchKey()
		if(it.size==2){
			activity.mMvBsRoute=it.get(0).mConditionKey
			activity.mMvYsRoute=it.get(1).mConditionKey
			// The first style string is used only when both levels are "all", and any other pick
			// gets the second.
			if(activity.mMvBsRoute=="全部"&&activity.mMvYsRoute=="全部"){
				activity.updateSelectedBtnStyle(
					activity.mMvBsRoute,
					activity.mMvYsRoute,
					activity.mViewBinding.mvBsBtnId,
					"#444444")
			}else{
				activity.updateSelectedBtnStyle(
					activity.mMvBsRoute,
					activity.mMvYsRoute,
					activity.mViewBinding.mvBsBtnId,
					"#03D8CE"
				)
			}
			// "All" is sent to the search as an empty value
			if(activity.mMvYsRoute=="全部"){
				activity.mMvYsRoute=""
			}
			activity.mvNowPageNum=1
			// Only the first level is mapped through getParamForText. The second is sent as the
			// raw route string, possibly blanked above.
			activity.mvCurrentBs = activity.getParamForText(activity.mMvBsRoute)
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

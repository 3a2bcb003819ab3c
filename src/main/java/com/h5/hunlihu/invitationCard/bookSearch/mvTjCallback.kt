/*
 * Handles a single-choice sort pick for the MV search. It records the chosen key, restyles the
 * sort button, converts the key with getParamForText and refetches page one. clearSearchKey runs
 * on every call; a list of any size other than one changes nothing else.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

class mvTjCallback(val activity: NewBookSearchActivity) : (List<VideoAdvancedSearchBean>) -> Unit {
	override fun invoke(it: List<VideoAdvancedSearchBean>) {
		Log.e("","fsdf")
		activity.clearSearchKey()
		if(it.size==1){
			activity.mMvTjRoute=it.get(0).mConditionKey
			// Here 最热 gets the neutral #444444 style. The single route is passed as both style
			// arguments.
			if(activity.mMvTjRoute=="最热"){
				activity.updateSelectedBtnStyle(
					activity.mMvTjRoute,
					activity.mMvTjRoute,
					activity.mViewBinding.mvTjBtnId,
					"#444444")
			}else{
				activity.updateSelectedBtnStyle(
					activity.mMvTjRoute,
					activity.mMvTjRoute,
					activity.mViewBinding.mvTjBtnId,
					"#03D8CE"
				)
			}
			activity.mvNowPageNum=1
			// Paging restarts at 1 whenever this filter changes.
			activity.mvCurrentTj = activity.getParamForText(activity.mMvTjRoute)
			// mMvYsRoute is passed raw, without getParamForText, and the other MV filters keep
			// their earlier values.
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

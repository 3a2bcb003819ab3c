/*
 * Handles a two-level category pick for the video list. Every key is joined into mMvYfRoute. For
 * exactly two keys it restyles mvYlBtnId, builds mvCurrentKey from the selected category name plus
 * the non-"all" levels, and reruns the search from page 1.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

class mvSearchCallback(val activity: NewBookSearchActivity) : (List<VideoAdvancedSearchBean>) -> Unit {
	override fun invoke(it: List<VideoAdvancedSearchBean>) {
		Log.e("","fsdf")
		activity.clearSearchKey()
		activity.mMvYfRoute=""
		// Keys are joined with ";" and no leading separator, e.g. A, B gives "A;B".
		it.forEachIndexed { index, videoAdvancedSearchBean ->
			if(activity.mMvYfRoute==""){
				activity.mMvYfRoute +=videoAdvancedSearchBean.mConditionKey
			}else{
				activity.mMvYfRoute +=(";"+videoAdvancedSearchBean.mConditionKey)
			}
		}
		if(it.size==2){
			// Starts from the selected category name only, not from the typed search text as the
			// invitation search does.
			var title = activity.currentClassifySelectedName
			if(it.get(0).mConditionKey=="全部"&&it.get(1).mConditionKey=="全部"){
				activity.updateSelectedBtnStyle(
					it.get(0).mConditionKey,
					it.get(1)
						.mConditionKey,
					activity.mViewBinding.mvYlBtnId,
					"#444444")
			}else{
				activity.updateSelectedBtnStyle(
					it
						.get(0)
						.mConditionKey,
					it
						.get(1)
						.mConditionKey,
					activity.mViewBinding.mvYlBtnId,
					"#03D8CE"
				)
			}
			// Append the chosen first and second level conditions to the search keyword
			if(it.get(0).mConditionKey!="全部"&&it.get(1).mConditionKey=="全部"){
				// E.g. name "X" with "A" and "all" becomes "XA". If the first level is "all", the
				// second is ignored and the key stays "X".
				title+=it.get(0).mConditionKey
			}else if(it.get(0).mConditionKey!="全部"&&it.get(1).mConditionKey!="全部"){
				// E.g. "X" with "A" and "B" becomes "XAB".
				title+=it.get(0).mConditionKey+it.get(1).mConditionKey
			}
			// Stored so that the other mv callbacks send the same keyword with their searches.
			activity.mvCurrentKey = title
			activity.mvNowPageNum=1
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

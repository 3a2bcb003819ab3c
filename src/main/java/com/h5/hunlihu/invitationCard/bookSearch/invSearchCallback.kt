/*
 * Turns the invitation filter panel's picks into a new invitation search. Every picked key is
 * joined into mInvRoute. Only an exactly six-item list is read by position into parameters stored
 * on the activity, after which page 1 is requested through the view model.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.util.Log
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

class invSearchCallback(val activity: NewBookSearchActivity) : (List<VideoAdvancedSearchBean>) -> Unit {
	override fun invoke(it: List<VideoAdvancedSearchBean>) {
		Log.e("","fsdf")
		activity.mInvRoute=""
		// Keys are joined with ";" and no leading separator, so A, B, C gives "A;B;C". The reset
		// above keeps a previous selection from being appended to.
		it.forEachIndexed { index, videoAdvancedSearchBean ->
			if(activity.mInvRoute==""){
				activity.mInvRoute +=videoAdvancedSearchBean.mConditionKey
			}else{
				activity.mInvRoute +=(";"+videoAdvancedSearchBean.mConditionKey)
			}
		}
		// Any other size leaves the search untouched, and only mInvRoute changes.
		if(it.size==6){
			// The typed word while the search box shows it, else the picked category
			var title = activity.mViewBinding.tvNewBookSearchCancelTx.text.toString()
				.ifEmpty { activity.currentClassifySelectedName }
			// Positions 2 to 5 go through getParamForText.
			var photoNum = activity.getParamForText(it.get(2).mConditionKey)
			var order = activity.getParamForText(it.get(4).mConditionKey)
			activity.invPriceNum=activity.getParamForText(it.get(3).mConditionKey)
			activity.invCurrentColor=activity.getParamForText(it.get(5).mConditionKey)
			// Append the chosen first and second level conditions to the search keyword
			if(it.get(0).mConditionKey!="全部"&&it.get(1).mConditionKey=="全部"){
				// E.g. keyword "X" with "A" and "all" gives "XA". If the first level is "all", the
				// second is ignored.
				title+=it.get(0).mConditionKey
			}else if(it.get(0).mConditionKey!="全部"&&it.get(1).mConditionKey!="全部"){
				title+=it.get(0).mConditionKey+it.get(1).mConditionKey
			}
			activity.invCurrentKey = title
			activity.invPhotoNum = photoNum
			activity.invOrder = order
			// A changed filter always restarts at page 1.
			activity.invNowPageNum=1
			activity.mViewModel.getInvSearchData(
				title,
				activity.invSpecification,
				activity.invPriceNum,
				activity.invCurrentColor,
				activity.invPhotoNum,
				activity.invOrder,
				activity.invNowPageNum)
		}
	}

}

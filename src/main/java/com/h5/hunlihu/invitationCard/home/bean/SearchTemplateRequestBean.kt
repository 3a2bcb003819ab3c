/*
 * Holds the invitation search filters as mutable strings that callers fill field by field.
 * clearAll resets each one in place, so every holder of this same instance sees the reset.
 */
package com.h5.hunlihu.invitationCard.home.bean

/**
 * 请柬模板搜索条件(对应ferry/inv/search的参数)，在MyAndroidViewModel里全局保存
 */
class SearchTemplateRequestBean(
    var searchText: String = "",   //search_text
    var sceneKey: String = "",     //s_type
    var styleKey: String = "",     //muban_type
    var bigType: String = "",      //big_type
    var isFree: String = "",       //is_free
    var isRecommend: String = "",  //is_recommend
    var photoNum: String = "",     //photo_num
) {
    /**
     * 清空所有条件(原对象上修改)
     */
    fun clearAll() {
        searchText = ""
        sceneKey = ""
        styleKey = ""
        bigType = ""
        isFree = ""
        isRecommend = ""
        photoNum = ""
    }
}

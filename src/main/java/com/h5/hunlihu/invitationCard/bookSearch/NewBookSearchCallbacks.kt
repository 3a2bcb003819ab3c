package com.h5.hunlihu.invitationCard.bookSearch

import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean

/*
 * NewBookSearchActivity的筛选弹框(CommonSearchConditionDialog)选完条件后的回调：
 * 按选中的条件改写对应的筛选参数，从第一页重新搜索
 */

//请柬：用途/风格、照片、价格、排序、颜色
fun invSearchCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    InitOnClick12Callback(activity)

//视频：用途/风格
fun mvSearchCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    InitOnClick13Callback(activity)

//视频：照片数与时长
fun mvPhotoCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    InitOnClick14Callback(activity)

//视频：时长
fun mvTimesCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    InitOnClick15Callback(activity)

//视频：版式/颜色
fun mvBsCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    InitOnClick16Callback(activity)

//视频：排序
fun mvTjCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    InitOnClick17Callback(activity)

//海报：用途/风格
fun posSearchCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    PosYfRouteSearchHandler(activity)

//海报：照片
fun posPhotoCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    PosPhotoRouteSearchHandler(activity)

//海报：版式/颜色
fun posYsCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    PosBsYsRouteSearchHandler(activity)

//海报：排序
fun posTjCallback(activity: NewBookSearchActivity): (List<VideoAdvancedSearchBean>) -> Unit =
    PosTjRouteSearchHandler(activity)

/**
 * 重建视频风格列表前，删掉除"全部"以外的条件(用于removeIf)
 */
fun mvSceneFilter(condition: String): Boolean = InitOnClick13NotAllFilter().invoke(condition)

/**
 * 重建海报风格列表前，删掉除"全部"以外的条件(用于removeIf)
 */
fun posSceneFilter(condition: String): Boolean = InitOnClick18NotAllFilter().invoke(condition)

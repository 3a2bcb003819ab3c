/*
 * Declares the app's HTTP API as a Retrofit service interface, plus one coroutine helper built on
 * it. Each suspend method maps to one server endpoint. Most send a JsonObject built by the caller
 * as the request body and decode the reply into BaseRepose wrapping a bean type. A few use form
 * fields, query parameters, multipart parts or a URL supplied by the caller instead. Several
 * endpoints are declared more than once with different result types, so one server call can be
 * decoded into whichever bean the calling screen needs. getDynamicUrlCode wraps getDynamicUrl and
 * turns every ordinary failure into null.
 */
package com.h5.hunlihu.http

import com.h5.hunlihu.calendar.bean.getCalendarInfoBean
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoPriceBean
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoRecycleBinBean
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoRemoveAdBean
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoSharebean
import com.h5.hunlihu.createVideo.editVideo.bean.oldGetVideoEditInformation
import com.h5.hunlihu.createVideo.homeMain.bean.getVideoRecommendBean
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.createVideo.myVideoList.bean.getMyVideoListBean
import com.h5.hunlihu.createVideo.searchKey.bean.getVideoSearchResultBean
import com.h5.hunlihu.invitationCard.aboutBook.bean.getBkList
import com.h5.hunlihu.invitationCard.aboutBook.bean.getBlessingAndSignBean
import com.h5.hunlihu.invitationCard.aboutBook.bean.getBookVisitorTopMessage
import com.h5.hunlihu.invitationCard.aboutBook.bean.getLookBookVisitorList
import com.h5.hunlihu.invitationCard.editMusic.bean.getLibraryMusicBean
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosTipsBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.RecommendTipsBean
import com.h5.hunlihu.invitationCard.home.bean.VideoTipsBean
import com.h5.hunlihu.invitationCard.home.bean.WeChatPayBean
import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import com.h5.hunlihu.invitationCard.home.bean.getAppConfigBean
import com.h5.hunlihu.invitationCard.home.bean.getInvitationSubBannerDataBean
import com.h5.hunlihu.invitationCard.home.bean.getLostUseCountBean
import com.h5.hunlihu.invitationCard.home.bean.getWeddingCwListBean
import com.h5.hunlihu.invitationCard.subBannerContent.bean.getSubBannerContentDataBean
import com.h5.hunlihu.invitationCard.userInfo.bean.MyCollectionListBean
import com.h5.hunlihu.invitationCard.userInfo.bean.MyPosCollectionListBean
import com.h5.hunlihu.invitationCard.userInfo.bean.OrderQueryBean
import com.h5.hunlihu.invitationCard.userInfo.bean.UseRemoveADHistoryBean
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.poster.GetPosterTemplateListBean
import com.h5.hunlihu.poster.PosterHomeClassifyDataBean

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

import unnamed.GetMvYlListBean
import unnamed.GetPosYlListBean

interface ApiServer {

    /**
     * 上传自己的音乐
     */
    @Multipart
    @POST("api/user/user/uploadMusic")
    @Streaming
    suspend fun uploadInvitationMusic(
        @Part file: MultipartBody.Part
    ): BaseRepose<JsonElement>

    /**
     * 文件下载
     */
    @Streaming
    @GET
    suspend fun downloadVideo(
        @Url downUrl: String
    ): Response<ResponseBody>


    /**
     * 搜索文案
     */
    @POST("ferry/copywriting/searchCopywriting")
    suspend fun searchCopywriting(
        @Body
        postBody: JsonObject
    ): BaseRepose<getWeddingCwListBean>

    /**
     * 下载图片
     */
    @GET
    suspend fun downImageByRepose(
        @Url url: String
    ): ResponseBody

    /**
     * 请求任意地址，返回json
     */
    @GET
    suspend fun getDynamicUrl(
        @Url url: String
    ): JsonElement

    /**
     * 文案分类
     */
    @POST("ferry/copywriting/getCategory")
    suspend fun getCwCategory(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 修改密码
     */
    @POST("api/user/user/updatePwd")
    suspend fun changeUserPassword(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>


    /**
     * 检查是否为旧系统账号
     */
    @POST("api/user/user/checkIsOldSysAccount")
    suspend fun checkIsOldSysAccount(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 账号注销
     */
    @POST("api/user/user/accountLogOff")
    suspend fun cancellationUser(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 获取静态配置json
     */
    @GET("pass/config")
    suspend fun getAppConfig() : BaseRepose<getAppConfigBean>

    /**
     * 获取邀请函首页专题数据
     */
    @GET("pass/getH5Set")
    suspend fun getInvitationHomeSubBannerData(
    ) : BaseRepose<getInvitationSubBannerDataBean>

    /**
     * 获取单个专题页面
     */
    @GET("pass/getH5SetDetail")
    suspend fun getSubBannerContentData(
        @Query("id") mId: String,
        @Query("page") page: Int,
        @Query("rows") rows: Int = 20
    ) : BaseRepose<getSubBannerContentDataBean>

    /**
     * 获取vip中心的作品的价格
     */
    @GET("pass/get_price?forwx=1")
    suspend fun getCardPrice() : BaseRepose<getVideoPriceBean>

    /**
     * 获取vip中心的视频价格
     */
    @GET("pass/get_mv_price?forwx=1")
    suspend fun getMVPrice() : BaseRepose<getVideoPriceBean>

    /**
     * 获取客服
     */
    @GET("pass/get_customer_services_card")
    suspend fun getKeFuImageUrl() : BaseRepose<String>

    /**
     * 获取首页广告配置
     */
    @GET("pass/index_data")
    suspend fun getHomeBannerData() : BaseRepose<HomeDataBean>

    /**
     * 发送短信验证码
     */
    @POST("ferry/sms/send")
    suspend fun sendSMS(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 密码登录
     */
    @POST("ferry/login/login")
    suspend fun loginByAccount(
        @Body postBody: JsonObject
    ) : BaseRepose<UserInfo>


    /**
     * 验证码登录
     */
    @POST("ferry/login/smslogin")
    suspend fun loginBySmsCode(
        @Body postBody: JsonObject
    ) : BaseRepose<UserInfo>

    /**
     * 微信登录
     */
    @POST("ferry/login/wechatLogin")
    suspend fun wechatLogin(
        @Body postBody: JsonObject
    ) : BaseRepose<UserInfo>

    /**
     * 上传token发送给后台验证手机号码
     */
    @POST("ferry/login/aliLogin")
    suspend fun sendLoginTokenToServer(
        @Body postBody: JsonObject
    ) : BaseRepose<UserInfo>


    /**
     * 刷新用户信息（获取赠送次数等）
     */
    @POST("api/user/user/getUserInfo")
    suspend fun refreshUserInfo(
        @Body postBody: JsonObject
    ) : BaseRepose<getLostUseCountBean>

    /**
     * 获取订单记录
     */
    @POST("api/user/user/getUserOrderDetail")
    suspend fun getOrderHistoryList(
        @Body postBody: JsonObject
    ) : BaseRepose<OrderQueryBean>

    /**
     * 获取去广告使用记录
     */
    @POST("api/user/user/getUserTicketDetail")
    suspend fun getUseRemoveAdHistory(
        @Body postBody: JsonObject
    ) : BaseRepose<UseRemoveADHistoryBean>

    // 获取支付宝预支付订单
    @POST("https://pay.wedding-app.example/paygate/ferry/zfbprepay/zfbprepay")
    suspend fun getAliPayKey(
        @Body postBody: JsonObject
    ) : JsonElement

    // 获取微信预支付订单
    @POST("https://pay.wedding-app.example/paygate/ferry/wxprepay/wxprepay")
    suspend fun getWeChatKey(
        @Body postBody: JsonObject
    ) : BaseRepose<WeChatPayBean>

    /**
     * 作品页面获取订单记录
     */
    @POST("api/user/user/getUserTicketDetail")
    suspend fun getVideoOrderHistoryList(
        @Body postBody: JsonObject
    ) : BaseRepose<getVideoRemoveAdBean>

    /**
     * 记录支付
     */
    @FormUrlEncoded
    @POST("api/pay/pay/record_app_pay")
    suspend fun recordPay(
        @Query("pay_symbol") PAY_SYMBOL: String,
        @Field("pay_motivation") PAY_motivation: String,
        @Query("version") VERSION: String
    )

    /**
     * 获取首页页面
     */
    @POST("ferry/common/getAFS")
    suspend fun getHomeData(
        @Body postBody: JsonObject
    ) : BaseRepose<HomeDataBean>

    /**
     * 获取电子请柬模板
     */
    @POST("ferry/inv/search")
    suspend fun invSearch(
        @Body postBody: JsonObject
    ) : BaseRepose<getAllTemplateListBean>

    @FormUrlEncoded
    @POST("pass/get_muban")
    suspend fun getAllTemplate(
        @Field("search_text") searchKey: String,
        @Query("s_type") sceneKey: String,
        @Query("muban_type") styleKey: String,
        @Query("big_type") bigType: String,
        @Query("is_free") isFree: String,
        @Query("is_recommend") isRecommend: String,
        @Query("photo_num") photoNum: String,
        @Query("page") page: Int,
        @Query("rows") rows: Int = 20
    ): BaseRepose<getAllTemplateListBean>


    /**
     * 搜索海报模板
     */
    @POST("ferry/pos/search")
    suspend fun getPosterHomeOtherData(
        @Body postBody: JsonObject
    ) : BaseRepose<GetPosterTemplateListBean>

    /**
     * 获取音乐库中的音乐
     */
    @FormUrlEncoded
    @POST("api/h5/music/getH5Music")
    suspend fun getLibraryMusic(
        @QueryMap map : Map<String,String>,
        @Field("m_name") key : String,
    ) : BaseRepose<getLibraryMusicBean>


    /**
     * 校验口令
     */
    @POST("ferry/common/checkKouLing")
    suspend fun getTemplateInfoByKouLing(
        @Body postBody: JsonObject
    ) : BaseRepose<RecommendTipsBean>

    /**
     * 获取单个电子请柬模板
     */
    @POST("ferry/inv/getInvTemplateWXShare")
    suspend fun getInvTemplateWXShare(
        @Body postBody: JsonObject
    ) : BaseRepose<JsonElement>


    /**
     * 获取分类
     */
    @POST("ferry/common/getClassify")
    suspend fun getClassify(
        @Body postBody: JsonObject
    ) : BaseRepose<PosterHomeClassifyDataBean>

    /**
     * 获取吉日
     */
    @POST("ferry/common/getJiRi")
    suspend fun getCalendarDate(
        @Body postBody: JsonObject
    ) : BaseRepose<getCalendarInfoBean>

    /**
     * 获取系统音乐
     */
    @POST("api/common/music/listMusic")
    suspend fun getSystemMusicData(
        @Body postBody: JsonObject
    ): BaseRepose<getSystemMusicBean>


    /**
     * 兑换抵用券
     */
    @POST("api/h5/user/exChangeTimes")
    suspend fun exChangeJuan(
        @Query("type") type: String
    ): BaseRepose<JsonElement>


    /**
     * 获取用户上传的音乐
     */
    @POST("api/inv/music/getUploadMusic")
    suspend fun getUserMusic(
        @Body postBody: JsonObject
    ): BaseRepose<getSystemMusicBean>

    /**
     * 删除自己上传的音乐
     */
    @POST("api/user/user/deleteMusic")
    suspend fun deleteUserMusic(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 保存选择的音乐
     */
    @POST("api/inv/inv/setInvProp")
    suspend fun saveH5Music(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>


    /**
     * 开启访客记录
     */
    @POST("api/inv/inv/setInvProp")
    suspend fun openRecordVisitor(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 取消收藏
     */
    @POST("api/user/user/unCollectOne")
    suspend fun canCellInvitation(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 查询是否已收藏
     */
    @POST("api/user/user/checkCollect")
    suspend fun getInvitationIsCollection(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 收藏作品
     */
    @POST("api/user/user/collectOne")
    suspend fun collectionInvitation(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 更新标题和内容
     */
    @POST("api/inv/inv/setInvProp")
    suspend fun updateTitleAndContent(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 获取收藏的列表
     */
    @POST("api/user/user/getCollect")
    suspend fun getMyCollectionList(
        @Body postBody: JsonObject
    ): BaseRepose<MyCollectionListBean>

    /**
     * 获取收藏的海报列表
     */
    @POST("api/user/user/getCollect")
    suspend fun getMyPosCollectionList(
        @Body postBody: JsonObject
    ): BaseRepose<MyPosCollectionListBean>

    /**
     * 获取收藏的文案列表
     */
    @POST("api/user/user/getCollect")
    suspend fun getMyWenAnCollectionList(
        @Body postBody: JsonObject
    ): BaseRepose<getWeddingCwListBean>

    /**
     * 获取收藏的视频列表
     */
    @POST("api/user/user/getCollect")
    suspend fun getCollectionMv(
        @Body postBody: JsonObject
    ): BaseRepose<GetMvTemplateListBean>

    /**
     * The request body is the caller's JsonObject, serialized as given; this method adds no fields
     * of its own. The reply payload is typed as JsonElement, which accepts any JSON value (string,
     * number, object, array or null). The caller therefore has to pick out and check whatever it
     * needs, and any mismatch in shape shows up in the caller's own parsing rather than in the
     * converter. This differs from the four getCollect declarations above, which decode collection
     * lists straight into typed beans, and it posts to a path of its own.
     */
    @POST("api/user/user/getCWCollectStr")
    suspend fun getCWCollectStr(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 设置邀请函属性
     */
    @POST("api/inv/inv/setInvProp")
    suspend fun setInvProp(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 将去广告次数分享给其他账号
     */
    @POST("api/h5/show/share_ad_times")
    suspend fun shareAdTimesToOther(
        @Query("account") account:String
    ): BaseRepose<JsonElement>

    /**
     * 获取最新的留言和祝福语
     */
    @POST("api/inv/data/listData")
    suspend fun getBlessingAndSign(
        @Body postBody: JsonObject
    ): BaseRepose<getBlessingAndSignBean>

    /**
     * 获取邀请函点赞的信息
     */
    @POST("api/inv/data/getDianzan")
    suspend fun getBookDianZanDetailList(
        @Body postBody: JsonObject
    ): BaseRepose<getLookBookVisitorList>

    /**
     * 获取邀请函点赞的头像
     */
    @POST("api/inv/data/getDianzanHead")
    suspend fun getBookDianZanTopMessage(
        @Body postBody: JsonObject
    ): BaseRepose<getBookVisitorTopMessage>

    /**
     * 获取邀请函浏览的信息
     */
    @POST("api/inv/data/getVisitor")
    suspend fun getBookVisitorDetailList(
        @Body postBody: JsonObject
    ): BaseRepose<getLookBookVisitorList>

    /**
     * 获取邀请函谁浏览过头像列表
     */
    @POST("api/inv/data/getVisitorHead")
    suspend fun getBookVisitorTopMessage(
        @Body postBody: JsonObject
    ): BaseRepose<getBookVisitorTopMessage>


    /**
     * 获取回收站列表
     */
    @POST("api/inv/inv/getDeleteInv")
    suspend fun getDeleteBinList(
        @Body postBody: JsonObject
    ): BaseRepose<MyBookListBean>

    /**
     * 恢复回收站
     */
    @POST("api/inv/inv/recoverInv")
    suspend fun restoreBookWithRecycle(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 恢复回收站 - 海报
     */
    @POST("api/poster/poster/recoverPoster")
    suspend fun restorePosBookWithRecycle(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 删除邀请函
     */
    @POST("api/inv/inv/deleteInv")
    suspend fun deleteBook(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 删除海报
     */
    @POST("api/poster/poster/deletePoster")
    suspend fun deletePosBook(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 删除签到与留言
     */
    @POST("api/inv/data/deleteData")
    suspend fun deleteSignBook(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 删除电子邀请函
     */
    @POST("api/inv/inv/emptyInv")
    suspend fun deleteSingleBook(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 删除海报邀请函
     */
    @POST("api/poster/poster/emptyPoster")
    suspend fun deletePosSingleBook(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 恢复默认音乐
     */
    @POST("api/inv/music/restoreDefaultMusic")
    suspend fun restoreInvDefaultMusic(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 获取邀请函
     */
    @POST("api/inv/inv/listByUser")
    suspend fun getMyVirtualBookList(
        @Body postBody: JsonObject
    ): BaseRepose<MyBookListBean>

    /**
     * 创建空白邀请函
     */
    @POST("api/inv/inv/createInv")
    suspend fun newCreateNewBook(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 创建空白海报
     */
    @POST("api/poster/poster/createPoster")
    suspend fun newCreateNewPos(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * Lists the user's posters and decodes them into PosterMyBookListBean. getDeletePosList uses
     * the same bean for the poster recycle bin, so both lists share one decoding path, and any
     * change to that bean affects the live list and the recycle bin alike. Paging or filter values
     * come only from the JsonObject the caller builds, because the method adds nothing itself. The
     * invitation counterparts, getMyVirtualBookList and getDeleteBinList, use MyBookListBean
     * instead. copyPosBook returns MyBookListBean.Row rather than a poster type, so a copied
     * poster comes back in the invitation row shape.
     */
    @POST("api/poster/poster/listByUser")
    suspend fun getMyPosterBookList(
        @Body postBody: JsonObject
    ): BaseRepose<PosterMyBookListBean>

    /**
     * 回收站列表 - 海报
     */
    @POST("api/poster/poster/getDeletePoster")
    suspend fun getDeletePosList(
        @Body postBody: JsonObject
    ): BaseRepose<PosterMyBookListBean>

    /**
     * 邀请函 - 去除广告
     */
    @POST("api/inv/inv/deleteAd")
    suspend fun removeAdToBook(
        @Body postBody: JsonObject
    ): BaseRepose<String>

    /**
     * 海报 - 去除广告
     */
    @POST("api/poster/poster/removeMask")
    suspend fun removePosAdToBook(
        @Body postBody: JsonObject
    ): BaseRepose<String>

    /**
     * 设置永久音乐
     */
    @POST("api/inv/music/setPersonalMusic")
    suspend fun saveUserMusic(
        @Body postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 分享前获取邀请函信息
     */
    @POST("api/inv/inv/getInfoBeforeShare")
    suspend fun getInvYlShare( @Body
    postBody: JsonObject): BaseRepose<JsonElement>

    /**
     * 复制邀请函
     */
    @POST("api/inv/inv/copyInv")
    suspend fun copyBook(
        @Body postBody: JsonObject
    ): BaseRepose<MyBookListBean.Row>

    /**
     * 复制海报
     */
    @POST("api/poster/poster/copyPoster")
    suspend fun copyPosBook(
        @Body postBody: JsonObject
    ): BaseRepose<MyBookListBean.Row>


    /**
     * 通过分享码领取作品
     */
    @POST("api/h5/show/receive_by_s_data_code")
    suspend fun receiveBook(
        @Query("s_data_code") ids: String,
    ): BaseRepose<JsonElement>

    @POST("api/h5/show/pshow")
    suspend fun notificationWebCreate(
        @Query("show_id_s") ids: String,
    ): BaseRepose<JsonElement>

    /**
     * 预览
     */
    @POST("ferry/pos/getPosTemplateWXShare")
    suspend fun getPosTemplateWXShare(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 收藏视频
     */
    @POST("api/user/user/collectOne")
    suspend fun collectionVideoPreview(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 取消收藏视频
     */
    @POST("api/user/user/unCollectOne")
    suspend fun unCollectionVideoPreview(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 查询视频是否已收藏
     */
    @POST("api/user/user/checkCollect")
    suspend fun getVideoIsCollection(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 海报下载
     */
    @POST("api/poster/download/download")
    suspend fun downPos(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>



    /**
     * 获取单个海报模板
     */
    @POST("ferry/pos/getPosTemplateSingle")
    suspend fun getPosTemplateSingle(
        @Body
        postBody: JsonObject
    ): BaseRepose<GetPosYlListBean>

    /**
     * 获取单个视频模板
     */
    @POST("ferry/mv/getMVTemplateSingle")
    suspend fun getMvTemplateSingle(
        @Body
        postBody: JsonObject
    ): BaseRepose<GetMvYlListBean>

    /**
     * 获取视频编辑文字
     */
    @POST("ferry/mv/getEditText")
    suspend fun getMvEditText(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>


    /**
     * 搜索视频模板
     */
    @POST("ferry/mv/search")
    suspend fun getMvSearchData(
        @Body
        postBody: JsonObject
    ): BaseRepose<GetMvTemplateListBean>

    /**
     * 校验口令
     */
    @POST("ferry/common/checkKouLing")
    suspend fun getPosTemplateInfoByKouLing(
        @Body postBody: JsonObject
    ) : BaseRepose<PosTipsBean>

    /**
     * 修改标题
     */
    @POST("api/poster/poster/setPosProp")
    suspend fun savePosTitle(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 保存视频文字
     */
    @POST("api/mv/text/saveText")
    suspend fun saveVideoText(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 获取用户上传的视频音乐
     */
    @POST("api/mv/music/getUploadMusic")
    suspend fun getMvUserMusic(
        @Body
        postBody: JsonObject
    ) : BaseRepose<getSystemMusicBean>

    /**
     * 保存选择的音乐
     */
    @POST("api/mv/music/setMusic")
    suspend fun saveChooseMusic(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>


    /**
     * 设置永久音乐
     */
    @POST("api/mv/music/setPersonalMusic")
    suspend fun savePersonMvMusic(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 恢复默认音乐
     */
    @POST("api/mv/music/restoreDefaultMusic")
    suspend fun restoreDefaultMusic(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 修改视频属性
     */
    @POST("api/mv/mv/updateMvProp")
    suspend fun saveVideoTitle(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 将选择的图片上传服务器
     */
    @Multipart
    @POST("api/common/upload/uploadShareImg")
    suspend fun uploadImageToServer(
        @Query("ids") ids: String,
        @Query("target") target: String,
        @Part("uploadFile\"; filename=\"test.jpg\"") part: RequestBody): BaseRepose<JsonElement>

    /**
     * 上传视频图片
     */
    @Multipart
    @POST("api/mv/photo/setMvImg")
    suspend fun uploadMvPhoto(
        @Query("m_ids") ids: String,
        @Query("id") photoId: String,
        @Part("uploadFile\"; filename=\"test.jpg\"") part: RequestBody): BaseRepose<JsonElement>



    /**
     * 创建视频
     */
    @POST("api/mv/mv/createMv")
    suspend fun createMVVideo(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>


    /**
     * 获取视频信息
     */
    @POST("api/mv/mv/getMVInfo")
    suspend fun getMvInfo(
        @Body
        postBody: JsonObject
    ): BaseRepose<getVideoEditInformation>

    /**
     * 获取视频信息（原始json）
     */
    @POST("api/mv/mv/getMVInfo")
    suspend fun getMvInfo1(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>


    /**
     * 获取PAG作品编辑信息
     */
    @POST("api/v/mv/getPagEditData")
    suspend fun getPagVideoInformation(
        @Query("movie_id_s") videoIds: String
    ): BaseRepose<getVideoEditInformation>


    /**
     * 获取旧版作品编辑信息
     */
    @POST("api/v/mv/getEditMvDataNew")
    suspend fun getOldVideoInformation(
        @Query("movie_id_s") videoIds: String,
        @Query("fixTxtP") fixTxtP: Int = 1,
    ): BaseRepose<oldGetVideoEditInformation>

    /**
     * 获取作品信息
     */
    @POST("api/v/mv/getLottieEditData")
    suspend fun getVideoInformation(
        @Query("movie_id_s") videoIds: String,
        @Query("fixTxtP") fixTxtP: Int = 1,
    ): BaseRepose<getVideoEditInformation>


    /**
     * 获取分享数据
     */
    @GET("api/v/share/getShareInfo")
    suspend fun getVideoShareInfo(
        @Query("movie_id_s") videoIds: String
    ): BaseRepose<getVideoSharebean>

    /**
     * 保存分享数据
     */
    @POST("api/v/share/saveShareInfo")
    suspend fun saveVideoShareInfo(
        @QueryMap map : Map<String,String>
    ):BaseRepose<JsonElement>


    /**
     * 获取视频推荐数据
     */
    @GET("https://s.wedding-app.example/mubandata/mv_mdata.json")
    suspend fun getVideoRecommendData() : getVideoRecommendBean

    /**
     * 口令获取模板
     */
    @POST("ferry/common/checkKouLing")
    suspend fun getVideoByKouLing(
        @Body
        postBody: JsonObject
    ) : BaseRepose<VideoTipsBean>

    /**
     * 获取作品导出进度
     */
    @POST("api/mv/mv/getMVPercentByIds")
    suspend fun getExportIngVideoList(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 开始导出作品
     */
    @POST("api/mv/mv/exportMV")
    suspend fun startExportMv(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>


    /**
     * 获取自己制作的视频列表
     */
    @POST("api/mv/mv/listByUser")
    suspend fun getAllMyList(
        @Body
        postBody: JsonObject
    ) : BaseRepose<getMyVideoListBean>


    /**
     * 搜索模板
     */
    @FormUrlEncoded
    @POST("pass/get_muban_mv")
    suspend fun searchVideoList(
        @Field("search_text") searchkey: String,
        @Query("type")        type: String,
        @Query("movie_length")        length: String,
        @Query("photo_number")        photoNumber: String,
        @Query("is_recommend") recommend: String,
        @Query("page") pager: Int,
        @Query("rows") pageSize: Int = 20,
        @Query("is_sb") isSb: String = ""
    ) : BaseRepose<getVideoSearchResultBean>


    /**
     * 从自己的作品列表中删除作品
     */
    @POST("api/mv/mv/deleteMV")
    suspend fun deleteWorkListVideo(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 获取用户回收站
     */
    @POST("api/mv/mv/getDeleteMV")
    suspend fun getDeleteMV(
        @Body
        postBody: JsonObject
    ) : BaseRepose<getVideoRecycleBinBean>

    /**
     * 恢复作品
     */
    @POST("api/mv/mv/recoverMv")
    suspend fun recoverMv(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>

    /**
     * 删除作品
     */
    @POST("api/mv/mv/emptyMV")
    suspend fun deleteVideo(
        @Body
        postBody: JsonObject
    ) : BaseRepose<JsonElement>


    /**
     * 将邀请函转移给他人
     */
    @POST("api/inv/inv/moveInv")
    suspend fun sendBookToOther(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>


    /**
     * 上报设备活跃
     */
    @POST("pass/setActiveDevice")
    suspend fun setActiveDevice(
        @Query("t") time: String
    )


    /**
     * 添加送呈
     */
    @POST("api/inv/inv/addSongCheng")
    suspend fun addBk(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>


    /**
     * 删除送呈
     */
    @POST("api/inv/inv/deleteSongCheng")
    suspend fun delBk(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>


    /**
     * 获取送呈列表
     */
    @POST("api/inv/inv/listSongCheng")
    suspend fun getBkList(
        @Body
        postBody: JsonObject
    ): BaseRepose<getBkList>


    /**
     * 点赞专题
     */
    @POST("api/h5/user/dianzan_h5_set")
    suspend fun thumpUpAppCollection(
        @Query("id") mId: String
    ): BaseRepose<JsonElement>


    /**
     * 绑定微信
     */
    @POST("api/user/user/bindWeChat")
    suspend fun bindWeChat(
        @Body
        postBody: JsonObject
    ): BaseRepose<String>

    /**
     * 解绑微信
     */
    @POST("api/user/user/unbindWeChat")
    suspend fun unBindWeChat(
    ): BaseRepose<String>

    /**
     * 邀请函下载（轮询）
     */
    @POST("api/inv/download/download")
    suspend fun downBookPolling(
        @Body
        postBody: JsonObject
    ): BaseRepose<JsonElement>

    /**
     * 查询用户是否可以上传音乐
     */
    @POST("api/h5/user/user_can_upload_music")
    suspend fun getUserCanUpload(): BaseRepose<JsonElement>
}

/**
 * [getDynamicUrl]'s numeric "code"; null when the request fails or the answer has no numeric code.
 */
suspend fun ApiServer.getDynamicUrlCode(url: String): Int? = try {
    // Every step in this chain can throw, and each throw lands in one of the catches below.
    // jsonObject fails when the reply is an array or a primitive, and !! fails when there is no
    // code key. jsonPrimitive fails when code is an object or array, and toInt fails on text that
    // is not an integer. Because content drops the quotes of a JSON string, {"code":200} and
    // {"code":"200"} both give 200. {"code":200.5}, {"code":"ok"} and {"code":null} (whose content
    // is the text null) all end in null. Network errors and the HttpException that getDynamicUrl
    // throws for non-2xx replies are caught the same way.
    getDynamicUrl(url).jsonObject["code"]!!.jsonPrimitive.content.toInt()
} catch (e: CancellationException) {
    // CancellationException is itself an Exception, so it has to be caught first and rethrown. If
    // this clause were absent, or placed after the generic catch, cancelling the calling coroutine
    // would be turned into a null result. The caller would then carry on as if the request had
    // merely failed, instead of stopping with its scope. Putting this clause first keeps
    // structured cancellation intact while the helper still hides ordinary failures.
    throw e
} catch (e: Exception) {
    // Every other Exception becomes null. A caller therefore cannot tell a network failure, an
    // HTTP error status, a reply that is not an object, a missing key and a non-integer code
    // apart. All of these look the same as "no code". Throwables that are not Exceptions, such as
    // Errors, are not caught here and still propagate to the caller. A caller that needs the
    // reason for a failure has to call getDynamicUrl directly and handle its exceptions itself.
    null
}

/*
 * Shared Android ViewModel that holds state used across screens and wraps the app's server calls.
 * Each request method builds a JsonObject body, calls ApiServer inside viewModelScope, and acts
 * only when the response code is 200: it publishes the data to a LiveData, or it opens a dialog or
 * an editor activity. Requests sent through commHttpHelp first check MyApplication.mHasNetWork and
 * then run on the IO dispatcher, so their results go out through postValue or a main-looper
 * Handler. The countdown and install-logging jobs also run in viewModelScope, so they end when the
 * ViewModel is cleared.
 */
package com.h5.hunlihu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.myVideoList.bean.getMyVideoListBean
import com.h5.hunlihu.dialog.DialogPosRecommendTips
import com.h5.hunlihu.dialog.DialogRecommendTips
import com.h5.hunlihu.dialog.VideoMiddlePreviewDialog
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.http.BaseRepose
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosTipsBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.RecommendTipsBean
import com.h5.hunlihu.invitationCard.home.bean.SearchTemplateRequestBean
import com.h5.hunlihu.invitationCard.home.bean.VideoTipsBean
import com.h5.hunlihu.invitationCard.home.bean.getAppConfigBean
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.webViewModule.bean.jumpInformationBean
import com.hjq.toast.ToastUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Gets ApiServer from Koin when the ViewModel is built and DataManage lazily on first use; request
 * results are published only on a 200 code, so other codes produce no LiveData update.
 */
class MyAndroidViewModel constructor(application: Application) : AndroidViewModel(application),
    KoinComponent {
    /**
     * Resets the invitation search criteria through the bean's clearAll; the bean instance is
     * kept, not replaced.
     */
    fun clearInvitationKey() {
        mInvitationSearchKey.clearAll()
    }

    // 记录是否允许请求MV信息
    var isAllowRequestMvInfo = false

    // 结婚电子请柬-上传到服务器的音乐信息
    var mUploadInvitationMusicInfo: jumpInformationBean? = null
    var mvConfigDataList: ArrayList<HomeDataBean.YLDDAFSDataMvModel>? = null

    // 微信码
    val mWechatCodeData = UnPeekLiveData.Builder<String>()
        .setAllowNullValue(false)
        .create()

    /**
     * Filled by getPosBookList with one page of poster works.
     */
    val mPosBookListData = MutableLiveData<PosterMyBookListBean>()

    /**
     * Resolved from Koin when the ViewModel is constructed; every request method in this class
     * goes through this instance.
     */
    val mApiServer = get<ApiServer>() as ApiServer

    //支付结果
    var mPayResult = UnPeekLiveData.Builder<String>()
        .create()

    //允许手动关闭定时任务
    var mTime: Int = 0
    /**
     * The running countdown coroutine; startCountdownTime cancels it before it starts a new one.
     */
    var launch: Job? = null

    // 电子电子请柬搜索关键字
    var mInvitationSearchKey = SearchTemplateRequestBean()

    // 分享海报MV数据
    val mShareMvData = MutableLiveData<List<getAppConfigBean.ShareScreenMv>>()

    // 删除作品视频的结果
    val mDeletePositionData1 = MutableLiveData<Boolean>()

    /**
     * Koin resolves this on first access, not at construction.
     */
    val mDataManage: DataManage by inject()

    // 处理支付结果
    var isPosPaySuccess: Boolean = false
    var isPosWorkList: Boolean = false

    // 记录支付的类型
    var mPayType: String = ""

    /**
     * Filled by getBookList with one page of invitation works.
     */
    val mBookListData =
        MutableLiveData<MyBookListBean>() // My Book List

    // 删除结果
    val mDeleteResult =
        UnPeekLiveData.Builder<Boolean>()
            .create()

    /**
     * Filled by getMyVideoList with one page of video works.
     */
    val mMyVideoList =
        MutableLiveData<getMyVideoListBean>() // 我的视频列表

    // 是否为会员
    var isPosVip: Boolean = false

    var mPayFrom: WherePay? = null

    var mMoviesId = ""

    var mTemplateBgmSrc = ""
    var mTemplateBgmName = ""
    var mMusicId = ""
    var mBgMusicUrl = ""
    var mBgMusicName = ""

    var mIsPay = ""

    /**
     * Computed once on first access and cached for the ViewModel's lifetime.
     */
    val mRom by lazy { Build.MANUFACTURER.toString() }

    // 是否显示回收站提示
    var showInvitationRecycleBinTips = true
    var showVideoRecycleBinTips = true

    // 音乐分类id
    var mUploadFileMusicId: String = ""

    // 本地音乐分类id
    var mUploadLocalFileMusicId: String = ""

    var mKfUrl: String = "" // 客服链接

    var mEKfUrl: String = ""

    /**
     * 是否已检查旧系统账号
     */
    val mIsCheckOldSystem = MutableLiveData<Boolean>()

    /**
     * 开启定时器 计算时长
     * @param time Int 计时时长
     * @param textView TextView 显示控件
     * @param finishMsg String 倒计时结束显示文案
     * @param block Function0<Unit>? 倒计时结束回调
     */
    fun startCountdownTime(
        time: Int, textView: TextView, finishMsg: String, block: (() -> Unit)? = null
    ) {
        // mTime is set from time only when it is 0, so a second call made mid-countdown resumes
        // the remaining count instead of restarting; e.g. time=60 cancelled at 42 and started
        // again with 60 continues from 42.
        if (mTime == 0) {
            mTime = time
        }
        // Stops the previous job so two coroutines never decrement mTime or write to the same
        // TextView at once.
        launch?.let {
            if (!it.isCompleted) {
                it.cancel()
                Logger.e("定时器任务被取消了")
            }
        }

        // Runs on Main because it updates the TextView. For time=3 it waits 1s and shows (2), then
        // (1), then (0), and then at once replaces the text with finishMsg, which is about 3s in
        // total.
        launch = viewModelScope.launch(Dispatchers.Main) {
            // If mTime is already 0 or below, for example when time=0 was passed, finishMsg is
            // shown and block is run with no delay.
            if (mTime > 0) {
                delay(1000)
                while (true) {
                    mTime--
                    textView.text = "重新获取(" + mTime + ")"
                    if (mTime <= 0) {
                        break
                    }
                    delay(1000)
                }
            }
            // The loop leaves mTime at 0, so the next call starts from its own time argument.
            textView.text = finishMsg
            block?.invoke()
        }
    }

    /**
     * 删除VM选择的图书
     * @param ids String 删除的书本ID
     */
    fun deleteBook(ids: String) {
        // This request does not go through commHttpHelp, so there is no network check, and it runs
        // on viewModelScope's main dispatcher, which is why .value can be set directly.
        viewModelScope.launch {
            val mHashMap = JsonObject(
                mapOf(
                    "ids" to JsonPrimitive(ids)
                )
            )
            val mRepose = mApiServer.deleteBook(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                // deletePosBook sets this same LiveData, so an observer cannot tell which kind of
                // delete succeeded.
                mDeleteResult.value = true
            }
        }
    }

    /**
     * 删除POS选择的图书
     * @param ids String 删除的书本ID
     */
    fun deletePosBook(ids: String) {
        viewModelScope.launch {
            val mHashMap = JsonObject(
                mapOf(
                    "p_ids" to JsonPrimitive(ids)
                )
            )
            val mRepose = mApiServer.deletePosBook(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                mDeleteResult.value = true
            }
        }
    }

    /**
     * 获取用户所有的海报作品
     * @param page Int 分页信息
     */
    fun getPosBookList(page: Int) {
        // Page size is fixed at 20 rows; page is passed to the server unchanged.
        val mHashMap = JsonObject(
            mapOf(
                "page" to JsonPrimitive(page),
                "rows" to JsonPrimitive(20)
            )
        )
        viewModelScope.launch {
            val mRepose = mApiServer.getMyPosterBookList(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                mPosBookListData.value = mRepose.data as PosterMyBookListBean
            }
        }
    }

    /**
     * 获取用户所有的电子邀请函
     * @param page Int 分页信息
     */
    fun getBookList(page: Int) {
        viewModelScope.launch {
            val mHashMap = JsonObject(
                mapOf(
                    "page" to JsonPrimitive(page),
                    "rows" to JsonPrimitive(20)
                )
            )
            val mRepose = mApiServer.getMyVirtualBookList(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                mBookListData.value = mRepose.data as MyBookListBean
            }
        }
    }

    /**
     * 获取所有的视频列表
     */
    fun getMyVideoList(page: Int) {
        // type is always sent as "0"; the page size is fixed at 20 like the book lists.
        viewModelScope.launch {
            val mHashMap = JsonObject(
                mapOf(
                    "type" to JsonPrimitive("0"),
                    "page" to JsonPrimitive(page),
                    "rows" to JsonPrimitive(20)
                )
            )
            val mRepose = mApiServer.getAllMyList(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                mMyVideoList.value = mRepose.data as getMyVideoListBean
            }
        }
    }

    /**
     * 删除作品列表中的视频
     * @param ids String 删除的Mv id
     */
    fun deleteWorkListVideo(ids: String) {
        // The ids string is sent as-is under m_ids; on success mDeletePositionData1 becomes true,
        // and nothing is set on failure.
        val mHashMap = JsonObject(
            mapOf(
                "m_ids" to JsonPrimitive(ids)
            )
        )
        viewModelScope.launch {
            val mRepose = mApiServer.deleteWorkListVideo(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                mDeletePositionData1.value = true
            }
        }
    }

    /**
     * Sends an empty body. Each of the inv, mv and pos counts in the response is written to a
     * MyApplication static only when it is present and not blank; otherwise the earlier value
     * stays.
     */
    fun checkIsOldSysAccount() {
        val mHashMap = JsonObject(
            mapOf()
        )
        commHttpHelp {
            val mRepose = mApiServer.checkIsOldSysAccount(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                val json = (mRepose.data as JsonElement).jsonObject
                val inv = json["inv"]?.jsonPrimitive?.content
                val mv = json["mv"]?.jsonPrimitive?.content
                val pos = json["pos"]?.jsonPrimitive?.content

                if (!inv.isNullOrBlank()) {
                    MyApplication.oldSystemInvNum = inv.toInt()
                }
                if (!mv.isNullOrBlank()) {
                    MyApplication.oldSystemMvNum = mv.toInt()
                }
                if (!pos.isNullOrBlank()) {
                    MyApplication.oldSystemPosNum = pos.toInt()
                }

                // 此处运行在IO线程
                mIsCheckOldSystem.postValue(true)
                Log.e("checkIsOldSysAccount---", "checkIsOldSysAccount---$inv,$mv,$pos")
            }
        }
    }

    /**
     * Reports three install-activity pings (1s, 30s, 60s) at most once across app runs, using a
     * UserLogBean stored in MMKV under LOG_USER_USE. It returns early when there is no network or
     * when doAllTask() reports nothing left to do.
     */
    fun startLogUserInstall(hasPermission: Boolean) {
        if (!MyApplication.mHasNetWork) {
            return
        }
        val kv = MMKV.defaultMMKV()

        val logUser =
            kv.decodeParcelable("LOG_USER_USE", UserLogBean::class.java) ?: UserLogBean(
                false,
                false,
                false
            )

        //如果3个定时都做过了就不做任务了
        if (logUser.doAllTask()) return
        // Seconds elapsed in this session only; it restarts at 0 on each call, so a ping still
        // owed from an earlier run fires after its full delay again.
        var time = 0
        viewModelScope.launch(Dispatchers.IO) {
            // Loops for about 100 seconds, checking once per second.
            while (time < 100) {
                when {
                    // The when chain only looks at the first unsent milestone, so pings go out
                    // strictly in order. On a fresh install "1" is sent at tick 1, "30" at tick
                    // 30, and "60" at tick 60.
                    !logUser._1s -> {
                        if (time == 1) {
                            mApiServer.setActiveDevice("1")
                            logUser._1s = true
                        }
                    }
                    !logUser._30s -> {
                        if (time == 30) {
                            mApiServer.setActiveDevice("30")
                            logUser._30s = true

                        }
                    }
                    else -> {
                        if (time == 60) {
                            mApiServer.setActiveDevice("60")
                            logUser._60s = true
                        }
                    }
                }
                delay(1000)
                time++
                kv.encode("LOG_USER_USE", logUser)
            }
        }
    }

    /**
     * 根据MVID 获取MV数据
     * @param mid String
     * @param ids String
     * @param context Context
     */
    fun getMvInfo(mid: String, ids: String, context: Context) {
        // Only mid goes to the server; ids is just forwarded to the editor as EDIT_VIDEO_IDS.
        val mHashMap = JsonObject(
            mapOf(
                "m_ids" to JsonPrimitive(mid)
            )
        )
        commHttpHelp {
            val mRepose = mApiServer.getMvInfo(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                val mMvInfoBean = mRepose.data as getVideoEditInformation
                // mForPag == "1" opens PagEditVideoActivity and any other value opens
                // OldEditVideoActivity; both get the same extras, with the pixel size fixed at
                // 1080*1080.
                if (mMvInfoBean.mMv.mForPag == "1") {
                    context?.let { it ->
                        val intent = Intent(it, PagEditVideoActivity::class.java).also {
                            it.putExtra("VIDEO_INFO", mRepose.data as Parcelable)
                            it.putExtra("EDIT_VIDEO_IDS", ids)
                            it.putExtra(
                                "EDIT_VIDEO_PIXEL",
                                "1080*1080"
                            )
                        }
                        it.startActivity(intent)
                    }
                } else {
                    val intent = Intent(context, OldEditVideoActivity::class.java).also {
                        it.putExtra("VIDEO_INFO", mRepose.data as Parcelable)
                        it.putExtra("EDIT_VIDEO_IDS", ids)
                        it.putExtra(
                            "EDIT_VIDEO_PIXEL",
                            "1080*1080"
                        )
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     *  获取电子POS信息
     * @param keyWord String
     * @param forName String
     * @param type String
     * @param mActivity Activity
     */
    fun getPosTemplateInfoByKouLing(
        keyWord: String, forName: String, type: String, mActivity: Activity
    ) {
        // Sends the keyword as kl together with forName, and type as target.
        val mHashMap = JsonObject(
            mapOf(
                "kl" to JsonPrimitive(keyWord), "forName" to JsonPrimitive(forName),
                "target" to JsonPrimitive(type)
            )
        )
        commHttpHelp {
            val mRepose = mApiServer.getPosTemplateInfoByKouLing(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                val temp = mRepose.data as PosTipsBean
                // commHttpHelp runs this block on IO, so the dialog is posted to the main looper.
                // It cannot be closed by an outside touch or by Back, and it gets this ViewModel.
                Handler(Looper.getMainLooper()).post {
                    XPopup.Builder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(
                            DialogPosRecommendTips(mActivity, temp, this@MyAndroidViewModel) as BasePopupView
                        )
                        .show()
                }
            }
        }
    }

    /**
     *  获取电子邀请信息
     * @param keyWord String
     * @param forName String
     * @param type String
     * @param mActivity Activity
     */
    fun getTemplateInfoByKouLing(
        keyWord: String, forName: String, type: String, mActivity: Activity
    ) {
        // Works the same way as the poster lookup but calls getTemplateInfoByKouLing and shows
        // DialogRecommendTips.
        val mHashMap = JsonObject(
            mapOf(
                "kl" to JsonPrimitive(keyWord), "forName" to JsonPrimitive(forName),
                "target" to JsonPrimitive(type)
            )
        )
        commHttpHelp {
            val mRepose = mApiServer.getTemplateInfoByKouLing(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                val temp = mRepose.data as RecommendTipsBean
                Handler(Looper.getMainLooper()).post {
                    XPopup.Builder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(
                            DialogRecommendTips(mActivity, temp, this@MyAndroidViewModel) as BasePopupView
                        )
                        .show()
                }
            }
        }
    }

    /**
     * 获取视频预览信息
     * @param mActivity Activity
     */
    fun getVideoPsInformation(keyWord: String, forName: String, mActivity: Activity) {
        // target is always "mv", unlike the other keyword lookups, which take it from a parameter.
        val mHashMap = JsonObject(
            mapOf(
                "kl" to JsonPrimitive(keyWord),
                "forName" to JsonPrimitive(forName),
                "target" to JsonPrimitive("mv")
            )
        )
        commHttpHelp {
            val mRepose = mApiServer.getVideoByKouLing(mHashMap) as BaseRepose<*>
            if (mRepose.code == 200) {
                val mTemp = mRepose.data as VideoTipsBean
                // The dialog is told to use portrait layout only when mPixel is exactly
                // "1080*1920".
                Handler(Looper.getMainLooper()).post {
                    XPopup.Builder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asCustom(
                            VideoMiddlePreviewDialog(
                                mActivity, mTemp.mPixel == "1080*1920", mTemp, this@MyAndroidViewModel
                            ) as BasePopupView
                        )
                        .show()
                }
            }
        }
    }

    /**
     * 有网络时在IO线程执行请求，无网络时提示并回调
     * @param noNetWork Function0<Unit>? 无网络回调
     * @param block 网络请求
     */
    fun commHttpHelp(noNetWork: (() -> Unit)? = null, block: suspend CoroutineScope.() -> Unit) {
        // The network flag is read once, when the call is made. With no network the block never
        // runs; the toast is shown, any exception it throws is swallowed, and noNetWork is called.
        // Every call inside this class leaves noNetWork null.
        if (MyApplication.mHasNetWork) {
            viewModelScope.launch(Dispatchers.IO) {
                block()
            }
        } else {
            try {
                ToastUtils.show("请链接网络再开启APP")
            } catch (e: Exception) {
            }
            noNetWork?.invoke()
        }
    }
}

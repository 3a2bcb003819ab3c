/*
 * Sets up the whole process and holds the state that screens share. onCreate initializes MMKV
 * first, because the privacy-flag read and the Koin user single both read from it. It then sets up
 * logging, dialogs, toasts, Koin (the DI modules plus appModule), the customer-service config and
 * a network watcher. The Koin singles declared here (login LiveData, view model, WeChat and QQ
 * APIs) are only built when first resolved. The companion object's static fields carry the current
 * UI kind, payment ids, visitor details and one-off flags from screen to screen, and its static
 * setters serve Java callers.
 */
package com.h5.hunlihu

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.h5.hunlihu.DI.dataModules
import com.h5.hunlihu.DI.mFragmentModule
import com.h5.hunlihu.DI.netWorkModule
import com.h5.hunlihu.DI.wechatApi
import com.h5.hunlihu.createVideo.homeMain.bean.VideoSearchConditionBody
import com.h5.hunlihu.http.ServerSetting
import com.h5.hunlihu.invitationCard.aboutBook.bean.getLookBookVisitorList
import com.h5.hunlihu.login.bean.UserInfo
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.DialogX
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import com.tencent.tauth.Tencent
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * 当前UI的主题色：视频青色、请柬粉色、海报紫色(与各自按钮的颜色一致)
 */
fun getThemeColor(): String {
    // Any value other than "mv" or "pos" falls through to pink, including the default "inv" and
    // any unexpected string.
    return when (MyApplication.mIsWhoUI) {
        "mv" -> "#03D8CE"
        "pos" -> "#6768D1"
        else -> "#FF7585"
    }
}

class MyApplication : Application(), ImageLoaderFactory {

    //QQ分享，用户同意隐私协议后由ReadAgreementActivity创建
    var mTencentApi: Tencent? = null

    /**
     * Built on the first options() call, which onCreate makes through Unicorn.config. Every later
     * call returns this same instance, so later edits act on the one shared object.
     */
    private val mOptions by lazy { YSFOptions() }

    /**
     * 注入到各处、但DI里的模块没有提供的定义
     */
    private val appModule = module {
        // 启动时从MMKV恢复上次登录的用户，没有则为null
        single {
            // Koin keeps one instance of this single, so every class that injects it observes the
            // same LiveData and sees any value posted to it.
            MutableLiveData<UserInfo>(
                MMKV.defaultMMKV().decodeParcelable("UserInfo", UserInfo::class.java)
            )
        }
        // A single instance for the whole process, built with this Application as its context.
        single { MyAndroidViewModel(this@MyApplication) }
        // regToWx runs only when this single is first resolved, for example by initWechat; later
        // lookups reuse the registered instance.
        single<IWXAPI> { wechatApi(androidContext(), WECHAT_APP_ID).regToWx() }
        // The third argument is the file-provider authority that the QQ SDK uses when sharing
        // local files.
        single { Tencent.createInstance(QQ_APP_ID, androidContext(), "com.h5.hunlihu.fileprovider") }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun onCreate() {
        super.onCreate()
        // Must run before any MMKV.defaultMMKV() call, including the privacy-flag read below and
        // the Koin user single.
        MMKV.initialize(this)
        Logger.addLogAdapter(AndroidLogAdapter())
        DialogX.init(this)
        ToastUtils.init(this)
        // startKoin throws if a Koin context already exists, so it must run exactly once per
        // started process.
        startKoin {
            androidContext(this@MyApplication)
            modules(dataModules, netWorkModule, mFragmentModule, appModule)
        }
        // 七鱼客服只做配置，initSdk要等用户同意隐私协议后再调用
        Unicorn.config(this, QIYU_APP_KEY, options())
        // 已同意过隐私协议时才允许读取剪贴板口令
        canReadCopy = MMKV.defaultMMKV().decodeBool("SAVA_READ_PRIVACY", false)
        // Until the first callback arrives, mHasNetWork keeps its initial value, true.
        watchNetWork()
    }

    /**
     * 向微信注册本应用(登录、分享、支付之前需要)
     */
    // Coil's images go through the server setting too, as the app's requests do
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .okHttpClient { OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor).build() }
        .build()

    // Only an emulated process (the Robolectric host) ends its Application; a next one starts Koin anew
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    fun initWechat() {
        // Resolving the IWXAPI single is what creates it and runs regToWx. The returned value is
        // discarded, and repeat calls only return the cached instance.
        GlobalContext.get().get<IWXAPI>()
    }

    /**
     * 七鱼客服的配置，登录后更新头像等再交给Unicorn.updateOptions
     */
    fun options(): YSFOptions {
        return mOptions
    }

    // 网络可用状态写入mHasNetWork
    private fun watchNetWork() {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // The callback only covers networks with internet capability, and it runs on a
        // ConnectivityManager thread, not the main thread.
        manager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                mHasNetWork = true
            }

            override fun onLost(network: Network) {
                // Another network may still be up. If Wi-Fi is lost while mobile data is the
                // active network, activeNetwork is the mobile one and the result stays true. If
                // the lost network was the only one, activeNetwork is null and the result is
                // false.
                mHasNetWork = manager.activeNetwork != null && manager.activeNetwork != network
            }
        })
    }

    companion object {
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        const val QIYU_APP_KEY = "YOUR_QIYU_APP_KEY"

        //当前所在的UI："inv"请柬 "mv"视频 "pos"海报，决定配色、支付参数与列表类型
        @JvmField
        var mIsWhoUI = "inv"

        /**
         * Gives Java callers a static setter; the value drives getThemeColor and every other
         * reader of mIsWhoUI.
         */
        @JvmStatic
        fun setMIsWhoUI(ui: String) {
            mIsWhoUI = ui
        }

        //视频模板搜索条件
        @JvmField
        var mVideoSearchKeyBean = VideoSearchConditionBody()

        //当前要支付的作品id
        @JvmField
        var mPayIds: String? = null

        //回到视频首页时切到作品列表
        @JvmField
        var sNeedToVideoList = false

        @JvmStatic
        fun getSNeedToVideoList(): Boolean = sNeedToVideoList

        @JvmStatic
        fun setSNeedToVideoList(need: Boolean) {
            sNeedToVideoList = need
        }

        //使用相机、相册、客服前是否还要先说明权限用途
        @JvmField
        var mNeedShowCanmerPsAlert = true

        @JvmField
        var mNeedShowPhotoPsAlert = true

        @JvmField
        var mNeedShowKfPsAlert = true

        //视频选择的音乐id
        @JvmField
        var mDefaultMusicId = ""

        //登录页已打开，避免重复打开
        @JvmField
        var loginViewIsStarted = false

        //当前用户的token(网络请求时更新)
        @JvmField
        var currentToken = ""

        @JvmStatic
        fun setCurrentToken(token: String) {
            currentToken = token
        }

        //老系统里的作品数量
        @JvmField
        var oldSystemInvNum = 0

        @JvmStatic
        fun setOldSystemInvNum(num: Int) {
            oldSystemInvNum = num
        }

        /**
         * The MV counterpart of oldSystemInvNum; oldSystemPosNum below holds the poster count.
         */
        @JvmField
        var oldSystemMvNum = 0

        @JvmStatic
        fun setOldSystemMvNum(num: Int) {
            oldSystemMvNum = num
        }

        @JvmField
        var oldSystemPosNum = 0

        @JvmStatic
        fun setOldSystemPosNum(num: Int) {
            oldSystemPosNum = num
        }

        //本次启动是否已检查过老系统账号
        @JvmField
        var isCheckOldSystem = false

        //微信登录后未绑定手机号的用户，绑定完成前不保存
        @JvmField
        var mTemplateUserInfo: UserInfo? = null

        @JvmStatic
        fun setMTemplateUserInfo(userInfo: UserInfo?) {
            mTemplateUserInfo = userInfo
        }

        //视频下载进度(0~1)
        @JvmField
        val mDownProgressResult = MutableLiveData<Float>()

        //请柬当前使用的音乐
        @JvmField
        var invUsedMusicUrl = ""

        @JvmField
        var invUsedMusicName = ""

        //短信验证码签名用(EncryptionInterceptor)：请求的时间戳与手机号
        @JvmField
        var timeInMillis: String? = null

        @JvmStatic
        fun setTimeInMillis(time: String?) {
            timeInMillis = time
        }

        @JvmField
        var account: String? = null

        @JvmStatic
        fun setAccount(phone: String?) {
            account = phone
        }

        /**
         * Written from the network callback thread set up in watchNetWork; it starts as true.
         */
        @JvmField
        var mHasNetWork = true

        //从海报UI进入会员中心时选中海报会员
        @JvmField
        var toPosVipCenterActivity = false

        //同意隐私协议后才读取剪贴板
        @JvmField
        var canReadCopy = false

        //访客详情页要展示的访客
        @JvmField
        var clickVisitName: String? = null

        @JvmStatic
        fun setClickVisitName(name: String?) {
            clickVisitName = name
        }

        @JvmField
        var clickVisitImgUrl: String? = null

        @JvmStatic
        fun setClickVisitImgUrl(url: String?) {
            clickVisitImgUrl = url
        }

        /**
         * Holds the selected visitor's visit records, alongside clickVisitName and
         * clickVisitImgUrl; null when none is set.
         */
        @JvmField
        var clickVisitRecordDetail: List<getLookBookVisitorList.Row.VisitDetail>? = null

        @JvmStatic
        fun setClickVisitRecordDetail(detail: List<getLookBookVisitorList.Row.VisitDetail>?) {
            clickVisitRecordDetail = detail
        }
    }
}

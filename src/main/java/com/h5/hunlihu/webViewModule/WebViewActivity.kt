/*
 * Shows one in-app web page in an X5 WebView and fits the screen to it. Substring matches on the
 * launch URL choose the title-bar buttons, the titles, the progress tint and how back behaves. The
 * page calls native code through a WebViewInterface registered as "injs", which sends typed
 * requests into doAction. From there the work fans out into sharing, payment, login, music editing
 * and image cropping, and results go back to the page by running named JavaScript functions.
 * LiveData from WebViewViewModel drive the asynchronous steps: share info, ad-removal payment and
 * the poster download poll. Shared state lives in MyApplication fields, mBackDoJsName and the
 * injected MyAndroidViewModel, and onRestart reads them when the user comes back from another
 * screen.
 */
package com.h5.hunlihu.webViewModule

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.buildSpannedString
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale

import com.h5.hunlihu.DI.HttpHelp
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.INV_YL_URL
import com.h5.hunlihu.PRE_SHARE_LINK
import com.h5.hunlihu.isMembershipExpired
import com.h5.hunlihu.mBackDoJsName
import com.h5.hunlihu.databinding.CommWebviewActivityBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.ShareBookDialog
import com.h5.hunlihu.dialog.ShareBookType02Dialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.editMusic.EditMusicMainActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.home.InviteCardShareWithAdActivity
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.style.InvStyle
import com.h5.hunlihu.webViewModule.bean.CropImageBean
import com.h5.hunlihu.webViewModule.bean.ShareBean
import com.h5.hunlihu.webViewModule.bean.ShareToWechat
import com.h5.hunlihu.webViewModule.bean.jumpInformationBean
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.customview.webView.WebViewTitleCallback
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.fileToBase64
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.shareImageToWechat
import com.brivolio.kotlinExt.visiable
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.tauth.Tencent
import com.yalantis.ucrop.UCrop
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import kotlin.jvm.internal.Ref

import org.koin.android.ext.android.inject

/**
 * The activity is also the callback target for the dialogs it opens. ShareBookDialog reports
 * through onEvent, ShareBookType02Dialog through NewShareDialogClick, and BuyChoiceRemoveAdDialog
 * through setPayType.
 */
class WebViewActivity : AppCompatActivity(), WebViewClick, ShareBookDialog.ShareBookDialogEvent,
    ShareBookType02Dialog.ShareBookDialogClick,
    BuyChoiceRemoveAdDialog.payCallback {
    /**
     * Inflated on first access. onCreate reaches it first through setContentView, so every later
     * use shares that one binding.
     */
    val mViewBinding by lazy(LazyThreadSafetyMode.NONE) { CommWebviewActivityBinding.inflate(layoutInflater) }
    internal val mViewModel: WebViewViewModel by viewModels()
    private val mMyAndroidViewModel: MyAndroidViewModel by inject()
    private val mWechatApi: IWXAPI by inject()
    private val mTencentApi: Tencent by inject()
    /**
     * Starts as the EXTRA_URL value, and onCreate may rewrite it by adding a base prefix,
     * "?from=app" or a timestamp. Every later branch in the class tests the rewritten value, not
     * the raw extra.
     */
    var mLinkUrl: String = ""
    /**
     * Filled from EXTRA_IDS in onCreate and replaced by any non-empty WECHAT_PAY message. It is
     * the id sent with share requests, crop uploads and ad removal.
     */
    internal lateinit var mShowIds: String
    //是否为纯享版
    internal var mPay = 0
    private var isTitleShare = true
    /**
     * Assigned only in the NEW_SHARE_TO_WECHAT branch. The mUploadResult observer writes into it,
     * so an upload result must follow a shown ShareBookDialog.
     */
    private lateinit var shareBookDialog:ShareBookDialog
    /**
     * The last ShareBean decoded in NEW_SHARE_TO_WECHAT. NewShareDialogClick falls back to it
     * whenever the JSON share info does not apply.
     */
    private lateinit var decodeFromString: ShareBean
    private lateinit var progressBar:ProgressBar
    val mDataManage:DataManage by inject()
    val mContext: Context by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Arguments for the download poll in runnable. downPos overwrites both before it posts, so the
     * poll always uses the newest request's type and format.
     */
    private var posDownType = 1
    private var picType = "png"

    /**
     * Share info from the view model, kept so that NewShareDialogClick can build the share after
     * the user picks a target in ShareBookType02Dialog.
     */
    private var mShareInfoJsonElement: JsonElement ?= null
    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_IS_PAY = "EXTRA_IS_PAY"
        const val EXTRA_IDS = "EXTRA_IDS"
        /**
         * Builds the launch intent. isPay defaults to 0 and ids to an empty string, and onCreate
         * reads all four extras back.
         */
        fun newInstance(
            context: Context,
            url: String,
            title: String,
            isPay:Int = 0,
            ids:String = ""
        ): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_IS_PAY, isPay)
            intent.putExtra(EXTRA_IDS, ids)
            return intent
        }
    }
     /**
      * The pending callback of the current onShowFileChooser request. It is answered in
      * onActivityResult and then cleared, so each request is answered once.
      */
     var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * The pending callback for the older single-file openFileChooser path. It is paired with
     * FILECHOOSER_RESULTCODE.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * These two request codes let onActivityResult tell the two chooser paths apart: 100 for
     * onShowFileChooser and 1 for openFileChooser.
     */
    internal val REQUEST_SELECT_FILE = 100
    private val FILECHOOSER_RESULTCODE = 1
    /**
     * Created while the activity is being constructed, so it posts to that thread's looper.
     * runnable is scheduled on it.
     */
    val handler = Handler()
    private var canEditText = false
    //选图裁剪期间屏蔽标题栏返回
    private var isBlockingBackButton = false
    /**
     * Polls the view model for the poster download every 5000 ms by re-posting itself after each
     * request. It stops only when the downPosData observer receives a non-empty URL, or in
     * onDestroy. For example, if the URL arrives on the third response, downPos was called about
     * 10 s earlier.
     */
    private val runnable = object : Runnable {
        override fun run() {
            mViewModel.downPos(intent.getStringExtra(EXTRA_IDS) ?: "",posDownType,picType)
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * Lazy, and the image chosen reads mLinkUrl. It must therefore be first touched after onCreate
     * has finished rewriting mLinkUrl. The ids editor gets the invitation background; any other
     * URL gets the poster background.
     */
    private val invSaveAndShareBgImageView: ImageView by lazy {
        val bgImage = if (mLinkUrl.contains("/spage/src/H5editor?ids=")){
            R.drawable.inv_save_and_share_bg
        } else{
             R.drawable.pos_save_and_share_bg
        }
        ImageView(mContext).apply {
            val params = FrameLayout.LayoutParams(
                getDp(91f).toInt(),
                getDp(23f).toInt()
            )
            params.gravity = Gravity.END
            params.setMargins(0, getDp(10f).toInt(), getDp(12f).toInt(), getDp(0f).toInt())
            layoutParams = params
            // 设置图片资源
            setImageDrawable(mContext.resources.getDrawable(bgImage))
        }
    }
    /**
     * A "back to edit" text at the left of the title bar. A tap finishes this activity without
     * going through onBackPressed.
     */
    private val backEdit: TextView by lazy {
        TextView(mContext).apply {
            text = "返回编辑"
            setTextColor(Color.parseColor("#333333"))
            textSize = 14f
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.START
            params.setMargins(
                getDp(37f).toInt(), // left margin
                getDp(14f).toInt(), // top margin
                getDp(0f).toInt(), // right margin
                getDp(0f).toInt()  // bottom margin
            )
            layoutParams = params
            this.setClick { finish() }
        }
    }

    /**
     * The download button at the right edge: 61 dp wide with a 12 dp right margin. Taps go to
     * MDownViewClick.
     */
    private val mDownView: TextView by lazy {
       TextView(mContext).apply {
           text = "下载"
           gravity = Gravity.CENTER
           setBackgroundColor(Color.TRANSPARENT)
           val params = FrameLayout.LayoutParams(
               getDp(61f).toInt(),
               getDp(25f).toInt(),
               Gravity.END
           )
           params.setMargins(0, getDp(10f).toInt(), getDp(12f).toInt(), getDp(0f).toInt())
           layoutParams = params
           this.setClick(MDownViewClick(this@WebViewActivity))
       }
    }

    /**
     * Its right margin of 73 dp equals the download button's 12 dp margin plus its 61 dp width.
     * That places "save" directly to the left of "download".
     */
    private val mSaveView: TextView by lazy {

        TextView(mContext).apply {
            text = "保存"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.TRANSPARENT)
            val params = FrameLayout.LayoutParams(
                getDp(38f).toInt(),
                getDp(25f).toInt(),
                Gravity.END
            )
            params.setMargins(0, getDp(10f).toInt(), getDp(73f).toInt(), getDp(0f).toInt())
            layoutParams = params
            this.setClick(SaveClick(this@WebViewActivity))
        }
    }

    /**
     * The professional-editor badge at the left of the title bar. Taps go to MProEditorClick.
     */
    private val mProEditor: ImageView by lazy {
        ImageView(mContext).apply {
            val params = FrameLayout.LayoutParams(
                getDp(67f).toInt(), // width
                getDp(18f).toInt()  // height
            )
            params.gravity = Gravity.START
            params.setMargins(
                getDp(35f).toInt(), // left margin
                getDp(14f).toInt(), // top margin
                getDp(0f).toInt(),   // right margin
                getDp(0f).toInt()   // bottom margin
            )
            layoutParams = params

            // Set the image drawable
            setImageDrawable(mContext.resources.getDrawable(R.drawable.inv_edit_page_pro_editor_ic))
            this.setClick(MProEditorClick(this@WebViewActivity))
        }
    }

    /**
     * The remove-watermark tip image. onCreate adds it only on the poster preview page for users
     * without a poster membership, and it is hidden once ad removal succeeds.
     */
    private val mRemoveWaterView: ImageView by lazy {
        ImageView(mContext).apply {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, // width
                FrameLayout.LayoutParams.WRAP_CONTENT  // height
            )
            params.gravity = Gravity.START
            params.setMargins(
                0, // left margin
                getDp(13f).toInt(), // top margin
                getDp(45f).toInt(),   // right margin
                0   // bottom margin
            )
            layoutParams = params

            // Set the image drawable
            setImageDrawable(mContext.resources.getDrawable(R.drawable.remove_water_mask_tip_ic))
            this.setClick(RemoveWaterClick(this@WebViewActivity))
        }
    }
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        // The progress bar is looked up directly instead of through the binding. Its tint depends
        // on which product UI MyApplication.mIsWhoUI names: "mv", "pos", or any other value.
        progressBar = findViewById<ProgressBar>(R.id.progressBar1)
        if (MyApplication.mIsWhoUI == "mv"){
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#03D8CE")))
        } else if(MyApplication.mIsWhoUI == "pos"){
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#6768D1")))
        }
        else{
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF7585")))
        }
        // mShowIds uses toString() on a possibly null extra. newInstance always puts an ids value,
        // so intents built there supply one.
        mPay = intent.getIntExtra(EXTRA_IS_PAY,0)
        mShowIds = intent.getStringExtra(EXTRA_IDS).toString()
        statusBar {//修改状态栏颜色
            color = ContextCompat.getColor(this@WebViewActivity, R.color.common_background_grey)//设置背景颜色
            fitWindow = true
            light = true//是否是浅色,浅色会将系统的状态ICON，文字修改成黑色，否则白色
        }
        mLinkUrl = intent.getStringExtra(EXTRA_URL) ?: ""
        // A URL that does not begin with "http" is treated as a path and appended to the fixed
        // invite base URL. The OPEN_WEB fallback in doAction relies on this.
        if (!mLinkUrl.startsWith("http")){//链接补全
            mLinkUrl = "https://apicdn.invite.example/invite/${mLinkUrl}"
        }
        Logger.e("当前网页请求链接为：$mLinkUrl")
        // The branches below are tested in order, and only the first one that matches runs. So a
        // preview or invitation link never gets the editor buttons, even if it also contains an
        // editor path.
        if (mLinkUrl.contains(PRE_SHARE_LINK) || mLinkUrl.contains(INV_YL_URL)) {
            Logger.e("当前网页请求链接为：$mLinkUrl")
            //预览或者邀请卡模块增加右上角的图标切换,除去邀请卡预览
            if (mLinkUrl.contains(INV_YL_URL) && !mLinkUrl.contains("cud")){
                mViewBinding.tbCommTitle.addView(backEdit)
                lifecycleScope.launch { ProgressShareIconTask(this@WebViewActivity).run() }
            }
            else
            {
                // All other preview links use a share icon in the right slot, placed at the start
                // of that slot. Its tap reaches onRightClick below.
                mViewBinding.tbCommTitle.setRightIcon(R.drawable.dialog_edit_share).setRightIconGravity(Gravity.START)
            }

            // Switching the shared UI flag to "inv" also affects later code that reads it. For
            // example, setPayType then takes the removeAdSingle path instead of the poster one.
            MyApplication.mIsWhoUI = "inv"
        }
        else if (mLinkUrl.contains("src/Publish")) {
            mLinkUrl = "$mLinkUrl?from=app"
        } else if (mLinkUrl.contains("/spage/src/H5editor?p_ids=")) {
            mViewBinding.tbCommTitle.setTitle("")
            mViewBinding.tbCommTitle.addView(mProEditor)
            mViewBinding.tbCommTitle.addView(invSaveAndShareBgImageView)
            mViewBinding.tbCommTitle.addView(mDownView)
            mViewBinding.tbCommTitle.addView(mSaveView)
            // Appending the current time in milliseconds makes each editor load use a different
            // URL. Example: "...H5editor?p_ids=9" becomes "...H5editor?p_ids=9&1700000000000".
            mLinkUrl = "$mLinkUrl&${System.currentTimeMillis()}"
        } else if (mLinkUrl.contains("/spage/src/Opinion?token=")
            || mLinkUrl.contains("/spage/src/Opinion?ac=1&token=")
        ) {
            //意见反馈界面，需要支持上传图片
            val set = mViewBinding.wvLoad.settings
            // The feedback page uploads pictures. JavaScript and file access are switched on here,
            // before loadUrl runs further down.
            set.javaScriptEnabled = true
            set.allowFileAccess = true//设置可以访问文件
        }
        else if (mLinkUrl.contains("https://sa.invite.example/app/puv.html")) {
            // The cast expects the user info LiveData to hold a loaded UserInfo when this page
            // opens.
            val mData = mDataManage.userInfoData.value as UserInfo
            Logger.e("当前是否为纯享版：$mPay")
            // The watermark button is offered only when the poster membership counts as expired
            // and this is not the paid (mPay 1) version.
            if (isMembershipExpired(mData.mVipPoster.toString()) && mPay == 0) {
                mViewBinding.tbCommTitle.addView(mRemoveWaterView)
            }
        } else if (mLinkUrl.contains("/spage/src/H5editor?ids=")) {
            mViewBinding.tbCommTitle.setTitle("")
            mViewBinding.tbCommTitle.addView(invSaveAndShareBgImageView)
            mViewBinding.tbCommTitle.addView(mDownView)
            mViewBinding.tbCommTitle.addView(mSaveView)
            mViewBinding.tbCommTitle.addView(mProEditor)
            mLinkUrl = "$mLinkUrl&${System.currentTimeMillis()}"
        } else {
            // Pages that match no branch show no right icon.
            mViewBinding.tbCommTitle.setRightIcon(null)
        }
        mViewBinding.tbCommTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                // While a crop is in progress, setNavigationButtonsEnabled has set
                // isBlockingBackButton, so the title-bar back arrow does nothing. The hardware
                // back key is not blocked by this flag.
                if (!isBlockingBackButton){
                    onBackPressed()
                }
            }
            override fun onTitleClick(view: View) {}
            override fun onRightClick(view: View) {
                // A right-icon tap requests share info by URL kind. The view-model observers then
                // open the share screen or dialog.
                isTitleShare = false
                if (mLinkUrl.contains(PRE_SHARE_LINK)){
                    mViewModel.getInvTemplateWXShare(mShowIds)
                }
                if (mLinkUrl.contains(INV_YL_URL)){
                    mViewModel.getInvYlShare(mShowIds)
                }
                // Three fixed pages have built-in share data. Each one is serialized and sent
                // through the same NEW_SHARE_TO_WECHAT path the page itself would use.
                if (mLinkUrl == "https://s.invite.example/html/ReK7Kdv11Q"){
                    val mShareBean = ShareBean("1",
                        "1",
                        "https://s.invite.example/html/ReK7Kdv11Q",
                        "我们结婚啦，诚邀您参加我们的婚礼！",
                        "王小明&林小雨的婚礼邀请",
                        "https://s.invite.example/share/e326ac6758e743568c9b0b05d62589ab.jpg",
                        "",
                        ""
                    )
                    doAction(WebViewInterface.NEW_SHARE_TO_WECHAT,HttpHelp.json.encodeToString(mShareBean))
                }
                if (mLinkUrl == "https://www.invite3.example/mo1/homeapp.jsp"){
                    val mShareBean = ShareBean(
                        "1",
                        "1",
                        "https://www.invite3.example/mo1/homeapp.jsp",
                        "制作您的专属电子请柬（热门嶓嶓/公众号长页海报请柬均免费制作）",
                        "示例影楼 Sample Studio",
                        "https://res.media.example/mer/879f1adb0274411aa17edc85e0932186.jpg",
                        "",
                        ""
                    )
                    doAction(WebViewInterface.NEW_SHARE_TO_WECHAT,HttpHelp.json.encodeToString(mShareBean))
                }

                if (mLinkUrl == "https://s.invite.example/wenjuan/29B3D0486CF5FB1168"){
                    val mShareBean = ShareBean(
                        "1",
                        "1",
                        "https://s.invite.example/wenjuan/29B3D0486CF5FB1168",
                        "爱他，就带她来拍示例影楼",
                        "网络预约专享6000元升级礼包",
                        "https://s.invite.example/static/sjbdzsfm.jpg",
                        "",
                        ""
                    )
                    doAction(WebViewInterface.NEW_SHARE_TO_WECHAT,HttpHelp.json.encodeToString(mShareBean))
                }
                // Runs on every right-icon tap, whatever branch ran above, so the page can also
                // supply its own share info.
                mViewBinding.wvLoad.loadUrl("javascript:getShareInfoFromJs()")
            }
        })
        // The URL is loaded before the "injs" interface is added. Both calls are made
        // synchronously within onCreate.
        mViewBinding.wvLoad.loadUrl(mLinkUrl)
        mViewBinding.wvLoad.addJavascriptInterface(WebViewInterface(this,this), "injs")
        mViewBinding.wvLoad.webChromeClient = object : WebChromeClient() {
            // Older single-file chooser. It always opens an image picker, and its result comes
            // back to onActivityResult under FILECHOOSER_RESULTCODE.
            override fun openFileChooser(
                uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>?, acceptType: String?,
                capture: String?
            ) {
                super.openFileChooser(uploadMsg, acceptType, capture)
                mUploadMessage = uploadMsg as ValueCallback<Uri>
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "image/*"
                startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE
                )
            }

            // Returning true tells the WebView that the callback will be answered later. Returning
            // false means it will not be, and the page gets no file.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                if (filePathCallback == null) {
                    return false
                }
                // On the first use, a storage-permission notice appears instead of the picker. Its
                // two button actions receive the callback and the chooser params, so this method
                // returns without storing uploadMessage.
                if (MyApplication.mNeedShowPhotoPsAlert) {
                    XPopup.Builder(mContext)
                        .asCustom(
                            VideoEnsureTipsDialog(
                                mContext,
                                "存储权限使用说明",
                                buildSpannedString {
                                    append("用于编辑、保存、上传照片制作\n")
                                    append("请柬或视频、联系客服、意见反馈等场景\n")
                                },
                                "不同意",
                                "同意",
                                false,
                                ClearUploadMessageAction(this@WebViewActivity),
                                ShowFileChooserAction(this@WebViewActivity, filePathCallback, fileChooserParams)
                            )
                        )
                        .show()
                    return true
                } else if (uploadMessage != null) {
                    // A still-pending earlier request is answered with null before the new one is
                    // kept. The WebView expects one answer per request.
                    uploadMessage?.onReceiveValue(null)
                    uploadMessage = null
                }
                uploadMessage =
                    filePathCallback as ValueCallback<Array<Uri>>//filePathCallback是intent选择的本地图片将要返回的地址数组
                try {
                    // The chooser params build the gallery or camera intent. If no app can handle
                    // it, the callback is dropped and false is returned.
                    val intent = fileChooserParams?.createIntent()!!//执行跳转到图库或者照相
                    startActivityForResult(intent, REQUEST_SELECT_FILE)
                } catch (e: ActivityNotFoundException) {
                    uploadMessage = null
                    return false
                }
                return true
            }

            // The feedback page gets a fixed title and invitation previews get an empty title.
            // Every other page shows the title the page reports.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (mLinkUrl.contains("/spage/src/Opinion?ac=1&token=")
                    || mLinkUrl.contains("/spage/src/Opinion?token=")
                ) {
                    //意见反馈界面，需要支持上传图片
                    mViewBinding.tbCommTitle.setTitle("意见反馈")
                }
                else if (mLinkUrl.contains(INV_YL_URL)) {
                    mViewBinding.tbCommTitle.setTitle("")
                }
                else{
                    mViewBinding.tbCommTitle.setTitle(title)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 % any wait dialog still showing is dismissed on the main dispatcher and
                // the bar is hidden. Below 100 % the bar shows the current value.
                if (newProgress == 100) {
                    CoroutineScope(Dispatchers.Main).launch {
                        WaitDialog.dismiss()
                    }
                    progressBar.gone()
                } else {
                    progressBar.progress = newProgress
                    progressBar.visiable()
                }
            }
        }
        // A second title source from the custom WebView. An empty title falls back to EXTRA_TITLE,
        // and invitation previews again stay blank.
        mViewBinding.wvLoad.setMTitleCallBack(object : WebViewTitleCallback {
            override fun setTitle(title: String) {
                if (title.isEmpty()) {
                    mViewBinding.tbCommTitle.setTitle(intent.getStringExtra(EXTRA_TITLE))
                } else {
                    if (mLinkUrl.contains(INV_YL_URL)){
                        mViewBinding.tbCommTitle.setTitle("")
                    }
                    else{
                        mViewBinding.tbCommTitle.setTitle(title)
                    }
                }
            }
        })
        //绑定生命周期
        lifecycle.addObserver(mViewBinding.wvLoad)
        // The click handler is empty, so taps on this button do nothing.
        mViewBinding.btnUseJs.setClick { }
        // Observers are attached after the WebView is set up, so results triggered by the page's
        // early calls have somewhere to go.
        startObserver()
    }
    /**
     * Wires each view-model LiveData to its UI reaction. All are bound to this activity's
     * lifecycle, so they stop delivering once it is destroyed.
     */
    private fun startObserver(){
        mViewModel.mInvYlShareInfo.observe(this){
            val mMyBookListBean = MyBookListBean.Row()
            // Every listed key must be present in the response, because each read uses !!. The
            // link is built by appending ids to INV_YL_URL. Example: ids "abc" gives INV_YL_URL +
            // "abc".
            mMyBookListBean.mSTitle = it.jsonObject["s_title"]!!.jsonPrimitive.content
            mMyBookListBean.mShowIdS = it.jsonObject["ids"]!!.jsonPrimitive.content
            mMyBookListBean.mSContent = it.jsonObject["s_content"]!!.jsonPrimitive.content
            mMyBookListBean.mSImgUrl = it.jsonObject["s_imgurl"]!!.jsonPrimitive.content
            mMyBookListBean.mLink = INV_YL_URL + it.jsonObject["ids"]!!.jsonPrimitive.content
            mMyBookListBean.mSCode = it.jsonObject["s_code"]!!.jsonPrimitive.content
            // Without "?cud=" the full share screen opens with the built row. With it, the JSON is
            // kept for NewShareDialogClick and the compact share dialog opens.
            if (!mLinkUrl.contains("?cud=")){
                val intent = Intent(mContext, InviteCardShareWithAdActivity::class.java)
                intent.putExtra("ROW",mMyBookListBean)
                mContext.startActivity(intent)
            }
            else{
                mShareInfoJsonElement = it
                XPopup.Builder(mContext)
                    .asCustom(
                        ShareBookType02Dialog(mContext,this)
                    )
                    .show()
            }

        }
        // Template share info always goes to the compact dialog. NewShareDialogClick reads it from
        // mShareInfoJsonElement.
        mViewModel.mInvTemplateWXShare.observe(this){
            mShareInfoJsonElement = it
            XPopup.Builder(mContext)
                .asCustom(
                    ShareBookType02Dialog(mContext,this)
                )
                .show()
        }
        // Emitted after a single ad-removal purchase. The watermark button is hidden, mPay is set
        // to 1, and the JPG download poll starts with type 0.
        mViewModel.mRemovePosAdToBook.observe(this){
            mRemoveWaterView.visibility = View.GONE
            mPay = 1
            downPos(0,"jpg")
        }

        mViewModel.downPosData.observe(this){
            val downUrl = it
            // An empty URL means the poster is not ready. The poll keeps running until a later
            // response carries a URL.
            if (downUrl.isNotEmpty()){
                // The poll is stopped before the save starts, so the same poster is not fetched
                // twice.
                handler.removeCallbacks(runnable)
                WaitDialog.dismiss()
                Log.e("移除下载 海报的runnable","移除下载 海报的runnable")
                WaitDialog.show("正在保存")

                // The image is loaded with hardware bitmaps off, which keeps the pixels readable.
                // PicSaveTarget receives the bitmap holder and the source URL.
                val loader = Coil.imageLoader(this)
                val bitmap = Ref.ObjectRef<Bitmap>()
                val request = ImageRequest.Builder(this)
                    .allowHardware(false)
                    .data(downUrl)
                    .scale(Scale.FILL)
                    .target(PicSaveTarget(bitmap, this, Ref.ObjectRef<String>().apply { element = downUrl }))
                    .build()
                // The load is started on the IO dispatcher inside lifecycleScope, so it is
                // cancelled if the activity is destroyed first.
                lifecycleScope.launch(Dispatchers.IO) {
                    loader.execute(request)
                }
            }
        }
        mViewModel.mUploadResult.observe(this){
            // Pushes the uploaded cover image into the open ShareBookDialog. It requires
            // shareBookDialog to have been assigned in NEW_SHARE_TO_WECHAT.
            shareBookDialog.updateImage(it)
        }
        mViewModel.mStateLiveData.observe(this){
            Logger.d("$it")
        }
        // Arrives after WECHAT_PAY refreshes the user. With no ad-removal uses left (mAdTimes 0)
        // the VIP center opens. Otherwise the ad-removal purchase dialog opens, and its choice
        // returns through setPayType.
        mViewModel.mNewUserInfoData.observe(this){
            if (it.mAdTimes == 0){
                startActivity(Intent(this,InvitationVipCenterActivity::class.java))
            }
            else{
                XPopup.Builder(mContext)
                    .asCustom(
                        BuyChoiceRemoveAdDialog(mContext,this)
                    )
                    .show()
            }
        }
    }
    /**
     * Runs when the user returns from another activity. It delivers results that other screens
     * left in shared state and clears each one, so each result is applied only once.
     */
    override fun onRestart() {
        super.onRestart()
        if (mMyAndroidViewModel.mUploadInvitationMusicInfo != null) {
            if (mMyAndroidViewModel.mUploadInvitationMusicInfo!!.edit) {
                // When the edit flag is set, the chosen music name is required to be present.
                val invUsedMusicName = MyApplication.invUsedMusicName!!
                // ASCII apostrophes are swapped for a typographic one. Json.encodeToString then
                // turns the name and URL into quoted JavaScript string literals. Example: Tom's
                // Song becomes syncSelectMusic("Tom‘s Song","…").
                val loadInvitationMusicName = if (invUsedMusicName.contains("'")) {
                    invUsedMusicName.replace("'", "‘")
                } else {
                    invUsedMusicName
                }
                val musicNameLiteral = Json.encodeToString(loadInvitationMusicName)
                val musicUrlLiteral = Json.encodeToString("${MyApplication.invUsedMusicUrl}")
                mViewBinding.wvLoad.evaluateJavascript("syncSelectMusic($musicNameLiteral,$musicUrlLiteral)") { }
                mMyAndroidViewModel.mUploadInvitationMusicInfo!!.edit = false
                MyApplication.invUsedMusicName = ""
                MyApplication.invUsedMusicUrl = ""
            }
        }
        Logger.d("WebView开始重载")
        // Runs the function that a WebViewActivity above this one stored in CLOSE_WEB_VIEW before
        // it finished. It is cleared afterwards so it runs only once.
        if (mBackDoJsName.isNotEmpty()) {
            mViewBinding.wvLoad.loadUrl("javascript:${mBackDoJsName}()")
            mBackDoJsName = ""
        }
        // Tells the page the purchase state from the music editor, then clears the shared info.
        // The edit block above must run first, because it reads the same object.
        if (mMyAndroidViewModel.mUploadInvitationMusicInfo != null) {
            mViewBinding.wvLoad.loadUrl("javascript:syncpaystatus(${mMyAndroidViewModel.mUploadInvitationMusicInfo!!.mIsPay})")
            mMyAndroidViewModel.mUploadInvitationMusicInfo = null
        }
        // After a poster payment completes elsewhere, returning to the poster editor starts the
        // JPG download once, and the shared flag is reset.
        if (mMyAndroidViewModel.isPosPaySuccess && mLinkUrl.contains("/spage/src/H5editor?p_ids=")) {
            downPos(0,"jpg")
            mMyAndroidViewModel.isPosPaySuccess = false
        }
    }
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On the two editor pages, back asks the page through inquiry(). Only a result of "true"
        // leads to PageClose(), and the activity is not finished here. Other pages use the default
        // back behaviour.
        if (mLinkUrl.contains("/spage/src/H5editor?ids=")||mLinkUrl.contains("/spage/src/H5editor?p_ids=")){
            mViewBinding.wvLoad.evaluateJavascript("javascript:inquiry()") { result ->
                // result就是js代码执行后的返回值.
                if (result == "true") {
                    mViewBinding.wvLoad.evaluateJavascript("javascript:PageClose()") { }

                }
            }
        }
        else{
            super.onBackPressed()

        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key first steps back through the WebView's history. Only when there is
        // nothing left to go back to does it reach onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mViewBinding.wvLoad.canGoBack()) {
            mViewBinding.wvLoad.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Entry point for requests coming from the page's "injs" interface and from onRightClick. The
     * branches that change views wrap that work in runOnUiThread or a Main coroutine.
     */
    override fun doAction(type: Int, msg: String?) {
        when (type) {
            WebViewInterface.OPEN_WEB -> {
                // A null target URL falls back to a fixed host with no scheme. The new activity's
                // onCreate then adds its base prefix, because the URL does not begin with "http".
                startActivity(newInstance(this, msg ?: "www.baidu.com", "网站访问"))
            }
            WebViewInterface.UPLOAD_IMAGE -> {//图片上传
                Logger.d("执行图片上传,${msg}")
                // The message goes through Json.encodeToString so that quotes inside it cannot
                // break the script. A null message is sent as the text "null".
                mViewBinding.wvLoad.evaluateJavascript("setCropImg(${Json.encodeToString(msg.toString())})") { }
            }
            WebViewInterface.CLOSE_WEB_VIEW -> {
                Logger.d("获取到需要执行的JS了,${msg}")
                // Stores a function name for the activity underneath this one, then finishes. That
                // activity's onRestart calls the function if it is also a WebViewActivity.
                mBackDoJsName = msg ?: ""
                finish()
            }
            WebViewInterface.SHARE_WECHAT -> {
                if (msg == null) {
                    ToastUtils.show("分享的内容为空")
                } else {
                    // A lenient parser with unknown keys ignored, so extra or loosely typed fields
                    // from the page do not make decoding fail.
                    val mShareToWechat = Json {
                        coerceInputValues = true//为空的字段不参与解析，适用于某些后台胡乱给默认值
                        ignoreUnknownKeys = true//这属性为true时,bean中没有的字段不参与解析
                        isLenient = true
                        encodeDefaults = true
                        prettyPrint = true//序列化之后格式化json
                    }.decodeFromString<ShareToWechat>(msg)
                    val webPage = WXWebpageObject()
                    webPage.webpageUrl = mShareToWechat.mHref
                    val msg = WXMediaMessage(webPage)
                    msg.title = mShareToWechat.mTitle
                    msg.description = mShareToWechat.mContent
                    val loader = Coil.imageLoader(this)
                    val thumbnail = Ref.ObjectRef<Bitmap>()
                    val request = ImageRequest.Builder(this)
                        .allowHardware(false)
                        .data(mShareToWechat.mThumbs)
                        .target(onSuccess = { result ->
                            thumbnail.element = result.toBitmap()
                            msg.setThumbImage(thumbnail.element)
                        })
                        .build()
                    // The thumbnail is loaded synchronously, so it is attached before sendReq
                    // runs. If loading throws, the error is logged and the share is still sent
                    // without a thumbnail.
                    try {
                        runBlocking{
                            loader.execute(request)
                        }
                    } catch (e: Exception) {
                        Logger.e("当前报错了，信息是:${e.message}")
                    }
                    val req = SendMessageToWX.Req()
                    req.message = msg
                    // Only the exact scene name "WXSceneSession" shares to a chat. Any other value
                    // shares to the timeline.
                    req.scene = if (mShareToWechat.mScene  == "WXSceneSession") {
                        SendMessageToWX.Req.WXSceneSession
                    } else {
                        SendMessageToWX.Req.WXSceneTimeline
                    };
                    mWechatApi.sendReq(req)
                }
            }
            WebViewInterface.TO_VIP -> {
                startActivity(
                    Intent(
                        this,
                        InvitationVipCenterActivity::class.java
                    )
                )
            }
            WebViewInterface.TO_LOGIN -> {
                ChoiceJump()
            }
            WebViewInterface.LOGIN_OUT -> {
                val intent = Intent(this, HomeMainActivity::class.java)
                intent.putExtra("NEED_TO_HOME", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            WebViewInterface.WECHAT_PAY -> {
                // The refresh result reaches the mNewUserInfoData observer, which chooses between
                // the VIP center and the ad-removal dialog. A non-empty message also becomes the
                // current show id.
                mViewModel.refreshUserInfo()
                if (msg != null && msg.isNotEmpty()) {
                    mShowIds = msg
                }
            }
            WebViewInterface.TO_MY_BOOK -> {
                val intent = Intent(this, HomeMainActivity::class.java)
                intent.putExtra("NEED_TO_BOOK", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            WebViewInterface.NEW_SHARE_TO_WECHAT -> {
                /**
                 *分享数据
                 * @param s_title 标题
                 * @param s_content 内容
                 * @param s_imgurl 图片
                 * @param link 请求的页面
                 */
                Logger.e("当前的线程为:${Thread.currentThread().name},参数为:$msg")
                // The message must be present and decode as a ShareBean. The bean is also kept in
                // the field so that NewShareDialogClick can use it later.
                val decodeFromString = HttpHelp.json.decodeFromString<ShareBean>(msg!!)
                this.decodeFromString = decodeFromString
                val sContant = decodeFromString.mSContant
                val mLink = decodeFromString.mLink
                val sTitle = decodeFromString.mSTitle
                val sImage = decodeFromString.mSUrl
                val mMyBookListBean = MyBookListBean.Row(
                    mShowIdS = mShowIds,
                    mSImgUrl = sImage,
                    mSTitle = sTitle,
                    mSContent = sContant,
                    mLink = mLink
                )
                // mHideEdit "0" with mFullWindows "1" opens the full share screen. mHideEdit "0"
                // with anything else opens the editable dialog. Any other mHideEdit opens the
                // compact dialog.
                if (decodeFromString.mHideEdit == "0"){
                    if (decodeFromString.mFullWindows == "1"){
                        isTitleShare = true
                        val intent = Intent(this, InviteCardShareWithAdActivity::class.java)
                        intent.putExtra("ROW",mMyBookListBean)
                        this.startActivity(intent)
                    }
                    else{
                        // Title and content can be edited only when mDisableEdit is "0". onEvent
                        // saves edits to the server only in that case.
                        canEditText = decodeFromString.mDisableEdit == "0"
                        shareBookDialog = ShareBookDialog(this, this@WebViewActivity, mMyBookListBean, canEditText)
                        runOnUiThread {
                            XPopup.Builder(this)
                                .asCustom(shareBookDialog)
                                .show()
                        }
                    }
                }
                else{
                    runOnUiThread {
                        XPopup.Builder(this)
                            .asCustom(
                                ShareBookType02Dialog(this,this@WebViewActivity)
                            )
                            .show()
                    }
                }
            }
            WebViewInterface.SHOW_CUSTOMERCENTER -> {
                runOnUiThread {
                    PreLoginChoiceJump.ChoiceShowCustomer(this,this)
                }
            }
            WebViewInterface.TO_VIP_VC -> {
                if (mLinkUrl.contains("/spage/src/Merchant")){
                    // The merchant page opens the VIP center through its start helper with the
                    // flag true. Other pages open it with a plain intent.
                    InvitationVipCenterActivity.start(mContext,true)
                }
                else{
                    startActivity(
                        Intent(
                            this,
                            InvitationVipCenterActivity::class.java
                        )
                    )
                }
            }
            WebViewInterface.SHOW_MAJOR_EDIT -> {
                Logger.d("当前显示SHOW_MAJOR_EDIT的结果：${msg}")
                // "open" turns the right slot into a "professional edit" label with an arrow. Any
                // other message empties it.
                if (msg == "open"){
                    runOnUiThread {
                        mViewBinding.tbCommTitle.setRightTitleSize(1,13f)
                        mViewBinding.tbCommTitle.setRightIcon(R.drawable.comm_arrow_right)
                        mViewBinding.tbCommTitle.setRightIconSize(getDp(10f).toInt(),getDp(15f).toInt())
                        mViewBinding.tbCommTitle.setRightIconGravity(Gravity.END)
                        mViewBinding.tbCommTitle.setRightTitle("专业编辑")
                        mViewBinding.tbCommTitle.invalidate()
                    }
                }
                else{
                    runOnUiThread {
                        mViewBinding.tbCommTitle.setRightTitle("")
                        mViewBinding.tbCommTitle.setRightIcon(null)
                    }

                }
            }
            WebViewInterface.JUMP_UPLOAD_PICTURE -> {
                val mData = HttpHelp.json.decodeFromString<jumpInformationBean>(msg!!)
                // Music URLs that do not begin with "http" are default tracks and are made
                // absolute by adding the system music prefix. The same rule is applied to both the
                // template music and the background music.
                if (!mData.mTemplateMusic.mMusicUrl.startsWith("http")){
                    //如果不是http开头，那么这是默认音乐
                    mData.mTemplateMusic.mMusicUrl = "http://h.invite.example/sysmusic/"+mData.mTemplateMusic.mMusicUrl
                }
                if (!mData.mBgmInfo.mMusicUrl.startsWith("http")){
                    //如果不是http开头，那么这是默认音乐
                    mData.mBgmInfo.mMusicUrl = "http://h.invite.example/sysmusic/"+mData.mBgmInfo.mMusicUrl
                }
                // The info is stored in the shared view model before the editor opens. onRestart
                // later reads its edit and pay flags and then clears it.
                mMyAndroidViewModel.mUploadInvitationMusicInfo = mData
                startActivity(Intent(this,EditMusicMainActivity::class.java))
            }
            WebViewInterface.CLOSE_EDIT_PAGE -> {

                // Closing goes back to the invitation book list or the poster home, chosen by the
                // editor URL. On other pages this request does nothing.
                if (mLinkUrl.contains("/spage/src/H5editor?ids=")) {
                    val intent = Intent(this, HomeMainActivity::class.java)
                    intent.putExtra("NEED_TO_BOOK", true)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                else if (mLinkUrl.contains("/spage/src/H5editor?p_ids=")){
                    val intent = Intent(this, PostHomeMainActivity::class.java)
                    intent.putExtra("NEED_TO_BOOK", true)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
            }
            WebViewInterface.CUT_AND_UPLOAD_IMG -> {
                val mContainer = findViewById<ViewGroup>(R.id.comm_empty_container)
                //设置container的高度
                val params = mContainer.layoutParams
                // The picker is embedded in a container half the screen tall. Example: a 2400 px
                // tall display gives a 1200 px container.
                params.height = Resources.getSystem().displayMetrics.heightPixels / 2 // 设置为屏幕高度的一半
                mContainer.layoutParams = params

                // The page gives the target width and height. Both are used as the aspect ratio
                // and as the largest result size, so a 750×1000 request crops to 3:4 at no more
                // than 750×1000.
                val mData = Json.decodeFromString<CropImageBean>(msg.toString())
                mViewBinding.commEmptyContainer.visiable()
                // Toolbar buttons and title-bar back stay disabled until onCancel or onResult
                // turns them back on.
                setNavigationButtonsEnabled(false)
                val uCrop = UCrop.Options()
                uCrop.setHideBottomControls(false)
                uCrop.setFreeStyleCropEnabled(false)
                uCrop.setShowCropFrame(true)
                uCrop.setCompressionQuality(92)
                uCrop.setCompressionFormat(Bitmap.CompressFormat.PNG)
                uCrop.withMaxResultSize(mData.mWidth,mData.mHeight)
                uCrop.withAspectRatio(mData.mWidth,mData.mHeight)
                uCrop.isCropDragSmoothToCenter(true)
                uCrop.setStatusBarColor(Color.parseColor("#000000"))
                uCrop.setToolbarColor(Color.parseColor("#000000"))
                uCrop.setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
                uCrop.setToolbarWidgetColor(Color.parseColor("#00000000"))
                // Single selection with no preview or camera, with direct return. The crop engine
                // receives the token, the show id, the app version and the payment flag from the
                // page data.
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageSpanCount(4)
                    .isPreviewImage(false)
                    .isDisplayCamera(false)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .setSelectorUIStyle(InvStyle(this))
                    .isPreviewFullScreenMode(false)
                    .setCropEngine(
                        MyCropEngine(
                            this,
                            uCrop,
                            MyApplication.currentToken,
                            mShowIds,
                            mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName,
                            mData.cleare_payed.toString(),
                            arrayListOf()
                        )
                    )
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .buildLaunch(R.id.comm_empty_container, object : OnResultCallbackListener<LocalMedia> {
                        // Cancelling hides the container, closes the page's popup and turns
                        // navigation back on.
                        override fun onCancel() {
                            mViewBinding.commEmptyContainer.gone()
                            mViewBinding.wvLoad.loadUrl("javascript:PopupClose()")
                            ToastUtils.show("取消上传")
                            setNavigationButtonsEnabled(true)
                        }
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            mViewBinding.commEmptyContainer.gone()
                            mViewBinding.wvLoad.loadUrl("javascript:PopupClose()")
                            // The cropped file is preferred and the original is used when no crop
                            // exists. The page's image id is appended after a dash. Example:
                            // "data:…base64,AAA" with id 5 gives "data:…base64,AAA-5".
                            val realImage: String =
                                if (result[0].cutPath != null) {
                                    Logger.e("裁剪后的地址为:${result[0].cutPath}")
                                    result[0].cutPath.fileToBase64() + "-" + mData.mId
                                } else {
                                    Log.e(
                                        "originalPath----",
                                        result[0].originalPath
                                    )
                                    result[0].originalPath.fileToBase64() + "-" + mData.mId
                                }
                            var realImage2 = realImage
                            // When the crop options flag isKted, the first JPEG data-URI header is
                            // relabelled as PNG, which matches the PNG compression format set
                            // above.
                            if (uCrop.isKted) {
                                realImage2 =
                                    realImage.replaceFirst("data:image/jpeg;base64,", "data:image/png;base64,")
                            }
                            // 每个分块的大小
                            val chunkSize = 600000
                            // Strings longer than 600000 characters are sent to setCropImg in
                            // pieces. Each piece is prefixed "false-", except the last one, which
                            // is prefixed "true-", so the page knows when to join them.
                            if (realImage2.length > chunkSize) {
                                // 将字符串分割成多个块
                                val chunkCount = (realImage2.length / chunkSize).toInt()

                                // 循环发送每个块到JavaScript
                                for (i in 0..chunkCount) {
                                    // Example: 1,500,000 characters gives chunkCount 2. The pieces
                                    // are 0–600000 and 600000–1200000, both "false-", then
                                    // 1200000–1500000, which is "true-".
                                    val start = i * chunkSize
                                    val end = minOf((i + 1) * chunkSize, realImage2.length)
                                    val chunk = realImage2.substring(start, end)

                                    // 发送当前块到JavaScript
                                    if (i == (realImage2.length / chunkSize).toInt()) {
                                        mViewBinding.wvLoad.loadUrl("javascript:setCropImg('true-$chunk')")
                                    } else {
                                        mViewBinding.wvLoad.loadUrl("javascript:setCropImg('false-$chunk')")
                                    }
                                }
                            } else {
                                // Short results go in a single call. Like the pieces above, they
                                // are placed in single quotes without escaping.
                                mViewBinding.wvLoad.loadUrl("javascript:setCropImg('${realImage2}')")
                            }
                            setNavigationButtonsEnabled(true)
                        }
                    })
            }
            WebViewInterface.OPEN_SERVICE -> {
                // Runs on the main dispatcher because it opens dialogs or an activity. On the
                // first use, a permission notice appears and FeedbackServiceOpener does the
                // opening.
                CoroutineScope(Dispatchers.Main).launch {
                    if (MyApplication.mNeedShowKfPsAlert){
                        XPopup.Builder(mContext)
                            .asCustom(
                                VideoEnsureTipsDialog(
                                    mContext,
                                    "权限使用说明",
                                    buildSpannedString {
                                        append("将使用相机、存储、麦克风等权限\n")
                                        append("用联系客服反馈意见等场景")
                                    },
                                    "不同意",
                                    "同意",
                                    false,
                                    null,
                                    FeedbackServiceOpener(this@WebViewActivity)
                                )
                            )
                            .show()
                    }
                    else{
                        val info = ConsultSource(null, "意见反馈", "custom information string")
                        Unicorn.openServiceActivity(mContext, "联系客服", info)
                    }
                }
            }

            WebViewInterface.TO_KT_PAY -> {
                // Only a non-empty payment message is passed to the view model. An empty message
                // is ignored.
                if (msg != null && msg.isNotEmpty()){
                    mViewModel.toKtPay(msg)
                }
            }
        }
    }

    /**
     * Handles a target chosen in ShareBookDialog. msg is expected in the form "title||content",
     * because both halves are read without a check, and they overwrite the row before it is
     * shared.
     */
    override fun onEvent(type: Int, msg: String, item: MyBookListBean.Row) {
        Logger.w("我在onEvent")
        if (canEditText){
            mViewModel.updateShareContent(msg,item)
        }
        item.mSTitle = msg.split("||")[0]
        item.mSContent = msg.split("||")[1]
        when (type) {
            // Type 1 picks a new cover image, cropped to a 300×300 square. The upload result comes
            // back through the mUploadResult observer into the dialog.
            1 -> {
                val request = UCrop.Options()
                request.setHideBottomControls(false)
                request.setFreeStyleCropEnabled(false)
                request.setShowCropFrame(true)
                request.withAspectRatio(300f,300f)
                request.withMaxResultSize(300,300)
                request.setImageToCropBoundsAnimDuration(300)
                request.isCropDragSmoothToCenter(true)

                request.setStatusBarColor(Color.parseColor("#000000"))
                request.setToolbarColor(Color.parseColor("#000000"))
                request.setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
                request.setToolbarWidgetColor(Color.parseColor("#00000000"))
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .setSelectorUIStyle(InvStyle(mContext))
                    .isPreviewFullScreenMode(false)
                    .isPreviewImage(false)
                    .isDisplayCamera(false)
                    .setImageSpanCount(4)
                    .setCropEngine(
                        MyCropEngine(
                            this,
                            request
                        )
                    )
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object: OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                            Logger.e("裁剪后的地址为:${result[0].cutPath}")
                            mViewModel.uploadImage(
                                result[0].cutPath,
                                item.mShowIdS
                            )
                        }
                        override fun onCancel() {
                            ToastUtils.show("取消上传")
                        }
                    })
            }

            // The type numbers here (7 copy, 3 chat, 4 timeline, 5 QQ, 6 Qzone) differ from the
            // ones NewShareDialogClick uses.
            7 -> {
                //复制链接
                copyToClipboard(item.mLink!!)
                ToastUtils.show("复制分享链接成功")
            }

            3 -> {
                //微信好友
                val webPage = WXWebpageObject()
                webPage.webpageUrl = item.mLink
                val msg = WXMediaMessage(webPage)
                msg.title = item.mSTitle
                msg.description = item.mSContent
                val req = SendMessageToWX.Req()
                req.scene = SendMessageToWX.Req.WXSceneSession
                // shareImageToWechat receives the image URL, the request and lifecycleScope. The
                // callback fills in the thumbnail and attaches the message to the request.
                mWechatApi.shareImageToWechat(
                    this,
                    item.mSImgUrl!!,
                    req,
                    lifecycleScope
                ) { thumb ->
                    msg.thumbData = thumb
                    req.message = msg
                }
            }
            4 -> {
                //微信朋友圈
                val webPage = WXWebpageObject()
                webPage.webpageUrl = item.mLink
                val msg = WXMediaMessage(webPage)
                msg.title = item.mSTitle
                msg.description = item.mSContent
                val req = SendMessageToWX.Req()
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                mWechatApi.shareImageToWechat(
                    this,
                    item.mSImgUrl!!,
                    req,
                    lifecycleScope
                ) { thumb ->
                    msg.thumbData = thumb
                    req.message = msg
                }
            }
            5 -> {
                //QQ好友
                val params = Bundle().apply {
                    putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                    putString(QQShare.SHARE_TO_QQ_TITLE, item.mSTitle)
                    putString(QQShare.SHARE_TO_QQ_SUMMARY, item.mSContent)
                    putString(QQShare.SHARE_TO_QQ_TARGET_URL, item.mLink) // 目标跳转链接
                    // A cover path that does not begin with "http" is made absolute with the
                    // headimg prefix. Example: "a.jpg" becomes the prefix followed by "a.jpg".
                    putString(QQShare.SHARE_TO_QQ_IMAGE_URL, if (item.mSImgUrl?.startsWith("http") == true) item.mSImgUrl else "http://h.invite.example/headimg/" + item.mSImgUrl) // 封面图
                }
                mTencentApi.shareToQQ(this, params, TencentShareUIListener())
            }
            6 -> {
                //QQ空间
                val params = Bundle().apply {
                    putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                    putString(QQShare.SHARE_TO_QQ_TITLE, item.mSTitle)
                    putString(QQShare.SHARE_TO_QQ_SUMMARY, item.mSContent)
                    putString(QQShare.SHARE_TO_QQ_TARGET_URL, item.mLink)
                    // The Qzone share takes its image as a one-element list under the same key.
                    putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, arrayListOf(if (item.mSImgUrl?.startsWith("http") == true) item.mSImgUrl else "http://h.invite.example/headimg/" + item.mSImgUrl))
                }
                mTencentApi.shareToQzone(this, params, TencentShareUIListener())
            }

        }
    }

    /**
     * Handles a target chosen in ShareBookType02Dialog. The numbering is 1 chat, 2 timeline, 3
     * copy, 4 QQ, 5 Qzone.
     */
    override fun NewShareDialogClick(type: Int) {
        var shareLink = ""
        var title = ""
        var content = ""
        var imagePath = ""
        // JSON share info is used only on preview or "?cud" pages after an observer has stored it,
        // and the share link is then the current page. Otherwise the last ShareBean from
        // NEW_SHARE_TO_WECHAT supplies every field.
        if ((mLinkUrl.contains(PRE_SHARE_LINK)||mLinkUrl.contains("?cud")) && mShareInfoJsonElement != null){
            shareLink = mLinkUrl
            title = mShareInfoJsonElement!!.jsonObject["s_title"]!!.jsonPrimitive.content
            content = mShareInfoJsonElement!!.jsonObject["s_content"]!!.jsonPrimitive.content
            imagePath = "http://h.invite.example/headimg/" + mShareInfoJsonElement!!.jsonObject["s_imgurl"]!!.jsonPrimitive.content
        }
        else {
            shareLink = decodeFromString.mLink
             title = decodeFromString.mSTitle
             content = decodeFromString.mSContant
             imagePath = decodeFromString.mSUrl
        }
        when (type) {
            1 -> {
                //微信好友
                val webPage = WXWebpageObject()
                webPage.webpageUrl = shareLink
                val msg = WXMediaMessage(webPage)
                msg.title = title
                msg.description = content
                val loader = Coil.imageLoader(this)
                var thumbnail = Ref.ObjectRef<Bitmap>()
                // The request is sent inside onSuccess, so the chat share goes out only if the
                // thumbnail loads. enqueue starts the load without waiting for it.
                val request = ImageRequest.Builder(this)
                    .allowHardware(false)
                    .data(imagePath)
                    .target(onSuccess = { result ->
                        thumbnail.element = result.toBitmap()
                        msg.setThumbImage(thumbnail.element)
                        val req = SendMessageToWX.Req()
                        req.message = msg
                        req.scene = SendMessageToWX.Req.WXSceneSession
                        mWechatApi.sendReq(req)
                    })
                    .build()

                try {
                    lifecycleScope.launch {
                        loader.enqueue(request)
                    }
                } catch (e: Exception) {
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }
            2 -> {
                //微信朋友圈
                val req = SendMessageToWX.Req()
                val webPage = WXWebpageObject()
                webPage.webpageUrl = shareLink
                val msg = WXMediaMessage(webPage)
                msg.title = title
                msg.description = content
                val loader = Coil.imageLoader(this)
                var thumbnail = Ref.ObjectRef<Bitmap>()
                // Like the chat case, the timeline share is sent only from onSuccess. Here the
                // load runs through execute inside a lifecycleScope coroutine.
                val request = ImageRequest.Builder(this)
                    .allowHardware(false)
                    .data(imagePath)
                    .target(onSuccess = { result ->
                        thumbnail.element = result.toBitmap()
                        msg.setThumbImage(thumbnail.element)
                        req.message = msg
                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                        mWechatApi.sendReq(req)
                    })
                    .build()

                try {
                    lifecycleScope.launch {
                        loader.execute(request)
                    }
                } catch (e: Exception) {
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }
            3 -> {
                //复制链接
                copyToClipboard(shareLink)
                ToastUtils.show("复制分享链接成功")
            }
            4 -> {
                //QQ好友
                val params = Bundle().apply {
                    putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                    putString(QQShare.SHARE_TO_QQ_TITLE, title)
                    putString(QQShare.SHARE_TO_QQ_SUMMARY, content)
                    putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareLink) // 目标跳转链接
                    putString(QQShare.SHARE_TO_QQ_IMAGE_URL,imagePath) // 封面图
                }
                mTencentApi.shareToQQ(this, params, TencentShareUIListener())
            }
            5 -> {
                //QQ空间
                val params = Bundle().apply {
                    putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                    putString(QQShare.SHARE_TO_QQ_TITLE, title)
                    putString(QQShare.SHARE_TO_QQ_SUMMARY, content)
                    putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareLink)
                    putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, arrayListOf(imagePath))
                }
                mTencentApi.shareToQzone(this, params, TencentShareUIListener())
            }
        }
    }

    /**
     * Called with the choice from BuyChoiceRemoveAdDialog. An empty mShowIds falls back to the
     * EXTRA_IDS value.
     */
    override fun setPayType(msg: String) {
        var videoIds: String = mShowIds
        if (videoIds.isEmpty()) {
            videoIds = intent.getStringExtra(EXTRA_IDS).toString()
        }
        // "single" removes the watermark once, through the poster or the general endpoint
        // according to mIsWhoUI. "payappvip" opens the VIP center. Any other value is passed on to
        // the payment-type dialog as the product.
        if (msg == "single") {
            //单次支付去除水印一次
            if (MyApplication.mIsWhoUI == "pos"){
                mViewModel.removePosAdSingle(videoIds)
            }
            else{
                mViewModel.removeAdSingle(videoIds)
            }
        }
        else if (msg == "payappvip"){
            startActivity(
                Intent(
                    this@WebViewActivity,
                    InvitationVipCenterActivity::class.java
                )
            )
        }
        else {
            XPopup.Builder(mContext)
                .asCustom(
                    ChoicePayTypeDialog(mContext,
                        lifecycleScope,
                        videoIds,
                        msg)
                )
                .show()
        }
    }

    /**
     * Records the download type and format for runnable, then starts the poll at once. Calling it
     * again while a poll is running posts runnable a second time.
     */
    internal fun downPos(
        mDownType: Int,
        mPicType: String
    ) {
        posDownType = mDownType
        picType = mPicType
        val delay = 0L
        handler.postDelayed(runnable, delay)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each path answers its own pending callback and clears it. parseResult gives null when
        // the result was cancelled, and the older path sends null unless the result is RESULT_OK.
        if (requestCode == REQUEST_SELECT_FILE) {
            uploadMessage?.onReceiveValue(android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            uploadMessage = null
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            mUploadMessage?.onReceiveValue(if (resultCode == RESULT_OK) data?.data else null)
            mUploadMessage = null
        }
    }

    override fun onDestroy() {
        // Removes the pending poll before destruction, so runnable does not run against a
        // destroyed activity.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    /**
     * Turns the toolbar buttons on or off together while the embedded crop picker is open. Reading
     * these lazy views creates any that were never built, but does not add them to the title bar.
     */
    private fun setNavigationButtonsEnabled(isEnabled: Boolean) {
        mDownView.isEnabled = isEnabled
        mSaveView.isEnabled = isEnabled
        mProEditor.isEnabled = isEnabled
        mRemoveWaterView.isEnabled = isEnabled
        isBlockingBackButton = !isEnabled
    }
}

/*
 * Shows an invitation template preview in a Tencent X5 WebView, with a bottom bar for photo count,
 * maker count, a free or VIP label, a collection toggle and a create button, and a title bar whose
 * right icon starts sharing. Intent extras are read lazily and fill the views in onCreate, while
 * clicks only ask the ViewModel for data. The results come back through the LiveData observers in
 * startObserver, which update the collection state, open the share dialog or open the H5 editor in
 * WebViewActivity. Share info is kept in mShareInfoJsonElement from the moment it arrives until
 * the dialog calls NewShareDialogClick, which builds the WeChat, clipboard or QQ share from it.
 */
package com.h5.hunlihu.webViewModule

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.PreviewInvitationWebviewActivityBinding
import com.h5.hunlihu.dialog.CreateInvitationTipDialog
import com.h5.hunlihu.dialog.SeePrivilegedPhotoDialog
import com.h5.hunlihu.dialog.ShareBookType02Dialog
import com.h5.hunlihu.manage.ChoiceJump
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.customview.webView.WebViewTitleCallback
import com.brivolio.kotlinExt.bmpToByteArrayAndCompress
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.tauth.Tencent
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

import org.koin.android.ext.android.inject

/**
 * Implements WebViewClick and ShareBookType02Dialog.ShareBookDialogClick so that this activity can
 * be handed to WebViewInterface and to every ShareBookType02Dialog it opens as their callback
 * target.
 */
class PreviewInvitationWebActivity :
    MyBaseActivity<PreviewInvitationWebViewModel, PreviewInvitationWebviewActivityBinding>(),
    WebViewClick,
    ShareBookType02Dialog.ShareBookDialogClick {

    /**
     * Intent extra keys; every one is read back with getStringExtra, so a caller must put String
     * values, because an Int or missing extra reads back as null.
     */
    companion object {
        const val EXTRA_INVITATION_PHOTO_NUM = "EXTRA_INVITATION_PHOTO_NUM"
        const val EXTRA_INVITATION_VisitNO = "EXTRA_INVITATION_VisitNO"
        const val EXTRA_INVITATION_LINK = "EXTRA_INVITATION_LINK"
        const val EXTRA_INVITATION_IS_FREE = "EXTRA_INVITATION_IS_FREE"
        const val EXTRA_INVITATION_IDS = "EXTRA_INVITATION_IDS"
        const val EXTRA_P_FM_INFO_APP_TB = "EXTRA_P_FM_INFO_APP_TB"
        const val EXTRA_P_FM_INFO_APP_URL = "EXTRA_P_FM_INFO_APP_URL"
        const val EXTRA_P_TITLE = "EXTRA_P_TITLE"

    }

    //当前保存的分享信息
    private var mShareInfoJsonElement: JsonElement? = null

    //获取从上页传递下来的数据
    //图片数量
    private val photoNumber by lazy {
        // Lazy, so the intent is read on first access and the value is fixed for the activity's
        // lifetime; the same holds for every extra below.
        intent.getStringExtra(EXTRA_INVITATION_PHOTO_NUM)
    }

    //制作人数
    private val visitNO by lazy {
        intent.getStringExtra(EXTRA_INVITATION_VisitNO)
    }

    //链接
    private val link by lazy {
        intent.getStringExtra(EXTRA_INVITATION_LINK)
    }

    //是否免费
    private val isFree by lazy {
        // Treated as free only when the string parses to exactly 1, e.g. "1" or "01"; null, "0" or
        // "yes" all get the VIP styling in onCreate.
        intent.getStringExtra(EXTRA_INVITATION_IS_FREE)
    }

    //请帖的ids
    val ids by lazy {
        // The collection query is skipped when this is null, but the share and create requests
        // pass ids.toString(), so a null id reaches them as the text "null".
        intent.getStringExtra(EXTRA_INVITATION_IDS)
    }

    //该封面对应的app_tb
    private val appTb by lazy {
        // appTb, appUrl and pTitle are only forwarded to the page's setImgAndTitle function;
        // pTitle is also shown as the title bar text once a page finishes loading.
        intent.getStringExtra(EXTRA_P_FM_INFO_APP_TB)
    }

    //该封面对应的app_url
    private val appUrl by lazy {
        intent.getStringExtra(EXTRA_P_FM_INFO_APP_URL)
    }

    //该封面对应的p_Title
    private val pTitle by lazy {
        intent.getStringExtra(EXTRA_P_TITLE)
    }

    //腾讯SDK的API
    private val mTencentApi: Tencent by inject()

    /**
     * Records "inv" through MyApplication.setMIsWhoUI each time the base class runs initView.
     */
    override fun initView() {
        MyApplication.setMIsWhoUI("inv")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statusBarOnly {
            color = Color.WHITE
            light = true
        }
        mViewBinding.wvLoad.loadUrl(link)
        mViewBinding.tvPreviewInvitationWebPhotoNum.text = "${photoNumber}图"
        mViewBinding.tvPreviewInvitationWebCreateNum.text = "${visitNO}人制作"

        //默认设置图标居中
        mViewBinding.flPreviewInvitationWebCreateIsFree.gravity = Gravity.CENTER
        //在这里设置默认的值
        mViewBinding.tbCommTitle.setRightIcon(R.drawable.dialog_edit_share)
            .setRightIconGravity(Gravity.START)
        // Queries the collection state once here, and only when a user is logged in and ids is
        // present; the userInfoData observer in startObserver repeats the query after the login
        // state changes.
        mDataManage.userInfoData.value?.let {
            ids?.let { id ->
                mViewModel.getInvitationIsCollection(id)
            }
        }

        //此处需要判断isFree的值是否为1，如果不是1的话就显示VIP相关样式
        if (isFree?.toIntOrNull() != 1) {
            //显示VIP与VIP自带渐变图标，用于区分是否为VIP专属图册

            //改变文字颜色与边框颜色
            val shapeDrawableBuilder =
                mViewBinding.flPreviewInvitationWebCreateContainer.shapeDrawableBuilder
            // The builder change only shows once intoBackground() reapplies the built drawable as
            // the container background.
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FFC061"))
            shapeDrawableBuilder.intoBackground()
            mViewBinding.flPreviewInvitationWebCreateIsFree.setTextColor(Color.parseColor("#FFC061"))
            //判断是否为VIP用户当前VIP用户不显示VIP图标
            mDataManage.userInfoData.value?.let {
                // t_p "0" gives the VIP icon and "VIP" text, and any other non-null value gives
                // "特权免费"; a null t_p leaves the label at its layout default. With no logged-in
                // user the VIP icon and text are shown instead.
                if (it.t_p != null && it.t_p!!.toInt() == 0) {
                    //设置当前的图标居左（否则先左设置了图标后又设置了文字会出现一大串空格）
                    mViewBinding.flPreviewInvitationWebCreateIsFree.gravity = Gravity.CENTER_VERTICAL
                    mViewBinding.flPreviewInvitationWebCreateIsFree.setCompoundDrawables(
                        mContext.getResDrawable(
                            R.drawable.preview_invitation_vip_ic
                        ), null, null, null
                    )
                    mViewBinding.flPreviewInvitationWebCreateIsFree.text = "VIP"
                } else {
                    // This exact text is what the label's click handler checks before it opens
                    // SeePrivilegedPhotoDialog.
                    mViewBinding.flPreviewInvitationWebCreateIsFree.text = "特权免费"
                }
            } ?: let {
                //未登录状态也显示VIP图标
                mViewBinding.flPreviewInvitationWebCreateIsFree.setCompoundDrawables(
                    mContext.getResDrawable(
                        R.drawable.preview_invitation_vip_ic
                    ), null, null, null
                )
                mViewBinding.flPreviewInvitationWebCreateIsFree.text = "VIP"
            }
        }

        //添加状态修改的点击事件
        mViewBinding.flPreviewInvitationWebIsCollection.setClick {
            // Sends the opposite of the current isSelected value. isSelected itself changes only
            // when mIsCollection emits, so the toggle shows the returned state rather than the
            // tap.
            mViewModel.collectionInvitation(!mViewBinding.flPreviewInvitationWebIsCollection.isSelected)
        }

        //自定义顶部标题栏的监听
        mViewBinding.tbCommTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                onBackPressed()
            }

            override fun onTitleClick(titleBar: View?) {

            }

            // The share info requested here arrives in the mInvTemplateWXShare observer, which
            // stores it and opens the share dialog.
            override fun onRightClick(titleBar: View?) {
                //获取当前的创建分享信息
                mViewModel.getInvTemplateWXShare(ids.toString())
            }
        })

        //设置点击VIP免费跳转
        mViewBinding.flPreviewInvitationWebCreateIsFree.setClick {
            //这个需要是VIP专属特权图册才跳转，当前是免费的那就不需要跳转了
            if (mViewBinding.flPreviewInvitationWebCreateIsFree.text == "特权免费") {
                // Reached only for a paid template viewed by a logged-in user whose t_p is not 0;
                // a "VIP" label ignores the tap.
                XPopup.Builder(mContext)
                    .asCustom(SeePrivilegedPhotoDialog(mContext))
                    .show()
            }
        }

        //设置点击立即制作的点击
        mViewBinding.flPreviewInvitationWebCreateNowCreate.setClick {
            //点击时需要去获取当前登录账号的是否存在编辑记录，如果有那就弹框提示，如果没有则直接进入
            //判断是否登录
            mDataManage.userInfoData.value?.let {
                //已经登录
                mViewModel.createInvitation(ids.toString())
            } ?: let {
                //未登录
                mContext.ChoiceJump()
            }
        }

        //设置WebView的页面监听
        mViewBinding.wvLoad.addJavascriptInterface(WebViewInterface(this, this), "injs")
        mViewBinding.wvLoad.webViewClient = object:WebViewClient() {
            override fun shouldOverrideUrlLoading(p0: WebView?, url: WebResourceRequest): Boolean {
                Logger.d("从WebView中获取的url跳转")
                // Any URL starting with "tel:" goes to the system via ACTION_VIEW. Every
                // other URL opens in a separate WebViewActivity. Returning true stops this WebView
                // from ever leaving the page it first loaded.
                if (url.url.toString().startsWith("tel:")) {
                    //拨打电话
                    val dialIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url.url.toString()))
                    // When no app handles the tel: URI, the failure is only logged and the user
                    // sees nothing.
                    try {
                        startActivity(dialIntent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.e("当前报错了，信息是:${e.message}")
                    }
                } else {
                    //网站访问
                    startActivity(WebViewActivity.newInstance(mContext, url.url.toString(),"网站访问"))
                }

                //true  大概就是拦截url进去的连接
                return true
            }

            // Sets pTitle on every finished page load, and the WebViewTitleCallback below also
            // sets the title, so whichever of the two fires last decides the text.
            override fun onPageFinished(p0: WebView, p1: String?) {
                super.onPageFinished(p0, p1)
                //网页加载完成后设置标题
                mViewBinding.tbCommTitle.setTitle(pTitle)
            }
        }

        // Logs whether the X5 core extension is present, i.e. whether the Tencent kernel or the
        // fallback system engine is rendering.
        Logger.e("当前是否使用X5内核：${mViewBinding.wvLoad.getX5WebViewExtension()}")

        //设置页面标题的回调
        mViewBinding.wvLoad.setMTitleCallBack(object : WebViewTitleCallback {
            override fun setTitle(title: String) {
                // An empty page title falls back to the "EXTRA_TITLE" extra, a key outside the
                // companion constants, so it is null unless the caller put it.
                if (title.isEmpty()) {
                    mViewBinding.tbCommTitle.setTitle(intent.getStringExtra("EXTRA_TITLE"))
                } else {
                    mViewBinding.tbCommTitle.setTitle(title)
                }

            }
        })

        //让WebView跟随页面的生命周期
        lifecycle.addObserver(mViewBinding.wvLoad)

        // Pushes the bottom bar above the navigation bar, e.g. a 48dp gesture bar inset becomes a
        // 48dp bottom margin. The insets are returned unconsumed, so other views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(mViewBinding.linearLayoutCompat2) { view, windowInsets ->
            val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            //底部留出导航栏的高度
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                 bottomMargin = navigationBars.bottom
            }

            windowInsets
        }

        // Asks for an inset pass right away, so the margin is applied without waiting for the next
        // system inset change.
        ViewCompat.requestApplyInsets(mViewBinding.linearLayoutCompat2)
    }

    //向H5页面传递封面相关参数
    private fun setPosYlImgAndTitle() {
        // Each argument goes through jsStringLiteral, where JsonPrimitive(...).toString() yields a
        // quoted, escaped JSON string. A title a"b becomes "a\"b" and cannot end the call early,
        // and a null value becomes the literal text "null".
        mViewBinding.wvLoad.evaluateJavascript(
            "javascript:setImgAndTitle(${jsStringLiteral(appTb)},${jsStringLiteral(appUrl)},${jsStringLiteral(pTitle)})"
        ) {
            //回调
        }
    }

    //将文本转换为JS字符串字面量
    private fun jsStringLiteral(value: String?): String =
        JsonPrimitive(value.toString()).toString()

    override fun initData() {

    }

    /**
     * Registers the observers that finish the requests started from clicks and onCreate; each
     * LiveData result drives the UI or navigation here.
     */
    override fun startObserver() {
        mViewModel.mIsCollection.observe(this) {
            Logger.d("输出一下当前收藏:${it}")
            // Only the exact string "1" counts as collected; "0", an empty string or any other
            // value shows the uncollected text and icon.
            if (it == "1") {
                mViewBinding.flPreviewInvitationWebIsCollection.isSelected = true
                mViewBinding.flPreviewInvitationWebIsCollection.text = "已收藏"
                mViewBinding.flPreviewInvitationWebIsCollection.setCompoundDrawables(
                    mContext.getResDrawable(R.drawable.preview_invitation_collectioned_ic),
                    null,
                    null,
                    null
                )
            } else {
                //未收藏
                mViewBinding.flPreviewInvitationWebIsCollection.isSelected = false
                mViewBinding.flPreviewInvitationWebIsCollection.text = "收藏"
                mViewBinding.flPreviewInvitationWebIsCollection.setCompoundDrawables(
                    mContext.getResDrawable(R.drawable.preview_invitation_uncollection_ic),
                    null,
                    null,
                    null
                )
            }
        }

        //当前用户信息状态改变了,改变页面显示
        mDataManage.userInfoData.observe(this) {
            // Re-queries only when user info is non-null and ids is non-empty; after a logout the
            // last collection state stays on screen.
            ids?.let { id ->
                if (it != null && id.isNotEmpty()) {
                    mViewModel.getInvitationIsCollection(id)
                }
            }
        }

        //获取当前请帖的分享信息
        mViewModel.mInvTemplateWXShare.observe(this) {
            //保存获得到的分享
            mShareInfoJsonElement = it
            // Every emission opens a new share dialog, so each request that delivers a result
            // shows the dialog again.
            XPopup.Builder(mContext).asCustom(
                ShareBookType02Dialog(
                    mContext,
                    this
                )
            ).show()
        }

        //获取当前的分享信息
        mViewModel.mPosTemplateWXShare.observe(this) {
            //保存获得到的分享
            mShareInfoJsonElement = it
            // Same handling as the template share result. The stored element is overwritten, so
            // NewShareDialogClick uses whichever of the two results arrived last.
            XPopup.Builder(mContext).asCustom(
                ShareBookType02Dialog(
                    mContext,
                    this
                )
            ).show()
        }

        //当前获得到的重新创建数据请求过来后打开
        mViewModel.mReCreateResult.observe(this) {
            // Opens the H5 editor for the ids returned by the re-create request. The response must
            // contain "ids", or the !! throws; the value goes both into the URL query and into the
            // last newInstance argument.
            mContext.startActivity(WebViewActivity.newInstance(mContext,
                "https://editor.example/spage/src/H5editor?ids=${it.jsonObject["ids"]!!.jsonPrimitive.content}",
                "", 0, it.jsonObject["ids"]!!.jsonPrimitive.content))
        }

        //当前获得到的创建请帖的数据
        mViewModel.mCreateResult.observe(this) {
            // has_create "1" asks the user first: one callback calls reCreateNewInvitation, whose
            // result lands in mReCreateResult above, and the other opens the editor with this
            // response's ids. A missing has_create or any other value opens the editor directly.
            if (it.jsonObject["has_create"] != null) {
                if (it.jsonObject["has_create"]!!.jsonPrimitive.content == "1") {
                    //提示用户重新编辑或者继续编辑
                    XPopup.Builder(mContext).asCustom(CreateInvitationTipDialog(mContext,
                        "温馨提示",
                        "检测到你编辑过此模板，是否继续上一次编辑",
                        "继续编辑",
                        {
                            mViewModel.reCreateNewInvitation(ids.toString())
                        },
                        {
                            mContext.startActivity(WebViewActivity.newInstance(mContext,
                                "https://editor.example/spage/src/H5editor?ids=${it.jsonObject["ids"]!!.jsonPrimitive.content}",
                                "", 0, it.jsonObject["ids"]!!.jsonPrimitive.content))
                        })).show()
                } else {
                    //正常打开即可
                    mContext.startActivity(WebViewActivity.newInstance(mContext,
                        "https://editor.example/spage/src/H5editor?ids=${it.jsonObject["ids"]!!.jsonPrimitive.content}",
                        "", 0, it.jsonObject["ids"]!!.jsonPrimitive.content))
                }
            } else {
                //正常打开即可
                mContext.startActivity(WebViewActivity.newInstance(mContext,
                    "https://editor.example/spage/src/H5editor?ids=${it.jsonObject["ids"]!!.jsonPrimitive.content}",
                    "", 0, it.jsonObject["ids"]!!.jsonPrimitive.content))
            }

        }
    }

    override fun initNeedRefreshData() {

    }

    override fun initOnClick() {

    }

    override fun restoreData() {

    }

    override fun doAction(type: Int, msg: String?) {

    }

    //从分享信息中获取对应的值
    private fun getShareInfoItem(key: String): String {
        // Can only run after a share result has set mShareInfoJsonElement, and it needs s_title,
        // s_content and s_imgurl in it, or the !! throws. A blank s_content such as "  " falls
        // back to the fixed promotional text, and an unknown key returns an empty string.
        return when (key) {
            "title" -> {
                mShareInfoJsonElement!!.jsonObject["s_title"]!!.jsonPrimitive.content
            }
            "content" -> {
                val getString =
                    mShareInfoJsonElement!!.jsonObject["s_content"]!!.jsonPrimitive.content
                if (getString.isBlank()) {
                    //如果内容为空就默认设置
                    "一键制作精美请柬，快来的打开喜事通看看吧"
                } else {
                    getString
                }
            }
            "imgurl" -> {
                return mShareInfoJsonElement!!.jsonObject["s_imgurl"]!!.jsonPrimitive.content
            }
            else -> ""
        }
    }

    /**
     * 分享对话框的点击
     */
    override fun NewShareDialogClick(type: Int) {
        // Type 1 is a WeChat chat, 2 WeChat Moments, 3 copying the link, 4 QQ and 5 Qzone; any
        // other value does nothing. Every branch reads "link" from the stored share info.
        when (type) {
            1 -> {
                //实现微信好友分享功能
                val webpage = WXWebpageObject().apply {
                    // The shared page is the "link" field of the share response, not the preview
                    // URL this activity loaded.
                    webpageUrl = mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content
                }

                val msg: WXMediaMessage = WXMediaMessage(webpage).apply {
                    title = getShareInfoItem("title")
                    description = getShareInfoItem("content")
                }

                var mBitmap: Bitmap? = null
                // Coil's shared image loader for this context; the thumbnail must be fetched
                // before WeChat can be called, because the message carries image bytes rather than
                // a URL.
                val loader = Coil.imageLoader(this@PreviewInvitationWebActivity)
                try {
                    lifecycleScope.launch {
                        // 获取Bitmap异步委托回调数据
                        val request = ImageRequest.Builder(mContext)
                            .allowHardware(false) //修复使用Coil加载图片后无法使用Kotlin转化成ByteArray去设置
                            .data("http://img.example/headimg/${getShareInfoItem("imgurl")}") //设置节点封面图
                            .target(object : Target {
                                override fun onStart(placeholder: Drawable?) {
                                    // 加载开始
                                }

                                // The WeChat request is sent only after the thumbnail loads. On
                                // error nothing is sent and a toast is shown instead. The cast to
                                // BitmapDrawable relies on allowHardware(false), since compressing
                                // needs readable pixels.
                                override fun onSuccess(result: Drawable) {
                                    // 加载成功
                                    mBitmap = (result as BitmapDrawable).bitmap
                                    // WeChat needs the thumbnail as bytes in thumbData, which is
                                    // why the request turns hardware bitmaps off: the pixels have
                                    // to be readable here.
                                    msg.thumbData = mBitmap!!.bmpToByteArrayAndCompress(false)
                                    val req: SendMessageToWX.Req = SendMessageToWX.Req().apply {
                                        message = msg
                                        // WXSceneSession sends to a single chat; the Moments
                                        // branch below differs only in using WXSceneTimeline.
                                        scene = SendMessageToWX.Req.WXSceneSession
                                    }

                                    mWechatApi.sendReq(req)
                                }

                                override fun onError(error: Drawable?) {
                                    // 加载失败
                                    ToastUtils.show("分享图片加载失败，请重试")
                                }
                            }).build()
                        // enqueue returns at once and the Target callbacks fire later, so the
                        // coroutine only starts the request and finishes right away.
                        loader.enqueue(request)
                    }
                } catch (e: Exception) {
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }
            2 -> {
                //实现朋友圈分享功能
                val webpage = WXWebpageObject().apply {
                    webpageUrl = mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content
                }

                val msg: WXMediaMessage = WXMediaMessage(webpage).apply {
                    title = getShareInfoItem("title")
                    description = getShareInfoItem("content")
                }

                var mBitmap: Bitmap? = null
                val loader = Coil.imageLoader(this@PreviewInvitationWebActivity)
                try {
                    // 主动拉取数据
                    lifecycleScope.launch {
                        val request = ImageRequest.Builder(mContext)
                            .data("http://img.example/headimg/${getShareInfoItem("imgurl")}") //设置节点封面图
                            .allowHardware(false) //修复使用Coil加载图片后无法使用Kotlin转化成ByteArray去设置
                            .target(object : Target {
                                override fun onStart(placeholder: Drawable?) {
                                    // 加载开始
                                }

                                // Same steps as the chat branch, but the bitmap's allocation size
                                // is logged before compressing.
                                override fun onSuccess(result: Drawable) {
                                    // 加载成功
                                    mBitmap = (result as BitmapDrawable).bitmap
                                    Logger.d("当前我下载的图片大小为:${mBitmap!!.getAllocationByteCount()}")
                                    msg.thumbData = mBitmap!!.bmpToByteArrayAndCompress(false)
                                    val req: SendMessageToWX.Req = SendMessageToWX.Req().apply {
                                        message = msg
                                        scene = SendMessageToWX.Req.WXSceneTimeline
                                    }

                                    mWechatApi.sendReq(req)
                                }

                                override fun onError(error: Drawable?) {
                                    // 加载失败
                                    ToastUtils.show("分享图片加载失败，请重试")
                                }
                            }).build()
                        // Unlike the chat branch, execute suspends the coroutine until the load
                        // finishes; the Target still receives onSuccess or onError.
                        loader.execute(request)
                    }
                } catch (e: Exception) {
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }
            3 -> {
                //实现分享链接至剪贴板
                this@PreviewInvitationWebActivity.copyToClipboard(mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content)
                ToastUtils.show("复制分享链接成功")
            }
            4 -> {
                //实现分享到QQ好友
                val params = Bundle().apply {
                    putInt(
                        "req_type",
                        1
                    )
                    putString(
                        "title",
                        getShareInfoItem("title")
                    )
                    putString(
                        "summary",
                        getShareInfoItem("content")
                    )
                    putString(
                        "targetUrl",
                        mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content
                    )
                    // QQ takes one image URL as a String, built from a fixed host prefix plus
                    // s_imgurl.
                    putString(
                        "imageUrl",
                        "http://img.example/headimg/${getShareInfoItem("imgurl")}"
                    )
                }
                // The result of the QQ share is reported to a new TencentShareUIListener, not to
                // this activity.
                mTencentApi.shareToQQ(
                    this@PreviewInvitationWebActivity,
                    params,
                    TencentShareUIListener()
                )
            }
            5 -> {
                //实现分享到QQ空间
                val params = Bundle().apply {
                    putInt(
                        "req_type",
                        1
                    )  //分享类型
                    putString(
                        "title",
                        getShareInfoItem("title")
                    )   //分享标题
                    putString(
                        "summary",
                        getShareInfoItem("content")
                    )       //内容
                    // The Qzone bundle matches the QQ one except that the image is passed as an
                    // ArrayList<String> holding the single URL.
                    putString(
                        "targetUrl",
                        mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content
                    )  //目标Url
                    //分享的图片, 以ArrayList<String>的类型传入
                    putStringArrayList(
                        "imageUrl",
                        arrayListOf("http://img.example/headimg/${getShareInfoItem("imgurl")}")
                    )
                }

                // Like the QQ branch, the outcome goes to a fresh TencentShareUIListener.
                mTencentApi.shareToQzone(
                    this@PreviewInvitationWebActivity,
                    params,
                    TencentShareUIListener()
                )
            }
        }
    }
}

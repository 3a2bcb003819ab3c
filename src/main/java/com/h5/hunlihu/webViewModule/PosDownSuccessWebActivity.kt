/*
 * Shows a generated poster in a Tencent WebView and lets the user share it to a WeChat chat,
 * WeChat Moments or QQ, or download it in another format. Sharing loads imgUrl through Coil as a
 * software bitmap and passes JPEG bytes or a cached file to the WeChat or QQ SDK. Downloading goes
 * through downPos, which starts a Handler loop that asks the view model every 5 seconds until
 * downPosData delivers a non-empty URL; that image is then saved locally and reloaded in the
 * WebView. When the poster membership has expired and the poster is unpaid, a remove-watermark
 * icon leads through a user-info refresh to a buy dialog or the VIP page, and a finished purchase
 * removes the icon and restarts the download as type 0, "jpg".
 */
package com.h5.hunlihu.webViewModule

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale

import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.PosDownSuccessWebActivityBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.PosDownChooseDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.isMembershipExpired
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.getResColor
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.tauth.Tencent
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement

import org.koin.android.ext.android.inject

/**
 * Acts as the payCallback for BuyChoiceRemoveAdDialog, so the dialog's choice comes back through
 * setPayType; the WebViewClick hook doAction has an empty body.
 */
class PosDownSuccessWebActivity : MyBaseActivity<PreviewInvitationWebViewModel, PosDownSuccessWebActivityBinding>(),
    WebViewClick, BuyChoiceRemoveAdDialog.payCallback {
    /**
     * The QQ SDK entry point, supplied by Koin and used only for the QQ share.
     */
    private val mTencentApi by inject<Tencent>()
    private var mShareInfoJsonElement: JsonElement?=null

    // SendMessageToWX.Req.WXSceneTimeline  朋友圈
    // SendMessageToWX.Req.WXSceneSession  微信会话
    // SendMessageToWX.Req.WXSceneFavorite  收藏


    private val imgUrl by lazy {
        // The poster URL, read once from the launching intent; it is both the WebView's first page
        // and the image source for all three shares.
        intent.getStringExtra(EXTRA_POS_IMG_URL)
    }

    private val ids by lazy {
        // Poster id from the intent; it names the cached QQ share file and is sent with every
        // download poll, with "" used when it is null.
        intent.getStringExtra(EXTRA_POS_IDS)
    }
    /**
     * Download type and file extension last passed to downPos; the polling runnable reads them on
     * every run.
     */
    private var posDownType = 1
    private var picType = "png"
    /**
     * Nonzero means the poster is already paid for; it is set from EXTRA_POS_PAY in onCreate and
     * becomes 1 after a purchase, which hides the watermark icon and lifts the download
     * restriction.
     */
    private var mIsPay=0   //0  代表非纯享版


    // 去水印图标
    private val mRemoveWaterView: ImageView by lazy {
        // Built on first use and reused, so the parent checks elsewhere can tell whether this one
        // instance is still in the title bar.
        ImageView(mContext).apply {
            setImageDrawable(mContext.resources.getDrawable(R.drawable.remove_water_mask_tip_ic))
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            params.gravity = Gravity.END  // 设置为右侧对齐
            // The 12 passed to setMargins is in pixels, not dp.
            params.setMargins(0, 12, 0, 0)
            layoutParams = params
            // The refresh result arrives in the mNewUserInfoData observer, which opens either the
            // buy dialog or the VIP page.
            setClick {
                Log.e("点击了 去水印图标----", "点击了 去水印图标--")
                //刷新获取用户信息
                mViewModel.refreshUserInfo()
            }
        }
    }



    override fun initOnClick() {
        mViewBinding.tvDialogShareBookWechat.setClick {

            // A new buffer for each click, so bytes from an earlier share are never sent again.
            val byteArrayOutputStream = ByteArrayOutputStream()
            var imageLoader = Coil.imageLoader(mContext)
            // allowHardware(false) makes Coil return a software bitmap whose pixels can be
            // compressed; the cast below expects the drawable to be a BitmapDrawable and throws
            // otherwise.
            val request = ImageRequest.Builder(mContext)
                .allowHardware(false)
                .data(imgUrl)
                .target(
                    // Called after the image is successfully loaded.
                    onSuccess = { result ->
                        // Do something with the loaded image.
                        val bitmap = (result as BitmapDrawable).bitmap
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)

                        val imgObj = WXImageObject(byteArrayOutputStream.toByteArray())
                        val msg = WXMediaMessage()
                        msg.mediaObject = imgObj
                        val req = SendMessageToWX.Req()
                        req.message = msg
                        req.scene = SendMessageToWX.Req.WXSceneSession
                        mWechatApi.sendReq(req)
                    },
                    onError = {
                        ToastUtils.show("分享失败")
                    },
                ).build()
            // enqueue returns at once; the image is compressed at quality 80 and sent to WeChat
            // only in onSuccess.
            lifecycleScope.launch {
                imageLoader.enqueue(request)
            }
        }
        // Same flow as the chat share, but the scene is Moments (WXSceneTimeline).
        mViewBinding.tvDialogShareBookFriend.setClick {

            val byteArrayOutputStream = ByteArrayOutputStream()
            var imageLoader = Coil.imageLoader(mContext)
            val request = ImageRequest.Builder(mContext)
                .allowHardware(false)
                .data(imgUrl)
                .target(
                    // Called after the image is successfully loaded.
                    onSuccess = { result ->
                        // Do something with the loaded image.
                        val bitmap = (result as BitmapDrawable).bitmap
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)

                        val imgObj = WXImageObject(byteArrayOutputStream.toByteArray())
                        val msg = WXMediaMessage()
                        msg.mediaObject = imgObj
                        val req = SendMessageToWX.Req()
                        req.message = msg
                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                        mWechatApi.sendReq(req)
                    },
                    onError = {
                        ToastUtils.show("分享失败")
                    },
                ).build()
            lifecycleScope.launch {
                imageLoader.enqueue(request)
            }
        }
        mViewBinding.tvDialogShareBookQQ.setClick {

            val params = Bundle()
            var bitmap: Bitmap? = null
            val imageLoader = Coil.imageLoader(mContext)
            // QQ needs a file path rather than bytes, so the loaded bitmap is written to the cache
            // before shareToQQ is called.
            imageLoader.enqueue(ImageRequest.Builder(mContext)
                .allowHardware(false)
                .data(imgUrl)  //分享的图片
                .target(
                    // Called after the image is successfully loaded.
                    onSuccess = { result ->
                        // Do something with the loaded image.
                        bitmap = (result as BitmapDrawable).bitmap

                        val storeImgFile =
                            File(mContext.cacheDir, "/shareImage")
                        if (!storeImgFile.exists()) {
                            // Creates the shareImage folder under cacheDir so the file below can
                            // be opened for writing.
                            storeImgFile.mkdir();
                        }

                        val mImgFile = File(
                            mContext.cacheDir.toString() + "/shareImage", "海报${ids}.png"
                        )

                        // bitmap is assigned just above, so the file is written and shared once
                        // the image has loaded.
                        bitmap?.apply {
                            mImgFile.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 80, it) }
                            params.putString(
                                "imageLocalUrl",
                                mImgFile.absolutePath  //本地的图片的路径
                            )

                            // 5：纯图片分享
                            params.putInt("req_type", 5)
                            mTencentApi.shareToQQ(
                                this@PosDownSuccessWebActivity, params, TencentShareUIListener()
                            )
                        }
                    },
                    onError = {
                        Logger.e("报错了")
                        // Ahh... something went wrong.
                    },
                ).build())
        }

        mViewBinding.tvDialogShareDownMoreType.setClick {
            // Condition is 0 only when the poster membership has expired and mIsPay is 0; for
            // example, expired with mIsPay 0 gives 0, while any nonzero mIsPay forces 1. The `!!`
            // requires user info to be loaded already.
            var condition=if(isMembershipExpired(mDataManage.userInfoData.value!!.mVipPoster.toString()))  0 else 1
            if(mIsPay!=0)  condition=1
            XPopup.Builder(mContext).asCustom(PosDownChooseDialog(mContext,ids?:"",condition){
                // The dialog returns "type,extension", for example "1,png", which gives
                // picInfo[0]="1" and picInfo[1]="png".
                val picInfo = it.split(",").toList()  //picinfo[0]  :代表类型     picinfo[1]  代表扩展名
                // Type 2 with condition 0 starts the purchase flow; type 2 with condition 1 does
                // nothing, and every other type downloads straight away.
                if(picInfo[0].toInt()==2){
                    if(condition==0){

                        //刷新用户信息，随后弹出购买选项
                        mPayFrom=WherePay.FROM_POS_DOWN_PAGE
                        mViewModel.refreshUserInfo()
                    }

                }else{

                    //下载高清图片
                    WaitDialog.show("下载中，请稍候...")
                    downPos(picInfo[0].toInt(),picInfo[1])

                }
            }).show()

        }
    }

    override fun initData() {
    }

    /**
     * Stores the requested type and extension for the runnable, then posts it with no delay so the
     * first poll runs at once.
     */
    fun downPos(downType:Int,picSuffix:String){
        posDownType=downType
        picType=picSuffix
        handler.postDelayed(runnable,0)
    }

    override fun startObserver() {
        mViewModel.apply {
            // Fires after a single purchase succeeds; the poster now counts as paid, so the icon
            // is removed and a type 0 "jpg" download starts.
            mRemovePosAdToBook.observe(this@PosDownSuccessWebActivity) {
                // 单独购买成功后请求下载最新的海报
                mIsPay=1
                //移除 标签
                if (mRemoveWaterView.parent != null) {
                    // 将子视图移除父容器
                    val parent = mRemoveWaterView.parent as ViewGroup
                    // The icon is removed only if its parent is the title bar, which is the one
                    // place onCreate adds it.
                    if(parent==mViewBinding.tbCommTitle) {
                        mViewBinding.tbCommTitle.removeView(mRemoveWaterView)
                    }
                }
                WaitDialog.show("下载中，请稍候...")
                downPos(0,"jpg")
            }
            mNewUserInfoData.observe(this@PosDownSuccessWebActivity) { bean ->
                //获取一次性的次数
                if(bean.mAdTimes>0){
                XPopup.Builder(mContext)
                    .asCustom(BuyChoiceRemoveAdDialog(mContext,this@PosDownSuccessWebActivity))
                    .show()

                    // apply returns the same object, so putUserInfo saves the updated fields, and
                    // neither block runs when no user info is cached.
                    mDataManage.userInfoData.value?.apply {
                        this.also {
                            it.mVipMv = bean.mVipMv
                            it.mVipPoster = bean.mVipPoster
                            it.mVipInv = bean.mVipInv
                            it.mAdTimes = bean.mAdTimes
                            it.mAccount = bean.mAccount
                            it.mHeadimg = bean.mHeadimg
                        }
                    }?.apply {
                        mDataManage.putUserInfo(this)
                    }


                }else{
                    //跳转会员购买页
                    startActivity(Intent(this@PosDownSuccessWebActivity, InvitationVipCenterActivity::class.java))
                }

            }

            downPosData.observe(this@PosDownSuccessWebActivity) {
                // An empty result is ignored, so the runnable keeps polling every 5 seconds until
                // a URL arrives.
                if(it.length>0){

                    // Stops the polling loop before the image is fetched, so no further downPos
                    // requests are sent.
                    handler.removeCallbacks(runnable)
                    WaitDialog.dismiss()
                    Log.e("移除下载 海报的runnable","移除下载 海报的runnable")

                    WaitDialog.show("正在保存")
                    var imageLoader = Coil.imageLoader(this@PosDownSuccessWebActivity)
                    val request = ImageRequest.Builder(this@PosDownSuccessWebActivity)
                        .allowHardware(false)
                        .data(it)
                        .scale(Scale.FILL)
                        .target(
                            // Called after the image is successfully loaded.
                            onSuccess = { result ->
                                // Do something with the loaded image.
                                var bitmap: Bitmap? = (result as BitmapDrawable).bitmap
                                bitmap?.saveToLocal(mContext, "hunlihu") {
                                    ToastUtils.show("保存成功")
                                    //加载完毕去更新图片
                                    this@PosDownSuccessWebActivity.mViewBinding.wvLoad.loadUrl(it)
                                    WaitDialog.dismiss()
                                }

                            },
                            onError = {
                                WaitDialog.dismiss()
                                ToastUtils.show("保存失败")
                            },
                            onStart = {}

                        ).build()
                    lifecycleScope.launch(Dispatchers.IO) {
                        imageLoader.enqueue(request)
                    }
                }
            }


        }
    }

    override fun initNeedRefreshData() {
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before the icon decision below, so an already-paid poster never shows the
        // remove-watermark icon.
        mIsPay=intent.getIntExtra(EXTRA_POS_PAY,0)

        statusBar {
            color = mContext.getResColor(R.color.common_background_grey)
            fitWindow = true
            light = true
        }
        val webSettings: WebSettings = mViewBinding.wvLoad.getSettings()

        webSettings.setSupportZoom(false) //支持缩放，默认为true。是下面那个的前提。

        webSettings.builtInZoomControls = false //设置内置的缩放控件。若为false，则该WebView不可缩放

        webSettings.displayZoomControls = false //隐藏原生的缩放控件

        webSettings.loadWithOverviewMode = true //设置WebView是否以概览模式加载页面，即按宽度缩小内容以适合屏幕

        webSettings.useWideViewPort = true //设置webview推荐使用的窗口，使html界面自适应屏幕

        // Requires cached user info; the `!!` throws if none has been loaded.
        val userInfo = mDataManage.userInfoData.value!!
        Logger.e("当前是否为纯享版：$mIsPay")
        // Uses the same test as condition 0 in the download dialog: expired poster membership and
        // no payment.
        if(isMembershipExpired(userInfo.mVipPoster.toString())&&mIsPay==0)
        mViewBinding.tbCommTitle.addView(mRemoveWaterView)
        mViewBinding.wvLoad.loadUrl(imgUrl)







        mViewBinding.tbCommTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                onBackPressed()
            }

            override fun onTitleClick(titleBar: View?) {


            }

            override fun onRightClick(titleBar: View?) {
                Logger.e("onRightClick-----")
            }

        });

        mViewBinding.wvLoad.setWebViewClient(object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: com.tencent.smtt.sdk.WebView?,
                request: WebResourceRequest
            ): Boolean {
                Logger.d("从WebView中获取的url跳转")
                // Any URL starting with "tel:" goes to the dialer. Every other link opens in a new
                // WebViewActivity. Returning true keeps this WebView on the poster.
                if (request.url.toString().startsWith("tel:")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString())));
                    } catch (e: ActivityNotFoundException) {
                        Logger.e("当前报错了，信息是:${e.message}")
                    }
                } else {
                    startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            request.url.toString(),
                            "网站访问"
                        )
                    );
                }
                return true
            }

            override fun onPageFinished(view: com.tencent.smtt.sdk.WebView, url: String?) {
                super.onPageFinished(view, url)

                // Runs after every page load, including the reload after a save.
                this@PosDownSuccessWebActivity.mViewBinding.tbCommTitle.setTitle("已保存至相册")
            }

        })
        // Registers the WebView as a lifecycle observer so it follows the activity's lifecycle
        // events.
        lifecycle.addObserver(mViewBinding.wvLoad)  //注册Web生命周期
    }

    override fun restoreData() {
    }


    override fun onRestart() {
        super.onRestart()
        // isPosPaySuccess is set outside this activity after a payment; on return, the paid state
        // is applied just as in the mRemovePosAdToBook observer.
        if (mMyAndroidViewModel.isPosPaySuccess) {
            lifecycleScope.launch {
                // Waits 500 ms after the restart before removing the icon and starting the
                // download.
                delay(500)

                //移除 标签
                if (mRemoveWaterView.parent != null) {
                    // 将子视图移除父容器
                    val parent = mRemoveWaterView.parent as ViewGroup
                    if(parent==mViewBinding.tbCommTitle) {
                        mViewBinding.tbCommTitle.removeView(mRemoveWaterView)
                    }
                }
                //更新状态
                mIsPay=1
                WaitDialog.show("下载中，请稍候...")
                downPos(0,"jpg")
                // Cleared so that a later restart does not start the download again.
                mMyAndroidViewModel.isPosPaySuccess = false

            }
        }
    }
    /**
     * Created without an explicit Looper, so it posts to the Looper of the thread that constructs
     * the activity.
     */
    val handler = Handler();
    /**
     * Polling loop: each run asks the view model for the poster, then reposts itself after 5000
     * ms. It stops when downPosData delivers a non-empty value or the activity is destroyed, and
     * removeCallbacks clears every pending post of this runnable.
     */
    private val runnable = object : Runnable {
        // Each run sends the type and extension most recently set by downPos.
        override fun run() {
            mViewModel.downPos(ids?:"", posDownType,picType)
            // 延迟5秒后再次执行
            handler?.postDelayed(this, 5000)
        }
    }

    override fun onDestroy() {
        // Removes pending posts before teardown so no poll runs after the activity is destroyed.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    override fun doAction(type: Int, msg: String?) {
    }

    /**
     * Receives the choice made in BuyChoiceRemoveAdDialog: "single" buys removal for this poster
     * only, "payappvip" opens the VIP page, and any other value is passed to ChoicePayTypeDialog
     * as the pay type.
     */
    override fun setPayType(msg: String) {
        var oneOrder=ids
        if(oneOrder.isNullOrEmpty()){
            // Reads the same extra again; toString on a null String? gives "null", so oneOrder is
            // never null after this.
            oneOrder=intent.getStringExtra(EXTRA_POS_IDS).toString()
        }
        if(msg=="single"){
            //请求次数
            mViewModel.removePosAdSingle(oneOrder)
        }else if(msg=="payappvip"){// 跳转会员购买页
            startActivity(Intent(this, InvitationVipCenterActivity::class.java))
        }else{
            XPopup.Builder(this)
                .asCustom(ChoicePayTypeDialog(this,this@PosDownSuccessWebActivity.lifecycleScope,oneOrder,msg))
                .show()
        }

    }

    companion object {
        /**
         * Intent keys for the poster URL, the poster id and the paid flag read by this activity.
         */
        const val EXTRA_POS_IMG_URL = "EXTRA_POS_IMG_URL"
        const val EXTRA_POS_IDS = "EXTRA_POS_IDS"
        const val EXTRA_POS_PAY = "EXTRA_POS_PAY"
    }
}

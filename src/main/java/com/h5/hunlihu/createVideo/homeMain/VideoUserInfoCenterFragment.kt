/*
 * Builds the video section's user center screen: a profile header, a column of service rows, and
 * entry points to settings, home, recycle bin, collection, VIP purchase and customer service. When
 * userLoginAction receives a user, it builds the service rows once, loads the avatar and VIP
 * badge, and writes the coupon count into the row whose index is kept in mChunXiangPosition. The
 * share dialog calls back into NewShareDialogClick, which sends a fixed download link to WeChat
 * chat, WeChat timeline, the clipboard, QQ or Qzone. For the two WeChat cases it first downloads
 * an icon as the thumbnail. Each value emitted by the view model's mUrl opens a customer service
 * dialog, which calls back into doAction to send that image to WeChat or save it locally.
 */
package com.h5.hunlihu.createVideo.homeMain

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation

import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.VIPCenter.VideoUserInfoCollectionActivity
import com.h5.hunlihu.createVideo.VIPCenter.VideoUserInfoOrderQueryActivity
import com.h5.hunlihu.createVideo.VIPCenter.VideoUserInfoRecycleBinActivity
import com.h5.hunlihu.createVideo.VIPCenter.VideoUserInfoRemoveAdUseHistoryActivity
import com.h5.hunlihu.createVideo.homeMain.viewModel.VideoUserInfoCenterViewModel
import com.h5.hunlihu.databinding.ItemVideoUserInfoServerBinding
import com.h5.hunlihu.databinding.VideoUserInfoFragmentBinding
import com.h5.hunlihu.dialog.CallCustomerServiceDialog
import com.h5.hunlihu.dialog.ShareBookType02Dialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.setting.SettingMainActivity
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.bmpToByteArrayAndCompress
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toColorSpan
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

/**
 * Acts as the click listener for both the share dialog (NewShareDialogClick) and the customer
 * service dialog (doAction), passing itself to each dialog it opens.
 */
class VideoUserInfoCenterFragment:MyBaseFragment<VideoUserInfoCenterViewModel,VideoUserInfoFragmentBinding>(),ShareBookType02Dialog.ShareBookDialogClick,WebViewClick {
    /**
     * Child index of the coupon row inside llUserInfoServerContainer, recorded when the rows are
     * built and read back in userLoginAction to update the count; stays 0 until addItemToServer
     * has run.
     */
    private var mChunXiangPosition = 0

    /**
     * Resolved from the Koin scope on first use, so the lookup only happens when a QQ or Qzone
     * share is chosen.
     */
    private val mTencentApi:Tencent by lazy { getKoinScope().get() }
    /**
     * Gives the status bar a white background with dark icons and wires only the title bar's right
     * button, which opens settings; the left and title clicks do nothing.
     */
    override fun initView() {
        statusBarOnly {
            color = Color.WHITE
            fitWindow = true
            light = true
        }
        mViewBinding.commTopBar.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(v: View?) {

            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {
                val intent = Intent(mContext,SettingMainActivity::class.java)
                mContext.startActivity(intent)
            }
        })
    }

    /**
     * 设置各个按钮的图标、点击事件等
     */

    //能够添加元素的最大范围，目前限定为2
    private val mServerText = listOf<String>("五星好评","交易查询","视频纯享券","分享好友")
    /**
     * Parallel to mServerText: the icon at each index belongs to the label at the same index, so
     * both lists must keep the same length and order.
     */
    private val mServerDrawable = listOf<Int>(R.drawable.video_user_info_help_ic,R.drawable.video_user_info_order_query_ic,R.drawable.video_user_info_chunxiang_juan_ic,R.drawable.video_user_info_share_ic)
    /**
     * Inflates one row per label into the container, unless the container already holds more than
     * two children, so repeated login callbacks don't add the rows a second time. From an empty
     * container the rows land at indices 0 to 3.
     */
    private fun addItemToServer(){
        if (mViewBinding.llUserInfoServerContainer.childCount <= 2){
            mServerText.forEachIndexed { index, name ->
                val mItemServer = ItemVideoUserInfoServerBinding.inflate(layoutInflater,mViewBinding.llUserInfoServerContainer,false)
                mItemServer.tvItemVideoUserInfoServerName.setText(name)
                if (mItemServer.tvItemVideoUserInfoServerName.text == "视频纯享券"){
                    // Taken before addView, so it equals the index this row is about to get; from
                    // an empty container the coupon row ends up at index 2.
                    mChunXiangPosition = mViewBinding.llUserInfoServerContainer.childCount
                    mItemServer.tvItemVideoUserCount.visiable()
                    // Requires the user info value to be non-null here. With mAdTimes = 3 the text
                    // is "3张", and toColorSpan over its full index range colors both characters
                    // #4FC8D6.
                    val mStringBuilder = "${mDataManage.getUserInfoData().value!!.mAdTimes}张"
                    mItemServer.tvItemVideoUserCount.text = mStringBuilder.toColorSpan(mStringBuilder.indices, Color.parseColor("#4FC8D6"))
                }
                var mLeftDrawable = mContext.getResDrawable(mServerDrawable[index])
                var mRightDrawable = mContext.getResDrawable(R.drawable.comm_arrow_right)
                // Fixed bounds of 20 by 30 pixels for the arrow.
                mRightDrawable?.setBounds(0,0,20,30)
                // The arrow is added to every row except the last one, the share row.
                mItemServer.tvItemVideoUserInfoServerName.setCompoundDrawables(mLeftDrawable,null,if (index != mServerText.size - 1) mRightDrawable else null,null)
                mItemServer.tvItemVideoUserInfoServerName.setClick {
                    // The click handler tells rows apart by the text they show, so renaming a
                    // label in mServerText also changes which branch runs.
                    val mTextView = it as TextView
                    if (mTextView.text == "五星好评"){

                    }
                    if (mTextView.text == "交易查询"){
                        val mIntent = Intent(mContext, VideoUserInfoOrderQueryActivity::class.java)
                        mContext.startActivity(mIntent)
                    }
                    if (mTextView.text == "视频纯享券"){
                        val mIntent = Intent(mContext, VideoUserInfoRemoveAdUseHistoryActivity::class.java)
                        mContext.startActivity(mIntent)
                    }
                    if (mTextView.text == "分享好友"){
                        // Passes this fragment as the dialog's callback, so the user's choice
                        // comes back through NewShareDialogClick.
                        XPopup.Builder(mContext).asCustom(ShareBookType02Dialog(mContext,this)).show()
                    }
                }
                // Hides the divider under the last row only.
                mItemServer.viewItemUserInfo.visibility = if (index == mServerText.size - 1) View.GONE else View.VISIBLE
                mViewBinding.llUserInfoServerContainer.addView(mItemServer.root)
            }
        }
    }

    /**
     * 重写父类中的用户登录部分的逻辑，父类中回调得到了用户
     */
    override fun userLoginAction(user: UserInfo) {
        // The parent's handling runs first; after that the rows are built and the user's fields
        // are shown.
        super.userLoginAction(user)
        // Runs on every login callback; the childCount guard inside keeps it from adding rows more
        // than once.
        addItemToServer()
        //先加载显示头像logo
        if (user.mHeadimg.isNullOrBlank()){
            mViewBinding.ivVideoUserInfoPhoto.load(R.mipmap.ic_launcher){
                transformations(CircleCropTransformation())
            }
        }else{
            mViewBinding.ivVideoUserInfoPhoto.load(user.mHeadimg){
                transformations(CircleCropTransformation())
                // Decodes the avatar at 77dp converted to pixels instead of the image's full size.
                size(getDp(77f).toInt())
            }
        }
        //没有任何VIP权限时显示普通标签
        if (user.mVipInv.isNullOrEmpty() && user.mVipMv.isNullOrEmpty() && user.mVipPoster.isNullOrEmpty()){
            // The normal badge is loaded only when all three VIP fields are null or empty;
            // otherwise nothing here changes the badge.
            mViewBinding.shapeTextView2.load(R.drawable.new_user_info_normal)
        }
        //接下来是设置各个参数
        mViewBinding.tvVideoUserInfoName.text = if (user.mAccount.isEmpty()) user.mNickname else user.mAccount
        // Built again on every login so the count stays current even when addItemToServer skipped
        // building the rows.
        val mStringBuilder = "${mDataManage.getUserInfoData().value?.mAdTimes}张"
        try {
            // Finds the coupon row by its recorded index and expects the third child of the row's
            // root to be the count TextView. If either index or either cast fails, the exception
            // is caught and only logged, and the count is left as it was.
            val mViewGroup = mViewBinding.llUserInfoServerContainer[mChunXiangPosition] as ViewGroup
            val mTextView = mViewGroup[2] as TextView
            mTextView.text = mStringBuilder.toColorSpan(mStringBuilder.indices, Color.parseColor("#4FC8D6"))
        } catch (e: Exception) {
            Logger.e("添加元素出错")
        }
    }

    /**
     * Asks the view model to fetch the user info again each time this screen sets up its data.
     */
    override fun initData() {
        //在当前界面，主动获取一次人员信息，确保真的是更新到了最新的数据
        mViewModel.refreshUserInfo()
    }
    override fun initOnClick() {
        mViewBinding.imageView17.setClick {
            //返回到Home
            val intent = Intent(mContext, HomeMainActivity::class.java).apply {
                // With CLEAR_TOP, an existing HomeMainActivity in the task is brought forward and
                // the activities above it are closed; the extra travels with the intent.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("NEED_TO_HOME",true)
            }
            mContext.startActivity(intent)
        }
        mViewBinding.tvVideoUserInfoRecycleCenter.setClick {
            val mIntent = Intent(mContext, VideoUserInfoRecycleBinActivity::class.java)
            mContext.startActivity(mIntent)
        }
        mViewBinding.tvVideoUserInfoCollectionCenter.setClick {
            val mIntent = Intent(mContext, VideoUserInfoCollectionActivity::class.java)
            mContext.startActivity(mIntent)
        }
        mViewBinding.tvVideoUserInfoVipCenter.setClick {
            // Set before the VIP center is started, so the purchase is tagged as coming from the
            // video VIP center.
            mPayFrom = WherePay.FROM_VIP_CENTER_VIDEO
            //VIP购买入口
            val mIntent = Intent(mContext, InvitationVipCenterActivity::class.java)
            mContext.startActivity(mIntent)
        }
        mViewBinding.tvVideoUserInfoCustomerCenter.setClick {
            //点击跳转到客服中心
            PreLoginChoiceJump.ChoiceShowCustomer(mContext,this)
        }
    }

    override fun restoreData() {

    }

    override fun startObserver() {
        super.startObserver()
        // Observed with the fragment as the lifecycle owner. Each new URL opens a customer service
        // dialog that takes this fragment as its WebViewClick, which routes the user's choice to
        // doAction.
        mViewModel.mUrl.observe(this){
            XPopup.Builder(mContext).asCustom(CallCustomerServiceDialog(mContext,this,it)).show()
        }
    }

    /**
     * Type codes: 1 sends to a WeChat chat, 2 posts to the WeChat timeline, 3 copies the link, 4
     * shares to QQ and 5 shares to Qzone. Any other value does nothing.
     */
    override fun NewShareDialogClick(type: Int) {
        when(type){
            1 -> {
                //微信分享给朋友
                //加载app的分享链接为网页类型
                val mWebUrlObject = WXWebpageObject().apply {
                    webpageUrl = "https://share.example/app/download/inv.html"
                }
                //Message里面填写标题、描述、缩略图等信息
                val mMessage = WXMediaMessage(mWebUrlObject).apply {
                    title = "示例APP下载"
                    description = "我发现一个免费制作电子请柬和电子相册视频的软件，分享给你"
                }
                val imageLoader = Coil.imageLoader(mContext)
                try {
                    lifecycleScope.launch {
                        // allowHardware(false) makes Coil return a software bitmap, whose pixels
                        // can be read for compression; the BitmapDrawable cast in onSuccess
                        // depends on this.
                        val request = ImageRequest.Builder(mContext)
                            .data("https://img.example/share/app_icon.jpg")
                            .allowHardware(false)
                            .target(object : Target {
                                override fun onStart(placeholder: Drawable?) {}

                                override fun onSuccess(result: Drawable) {
                                    val mBitmap = (result as BitmapDrawable).bitmap
                                    Logger.d("当前我下载的图片大小为:${mBitmap.allocationByteCount}")
                                    // The request is sent from inside onSuccess, so it goes out
                                    // only after the thumbnail is ready. onError is empty, so if
                                    // the icon fails to load nothing is shared.
                                    mMessage.thumbData = mBitmap.bmpToByteArrayAndCompress(false)
                                    val req = SendMessageToWX.Req().apply {
                                        message = mMessage
                                        scene = SendMessageToWX.Req.WXSceneSession  //发送给朋友的标识
                                    }
                                    mWechatApi.sendReq(req)
                                }

                                override fun onError(error: Drawable?) {}
                            }).build()
                        imageLoader.enqueue(request)
                    }
                }catch (e:Exception){
                    Logger.e("当前报错了，信息是:${e.message}")
                }

            }
            // Same message as case 1, but sent to the timeline scene, passes true to the
            // compression helper, and runs the request through execute inside the coroutine
            // instead of enqueue.
            2 -> {
                //微信分享到朋友圈
                //加载app的分享链接为网页类型
                val mWebUrlObject = WXWebpageObject().apply {
                    webpageUrl = "https://share.example/app/download/inv.html"
                }
                //Message里面填写标题、描述、缩略图等信息
                val mMessage = WXMediaMessage(mWebUrlObject).apply {
                    title = "示例APP下载"
                    description = "我发现一个免费制作电子请柬和电子相册视频的软件，分享给你"
                }
                val imageLoader = Coil.imageLoader(mContext)
                try {
                    val request = ImageRequest.Builder(mContext)
                        .data("https://img.example/share/app_icon.jpg")
                        .allowHardware(false)
                        .target(object : Target {
                            override fun onStart(placeholder: Drawable?) {}

                            override fun onSuccess(result: Drawable) {
                                val mBitmap = (result as BitmapDrawable).bitmap
                                Logger.d("当前我下载的图片大小为:${mBitmap.allocationByteCount}")
                                mMessage.thumbData = mBitmap.bmpToByteArrayAndCompress(true)
                                val req = SendMessageToWX.Req().apply {
                                    message = mMessage
                                    scene = SendMessageToWX.Req.WXSceneTimeline  //发送到朋友圈的标识
                                }
                                mWechatApi.sendReq(req)
                            }

                            override fun onError(error: Drawable?) {}
                        }).build()
                    lifecycleScope.launch { imageLoader.execute(request) }
                }catch (e:Exception){
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }
            3 -> {
                // Copies the same download link that the WeChat and QQ shares carry.
                mContext.copyToClipboard("https://share.example/app/download/inv.html")
                ToastUtils.show("复制分享链接成功")
            }
            4 -> {
                //分享给QQ自己
                val mBundle = Bundle().apply {
                    // Both the QQ and Qzone bundles use request type 1 with the same title,
                    // summary and target link.
                    putInt("req_type",1)
                    putString("title","示例APP下载")
                    putString("summary","我发现一个免费制作电子请柬和电子相册视频的软件，分享给你")
                    putString("targetUrl","https://share.example/app/download/inv.html")
                    putString("imageUrl","https://img.example/share/app_icon.jpg")
                }
                // The cast requires the fragment's context to be an AppCompatActivity.
                mTencentApi.shareToQQ(mContext as AppCompatActivity,mBundle,TencentShareUIListener())
            }
            5 -> {
                //分享给QQ空间
                val mBundle = Bundle().apply {
                    putInt("req_type",1)
                    putString("title","示例APP下载")
                    putString("summary","我发现一个免费制作电子请柬和电子相册视频的软件，分享给你")
                    putString("targetUrl","https://share.example/app/download/inv.html")
                    // Unlike the QQ bundle, Qzone takes the image as a list of URLs, here with a
                    // single entry.
                    putStringArrayList("imageUrl", arrayListOf("https://img.example/share/app_icon.jpg"))
                }
                mTencentApi.shareToQzone(mContext as AppCompatActivity,mBundle,TencentShareUIListener())
            }
        }
    }

    /**
     * msg is the image address the customer service dialog was opened with. The image is loaded as
     * a software bitmap and, depending on type, sent to WeChat or saved to the device. Other types
     * are ignored.
     */
    override fun doAction(type: Int, msg: String?) {
        when(type){
            CallCustomerServiceDialog.SHARE_WECHAT -> {
                //分享给微信好友
                val imageLoader = Coil.imageLoader(mContext)
                val weChatMsg = WXMediaMessage()
                val request =
                    ImageRequest.Builder(mContext)
                        .data(msg)
                        .allowHardware(false)
                        .target(object : Target {
                            override fun onStart(placeholder: Drawable?) {}
                            override fun onSuccess(result: Drawable) {
                                val mBitmap = (result as BitmapDrawable).bitmap
                                // The full image bytes are sent as an image message with no
                                // separate thumbnail set.
                                val imgObj: WXImageObject = WXImageObject(mBitmap.bmpToByteArray())
                                weChatMsg.mediaObject = imgObj
                                val req = SendMessageToWX.Req().apply {
                                    message = weChatMsg
                                    scene = SendMessageToWX.Req.WXSceneSession
                                }
                                mWechatApi.sendReq(req)
                            }
                            override fun onError(error: Drawable?) {}
                        }).build()
                // launchWhenResumed delays the enqueue until the fragment is resumed, so no load
                // starts while it is paused.
                lifecycleScope.launchWhenResumed {
                    imageLoader.enqueue(request)
                }
            }
            CallCustomerServiceDialog.SAVE_LOCAL -> {
                //保存到本地
                val imageLoader = Coil.imageLoader(mContext)
                val request =
                    ImageRequest.Builder(mContext)
                        .data(msg)
                        .allowHardware(false)
                        .target(object : Target {
                            override fun onStart(placeholder: Drawable?) {}
                            override fun onSuccess(result: Drawable) {
                                val mBitmap = (result as BitmapDrawable).bitmap
                                // Saves under the name "exampleapp" and shows the success toast
                                // only from the helper's callback; a failed load reaches the empty
                                // onError and shows nothing.
                                mBitmap.saveToLocal(mContext,"exampleapp"){
                                    ToastUtils.show("保存成功")
                                }
                            }

                            override fun onError(error: Drawable?) {}
                        }).build()
                lifecycleScope.launchWhenResumed {
                    imageLoader.enqueue(request)
                }
            }
        }
    }
}

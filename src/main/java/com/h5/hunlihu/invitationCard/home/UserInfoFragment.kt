/*
 * Builds the "my account" tab: it shows the logged-in user's avatar, account name and membership
 * badges, and opens the account-related screens. Login data reaches the fragment through
 * userLoginAction, which caches the user in tmpUser. The membership-detail overlay and its click
 * handlers read that cached user later. initData, and onHiddenChanged whenever the tab becomes
 * visible again, ask UserInfoViewModel to refresh the user. Sharing happens in two places:
 * doAction handles web-page callbacks (share an image to WeChat or save it), and
 * NewShareDialogClick handles the share dialog's targets (WeChat, link copy, QQ, Qzone).
 */
package com.h5.hunlihu.invitationCard.home

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.toSpanned
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation

import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.IBaseNotificationNew
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.calendar.MyCalendarActivity
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.databinding.HomeUserInfoFragmentBinding
import com.h5.hunlihu.dialog.SeePrivilegedPhotoDialog
import com.h5.hunlihu.dialog.ShareBookType02Dialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMainViewModel
import com.h5.hunlihu.invitationCard.home.viewModel.UserInfoViewModel
import com.h5.hunlihu.invitationCard.setting.SettingMainActivity
import com.h5.hunlihu.invitationCard.userInfo.CouponCenterActivity
import com.h5.hunlihu.invitationCard.userInfo.FootprintRecordActivity
import com.h5.hunlihu.invitationCard.userInfo.UserInfoMyCollectionActivity
import com.h5.hunlihu.invitationCard.userInfo.UserInfoOrderQueryActivity
import com.h5.hunlihu.invitationCard.userInfo.UserInfoRecycleBinActivity
import com.h5.hunlihu.invitationCard.userInfo.WeddingCwActivity
import com.h5.hunlihu.isMembershipExpired
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.startAppReview
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Hosted by one of several home activities. As a WebViewClick it receives doAction callbacks, as
 * an IBaseNotificationNew it receives login and logout and refresh events, and as a
 * ShareBookDialogClick it receives the chosen share target.
 */
class UserInfoFragment : MyBaseFragment<UserInfoViewModel, HomeUserInfoFragmentBinding>(),
    WebViewClick, IBaseNotificationNew, ShareBookType02Dialog.ShareBookDialogClick {

    /**
     * Set only in userLoginAction. The membership click handlers and showVipAlWithStatus
     * dereference it, so they depend on a login event having arrived first.
     */
    private lateinit var tmpUser: UserInfo
    /**
     * Scoped to the host activity through activityViewModels, so it is the same instance that
     * sibling fragments of that activity get.
     */
    private val mActivityViewModel by activityViewModels<HomeMainViewModel>()

    /**
     * Injected lazily by Koin and used only for the QQ and Qzone share cases in
     * NewShareDialogClick.
     */
    private val mTencentApi: Tencent by inject()

    override fun initView() {
        // Adds top padding equal to the status bar height, so the title bar is not drawn under it.
        mViewBinding.titleBar.addStatusBarTopPadding()
    }

    override fun initData() {

        // Goes through the same path as an external refresh notification. This override of
        // refreshData ignores its arguments and always asks the view model to reload the user.
        refreshData(0)
    }

    override fun onResume() {
        super.onResume()

        // With no logged-in user data, the host activity switches back to the home tab. This only
        // happens when the fragment is hosted by HomeMainActivity.
        if (mDataManage.userInfoData.value == null) {
            ( mContext as?  HomeMainActivity)?.replaceToHome()
        }

    }

    /**
     * Wires every entry row of the page. Most rows just start an activity or an in-app web page,
     * and the VIP rows toggle the showVipAl overlay inside this fragment.
     */
    override fun initOnClick() {
        //...................商家招募
        mViewBinding.sjShapeConstraintLayout.setClick {
            // Opens the page in the app's own WebViewActivity, with the given title, rather than
            // in an external browser.
            mContext.startActivity(
                WebViewActivity.newInstance(
                    mContext,
                    "https://sa.wedding-invite.example/spage/src/Merchant",
                    "商家招募"
                )
            )
        }

        //....................记录浏览足迹
        mViewBinding.lsll.setClick {
            mContext.startActivity(
                Intent(mContext, FootprintRecordActivity::class.java)
            )
        }

        mViewBinding.hlwa.setClick {
            mContext.startActivity(
                Intent(mContext, WeddingCwActivity::class.java)
            )
        }

        //..........收藏
        mViewBinding.wdsc.setClick {
            mContext.startActivity(
                Intent(mContext, UserInfoMyCollectionActivity::class.java)
            )
        }

//.............回收站
        mViewBinding.hsz.setClick {
            mContext.startActivity(
                Intent(mContext, UserInfoRecycleBinActivity::class.java)
            )
        }

        //.............相机扫码
        mViewBinding.sys.setClick {
            // MyApplication.mNeedShowCanmerPsAlert is process-wide state. Until the dialog's block
            // has cleared it, each tap first shows the camera-use explanation. After that, taps
            // call startScan directly.
            if (MyApplication.mNeedShowCanmerPsAlert) {


                // Casts the context to AppCompatActivity, so this branch requires the fragment to
                // be attached to an AppCompatActivity host.
                XPopup.Builder(this.context as AppCompatActivity)
                    .asCustom(
                        VideoEnsureTipsDialog(
                            this.context as AppCompatActivity,
                            "相机权限使用说明",
                            SpannableStringBuilder()
                                .also {
                                    it.append("用于扫描登录婚礼乎网站场景\n")
                                }
                                .toSpanned(),
                            "不同意",
                            "同意",
                            false,
                            block = {

                                MyApplication.mNeedShowCanmerPsAlert = false

                                startScan()
                            }
                        )
                    )
                    .show()

            } else {
                startScan()
            }
        }

        //.................联系客服
        mViewBinding.zxkf.setClick {
            // The same customer-service entry is also wired to ivUserInfoKf below. Both pass this
            // fragment along with the context.
            PreLoginChoiceJump.ChoiceShowCustomer(mContext, this)
        }

        //......................黄历日历
        mViewBinding.hdjr.setClick {
            mContext.startActivity(
                Intent(mContext, MyCalendarActivity::class.java)
            )
        }

        //.....................复制最新的web站地址
        mViewBinding.tvUserInfoHunlihuWebSite.setClick {
            mContext.copyToClipboard("www.wedding-invite.example")
            // The toast is shown right after the copy call, without checking any result.
            ToastUtils.show("复制网址到剪贴板成功")
        }

        //........................五星好评逻辑
        mViewBinding.flUserInfoFiveStart.setClick {
            // startAppReview reports whether a store screen could be opened. A false result only
            // produces a toast.
            if (!mContext.startAppReview()) {
                ToastUtils.show("无法打开应用商店")
            }
        }

        // Only the right title-bar action does something: it opens settings. Left and title clicks
        // are deliberately empty overrides.
        mViewBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
                mContext.startActivity(
                    Intent(mContext, SettingMainActivity::class.java)
                )
            }
        })

        mViewBinding.flHomeUserInfoCheckOrder.setClick {
            mContext.startActivity(
                Intent(mContext, UserInfoOrderQueryActivity::class.java)
            )
        }

        mViewBinding.flUserInfoHelp.setClick {
            mContext.startActivity(
                WebViewActivity.newInstance(
                    mContext,
                    "https://s.wedding-invite.example/minicode/question_2?inApp=1",
                    "帮助中心"
                )
            )
        }

        mViewBinding.flHomeUserInfoRemoveAdCount.setClick {
            mContext.startActivity(
                Intent(mContext, CouponCenterActivity::class.java)
            )
        }

        mViewBinding.ivUserInfoBuyVip.setClick {
            // Records the entry point in mPayFrom before the VIP centre opens. qktTx below opens
            // the same activity without setting it.
            mPayFrom = WherePay.FROM_VIP_CENTER_INVITATION
            mContext.startActivity(
                Intent(mContext, InvitationVipCenterActivity::class.java)
            )
        }

        mViewBinding.flHomeUserInfoFeedback.setClick {
            mContext.startActivity(
                WebViewActivity.newInstance(
                    mContext,
                    "https://sa.wedding-invite.example/spage/src/Opinion?token=${mDataManage.userInfoData.value!!.mToken}&from=app",
                    "意见反馈"
                )
            )
        }

        mViewBinding.ivUserInfoKf.setClick {
            PreLoginChoiceJump.ChoiceShowCustomer(mContext, this)
        }

        mViewBinding.close.setClick {
            // Hides the overlay without changing any of its contents. The next showVipAlWithStatus
            // call restyles every panel anyway.
            mViewBinding.showVipAl.visibility = View.GONE
        }
        mViewBinding.ivUserInfoType.setClick {
            // The plain badge is visible only when userLoginAction found no membership fields, so
            // both panels are shown as not active.
            showVipAlWithStatus(false, false)
        }

        mViewBinding.invVipType.setClick {
            // A membership counts as active when isMembershipExpired says its stored value is not
            // expired. Both VIP labels compute the same pair, so either one opens the identical
            // overlay.
            val isInvVip = !isMembershipExpired(tmpUser.mVipInv.toString())
            val isPosVip = !isMembershipExpired(tmpUser.mVipPoster.toString())

            showVipAlWithStatus(isInvVip, isPosVip)
        }
        mViewBinding.posVipType.setClick {
            val isInvVip = !isMembershipExpired(tmpUser.mVipInv.toString())
            val isPosVip = !isMembershipExpired(tmpUser.mVipPoster.toString())

            showVipAlWithStatus(isInvVip, isPosVip)
        }
        // 只消费点击，不做处理
        mViewBinding.showVipAl.setClick {
        }
        mViewBinding.qktTx.setClick {
            // Closes the overlay first, so it is not still showing when the user returns from the
            // VIP centre.
            mViewBinding.showVipAl.visibility = View.GONE
            mContext.startActivity(
                Intent(mContext, InvitationVipCenterActivity::class.java)
            )
        }
        mViewBinding.qktPosTx.setClick {
            // This is the only difference from qktTx: it sets the process-wide
            // toPosVipCenterActivity flag before opening the same VIP-centre activity.
            MyApplication.toPosVipCenterActivity = true
            mViewBinding.showVipAl.visibility = View.GONE
            mContext.startActivity(
                Intent(mContext, InvitationVipCenterActivity::class.java)
            )
        }

        //......................查看特权图片
        mViewBinding.ivUserInfoPrivilege.setClick {
            // Shows the privilege picture as an XPopup custom dialog. The ivUserInfoPrivilege view
            // is hidden for users whose t_p is "0".
            XPopup.Builder(mContext)
                .asCustom(
                    SeePrivilegedPhotoDialog(mContext)
                )
                .show()
        }

    }

    override fun startObserver() {
        super.startObserver()

        // Observed with the fragment as lifecycle owner. Each value emitted by mSeeUrl becomes a
        // show id appended to a relative preview path and opens in WebViewActivity.
        mViewModel.mSeeUrl.observe(this) {
            mContext.startActivity(
                WebViewActivity.newInstance(
                    mContext,
                    "watch/watchshow.jsp?show_id_s=$it",
                    "预览"
                )
            )
        }
    }

    /**
     * Intentionally empty. The page is rebuilt from the login callback instead.
     */
    override fun restoreData() {
    }

    /**
     * Applies a user to the page in four steps: cache it for the overlay, toggle the privilege
     * entry, load the avatar, and pick the membership display. The account text is set last.
     */
    @SuppressLint("SetTextI18n")
    override fun userLoginAction(user: UserInfo) {
        Logger.e("更新了用户的数据")
        // Must run before any membership click, because those handlers read tmpUser.
        tmpUser = user

        // Only the exact string "0" hides the privilege entry. Any other value, including null,
        // shows it.
        if (user.t_p == "0") {
            mViewBinding.ivUserInfoPrivilege.gone()
        } else {
            mViewBinding.ivUserInfoPrivilege.visiable()
        }

        if (!user.mHeadimg.isNullOrBlank()) {
            // The remote avatar is circle-cropped and requested at a size of 60 dp converted to
            // pixels. A null or blank URL falls back to the launcher icon instead.
            mViewBinding.ivUserInfoHead.load(user.mHeadimg) {
                transformations(CircleCropTransformation())
                this.size(getDp(60f).toInt())
            }
        } else {
            mViewBinding.ivUserInfoHead.load(R.mipmap.ic_launcher) {
                transformations(CircleCropTransformation())
            }
        }

        // 检查会员身份
        if (user.mVipInv.isNullOrEmpty() && user.mVipMv.isNullOrEmpty() && user.mVipPoster.isNullOrEmpty()) {
            // Reached only when the invitation, MV and poster membership fields are all null or
            // empty. Here the plain badge and its caption show, while the two membership labels
            // become INVISIBLE, so they still keep their layout space.
            mViewBinding.ivUserInfoType.load(R.drawable.new_user_info_normal)
            mViewBinding.apply {
                ivUserInfoType.visibility = View.VISIBLE
                root.findViewById<View>(R.id.tv_user_info_type_word).visibility = View.VISIBLE
                posVipType.visibility = View.INVISIBLE
                invVipType.visibility = View.INVISIBLE
            }
        } else {
            // At least one membership field is set. Both labels are shown even when only one kind
            // was ever bought; expiry only changes their colour.
            mViewBinding.apply {
                ivUserInfoType.visibility = View.INVISIBLE
                root.findViewById<View>(R.id.tv_user_info_type_word).visibility = View.INVISIBLE
                posVipType.visibility = View.VISIBLE
                invVipType.visibility = View.VISIBLE
            }

            // The text colour and the compound-drawable tint are set together, so the label and
            // its icon always match. The expired colour is shared by both labels. Note that mVipMv
            // takes part in the check above but gets no label of its own.
            if (isMembershipExpired(user.mVipInv.toString())) {
                val  color=Color.parseColor("#BDBCBC")
                mViewBinding.invVipType.setTextColor(color)
                val colorStateList = ColorStateList.valueOf(color)
                TextViewCompat.setCompoundDrawableTintList(mViewBinding.invVipType, colorStateList)

            } else {
                val color= Color.parseColor("#FD4365")
                mViewBinding.invVipType.setTextColor(color)
                val colorStateList = ColorStateList.valueOf(color)
                TextViewCompat.setCompoundDrawableTintList(mViewBinding.invVipType, colorStateList)
            }

            if (isMembershipExpired(user.mVipPoster.toString())) {
                val  color=Color.parseColor("#BDBCBC")
                mViewBinding.posVipType.setTextColor(color)
                val colorStateList = ColorStateList.valueOf(color)
                TextViewCompat.setCompoundDrawableTintList(mViewBinding.posVipType, colorStateList)

            } else {
                // An active poster membership uses its own colour, different from the invitation
                // one. An expired poster membership uses the same expired colour as the invitation
                // label.
                val color= Color.parseColor("#6768D1")
                mViewBinding.posVipType.setTextColor(color)
                val colorStateList = ColorStateList.valueOf(color)
                TextViewCompat.setCompoundDrawableTintList(mViewBinding.posVipType, colorStateList)
            }
        }


        // Falls back to the nickname when the account is null or empty. For example, account ""
        // with nickname "A" shows "A".
        mViewBinding.tvUserInfoAccountNumber.text =
            if (user.mAccount.isNullOrEmpty()) user.mNickname else user.mAccount
    }

    /**
     * Resets only the avatar and the account text. The membership views, the privilege entry and
     * tmpUser keep whatever the last login set.
     */
    override fun userLoginOut() {

        Logger.e("UserInfo删除了用户数据")
        // 显示圆形图片
        mViewBinding.ivUserInfoHead.load(R.drawable.home_activity_breath_day_ic) {
            transformations(CircleCropTransformation())
        }
        mViewBinding.tvUserInfoAccountNumber.text = "未登录"
    }

    /**
     * Web-page callback. msg carries an image URL. Type 1 shares it to a WeChat chat and type 2
     * saves it to the device; any other type is ignored.
     */
    override fun doAction(type: Int, msg: String?) {
        when (type) {
            1 -> {

                // Uses the app-wide Coil loader, so the image may come from its cache.
                val imageLoader = Coil.imageLoader(mContext)
                var bitmap: Bitmap? = null
                var thumbBmp: Bitmap? = null
                val wxMessage = WXMediaMessage()
                val imageRequest = ImageRequest.Builder(mContext)
                    .allowHardware(false) //关闭硬件缓存，因为硬件缓存的bitmap不允许修改
                    .data(msg)
                    .target(
                        onSuccess = { result ->
                            bitmap = (result as BitmapDrawable).bitmap
                            // 在这里处理请求成功的逻辑
                            thumbBmp = Bitmap.createScaledBitmap(bitmap!!, 69, 69, true);
                            val webpage = WXWebpageObject();

                            webpage.webpageUrl = "https://m.wedding-invite.example";

                            wxMessage.mediaObject = webpage

                            wxMessage.title = "婚礼乎邀请函";

                            val output = ByteArrayOutputStream()
                            thumbBmp!!.compress(Bitmap.CompressFormat.PNG, 100, output)
                            wxMessage.thumbData = output.toByteArray()


                            // 构建分享内容
                            SendMessageToWX.Req().apply {
                                transaction = System.currentTimeMillis().toString() ///transaction字段用于唯一标识一个请求
                                message = wxMessage
                                // WXSceneSession sends to a single chat, not to the timeline.
                                scene = SendMessageToWX.Req.WXSceneSession
                            }.run {
                                // The WeChat API object is fetched from Koin at send time rather
                                // than held in a field.
                                get<IWXAPI>().sendReq(this)
                            }

                        }, onError = {
                            // 在这里处理请求失败的逻辑
                            ToastUtils.show(mContext.getString(R.string.no_wx))
                        }
                    )
                    .build()
                // execute suspends inside lifecycleScope, so the request is cancelled if the
                // fragment's lifecycle is destroyed before it finishes. In that case neither
                // callback runs.
                lifecycleScope.launch {
                    imageLoader.execute(imageRequest)
                }
            }

            2 -> {
                val imageLoader = Coil.imageLoader(mContext)

                val imageRequest = ImageRequest.Builder(mContext)
                    .allowHardware(false) //关闭硬件缓存，因为硬件缓存的bitmap不允许修改
                    .data(msg)
                    .target(object : Target {
                        override fun onSuccess(result: Drawable) {
                            // 在这里处理请求成功的逻辑
                            val bitmap = (result as BitmapDrawable).bitmap
                            // The full-size bitmap is saved, not a thumbnail. The completion block
                            // is empty, so the user gets no confirmation from here.
                            bitmap.saveToLocal(
                                mContext,
                                "hunlihu", block = {
                                }
                            )
                        }

                        // Failures are silent in this case, unlike type 1, which shows a toast.
                        override fun onError(error: Drawable?) {
                            // 在这里处理请求失败的逻辑
                        }

                        override fun onStart(placeholder: Drawable?) {
                            // 在这里处理请求开始的逻辑（可选）
                        }
                    })
                    .build()
                lifecycleScope.launch {
                    imageLoader.execute(imageRequest)
                }

            }
        }
    }

    /**
     * Both parameters are ignored. Every refresh simply asks UserInfoViewModel to reload the user.
     */
    override fun refreshData(type: Int, msg: String?) {

        mViewModel.refreshUserInfo()
    }

    /**
     * Runs when the tab is switched in with show or hide instead of being recreated, so the user
     * data is refreshed each time the tab reappears.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            Logger.e("刷新用户的数据了")
            initData()
        }
    }

    /**
     * Handles the share dialog's choice. All five cases share the same download page. Types 1 and
     * 2 build a WeChat web-page message whose thumbnail comes from a remote image; 3 copies the
     * link; 4 shares to QQ and 5 to Qzone through mTencentApi.
     */
    override fun NewShareDialogClick(type: Int) {
        when (type) {
            1 -> {
                val webpage =
                    WXWebpageObject().also { it.webpageUrl = "https://sa.wedding-invite.example/app/download/inv.html" }
                // The message is created before the image loads. The load callback fills in
                // thumbData and then sends, so nothing is sent if the image never loads.
                val msg = WXMediaMessage(webpage).also {
                    it.title = "婚礼乎APP下载"
                    it.description = "我发现一个免费制作电子请柬和电子相册视频的软件，分享给你"
                }

                val imageLoader = Coil.imageLoader(mContext)
                var bitmap: Bitmap? = null
                try {
                    lifecycleScope.launch {
                        // enqueue starts the request and returns without waiting. The send happens
                        // later, in the success callback.
                        imageLoader.enqueue(
                            ImageRequest.Builder(mContext)
                                .allowHardware(false)
                                .data("https://img.alicdn.com/imgextra/i2/2210508254720/O1CN018XbG791kjoF0GqOkX_!!2210508254720.jpg")
                                .target(
                                    onSuccess = { result ->
                                        bitmap = (result as BitmapDrawable).bitmap
                                        val thumbBmp = Bitmap.createScaledBitmap(bitmap!!, 69, 69, true);
                                        val output = ByteArrayOutputStream()
                                        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, output)
                                        msg.thumbData = output.toByteArray()
                                        SendMessageToWX.Req().apply {
                                            transaction = System.currentTimeMillis().toString()
                                            message = msg
                                            // WXSceneTimeline posts to the user's moments; type 2
                                            // below sends to a chat instead.
                                            scene = SendMessageToWX.Req.WXSceneTimeline
                                        }.run {
                                            get<IWXAPI>().sendReq(this)
                                        }
                                    }
                                ).build()
                        )
                    }
                } catch (e: Exception) {
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }

            2 -> {
                val webpage =
                    WXWebpageObject().also { it.webpageUrl = "https://sa.wedding-invite.example/app/download/inv.html" }
                val msg = WXMediaMessage(webpage).also {
                    it.title = "婚礼乎APP下载"
                    it.description = "我发现一个免费制作电子请柬和电子相册视频的软件，分享给你"
                }

                val imageLoader = Coil.imageLoader(mContext)
                var bitmap: Bitmap? = null
                try {
                    val imageRequest = ImageRequest.Builder(mContext)
                        .data("https://img.alicdn.com/imgextra/i2/2210508254720/O1CN018XbG791kjoF0GqOkX_!!2210508254720.jpg")
                        .allowHardware(false)
                        .target(
                            onSuccess = { result ->
                                bitmap = (result as BitmapDrawable).bitmap
                                val output = ByteArrayOutputStream()
                                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, output)
                                msg.thumbData = output.toByteArray()
                                SendMessageToWX.Req().apply {
                                    transaction = System.currentTimeMillis().toString()
                                    message = msg
                                    scene = SendMessageToWX.Req.WXSceneSession
                                }.run {
                                    get<IWXAPI>().sendReq(this)
                                }
                            }
                        ).build()
                    // Here the request runs with execute inside the coroutine, whereas type 1 uses
                    // enqueue. Both end in the same success callback.
                    lifecycleScope.launch {
                        imageLoader.execute(imageRequest)
                    }
                } catch (e: Exception) {
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }

            3 -> {
                // Copies the same download-page URL that the other share targets use.
                mContext.copyToClipboard("https://sa.wedding-invite.example/app/download/inv.html")
                ToastUtils.show("复制分享链接成功")
            }

            4 -> {
                val bundle = Bundle().apply {
                    // In the Tencent SDK's share bundle, req_type 1 selects the default
                    // text-and-image share. QQ takes imageUrl as a single string.
                    putInt("req_type", 1)
                    putString("title", "婚礼乎APP下载")
                    putString(
                        "summary",
                        "我发现一个免费制作电子请柬和电子相册视频的软件，分享给你"
                    )
                    putString("targetUrl", "https://sa.wedding-invite.example/app/download/inv.html")
                    //网络
                    putString(
                        "imageUrl",
                        "https://img.alicdn.com/imgextra/i2/2210508254720/O1CN018XbG791kjoF0GqOkX_!!2210508254720.jpg"
                    )
                }

                mTencentApi.shareToQQ(mContext as AppCompatActivity, bundle, TencentShareUIListener())
            }
            5 -> {
                val bundle = Bundle().apply {
                    // Qzone uses the same keys as QQ, except that imageUrl must be an ArrayList of
                    // URLs, here holding one entry.
                    putInt("req_type", 1)
                    putString("title", "婚礼乎APP下载")
                    putString(
                        "summary",
                        "我发现一个免费制作电子请柬和电子相册视频的软件，分享给你"
                    )
                    putString("targetUrl", "https://sa.wedding-invite.example/app/download/inv.html")
                    //网络
                    putStringArrayList(
                        "imageUrl",
                        arrayListOf(
                            "https://img.alicdn.com/imgextra/i2/2210508254720/O1CN018XbG791kjoF0GqOkX_!!2210508254720.jpg"
                        )
                    )
                }

                mTencentApi.shareToQzone(mContext as AppCompatActivity, bundle, TencentShareUIListener())

            }

        }


    }

    /**
     * 我的 sits in the invitation, poster and MV homes: the scan runs in the home that hosts it.
     */
    private fun startScan() = when (val home = mContext) {
        is PostHomeMainActivity -> home.startScan()
        is VideoHomeMainActivity -> home.startScan()
        else -> (home as HomeMainActivity).startScan()
    }

    /**
     * Shows the membership overlay and styles its invitation and poster panels independently. An
     * active panel shows its validity text and hides the buy buttons; an inactive panel greys out
     * and shows them.
     */
    private fun showVipAlWithStatus(isInvVip: Boolean, isPosVip: Boolean) {
        mViewBinding.showVipAl.visibility = View.VISIBLE

        // 邀请函会员状态
        if (isInvVip) {
            mViewBinding.invShapeConstraintLayout.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FD4365"))
                .intoBackground()

            mViewBinding.invVipShapeTextView.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FFF2F5"))
                .intoBackground()

            // Shows the stored value as the validity text. The value "FOREVER" is then replaced by
            // the lifetime wording, so mVipInv = "FOREVER" ends up as "有效期：终身".
            mViewBinding.invTimeTx.text = "有效期：${tmpUser.mVipInv}"
            if(tmpUser.mVipInv=="FOREVER"){
                mViewBinding.invTimeTx.text = "有效期：终身"
            }
            mViewBinding.invTimeTx.visibility = View.VISIBLE
            mViewBinding.wktTx.visibility = View.GONE
            mViewBinding.qktTx.visibility = View.GONE

            val  color=Color.parseColor("#DB1A3D")
            mViewBinding.invVipShapeTextView.setTextColor(color)
            val colorStateList = ColorStateList.valueOf(color)
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.invVipShapeTextView, colorStateList)
        } else {
            mViewBinding.invTimeTx.visibility = View.GONE
            mViewBinding.wktTx.visibility = View.VISIBLE
            mViewBinding.qktTx.visibility = View.VISIBLE

            mViewBinding.invShapeConstraintLayout.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#BDBCBC"))
                .intoBackground()

            mViewBinding.invVipShapeTextView.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FBFBFB"))
                .intoBackground()


            val  color=Color.parseColor("#BDBCBC")
            mViewBinding.invVipShapeTextView.setTextColor(color)

            val colorStateList = ColorStateList.valueOf(color)
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.invVipShapeTextView, colorStateList)
            // Only a membership that was ever set gets the expired text. When the field is null or
            // empty, wktTx keeps its current text.
            if (!tmpUser.mVipInv.isNullOrEmpty()) {
                mViewBinding.wktTx.text = "已过期"
            }
        }

        // 海报会员状态
        if (!isPosVip) {
            mViewBinding.posTimeTx.visibility = View.GONE
            mViewBinding.wktPosTx.visibility = View.VISIBLE
            mViewBinding.qktPosTx.visibility = View.VISIBLE

            mViewBinding.posShapeConstraintLayout.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#BDBCBC"))
                .intoBackground()

            mViewBinding.posVipShapeTextView.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FBFBFB"))
                .intoBackground()

            val  color=Color.parseColor("#BDBCBC")
            mViewBinding.posVipShapeTextView.setTextColor(color)
            val colorStateList = ColorStateList.valueOf(color)
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.posVipShapeTextView, colorStateList)

            // As with the invitation panel, the expired text appears only when a poster membership
            // value exists.
            if (!tmpUser.mVipPoster.isNullOrEmpty()) {
                mViewBinding.wktPosTx.text = "已过期"
            }
        } else {
            mViewBinding.posTimeTx.text = "有效期：${tmpUser.mVipPoster}"
            // Same lifetime rule as the invitation panel: the value "FOREVER" replaces the raw
            // date text.
            if(tmpUser.mVipPoster=="FOREVER"){
                mViewBinding.posTimeTx.text = "有效期：终身"
            }
            mViewBinding.posTimeTx.visibility = View.VISIBLE
            mViewBinding.wktPosTx.visibility = View.GONE
            mViewBinding.qktPosTx.visibility = View.GONE

            mViewBinding.posShapeConstraintLayout.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#6768D1"))
                .intoBackground()

            mViewBinding.posVipShapeTextView.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#F8F8FF"))
                .intoBackground()


            // The active poster text colour differs from the panel background set just above,
            // unlike the inactive case, where both use the same grey.
            val  color=Color.parseColor("#5556C9")
            mViewBinding.posVipShapeTextView.setTextColor(color)

            val colorStateList = ColorStateList.valueOf(color)
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.posVipShapeTextView, colorStateList)
        }
    }
}

/*
 * Shows the video VIP purchase screen: the three purchase types are built as rows once prices
 * arrive, and selecting a row swaps the description area, the benefit image, the option list and
 * the pay button. The price observer fills mVipType and mVipPrice and must run before addVipType,
 * because every row and price label is parsed from those strings. Selection then flows addVipType
 * → selectVipType → addDialogInformation → addVipSelectContentItem, and these share mAppid, which
 * the pay button sends to startPay. The customer-service dialog calls back into doAction to share
 * its image to WeChat or save it locally.
 */
package com.h5.hunlihu.createVideo.VIPCenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.ImageLoader
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoPriceBean
import com.h5.hunlihu.createVideo.VIPCenter.viewModel.MyVipCenterViewModel
import com.h5.hunlihu.databinding.ItemVideoVipCenterChooseTypeBinding
import com.h5.hunlihu.databinding.ItemVideoVipCenterSendContentBinding
import com.h5.hunlihu.databinding.ItemVipCenterBottomTipTextBinding
import com.h5.hunlihu.databinding.ItemVipCenterBottomTipVideoBinding
import com.h5.hunlihu.databinding.VideoVipCenterActivityBinding
import com.h5.hunlihu.dialog.CallCustomerServiceDialog
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toAbsoluteSizeSpan
import com.brivolio.kotlinExt.toColorSpan
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlin.LazyThreadSafetyMode

/**
 * Activity state is kept in parallel lists indexed by purchase type (0 lifetime, 1 merchant, 2
 * video coupon), so list positions and row order in the type container must stay aligned.
 */
@SuppressLint("SetTextI18n")
class MyVipCenterActivity : MyBaseTitleActivity<MyVipCenterViewModel, VideoVipCenterActivityBinding>(), WebViewClick {

    /**
     * Each entry has four fields separated by "-": name, discount price, original price and tip,
     * which addVipType reads as split parts 0 to 3.
     */
    private val mVipType = mutableListOf("终身会员-超划算", "商家会员-¥888-¥1288-年卡·12个月", "视频券-单张视频券购买")
    private val mVipContent01 = listOf("终身会员+2张视频券", "终身会员+1张视频券+2张请柬去广告券")
    private val mVipContent02 = listOf("商家会员年卡+40张视频券+10张请柬去广告券")
    /**
     * The text after the first space is the price part that addDialogInformation colors and
     * enlarges, so the label itself must contain no space.
     */
    private val mVipPrice = mutableListOf("开通终身会员 ", "开通商家会员年卡 ¥888", "购买一份视频券 ")
    private val mVipTips = listOf("(赠送2张视频券) ", "(赠送40张视频券+10张请柬去广告券)")
    /**
     * Product id sent to startPay. It is rewritten whenever a type or an option row is selected,
     * so the value sent is whichever was set last.
     */
    private var mAppid = "payappvip02"
    private var mUserToken = ""

    override var mTitleText: String = "视频会员中心"

    /**
     * Created on first use without synchronization and reused, so the same view is moved in and
     * out of the description container rather than re-inflated.
     */
    private val mTextinflate: ItemVipCenterBottomTipTextBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemVipCenterBottomTipTextBinding.inflate(layoutInflater).apply {
            tvItemVipCenterBottomBuyAgree.setClick {
                mContext.startActivity(WebViewActivity.newInstance(mContext, "https://app.example/h5app/setting/boot_gm.jsp", "购买协议"))
            }
        }
    }

    /**
     * The player is prepared lazily and does not autoplay. Title and back button are hidden
     * because it plays embedded inside the description area.
     */
    private val mVideonflate: ItemVipCenterBottomTipVideoBinding by lazy(LazyThreadSafetyMode.NONE) {
        ItemVipCenterBottomTipVideoBinding.inflate(layoutInflater).apply {
            videoCenterBottomTips.setUpLazy("https://cloud.video.taobao.com//play/u/2210508254720/p/1/e/6/t/1/346336810319.mp4",
                false, null, null, "")
            videoCenterBottomTips.titleTextView.invisiable()
            videoCenterBottomTips.backButton.invisiable()
        }
    }

    /**
     * Assigned only by the price observer, which runs before any selection, so
     * addDialogInformation and the option clicks can read it afterwards.
     */
    private lateinit var mGetPriceBean: getVideoPriceBean

    @SuppressLint("SetTextI18n")
    override fun startObserver() {

        mViewModel.mGetPriceData.observe(this) {
            mGetPriceBean = it
            for (priceBag in mGetPriceBean.mPriceBag) {
                // A bag with index "1" fills the lifetime slot and any other index fills the
                // coupon slot. For example, price 199 and original 299 give "终身会员-¥199-¥299-超划算"
                // and "开通终身会员 ¥199".
                if (priceBag.mIndex == "1") {
                    mVipType[0] = "终身会员-¥${priceBag.mPrice}-¥${priceBag.mOriginalPrice}-超划算"
                    mVipPrice[0] = "开通终身会员 ¥${priceBag.mPrice}"
                } else {
                    mVipType[2] = "视频券-¥${priceBag.mPrice}-¥${priceBag.mOriginalPrice}-单张视频券购买"
                    mVipPrice[2] = "购买一份视频券 ¥${priceBag.mPrice}"
                }
            }
            // Rows are built only here, after the strings above have been rebuilt with real
            // prices.
            addVipType()
        }

        mDataManage.userInfoData.observe(this) { data: UserInfo? ->
            data?.run {
                mUserToken = data.mToken
                val headImg = data.mWxHeadimgurl
                // A blank avatar URL falls back to the launcher icon. Both cases are
                // circle-cropped.
                if (headImg.isNullOrBlank()) {
                    mViewBinding.tvVipCenterUserAvatar.load(R.mipmap.ic_launcher) {
                        this.transformations(CircleCropTransformation())
                    }
                } else {
                    mViewBinding.tvVipCenterUserAvatar.load(headImg) {
                        this.transformations(CircleCropTransformation())
                        size(77f.dp.toInt())
                    }
                }
                // Badge choice: mAppVip "0" gives the normal badge; otherwise an empty merchant
                // code gives the "always" badge, and a present one gives the user-type badge.
                val url: Any = if (data.mAppVip == "0") {
                    R.drawable.new_user_info_normal
                } else {
                    if (data.mMerCode.isNullOrEmpty()) {
                        R.drawable.new_user_info_always
                    } else {
                        R.drawable.new_user_info_user_type
                    }
                }
                mViewBinding.tvVipCenterUserVipSubtitle.load(url)
                // Shows the account when it is non-empty, otherwise the nickname.
                mViewBinding.tvVipCenterUserName.text = if (data.mAccount.isEmpty()) {
                    data.mNickname
                } else {
                    data.mAccount
                }
            }
        }

        mMyAndroidViewModel.mPayResult.observe(this) {
            // An empty value means nothing is pending. After a result is handled it is cleared so
            // it is not toasted again, and a success also refreshes user info to pick up the new
            // VIP state.
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    mViewModel.refreshUserInfo()
                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
                mMyAndroidViewModel.mPayResult.clear()
            }
        }

        mViewModel.mUrl.observe(this) {
            // Passes this activity as the WebViewClick, so the dialog's actions come back through
            // doAction.
            XPopup.Builder(mContext).asCustom(CallCustomerServiceDialog(mContext, this, it)).show()
        }
    }

    override fun initOnClick() { }

    override fun restoreData() { }

    override fun initView() {
        setTopBar()
    }

    override fun initData() {
        mViewModel.getPrice()
    }

    override fun initNeedRefreshData() { }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the embedded player's media resources along with the activity.
        mVideonflate.videoCenterBottomTips.gsyVideoManager.releaseMediaPlayer()
    }

    /** 1. 添加可选择的VIP类型按钮 */
    private fun addVipType() {
        mVipType.forEach {
            val list = it.split("-")
            // Inflated without attaching (false) so the row can be configured and then added
            // explicitly.
            ItemVideoVipCenterChooseTypeBinding.inflate(layoutInflater, mViewBinding.llVipCenterSelectTypeContainer, false).apply {
                tvItemVipCenterVipName.text = list[0]
                tvItemVipCenterVipDiscountPrice.text = list[1]
                tvItemVipCenterVipOriginPrice.text = list[2]
                tvItemVipCenterVipTips.text = list[3]
                // 设置按钮的点击事件
                root.setClick {
                    // The row's index in the container equals its type code, because rows are
                    // added in mVipType order.
                    selectVipType(mViewBinding.llVipCenterSelectTypeContainer.indexOfChild(it))
                }
                mViewBinding.llVipCenterSelectTypeContainer.addView(root)
            }
        }
        // 首次进入默认选择类型 0
        selectVipType(0)
    }

    /** 2. 选择VIP类型（type - 0: 终身会员，1：商家会员，2：视频券） */
    private fun selectVipType(type: Int) {
        // 是否显示更多介绍
        if (mViewBinding.llVipCenterVipDescContainer.childCount > 1)
            // Child 0 is fixed; child 1 is the swappable description. It must be removed first,
            // because adding a view that still has a parent throws IllegalStateException and the
            // lazy bindings reuse the same root views.
            mViewBinding.llVipCenterVipDescContainer.removeViewAt(1)
        when (type) {
            // 终身会员
            0 -> {
                // Leaving the merchant type pauses the embedded video so it does not keep playing
                // after it is detached.
                if (mVideonflate.videoCenterBottomTips.gsyVideoManager.isPlaying) {
                    mVideonflate.videoCenterBottomTips.gsyVideoManager.pause()
                }
                mViewBinding.llVipCenterVipDescContainer.addView(mTextinflate.root, 1)
                mViewBinding.ivVipCenterVipTypeFeature.load(R.drawable.video_vip_center_type_01) // 终身会员的权益图片
            }
            // 商家会员
            1 -> {
                mViewBinding.llVipCenterVipDescContainer.addView(mVideonflate.root, 1)
                mViewBinding.ivVipCenterVipTypeFeature.load(R.drawable.video_vip_center_type_02) // 商家会员的权益图片
            }
            // 视频券
            2 -> {
                if (mVideonflate.videoCenterBottomTips.gsyVideoManager.isPlaying) {
                    mVideonflate.videoCenterBottomTips.gsyVideoManager.pause()
                }
                mViewBinding.llVipCenterVipDescContainer.addView(mTextinflate.root, 1)
                mViewBinding.ivVipCenterVipTypeFeature.load(R.drawable.video_vip_center_type_03) // 视频券的权益图片
            }
        }
        // Clears selection on the inner children of every type row, then marks the chosen row's
        // children, so exactly one row looks selected.
        mViewBinding.llVipCenterSelectTypeContainer.forEach { childView ->
            // 控制可选按钮 selected
            (childView as ViewGroup).forEach { childView1 ->
                childView1.isSelected = false
            }
        }
        // 修改当前可选VIP类型按钮的 selected
        (mViewBinding.llVipCenterSelectTypeContainer[type] as ViewGroup).forEach {
            it.isSelected = true
        }
        addDialogInformation(type)
    }

    /** 3. 添加购买选择对话框 */
    @SuppressLint("SetTextI18n")
    private fun addDialogInformation(
        type: Int
    ) {
        // Read before rebuilding, for example "开通终身会员 ¥199".
        val substring = mVipPrice[type]
        // Clears the option rows so addVipSelectContentItem starts from an empty container, which
        // its "first row selected" check relies on.
        mViewBinding.llVipCenterSendTypeContainer.removeAllViews()

        // Resets the button to the payment action on every selection. This must come before
        // addVipSelectContentItem, because type 1 overwrites the text and click there.
        mViewBinding.tvVipCenterUserVipEnsurePay.setClick {
            mViewModel.startPay(mAppid, mUserToken)
        }
        mViewBinding.tvVipCenterUserVipEnsurePay.text = "立即支付"
        /** 2. content 内容要特殊处理，有三种不同的类型 */
        addVipSelectContentItem(type)

        // The span covers from the first space to the end. With "开通终身会员 ¥199" the space is at
        // index 6, so " ¥199" becomes red at size 18.
        mViewBinding.tvVipCenterUserVipPrice.text = substring.toColorSpan(
            substring.indexOf(' ')..substring.length,
            Color.parseColor("#CB2F2F")
        ).toAbsoluteSizeSpan(substring.indexOf(' ')..substring.length, 18, true)

        // mVipTips has only two entries, so the coupon type must take the else branch.
        if (type != 2) {
            mViewBinding.textView23.visiable()
            mViewBinding.tvVipCenterUserVipTips.text = mVipTips[type]
        } else {
            // The coupon type always pays with the third price bag's product id.
            mAppid = mGetPriceBean.mPriceBag[2].mProductId
            mViewBinding.textView23.gone()
            mViewBinding.tvVipCenterUserVipTips.text = ""
        }
    }

    /** 4. 弹出购买对话框之后，内部中间购买的所有权益选择 */
    private fun addVipSelectContentItem(
        type: Int
    ) {
        // Type 0 builds two exclusive option rows, type 1 a single fixed row with a
        // customer-service button, and type 2 builds no option rows.
        when (type) {
            0 -> {
                mVipContent01.forEach {
                    ItemVideoVipCenterSendContentBinding.inflate(layoutInflater, mViewBinding.llVipCenterSendTypeContainer, false).apply {
                        tvItemSendContentName.text = it
                        // A tap clears every row and its children, then marks the tapped row. The
                        // first row maps to the second price bag's product id and any other row to
                        // the first bag's.
                        root.setClick { clickView ->
                            mViewBinding.llVipCenterSendTypeContainer.forEach { child ->
                                child.isSelected = false
                                (child as ViewGroup).forEach {
                                    it.isSelected = false
                                }
                                mViewBinding.llVipCenterSendTypeContainer.indexOfChild(clickView).let {
                                    if (it == 0) {
                                        mAppid = mGetPriceBean.mPriceBag[1].mProductId
                                    } else {
                                        mAppid = mGetPriceBean.mPriceBag[0].mProductId
                                    }
                                }
                            }
                            clickView.isSelected = true
                            (clickView as ViewGroup).forEach {
                                it.isSelected = true
                            }
                        }
                        // The first row added to the cleared container is pre-selected, row and
                        // children alike.
                        if (mViewBinding.llVipCenterSendTypeContainer.childCount == 0) {
                            root.isSelected = true
                            root.forEach {
                                it.isSelected = true
                            }
                        }
                        mViewBinding.llVipCenterSendTypeContainer.addView(root)
                    }
                }
                // Runs after the rows are built, so with the first row pre-selected mAppid holds
                // this value until a row is tapped.
                mAppid = "payappvip02"
            }
            1 -> {
                // Merchant membership is not paid in-app: the button is relabelled and instead
                // asks the view model for the customer-service image URL.
                mViewBinding.tvVipCenterUserVipEnsurePay.text = "联系客服"
                mViewBinding.tvVipCenterUserVipEnsurePay.setClick {
                    mViewModel.getImageUrl()
                }
                ItemVideoVipCenterSendContentBinding.inflate(layoutInflater, mViewBinding.llVipCenterSendTypeContainer, false).apply {
                    tvItemSendContentName.text = mVipContent02[0]
                    // The container was just emptied, so this single row is always the
                    // pre-selected one.
                    if (mViewBinding.llVipCenterSendTypeContainer.childCount == 0) {
                        root.isSelected = true
                        root.forEach {
                            it.isSelected = true
                        }
                    }
                    mViewBinding.llVipCenterSendTypeContainer.addView(root)
                }
            }
            2 -> {}
            else -> {}
        }
    }

    /**
     * Callback from the customer-service dialog. msg is an image URL; type 1 shares the image to a
     * WeChat chat, type 2 saves it locally, and other types do nothing.
     */
    override fun doAction(type: Int, msg: String) {
        when (type) {
            1 -> {
                // Uses the app-wide Coil loader with a custom Target, so the result arrives as a
                // Drawable instead of being put into a view.
                val imageLoader: ImageLoader = Coil.imageLoader(mContext)
                val request =
                    ImageRequest.Builder(mContext)
                        .data(msg)
                        .allowHardware(false)//禁用硬件位图
                        .target(object : Target {
                            override fun onStart(placeholder: Drawable?) {
                                super.onStart(placeholder)
                            }

                            // Hardware bitmaps are disabled so the result is a software
                            // BitmapDrawable whose bitmap can be converted to bytes for the image
                            // message.
                            override fun onSuccess(result: Drawable) {
                                // 将图片分享给微信好友
                                val weChatMsg = WXMediaMessage().apply {
                                    mediaObject = WXImageObject(
                                        (result as BitmapDrawable).bitmap.bmpToByteArray()
                                    )
                                }

                                val req = SendMessageToWX.Req().apply {
                                    message = weChatMsg
                                    // WXSceneSession sends to a single chat rather than to moments
                                    // or favourites.
                                    scene = SendMessageToWX.Req.WXSceneSession
                                }

                                mWechatApi.sendReq(req)
                            }

                            override fun onError(error: Drawable?) {
                                super.onError(error)
                            }
                        })//设置图片加载的目标
                        .build()
                // The load is only enqueued while the activity is resumed, so the share request is
                // issued from a foreground screen.
                lifecycleScope.launchWhenResumed {
                    imageLoader.enqueue(request)
                }
            }
            2 -> {
                val imageLoader: ImageLoader = Coil.imageLoader(mContext)
                val request =
                    ImageRequest.Builder(mContext)
                        .data(msg)
                        .allowHardware(false)//禁用硬件位图
                        .target(object : Target {
                            override fun onStart(placeholder: Drawable?) {
                                super.onStart(placeholder)
                            }

                            // Same loading path as sharing, but the bitmap is written locally and
                            // the toast is shown from the save callback.
                            override fun onSuccess(result: Drawable) {
                                // 将图片保存到本地
                                (result as BitmapDrawable).bitmap.saveToLocal(
                                    mContext,
                                    "sample_app"
                                ) {
                                    ToastUtils.show("保存成功")
                                }
                            }

                            override fun onError(error: Drawable?) {
                                super.onError(error)
                            }
                        })//设置图片加载的目标
                        .build()
                // Enqueued only while resumed, matching the share branch.
                lifecycleScope.launchWhenResumed {
                    imageLoader.enqueue(request)
                }
            }
        }
    }
}

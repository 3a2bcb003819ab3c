/*
 * Builds a membership purchase screen. Three option tabs are inflated from dash-separated strings,
 * and picking one swaps a detail view into the description container, fills the bundle list, the
 * price line and the tips, and picks the appid that the payment dialog receives. The current
 * choice lives in mAppid, which tab selection, bundle clicks and the pay button share; the
 * button's handler reads it at tap time. Observers refresh the avatar, name and VIP badge from
 * user info, report payment results and open the customer service dialog. That dialog's share and
 * save actions come back through doAction, which downloads an image and either sends it to a
 * WeChat chat or saves it to storage.
 */
package com.h5.hunlihu.invitationCard.buyVip

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.forEach
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope

import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoPriceBean
import com.h5.hunlihu.databinding.ItemVideoVipCenterChooseTypeBinding
import com.h5.hunlihu.databinding.ItemVideoVipCenterSendContentBinding
import com.h5.hunlihu.databinding.ItemVipCenterBottomTipTextBinding
import com.h5.hunlihu.databinding.ItemVipCenterCardBottomTipsBinding
import com.h5.hunlihu.databinding.VideoVipCenterActivityBinding
import com.h5.hunlihu.dialog.CallCustomerServiceDialog
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toAbsoluteSizeSpan
import com.brivolio.kotlinExt.toColorSpan
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

/**
 * Acts as the WebViewClick receiver for CallCustomerServiceDialog, so that dialog's button actions
 * arrive in doAction.
 */
class BuyVipFragment : MyBaseFragment<BuyVipViewModel, VideoVipCenterActivityBinding>() , WebViewClick{

    /**
     * Holds the latest value the view model posts to mGetPriceData.
     */
    private var mGetPriceBean : getVideoPriceBean? = null

    /**
     * 一个Chip标签标题占位  - 0 终身会员 - 1商家会员年卡
     */
    private val mVipType = mutableListOf("终身会员-¥98-¥168-超划算", "商家会员-¥888-¥1288-年卡·12个月", "去广告券-¥50-¥68-单张视频券购买" )

    /**
     * 终身会员包含
     */
    private val mVipContent01 = listOf("终身会员+5张请柬去广告券", "终身会员+2张请柬去广告券+1张视频券")

    /**
     * 商家会员包含
     */
    private val mVipContent02 = listOf("商家会员年卡+80张请柬去广告券+5张视频券")

    /**
     * 用户token
     */
    private var mUserToken = ""

    /**
     * 价格
     */
    private val mVipPrice = mutableListOf("开通终身会员 ¥98", "开通商家会员年卡 ¥888", "购买一份去广告劵 ¥50")

    /**
     * 价格旁边的tips
     */
    private val mVipTips = listOf("(赠送2张视频券) ", "(赠送40张视频券+10张请柬去广告券)")

    /**
     * 支持购买的appid
     */
    private var mAppid = "payappvip"

    /**
     * 去广告劵
     */
    private val mTextinflate : ItemVipCenterBottomTipTextBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Inflated on first use and then reused, so the same root moves in and out of the
        // description container for types 0 and 2. NONE mode skips locking; every caller here runs
        // from initView or click handlers on the UI thread. Its agreement link opens the purchase
        // agreement page in WebViewActivity.
        ItemVipCenterBottomTipTextBinding.inflate(layoutInflater).apply {
            tvItemVipCenterBottomBuyAgree.setClick {
                mContext.startActivity(WebViewActivity.newInstance(mContext, "https://sa.invitecard.example/app/agreement/gmxy.html","购买协议"))
            }
        }
    }

    /**
     * 商家会员年卡
     */
    private val mBussinesflate: ItemVipCenterCardBottomTipsBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Detail view for type 1. Its three images each open a sample page in WebViewActivity: a
        // case template, a mini program template and a form template.
        ItemVipCenterCardBottomTipsBinding.inflate(layoutInflater).apply {
            ivCardVipCenterBusiness01.setClick {
                mContext.startActivity(WebViewActivity.newInstance(mContext, "https://s.invitecard.example/html/ReK7Kdv11Q","案例模板"))
            }
            ivCardVipCenterBusiness02.setClick {
                mContext.startActivity(WebViewActivity.newInstance(mContext, "https://sa.invitecard.example/app/download/inv.html","小程序模板"))
            }
            ivCardVipCenterBusiness03.setClick {
                mContext.startActivity(WebViewActivity.newInstance(mContext, "http://www.formsite.example/package/wenjuan/m/15?n=1","表单模板"))
            }
        }
    }

    override fun initView() {
        mViewBinding.commTopBar.setTitle("请柬会员中心")

        mViewBinding.commTopBar.setLeftIcon(null)

        // Pads the top bar by the status bar height so its content sits below the status bar.
        mViewBinding.commTopBar.addStatusBarTopPadding()

        // Builds the tabs and selects the first, so the screen opens with type 0 details and the
        // 'payappvip' appid.
        addVipType()
    }

    override fun startObserver() {

        /** 价格信息 */
        mViewModel.mGetPriceData.observe(this) {
            mGetPriceBean = it
        }

        /** 刷新用户数据 */
        mDataManage.userInfoData.observe(this) {
            // Null user info leaves the header as it is.
            if (it != null) {
                mUserToken = it.mToken
                if (!it.mHeadimg.isNullOrBlank()) {
                    // Loads the remote avatar cropped to a circle at 77dp; without a head image
                    // the launcher icon is shown instead.
                    mViewBinding.tvVipCenterUserAvatar.load(it.mHeadimg){
                        transformations(CircleCropTransformation())
                        size(getDp(77f).toInt())
                    }
                }else{
                    mViewBinding.tvVipCenterUserAvatar.load(R.mipmap.ic_launcher){
                        transformations(CircleCropTransformation())
                    }
                }

                // The normal-user badge is loaded only when all three VIP fields are null or
                // empty; otherwise the subtitle keeps what it already shows.
                if(it.mVipInv.isNullOrEmpty() && it.mVipMv.isNullOrEmpty() && it.mVipPoster.isNullOrEmpty()){
                    mViewBinding.tvVipCenterUserVipSubtitle.load(R.drawable.new_user_info_normal)
                }

                // Shows the account when it has text, else the nickname.
                mViewBinding.tvVipCenterUserName.text = if(it.mAccount.isEmpty()) it.mNickname else it.mAccount
            }
        }

        /** 支付 */
        mMyAndroidViewModel.mPayResult.observe(this) {
            // Empty values are skipped, which covers the state after clear() below. Any other
            // non-empty value than the success string counts as a failure.
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    mViewModel.refreshUserInfo()
                    ToastUtils.show("购买成功")
                }else{
                    ToastUtils.show("购买失败")
                }
                // Clearing the result after handling keeps the same outcome from being toasted
                // again when the observer fires later.
                mMyAndroidViewModel.mPayResult.clear()
            }
        }

        /** 支付导流 客服 */
        mViewModel.mUrl.observe(this){
            // Passes this fragment as the WebViewClick, so the dialog's actions call back into
            // doAction.
            XPopup.Builder(mContext).asCustom(CallCustomerServiceDialog(mContext,this,it)).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initOnClick() {
        mViewBinding.tvVipCenterUserVipEnsurePay.setClick {
            // mAppid is read when the button is tapped, so it reflects the latest tab or bundle
            // choice.
            XPopup.Builder(mContext).asCustom(ChoicePayTypeDialog(mContext,lifecycleScope,null,mAppid)).show()
        }
    }

    override fun initData() {

    }

    override fun initNeedRefreshData() {

    }

    override fun restoreData() {

    }

    /**
     * 添加标签组
     */
    private fun addVipType(){
        // Each entry is split on '-' into name, discounted price, original price and tip; the
        // first gives 终身会员, ¥98, ¥168 and 超划算. Every entry needs at least four parts for the
        // indexing below.
        mVipType.forEach {
            val resultList = it.split("-")
            val binding = ItemVideoVipCenterChooseTypeBinding.inflate(layoutInflater,mViewBinding.llVipCenterSelectTypeContainer,false).apply {
                tvItemVipCenterVipName.text = resultList[0]
                tvItemVipCenterVipDiscountPrice.text = resultList[1]
                tvItemVipCenterVipOriginPrice.text = resultList[2]
                tvItemVipCenterVipTips.text = resultList[3]
            }.also {
                // Tabs are added in list order, so a tab's child index equals its position in
                // mVipType and mVipPrice and matches the branches in selectVipType.
                mViewBinding.llVipCenterSelectTypeContainer.addView(it.root)
            }
            binding.root.setClick {
                // The index is looked up from the clicked view at click time, which holds as long
                // as the container holds only these tabs.
                selectVipType(mViewBinding.llVipCenterSelectTypeContainer.indexOfChild(it))
            }
        }

        mAppid = "payappvip"

        selectVipType(0)
    }

    /**
     * 选择会员类型
     * @param vipType 会员类型
     */
    private fun selectVipType(vipType : Int){
        // 移除加的 Item
        if (mViewBinding.llVipCenterVipDescContainer.childCount > 1){
            // Index 1 holds the detail view added for the previous choice. Removing it detaches
            // that view, so the parent checks below can add it again.
            mViewBinding.llVipCenterVipDescContainer.removeViewAt(1)
        }
        // Picks the feature image for the chosen type; each branch below sets its own.
        var picResId = R.drawable.card_vip_center_type_01
        when(vipType){
            0 -> {
                // 添加视频终身会员的Item
                if(mTextinflate.root.parent == null){
                    // The parent check avoids adding a view that is already attached, which
                    // Android rejects with an exception.
                    mViewBinding.llVipCenterVipDescContainer.addView(mTextinflate.root,1)
                }
                picResId = R.drawable.card_vip_center_type_01
            }
            1 -> {
                // 添加商家会员的Item
                if(mBussinesflate.root.parent == null){
                    mViewBinding.llVipCenterVipDescContainer.addView(mBussinesflate.root,1)
                }
                picResId = R.drawable.card_vip_center_type_02
            }
            2 -> {
                // 添加去广告券的Item
                if(mTextinflate.root.parent == null){
                    mViewBinding.llVipCenterVipDescContainer.addView(mTextinflate.root,1)
                }
                picResId = R.drawable.card_vip_center_type_03
            }
        }

        mViewBinding.ivVipCenterVipTypeFeature.load(picResId)

        // Clears selection on the children of every tab, then marks the chosen tab's children, so
        // only one tab looks selected. The tab roots themselves are not toggled.
        mViewBinding.llVipCenterSelectTypeContainer.forEach {
            (it as ViewGroup).forEach {
                it.isSelected = false
            }
        }

        (mViewBinding.llVipCenterSelectTypeContainer[vipType] as ViewGroup).forEach {
            it.isSelected = true
        }

        // Runs after the tab state, so the bundle list, price and appid match the new choice.
        addDialogInformation(vipType)

    }

    private fun addDialogInformation(vipType: Int){
        // Uses the same index as the tab, so mVipPrice must stay in tab order.
        val priceString = mVipPrice[vipType]

        // Removes the previous bundle items; the empty-container checks in addVipSelectContentItem
        // rely on this.
        mViewBinding.llVipCenterSendTypeContainer.removeAllViews()

        // Restores the payment handler and label on every selection, because type 1 replaces both
        // in addVipSelectContentItem. That call comes after these lines, so type 1's override
        // wins.
        mViewBinding.tvVipCenterUserVipEnsurePay.setClick {
            XPopup.Builder(mContext).asCustom(ChoicePayTypeDialog(mContext,lifecycleScope,null,mAppid)).show()
        }
        mViewBinding.tvVipCenterUserVipEnsurePay.text = "立即支付"

        addVipSelectContentItem(vipType)

        // Colors and enlarges the part from the space to the end. For the first price the space is
        // at index 6 and the length is 10, giving range 6..10 over ¥98.
        mViewBinding.tvVipCenterUserVipPrice.text = priceString.toColorSpan(
            priceString.indexOf(" ")..priceString.length,
            Color.parseColor("#CB2F2F")
        ).toAbsoluteSizeSpan(priceString.indexOf(" ")..priceString.length,18,true)

        // mVipTips has entries only for indices 0 and 1. Type 2 therefore clears the tips, hides
        // textView23 and uses the 'vip88' appid.
        if(vipType != 2){
            mAppid = "payappvip"
            mViewBinding.textView23.visiable()
            mViewBinding.tvVipCenterUserVipTips.text = mVipTips[vipType]
        }else{
            mAppid = "vip88"
            mViewBinding.textView23.gone()
            mViewBinding.tvVipCenterUserVipTips.text = ""
        }
    }

    private fun addVipSelectContentItem(vipType: Int){
        // Type 0 lists two bundles. Tapping one marks it and its children selected and sets mAppid
        // to 'payappvip' for the first item or 'payappvip21' for the second.
        if (vipType == 0){
            mVipContent01.forEach {
                val binding = ItemVideoVipCenterSendContentBinding.inflate(layoutInflater,mViewBinding.llVipCenterSendTypeContainer,false).apply {
                    tvItemSendContentName.text = it
                }
                binding.root.setClick { clickView->
                    mViewBinding.llVipCenterSendTypeContainer.forEach {
                        it.isSelected = false
                        (it as ViewGroup).forEach {
                            it.isSelected = false
                        }
                        // The appid depends on the clicked view's index, not on the child being
                        // cleared in this loop.
                        if (mViewBinding.llVipCenterSendTypeContainer.indexOfChild(clickView) == 0) {
                            mAppid = "payappvip"
                        } else {
                            mAppid = "payappvip21"
                        }
                    }
                    clickView.isSelected = true
                    (clickView as ViewGroup).forEach {
                        it.isSelected = true
                    }
                }

                // The first item added to the emptied container is preselected, matching the
                // 'payappvip' appid that addDialogInformation sets for type 0.
                if(mViewBinding.llVipCenterSendTypeContainer.childCount == 0){
                    binding.root.isSelected = true
                    (binding.root as ViewGroup).forEach {
                        it.isSelected = true
                    }
                }

                mViewBinding.llVipCenterSendTypeContainer.addView(binding.root)
            }
        }

        // Type 1 is not paid in-app: the button becomes a contact customer service action through
        // PreLoginChoiceJump.
        if (vipType == 1){
            mViewBinding.tvVipCenterUserVipEnsurePay.text = "联系客服"
            mViewBinding.tvVipCenterUserVipEnsurePay.setClick {
                PreLoginChoiceJump.ChoiceShowCustomer(mContext,this)
            }
            val binding = ItemVideoVipCenterSendContentBinding.inflate(layoutInflater,mViewBinding.llVipCenterSendTypeContainer,false).apply {
                tvItemSendContentName.text = mVipContent02[0]
                root.isSelected = true
            }
            // The container was emptied in addDialogInformation, so on this path the single item
            // and its children end up selected.
            if(mViewBinding.llVipCenterSendTypeContainer.childCount == 0){
                (binding.root as ViewGroup).forEach {
                    it.isSelected = true
                }
            }
            mViewBinding.llVipCenterSendTypeContainer.addView(binding.root)
        }

    }

    /**
     * Both actions use msg as the image source; other action types are ignored.
     */
    override fun doAction(type: Int, msg: String?) {
        when(type){
            CallCustomerServiceDialog.SHARE_WECHAT -> {
                val imageLoader = mContext.imageLoader
                val weChatMsg = WXMediaMessage()
                // The custom target receives the drawable directly. onError and onStart are empty,
                // so a failed download gives no feedback.
                val request = ImageRequest.Builder(mContext)
                    .data(msg)
                    .allowHardware(false) // 关闭硬件位图，便于取出 Bitmap
                    .target(object : coil.target.Target {
                        override fun onError(error: Drawable?) {
                        }

                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onSuccess(result: Drawable) {
                            // Encodes the bitmap to bytes for the image object and sends it to a
                            // single chat (WXSceneSession) through mWechatApi.
                            val bitmap = (result as BitmapDrawable).bitmap
                            val imgObj = WXImageObject(bitmap.bmpToByteArray())
                            weChatMsg.mediaObject = imgObj
                            val req = SendMessageToWX.Req()
                            req.message = weChatMsg
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            mWechatApi.sendReq(req)
                        }
                    })
                    .build()
                // launchWhenResumed holds the enqueue until the fragment is resumed, so a request
                // made while paused starts on return.
                lifecycleScope.launchWhenResumed {
                    imageLoader.enqueue(request)//图片下载，并返回status会调对应的 onStart（）、onError（）、onSuccess（）等
                }
            }
            CallCustomerServiceDialog.SAVE_LOCAL -> {
                val imageLoader = mContext.imageLoader
                val request = ImageRequest.Builder(mContext)
                    .data(msg)
                    .allowHardware(false) // 关闭硬件位图，便于取出 Bitmap
                    .target(object : coil.target.Target {
                        override fun onError(error: Drawable?) {
                        }

                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onSuccess(result: Drawable) {
                            val bitmap = (result as BitmapDrawable).bitmap
                            // Saves with 'invitecard' as the name argument and shows the success
                            // toast from the completion callback.
                            bitmap.saveToLocal(mContext,"invitecard"){
                                ToastUtils.show("保存成功")
                            }
                        }
                    })
                    .build()
                lifecycleScope.launchWhenResumed {
                    imageLoader.enqueue(request)//图片下载，并返回status会调对应的 onStart（）、onError（）、onSuccess（）等
                }
            }
        }
    }
}

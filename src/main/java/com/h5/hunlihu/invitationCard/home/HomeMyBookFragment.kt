/*
 * Shows the user's invitation cards as a paged list, with a banner, a search entry, an old-system
 * prompt and a bottom switcher to the video and poster screens. Each card action (share, copy or
 * download, edit, delete, transfer, privacy, ad removal, visitors, blessings) goes either to
 * HomeMyBookViewModel or to another screen. A click records the card's index and row in
 * mClickPosition and clickRow, and the observers in startObserver later apply the ViewModel's
 * results to the row at that index. Paging is driven by mNowPageNumber: initData, refreshData and
 * the add-book observer reset it to 1, and the list observer advances it. The fragment also acts
 * as the listener for the dialogs it opens, so onClick, setPayType and onEvent re-enter it from
 * those dialogs.
 */
package com.h5.hunlihu.invitationCard.home

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.forEachIndexed
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.INV_YL_URL
import com.h5.hunlihu.INV_YL_URL_TEMPLATE
import com.h5.hunlihu.LookUpBigImageActivity
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.PRE_SHARE_LINK
import com.h5.hunlihu.PRE_SHARE_LINK_TEMPLATE
import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.IBaseNotificationNew
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.databinding.CommEmptyBinding
import com.h5.hunlihu.databinding.HomeMyBookBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog1
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.EditBookBottomDialog
import com.h5.hunlihu.dialog.InvSMInputDialog
import com.h5.hunlihu.dialog.InvitationInputDialog
import com.h5.hunlihu.dialog.ShareBookDialog
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.aboutBook.BlessingAndSignMainActivity
import com.h5.hunlihu.invitationCard.aboutBook.LookBookVisitorActivity
import com.h5.hunlihu.invitationCard.aboutBook.SongChengActivity
import com.h5.hunlihu.invitationCard.bookSearch.MyBookSearchActivity
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMainViewModel
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMyBookViewModel
import com.h5.hunlihu.isMembershipExpired
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResColor
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toAbsoluteSizeSpan
import com.brivolio.kotlinExt.toClickSpan
import com.brivolio.kotlinExt.toColorSpan
import com.brivolio.kotlinExt.visiable
import com.brivolio.kotlinExt.shareImageToWechat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.yalantis.ucrop.UCrop
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import org.koin.android.ext.android.inject

import java.util.ArrayList

/**
 * The fragment is passed as the callback object to EditBookBottomDialog and to the first remove-ad
 * dialog, and it handles ShareBookDialog events, so the interface methods below run on this
 * instance.
 */
class HomeMyBookFragment : MyBaseFragment<HomeMyBookViewModel, HomeMyBookBinding>()
    , EditBookBottomDialog.setDialogClick //item更多菜单弹窗的回调
    , BuyChoiceRemoveAdDialog.payCallback   //移除广告弹窗的回调
    , BuyChoiceRemoveAdDialog1.payCallback    //去购买单次去广告弹窗的回调
    , ShareBookDialog.ShareBookDialogEvent
    ,IBaseNotificationNew
{
    override fun restoreData() {
    }

    //购买业务后，如果需要改变UI，就标记是否需要改变
    private var mNeedRefreshRmAd = false

    //activity共享的ViewModel
    private val mHomeMainViewModel:HomeMainViewModel by activityViewModels()

    // Index into mAdapter.data of the card last acted on. Item child clicks set it, and onClick,
    // setPayType and several result observers index mAdapter.data with it directly.
    private var mClickPosition: Int = 0
    //请柬列表，显示在整个页面中
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first use with LazyThreadSafetyMode.NONE, so it must only be reached from the
        // main thread, where initView and the LiveData observers run.
        Adapter()
    }

    //分享请柬弹窗
    private lateinit var shareBookDialog: ShareBookDialog

    //当前点击的请柬
    private lateinit var clickRow: MyBookListBean.Row
    //请柬分页
    private var mNowPageNumber = 1

    //QQ分享
    private val mTencentApi:Tencent by inject()

    //列表提示箭头的上下浮动动画
    private lateinit var animator:ValueAnimator

    //请柬到底提示文字
    private val mTextView by lazy {
        TextView(mContext).apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            this.gravity = Gravity.CENTER_HORIZONTAL
            this.setTextColor(mContext.getResColor(R.color.comm_text_black_99))
            this.text = "已经到底了"
            val margin =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.setMargins(
                        0,
                        getDp(15f).toInt(),
                        0,
                        getDp(8f).toInt()
                    )
                }
            layoutParams = margin
        }
    }

    //视图数据的请求和变更
    override fun startObserver() {
        // Every observer uses the fragment as lifecycle owner, so its callback only fires while
        // the fragment is at least started.
        super.startObserver()

        //修改隐私状态
        mViewModel.mSetInvPrivateData.observe(this) {
        }

        //购买成功后，设置界面
        mMyAndroidViewModel.mPayResult.observe(this) { msg ->
            if (msg.isNotEmpty()) {
                // A non-empty message is a fresh result. The value is reset to "" at the end so
                // the same result is not handled twice, and the isNotEmpty check skips that reset
                // value. Only on "成功" with mNeedRefreshRmAd set (by the paid branch of setPayType)
                // is the clicked card marked paid and redrawn. The flag is then cleared so a later
                // purchase of another kind leaves the list alone.
                if (msg == "成功") {
                    //广告剥离支付成功
                    if (mNeedRefreshRmAd) {
                        mAdapter.data[mClickPosition].mSIsPay = 1
                        mAdapter.notifyItemChanged(mClickPosition)
                        mNeedRefreshRmAd = false
                    }
                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
                mMyAndroidViewModel.mPayResult.value = ""
            }
        }
        //下载图片生成后，查看大图
        mViewModel.mDownBookData.observe(this) { imageUrl ->
            WaitDialog.dismiss()
            // Reached after the download path of the copy button; the wait dialog shown there is
            // closed here before the generated image is opened full screen.
            val it = Intent(
                mContext,
                LookUpBigImageActivity::class.java
            )
            it.putExtra("LOAD_IMAGE", imageUrl)
            mContext.startActivity(it)
            mViewModel.mDownBookData.clear()
        }
        //获取用户信息，由去广告次数决定显示什么弹窗样式
        mViewModel.mNewUserInfoData.observe(this) {
            // A non-zero mAdTimes opens BuyChoiceRemoveAdDialog and copies six fields of the fresh
            // user info into the cached user info, which putUserInfo stores. With zero,
            // BuyChoiceRemoveAdDialog1 opens instead and the cache is not touched.
            if (it.mAdTimes != 0) {
                XPopup.Builder(context)
                    .asCustom(
                        BuyChoiceRemoveAdDialog(mContext, this)
                    ).show()
                //设置新的用户信息
                val userInfo = mDataManage.userInfoData.value
                // With no cached user info nothing is copied or stored, but the dialog above is
                // still shown.
                if (userInfo != null) {
                    userInfo.mVipPoster = it.mVipPoster
                    userInfo.mVipMv = it.mVipMv
                    userInfo.mVipInv = it.mVipInv
                    userInfo.mAdTimes = it.mAdTimes
                    userInfo.mAccount = it.mAccount
                    userInfo.mHeadimg = it.mHeadimg
                    mDataManage.putUserInfo(userInfo)
                }
            } else {
                XPopup.Builder(mContext)
                    .asCustom(
                        BuyChoiceRemoveAdDialog1(mContext, this)
                    ).show()
            }
        }
        //请柬列表数据获取后，设置界面
        mViewModel.mBookListData.observe(this) { myBookList ->
            //第一页
            if (mNowPageNumber == 1) {
                //我的请柬列表，开启加载更多
                mAdapter.loadMoreModule.isEnableLoadMore = true
                //重置页数
                mNowPageNumber = 1
                // On page 1 the list is replaced, not appended. With old-system invitations
                // (oldSystemInvNum > 0), an empty list shows the old-system banner and a non-empty
                // list shows ld instead; with none, both stay invisible. ld_word is then given
                // ld's visibility.
                mAdapter.setNewInstance(myBookList.mRows.toMutableList())
                if (myBookList.mRows.isEmpty()) {
                    if (MyApplication.oldSystemInvNum > 0) {
                        mViewBinding.goOldSystemConstraintLayout.visiable()
                        mViewBinding.ld.invisiable()
                    }else{
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.invisiable()
                    }
                } else {
                    if (MyApplication.oldSystemInvNum > 0) {
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.visiable()
                    }else{
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.invisiable()
                    }
                }
                mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            } else {
                // Later pages are appended after the rows already loaded.
                mAdapter.addData(myBookList.mRows)
            }
            //判断是否还有下一页
            if (mNowPageNumber >= myBookList.mPageNo)
                // mPageNo is treated as the last page number. With mPageNo = 3, the page-1
                // response moves mNowPageNumber to 2 and the load-more listener requests 2. That
                // response moves it to 3, and the page-3 response meets 3 >= 3 and ends loading.
                // With mPageNo = 1 the first response ends at once.
                mAdapter.loadMoreModule.loadMoreEnd(false)
            else {
                // The counter moves only after a response arrives, so when the load-more listener
                // fires it holds the next page to request.
                mNowPageNumber++
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        //添加请柬后的数据变动监听，重新刷新请柬列表
        mViewModel.mBookListAddData.observe(this) {
            //重置页数，重新加载
            mNowPageNumber = 1
            // Reload from page 1 so the page-1 branch of the list observer replaces the adapter
            // contents, including the added card.
            mViewModel.getBookList(mNowPageNumber)
        }
        //转赠结果
        mViewModel.mSendResult.observe(this) { result ->
            if (result == "success") {
                // On success the card at mClickPosition is removed locally without a reload.
                // "showUpdate" opens an upgrade prompt whose grey hint text also leads to the VIP
                // center. Any other value is shown as the message of a plain tip dialog.
                mAdapter.removeAt(mClickPosition)
                ToastUtils.show("转赠成功")
            } else {
                when(result){
                    "showUpdate" ->{
                        //点击后的字有蓝色背景，加个flag，设置字体颜色
                        val spannable = "什么是纯享版?".toColorSpan(0..7, Color.parseColor("#999999"))
                            .toAbsoluteSizeSpan(0..7, 10, true)
                            .toClickSpan(0..7, Color.parseColor("#999999"), false) {
                                mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
                            }
                        XPopup.Builder(mContext)
                            .asCustom(
                                TipDialog(mContext, "转赠提示", "转赠功能为纯享版功能\n请升级后进行操作","前往升级",  spannable) {
                                    mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
                                }
                            ).show()
                    }
                    else  ->{
                        XPopup.Builder(mContext)
                            .asCustom(
                                TipDialog(mContext, "转赠提示", result,"确定") {
                                }
                            ).show()
                    }
                }
            }
        }
        //去广告成功，刷新当前item
        mViewModel.mNewLostCountData.observe(this) {
            // Success of the single ad-removal request sent from setPayType: the card is marked
            // paid so convert redraws its badge as the pure version.
            mAdapter.data[mClickPosition].mSIsPay = 1
            mAdapter.notifyItemChanged(mClickPosition)
        }
        //删除成功
        mViewModel.mDeleteResult.observe(this) {
            // The row removed is whichever index mClickPosition holds when the result arrives; the
            // delete confirmation in onClick was opened for that same card.
            mAdapter.removeAt(mClickPosition)
            ToastUtils.show("删除成功")
        }

        //上传封面图成功
        mViewModel.mUploadResult.observe(this) {
            //全局分享页显示图
            if (this::shareBookDialog.isInitialized) this.shareBookDialog.updateImage(it)
            // The new cover name replaces mSImgUrl, which convert prefixes with the image host.
            // The share dialog is only updated when the lateinit has been assigned, because
            // reading it unassigned throws.
            mAdapter.data[mClickPosition].mSImgUrl = it
            //更新请柬列表显示图
            mAdapter.notifyItemChanged(mClickPosition)
        }
        //点击访客后观察这个，查看全部访客
        mViewModel.mLastUserInfoData.observe(this) { lastUserInfo->
            mContext.startActivity(Intent(mContext,LookBookVisitorActivity::class.java).apply {
                // The emitted user info is not read. The visitor list opens for clickRow, which
                // the item click or more-menu handler that requested getLastUserInfo has already
                // set.
                putExtra("BOOK_IDS",clickRow.mShowIdS)
            })
        }
    }

    override fun initData() {
        mNowPageNumber = 1
        // Page 1 is requested again; onHiddenChanged also calls this whenever the fragment is
        // shown again.
        mViewModel.getBookList(mNowPageNumber)
    }

    private fun setTranslateAnimation(iv_chat_head: ImageView) {
        // Keyframes 7, -7, 7 move the arrow from 7 px below its rest position to 7 px above and
        // back within each 1000 ms cycle. RESTART with INFINITE repeats that loop from the first
        // value, and the interpolator eases across the whole cycle rather than per segment.
        animator = ValueAnimator.ofInt(7, -7,7)
        animator.addUpdateListener {
           val  intValue: Int = it.animatedValue as Int
            println(intValue)
            // translationY is given in pixels.
            iv_chat_head.translationY = intValue.toFloat();
            iv_chat_head.requestLayout()
        }
        // 从头重复
        animator.repeatMode = ValueAnimator.RESTART
        //重复次数 -1是无限重复
        animator.repeatCount = ValueAnimator.INFINITE
        //设置插值器
        animator.interpolator = AccelerateDecelerateInterpolator()
        //设置动画时长
        animator.duration = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // animator is lateinit and built only here, so onResume and onPause, which start and pause
        // it, depend on onCreate having run before them.
        setTranslateAnimation(mViewBinding.root.findViewById<ImageView>(R.id.my_book_list_tip_arrow))
    }

    override fun onResume() {
        super.onResume()
        animator.start()
        // Re-highlights the first tab, since tapping tab 1 or 2 highlights that tab before leaving
        // for another activity.
        mViewBinding.myClickStyleShapeLineaLayout.selectPosition(0)
    }

    override fun onPause() {
        super.onPause()
        println("12222")
        animator.pause()
    }

    //刷新请柬列表
    override fun refreshData( type : Int,msg:String?, ) {
        //重置页数，重新加载
        mNowPageNumber = 1
        // Same reset and reload as initData, reached through IBaseNotificationNew; type and msg
        // are not read.
        mViewModel.getBookList(mNowPageNumber)
    }

    //点击分布局监听
    override fun initView() {
        mViewBinding.rvMyBookList.also {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(mContext)
        }
        // Load more is enabled before any data arrives; the list observer re-enables it on every
        // page-1 response, after loadMoreEnd may have stopped it.
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests the page number the list observer has already advanced to.
            mViewModel.getBookList(mNowPageNumber)
        }
        mViewBinding.invMyBookSearch.setClick {
            mContext.startActivity(Intent(mContext, MyBookSearchActivity::class.java))
        }
        // The banner pages over mDrawableList. That list is declared at the end of the class but
        // is initialized during construction, before initView runs.
        mViewBinding.bannerMyBook.setAdapter(object : BannerImageAdapter<Int>(mDrawableList) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: Int,
                position: Int,
                size: Int
            ) {
                val  targetLink: String
                // The link depends only on the banner position: positions 0 and 1 have their own
                // pages, and any other position (here only 2, as the list has three images) gets
                // the third.
                when(position){
                    0->{
                        targetLink = "https://s.cards.example/wenjuan/E19A1EB60AE8AA8B9C_1"
                    }
                    1->{
                        targetLink = "https://s.cards.example/wenjuan/F4B42C8EDDA84CF465_1\n"
                    }
                    else ->{
                        targetLink = "https://s.cards.example/wenjuan/A1A7991EF508E39190_1 \n"
                    }
                }
                holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.imageView.setClick {
                    mContext.startActivity(
                        WebViewActivity.newInstance(mContext, targetLink, "", 0, "")
                    )
                }
                val imageView = holder.imageView
                // Coil loads the drawable returned by getResDrawable for the resource id bound at
                // this position.
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(mContext.getResDrawable(data))
                        .target(imageView)
                        .build()
                )
            }
        })
            .addBannerLifecycleObserver(this)//添加生命周期观察者
            .setIndicator(CircleIndicator(mContext))
        // The adapter shows this view when it has no rows, with its text replaced.
        mAdapter.setEmptyView(CommEmptyBinding.inflate(layoutInflater).apply{
            tvEmptyText.text = "暂无数据"
        }.root)

        // clickRow and mClickPosition are set before dispatching, because several branches finish
        // asynchronously and the observers read them later.
        mAdapter.setOnItemChildClickListener { _, view, position ->

            val row = mAdapter.data[position]
            clickRow = row

            mClickPosition = position
            when (view.id) {
                R.id.iv_item_virtual_book,
                R.id.tv_item_virtual_book_title,
                R.id.tv_my_virtual_book_share -> {
                    mContext.startActivity(
                        Intent(
                            mContext,
                            InviteCardShareWithAdActivity::class.java
                        ).apply {
                            putExtra(
                                "ROW", row
                            )
                        })
                }

                // Only unpaid cards react. mPayFrom records where the purchase started, and the
                // result of refreshUserInfo reaches the mNewUserInfoData observer, which picks the
                // purchase dialog.
                R.id.tv_item_book_update->{
                    //需要购买
                    if (row.mSIsPay == 0) {
                        mPayFrom = WherePay.FROM_BOOK_LIST
                        mViewModel.refreshUserInfo()
                    }
                }

                R.id.tv_my_virtual_book_copy -> {
                    // Cards with mSpecification == 1 are copied after confirmation; the early
                    // return skips the download path below.
                    if (row.mSpecification == 1) {
                        XPopup.Builder(mContext)
                            .asConfirm("电子请柬", "确定复制该请柬？", "取消",
                                "确定", {
                                    mViewModel.copyBook(row.mShowIdS)
                                }, {
                                    //取消复制
                                },
                                false
                            ).show()
                        return@setOnItemChildClickListener
                    }

                    val  value = mDataManage.userInfoData.value
                    // The upgrade prompt blocks the download only when the invitation membership
                    // is expired and the card is unpaid. A paid card, or an active member, goes on
                    // to generate the image.
                    if (isMembershipExpired(value!!.mVipInv.toString()) && row.mSIsPay == 0 ){
                        XPopup.Builder(mContext).asCustom(
                            TipDialog(
                                mContext, "下载提示", "下载后作品将以图片形式保存至相册，下载功能为会员功能，请升级会员后进行操作。","前往升级"
                            ) {
                                mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
                            }
                        ).show()
                        return@setOnItemChildClickListener
                    }

                    // The wait dialog stays up until the mDownBookData observer dismisses it.
                    WaitDialog.show("正在生成，请稍后")
                    mViewModel.downBook(row.mShowIdS)
                }

                R.id.tv_my_virtual_book_edit -> {
                    // The editor page gets the card's show id in its query and as an argument,
                    // together with the card's paid flag.
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://sa.cards.example/spage/src/H5editor" +
                                    "?ids=${row.mShowIdS}", "", row.mSIsPay, row.mShowIdS
                        ))
                }

                R.id.tv_my_virtual_book_more -> {
                    // The dialog calls back onClick with the chosen label and row.mShowIdS as ids.
                    XPopup.Builder(context)
                        .asCustom(
                            EditBookBottomDialog(
                                mContext, row.mSTitle, row.mShowIdS, false, this
                            )
                        ).show()
                }
                R.id.tv_virtual_book_see_blessing -> {
                    mContext.startActivity(Intent(mContext, BlessingAndSignMainActivity::class.java).apply {
                        this.putExtra(
                            "SHOW_IDS", row.mShowIdS
                        )
                    })
                }
                R.id.tv_virtual_book_see_visitor -> {
                    // The result reaches the mLastUserInfoData observer, which opens the visitor
                    // list for clickRow.
                    mViewModel.getLastUserInfo()
                }
            }
        }
    }

    override fun initOnClick() {
        //跳转旧版小程序
        mViewBinding.goOldSystem.setClick {
            // sendReq hands a mini program launch request to WeChat through its SDK.
            val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ID"
            req.path = "pages/index/index?uc=921"
            // 正式版
            req.miniprogramType = 0
            api.sendReq(req)
        }
        mViewBinding.close.setClick {
            // The close button and ld swap each other's visibility, so after either click exactly
            // one of ld and the old-system banner is visible, and ld_word follows ld.
            mViewBinding.ld.visiable()
            mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            mViewBinding.goOldSystemConstraintLayout.invisiable()
        }
        mViewBinding.ld.setClick {
            mViewBinding.ld.invisiable()
            mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            mViewBinding.goOldSystemConstraintLayout.visiable()
        }
        //底部切换：请柬、视频、海报
        mViewBinding.myClickStyleShapeLineaLayout.forEachIndexed { index, child ->
            child.setClick {
                // Index 0 is this screen and only changes the highlight. Indexes 1 and 2 set the
                // global mIsWhoUI marker and open the video or poster home.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and clears the
                // activities above it.
                mViewBinding.myClickStyleShapeLineaLayout.selectPosition(index)
                if (index == 1) {
                    MyApplication.mIsWhoUI = "mv"
                    MyApplication.sNeedToVideoList = true
                    mContext.startActivity(Intent(mContext, VideoHomeMainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    })
                } else if (index == 2) {
                    MyApplication.mIsWhoUI = "pos"
                    mContext.startActivity(Intent(mContext, PostHomeMainActivity::class.java).apply {
                        putExtra("NEED_TO_BOOK", true)
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    })
                }
            }
        }
    }

    //更多菜单弹窗的点击回调
    override fun onClick( msg: String, ids: String) {
        // The row is read again at mClickPosition, which was set when the more button was tapped,
        // and clickRow is refreshed so the visitor observer uses this card. ids is that card's
        // mShowIdS as handed to the dialog.
        val row = mAdapter.data[mClickPosition]
        clickRow = row
        when (msg) {
            "分享" -> {
                mContext.startActivity(
                    Intent(
                        mContext,
                        InviteCardShareWithAdActivity::class.java
                    ).apply {
                        putExtra("ROW", row)
                    })
            }
            "删除" -> {
                // Deletion starts only after confirmation; the mDeleteResult observer then removes
                // the row at mClickPosition.
                XPopup.Builder(mContext)
                    .asConfirm(
                        "温馨提示",
                        "删除后仅支持VIP用户恢复，确定删除？", "取消",
                        "确定", {
                            mViewModel.deleteBook(ids)
                        }, {
                            //取消删除
                        }, false
                    ).show()
            }
            "复制" -> {
                XPopup.Builder(mContext)
                    .asConfirm("电子请柬", "确定复制该请柬？", "取消",
                        "确定", {
                            mViewModel.copyBook(ids)
                        }, {
                            //取消复制
                        },
                        false
                    ).show()
            }
            "送呈" -> {
                // Both top-level strings are reassigned from their original values. Every "1" in
                // them is replaced by row.mS,
                // and later reads of INV_YL_URL and PRE_SHARE_LINK anywhere see the replaced
                // value.
                INV_YL_URL = INV_YL_URL_TEMPLATE.replace("1", row.mS)
                PRE_SHARE_LINK = PRE_SHARE_LINK_TEMPLATE.replace("1", row.mS)
                mContext.startActivity(Intent(
                    mContext,
                    SongChengActivity::class.java
                ).apply {
                    this.putExtra("SHOW_IDS", row.mShowIdS)
                })
            }
            "序列号" -> {
                // The dialog shows the serial code. Its button copies the code with a label prefix
                // to the clipboard, while the toast shows the bare code.
                XPopup.Builder(mContext)
                    .asCustom(
                        TipDialog(
                            mContext,
                            "温馨提示",
                            "${row.mSCode}"+"\n序列号为请柬的唯一编号\n请谨慎提供给他人",
                            "复制"
                        ) {
                            mContext.copyToClipboard("请柬序列号：${row.mSCode}")
                            ToastUtils.show("复制成功:"+row.mSCode)
                        }
                    ).show()
            }
            "预览" -> {
                // The preview URL is the rewritten INV_YL_URL with ids appended, so the rewrite
                // has to come before the URL is built below.
                INV_YL_URL = INV_YL_URL_TEMPLATE.replace("1", row.mS)
                PRE_SHARE_LINK = PRE_SHARE_LINK_TEMPLATE.replace("1", row.mS)
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        INV_YL_URL + ids,"",
                        row.mSIsPay, ids
                    )
                )
            }
            "转赠" -> {
                // The dialog passes the typed text and its own popup view to sendBookToOther; the
                // outcome arrives in the mSendResult observer.
                XPopup.Builder(mContext)
                    .autoOpenSoftInput(true).asCustom(
                        InvitationInputDialog(mContext) { inputText, popupView ->
                            mViewModel.sendBookToOther(inputText, ids, popupView)
                        }).show()
            }
            "编辑" ->{
                // Same global rewrite as in the preview branch, although the editor URL built
                // below does not use these values.
                INV_YL_URL = INV_YL_URL_TEMPLATE.replace("1", row.mS)
                PRE_SHARE_LINK = PRE_SHARE_LINK_TEMPLATE.replace("1", row.mS)
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://sa.cards.example/spage/src/H5editor" +
                                "?ids=${ids}", "", row.mSIsPay, ids.toString()
                    )
                )
            }
            "访客" ->{
                mViewModel.getLastUserInfo()
            }
            //请柬祝福列表
            "祝福" ->{
                mContext.startActivity(
                    Intent(mContext, BlessingAndSignMainActivity::class.java).apply {
                        this.putExtra(
                            "SHOW_IDS", row.mShowIdS
                        )
                    })
            }
            "私密" ->{
                // The new password is written into the local row as soon as it is submitted, and
                // notifyDataSetChanged redraws every card, not just this one.
                XPopup.Builder(mContext).autoOpenSoftInput(true).asCustom(
                    InvSMInputDialog(
                        mContext,
                        row.s_password
                    ) { inputText, popupView ->
                        mViewModel.setInvProp(ids, inputText)
                        mAdapter.data[mClickPosition].s_password = inputText
                        mAdapter.notifyDataSetChanged()
                    }).show()
            }
        }
    }
    //去广告弹窗选择的购买方式
    override fun setPayType(msg: String) {
        // Reads the card at mClickPosition, set by the upgrade-button tap that led to the
        // remove-ad dialog.
        val row = mAdapter.data[mClickPosition]
        if (msg == "single") {
            //发送单次去广告的请求
            mViewModel.mLastShowIds = ""
            // mLastShowIds is emptied before the single-use request; its success reaches the
            // mNewLostCountData observer, which marks the card paid.
            mViewModel.removeAdSingle(row.mShowIdS)
        } else if (msg == "payappvip"){
            //前往会员中心
            mContext.startActivity(
                Intent(
                    mContext,
                    InvitationVipCenterActivity::class.java
                )
            )
        } else {
            // Any other value is treated as a paid option. The flag tells the mPayResult observer
            // to mark this card paid on success, and the card's show id is put in the global
            // mPayIds before the payment-type dialog opens.
            mNeedRefreshRmAd = true
            MyApplication.mPayIds = row.mShowIdS
            XPopup.Builder(mContext).asCustom(
                ChoicePayTypeDialog(
                    mContext, lifecycleScope, row.mShowIdS, msg
                )
            ).show()
        }
    }

    //分享弹窗的回调
    override fun onEvent(type: Int, msg: String, book: MyBookListBean.Row) {
        // msg must contain "||", or arr[1] throws IndexOutOfBoundsException. For example,
        // "Title||Body" sets the title to "Title" and the content to "Body". The passed book is
        // updated in place and the item at mClickPosition is redrawn. Type values without a branch
        // below, such as 2, only do this update.
        mViewModel.updateShareContent(msg, book)
        val arr = msg.split("||")
        book.mSTitle = arr[0]
        book.mSContent = arr[1]
        mAdapter.notifyItemChanged(mClickPosition)
        when (type) {
            //更换封面图片
            1 -> {
                // The crop is locked to a square and the output is capped at 300 x 300 px, with
                // free-style cropping off.
                val uCropOptions = UCrop.Options().apply {
                    setHideBottomControls(false);//底部控制栏
                    setFreeStyleCropEnabled(false);
                    setShowCropFrame(true);//截取框
                    withAspectRatio(300f, 300f);
                    withMaxResultSize(300, 300)
                    isCropDragSmoothToCenter(true)
                    setStatusBarColor(Color.parseColor("#000000"))//状态栏颜色
                    setToolbarColor(Color.parseColor("#000000"))//工具栏颜色
                    setToolbarCancelDrawable(R.drawable.mv_cancel_ic)//设置左关闭图标
                    setToolbarWidgetColor(Color.parseColor("#00000000"))//左右字体颜色
                }
                // 進入相冊
                PictureSelector.create(context as AppCompatActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .isDirectReturnSingle(true) // 单选 可自动返回
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageSpanCount(4)
                    .isPreviewImage(false)
                    .isDisplayCamera(false)
                    .setCropEngine(
                        MyCropEngine(
                            mContext,
                            uCropOptions
                        ) as CropEngine
                    )
                    .setImageEngine(GlideEngine.createGlideEngine() as ImageEngine)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        // Single selection with direct return means result[0] is the chosen image.
                        // Its cropped path is uploaded, and the mUploadResult observer then swaps
                        // the cover.
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            Logger.e("裁剪后的地址为:" + result[0].cutPath)
                            val cutPath = result[0].cutPath
                            mViewModel.uploadImage(cutPath, book.mShowIdS)
                        }

                        override fun onCancel() {
                            ToastUtils.show("取消上传")
                        }
                    })
            }
            //微信分享到会话
            3 -> {
                // 初始化一个WXWebpageObject对象
                val webPage = WXWebpageObject().apply {
                    // The title and description below are the ones just written from msg.
                    webpageUrl = book.mLink
                }
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(webPage).apply {
                    title = book.mSTitle
                    description = book.mSContent
                }
                // 构造一个Req
                val req = SendMessageToWX.Req().apply {
                    // 发送到会话
                    scene = SendMessageToWX.Req.WXSceneSession
                }

                // 调用api接口发送消息到微信
                mWechatApi.shareImageToWechat(mContext, book.mSImgUrl, req, lifecycleScope) {
                    // The message is attached inside the callback passed to shareImageToWechat,
                    // not before the call.
                    req.message = msg
                }
            }
            //微信分享到朋友圈
            4 -> {
                // 初始化一个WXWebpageObject对象
                val webPage = WXWebpageObject().apply {
                    webpageUrl = book.mLink
                }
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                val msg = WXMediaMessage(webPage).apply {
                    title = book.mSTitle
                    description = book.mSContent
                }
                // 构造一个Req
                val req = SendMessageToWX.Req().apply {
                    // 发送到朋友圈
                    scene = SendMessageToWX.Req.WXSceneTimeline
                }
                // 调用api接口发送消息到微信
                mWechatApi.shareImageToWechat(mContext, book.mSImgUrl, req, lifecycleScope) {
                    // Same as the session branch, except that the request's scene targets the
                    // timeline.
                    req.message = msg
                }
            }
            //分享到qq会话
            5 -> {
                val bundle = Bundle()
                // The QQ share uses the default type; the title and summary come straight from the
                // two halves of msg.
                bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                //分享的标题
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, arr[0])
                //分享的消息摘要
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, arr[1])
                //点击消息后跳转的链接
                bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, book.mLink)
                //分享的图片URL
                bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, book.mSImgUrl)
                //分享到QQ会话：
                mTencentApi.shareToQQ(
                    mContext as AppCompatActivity, bundle, TencentShareUIListener()
                )
            }
            //分享到QQ空间
            6 -> {
                val bundle = Bundle()
                bundle.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                bundle.putString(QzoneShare.SHARE_TO_QQ_TITLE, arr[0])
                bundle.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, arr[1])
                bundle.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, book.mLink)
                // Qzone takes image URLs as a string ArrayList, so the single cover URL is wrapped
                // in a one-element list; the key type reuses QQShare's default constant.
                bundle.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, arrayListOf(book.mSImgUrl))
                mTencentApi.shareToQzone(mContext as AppCompatActivity
                    , bundle, TencentShareUIListener())
            }
            7 -> {
                // Only the link is copied, not the title or description.
                mContext.copyToClipboard(book.mLink)
                ToastUtils.show("复制分享链接成功")

            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //重新显示时刷新数据
        if (!hidden) {
            // onHiddenChanged fires when this fragment is shown or hidden through fragment
            // transactions; coming back into view reloads the list from page 1.
            initData()
        }
    }
    class Adapter : BaseQuickAdapter<MyBookListBean.Row, BaseViewHolder>(
        R.layout.item_my_virtual_book
    ), LoadMoreModule {
        init {
            // Only views registered here reach setOnItemChildClickListener; these nine ids are the
            // ones handled in initView.
            addChildClickViewIds(
                R.id.tv_my_virtual_book_more,
                R.id.tv_my_virtual_book_copy,
                R.id.tv_my_virtual_book_share,
                R.id.tv_virtual_book_see_visitor,
                R.id.tv_virtual_book_see_blessing,
                R.id.tv_my_virtual_book_edit,
                R.id.tv_item_book_update,
                R.id.iv_item_virtual_book,
                R.id.tv_item_virtual_book_title
            )
        }

        override fun convert(holder: BaseViewHolder, item: MyBookListBean.Row) {
            with(holder) {
                // An mSIsPay of 0 shows the upgrade icon and label; any other value shows the
                // pure-version badge.
                setText(R.id.tv_item_virtual_book_title, item.mSTitle).
                    setText(
                        R.id.tv_virtual_book_time,
                        "${item.mDateCreate} ${item.template_name}"
                    )
                    .setImageResource(R.id.tv_item_book_update,
                        if (item.mSIsPay == 0) R.drawable.my_book_re_ad else  R.drawable.my_book_chunxiang_ic  )
                    .setText(R.id.tv_item_book_update_word, if (item.mSIsPay == 0) "升级" else "纯享版")
                // The badge stays visible on every card; its click handler in initView acts only
                // on unpaid ones.
                holder.setVisible(R.id.tv_item_book_update, true)
                //加载封面图，圆角8dp
                val imageView = holder.getView<ImageView>(R.id.iv_item_virtual_book)
                // mSImgUrl holds a name relative to the image host, and the 8 dp corner radius is
                // converted to pixels by getDp.
                val imageUrl = "http://h.cards.example/headimg/" + item.mSImgUrl
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(imageUrl)
                        .target(imageView)
                        .transformations(RoundedCornersTransformation(getDp(8f)))
                        .build()
                )

                // The label matches the copy-button branches in initView: copying for
                // mSpecification == 1, saving as an image otherwise.
                setText(
                    R.id.tv_my_virtual_book_copy,
                    if (item.mSpecification == 1) "复制" else " 转存图片"
                )

                var drawable: Drawable? = AppCompatResources.getDrawable(
                    context,
                    if (item.mSpecification == 1) R.drawable.invitation_work_list_item_copy_icon else R.drawable.invitation_work_list_item_down_icon
                )
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // first set to its intrinsic size. A null drawable skips this step and leaves the
                // left slot empty.
                drawable?.setBounds(
                    0,
                    0,
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight
                )
                this.getView<TextView>(R.id.tv_my_virtual_book_copy)
                    .setCompoundDrawables(drawable, null, null, null)

                // The small type icon comes from the row's own getTypeDrawable.
                setImageResource(R.id.imageView10, item.getTypeDrawable())
            }
        }
    }
    //轮播图图片
    private val mDrawableList:MutableList<Int> = mutableListOf(
    R.drawable.home_mybook_02,
    R.drawable.home_mybook_01,
    R.drawable.home_mybook_03
)
}

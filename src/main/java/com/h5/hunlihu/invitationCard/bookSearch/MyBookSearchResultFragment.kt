/*
 * Shows the search results for the user's own works as a paged list, with one layout for
 * invitation cards and another for posters, chosen by MyApplication.mIsWhoUI. Row taps either open
 * other screens or send view-model requests. Those requests answer through LiveData observers in
 * startObserver, which then edit the row at mClickPosition. Menu, pay and share dialogs call back
 * into onClick, setPayType and onEvent, which also act on the row at mClickPosition, so that index
 * must still point at the tapped row when they fire. Poster downloads are polled through handler
 * and runnable until a URL arrives; the image is then loaded and handed to PosterDownloaded.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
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
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.MyBookSearchRelustBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog1
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.EditBookBottomDialog
import com.h5.hunlihu.dialog.InvSMInputDialog
import com.h5.hunlihu.dialog.ShareBookDialog
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.aboutBook.BlessingAndSignMainActivity
import com.h5.hunlihu.invitationCard.aboutBook.LookBookVisitorActivity
import com.h5.hunlihu.invitationCard.aboutBook.SongChengActivity
import com.h5.hunlihu.invitationCard.bookSearch.viewModel.MyBookSearchResultViewModel
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.InviteCardShareWithAdActivity
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.h5.hunlihu.isMembershipExpired
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.shareImageToWechat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

/**
 * Implements the callbacks of the bottom edit menu, both remove-ad purchase dialogs and the share
 * dialog. Those dialogs receive this fragment and report the user's choice back through onClick,
 * setPayType and onEvent.
 */
class MyBookSearchResultFragment : MyBaseFragment<MyBookSearchResultViewModel, MyBookSearchRelustBinding>(),
    EditBookBottomDialog.setDialogClick, BuyChoiceRemoveAdDialog.payCallback,
    BuyChoiceRemoveAdDialog1.payCallback,
    ShareBookDialog.ShareBookDialogEvent {

    /**
     * Invitation-card list adapter, created on first access. LazyThreadSafetyMode.NONE skips
     * synchronization, so the first access must not race between threads.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }
    /**
     * Poster list adapter; initView attaches at most one of the two adapters, depending on the UI
     * mode.
     */
    private val mPosAdapter by lazy(LazyThreadSafetyMode.NONE) { PosAdapter() }
    private lateinit var shareBookDialog: ShareBookDialog
    /**
     * QQ share API resolved from the Koin container on first use; only the QQ and Qzone branches
     * of onEvent use it.
     */
    private val mTencentApi: Tencent by inject()
    /**
     * Next page to request. It starts at 1, is reset to 1 before every fresh load, and the list
     * observers bump it only after a page arrives and more pages remain.
     */
    private var mNowPageNumber = 1
    /**
     * Adapter index of the last tapped row. Dialog callbacks and result observers read it later
     * instead of carrying the row themselves.
     */
    private var mClickPosition = 0
    /**
     * Set only when setPayType opens a pay-type dialog; a later successful pay result then marks
     * the clicked row as paid and clears the flag.
     */
    private var mNeedRefreshRmAd = false

    /**
     * Search text read from the navigation arguments in initData and reused for every page
     * request, including load-more and reloads.
     */
    var searchKey = ""
    /**
     * Wires the list for whichever mode MyApplication.mIsWhoUI names; any value other than inv or
     * pos leaves the list without an adapter or listeners.
     */
    override fun initView() {
        if (MyApplication.mIsWhoUI == "inv") {
            mViewBinding.rvBookSearchResult.adapter = mAdapter
            mViewBinding.rvBookSearchResult.layoutManager = LinearLayoutManager(mContext)
            // Load-more calls the same list request with the page counter, which the list observer
            // has already advanced to the next page.
            mAdapter.loadMoreModule.isEnableLoadMore = true
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.getBookList(searchKey, mNowPageNumber)
            }
            mAdapter.setEmptyView(R.layout.comm_empty)
            // Child clicks arrive only for view ids registered in the adapter's
            // addChildClickViewIds. The position is stored so that dialogs and observers can find
            // the row again later.
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                val row = mAdapter.data[position]
                mClickPosition = position
                when (view.id) {
                    // Opens the edit menu in invitation form (false flag); the chosen label comes
                    // back to onClick together with the card's id.
                    R.id.tv_my_virtual_book_more -> {
                        XPopup.Builder(context).asCustom(
                            EditBookBottomDialog(
                                mContext,
                                row.mSTitle,
                                row.mShowIdS,
                                false,
                                this@MyBookSearchResultFragment
                            )
                        ).show()
                    }
                    // Upgrade starts with a fresh user info request. The reply in mNewUserInfoData
                    // decides which remove-ad dialog appears, and mPayFrom records where the
                    // purchase began.
                    R.id.tv_item_book_update->{
                        mPayFrom = WherePay.FROM_BOOK_LIST
                        mViewModel.refreshUserInfo()
                    }
                    // Cover, title and share button all open the share screen. The row travels as
                    // an intent extra, so its bean must be Parcelable or Serializable.
                    R.id.iv_item_virtual_book,
                    R.id.tv_item_virtual_book_title,
                    R.id.tv_my_virtual_book_share -> {
                        val intent = Intent(mContext, InviteCardShareWithAdActivity::class.java)
                        intent.putExtra("ROW", row)
                        mContext.startActivity(intent)
                    }
                    R.id.tv_my_virtual_book_copy -> {
                        // Rows with mSpecification 1 carry the copy label and get a confirmed
                        // server-side copy; every other row is downloaded as an image instead.
                        if (row.mSpecification == 1) {
                            XPopup.Builder(mContext).asConfirm(
                                "示例请柬",
                                "确定复制该请柬？",
                                "取消",
                                "确定",
                                {
                                    mViewModel.copyBook(row.mShowIdS)
                                },
                                {

                                },
                                false
                            ).show()
                        } else {
                            // Download is blocked with an upgrade tip only when the invitation
                            // membership check reports expired and this card is unpaid. A paid
                            // card, or a current member, goes straight to the download. The !!
                            // requires user info to be loaded by now.
                            if (mDataManage.userInfoData.value!!.mVipInv.toString()
                                    .isMembershipExpired()
                                && row.mSIsPay == 0
                            ) {
                                XPopup.Builder(mContext).asCustom(
                                    TipDialog(
                                        mContext,
                                        "下载提示",
                                        "下载后作品将以图片形式保存至相册，下载功能为会员功能，请升级会员后进行操作。",
                                        "前往升级",
                                        null,
                                        {
                                            mContext.startActivity(
                                                Intent(mContext, InvitationVipCenterActivity::class.java)
                                            )
                                        }
                                    )
                                ).show()
                            } else {
                                // The wait dialog stays up until mDownBookData delivers; that
                                // observer dismisses it and opens the image viewer.
                                WaitDialog.show("正在生成，请稍后")
                                mViewModel.downBook(row.mShowIdS)
                            }
                        }

                    }
                    R.id.tv_virtual_book_see_visitor -> {
                        val intent = Intent(mContext, LookBookVisitorActivity::class.java)
                        intent.putExtra("BOOK_IDS", row.mShowIdS)
                        mContext.startActivity(intent)
                    }
                    R.id.tv_my_virtual_book_edit -> {
                        mContext.startActivity(
                            WebViewActivity.newInstance(
                                mContext,
                                "https://sa.weddingapp.example/spage/src/H5editor?ids=${row.mShowIdS}",
                                "",
                                0,
                                row.mShowIdS.toString()
                            )
                        )
                    }
                    R.id.tv_virtual_book_see_blessing -> {
                        val intent = Intent(mContext, BlessingAndSignMainActivity::class.java)
                        intent.putExtra("SHOW_IDS", row.mShowIdS)
                        mContext.startActivity(intent)
                    }

                }
            }
        } else if (MyApplication.mIsWhoUI == "pos") {
            // Poster mode mirrors the invitation setup, but it pages through getPosBookList and
            // handles the poster item's own buttons.
            mViewBinding.rvBookSearchResult.adapter = mPosAdapter
            mViewBinding.rvBookSearchResult.layoutManager = LinearLayoutManager(mContext)
            mPosAdapter.loadMoreModule.isEnableLoadMore = true
            mPosAdapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.getPosBookList(searchKey, mNowPageNumber)
            }
            mPosAdapter.setEmptyView(R.layout.comm_empty)
            mPosAdapter.setOnItemChildClickListener { adapter, view, position ->
                val row = mPosAdapter.data[position]
                // clickRow is set on every poster tap because the download polling runnable reads
                // the row from it, not from the position.
                clickRow = row
                mClickPosition = position
                when (view.id) {
                    R.id.tv_my_pos_book_edit -> {
                        mContext.startActivity(
                            WebViewActivity.newInstance(
                                mContext,
                                "https://sa.weddingapp.example/spage/src/H5editor?p_ids=${row.mPIds}",
                                "",
                                row.mPIsPay,
                                row.mPIds
                            )
                        )
                    }
                    R.id.tv_item_book_update -> {
                        // Only unpaid posters start the upgrade flow; a tap on a paid poster's
                        // badge does nothing.
                        if (row.mPIsPay == 0) {
                            mPayFrom = WherePay.FROM_BOOK_LIST
                            mViewModel.refreshUserInfo()
                        }
                    }
                    R.id.tv_my_pos_book_more -> {
                        XPopup.Builder(context).asCustom(
                            EditBookBottomDialog(
                                mContext,
                                row.mPTitle,
                                row.mPIds,
                                true,
                                this@MyBookSearchResultFragment
                            )
                        ).show()
                    }
                    R.id.iv_item_virtual_book -> {
                        mContext.startActivity(
                            WebViewActivity.newInstance(
                                mContext,
                                "https://sa.weddingapp.example/spage/src/H5editor?p_ids=${row.mPIds}",
                                "",
                                row.mPIsPay,
                                row.mPIds
                            )

                        )
                    }
                    R.id.tv_item_virtual_book_title -> {
                        // The new title is applied locally and redrawn before the save request is
                        // sent, so the list shows it without waiting for the server.
                        XPopup.Builder(mContext).asInputConfirm("修改标题", "",row.mPTitle,"") {
                            row.mPTitle = it
                            mPosAdapter.notifyItemChanged(position)
                            mViewModel.savePosTitle(row.mPIds, row.mPTitle)
                        }.show()
                    }
                    R.id.tv_my_pos_book_down_share -> {
                        WaitDialog.show("请稍候...")
                        // Chooses the download type: 1 when the poster membership check reports
                        // expired and the poster is unpaid, otherwise 0. Either way the wait
                        // dialog stays open until downPosData returns a URL.
                        if (mDataManage.userInfoData.value!!.mVipPoster.toString()
                                .isMembershipExpired() && row.mPIsPay != 1
                        ) {
                            downPos(1, "jgp")
                            return@setOnItemChildClickListener
                        } else {
                            downPos(0, "jgp")
                        }
                    }
                }
            }
        }
    }
    /**
     * Handler bound to the looper of the thread that builds the fragment; the polling runnable is
     * posted to it and removed from it.
     */
    val handler = Handler()
    /**
     * Type and image format for the polls. downPos sets both before the first post, so every
     * repeat of the runnable sends the same values.
     */
    private var posDownType: Int = 1
    private var picType = "png"

    // Polls the poster download every 5 seconds until its image URL arrives
    private val runnable = object : Runnable {
        override fun run() {
            mViewModel.downPos(clickRow.mPIds, posDownType, picType)
            handler.postDelayed(this, 5000)
        }
    }
    /**
     * Poster behind the running download. The poster click listener sets it before downPos can
     * post the runnable, so the runnable never reads it unset.
     */
    internal lateinit var clickRow: PosterMyBookListBean.Row

    override fun onDestroy() {
        // Stops the polling loop, which would otherwise keep reposting itself after the fragment
        // is gone.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    /**
     * Always restarts at page 1 and issues the list request for the current mode, using the search
     * text from the arguments.
     */
    override fun initData() {
        mNowPageNumber = 1
        searchKey =
            MyBookSearchResultFragmentArgs.fromBundle(requireArguments()).searchKey
        if (MyApplication.mIsWhoUI == "inv") {
            mViewModel.getBookList(searchKey, mNowPageNumber)
        } else if (MyApplication.mIsWhoUI == "pos") {
            mViewModel.getPosBookList(searchKey, mNowPageNumber)
        }


    }


    /**
     * Handles every result from the view models. Most observers act on mClickPosition, so they
     * assume the list has not shifted since the tap.
     */
    override fun startObserver() {
        super.startObserver()
        mViewModel.mSetInvPrivateData.observe(this) { }
        // An empty string means no URL yet, so polling continues. The first non-empty URL stops
        // the runnable, swaps the wait text and loads the poster.
        mViewModel.downPosData.observe(this) {
            if (it.isNotEmpty()) {
                handler.removeCallbacks(runnable)
                WaitDialog.dismiss()
                WaitDialog.show("正在保存")
                val imageLoader = Coil.imageLoader(mContext)

                // Hardware bitmaps are disallowed so that toBitmap yields a software bitmap whose
                // pixels PosterDownloaded can read.
                val request = ImageRequest.Builder(mContext)
                    .allowHardware(false)
                    .data(it)
                    .scale(Scale.FILL)
                    .target(onError = {
                        WaitDialog.dismiss()
                        ToastUtils.show("保存失败")
                    }, onSuccess = { result ->

                        val bitmap = result.toBitmap()
                        var view = this@MyBookSearchResultFragment.requireView()
                        PosterDownloaded.setShare(mContext, view, bitmap, this)
                        WaitDialog.dismiss()

                    })
                    .build()
                // execute suspends while the image loads, so it runs in a lifecycle-bound
                // coroutine on the IO dispatcher; the target callbacks report success or error.
                lifecycleScope.launch(Dispatchers.IO) {
                    imageLoader.execute(request)
                }
            }
        }
        // Pay results are strings. The success literal marks the row paid only if a pay dialog set
        // mNeedRefreshRmAd, and any other non-empty value counts as a failure.
        mMyAndroidViewModel.mPayResult.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    if (mNeedRefreshRmAd) {
                        if (MyApplication.mIsWhoUI == "inv") {
                            mAdapter.data[mClickPosition]?.mSIsPay = 1
                            mAdapter.notifyItemChanged(mClickPosition)
                        } else {
                            mPosAdapter.data[mClickPosition]?.mPIsPay = 1
                            mPosAdapter.notifyItemChanged(mClickPosition)
                        }

                        mNeedRefreshRmAd = false
                    }


                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
                // Resetting to empty makes later observer runs skip this result, so one payment
                // outcome is not handled twice.
                mMyAndroidViewModel.mPayResult.value = ""
            }
        }

        // Ends the invitation download started from the copy button by dismissing the wait dialog
        // shown there.
        mViewModel.mDownBookData.observe(this) {
            WaitDialog.dismiss()
            val intent = Intent(mContext, LookUpBigImageActivity::class.java)
            intent.putExtra("LOAD_IMAGE", it)
            mContext.startActivity(intent)
            mViewModel.mDownBookData.clear()
        }

        // Reply to refreshUserInfo: a non-zero mAdTimes gets BuyChoiceRemoveAdDialog and zero gets
        // BuyChoiceRemoveAdDialog1. Each dialog receives this fragment as its pay callback.
        mViewModel.mNewUserInfoData.observe(this) {
            if (it.mAdTimes != 0) {
                XPopup.Builder(context).asCustom(
                    BuyChoiceRemoveAdDialog(
                        mContext, this
                    )
                ).show()
                // Only the non-zero branch copies the fresh membership and account fields into the
                // cached user info and stores it, so later membership checks see them.
                val localUserInfo = mDataManage.userInfoData.value
                if (localUserInfo != null) {
                    localUserInfo.mVipPoster = it.mVipPoster
                    localUserInfo.mVipMv = it.mVipMv
                    localUserInfo.mVipInv = it.mVipInv
                    localUserInfo.mAdTimes = it.mAdTimes
                    localUserInfo.mAccount = it.mAccount
                    localUserInfo.mHeadimg = it.mHeadimg
                    mDataManage.putUserInfo(localUserInfo)
                }
            } else {
                XPopup.Builder(context).asCustom(
                    BuyChoiceRemoveAdDialog1(
                        mContext, this
                    )
                ).show()
            }

        }

        // Worked case with mPageNo 3, compared as the last page. Page 1 replaces the list and the
        // counter becomes 2. Page 2 is appended and it becomes 3. Page 3 is appended and, since 3
        // >= 3, load-more ends.
        mViewModel.mPosBookListData.observe(this) {
            if (mNowPageNumber == 1) {
                mPosAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mPosAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mPosAdapter.addData(it.mRows)
            }
            // Once the counter reaches mPageNo, load-more ends, with false passed as loadMoreEnd's
            // gone flag; otherwise the counter moves on and load-more is re-armed.
            if (mNowPageNumber >= it.mPageNo) {
                mPosAdapter.loadMoreModule.loadMoreEnd(false)

            } else {
                mNowPageNumber += 1
                mPosAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Same paging as the poster list, except that mPageNo is converted with toInt before the
        // comparison.
        mViewModel.mBookListData.observe(this) {
            if (mNowPageNumber == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mAdapter.addData(it.mRows)
            }
            if (mNowPageNumber >= it.mPageNo.toInt()) {
                mAdapter.loadMoreModule.loadMoreEnd(false)

            } else {
                mNowPageNumber += 1
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        // Each publish here restarts paging from page 1 for the current mode, so the whole list is
        // replaced with fresh results.
        mViewModel.mBookListAddData.observe(this) {
            mNowPageNumber = 1
            if (MyApplication.mIsWhoUI == "inv") {
                mViewModel.getBookList(searchKey, mNowPageNumber)
            } else {
                mViewModel.getPosBookList(searchKey, mNowPageNumber)
            }
        }
        // A gift success removes the card at the clicked position in invitation mode only; in
        // poster mode this result changes nothing.
        mViewModel.mSendResult.observe(this) {
            if (MyApplication.mIsWhoUI == "inv") {
                mAdapter.removeAt(mClickPosition)
                ToastUtils.show("转赠成功")
            }

        }


        // Marks the clicked row as paid in whichever adapter is active and redraws only that item.
        mViewModel.mNewLostCountData.observe(this) {
            if (MyApplication.mIsWhoUI == "inv") {
                mAdapter.data[mClickPosition]?.mSIsPay = 1
                mAdapter.notifyItemChanged(mClickPosition)
            } else {
                mPosAdapter.data[mClickPosition]?.mPIsPay = 1
                mPosAdapter.notifyItemChanged(mClickPosition)
            }

        }

        // A delete success removes the clicked row from whichever adapter is active.
        mViewModel.mDeleteResult.observe(this) {
            ToastUtils.show("删除成功")
            if (MyApplication.mIsWhoUI == "inv") {
                mAdapter.removeAt(mClickPosition)
            } else {
                mPosAdapter.removeAt(mClickPosition)
            }

        }

        // A new cover URL goes to the share dialog only if one has been created, because reading
        // an unset lateinit would throw. In invitation mode the row's image is updated too.
        mViewModel.mUploadResult.observe(this) {
            if (::shareBookDialog.isInitialized) {
                shareBookDialog.updateImage(it)
            }
            if (MyApplication.mIsWhoUI == "inv") {
                mAdapter.data[mClickPosition]?.mSImgUrl = it
                mAdapter.notifyItemChanged(mClickPosition)
            }
        }
    }


    /**
     * The back arrow defers to the host activity's back handling; the title and right buttons do
     * nothing.
     */
    override fun initOnClick() {
        mViewBinding.tbBookSearchResult.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                (mContext as AppCompatActivity).onBackPressed()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
    }

    override fun restoreData() {

    }

    /**
     * Stores the type and format the runnable reads, then posts it with zero delay so the first
     * request goes out on the handler's next pass.
     */
    private fun downPos(type: Int, picType1: String) {
        posDownType = type
        picType = picType1
        handler.postDelayed(runnable, 0)
    }

    /**
     * Handles a label picked in the edit menu. ids is the id the menu was opened with, while row
     * is looked up again from mClickPosition, so both should name the same item.
     */
    override fun onClick(msg: String, ids: String) {
        if (MyApplication.mIsWhoUI == "inv") {
            val row = mAdapter.data[mClickPosition]
            when (msg) {
                "分享" -> {
                    val intent =
                        Intent(mContext, InviteCardShareWithAdActivity::class.java)
                    intent.putExtra("ROW", row)
                    mContext.startActivity(intent)
                }

                "删除" -> {
                    // Deletion needs confirmation, and the row leaves the list only when
                    // mDeleteResult reports success.
                    XPopup.Builder(mContext).asConfirm(
                        "温馨提示",
                        "删除后仅支持VIP用户恢复，确定删除？\n",
                        "取消",
                        "确定",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                mViewModel.deleteBook(ids)
                            }
                        },
                        object : OnCancelListener {
                            override fun onCancel() {
                            }
                        },
                        false
                    ).show()
                }

                "复制" -> {
                    // Copying also needs confirmation; confirming only sends the copy request and
                    // does not touch the list here.
                    XPopup.Builder(mContext).asConfirm(
                        "示例请柬",
                        "确定复制该请柬？",
                        "取消",
                        "确定",
                        {
                            mViewModel.copyBook(ids)
                        },
                        {

                        },
                        false
                    ).show()
                }

                "私密" -> {
                    // The dialog opens with the current password. On confirm the new value is sent
                    // to the server, written into the row at once, and the whole list is redrawn.
                    XPopup.Builder(mContext).autoOpenSoftInput(true).asCustom(
                        InvSMInputDialog(
                            mContext,
                            row.s_password
                        ) { s, popWindow ->
                            mViewModel.setInvProp(ids, s)
                            mAdapter.data[mClickPosition].s_password = s
                            mAdapter.notifyDataSetChanged()
                        }
                    ).show()

                }

                "祝福" -> {
                    val intent = Intent(mContext, BlessingAndSignMainActivity::class.java)
                    intent.putExtra("SHOW_IDS", row.mShowIdS)
                    mContext.startActivity(intent)
                }

                "编辑" -> {
                    // replace swaps every '1' in each template for the row's mS value, matching
                    // case-sensitively, and stores the results in the shared globals for the next
                    // screen.
                    INV_YL_URL = INV_YL_URL_TEMPLATE.replace("1", row.mS, false)
                    PRE_SHARE_LINK = PRE_SHARE_LINK_TEMPLATE.replace("1", row.mS, false)
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://sa.weddingapp.example/spage/src/H5editor?ids=${ids}",
                            "",
                            0,
                            ids.toString()
                        )
                    )
                }

                "访客" -> {
                    val intent = Intent(mContext, LookBookVisitorActivity::class.java)
                    intent.putExtra("BOOK_IDS", ids)
                    mContext.startActivity(intent)
                }

                "送呈" -> {
                    // The delivery screen gets the same global link rewrite as edit and preview
                    // before it opens.
                    INV_YL_URL = INV_YL_URL_TEMPLATE.replace("1", row.mS, false)
                    PRE_SHARE_LINK = PRE_SHARE_LINK_TEMPLATE.replace("1", row.mS, false)
                    val intent = Intent(mContext, SongChengActivity::class.java)
                    intent.putExtra("SHOW_IDS", row.mShowIdS)
                    mContext.startActivity(intent)
                }

                "转赠" -> {
                    // The entered phone number goes straight to sendBookToOther, and mPayFrom
                    // marks the gift origin before the request goes out.
                    XPopup.Builder(mContext)
                        .asInputConfirm("请输入您要转赠的手机号码", "", "请输入对方的手机号") {
                            mPayFrom = WherePay.FROM_BOOK_LIST_GIFT
                            mViewModel.sendBookToOther(it, ids)
                        }.show()
                }

                "预览" -> {
                    // The preview URL is built from INV_YL_URL right after the rewrite, so this
                    // order matters: the row's mS must be in the link before ids is appended.
                    INV_YL_URL = INV_YL_URL_TEMPLATE.replace("1", row.mS, false)
                    PRE_SHARE_LINK = PRE_SHARE_LINK_TEMPLATE.replace("1", row.mS, false)
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "${INV_YL_URL}$ids",
                            "",
                            row.mSIsPay,
                            ids
                        )
                    )
                }

                "序列号" -> {
                    // Shows the card's serial code with a copy action that puts a prefixed string
                    // on the clipboard and echoes the code in a toast.
                    XPopup.Builder(mContext).asCustom(
                        TipDialog(
                            mContext,
                            "温馨提示",
                            "${row.mSCode}\n序列号为请柬的唯一编号\n请谨慎提供给他人",
                            "复制",
                            null,
                            {
                                mContext.copyToClipboard("请柬序列号：${row.mSCode}")
                                ToastUtils.show("复制成功:${row.mSCode}")
                            }
                        )
                    ).show()
                }
            }
        } else {
            // The poster menu handles only delete, copy and serial number; any other label falls
            // through without action.
            val row = mPosAdapter.data[mClickPosition]
            when (msg) {
                "删除" -> {
                    XPopup.Builder(mContext).asConfirm(
                        "温馨提示", "删除后仅支持VIP用户恢复，确定删除？",
                        "取消",
                        "确定",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                mViewModel.deletePosBook(ids)
                            }
                        },
                        object : OnCancelListener {
                            override fun onCancel() {
                            }
                        },
                        false
                    ).show()
                }

                "复制" -> {
                    XPopup.Builder(mContext).asConfirm(
                        "示例请柬",
                        "确定复制该海报？",
                        "取消",
                        "确定",
                        {
                            mViewModel.copyPosBook(ids)
                        },
                        {

                        },
                        false
                    ).show()
                }

                "序列号" -> {
                    // For posters the serial code shown and copied is the row's mPClose value.
                    XPopup.Builder(mContext).asCustom(
                        TipDialog(
                            mContext,
                            "温馨提示",
                            "${row.mPClose}\n序列号为海报的唯一编号\n请谨慎提供给他人",
                            "复制",
                            null,
                            {
                                mContext.copyToClipboard("海报序列号：${row.mPClose}")
                                ToastUtils.show("复制成功:${row.mPClose}")
                            }
                        )
                    ).show()
                }
            }
        }

    }

    /**
     * Receives the pay choice. single asks the server to remove ads for this one item, payappvip
     * opens the VIP center, and any other value is passed on to ChoicePayTypeDialog.
     */
    override fun setPayType(msg: String) {
        if (MyApplication.mIsWhoUI == "inv") {
            val row = mAdapter.data[mClickPosition]
            if (msg == "single") {
                mViewModel.removeAdSingle(row.mShowIdS)
            } else if (msg == "payappvip") {
                mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
            } else {
                // The flag and the global pay id are set before the dialog opens, so the later
                // result in mPayResult can mark this row as paid.
                mNeedRefreshRmAd = true
                MyApplication.mPayIds = row.mShowIdS
                XPopup.Builder(mContext).asCustom(
                    ChoicePayTypeDialog(
                        mContext,
                        lifecycleScope,
                        row.mShowIdS,
                        msg
                    )
                ).show()

            }
        } else {
            // Poster mode follows the same three cases, keyed by the poster's mPIds.
            val row = mPosAdapter.data[mClickPosition]
            if (msg == "single") {
                mViewModel.removeAdSingle(row.mPIds)
            } else if (msg == "payappvip") {
                mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
            } else {
                mNeedRefreshRmAd = true
                MyApplication.mPayIds = row.mPIds
                XPopup.Builder(mContext).asCustom(
                    ChoicePayTypeDialog(
                        mContext,
                        lifecycleScope,
                        row.mPIds,
                        msg
                    )
                ).show()
            }

        }

    }

    /**
     * Receives a share action from the share dialog. msg holds the title and description joined by
     * ||; for example, 'A||B' gives title 'A' and content 'B'. Without a || separator, split[1]
     * does not exist and the call throws. The texts are saved through the view model and written
     * into the book before sharing.
     */
    override fun onEvent(type: Int, msg: String, book: MyBookListBean.Row) {
        mViewModel.updateShareContent(msg, book)
        val split = msg.split("||")
        book.mSTitle = split[0]
        book.mSContent = split[1]
        if (MyApplication.mIsWhoUI == "inv") {
            mAdapter.notifyItemChanged(mClickPosition)
        } else {
            mPosAdapter.notifyItemChanged(mClickPosition)
        }
        // type selects the target: 3 is WeChat chat, 4 is WeChat Moments, 5 is QQ, 6 is Qzone, 7
        // copies the link, and 1 picks and uploads a new cover. Any other value only saves the
        // text.
        when (type) {
            3 -> {
                val textObj = WXWebpageObject()
                textObj.webpageUrl = book.mLink
                val msg = WXMediaMessage(textObj)
                msg.title = book.mSTitle
                msg.description = book.mSContent
                val req = SendMessageToWX.Req()
                // The web-page message takes its thumbnail from the cover URL; req.message is
                // assigned only inside the callback, once the thumbnail bytes are ready.
                req.scene = SendMessageToWX.Req.WXSceneSession
                mWechatApi.shareImageToWechat(
                    mContext,
                    book.mSImgUrl,
                    req,
                    lifecycleScope
                ) {
                    msg.thumbData = it
                    req.message = msg
                }
            }

            4 -> {
                val textObj = WXWebpageObject()
                textObj.webpageUrl = book.mLink
                val msg = WXMediaMessage(textObj)
                msg.title = book.mSTitle
                msg.description = book.mSContent
                val req = SendMessageToWX.Req()
                // Same as the chat share, but sent to the timeline scene.
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                mWechatApi.shareImageToWechat(
                    mContext,
                    book.mSImgUrl,
                    req,
                    lifecycleScope
                ) {
                    msg.thumbData = it
                    req.message = msg
                }
            }

            // The QQ share takes a Bundle with title, summary, target URL and one image URL, with
            // req_type sent as 1.
            5 -> {
                val params = Bundle()
                params.putInt("req_type", 1)
                params.putString("title", split[0])
                params.putString("summary", split[1])
                params.putString("targetUrl", book.mLink)
                params.putString("imageUrl", book.mSImgUrl)
                mTencentApi.shareToQQ(
                    (mContext as AppCompatActivity),
                    params,
                    TencentShareUIListener()
                )
            }

            6 -> {
                val params = Bundle()
                params.putInt("req_type", 1)
                params.putString("title", split[0])
                params.putString("summary", split[1])
                params.putString("targetUrl", book.mLink)
                // Qzone takes the image as a string list, so the single cover URL is wrapped in an
                // ArrayList.
                val imgs = java.util.ArrayList<String>()
                imgs.add(book.mSImgUrl)
                params.putStringArrayList("imageUrl", imgs)
                mTencentApi.shareToQzone(
                    (mContext as AppCompatActivity),
                    params,
                    TencentShareUIListener()
                )
            }

            7 -> {
                mContext.copyToClipboard(book.mLink)
                ToastUtils.show("复制分享链接成功")
            }

            // Cover replacement: one gallery image is cropped square, capped at 300x300 pixels,
            // and uploaded; mUploadResult later refreshes the cover.
            1 -> {
                val options = UCrop.Options()
                options.setHideBottomControls(false)
                options.setFreeStyleCropEnabled(false)
                options.setShowCropFrame(true)
                options.setHideBottomControls(false)
                options.withAspectRatio(300f, 300f)
                options.withMaxResultSize(300, 300)
                options.isCropDragSmoothToCenter(true)
                options.setStatusBarColor(Color.parseColor("#000000"))
                options.setToolbarColor(Color.parseColor("#000000"))
                options.setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
                options.setToolbarWidgetColor(Color.parseColor("#00000000"))
                // Single selection returns directly after cropping, with no camera tile and no
                // preview; the crop engine applies the options built above.
                PictureSelector.create(context as AppCompatActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .isDirectReturnSingle(true)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isPreviewImage(false)
                    .isDisplayCamera(false)
                    .setImageSpanCount(4)
                    .setCropEngine(MyCropEngine(mContext, options))
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        // Takes the cropped file path of the only selected item and uploads it
                        // against the book's mShowIdS.
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            Logger.e("裁剪后的地址为:${result[0].cutPath}")
                            val path = result[0].cutPath
                            mViewModel.uploadImage(path, book.mShowIdS)
                        }

                        override fun onCancel() {
                            ToastUtils.show("取消上传")
                        }

                    })
            }
        }
    }

    /**
     * Poster row adapter with load-more support; its registered child ids are the only taps the
     * fragment's poster listener receives.
     */
    class PosAdapter :
        BaseQuickAdapter<PosterMyBookListBean.Row, BaseViewHolder>(R.layout.pos_item_my_virtual_book),
        LoadMoreModule {
        init {
            addChildClickViewIds(
                R.id.tv_my_pos_book_more,
                R.id.tv_my_pos_book_down_share,
                R.id.tv_my_pos_book_edit,
                R.id.tv_item_book_update,
                R.id.iv_item_virtual_book,
                R.id.tv_item_virtual_book_title
            )
        }

        /**
         * The upgrade badge is hidden for poster VIPs. Otherwise it shows the paid icon when
         * mPIsPay is non-zero and the upgrade icon when it is 0.
         */
        override fun convert(holder: BaseViewHolder, item: PosterMyBookListBean.Row) {
            holder.setText(R.id.tv_item_virtual_book_title, item.mPTitle)
                .setText(R.id.tv_virtual_book_time, "${item.mDateCreate} ${item.template_name}")
                .setText(
                    R.id.tv_virtual_book_classify,
                    "尺寸 : ${item.pSizeInfo?.mWidth}*${item.pSizeInfo?.mHeight}"
                )
                .setVisible(
                    R.id.tv_item_book_update,
                    !PreLoginChoiceJump.mMyAndroidViewModel.isPosVip
                )
            if (PreLoginChoiceJump.mMyAndroidViewModel.isPosVip) {
                holder.setVisible(R.id.tv_item_book_update, false)
            } else {
                holder.setVisible(R.id.tv_item_book_update, true)
                if (item.mPIsPay != 0) {
                    holder.setImageResource(R.id.tv_item_book_update, R.drawable.my_book_chunxiang_ic)
                } else {
                    holder.setImageResource(R.id.tv_item_book_update, R.drawable.my_book_re_ad)
                }
            }
            // Cover: own upload first, then the small thumbnail, then the app cover
            val imageUrl = if (item.pFmInfo?.mSelfUrl != null && item.pFmInfo?.mSelfUrl!!.isNotBlank()) {
                "https://h.weddingapp.example/downloadpos/${item.pFmInfo?.mSelfUrl}"
            } else if (item.pFmInfo?.thumb_tb != null && item.pFmInfo?.thumb_tb!!.isNotBlank()) {
                // thumb_tb is used as given, while mSelfUrl and mAppUrl are file names appended to
                // the download base URL; blank values are skipped just like nulls.
                item.pFmInfo?.thumb_tb
            } else if (item.pFmInfo?.mAppUrl != null && item.pFmInfo?.mAppUrl!!.isNotBlank()) {
                "https://h.weddingapp.example/downloadpos/${item.pFmInfo?.mAppUrl}"
            } else {
                ""
            }
            val imageView = holder.getView<ImageView>(R.id.iv_item_virtual_book)
            // The cover loads asynchronously through the app-wide Coil loader straight into the
            // row's ImageView.
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView).build()
            )
            // The type badge comes from the row's own typeDrawable.
            holder.setImageResource(R.id.imageView10, item.typeDrawable)
        }
    }

    /**
     * Invitation row adapter; it registers more child ids than the poster adapter, including copy,
     * visitor, blessing and edit.
     */
    class Adapter :
        BaseQuickAdapter<MyBookListBean.Row, BaseViewHolder>(R.layout.item_my_virtual_book),
        LoadMoreModule {
        init {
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

        /**
         * An mSIsPay of 0 shows the upgrade icon and label; any other value shows the paid
         * version's icon and label.
         */
        override fun convert(holder: BaseViewHolder, item: MyBookListBean.Row) {
            holder.setText(R.id.tv_item_virtual_book_title, item.mSTitle)
                .setText(R.id.tv_virtual_book_time, "${item.mDateCreate} ${item.template_name}")
                .setImageResource(
                    R.id.tv_item_book_update,
                    if (item.mSIsPay == 0) R.drawable.my_book_re_ad else R.drawable.my_book_chunxiang_ic
                ).setText(R.id.tv_item_book_update_word, if (item.mSIsPay == 0) "升级" else "纯享版")
            val imageView = holder.getView<ImageView>(R.id.iv_item_virtual_book)
            // mSImgUrl is a file name appended to the headimg base, and a Coil transformation
            // rounds the corners by 10dp.
            val imageUrl = "http://h.weddingapp.example/headimg/${item.mSImgUrl}"
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
            request.transformations(RoundedCornersTransformation(10f.dp))
            loader.enqueue(request.build())
            // Button text and icon follow mSpecification: 1 shows copy and anything else the
            // save-as-image label, matching the branch the click handler takes.
            holder.setText(
                R.id.tv_my_virtual_book_copy,
                if (item.mSpecification == 1) "复制" else " 转存图片"
            )
            holder.setImageResource(R.id.imageView10, item.getTypeDrawable())
            val drawable = AppCompatResources.getDrawable(
                context,
                if (item.mSpecification == 1) R.drawable.invitation_work_list_item_copy_icon
                else R.drawable.invitation_work_list_item_down_icon
            )
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first; without that the icon would not appear.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            holder.getView<TextView>(R.id.tv_my_virtual_book_copy)
                .setCompoundDrawables(drawable, null, null, null)
        }
    }
}

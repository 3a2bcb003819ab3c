/*
 * Shows the user's deleted invitations, MVs and posters in three paged lists, one visible at a
 * time, and lets each entry be restored or permanently deleted. Clicks call the view model, and
 * its LiveData results come back into startObserver, which updates whichever adapter matches
 * currentTopIndex. mClickPosition and mNowPageNumber are shared by all three lists. Restoring a
 * poster or invitation first refreshes user info, and the restore-or-upgrade decision is made in
 * that callback. The upgrade prompt can open BuyChoiceRemoveAdDialog, which calls back into
 * setPayType, and a successful payment reported through mPayResult restores the clicked entry.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.createVideo.VIPCenter.bean.getVideoRecycleBinBean
import com.h5.hunlihu.databinding.FootprintRecordActivityBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoRecycleBinViewModel
import com.h5.hunlihu.isMembershipExpired
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import kotlin.LazyThreadSafetyMode

/**
 * Which list is active comes from MyApplication.mIsWhoUI at start and from the tab strip later.
 * The payCallback interface lets the ad-removal dialog hand its choice back through setPayType.
 */
class UserInfoRecycleBinActivity :
    MyBaseActivity<
            UserInfoRecycleBinViewModel,
            FootprintRecordActivityBinding> (), BuyChoiceRemoveAdDialog.payCallback{

    /**
     * 0-请帖 1-MV 2-海报
     */
    var currentTopIndex = 0

    //当前点击的position，可能在多个地方使用
    private var mClickPosition = 0

    //是否需要刷新 购买去除广告后的列表项
    private var mNeedRefreshRmAd = false

    //用户信息回调时 是否需要 处理恢复逻辑
    private var mNeedNotification = true
    /**
     * 适配器
     */
    private val invAdapter: InvAdapter by lazy(LazyThreadSafetyMode.NONE) { InvAdapter() }
    /**
     * Each adapter is created once on first use and bound to its own RecyclerView in initView. All
     * three stay alive while only one is visible.
     */
    private val posAdapter: PosAdapter by lazy(LazyThreadSafetyMode.NONE) { PosAdapter() }
    private val mvAdapter: MvAdapter by lazy(LazyThreadSafetyMode.NONE) { MvAdapter() }

    //当前分页页码
    var mNowPageNumber = 1


    override fun initNeedRefreshData() {
    }

    override fun restoreData() {
    }

    /**
     * Registers every LiveData observer. Each one branches on currentTopIndex, so a result is
     * applied to the list that is active when it arrives. Rows read through mClickPosition are
     * taken from that list as it stands at callback time.
     */
    override fun startObserver() {
        //刷新用户信息 同时 去处理 恢复功能
        mViewModel.mNewUserInfoData.observe(this){
            // mNeedNotification is false only for the refresh started in onRestart, so that
            // refresh updates stored user info without opening a restore or upgrade prompt.
            if(mNeedNotification) {
                if (currentTopIndex == 2) {
                    // Poster tab: when isMembershipExpired reports the poster VIP value as expired
                    // and the clicked poster has mPIsPay 0, an upgrade prompt is shown instead of
                    // restoring. A paid poster or an unexpired membership goes straight to
                    // restoreBook with type 2.
                    if (isMembershipExpired(it.mVipPoster.toString()) && posAdapter.data[mClickPosition].mPIsPay == 0) {//过期 选择去支付
                        XPopup.Builder(mContext)
                            .asCustom(
                                TipDialog(
                                    mContext,
                                    "温馨提示",
                                    "该功能为会员功能，请升级后操作", "前往升级", ""
                                ) {
                                    // A non-zero mAdTimes offers BuyChoiceRemoveAdDialog, whose
                                    // choice returns through setPayType. With zero the user is
                                    // sent to the VIP center instead.
                                    if (it.mAdTimes != 0) {
                                        XPopup.Builder(mContext)
                                            .asCustom(
                                                BuyChoiceRemoveAdDialog(
                                                    mContext,
                                                    this@UserInfoRecycleBinActivity
                                                )
                                            )
                                            .show()
                                    } else {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                InvitationVipCenterActivity::class.java
                                            )
                                        )
                                    }
                                })
                            .show()
                    } else {
                        mViewModel.restoreBook(
                            posAdapter.data[mClickPosition].mPIds,
                            2
                        )
                    }
                } else if (currentTopIndex == 0) {
                    // Invitation tab follows the same rule using mVipInv and mSIsPay, restoring
                    // with type 0.
                    if (isMembershipExpired(it.mVipInv.toString()) && invAdapter.data[mClickPosition].mSIsPay == 0) {
                        XPopup.Builder(mContext)
                            .asCustom(
                                TipDialog(
                                    mContext,
                                    "温馨提示",
                                    "该功能为会员功能，请升级后操作", "前往升级", ""
                                ) {
                                    if (it.mAdTimes != 0) {
                                        XPopup.Builder(mContext)
                                            .asCustom(
                                                BuyChoiceRemoveAdDialog(
                                                    mContext,
                                                    this@UserInfoRecycleBinActivity
                                                )
                                            )
                                            .show()
                                    } else {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                InvitationVipCenterActivity::class.java
                                            )
                                        )
                                    }
                                })
                            .show()
                    } else {
                        mViewModel.restoreBook(
                            invAdapter.data[mClickPosition].mShowIdS,
                            0
                        )
                    }
                } else {
                    // The MV branch restores with type 1 without any membership check.
                    mViewModel.restoreBook(
                        mvAdapter.data[mClickPosition].mIdS,
                        1
                    )
                }
            }
            // Reset after every callback, so only the single refresh started in onRestart skips
            // the restore logic; the next refresh from a restore click handles it again.
            mNeedNotification = true
            // Copies the refreshed membership, ad-count, account and avatar fields into the
            // locally stored user info and saves it, so later reads from mDataManage see the new
            // values. Nothing is saved when no local user info is held.
            mDataManage.getUserInfoData().value?.let {  local ->
                local.mVipInv = it.mVipInv
                local.mVipPoster = it.mVipPoster
                local.mVipMv = it.mVipMv
                local.mAdTimes = it.mAdTimes
                local.mAccount = it.mAccount
                local.mHeadimg = it.mHeadimg
                mDataManage.putUserInfo(local)
            }
        }

        //请帖 海报 MV 物理删除 成功回调
        mViewModel.mDeleteResultData.observe(this){
            // The emitted value is the list position passed to alwaysDeleteBook, so the row is
            // removed from the current tab's adapter without reloading the page.
            if(currentTopIndex == 2){
                posAdapter.removeAt(it)
            }else if(currentTopIndex == 0){
                invAdapter.removeAt(it)
            }else{
                mvAdapter.removeAt(it)
            }
        }


        //剩余次数 回调后 恢复当前点击的作品
        mViewModel.mNewLostCountData.observe(this){
            // Restores the entry at mClickPosition on the current tab, passing currentTopIndex as
            // the type (0 invitation, 1 MV, 2 poster).
            if(currentTopIndex == 2){
                mViewModel.restoreBook(posAdapter.data[mClickPosition].mPIds,currentTopIndex)
            }else if(currentTopIndex == 0){
                mViewModel.restoreBook(invAdapter.data[mClickPosition].mShowIdS,currentTopIndex)
            }else{
                mViewModel.restoreBook(mvAdapter.data[mClickPosition].mIdS,currentTopIndex)
            }

        }


        // Payment results arrive as text; an empty value means there is nothing to handle.
        mMyAndroidViewModel.mPayResult.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "成功"){
                    //需要刷新 购买 去除广告数据
                    if(mNeedRefreshRmAd){
                        if(currentTopIndex == 2){
                            posAdapter.data[mClickPosition].mPIsPay = 1
                            posAdapter.notifyItemChanged(mClickPosition)
                        }else if(currentTopIndex == 0){
                            invAdapter.data[mClickPosition].mSIsPay = 1
                            invAdapter.notifyItemChanged(mClickPosition)
                        }
                        mNeedRefreshRmAd = false
                    }
                    ToastUtils.show("购买成功")

                    // After a successful purchase the clicked poster or invitation is restored.
                    // The MV tab has no step here.
                    if(currentTopIndex == 2){
                        mViewModel.restoreBook(posAdapter.data[mClickPosition].mPIds,currentTopIndex)
                    }else if(currentTopIndex == 0){
                        mViewModel.restoreBook(invAdapter.data[mClickPosition].mShowIdS,currentTopIndex)
                    }
                } else {
                    ToastUtils.show("购买失败")
                }
                // Clearing the value marks the result as handled. LiveData hands its latest value
                // to observers again, for example when the activity is recreated, and the empty
                // string is skipped by the check above.
                mMyAndroidViewModel.mPayResult.value = ""
            }
        }


        //恢复 请帖，海报 MV 回调
        mViewModel.mRestoreResultData.observe(this){
            ToastUtils.show("恢复成功")
            // Restoring changes the bin contents, so the current tab is reloaded from page 1,
            // which replaces its list in the data observers below.
            mNowPageNumber = 1
            if (currentTopIndex == 2) {
                mViewModel.getRecyclePosList(mNowPageNumber)
            } else if(currentTopIndex == 0){
                mViewModel.getRecycleBinList(mNowPageNumber)
            }else{
                mViewModel.getMvRecycleBinList(mNowPageNumber)
            }
        }

        //请帖回收站数据 回调 结果
        mViewModel.mRecycleData.observe(this){
            // Results for a tab that is no longer active are dropped, since mNowPageNumber now
            // tracks another list.
            if (currentTopIndex != 0) return@observe
            // Page 1 replaces the whole list and re-enables load more, which loadMoreEnd may have
            // switched off on an earlier pass. Later pages are appended.
            if (mNowPageNumber == 1) {
                invAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                invAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                invAdapter.addData(it.mRows)
            }
            // mPageNo is treated as the last page number. With mPageNo 3: page 1 arrives and 1 <
            // 3, so the counter becomes 2. Page 2 makes it 3. Page 3 arrives, 3 >= 3, and loading
            // ends. The counter therefore holds the next page the load-more listener will request.
            if (mNowPageNumber >= it.mPageNo) {
                invAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mNowPageNumber++
                invAdapter.loadMoreModule.loadMoreComplete()
            }
        }


        //海报回收站数据 回调 结果
        mViewModel.mPosRecycleData.observe(this){
            // Same paging rules as the invitation list, applied to the poster tab only.
            if (currentTopIndex != 2) return@observe
            if (mNowPageNumber == 1) {
                posAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                posAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                posAdapter.addData(it.mRows)
            }
            if (mNowPageNumber >= it.mPageNo) {
                posAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mNowPageNumber++
                posAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        //MV回收站 数据 回调
        mViewModel.mMvRecycleData.observe(this){
            // Same paging rules again, applied to the MV tab only.
            if (currentTopIndex != 1) return@observe
            if (mNowPageNumber == 1) {
                mvAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mvAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mvAdapter.addData(it.mRows)
            }
            if (mNowPageNumber >= it.mPageNo) {
                mvAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mNowPageNumber++
                mvAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }


    /**
     * Loads page 1 for the tab chosen by mIsWhoUI, matching the tab initView selects; any value
     * other than inv or pos is treated as MV. mPayFrom is set only for the invitation and poster
     * tabs.
     */
    override fun initData() {
        mNowPageNumber = 1
        if(MyApplication.mIsWhoUI == "inv"){
            mViewModel.getRecycleBinList(mNowPageNumber)
            mPayFrom = WherePay.FROM_RECYCLE_BIN
        }else if(MyApplication.mIsWhoUI == "pos"){
            mViewModel.getRecyclePosList(mNowPageNumber)
            mPayFrom = WherePay.FROM_POS_RECYCLE_BIN
        }else{
            mViewModel.getMvRecycleBinList(mNowPageNumber)
        }
    }

    /**
     * Coming back to this screen, for instance from the VIP center, reloads user info so
     * membership changes are picked up. The flag stops that callback from starting a restore.
     */
    override fun onRestart() {
        super.onRestart()
        //重新获取用户信息，此次回调不处理恢复逻辑
        mNeedNotification = false
        mViewModel.refreshUserInfo()
    }


    override fun initView() {
        statusBarOnly {
            color = Color.WHITE
            fitWindow = true
            light = true
        }
        mViewBinding.barCommRecycleTitle.title = "回收站"

        // Tab indexes follow currentTopIndex (0 invitation, 1 MV, 2 poster), and exactly one
        // RecyclerView is made visible.
        if(MyApplication.mIsWhoUI == "pos"){
            currentTopIndex = 2
            mViewBinding.ClickChangeMyFootPrint.selectPosition(2)
            mViewBinding.posResultRecyclerView.visiable()
            mViewBinding.invResultRecyclerView.gone()
            mViewBinding.mvResultRecyclerView.gone()
        }else if(MyApplication.mIsWhoUI == "inv"){
            currentTopIndex = 0
            mViewBinding.ClickChangeMyFootPrint.selectPosition(0)
            mViewBinding.posResultRecyclerView.gone()
            mViewBinding.invResultRecyclerView.visiable()
            mViewBinding.mvResultRecyclerView.gone()
        }else{
            currentTopIndex = 1
            mViewBinding.ClickChangeMyFootPrint.selectPosition(1)
            mViewBinding.posResultRecyclerView.gone()
            mViewBinding.invResultRecyclerView.gone()
            mViewBinding.mvResultRecyclerView.visiable()
        }


        // Each list gets its adapter, a load-more hook, a vertical layout and the shared empty
        // layout.
        mViewBinding.posResultRecyclerView.adapter = posAdapter
        posAdapter.loadMoreModule.isEnableLoadMore = true
        // Load-more requests mNowPageNumber, which the data observer has already advanced to the
        // next page.
        posAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getRecyclePosList(mNowPageNumber)
        }
        mViewBinding.posResultRecyclerView.layoutManager = LinearLayoutManager(mContext)
        posAdapter.setEmptyView(R.layout.comm_empty)

        mViewBinding.invResultRecyclerView.adapter = invAdapter
        invAdapter.loadMoreModule.isEnableLoadMore = true
        invAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getRecycleBinList(mNowPageNumber)
        }
        mViewBinding.invResultRecyclerView.layoutManager = LinearLayoutManager(mContext)
        invAdapter.setEmptyView(R.layout.comm_empty)


        mViewBinding.mvResultRecyclerView.adapter = mvAdapter
        mvAdapter.loadMoreModule.isEnableLoadMore = true
        mvAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMvRecycleBinList(mNowPageNumber)
        }
        mViewBinding.mvResultRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mvAdapter.setEmptyView(R.layout.comm_empty)


        // Only the left title-bar button acts, and it closes the screen.
        mViewBinding.barCommRecycleTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
        // The tips banner is inserted as child 2 of the root layout only while the flag is set.
        // Closing the banner clears the flag.
        if(mMyAndroidViewModel.showInvitationRecycleBinTips){
            mViewBinding.root.addView(mRecycleTipsView,2)
        }

    }

    override fun initOnClick() {


        // MV rows restore directly with type 1 and never go through the user-info refresh or
        // mClickPosition.
        mvAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_item_recycle_always_delete -> {//永久删除 回收站作品
                    XPopup.Builder(mContext)
                        .asConfirm(
                            "温馨提示",
                            "作品一旦删除，将无法找回，确定永久删除？"
                        ) {
                            // position is captured at click time and comes back through
                            // mDeleteResultData, which removes that row.
                            mViewModel.alwaysDeleteBook(mvAdapter.data[position].mIdS,currentTopIndex,position)
                        }
                        .show()
                }
                R.id.iv_item_recycle_recycle_book -> {//恢复回收站作品
                    mViewModel.restoreBook(mvAdapter.data[position].mIdS,1)
                }
            }
        }


        posAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_item_recycle_always_delete -> {//永久删除 回收站作品
                    XPopup.Builder(mContext)
                        .asConfirm(
                            "温馨提示",
                            "作品一旦删除，将无法找回，确定永久删除？"
                        ) {
                            mViewModel.alwaysDeleteBook(posAdapter.data[position].mPIds,currentTopIndex,position)
                        }
                        .show()
                }
                R.id.iv_item_recycle_recycle_book -> {//恢复回收站作品
                    //判断是否是会员选择时，需要刷新用户信息 那么判断恢复数据 放在 新的用户信息回调处理
                    mViewModel.refreshUserInfo()
                    // The restore decision is made in the mNewUserInfoData observer, which reads
                    // this position. The same stored position is also used by setPayType and the
                    // payment and count callbacks.
                    mClickPosition = position
                }
            }
        }



        invAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_item_recycle_always_delete -> {//永久删除 回收站作品
                    XPopup.Builder(mContext)
                        .asConfirm(
                            "温馨提示",
                            "作品一旦删除，将无法找回，确定永久删除？"
                        ) {
                            mViewModel.alwaysDeleteBook(invAdapter.data[position].mShowIdS,currentTopIndex,position)
                        }
                        .show()
                }
                R.id.iv_item_recycle_recycle_book -> {//恢复回收站作品
                    //判断是否是会员选择时，需要刷新用户信息 那么判断恢复数据 放在 新的用户信息回调处理
                    mViewModel.refreshUserInfo()
                    mClickPosition = position
                }
            }
        }



        // Each child of the tab strip maps to the same index as currentTopIndex. mIsWhoUI is
        // rewritten on every click, even on the active tab, so the choice is kept in
        // MyApplication. Only a click on a different tab resets paging, requests page 1 and swaps
        // the visible list.
        mViewBinding.ClickChangeMyFootPrint.run {
            for (i in 0 until childCount) {
                getChildAt(i).setClick {
                    if (i == 0) {
                        MyApplication.mIsWhoUI = "inv"
                    }
                    if (i == 1) {
                        MyApplication.mIsWhoUI = "mv"
                    }
                    if (i == 2) {
                        MyApplication.mIsWhoUI = "pos"
                    }
                    if (currentTopIndex != i) {
                        mNowPageNumber = 1
                        currentTopIndex = i
                        mViewBinding.ClickChangeMyFootPrint.selectPosition(i)
                        when (i) {
                            0 -> {//请帖
                                mViewModel.getRecycleBinList(mNowPageNumber)
                                mViewBinding.invResultRecyclerView.visiable()
                                mViewBinding.mvResultRecyclerView.gone()
                                mViewBinding.posResultRecyclerView.gone()
                            }
                            1 -> {//MV
                                mViewModel.getMvRecycleBinList(mNowPageNumber)
                                mViewBinding.invResultRecyclerView.gone()
                                mViewBinding.mvResultRecyclerView.visiable()
                                mViewBinding.posResultRecyclerView.gone()
                            }
                            else -> {//海报
                                mViewModel.getRecyclePosList(mNowPageNumber)
                                mViewBinding.invResultRecyclerView.gone()
                                mViewBinding.mvResultRecyclerView.gone()
                                mViewBinding.posResultRecyclerView.visiable()
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 提示布局
     */
    private val mRecycleTipsView by lazy {
        // Built on first access as a pink strip 40 dp high, holding the notice text with a close
        // icon drawn on its right. Tapping anywhere on the strip removes it from the root and
        // turns the tip off.
        LinearLayout(mContext).apply {
            setBackgroundColor(Color.parseColor("#FFE0E0"))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,40f.dp.toInt())
            gravity = Gravity.CENTER_VERTICAL
            addView(TextView(mContext).apply {
                text = "回收站中的作品将于90天后自动删除"
                setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f)
                setTextColor(Color.parseColor("#E68282"))
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(17f.dp.toInt(),11f.dp.toInt(),17f.dp.toInt(),11f.dp.toInt())
                }
                setCompoundDrawables(null,null,mContext.getResDrawable(R.drawable.comm_recycle_bin_close_tips_ic),null)
            })
            setClick {
                mViewBinding.root.removeView(this)
                mMyAndroidViewModel.showInvitationRecycleBinTips = false
            }
        }
    }

    /**
     * Invitation rows: the cover is loaded with Coil into the row image, and the delete and
     * restore buttons are registered so their taps reach setOnItemChildClickListener.
     */
    class InvAdapter : BaseQuickAdapter<MyBookListBean.Row, BaseViewHolder>(R.layout.item_recycle_bin),
        LoadMoreModule {
        init {
            addChildClickViewIds(R.id.iv_item_recycle_always_delete, R.id.iv_item_recycle_recycle_book)
        }

        override fun convert(holder: BaseViewHolder, item: MyBookListBean.Row) {
            val img: ImageView = holder.getView(R.id.iv_item_recycle_head)
            // mSImgUrl is appended to a fixed base path to form the cover address.
            val data = "http://img.example/headimg/${item.mSImgUrl}"
            Coil.imageLoader(img.context).enqueue(
                ImageRequest.Builder(img.context)
                    .data(data)
                    .target(img)
                    .build()
            )
            holder.setText(R.id.tv_item_recycle_title,item.mSTitle)
            // The badge image comes from getTypeDrawable on the row; the poster adapter uses
            // typeDrawable in the same way.
            holder.setImageResource(R.id.iv_item_recycle_is_pay,item.getTypeDrawable())
            holder.setText(R.id.tv_item_recycle_data,"删除时间:${item.mDeleteTime}")
        }

    }

    /**
     * Poster rows share the invitation row layout and its two action buttons. The cover comes from
     * pFmInfo's thumb_tb.
     */
    class PosAdapter : BaseQuickAdapter<PosterMyBookListBean.Row, BaseViewHolder>(R.layout.item_recycle_bin),
        LoadMoreModule {
        init {
            addChildClickViewIds(R.id.iv_item_recycle_always_delete, R.id.iv_item_recycle_recycle_book)
        }

        override fun convert(holder: BaseViewHolder, item: PosterMyBookListBean.Row) {
            val data  = item.pFmInfo?.thumb_tb.toString()
            val img: ImageView = holder.getView(R.id.iv_item_recycle_head)
            Coil.imageLoader(img.context).enqueue(
                ImageRequest.Builder(img.context)
                    .data(data)
                    .target(img)
                    .build()
            )
            holder.setText(R.id.tv_item_recycle_title,item.mPTitle)
            holder.setImageResource(R.id.iv_item_recycle_is_pay,item.typeDrawable)
            holder.setText(R.id.tv_item_recycle_data,"删除时间:${item.mDeleteTime}")

        }
    }

    /**
     * MV rows use their own layout, which adds a quality label.
     */
    class MvAdapter : BaseQuickAdapter<getVideoRecycleBinBean.Row, BaseViewHolder>(R.layout.item_video_recycle_bin),
        LoadMoreModule {
        init {
            addChildClickViewIds(R.id.iv_item_recycle_always_delete, R.id.iv_item_recycle_recycle_book)
        }

        override fun convert(holder: BaseViewHolder, item: getVideoRecycleBinBean.Row) {
            val data  = item.mFmUrl

            val img: ImageView = holder.getView(R.id.iv_item_recycle_head)
            Coil.imageLoader(img.context).enqueue(
                ImageRequest.Builder(img.context)
                    .data(data)
                    .target(img)
                    .build()
            )
            holder.setText(R.id.tv_item_recycle_title,item.mTitle)
            // Quality label: mStatus 2 shows 标清 and any other value shows 超清, while mStatus 0
            // hides the label entirely. The pay badge is hidden when mIsPay is 0.
            holder.setText(R.id.tv_item_video_recycle_type,if(item.mStatus == 2) "标清" else "超清")
            holder.setGone(R.id.iv_item_recycle_is_pay,item.mIsPay == 0)
            holder.setGone(R.id.tv_item_video_recycle_type,item.mStatus == 0)
            holder.setText(R.id.tv_item_recycle_data,"删除时间:${item.mDeleteTime}")

        }
    }


    /**
     * Called by BuyChoiceRemoveAdDialog with the user's choice for the row at mClickPosition.
     * "single" calls removeAdSingle with the row id and tab type, and "payappvip" opens the VIP
     * center. Any other value opens ChoicePayTypeDialog and marks the row for a paid-flag update
     * once mPayResult reports success. The MV tab has no branch.
     */
    override fun setPayType(msg: String) {
        if(currentTopIndex == 2){
            val data = posAdapter.data[mClickPosition]
            if (msg == "single") {//单独购买去除广告功能
                mViewModel.removeAdSingle(data.mPIds, currentTopIndex)
            }else if (msg == "payappvip") {//判断是充值vip 功能
                startActivity(Intent(this, InvitationVipCenterActivity::class.java))
            }else {
                //需要刷新 去除广告数据
                mNeedRefreshRmAd = true
                // MyApplication.mPayIds is given the id being paid for before the payment dialog
                // is shown.
                MyApplication.mPayIds = data.mPIds
                XPopup.Builder(this)
                    .asCustom(
                        ChoicePayTypeDialog(
                            this, lifecycleScope, data.mPIds, msg
                        )
                    )
                    .show()
            }
        }else if(currentTopIndex == 0){
            // Invitation tab: same three choices, using mShowIdS as the id.
            val data = invAdapter.data[mClickPosition]
            if (msg == "single") {//单独购买去除广告功能
                mViewModel.removeAdSingle(data.mShowIdS, currentTopIndex)
            }else if (msg == "payappvip") {//判断是充值vip 功能
                startActivity(Intent(this, InvitationVipCenterActivity::class.java))
            }else {
                //需要刷新 去除广告数据
                mNeedRefreshRmAd = true
                MyApplication.mPayIds = data.mShowIdS
                XPopup.Builder(this)
                    .asCustom(
                        ChoicePayTypeDialog(
                            this, lifecycleScope, data.mShowIdS, msg
                        )
                    )
                    .show()
            }
        }
    }


}

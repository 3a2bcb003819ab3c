/*
 * Shows the user's collected templates in three switchable lists: invitations at tab index 0,
 * videos at 1 and posters at 2. Each list is a RecyclerView with its own adapter, and only one is
 * visible at a time. initView picks the starting tab from MyApplication.mIsWhoUI, initData asks
 * the view model for the first page, and a tab click resets paging and requests page 1 for the new
 * tab. The view model answers through three LiveData streams, one per tab; each observer drops
 * results unless its tab is current, then replaces or appends rows. One page counter,
 * mNowPageNumber, is shared by all three lists and their load-more listeners.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.core.view.forEachIndexed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import coil.load
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.databinding.CommEmptyBinding
import com.h5.hunlihu.databinding.FootprintRecordActivityBinding
import com.h5.hunlihu.databinding.ItemHomeTemplateBinding
import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoMyCollectionViewModel
import com.h5.hunlihu.poster.GetPosterTemplateListBean
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.generateRandomNumber
import com.hjq.bar.OnTitleBarListener
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import kotlin.LazyThreadSafetyMode

class UserInfoMyCollectionActivity : MyBaseActivity<UserInfoMyCollectionViewModel, FootprintRecordActivityBinding>() {

    private val posAdapter by lazy(LazyThreadSafetyMode.NONE) { PosAdapter() }

    private val invAdapter by lazy(LazyThreadSafetyMode.NONE) { InvAdapter() }

    /**
     * Current tab: 0 invitations, 1 videos, 2 posters. It is passed to getCollectionList and
     * checked by every observer, so it must be set before the request whose answer should be
     * shown.
     */
    var currentTopIndex = 0

    private val mvAdapter by lazy(LazyThreadSafetyMode.NONE) { MvAdapter() }

    /**
     * Page that the next getCollectionList call should fetch. It starts at 1 and is reset to 1 on
     * refresh and on a tab change. Only an observer advances it, after a page arrives. The value 1
     * is what makes an observer replace its list instead of appending.
     */
    var mNowPageNumber: Int = 1

    override fun startObserver() = with(mViewModel) {
        // Poster pages; ignored unless the poster tab (index 2) is current.
        mPosCollectionListData.observe(this@UserInfoMyCollectionActivity) {
            if (currentTopIndex != 2) return@observe

            // Page 1 means a fresh load (first open, refresh or tab switch). The rows replace the
            // old list, and load-more is switched back on in case an earlier loadMoreEnd had
            // stopped it.
            if (mNowPageNumber == 1) {
                posAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                posAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                posAdapter.addData(it.mRows)
            }
            // mPageNo is compared as the last page number. With mPageNo = 3: page 1 arrives, 1 <
            // 3, so the counter becomes 2 and load-more stays armed; page 2 makes it 3; page 3
            // hits 3 >= 3, and loadMoreEnd(false) stops further load-more calls.
            if (mNowPageNumber >= it.mPageNo) {
                posAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mNowPageNumber++
                posAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Invitation pages for tab 0; the same replace-or-append and counter steps as the poster
        // observer.
        mCollectionListData.observe(this@UserInfoMyCollectionActivity) {
            // The page counter belongs to the current tab, so a tab's pages only count while it is shown.
            if (currentTopIndex != 0) return@observe
            if (mNowPageNumber == 1) {
                invAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                invAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                invAdapter.addData(it.mRows)
            }
            if (mNowPageNumber >= it.mPageNo) {
                invAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mNowPageNumber++
                invAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        // Video pages for tab 1, handled the same way.
        mMvCollectionData.observe(this@UserInfoMyCollectionActivity) {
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


    override fun initView() {
        statusBarOnly {
            color = Color.WHITE
            fitWindow = true
            light = true
        }
        // Only the left (back) button acts; it closes the screen.
        mViewBinding.barCommRecycleTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
            }
        })

        mViewBinding.barCommRecycleTitle.setTitle("我的收藏")

        // mIsWhoUI is "pos", "inv" or any other value for video. It decides which list is shown
        // first and which index the first request uses.
        if (MyApplication.mIsWhoUI == "pos") {
            currentTopIndex = 2
            mViewBinding.posResultRecyclerView.visiable()
            mViewBinding.mvResultRecyclerView.gone()
            mViewBinding.invResultRecyclerView.gone()

        } else if (MyApplication.mIsWhoUI == "inv") {
            currentTopIndex = 0
            mViewBinding.posResultRecyclerView.gone()
            mViewBinding.mvResultRecyclerView.gone()
            mViewBinding.invResultRecyclerView.visiable()

        } else {
            currentTopIndex = 1
            mViewBinding.posResultRecyclerView.gone()
            mViewBinding.mvResultRecyclerView.visiable()
            mViewBinding.invResultRecyclerView.gone()

        }
        // Keeps the tab strip's highlight in step with the chosen index.
        mViewBinding.ClickChangeMyFootPrint.selectPosition(currentTopIndex)

        with(mViewBinding.posResultRecyclerView) {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = posAdapter
            posAdapter.loadMoreModule.isEnableLoadMore = true
            // Asks for mNowPageNumber, which the poster observer has already moved one past the
            // last page it received.
            posAdapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.getCollectionList(mNowPageNumber, currentTopIndex)
            }
            // Empty view shown when the list has no rows, with a "no data yet" message.
            CommEmptyBinding.inflate(layoutInflater).apply {
                tvEmptyText.text = "暂时没有数据哦～"
                posAdapter.headerWithEmptyEnable
                posAdapter.setEmptyView(this.root)
            }
            // The visit count passed on is read back from the item's displayed "…人制作" text with
            // the suffix stripped, so "356人制作" gives "356". That figure was produced by
            // generateRandomNumber in convert, not taken from the row.
            posAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = posAdapter.data[position]
                val viewBinding = ItemHomeTemplateBinding.bind(view)
                val mVisitNO = viewBinding.tvHomeTemplateMakePeopleNumber.text.toString()
                    .replace("人制作", "")
                val context: Context = mContext
                context.startActivity(Intent(context, PosYlActivity::class.java).apply {
                    putExtra("PID", bean.mShowIdS)
                    putExtra("PHOTO_NUM", bean.mPhotoNum)
                    putExtra("VISIT_NUM", mVisitNO)
                })
            }
        }
        with(mViewBinding.invResultRecyclerView) {
            // Invitations use a three-column grid, unlike the two-column staggered grids of the
            // other tabs.
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = invAdapter
            invAdapter.loadMoreModule.isEnableLoadMore = true
            invAdapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.getCollectionList(mNowPageNumber, currentTopIndex)
            }
            CommEmptyBinding.inflate(layoutInflater).apply {
                tvEmptyText.text = "暂时没有数据哦～"
                invAdapter.headerWithEmptyEnable
                invAdapter.setEmptyView(this.root)
            }
            // Reads the visit count the same way as posters. The row's id, photo count, free flag,
            // link and title go to the web preview screen.
            invAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = invAdapter.data[position]
                val viewBinding = ItemHomeTemplateBinding.bind(view)
                val mVisitNO = viewBinding.tvHomeTemplateMakePeopleNumber.text.toString()
                    .replace("人制作", "")
                val context: Context = mContext
                context.startActivity(Intent(context, PreviewInvitationWebActivity::class.java).apply {
                    putExtra("EXTRA_INVITATION_PHOTO_NUM", bean.mPhotoNum)
                    putExtra("EXTRA_INVITATION_VisitNO", mVisitNO)
                    putExtra("EXTRA_INVITATION_IDS", bean.mShowIdS)
                    putExtra("EXTRA_INVITATION_IS_FREE", bean.mIsFree)
                    putExtra("EXTRA_INVITATION_LINK", bean.mLink)
                    putExtra("EXTRA_P_TITLE", bean.mSTitle)
                })
            }

        }


        with(mViewBinding.mvResultRecyclerView) {

            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mvAdapter
            mViewBinding.mvResultRecyclerView.adapter = mvAdapter
            mvAdapter.loadMoreModule.isEnableLoadMore = true
            mvAdapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.getCollectionList(mNowPageNumber, currentTopIndex)

            }

            // Video clicks open the video preview with the row's id and pixel size. No visit count
            // is read here, since MvAdapter shows none.
            mvAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = mvAdapter.data[position]
                val context: Context = mContext
                context.startActivity(Intent(context, VideoYlActivity::class.java).apply {
                    putExtra("MID", bean.mIds)
                    putExtra("PIXEL", bean.mPixel)
                })
            }

        }
        // Empty view for the video list, attached after the block that configures that list.
        CommEmptyBinding.inflate(layoutInflater).apply {
            tvEmptyText.text = "暂时没有数据哦～"
            mvAdapter.headerWithEmptyEnable
            mvAdapter.setEmptyView(this.root)
        }


    }

    override fun initData() {
        // First page for the tab chosen in initView. mNowPageNumber still holds its starting 1
        // here, so the answer replaces the list.
        mViewModel.getCollectionList(mNowPageNumber, currentTopIndex)
    }

    override fun initNeedRefreshData() {
        // Reset before the request so the observer treats the reply as a fresh list rather than
        // appending it.
        mNowPageNumber = 1
        mViewModel.getCollectionList(mNowPageNumber, currentTopIndex)
    }

    override fun initOnClick() {
        // The tab strip's child views are matched to tabs by position: 0 invitations, 1 videos, 2
        // posters.
        mViewBinding.ClickChangeMyFootPrint.forEachIndexed { index, v ->
            v.setClick {
                // The choice is written to MyApplication.mIsWhoUI, which initView reads, so the
                // screen reopens on the last tab picked. This runs even when the tapped tab is
                // already current.
                if (index == 0) {
                    MyApplication.mIsWhoUI = "inv"
                }
                if (index == 1) {
                    MyApplication.mIsWhoUI = "mv"
                }
                if (index == 2) {
                    MyApplication.mIsWhoUI = "pos"
                }
                // Re-tapping the current tab does nothing more. On a switch, the counter is reset
                // and currentTopIndex updated before the request. The new tab's observer then
                // accepts page 1 and replaces its list, while a late reply for the old tab is
                // dropped by that tab's guard.
                if (currentTopIndex != index) {
                    mNowPageNumber = 1
                    currentTopIndex = index
                    mViewBinding.ClickChangeMyFootPrint.selectPosition(index)
                    when (index) {
                        1 -> {
                            mViewModel.getCollectionList(mNowPageNumber, index)
                            mViewBinding.invResultRecyclerView.gone()
                            mViewBinding.mvResultRecyclerView.visiable()
                            mViewBinding.posResultRecyclerView.gone()
                        }

                        0 -> {
                            mViewModel.getCollectionList(mNowPageNumber, index)
                            mViewBinding.invResultRecyclerView.visiable()
                            mViewBinding.mvResultRecyclerView.gone()
                            mViewBinding.posResultRecyclerView.gone()
                        }

                        else -> {
                            mViewModel.getCollectionList(mNowPageNumber, index)
                            mViewBinding.invResultRecyclerView.gone()
                            mViewBinding.mvResultRecyclerView.gone()
                            mViewBinding.posResultRecyclerView.visiable()
                        }

                    }
                }
            }
        }
    }


    override fun restoreData() {
    }

    /**
     * Binds invitation rows into item_pos_template through ItemHomeTemplateBinding, the same item
     * layout that posters use.
     */
    class InvAdapter :
        BaseQuickAdapter<getAllTemplateListBean.Row, BaseViewHolder>(R.layout.item_pos_template),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: getAllTemplateListBean.Row) {
            ItemHomeTemplateBinding.bind(holder.itemView).apply {
                tvHomeTemplateTitle.text = item.mSTitle
                // The photo count is shown with "图". The maker count is a new
                // generateRandomNumber() call on each bind, not a field of the row.
                tvHomeTemplatePhotoNumber.text = "${item.mPhotoNum}图"
                tvHomeTemplateMakePeopleNumber.text = "${generateRandomNumber()}人制作"
                // The badge is hidden only when mIsFree is exactly "1". INVISIBLE keeps its space,
                // so the layout does not shift.
                ivHomeTemplateFree.visibility = if (item.mIsFree == "1") View.INVISIBLE else View.VISIBLE
                // only the top corners are rounded
                ivHomeTemplate.load(item.sFmInfo?.mAppTb) {
                    transformations(RoundedCornersTransformation(12f, 12f, 0f, 0f))
                }
                // The type icon comes from the row's bigTypeDrawable; posters instead always show
                // a fixed poster icon.
                ivHomeTemplateType.load(item.bigTypeDrawable)
            }
        }
    }

    /**
     * Poster rows use the same layout and binding as invitations. Only the cover source
     * (pFmInfo.thumb_tb) and the type icon differ.
     */
    class PosAdapter :
        BaseQuickAdapter<GetPosterTemplateListBean.Row, BaseViewHolder>(R.layout.item_pos_template),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: GetPosterTemplateListBean.Row) {
            ItemHomeTemplateBinding.bind(holder.itemView).apply {
                tvHomeTemplateTitle.text = item.mSTitle
                tvHomeTemplatePhotoNumber.text = "${item.mPhotoNum}图"
                tvHomeTemplateMakePeopleNumber.text = "${generateRandomNumber()}人制作"
                ivHomeTemplateFree.visibility = if (item.mIsFree == "1") View.INVISIBLE else View.VISIBLE
                // only the top corners are rounded
                ivHomeTemplate.load(item.pFmInfo?.thumb_tb) {
                    transformations(RoundedCornersTransformation(12f, 12f, 0f, 0f))
                }
                ivHomeTemplateType.load(R.drawable.home_template_placard_ic)
            }
        }
    }

    /**
     * Video rows use item_video_other and are filled by view id through the holder rather than
     * through a binding.
     */
    class MvAdapter :
        BaseQuickAdapter<GetMvTemplateListBean.Row, BaseViewHolder>(R.layout.item_video_other),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: GetMvTemplateListBean.Row) {
            holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend).also {

                // portrait videos get a taller cover
                val imageLayoutParams = it.layoutParams
                // Both branches assign a height because holders are recycled; without the else, a
                // landscape item could keep the 270dp height left by a portrait one. Only the
                // exact string "1080*1920" gets 270dp; any other value gets 95dp.
                if (item.mPixel == "1080*1920") {
                    imageLayoutParams.height = getDp(270f).toInt()
                    it.layoutParams = imageLayoutParams
                } else {
                    imageLayoutParams.height = getDp(95f).toInt()
                    it.layoutParams = imageLayoutParams
                }
                it.load(item.mFmUrl) {
                    // All four corners are rounded with a radius of 15, unlike the top-only
                    // rounding of the template covers.
                    transformations(RoundedCornersTransformation(15f))
                }
            }
            // Shows the title, the photo count with "张", and the movie length as given.
            holder.setText(R.id.tv_item_item_video_home_recommend, item.mTitle)
                .setText(
                    R.id.tv_item_item_video_home_recommend_photo_number,
                    "${item.mPhotoNumber}张"
                ).setText(
                    R.id.tv_item_item_video_home_recommend_time,
                    item.mMovieLength

                )
        }
    }
}

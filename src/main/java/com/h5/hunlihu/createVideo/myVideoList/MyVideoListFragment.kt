/*
 * Shows the user's own video works as a paged list, with a promo banner, bottom tabs to other app
 * sections, and per-item actions for edit, share, delete, title change, serial copy and
 * high-definition export or download. initView and initData wire up the adapter and fetch page 1.
 * Each request goes to MyVideoListViewModel, and its LiveData results come back through the
 * observers registered in startObserver, which update the adapter, the paging counter and the
 * dialogs. Every item click first stores the row in mvClickItemInfo, because the editor-launch and
 * export observers read that row when their asynchronous results arrive. Rows that are still
 * rendering are polled by id, and download progress arrives from an app-wide LiveData in
 * MyApplication.
 */
package com.h5.hunlihu.createVideo.myVideoList

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.forEachIndexed
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.IBaseNotificationNew
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.myVideoList.bean.getMyVideoListBean
import com.h5.hunlihu.createVideo.myVideoList.viewModel.MyVideoListViewModel
import com.h5.hunlihu.databinding.VideoListFragmentBinding
import com.h5.hunlihu.dialog.VideoDownLoadDialog
import com.h5.hunlihu.dialog.VideoDownPreviewDialog
import com.h5.hunlihu.dialog.VideoDownProgressDialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dialog.VideoListMoreDialog
import com.h5.hunlihu.dialog.VideoShareDialog
import com.h5.hunlihu.dialog.VideoTipDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.toast.ToastUtils
import com.brivolio.customview.progress.SlashProgressBar
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toAbsoluteSizeSpan
import com.brivolio.kotlinExt.toColorSpan
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Implements IBaseNotificationNew, so refreshData below can be invoked from outside this fragment
 * to force a reload.
 */
class MyVideoListFragment : MyBaseFragment<MyVideoListViewModel, VideoListFragmentBinding>(), IBaseNotificationNew {
    private val mAdapter by lazy { Adapter() }
    /**
     * Page number to request next. It is reset to 1 before every full reload. The list observer
     * treats 1 as "replace the data" and any other value as "append", and it increments the
     * counter after each page that is not the last.
     */
    private var mNowPageNumber = 1
    /**
     * Mirror of every row loaded so far, across all pages. The render-progress scan reads this
     * list, not just the page that arrived last.
     */
    private val videoListData = mutableListOf<getMyVideoListBean.Row>()
    /**
     * True only from a download started on this screen until the user closes the finished tip.
     * Downloads started elsewhere still move the progress dialog but never raise the tip.
     */
    var isMyDownProgress = false

    /**
     * Ids of rows with status 1 or 3 whose m_failed is "0". It is rebuilt after every list
     * response, holds no duplicates, and is sent to the view model for progress polling.
     */
    private val exportIngIdData = mutableListOf<String>()
    override fun initView() {
        val rvVideoList = mViewBinding.rvVideoList
        rvVideoList.adapter = mAdapter
        rvVideoList.layoutManager = LinearLayoutManager(mContext)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // Load-more requests whatever page mNowPageNumber holds at that moment. The list observer
        // has already advanced it past the last page received.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMyVideoList("",lifecycleScope,mNowPageNumber)
        }
        mAdapter.setEmptyView(R.layout.comm_empty)
        // 轮播
        val bannerMyBook = mViewBinding.bannerMyBook
        // Banner pages come from the three drawables in mDrawableList, in that order. The position
        // picks which web page a tap opens, and every position after 1 shares the last URL.
        bannerMyBook.setAdapter(object : BannerImageAdapter<Int>(mDrawableList) {
            override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
                val curPosition = position
                val url = when (curPosition) {
                    0 -> "https://s.weddingapp.example/wenjuan/E19A1EB60AE8AA8B9C_1"
                    1 -> "https://s.weddingapp.example/wenjuan/F4B42C8EDDA84CF465_1\n"
                    else -> "https://s.weddingapp.example/wenjuan/A1A7991EF508E39190_1 \n"
                }


                holder.imageView.scaleType = (ImageView.ScaleType.CENTER_CROP)
                holder.imageView.setClick {
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            url,
                            ""
                        )
                    )
                }
                // The drawable resource is resolved first and then handed to Coil, which loads it
                // into the page's image view asynchronously.
                val resDrawable = mContext.getResDrawable(data)
                Coil.imageLoader(holder.imageView.context).enqueue(
                    ImageRequest.Builder(holder.imageView.context).data(resDrawable).target(holder.imageView).build()
                )

            }
        }).addBannerLifecycleObserver(this)// 添加生命周期观察者
            .setIndicator(CircleIndicator(mContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This only builds the animator; it runs from onResume. Building it in onCreate makes sure
        // the lateinit animator exists before onResume calls start on it.
        setTranslateAnimation(mViewBinding.root.findViewById<ImageView>(R.id.my_book_list_tip_arrow))
    }

    /**
     * Row of the most recently clicked item. It is lateinit, so click handlers assign it before
     * any request whose result reads it, such as the editor launch and the HD export confirmation.
     */
    lateinit var mvClickItemInfo: getMyVideoListBean.Row
    private var mNowPosition = 0


    /**
     * Full reload: clears the mirrored rows and requests page 1 with an empty first argument. The
     * response then replaces the adapter data.
     */
    override fun initData() {
        videoListData.clear()
        mNowPageNumber = 1
        mViewModel.getMyVideoList("",lifecycleScope,mNowPageNumber)
    }

    override fun restoreData() {

    }

    override fun startObserver() {
        super.startObserver()
        // Result of getMvInfo. An mForPag of "1" opens PagEditVideoActivity and anything else
        // opens OldEditVideoActivity. Both receive the same three extras, with the id and pixel
        // taken from mvClickItemInfo, so that field must already hold the row being edited.
        mViewModel.mMyVideoInfo.observe(this) {
            //保存拉起编辑需要的信息
            mvInfo = it
            //根据 mForPag 字段转跳编辑页面
            if (mvInfo.mMv.mForPag == "1") {
                context?.apply {
                    //新编辑
                    val intent = Intent(this, PagEditVideoActivity::class.java)
                    intent.putExtra("VIDEO_INFO", mvInfo)
                    intent.putExtra("EDIT_VIDEO_IDS",mvClickItemInfo.mMovieIdS)
                    intent.putExtra("EDIT_VIDEO_PIXEL",mvClickItemInfo.mPixel)
                    startActivity(intent)
                }
            } else {
                //转跳旧编辑
                val intent = Intent(mContext, OldEditVideoActivity::class.java)
                intent.putExtra("VIDEO_INFO", mvInfo)
                intent.putExtra("EDIT_VIDEO_IDS",mvClickItemInfo.mMovieIdS)
                intent.putExtra("EDIT_VIDEO_PIXEL",mvClickItemInfo.mPixel)
                mContext.startActivity(intent)
            }
        }
        // Any emission from mGetFirstMvData reloads from page 1; the emitted value itself is
        // ignored.
        mViewModel.mGetFirstMvData.observe(this){
            mNowPageNumber = 1
            mViewModel.getMyVideoList("",lifecycleScope,mNowPageNumber)
        }
        // List response. When the counter is 1 the adapter data and videoListData are replaced and
        // load-more is re-enabled; otherwise the new rows are appended to both.
        mViewModel.mMyVideoList.observe(this) {
            if (mNowPageNumber == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mAdapter.setNewInstance(it.mRows.toMutableList())
                videoListData.clear()
                videoListData.addAll(it.mRows)
                // With an empty first page, the old-system panel is shown only when
                // MyApplication.oldSystemMvNum is above zero. With rows and old works present,
                // only the collapsed ld control is shown, and tapping it expands the panel.
                if (it.mRows.isEmpty()) {
                    if (MyApplication.oldSystemMvNum > 0) {
                        //提示有老作品
                        mViewBinding.goOldSystemConstraintLayout.visiable()
                        mViewBinding.ld.invisiable()
                    } else {
                        //真的空了
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.invisiable()
                    }
                } else {
                    if (MyApplication.oldSystemMvNum > 0) {
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.visiable()
                    } else {
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.invisiable()
                    }
                }
                // The ld_word view always copies the visibility of ld, here and in both toggle
                // handlers.
                mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            } else {
                mAdapter.addData(it.mRows)
                videoListData.addAll(it.mRows)
                Log.d("", "")
            }
            // Example with mPageNo 3: page 1 arrives and 1 < 3, so the counter becomes 2. The next
            // load-more fetches 2 and the counter becomes 3. Fetching 3 then gives 3 >= 3, so
            // load-more ends and the counter stays 3.
            if (mNowPageNumber >= it.mPageNo) {
                //最后一页
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                //非最后一页
                mNowPageNumber++
                mAdapter.loadMoreModule.loadMoreComplete()
            }

            // The scan covers all loaded rows, so an id from an earlier page is still polled after
            // later pages arrive.
            exportIngIdData.clear()
            videoListData.forEach {
                if (it.mVideoStatus == 1 || it.mVideoStatus == 3) {
                    if (it.m_failed == "0" && !exportIngIdData.contains(it.mId)) {
                        exportIngIdData.add(it.mId)
                    }
                }
            }
            // Polling is only requested when at least one row is still rendering.
            if (exportIngIdData.size > 0) {
                mViewModel.getExportIngData(lifecycleScope, exportIngIdData)
            }

        }
        try {
            // Each progress entry carries id, progress and m_status values. Every adapter row with
            // a matching id takes the new progress and status, and the whole list is redrawn on
            // each match. m_status goes through toInt, which throws on non-numeric text. That
            // exception, or any other thrown during the batch, is caught and dropped, which stops
            // processing for the rest of that batch.
            mViewModel.mRefreshList.observe(this) { rLIst ->
                try {
                    rLIst.forEach { refreshInfo ->
                        mAdapter.data.forEach {
                            if (it.mId == refreshInfo.getValue("id")) {
                                it.mProgress = refreshInfo.getValue("progress")
                                it.mVideoStatus = refreshInfo.getValue("m_status").toInt()
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        // Delete result: the value is the adapter position passed to deleteWorkListVideo from the
        // confirm dialog, and the row at that position is removed.
        mViewModel.mDeletePositionData.observe(this) {
            mAdapter.removeAt(it)
        }
        // After an export starts successfully, the list reloads from page 1 so the row can show
        // its new status.
        mViewModel.mStartResultData.observe(this) {
            //成功之后刷新列表
            mNowPageNumber = 1
            mViewModel.getMyVideoList("",lifecycleScope,mNowPageNumber)
        }
        // Values below 0.1 count as the start of a download: the dialog is created once and shown
        // if hidden, with back and outside taps disabled. Larger values update the dialog, and
        // only exactly 1f dismisses it. Updates that arrive before the dialog exists are skipped,
        // because mDownProgressDialog is still null.
        MyApplication.mDownProgressResult.observe(this) {
            //视频下载进度条
            if (it < 0.1f) {
                //刚刚开始刷新
                if (mDownProgressDialog == null) {
                    mDownProgressDialog = VideoDownProgressDialog(mContext)
                }
                if (!mDownProgressDialog!!.isShow()) {
                    XPopup.Builder(mContext)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(mDownProgressDialog).show()
                }
            } else {
                mDownProgressDialog?.setUpdates(it)
                if (it == 1f) {
                    mDownProgressDialog?.dismiss()
                    //弹出提示前往相册查看
                    if (!mTipsDialog.isShow() && isMyDownProgress) {
                        XPopup.Builder(mContext)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(mTipsDialog).show()
                    }
                }
            }
        }
        // Reached after saveVideoTitle; the title was already changed locally when the input was
        // confirmed.
        mViewModel.mSaveResultData.observe(this) {
            ToastUtils.show("保存成功")
        }
        //判断剩余超清次数
        mViewModel.mRMMVADTimesData.observe(this) { rNum ->
            if (rNum > 0) {
                // Reached through getLastAdTimes from startExportVideo. With a count above zero,
                // the confirm text shows the remaining count, and confirming exports the row in
                // mvClickItemInfo with type "3".
                val msg="导出超清后作品不可再次编辑\n" +
                        "当前剩余${rNum}张纯享券|本次使用1张"
                //弹出确认，确认后走导出
                XPopup.Builder(mContext)
                    .asCustom(VideoEnsureTipsDialog(mContext, "确认导出超清？", msg) {
                        mViewModel.startExport(mvClickItemInfo.mMovieIdS, "3")
                    }).show()
            } else {
                // With no count left, WherePay.FROM_VIDEO_DOWN_AND_EXPORT is stored in mPayFrom
                // before the VIP center opens, so the origin is recorded ahead of the purchase
                // screen.
                mPayFrom = WherePay.FROM_VIDEO_DOWN_AND_EXPORT
                //转跳购买
                mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
            }
        }

    }

    /**
     * Assigned only in the mMyVideoInfo observer, just before it is put into the editor intent.
     */
    private lateinit var mvInfo: getVideoEditInformation
    private var sxSelectedIndex = 0


    override fun initOnClick() {
        mViewBinding.goOldSystem.setClick {
            // Builds a launch request for the released build of a WeChat mini program at the given
            // page path and query, and sends it through the WeChat API instance.
            val iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
            req.path = "pages/index/index?uc=921"
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            iwxapi.sendReq(req,)
        }
        // Collapses the old-system panel into the ld control; the ld click below reverses this.
        mViewBinding.close.setClick {
            mViewBinding.ld.visiable()
            mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            mViewBinding.goOldSystemConstraintLayout.invisiable()
        }
        mViewBinding.ld.setClick {
            mViewBinding.ld.invisiable()
            mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            mViewBinding.goOldSystemConstraintLayout.visiable()
        }
        // Opens the search screen for works.
        mViewBinding.videoMyBookSx.setClick {
            mContext.startActivity(
                Intent(
                    mContext,
                    MvBookSearchActivity::class.java
                )
            )
        }

        // Bottom tab strip, where the child index picks the destination. Index 0 opens the
        // invitation home and index 2 the poster home, each after setting MyApplication.mIsWhoUI,
        // with NEED_TO_BOOK true and CLEAR_TOP. Index 1 is this screen, so it only changes the
        // selection, and onResume selects 1 again on return.
        mViewBinding.myClickStyleShapeLineaLayout.forEachIndexed { position, child ->
            child.setClick {
                // 更新按钮样式
                mViewBinding.myClickStyleShapeLineaLayout.selectPosition(position)
                when (position) {
                    0 -> {
                        MyApplication.mIsWhoUI = "inv"
                        val intent = Intent(mContext, HomeMainActivity::class.java)
                        intent.putExtra("NEED_TO_BOOK", true)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        mContext.startActivity(intent)
                    }
                    2 -> {
                        MyApplication.mIsWhoUI = "pos"
                        val intent = Intent(mContext, PostHomeMainActivity::class.java)
                        intent.putExtra("NEED_TO_BOOK", true)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        mContext.startActivity(intent)
                    }
                }
            }
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            // Every child click records the position and row first, so later asynchronous results
            // that read mvClickItemInfo refer to this row.
            mNowPosition = position
            mvClickItemInfo = item
            when (view.id) {
                R.id.imageView16 -> {
                    // The more menu receives whether the status is nonzero, the title, and whether
                    // the status is 4, then calls back with the chosen label. Labels not matched
                    // below do nothing.
                    XPopup.Builder(mContext)
                        .asCustom(
                            VideoListMoreDialog(
                                mContext,
                                item.mVideoStatus != 0,
                                item.mCustomerName,
                                item.mVideoStatus == 4
                            ) {
                                when (it) {
                                    "编辑" -> {
                                        mvClickItemInfo = item
                                        // Editing is two-step: getMvInfo fetches the data, and the
                                        // mMyVideoInfo observer launches the editor.
                                        mViewModel.getMvInfo(item.mMovieIdS)
                                    }

                                    "分享" -> {
                                        XPopup.Builder(mContext)
                                            .asCustom(
                                                VideoShareDialog(
                                                    mContext,
                                                    item.mMovieIdS,
                                                    item.mCustomerName,
                                                    item.m_content,
                                                    item.mFmUrl,
                                                    lifecycleScope
                                                )
                                            ).show()
                                    }

                                    "删除" -> {
                                        //弹窗进行确认
                                        XPopup.Builder(mContext)
                                            .asConfirm("删除视频", "是否要删除该视频？") {
                                                // The position travels with the delete request so
                                                // the mDeletePositionData observer can remove the
                                                // right row.
                                                mViewModel.deleteWorkListVideo(
                                                    item.mMovieIdS,
                                                    position
                                                )
                                            }.show()
                                    }

                                    "序列码" -> {
                                        //复制文本
                                        XPopup.Builder(mContext)
                                            .asCustom(
                                                VideoTipDialog(
                                                    mContext,
                                                    "温馨提醒",
                                                    "${item.m_code}\n序列号为视频的唯一编号\n请谨慎提供给他人",
                                                    "复制",
                                                    true
                                                ) {
                                                    // The copied text is the serial prefixed with a
                                                    // label, not the bare code.
                                                    mContext.copyToClipboard("视频序列号：${item.m_code}")
                                                    ToastUtils.show("复制成功")
                                                }
                                            ).show()
                                    }

                                    "下载超清" -> {
                                        // The same logic as the HD actions elsewhere; behaviour
                                        // depends on status and payment.
                                        startExportVideo(item)
                                    }


                                }
                            }
                        ).show()
                }

                // Cover tap: status 0 or 2 opens the editor, status 4 offers the download preview,
                // and any other status such as 1 or 3 does nothing.
                R.id.iv_item_video_list_preview_photo_01 -> {
                    //编辑视频
                    if (item.mVideoStatus != 0) {
                        //非标清、非超清则跳过
                        if (item.mVideoStatus == 2 || item.mVideoStatus == 4) {
                            if (item.mVideoStatus == 2) {//标清视频进行编辑
                                mViewModel.getMvInfo(item.mMovieIdS)
                            } else {//超清视频提示下载
                                // The URL is built from m_code with "_3.mp4" and mMRenderRelease
                                // as its query. The same URL is previewed in the dialog and passed
                                // to startDownLoad on confirm, after isMyDownProgress is set so
                                // the finished tip will appear.
                                XPopup.Builder(mContext).asCustom(
                                    VideoDownPreviewDialog(
                                        mContext,
                                        item.mPixel == "1080 *1920",
                                        item.mCustomerName,
                                        "https://h.weddingapp.example/usermv/${item.m_code}_3.mp4?${item.mMRenderRelease}",
                                        item.last_render_time,
                                        item.mMovieIdS,

                                        ) {
                                        isMyDownProgress = true
                                        val dUrl =
                                            "https://h.weddingapp.example/usermv/${item.m_code}_3.mp4?${item.mMRenderRelease}"
                                        mViewModel.startDownLoad(dUrl, mContext)
                                    }
                                ).show()
                            }
                        }
                    } else {
                        mvClickItemInfo = item
                        mViewModel.getMvInfo(item.mMovieIdS)
                    }

                }
                //标题控件
                R.id.tv_item_video_list_title_01 -> {
                    //修改标题
                    XPopup.Builder(mContext).asInputConfirm(
                        "修改标题",
                        "",
                        item.mCustomerName,
                        ""
                    ) {
                        // The title changes in the row and redraws before the server save runs, so
                        // the list shows the new title whatever the save returns.
                        item.mCustomerName = it
                        mAdapter.notifyItemChanged(position)
                        mViewModel.saveVideoTitle(item.mMovieIdS, it)
                    }.show()

                }
                // Sharing is allowed only for status 4; any other status just shows a toast.
                R.id.tv_item_video_list_share_video_01, R.id.tv_item_video_list_share_video_03 -> {
                    //分享视频
                    //判断成功了没有
                    if (item.mVideoStatus == 4) {
                        //分享超清链接
                        XPopup.Builder(mContext)
                            .asCustom(
                                VideoShareDialog(
                                    mContext,
                                    item.mMovieIdS,
                                    item.mCustomerName,
                                    item.m_content,
                                    item.mFmUrl,
                                    lifecycleScope
                                )
                            ).show()
                    } else {
                        ToastUtils.show(" 尚未导出超清，无法分享")
                    }
                }

                // This view opens the editor for any status except 4, which only shows a toast.
                R.id.tv_item_video_list_download_video_01 -> {
                    //超清视频不可再编辑，否则进入编辑
                    if (item.mVideoStatus == 4) {
                        ToastUtils.show("该视频已超清，无法再次编辑")
                    } else {
                        mvClickItemInfo = item
                        mViewModel.getMvInfo(item.mMovieIdS)
                    }
                }

                R.id.tv_item_video_list_edit_video_01 -> {
                    // This view downloads. Status 4 opens the download preview, and status 2 and
                    // every other status only show the same toast.
                    if (item.mVideoStatus == 2 || item.mVideoStatus == 4) {
                        if (item.mVideoStatus == 2) {
                            ToastUtils.show("尚未导出超清，无法下载，请编辑导出")
                        } else {//超清视频提示下载
                            XPopup.Builder(mContext).asCustom(
                                VideoDownPreviewDialog(
                                    mContext,
                                    item.mPixel == "1080 *1920",
                                    item.mCustomerName,
                                    "https://h.weddingapp.example/usermv/${item.m_code}_3.mp4?${item.mMRenderRelease}",
                                    item.last_render_time,
                                    item.mMovieIdS,
                                    {
                                        isMyDownProgress = true
                                        val dUrl =
                                            "https://h.weddingapp.example/usermv/${item.m_code}_3.mp4?${item.mMRenderRelease}"
                                        mViewModel.startDownLoad(dUrl, mContext)
                                    }
                                )
                            ).show()
                        }
                    } else {
                        ToastUtils.show("尚未导出超清，无法下载，请编辑导出")
                    }
                }
                // Opens a help page in the in-app web view with the title shown.
                R.id.tv_item_video_list_video_export_where -> {
                    //如何导出超清？打开帮助网页
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "http://www.weddingapp3.example/package/wenjuan/m/78?n=1",
                            "帮助"
                        )
                    )
                }
            }
        }
    }

    /**
     * Created lazily on the first progress value below 0.1 and reused for later downloads.
     */
    private var mDownProgressDialog: VideoDownProgressDialog? = null
    /**
     * Status 4 offers the download dialog. Status 2 with mIsPay 0 asks for the remaining count,
     * which the mRMMVADTimesData observer handles. Status 2 with any other mIsPay shows a confirm
     * dialog that exports with type "3". Other statuses do nothing.
     */
    private fun startExportVideo(item: getMyVideoListBean.Row) {
        //只有 状态为4才会弹窗
        if (item.mVideoStatus == 4) {
            val dUrl =
                "https://h.weddingapp.example/usermv/${item.m_code}_3.mp4?${item.mMRenderRelease}"

            XPopup.Builder(mContext)
                .asCustom(VideoDownLoadDialog(mContext, dUrl, item.mCustomerName) {
                    isMyDownProgress = true
                    mViewModel.startDownLoad(dUrl, mContext)
                }).show()
        } else if (item.mVideoStatus == 2) {
            if (item.mIsPay == 0) {
                //免费视频走 验证弹窗导出
                mViewModel.getLastAdTimes()
            } else {
                val msg="渲染导出超清后即可下载\n" +
                        "注：导出超清后，视频将不可再编辑。"
                // indexOf("注") gives 12 and the message is 29 characters long, so the colour and
                // 12-size spans run from the note line to the end of the text.
                val spMsg = msg.toColorSpan(msg.indexOf("注")..29,Color.parseColor("#D84C2F"))
                    .toAbsoluteSizeSpan(msg.indexOf("注")..29,12,true)
                XPopup.Builder(mContext)
                    .asCustom(VideoEnsureTipsDialog(mContext, "确认导出超清？", spMsg) {
                        mViewModel.startExport(item.mMovieIdS, "3")
                    }).show()
            }
        }
    }

    /**
     * Built once on first use. Closing it clears isMyDownProgress, so the next finished download
     * shows the tip only if it too was started here.
     */
    private val mTipsDialog by lazy {
        VideoTipDialog(
            mContext,
            "温馨提示",
            "作品已下载完成，您可前往相册查看",
            "好 的"
        ) {
            isMyDownProgress = false
        }
    }
    /**
     * The list order is the banner page order, which the position-based URL choice in initView
     * depends on.
     */
    private val mDrawableList: List<Int> =
        mutableListOf(R.drawable.home_mybook_02, R.drawable.home_mybook_01, R.drawable.home_mybook_03)


    private var mNowSelectText = "全部"

    /** The MV home's restart (back from an editor) reloads the list from page 1. */
    override fun refreshData(type: Int, msg: String?) {
        mNowPageNumber = 1
        mViewModel.getMyVideoList("",lifecycleScope,mNowPageNumber)
    }

    /**
     * ValueAnimator.start begins the cycle again from its first value rather than continuing from
     * where onPause stopped it.
     */
    override fun onResume() {
        super.onResume()
        animator.start()
        mViewBinding.myClickStyleShapeLineaLayout.selectPosition(1)
    }

    override fun onPause() {
        super.onPause()
        println("12222")
        animator.pause()
    }

    private lateinit var animator: ValueAnimator
    private fun setTranslateAnimation(iv_chat_head: ImageView) {
        // Over each 1000 ms cycle the view's Y translation moves from 7 px to -7 px and back to 7,
        // eased by the interpolator and repeating forever.
        animator = ValueAnimator.ofInt(7, -7, 7)
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val animatedValue = animation.getAnimatedValue() as Int
            println(animatedValue)
            iv_chat_head.setTranslationY(animatedValue.toFloat())
            iv_chat_head.requestLayout()
        })
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration=1000
    }


    /**
     * Multi-type adapter with built-in load-more support. The layout is chosen by each row's
     * itemType.
     */
    class Adapter : BaseMultiItemQuickAdapter<getMyVideoListBean.Row, BaseViewHolder>(),
        LoadMoreModule {
        init {
            // Types 1 and 3 share the same layout, so views looked up with the 01 ids exist for
            // both.
            addItemType(1, R.layout.item_my_video_list_type_01)
            addItemType(2, R.layout.item_my_video_list_type_02)
            addItemType(3, R.layout.item_my_video_list_type_01)
            // Only views listed here trigger the fragment's setOnItemChildClickListener; taps on
            // other views inside a row are not delivered to it.
            addChildClickViewIds(
                R.id.imageView16,
                R.id.tv_item_video_list_download_video_01,
                R.id.iv_item_video_list_preview_photo_01,
                R.id.tv_item_video_list_title_01,
                R.id.tv_item_video_list_share_video_01,
                R.id.tv_item_video_list_edit_video_01,
                R.id.tv_item_video_list_video_export_where
            )
        }

        /**
         * Holders are recycled, so every visual property that varies between rows is set on every
         * bind rather than only when it differs from a default.
         */
        override fun convert(holder: BaseViewHolder, item: getMyVideoListBean.Row) {
            holder.setText(R.id.tv_item_video_list_title_01, item.mCustomerName)
                .setText(
                    R.id.tv_item_video_list_create_date_01,
                    "${item.mDateCreate} ${item.template_title}"
                )
                .setVisible(R.id.tv_item_video_list_can_output_01, false)
                .setText(
                    R.id.tv_item_video_list_can_output_01,
                    "可免费导出${item.mMRenderRelease}次"
                )
                .setVisible(R.id.tv_item_video_list_chunxiang_01, item.mIsPay == 1)

            //判断不同 样式枚举类型 进行UI渲染
            if (item.itemType != 2) {
                // A pixel value of exactly "1920*1080" stretches the cover to fill the view; any
                // other value keeps its aspect ratio inside the view.
                val ivItemVideoListPreviewPhoto01 =//保证比例正确
                    holder.getView<ImageView>(R.id.iv_item_video_list_preview_photo_01)
                ivItemVideoListPreviewPhoto01?.apply {
                    if (item.mPixel == "1920*1080") {
                        scaleType = ImageView.ScaleType.FIT_XY
                    } else {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }

            } else {
                val ivItemVideoListPreviewPhoto02 =
                    holder.getView<ImageView>(R.id.iv_item_video_list_preview_photo_02)
                ivItemVideoListPreviewPhoto02?.apply {
                    if (item.mPixel == "1920*1080") {
                        scaleType = ImageView.ScaleType.FIT_XY
                    } else {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }
            }
            // Type 1 and 3 rows use the 01 preview view and type 2 rows use the 02 view, matching
            // the layouts registered in init.
            when (item.itemType) {
                1 -> {
                    val previewImg =
                        holder.getView<ImageView>(R.id.iv_item_video_list_preview_photo_01)
                    Coil.imageLoader(previewImg.context).enqueue(
                        ImageRequest.Builder(previewImg.context).data(item.mFmUrl).target(previewImg).build()
                    )
                    // Status 2 shows the play icon; every other status shows the edit icon.
                    holder.setImageResource(
                        R.id.iv_item_video_list_video_statue_01,
                        if (item.mVideoStatus == 2) //预览视频
                            R.drawable.video_my_list_play_video_ic
                        else
                            R.drawable.video_my_list_edit_video_ic
                    )
                    // The tips label appears for any status other than 0.
                    holder.setVisible(
                        R.id.tv_item_video_list_biaoqing_tips_01,
                        item.mVideoStatus != 0
                    )
                    val tvItemVideoListShareVideo01 =
                        holder.getView<TextView>(R.id.tv_item_video_list_share_video_01)
                    // The share and download-labelled views are both drawn in grey, text and
                    // drawable tint alike.
                    tvItemVideoListShareVideo01.setTextColor(Color.parseColor("#999999"))
                    TextViewCompat.setCompoundDrawableTintList(
                        tvItemVideoListShareVideo01,
                        ColorStateList.valueOf(Color.parseColor("#999999"))
                    )
                    val tvItemVideoListEditVideo01 =
                        holder.getView<TextView>(R.id.tv_item_video_list_edit_video_01)
                    tvItemVideoListEditVideo01.setTextColor(Color.parseColor("#999999"))
                    TextViewCompat.setCompoundDrawableTintList(
                        tvItemVideoListEditVideo01,
                        ColorStateList.valueOf(Color.parseColor("#999999"))
                    )

                }

                2 -> {
                    //渲染中的样式
                    holder.setVisible(R.id.tv_item_video_list_can_output_01, false)
                    val previewImg =
                        holder.getView<ImageView>(R.id.iv_item_video_list_preview_photo_02)
                    Coil.imageLoader(previewImg.context).enqueue(
                        ImageRequest.Builder(previewImg.context).data(item.mFmUrl).target(previewImg).build()
                    )
                    // A blank progress is written back into the row as "0", so the BigDecimal
                    // parse below always has a value.
                    if (item.mProgress.isBlank()) {
                        item.mProgress = "0"
                    }
                    // Progress is turned into a fraction with two extra decimal places. For
                    // example, "45.5" has scale 1, is divided at scale 3 and gives 0.455, while
                    // "45" gives 0.45. Text that is not a number makes the BigDecimal constructor
                    // throw.
                    val numberBD = BigDecimal(item.mProgress)
                    holder.getView<SlashProgressBar>(R.id.pb_item_video_list_video_progress).apply {
                        startAnimation()
                        setMNowProgress(
                            (numberBD.divide(
                                BigDecimal(100),
                                numberBD.scale() + 2,
                                RoundingMode.HALF_EVEN
                            )).toFloat()
                        )
                    }

                    // Status 1 reads as standard-definition rendering; any other status in this
                    // layout reads as HD rendering. The raw progress string is shown with a
                    // percent sign.
                    holder.setText(
                        R.id.tv_item_video_list_video_statue_02,
                        if (item.mVideoStatus == 1)
                            "标清渲染中..."
                        else
                            "超清渲染中..."
                    )
                        .setText(
                            R.id.tv_item_video_list_video_progress,
                            "${item.mProgress}%"
                        )

                    holder.setVisible(R.id.loading_indicator, true)
                }

                3 -> {
                    // Type 3 rows always show the play icon and the HD label, whatever their
                    // status.
                    holder.setImageResource(
                        R.id.iv_item_video_list_video_statue_01,
                        R.drawable.video_my_list_play_video_ic
                    )
                    holder.setText(R.id.tv_item_video_list_title_01, item.mCustomerName)
                    holder.setText(R.id.tv_item_video_list_biaoqing_tips_01, "超清")
                    val previewImg =
                        holder.getView<ImageView>(R.id.iv_item_video_list_preview_photo_01)
                    Coil.imageLoader(previewImg.context).enqueue(
                        ImageRequest.Builder(previewImg.context).data(item.mFmUrl).target(previewImg).build()
                    )
                    holder.setText(R.id.tv_item_video_list_title_01, item.mCustomerName)
                    val tvItemVideoListShareVideo01 =
                        holder.getView<TextView>(R.id.tv_item_video_list_download_video_01)
                    // In type 3 rows the download-labelled view is greyed, unlike type 1 rows,
                    // which grey the share and edit views.
                    tvItemVideoListShareVideo01.setTextColor(Color.parseColor("#999999"))
                    TextViewCompat.setCompoundDrawableTintList(
                        tvItemVideoListShareVideo01,
                        ColorStateList.valueOf(Color.parseColor("#999999"))
                    )
                }

            }
        }

    }
}

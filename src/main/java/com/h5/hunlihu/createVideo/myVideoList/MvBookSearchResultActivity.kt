/*
 * Shows the videos that match a search key in a paged list, and lets each row be renamed,
 * previewed, edited, shared, exported in high quality, downloaded or deleted. The activity calls
 * MyVideoListViewModel for data and reacts to its LiveData in startObserver: list pages fill the
 * adapter, rows still rendering are polled for progress, and video info opens one of two editors.
 * Click handlers store the tapped row in mvClickItemInfo before calling getMvInfo, because the
 * observer that opens the editor reads that row's ids and pixel. Download progress comes from an
 * application-wide LiveData and drives a progress dialog and a completion tip.
 */
package com.h5.hunlihu.createVideo.myVideoList

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.content.res.ColorStateList

import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.myVideoList.bean.getMyVideoListBean
import com.h5.hunlihu.createVideo.myVideoList.viewModel.MyVideoListViewModel
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.dialog.VideoDownLoadDialog
import com.h5.hunlihu.dialog.VideoDownPreviewDialog
import com.h5.hunlihu.dialog.VideoDownProgressDialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dialog.VideoListMoreDialog
import com.h5.hunlihu.dialog.VideoShareDialog
import com.h5.hunlihu.dialog.VideoTipDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.toast.ToastUtils
import com.brivolio.customview.progress.SlashProgressBar
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.toAbsoluteSizeSpan
import com.brivolio.kotlinExt.toColorSpan
import com.lxj.xpopup.XPopup
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import java.math.BigDecimal
import java.math.RoundingMode

class MvBookSearchResultActivity : MyBaseTitleActivity<MyVideoListViewModel, CommRecycleViewBinding>() {
    /**
     * Set to true when a download starts from this screen and cleared when the completion tip is
     * dismissed. Progress arrives through an application-wide LiveData, so this flag limits the
     * completion tip to downloads begun here.
     */
    var isMyDownProgress:Boolean = false
    /**
     * Created on the first low progress value and reused after that, so later downloads show the
     * same dialog instance.
     */
    private var mDownProgressDialog:VideoDownProgressDialog ?= null
    private var mNowPosition: Int = 0
    private var searchKey:String = ""
    /**
     * Next page to request. A fresh load resets it to 1, and the list observer advances it while
     * more pages remain.
     */
    private var mNowPageNumber: Int = 1
    /**
     * Row last tapped. It is lateinit, so it must be assigned before mMyVideoInfo delivers,
     * because that observer reads its ids and pixel.
     */
    lateinit var mvClickItemInfo: getMyVideoListBean.Row
    private lateinit var mvInfo: getVideoEditInformation
    private val mAdapter by lazy { Adapter() }
    /**
     * Ids of rows still rendering. The list is rebuilt after each page and sent to
     * getExportIngData to fetch progress.
     */
    private val exportIngIdData by lazy { mutableListOf<String>() }
    /**
     * Every row loaded so far across pages. It is scanned to find the rendering rows.
     */
    private val videoListData by lazy { mutableListOf<getMyVideoListBean.Row>() }
    /**
     * Completion tip shown once a download reaches 1.0. Its button clears isMyDownProgress, so the
     * tip does not show again until a new download is started here.
     */
    private val mTipsDialog by lazy {
        val exportSuccessTipText ="作品已下载完成，您可前往相册查看"
        VideoTipDialog(mContext,"温馨提示",exportSuccessTipText,"好 的"){
            isMyDownProgress = false
        }
    }



    override fun initNeedRefreshData() {
    }
    override fun startObserver() {
        // Chooses the editor by mForPag: "1" opens PagEditVideoActivity, and anything else opens
        // OldEditVideoActivity. Both get the fetched info plus the ids and pixel of
        // mvClickItemInfo.
        mViewModel.mMyVideoInfo.observe(this){
            mvInfo = it
            val isNewVideo = it.mMv.mForPag == "1"
            if(isNewVideo){
                mContext?.apply {
                    val intent = Intent(mContext,PagEditVideoActivity::class.java).apply {
                        putExtra("VIDEO_INFO",mvInfo)
                        putExtra("EDIT_VIDEO_IDS",mvClickItemInfo.mMovieIdS)
                        putExtra("EDIT_VIDEO_PIXEL",mvClickItemInfo.mPixel)
                    }
                    startActivity(intent)
                }
            }else{
                val intent = Intent(mContext,OldEditVideoActivity::class.java).apply {
                    putExtra("VIDEO_INFO",mvInfo)
                    putExtra("EDIT_VIDEO_IDS",mvClickItemInfo.mMovieIdS)
                    putExtra("EDIT_VIDEO_PIXEL",mvClickItemInfo.mPixel)
                }
                mContext.startActivity(intent)
            }
        }
        // Resets paging to the first page and reloads, so the response takes the replace branch
        // below.
        mViewModel.mGetFirstMvData.observe(this){
            mNowPageNumber = 1
            mViewModel.getMyVideoList(searchKey,lifecycleScope, mNowPageNumber)
        }
        // Page 1 replaces the adapter data and the row copy, and later pages append to both.
        // mNowPageNumber still holds the page just requested when its response arrives, because it
        // is only advanced after this check.
        mViewModel.mMyVideoList.observe(this){
            if(mNowPageNumber == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mAdapter.setNewInstance(it.mRows.toMutableList())
                videoListData.clear()
                videoListData.addAll(it.mRows)
            } else {
                mAdapter.addData(it.mRows)
                videoListData.addAll(it.mRows)
                Log.d("","")
            }
            // mPageNo is treated as the last page. With mPageNo 3: page 1 arrives and
            // mNowPageNumber becomes 2, page 2 moves it to 3, and page 3 ends load-more. An
            // mPageNo of 0 or 1 ends load-more at once.
            if (mNowPageNumber >= it.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mNowPageNumber += 1
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            // Collects distinct ids of rows with status 1 or 3 whose m_failed is "0", across all
            // loaded pages. Progress is requested only when at least one such row exists.
            exportIngIdData.clear()
            for (item in videoListData) {
                if((item.mVideoStatus == 1 || item.mVideoStatus == 3)
                    && item.m_failed == "0"
                    && !exportIngIdData.contains(item.mId)) exportIngIdData.add(item.mId)

            }
            if(exportIngIdData.size>0){
                mViewModel.getExportIngData(lifecycleScope,exportIngIdData)
            }

        }
        // Each entry is a map with "id", "progress" and "m_status". A matching adapter row gets
        // the new progress and a numeric status, which can change its item state, and then the
        // whole list is redrawn. A missing key or a non-numeric status throws, and the catch ends
        // that pass, so later entries are not applied.
        try {
            mViewModel.mRefreshList.observe(this){
                try {
                    for (item in it){
                        for (i in mAdapter.data){
                            if(i.mId == item.getValue("id")){
                                i.mProgress = item.getValue("progress")
                                i.mVideoStatus = item.getValue("m_status").toInt()
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }
        }catch (e:Exception){

        }
        // Removes the adapter row at the position that was passed to deleteWorkListVideo.
        mViewModel.mDeletePositionData.observe(this){
            mAdapter.removeAt(it)
        }
        // After an export starts, the list reloads from page 1 so that row statuses update.
        mViewModel.mStartResultData.observe(this){
            mNowPageNumber = 1
            mViewModel.getMyVideoList(searchKey,lifecycleScope, mNowPageNumber)
        }
        // Values below 0.1 open the progress dialog, which cannot be dismissed by back or an
        // outside touch, unless it is already showing. Higher values update the dialog.
        MyApplication.mDownProgressResult.observe(this){
            if(it < 0.1F) {
                if(mDownProgressDialog == null) {
                    mDownProgressDialog = VideoDownProgressDialog(mContext)
                }
                mDownProgressDialog?.let { dpd ->
                    if(!dpd.isShow())
                        XPopup.Builder(mContext).apply {
                            dismissOnBackPressed(false)
                            dismissOnTouchOutside(false)
                        }.asCustom(dpd).show()
                }
            } else {
                mDownProgressDialog?.setUpdates(it)
                // Completion is detected only at exactly 1.0. The tip then shows if it is not
                // already visible and the download was started from this screen.
                if(it == 1.0F) {
                    mDownProgressDialog?.dismiss()
                    if(!mTipsDialog.isShow && isMyDownProgress)
                        XPopup.Builder(mContext).apply {
                            dismissOnBackPressed(false)
                            dismissOnTouchOutside(false)
                        }.asCustom(mTipsDialog).show()
                }
            }
        }
        mViewModel.mSaveResultData.observe(this){
            ToastUtils.show("保存成功")
        }
        // The value is the remaining coupon count. If it is positive, the user confirms and export
        // starts with type "3". If it is zero or less, mPayFrom is set to the video-download
        // source and the VIP center opens instead.
        mViewModel.mRMMVADTimesData.observe(this){
            if(it>0) {
                val msg = "导出超清后作品不可再次编辑\n当前剩余${it}张纯享券|本次使用1张"
                val dialog = VideoEnsureTipsDialog(mContext,"确认导出超清？",msg){
                    mViewModel.startExport(mvClickItemInfo.mMovieIdS,"3")
                }
                XPopup.Builder(mContext).asCustom(dialog).show()
            } else {
                mPayFrom = WherePay.FROM_VIDEO_DOWN_AND_EXPORT
                val i = Intent(mContext, InvitationVipCenterActivity::class.java)
                mContext.startActivity(i)
            }
        }
    }

    override fun initView() {
        statusBarOnly {
            this.setColor(Color.WHITE)
            this.fitWindow = true
            this.light = true
        }
        mViewBinding.barCommRecycleTitle.setTitle("搜索结果")
        //初始化数据
        searchKey = intent.getStringExtra("search_key").toString()

        //初始化适配器
        mViewBinding.rvComm.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        // The load-more listener requests mNowPageNumber, which the list observer has already
        // moved to the next page.
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMyVideoList(searchKey,lifecycleScope,mNowPageNumber)
        }
        // The empty layout shows when the search returns no rows.
        mAdapter.setEmptyView(R.layout.comm_empty)

    }

    /**
     * First request for page 1. Its response fills the list through the mMyVideoInfo list
     * observer.
     */
    override fun initData() {
        //获取视频列表
        mViewModel.getMyVideoList(searchKey,lifecycleScope,mNowPageNumber)
    }

    /**
     * Finishes both this screen and the search screen, if one is still open, so leaving skips past
     * the search input.
     */
    override fun setTitleLeftClick() {
        super.setTitleLeftClick()
        finish()
        MvBookSearchActivity.instance?.finish()
    }

    /**
     * Back behaves like the title's left button and also closes the search screen instance.
     */
    override fun onBackPressed() {
        finish()
        MvBookSearchActivity.instance?.finish()
    }

    override fun initOnClick() {
        // Each child click first records the position and row, so later observers act on the row
        // that was tapped.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val file = mAdapter.getItem(position)
            mNowPosition = position
            mvClickItemInfo = file
            when (view.id) {
                R.id.tv_item_video_list_title_01 -> {
                    // The new title is shown at once by changing the row locally, then it is saved
                    // through the view model.
                    XPopup.Builder(mContext).asInputConfirm("修改标题", "", file.mCustomerName, "") { text ->
                        file.mCustomerName = text
                        mAdapter.notifyItemChanged(position)
                        mViewModel.saveVideoTitle(file.mMovieIdS, text)

                    }.show()
                }
                R.id.iv_item_video_list_preview_photo_01 -> {
                    // Status 0 and 2 open the editor through getMvInfo, and status 4 opens a
                    // preview that can download. Other statuses do nothing.
                    if(file.mVideoStatus == 0) {
                        mvClickItemInfo = file
                        mViewModel.getMvInfo(file.mMovieIdS)
                    }else if(file.mVideoStatus == 2 || file.mVideoStatus == 4) {
                        if(file.mVideoStatus == 2) {
                            mViewModel.getMvInfo(file.mMovieIdS)
                        } else {
                            // The preview counts as long only when mPixel equals the exact text
                            // "1080 *1920".
                            XPopup.Builder(mContext).asCustom(
                                VideoDownPreviewDialog(mContext
                                ,isLong = file.mPixel == "1080 *1920"
                                ,title = file.mCustomerName
                                ,url = "https://video.example/usermv/${file.m_code}_3.mp4?${file.mMRenderRelease}"
                                ,time = file.last_render_time
                                ,mid = file.mMovieIdS
                                ) {
                                    // Marks the download as started here, so the completion tip
                                    // appears when progress reaches 1.0.
                                    isMyDownProgress = true
                                    mViewModel.startDownLoad("https://video.example/usermv/${file.m_code}_3.mp4?${file.mMRenderRelease}",mContext)
                                }
                            ).show()
                        }
                    }
                }
                R.id.tv_item_video_list_video_export_where -> {
                    // Opens a help page in the in-app web view.
                    mContext.startActivity(WebViewActivity.newInstance(mContext,"http://help.example/package/wenjuan/m/78?n=1","帮助"))

                }
                R.id.tv_item_video_list_edit_video_01 -> {
                    // This button previews and downloads only status 4 rows. Status 2 and every
                    // other status show the same not-exported toast.
                    if (file.mVideoStatus == 2 || file.mVideoStatus == 4){
                        if (file.mVideoStatus == 2) {
                            ToastUtils.show("尚未导出超清，无法下载，请编辑导出")
                        } else {
                            XPopup.Builder(mContext).asCustom(
                                VideoDownPreviewDialog(mContext
                                    ,isLong = file.mPixel == "1080 *1920"
                                    ,title = file.mCustomerName
                                    ,url = "https://video.example/usermv/${file.m_code}_3.mp4?${file.mMRenderRelease}"
                                    ,time = file.last_render_time
                                    ,mid = file.mMovieIdS
                                ) {
                                    isMyDownProgress = true
                                    mViewModel.startDownLoad("https://video.example/usermv/${file.m_code}_3.mp4?${file.mMRenderRelease}",mContext)
                                }
                            ).show()
                        }
                    }else{
                        ToastUtils.show("尚未导出超清，无法下载，请编辑导出")
                    }
                }
                R.id.tv_item_video_list_share_video_01, R.id.tv_item_video_list_share_video_03->{
                    // Sharing is offered only for status 4.
                    if (file.mVideoStatus == 4){
                        XPopup.Builder(mContext).asCustom(
                            VideoShareDialog(mContext, file.mMovieIdS, file.mCustomerName, file.m_content, file.mFmUrl, lifecycleScope)
                        ).show()
                    }else{
                        ToastUtils.show(" 尚未导出超清，无法分享")
                    }
                }
                R.id.tv_item_video_list_download_video_01 -> {
                    // This button opens the editor for any status except 4, which shows a toast
                    // saying editing is no longer possible.
                    if(file.mVideoStatus == 4) {
                        ToastUtils.show("该视频已超清，无法再次编辑")
                    } else {
                        mvClickItemInfo = file
                        mViewModel.getMvInfo(file.mMovieIdS)
                    }
                }
                R.id.imageView16 -> {
                    //打开更多弹出框
                    XPopup.Builder(mContext)
                        .asCustom(
                        VideoListMoreDialog(mContext,file.mVideoStatus != 0,
                            file.mCustomerName,file.mVideoStatus == 4) {
                            when(it) {
                                "编辑" -> {
                                    mvClickItemInfo = file
                                    mViewModel.getMvInfo(file.mMovieIdS)
                                }
                                "分享" -> {
                                    XPopup.Builder(mContext)
                                        .asCustom(VideoShareDialog(mContext,file.mMovieIdS,file.mCustomerName,file.m_content,file.mFmUrl,lifecycleScope)).show()
                                }
                                "下载超清" -> {
                                    // Export or download follows the status rules in
                                    // startExportVideo.
                                    startExportVideo(file)}
                                "删除" -> {
                                    XPopup.Builder(mContext)
                                        .asConfirm("删除视频","是否要删除该视频？"){
                                            // The position is passed along so mDeletePositionData
                                            // can remove that row from the adapter after deletion.
                                            mViewModel.deleteWorkListVideo(file.mMovieIdS,position)
                                        }.show()
                                }
                                "序列码"->{
                                    XPopup.Builder(mContext).asCustom(
                                    VideoTipDialog(mContext,"温馨提醒","${file.m_code}\n序列号为视频的唯一编号\n请谨慎提供给他人","复制",true) {
                                        mContext.copyToClipboard("视频序列号："+file.m_code)
                                        ToastUtils.show("复制成功")
                                    }).show()
                                }
                            }
                        }
                    ).show()


                }
            }
        }
    }
    /**
     * The adapter chooses each row's layout from item.itemType and supports paging through
     * LoadMoreModule.
     */
    class Adapter: BaseMultiItemQuickAdapter<getMyVideoListBean.Row, BaseViewHolder>(null), LoadMoreModule {

        init {
            // Types 1 and 3 share the same row layout, and type 2 uses a layout with a progress
            // bar.
            addItemType(1, R.layout.item_my_video_list_type_01)
            addItemType(2, R.layout.item_my_video_list_type_02)
            addItemType(3, R.layout.item_my_video_list_type_01)
            // Only the views listed here raise item child clicks for the listener in initOnClick.
            addChildClickViewIds(
                R.id.imageView16,
                R.id.tv_item_video_list_download_video_01,
                R.id.iv_item_video_list_preview_photo_01,
                R.id.tv_item_video_list_title_01,
                R.id.tv_item_video_list_share_video_01,
                R.id.tv_item_video_list_edit_video_01,
                R.id.tv_item_video_list_video_export_where,
            )
        }

        /**
         * Title, date with template title, and the paid badge are set first for every type. The
         * free-export count text is filled but kept hidden.
         */
        override fun convert(holder: BaseViewHolder, item: getMyVideoListBean.Row) {
            holder.setText(R.id.tv_item_video_list_title_01, item.mCustomerName)
                .setText(R.id.tv_item_video_list_create_date_01, item.mDateCreate + " " + item.template_title)
                .setVisible(R.id.tv_item_video_list_can_output_01, false).setText(R.id.tv_item_video_list_can_output_01, "可免费导出${item.mMRenderRelease}次")
                .setVisible(R.id.tv_item_video_list_chunxiang_01, item.mIsPay == 1)
            // The type-specific part then sets the preview image and the status visuals.
            when (item.itemType) {
                1 -> {
                    //预览图片
                    holder.getView<ImageView>(R.id.iv_item_video_list_preview_photo_01).load(item.mFmUrl)
                    //作品状态
                    holder.setImageResource(R.id.iv_item_video_list_video_statue_01,
                        if (item.mVideoStatus == 2) R.drawable.video_my_list_play_video_ic
                        else R.drawable.video_my_list_edit_video_ic)

                    // The quality tag is hidden for status 0 rows.
                    holder.setVisible(R.id.tv_item_video_list_biaoqing_tips_01, item.mVideoStatus != 0)
                    //编辑或分享按钮
                    holder.getView<TextView>(R.id.tv_item_video_list_share_video_01)
                        .apply {
                            // Share and edit are greyed in both text and drawable tint for this
                            // type.
                            val color = Color.parseColor("#999999")
                            setTextColor(color)
                            val tint = ColorStateList.valueOf(color)
                            TextViewCompat.setCompoundDrawableTintList(this, tint)
                        }
                    holder.getView<TextView>(R.id.tv_item_video_list_edit_video_01)
                        .apply {
                            val color = Color.parseColor("#999999")
                            setTextColor(color)
                            val tint = ColorStateList.valueOf(color)
                            TextViewCompat.setCompoundDrawableTintList(this, tint)
                        }
                }
                // Type 2 rows show render progress.
                2 -> {
                    holder.setVisible(R.id.tv_item_video_list_can_output_01, false)
                    //预览图片
                    holder.getView<ImageView>(R.id.iv_item_video_list_preview_photo_02).load(item.mFmUrl)
                    //进度
                    if(item.mProgress.isBlank()) item.mProgress = "0"
                    // A blank progress is written back as "0" on the row itself, so it stays "0"
                    // until a refresh supplies a value. A non-numeric value would make the
                    // BigDecimal constructor throw.
                    val progress = BigDecimal(item.mProgress)
                    holder.getView<SlashProgressBar>(R.id.pb_item_video_list_video_progress)
                        .apply {
                            startAnimation()
                            // The percentage is shifted two places exactly, so "60" gives 0.6,
                            // "40" gives 0.4, and "45.50" gives 0.455.
                            setMNowProgress(progress.movePointLeft(2).toFloat())
                        }
                    //描述
                    holder.setText(R.id.tv_item_video_list_video_statue_02, (if(item.mVideoStatus == 1) "标清渲染中..." else "超清渲染中...") )
                        .setText(R.id.tv_item_video_list_video_progress,"${item.mProgress}%")
                        // The loading indicator is always shown for rendering rows.
                        holder.setVisible(R.id.loading_indicator,true)
                }
                // Type 3 always shows the play icon and the high-quality tag text, and greys out
                // the download button.
                3 -> {
                    holder.setImageResource(R.id.iv_item_video_list_video_statue_01, R.drawable.video_my_list_play_video_ic)
                    holder.setText(R.id.tv_item_video_list_title_01, item.mCustomerName)
                    holder.setText(R.id.tv_item_video_list_biaoqing_tips_01,"超清")
                    //预览图片
                    holder.getView<ImageView>(R.id.iv_item_video_list_preview_photo_01).load(item.mFmUrl)
                    holder.setText(R.id.tv_item_video_list_title_01, item.mCustomerName)
                    //下载图标变灰色
                    holder.getView<TextView>(R.id.tv_item_video_list_download_video_01)
                        .apply {
                                val color = Color.parseColor("#999999")
                                setTextColor(color)
                                val tint = ColorStateList.valueOf(color)
                                TextViewCompat.setCompoundDrawableTintList(this, tint)
                            }
                }
            }
        }
    }

    /**
     * Status 4 can be downloaded straight away after confirming in the download dialog. Status 2
     * first needs a high-quality export, and other statuses are ignored.
     */
    fun startExportVideo(item: getMyVideoListBean.Row){
        if(item.mVideoStatus == 4) {
            val downUrl = "https://video.example/usermv/${item.m_code}_3.mp4?${item.mMRenderRelease}"
            XPopup.Builder(mContext).asCustom(VideoDownLoadDialog(mContext, downUrl , item.mCustomerName){
                isMyDownProgress = true
                mViewModel.startDownLoad(downUrl ,mContext)
            }).show()
        } else if(item.mVideoStatus == 2){
            // Rows with mIsPay 0 fetch the remaining coupon count, and mRMMVADTimesData then
            // decides between export and the VIP center.
            if(item.mIsPay==0) {
                mViewModel.getLastAdTimes()
            } else {
                val msg ="渲染导出超清后即可下载\n注：导出超清后，视频将不可再编辑。"
                // The styled range starts at the note marker, at index 12 after eleven characters
                // and a newline, and is drawn in red at size 12.
                XPopup.Builder(mContext).asCustom(
                    VideoEnsureTipsDialog(mContext,"确认导出超清？",msg.toColorSpan(msg.indexOf("注")..29,Color.parseColor("#D84C2F")).toAbsoluteSizeSpan(msg.indexOf("注")..29,12,true)) {
                        mViewModel.startExport(item.mMovieIdS,"3")
                    }
                ).show()
            }
        }
    }

    override fun restoreData() {
    }
}

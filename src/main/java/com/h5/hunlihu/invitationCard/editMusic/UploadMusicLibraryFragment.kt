/*
 * Lists the user's uploaded music in a paged RecyclerView and keeps each row's play status in step
 * with playback run by the host EditMusicMainActivity. getLocalMusic asks the view model for a
 * page, and the mLibraryMusicData observer either replaces the list (page 1) or appends to it,
 * then either advances mNowPageNumber or ends load-more. mNowPlayPosition and each row's
 * isPlayStatue (0 idle, 1 and 2 the two highlighted states the adapter draws) are shared by the
 * observer, the click handlers and refreshAdapter. A delete goes through a confirmation dialog and
 * the view model, and its result resets paging and reloads from page 1.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.databinding.FragmentInvitationUploadMusicBinding
import com.h5.hunlihu.databinding.UploadMusicEmptyBinding
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.editMusic.viewModel.UploadMusicLibraryViewModel
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup

/**
 *@DES:上传音乐到音乐库
 */
class UploadMusicLibraryFragment :
    MyBaseFragment<UploadMusicLibraryViewModel,FragmentInvitationUploadMusicBinding>(),NoticeFragmentRefresh{
    private val mAdapter: Adapter by lazy { Adapter() }
    /**
     * Adapter index of the row treated as current; -1 means none, which sends the next item click
     * down the first-play branch.
     */
    private var mNowPlayPosition = -1
    /**
     * After the observer handles a page, this holds the next page to request, so load-more can
     * pass it straight to getLocalMusic.
     */
    var mNowPageNumber = 1
    /**
     * When true, the next initData reloads from page 1 and the next result selects the first row;
     * the observer sets it back to false.
     */
    var isUpLoadMusic = false

    override fun initView() {
        mViewBinding.rvInvitationUploadLibrary.adapter = mAdapter
        mViewBinding.rvInvitationUploadLibrary.layoutManager = LinearLayoutManager(mContext)
        mViewBinding.rvInvitationUploadLibrary.adapter = mAdapter
        //添加加载更多
        mAdapter.loadMoreModule.isEnableLoadMore = true
        //添加加载更多加载现实
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests the page the observer last stored, for example page 2 after page 1 of three
            // has arrived.
            getLocalMusic(mNowPageNumber)
        }

        // Shown when the adapter has no rows. Its button hands the upload to the host, so mContext
        // must be an EditMusicMainActivity or the cast throws.
        UploadMusicEmptyBinding.inflate(layoutInflater).apply {
            if (MyApplication.mIsWhoUI == "mv"){
                tvUploadMusicEmpty.shapeDrawableBuilder.setSolidColor(Color.parseColor("#03D8CE")).intoBackground()
            }
            tvUploadMusicEmpty.setClick {
                if (MyApplication.mIsWhoUI == "mv"){
                    (mContext as EditMusicMainActivity).callUploadMusic()
                }else{
                    (mContext as EditMusicMainActivity).callUploadMusic()
                }
            }
            mAdapter.setEmptyView(this.root)
        }
    }

    override fun initData() {
        // Loaded pages are kept on revisits; a reload happens only when the list is empty or an
        // upload has just finished.
        if (mAdapter.data.isEmpty() || isUpLoadMusic){
            mAdapter.data.clear()
            mNowPageNumber = 1
            getLocalMusic(1)
        }

    }

    override fun startObserver() {
        super.startObserver()
        mViewModel.mLibraryMusicData.observe(this){
            // getLocalMusic has already set mNowPageNumber to the requested page, so 1 here means
            // a fresh load that replaces the rows.
            if (mNowPageNumber == 1){
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mAdapter.setNewInstance(it.mRows.toMutableList())
            }else{
                mAdapter.addData(it.mRows)
            }
            //当前加载完成
            //先判断当前页码数跟数据总页码数是否相等，
            if (mNowPageNumber >= it.mPageNo) mAdapter.loadMoreModule.loadMoreEnd(false) else{
                mNowPageNumber += 1
                mAdapter.loadMoreModule.loadMoreComplete()
            }

            if (isUpLoadMusic){
                mNowPlayPosition = 0
                // A fresh upload is taken to be the first row of the reloaded list, which is
                // marked and handed to the host for preview.
                val row = mAdapter.data.first()
                row.isPlayStatue = 1
                (mContext as EditMusicMainActivity).preStartMusic(row,true)
            }else{
                if (mMyAndroidViewModel.mUploadFileMusicId.isNotBlank() && mMyAndroidViewModel.mUploadFileMusicId.isNotEmpty()){
                    val row = mAdapter.data.find {
                        it.mId == mMyAndroidViewModel.mUploadFileMusicId
                    }
                    row?.isPlayStatue = 1
                    // indexOf gives -1 when no row has that id, so the position is cleared in that
                    // case.
                    mNowPlayPosition = mAdapter.data.indexOf(row)
                    row?.let { (mContext as EditMusicMainActivity).preStartMusic(it,true) }
                }
                //判断音乐是否是正在预览播放的音乐
                (mContext as EditMusicMainActivity).mMusicBean?.let {
                        musicBean ->
                    if (musicBean.mId.isNotEmpty()){
                        val row = mAdapter.data.find {
                            it.mId == musicBean.mId
                        }
                        row?.let {
                            it.isPlayStatue = musicBean.isPlayStatue
                            mNowPlayPosition = mAdapter.data.indexOf(row)
                            (mContext as EditMusicMainActivity).preStartMusic(row,true)
                        }
                    }
                }
            }

            isUpLoadMusic = false

        }

        mViewModel.mLibraryMusicDeleteResult.observe(this){
            // Clearing the position keeps clicks from reaching the index of a row that is gone;
            // the page-1 reload then replaces the whole list.
            mNowPlayPosition = -1
            mNowPageNumber = 1
            getLocalMusic(mNowPageNumber)
        }
    }

    override fun initOnClick() {
        mAdapter.setOnItemClickListener { _, _, position ->
            val dataBean = mAdapter.getItem(position)
            // No current row: the clicked row is marked 2 and playback starts.
            if (mNowPlayPosition == -1){
                dataBean.isPlayStatue = 2
                mAdapter.notifyItemChanged(position)
                (mContext as EditMusicMainActivity).startPlayMusic(dataBean,true)
            }else{
                // Switching rows resets the old row to 0 and redraws both before the new one
                // starts.
                if (mNowPlayPosition != position){
                    mAdapter.getItem(mNowPlayPosition).isPlayStatue = 0
                    dataBean.isPlayStatue = 2
                    mAdapter.notifyItemChanged(mNowPlayPosition)
                    mAdapter.notifyItemChanged(position)
                    (mContext as EditMusicMainActivity).startPlayMusic(dataBean,true)
                }else{
                    //判断之前是否播放
                    if ((mContext as EditMusicMainActivity).checkMediaIsPlaying()){
                        dataBean.isPlayStatue = 2
                    }else{
                        dataBean.isPlayStatue = 1
                    }
                    mAdapter.notifyItemChanged(position)
                }
            }

            // Each click makes the clicked row current, whichever branch ran.
            mNowPlayPosition = position

        }

        mAdapter.setOnItemChildClickListener { _, view, i ->
            val item = mAdapter.getItem(i)
            when(view.id){
                R.id.iv_item_invitation_upload_library_delete ->{
                    // The dialog can't be dismissed by an outside touch or Back. Only its confirm
                    // callback stops playback and then asks the view model to delete by id and
                    // index.
                    XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(
                            TipDialog(mContext,"温馨提示"
                                ,"本地上传音乐删除后将不再在库中\n显示，您确定要删除该音乐吗？","确认","",{
                                    //先停止当前播放的音乐
                                    (mContext as EditMusicMainActivity).stopPlayMusic()
                                    //开始删除网络数据
                                    mViewModel.deleteUserMusic(item.mId,i)
                                })
                        ).show()

                }
            }

        }
    }

    private fun getLocalMusic(page:Int){
        mNowPageNumber = page
        if (MyApplication.mIsWhoUI == "mv"){
            mViewModel.getUserMusicLibrary(mMyAndroidViewModel.mMoviesId,page)
        }else{
            // Outside "mv" mode the query needs mUploadInvitationMusicInfo and its mShowIdS; if
            // either is null, !! throws NullPointerException.
            val info = mMyAndroidViewModel.mUploadInvitationMusicInfo?.mShowIdS!!
            mViewModel.getUserMusicLibrary(info,page)
        }
    }

    /**
     * Called by the host so the current row redraws after its isPlayStatue has changed.
     */
    override fun refreshAdapter() {
        //刷新当前播放项
        mAdapter.notifyItemChanged(mNowPlayPosition)
    }

    override fun restoreData() {

    }

    class Adapter: BaseQuickAdapter<getSystemMusicBean.Row, BaseViewHolder>(R.layout.item_invitation_upload_music_library),
        LoadMoreModule {
        init {
            // Registering the delete icon is what lets the item child click listener receive its
            // taps.
            addChildClickViewIds(R.id.iv_item_invitation_upload_library_delete)
        }
        override fun convert(holder: BaseViewHolder, item: getSystemMusicBean.Row) {
            val ivStatus = holder.getView<ImageView>(R.id.iv_item_invitation_upload_library_song_play_status)
            val iv_item_invitation_upload_library_delete = holder.getView<ImageView>(R.id.iv_item_invitation_upload_library_delete)
            // The delete icon is tinted white on highlighted rows (status 1 or 2) and grey on idle
            // ones.
            iv_item_invitation_upload_library_delete.setColorFilter(Color.parseColor(if (item.isPlayStatue > 0)  "#FFFFFF" else "#999999"))
            // Values other than 0, 1 or 2 match no branch, so the text color and status image keep
            // whatever the recycled holder last showed.
            when(item.isPlayStatue){
                1 ->{
                    holder.setTextColor(R.id.tv_item_invitation_upload_library_song_name,Color.parseColor("#FD4365"))
                    ivStatus.load(R.drawable.edit_music_playing_gif_pause)
                }
                2 ->{
                    holder.setTextColor(R.id.tv_item_invitation_upload_library_song_name,Color.parseColor("#FD4365"))
                    ivStatus.load(R.drawable.edit_music_playing_gif)
                }
                0 ->{
                    holder.setTextColor(R.id.tv_item_invitation_upload_library_song_name,Color.parseColor("#333333"))
                    ivStatus.load(R.drawable.invitation_choose_music_status_play_ic)
                }
            }
            holder.setText(R.id.tv_item_invitation_upload_library_song_name,item.mMuName)
            // Highlighted rows get the library shape drawable; idle rows get the plain unplayed
            // color.
            holder.itemView.setBackgroundResource(
                if (item.isPlayStatue > 0) R.drawable.shape_invitation_music_library else R.color.invitation_music_unPlay)
        }
    }


}

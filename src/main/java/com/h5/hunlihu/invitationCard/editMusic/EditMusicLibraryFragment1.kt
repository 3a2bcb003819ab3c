/*
 * Shows a paged list of library music filtered by a row of category tabs, and drives playback of
 * the chosen track through the hosting EditMusicMainActivity. The view model fetches pages; the
 * observer in startObserver either replaces or appends rows and advances mNowPage, which the
 * load-more listener and tab clicks reuse for the next request. mNowPlayPosition and each row's
 * isPlayStatue together record which row is playing, and the adapter redraws icon, colours and
 * background from that status. initView also hands the currently stored background music to the
 * activity for playback before any list click happens.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.databinding.Fragment1InvitationEditMusicLibraryBinding
import com.h5.hunlihu.invitationCard.editMusic.viewModel.EditMusicLibraryViewModel
import com.brivolio.kotlinExt.setClick

/**
 *  描述：编辑界面--音乐库
 */
class EditMusicLibraryFragment1 :

    MyBaseFragment<EditMusicLibraryViewModel, Fragment1InvitationEditMusicLibraryBinding>(),
    NoticeFragmentRefresh {

    /**
     * Created without synchronization on first access, so it is only safe to touch from one
     * thread, as the UI callbacks here do.
     */
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    /**
     * Category text sent with every list request; empty until a different tab is clicked.
     */
    private var mSearchType = ""
    /**
     * Page to request next; the observer increments it after each page that is not the last, so it
     * already points past the loaded data.
     */
    private var mNowPage = 1

    /**
     * Adapter index of the row whose isPlayStatue is non-zero, or -1 when none is marked.
     */
    private var mNowPlayPosition = -1

    override fun initView() {
        with(mViewBinding) {
            with(llInvitationMusicChooseStyle) {
                this[0].isSelected = true //默认第一个被选中
            }

            with(rvInvitationEditMusic) {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(mContext)
            }

            // Reuses the page number the observer advanced, so each scroll to the bottom fetches
            // the following page.
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.getLibraryMusicList(mSearchType, mNowPage)
            }

            // When the stored background music name matches the fixed default label, the
            // template's built-in track is prepared instead of the user's saved music id and URL;
            // both branches require the host context to be EditMusicMainActivity or the cast
            // throws.
            with(mMyAndroidViewModel) {
                //是否默认显示
                if (mBgMusicName == "默认音乐") {
                    //选中默认音乐
                    changeSelect(0)
                    //设置音频数据
                    val defaultMusic = getSystemMusicBean.Row(
                        "",
                        mMyAndroidViewModel.mTemplateBgmSrc,
                        "",
                        mBgMusicName
                    )
                    //准备播放
                    (mContext as EditMusicMainActivity).preStartMusic(
                        defaultMusic
                    )
                } else {
                    val myMusic = getSystemMusicBean.Row(
                        mMusicId,
                        mBgMusicUrl,
                        "",
                        mBgMusicName
                    )
                    (mContext as EditMusicMainActivity).preStartMusic(
                        myMusic
                    )
                }
            }

        }
    }

    override fun startObserver() {
        super.startObserver()

        mViewModel.let {
            with(it.mLibraryMusicData) {
                observe(this@EditMusicLibraryFragment1) { bean ->
                    if (mNowPage == 1) {
                        mNowPlayPosition = -1
                        // A first page means a fresh query (initial load or tab switch), so the
                        // old play index no longer points at the same row and is cleared before
                        // replacing the list.
                        mAdapter.setNewInstance(bean.mRows.toMutableList())
                    } else {
                        mAdapter.addData(bean.mRows)
                    }

                    // mPageNo is treated as the last page number: with 3 pages, responses for
                    // pages 1 and 2 move mNowPage to 2 and 3, and the page-3 response (3 >= 3)
                    // ends loading.
                    if (mNowPage >= bean.mPageNo) {
                        //没有更多数据
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        //可以继续加载
                        mNowPage++
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }

    }

    /**
     * First request uses the initial empty category and page 1.
     */
    override fun initData() {
        mViewModel.getLibraryMusicList(mSearchType, mNowPage)
    }

    override fun restoreData() {
    }

    override fun initOnClick() {
        with(mViewBinding) {
            with(llInvitationMusicChooseStyle) {
                for (position in 0 until childCount) {
                    // Each tab child is assumed to be a TextView, since its text becomes the
                    // search category.
                    getChildAt(position).setClick {
                        //当前位置
                        val nowClickPosition = llInvitationMusicChooseStyle.indexOfChild(it)
                        //取消选中之前选中的
                        for (cancelPosition in 0 until childCount) {
                            // A reload only fires when some other tab was selected before, so
                            // tapping the already-selected tab requests nothing; the selection
                            // flags are then rewritten so only the clicked child stays selected.
                            val nowChildAt = getChildAt(cancelPosition)
                            //取消选中原先选中的
                            if (nowChildAt.isSelected && cancelPosition != nowClickPosition) {
                                //标题
                                mSearchType = (it as TextView).text.toString()
                                // Resetting to page 1 makes the observer replace the list rather
                                // than append to it.
                                mNowPage = 1
                                //请求数据
                                mViewModel.getLibraryMusicList(mSearchType, mNowPage)
                                //标记为可刷新
                                mAdapter.loadMoreModule.isEnableLoadMore = true
                            }
                            //当前的要被选中
                            nowChildAt.isSelected = nowClickPosition == cancelPosition
                        }
                    }
                }
            }

            // Three cases on the recorded index: nothing marked yet starts this row, the same row
            // only refreshes its status, and a different row clears the old one before starting
            // the new one.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val nowSelectBean = adapter.getItem(position) as getSystemMusicBean.Row
                //取消自定义选中
                changeSelect(0)
                //当前条目的播放
                when (mNowPlayPosition) {
                    -1 -> {
                        //未播放
                        nowSelectBean.isPlayStatue = 2
                        // Status 2 makes the adapter show the playing animation and highlight
                        // colours for this row.
                        adapter.notifyItemChanged(position)
                        (mContext as EditMusicMainActivity).startPlayMusic(
                            nowSelectBean
                        )
                        //记录
                        mNowPlayPosition = position
                    }
                    // The status is copied from the activity's report: 2 if media is playing,
                    // otherwise 1, which the adapter draws as the paused animation.
                    position -> {
                        //点击的原来播放的
                        if ((mContext as EditMusicMainActivity).checkMediaIsPlaying()) {
                            nowSelectBean.isPlayStatue = 2
                        } else {
                            nowSelectBean.isPlayStatue = 1
                        }
                        adapter.notifyItemChanged(position)
                    }
                    else -> {
                        //点击的是其他,原来的取消播放
                        mAdapter.getItem(mNowPlayPosition).isPlayStatue = 0
                        //当前点击的开始播放
                        nowSelectBean.isPlayStatue = 2
                        // Both rows are rebound so the old one drops its highlight and the new one
                        // gains it.
                        adapter.notifyItemChanged(mNowPlayPosition)
                        adapter.notifyItemChanged(position)
                        (mContext as EditMusicMainActivity).startPlayMusic(
                            nowSelectBean
                        )
                        //记录
                        mNowPlayPosition = position
                    }
                }
            }
        }
    }

    //避免判断是播放还是暂停
    override fun refreshAdapter() {
        // Rebinds only the recorded row, letting convert redraw from whatever isPlayStatue
        // currently holds.
        mAdapter.notifyItemChanged(mNowPlayPosition)
    }

    //取消选中
    fun unSelectBean() {
        // Does nothing when no row is marked; otherwise clears the row's status, redraws it and
        // forgets the index.
        if (mNowPlayPosition != -1) {
            mAdapter.getItem(mNowPlayPosition).isPlayStatue = 0
            mAdapter.notifyItemChanged(mNowPlayPosition)
            mNowPlayPosition = -1
        }
    }

    /**
     * Called with 0 from initView and the item click listener, but its body is empty, so those
     * calls have no effect.
     */
    private fun changeSelect(type: Int) {
    }

    /**
     * Binds each music row; the visible state depends only on isPlayStatue, where 0 is stopped, 1
     * paused and 2 playing.
     */
    class Adapter : BaseQuickAdapter<getSystemMusicBean.Row, BaseViewHolder>(
        R.layout.item_video_choose_music
    ),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: getSystemMusicBean.Row) {
            val itemCutting = holder.getView<ImageView>(R.id.iv_item_video_choose_song_play_status)
            // Status 2 loads the playing animation, status 1 the paused animation, and any other
            // value the stopped icon, each enqueued into the same ImageView through Coil.
            if (item.isPlayStatue != 1) {
                val item = if (item.isPlayStatue == 2) {
                    //播放
                    R.drawable.edit_music_playing_gif
                } else {
                    //停止
                    R.drawable.invitation_choose_music_status_play_ic
                }
                itemCutting.let {
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                        .data(item)
                        .target(it)
                        .build()
                    imageLoader.enqueue(request)
                }
            } else {
                itemCutting.let {
                    val item = R.drawable.edit_music_playing_gif_pause
                    val imageLoader = Coil.imageLoader(it.context)
                    val request = ImageRequest.Builder(it.context)
                        .data(item)
                        .target(it)
                        .build()
                    imageLoader.enqueue(request)
                }
            }

            item.run {
                // A blank track name falls back to a fixed placeholder label; the singer is shown
                // unchanged.
                val name = if (mMuName.isBlank()) {
                    "未知"
                } else {
                    mMuName
                }
                val singer = mMuSinger
                holder.setText(R.id.tv_item_video_choose_song_name, name)
                    .setText(R.id.tv_item_video_choose_song_auth, singer)
                    .setGone(R.id.iv_item_video_choose_song_cutting, true)
                    .setTextColor(
                        R.id.tv_item_video_choose_song_name,
                        if (item.isPlayStatue > 0) Color.parseColor("#FD4365") else Color.parseColor("#666666")
                    )
                    .setTextColor(
                        R.id.tv_item_video_choose_song_auth,
                        if (item.isPlayStatue > 0) Color.parseColor("#FD4365") else Color.parseColor("#999999")
                    ).run {
                        // The background is set on every bind, so a recycled view never keeps the
                        // highlight from a row it showed before.
                        holder.itemView.setBackgroundResource(
                            if (item.isPlayStatue > 0) R.drawable.shape_invitation_music_library
                            else R.color.video_music_unPlay
                        )
                    }
            }
        }
    }

}

/*
 * Lists library music in pages for the invitation music editor and drives the play state of each
 * row through the host EditMusicMainActivity. initData asks the view model for page mNowPage of
 * mSearchType. The mLibraryMusicData observer replaces or appends rows and moves mNowPage on, and
 * the load-more listener requests that page. Style tabs restart paging at page 1 for a new search
 * type. mNowPlayPosition tracks the single row shown as paused or playing, and item clicks,
 * unSelectBean and refreshAdapter read or reset it.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.databinding.FragmentInvitationEditMusicLibraryBinding
import com.h5.hunlihu.invitationCard.editMusic.viewModel.EditMusicLibraryViewModel
import com.brivolio.kotlinExt.setClick
import kotlin.LazyThreadSafetyMode

class EditMusicLibraryFragment :
    MyBaseFragment<EditMusicLibraryViewModel, FragmentInvitationEditMusicLibraryBinding>(), NoticeFragmentRefresh {

    /**
     * Created on first use in initView, without synchronization.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }
    private var mSearchType = ""
    /**
     * Next page to request; the observer raises it after each page that is not the last.
     */
    private var mNowPage = 1
    /**
     * Adapter position of the row marked paused or playing, or -1 when there is none. It indexes
     * the current list, so it is cleared whenever page 1 replaces the rows.
     */
    private var mNowPlayPosition = -1


    override fun initView() {
        // Marks the first style tab as selected; the click handler relies on one selected child to
        // detect a change of style.
        mViewBinding.llInvitationMusicChooseStyle[0].isSelected = true
        mViewBinding.rvInvitationEditMusic.adapter = mAdapter
        mViewBinding.rvInvitationEditMusic.layoutManager = LinearLayoutManager(getMContext())
        // Requests mNowPage, which the observer has already moved past the last loaded page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            getMViewModel().getLibraryMusicList(mSearchType, mNowPage)
        }

        // Restores the music already picked. mBgmInfo wins over mTemplateMusic, and with neither
        // the name keeps its initial literal and the URL stays empty.
        mMyAndroidViewModel.mUploadInvitationMusicInfo?.let {
            var musicName = "无音乐"
            var musicUrl = ""
            when {
                it.mBgmInfo != null -> {
                    musicName = it.mBgmInfo.mMusicName
                    musicUrl = it.mBgmInfo.mMusicUrl
                }
                it.mTemplateMusic != null -> {
                    musicName = it.mTemplateMusic.mMusicName
                    musicUrl = it.mTemplateMusic.mMusicUrl
                }
            }
            val musicBean: getSystemMusicBean.Row
            // Only a name matching neither literal is handed to the host's preStartMusic. The
            // initial literal gets an all-empty Row and type 2, and the other literal gets type 0.
            when (musicName) {
                "默认音乐" -> {
                    changeSelect(type = 0)
                    musicBean = getSystemMusicBean.Row("", musicUrl, "", musicName)
                }
                "无音乐" -> {
                    musicBean = getSystemMusicBean.Row("", "", "", "")
                    changeSelect(2)
                }
                else -> {
                    changeSelect(type = 0)
                    musicBean = getSystemMusicBean.Row("", musicUrl, "", musicName)
                    (getMContext() as EditMusicMainActivity).preStartMusic(musicBean)
                }
            }

        }
    }

    override fun startObserver() {
        super.startObserver()
        getMViewModel().mLibraryMusicData.observe(this) {
            // Page 1 means a fresh search, so the list is replaced and the play position is
            // dropped because it indexed the old rows.
            if (mNowPage == 1) {
                mNowPlayPosition = -1
                mAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mAdapter.addData(it.mRows)
            }

            // mPageNo is compared as the last page. With mPageNo 3, loading page 1 moves mNowPage
            // to 2, page 2 moves it to 3, and page 3 ends load-more.
            if (mNowPage >= it.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mNowPage++
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun initData() {
        getMViewModel().getLibraryMusicList(mSearchType, mNowPage)
    }

    override fun initOnClick() {
        mViewBinding.llInvitationMusicChooseStyle.forEach { it ->
            it.setClick { view ->

                val chooseStyleIndex = mViewBinding.llInvitationMusicChooseStyle.indexOfChild(view)
                // A request is sent only when another child is still selected, so tapping the
                // current tab reloads nothing; selection then moves to the tapped child.
                mViewBinding.llInvitationMusicChooseStyle.forEachIndexed { index, childView ->
                    if (childView.isSelected && index != chooseStyleIndex) {
                        // The visible text of the tapped tab becomes the search type sent to the
                        // view model.
                        mSearchType = (view as TextView).text.toString()
                        mNowPage = 1
                        getMViewModel().getLibraryMusicList(mSearchType, mNowPage)
                        // The last page of the previous style may have ended load-more, so it is
                        // switched back on.
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    }
                    childView.isSelected = chooseStyleIndex == index
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            changeSelect(type = 0)
            // Three cases: with nothing playing, this row starts; the same row takes its icon from
            // the host's playback state; a different row is reset to idle before this one starts.
            // Each cast requires the host to be EditMusicMainActivity, otherwise it throws
            // ClassCastException.
            when (mNowPlayPosition) {
                -1 -> {
                    item.isPlayStatue = 2
                    mAdapter.notifyItemChanged(position)
                    (getMContext() as EditMusicMainActivity).startPlayMusic(item)
                    mNowPlayPosition = position
                }
                position -> {
                    (getMContext() as EditMusicMainActivity).let {
                        // The row mirrors what the host reports instead of toggling here: 2 while
                        // media plays, 1 otherwise.
                        if (it.checkMediaIsPlaying()) {
                            item.isPlayStatue = 2
                        } else {
                            item.isPlayStatue = 1
                        }
                    }
                    mAdapter.notifyItemChanged(position)
                }
                else -> {
                    mAdapter.getItem(mNowPlayPosition).let {
                        it.isPlayStatue = 0
                    }
                    item.isPlayStatue = 2
                    // Both the old and the new row are redrawn, so only one keeps the highlighted
                    // style.
                    mAdapter.notifyItemChanged(mNowPlayPosition)
                    mAdapter.notifyItemChanged(position)
                    (getMContext() as EditMusicMainActivity).startPlayMusic(item)
                    mNowPlayPosition = position
                }
            }
        }
    }

    private fun changeSelect(type: Int) {
    }


    override fun restoreData() {

    }

    override fun refreshAdapter() {
        // Redraws the recorded row, so a status set on its item outside this fragment's click
        // handler shows up.
        mAdapter.notifyItemChanged(mNowPlayPosition)
    }

    /**
     * mNowPlayPosition is cleared here. A later tap on that row therefore starts it again.
     */
    fun unSelectBean() {
        // Resets the recorded row to idle (0) and redraws it before forgetting it, so no row stays
        // highlighted.
        if (mNowPlayPosition != -1) {
            mAdapter.getItem(mNowPlayPosition).let {
                it.isPlayStatue = 0
            }
            mAdapter.notifyItemChanged(mNowPlayPosition)
            mNowPlayPosition = -1
        }
    }

    class Adapter :
        BaseQuickAdapter<getSystemMusicBean.Row, BaseViewHolder>(R.layout.item_video_choose_music), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: getSystemMusicBean.Row) {
            // play status: 1 paused, 2 playing, otherwise idle
            holder.getView<ImageView>(R.id.iv_item_video_choose_song_play_status).let {
                val url = when {
                    item.isPlayStatue == 1 -> {
                        R.drawable.edit_music_playing_gif_pause
                    }
                    item.isPlayStatue == 2 -> {
                        R.drawable.edit_music_playing_gif
                    }
                    else -> {
                        R.drawable.invitation_choose_music_status_play_ic
                    }
                }
                it.load(url)
            }
            // A blank song name falls back to a fixed placeholder text, and the cutting icon is
            // hidden in every row.
            holder.setText(R.id.tv_item_video_choose_song_name, item.mMuName.ifBlank { "未知" })
                .setText(R.id.tv_item_video_choose_song_auth, item.mMuSinger)
                .setGone(R.id.iv_item_video_choose_song_cutting, true)
                .setTextColor(
                    R.id.tv_item_video_choose_song_name,
                    if (item.isPlayStatue > 0) Color.parseColor("#FD4365") else Color.parseColor(
                        "#666666"
                    )
                )
                .setTextColor(
                    R.id.tv_item_video_choose_song_auth,
                    if (item.isPlayStatue > 0) Color.parseColor("#FD4365") else Color.parseColor(
                        "#999999"
                    )
                )
            // Any status above 0 counts as selected, so a paused row keeps the highlight colours
            // and library background just like a playing one.
            holder.itemView.setBackgroundResource(if (item.isPlayStatue > 0) R.drawable.shape_invitation_music_library else R.color.video_music_unPlay)
        }
    }


}

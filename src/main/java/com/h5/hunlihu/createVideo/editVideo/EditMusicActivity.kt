/*
 * Lets the user pick a background track for a set of movie ids. The view model loads a music list
 * into the adapter, a row tap streams that track through one shared MediaPlayer, and the confirm
 * button sends the chosen id to saveMusic. Each row's isPlay flag drives its highlight, while
 * mNowPlayPosition and mPrepared record which row is loaded in the player and whether it can
 * start. A coroutine started on the first row tap refreshes the seek bar, the time label and the
 * bottom bar once a second, and the save result is stored in MyApplication.mDefaultMusicId before
 * the screen closes.
 */
package com.h5.hunlihu.createVideo.editVideo

import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.get
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.createVideo.editVideo.viewModel.EditMusicViewModel
import com.h5.hunlihu.databinding.VideoMusicChooseBinding
import com.h5.hunlihu.dialog.VideoTipDialog
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toColorSpan
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class EditMusicActivity:MyBaseTitleActivity<EditMusicViewModel, VideoMusicChooseBinding>() {

    companion object{ 

        /**
         * These are the intent extra keys read by the lazy fields below. The constant names differ
         * from their string values, so callers must use the constants.
         */
        const val EDIT_MUSIC_MOVIEIDS = "MOVIES_IDS"
        const val IS_DEFAULT_MUSIC ="default_music"
        const val DEFAULT_MUSIC_ID  = "default_music_id"
    }


    /**
     * A missing extra gives "", and that value is still passed to saveMusic as the movie ids.
     */
    private val mMoviesId:String by lazy{
        intent.getStringExtra(EDIT_MUSIC_MOVIEIDS) ?:""
    }
    private val mShowDefault:Boolean by lazy{
        intent.getBooleanExtra(IS_DEFAULT_MUSIC,false)
    }
    /**
     * When this is non-empty, each loaded list flags the row with this id as playing and shows
     * that row as the current music.
     */
    private val mDefaultMusicId:String by lazy{
        intent.getStringExtra(DEFAULT_MUSIC_ID) ?: ""
    }

    override fun initNeedRefreshData(){}

    override fun restoreData(){}

    override fun startObserver() {

        // Each list load either marks the row matching mDefaultMusicId or, when there is none,
        // selects the default option. Example: for rows with ids a, b and c and a default of b,
        // only b is flagged, mNowPlayPosition becomes 1 and the list scrolls there. The track is
        // not loaded, so mPrepared stays false and a later tap on row 1 passes the first click
        // check and loads it.
        mViewModel.mSystemMusicData.observe(this){
            if (mDefaultMusicId.isNotEmpty()){
                it.mRows.run {
                    forEachIndexed { index, row ->
                        row.isPlay = row.mId == mDefaultMusicId
                        if (row.mId == mDefaultMusicId){
                            mViewBinding.tvVideoMusicChooseDefaultName.text = "当前音乐：${row.mMusicName}-${row.mMusicAuthor}"
                            mViewBinding.tvVideoMusicChooseDefault.visiable()

                            mNowPlayPosition = index
                            mViewBinding.rvVideoChoiceMusic.scrollToPosition(index)

                        }
                    }

                }
            }
            else{
                mViewBinding.flVideoMusicChooseDefault[0].isSelected = true
                mViewBinding.tvVideoMusicChooseDefaultName.text = "当前音乐：默认模板音乐"
                mViewBinding.tvVideoMusicChooseDefault.invisiable()
            }
            // The rows are copied into a new mutable list before the adapter receives them.
            mAdapter.setNewInstance((it.mRows.toMutableList()))
        }

        // The save result ends the flow: the returned id becomes the app-wide default and the
        // activity finishes.
        mViewModel.mSaveResultData.observe(this){
            MyApplication.mDefaultMusicId = it
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released together with the activity, and no player call is valid after
        // this.
        mMediaPlay.release()
    }

    override fun onStop() {
        super.onStop()
        mMediaPlay.pause()
    }

    override fun onRestart() {
        super.onRestart()
        // A currentPosition above zero is taken to mean playback had begun, so a track that never
        // started is not started on return.
        mMediaPlay.run { if (this.currentPosition >0)this.start() }
    }

    override fun initView() {
        setTopBar()
        // The id is cleared on entry, so only a save made on this visit sets it again.
        MyApplication.mDefaultMusicId = ""
        // The first style tab starts selected, and the tab click handler needs a selected child to
        // detect a change.
        mViewBinding.llVideoMusicChooseStyle[0].isSelected = true
        // Playback starts once the asynchronous prepare completes, if the screen is still shown.
        mMediaPlay.setOnPreparedListener {
            mPrepared = true
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) it.start()
        }

        mViewBinding.rvVideoChoiceMusic.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        if (mShowDefault){
            mViewBinding.flVideoMusicChooseDefault[0].isSelected = true
            mViewBinding.tvVideoMusicChooseDefaultName.text = "当前音乐：默认模板音乐"
            mViewBinding.tvVideoMusicChooseDefault.invisiable()
        }

        // The bar's progress is a percentage of the track duration.
        mViewBinding.slashProgressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // mIsChanging stops the once-a-second loop from moving the thumb while the user
                // drags it.
                if (fromUser) mIsChanging = true
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mIsChanging = false
                // 设置当前播放的位置
                val time: Int = (mMediaPlay.duration * (seekBar.progress / 100f)).toInt()
                mMediaPlay.seekTo(time)
            }
        })

    }

    override fun initData() {
        // The first list loads with a fixed category label, and the tab handler later reloads it
        // with a tab's text.
        mViewModel.getSystemMusic("全部")
    }

    override fun initOnClick() {

        mViewBinding.flVideoMusicChooseLocalUpload.setClick {
            XPopup.Builder(mContext)
                .asCustom(
                    VideoTipDialog(
                        mContext,
                        "温馨提示",
                        "请使用电脑访问 www.abc.example\n操作音乐上传".toColorSpan(7..23, Color.parseColor("#4FC8D6")),
                        "好 的", false
                    ) {

                    }
                )
                .show()
        }
        // This saves "-1" when the default option is selected. Otherwise it saves the id of the
        // last row flagged isPlay, or "" if no row is flagged.
        mViewBinding.tvMusicChooseUseThis.setClick {

            var musicId = mViewBinding.flVideoMusicChooseDefault[0].isSelected.run {
                if (this) "-1"
                else{
                    var id = ""
                    mAdapter.data.run { forEach {
                        if (it.isPlay){
                            id = it.mId
                        }
                    }

                    }
                    id
                }
            }
            mViewModel.saveMusic(mMoviesId,musicId)
        }

        // Tapping pauses a playing track, and it restarts playback only after prepare has
        // completed, so a tap before the first prepare finishes does nothing.
        mViewBinding.ivVideoChooseMusicStopMusic.setClick {
            mMediaPlay.run {
                if (isPlaying){
                    pause()
                }
                else if (mPrepared) {
                    start()

                }

            }
        }

        // Each tab child gets a handler that makes it the only selected child. The list reloads
        // only if a different child was selected before, using the clicked view's text, so the
        // clicked child must be a TextView.
        mViewBinding.llVideoMusicChooseStyle.run {
            for (index in 0 until childCount){
                val item = getChildAt(index)
                item.setClick {

                    val clickIndex = mViewBinding.llVideoMusicChooseStyle.indexOfChild(item)
                    mViewBinding.llVideoMusicChooseStyle.run {

                        for (i in 0 until childCount){

                            val child = getChildAt(i)
                            if (child.isSelected){
                                if (i != clickIndex) mViewModel.getSystemMusic((it as TextView).text.toString())

                            }
                            child.isSelected = clickIndex == i
                        }
                    }

                }
            }
        }
        // This always saves "" as the music and clears the global id. If the default option was
        // not already selected, it also clears every row's play flag, resets the player and sets
        // mNowPlayPosition to -1, so the next row tap loads a fresh track.
        mViewBinding.tvVideoMusicChooseDefault.setClick {
            mViewBinding.flVideoMusicChooseDefault[0].let { default->
                mViewBinding.tvVideoMusicChooseDefaultName.text = "当前音乐：默认模板音乐"
                mViewBinding.tvVideoMusicChooseDefault.invisiable()
                mViewModel.saveMusic(mMoviesId,"")
                MyApplication.mDefaultMusicId = ""
                if (!default.isSelected){

                    default.isSelected = true
                    mAdapter.data.run {
                        forEach {
                            it.isPlay = false
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                    mMediaPlay.reset()
                    mPrepared = false
                    mNowPlayPosition = -1
                }
            }

        }
        // Tapping any row deselects the default option and shows that row as the current music.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mViewBinding.flVideoMusicChooseDefault[0].isSelected = false
            val item = mAdapter.getItem(position)
            mViewBinding.tvVideoMusicChooseDefaultName.text = "当前音乐：${item.mMusicName}-${item.mMusicAuthor}"
            mViewBinding.tvVideoMusicChooseDefault.visiable()

            // When nothing is loaded, this branch sets mNowPlayPosition to position, so the next
            // check is false and the track is not reloaded. Clicking the row already loaded and
            // prepared runs neither branch.
            if (mNowPlayPosition == -1 || (mNowPlayPosition == position && !mPrepared)) {


                item.isPlay = true
                mAdapter.notifyItemChanged(position)
                mMediaPlay.reset()
                mPrepared = false
                mMediaPlay.setDataSource(item.mListenUrl)
                // start() runs in the prepared listener once prepareAsync() finishes.
                mMediaPlay.prepareAsync()
                mNowPlayPosition = position

            }
            // When switching from another loaded row, the old row is unflagged and both rows are
            // redrawn before the new source is prepared. reset() must come before setDataSource,
            // because MediaPlayer accepts a data source only in its idle state.
            if (mNowPlayPosition != position){
                mMediaPlay.reset()
                mAdapter.getItem(mNowPlayPosition).apply {
                    isPlay = false

                }
                item.isPlay = true
                mAdapter.notifyItemChanged(mNowPlayPosition)
                mAdapter.notifyItemChanged(position)

                mPrepared = false
                mMediaPlay.setDataSource(item.mListenUrl)
                mMediaPlay.prepareAsync()
                // 正在播放的音乐位置
                mNowPlayPosition = position


            }

            // 每秒刷新一次播放进度
            if (launchWhenResumed == null) {
                // Started at most once, on the first row click. launchWhenResumed
                // pauses the loop while the screen is not resumed, and it ends with
                // lifecycleScope.
                launchWhenResumed = lifecycleScope.launchWhenResumed {
                    while (true) {
                        // Example: a position of 30000 ms in a 120000 ms track gives 30000 /
                        // 120000 * 100 = 25.
                        if (mPrepared && !mIsChanging) mViewBinding.slashProgressBar.progress =
                            (mMediaPlay.currentPosition *(1f)/ mMediaPlay.duration * 100f).toInt()
                        if (mPrepared) mViewBinding.ivVideoChooseMusicNowProgress.text = "${CommonUtil.stringForTime(mMediaPlay.currentPosition)}/${CommonUtil.stringForTime(mMediaPlay.duration)}"
                        // The bottom bar shows only while audio is actually playing, so a pause
                        // hides it within a second.
                        if (mPrepared && mMediaPlay.isPlaying) {
                            mViewBinding.clVideoMusicBottomContainer.visibility = View.VISIBLE
                        }
                        else mViewBinding.clVideoMusicBottomContainer.visibility = View.GONE
                        delay(1000L)
                    }
                }
            }
            mViewBinding.tvVideoChooseMusicName.isSelected = true
            mViewBinding.tvVideoChooseMusicName.text = "${item.mMusicName}-${item.mMusicAuthor}"

        }
    }

    private val mAdapter by lazy { Adapter() }
    /**
     * One player serves the whole screen. It is created on first access, which happens in initView
     * when the prepared listener is set.
     */
    val mMediaPlay by lazy { MediaPlayer() }
    var mIsChanging = false
    /**
     * A value of -1 means no row is loaded. Otherwise this is the adapter index of the row last
     * given to the player, or of the row marked from mDefaultMusicId.
     */
    private var mNowPlayPosition = -1
    /**
     * This is true only from the prepared callback until the next reset. The play toggle and the
     * progress loop check it before touching the player.
     */
    private var mPrepared = false

    /**
     * This holds the progress loop, so later row taps do not start another one.
     */
    private var launchWhenResumed: Job? = null

    /**
     * Each row is drawn from isPlay alone. A playing row gets the animated icon loaded through
     * Coil, white text and the highlighted background, while other rows get the idle icon, grey
     * text and the plain colour. Because view holders are reused, both branches must set every
     * property.
     */
    class Adapter:BaseQuickAdapter<getSystemMusicBean.Row,BaseViewHolder>(R.layout.item_video_choose_music){
        override fun convert(holder: BaseViewHolder, item: getSystemMusicBean.Row) {

            holder.getView<ImageView>(R.id.iv_item_video_choose_song_play_status).run {

                val niv = if (item.isPlay) R.drawable.edit_music_playing_gif else  R.drawable.video_choose_music_unplay_ic
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(niv).target(this).build())

            }

            holder.setText(R.id.tv_item_video_choose_song_name,item.mMusicName)
                .setText(R.id.tv_item_video_choose_song_auth,item.mMusicAuthor)
                .setTextColor(R.id.tv_item_video_choose_song_name,if (item.isPlay) Color.WHITE else Color.parseColor("#666666"))
                .setTextColor(R.id.tv_item_video_choose_song_auth,if (!item.isPlay) Color.parseColor("#999999") else Color.WHITE)
                .itemView.setBackgroundResource(if (item.isPlay) R.drawable.video_choose_music_bg else R.color.video_music_unPlay)
        }
    }
}

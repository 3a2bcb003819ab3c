/*
 * Drives a music-picking screen for either an invitation flow or an MV flow, chosen by
 * MyApplication.mIsWhoUI. A two-page ViewPager2 holds a music library fragment and an
 * uploaded-music fragment. Those fragments call startPlayMusic or preStartMusic, which store the
 * chosen Row in mMusicBean, build a full URL and prepare the single shared MediaPlayer
 * asynchronously. The prepared listener then plays or holds according to the Row's isPlayStatue
 * and polls progress while resumed, and the error listener retries once with a rebuilt address.
 * Confirming hands the choice to the view model, whose LiveData results close the screen; picking
 * a video copies its first audio track into the cache directory and uploads it.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaPlayer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.databinding.ActivityInvitationEditMusicMainBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.MusicCutDialog
import com.h5.hunlihu.dialog.MzSm
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.editMusic.viewModel.EditMusicMainActivityViewModel
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.timeStringToMilliseconds
import com.h5.hunlihu.webViewModule.bean.jumpInformationBean
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.customview.textview.ClickChangeStyleTextView
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.android.ext.android.get

/**
 * Implements payCallback so that BuyChoiceRemoveAdDialog, opened from the cut dialog, reports the
 * chosen payment type back through setPayType.
 */
class EditMusicMainActivity : MyBaseActivity<EditMusicMainActivityViewModel, ActivityInvitationEditMusicMainBinding>(),
    BuyChoiceRemoveAdDialog.payCallback {
    /**
     * Set in onStop to whether the player was playing at that moment, which decides there whether
     * to pause.
     */
    private var mIsMediaPlay: Boolean = false

    /**
     * The Row last passed to startPlayMusic or preStartMusic. The play, cut and "use this" buttons
     * and all three player listeners act on it. The prepared listener force-unwraps it, so it must
     * be assigned before any prepareAsync call.
     */
    var mMusicBean: getSystemMusicBean.Row? = null

    //增加控制型变量
    internal var mIsChanging = false

    /**
     * Index 0 is the library fragment (EditMusicLibraryFragment1 in the mv flow,
     * EditMusicLibraryFragment otherwise) and index 1 is UploadMusicLibraryFragment. The code
     * casts by these fixed positions. The list is built once, so mIsWhoUI is read only on first
     * access.
     */
    internal val mFragmentList: ArrayList<out Any> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            if (MyApplication.mIsWhoUI == "mv") EditMusicLibraryFragment1() else EditMusicLibraryFragment(),
            UploadMusicLibraryFragment()
        )
    }

    /**
     * One player for the whole screen, created on first use and released in onDestroy; every new
     * track goes through reset, setDataSource and prepareAsync on this instance.
     */
    internal val mMediaPlay by lazy {
        MediaPlayer()
    }

    /**
     * Extractor for the video picked for audio extraction; showVideoPhoto assigns a fresh one
     * before each run and compoundVideoAndAudioWithPermissionCheck releases it at the end.
     */
    internal var mediaExtra: MediaExtractor? = null

    /**
     * Serializes extractions so a second pick cannot replace mediaExtra while an earlier run is
     * still reading from it.
     */
    private val mExtractMutex = Mutex()

    /**
     * Whether the current Row came from the user's own uploads; the fragments pass it in, and the
     * confirm button uses it to pick which save call to make.
     */
    private var isUserMusic = false
    /**
     * Current user info, resolved through Koin's get().
     */
    val mUserInfo: MutableLiveData<UserInfo> = get()

    /**
     * The progress-polling job, kept so that each new preparation cancels the previous loop before
     * starting its own.
     */
    private var launchWhenResumed: Job? = null
    /**
     * Compared with MediaPlayer.duration in milliseconds: a 15,000 ms track shows the "too short"
     * toast, while a 16,000 ms track opens the cut dialog.
     */
    private val mMinCanCutDuration = 16000f //音频时长不小于16秒才可以裁剪

    // 唱片旋转动画变量
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * 启动唱片旋转动画
     */
    private fun startRotationAnimation() {
        // Spins the disc image from 0 to 360 degrees every 4 seconds, looping until
        // stopRotationAnimation runs. Any earlier animator is cancelled first, so repeated starts
        // never leave two animators driving the same view.
        val targetView = mViewBinding.ivVideoChooseMusicStopMusicBg

        // 取消之前可能存在的动画
        rotateAnimator?.cancel()

        // 创建旋转动画，参数为：目标View, "rotation", 起始角度, 结束角度
        rotateAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f).apply {
            duration = 4000 // 动画时长，单位毫秒
            repeatCount = ObjectAnimator.INFINITE // 设置无限循环
            interpolator = LinearInterpolator() // 设置线性插值器，让动画匀速
            start()
        }
    }

    /**
     * 停止唱片旋转动画
     */
    private fun stopRotationAnimation() {
        // Cancelling leaves the view at whatever angle it had reached, so the rotation is set back
        // to 0 to show the disc upright while paused.
        rotateAnimator?.cancel()
        rotateAnimator = null

        // 恢复到初始角度
        mViewBinding.ivVideoChooseMusicStopMusicBg.rotation = 0f
    }

    /**
     * Restoring the default invitation music copies the template music's URL and name into the
     * app-wide MyApplication fields before closing. Upload and save results just close the screen.
     */
    override fun startObserver() {
        mViewModel.mRestoreInvDefaultResult.observe(this) {
            mMyAndroidViewModel.mUploadInvitationMusicInfo?.let {
                MyApplication.invUsedMusicUrl = it.mTemplateMusic.mMusicUrl
                MyApplication.invUsedMusicName = it.mTemplateMusic.mMusicName
            }
            WaitDialog.dismiss()
            finish() //完成并退出
        }
        mViewModel.mUploadResult.observe(this) {
            WaitDialog.dismiss()
            finish()
        }
        mViewModel.mSaveResultData.observe(this) {
            finish()
        }
        // Only the exact string "成功" counts as success. It marks the work paid: on the shared view
        // model in mv, on the invitation info otherwise. The value is then reset to "", and the
        // isNotEmpty check skips that reset emission.
        mMyAndroidViewModel.mPayResult.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    if (MyApplication.mIsWhoUI == "mv") {
                        mMyAndroidViewModel.mIsPay = "1"
                    } else {
                        mMyAndroidViewModel.mUploadInvitationMusicInfo!!.mIsPay = "1"
                    }
                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
                mMyAndroidViewModel.mPayResult.value = ""
            }
        }
        // In the non-mv flow, callUploadMusic requests a user-info refresh, and this observer then
        // opens the video picker. mNeedNotification is only ever set to true in this class, so
        // every emission opens the picker.
        mViewModel.mNewUserInfoData.observe(this) {
            if (mNeedNotification) {
                showVideoPhoto()
            }
            mNeedNotification = true
        }
        // After extracted audio is uploaded, the upload page is flagged and reloaded so the new
        // track appears.
        mViewModel.mUploadResultData.observe(this) {
            //上传了音乐，刷新音乐库列表
            (mFragmentList[1] as UploadMusicLibraryFragment).isUpLoadMusic = true
            (mFragmentList[1] as UploadMusicLibraryFragment).initData()
        }
        // Reloads whichever page is visible and marks the work paid, the same way a successful
        // payment does. The cast assumes both pages extend MyBaseFragment.
        mViewModel.mNewLostCountData.observe(this) {
            (mFragmentList[mViewBinding.vp2InvitationEditMusic.currentItem] as MyBaseFragment<*, *>).initData()
            if (MyApplication.mIsWhoUI == "mv") {
                mMyAndroidViewModel.mIsPay = "1"
            } else {
                mMyAndroidViewModel.mUploadInvitationMusicInfo!!.mIsPay = "1"
            }
        }
    }

    /**
     * Leaving the foreground resets the button to its "play" icon and stops the disc; onStop
     * pauses the player separately.
     */
    override fun onPause() {
        super.onPause()
        mViewBinding.ivVideoChooseMusicStopMusic.load(R.drawable.invitation_choose_music_status_play_ic)
        stopRotationAnimation()
    }

    /**
     * Swiping is disabled, so pages change only through the tab titles, switchToUploadTab, or the
     * cut dialog's tab click.
     */
    override fun initView() {
        setTopBar()
        mViewBinding.vp2InvitationEditMusic.isUserInputEnabled = false
        // createFragment returns the stored instances, so the casts on mFragmentList reach the
        // same fragments the pager shows.
        mViewBinding.vp2InvitationEditMusic.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mFragmentList.size

            override fun createFragment(position: Int): Fragment = mFragmentList[position] as Fragment
        }

        //对当前播放音乐文字进行赋值--显示当前播放音频
        var name: String? = null
        // The label prefers the uploaded background music name, then the template music name, else
        // "无音乐". In that last case the checkbox starts checked and the progress UI is hidden. In
        // mv the checkbox is hidden and the label is overwritten with mBgMusicName just below.
        mMyAndroidViewModel.mUploadInvitationMusicInfo?.let {
            name = when {
                it.mBgmInfo != null -> {
                    it.mBgmInfo.mMusicName
                }

                it.mTemplateMusic != null -> {
                    it.mTemplateMusic.mMusicName
                }

                else -> {
                    "无音乐"
                }
            }
            mViewBinding.dqsyName.text = name
            //如果这个音乐是无音乐，那么它就应该被选中了，否则就相反
            mViewBinding.musicCheck.isChecked = name == "无音乐"
            if (name == "无音乐") {
                hiddenProgressBar()
            }
        }
        //如果是修改 则不显示无音乐这个东西
        if (MyApplication.mIsWhoUI == "mv") {
            mViewBinding.musicCheck.visibility = View.GONE
            mViewBinding.dqsyName.text = mMyAndroidViewModel.mBgMusicName
        }

        // Registered during initView, before the activity reaches the started state, which the
        // Activity Result API requires; the launcher is used by the search icon's click handler
        // set below.
        val launcher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // SearchMusicActivity.SELECT_CODE carries the chosen Row under "SELECT_DATA" and plays
            // it. RESULT_OK with "upload_local" switches to the upload tab.
            if (it.resultCode == SearchMusicActivity.SELECT_CODE) {
                val select = it.data!!.getParcelableExtra<getSystemMusicBean.Row>("SELECT_DATA")
                this.startPlayMusic(select!!)
            } else if (it.resultCode == RESULT_OK) {
                // 处理搜索页返回的结果
                // 检查是否是我们预期的数据
                if (it.data?.getBooleanExtra("upload_local", false) == true) {
                    // 如果是，则切换到本地上传的Tab
                    this.switchToUploadTab()
                }
            }
        }
        // The top-right icon changes role with the page. On page 1 it opens the upload chooser; on
        // page 0 it launches search through the launcher. Its click handler is replaced each time
        // a page is selected.
        mViewBinding.vp2InvitationEditMusic.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 1) {
                    mViewBinding.ivInvitationEditMusicSearch.load(R.drawable.comm_invitation_upload_music_ic)
                    mViewBinding.ivInvitationEditMusicSearch.setColorFilter(Color.parseColor("#FD4365"))
                    mViewBinding.ivInvitationEditMusicSearch.setClick {
                        callUploadMusic()
                    }
                } else {
                    mViewBinding.ivInvitationEditMusicSearch.load(R.drawable.comm_search)
                    mViewBinding.ivInvitationEditMusicSearch.setColorFilter(Color.parseColor("#FD4365"))
                    mViewBinding.ivInvitationEditMusicSearch.setClick {
                        launcher.launch(Intent(this@EditMusicMainActivity, SearchMusicActivity::class.java))
                    }
                }
            }
        })
    }

    // 切换到上传本地音乐Tab的封装方法
    private fun switchToUploadTab() {
        // Does nothing when page 1 is already showing. Otherwise it applies the same tab styles
        // and shows mzsmId, exactly as a tap on the second title would.
        if (mViewBinding.vp2InvitationEditMusic.currentItem != 1) {
            mViewBinding.vp2InvitationEditMusic.currentItem = 1
            // 模拟点击第二个Tab的样式变化
            val tab1 = mViewBinding.cslInvitationEditMusicTopTitle[0] as? ClickChangeStyleTextView
            val tab2 = mViewBinding.cslInvitationEditMusicTopTitle[1] as? ClickChangeStyleTextView
            tab1?.setSelect(false)
            tab2?.setSelect(true)
            mViewBinding.mzsmId.visiable()
        }
    }

    /**
     * 上传音乐可以从两个地方上传，一个从本地文件中上传，一个从视频中提取
     */
    fun callUploadMusic() {
        // Position 0 opens the local upload activity. Any other position extracts from a video:
        // directly in mv, otherwise through a user-info refresh whose observer opens the picker.
        XPopup.Builder(mContext)
            .asBottomList(
                "",
                arrayOf("本地上传", "视频提取"),
                null
            ) { position, str ->
                when (position) {
                    0 -> {
                        mContext.startActivity(Intent(mContext, UploadInvitationMusicActivity::class.java))
                    }

                    else -> {
                        if (MyApplication.mIsWhoUI == "mv") {
                            showVideoPhoto()
                        } else {
                            getFragmentRefreshUserInfo()
                        }
                    }
                }
            }
            .show()
    }

    //将视频中的音频提取为aac保存到本地，然后上传
    internal fun spiltAudioFromVideo(localMedia: LocalMedia) {
        // The output name is the video's file name up to its first dot plus ".aac", stored in the
        // cache directory. For example, "clip.final.mp4" becomes "clip.aac", so different videos
        // sharing a prefix map to the same file, and an existing file is reused.
        val audioPath = File(cacheDir, localMedia.fileName.substringBefore(".") + ".aac")
        if (!audioPath.exists()) {
            audioPath.createNewFile()
        }
        // The muxer is created with the MPEG-4 output format even though the file name ends in
        // ".aac".
        val mMediaMuxer = MediaMuxer(audioPath.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        //设置视频路径
        Logger.d("加载的路径:${localMedia.realPath},存储:${audioPath.absolutePath},名字:${localMedia.fileName}")
        // Runs on the IO dispatcher inside mExtractMutex (see showVideoPhoto), so the blocking
        // reads below stay off the main thread.
        mediaExtra!!.setDataSource(localMedia.realPath)
        val trackCount = mediaExtra!!.trackCount
        // With no audio track the muxer index stays -1, so nothing is written or uploaded. With
        // several audio tracks, only the first one is selected and added.
        var audioTrackIndex = 0
        var audioMuxerTrackIndex = -1
        // Set from the audio track's declared maximum input size; the copy loop allocates its read
        // buffer at exactly this size.
        var maxAudioSize = 0
        for (i in 0 until trackCount) {
            val trackFormat = mediaExtra!!.getTrackFormat(i)
            val mime = trackFormat.getString(MediaFormat.KEY_MIME)!!
            Logger.d("当前的类型为:$mime")
            if (mime.startsWith("audio/") && audioMuxerTrackIndex == -1) {
                audioTrackIndex = i
                mediaExtra!!.selectTrack(audioTrackIndex)
                audioMuxerTrackIndex = mMediaMuxer.addTrack(trackFormat)
                maxAudioSize = trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
            }
        }
        // Called even when no audio track was found, so the muxer and extractor are still
        // released. The call is synchronous, so the upload starts only after every sample has been
        // written.
        compoundVideoAndAudioWithPermissionCheck(mMediaMuxer, audioMuxerTrackIndex, maxAudioSize)
        if (audioMuxerTrackIndex != -1) {
            mViewModel.uploadMusic(audioPath)
        }
    }

    /**
     * 将音频轨道数据写入文件
     * @param mMediaMuxer
     * @param audioMuxerTrackIndex
     * @param maxAudioSize
     */
    private fun compoundVideoAndAudioWithPermissionCheck(
        mMediaMuxer: MediaMuxer, audioMuxerTrackIndex: Int, maxAudioSize: Int
    ) {
        // The muxer is started only after the track was added, as MediaMuxer requires; with index
        // -1 nothing is written.
        if (-1 != audioMuxerTrackIndex) {
            mMediaMuxer.start()
            val info = MediaCodec.BufferInfo()
            var hasMoreFrames = true
            // 按最大输入大小(maxAudioSize)分配缓冲区
            val audioBuffer = ByteBuffer.allocate(maxAudioSize)
            // Copies one sample per pass. readSampleData fills the buffer from offset 0 with the
            // selected track's current sample and returns its size, or a negative value at end of
            // stream, which ends the loop. Each sample keeps the extractor's flags and timestamp,
            // so timing carries into the output.
            while (hasMoreFrames) {
                val chunkSize = mediaExtra!!.readSampleData(audioBuffer, 0)
                if (chunkSize >= 0) {
                    info.apply {
                        offset = 0
                        size = chunkSize
                        flags = mediaExtra!!.sampleFlags
                        presentationTimeUs = mediaExtra!!.sampleTime
                    }
                    mMediaMuxer.writeSampleData(audioMuxerTrackIndex, audioBuffer, info)
                    mediaExtra!!.advance()
                } else {
                    hasMoreFrames = false
                }
            }
        }
        // Both objects are released here, so mediaExtra cannot be reused; the next extraction gets
        // a new extractor in showVideoPhoto.
        mMediaMuxer.release()
        mediaExtra!!.release()
    }

    /**
     * 刷新用户信息
     */
    fun getFragmentRefreshUserInfo() {
        // The result arrives through mNewUserInfoData, which startObserver watches.
        mViewModel.refreshUserInfo()
    }

    /**
     * The player listeners must be attached here, before any fragment calls startPlayMusic.
     * mPayFrom tags purchases started from this screen, and the uploaded-file id is cleared so a
     * stale value left in the shared view model is not carried over.
     */
    override fun initData() {
        //设置音频监听器
        setMediaListener()
        mPayFrom = WherePay.FROM_MUSIC_UPLOAD_AND_EDIT
        mMyAndroidViewModel.mUploadFileMusicId = ""
    }

    override fun initOnClick() {
        // Checking the box plays a Row named "无音乐" with a blank URL, which resets the player and
        // hides the progress UI. Unchecking only swaps the icon.
        mViewBinding.musicCheck.setOnCheckedChangeListener { button, isChecked ->
            button.setCompoundDrawablesWithIntrinsicBounds(
                when (isChecked) {
                    true -> ContextCompat.getDrawable(this, R.drawable.music_check_ic)
                    false -> ContextCompat.getDrawable(this, R.drawable.music_un_check_ic)
                }, null, null, null
            )
            if (isChecked) {
                this@EditMusicMainActivity.startPlayMusic(getSystemMusicBean.Row("", "", "", "无音乐"))
                hiddenProgressBar()
            }
        }
        // The restore-default button clears the "no music" box, then plays the default track.
        // Invitations use the template music from the invitation info, or a blank name and URL if
        // it has none. In mv it plays mTemplateBgmSrc named "模板音乐" and hides the progress UI.
        mViewBinding.hfmr.setClick {
            mViewBinding.musicCheck.isChecked = false
            var name = ""
            var url = ""
            if (mMyAndroidViewModel.mUploadInvitationMusicInfo?.mTemplateMusic != null) {
                name = mMyAndroidViewModel.mUploadInvitationMusicInfo?.mTemplateMusic!!.mMusicName
                url = mMyAndroidViewModel.mUploadInvitationMusicInfo?.mTemplateMusic!!.mMusicUrl
            }
            // 如果是修改MV执行这个
            if (MyApplication.mIsWhoUI == "mv") {
                url = mMyAndroidViewModel.mTemplateBgmSrc
                name = "模板音乐"
            }
            val bean = getSystemMusicBean.Row("", url, "", name)
            (this@EditMusicMainActivity.mContext as EditMusicMainActivity).startPlayMusic(bean)
            if (MyApplication.mIsWhoUI == "mv") {
                hiddenProgressBar()
            }
        }
        // Tapping a title shows its page and restyles both titles. The other title is found as 0
        // when index is 1, and as 1 otherwise, so exactly two title children are assumed. mzsmId
        // is visible only on the upload page.
        mViewBinding.cslInvitationEditMusicTopTitle.forEachIndexed { index, any ->
            (any as View).setClick {
                mViewBinding.vp2InvitationEditMusic.currentItem = index
                val anther =
                    (mViewBinding.cslInvitationEditMusicTopTitle.get(if (index == 1) 0 else 1) as ClickChangeStyleTextView)
                anther.setSelect(false)
                val sel = any as ClickChangeStyleTextView
                sel.setSelect(true)
                when (index) {
                    1 -> {
                        mViewBinding.mzsmId.visiable()
                    }

                    else -> {
                        mViewBinding.mzsmId.invisiable()
                    }
                }
            }
        }
        mViewBinding.mzsmId.setClick {
            XPopup.Builder(mContext).asCustom(MzSm(mContext)).show()
        }
        // Progress is a percentage of the duration. On release the player seeks to duration ×
        // progress / 100; for example, 40 on a 200,000 ms track seeks to 80,000 ms.
        mViewBinding.slashProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, p1: Int, p2: Boolean) {
            }

            override fun onStartTrackingTouch(p0: SeekBar) {
                mIsChanging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mIsChanging = false
                var seekPosibility: Float = seekBar.progress / 100.0f
                mMediaPlay.seekTo((mMediaPlay.duration * seekPosibility).toInt())
            }
        })
        // Toggles playback. isPlayStatue 2 means playing and 1 means paused, the same codes the
        // prepared listener reads. The visible fragment is asked to refresh so its list reflects
        // the state, so both pages must implement NoticeFragmentRefresh.
        mViewBinding.ivVideoChooseMusicStopMusic.setClick {
            if (!mMediaPlay.isPlaying) {
                mMediaPlay.start()
                mMusicBean?.isPlayStatue = 2
                startRotationAnimation()
                (mFragmentList[mViewBinding.vp2InvitationEditMusic.currentItem] as NoticeFragmentRefresh).refreshAdapter()
                mViewBinding.ivVideoChooseMusicStopMusic.load(R.drawable.invitation_choose_music_status_stop_ic)
            } else {
                mMediaPlay.pause()
                mMusicBean?.isPlayStatue = 1
                stopRotationAnimation()
                (mFragmentList[mViewBinding.vp2InvitationEditMusic.currentItem] as NoticeFragmentRefresh).refreshAdapter()
                mViewBinding.ivVideoChooseMusicStopMusic.load(R.drawable.invitation_choose_music_status_play_ic)
            }
        }
        // Does nothing until a Row has been chosen. Changes are detected by comparing names, not
        // ids.
        mViewBinding.tvMusicChooseUseThis.setClick {
            if (mMusicBean != null) {
                mMyAndroidViewModel.isAllowRequestMvInfo = true
                when (MyApplication.mIsWhoUI) {
                    "mv" -> {
                        // In mv, a user-uploaded Row with an id whose name differs from the
                        // current background music is saved with savePersonMvMusic, and the screen
                        // stays open here. Any other user Row just closes.
                        if (isUserMusic) {
                            if (mMusicBean!!.mId.isNotBlank()) {
                                if (mMyAndroidViewModel.mBgMusicName != mMusicBean!!.mMuName) {
                                    //如果名字不一样，复制为我的音频，返回本地音频以iD号码做存储
                                    mViewModel.savePersonMvMusic(mMyAndroidViewModel.mMoviesId, mMusicBean!!.mId)
                                    return@setClick
                                }
                            }
                            finish()
                            return@setClick
                        }
                        // A library Row with a new name is saved with its id and URL; the same
                        // name closes at once, since nothing changes.
                        if (mMyAndroidViewModel.mBgMusicName != mMusicBean!!.mMuName) {
                            //如果名字不一样，复制为我的音频，返回本地音频以Name做存储
                            mViewModel.saveMvMusic(
                                mMyAndroidViewModel.mMoviesId, mMusicBean!!.mId, mMusicBean!!.mMuUrl
                            )
                        } else {
                            finish()
                        }
                    }

                    else -> {
                        //使用这个音乐-同步更新参数
                        val uploadInvitationMusicInfo = mMyAndroidViewModel.mUploadInvitationMusicInfo!!
                        // A Row matching the uploaded music name just closes. One matching the
                        // template music name restores the default. Anything else is saved with a
                        // wait message, and the invitation info is then marked edited.
                        if (uploadInvitationMusicInfo.mBgmInfo.mMusicName != mMusicBean!!.mMuName) {
                            //不与上传音乐名相同
                            if (uploadInvitationMusicInfo.mTemplateMusic.mMusicName == mMusicBean!!.mMuName) {
                                //与模板音乐名字相同，恢复默认音乐
                                mViewModel.restoreInvDefaultMusic(uploadInvitationMusicInfo.mShowIdS)
                            } else {
                                //既不是上传音乐也不是模版音乐
                                var needNotice = "正在转码中..."
                                // The message is "正在转码中..." only when the Row has an id but a
                                // blank URL. Rows with a URL, or without an id, get "请稍候...".
                                if (mMusicBean!!.mId.isNotBlank()) {
                                    if (mMusicBean!!.mMuUrl.isNotBlank()) {
                                        needNotice = "请稍候..."
                                    }
                                } else {
                                    needNotice = "请稍候..."
                                }
                                mViewModel.saveMusic(
                                    isUserMusic, uploadInvitationMusicInfo.mShowIdS, mMusicBean!!, needNotice,
                                    uploadInvitationMusicInfo
                                )
                            }
                            mMyAndroidViewModel.mUploadInvitationMusicInfo!!.edit = true
                        } else {
                            finish()
                        }
                    }
                }
            }
        }
        mViewBinding.ivInvitationEditMusicBack.setClick {
            finish()
        }
        /**
         * 剪切音频
         */
        mViewBinding.tvMusicChooseCutThis.setClick {
            // Cutting needs a chosen Row and a duration of at least mMinCanCutDuration.
            if (mMusicBean != null) {
                //剪切这个音频
                if (mMediaPlay.duration < mMinCanCutDuration) {
                    //如果音频总时长小于可裁剪的最短时长
                    ToastUtils.show("音频时间过短，不能裁剪")
                } else {
                    showCutDialog(mMusicBean!!)
                }
            }
        }
    }

    /**
     * Hidden when there is nothing to play, such as the "无音乐" choice or the mv template music.
     */
    private fun hiddenProgressBar() {
        mViewBinding.slashProgressBar.visibility = View.GONE
        mViewBinding.ivVideoChooseMusicNowProgress.visibility = View.GONE
        mViewBinding.ivVideoChooseMusicTotalProgress.visibility = View.GONE
    }

    /**
     * startPlayMusic calls this first, so the progress UI returns after an earlier "no music"
     * choice.
     */
    private fun showProgressBar() {
        mViewBinding.slashProgressBar.visibility = View.VISIBLE
        mViewBinding.ivVideoChooseMusicNowProgress.visibility = View.VISIBLE
        mViewBinding.ivVideoChooseMusicTotalProgress.visibility = View.VISIBLE
    }

    /**
     * With no argument, shows the player's current position and duration. Any non-blank argument
     * (callers pass "无") only resets the current-time label to "00:00", leaving the total label
     * unchanged.
     */
    private fun setMusicDurationText(string: String = "") {
        if (string.isBlank()) {
            mViewBinding.ivVideoChooseMusicNowProgress.text = CommonUtil.stringForTime(mMediaPlay.currentPosition)
            mViewBinding.ivVideoChooseMusicTotalProgress.text = CommonUtil.stringForTime(mMediaPlay.duration)
        } else {
            mViewBinding.ivVideoChooseMusicNowProgress.text = "00:00"
        }
    }

    /**
     * The full address last given to the player. The error listener compares against it to avoid
     * retrying the same address, and the cut dialog receives it.
     */
    private var mNowUrl: String = ""

    private fun showCutDialog(bean: getSystemMusicBean.Row) {
        // Pauses first so the dialog starts from a still player, keeping the icon, disc and
        // isPlayStatue in step.
        if (mMediaPlay.isPlaying) {
            mMediaPlay.pause()
            stopRotationAnimation()
            mMusicBean?.isPlayStatue = 1
            mViewBinding.ivVideoChooseMusicStopMusic.load(R.drawable.invitation_choose_music_status_play_ic)
        }
        //时间不能为0，
        if (mViewBinding.ivVideoChooseMusicTotalProgress.text != "00:00") {
            // A total label of "00:00" means no track length is known, so the dialog is not
            // opened; otherwise the label is parsed back to milliseconds for the dialog. The first
            // callback handles upgrade prompts, and the second reports a cut result.
            XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
                MusicCutDialog(
                    mContext,
                    (mViewBinding.ivVideoChooseMusicTotalProgress.text as String).timeStringToMilliseconds(),
                    bean,
                    mMediaPlay,
                    mNowUrl,
                    lifecycleScope,
                    { jump ->
                        if (jump == 0) {
                            // Jump code 0 opens the VIP centre; any other code opens the
                            // ad-removal purchase dialog, whose choice returns through setPayType.
                            mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
                        } else {
                            XPopup.Builder(mContext).asCustom(BuyChoiceRemoveAdDialog(mContext, this)).show()
                        }
                    },
                    { name ->
                        mMyAndroidViewModel.mUploadFileMusicId = name
                        (mFragmentList[1] as UploadMusicLibraryFragment).isUpLoadMusic = true
                        // The cut result's name is stored as the uploaded-file id. The upload page
                        // is reloaded if visible; otherwise its title is clicked, which switches
                        // pages and restyles the tabs.
                        if (mViewBinding.vp2InvitationEditMusic.currentItem == 1) {
                            (mFragmentList[1] as MyBaseFragment<*, *>).initData()
                        } else {
                            mViewBinding.cslInvitationEditMusicTopTitle.get(1).performClick()
                        }
                    })
            ).show()
        }
    }

    /**
     * Also shows WaitDialog, so loading calls from the base class and direct WaitDialog calls
     * share one dialog.
     */
    override fun showLoadingDialog(message: String) {
        super.showLoadingDialog(message)
        WaitDialog.show(message)
    }

    /**
     * Dismisses the same WaitDialog that showLoadingDialog shows.
     */
    override fun hideLoadingDialog() {
        super.hideLoadingDialog()
        WaitDialog.dismiss()
    }

    /**
     * 设置音频监听器
     */
    private fun setMediaListener() {
        // At the end of a track the UI returns to its start state: "play" icon, progress 0,
        // "00:00", and status 1.
        mMediaPlay.setOnCompletionListener {
            stopRotationAnimation()
            mMusicBean?.isPlayStatue = 1
            mViewBinding.ivVideoChooseMusicStopMusic.load(R.drawable.invitation_choose_music_status_play_ic)
            mViewBinding.slashProgressBar.progress = 0
            mViewBinding.ivVideoChooseMusicNowProgress.text = "00:00"
        }
        // Dismisses the "加载中..." dialog from startPlayMusic or preStartMusic. Status 2, set by
        // startPlayMusic, plays at once; status 1, set by preStartMusic, only loads. The previous
        // polling job is then replaced.
        mMediaPlay.setOnPreparedListener {
            setMusicDurationText()
            WaitDialog.dismiss()
            val musicBean = mMusicBean!!
            Logger.d("音乐准备好了，播放状态为:${musicBean.isPlayStatue}")
            if (musicBean.isPlayStatue == 2) {
                mViewBinding.ivVideoChooseMusicStopMusic.load(R.drawable.invitation_choose_music_status_stop_ic)
                startRotationAnimation()
                it.start()
            } else {
                if (it.isPlaying) {
                    it.pause()
                }
                stopRotationAnimation()
                mViewBinding.ivVideoChooseMusicStopMusic.load(R.drawable.invitation_choose_music_status_play_ic)
            }
            launchWhenResumed?.cancel()
            // launchWhenResumed suspends the loop while the activity is not resumed. Every 500 ms
            // it sets progress to position × 100 / duration; for example, 30,000 of 120,000 ms
            // gives 25.
            launchWhenResumed = this.lifecycleScope.launchWhenResumed {
                // 页面可见时刷新播放进度
                while (true) {
                    if (!mIsChanging && mMediaPlay.isPlaying) {
                        mViewBinding.slashProgressBar.progress =
                            (mMediaPlay.currentPosition * 100f / mMediaPlay.duration).toInt()
                        setMusicDurationText()
                    }
                    delay(500)
                }
            }
        }
        // On error the player is reset, and the address is rebuilt from the current Row with the
        // base chosen by the current page. It is prepared again only if that address differs from
        // the one that failed, so a failing address is never retried.
        mMediaPlay.setOnErrorListener { mp, what, extra ->
            mMediaPlay.reset()
            val playUrl =
                if (mViewBinding.vp2InvitationEditMusic.currentItem == 1) "http://music.example/usermusic/" else "http://music.example/sysmusic/"
            val failedUrl = mNowUrl
            mNowUrl = mMusicBean?.mMuUrl.toString()
            Logger.d("音频播放报错了$what,切换地址为->$mNowUrl");
            WaitDialog.dismiss()
            if (mNowUrl.isNotBlank()) {
                mNowUrl = if (mNowUrl.startsWith("http")) {
                    mNowUrl
                } else {
                    playUrl + mNowUrl
                }
                if (mNowUrl != failedUrl) {
                    mp.setDataSource(mNowUrl)
                    mp.prepareAsync()
                }
            }
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }

    /**
     * Like startPlayMusic, but sets status 1, so the prepared listener only loads the track, and
     * it zeroes the progress bar. It does not reveal the bottom container or progress UI.
     */
    fun preStartMusic(bean: getSystemMusicBean.Row, isUserMusic: Boolean = false) {
        this.isUserMusic = isUserMusic
        mMusicBean = bean
        bean.isPlayStatue = 1
        Logger.d("当前预备播放音乐的实体类为:${bean}")
        resetProgress()
        // A Row with an id clears the library fragment's selection; the cast matches whichever
        // fragment class mFragmentList[0] holds for the flow.
        if (bean.mId.isNotBlank()) {
            // 清空之前选择的音乐
            if(MyApplication.mIsWhoUI == "mv"){
                (mFragmentList[0] as EditMusicLibraryFragment1).unSelectBean();
            }else{
                (mFragmentList[0] as EditMusicLibraryFragment).unSelectBean()
            }
        }
        // In the invitation flow, rebuilds the info from only these four fields, dropping any
        // other state the old object held. mUploadInvitationMusicInfo must be set for this flow.
        if (MyApplication.mIsWhoUI == "inv") {
            val uploadInvitationMusicInfo = mMyAndroidViewModel.mUploadInvitationMusicInfo!!
            //这里目的就是把音乐的ID号清零
            mMyAndroidViewModel.mUploadInvitationMusicInfo = jumpInformationBean(
                uploadInvitationMusicInfo.mIsPay,
                uploadInvitationMusicInfo.mShowIdS,
                uploadInvitationMusicInfo.mBgmInfo,
                uploadInvitationMusicInfo.mTemplateMusic
            )
        }
        //判断播放链接为空的情况
        if (bean.mMuUrl.isNotBlank() && bean.mMuName != "无音乐") {
            //有地址，进行赋值
            mMediaPlay.reset()
            //mv音乐不可以进行剪切
            if (MyApplication.mIsWhoUI == "mv") {
                // The cut button is hidden in mv and shown otherwise.
                mViewBinding.tvMusicChooseCutThis.gone()
            } else {
                mViewBinding.tvMusicChooseCutThis.visiable()
            }
            //相对地址补全为完整地址
            val playUrl =
                if (mViewBinding.vp2InvitationEditMusic.currentItem == 1) "http://music.example/usermusic/" else "http://music.example/sysmusic/"
            // An address starting with "http" is used as is. Otherwise the base for the current
            // page is prefixed: the upload page and the library page use different bases. If
            // setDataSource throws, the error is logged and the loading dialog is never shown.
            try {
                mNowUrl = bean.mMuUrl
                mNowUrl = if (mNowUrl.startsWith("http")) {
                    mNowUrl
                } else {
                    playUrl + mNowUrl
                }
                Logger.e("开始缓存音乐了:地址为->$mNowUrl")
                mMediaPlay.setDataSource(mNowUrl)
                mMediaPlay.prepareAsync()
                WaitDialog.show("加载中...")
            } catch (e: Exception) {
                Logger.e("保存信息为:$e")
            }
        } else {
            // With no URL, or the "无音乐" name, the player is reset to idle, the time label is
            // zeroed, the cut button is hidden, and the icon shows "play".
            mMediaPlay.reset()
            setMusicDurationText("无")
            if (MyApplication.mIsWhoUI == "mv") {
                mViewBinding.tvMusicChooseCutThis.gone()
            } else {
                mViewBinding.tvMusicChooseCutThis.invisiable()
            }
            stopPlayMusic()
            mViewBinding.ivVideoChooseMusicStopMusic.load(R.drawable.invitation_choose_music_status_play_ic)
        }
        // The title reads "name-singer" when a singer is present, e.g. "Song-Artist", else just
        // the name.
        mViewBinding.tvVideoChooseMusicName.isSelected = true
        if (bean.mMuSinger.isNotEmpty()) {
            mViewBinding.tvVideoChooseMusicName.text = bean.mMuName + "-" + bean.mMuSinger
        } else {
            mViewBinding.tvVideoChooseMusicName.text = bean.mMuName
        }
    }

    /**
     * Selects and starts playing a Row: status 2 makes the prepared listener call start as soon as
     * the track is ready.
     */
    fun startPlayMusic(bean: getSystemMusicBean.Row, isUserMusic: Boolean = false) {
        showProgressBar()
        this.isUserMusic = isUserMusic
        mMusicBean = bean
        bean.isPlayStatue = 2
        Logger.d("当前播放音乐的实体类为:${bean}")
        if (MyApplication.mIsWhoUI == "inv") {
            val uploadInvitationMusicInfo = mMyAndroidViewModel.mUploadInvitationMusicInfo!!
            //这里目的就是把音乐的ID号清零
            mMyAndroidViewModel.mUploadInvitationMusicInfo = jumpInformationBean(
                uploadInvitationMusicInfo.mIsPay,
                uploadInvitationMusicInfo.mShowIdS,
                uploadInvitationMusicInfo.mBgmInfo,
                uploadInvitationMusicInfo.mTemplateMusic
            )
        }
        // Reveals the bottom player bar, which preStartMusic leaves as it is.
        mViewBinding.clVideoMusicBottomContainer.visiable()
        if (bean.mId.isNotBlank()) {
            // 清空之前选择的音乐
            if(MyApplication.mIsWhoUI == "mv"){
                (mFragmentList[0] as EditMusicLibraryFragment1).unSelectBean();
            }else{
                (mFragmentList[0] as EditMusicLibraryFragment).unSelectBean()
            }
        }
        //判断播放链接为空的情况
        if (bean.mMuUrl.isNotBlank() && bean.mMuName != "无音乐") {
            //有地址，进行赋值
            //相对地址补全为完整地址
            val playUrl =
                if (mViewBinding.vp2InvitationEditMusic.currentItem == 1) "http://music.example/usermusic/" else "http://music.example/sysmusic/"
            if (MyApplication.mIsWhoUI == "mv") {
                mViewBinding.tvMusicChooseCutThis.gone()
            } else {
                mViewBinding.tvMusicChooseCutThis.visiable()
            }
            // Reset before setDataSource because a MediaPlayer accepts a new source only in its
            // idle state.
            mMediaPlay.reset()
            try {
                mNowUrl = bean.mMuUrl
                mNowUrl = if (mNowUrl.startsWith("http")) {
                    mNowUrl
                } else {
                    playUrl + mNowUrl
                }
                mMediaPlay.setDataSource(mNowUrl)
                mMediaPlay.prepareAsync()
                WaitDialog.show("加载中...")
            } catch (e: Exception) {
                Logger.d("音频缓冲报错了$e")
            }
        } else {
            // Unlike preStartMusic, this branch leaves the play icon and the disc as they are.
            if (MyApplication.mIsWhoUI == "mv") {
                mViewBinding.tvMusicChooseCutThis.gone()
            } else {
                mViewBinding.tvMusicChooseCutThis.invisiable()
            }
            setMusicDurationText("无")
            mMediaPlay.reset()
        }
        mViewBinding.tvVideoChooseMusicName.isSelected = true
        if (bean.mMuSinger.isNotEmpty()) {
            mViewBinding.tvVideoChooseMusicName.text = bean.mMuName + "-" + bean.mMuSinger
        } else {
            mViewBinding.tvVideoChooseMusicName.text = bean.mMuName
        }
    }

    private fun resetProgress() {
        mViewBinding.slashProgressBar.progress = 0
    }

    /**
     * Toggles playback through the play button's click handler and reports the state after the
     * toggle, so calling it flips playback.
     */
    fun checkMediaIsPlaying(): Boolean {
        mViewBinding.ivVideoChooseMusicStopMusic.performClick()
        return mMediaPlay.isPlaying
    }

    /**
     * Resets only when playing, so a paused player keeps its loaded source.
     */
    fun stopPlayMusic() {
        if (mMediaPlay.isPlaying) {
            mMediaPlay.reset()
        }
        stopRotationAnimation()
    }

    /**
     * Read by the user-info observer before opening the video picker.
     */
    private var mNeedNotification = true

    /**
     * 展示视频选择器，从选中的视频中提取音频
     */
    private fun showVideoPhoto() {
        // Opens the gallery for videos only, with 60 × 8 = 480 seconds as the video length filter,
        // and returns a single pick directly. The first result is handled on the IO dispatcher
        // under mExtractMutex, with a new extractor each time.
        PictureSelector.create(mContext).openGallery(SelectMimeType.TYPE_VIDEO).isPreviewVideo(false)
            .isDisplayCamera(false).setFilterVideoMaxSecond(60 * 8).isDirectReturnSingle(true)
            .setImageEngine(GlideEngine.createGlideEngine()).forResult(
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {//这里返回的是视频
                        val selectList = result[0]
                        this@EditMusicMainActivity.lifecycleScope.launch(Dispatchers.IO) {
                            mExtractMutex.withLock {
                                mediaExtra = MediaExtractor()
                                spiltAudioFromVideo(selectList)
                            }
                        }
                    }

                    override fun onCancel() {

                    }
                }
            )
    }

    override fun restoreData() {
    }

    override fun initNeedRefreshData() {
    }

    /**
     * The shared view model outlives this screen, so its music fields are cleared to keep the next
     * screen from reading them; the player is released last.
     */
    override fun onDestroy() {
        super.onDestroy()
        //将一些残留数据删除-因为MyAndroidViewModel是全局的，可能在created的时候获取其中的值不为空
        mMyAndroidViewModel.mUploadInvitationMusicInfo = null
        mMyAndroidViewModel.mTemplateBgmSrc = ""
        mMyAndroidViewModel.mTemplateBgmName = ""
        mMyAndroidViewModel.mBgMusicName = ""
        mMyAndroidViewModel.mBgMusicUrl = ""
        mMyAndroidViewModel.mIsPay = ""
        mMediaPlay.release()
    }

    /**
     * Pauses on stop; nothing in onRestart resumes playback.
     */
    override fun onStop() {
        super.onStop()
        mIsMediaPlay = mMediaPlay.isPlaying
        if (mIsMediaPlay) {
            mMediaPlay.pause()
        }
    }

    /**
     * If the upload activity left an id in the shared view model, the upload list reloads once and
     * the id is cleared, so returning again does not reload.
     */
    override fun onRestart() {
        super.onRestart()
        if (mMyAndroidViewModel.mUploadLocalFileMusicId.isNotEmpty()) {
            //刷新上传音乐列表
            (mFragmentList[1] as UploadMusicLibraryFragment).isUpLoadMusic = true
            (mFragmentList[1] as UploadMusicLibraryFragment).initData()
            mMyAndroidViewModel.mUploadLocalFileMusicId = ""
        }
    }

    /**
     * 选择支付方式后的回调
     */
    override fun setPayType(msg: String) {
        // Only the invitation flow acts on the choice. "single" requests removeAdSingle for the
        // invitation's show id, and "payappvip" opens the VIP centre. Any other value stores the
        // show id in MyApplication.mPayIds and opens ChoicePayTypeDialog with that value.
        if (MyApplication.mIsWhoUI == "inv") {
            val showId = mMyAndroidViewModel.mUploadInvitationMusicInfo?.mShowIdS.toString()
            when (msg) {
                "single" -> {
                    mViewModel.removeAdSingle(showId)
                }

                "payappvip" -> {
                    mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java))
                }

                else -> {
                    MyApplication.mPayIds = showId
                    XPopup.Builder(this).asCustom(ChoicePayTypeDialog(this, lifecycleScope, showId, msg)).show()
                }
            }
        }
    }

}

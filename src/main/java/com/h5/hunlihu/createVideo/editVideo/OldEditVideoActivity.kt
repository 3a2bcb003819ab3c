/*
 * Runs an MV editing screen: a preview player with its own progress bar sits above a two-page
 * pager of editing fragments, and the title bar's right button starts export. The video info
 * parcel from the intent seeds the player and the fragments. Playback is toggled through
 * playIsSelected and setPlayConfig, which also pass the play or pause state to the fragments held
 * in fragments. Export checks photos and text, then picks a standard or high-definition path from
 * render count, pay flag and a remaining-ticket count delivered through mRMMVADTimesData. A pay
 * result observed while resumed restarts the chosen export.
 */
package com.h5.hunlihu.createVideo.editVideo

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.SeekBar
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.editVideo.viewModel.EditVideoViewModel
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.databinding.OldEditVideoActivityBinding
import com.h5.hunlihu.dialog.MvBqToCqExportDialog
import com.h5.hunlihu.dialog.MvDownChooseDialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dialog.VideoThirtyPayDialog
import com.h5.hunlihu.invitationCard.editMusic.EditMusicMainActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.customview.textview.ClickChangeStyleTextView
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.setMultipleClick
import com.brivolio.kotlinExt.visiable
import com.luck.picture.lib.manager.PictureCacheManager
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OldEditVideoActivity :
    MyBaseTitleActivity<EditVideoViewModel, OldEditVideoActivityBinding>() {
    companion object {
        /**
         * Intent extra keys; EDIT_VIDEO_IDS and VIDEO_INFO are read by the lazy properties below.
         */
        const val EDIT_VIDEO_IDS = "EDIT_VIDEO_IDS"
        const val EDIT_VIDEO_PIXEL = "EDIT_VIDEO_PIXEL"
        const val VIDEO_INFO = "VIDEO_INFO"

    }


    /**
     * Read from the intent once, on first access; a missing extra gives an empty string, which is
     * then passed as is to startExport, getMvInfo and the shared music fields.
     */
    val mMoviesIds by lazy {
        intent.getStringExtra(EDIT_VIDEO_IDS) ?: ""
    }


    /**
     * Nullable parcel, read once, so every later read sees the same instance. The player setup
     * reads it with safe calls, while the pager, music and export paths dereference it with !!.
     * The pay-result observer writes mIsPay into this same object, so later export checks see the
     * paid state.
     */
    private val mVideoInformation by lazy {
        intent.getParcelableExtra<getVideoEditInformation>(VIDEO_INFO)
    }

    var mIsEdit = false

    /**
     * Filled by the mMyVideoInfo observer, for example after the refetch in onRestart; when set,
     * the music button copies from it instead of the intent parcel.
     */
    var tmpVideoInformation: getVideoEditInformation? = null


    /**
     * Records which export branch asked for the ticket count: true for high definition, false for
     * standard once the free renders are used up. Both the mRMMVADTimesData observer and the
     * pay-result observer branch on it.
     */
    private var mIsCqExport = false

    /**
     * Observers are bound to this activity's lifecycle, so values arriving while the screen is
     * stopped are delivered when it becomes active again.
     */
    override fun startObserver() {
        mViewModel.mMyVideoInfo.observe(this) { tmpVideoInformation = it }
        // Any value from the start-export result closes the screen.
        mViewModel.mStartResultData.observe(this) {
            finish()
        }
        // Gets the remaining ticket count asked for by getLastAdTimes. There are four cases:
        // high-definition or standard, each with a positive count (confirm dialog using one
        // ticket) or none left (payment dialog).
        mViewModel.mRMMVADTimesData.observe(this) {
            if (mIsCqExport) {
                if (it > 0) {
                    // The text is built piece by piece so that only the count and the "1" are
                    // colored. Each span runs from the length before the number was appended to
                    // the length after it. For example, with a count of 12 the span covers exactly
                    // the two digit characters.
                    val spannableStringBuilder = SpannableStringBuilder()
                    var foregroundColorSpan: ForegroundColorSpan
                    var end = 0
                    spannableStringBuilder.append("导出超清后作品不可再次编辑\n当前剩余纯享券")
                    foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FD4365"))
                    end = spannableStringBuilder.length
                    spannableStringBuilder.append(it.toString())
                    spannableStringBuilder.setSpan(
                        foregroundColorSpan,
                        end,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append("张|本次使用")
                    end =
                        spannableStringBuilder.length;
                    foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FD4365"))
                    spannableStringBuilder.append("1")
                    spannableStringBuilder.setSpan(
                        foregroundColorSpan,
                        end,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append("张")
                    // The mutable builder is copied into an immutable SpannedString before it is
                    // handed to the dialog.
                    val ssb = SpannedString(spannableStringBuilder)

                    XPopup.Builder(mContext)
                        .asCustom(MvBqToCqExportDialog(mContext, false, ssb) {
                            // Confirming spends a ticket and starts the high-definition export,
                            // type "3".
                            mViewModel.startExport(mMoviesIds, "3")
                        }).show()
                } else {
                    // No tickets left: the payment dialog opens in high-definition mode (false).
                    // m_pixel must be non-null at this point.
                    val pixelStr = mVideoInformation?.mMv?.m_pixel!!
                    XPopup.Builder(mContext)
                        .asCustom(
                            VideoThirtyPayDialog(
                                mContext,
                                mMoviesIds,
                                false,
                                pixelStr,
                                block = {})
                        ).show()
                }
            } else {

                if (it > 0) {
                    // Same span-building steps as the high-definition branch; only the surrounding
                    // text differs.
                    val spannableStringBuilder = SpannableStringBuilder()
                    var foregroundColorSpan: ForegroundColorSpan
                    var end = 0
                    spannableStringBuilder.append("标清免费试导5次已用完\n当前剩余")
                    foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FD4365"))
                    end = spannableStringBuilder.length
                    spannableStringBuilder.append(it.toString())
                    spannableStringBuilder.setSpan(
                        foregroundColorSpan,
                        end,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append("张纯享券|用")
                    end = spannableStringBuilder.length;
                    foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FD4365"))
                    spannableStringBuilder.append("1")
                    spannableStringBuilder.setSpan(
                        foregroundColorSpan,
                        end,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append("张券激活后\n可继续导出标清，定稿后导出超下载")
                    val ssb = SpannedString(spannableStringBuilder)

                    XPopup.Builder(mContext)
                        .asCustom(MvBqToCqExportDialog(mContext, false, ssb) {
                            // Confirming here starts the standard export, type "1", even after the
                            // free renders are used up.
                            mViewModel.startExport(mMoviesIds, "1")
                        }).show()
                } else {
                    val pixelStr = mVideoInformation?.mMv?.m_pixel!!
                    // Payment dialog in standard mode (true); after payment the pay-result
                    // observer in onResume starts the export.
                    XPopup.Builder(mContext)
                        .asCustom(
                            VideoThirtyPayDialog(
                                mContext,
                                mMoviesIds,
                                true,
                                pixelStr,
                                block = {})
                        ).show()
                }
            }

        }
    }


    fun showBottomController() {
        mViewBinding.llBottomSelectContainer.visiable()
    }

    fun hideBottomController() {
        mViewBinding.llBottomSelectContainer.gone()
    }

    /**
     * Showing the mask view covers the preview area; enablePlayerAndBottomClick hides it again.
     */
    fun disablePlayerAndBottomClick() {
        mViewBinding.videoEditVideoPreviewMask.visiable()

    }

    fun enablePlayerAndBottomClick() {
        mViewBinding.videoEditVideoPreviewMask.gone()
    }

    /**
     * Consumed by setPlayConfig: when false the next call plays, when true it pauses, and every
     * call flips it. So callers set it to true to force a pause and to false to force play.
     */
    var playIsSelected = false
    /**
     * True only until the first progress tick while playing. That tick pauses the video once, so
     * the screen opens paused after the player has begun reporting duration.
     */
    private var mIsCanGetDur = false
    override fun initData() {
    }

    override fun initView() {
        setTopBar()
        MyApplication.mIsWhoUI = "mv"
        mViewBinding.commTopBar.setRightIcon(R.drawable.video_edit_export_ic);

        mViewBinding.videoEditVideoPreviewPlayer.run {
            // Loads the preview URLs without caching; with a null parcel the player gets a null
            // source.
            setUpLazy(mVideoInformation?.mMv?.mPreviewUrls, false, null, null, "")
            setNeedShowWifiTip(false)
            mIsCanGetDur = true
            // Playback starts right away; the first progress tick pauses it through mIsCanGetDur.
            startPlayLogic()
            // Labels and bar are updated only while the manager reports playing, so ticks from a
            // paused player leave them unchanged.
            this.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                if (mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager.isPlaying) {
                    //当前播放百分比
                    mViewBinding.progressEditVideoPreview.progress = progress
                    //视频长度
                    mViewBinding.tvEditVideoPreviewProgress.text =
                        CommonUtil.stringForTime(duration)
                    //播放位置
                    mViewBinding.tvEditVideoPreviewProgressStart.text =
                        CommonUtil.stringForTime(currentPosition)
                    if (mIsCanGetDur) {
                        mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager.pause()
                        mIsCanGetDur = false
                        Log.e("播放状态-mIsCanGetDur--", "播放状态-mIsCanGetDur--")
                    }
                    // Within 1000 ms of the end counts as finished. For example, duration 30000
                    // and position 29200 give diff 800, so both labels show 00:30. After 500 ms
                    // the view resets to 00:00, seeks to 0 and pauses through setPlayConfig with
                    // playIsSelected set to true.
                    val diff = duration - currentPosition
                    Log.e(
                        "播放状态-",
                        "${mViewBinding.videoEditVideoPreviewPlayer.currentState}--${progress}--${secProgress}--${currentPosition}--${duration}"
                    )
                    if (diff <= 1000) {
                        mViewBinding.tvEditVideoPreviewProgress.text =
                            CommonUtil.stringForTime(duration)
                        mViewBinding.tvEditVideoPreviewProgressStart.text =
                            CommonUtil.stringForTime(duration)
                        Handler().postDelayed({
                            //视频长度
                            mViewBinding.tvEditVideoPreviewProgress.text =
                                CommonUtil.stringForTime(duration)
                            //播放位置
                            mViewBinding.tvEditVideoPreviewProgressStart.text = "00:00"
                            //当前播放百分比
                            mViewBinding.progressEditVideoPreview.progress = 0
                            mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager.seekTo(0)
                            playIsSelected = true
                            setPlayConfig()
                        }, 500)
                    }
                }
            }
        }

        // The bar is treated as a percentage: its progress is divided by 100 to map it onto the
        // video duration.
        mViewBinding.progressEditVideoPreview.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Records whether the last change came from code rather than the user's drag.
                mIsCanGetProgress = !fromUser
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Log.e("", "")
            }

            // The seek happens only on release. For example, progress 40 with duration 30000 seeks
            // to 12000 ms, and the start label shows 00:12.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val duration = mViewBinding.videoEditVideoPreviewPlayer.duration
                mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager.seekTo((seekBar.progress / 100f * duration.toFloat()).toLong())
                //视频长度
                mViewBinding.tvEditVideoPreviewProgress.text = CommonUtil.stringForTime(duration)
                //播放位置
                mViewBinding.tvEditVideoPreviewProgressStart.text =
                    CommonUtil.stringForTime((duration.toFloat() * (seekBar.progress.toFloat() / 100F)).toInt())
            }

        })

        //VP2
        mViewBinding.vp2EditVideoInformation.isUserInputEnabled = false
        // Swiping is disabled above, so pages change only through the bottom buttons or the
        // text-change prompt.
        mViewBinding.vp2EditVideoInformation.adapter =
            object : FragmentStateAdapter(this@OldEditVideoActivity) {
                override fun getItemCount(): Int {
                    return 2
                }

                override fun createFragment(position: Int): Fragment {
                    // Each created fragment is stored by position so the activity can call test on
                    // it later. If the adapter recreates a page, the entry is replaced. Requires
                    // the intent parcel to be non-null.
                    val fragment = OldEditVideoFragment.newInstance(position, mVideoInformation!!)
                    fragments.put(position, fragment)
                    return fragment
                }

            }


        mViewBinding.commTopBar.setTitle("MV编辑")


        // 底部按钮：0、1 切换编辑页，2 进入音乐编辑
        mViewBinding.llBottomSelectContainer.let { container ->
            container[0].setClick {
                (it as ClickChangeStyleTextView).setSelect(true);
                (mViewBinding.llBottomSelectContainer[1] as ClickChangeStyleTextView).setSelect(false);
                mViewBinding.vp2EditVideoInformation.setCurrentItem(0)
                // After 300 ms the fragment at position 0, if it has been created, gets
                // test(false) when the start icon is visible (paused) and test(true) otherwise.
                // These are the same values setPlayConfig passes for pause and play.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(300)
                    if (fragments.get(0) != null) {
                        if (mViewBinding.ivControlViewStart.visibility == View.VISIBLE) fragments.get(
                            0
                        )?.test(false) else fragments.get(0).test(true)
                    }
                }
            }

            container[1].setClick {
                (it as ClickChangeStyleTextView).setSelect(true);
                (mViewBinding.llBottomSelectContainer[0] as ClickChangeStyleTextView).setSelect(false);
                mViewBinding.vp2EditVideoInformation.setCurrentItem(1)

                // Same as the first button, for page 1.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(300)
                    if (fragments.get(1) != null) {
                        if (mViewBinding.ivControlViewStart.visibility == View.VISIBLE) fragments.get(
                            1
                        ).test(false) else fragments.get(1).test(true)
                    }
                }
            }



            // Copies the music fields into the shared mMyAndroidViewModel before opening the music
            // editor, which reads them from there. The refetched tmpVideoInformation wins over the
            // intent parcel.
            container[2].setClick {
                if (tmpVideoInformation != null) {
                    mMyAndroidViewModel.mMoviesId = mMoviesIds
                    mMyAndroidViewModel.mTemplateBgmSrc = tmpVideoInformation!!.mMv!!.mTemplateBgmSrc
                    mMyAndroidViewModel.mTemplateBgmName =
                        tmpVideoInformation!!.mMv!!.mTemplateBgmName
                    mMyAndroidViewModel.mMusicId = tmpVideoInformation!!.mMv!!.mMusicId
                    mMyAndroidViewModel.mBgMusicName = tmpVideoInformation!!.mMv!!.mBgName
                    mMyAndroidViewModel.mBgMusicUrl = tmpVideoInformation!!.mMv!!.mBgMusic
                    mMyAndroidViewModel.mIsPay = tmpVideoInformation!!.mMv!!.mIsPay

                } else {
                    mMyAndroidViewModel.mMoviesId = mMoviesIds
                    mMyAndroidViewModel.mTemplateBgmSrc =
                        mVideoInformation!!.mMv!!.mTemplateBgmSrc
                    mMyAndroidViewModel.mTemplateBgmName =
                        mVideoInformation!!.mMv!!.mTemplateBgmName
                    mMyAndroidViewModel.mMusicId = mVideoInformation!!.mMv!!.mMusicId
                    mMyAndroidViewModel.mBgMusicName = mVideoInformation!!.mMv!!.mBgName
                    mMyAndroidViewModel.mBgMusicUrl = mVideoInformation!!.mMv!!.mBgMusic
                    mMyAndroidViewModel.mIsPay = mVideoInformation!!.mMv!!.mIsPay
                }

                startActivity(Intent(this@OldEditVideoActivity, EditMusicMainActivity::class.java))
            }
        }
    }


    /**
     * Tapping the transparent overlay pauses. Tapping the player, its container, the pause
     * background or the start icon plays, because playIsSelected is set to false before the
     * toggle.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mViewBinding.transparentView.setClick {
            playIsSelected = true
            setPlayConfig()
        }
        arrayOf(
            mViewBinding.videoEditVideoPreviewPlayerF,
            mViewBinding.videoEditVideoPreviewPlayer,
            mViewBinding.pauseBg,
            mViewBinding.ivControlViewStart,
        ).setMultipleClick {
            playIsSelected = false
            setPlayConfig()
        }


    }

    /**
     * Play branch: the fragments get test(true), the player starts, and the start icon and pause
     * background hide. Pause branch: the fragments get test(false), the player pauses, and both
     * views show. Fragments not yet created are skipped by the safe calls.
     */
    fun setPlayConfig() {

        if (!playIsSelected) {
            fragments.get(0)?.test(true)
            fragments.get(1)?.test(true)
            mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager.start()
            mViewBinding.ivControlViewStart.gone()
            mViewBinding.pauseBg.gone()
        } else {
            fragments.get(0)?.test(false)
            fragments.get(1)?.test(false)
            mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager.pause()
            mViewBinding.ivControlViewStart.visiable()
            mViewBinding.pauseBg.visiable()

        }
        // The flip leaves the flag set for the opposite action on the next call without a preset.
        playIsSelected = !playIsSelected
    }

    /**
     * Filled only by the pager adapter's createFragment; get returns null for a page not created
     * yet.
     */
    val fragments = SparseArray<OldEditVideoFragment>()


    // 暂停
    fun pause() {
        // Forced pause regardless of the current flag.
        playIsSelected = true
        setPlayConfig()
    }

    // 继续
    fun resume() {

        // Resumes through the player's onVideoResume. It changes neither playIsSelected nor the
        // start icon, so those stay as the last setPlayConfig left them.
        mViewBinding.videoEditVideoPreviewPlayer.onVideoResume(false)
    }

    // seek
    fun seekTo(duration: Long) {
        // Moves bar, player and labels together. For example, seeking to 15000 ms in a 60000 ms
        // video sets the bar to 25 and the start label to 00:15.
        val videoDur = mViewBinding.videoEditVideoPreviewPlayer.duration
        mViewBinding.progressEditVideoPreview.progress =
            ((duration.toFloat() / videoDur.toFloat()) * 100).toInt()

        mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager.seekTo(duration)

        mViewBinding.tvEditVideoPreviewProgress.text = CommonUtil.stringForTime(videoDur)
        //播放位置
        mViewBinding.tvEditVideoPreviewProgressStart.text =
            CommonUtil.stringForTime(duration.toInt())
    }

    private var mIsCanGetProgress = true

    /**
     * Set from the export-choice dialog; "bq" selects the standard path in startExportStep, and
     * any other value selects high definition.
     */
    var chooseExportType = "bq"

    /**
     * Returns true when the text list is null or empty. Otherwise it returns true only if at least
     * one entry's mText differs from its mDefText. For example, two entries both still equal to
     * their defaults give false.
     */
    private fun getTextIsModify(): Boolean {
        var isModify = true
        if (mVideoInformation?.mText != null) {
            if (mVideoInformation?.mText!!.size > 0) {
                isModify = false
                mVideoInformation!!.mText.forEach {
                    if (it.mDefText != it.mText) {
                        isModify = true
                    }
                }
            }

        }
        return isModify
    }

    /**
     * 获取是否所有图片已上传
     */
    private fun getPhotoIsAllUpLoad(): Boolean {
        // Returns false if any photo has an empty mCropSrc; a null or empty photo list counts as
        // all uploaded.
        var isAllUpload = true
        if (mVideoInformation?.mPhoto != null) {
            if (mVideoInformation?.mPhoto!!.size > 0) {
                isAllUpload = true
                mVideoInformation!!.mPhoto.forEach {
                    if (it.mCropSrc.isEmpty()) {
                        isAllUpload = false
                    }
                }
            }

        }
        return isAllUpload
    }

    /**
     * Photos are checked first: missing photos only show a toast. Unchanged text shows a prompt,
     * and any other case goes straight to export.
     */
    override fun setTitleRightClick() {
        super.setTitleRightClick()
        val isAllUpload = getPhotoIsAllUpLoad()
        val isModify = getTextIsModify()
        if (isAllUpload) {
            if (isModify) {
                startExportStep()
            } else {
                // The cancel callback continues the export. The confirm callback selects the
                // second tab and shows pager page 1.
                XPopup.Builder(mContext).asCustom(
                    VideoEnsureTipsDialog(
                        mContext,
                        "温馨提示",
                        "您还未修改文案，是否需要修改?",
                        "继续导出",
                        "前往修改",
                        true,
                        cancelBlock = {
                            startExportStep()
                        },
                        block = {
                            (mViewBinding.llBottomSelectContainer[1] as ClickChangeStyleTextView).setSelect(
                                true
                            )
                            (mViewBinding.llBottomSelectContainer[0] as ClickChangeStyleTextView).setSelect(
                                false)
                            mViewBinding.vp2EditVideoInformation.setCurrentItem(1)
                        }
                    )
                ).show()
            }
        } else {
            ToastUtils.show("请上传所有图片再导出视频～")
        }
    }

    private fun startExportStep() {
        // A render count of 0 exports standard directly, with no choice dialog.
        if (mVideoInformation?.mMv!!.mRenderTimes.toInt() == 0) {
            mViewModel.startExport(mMoviesIds, "1")
        } else {

            XPopup.Builder(mContext)
                .asCustom(MvDownChooseDialog(mContext) {
                    chooseExportType = it
                    // Standard path: paid, or fewer than 5 renders so far (for example 3 gives 5 -
                    // 3 = 2 > 0), exports at once. Otherwise the ticket count is requested and
                    // handled in startObserver.
                    if (chooseExportType == "bq") {
                        if (mVideoInformation!!.mMv!!.mIsPay == "1") {
                            mViewModel.startExport(mMoviesIds, "1")
                        } else {
                            if (5 - mVideoInformation!!.mMv!!.mRenderTimes.toInt() > 0) {
                                mViewModel.startExport(mMoviesIds, "1")
                            } else {
                                mIsCqExport = false
                                mViewModel.getLastAdTimes()
                            }
                        }
                    } else {

                        // High-definition path: paid users confirm and then export with type "3"
                        // and the extra "1". Unpaid users go through the ticket lookup with
                        // mIsCqExport set to true.
                        if (mVideoInformation!!.mMv!!.mIsPay == "1") {
                            val spannableStringBuilder = SpannableStringBuilder()
                            spannableStringBuilder.append("导出超清后,可下载MP4到本地")
                            val ssb = SpannedString(spannableStringBuilder)
                            XPopup.Builder(mContext)
                                .asCustom(MvBqToCqExportDialog(mContext, true, ssb) {
                                    mViewModel.startExport(mMoviesIds, "3", "1")
                                })
                                .show()
                        } else {
                            mIsCqExport = true
                            mViewModel.getLastAdTimes()
                        }
                    }
                }).show()

        }

    }


    //可以点//
    fun enableTitle() {
        // Installs a listener that routes left and right clicks to the base handlers. disableTitle
        // replaces it with one that ignores both, and each call overwrites the other's listener.
        mViewBinding.commTopBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                setTitleLeftClick()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
                setTitleRightClick()
                Log.e("", "")
            }
        })
    }


    //不可以点//
    fun disableTitle() {
        mViewBinding.commTopBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
                Log.e("", "")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in onStop, so only one observer is active at a
        // time.
        mMyAndroidViewModel.mPayResult.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    // On success the parcel is marked paid, so later export choices take the paid
                    // branches, and the export that was waiting on payment starts again.
                    mVideoInformation?.mMv!!.mIsPay = "1";

                    if (mIsCqExport) {
                        Logger.e(" 非pag支付30成功-超清")
                        mViewModel.startExport(mMoviesIds, "3")
                    } else {
                        Logger.e(" 非pag支付30成功-标清")
                        mViewModel.startExport(mMoviesIds, "1")
                    }
                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
                // Each handled result is followed by clear() on the shared result.
                mMyAndroidViewModel.mPayResult.clear()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes the pay observer added in onResume, then forces a pause.
        mMyAndroidViewModel.mPayResult.removeObservers(this)
        playIsSelected = true
        setPlayConfig()
    }

    override fun onRestart() {
        super.onRestart()
        // Refetches only when the shared flag is set, then resets it, so each setting triggers one
        // request. The result arrives through mMyVideoInfo.
        if (mMyAndroidViewModel.isAllowRequestMvInfo) {
            mViewModel.getMvInfo(mMoviesIds)
            mMyAndroidViewModel.isAllowRequestMvInfo = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared movie id and stops the player, then deletes the picture selector's
        // cache directories.
        mMyAndroidViewModel.mMoviesId = ""
        if (mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager != null)
            mViewBinding.videoEditVideoPreviewPlayer.gsyVideoManager.player.stop()

        PictureCacheManager.deleteAllCacheDirFile(mContext)
        // When the global flag is set, starts VideoHomeMainActivity with FLAG_ACTIVITY_CLEAR_TOP,
        // which clears activities above an existing instance of it.
        if (MyApplication.sNeedToVideoList) {
            mContext.startActivity(
                Intent(
                    mContext,
                    VideoHomeMainActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }


    /**
     * Left empty; this screen does its setup in initView, onAttachedToWindow and startObserver.
     */
    override fun initNeedRefreshData() {
    }

    override fun initOnClick() {
    }

    override fun restoreData() {
    }


}

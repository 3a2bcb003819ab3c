/*
 * Shows a bottom sheet where the user picks a start and end point in a track held by a shared
 * MediaPlayer, previews that range with optional fade-in and fade-out, and then cuts it. The range
 * is kept in mLeftPosition and mRightPosition as fractions of mMedia.duration; the range slider
 * callbacks set them, the minute and second pickers push typed times back to the slider, and
 * seeks, labels and the cut multiply them by the duration. While the sheet is open, a coroutine
 * started in onCreate polls the player every 200 ms, seeks it back when it passes the end, and
 * calls withFadePlay, which drives the volume with a ValueAnimator according to the bits of
 * mFadeMode. Confirming calls startCut, which cuts on the IO dispatcher, runs addMusicFade when
 * any fade bit is set and posts the result path as a GSYVideoManager event; beforeDismiss cancels
 * the polling job and pauses the player.
 */
package com.h5.hunlihu.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.coder.ffmpeg.call.IFFmpegCallBack
import com.coder.ffmpeg.jni.FFmpegCommand
import com.coder.ffmpeg.utils.FFmpegUtils
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.databinding.DialogMusicCutBinding
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.utils.CommUtil
import com.h5.hunlihu.utils.EventCode
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The MediaPlayer is passed in and used by the caller as well, so this class only seeks, starts,
 * pauses and changes volume on it and never releases it.
 */
class MusicCutDialog(
    context: Context,
    var totalDur: Long,
    var bean: getSystemMusicBean.Row,
    var mMedia: MediaPlayer,
    var mNowUrl: String,
    var scope: LifecycleCoroutineScope,
    var refreshUserInfo: ((gold: Int) -> Unit),
    var uploadSuccessCallback: ((musicUrl: String) -> Unit) = {}
) : BottomPopupView(context), KoinComponent {
    // Selection start and end as fractions from 0 to 1 of mMedia.duration; with a 200000 ms track,
    // 0.1 and 0.6 mean 20000 ms and 120000 ms.
    var mLeftPosition = 0.0f
    var mRightPosition = 1.0f
    // Holds the tapped label's text from just before a picker choice, so a choice the slider
    // rejects can be put back.
    private var mOldDurationString = "0" //编辑之前的数字
    // Used only in the FFmpeg commands; the playback preview uses its own fixed 2000 ms fade
    // windows.
    private var mDefaultMusicFade = 2 //默认渐变时长(秒)
    // Bit 1 enables fade-in and bit 2 enables fade-out, so both switches on gives 3 and both off
    // gives 0.
    var mFadeMode = 0 //默认音乐的渐变方式: 1 渐入, 2:渐出, 3:渐进渐出都有

    // Created by withFadePlay only inside a fade window and set back to null outside it; pausing
    // cancels it but keeps the reference.
    var fadeAnima: ValueAnimator? = null //主要是对音乐的播放模式进行控制
    var countMusicDuration: Job? = null //计算时长

    val mDataManage: DataManage by inject()
    val mMyAndroidViewModel: MyAndroidViewModel by inject()
    val mApiServer = get<ApiServer>()
    private val mStopDrawable by lazy { ContextCompat.getDrawable(context, R.mipmap.icon_video_cut_music_stop)!! }
    private val mPlayDrawable by lazy { ContextCompat.getDrawable(context, R.mipmap.icon_video_cut_music_play)!! }
    // Binds popupImplView, which exists only after the popup has inflated its layout, so this must
    // not be read before onCreate.
    private val viewBind by lazy(LazyThreadSafetyMode.NONE) {
        DialogMusicCutBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_music_cut

    override fun onCreate() {
        super.onCreate()
        viewBind.tvMusicCutName.text = bean.mMuName
        viewBind.tvMusicCutName.requestFocus()

        viewBind.tvDialogCutMusicAudition.setClick {
            //点击试听的时候，让音乐切换到起始位置
            mMedia.seekTo((mMedia.duration * mLeftPosition).toInt())
            mMedia.start()
            val fadeInEnd = mMedia.duration * mLeftPosition + 2000
            if (mMedia.currentPosition < fadeInEnd && (mFadeMode and 1) == 1) {
                //渐入开始前先静音
                Logger.e("对音量进行重置")
                mMedia.setVolume(0f, 0f)
            }
            viewBind.ivDialogCutMusicPlayStatus.setImageDrawable(mStopDrawable)
        }

        viewBind.ivDialogCutMusicPlayStatus.setClick {
            playAndPause()
        }
        viewBind.ivDialogCutMusicPlayStatusBg.setClick {
            playAndPause()

        }

        // Label shows the selected length: with duration 200000, left 0.1 and right 0.6, this is
        // 120000 - 20000 = 100000 ms.
        viewBind.tvDialogCutMusicCutRegion.text =
            "" + CommonUtil.stringForTime((mMedia.duration * mRightPosition).toInt() - (mMedia.duration * mLeftPosition).toInt())
        // The end time text is split on ':' into its minute and second parts, which fill two
        // separate tappable labels.
        val stringForTimeArr =
            CommonUtil.stringForTime((mMedia.duration * mRightPosition).toInt()).split(':')
                .toTypedArray()
        viewBind.tvDialogMusicCutEndMinute.text = stringForTimeArr[0]
        viewBind.tvDialogMusicCutEndSecond.text = stringForTimeArr[1]

        mMedia.seekTo(0)
        viewBind.videoCutRangSlider.setDuration(mMedia.getDuration())
        Logger.e("打印一下当前的时长:" + mMedia.duration)
        viewBind.tvDialogCutMusicCancelCut.setClick {
            dismiss()
        }

        mMedia.setOnTimedTextListener { mp, text ->
            Logger.e("当前的两个参数为:" + mp + " ,text->" + text)
        }

        // Every slider callback pauses first, so the preview and its fade do not keep running from
        // a position the user has just moved away from.
        viewBind.videoCutRangSlider.setMLeftCallBack { position ->
            pauseMusic()
            mLeftPosition = position
            mMedia.seekTo((mMedia.duration * position).toInt())
            val stringForTimeArr =
                CommonUtil.stringForTime((mMedia.duration * position).toInt()).split(':')
                    .toTypedArray()
            viewBind.tvDialogMusicCutStartMinute.text = stringForTimeArr[0]
            viewBind.tvDialogMusicCutStartSecond.text = stringForTimeArr[1]
            viewBind.tvDialogCutMusicCutRegion.text =
                "" + CommonUtil.stringForTime((mMedia.duration * mRightPosition).toInt() - (mMedia.duration * position).toInt())
        }

        // The playhead handle only seeks; it changes neither stored edge.
        viewBind.videoCutRangSlider.setMPositionCallBack { position ->
            pauseMusic()
            mMedia.seekTo((mMedia.duration * position).toInt())
        }


        // Unlike the left handle, moving the end does not seek the player; the polling loop sends
        // it back once playback passes the new end.
        viewBind.videoCutRangSlider.setMRightCallBack { position ->
            pauseMusic()
            mRightPosition = position
            val stringForTimeArr =
                CommonUtil.stringForTime((mMedia.duration * position).toInt()).split(':')
                    .toTypedArray()
            viewBind.tvDialogMusicCutEndMinute.text = stringForTimeArr[0]
            viewBind.tvDialogMusicCutEndSecond.text = stringForTimeArr[1]
            viewBind.tvDialogCutMusicCutRegion.text =
                "" + CommonUtil.stringForTime((mMedia.duration * position).toInt() - (mMedia.duration * mLeftPosition).toInt())
        }



        // MyApplication.mIsWhoUI chooses between cutting locally with startCut and running
        // startCutCoroutine through commHttpHelp, which needs network and runs on the IO
        // dispatcher.
        viewBind.tvDialogCutMusicEnsureCut.setClick {
            if (MyApplication.mIsWhoUI == "") {
                //默认UI
                startCut()
            } else {
                //定制UI
                commHttpHelp(block = {
                    startCutCoroutine()
                })
            }


        }
        initSwitchListener()
        // The loop is tied to the lifecycle scope, not to the popup, so it is kept in
        // countMusicDuration and cancelled in beforeDismiss.
        countMusicDuration = scope.launchWhenCreated {
            withContext(Dispatchers.Default) {
                // Both values are whole seconds: with duration 60000, left 0.1 and right 0.8,
                // maxPosition is 48 and startPosition is 6 before the 5 s offset, so 11 after it.
                val maxPosition = (((mMedia.duration * mRightPosition) / 1000).roundToInt()).toBigDecimal()
                var startPosition = (((mMedia.duration * mLeftPosition) / 1000).roundToInt()).toBigDecimal()
                Logger.e("打印一下当前的初始位置:$startPosition ,末尾位置:$maxPosition")
                startPosition = startPosition.add(BigDecimal(5))  //加上一个5秒的延迟，免得自然淡出
                Logger.e("打印一下最终的初始位置为:$startPosition ,末尾位置:$maxPosition")
                // If the offset start is within one second of the end, the restart point goes back
                // to 0; with left 0.75 and right 0.8 on 60000 ms, 45 + 5 = 50 is at least 48 - 1,
                // so it resets.
                if (startPosition >= (maxPosition - BigDecimal(1))) {
                    //等于或者大于的时候
                    startPosition = BigDecimal(0)
                }

                //扣减循环时间
                while (true) {

                    //静默播放结束了,那么开始静默从头播放
                    if (mMedia.currentPosition >= (mMedia.duration * mRightPosition) || startPosition >= maxPosition) {
                        // The restart point is converted from seconds to milliseconds, and each
                        // restart moves it 0.2 s further on.
                        val currentPosition = (startPosition * BigDecimal(1000)).toInt()
                        mMedia.seekTo(currentPosition)
                        //再次进行淡入淡出的变化
                        withContext(Dispatchers.Main) {
                            withFadePlay()
                            viewBind.videoCutRangSlider.refreshNowPosition(currentPosition)
                        }
                        startPosition = startPosition.add(BigDecimal("0.2"))
                    }

                    // Runs on the main thread because withFadePlay touches the animator and the
                    // player volume; the 200 ms delay sets how often the volume window is checked.
                    withContext(Dispatchers.Main) { withFadePlay() }
                    delay(200)
                }
            }
        }
        initClick()
    }

    /**
     * 有网络时在IO线程执行请求，否则提示并回调[noNetWork]
     */
    fun commHttpHelp(
        noNetWork: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // The block runs on the IO dispatcher, and any exception it throws is only printed;
        // without network only the toast and noNetWork run.
        if (MyApplication.mHasNetWork) {
            scope.launch(Dispatchers.IO) {
                try {
                    block()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            try {
                ToastUtils.show("请链接网络再开启APP")
            } catch (e: Exception) {
            }
            noNetWork?.invoke()
        }
    }

    /**
     * 正在播放时暂停音乐
     */
    private fun pauseMusic() {
        // Does nothing when already paused, so the slider callbacks can call it on every move.
        if (mMedia.isPlaying) {
            mMedia.pause()
            fadeAnima?.cancel()
            viewBind.ivDialogCutMusicPlayStatus.setImageDrawable(mPlayDrawable)
        }
    }

    /**
     * 设置按钮的点击事件
     */
    private fun initClick() {
        viewBind.tvDialogMusicCutStartMinute.setClick {
            // A chosen minute larger than bean.mMuTime as an integer is rejected before the label
            // changes.
            showMinuteDialog(it) { my ->
                if (my.toInt() > bean.mMuTime.toInt()) {
                    ToastUtils.show("超过了最大时长")
                    return@showMinuteDialog
                }
                viewBind.tvDialogMusicCutStartMinute.text = my
                // notificationPosition reads the label that was just set, so the new text must be
                // written first and is restored from mOldDurationString when the slider rejects
                // it.
                if (!notificationPosition(true)) {
                    //超出了当前的最大时长
                    viewBind.tvDialogMusicCutStartMinute.text = mOldDurationString
                    ToastUtils.show("超出了结束进度")
                    return@showMinuteDialog
                }
            }
        }

        viewBind.tvDialogMusicCutStartSecond.setClick {
            //需要刷新一下左侧的进度了
            showSecondDialog(it) { my ->
                viewBind.tvDialogMusicCutStartSecond.text = my
                // No extra toast here, since notificationPosition already shows one when it
                // returns false.
                val notificationStartPosition = notificationPosition(true)
                if (!notificationStartPosition) {
                    //无法通知的情况
                    viewBind.tvDialogMusicCutStartSecond.text = mOldDurationString
                }
            }

        }
        viewBind.tvDialogMusicCutEndMinute.setClick {
            showMinuteDialog(it) { my ->
                if (my.toInt() > bean.mMuTime.toInt()) {
                    // 最大数值不能大于配置的数值
                    ToastUtils.show("超过了最大时长")
                    return@showMinuteDialog
                }
                viewBind.tvDialogMusicCutEndMinute.text = my
                // Same flow as the start minute, but checked against the end handle.
                if (!notificationPosition(false)) {
                    //超出了当前的最大时长
                    viewBind.tvDialogMusicCutEndMinute.text = mOldDurationString
                    ToastUtils.show("超出了开始进度")
                    return@showMinuteDialog
                }
            }
        }
        viewBind.tvDialogMusicCutEndSecond.setClick {
            //需要刷新一下右侧的进度了
            showSecondDialog(it) { my ->
                viewBind.tvDialogMusicCutEndSecond.text = my
                val notificationStartPosition = notificationPosition(false)
                if (!notificationStartPosition) {
                    //无法通知的情况
                    viewBind.tvDialogMusicCutEndSecond.text = mOldDurationString
                }
            }

        }
    }

    // Offers whole minutes from 0 up to the track length; a 185000 ms track gives 185000 / 60000 =
    // 3, so entries 0 to 3.
    private fun showMinuteDialog(view: View, block: (my: String) -> Unit) {
        // 计算当前的最大数字
        val mMaxMinuteNum: Int = mMedia.duration / 60000

        val mList: Array<String?> = arrayOfNulls<String>(mMaxMinuteNum + 1)
        for (i in 0..mMaxMinuteNum) {
            mList[i] = i.toString()
        }

        XPopup.Builder(context).atView(view).offsetY(15).maxHeight(getDp(160f).toInt())
            .popupWidth(getDp(75f).toInt()).hasShadowBg(false).isCenterHorizontal(true)
            .asAttachList(mList, null) { position: Int, text: String ->
                mOldDurationString = (view as TextView).text.toString()
                block.invoke(text)
            }.show()

    }

    // Seconds are always offered from 0 to 59, whatever the track length.
    private fun showSecondDialog(view: View, block: (my: String) -> Unit) {
        val mList: Array<String?> = arrayOfNulls<String>(60)
        for (i in mList.indices) {
            mList[i] = i.toString()
        }

        XPopup.Builder(context)
            .atView(view)
            .offsetY(15)
            .hasShadowBg(false)
            .maxHeight(getDp(160f).toInt())
            .popupWidth(getDp(75f).toInt())
            .isCenterHorizontal(true)
            .asAttachList(mList, null) { position: Int, text: String ->
                mOldDurationString = (view as TextView).text.toString()
                block.invoke(text)
            }
            .show()

    }

    /**
     * 判断当前的点击之后，是否在指定的范围
     * @param isStart true:点击的是开始位置， false:点击的是结束位置
     */
    private fun notificationPosition(isStart: Boolean): Boolean {
        // The typed time is converted to milliseconds, e.g. 2 minutes and 15 seconds gives (120 +
        // 15) * 1000 = 135000, and handed to the slider, whose boolean result decides whether the
        // labels keep the new value.
        var notificationStartPosition = false
        if (isStart) {
            //点击的是开始位置
            val start = (viewBind.tvDialogMusicCutStartMinute.text.toString()
                .toInt() * 60 + viewBind.tvDialogMusicCutStartSecond.text.toString()
                .toInt()) * 1000
            notificationStartPosition = viewBind.videoCutRangSlider.notificationStartPosition(start)
        } else {
            val end = (viewBind.tvDialogMusicCutEndMinute.text.toString()
                .toInt() * 60 + viewBind.tvDialogMusicCutEndSecond.text.toString()
                .toInt()) * 1000
            notificationStartPosition = viewBind.videoCutRangSlider.notificationEndPosition(end)
        }

        if (!notificationStartPosition) {
            //只是说明个错误
            ToastUtils.show("开始时间不能小于结束时间")
        }
        return notificationStartPosition
    }


    // Stops the polling coroutine before pausing, so it cannot seek or restart the fade on the
    // shared player after the sheet closes.
    override fun beforeDismiss() {
        super.beforeDismiss()
        countMusicDuration?.cancel()
        mMedia.pause()
    }

    /**
     * 播放或者是停止
     */
    fun playAndPause() {
        if (!mMedia.isPlaying) {
            // Resumes from the start point when playback is already at or past the end of the
            // selection, otherwise from where it paused.
            if (mMedia.currentPosition >= (mMedia.duration * mRightPosition)) {
                mMedia.seekTo((mMedia.duration * mLeftPosition).toInt())
            }
            mMedia.start()
            val fadeInEnd = mMedia.duration * mLeftPosition + 2000
            if (mMedia.currentPosition < fadeInEnd && (mFadeMode and 1) == 1) {
                //渐入开始前先静音
                Logger.e("对音量进行重置")
                mMedia.setVolume(0f, 0f)
            }
            viewBind.ivDialogCutMusicPlayStatus.setImageDrawable(mStopDrawable)
        } else {
            mMedia.pause()
            fadeAnima?.cancel()
            viewBind.ivDialogCutMusicPlayStatus.setImageDrawable(mPlayDrawable)
        }
    }


    /**
     * 开始切割
     */
    private fun startCut() {
        // The popup is dismissed before cutting and again once the event is posted, and the work
        // runs in the caller's lifecycle scope, so it keeps going after the sheet closes.
        mMedia.pause()
        fadeAnima?.cancel()
        dismiss()
        scope.launch {
            WaitDialog.show("")
            withContext(Dispatchers.IO) {
                //1.本地切割并添加渐变
                val cutFile = CommUtil.getCutVideoFile(
                    mLeftPosition * mMedia.duration,
                    mRightPosition * mMedia.duration,
                    mNowUrl
                )
                // A missing output file is the only failure checked; it closes the wait dialog and
                // shows the same toast as a failed fade step.
                if (!cutFile.exists()) {
                    withContext(Dispatchers.Main) {
                        WaitDialog.dismiss()
                        ToastUtils.show("裁剪失败")
                    }
                    return@withContext
                }
                Logger.e("视频切割完成,下一步对音频进行渐变设置：$cutFile")
                //未开启渐入渐出时直接使用切割后的文件
                val musicFade = if (mFadeMode != 0) addMusicFade(cutFile) else cutFile
                if (!musicFade.exists()) {
                    withContext(Dispatchers.Main) {
                        WaitDialog.dismiss()
                        ToastUtils.show("裁剪失败")
                    }
                    return@withContext
                }
                //2.通知切割完成
                GSYVideoManager.instance()
                    .onEvent(EventCode.SPECIAL_CUT_MUSIC_SUCCESS, musicFade.absolutePath)
                dismiss()
            }
        }

    }


    /**
     * 添加渐变
     */
    @Throws(IOException::class)
    fun addMusicFade(cutFile: File): File {
        // Output goes to a fadeMusic folder in the app cache under the same name as the cut file;
        // an existing file is deleted and recreated first.
        val fileDir = File(context.cacheDir, "fadeMusic")
        if (!fileDir.exists()) {
            fileDir.mkdir()
        }
        val file = File(fileDir, cutFile.name)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        //从资源文件中获取当前的时长
        val mediaInfo = FFmpegCommand.getMediaInfo(cutFile.absolutePath, 0)
        // The media info value is divided by 1000000 and truncated to whole seconds; 30500000
        // gives 30, so with a 2 s fade the fade-out starts at 28.
        val duration = ((mediaInfo ?: 10) / 1000000f).toInt()
        // Mode 1 fades in from 0 for mDefaultMusicFade seconds, mode 2 fades out over the last
        // mDefaultMusicFade seconds, and every other value, in practice 3 because startCut skips
        // mode 0, applies both filters in one command.
        val commandLine = when (mFadeMode) {
            1 -> {
                // 淡入
                FFmpegUtils.audioFadeIn(
                    cutFile.absolutePath,
                    file.absolutePath,
                    0,
                    mDefaultMusicFade
                )
            }
            2 -> {
                //淡出,但是需要添加结束时间
                FFmpegUtils.audioFadeOut(
                    cutFile.absolutePath,
                    file.absolutePath,
                    duration - mDefaultMusicFade,
                    mDefaultMusicFade
                )
            }
            else -> {
                //那只能进行淡入淡出都有的了
                //例如: ffmpeg -i input.mka -filter_complex afade=t=in:ss=0:d=8,afade=t=out:st=52:d=8 output.ac3
                val command =
                    "ffmpeg -y -i ${cutFile.absolutePath} -filter_complex afade=t=in:ss=0:d=$mDefaultMusicFade,afade=t=out:st=${duration - mDefaultMusicFade}" +
                            ":d=${mDefaultMusicFade} ${file.absolutePath}"
                // The command string is split on single spaces into the argument array that runCmd
                // takes.
                command.split(" ").toTypedArray()
            }
        }

        FFmpegCommand.runCmd(commandLine, object : IFFmpegCallBack {
            override fun onStart() {
            }

            override fun onProgress(progress: Int, pts: Long) {
                Logger.d("当前的进度为:$progress")
            }

            override fun onComplete() {
                Logger.e("音乐渐变添加成功")
            }

            // Deleting the output here is how a failed FFmpeg run can show up as a missing file to
            // the exists() check in startCut.
            override fun onError(errorCode: Int, errorMsg: String?) {
                Logger.e("音乐渐变添加失败")
                file.delete()
            }

            override fun onCancel() {
                Logger.e("音乐渐变添加取消")
            }

        })
        return file
    }


    private fun initSwitchListener() {
        // Turning the switch off clears bit 1 with xor, e.g. 3 xor 1 = 2; after each toggle the
        // player is paused and moved back to the start point so the new fade mode is heard from
        // the beginning.
        viewBind.switchCutMusicEnableFadeIn.setOnCheckedChangeListener { _, isChecked ->
            mFadeMode = if (isChecked) {
                mFadeMode or 1
            } else {
                mFadeMode xor 1
            }
            mMedia.pause()
            viewBind.ivDialogCutMusicPlayStatus.setImageDrawable(mPlayDrawable)
            mMedia.seekTo((mMedia.duration * mLeftPosition).toInt())
            viewBind.videoCutRangSlider.refreshNowPosition(mMedia.currentPosition)
            Logger.d("当前的切换状态:${mFadeMode}")
        }
        // Same as the fade-in switch but for bit 2; for example 2 xor 2 gives 0, which makes
        // startCut skip addMusicFade.
        viewBind.switchCutMusicEnableFadeOut.setOnCheckedChangeListener { _, isChecked ->
            mFadeMode = if (isChecked) {
                mFadeMode or 2
            } else {
                mFadeMode xor 2
            }
            mMedia.pause()
            mMedia.seekTo((mMedia.duration * mLeftPosition).toInt())
            viewBind.ivDialogCutMusicPlayStatus.setImageDrawable(mPlayDrawable)
            viewBind.videoCutRangSlider.refreshNowPosition(mMedia.currentPosition)
            Logger.d("当前的切换状态:${mFadeMode}")
        }
    }

    /**
     * 淡入淡出播放
     */
    private fun withFadePlay() {
        // Fade windows are the first 2000 ms after the start point for fade-in and the last 2000
        // ms before the end for fade-out; a selection shorter than that puts a position in both,
        // and fade-in is checked first.
        val currentPosition = mMedia.currentPosition
        val startFade = mMedia.duration * mLeftPosition
        val endFade = mMedia.duration * mRightPosition - 2000f
        //开始添加标识符
        if (currentPosition < startFade + 2000f && (mFadeMode and 1) == 1) {
            // The animator is created only once per window, so polling every 200 ms does not
            // restart the ramp.
            if (fadeAnima == null) {
                fadeAnima = ValueAnimator.ofFloat(0f, 1f)
                Logger.e("我对音量进行了调整001")
            }

        } else if (currentPosition > endFade && currentPosition < (mMedia.duration * mRightPosition) && (mFadeMode and 2) == 2) {
            if (fadeAnima == null) {
                fadeAnima = ValueAnimator.ofFloat(1f, 0f)
                Logger.e("我对音量进行了调整002")
            }
        } else {
            //这个时候的音量是最大值
            if (fadeAnima != null) {
                fadeAnima?.cancel()
                fadeAnima = null
                mMedia.setVolume(1f, 1f)
                Logger.e("我对音量进行了调整003")
            }

        }

        // 1980 ms is just under the 2000 ms window, so the ramp can finish before playback leaves
        // the window.
        fadeAnima?.duration = 1980
        fadeAnima?.repeatCount = 0
        fadeAnima?.addUpdateListener { anim ->
            Logger.e("我对音量进行了调整,值为:${anim.animatedValue}")
            mMedia.setVolume(anim.animatedValue as Float, anim.animatedValue as Float)
        }
        // Starts only when an animator exists and is not running; a null animator makes the check
        // true, so nothing starts.
        if (!(fadeAnima?.isRunning ?: true)) {
            fadeAnima?.start()
        }
    }
}

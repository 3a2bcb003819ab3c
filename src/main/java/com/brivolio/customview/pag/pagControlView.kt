/*
 * Plays a PAG animation and a hidden GSY audio player side by side, so that play, pause, seek and
 * reset act on both together. The controls are two seek bars and several play buttons.
 * setAnimation loads a PAG file from the app's data directory, and after that the fonts, images
 * and text in its editable layers can be swapped. setPagMusicUrl prepares the audio and leaves it
 * paused. mIsPlaying is the shared play flag, and listeners wired in onAttachedToWindow keep the
 * seek bars and time labels in step with the animation. Layout sizes follow the resolution string
 * passed to updatePagUI and the current screen orientation.
 */
package com.brivolio.customview.pag

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hjq.toast.ToastUtils
import com.brivolio.customview.R
import com.brivolio.customview.databinding.PagControrViewBinding
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.setMultipleClick
import com.brivolio.kotlinExt.visiable
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

import org.libpag.PAGFile
import org.libpag.PAGFont
import org.libpag.PAGImage
import org.libpag.PAGLayer
import org.libpag.PAGTextLayer
import org.libpag.PAGView

class pagControlView(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), DefaultLifecycleObserver, Parcelable {

    /**
     * Changed only through setMIsPlaying, so the icons and the pause overlay always match it;
     * setPlayStatue reads it to choose between play and pause.
     */
    private var mIsPlaying = false
    private var mPagFile: PAGFile? = null
    private var mLocationUrl = ""
    private var mNeedUpdateTime = true // 是否需要实时更新时间
    /**
     * Cached animation length in milliseconds, where 0 means not yet computed. setAnimation resets
     * it so that a new composition is measured again.
     */
    private var mDuration: Long = 0
    private lateinit var mViewBinding: PagControrViewBinding
    var pagFont: PAGFont? = null

    private var mPixel: String = "" // 视频分辨率为 1080*1920 时  设置 FrameLayout.LayoutParams.height = 1000  FrameLayout.LayoutParams.Width = 562

    /**
     * Only updates the flag and the play/pause visuals. Callers start or stop the PAG view and the
     * audio themselves.
     */
    private fun setMIsPlaying(flag: Boolean) {
        mIsPlaying = flag
        Logger.d("更新播放状态了:$flag")
        if (mIsPlaying) {
            mViewBinding.ivStartPlay.setImageResource(R.drawable.lottie_pause_ic)
            mViewBinding.ivStartPlay01.setImageResource(R.drawable.lottie_pause_ic)
            mViewBinding.ivControlViewStart.gone()
            mViewBinding.pauseBg.gone()
        } else {
            mViewBinding.ivStartPlay.setImageResource(R.drawable.lottie_play_ic)
            mViewBinding.ivStartPlay01.setImageResource(R.drawable.lottie_play_ic)
            mViewBinding.ivControlViewStart.visiable()
            mViewBinding.pauseBg.visiable()
        }
    }

    /**
     * The player is built lazily from the view's context, so the first method that touches player
     * creates it.
     */
    private fun playerDelegate() = lazy {
        StandardGSYVideoPlayer(context)
    }

    private val player: StandardGSYVideoPlayer by playerDelegate()
    var mLottieLoadReady: (() -> Unit)? = null
    var mIsAllReady: (() -> Unit)? = null
    var mIsNotAllReady: (() -> Unit)? = null

    init {
        init()
    }

    private fun init() {
        // Inflates into this view. Later code reaches the layout's first and second root children
        // by index, so they depend on the child order in the layout.
        mViewBinding = PagControrViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun hideSeekBar() {
        mViewBinding.root[1].gone()
    }

    fun showSeekBar() {
        mViewBinding.root[1].visiable()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        pauseAll()
    }

    /**
     * Stops the PAG view and pauses the audio. The audio position is kept, so a later start
     * continues from there.
     */
    fun pauseAll() {
        setMIsPlaying(false)
        mViewBinding.ivStartPlay.setImageResource(R.drawable.lottie_play_ic)
        mViewBinding.ivStartPlay01.setImageResource(R.drawable.lottie_play_ic)
        mViewBinding.lavPagControlView.stop()
        player.gsyVideoManager.pause()
    }

    /**
     * Returns both timelines to zero and leaves them paused. Setting the seek bars to 0 fires
     * onProgressChanged with fromUser false, which rewrites the time labels through changeSeekBar.
     */
    fun musicStartToBegin() {
        setMIsPlaying(false)
        player.gsyVideoManager.seekTo(0)
        mViewBinding.progressBar.progress = 0
        mViewBinding.progressBar01.progress = 0
        mViewBinding.lavPagControlView.setProgress(0.0)
        player.gsyVideoManager.pause()
    }

    /**
     * Mirrors the play branch of setPlayStatue, but always plays whatever the current state is.
     */
    fun resumeAll() {
        setMIsPlaying(true)
        mViewBinding.lavPagControlView.play()
        player.gsyVideoManager.start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        player.release()
        mViewBinding.lavPagControlView.removePAGFlushListener(mIsAllReady?.let { listener -> PAGView.PAGFlushListener { listener() } })
        mViewBinding.lavPagControlView.removePAGFlushListener(mLottieLoadReady?.let { listener -> PAGView.PAGFlushListener { listener() } })
        mViewBinding.lavPagControlView.stop()
        player.gsyVideoManager.stop()
    }


    /**
     * position selects an entry in the list of editable image indices, not a raw layer index; for
     * example, 0 means the first editable image. It must be smaller than that list's size. No
     * flush is requested here, unlike updateBitmap.
     */
    fun updatePagBitmap(position: Int, bitmap: Bitmap) {
        val editableIndices = mPagFile?.getEditableIndices(PAGLayer.LayerTypeImage)
        editableIndices?.let {
            mPagFile?.replaceImage(it[position], PAGImage.FromBitmap(bitmap))
        }
        Logger.d("editableIndices:$editableIndices")
    }

    /**
     * Loading order: store the path, load the file, set the composition, fire mLottieLoadReady,
     * fill the labels and seek bar maximums, then fire mIsAllReady.
     */
    fun setAnimation(url: String) {
        mLocationUrl = url
        Logger.d("动画加载的路径:$url")
        // Only files in the app's data directory are loaded. Other URLs are stored but nothing is
        // shown.
        if (url.startsWith(context.dataDir.path)) {
            // The existence check is only logged. Loading is tried either way, and a null result
            // shows the toast below.
            val suc = File(mLocationUrl).exists()
            if (!suc) {
                Logger.d("不存在:$mLocationUrl")
            } else Logger.d("存在:$mLocationUrl")
            mPagFile = PAGFile.Load(mLocationUrl)
            if (mPagFile == null) {
                ToastUtils.show("未找到pag包，请删除后重新下载！")
            } else {
                mViewBinding.lavPagControlView.setComposition(mPagFile!!)
                // Cleared before getAnimationDuration so the length comes from the composition
                // that was just set.
                mDuration = 0
                mLottieLoadReady?.invoke()
                mViewBinding.tvLottiePlayTime.text = "00:00/${CommonUtil.stringForTime(getAnimationDuration())}"
                mViewBinding.tvLottiePlayTime01.text = "00:00/${CommonUtil.stringForTime(getAnimationDuration())}"
                // Both seek bars use milliseconds, so their progress can be formatted directly as
                // a time. For example, a 15000 ms animation gives a max of 15000 and a label of
                // 00:00/00:15.
                mViewBinding.progressBar.max = getAnimationDuration()
                mViewBinding.progressBar01.max = getAnimationDuration()
                mIsAllReady?.invoke()
            }
        }
    }

    /**
     * Keeps the last path segment and strips a lowercase .otf or .ttf ending, so
     * "/x/fonts/Foo.ttf" gives "Foo". A path ending in '/' gives an empty name and returns null.
     */
    private fun extractFontName(filePath: String): String? {
        // 提取文件名并去掉扩展名
        val fontName = filePath.substringAfterLast('/').replace(Regex("\\.(otf|ttf)$"), "")
        return if (fontName.isEmpty()) null else fontName
    }

    /**
     * Registers each font in "<url>/fonts" and applies it to matching text layers. setAnimation
     * must have loaded mPagFile first, because it is dereferenced with !!. pagFont ends up holding
     * the last font that was registered.
     */
    fun loadFonts(url: String, assets: AssetManager) {
        if (url.startsWith(context.dataDir.path)) {
            val listFile = getFilesAllName("$url/fonts")
            listFile?.forEach {
                if (!it.contains(".pag")) {
                    // One font file with a fixed name is skipped; return@forEach moves on to the
                    // next file.
                    if (extractFontName(it) == "今年也要加油鸭") return@forEach
                    pagFont = PAGFont.RegisterFont(it)
                    findTextLayersWithFontFamily(mPagFile!!, pagFont?.fontFamily!!,pagFont!!)
                }
            }
            // Forces a redraw so the swapped fonts become visible.
            findViewById<PAGView>(R.id.lav_pag_control_view).invalidate()
        }

    }

    /**
     * Walks editable text groups 0 until the count of editable text layers. Any PAGTextLayer whose
     * current family equals fontFamily, ignoring case, gets the new font.
     */
    private fun findTextLayersWithFontFamily(pagFile: PAGFile, fontFamily: String,pagFont: PAGFont) {
        val numEditableGroups = pagFile.getEditableIndices(PAGLayer.LayerTypeText).size
        for (groupIndex in 0 until numEditableGroups) {
            val textLayers = pagFile.getLayersByEditableIndex(groupIndex, PAGLayer.LayerTypeText)
            for (layer in textLayers) {
                if (layer is PAGTextLayer) {
                    val textDocument = layer.font()
                    if (textDocument.fontFamily.equals(fontFamily, ignoreCase = true)) {
                        layer.setFont(pagFont) // 替换为新的字体
                    }
                }
            }
        }
    }

    /**
     * Returns absolute paths in the order listFiles gives them, or null when listFiles returns
     * null.
     */
    private fun getFilesAllName(path: String): List<String>? {
        val file = File(path)
        val files = file.listFiles()
        if (files == null) {
            Logger.e("error", "空目录")
            return null
        } else {
            val s: MutableList<String> = ArrayList()
            for (i in files.indices) {
                s.add(files[i].absolutePath)
            }
            return s
        }
    }

    /**
     * PAGView.duration() is in microseconds, so dividing by 1000 gives milliseconds, truncated by
     * toLong. For example, 15,500,000 becomes 15500. A zero result is not cached, so it is read
     * again on the next call.
     */
    private fun getAnimationDuration(): Int {
        return if (mDuration != 0L) {
            mDuration.toInt()
        } else {
            val lottieDuration = mViewBinding.lavPagControlView.duration() / 1000.00
            mDuration = lottieDuration.toLong()
            mDuration.toInt()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // All four views share one toggle, so tapping any of them flips the play state.
        arrayOf(
            mViewBinding.lavPagControlView,
            mViewBinding.ivStartPlay,
            mViewBinding.ivStartPlay01,
            mViewBinding.ivControlViewStart,
        ).setMultipleClick {
            setPlayStatue()
        }
        // Runs on each PAG flush. While playing, it turns the fractional progress into
        // milliseconds; for example, 0.4 × 15000 = 6000. Setting the bars fires onProgressChanged,
        // which refreshes the labels.
        mViewBinding.lavPagControlView.addPAGFlushListener {
            if (mViewBinding.lavPagControlView.isPlaying) {
                mViewBinding.progressBar.progress =
                    (getAnimationDuration() * mViewBinding.lavPagControlView.progress).toInt()
                mViewBinding.progressBar01.progress =
                    (getAnimationDuration() * mViewBinding.lavPagControlView.progress).toInt()
            }
        }
        mViewBinding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Records whether the last change came from the code rather than the user; this
                // value is saved by writeToParcel.
                mNeedUpdateTime = !fromUser
                changeSeekBar(seekBar)
                Logger.e("progress--------" + mViewBinding.lavPagControlView.progress + "," + seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Only the audio pauses while the user drags; stopTrackingStatue later moves both
                // timelines to the chosen point.
                player.gsyVideoManager.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopTrackingStatue(seekBar)
            }
        })

        mViewBinding.progressBar01.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mNeedUpdateTime = !fromUser
                changeSeekBar(seekBar)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                player.gsyVideoManager.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopTrackingStatue(seekBar)
            }
        })

        // The context must be an AppCompatActivity, otherwise the cast throws.
        mViewBinding.ivChangeOrientation.setClick {
            (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // Playback errors are only logged; the play state is not changed.
        player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                Logger.d("播放出错了：$url")
            }
        })
        arrayOf(
            mViewBinding.ivChangeOrientation01,
            mViewBinding.ivBackToNormal
        ).setMultipleClick {
            (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Toggles both timelines together, then updates the flag and visuals.
     */
    private fun setPlayStatue() {
        if (mIsPlaying) {
            mViewBinding.lavPagControlView.stop()
            player.gsyVideoManager.pause()
            setMIsPlaying(false)
        } else {
            mViewBinding.lavPagControlView.play()
            player.gsyVideoManager.start()
            setMIsPlaying(true)
        }
    }

    /**
     * Writes "current/total" to both labels. The end of playback is detected by comparing the two
     * formatted halves of the first label, so any progress that formats the same as the total
     * counts as the end.
     */
    fun changeSeekBar(seekBar: SeekBar) {
        mViewBinding.tvLottiePlayTime.text = "${CommonUtil.stringForTime(seekBar.progress)}/${
            CommonUtil.stringForTime(
                getAnimationDuration()
            )
        }"
        mViewBinding.tvLottiePlayTime01.text = "${CommonUtil.stringForTime(seekBar.progress)}/${
            CommonUtil.stringForTime(
                getAnimationDuration()
            )
        }"
        // 进度到达结尾时回到开头
        val (start, end) = mViewBinding.tvLottiePlayTime.text.split("/")
        if (start == end) {
            // After a 1000 ms delay, both timelines go back to zero and pause.
            mViewBinding.lavPagControlView.postDelayed({
                musicStartToBegin()
            }, 1000)
        }
    }

    /**
     * Only the exact string "1080*1920" selects the fixed size. Any other value sizes the view to
     * the screen width at 9:16; for example, 1080 wide gives (1080 × 0.5625).toInt() = 607. The
     * pause overlay gets a copy of the same parameters so it covers the view exactly.
     */
    fun updatePagUI(pixel: String) {
        mPixel = pixel
        Logger.d("pag视频尺寸$pixel")
        val lavPagControlView = findViewById<PAGView>(R.id.lav_pag_control_view)
        if (pixel == "1080*1920") {
            lavPagControlView.apply {
                val mLayoutParams = layoutParams as LayoutParams
                mLayoutParams.height = 1000
                mLayoutParams.width = 562
                layoutParams = mLayoutParams
                val paramPause = LayoutParams(mLayoutParams)
                mViewBinding.pauseBg.layoutParams = paramPause
            }
        } else {
            lavPagControlView.apply {
                val mLayoutParams = layoutParams as LayoutParams
                mLayoutParams.width = CommonUtil.getScreenWidth(context)
                mLayoutParams.height = (CommonUtil.getScreenWidth(context) * (9.0 / 16)).toInt()
                layoutParams = mLayoutParams
                val paramPause = LayoutParams(mLayoutParams)
                mViewBinding.pauseBg.layoutParams = paramPause
            }
        }

    }

    /**
     * Portrait shows the seek bar row, hides the second control bar and the back button, and uses
     * a light status bar. Landscape does the opposite on a black background. For "1080*1920" only
     * the first root child's height changes; otherwise the PAG view and the overlay are resized.
     * The context must be a FragmentActivity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val mViewPager = mViewBinding.root[0]
        findViewById<PAGView>(R.id.lav_pag_control_view).apply {
            val mLayoutParams = layoutParams as LayoutParams
            val paramPause = mViewBinding.pauseBg.layoutParams as LayoutParams
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mViewBinding.llSecondControlView.gone()
                mViewBinding.root[1].visiable()
                mViewBinding.ivBackToNormal.gone()
                mViewBinding.lavPagControlView.setBackgroundColor(Color.WHITE)
                (context as FragmentActivity).statusBarOnly {
                    fitWindow = true
                    light = true
                    color = Color.TRANSPARENT
                }
                if (mPixel == "1080*1920") {
                    mViewPager.updateLayoutParams {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    // Resets the margin and centres the view before reapplying the portrait 9:16
                    // size.
                    mLayoutParams.topMargin = 0
                    mLayoutParams.gravity = Gravity.CENTER
                    mLayoutParams.width = CommonUtil.getScreenWidth(context)
                    mLayoutParams.height = (CommonUtil.getScreenWidth(context) * (9.0 / 16)).toInt()
                    layoutParams = mLayoutParams
                    mViewBinding.pauseBg.layoutParams = LayoutParams(mLayoutParams)
                }
            } else {
                mViewBinding.lavPagControlView.setBackgroundColor(Color.BLACK)
                mViewBinding.llSecondControlView.visiable()
                mViewBinding.root[1].gone()
                mViewBinding.ivBackToNormal.visiable()
                mViewBinding.llSecondControlView.setBackgroundResource(R.drawable.play_gradient_drawable)
                (context as FragmentActivity).statusBarOnly {
                    fitWindow = true
                    light = false
                    color = Color.TRANSPARENT
                }
                if (mPixel == "1080*1920") {
                    mViewPager.updateLayoutParams {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                } else {
                    mLayoutParams.gravity = Gravity.CENTER
                    mLayoutParams.width = CommonUtil.getScreenWidth(context)
                    // In landscape the height is the full screen height.
                    mLayoutParams.height = resources.displayMetrics.heightPixels
                    layoutParams = mLayoutParams
                    mViewBinding.pauseBg.layoutParams = LayoutParams(mLayoutParams)
                }
            }


        }
    }

    private fun stopTrackingStatue(seekBar: SeekBar) {
        // The modulo wraps positions past the audio's end; for example, 70000 with 60000 ms of
        // audio seeks to 10000. The call is skipped when the duration is 0, since a remainder by
        // zero would throw.
        if (player.gsyVideoManager.duration.toInt() != 0) player.gsyVideoManager.seekTo(seekBar.progress % player.gsyVideoManager.duration)
        // Converts the seek bar position to a fraction of the animation; for example, 6000 / 15000
        // = 0.4.
        mViewBinding.lavPagControlView.setProgress((seekBar.progress.toFloat() / getAnimationDuration()).toDouble())
        // Audio resumes only if the PAG view is still playing, so a paused state stays paused
        // after a drag.
        if (mViewBinding.lavPagControlView.isPlaying) {
            player.gsyVideoManager.start()
        }
    }

    fun setPagMusicUrl(url: String) {
        // Sets up the audio with caching in "musicCache" under the app cache directory, and turns
        // off automatic start after preparing.
        player.setUp(url, true, File(context.cacheDir, "musicCache"), "音乐")
        player.setStartAfterPrepared(false)
        // After 300 ms, preparation is started, the audio is paused, and a listener built from
        // this view is attached.
        postDelayed({
            player.startAfterPrepared()
            player.gsyVideoManager.pause()
            player.gsyVideoManager.setListener(musicPlayerListener(this))
        }, 300)
    }

    /**
     * 拖动的时候，获取当前播放到的时间的进度
     */
    fun getLottieDuration(): Int {
        // Reports only the first seek bar, in milliseconds.
        return mViewBinding.progressBar.progress
    }

    /**
     * dr is in milliseconds. The PAG fraction is rounded half-up to two decimals; for example,
     * 1000 / 15000 = 0.0666… becomes 0.07. The first seek bar is then set from the PAG progress
     * rather than from dr.
     */
    fun setLottieDuration(dr: Long) {
        if (getAnimationDuration() != 0) {
            mViewBinding.lavPagControlView.setProgress(
                BigDecimal(dr.toFloat().toString()).divide(
                    BigDecimal(getAnimationDuration().toFloat().toString()), 2,
                    RoundingMode.HALF_UP
                ).toFloat().toDouble()
            )
        }
        if (player.gsyVideoManager.duration.toInt() != 0) player.gsyVideoManager.seekTo(dr % player.gsyVideoManager.duration)
        mViewBinding.progressBar.progress =
            (getAnimationDuration() * mViewBinding.lavPagControlView.progress).toInt()
    }

    /**
     * Same index rule as updatePagBitmap, but flushes so the new image draws immediately. Nothing
     * happens before a file is loaded.
     */
    fun updateBitmap(bitmap: Bitmap, position: Int) {
        val editableIndices = mPagFile?.getEditableIndices(PAGLayer.LayerTypeImage)
        editableIndices?.let {
            mPagFile?.replaceImage(it[position], PAGImage.FromBitmap(bitmap))
            mViewBinding.lavPagControlView.flush()
        }
    }

    /**
     * position is passed straight to getTextData and replaceText as the editable text index. With
     * no file loaded, both calls are skipped.
     */
    fun updateText(msg: String, position: Int) {
        val text = mPagFile?.getTextData(position)
        text?.text = msg
        mPagFile?.replaceText(position, text)
    }

    /**
     * Writes the duration, the path and the flag, in that order, with the flag stored as a byte of
     * 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(mDuration)
            writeString(mLocationUrl)
            writeByte(if (mNeedUpdateTime) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(TODO("context") as Context)

    /**
     * Lets the view be created in code with no attributes.
     */
    constructor(context: Context) : this(context, null)

    fun locatePagPosition(timeStr: String) {

    }

    companion object CREATOR : Parcelable.Creator<pagControlView> {
        override fun createFromParcel(parcel: Parcel): pagControlView {
            return  pagControlView(parcel)
        }

        override fun newArray(size: Int): Array<pagControlView?> {
            return arrayOfNulls(size)
        }
    }
}

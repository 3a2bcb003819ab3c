/*
 * Hosts an MV editing screen that shows a PAG animation and lets the user edit its texts, photos
 * and music before exporting. initView shows a loading dialog, wires a two-page ViewPager2 to the
 * bottom tabs, and has initLottie ask the view model to download and unzip the PAG package; the
 * observer on the unzipped directory then loads the .pag file, binds images and sets music. The
 * loading dialog closes only after both the PAG view's ready callback and the image result have
 * fired, tracked by two flags that may be set in either order. Export starts from the title's
 * right button: photos and text are checked, then the pay flag chooses between an HD confirmation
 * dialog and a remaining-ticket query whose result opens either a ticket dialog or a payment
 * dialog. Payment results come from a shared view model, observed only between onResume and
 * onStop.
 */
package com.h5.hunlihu.createVideo.editVideo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.LoadingDialogUtils
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.editVideo.viewModel.EditVideoViewModel
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.databinding.EditVideoActivityBinding
import com.h5.hunlihu.dialog.MvBqToCqExportDialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dialog.VideoThirtyPayDialog
import com.h5.hunlihu.invitationCard.editMusic.EditMusicMainActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.customview.textview.ClickChangeStyleTextView
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.luck.picture.lib.manager.PictureCacheManager
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Uses EditVideoViewModel for downloading, unzipping, info refresh, ticket queries and export, and
 * EditVideoActivityBinding for its views.
 */
class PagEditVideoActivity : MyBaseTitleActivity<EditVideoViewModel, EditVideoActivityBinding>() {

    /**
     * Intent extra keys read by the lazy properties mPixel, mMoviesIds and mVideoInformation.
     */
    companion object {
        const val VIDEO_INFO = "VIDEO_INFO"
        const val EDIT_VIDEO_PIXEL = "EDIT_VIDEO_PIXEL"
        const val EDIT_VIDEO_IDS = "EDIT_VIDEO_IDS"
    }

    /**
     * Absolute path of the .pag file, built in the mRealUnZipDire observer from the unzipped
     * directory and the zip name.
     */
    private var mFileUrl = ""
    /**
     * Set by the image result and by the PAG view's ready callback respectively; neither is reset
     * afterwards.
     */
    private var isImagesReady = false
    private var isPagReady = false
    var mIsEdit = false

    /**
     * 检查是否所有资源都已准备就绪，并在都准备就绪后隐藏加载动画
     */
    private fun checkDismissLoading() {
        // Both flags are required, so whichever of the two signals arrives second dismisses the
        // dialog.
        if (isPagReady && isImagesReady) {
            LoadingDialogUtils.dismiss()
        }
    }

    override fun startObserver() {
        // 更新视频信息
        mViewModel.mMyVideoInfo.observe(this) {
            // Kept so the music tab prefers this refreshed copy over the one from the intent.
            tmpVideoInformation = it
            // Either spelling of the template-music label means the track is the template's; any
            // other name is played from mBgMusic and moved to its beginning.
            if (it.mMv.mBgName != "模版音乐" && it.mMv.mBgName != "模板音乐") {
                mViewBinding.lottieControlView2.setPagMusicUrl(it.mMv.mBgMusic)
                mViewBinding.lottieControlView2.musicStartToBegin()
            } else {
                // 存在模版音乐
                if (it.mMv.mTemplateBgmSrc.isNullOrEmpty() && !it.mMv.mBgMusic.isNullOrEmpty()) {
                    mViewBinding.lottieControlView2.setPagMusicUrl(it.mMv.mBgMusic)
                } else {
                    mViewBinding.lottieControlView2.setPagMusicUrl(it.mMv.mTemplateBgmSrc)
                }
            }
        }

        // 导出-返回值
        mViewModel.mRMMVADTimesData.observe(this) {
            // A positive count means tickets remain; otherwise the payment dialog opens, and the
            // !! on m_pixel requires the intent info to be present.
            if (it > 0) {
                val spannableString = SpannableStringBuilder()
                spannableString.append("导出超清后作品不可再次编辑\n当前剩余")
                // The start argument is the length before appending and the end is the length
                // after, since append returns the same builder; with a count of 3 the span covers
                // just "3".
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FD4365")),
                    spannableString.length,
                    spannableString.append(it.toString()).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Arguments run left to right after the receiver, so the span starts after the
                // appended label and ends after "1", colouring only that digit.
                spannableString.append("张纯享券|本次使用").setSpan(
                    ForegroundColorSpan(Color.parseColor("#FD4365")),
                    spannableString.length,
                    spannableString.append("1").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.append("张")
                // Confirming the dialog calls startExport with the movie ids and "3".
                XPopup.Builder(mContext).asCustom(
                    MvBqToCqExportDialog(
                        mContext,
                        false,
                        SpannedString(spannableString),
                        { mViewModel.startExport(mMoviesIds, "3") })
                ).show()
            } else {
                XPopup.Builder(mContext).asCustom(
                    VideoThirtyPayDialog(
                        mContext,
                        mMoviesIds,
                        false,
                        mVideoInformation?.mMv?.m_pixel!!
                    ) { })
                    .show()
            }
        }

        // 每次导出的下载回调都会响当前页面
        MyApplication.mDownProgressResult.observe(this) { }

        // Any emission counts as the images being ready.
        mViewModel.mDownImageResult.observe(this) {
            isImagesReady = true
            checkDismissLoading()
        }

        // Invoked by the PAG view once it has finished loading.
        mViewBinding.lottieControlView2.mIsAllReady = {
            isPagReady = true
            checkDismissLoading()
            Logger.d("加载完成")
        }

        mViewModel.mRealUnZipDire.observe(this) {
            Logger.d("从本地加载的路径是：${it}")
            // The name is the zip URL's last path segment without ".zip"; all characters but the
            // last are lowercased, so "MyPagX" becomes "mypagX" and the path ends in "mypagX.pag".
            val pagName = mVideoInformation!!.mMv.mPagZip.substringAfterLast("/").replace(".zip", "")
            mFileUrl =
                it.absolutePath + "/" + pagName.replaceFirst(
                    pagName.substring(0, pagName.length - 1),
                    pagName.substring(0, pagName.length - 1).lowercase(Locale.getDefault())
                ) + ".pag"
            // 设置就绪回调
            mViewBinding.lottieControlView2.mLottieLoadReady = {
                LoadingDialogUtils.show(this)
            }
            // 加载PAG文件
            mViewBinding.lottieControlView2.setAnimation(mFileUrl)
            // 加载图片资源
            val assets = assets
            // Runs in lifecycleScope on the main dispatcher, so the binding work is cancelled if
            // the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                mViewModel.bindImageBitmap(
                    this@PagEditVideoActivity,
                    it,
                    mViewBinding.lottieControlView2,
                    assets
                )
            }
            // 加载音乐
            mViewBinding.lottieControlView2.setPagMusicUrl(mVideoInformation?.mMv?.mBgMusic ?: "")
        }

        // 开始导出
        mViewModel.mStartResultData.observe(this) {
            // Any emission closes the editor.
            finish()
        }
    }

    override fun initOnClick() {}

    override fun restoreData() {}

    private fun initLottie(videoEditInformation: getVideoEditInformation) {
        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
        // events.
        lifecycle.addObserver(mViewBinding.lottieControlView2)
        // Context.dataDir exists only from API 24, so the package download is gated on that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mViewModel.downLoadZipFile(dataDir, videoEditInformation.mMv.mPagZip, mMoviesIds)
        }
    }

    /**
     * Read from the intent on first access; missing extras become "" or null.
     */
    val mPixel by lazy { intent.getStringExtra(EDIT_VIDEO_PIXEL) ?: "" }
    val mMoviesIds by lazy { intent.getStringExtra(EDIT_VIDEO_IDS) ?: "" }
    val mVideoInformation by lazy { intent.getParcelableExtra<getVideoEditInformation>(VIDEO_INFO) }

    /**
     * 禁用点击事件(加载中遮罩)
     */
    fun disablePlayerAndBottomClick() {
        // Showing the mask puts it over the player and bottom controls so their taps are blocked.
        mViewBinding.videoEditVideoPreviewMask.visiable()
    }

    /**
     * 取消禁用点击事件(加载中遮罩)
     */
    fun enablePlayerAndBottomClick() {
        mViewBinding.videoEditVideoPreviewMask.gone()
    }

    /**
     * 显示切换行为(移动端)
     */
    fun showBottomController() {
        mViewBinding.lottieControlView2.showSeekBar()
        mViewBinding.llBottomSelectContainer.visiable()
    }

    /**
     * 移除切换行为(移动端)
     */
    fun hideBottomController() {
        mViewBinding.lottieControlView2.hideSeekBar()
        mViewBinding.llBottomSelectContainer.gone()
    }

    override fun onResume() {
        super.onResume()
        // Registered on each resume and removed in onStop, so results are handled only while
        // visible; a handled value is cleared and empty values are skipped, so it is not processed
        // twice.
        mMyAndroidViewModel.mPayResult.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    Logger.e("支付---30成功")
                    // Marking the local copy paid makes a later startExportStep take the HD
                    // confirmation path.
                    mVideoInformation?.mMv!!.mIsPay = "1"
                    mViewModel.startExport(mMoviesIds, "3")
                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
                mMyAndroidViewModel.mPayResult.clear()
            }
        }
        Logger.e("支付---30观察者已注册")
    }

    // 清除监听器
    override fun onStop() {
        super.onStop()
        Logger.e("支付---30观察者已移除")
        mMyAndroidViewModel.mPayResult.removeObservers(this)
    }

    fun updateText(index: Int, newText: String) {
        // The view takes the value first and the index second.
        mViewBinding.lottieControlView2.updateText(newText, index)
    }

    fun updateBitmap(index: Int, bitmap: Bitmap) {
        mViewBinding.lottieControlView2.updateBitmap(bitmap, index)
    }

    /**
     * 获取文案是否改变过
     */
    private fun getTextIsModify(): Boolean {

        // True when any entry differs from its default, or when there are no texts at all, so a
        // screen without editable text never shows the reminder.
        var result = false
        if (mVideoInformation?.mText != null && mVideoInformation?.mText?.size!! > 0) {
            // 检测文案是否改变过
            mVideoInformation?.mText!!.forEach {
                if (it.mDefText != it.mText) {
                    result = true
                }
            }
        } else {
            // 无编辑文本
            result = true
        }
        return result
    }

    /**
     * 获取图片是否都上传成功了
     */
    private fun getPhotoIsAllUpLoad(): Boolean {
        // True only when every photo has a non-empty crop source; a list without photos counts as
        // complete.
        var result = false
        if (mVideoInformation?.mPhoto != null && mVideoInformation?.mPhoto?.size!! > 0) {
            // 检测图片是否全部上传成功了
            result = true
            mVideoInformation?.mPhoto!!.forEach { it ->
                if (it.mCropSrc.isEmpty()) {
                    result = false
                }
            }
        } else {
            //  无编辑图片
            result = true
        }
        return result
    }

    override fun setTitleRightClick() {
        super.setTitleRightClick()
        // Missing photos block export with a toast; unchanged text asks for confirmation;
        // otherwise export proceeds.
        val isAllImagesUpload = getPhotoIsAllUpLoad()
        val isTextModify = getTextIsModify()
        if (isAllImagesUpload) {
            if (isTextModify) {
                // 修改了文案
                startExportStep()
            } else {

                XPopup.Builder(mContext)
                    .asCustom(
                        VideoEnsureTipsDialog(
                            mContext,
                            "温馨提示",
                            "您还未修改文案，是否需要修改?",
                            "继续导出",
                            "前往修改",
                            true,
                            {
                                // 点击继续导出
                                startExportStep()
                            },
                            {
                                // 点击前往修改
                                (mViewBinding.llBottomSelectContainer[1] as ClickChangeStyleTextView).setSelect(true)
                                (mViewBinding.llBottomSelectContainer[0] as ClickChangeStyleTextView).setSelect(false)
                                mViewBinding.vp2EditVideoInformation.setCurrentItem(1)
                            })
                    )
                    .show()

            }
        } else {
            ToastUtils.show("请上传所有图片再导出视频～")
        }
    }

    override fun initView() {

        LoadingDialogUtils.show(this)

        setTopBar()

        mViewBinding.commTopBar.setRightIcon(R.drawable.pag_down_ic)

        if (mVideoInformation != null) {
            initLottie(mVideoInformation!!)
        }

        // Swiping is off, so pages change only through the tab clicks below.
        mViewBinding.vp2EditVideoInformation.isUserInputEnabled = false
        mViewBinding.vp2EditVideoInformation.setAdapter(
            object : FragmentStateAdapter(this@PagEditVideoActivity) {
                // Two pages, each a PagEditVideoFragment built from its position and the intent
                // info, which must not be null here.
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment =
                    PagEditVideoFragment.newInstance(position, mVideoInformation!!)
            }
        )

        mViewBinding.commTopBar.setTitle("MV编辑")
        mViewBinding.llBottomSelectContainer[0].setClick {
            (it as ClickChangeStyleTextView).setSelect(true)
            (mViewBinding.llBottomSelectContainer[1] as ClickChangeStyleTextView).setSelect(false)
            mViewBinding.vp2EditVideoInformation.setCurrentItem(0)
        }
        mViewBinding.llBottomSelectContainer[1].setClick {
            (it as ClickChangeStyleTextView).setSelect(true)
            (mViewBinding.llBottomSelectContainer[0] as ClickChangeStyleTextView).setSelect(false)
            mViewBinding.vp2EditVideoInformation.setCurrentItem(1)
        }
        // Copies the music fields into the shared view model before opening the music screen,
        // preferring the refreshed info from getMvInfo.
        mViewBinding.llBottomSelectContainer[2].setClick {
            // 去编辑音乐

            // 优先使用重新请求到的视频信息
            if (tmpVideoInformation != null) {
                mMyAndroidViewModel.mMoviesId = mMoviesIds
                mMyAndroidViewModel.mTemplateBgmSrc = tmpVideoInformation!!.mMv!!.mTemplateBgmSrc
                mMyAndroidViewModel.mTemplateBgmName = tmpVideoInformation!!.mMv!!.mTemplateBgmName
                mMyAndroidViewModel.mMusicId = tmpVideoInformation!!.mMv!!.mMusicId
                mMyAndroidViewModel.mBgMusicName = tmpVideoInformation!!.mMv!!.mBgName
                mMyAndroidViewModel.mBgMusicUrl = tmpVideoInformation!!.mMv!!.mBgMusic
                mMyAndroidViewModel.mIsPay = tmpVideoInformation!!.mMv!!.mIsPay
            } else {
                mMyAndroidViewModel.mMoviesId = mMoviesIds
                mMyAndroidViewModel.mTemplateBgmSrc = mVideoInformation!!.mMv!!.mTemplateBgmSrc
                mMyAndroidViewModel.mTemplateBgmName = mVideoInformation!!.mMv!!.mTemplateBgmName
                mMyAndroidViewModel.mMusicId = mVideoInformation!!.mMv!!.mMusicId
                mMyAndroidViewModel.mBgMusicName = mVideoInformation!!.mMv!!.mBgName
                mMyAndroidViewModel.mBgMusicUrl = mVideoInformation!!.mMv!!.mBgMusic
                mMyAndroidViewModel.mIsPay = mVideoInformation!!.mMv!!.mIsPay
            }

            startActivity(Intent(this, EditMusicMainActivity::class.java))
        }
        mViewBinding.lottieControlView2.updatePagUI(mPixel)

        // With no photos, the screen opens on page 1 with the second tab selected.
        if (mVideoInformation?.mPhoto!!.isEmpty()) {
            mViewBinding.vp2EditVideoInformation.setCurrentItem(1)
            (mViewBinding.llBottomSelectContainer[1] as ClickChangeStyleTextView).setSelect(true)
            (mViewBinding.llBottomSelectContainer[0] as ClickChangeStyleTextView).setSelect(false)

        }
    }

    /**
     * Latest info delivered by mMyVideoInfo; null until the first refresh.
     */
    var tmpVideoInformation: getVideoEditInformation? = null

    /**
     * Installs listeners that route back to setTitleLeftClick and export to setTitleRightClick;
     * disableTitle swaps in no-op handlers.
     */
    fun enableTitle() {
        mViewBinding.commTopBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                setTitleLeftClick()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
                // 导出
                setTitleRightClick()
            }
        })
    }

    fun disableTitle() {
        mViewBinding.commTopBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes only when the shared flag is set, then resets it, so each setting of the flag
        // yields a single request.
        if (mMyAndroidViewModel.isAllowRequestMvInfo) {
            mViewModel.getMvInfo(mMoviesIds)
            mMyAndroidViewModel.isAllowRequestMvInfo = false
        }
    }

    private fun startExportStep() {
        // Paid movies confirm an HD export with a reminder line; unpaid ones query remaining
        // tickets, handled by the mRMMVADTimesData observer.
        if (mVideoInformation?.mMv?.mIsPay == "1") {
            // 超清导出前给出提示
            val spannableString = SpannableStringBuilder()
            spannableString.append("超清导出后，可下载MP4到本地\n")
            // Both spans start here, so only the second line is coloured and scaled to 0.7 of the
            // text size.
            val start = spannableString.length
            spannableString.append("温馨提示：导出超清视频后，不可再次编辑。")
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#D84C2F")),
                start,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(0.7f),
                start,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            XPopup.Builder(mContext).asCustom(
                MvBqToCqExportDialog(
                    mContext, true, SpannedString(spannableString)
                ) { mViewModel.startExport(mMoviesIds, "3", "1") }
            ).show()
        } else {
            mViewModel.getLastAdTimes()
        }
    }

    // 屏幕发生了旋转
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Logger.d("旋转发生了")
        // Portrait restores the tabs, top bar and pages with a wrap-content player; landscape
        // hides them and lets the player fill the height.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewBinding.llBottomSelectContainer.visiable()
            mViewBinding.lottieControlView2.apply {
                layoutParams = mViewBinding.lottieControlView2.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            mViewBinding.root.invalidate()
            mViewBinding.commTopBar.visiable()
            mViewBinding.vp2EditVideoInformation.visiable()

            // 绑定物理返回键
            this.onBackPressedDispatcher.addCallback { finish() }

        } else {
            // 隐藏切换tab
            mViewBinding.llBottomSelectContainer.gone()
            mViewBinding.lottieControlView2.apply {
                layoutParams = mViewBinding.lottieControlView2.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            mViewBinding.root.invalidate()
            mViewBinding.commTopBar.gone()
            mViewBinding.vp2EditVideoInformation.gone()
            // 绑定物理按钮
            this.onBackPressedDispatcher.addCallback {
                // 切换回竖屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun initData() {}

    fun pause() {
        mViewBinding.lottieControlView2.pauseAll()
    }

    fun resume() {
        mViewBinding.lottieControlView2.resumeAll()
        // Resuming also sets the application-wide UI marker to "mv".
        MyApplication.setMIsWhoUI("mv")
    }

    fun seekTo(duration: Long) {
        // Passes the position straight to the view's setter.
        mViewBinding.lottieControlView2.setLottieDuration(duration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared movie id and the picture cache; when sNeedToVideoList is set,
        // VideoHomeMainActivity is started with CLEAR_TOP, removing activities above an existing
        // instance.
        mMyAndroidViewModel.mMoviesId = ""
        PictureCacheManager.deleteAllCacheDirFile(mContext)
        if (MyApplication.sNeedToVideoList) {
            val intent = Intent(mContext, VideoHomeMainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
            mContext.startActivity(intent)
        }
    }

    override fun initNeedRefreshData() {

    }
}

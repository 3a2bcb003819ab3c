/*
 * Runs the editing screen for one video project, identified by intent extras. initData asks
 * EditVideoViewModel for the project's edit information, and the observer set in startObserver
 * caches it for the bottom-bar actions. The bottom bar has five children: preview, two tabs that
 * switch the two ViewPager2 pages, the music editor, and export. The export flow branches on the
 * paid flag and the remaining free count before calling startExport. Any result posted to
 * mStartResultData closes this screen and opens VideoHomeMainActivity.
 */
package com.h5.hunlihu.createVideo.editVideo

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.get
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.editVideo.viewModel.EditVideoViewModel
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.createVideo.VIPCenter.MyVipCenterActivity
import com.h5.hunlihu.databinding.EditVideoActivityBinding
import com.h5.hunlihu.dialog.ChooseExportVideoDialog
import com.h5.hunlihu.dialog.EditVideoPreviewDialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.hjq.bar.OnTitleBarListener
import com.brivolio.customview.textview.ClickChangeStyleTextView
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toAbsoluteSizeSpan
import com.brivolio.kotlinExt.toColorSpan
import com.brivolio.kotlinExt.visiable
import com.luck.picture.lib.manager.PictureCacheManager
import com.lxj.xpopup.XPopup

/**
 *@description :
 * 视频编辑界面
 */
class EditVideoActivity :
    MyBaseTitleActivity<EditVideoViewModel, EditVideoActivityBinding>() {

    /**
     * Intent extra keys that callers must use when starting this activity; they are read lazily
     * below.
     */
    companion object{
        //视频标题
        const val EDIT_VIDEO_TITLE = "EDIT_VIDEO_TITLE"

        //视频id
        const val EDIT_VIDEO_IDS = "EDIT_VIDEO_IDS"

        //视频剩余导出次数
        const val EDIT_VIDEO_LOST_COUNT = "EDIT_VIDEO_LOST_COUNT"

        //视频是否已付费
        const val EDIT_VIDEO_IS_PAY = "EDIT_VIDEO_IS_PAY"
    }


    /**
     * Each extra is read on first access. When a key is missing, the ids fall back to an empty
     * string, the count to 0 and the paid flag to false; the title stays nullable.
     */
    private val mTitle by lazy { intent.getStringExtra(EDIT_VIDEO_TITLE) }
    val mMoviesIds by lazy { intent.getStringExtra(EDIT_VIDEO_IDS) ?: "" }
    private val mMoviesLostCount by lazy { intent.getIntExtra(EDIT_VIDEO_LOST_COUNT,0) }
    private val mMoviesIsPay by lazy { intent.getBooleanExtra(EDIT_VIDEO_IS_PAY,false) }
    /**
     * Stays null until the view model delivers data, so the preview and music actions ignore taps
     * before then.
     */
    private var mVideoInformation: getVideoEditInformation? = null
    /**
     * Starts false and is never set in this class; being public, only outside code changes it. It
     * decides which free-export message is shown.
     */
    var mIsEdit = false


    override fun startObserver() {
        mViewModel.mGetVideoEditInformationData.observe(this) {
            mVideoInformation = it
            // A project with zero photos jumps to the second page by clicking bottom child 2. This
            // relies on the click listener from initView already being attached when the data
            // arrives.
            if (it.mPhoto.mTotal == 0) {//没有照片时切换到第二页
                mViewBinding.llBottomSelectContainer[2].performClick()
            }
        }

        // Any emission counts as a finished export. finish() runs before startActivity, which
        // still works because the activity is not destroyed until after this callback returns.
        mViewModel.mStartResultData.observe(this) {
            MyApplication.sNeedToVideoList = true
            finish()
            mContext.startActivity(
                Intent(
                    mContext,
                    VideoHomeMainActivity::class.java
                )
            )
        }
        //检测是否有微电影编辑次数
        checkHasMvTimes()
    }

    fun showBottomController() {
        mViewBinding.llBottomSelectContainer.visiable()
    }

    fun hideBottomController() {
        mViewBinding.llBottomSelectContainer.gone()
    }

    override fun initView(){
        setTopBar()
        mViewBinding.vp2EditVideoInformation.apply {
            //禁止用户左右滑动
            isUserInputEnabled = false
            adapter = EditVideoInformationAdapter(this@EditVideoActivity)
        }
        mViewBinding.llBottomSelectContainer.get(0).setClick {
            if (mVideoInformation == null) return@setClick
            XPopup
                .Builder(mContext)
                .asCustom(
                    EditVideoPreviewDialog(
                        mContext,
                        mVideoInformation!!.mPreviewLink,
                        ""
                    )
                )
                .show()
        }
        mViewBinding.commTopBar.setTitle(mTitle)
        // Children 1 and 2 must be ClickChangeStyleTextView or these casts throw. Each tab selects
        // itself, deselects the other and shows its page: child 1 shows page 0 and child 2 shows
        // page 1.
        mViewBinding.llBottomSelectContainer.get(1).setClick {
            (it as ClickChangeStyleTextView).setSelect(true)
            (mViewBinding.llBottomSelectContainer.get(2) as ClickChangeStyleTextView).setSelect(
                false
            )
            mViewBinding.vp2EditVideoInformation.setCurrentItem(0)
        }
        mViewBinding.llBottomSelectContainer.get(2).setClick {
            (it as ClickChangeStyleTextView).setSelect(true)
            (mViewBinding.llBottomSelectContainer.get(1) as ClickChangeStyleTextView).setSelect(
                false
            )
            mViewBinding.vp2EditVideoInformation.setCurrentItem(1)
        }
        mViewBinding.llBottomSelectContainer.get(3).setClick {
            if (mVideoInformation == null) return@setClick
            startActivity(
                Intent(this, EditMusicActivity::class.java).apply {
                    putExtra("MOVIES_IDS", mMoviesIds)
                    // True only when both the music id and the music name are blank.
                    putExtra("default_music", mVideoInformation!!.mMusicId.isBlank() && mVideoInformation!!.mMusicName.isBlank())
                    putExtra("default_music_id",mVideoInformation!!.mMusicId)
                })
        }
        mViewBinding.llBottomSelectContainer[4].setClick {
            startExportStep()
        }

    }

    /**
     * Puts back the normal left-button behaviour after disableTitle. The title and right buttons
     * do nothing in both states.
     */
    fun enableTitle() {
        mViewBinding.commTopBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {
                setTitleLeftClick()
            }

            override fun onTitleClick(titleBar: View?) {

            }

            override fun onRightClick(titleBar: View?) {

            }
        })
    }

    /**
     * Replaces the listener with no-ops, so the title bar's left button does nothing until
     * enableTitle is called.
     */
    fun disableTitle() {
        mViewBinding.commTopBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: View?) {

            }

            override fun onTitleClick(titleBar: View?) {

            }

            override fun onRightClick(titleBar: View?) {

            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // When the user returns to this screen, a non-empty global default music id overwrites the
        // cached id. The next open of EditMusicActivity then receives it, and default_music
        // becomes false because the id is no longer blank.
        if (MyApplication.mDefaultMusicId != ""){
            mVideoInformation?.mMusicId = MyApplication.mDefaultMusicId
        }
    }

    /**
     * 编辑导出步骤 1:检查当前状态 2:依次触发弹窗
     */
    private fun startExportStep() {
        if (mMoviesIsPay) {
            // Paid projects choose a quality. Only quality 3 needs a second confirmation; any
            // other value exports at once with the quality passed as a string.
            XPopup.Builder(mContext)
                .asCustom(
                    ChooseExportVideoDialog(mContext, { exportQuality: Int ->
                        if (exportQuality == 3) {
                            //超清导出，第二重保证提示
                            val tips = "渲染导出超清后即可下载\n注：导出超清后，视频将不可再编辑。"
                            // "注" sits at index 12 (11 characters plus the newline), so the range
                            // from index 12 to the end is styled red and resized to 12.
                            val preText = tips.toColorSpan(
                                range = IntRange(
                                    tips.indexOf("注"),
                                    tips.length
                                ),
                                colorInt = Color.parseColor("#D84C2F")
                            ).toAbsoluteSizeSpan(
                                IntRange(
                                    tips.indexOf("注"),
                                    tips.length
                                ), 12, true
                            )
                            XPopup.Builder(mContext)
                                .asCustom(
                                    VideoEnsureTipsDialog(
                                        mContext,
                                        "确认导出超清？",
                                        preText,
                                        sureFun = {
                                            mViewModel.startExport(mMoviesIds, exportQuality.toString())
                                        })
                                )
                                .show()
                        } else {
                            //不需要第二重提示
                            mViewModel.startExport(mMoviesIds, exportQuality.toString())
                        }
                    })
                )
                .show()
        } else {
            //未付费的微电影
            if (mMoviesLostCount > 0) {//免费视频次数不为空，提示是否导出
                // Edited projects show only the remaining count. Unedited ones add a styled note
                // that nothing was changed.
                val tips: String
                val preText: CharSequence
                if (mIsEdit) {
                    tips = "标清免费导出次数剩余${mMoviesLostCount}次"
                    preText = tips
                } else {
                    tips = "标清免费导出次数剩余${mMoviesLostCount}次\n\n" +
                            "注:本次并未做任何修改"
                    preText = tips.toColorSpan(
                        range = IntRange(
                            tips.indexOf("注"),
                            tips.length
                        ),
                        colorInt = Color.parseColor("#D84C2F")
                    ).toAbsoluteSizeSpan(
                        IntRange(
                            tips.indexOf("注"),
                            tips.length
                        ), 12, true
                    )
                }
                // Confirming exports at quality "1" whatever the remaining count.
                XPopup.Builder(mContext)
                    .asCustom(
                        VideoEnsureTipsDialog(
                            mContext,
                            "确认导出视频？",
                            preText,
                            null,
                            "确定",
                            sureFun = {
                                mViewModel.startExport(mMoviesIds, "1")
                            })
                    )
                    .show()
            } else {
                // Free exports are used up: no dialog is shown here, and only the view model's
                // refresh runs.
                mViewModel.refreshUserInfo()
            }
        }
        // Set on every export attempt, including attempts the user later cancels in a dialog.
        MyApplication.sNeedToVideoList = true
    }

    /**
     * 检测是否有微电影编辑次数
     */
    private fun checkHasMvTimes() {
        // Registered once from startObserver, so each value posted to mRMMVADTimesData opens a
        // dialog. Only a value of exactly 0 leads to the purchase prompt; null or any other number
        // asks to use a voucher.
        mViewModel.mRMMVADTimesData.observe(this) {
            //检测视频编辑数量
            if (it==null||it != 0) {
                //確認使用视频券使用视频吗
                val tips = "确认使用视频券导出视频？\n剩余视频券${it}张"
                // The colored range starts five characters after "剩余视频券", at the first digit, and
                // ends at the last index. With 3 vouchers the string is 20 characters long, so
                // indices 18..19 ("3张") are colored.
                val tipSpanText = tips.toColorSpan(
                    IntRange(tips.indexOf("剩余视频券") + 5, tips.length - 1),
                    Color.parseColor("#4FC8D6")
                )
                XPopup.Builder(mContext)
                    .asCustom(
                        VideoEnsureTipsDialog(
                            mContext,
                            "温馨提示",
                            tipSpanText,
                            sureFun = {
                                mViewModel.startExport(mMoviesIds, "1")
                            }
                        )
                    )
                    .show()
            } else {
                //不能导出视频，跳转到购买页
                val tips = "标清免费导出次数已用完\n如需导出请购买视频劵"
                // The confirm button opens MyVipCenterActivity and does not start an export.
                XPopup.Builder(mContext)
                    .asCustom(
                        VideoEnsureTipsDialog(
                            mContext,
                            "温馨提示",
                            tips,
                            "取消",
                            "购买视频",
                            sureFun = {
                                mContext.startActivity(
                                    Intent(
                                        mContext,
                                        MyVipCenterActivity::class.java
                                    )
                                )
                            }
                        )
                    )
                    .show()
            }
        }
    }

    /**
     * Starts the load whose result reaches the mGetVideoEditInformationData observer. An empty
     * string is passed when no ids extra was given.
     */
    override fun initData() {
        mViewModel.getEditVideoInformation(mMoviesIds)
    }

    override fun initOnClick() {}

    override fun restoreData() {}

    override fun initNeedRefreshData() {}

    /**
     * Runs on every destroy of this activity, so the cache is cleared even when leaving without
     * exporting.
     */
    override fun onDestroy() {
        super.onDestroy()
        //删除裁剪或压缩生成的文件
        PictureCacheManager.deleteAllCacheDirFile(mContext)
    }
}

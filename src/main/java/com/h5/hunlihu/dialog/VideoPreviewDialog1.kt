/*
 * Previews one MV template in a centered popup and lets the user favorite it or create a video
 * from it. onCreate sizes the player and starts it on bean.mPreviewUrl, fills the title, draws the
 * favorite icon from isCollection, builds the info rows and wires the clicks. Favoriting and
 * creating run as requests through mViewModel.launchTask. A null value from
 * mDataManage.getUserInfoData() counts as logged out, and those actions go to ChoiceJump("Video")
 * instead. Playback is paused in onDismiss and the player is released in onDestroy.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import coil.load
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.databinding.DialogVideoPreviewBinding
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.manage.DataManage
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 模板(MV)预览弹窗：播放预览、收藏/取消收藏，确认后用该模板创建视频并打开编辑
 * @param isLong 竖版视频(1080*1920)时播放器加高
 * @param mViewModel 页面的 ViewModel，收藏与创建的请求在它的作用域里执行
 * @param block 点击关闭预览的回调
 */
class VideoPreviewDialog1(
    context: Context,
    var isLong: Boolean,
    var bean: GetMvTemplateListBean.Row,
    var mViewModel: MyBaseViewModel,
    var block: () -> Unit
) : CenterPopupView(context), KoinComponent {

    /**
     * Injected through Koin; after a successful create it fetches the MV info, and it also backs
     * the work-list dialog.
     */
    private val mMyAndroidViewModel by inject<MyAndroidViewModel>()
    val mDataManage by inject<DataManage>()
    /**
     * Favorite state behind the icon; setCollection can set it before the popup shows, and
     * collection() changes it only after a 200 response.
     */
    private var isCollection = false

    private val bind by lazy(LazyThreadSafetyMode.NONE) {
        DialogVideoPreviewBinding.bind(popupImplView)
    }

    //图标资源集合，与 mStringList 按位置对应
    private val mDrawableList = listOf(
        R.drawable.dialog_video_preview_video_lenth_ic,
        R.drawable.dialog_video_preview_photo_number_ic,
        R.drawable.dialog_video_preview_music_name_ic
    )
    /**
     * Built once, when the popup is constructed, from bean's fields; its positions match
     * mDrawableList, so rows 0 to 2 each get the icon at the same index.
     */
    private val mStringList = listOf(
        "视频时长:${bean.mMovieLength}秒",
        "可替换图片:${bean.mPhotoNumber}",
        "歌曲名:${bean.mBgmName}"
    )

    override fun getImplLayoutId(): Int = R.layout.dialog_video_preview

    /**
     * 显示前设置收藏状态；已显示时同时刷新图标
     */
    fun setCollection(collection: Boolean) {
        isCollection = collection
        // The icon is redrawn now only while the popup is showing; otherwise onCreate draws it
        // later from the stored flag.
        if (isShow) {
            refreshCollectionIcon()
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (isLong) {
            // Portrait templates get a 311dp tall player; otherwise the layout's own height is
            // kept.
            bind.gsyPlayerDialogVideoPreview.layoutParams.height = getDp(311.toFloat()).toInt()
        }
        bind.gsyPlayerDialogVideoPreview.setNeedShowWifiTip(false)
        bind.gsyPlayerDialogVideoPreview.backButton.visibility = View.GONE
        bind.gsyPlayerDialogVideoPreview.titleTextView.visibility = View.GONE
        bind.gsyPlayerDialogVideoPreview.setUp(bean.mPreviewUrl, false, bean.mTitle)
        // Clicking the start button in code starts playback as soon as the popup is created.
        bind.gsyPlayerDialogVideoPreview.startButton.performClick()
        bind.tvDialogVideoPreviewTitle.text = bean.mTitle
        // INVISIBLE keeps the share icon's space in the layout while hiding it.
        bind.ivDialogVideoPreviewShare.visibility = View.INVISIBLE
        refreshCollectionIcon()
        addAllTextView()
        initClick()
    }

    private fun refreshCollectionIcon() {
        bind.ivDialogVideoPreviewCollection.load(
            context.getResDrawable(
                if (isCollection) R.drawable.dialog_video_preview_collectioned_ic
                else R.drawable.dialog_video_preview_collection_ic
            )
        )
    }

    private fun addAllTextView() {
        // Clearing first keeps the rows from doubling if the same container is filled again.
        bind.llDialogVideoPreviewContainer.removeAllViews()
        val rows = mStringList.toMutableList()
        // 模板文字(mRemark，以<br>分行)放在最后一行
        if (!bean.mRemark.isNullOrBlank()) rows.add("可更改文字:")
        rows.forEachIndexed { index, s ->
            val mTextView = TextView(context).apply {
                setTextColor(Color.parseColor("#666666"))
                text = s
            }
            // Rows 0 to 2 pair with mDrawableList, and any later row is the optional remark row.
            // Example: a non-blank mRemark makes rows 4 long, so index 3 is rendered as HTML
            // "可更改文字:<br>" followed by mRemark, which puts the remark on its own line.
            if (index < mDrawableList.size) {
                context.getResDrawable(mDrawableList[index])!!.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    mTextView.setCompoundDrawables(it, null, null, null)
                }
            } else {
                mTextView.text = Html.fromHtml(s + "<br>" + bean.mRemark, Html.FROM_HTML_MODE_LEGACY)
            }
            val params = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The margin and the drawable padding are raw pixels, not dp.
            params.setMargins(0, 30, 0, 0)
            mTextView.layoutParams = params
            mTextView.compoundDrawablePadding = 25
            bind.llDialogVideoPreviewContainer.addView(mTextView)
        }
    }

    private fun initClick() {
        bind.llDialogVideoPreviewEnsure.setClick {
            // When logged out the jump replaces creating, and the popup stays open.
            if (mDataManage.getUserInfoData().value == null) {
                context.ChoiceJump("Video")
                return@setClick
            }
            createVideo()
            dismiss()
        }
        bind.ivDialogVideoPreviewCollection.setClick {
            if (mDataManage.getUserInfoData().value != null) {
                // Asks to favorite when not favorited and to unfavorite when favorited; the flag
                // itself flips only on success.
                collection(!isCollection)
            } else {
                context.ChoiceJump("Video")
            }
        }
        bind.imageView15.setClick {
            block()
        }
    }

    /**
     * 收藏(true)或取消收藏(false)该模板，成功后刷新图标
     */
    private fun collection(collect: Boolean) {
        // Both requests send the template's mIds as key and "mv" as target.
        val param = JsonObject(
            mapOf(
                "key" to JsonPrimitive(bean.mIds),
                "target" to JsonPrimitive("mv")
            )
        )
        mViewModel.launchTask {
            val repose = if (collect) mViewModel.mApiServer.collectionVideoPreview(param)
            else mViewModel.mApiServer.unCollectionVideoPreview(param)
            // Only code 200 changes state. Any other code leaves isCollection and the icon as they
            // were and shows the server message, or an empty toast when the message is null.
            if (repose.code == 200) {
                isCollection = collect
                refreshCollectionIcon()
                ToastUtils.show(if (collect) "收藏成功" else "已取消收藏")
            } else {
                ToastUtils.show(repose.message ?: "")
            }
        }
    }

    /**
     * 用模板创建视频，成功后取视频信息并打开编辑页；免费作品达到上限时可去作品管理或开通会员
     */
    private fun createVideo() {
        val param = JsonObject(
            mapOf(
                "mv_muban_ids" to JsonPrimitive(bean.mIds),
                "force_create" to JsonPrimitive(1)
            )
        )
        // The Context is captured before the click handler dismisses the popup, so the dialogs and
        // jumps in the response branches use this reference.
        val appContext = context
        mViewModel.launchTask {
            val createMVVideo = mViewModel.mApiServer.createMVVideo(param)
            if (createMVVideo.code == 200) {
                // Set on every successful create, before the info is fetched.
                MyApplication.sNeedToVideoList = true
                // The new video's id is read as a string from data's "m_ids" key, and the !!
                // throws when that key is missing. The same id is passed as both of getMvInfo's
                // first two arguments.
                val mVideoTaskId = createMVVideo.data.jsonObject["m_ids"]!!.jsonPrimitive.content
                mMyAndroidViewModel.getMvInfo(mVideoTaskId, mVideoTaskId, appContext)
            } else if (createMVVideo.code == 45000) {
                XPopup.Builder(appContext)
                    .asCustom(VideoTipDialog(appContext, "温馨提示", createMVVideo.message ?: "", "确认") {})
                    .show()
            } else if (createMVVideo.message == "登录信息失效" || createMVVideo.message == "ERROR TOKEN") {
                if (!MyApplication.loginViewIsStarted) {
                    ToastUtils.show("登录失效，已在其他设备登录")
                    mDataManage.putUserInfo(null)
                    appContext.ChoiceJump("Video")
                }
            } else {
                // Every other failure opens a two-choice tip whose text has the "FREELIMIT-"
                // prefix removed. One choice opens the work-list dialog and the other opens the
                // VIP center.
                XPopup.Builder(appContext)
                    .asCustom(
                        VideoEnsureTipsDialog(
                            appContext,
                            "温馨提示",
                            createMVVideo.message?.replace("FREELIMIT-", "") ?: "",
                            "作品管理",
                            "开通会员",
                            true,
                            {
                                XPopup.Builder(appContext)
                                    .asCustom(InvWorkListDialog1(appContext, mMyAndroidViewModel))
                                    .show()
                            },
                            {
                                appContext.startActivity(Intent(appContext, InvitationVipCenterActivity::class.java))
                            }
                        )
                    ).show()
            }
        }
    }

    override fun onDismiss() {
        // Pausing here stops playback as the popup closes; the player is released later, in
        // onDestroy, after super.
        bind.gsyPlayerDialogVideoPreview.onVideoPause()
        super.onDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        bind.gsyPlayerDialogVideoPreview.release()
    }

    override fun getPopupHeight(): Int {
        // Portrait templates use a fixed 580dp popup height.
        return if (isLong) getDp(580.toFloat()).toInt() else super.getMaxHeight()
    }
}

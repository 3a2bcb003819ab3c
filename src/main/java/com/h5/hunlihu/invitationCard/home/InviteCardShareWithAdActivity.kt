/*
 * Shows a sharing screen for one invitation row passed in the intent: a list header where the
 * title, summary and cover can be edited and shared, plus a list of video templates built from app
 * config. initView attaches the list, header and footer; initData asks the view model for share
 * data and fills the adapter; the observers in startObserver handle the view model's replies
 * (video info, create results, uploaded cover name, cover-notice flag). Every share action first
 * saves the edited text through updateTitleAndContent, and onPause saves it too. Share links are
 * PRE_SHARE_LINK plus mShowIdS, with mLink's query string appended when mLink contains "?cud".
 */
package com.h5.hunlihu.invitationCard.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.PRE_SHARE_LINK
import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.calculateCharCount
import com.h5.hunlihu.convertSecondsToMinutesAndSeconds1
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.databinding.InvHeadItemCardShareWithAdBinding
import com.h5.hunlihu.databinding.InviteCardShareWithAdActivityBinding
import com.h5.hunlihu.dialog.InviteCardNewShareDialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dialog.VideoTipDialog
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import com.h5.hunlihu.invitationCard.home.bean.InvShareMvDataBean
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMyBookViewModel
import com.h5.hunlihu.invitationCard.home.viewModel.requestCreateVideo
import com.h5.hunlihu.invitationCard.home.viewModel.uploadCoverImage
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.truncateTextToCharLimit
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.brivolio.customview.videoPlay.SampleCoverVideo
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.getResColor
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.shareImageToWechat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import com.yalantis.ucrop.UCrop
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.koin.android.ext.android.inject

import unnamed.QRCodeUtil

import java.io.File

/**
 * ＠description 视频和文章分享内容
 **/
class InviteCardShareWithAdActivity :
    MyBaseTitleActivity<HomeMyBookViewModel, InviteCardShareWithAdActivityBinding>() {

    /**
     * Intent extra keys; newInstance writes them and the lazy fields below read them back.
     */
    companion object {
        const val GET_SELECT_ROW = "ROW"
        const val CAN_EDIT_ROW = "EDIT"

        /**
         * The row goes in as a Parcelable extra and is read back once by mBookRowBean; canEdit
         * controls whether the header fields can be changed.
         */
        fun newInstance(
            context: Context,
            bean: MyBookListBean.Row,
            canEdit: Boolean
        ): Intent {
            val intent = Intent(context, InviteCardShareWithAdActivity::class.java)
            intent.putExtra(GET_SELECT_ROW, bean)
            intent.putExtra(CAN_EDIT_ROW, canEdit)
            return intent
        }
    }

    /**
     * Forwarded as EDIT_VIDEO_IDS to whichever editor the mMyVideoInfo observer opens.
     */
    var currentIds: String? = null
    /**
     * Overwritten with the tapped list item on every child click; the video-info observer later
     * reads its mPixel.
     */
    private var mNowVideoSelect: InvShareMvDataBean? = null
    private var mSelectPresetPosition = 0
    /**
     * Last video info from the view model, forwarded as VIDEO_INFO to the editor.
     */
    private var mvInfo: getVideoEditInformation? = null
    /**
     * Limits are in calculateCharCount units and appear in the counters as "n/48" and "n/60".
     */
    private val MAX_TITLE_INPUT = 48
    private val MAX_CONTENT_INPUT = 60

    /**
     * Tencent client from Koin, used only for the QQ and Qzone shares.
     */
    private val mTencentApi: Tencent by inject()

    /**
     * NONE lazy mode: it is only touched from the main thread.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    /**
     * Read once. The mUploadResult observer later changes this same instance's mSImgUrl, so shares
     * after an upload use the new cover.
     */
    private val mBookRowBean by lazy { intent.getParcelableExtra<MyBookListBean.Row>(GET_SELECT_ROW) }
    /**
     * A missing extra counts as editable.
     */
    private val mBookRowCanEdit by lazy {
        intent.getBooleanExtra(
            CAN_EDIT_ROW,
            true
        )
    }

    /**
     * Full-width rounded button below the list that opens VideoHomeMainActivity. -1 as a colour
     * int is opaque white, and -1/-2 are MATCH_PARENT/WRAP_CONTENT. p15 (15dp) is used for both
     * the padding and the side/top margins.
     */
    private val mFootView by lazy(LazyThreadSafetyMode.NONE) {
        ShapeTextView(mContext).apply {
            val p15 = 15f.dp.toInt()
            shapeDrawableBuilder.apply {
                setSolidColor(-1)
                setRadius(24f)
                intoBackground()
            }
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(mContext.getResColor(R.color.video_secondary_theme_color))
            text = "查看全部精美MV"
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setPadding(0, p15, 0, p15)
            layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                setMargins(p15, p15, p15, 0)
            }

            setClick {
                mContext.startActivity(Intent(mContext, VideoHomeMainActivity::class.java))
            }
        }
    }

    /**
     * Header binding created on first access; initView attaches its root before initHeadView reads
     * its views.
     */
    private val mHeadView by lazy(LazyThreadSafetyMode.NONE) { InvHeadItemCardShareWithAdBinding.inflate(layoutInflater) }

    override fun initView() {
        statusBarOnly {
        }

        mViewBinding.rvInviteCardShareWithAD.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }

        // The has-header and has-footer checks stop a second initView call from adding the header
        // or footer twice.
        if (!mAdapter.hasHeaderLayout()) {
            mAdapter.setHeaderView(mHeadView.root)
        }
        if (!mAdapter.hasFooterLayout()) {
            mAdapter.setFooterView(mFootView)
        }
        // Runs after the header is attached, so its fields and listeners belong to the view the
        // list shows.
        initHeadView()

        // Both child ids are registered in Adapter's init. The tapped item is stored first so
        // later observers can use it.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mNowVideoSelect = mAdapter.getItem(position)
            if (view.id == R.id.tv_invite_share_with_create) {//新增
                // Asks the server to create a video from the item's mIds with force_create set to
                // 1; the reply arrives through mCreateResultData.
                val params = JsonObject(
                    mapOf(
                        "mv_muban_ids" to JsonPrimitive(mNowVideoSelect!!.mvInfo?.mIds),
                        "force_create" to JsonPrimitive(1)
                    )
                )
                mViewModel.launchTask {//执行任务
                    mViewModel.requestCreateVideo(params)
                }
            }
            // Opens the search screen at this item's route, with index "1".
            if (view.id == R.id.tv_invite_share_with_ad_more) {//更多
                mContext.startActivity(Intent(mContext, NewBookSearchActivity::class.java).apply {
                    putExtra("EXTRA_ROUTE_KEY", mNowVideoSelect!!.mRoute)
                    putExtra("EXTRA_ROUTE_INDEX", "1")
                })
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun startObserver() {
        // Chooses the editor by mMv.mForPag: exactly "1" opens PagEditVideoActivity, and any other
        // value, including "0", opens OldEditVideoActivity. Both get the same three extras.
        mViewModel.mMyVideoInfo.observe(this) {
            mvInfo = it
            if (it.mMv.mForPag == "1") {//--------------------------------------------------------pag类型
                mContext?.let { it1 ->
                    it1.startActivity(Intent(it1, PagEditVideoActivity::class.java).apply {
                        putExtra("VIDEO_INFO", mvInfo)//拿到的动画的数据
                        putExtra("EDIT_VIDEO_IDS", currentIds)
                        putExtra("EDIT_VIDEO_PIXEL", mNowVideoSelect?.mvInfo?.mPixel)//分辨率
                    })
                }
            } else {//--------------------------------------------------------------------------------------------------------老的类型
                mContext.startActivity(Intent(mContext, OldEditVideoActivity::class.java).apply {
                    putExtra("VIDEO_INFO", mvInfo)//拿到的动画的数据
                    putExtra("EDIT_VIDEO_IDS", currentIds)
                    putExtra("EDIT_VIDEO_PIXEL", mNowVideoSelect?.mvInfo?.mPixel)//分辨率
                })
            }
        }
        // Code 200 sets the video-list flag and opens the editor for the id in data. When mIsWhoUI
        // is not "mv", VideoHomeMainActivity is started first with CLEAR_TOP, so it sits beneath
        // the editor.
        mViewModel.mCreateResultData.observe(this) {
            if (it.code == 200) {
                MyApplication.sNeedToVideoList = true
                if (MyApplication.mIsWhoUI != "mv") {
                    mContext.startActivity(Intent(mContext, VideoHomeMainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    })
                }
                startActivity(Intent(this, PagEditVideoActivity::class.java).apply {
                    putExtra("EDIT_VIDEO_IDS", it.data.jsonPrimitive.content)
                })
            } else {//----------------------------------------------------------------------------异常的处理
                // Failures split three ways: code 45000 shows a tip with the server message; the
                // two token messages log the user out; anything else shows a dialog with a "作品管理"
                // action.
                if (it.code == 45000) {
                    XPopup.Builder(mContext)
                        .asCustom(
                            VideoTipDialog(
                                mContext,
                                "温馨提示",
                                it.message ?: "",
                                "确认",
                                block = {}
                            )
                        )
                        .show()

                } else if (it.message == "登录信息失效" || it.message == "ERROR TOKEN") {
                    // loginViewIsStarted keeps repeated token failures from clearing the user and
                    // jumping to login more than once.
                    if (!MyApplication.loginViewIsStarted) {
                        ToastUtils.show("登录失效，已在其他设备登录")
                        mDataManage.putUserInfo(null)
                        ChoiceJump("Video")
                    }

                } else {//--------------------------------------------------------------其他错误提示框
                    // Only the "FREELIMIT-" prefix is removed from the message, so
                    // "FREELIMIT-limit reached" shows as "limit reached"; a null message shows as
                    // empty.
                    XPopup.Builder(mContext)
                        .asCustom(
                            VideoEnsureTipsDialog(
                                mContext,
                                "温馨提示",
                                it.message?.replace("FREELIMIT-", "") ?: "",
                                "作品管理",
                                "开通会员",
                                true,
                                cancelBlock = {//----------------作品管理
                                    mContext.startActivity(Intent(mContext, VideoHomeMainActivity::class.java))
                                },
                                block = {//--------------开通会员
                                },
                            )
                        ).show()
                }
            }
        }

        // The payload is the uploaded image name. Storing it in the row makes later coverUrl calls
        // build the new address, and isUploadCover = true stops the cover prompt before shares.
        mViewModel.mUploadResult.observe(this) {
            mBookRowBean!!.mSImgUrl = it
            isUploadCover = true
            mHeadView.ivBookWithAdCover.load("http://img.invite-share.example/headimg/${it}") {
                transformations(RoundedCornersTransformation(10f))
            }
        }
        // String.toBoolean is true only for "true" ignoring case. So "true" sets isUploadCover
        // false and shares prompt about the cover; "false", "1" or any other text sets it true.
        mViewModel.mInvTemplateWXShare.observe(this) {
            isUploadCover = !it!!.jsonObject["notice_s_img_url"]!!.jsonPrimitive.content.toBoolean()
        }
    }

    /**
     * Gates the "change cover?" prompt in the copy, QQ and WeChat shares; the Qzone share does not
     * check it.
     */
    private var isUploadCover = false

    override fun initNeedRefreshData() {
    }

    override fun initOnClick() {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Saves the edited text before leaving, then pauses the shared player if a list video is
     * playing.
     */
    override fun onPause() {
        if (!updateTitleAndContent())
            ToastUtils.show("没有输入标题，暂不保存")
        if (GSYVideoManager.instance().isPlaying) {
            GSYVideoManager.onPause()
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The list players share the GSYVideoManager singleton, so all of them are released when the
     * screen ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun restoreData() {
    }

    /** A cover that is already a full address, as the editor's share data gives it, is used as it is. */
    private fun coverUrl(url: String?) = if (url?.startsWith("http") == true) url else "http://img.invite-share.example/headimg/$url"

    /**
     * 编辑更新内容的分割
     */
    private fun updateTitleAndContent(): Boolean {
        // Newlines are stripped from both fields and the cleaned text is written back, which also
        // refreshes the counters through the watchers. With title "A\nB" and content "hi",
        // "AB||hi" is sent. A blank title sends nothing and returns false, and every share caller
        // then stops.
        val title = mHeadView.etBookWithAdInputTitle.editableText.toString()
            .replace("\n", "")
        val content = mHeadView.etBookWithAdInputContent.editableText.toString().replace("\n", "")
        mHeadView.etBookWithAdInputTitle.setText(title)
        mHeadView.etBookWithAdInputContent.setText(content)
        if (title.isBlank()) {
            ToastUtils.show("请输入标题后再进行操作")
            return false
        }
        mViewModel.updateShareContent("${title}||${content}", mBookRowBean!!)
        return true
    }

    private fun initHeadView() {
        // The text is set before initHeadListener adds the watchers, so these calls do not update
        // the counters.
        mHeadView.etBookWithAdInputTitle.setText(mBookRowBean?.mSTitle)
        if (mBookRowBean?.mSTitle.isNullOrBlank()) {
        }
        mHeadView.etBookWithAdInputContent.setText(mBookRowBean?.mSContent)
        mHeadView.ivBookWithAdCover.load(coverUrl(mBookRowBean?.mSImgUrl)) {
            transformations(RoundedCornersTransformation(10f))
        }
        // The counters are filled here by hand because the watchers that keep them current are
        // added later.
        mHeadView.tvBookWithAdInputTitleCount.text =
            "${mHeadView.etBookWithAdInputTitle.editableText.toString().calculateCharCount()}/${MAX_TITLE_INPUT}"
        mHeadView.tvBookWithAdContentCount.text =
            "${mHeadView.etBookWithAdInputContent.editableText.toString().calculateCharCount()}/${MAX_CONTENT_INPUT}"
        //查看其他文案
        mHeadView.tvBookWithAdContentSeeOther.setClick {
            // The chosen text replaces the content, and the content watcher then recounts it and
            // trims it to 60.
            XPopup.Builder(mContext)
                .asCustom(
                    InviteCardNewShareDialog(
                        mContext,
                        this.lifecycleScope
                    ) {
                        mHeadView.etBookWithAdInputContent.setText(it)
                    }
                )
                .show()
        }
        // Read-only rows lock the text fields, the cover picker and the other-copy button; the
        // share buttons stay active.
        mHeadView.etBookWithAdInputContent.isEnabled = mBookRowCanEdit
        mHeadView.etBookWithAdInputTitle.isEnabled = mBookRowCanEdit
        mHeadView.ivBookWithAdCover.isEnabled = mBookRowCanEdit
        mHeadView.tvBookWithAdContentSeeOther.isEnabled = mBookRowCanEdit
        initHeadClick()
        initHeadListener()
    }


    /**
     * Tapping the cover opens a single-image gallery (no camera, no preview) cropped to a 300×300
     * square. MyCropEngine receives the token, mShowIdS and the app version name. The cropped file
     * goes to uploadCoverImage, and the mUploadResult observer completes the change.
     */
    private fun initHeadClick() {
        mHeadView.ivBookWithAdCover.setClick {
            val options = UCrop.Options().apply {
                setHideBottomControls(false)
                setFreeStyleCropEnabled(false)
                setShowCropFrame(true)
                withAspectRatio(300f, 300f)
                withMaxResultSize(
                    300,
                    300
                )
                isCropDragSmoothToCenter(true)
                setStatusBarColor(Color.parseColor("#000000"))
                setToolbarColor(Color.parseColor("#000000"))
                setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
                setToolbarWidgetColor(Color.parseColor("#00000000"))
            }

            PictureSelector.create(this@InviteCardShareWithAdActivity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setImageSpanCount(4)
                .isPreviewImage(false)
                .setCropEngine(
                    MyCropEngine(
                        this@InviteCardShareWithAdActivity,
                        options,
                        MyApplication.currentToken,
                        mBookRowBean?.mShowIdS!!,
                        mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName,
                        "0",
                        arrayListOf()
                    )
                )
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // cutPath is the cropped output. An empty result or a missing crop returns
                        // without uploading.
                        val path = result?.firstOrNull()?.cutPath ?: return
                        mViewModel.uploadCoverImage(File(path), mBookRowBean!!)
                    }

                    override fun onCancel() {
                    }
                })
        }
        // 1 sends to a WeChat chat and 2 to Moments; see shareToWechat1.
        mHeadView.tvShareBookWechat.setClick {
            shareToWechat(1)
        }
        // The QR code encodes mLink when it is not blank, otherwise PRE_SHARE_LINK plus mShowIdS.
        // Success and failure are each reported by a toast.
        mHeadView.tvEwmKp.setClick {//二维码口令
            val link =
                mBookRowBean?.mLink!!.ifBlank { "${PRE_SHARE_LINK}${mBookRowBean!!.mShowIdS}" }

            QRCodeUtil.generateAndSaveQRCode(
                this, link,
                { ToastUtils.show("二维码保存成功") },
                { ToastUtils.show("二维码保存失败") }
            )
        }
        mHeadView.tvShareBookFriend.setClick {
            shareToWechat(2)
        }
        // Before a cover is uploaded, a confirm dialog appears. Its first callback continues with
        // the share; the second is empty, so that choice only closes the dialog. The QQ button
        // below works the same way.
        mHeadView.tvShareBookCopy.setClick {
            if (isUploadCover)
                shareBookCopy()
            else
                XPopup.Builder(mContext).asConfirm(
                    "示例请柬",
                    "还未更换作品封面，是否更换？",
                    "立即更换",
                    "继续分享",
                    {
                        shareBookCopy()
                    },
                    {
                    },
                    false
                ).show()
        }
        mHeadView.tvShareBookQq.setClick {
            if (isUploadCover)
                shareBookQq()
            else
                XPopup.Builder(mContext).asConfirm(
                    "示例请柬",
                    "还未更换作品封面，是否更换？",
                    "立即更换",
                    "继续分享",
                    {
                        shareBookQq()
                    },
                    {
                    },
                    false
                ).show()
        }
        // Qzone shares without the cover prompt, but still only after updateTitleAndContent
        // succeeds. The image goes in as a one-item list, while QQ takes a single string.
        mHeadView.tvShareBookZone.setClick {
            if (updateTitleAndContent()) {
                val bundleJson = Bundle()
                var targetUrl = "${PRE_SHARE_LINK}${mBookRowBean!!.mShowIdS}"
                // Only links containing "?cud" add their query. For example, "abc?cud=5&t=2" adds
                // "?cud=5&t=2" to the target URL.
                if (mBookRowBean?.mLink != null && mBookRowBean?.mLink!!.contains("?cud")) {
                    targetUrl += extractQueryString(mBookRowBean?.mLink!!)
                }
                bundleJson.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 1)    // 图文分享
                bundleJson.putString(
                    QzoneShare.SHARE_TO_QQ_TITLE,
                    mHeadView.etBookWithAdInputTitle.editableText.toString()
                )
                // 摘要
                bundleJson.putString(
                    QzoneShare.SHARE_TO_QQ_SUMMARY,
                    mHeadView.etBookWithAdInputContent.editableText.toString()
                )
                // 内容地址
                bundleJson.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
                bundleJson.putStringArrayList(
                    QzoneShare.SHARE_TO_QQ_IMAGE_URL,
                    arrayListOf(coverUrl(mBookRowBean!!.mSImgUrl))
                )
                mTencentApi.shareToQzone(
                    mContext as AppCompatActivity,
                    bundleJson,
                    TencentShareUIListener()
                )
            }
        }
    }

    /**
     * 复制口令
     */
    private fun shareBookCopy() {
        // Copies the same link the QQ and WeChat shares use, but only after the title is saved.
        if (updateTitleAndContent()) {
            mContext.copyToClipboard(
                if (mBookRowBean?.mLink != null && mBookRowBean?.mLink!!.contains("?cud"))
                    "${PRE_SHARE_LINK}${mBookRowBean!!.mShowIdS}${extractQueryString(mBookRowBean?.mLink!!)}"
                else {
                    "${PRE_SHARE_LINK}${mBookRowBean!!.mShowIdS}"
                }
            )
            ToastUtils.show("复制分享链接成功")
        }
    }

    /**
     * qq分享
     */
    private fun shareBookQq() {
        // Title and summary are read after updateTitleAndContent, so they no longer contain
        // newlines.
        if (updateTitleAndContent()) {
            var targetUrl = "${PRE_SHARE_LINK}${mBookRowBean!!.mShowIdS}"
            if (mBookRowBean?.mLink != null && mBookRowBean?.mLink!!.contains("?cud")) {
                targetUrl += extractQueryString(mBookRowBean?.mLink!!)
            }
            val bundleJson = Bundle()
            // 分享类型
            bundleJson.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, 1)
            // 标题
            bundleJson.putString(
                QQShare.SHARE_TO_QQ_TITLE,
                mHeadView.etBookWithAdInputTitle.editableText.toString()
            )
            // 摘要
            bundleJson.putString(
                QQShare.SHARE_TO_QQ_SUMMARY,
                mHeadView.etBookWithAdInputContent.editableText.toString()
            )
            // 内容地址
            bundleJson.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
            // 网络图片地址
            bundleJson.putString(
                QQShare.SHARE_TO_QQ_IMAGE_URL,
                coverUrl(mBookRowBean!!.mSImgUrl)
            )
            mTencentApi.shareToQQ(
                mContext as AppCompatActivity,
                bundleJson,
                TencentShareUIListener()
            )
        }
    }

    /**
     * @param type 1微信好友  2微信朋友圈
     */
    private fun shareToWechat(type: Int) {
        // Shows the cover prompt only while no cover has been uploaded; otherwise it goes straight
        // to shareToWechat1.
        if (!isUploadCover)
            XPopup.Builder(mContext).apply {
            }.asConfirm(
                "示例请柬",
                "还未更换作品封面，是否更换？",
                "立即更换",
                "继续分享",
                {
                    shareToWechat1(type)
                },
                {

                },
                false
            ).show()
        else shareToWechat1(type)
    }

    /**
     * Builds a webpage message whose scene is Moments for type 2 and a chat for any other value.
     * shareImageToWechat gets the cover address; its callback sets the thumbnail bytes and
     * attaches msg to req, so req carries the message only after that callback has run.
     */
    private fun shareToWechat1(type: Int) {
        if (updateTitleAndContent()) {
            val web = WXWebpageObject().apply {
                webpageUrl = if (mBookRowBean?.mLink != null && mBookRowBean?.mLink!!.contains("?cud"))
                    "${PRE_SHARE_LINK}${mBookRowBean?.mShowIdS}${extractQueryString(mBookRowBean?.mLink!!)}"
                else "${PRE_SHARE_LINK}${mBookRowBean?.mShowIdS}"
            }
            val msg = WXMediaMessage(web).apply {
                title = mHeadView.etBookWithAdInputTitle.editableText.toString()
                description = mHeadView.etBookWithAdInputContent.editableText.toString()
            }
            val req = SendMessageToWX.Req().apply {
                scene = if (type == 2) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            }
            mWechatApi.shareImageToWechat(
                mContext,
                coverUrl(mBookRowBean!!.mSImgUrl),
                req,
                lifecycleScope
            ) {
                msg.thumbData = it
                req.message = msg
            }
        }
    }

    /**
     * Only the text between the first and second "?" is kept: "a?b?c" gives "?b", and a link
     * without "?" gives "".
     */
    private fun extractQueryString(url: String): String {
        val parts = url.split("?")
        return if (parts.size > 1) "?${parts[1]}" else ""
    }

    /**
     * 设置监听字数
     */
    private fun initHeadListener() {
        // When the title becomes empty, focus moves to the content field. Above 48, the title is
        // replaced by its truncated form; that setText runs this watcher again, and the second
        // pass is within the limit, so it stops there. For example, 50 counted chars become 48.
        mHeadView.etBookWithAdInputTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    mHeadView.etBookWithAdInputContent.isCursorVisible = true
                    mHeadView.etBookWithAdInputContent.requestFocus()
                }
                val temp: String = s.toString()
                val commentNum: Int = temp.calculateCharCount() //获得输入文字字数
                mHeadView.tvBookWithAdInputTitleCount.text =
                    commentNum.toString() + "/${MAX_TITLE_INPUT}"
                if (commentNum > MAX_TITLE_INPUT) {
                    mHeadView.tvBookWithAdInputTitleCount.text = MAX_TITLE_INPUT.toString() + "/${MAX_TITLE_INPUT}"
                    mHeadView.etBookWithAdInputTitle.setText(
                        mHeadView.etBookWithAdInputTitle.editableText
                            .toString().truncateTextToCharLimit(MAX_TITLE_INPUT)
                    )
                }
            }
        })
        mHeadView.etBookWithAdInputContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule as the title with a limit of 60, but without the focus move.
                Logger.e("内容被修改了")
                val temp: String = s.toString()
                val commentNum: Int = temp.calculateCharCount() //获得输入文字字数
                mHeadView.tvBookWithAdContentCount.text =
                    s.toString().calculateCharCount().toString() + "/${MAX_CONTENT_INPUT}"
                if (commentNum > MAX_CONTENT_INPUT) {
                    mHeadView.tvBookWithAdContentCount.text = MAX_CONTENT_INPUT.toString() + "/${MAX_CONTENT_INPUT}"
                    mHeadView.etBookWithAdInputContent.setText(
                        mHeadView.etBookWithAdInputContent.editableText
                            .toString().truncateTextToCharLimit(MAX_CONTENT_INPUT)
                    )
                }
            }
        })
        //禁止换行并处理回车事件
        mHeadView.etBookWithAdInputTitle.setOnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        // Both fields return true for Enter key events, which consumes them. Editor actions with a
        // null event return false and keep their default handling.
        mHeadView.etBookWithAdInputContent.setOnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }


    }

    /**
     * The share-data request only runs when the row has a show id; the template list is filled
     * even without one.
     */
    override fun initData() {
        mBookRowBean?.mShowIdS?.let {
            mViewModel.getInvTemplateWXShare(it)
        }
        mAdapter.setNewInstance(getShareMvInfoList().toMutableList())
    }


    /**
     * Keeps config entries whose porf parses to 1 and builds one list item from a random element
     * of each. The titles come from two places: mTitle from the config entry and mSubTitle from
     * the chosen element.
     */
    private fun getShareMvInfoList() = ArrayList<InvShareMvDataBean>().apply {
        mMyAndroidViewModel.mvConfigDataList?.filter {
            it.porf?.toInt() == 1
        }?.forEach {
            val randomMvInfo = getRandomMvInfo(it)!!
            add(
                InvShareMvDataBean(
                    mvInfo = InvShareMvDataBean.YLDDAFSDataMvDataModel(
                        mFmUrl = randomMvInfo.mFmUrl,
                        mIds = randomMvInfo.mIds,
                        mPixel = randomMvInfo.mPixel,
                        mMovieLength = randomMvInfo.mMovieLength,
                        mPreviewUrl = randomMvInfo.mPreviewUrl,
                    ),
                    mTitle = it.mTitle,
                    mSubTitle = randomMvInfo.mTitle,
                    mRoute = it.mRoute
                )
            )
        }
    }.toList()

    /**
     * A null or empty mData gives null; otherwise one element is picked at random, so rebuilding
     * the list can show different templates.
     */
    private fun getRandomMvInfo(
        mvModel: HomeDataBean.YLDDAFSDataMvModel
    ): HomeDataBean.YLDDAFSDataMvModel.YLDDAFSDataMvDataModel? =
        mvModel.mData?.ifEmpty { null }?.random()


    /**
     * Each row gets a lazily started preview player and the create and "more" buttons whose clicks
     * initView handles.
     */
    class Adapter :
        BaseQuickAdapter<InvShareMvDataBean, BaseViewHolder>(R.layout.item_invite_share_with_ad) {

        init {
            addChildClickViewIds(R.id.tv_invite_share_with_create)
            addChildClickViewIds(R.id.tv_invite_share_with_ad_more)
        }

        // setCompoundDrawables draws using the drawable's bounds, so they are set here to 10×15
        // dp.
        private val mMoreDrawable by lazy(LazyThreadSafetyMode.NONE) {
            context.getResDrawable(R.drawable.comm_arrow_right)?.apply {
                setBounds(0, 0, 10f.dp.toInt(), 15f.dp.toInt())
            }
        }

        @SuppressLint("UseKtx")
        override fun convert(holder: BaseViewHolder, item: InvShareMvDataBean) {
            holder.getView<TextView>(R.id.tv_invite_share_with_ad_more)
                .setCompoundDrawables(null, null, mMoreDrawable, null)
            // Shows the config entry's title; the chosen element's title goes into
            // tv_invite_share_with_title below.
            holder.getView<TextView>(R.id.textView25).text = item.mTitle
            holder.getView<SampleCoverVideo>(R.id.videoPlayer_invite_share_with_ad)
                .apply {
                    setUpLazy(
                        item.mvInfo?.mPreviewUrl,
                        false,
                        null,
                        null,
                        ""
                    )
                    this.titleTextView.visibility = View.GONE
                    this.backButton.visibility = View.GONE
                    this.fullscreenButton.visibility = View.GONE
                    setPlayTag("Play")
                    mCoverImage.load(item.mvInfo?.mFmUrl)
                    setNeedShowWifiTip(false)
                    setVideoAllCallBack(object : GSYSampleCallBack() {})
                }
            // mMovieLength is taken as whole seconds and formatted by
            // convertSecondsToMinutesAndSeconds1.
            holder
                .setText(
                    R.id.tv_invite_share_with_title,
                    item.mSubTitle
                )
                .setText(
                    R.id.tv_invite_share_with_length,
                    item.mvInfo?.mMovieLength!!.toInt().convertSecondsToMinutesAndSeconds1()
                )
                .setText(R.id.tv_invite_share_with_popularity, "人气:${(10000..15000).random()}")
        }
    }

}

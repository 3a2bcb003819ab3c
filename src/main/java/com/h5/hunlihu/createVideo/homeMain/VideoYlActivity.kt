/*
 * Shows one MV template: a header player previews it, and a two-column staggered grid below lists
 * templates of the same type, page by page, with buttons to favourite it, share it or create a
 * work from it. The template id and pixel size arrive as intent extras. initData and item clicks
 * both feed currentIds into mViewModel.getMvYlData, and the mMvYlData observer either rebuilds the
 * header and list for page 1 or appends later pages, moving mvNowPageNum forward. Creating a work
 * calls the API and then getMvInfo, whose reply in the mMyVideoInfo observer opens an editor.
 * currentIds, currentPixel and currentGetMvYlListBean are shared by the favourite, create and
 * share paths.
 */
package com.h5.hunlihu.createVideo.homeMain

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.base.LoadingDialogUtils
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.convertSecondsToMinutesAndSeconds2
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.databinding.HeadMvYlBinding
import com.h5.hunlihu.databinding.VideoYlActivityBinding
import com.h5.hunlihu.dialog.InvWorkListDialog1
import com.h5.hunlihu.dialog.ShareBookType02Dialog
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dialog.VideoTipDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.viewModel.HomeViewModel
import com.h5.hunlihu.manage.ChoiceJump
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArrayAndCompress
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.android.ext.android.inject
import unnamed.GetMvYlListBean

/**
 * Implements ShareBookType02Dialog.ShareBookDialogClick so that the share dialog opened from the
 * title bar calls NewShareDialogClick back on this activity.
 */
class VideoYlActivity : MyBaseTitleActivity<HomeViewModel, VideoYlActivityBinding>(), ShareBookType02Dialog.ShareBookDialogClick {

    // 收藏的标记
    var isCollection = false

    // QQ 分享接口
    private val mTencentApi by inject<Tencent>()

    // 适配器
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    // 预览view
    private val mHeadView by lazy(LazyThreadSafetyMode.NONE) { HeadMvYlBinding.inflate(layoutInflater)}

    /**
     * Sets up a white, light status bar, the share icon in the title bar and the grid with
     * load-more turned on. The header view is attached only if the adapter has none, so a repeated
     * call does not add a second header.
     */
    override fun initView() {
        statusBarOnly { //设置沉浸式
            color = Color.WHITE
            light = true
        }
        MyApplication.mIsWhoUI = "mv"
        mViewBinding.commTopBar.setRightIcon(R.drawable.dialog_edit_share)
            .setRightIconGravity(Gravity.START)
        mViewBinding.mvYlRv.apply {
            // Two columns let covers of different heights, set in Adapter.convert, pack into
            // uneven staggered rows.
            val layoutManage = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
            layoutManager = layoutManage
            adapter = mAdapter
            mAdapter.loadMoreModule.isEnableLoadMore = true
        }
        mAdapter.setEmptyView(R.layout.comm_empty)
        // Tapping a same-type template switches the page to it. The list jumps back to the header,
        // the current id and pixel size are replaced, and page 1 is requested, so the mMvYlData
        // observer takes its refresh branch and rebuilds the header player and the list.
        mAdapter.setOnItemClickListener { _, _, position ->
            val layoutManage = mViewBinding.mvYlRv.layoutManager
            // The grid set in initView uses a StaggeredGridLayoutManager, not a
            // LinearLayoutManager, so the jump to position 0 goes through scrollToPosition.
            if(layoutManage is LinearLayoutManager)
                layoutManage.smoothScrollToPosition(mViewBinding.mvYlRv, null,0)
            else
                mViewBinding.mvYlRv.scrollToPosition(0)
            val data = mAdapter.data[position]
            data.m_pixel
            currentPixel = data.m_pixel
            currentIds = data.m_ids
            // Resetting the counter to 1 also restarts paging after the previous template reached
            // its last page, because the page-1 branch of the observer turns load-more back on.
            mvNowPageNum = 1
            data.m_ids?.let {
                mViewModel.getMvYlData(it, mvNowPageNum)
                // The favourite state is asked for only when user info exists; otherwise the
                // button keeps its current look.
                if (mDataManage.getUserInfoData().value != null)
                    mViewModel.getInvitationIsCollection(currentIds!!)
            }

        }
        // Requests the page that mvNowPageNum points at. The observer has already moved the
        // counter past the last page received, so this fetches the next one.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            currentIds?.let { mViewModel.getMvYlData(it, mvNowPageNum) }
        }
        if (!mAdapter.hasHeaderLayout())
            mAdapter.setHeaderView(mHeadView.root)
        initHeadView()
    }

    /**
     * Reads the template id and pixel size passed under MID and PIXEL and asks for the first page;
     * the favourite state is fetched only for a logged-in user.
     */
    override fun initData() {
        currentIds = intent.getStringExtra(MID).toString()
        currentPixel = intent.getStringExtra(PIXEL).toString()
        mViewModel.getMvYlData(currentIds!!, mvNowPageNum)
        if (mDataManage.getUserInfoData().value != null)
            mViewModel.getInvitationIsCollection(currentIds!!)
    }

    private var currentGetMvYlListBean : GetMvYlListBean?= null

    private var currentIds : String?= null   // 当前显示的视频ID

    private var currentPixel : String?= null  // 当前点击项的视频尺寸

    private lateinit var mvInfo : getVideoEditInformation

    override fun startObserver() {
        // 附加个获取mv视频信息的通知
        mViewModel.mMyVideoInfo.observe(this) {
            mvInfo = it
            if (it.mMv.mForPag == "1") {// 走PAG的视频
                mContext?.let {
                    val intent = Intent(mContext, PagEditVideoActivity::class.java)
                    intent.putExtra("VIDEO_INFO", mvInfo)
                    intent.putExtra("EDIT_VIDEO_IDS", mvInfo.mMv.mIds)
                    intent.putExtra("EDIT_VIDEO_PIXEL", currentPixel)
                    mContext.startActivity(intent)
                }
            } else {
                val intent = Intent(mContext, OldEditVideoActivity::class.java)
                intent.putExtra("VIDEO_INFO", mvInfo)
                intent.putExtra("EDIT_VIDEO_IDS", mvInfo.mMv.mIds)
                intent.putExtra("EDIT_VIDEO_PIXEL", currentPixel)
                mContext.startActivity(intent)
            }
            // Closes the loading dialog shown when the create button was tapped, after the editor
            // has been started.
            LoadingDialogUtils.dismiss()
        }

        // Only the string "1" counts as collected. Any other value resets the flag and the button
        // to the not-collected look, the same changes that collectionVideo and unCollectionVideo
        // make on success.
        mViewModel.mIsCollection.observe(this) {
            Logger.d("输出一下当前收藏:$it")
            if (it == "1") {
                isCollection = true
                mViewBinding.mvSc.isSelected = true
                mViewBinding.mvSc.text = "已收藏"
                mViewBinding.mvSc.setCompoundDrawables(mContext.getResDrawable(R.drawable.mv_sc_selected),null,null,null)
            }
            else {
                isCollection = false
                mViewBinding.mvSc.isSelected = false
                mViewBinding.mvSc.text = "收藏"
                mViewBinding.mvSc.setCompoundDrawables(mContext.getResDrawable(R.drawable.preview_invitation_uncollection_ic),null,null,null)
            }

        }

        // 附加个监听
        mViewModel.mMvYlData.observe(this) {
            // 要分两种业务：第一页刷新，后续页追加
            if(mvNowPageNum == 1) {
                // Page 1 means a fresh template: load-more is turned on again, the bean kept for
                // sharing is replaced, and the list content is swapped rather than appended.
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mvNowPageNum = 1
                currentGetMvYlListBean = it
                mAdapter.setNewInstance(it.same_type?.mRows!!.toMutableList())
                // m_is_sb "1" gives the header player and its card a height of 321dp, and any
                // other value gives 196dp. Both views get the same height so that the card fits
                // the player.
                if (it.m_is_sb == "1") {// 判断当前图片比例
                    val layoutParamsA = mHeadView.gsyPlayerDialogVideoPreview.layoutParams
                    val layoutParamsB =
                        mHeadView.gsyPlayerDialogVideoPreviewCard.layoutParams
                    layoutParamsA.height = getDp(321f).toInt()
                    layoutParamsB.height = getDp(321f).toInt()
                    mHeadView.gsyPlayerDialogVideoPreview.layoutParams = layoutParamsA
                    mHeadView.gsyPlayerDialogVideoPreviewCard.layoutParams = layoutParamsB
                } else {
                    val layoutParamsA = mHeadView.gsyPlayerDialogVideoPreview.layoutParams
                    val layoutParamsB =
                        mHeadView.gsyPlayerDialogVideoPreviewCard.layoutParams
                    layoutParamsA.height = getDp(196f).toInt()
                    layoutParamsB.height = getDp(196f).toInt()
                    mHeadView.gsyPlayerDialogVideoPreview.layoutParams = layoutParamsA
                    mHeadView.gsyPlayerDialogVideoPreviewCard.layoutParams = layoutParamsB
                }
                // Hands the preview URL to the player and triggers its start button, so playback
                // begins without a tap; the title text passed here stays hidden because of
                // initHeadView.
                mHeadView.gsyPlayerDialogVideoPreview.setUp(it.m_preview_url, false, "测试")
                // After playback starts, the title bar takes m_title. The bottom line joins
                // m_photo_number, m_movie_length read as whole seconds and formatted by
                // convertSecondsToMinutesAndSeconds2, and a fixed count label, separated by
                // full-width bars.
                mHeadView.gsyPlayerDialogVideoPreview.startButton.performClick()
                // 附加个标题
                mViewBinding.commTopBar.setTitle(it.m_title)
                // 附加个时间
                mViewBinding.bottomTxt.text = it.m_photo_number + "图｜" + convertSecondsToMinutesAndSeconds2(
                    it.m_movie_length!!.toInt()
                ) + "｜12.3k人制作"
            } else {
                // Later pages append their rows to those already shown.
                mAdapter.addData(it.same_type?.mRows!!)
            }

            // mPageNo is treated as the last page number. With mPageNo 3, the page-1 reply moves
            // the counter to 2 and the page-2 reply moves it to 3. The page-3 reply then meets 3
            // >= 3 and ends loading, so the footer stops asking for more. A reply with mPageNo 1
            // or lower ends loading at once.
            if(mvNowPageNum >= it.same_type!!.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mvNowPageNum++
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }

    }

    // 适配器
    class Adapter : BaseQuickAdapter<GetMvYlListBean.SameType.Row, BaseViewHolder>(
        R.layout.item_video_other
    ), LoadMoreModule {
        /**
         * Sizes each cover by the row's pixel string: exactly "1080*1920" gets a height of 250dp
         * and anything else gets 95dp. It then loads m_fm_url through Coil with corners rounded by
         * 10 and hides the three text views that this item layout carries.
         */
        override fun convert(holder: BaseViewHolder, item: GetMvYlListBean.SameType.Row) {
            val imageView = holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend)
            val layoutParams = imageView.layoutParams
            if (item.m_pixel == "1080*1920") {
                layoutParams.height = getDp(250f).toInt()
                imageView.layoutParams = layoutParams
            } else {
                layoutParams.height = getDp(95f).toInt()
                imageView.layoutParams = layoutParams
            }
            val imgUrl = item.m_fm_url
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imgUrl)
                .target(imageView)
                .apply {
                    transformations(RoundedCornersTransformation(10f))
                }.build()
            imageLoader.enqueue(request)
            holder.getView<View>(R.id.tv_item_item_video_home_recommend).gone()
            holder.getView<View>(R.id.tv_item_item_video_home_recommend_photo_number).gone()
            holder.getView<View>(R.id.tv_item_item_video_home_recommend_time).gone()
        }
    }

    override fun initNeedRefreshData() {
    }

    private var mvNowPageNum : Int = 1  // 当前列表页码

    // 定义传递参数
    companion object{
        /**
         * Intent extra keys read in initData: a caller that starts this page puts the template id
         * under MID and its pixel size under PIXEL.
         */
        const val MID = "MID"
        const val PIXEL = "PIXEL"
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Pauses the header preview so that it does not keep playing while the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        mHeadView.gsyPlayerDialogVideoPreview.onVideoPause()
    }

    override fun restoreData() {

    }

    /**
     * The title bar's right icon opens the share dialog with this activity as its listener, which
     * leads to NewShareDialogClick.
     */
    override fun setTitleRightClick() {
        super.setTitleRightClick()
        XPopup.Builder(mContext).asCustom(ShareBookType02Dialog(mContext, this)).show()
    }

    override fun initOnClick() {
        //添加点击事件
        mViewBinding.mvSc.setClick {
            // Logged-out users are sent to ChoiceJump with "Video" instead of changing the
            // favourite.
            if (mDataManage.getUserInfoData().value != null){// 已经登录
                // The flag and the button's look change only when collectionVideo or
                // unCollectionVideo gets code 200.
                if (isCollection) {
                    unCollectionVideo()
                } else {
                    collectionVideo()
                }
            } else {
                mContext.ChoiceJump("Video")
            }

        }

        // 监听点击制作，走对话框
        mViewBinding.ljzz.setClick {
            // Creating a work needs a logged-in user. The loading dialog shown here stays up until
            // the mMyVideoInfo observer or one of the failure branches below closes it.
            if (mDataManage.getUserInfoData().value != null) {
                LoadingDialogUtils.show(this)
                // The request body sends the current template id under mv_muban_ids together with
                // force_create 1.
                val objectInfo = JsonObject(
                    mapOf(
                        "mv_muban_ids" to JsonPrimitive(currentIds),
                        "force_create" to JsonPrimitive(1)
                    )
                )
                mViewModel.launchTask {
                    val repose = mViewModel.mApiServer.createMVVideo(objectInfo)
                    // The reply has three outcomes. Code 200 sets the shared
                    // MyApplication.sNeedToVideoList flag and moves on to the editor, 45000 shows
                    // the server message in a single-button tip, and any other code goes to the
                    // limit or login handling below.
                    if (repose.code == 200) {
                        MyApplication.sNeedToVideoList = true
                        // currentIds keeps the template id for favourite, share and a second
                        // create; the new work's m_ids goes to the editor through its info.
                        // This call does not open an editor directly. Its reply reaches the
                        // mMyVideoInfo observer, which starts the editor and closes the loading
                        // dialog shown at the click.
                        mViewModel.getMvInfo(repose.data.jsonObject["m_ids"]!!.jsonPrimitive.content)
                    } else if (repose.code == 45000) {
                        LoadingDialogUtils.dismiss()
                        XPopup.Builder(mContext).asCustom(
                            VideoTipDialog(
                                mContext,
                                "温馨提示",
                                repose.message ?: "",
                                "确认"
                            ) {}
                        ).show()
                    } else {
                        LoadingDialogUtils.dismiss()
                        // These two message strings mark a lost login. Any other message is shown
                        // with its FREELIMIT- prefix removed, and the dialog offers the work list
                        // in InvWorkListDialog1 or the VIP center.
                        if(repose.message != "登录信息失效" && repose.message != "ERROR TOKEN"){
                            XPopup.Builder(mContext).asCustom(
                                VideoEnsureTipsDialog(
                                    mContext,
                                    "温馨提示",
                                    repose.message?.replace("FREELIMIT-","") ?: "",
                                    "作品管理",
                                    "开通会员",
                                    true,
                                    { XPopup.Builder(mContext).asCustom(InvWorkListDialog1(mContext,mMyAndroidViewModel)).show()
                                    },
                                    { mContext.startActivity(Intent(mContext, InvitationVipCenterActivity::class.java)) }
                                )
                            ).show()
                        } else {
                            // 再弹一次提示吧
                            if (!MyApplication.loginViewIsStarted) {
                                // Runs only when MyApplication.loginViewIsStarted is false: it
                                // shows the toast, clears the stored user info and calls
                                // ChoiceJump. While that flag is set, a repeated failure does none
                                // of this.
                                ToastUtils.show("登录失效，已在其他设备登录")
                                mDataManage.putUserInfo(null)
                                mContext.ChoiceJump("Video") }
                        }
                    }
                }
            } else {
                mContext.ChoiceJump("Video")
            }
        }
    }

    /**
     * Turns off the player's Wi-Fi prompt and hides its back button and title, leaving only the
     * preview inside the header card.
     */
    private fun initHeadView() {
        // 视频相关
        mHeadView.gsyPlayerDialogVideoPreview.setNeedShowWifiTip(false)
        mHeadView.gsyPlayerDialogVideoPreview.getBackButton().visibility = View.GONE
        mHeadView.gsyPlayerDialogVideoPreview.getTitleTextView().visibility = View.GONE
    }

    /**
     * Pauses the header player before releasing it, so playback stops before its resources are
     * freed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHeadView.gsyPlayerDialogVideoPreview.onVideoPause()
        mHeadView.gsyPlayerDialogVideoPreview.release()
    }

    // 收藏MV视频
    private fun collectionVideo() {
        // Sends the current template id under key with target "mv". The flag and the button switch
        // to collected only on code 200, and any other code leaves both unchanged.
        val objectInfo = JsonObject(
            mapOf(
                "key" to JsonPrimitive(currentIds),
                "target" to JsonPrimitive("mv")
            )
        )
        mViewModel.launchTask {
            val repose = mViewModel.mApiServer.collectionVideoPreview(objectInfo)
            if (repose.code == 200) {
                isCollection = true
                mViewBinding.mvSc.isSelected = true
                mViewBinding.mvSc.text = "已收藏"
                mViewBinding.mvSc.setCompoundDrawables(mContext.getResDrawable(R.drawable.mv_sc_selected),null,null,null)
            }
        }
    }

    // 移除收藏MV视频
    private fun unCollectionVideo() {
        // Sends the same body as collectionVideo to the removal endpoint; on code 200 the flag and
        // the button go back to not collected.
        val objectInfo = JsonObject(
            mapOf(
                "key" to JsonPrimitive(currentIds),
                "target" to JsonPrimitive("mv")
            )
        )
        mViewModel.launchTask {
            val repose = mViewModel.mApiServer.unCollectionVideoPreview(objectInfo)
            if (repose.code == 200) {
                isCollection = false
                mViewBinding.mvSc.isSelected = false
                mViewBinding.mvSc.text = "收藏"
                mViewBinding.mvSc.setCompoundDrawables(mContext.getResDrawable(R.drawable.preview_invitation_uncollection_ic),null,null,null)
            }
        }
    }

    /**
     *  类型 1 - 微信平台 2 - 微信朋友圈 3 - 复制链接 4 - QQ好友 5 - QQ空间
     */
    override fun NewShareDialogClick(iTypePlat: Int) {
        // Nothing is shared until the first page reply has set currentGetMvYlListBean, and
        // currentIds must also be non-null. An iTypePlat outside 1 to 5 matches no branch and does
        // nothing.
        if (currentGetMvYlListBean != null) {
            if (currentIds != null) {
                // Uses the template's m_content when it has non-blank text; null, empty or
                // whitespace-only content falls back to the fixed promotional line.
                val shareText =
                    if (currentGetMvYlListBean?.m_content != null && !currentGetMvYlListBean!!.m_content!!.isBlank()) {
                        currentGetMvYlListBean!!.m_content
                    } else {
                        "一键制作精美mv,快打开喜帖坊看看吧～"
                    }
                when (iTypePlat) {
                    1 -> {
                        val webMessageObject = WXWebpageObject()
                        // All five share targets point at the same share page, with the template
                        // id appended as mv_muban_ids.
                        webMessageObject.webpageUrl =
                            "https://share.example/spage/src/MvShare?mv_muban_ids=" + currentIds
                        val mediaMessage = WXMediaMessage(webMessageObject)
                        mediaMessage.title = currentGetMvYlListBean!!.m_title
                        mediaMessage.description = shareText
                        // WeChat needs thumbnail bytes, so the cover m_imgurl is downloaded first
                        // and the message is sent only from onSuccess. If the download fails,
                        // nothing is sent and no message is shown.
                        val loader = Coil.imageLoader(this)
                        lifecycleScope.launch {
                            // Hardware bitmaps are turned off so that the loaded drawable can be
                            // cast to BitmapDrawable and its pixels read for compression into
                            // thumbData.
                            val request = ImageRequest.Builder(mContext)
                                .allowHardware(false)
                                .data(currentGetMvYlListBean!!.m_imgurl)
                                .target(
                                    object : Target {
                                        override fun onStart(placeholder: Drawable?) {
                                        }

                                        override fun onError(error: Drawable?) {
                                        }

                                        override fun onSuccess(result: Drawable) {
                                            val bitmap = (result as BitmapDrawable).bitmap
                                            mediaMessage.thumbData =
                                                bitmap.bmpToByteArrayAndCompress(false)
                                            val request = SendMessageToWX.Req()
                                            request.message = mediaMessage
                                            // WXSceneSession sends to a chat. The Moments branch
                                            // below differs only in its scene and in running the
                                            // request with execute instead of enqueue.
                                            request.scene = SendMessageToWX.Req.WXSceneSession
                                            mWechatApi.sendReq(request)
                                        }
                                    }
                                ).build()
                            loader.enqueue(request)
                        }
                    }

                    2 -> {
                        // 微信朋友圈
                        val webMessageObject = WXWebpageObject()
                        webMessageObject.webpageUrl =
                            "https://share.example/spage/src/MvShare?mv_muban_ids=" + currentIds
                        val mediaMessage = WXMediaMessage(webMessageObject)
                        mediaMessage.title = currentGetMvYlListBean!!.m_title
                        mediaMessage.description = shareText
                        val loader = Coil.imageLoader(this)
                        val request = ImageRequest.Builder(mContext)
                            .data(currentGetMvYlListBean!!.m_imgurl)
                            .allowHardware(false)
                            .target(
                                object : Target {
                                    override fun onStart(placeholder: Drawable?) {}

                                    override fun onError(error: Drawable?) {}

                                    override fun onSuccess(result: Drawable) {
                                        val bitmap = (result as BitmapDrawable).bitmap
                                        Logger.d("当前我下载的图片大小为:${bitmap.allocationByteCount}")
                                        mediaMessage.thumbData =
                                            bitmap.bmpToByteArrayAndCompress(false)
                                        val request = SendMessageToWX.Req()
                                        request.message = mediaMessage
                                        request.scene = SendMessageToWX.Req.WXSceneTimeline
                                        mWechatApi.sendReq(request)
                                    }
                                }
                            ).build()
                        lifecycleScope.launch {
                            // execute suspends inside lifecycleScope until the load ends, and the
                            // Target callbacks above still receive the result, so sending works
                            // the same way as in the chat branch.
                            loader.execute(request)
                        }
                    }
                    3 -> {
                        // Copies the share link and confirms with a toast, with no network call.
                        mContext.copyToClipboard(
                            "https://share.example/spage/src/MvShare?mv_muban_ids=" + currentIds
                        )
                        ToastUtils.show("复制分享链接成功")
                    }
                    4 -> {
                        // QQ 好友
                        val params = Bundle()
                        // QQ friends take the cover as a single imageUrl string, while the Qzone
                        // branch below needs it wrapped in an ArrayList under the same key;
                        // req_type is 1 in both.
                        params.putInt("req_type", 1)
                        params.putString("title", currentGetMvYlListBean!!.m_title)
                        params.putString("summary", shareText)
                        params.putString(
                            "targetUrl",
                            "https://share.example/spage/src/MvShare?mv_muban_ids=" + currentIds
                        )
                        params.putString(
                            "imageUrl",
                            currentGetMvYlListBean!!.m_imgurl
                        )
                        // shareToQQ needs an Activity, so mContext is cast to AppCompatActivity,
                        // and the outcome is reported to a new TencentShareUIListener.
                        mTencentApi.shareToQQ(mContext as AppCompatActivity, params, TencentShareUIListener())
                    }
                    5 ->{
                        // QQ 空间
                        val params = Bundle()
                        params.putInt("req_type", 1)
                        params.putString("title", currentGetMvYlListBean!!.m_title)
                        params.putString("summary", shareText)
                        params.putString(
                            "targetUrl",
                            "https://share.example/spage/src/MvShare?mv_muban_ids=" + currentIds
                        )
                        val arrayList = arrayListOf(currentGetMvYlListBean!!.m_imgurl)
                        params.putStringArrayList(
                            "imageUrl",arrayList
                        )

                        // Qzone sharing uses the same cast and listener as the QQ friends branch,
                        // with the cover list built just above.
                        mTencentApi.shareToQzone(mContext as AppCompatActivity, params, TencentShareUIListener())
                    }

                }
            }
        }
    }
}

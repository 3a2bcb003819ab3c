/*
 * Shows a poster template preview: the top bar carries the template title, a list header shows its
 * cover and size, and a two-column grid lists same-type templates, paged by load-more. initData,
 * item clicks and the bottom buttons only send requests to the view model using the current pid
 * and page. The LiveData observers in startObserver handle every result: they fill the list, set
 * the collection button, open the H5 editor after a create or re-create, and open the share
 * dialog. That dialog calls back into NewShareDialogClick, which reads the stored share JSON
 * through getShareInfoItem and shares to WeChat, QQ or Qzone, or copies the link.
 */
package com.h5.hunlihu.poster

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.databinding.PosYlActivityBinding
import com.h5.hunlihu.databinding.PosYlActivityHeadBinding
import com.h5.hunlihu.dialog.CreateInvitationTipDialog
import com.h5.hunlihu.dialog.ShareBookType02Dialog
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.viewModel.HomeViewModel
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.Tencent
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.android.ext.android.inject
import unnamed.GetPosYlListBean

class PosYlActivity :
    MyBaseTitleActivity<HomeViewModel, PosYlActivityBinding>(),
    ShareBookType02Dialog.ShareBookDialogClick {
    /**
     * Intent extra keys. PID names the template to load, and PHOTO_NUM and VISIT_NUM supply the
     * counts that initView shows in the bottom bar.
     */
    companion object {
        const val PID = "PID"
        const val PHOTO_NUM = "PHOTO_NUM"
        const val VISIT_NUM = "VISIT_NUM"
    }
    /**
     * Binding for the list header, which holds the cover, the size text and the search entry. It
     * is lateinit, so initView must inflate it before the mPosYlData observer or the header click
     * in initOnClick uses it.
     */
    private lateinit var mYlHeadView: PosYlActivityHeadBinding
    /**
     * Share JSON from the last mPosTemplateWXShare result. It stays null until the share request
     * has answered. Every share branch and getShareInfoItem dereference it with !!, so sharing
     * depends on the dialog being opened only by that observer.
     */
    private var mShareInfoJsonElement: JsonElement? = null
    private val mPosAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }
    /**
     * Page to request next. It is reset to 1 for a fresh load, and the page observer raises it
     * after each page that still has pages after it.
     */
    private var mNowPageNumber = 1
    private val mTencentApi: Tencent by inject()
    private var photoNum = ""
    private var visitorNum = ""
    /**
     * Registers the observers that turn view-model results into UI, since the request methods
     * elsewhere only start loads and never read results themselves.
     */
    override fun startObserver() {
        // Re-create result: opens the H5 editor page for the p_ids returned by the server, passing
        // the same id again as the last argument.
        mViewModel.mReCreateResult.observe(this) {
            mContext.startActivity(
                WebViewActivity.newInstance(
                    mContext,
                    "https://sa.poster-app.example/spage/src/H5editor?p_ids=${it.jsonObject["p_ids"]!!.jsonPrimitive.content}",
                    "",
                    0,
                    it.jsonObject["p_ids"]!!.jsonPrimitive.content
                )
            )
        }
        // Share data arrives only after setTitleRightClick asks for it. It is stored before the
        // dialog opens so that the dialog's callback can read it.
        mViewModel.mPosTemplateWXShare.observe(this) {
            mShareInfoJsonElement = it
            XPopup.Builder(mContext).asCustom(ShareBookType02Dialog(mContext, this)).show()
        }
        // Collection state is the string "1" when collected. Any other value shows the uncollected
        // look. The button's isSelected flag also decides which way the next tap in initOnClick
        // toggles.
        mViewModel.mIsCollection.observe(this) {
            Logger.d("输出一下当前收藏:$it")
            if (it == "1") {
                mViewBinding.flPreviewInvitationWebIsCollection.isSelected = true
                mViewBinding.flPreviewInvitationWebIsCollection.text = "已收藏"
                mViewBinding.flPreviewInvitationWebIsCollection.setCompoundDrawables(
                    mContext.getResDrawable(
                        R.drawable.preview_invitation_collectioned_ic
                    ),
                    null,
                    null,
                    null
                )
            } else {
                mViewBinding.flPreviewInvitationWebIsCollection.isSelected = false
                mViewBinding.flPreviewInvitationWebIsCollection.text = "收藏"
                mViewBinding.flPreviewInvitationWebIsCollection.setCompoundDrawables(
                    mContext.getResDrawable(
                        R.drawable.preview_invitation_uncollection_ic
                    ),
                    null,
                    null,
                    null
                )
            }
        }
        // Create result: if has_create is "1", the template was edited before, so a tip dialog
        // offers to continue. A missing has_create or any other value goes straight to the editor
        // with the returned p_ids.
        mViewModel.mCreateResult.observe(this) {
            if (it.jsonObject["has_create"] != null && it.jsonObject["has_create"]!!.jsonPrimitive.content == "1") {
                XPopup.Builder(mContext).asCustom(
                    CreateInvitationTipDialog(mContext, "温馨提示", "检测到你编辑过此模板，是否继续上一次编辑", "继续编辑",
                        {
                            // This callback asks for a re-create from pid. Its result comes back
                            // through mReCreateResult, which opens the editor.
                            mViewModel.reCreateNewPos(pid.toString())
                        }, {
                            // The other callback opens the editor on the p_ids from this create
                            // result.
                            mContext.startActivity(
                                WebViewActivity.newInstance(
                                    mContext,
                                    "https://sa.poster-app.example/spage/src/H5editor?p_ids=${it.jsonObject["p_ids"]!!.jsonPrimitive.content}",
                                    "",
                                    0,
                                    it.jsonObject["p_ids"]!!.jsonPrimitive.content
                                )
                            )
                        })
                ).show()
            } else {
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://sa.poster-app.example/spage/src/H5editor?p_ids=${it.jsonObject["p_ids"]!!.jsonPrimitive.content}",
                        "",
                        0,
                        it.jsonObject["p_ids"]!!.jsonPrimitive.content
                    )
                )
            }
        }
        // Page result: sets the title and header every time, then page 1 replaces the list and
        // later pages append to it. Example with mPageNo 3: page 1 arrives and 1 < 3, so the next
        // request is page 2; after page 2 the counter becomes 3; page 3 arrives, 3 < 3 fails, and
        // load-more ends. An empty page also ends load-more.
        mViewModel.mPosYlData.observe(this) {
            mViewBinding.commTopBar.title = it.p_title
            mYlHeadView.imgv.load(it.p_fm_info?.origin_tb) {
                transformations(RoundedCornersTransformation(4f))
            }
            mYlHeadView.cc.text = buildString {
                append("尺寸：")
                append(it.p_size_info?.width)
                append(" * ")
                append(it.p_size_info?.height)
            }
            if (mNowPageNumber == 1)
                mPosAdapter.setNewInstance(it.same_type?.mRows!!.toMutableList())
            else
                mPosAdapter.addData(it.same_type?.mRows ?: emptyList())

            if (!it.same_type?.mRows.isNullOrEmpty() && mNowPageNumber < it.same_type?.mPageNo!!) {
                mNowPageNumber++
                mPosAdapter.loadMoreModule.loadMoreComplete()
            } else
                mPosAdapter.loadMoreModule.loadMoreEnd(true)
            // Closes the wait dialog shown by initData, item clicks or load-more.
            WaitDialog.dismiss()
        }
    }

    override fun initView() {
        statusBarOnly {
            color = Color.WHITE
            isLight = true
        }
        MyApplication.setMIsWhoUI("pos")
        mViewBinding.commTopBar.setRightIcon(R.drawable.dialog_edit_share)
            .setRightIconGravity(Gravity.START)
        mViewBinding.tvPreviewInvitationWebPhotoNum.text = intent.getStringExtra(PHOTO_NUM) + "图"
        mViewBinding.tvPreviewInvitationWebCreateNum.text = intent.getStringExtra(VISIT_NUM).toString()

        // The header is inflated here and attached to the adapter so it sits above the template
        // cards.
        mYlHeadView = PosYlActivityHeadBinding.inflate(layoutInflater)
        mPosAdapter.setHeaderView(mYlHeadView.root)

        // A two-column vertical staggered grid packs cards of different heights together.
        mViewBinding.posYlRecyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mViewBinding.posYlRecyclerView.adapter = mPosAdapter
        mPosAdapter.loadMoreModule.isEnableLoadMore = true
        mPosAdapter.setEmptyView(R.layout.comm_empty)
        // Load-more requests mNowPageNumber, which the page observer has already moved on to the
        // next unloaded page.
        mPosAdapter.loadMoreModule.setOnLoadMoreListener {
            WaitDialog.show("")
            mViewModel.getPosYlData(pid.orEmpty(), mNowPageNumber)
        }
        mViewBinding.flPreviewInvitationWebCreateIsFree.setCompoundDrawables(
            mContext.getResDrawable(R.drawable.preview_invitation_vip_ic),
            null,
            null,
            null
        )
        mViewBinding.flPreviewInvitationWebCreateIsFree.text = "VIP"

        mViewBinding.flPreviewInvitationWebCreateNowCreate.shapeDrawableBuilder.setSolidColor(
            Color.parseColor("#6768D1")
        ).intoBackground()
    }

    /**
     * Current template id. It is set from the intent in initData and replaced by item clicks.
     * Create, collection and share requests all read it, so they act on whichever template is
     * showing.
     */
    var pid: String? = ""
    /**
     * Loads page 1 for the intent's template. It asks for the collection state only when
     * mDataManage holds user info.
     */
    override fun initData() {
        pid = intent.getStringExtra(PID).toString()
        mNowPageNumber = 1
        WaitDialog.show("")
        mViewModel.getPosYlData(pid.orEmpty(), mNowPageNumber)
        if (mDataManage.userInfoData.value != null && pid != null)
            mViewModel.getInvitationIsCollection(pid!!)
    }

    /**
     * The right icon set in initView is the share entry. It requests share data, and the
     * mPosTemplateWXShare observer then opens the dialog.
     */
    override fun setTitleRightClick() {
        super.setTitleRightClick()
        mViewModel.getPosTemplateWXShare(pid.orEmpty())
    }

    override fun initOnClick() {
        // Tapping a same-type card turns this screen into that card's preview. pid switches to the
        // card's p_ids, paging restarts at 1 so the observer replaces the list, and the collection
        // state is reloaded.
        mPosAdapter.setOnItemClickListener { adapter, view, position ->
            WaitDialog.show("")
            (mViewBinding.posYlRecyclerView.layoutManager as? LinearLayoutManager)?.smoothScrollToPosition(
                mViewBinding.posYlRecyclerView,
                null,
                0
            ) ?: mViewBinding.posYlRecyclerView.scrollToPosition(0)
            pid = mPosAdapter.data[position].p_ids
            mNowPageNumber = 1
            mViewModel.getPosYlData(pid.orEmpty(), mNowPageNumber)
            if (mDataManage.userInfoData.value != null && pid != null)
                mViewModel.getInvitationIsCollection(pid!!)
        }
        // Without user info, the tap goes to ChoiceJump. Otherwise createPos asks for a create
        // from pid, and the mCreateResult observer handles the answer.
        mViewBinding.flPreviewInvitationWebCreateNowCreate.setClick {
            if (mDataManage.userInfoData.value == null) {
                mContext.ChoiceJump()
            } else {
                mViewModel.createPos(pid.toString())
            }
        }


        // Sends the opposite of the button's current selected state, which the mIsCollection
        // observer keeps in step with the server.
        mViewBinding.flPreviewInvitationWebIsCollection.setClick {
            if (mDataManage.userInfoData.value == null) {
                mContext.ChoiceJump()
            } else {
                mViewModel.collectionInvitation(pid.orEmpty(), !it.isSelected)
            }
        }
        // The header's search area opens NewBookSearchActivity with route extras fixed by this
        // screen.
        mYlHeadView.frameLayout2.setClick {
            mContext.startActivity(
                Intent(
                    mContext, NewBookSearchActivity::class.java
                ).apply {
                    putExtra("EXTRA_ROUTE_KEY", "")
                    putExtra("EXTRA_ROUTE_INDEX", "2")
                }
            )
        }
    }

    override fun initNeedRefreshData() {}

    override fun restoreData() {}
    /**
     * Dialog callback, so mShareInfoJsonElement is already set when it runs. Type 1 sends a WeChat
     * web-page message to a chat and 2 sends it to the timeline; 3 copies the link, 4 shares to QQ
     * and 5 to Qzone. Any other type does nothing.
     */
    override fun NewShareDialogClick(type: Int) {
        when (type) {
            1 -> {
                val webpage = WXWebpageObject()
                webpage.webpageUrl = mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content
                val msg = WXMediaMessage(webpage)
                msg.title = getShareInfoItem("title")
                msg.description =
                    getShareInfoItem("content")
                // 获取用于下载图片的 ImageLoader
                val imageLoader = Coil.imageLoader(this)
                // Holder that the Coil target fills with the downloaded bitmap before building the
                // thumbnail.
                val bitmap = Ref.ObjectRef<Bitmap>()
                // 创建 ImageRequest
                try {
                    // The image load runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed. The message is sent later from ShareSessionTarget.onSuccess, not
                    // here.
                    lifecycleScope.launch {
                        val request = ImageRequest.Builder(mContext)
                            .allowHardware(false) // 设置为 false 以允许 Bitmap 访问像素数据
                            .data("http://h.poster-app.example/headimg/${getShareInfoItem("imgurl")}")
                            .target(ShareSessionTarget(bitmap, msg, this@PosYlActivity))
                            .build()
                        // enqueue returns at once and hands the finished image to the target.
                        imageLoader.enqueue(request)
                    }
                } catch (e: Exception) {
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }

            2 -> {
                val webpage = WXWebpageObject()
                webpage.webpageUrl = mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content
                val msg = WXMediaMessage(webpage)
                msg.title = getShareInfoItem("title")
                msg.description =
                    getShareInfoItem("content")
                // 获取用于下载图片的 ImageLoader
                val imageLoader = Coil.imageLoader(this)
                val bitmap = Ref.ObjectRef<Bitmap>()
                // 创建 ImageRequest
                try {
                    lifecycleScope.launch {
                        val request = ImageRequest.Builder(mContext)
                            .data("http://h.poster-app.example/headimg/${getShareInfoItem("imgurl")}")
                            .allowHardware(false) // 设置为 false 以允许 Bitmap 访问像素数据
                            .target(ShareTimelineTarget(bitmap, msg, this@PosYlActivity))
                            .build()
                        // execute suspends this coroutine until the load finishes, and the image
                        // still goes to ShareTimelineTarget.
                        imageLoader.execute(request)
                    }
                } catch (e: Exception) {
                    Logger.e("当前报错了，信息是:${e.message}")
                }
            }

            3 -> {
                //调用复制的方法
                mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content?.let { this.copyToClipboard(it) }
                ToastUtils.show("复制分享链接成功")
            }

            4 -> {
                // QQ share takes a bundle with the title, the summary (with the same default text
                // as WeChat), the target link and one image URL built from p_imgurl.
                val params = Bundle()
                params.putInt("req_type", 1)
                params.putString("title", getShareInfoItem("title"))
                params.putString("summary", getShareInfoItem("content"))
                params.putString("targetUrl", mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content)
                params.putString("imageUrl", "http://h.poster-app.example/headimg/${getShareInfoItem("imgurl")}")
                mTencentApi.shareToQQ(this, params, TencentShareUIListener())
            }

            5 -> {
                val params = Bundle()
                params.putInt("req_type", 1)
                params.putString("title", getShareInfoItem("title"))
                params.putString("summary", getShareInfoItem("content"))
                params.putString("targetUrl", mShareInfoJsonElement!!.jsonObject["link"]!!.jsonPrimitive.content)
                // Qzone takes the image URLs as a string list, here holding a single entry.
                params.putStringArrayList("imageUrl", arrayListOf("http://h.poster-app.example/headimg/${getShareInfoItem("imgurl")}"))
                mTencentApi.shareToQzone(this, params, TencentShareUIListener())
            }
        }
    }

    /**
     * Maps a share field name to the stored share JSON. "title" reads p_title, "content" reads
     * p_content and uses a default promo text when it is blank, and "imgurl" reads p_imgurl. Any
     * other name returns an empty string. mShareInfoJsonElement must be set and each of these keys
     * present.
     */
    private fun getShareInfoItem(str: String): String {
        when (str) {
            "title" -> {
                return mShareInfoJsonElement!!.jsonObject["p_title"]!!.jsonPrimitive.content
            }

            "content" -> {
                return if (mShareInfoJsonElement!!.jsonObject["p_content"]!!.jsonPrimitive.content.isBlank())
                    "一键制作精美海报，快来的打开喜帖铺看看吧"
                else
                    mShareInfoJsonElement!!.jsonObject["p_content"]!!.jsonPrimitive.content
            }

            "imgurl" -> {
                return mShareInfoJsonElement!!.jsonObject["p_imgurl"]!!.jsonPrimitive.content
            }
        }
        return ""
    }

    /**
     * Adapter for the same-type list. It includes LoadMoreModule so that loadMoreModule exists for
     * the paging calls above. Each row is one template card.
     */
    class Adapter : BaseQuickAdapter<GetPosYlListBean.SameType.Row, BaseViewHolder>(R.layout.item_pos_yl),
        LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            item: GetPosYlListBean.SameType.Row
        ) {
            // Uses thumb_tb when it has text. When it is blank or null, the card falls back to a
            // download URL built from thumb_url. Both get corners rounded by 4 px.
            holder.getView<ImageView>(R.id.iv_item_pos_yl_img).apply {
                this.load(
                    if (item.p_fm_info?.thumb_tb.isNullOrBlank()) "https://h.poster-app.example/downloadpos/${item.p_fm_info?.thumb_url}"
                    else
                        item.p_fm_info?.thumb_tb.toString()
                ) {
                    transformations(RoundedCornersTransformation(4f))
                }
            }
        }
    }
}

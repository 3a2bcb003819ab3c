/*
 * Shows the user's collected video templates in a two-column staggered grid, loading them page by
 * page and opening a template's detail screen on tap. Results arrive through four view-model
 * observers that share state: `clickMvBean` holds the tapped template, the `mRemark` observer
 * builds `videoPreviewDialog` from it, and the `mIsCollectionVideoData` observer then shows that
 * dialog with the collection state. The dialog's create action posts the template to
 * `createMVVideo` and stores the returned ids in `currentIds`. When edit info comes back through
 * `mMyVideoInfo`, the code picks the PAG or old editor from that info.
 */
package com.h5.hunlihu.createVideo.VIPCenter

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import coil.load
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.createVideo.VIPCenter.viewModel.VideoUserInfoCollectionViewModel
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.createVideo.searchKey.VideoSearchResultActivity
import com.h5.hunlihu.databinding.CommEmptyBinding
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.dialog.InvWorkListDialog1
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dialog.VideoPreviewDialog1
import com.h5.hunlihu.dialog.VideoTipDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.manage.ChoiceJump
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.dp
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull

class VideoUserInfoCollectionActivity :
    MyBaseActivity<VideoUserInfoCollectionViewModel, CommRecycleViewBinding>() {
    /**
     * Created on first use without locking; it is only touched from lifecycle callbacks and
     * LiveData observers, which run on the main thread.
     */
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }
    /**
     * Next page to request. When it is 1, the next collection result replaces the list instead of
     * appending to it.
     */
    var mNowPageNumber: Int = 1
     /**
      * Ids returned by `createMVVideo`, kept so the `mMyVideoInfo` observer can pass them to the
      * editor as `EDIT_VIDEO_IDS`.
      */
     var currentIds: String = ""

    // 预览窗口
    private lateinit var videoPreviewDialog: VideoPreviewDialog1

    override fun startObserver() {
        mViewModel.mMyVideoInfo.observe(this) { result ->
            mvInfo = result
            // Only the exact string "1" selects the PAG editor. Any other value, such as "0" or
            // "", falls through to the old editor. Both paths send the same three extras.
            if (mvInfo.mMv.mForPag == "1") {

                mContext?.let { mContext ->
                    val intent =
                        Intent(
                            mContext,
                            PagEditVideoActivity::class.java
                        )
                    // The cast throws `ClassCastException` if the edit info object is not
                    // `Parcelable`.
                    intent.putExtra("VIDEO_INFO", mvInfo as Parcelable)
                    intent.putExtra("EDIT_VIDEO_IDS", currentIds)
                    intent.putExtra(
                        "EDIT_VIDEO_PIXEL",
                        clickMvBean.mPixel
                    )
                    mContext.startActivity(intent)
                }

            } else {

                mContext.let { mContext ->
                    val intent =
                        Intent(
                            mContext,
                            OldEditVideoActivity::class.java
                        )
                    intent.putExtra("VIDEO_INFO", mvInfo as Parcelable)
                    intent.putExtra("EDIT_VIDEO_IDS", currentIds)
                    intent.putExtra(
                        "EDIT_VIDEO_PIXEL",
                        clickMvBean.mPixel
                    )
                    mContext.startActivity(intent)
                }

            }

        }

        // 收藏列表
        mViewModel.mCollectionData.observe(this) { result ->
            if (mNowPageNumber == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mAdapter.setNewInstance(result.mRows.toMutableList())
            } else {
                mAdapter.addData(result.mRows)
            }

            // `mPageNo` is treated as the last page. With `mPageNo` = 3: page 1 arrives and 1 < 3,
            // so the counter becomes 2. Page 2 arrives, so it becomes 3. Page 3 arrives, 3 >= 3,
            // and load-more ends.
            if (mNowPageNumber >= result.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mNowPageNumber++
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        // 收藏/取消 预览中使用到的
        mViewModel.mIsCollectionVideoData.observe(this) { result ->
            // 将收藏状态回显到预览弹窗
            XPopup.Builder(mContext)
                .setPopupCallback(object : SimpleCallback() {
                    // Resetting to page 1 before refetching makes the collection observer replace
                    // the list, so a template un-collected in the preview disappears from it.
                    override fun beforeDismiss(popupView: BasePopupView?) {
                        super.beforeDismiss(popupView)
                        mNowPageNumber = 1
                        mViewModel.getMvCollection(mNowPageNumber)
                    }
                })
                .isViewMode(true)
                .asCustom(
                    videoPreviewDialog.apply {
                        // Only a value of exactly 1 marks the template as collected. Null or any
                        // other number shows it as not collected.
                        setCollection(result != null && result == 1)
                    }
                )
                .show()
        }

        mViewModel.mRemark.observe(this) {
            var liaodot = "";
            Log.e("", "");
            // This joins every m_def_text with "<br>" between entries and none after the last. Two
            // entries give first<br>second, each as its plain text content, with a missing one empty.
            for ((i, mdeftext) in it.jsonArray.withIndex()) {
                Log.e("文字----", mdeftext.jsonObject["m_def_text"].toString());


                    liaodot = liaodot + ((mdeftext.jsonObject["m_def_text"] as? JsonPrimitive)?.contentOrNull ?: "");
                    if (i != it.jsonArray.size - 1) {
                        liaodot = liaodot + "<br>";
                    }


            }
            clickMvBean.mRemark = liaodot


            // Rebuilt on every remark result so it always wraps the current `clickMvBean`. The
            // second argument is true only for the portrait size "1080*1920". The trailing lambda
            // is the dialog's create-video action.
            videoPreviewDialog = VideoPreviewDialog1(
                mContext,
                clickMvBean.mPixel == "1080*1920",
                clickMvBean,
                getMViewModel()
            ) {
                // Without stored user info, no request is made and the user is sent to the login
                // choice instead.
                if (mDataManage.getUserInfoData().value != null) {
                    // `force_create` is always sent as 1 together with the tapped template's ids.
                    val param = mapOf(
                        "mv_muban_ids" to JsonPrimitive(clickMvBean.mIds),
                        "force_create" to JsonPrimitive(1)
                    )
                    // 将参数转换为 JsonObject
                    val objectInfo = JsonObject(param)
                    mViewModel.launchTask {
                        val reponse = mViewModel.mApiServer.createMVVideo(objectInfo)
                        if (reponse.code == 200) {
                            if (mContext is VideoSearchResultActivity) {
                                (mContext as AppCompatActivity).finish()
                            }
                            // On success the new ids are read from `data.m_ids` and passed to
                            // `getMvInfo`, whose edit info the `mMyVideoInfo` observer turns into
                            // the editor launch.
                            MyApplication.sNeedToVideoList = true
                            currentIds = reponse.data!!.jsonObject["m_ids"]!!.jsonPrimitive.content
                            mViewModel.getMvInfo(currentIds)
                        } else if (reponse.code == 45000) {
                            // Code 45000 only shows its message. The confirm button has an empty
                            // action.
                            XPopup.Builder(mContext).asCustom(VideoTipDialog(mContext, "温馨提示", reponse.message ?: "", "确认") {

                            }).show()
                        } else if (reponse.message == "登录信息失效" || reponse.message == "ERROR TOKEN") {
                            // The flag keeps the toast, the clearing of user info and the jump
                            // from repeating while a login screen is already open.
                            if (!MyApplication.loginViewIsStarted) {
                                ToastUtils.show("登录失效，已在其他设备登录")
                                mDataManage.putUserInfo(null)
                                mContext.ChoiceJump("Video")
                            }
                        } else {
                            XPopup.Builder(mContext).asCustom(
                                VideoEnsureTipsDialog(
                                    mContext,
                                    "温馨提示",
                                    reponse.message?.replace("FREELIMIT-", "") ?: "",
                                    "作品管理",
                                    "开通会员",
                                    true,
                                    {
                                        XPopup.Builder(mContext).asCustom(
                                            InvWorkListDialog1(mContext, mMyAndroidViewModel)
                                        ).show()
                                    },
                                    {
                                        // The pay origin is set before the VIP center opens, so
                                        // that screen starts with it already recorded.
                                        mPayFrom = WherePay.FROM_VIP_CENTER_VIDEO
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                InvitationVipCenterActivity::class.java
                                            )
                                        )
                                    }
                                )
                            ).show()
                        }
                    }
                } else {
                    mContext.ChoiceJump("Video")
                }
            }

            // The dialog assigned above is shown only by the `mIsCollectionVideoData` observer, so
            // it must exist before this request's result arrives.
            mViewModel.previewVideoIsCollection(clickMvBean.mIds.toString())

        }



    }

    override fun initOnClick() {
    }

    override fun initNeedRefreshData() {
    }

    override fun initView() {
        setTopBar()
        mViewBinding.barCommRecycleTitle.setTitle("我的收藏")
        mViewBinding.barCommRecycleTitle.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {

            }

            override fun onRightClick(view: View?) {

            }

        })
        // 初始化rv
        val rv = mViewBinding.rvComm
        // Two columns with independent heights fit the 270dp portrait and 95dp landscape covers
        // without gaps.
        rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv.adapter = mAdapter
        mViewBinding.rvComm.adapter = mAdapter

        // 加载更多
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // Requests the page number the collection observer already advanced after the previous
        // result.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMvCollection(mNowPageNumber)
        }

        // Stores the tapped row for the remark and edit observers, which read `clickMvBean`, then
        // opens the detail screen with its ids and pixel size.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            clickMvBean=item
            clickMvBean = item
            mContext.let { mContext ->
                val intent =
                    Intent(
                        mContext,
                        VideoYlActivity::class.java,

                    )
                intent.putExtra("MID", item.mIds)
                    .putExtra("PIXEL", item.mPixel)
                mContext.startActivity(intent)
            }
        }


        // Shown by the adapter in place of rows when its data is empty, such as after a first page
        // with no rows.
        val emptyView = CommEmptyBinding.inflate(layoutInflater)
        emptyView.tvEmptyText.text = "暂时没有数据哦～"
        mAdapter.headerWithEmptyEnable
        mAdapter.setEmptyView(emptyView.root)


    }

    override fun restoreData() {
    }

    /**
     * Starting at 1 makes the first result replace the adapter contents.
     */
    override fun initData() {
        mNowPageNumber = 1
        mViewModel.getMvCollection(mNowPageNumber)
    }


    /**
     * Set only by an item tap. Reading it before any tap throws
     * `UninitializedPropertyAccessException`, which applies to the remark, create and edit-info
     * paths.
     */
    lateinit var clickMvBean: GetMvTemplateListBean.Row

    /**
     * Written and read only inside the `mMyVideoInfo` observer.
     */
    private lateinit var mvInfo: getVideoEditInformation

    /**
     * Binds collection rows to `item_video_other`. `LoadMoreModule` supplies the `loadMoreModule`
     * used for paging.
     */
    class Adapter :
        BaseQuickAdapter<GetMvTemplateListBean.Row, BaseViewHolder>(R.layout.item_video_other),
        LoadMoreModule {


        override fun convert(holder: BaseViewHolder, item: GetMvTemplateListBean.Row) {
            val video_bg = holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend)
            val layoutParams = video_bg.layoutParams as ViewGroup.LayoutParams
            // The exact size string "1080*1920" gets a tall 270dp cover. Every other value gets
            // 95dp. The height is set on each bind because recycled views keep their previous
            // layout params.
            if (item.mPixel == "1080*1920") {
                layoutParams.height = 270f.dp.toInt()
                video_bg.layoutParams = layoutParams
            } else {
                layoutParams.height = 95f.dp.toInt()
                video_bg.layoutParams = layoutParams
            }
            // 封面图片
            video_bg.load(item.mFmUrl) { transformations(RoundedCornersTransformation(15f)) }
            // The photo count is shown with the suffix 张, so 12 becomes "12张".
            holder.setText(R.id.tv_item_item_video_home_recommend, item.mTitle)
                .setText(
                    R.id.tv_item_item_video_home_recommend_photo_number,
                    "${item.mPhotoNumber}张"
                )
                .setText(R.id.tv_item_item_video_home_recommend_time, item.mMovieLength)
        }

    }


}

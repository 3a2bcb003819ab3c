/*
 * Shows a refreshable list of video template sections, each with a horizontal row of template
 * cards, under a header of category buttons that open the search screen. Tapping a card appends a
 * copy of it to the persisted template list, remembers it in clickMvBean, builds a preview dialog
 * for it and opens VideoYlActivity. The view model's live data then drives the rest: edit info
 * opens one of two editors, remark JSON is joined into clickMvBean, and collection state shows the
 * preview dialog. Those observers read clickMvBean and videoPreviewDialog, so a card must have
 * been tapped before they fire.
 */
package com.h5.hunlihu.createVideo.homeMain

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.base.PersistenceUtil
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.homeMain.viewModel.VideoHomeRecommendViewModel
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.databinding.VideoHomeItemHeadBinding
import com.h5.hunlihu.dialog.VideoPreviewDialog
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class VideoHomeRecommendFragment :
    MyBaseFragment<VideoHomeRecommendViewModel, CommRecycleViewBinding>() {

    /**
     * Built lazily on first use, which is initHomeHead's setHeaderView call during initView.
     */
    private val mAdapter by lazy { Adapter() }
    /**
     * Passed unchanged as EDIT_VIDEO_IDS to whichever editor is launched.
     */
    private var currentIds: String = ""
    /**
     * Replaced on every card tap, so the collection observer always shows the dialog for the most
     * recently tapped template.
     */
    private lateinit var videoPreviewDialog: VideoPreviewDialog
    private lateinit var mvInfo: getVideoEditInformation
    lateinit var clickMvBean: HomeDataBean.YLDDAFSDataMvModel.YLDDAFSDataMvDataModel
    /**
     * In-memory copy of the persisted template list: reloaded in onStart, then appended to and
     * saved on each card tap, with no duplicate check.
     */
    private var mvItems: MutableList<GetMvTemplateListBean.Row> = mutableListOf()

    override fun startObserver() {
        super.startObserver()
        // The editor is chosen by mForPag: "1" opens PagEditVideoActivity and any other value
        // opens OldEditVideoActivity. Both receive the same three extras, with the pixel taken
        // from the tapped card.
        mViewModel.mMyVideoInfo.observe(this@VideoHomeRecommendFragment) {
            mvInfo = it
            if (mvInfo.mMv.mForPag == "1") {
                // This branch launches nothing when the fragment has no context, while the other
                // branch uses mContext directly.
                context?.let { it1 ->
                    val intent = Intent(it1, PagEditVideoActivity::class.java)
                    intent.putExtra("VIDEO_INFO", mvInfo)
                    intent.putExtra(
                        "EDIT_VIDEO_IDS",
                        currentIds
                    )
                    intent.putExtra(
                        "EDIT_VIDEO_PIXEL",
                        clickMvBean.mPixel
                    )
                    it1.startActivity(intent)
                }
            } else {
                val intent = Intent(mContext, OldEditVideoActivity::class.java)
                intent.putExtra("VIDEO_INFO", mvInfo)
                intent.putExtra(
                    "EDIT_VIDEO_IDS",
                    currentIds
                )
                intent.putExtra(
                    "EDIT_VIDEO_PIXEL",
                    clickMvBean.mPixel
                )
                mContext.startActivity(intent)
            }

        }
        // 这里是文案字符串集合
        mViewModel.mRemark.observe(this@VideoHomeRecommendFragment) { e1 ->
            var mRemarkText = ""
            Log.e("", "")
            val jsonArray = e1.jsonArray
            for (i in 0 until jsonArray.size step 1) {
                val je = jsonArray[i]
                Log.e("文字----", je.jsonObject["m_def_text"].toString())
                mRemarkText = mRemarkText + (je.jsonObject["m_def_text"]?.jsonPrimitive?.contentOrNull ?: "")
                // The separator goes only between entries, never after the last one.
                if (i != jsonArray.size - 1) {
                    mRemarkText += "<br>"
                }
            }
            if (clickMvBean != null) {
                clickMvBean.mRemark = mRemarkText
            }
        }
        mViewModel.mVideoRecommendData.observe(this@VideoHomeRecommendFragment) {
            // Stops the refresh spinner whenever data arrives, for both the first load and a pull
            // to refresh.
            mViewBinding.srlCommRefresh.finishRefresh()
            mAdapter.setNewInstance(it)
        }
        mViewModel.mIsCollectionVideoData.observe(this@VideoHomeRecommendFragment) {
            // A value that arrives while the dialog is already showing is not applied to it here.
            if (videoPreviewDialog.isShow.not()) {
                XPopup.Builder(mContext)
                    .isViewMode(true)
                    .asCustom(videoPreviewDialog.apply { setCollection(it == 1) })
                    .show()
            }
        }
    }

    override fun initData() {
        mViewModel.getHomeRecommendList()
        // The only registered child view is the section's "more" text, so this opens search with
        // that section's route and index "1".
        mAdapter.setOnItemChildClickListener { viewAdapter, _, position ->
            val intent = Intent(mContext, NewBookSearchActivity::class.java)
            val item: HomeDataBean.YLDDAFSDataMvModel =
                viewAdapter.getItem(position) as HomeDataBean.YLDDAFSDataMvModel
            intent.putExtra("EXTRA_ROUTE_KEY", item.mRoute)
            intent.putExtra("EXTRA_ROUTE_INDEX", "1")
            mContext.startActivity(intent)
        }
    }

    override fun initView() {
        mViewBinding.srlCommRefresh.setEnableRefresh(true)
        mViewBinding.barCommRecycleTitle.visibility = View.GONE
        // Attaches the category header to mAdapter before the adapter is set on the RecyclerView.
        initHomeHead()

        mViewBinding.apply {
            rvComm.layoutManager = LinearLayoutManager(mContext)
            rvComm.adapter = mAdapter
            srlCommRefresh.setOnRefreshListener {
                mViewModel.getHomeRecommendList()
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // 在onStart中加载数据
        mvItems = PersistenceUtil.getMvItems(mContext).toMutableList()
    }

    private fun initHomeHead() {
        mRVHeadView = VideoHomeItemHeadBinding.inflate(
            layoutInflater
        )
        // Each header image maps to a category key that becomes EXTRA_ROUTE_KEY for the search
        // screen.
        mapOf(
            mRVHeadView.ivMainAcHeadAll to "全部",
            mRVHeadView.ivMainAcHeadBbsp to "宝宝成长",
            mRVHeadView.ivMainAcHeadKcsp to "开场视频",
            mRVHeadView.ivMainAcHeadHlxc to "婚礼相册",

            mRVHeadView.ivMainAcHeadSpyq to "视频邀请",
            mRVHeadView.ivMainAcHeadLmqh to "浪漫求婚",
            mRVHeadView.ivMainAcHeadGefm to "感恩父母",
            mRVHeadView.ivMainAcHeadLacz to "恋爱成长",

            mRVHeadView.ivMainAcHeadDhsp to "订婚视频",
            mRVHeadView.ivMainAcHeadSrxc to "生日相册",
            mRVHeadView.ivMainAcHeadCrsr to "成人生日",
            mRVHeadView.ivMainAcHeadSrsy to "老人寿宴",

            mRVHeadView.ivMainAcHeadSxqg to "升学庆功",
            mRVHeadView.ivMainAcHeadByhy to "毕业回忆",
            mRVHeadView.ivMainAcHeadJmbz to "动态大屏",
            mRVHeadView.ivMainAcHeadPtpw to "片头片尾",
        ).forEach { (button, routeKey) ->
            button.setClick {
                startSearchActivity(routeKey)
            }
        }
        mAdapter.setHeaderView(mRVHeadView.root)
    }

    /**
     * Sends the same extras as the section "more" handler, but with a fixed category key.
     */
    private fun startSearchActivity(routeKey: String) {
        val intent = Intent(mContext, NewBookSearchActivity::class.java)
        intent.putExtra("EXTRA_ROUTE_INDEX", "1")
        intent.putExtra("EXTRA_ROUTE_KEY", routeKey)
        mContext.startActivity(intent)
    }

    /**
     * Assigned only in initHomeHead, so reading it earlier throws.
     */
    private lateinit var mRVHeadView: VideoHomeItemHeadBinding

    override fun initOnClick() {
    }

    override fun restoreData() {
    }

    inner class Adapter :
        BaseQuickAdapter<HomeDataBean.YLDDAFSDataMvModel, BaseViewHolder>(R.layout.item_video_home_recommond) {
        init {
            addChildClickViewIds(R.id.tv_item_item_video_home_recommend_more)
        }

        override fun convert(holder: BaseViewHolder, item: HomeDataBean.YLDDAFSDataMvModel) {
            // A new inner adapter is made on every bind, so each section row has its own
            // horizontal list and click listener.
            val adapterItem = ItemAdapter()
            holder.getView<RecyclerView>(R.id.rv_item_video_home_recommend).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = adapterItem
            }
            holder.setText(R.id.tv_item_item_video_home_recommend_title, item.mTitle)
                .setText(R.id.tv_item_item_video_home_recommend_sub_title, item.mSubTitle)
            // The inner adapter has no header, so position indexes its data directly.
            adapterItem.setOnItemClickListener { _, _, position ->
                // 获取点击项目的数据
                val bean =
                    adapterItem.data.get(position) as HomeDataBean.YLDDAFSDataMvModel.YLDDAFSDataMvDataModel

                // Every nullable field falls back to an empty string, so the Row gets only
                // non-null values.
                val bean1 = GetMvTemplateListBean.Row(
                    bean.mIds ?: "", bean.mTitle ?: "", bean.mContent ?: "", bean.mEditBgm ?: "",
                    bean.mFmUrl ?: "", bean.mForPag ?: "", bean.mFreeUse ?: "", bean.mImgUrl ?: "",
                    bean.mIsSb ?: "", bean.mMovieLength ?: "", bean.mPhotoNumber ?: "", bean.mPixel ?: "",
                    bean.mPreviewUrl ?: "", bean.mBgmName ?: "", bean.mRemark ?: ""
                )

                mvItems.add(bean1)
                PersistenceUtil.saveMvItems(context, mvItems)

                // clickMvBean and the preview dialog are only assigned here, and the mMyVideoInfo,
                // mRemark and collection observers read them, so they depend on an item having been
                // clicked first.
                clickMvBean = bean
                // The dialog's portrait flag is true only when the pixel string is exactly
                // "1080*1920".
                videoPreviewDialog = VideoPreviewDialog(mContext, bean.mPixel == "1080*1920", bean1, mViewModel) {}
                val intent = Intent(context, VideoYlActivity::class.java);
                intent.putExtra("MID", bean.mIds).putExtra("PIXEL", bean.mPixel)
                context.startActivity(intent)

            }
            adapterItem.setNewInstance(item.mData?.toMutableList())
        }
    }

    class ItemAdapter :
        BaseQuickAdapter<HomeDataBean.YLDDAFSDataMvModel.YLDDAFSDataMvDataModel, BaseViewHolder>(
            R.layout.item_item_video_home_recommend
        ) {
        override fun convert(
            holder: BaseViewHolder,
            item: HomeDataBean.YLDDAFSDataMvModel.YLDDAFSDataMvDataModel
        ) {
            // mIsSb is force-unwrapped and parsed, so it must be a non-null integer string. A
            // value of 1 gives a portrait cover 95dp wide by 169dp tall, and any other value gives
            // a landscape cover 169dp by 95dp.
            if (item.mIsSb!!.toInt() == 1) {
                holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend_fm).layoutParams.apply {
                    this.height = 169f.dp.toInt()
                    this.width = 95f.dp.toInt()
                }
            } else {
                holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend_fm).layoutParams.apply {
                    this.height = 95f.dp.toInt()
                    this.width = 169f.dp.toInt()
                }
            }
            holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend_fm)
                .load(item.mFmUrl) {
                    // Coil rounds the cover corners with a radius of 15 pixels.
                    transformations(RoundedCornersTransformation(15f))
                }

            holder.setText(R.id.tv_item_item_video_home_recommend_title, item.mTitle)
                .setText(
                    R.id.tv_item_item_video_home_recommend_photo_number,
                    item.mPhotoNumber + "张"
                )
                .setText(
                    R.id.tv_item_item_video_home_recommend_time,
                    convertSecondsToMinutesAndSeconds(item.mMovieLength!!.toInt())
                )
        }

        /**
         * Integer division and remainder split the seconds: 125 gives 2 and 5, formatted as
         * "02分05秒". Totals of 6000 seconds or more give three-digit minutes.
         */
        private fun convertSecondsToMinutesAndSeconds(seconds: Int): String {
            val minutes = seconds / 60
            val remainingSeconds = seconds % 60

            // 使用 String.format 来确保分钟和秒的两位数格式
            return String.format("%02d分%02d秒", minutes, remainingSeconds)
        }
    }

}

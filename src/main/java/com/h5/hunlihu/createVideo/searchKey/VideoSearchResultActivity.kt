/*
 * Shows video template search results in a two-column staggered grid with paging, driven by the
 * search condition object held on MyApplication. initData reads that condition's search type and
 * the SEARCH_ROUTE extra to pick a tab, maybe build a horizontal sub-category strip, fill the
 * option map for the side filter dialog, and request page 1. Tab clicks, strip clicks, filter
 * confirms and clearing each change the shared condition, set mNowPageNum to 1 and query the view
 * model again. startObserver then replaces or appends rows and advances mNowPageNum only while
 * pages remain, so load-more reuses that counter with the same shared condition.
 */
package com.h5.hunlihu.createVideo.searchKey

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEachIndexed
import androidx.core.view.get
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import coil.load
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.createVideo.homeMain.bean.VideoSearchConditionBody
import com.h5.hunlihu.createVideo.homeMain.bean.getVideoMuBanBean
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import com.h5.hunlihu.createVideo.searchKey.viewModel.VideoSearchResultViewModel
import com.h5.hunlihu.databinding.ItemDialogGlTemplateBinding
import com.h5.hunlihu.databinding.VideoSearchResultActivityBinding
import com.h5.hunlihu.dialog.VideoPreviewDialog
import com.h5.hunlihu.dialog.VideoSearchConditionDialog
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.orhanobut.logger.Logger

class VideoSearchResultActivity :
    MyBaseActivity<VideoSearchResultViewModel, VideoSearchResultActivityBinding>() {

    /**
     * Index, inside the strip's LinearLayout, of the chip currently highlighted; set when
     * addItemToVideo preselects a chip and moved by choiceTopMessage, which reads it as the chip
     * to un-highlight.
     */
    private var mNowSelectText: Int = 0

    companion object {
        /**
         * Intent extra key whose string value is read lazily into mRouter.
         */
        const val SEARCH_ROUTE = "SEARCH_ROUTE"
    }

    /**
     * Shown by the collection observer; being lateinit, it must be assigned before
     * mIsCollectionVideoData emits, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var videoPreviewDialog: VideoPreviewDialog

    //内容列表Adapter
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter()
    }
    /**
     * Next 1-based page to request; reset to 1 for every new query and increased after each
     * received page that is not the last.
     */
    var mNowPageNum = 1

    override fun startObserver() {
        // Each emission carries the page it answers (mPage), the page count compared against
        // (mPageNo) and its rows; page 1 replaces the list and turns load-more back on after an
        // earlier loadMoreEnd, later pages append.
        getMViewModel().VideoOtherListData.observe(this) {
            if (it.mPage == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mAdapter.addData(it.mRows)
            }
            // Example: mPage 2 and mPageNo 3 gives loadMoreComplete and mNowPageNum 3, so the next
            // load-more asks for page 3; when page 3 arrives, 3 >= 3 ends loading and the counter
            // stays at 3.
            if (it.mPage >= it.mPageNo) {
                //加载完毕
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                //加载完毕
                mAdapter.loadMoreModule.loadMoreComplete()
                mNowPageNum += 1
            }
        }

        // On each emission a new view-mode popup builder is made, but the same dialog instance is
        // reused; a value of 1 marks the previewed video as collected.
        getMViewModel().mIsCollectionVideoData.observe(this) {
            val viewMode = XPopup.Builder(mContext)
                .isViewMode(true)
            videoPreviewDialog.setCollection(it == 1)
            viewMode.asCustom(videoPreviewDialog)
                .show()
        }
    }

    //标题名称
    private val mSearchConditionTitle =
        listOf("场景类型", "时长", "照片", "版式", "按热度筛选")

    //场景类型条件key
    private val mSceneSearchConditionKet = listOf(
        "全部",
        "婚礼开场",
        "恋爱相册",
        "婚礼预告",
        "浪漫求婚",
        "感恩父母",
        "恋爱成长",
        "唯美相册",
        "巨幕壁纸",
        "宝宝视频",
        "毕业回忆",
        "升学庆功"
    )

    //时长条件key
    private val mLengthSearchConditionKet =
        listOf("全部", "1分钟", "1-2分钟", "2-3分钟", "3-4分钟", "4分钟以上")

    //照片数条件key
    private val mPhotoNumberSearchConditionKet =
        listOf("全部", "10张以内", "10-30张", "30-50张", "50-80张", "80张以外")

    //版式条件key
    private val mPlateSearchConditionKet =
        listOf("全部", "横版", "竖版")

    //按热度筛选条件key
    private val mIsRecommendSearchConditionKet =
        listOf("全部", "最新", "最热", "精选")

    //保存条件列表的总集（条件名称，对应的条件key）
    private val mutableMapOf = mutableMapOf<String, List<VideoAdvancedSearchBean>>()

    /**
     * Wires the filter button, list, paging and back button, and shows the keyword stored by the
     * previous screen; the router loop in initData also writes this label.
     */
    override fun initView() {
        setTopBar()

        // The side dialog receives mutableMapOf, which initData fills with option beans, and calls
        // back with the chosen beans; the callback rebuilds the condition from an empty body
        // rather than editing the old one.
        getMViewBinding().ivVideoSearchResultScreen.setClick {
            //打开侧边筛选条件菜单
            XPopup.Builder(mContext)
                .atView(getMViewBinding().ivVideoSearchResultScreen) //依附于筛选按钮
                .offsetX(45)
                .popupPosition(PopupPosition.Right)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .shadowBgColor(0)//修改阴影颜色
                .hasStatusBarShadow(true)
                .asCustom(
                    VideoSearchConditionDialog(mContext, mutableMapOf) {
                        //筛选条件
                        MyApplication.mVideoSearchKeyBean = VideoSearchConditionBody()
                        // Each bean passed back applies itself to the fresh body through
                        // initSearchKey, so conditions not in the list keep the body's defaults.
                        it.forEach { it1 ->
                            it1.initSearchKey(MyApplication.mVideoSearchKeyBean)
                        }
                        // The old keyword belonged to the replaced body, so the label is emptied
                        // to match.
                        getMViewBinding().tvVideoSearchResultKey.text = ""
                        //请求数据
                        mNowPageNum = 1
                        // Tab 0 is selected because a filter query is not tied to one tab.
                        getMViewBinding().clickChangeStateLayout.selectPosition(0)
                        getMViewModel().getOtherVideoOtherList(
                            MyApplication.mVideoSearchKeyBean,
                            mNowPageNum
                        )
                    }
                )
                .show()
        }

        // Two vertical columns; convert gives items different heights, which the staggered layout
        // packs without gaps.
        getMViewBinding().rvVideoSearchResult.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        getMViewBinding().rvVideoSearchResult.adapter = mAdapter
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // Shown whenever the adapter data is empty, for example when page 1 returns no rows.
        mAdapter.setEmptyView(R.layout.comm_empty)
        mAdapter.setOnItemClickListener { _, _, position ->
            val row = mAdapter.data[position]
        }
        // Requests mNowPageNum, which the observer has already advanced past the last received
        // page, with whatever the shared condition is now.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            //加载更多
            getMViewModel().getOtherVideoOtherList(
                MyApplication.mVideoSearchKeyBean,
                mNowPageNum
            )
        }

        getMViewBinding().ivVideoSearchResultBack.setClick {
            finish()
        }

        getMViewBinding().tvVideoSearchResultKey.text =
            MyApplication.mVideoSearchKeyBean.mSearchKey
    }

    override fun initData() {
        // Maps an incoming search type to a tab of clickChangeStateLayout; wedding sub-types
        // select tab 1 and build the strip with that chip preselected. Example: "恋爱相册" selects tab
        // 1 and highlights strip index 2, after "全部" and "开场视频". Types not listed leave the tab
        // unchanged.
        when (MyApplication.mVideoSearchKeyBean.mSearchType) {
            "升学庆功" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(4)
            }
            "毕业回忆" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(3)
            }
            "开场视频" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(1)
                addItemToVideo(MyApplication.mVideoSearchKeyBean.mSearchType)
            }
            "恋爱相册" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(1)
                addItemToVideo(MyApplication.mVideoSearchKeyBean.mSearchType)
            }
            "婚礼预告" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(1)
                addItemToVideo(MyApplication.mVideoSearchKeyBean.mSearchType)
            }
            "浪漫求婚" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(1)
                addItemToVideo(MyApplication.mVideoSearchKeyBean.mSearchType)
            }
            "感恩父母" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(1)
                addItemToVideo(MyApplication.mVideoSearchKeyBean.mSearchType)
            }
            "恋爱成长" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(1)
                addItemToVideo(MyApplication.mVideoSearchKeyBean.mSearchType)
            }
            "唯美相册" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(1)
                addItemToVideo(MyApplication.mVideoSearchKeyBean.mSearchType)
            }
            "巨幕壁纸" -> {
                getMViewBinding().clickChangeStateLayout.selectPosition(1)
                addItemToVideo(MyApplication.mVideoSearchKeyBean.mSearchType)
            }
        }

        // The router is split on "_", and each part is handled in order. A part that is a known
        // title, option or tab word sets a tab or applies that part as a condition. Any other part
        // becomes the search keyword, so a later unknown part replaces an earlier one. For
        // example, "婚礼_浪漫求婚" selects tab 1 and then takes the condition branch.
        mRouter?.split("_")?.forEach{
            // The infix or is not short-circuit, so every contains check runs, but the result
            // equals ||; "全部" is checked on its own even though the option lists also hold it.
            if (
                mSearchConditionTitle.contains(it) or
                mSceneSearchConditionKet.contains(it) or
                mLengthSearchConditionKet.contains(it) or
                mPhotoNumberSearchConditionKet.contains(it) or
                mPlateSearchConditionKet.contains(it) or
                mIsRecommendSearchConditionKet.contains(it) or
                (it == "全部") or (it == "升学") or (it == "婚礼") or (it == "毕业") or (it == "生日") or (it == "开场视频")
            ) {
                // The four tab words only switch tabs and leave the condition alone; every other
                // known word is applied as an unselected bean through initSearchKey.
                when (it) {
                    "婚礼" -> {
                        getMViewBinding().clickChangeStateLayout.selectPosition(1)
                    }
                    "升学" -> {
                        getMViewBinding().clickChangeStateLayout.selectPosition(4)
                    }
                    "毕业" -> {
                        getMViewBinding().clickChangeStateLayout.selectPosition(3)
                    }
                    "生日" -> {
                        getMViewBinding().clickChangeStateLayout.selectPosition(2)
                    }
                    else -> {
                        VideoAdvancedSearchBean(it, false).initSearchKey(
                            MyApplication.mVideoSearchKeyBean
                        )

                        // Logged at error level each time a part is taken as a condition, with the
                        // whole router and the resulting body.
                        Logger.e("收到router:$mRouter，匹配失败，进入条件查询:${MyApplication.mVideoSearchKeyBean}")
                    }
                }
            } else {
                // The unknown part becomes both the stored keyword and the label text.
                MyApplication.mVideoSearchKeyBean.mSearchKey = it
                getMViewBinding().tvVideoSearchResultKey.text = it
            }
        }

        // Builds, per filter title, the options the dialog shows. When that condition field is
        // empty, "全部" is preselected; otherwise the option equal to the whole mRouter string is.
        // Example: with mIsSb set and mRouter "横版", that option is marked, but a router like
        // "婚礼_横版" matches no option, so that group shows none selected.
        mSearchConditionTitle.forEach {
            val videoPreviewConditionBeans = mutableListOf<VideoAdvancedSearchBean>()
            when (it) {
                "场景类型" -> {
                    if (MyApplication.mVideoSearchKeyBean.mSearchType == "") {
                        mSceneSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(
                                VideoAdvancedSearchBean(it, it == "全部")
                            )
                        }
                    } else {
                        mSceneSearchConditionKet.forEach {
                            // Router "开场视频" preselects "婚礼开场", since the scene list names that
                            // category differently.
                            if (it == "婚礼开场" && mRouter == "开场视频"){
                                videoPreviewConditionBeans.add(VideoAdvancedSearchBean(it, true))
                            } else {
                                videoPreviewConditionBeans.add(VideoAdvancedSearchBean(it, it == mRouter))
                            }
                        }
                    }
                    // Assigning by key replaces any earlier list for this title, so running
                    // initData again does not duplicate groups.
                    mutableMapOf["场景类型"] = videoPreviewConditionBeans
                }
                "时长" -> {
                    if (MyApplication.mVideoSearchKeyBean.mMovieLength == "") {
                        mLengthSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(
                                VideoAdvancedSearchBean(it, it == "全部")
                            )
                        }
                    } else {
                        mLengthSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(VideoAdvancedSearchBean(it, it == mRouter))
                        }
                    }
                    mutableMapOf["时长"] = videoPreviewConditionBeans
                }
                "照片" -> {
                    if (MyApplication.mVideoSearchKeyBean.mPhotoNumber == "") {
                        mPhotoNumberSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(
                                VideoAdvancedSearchBean(it, it == "全部")
                            )
                        }
                    } else {
                        mPhotoNumberSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(VideoAdvancedSearchBean(it, it == mRouter))
                        }
                    }
                    mutableMapOf["照片"] = videoPreviewConditionBeans
                }
                "版式" -> {
                    if (MyApplication.mVideoSearchKeyBean.mIsSb == "") {
                        mPlateSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(
                                VideoAdvancedSearchBean(it, it == "全部")
                            )
                        }
                    } else {
                        mPlateSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(VideoAdvancedSearchBean(it, it == mRouter))
                        }
                    }
                    mutableMapOf["版式"] = videoPreviewConditionBeans
                }
                "按热度筛选" -> {
                    if (MyApplication.mVideoSearchKeyBean.mIsRecommend == "") {
                        mIsRecommendSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(
                                VideoAdvancedSearchBean(it, it == "全部")
                            )
                        }
                    } else {
                        mIsRecommendSearchConditionKet.forEach {
                            videoPreviewConditionBeans.add(VideoAdvancedSearchBean(it, it == mRouter))
                        }
                    }
                    mutableMapOf["按热度筛选"] = videoPreviewConditionBeans
                }
            }
        }

        // First request uses page 1 directly; mNowPageNum is still 1 here, so the observer's
        // increment after this page gives 2.
        getMViewModel().getOtherVideoOtherList(MyApplication.mVideoSearchKeyBean, 1)
    }

    override fun initOnClick() {
        //返回上一页
        getMViewBinding().tvVideoSearchResultKey.setClick {
            finish()
            mContext.startActivity(
                Intent(
                    mContext,
                    VideoSearchMainActivity::class.java
                )
            )
        }

        // Resets tabs, strip, keyword, dialog selections and results in one step.
        getMViewBinding().btnVideoSearchResultClear.setClick {
            initMapToOrigin()
        }

        // Each child of clickChangeStateLayout is treated as a TextView tab and selected by its
        // index; clicking discards all previous conditions by starting from an empty body.
        getMViewBinding().clickChangeStateLayout.forEachIndexed { index, view ->
            view.setClick {
                getMViewBinding().clickChangeStateLayout.selectPosition(index)

                MyApplication.mVideoSearchKeyBean = VideoSearchConditionBody()

                // The wedding tab searches type "婚礼全部" and shows the strip with "全部" highlighted
                // (the default argument); any other tab searches its own text and hides the strip.
                if ((view as TextView).text == "婚礼") {
                    MyApplication.mVideoSearchKeyBean.mSearchType = "婚礼全部"
                    addItemToVideo()
                } else {
                    MyApplication.mVideoSearchKeyBean.mSearchType = view.text.toString()

                    getMViewBinding().sclVideoSearchResult.gone()
                }

                mNowPageNum = 1
                getMViewModel().getOtherVideoOtherList(MyApplication.mVideoSearchKeyBean, mNowPageNum)
            }
        }

    }

    /**
     * Rebuilds the wedding sub-category strip and highlights the chip whose label equals
     * titleString; removeAllViews empties the strip first, so the block below runs on every call.
     */
    private fun addItemToVideo(titleString: String = "全部") {
        getMViewBinding().sclVideoSearchResult.visiable()

        getMViewBinding().sclVideoSearchResult.removeAllViews()

        if (getMViewBinding().sclVideoSearchResult.childCount == 0) {
            // Chip labels; "全部" is sent as search type "婚礼全部" when clicked.
            val list = listOf("全部", "开场视频", "恋爱相册", "婚礼预告", "浪漫求婚", "感恩父母",
                "恋爱成长", "唯美相册", "巨幕壁纸")

            // This row must stay the strip's only child, because choiceTopMessage finds chips
            // through child 0.
            val mLinearLayout = LinearLayout(mContext)
            mLinearLayout.orientation = LinearLayout.HORIZONTAL
            getMViewBinding().sclVideoSearchResult.addView(mLinearLayout)

            list.forEach {
                // Inflating with the row as parent but not attaching gives the root
                // LinearLayout.LayoutParams, which the cast below needs; the root is added at the
                // end of the loop.
                val tvItemTemplateBinding = ItemDialogGlTemplateBinding.inflate(layoutInflater, mLinearLayout, false)

                tvItemTemplateBinding.tvItemDialogTemplateTitle.text = it

                ((tvItemTemplateBinding.root.layoutParams) as LinearLayout.LayoutParams).apply {
                    tvItemTemplateBinding.root.shapeDrawableBuilder.apply {
                        setRadius(getDp(15f))
                        setSolidSelectedColor(Color.parseColor("#4FC8D6"))
                        setSolidColor(Color.parseColor("#F8F8F8"))
                    }.intoBackground()
                    tvItemTemplateBinding.root.setPadding(35, 22, 35, 22)
                    tvItemTemplateBinding.root.setTextColor(Color.parseColor("#999999"))
                    // Margins and padding are raw pixels while the corner radius goes through
                    // getDp; the first chip gets a wider left margin than the rest.
                    if (mLinearLayout.childCount == 0) {
                        setMargins(48,0,0,0)
                    } else {
                        setMargins(24,0,if (it == "升学庆功") 35 else 0,0)
                    }
                    gravity = Gravity.CENTER_VERTICAL
                }

                // A click moves the highlight, scrolls the strip to centre the chip, sets the
                // search type, restarts at page 1 and jumps the list to the top.
                tvItemTemplateBinding.root.setClick { view ->
                    choiceTopMessage(mLinearLayout.indexOfChild(view))

                    // Scroll x is chip centre minus half the screen width; a chip at x 600 and
                    // width 200 on a 1080-wide display gives 600 + 100 - 540 = 160.
                    getMViewBinding().sclVideoSearchResult.scrollTo(
                        (view.x + view.width / 2 - (mContext as AppCompatActivity).windowManager.defaultDisplay.width / 2).toInt(), 0
                    )


                    MyApplication.mVideoSearchKeyBean.mSearchType = if (it == "全部") "婚礼全部" else it
                    mNowPageNum = 1
                    getMViewModel()
                        .getOtherVideoOtherList(MyApplication.mVideoSearchKeyBean, mNowPageNum)

                    getMViewBinding().rvVideoSearchResult.scrollToPosition(0)
                }

                // childCount before this chip is added equals the index it will get, so
                // mNowSelectText points at the preselected chip.
                if (titleString == it) {
                    tvItemTemplateBinding.root.isSelected = true
                    tvItemTemplateBinding.root.setTextColor(Color.WHITE)
                    mNowSelectText = mLinearLayout.childCount
                }

                mLinearLayout.addView(tvItemTemplateBinding.root)
            }
        }
    }

    /**
     * Both mNowSelectText and position must be valid indexes in the row, or get throws
     * IndexOutOfBoundsException; clicking the highlighted chip clears it and then reselects the
     * same view.
     */
    private fun choiceTopMessage(position : Int){
        val view = (getMViewBinding().sclVideoSearchResult[0] as LinearLayout)[mNowSelectText]
        view.isSelected = false
        (view as TextView).setTextColor(Color.parseColor("#999999"))

        val mWantView = (getMViewBinding().sclVideoSearchResult[0] as LinearLayout)[position]

        mWantView.isSelected = true
        (mWantView as TextView).setTextColor(Color.WHITE)

        mNowSelectText = position
    }

    /**
     * 搜索结果列表Adapter
     */
    class Adapter :
        BaseQuickAdapter<getVideoMuBanBean.Row, BaseViewHolder>(R.layout.item_video_other),
        LoadMoreModule {
        /**
         * Items whose pixel string is "1080*1920" get a 250dp cover and all others 95dp; both
         * branches set the height, so a recycled holder never keeps the previous item's height.
         */
        override fun convert(holder: BaseViewHolder, item: getVideoMuBanBean.Row) {
            val imageView = holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend)
            var layoutParams = imageView.layoutParams
            if (item.mPixel == "1080*1920") {
                layoutParams.height = getDp(250f).toInt()
                imageView.layoutParams = layoutParams
            } else {
                layoutParams.height = getDp(95f).toInt()
                imageView.layoutParams = layoutParams
            }

            // Coil loads the cover with a rounded-corner radius given in pixels, not dp.
            imageView.load(item.mFmUrl) {
                transformations(RoundedCornersTransformation(7f))
            }

            // The photo count is shown with the "张" suffix appended.
            holder.setText(R.id.tv_item_item_video_home_recommend, item.mMubanNameCh)
                .setText(
                    R.id.tv_item_item_video_home_recommend_photo_number,
                    "${item.mPhotoNumber}张"
                )
                .setText(R.id.tv_item_item_video_home_recommend_time, item.mMovieLength)
        }
    }

    /**
     * Read on first use from the launching intent; null when the extra is absent, which skips the
     * router loop and makes every equality check against it false.
     */
    private val mRouter : String? by lazy {
        intent.getStringExtra(SEARCH_ROUTE)
    }

    override fun initNeedRefreshData() {

    }

    override fun restoreData() {

    }

    /**
     * Returns the screen to the unfiltered state: tab 0, empty condition, hidden strip, empty
     * keyword and page 1.
     */
    private fun initMapToOrigin() {
        getMViewBinding().clickChangeStateLayout.selectPosition(0) //0号位置是“全部”

        MyApplication.mVideoSearchKeyBean = VideoSearchConditionBody() //全部条件

        getMViewBinding().sclVideoSearchResult.gone()

        getMViewBinding().tvVideoSearchResultKey.text = ""

        mNowPageNum = 1
        getMViewModel().getOtherVideoOtherList(MyApplication.mVideoSearchKeyBean, mNowPageNum)

        // The option beans are changed in place, so the next filter dialog, built from the same
        // map, opens with "全部" selected in every group.
        for ((key, value) in mutableMapOf) {
            value.forEach {
                if (it.mConditionKey == "全部") {
                    it.isSelect = true
                } else {
                    it.isSelect = false
                }
            }
        }
    }

}

/*
 * Builds the poster home screen: a horizontal row of category items made from class data the view
 * model returns, a pager with one featured page, and a two-column staggered list of templates for
 * the chosen category with paged loading. initData asks for class data with code "3".
 * startObserver turns the reply into category items, and clicking one clears the filter state,
 * shows the list and requests page 1 through getPosterSearchData. Four filter buttons open
 * CommonSearchConditionDialog popups whose sections are built from label lists with the current
 * choices marked, and each popup gets a callback built from this fragment. The click handlers, the
 * load-more listener and the page observer all share the filter fields and posterNowPageNum.
 */
package com.h5.hunlihu.poster

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.buildSpannedString
import androidx.core.view.forEachIndexed
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import coil.imageLoader
import coil.request.ImageRequest

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import com.h5.hunlihu.databinding.ItemHomeTemplateBinding
import com.h5.hunlihu.databinding.ItemScrIcTxBinding
import com.h5.hunlihu.databinding.PostHomeFragmentBinding
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.HomeClassifyActivity
import com.h5.hunlihu.invitationCard.home.SearchTemplateFragment
import com.h5.hunlihu.invitationCard.home.viewModel.HomeViewModel
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.generateRandomNumber
import com.hjq.shape.view.ShapeTextView
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

import kotlin.LazyThreadSafetyMode

class PostHomeFragment : MyBaseFragment<HomeViewModel, PostHomeFragmentBinding>() {

    /**
     * Assigned only by the class data observer in startObserver. The filter dialogs,
     * getFgDataInTheYt, addYtInTheLx and isHaveYtDataInTheLx all read it, so it must be set before
     * any filter button or category item is clicked. Reading a lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var posterHomeClassifyDataBean: PosterHomeClassifyDataBean

    // 用于保存当前显示的 ImageView
    private var tempImageView: ImageView? = null

    /**
     * Set only when a category other than 热门精选 is clicked. The 用途/风格 filter button is read here to
     * decide what the dialog gets.
     */
    internal lateinit var currentClassifySelectedName: String
    /**
     * The pager holds this single page, so the top-bar children can only select page 0 in
     * practice.
     */
    private val mFragmentList = arrayListOf(
        PosterHomeContentHomeFragment()
    )
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }
    /**
     * Labels for the 用途 section. The list always starts with "全部" and is rebuilt on every category
     * click from the mYt names linked to that category's mLx entry.
     */
    private var mSceneYtSearchConditionKet: MutableList<String> =
        mutableListOf("全部")
    /**
     * Scratch list that getFgDataInTheYt fills. It is cleared on every call, so it only reflects
     * the last 用途 name passed in.
     */
    private var fgMutableListOf: MutableList<VideoAdvancedSearchBean> = ArrayList()
    /**
     * Number of the next page to request. The value 1 makes the page observer replace the list
     * instead of appending to it.
     */
    internal var posterNowPageNum = 1
    /**
     * The first label of each of these lists is the one a dialog marks as selected when its route
     * field is empty.
     */
    private val posterTjSearchConditionTitle =
        listOf("最热", "最新")
    private val posterPhotoSearchConditionTitle =
        listOf("全部", "无图", "有图")
    private val posterSearchConditionTitle =
        listOf("用途", "风格")
    private var mvBsSearchConditionKet: MutableList<String> =
        mutableListOf("全部", "横版", "竖版")
    /**
     * Color labels are hex strings after "全部". The chosen label is kept in mPosYsRoute and sent to
     * the search as it is.
     */
    private var mvYsSearchConditionKet: MutableList<String> =
        mutableListOf(
            "全部",
            "#FFFFFF",
            "#BF3A2A",
            "#F29C9F",
            "#FDAB00",
            "#61771B",
            "#4B9FCF",
            "#8F82BC",
            "#8E725D",
            "#000000"
        )
    /**
     * Fields named mPos...Route hold the label last chosen in a dialog, used to mark the selected
     * entry when the dialog reopens. Fields named posCurrent... hold the values passed to
     * getPosterSearchData. The internal fields are visible to the callbacks created with this
     * fragment.
     */
    var mPosBsRoute: String = ""
    internal var posCurrentBs: String = ""
    var mPosYsRoute: String = ""
    /**
     * Labels for the 风格 section. The list is cut back to "全部" every time the 用途/风格 dialog opens
     * and then refilled.
     */
    private var posSceneFgSearchConditionKet: MutableList<String> =
        mutableListOf("全部")
    /**
     * Holds either a single 用途 label or "用途;风格", split on ";" when the dialog is built.
     */
    var mPosYfRoute: String = ""
    var mPosPhotoRoute: String = ""
    var mPosTjRoute: String = ""
    internal var posCurrentPhotoNum: String = ""
    internal var posCurrentTj: String = ""
    internal var posCurrentKey: String = ""


    override fun initView() {
        // Adds top padding equal to the status bar height so the header is not drawn under it.
        mViewBinding.frameLayout01.addStatusBarTopPadding()
        mViewBinding.posterHomeFragmentContent.offscreenPageLimit = 3

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches RESUMED.
        // Other pages stop at STARTED.
        mViewBinding.posterHomeFragmentContent.adapter =
            object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = mFragmentList.size
                override fun getItem(position: Int): Fragment = mFragmentList[position]
            }
        mViewBinding.posterHomeOtherTemplate.apply {
            // Two columns in a vertical staggered grid, so cards of different heights pack without
            // row alignment.
            layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
            adapter = mAdapter
        }
        // Shown by the adapter whenever its data list is empty, for example when a category
        // returns no rows.
        mAdapter.setEmptyView(R.layout.comm_empty)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
        // The class data reply arrives in mClassifyDataLiveData, which startObserver turns into
        // the category row.
        mViewModel.getClassify("3")
        // Requests the page in posterNowPageNum using the current key and filters. The page
        // observer moves the number on only after a page arrives, so repeated triggers ask for the
        // same page until then.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getPosterSearchData(posCurrentKey,posCurrentPhotoNum,posCurrentTj,mPosYsRoute,posCurrentBs,posterNowPageNum)
        }
    }

    override fun initOnClick() {
        mViewBinding.fk.setClick {
            // Users who are not logged in are sent to ChoiceJump. Logged-in users get a feedback
            // page whose URL carries their token, read again with !! after the null check.
            if (mDataManage.getUserInfoData().value == null) {
                    getMContext().ChoiceJump()
            } else {
                getMContext().startActivity(
                    WebViewActivity.newInstance(
                        getMContext(),
                        "https://sa.wedding.example/spage/src/Opinion?token=${mDataManage.getUserInfoData().value!!.mToken}&from=app",
                        "意见反馈"
                    )
                )
            }
        }
        // SELECTED_INDEX is passed as the string "2", not as an Int, so the receiver has to read
        // it as a String extra.
        mViewBinding.categoryImgId.setClick {
            getMContext().apply {
                startActivity(
                    Intent(
                        this,
                        HomeClassifyActivity::class.java
                    ).apply {
                        putExtra("SELECTED_INDEX", "2")
                    })
            }
        }
        // Each top-bar child selects the pager page with the same index as its position in the
        // bar.
        mViewBinding.navHomeFragmentTopBar.forEachIndexed { index, view ->
            view.setClick {
                mViewBinding.posterHomeFragmentContent.currentItem = index
            }
        }
        //二维码识别
        mViewBinding.homeTopSearchPcIcId.setClick {
            // Same rule as the feedback button: a login is required first. The host activity must
            // be PostHomeMainActivity, or the cast throws ClassCastException.
            if (mDataManage.getUserInfoData().value == null) {
                getMContext().ChoiceJump()
            } else if (MyApplication.mNeedShowCanmerPsAlert) {
                XPopup.Builder(getContext() as AppCompatActivity).asCustom(VideoEnsureTipsDialog(
                    getContext() as AppCompatActivity,"相机权限使用说明",
                    buildSpannedString {
                        append("用于扫描登录示例网站场景\n")
                    }
                    ,"不同意","同意",false,
                    block = {
                        (getMContext() as PostHomeMainActivity).startScan()
                    } )).show()
            } else {
                (getMContext() as PostHomeMainActivity).startScan()
            }
        }
        /*
        顶部搜索的点击事件
         */
        mViewBinding.posterSearchBg.setClick {
            getMContext().startActivity(Intent(getMContext(), SearchTemplateFragment::class.java))
        }
        mViewBinding.searchBtnId.setClick {
            getMContext().startActivity(Intent(getMContext(), SearchTemplateFragment::class.java))
        }
        // all and allIc open the same search screen with an empty route key and route index "2".
        mViewBinding.all.setClick {
            getMContext().apply {
                val intent = Intent(this, NewBookSearchActivity::class.java)
                intent.putExtra("EXTRA_ROUTE_KEY", "")
                intent.putExtra("EXTRA_ROUTE_INDEX", "2")
                startActivity(intent)
            }
        }
        mViewBinding.allIc.setClick {
            getMContext().apply {
                val intent = Intent(this, NewBookSearchActivity::class.java)
                intent.putExtra("EXTRA_ROUTE_KEY", "")
                intent.putExtra("EXTRA_ROUTE_INDEX", "2")
                startActivity(intent)
            }
        }

        /*
        顶部扫码
        */
        mViewBinding.homeTopSearchPcIcId.setClick {
            if (mDataManage.getUserInfoData().value == null) {
                getMContext().ChoiceJump()
            } else if (MyApplication.mNeedShowCanmerPsAlert) {
                XPopup.Builder(getContext() as AppCompatActivity).asCustom(VideoEnsureTipsDialog(
                    getContext() as AppCompatActivity,"相机权限使用说明",
                    buildSpannedString {
                        append("用于扫描登录示例网站场景\n")
                    }
                    ,"不同意","同意",false,
                    block = {
                        (getMContext() as PostHomeMainActivity).startScan()
                    } )).show()

            } else {
                (getMContext() as PostHomeMainActivity).startScan()
            }
        }

        /*
        筛选逻辑
         */

        //筛选逻辑【排序】
        mViewBinding.tjBtnId.setClick {

            // A LinkedHashMap keeps the insertion order, so the dialog shows its sections in the
            // order they are added.
            val data = linkedMapOf<String, MutableList<VideoAdvancedSearchBean>>()

            val sort = arrayListOf<VideoAdvancedSearchBean>()
            // With no choice yet, "最热" is marked. After a choice, the label equal to mPosTjRoute
            // is marked, and a label matching neither list entry marks nothing.
            val selectedDPosYfRoute = if (mPosTjRoute == "") "最热" else mPosTjRoute
            posterTjSearchConditionTitle.forEach {
                sort.add(VideoAdvancedSearchBean(it, it == selectedDPosYfRoute))
            }
            data["排序"] = sort
            // The popup is anchored under posterTopSelTx with a transparent shade, and touches
            // outside it pass through to the screen below.
            XPopup.Builder(getMContext()).atView(mViewBinding.posterTopSelTx).offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true).popupHeight(500).isViewMode(true)
                .isClickThrough(true).isTouchThrough(true).asCustom(
                    CommonSearchConditionDialog(
                        getMContext(),
                        true,
                        false,
                        posterHomeClassifyDataBean,
                        data,
                        PostHomeTjCallback(this)
                    )
                ).show()
        }
        //筛选逻辑【照片】
        mViewBinding.pBtnId.setClick {

            val data = linkedMapOf<String, MutableList<VideoAdvancedSearchBean>>()

            val sort = arrayListOf<VideoAdvancedSearchBean>()
            // No choice yet means "全部" is marked, for example "无图" is marked once mPosPhotoRoute
            // is "无图".
            val selectedPosPhotoRoute = if (mPosPhotoRoute == "") "全部" else mPosPhotoRoute
            posterPhotoSearchConditionTitle.forEach {
                sort.add(VideoAdvancedSearchBean(it, it == selectedPosPhotoRoute))
            }
            data["照片"] = sort
            XPopup.Builder(getMContext()).atView(mViewBinding.posterTopSelTx).offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true).popupHeight(500).isViewMode(true)
                .isClickThrough(true).isTouchThrough(true).asCustom(
                    CommonSearchConditionDialog(
                        getMContext(),
                        true,
                        false,
                        posterHomeClassifyDataBean,
                        data,
                        PostHomePhotoCallback(this)
                    )
                ).show()
        }

        //筛选逻辑【颜色】
        mViewBinding.ysBtnId.setClick {

            val data = linkedMapOf<String, MutableList<VideoAdvancedSearchBean>>()

            // The 颜色 filter button shows two sections, 版式 then 颜色, each marked from its own route
            // field.
            val posterYsFilterConditionAll = arrayListOf<VideoAdvancedSearchBean>()

            val selectedDPosBsRoute = if (mPosBsRoute == "") "全部" else mPosBsRoute
            mvBsSearchConditionKet.forEach {
                posterYsFilterConditionAll.add(VideoAdvancedSearchBean(it, it == selectedDPosBsRoute))
            }
            data["版式"] = posterYsFilterConditionAll

            val ysFilterConditionAll = arrayListOf<VideoAdvancedSearchBean>()

            val selectedDPosYsRoute = if (mPosYsRoute == "") "全部" else mPosYsRoute
            mvYsSearchConditionKet.forEach {
                ysFilterConditionAll.add(VideoAdvancedSearchBean(it, it == selectedDPosYsRoute))
            }
            data["颜色"] = ysFilterConditionAll

            XPopup.Builder(getMContext()).atView(mViewBinding.posterTopSelTx).offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true).popupHeight(700).isViewMode(true)
                .isClickThrough(true).isTouchThrough(true).asCustom(
                    CommonSearchConditionDialog(
                        getMContext(),
                        true,
                        false,
                        posterHomeClassifyDataBean,
                        data,
                        PostHomeYsCallback(this)
                    )
                ).show()

        }

        //筛选逻辑【用途,风格】
        mViewBinding.ylBtnId.setClick {

            // Only the 用途 and 风格 sections are built, in the order of posterSearchConditionTitle.
            val data = linkedMapOf<String, MutableList<VideoAdvancedSearchBean>>()

            posterSearchConditionTitle.forEach {
                val sort =
                    arrayListOf<VideoAdvancedSearchBean>()
                when (it) {
                    "用途" -> {
                        // For a route "婚礼;中式", the part before ";" ("婚礼") is marked in 用途. For a
                        // route without ";", the whole route is marked.
                        val selectedDPosYfRoute = if (mPosYfRoute == "") {
                            "全部"
                        } else {
                            if (mPosYfRoute.contains(";")) {
                                mPosYfRoute.split(";")[0]
                            } else {
                                mPosYfRoute
                            }
                        }
                        mSceneYtSearchConditionKet.forEach { text ->
                            sort.add(VideoAdvancedSearchBean(text, text == selectedDPosYfRoute))
                        }
                        data["用途"] = sort
                    }
                    "风格" -> {
                        // Cutting the list back to "全部" on every open stops 风格 labels from an
                        // earlier 用途 being shown again.
                        posSceneFgSearchConditionKet.removeIf { it2 -> it2 != "全部" }
                        var selectedDPosYfRoute =
                            "全部"
                        // 风格 labels only appear when the route holds both parts. For "婚礼;中式", the
                        // 风格 names linked to "婚礼" are added and "中式" is marked. A route ending in
                        // ";" gives an empty second part, so nothing is marked.
                        if (mPosYfRoute != "") {
                            if (!mPosYfRoute.contains(";")) {
                                selectedDPosYfRoute = "全部"
                            } else {
                                selectedDPosYfRoute = mPosYfRoute.split(";")[1]
                                getFgDataInTheYt(mPosYfRoute.split(";")[0])
                                fgMutableListOf.forEach { bean ->
                                    posSceneFgSearchConditionKet.add(bean.mConditionKey)
                                }
                            }
                        }
                        posSceneFgSearchConditionKet.forEach { text ->
                            sort.add(VideoAdvancedSearchBean(text, text == selectedDPosYfRoute))
                        }
                        data["风格"] = sort
                    }
                }
            }
            // The second flag passed to the dialog depends on whether the selected category has
            // any linked 用途 codes, computed the same way that decides whether ylBtnId is visible.
            XPopup.Builder(getMContext()).atView(mViewBinding.posterTopSelTx).offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true).popupHeight(800).isViewMode(true)
                .isClickThrough(true).isTouchThrough(true).asCustom(
                    CommonSearchConditionDialog(
                        getMContext(),
                        false,
                        isHaveYtDataInTheLx(currentClassifySelectedName),
                        posterHomeClassifyDataBean,
                        data,
                        PostHomeYfCallback(this)
                    )
                ).show()
        }

    }

    /**
     * Finds each mYt entry whose name equals the given 用途 name. For each code in its mYCode, it
     * adds every mFg entry with that mCode, in mYCode order. Repeated codes or several mYt entries
     * with the same name add duplicate labels. A null mFg name becomes the text "null" through the
     * string template. mYt and mFg must be non-null, or !! throws.
     */
    private fun getFgDataInTheYt(currentYtSelectedName: String) {
        fgMutableListOf.clear()
        posterHomeClassifyDataBean.mYt!!.forEach { it ->
            val pidArray = it.mYCode
            if (currentYtSelectedName == it.mName) {
                if (pidArray != null) {
                    if (pidArray.isNotEmpty()) {
                        pidArray.forEach { it2 ->
                            posterHomeClassifyDataBean.mFg!!.forEach { fg ->
                                if (fg.mCode == it2) {
                                    fgMutableListOf.add(VideoAdvancedSearchBean("${fg.mName}", false))
                                }

                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * p1 and p2 count as "no selection" when they are empty or "全部". Both branches set the given
     * color on the text and tint the compound drawables with it. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    internal fun updateSelectedBtnStyle(
        p1: String,
        p2: String,
        shapeTextView: ShapeTextView,
        color: String
    ) {
        if ((p1.isEmpty() || p1 == "全部") && (p2.isEmpty() || p2 == "全部")) {
            shapeTextView.setTextColor(Color.parseColor(color))
            TextViewCompat.setCompoundDrawableTintList(
                shapeTextView, ColorStateList.valueOf(
                    Color.parseColor(
                        color
                    )
                )
            )
        } else {
            shapeTextView.setTextColor(Color.parseColor(color))
            TextViewCompat.setCompoundDrawableTintList(
                shapeTextView, ColorStateList.valueOf(
                    Color.parseColor(
                        color
                    )
                )
            )

        }
    }

    /**
     * Maps a dialog label to a request value. "最热", "全部" and any other label map to "", which
     * means no filter for that parameter. 横版 / 竖版 map as NewBookSearchActivity's is_sb does.
     */
    internal fun getParamForText(titleString: String): String {
        // Labels from different sections can share a value, for example 横版 and 无图 both give "0",
        // so the result only means something with the parameter it is sent as.
        return when (titleString) {
            "最新" -> "last"
            "横版" -> "0"
            "竖版" -> "1"
            "无图" -> "0"
            "有图" -> "1"
            else -> ""
        }
    }

    /**
     * Inflates one category item into linearLayout. An empty url marks the built-in 热门精选 item,
     * which uses a local icon. Any other url is loaded with Glide into the item's top drawable.
     */
    private fun addClassifyItem(
        titleString: String = "",
        url: String = "",
        linearLayout: LinearLayout
    ) {
        // Passing the parent while not attaching makes the inflater create
        // LinearLayout.LayoutParams for the root, which the cast on the next line relies on.
        val el = ItemScrIcTxBinding.inflate(layoutInflater, linearLayout, false)
        val layoutParams = el.root.layoutParams as LinearLayout.LayoutParams
        el.posterItemIcTx.text = titleString
        linearLayout.addView(el.root)
        if (url.isEmpty()) {
            val drawableBind = getMContext().getResDrawable(R.drawable.poster_hot_fl_ic)
            el.posterItemIcTx.setCompoundDrawablesWithIntrinsicBounds(null, drawableBind, null, null)
            // setMarginEnd and bottomMargin take pixels, not dp, so these spacings change with
            // screen density.
            layoutParams.setMarginEnd(18)
            // The indicator under 热门精选 starts visible, because that page is what the screen shows
            // first.
            if (titleString == "热门精选"){
                // 显示当前项的指示图标
                val imageView = mViewBinding.root.findViewById<ImageView>(R.id.poster_category_ic_bottom_ar_ic_id)
                imageView.visibility = View.VISIBLE
                tempImageView = imageView
            }
        } else {
            layoutParams.setMarginEnd(18)
            layoutParams.bottomMargin = 10
            if (titleString == "节日祝福"){
                layoutParams.setMarginEnd(45)
            }
            // The bitmap is requested at 43dp square and set as the item's top compound drawable
            // once ready. Nothing is shown there until it arrives.
            Glide.with(this)
                .asBitmap()
                .load(url)
                .override(getDp(43f).toInt(), getDp(43f).toInt())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        el.posterItemIcTx.setCompoundDrawablesWithIntrinsicBounds(null,BitmapDrawable(resources,resource),null,null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
        el.root.setClick {
            // 切换指示图标到被点击的分类
            val imageView = it.findViewById<ImageView>(R.id.poster_category_ic_bottom_ar_ic_id)
            // Clicking the item that already shows the indicator leaves it as it is. Otherwise the
            // old indicator is hidden and the new one becomes the tracked one.
            if (imageView != tempImageView) {
                imageView.visibility = View.VISIBLE
                tempImageView!!.visibility = View.INVISIBLE
                tempImageView = imageView
            }
            Log.e("fdsd---", el.posterItemIcTx.text as String)
            // 将被点击的分类滚动到屏幕中间
            val width = (getMContext() as AppCompatActivity).windowManager.defaultDisplay.width
            val centerX = it.x + it.width / 2
            mViewBinding.sclPosterTopFl.smoothScrollTo((centerX - width / 2).toInt(), 0)
            // Filters are cleared before either branch, so a category switch always starts from an
            // unfiltered page 1.
            choiceTopMessage()
            Log.e("xxxx---", it.x.toString())
            // 热门精选 shows the pager and hides the filter bar and template list. Any other category
            // does the reverse and loads that category's first page.
            if (el.posterItemIcTx.text == "热门精选") {
                mViewBinding.posterTopSelTx.visibility = View.INVISIBLE
                mViewBinding.posterHomeOtherTemplate.visibility = View.INVISIBLE
                mViewBinding.posterHomeFragmentContent.visibility = View.VISIBLE
            } else {
                // Scrolls back to the top so the new category's page 1 does not open at the old
                // scroll position.
                mViewBinding.posterHomeOtherTemplate.scrollToPosition(0)
                mViewBinding.posterTopSelTx.visibility = View.VISIBLE
                mViewBinding.posterHomeOtherTemplate.visibility = View.VISIBLE
                mViewBinding.posterHomeFragmentContent.visibility = View.INVISIBLE
                currentClassifySelectedName = el.posterItemIcTx.text as String
                // The 用途 labels are rebuilt from "全部" plus the names linked to the new category,
                // and ylBtnId is hidden when there are none.
                mSceneYtSearchConditionKet = mutableListOf("全部")
                addYtInTheLx(currentClassifySelectedName)
                if (isHaveYtDataInTheLx(currentClassifySelectedName)) {
                    mViewBinding.ylBtnId.visibility = View.VISIBLE
                } else {
                    mViewBinding.ylBtnId.visibility = View.GONE
                }
                posterNowPageNum = 1
                // The category name becomes the search key, and the load-more listener keeps using
                // it for later pages.
                posCurrentKey = currentClassifySelectedName
                mViewModel.getPosterSearchData(
                    currentClassifySelectedName,
                    posCurrentPhotoNum,
                    posCurrentTj,
                    mPosYsRoute,
                    posCurrentBs,
                    posterNowPageNum
                )
                // Every filter button goes back to the neutral #444444 color after the filters are
                // cleared.
                resetSxsTextsColor()
            }
        }
    }

    private fun resetSxsTextsColor() {
        updateSelectedBtnStyle(
            "",
            "",
            mViewBinding.ylBtnId,
            "#444444"
        )
        updateSelectedBtnStyle(
            "",
            "",
            mViewBinding.pBtnId,
            "#444444"
        )
        updateSelectedBtnStyle(
            "",
            "",
            mViewBinding.ysBtnId,
            "#444444"
        )
        updateSelectedBtnStyle(
            "",
            "",
            mViewBinding.tjBtnId,
            "#444444"
        )

    }

    /**
     * Clears the chosen labels and request values and sets paging back to page 1. mPosBsRoute and
     * posCurrentKey keep their values.
     */
    private fun choiceTopMessage() {
        mPosYfRoute = ""
        mPosPhotoRoute = ""
        mPosTjRoute = ""
        posterNowPageNum = 1
        posCurrentTj = ""
        posCurrentPhotoNum = ""
        posCurrentBs = ""
        mPosYsRoute = ""
    }

    /**
     * Appends, without clearing first, the mYt names whose codes appear in the mYCode of the mLx
     * entry with this name. The caller resets the list to "全部" beforehand. A null name is added as
     * "null".
     */
    private fun addYtInTheLx(currentClassifySelectedName: String) {
        posterHomeClassifyDataBean.mLx!!.forEach { it ->
            val pidArray = it.mYCode
            if (currentClassifySelectedName == it.mName) {
                if (pidArray != null) {
                    if (pidArray.isNotEmpty()) {
                        pidArray.forEach { it2 ->
                            posterHomeClassifyDataBean.mYt!!.forEach { sa ->
                                if (sa.mCode == it2) {
                                    mSceneYtSearchConditionKet.add("${sa.mName}")
                                }
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * Returns true as soon as an mLx entry with this name has a non-null, non-empty mYCode. An
     * unknown name returns false.
     */
    private fun isHaveYtDataInTheLx(currentClassifySelectedName: String): Boolean {
        posterHomeClassifyDataBean.mLx!!.forEach { it ->
            val pidArray = it.mYCode
            if (currentClassifySelectedName == it.mName) {
                if (pidArray != null && pidArray.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    override fun startObserver() {
        super.startObserver()

        // Each emission adds a new row to sclPosterTopFl: first 热门精选, then one item per mLx entry
        // with an icon URL built from its mCode. mLx must be non-null.
        mViewModel.mClassifyDataLiveData.observe(this) {
            posterHomeClassifyDataBean = it
            val linearLayout = LinearLayout(getMContext())
            linearLayout.orientation = LinearLayout.HORIZONTAL
            linearLayout.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            mViewBinding.sclPosterTopFl.addView(linearLayout)
            addClassifyItem(
                titleString = "热门精选",
                url = "",
                linearLayout = linearLayout
            )
            it.mLx!!.forEach { itemClassifyList ->
                addClassifyItem(
                    "${itemClassifyList.mName}",
                    "https://h.wedding.example/sysicon/poster_icon/pi${itemClassifyList.mCode}.png",
                    linearLayout
                )
            }
        }

        mViewModel.mHomeOtherPosDataLiveData.observe(this) {
            // Page 1 replaces the list and re-enables load-more. Later pages are appended to it.
            if (posterNowPageNum == 1){
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mAdapter.setNewInstance(it.mRows.toMutableList())
            }else{
                mAdapter.addData(it.mRows)
            }
            // mPageNo is compared as the last page number. With mPageNo 3, page 1 moves the
            // counter to 2, page 2 moves it to 3, and page 3 ends loading with the end footer
            // shown.
            if (posterNowPageNum >= it.mPageNo){
                mAdapter.loadMoreModule.loadMoreEnd(false)//show noMoreData
            }else{
                posterNowPageNum ++
                mAdapter.loadMoreModule.loadMoreComplete()
            }

        }
    }

    override fun initNeedRefreshData() {

    }

    override fun restoreData() {

    }

    /**
     * Binds template rows to cards. A click opens PosYlActivity with the row's id, photo count and
     * the maker count shown on the card.
     */
    class Adapter : BaseQuickAdapter<GetPosterTemplateListBean.Row, BaseViewHolder>(R.layout.item_pos_template), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: GetPosterTemplateListBean.Row) {
            val tbPicture: String
            // A new random maker count is drawn on each bind, so the number can change when a card
            // is rebound. The click passes the value drawn in the same bind.
            val visitorNumW = generateRandomNumber()
            val itemView = ItemHomeTemplateBinding.bind(holder.itemView)
            itemView.tvHomeTemplateTitle.text = item.mSTitle
            itemView.tvHomeTemplatePhotoNumber.text = "${item.mPhotoNum}图"
            itemView.tvHomeTemplateMakePeopleNumber.text =
                "${visitorNumW}人制作"
            // The free marker is hidden when mIsFree is "1" and shown for any other value,
            // including null.
            itemView.ivHomeTemplateFree.visibility = if (item.mIsFree == "1") View.INVISIBLE else View.VISIBLE
            val fmInfo = item.pFmInfo
            // A null or blank thumb_tb falls back to a URL built from thumb_url, which becomes the
            // text "null" when pFmInfo or thumb_url is null.
            if (fmInfo?.thumb_tb.isNullOrBlank()) {
                tbPicture = "https://h.wedding.example/downloadpos/${item.pFmInfo?.thumb_url}"
            } else {
                tbPicture = fmInfo?.thumb_tb.toString()
            }
            val load = ImageRequest
                .Builder(itemView.ivHomeTemplate.context)
                .data(tbPicture)
                .target(itemView.ivHomeTemplate)
                .build()
            // Coil loads the image into the card's ImageView through the context's shared image
            // loader.
            itemView.ivHomeTemplate.context.imageLoader.enqueue(load)

            itemView.root.setClick {
                context.startActivity(
                    Intent(
                        context,
                        PosYlActivity::class.java
                    )
                        .putExtra("PID", item.mShowIdS)
                        .putExtra("PHOTO_NUM", item.mPhotoNum)
                        .putExtra("VISIT_NUM", visitorNumW.toString())
                )
            }

        }
    }
}

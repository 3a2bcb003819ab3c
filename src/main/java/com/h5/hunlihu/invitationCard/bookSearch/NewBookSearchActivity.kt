/*
 * Shows template search results in three tabs: invitation cards (tab 0), videos (tab 1) and
 * posters (tab 2). Each tab has its own adapter, keyword, filter fields and page counter. Loading
 * a tab stores the keyword, resets the page to 1 and asks the view model for results and for
 * classify data. The mClassifyData observer turns that classify data into a horizontal strip of
 * category chips. Chip taps, filter popups, the clear icon and load-more all call the view model's
 * search methods with the tab's stored fields, and the list observers replace or append rows and
 * advance the page counter. Item taps append the row to a persisted history list and open the
 * matching preview or editor screen.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEachIndexed
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.GridSpacingItemDecoration
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.PersistenceUtil
import com.h5.hunlihu.createVideo.editVideo.OldEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.PagEditVideoActivity
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.createVideo.searchKey.bean.VideoAdvancedSearchBean
import com.h5.hunlihu.databinding.InvItemSearchTemplateBinding
import com.h5.hunlihu.databinding.ItemHomeTemplateBinding
import com.h5.hunlihu.databinding.ItemPosTemplateBinding
import com.h5.hunlihu.databinding.ItemScroGlTemplateBinding
import com.h5.hunlihu.databinding.NewBookSearchActivityBinding
import com.h5.hunlihu.dialog.InvFreeDialog
import com.h5.hunlihu.dialog.VideoPreviewDialog1
import com.h5.hunlihu.dpToPx
import com.h5.hunlihu.generateRandomNumber
import com.h5.hunlihu.invitationCard.home.SearchTemplateFragment
import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import com.h5.hunlihu.invitationCard.home.viewModel.HomeAllTemplateViewModel
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.poster.CommonSearchConditionDialog
import com.h5.hunlihu.poster.GetPosterTemplateListBean
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.poster.PosterHomeClassifyDataBean
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.shape.view.ShapeTextView
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Every shared handler and observer in this activity branches on tmpTopSelectedIndex, so that
 * field must name the visible tab before any request or popup runs.
 */
class NewBookSearchActivity :
    MyBaseActivity<HomeAllTemplateViewModel, NewBookSearchActivityBinding>() {
    override fun initView() {
        // initData passes this keyword to the tab loader. It is also what the header chip shows,
        // and later handlers read the chip text back as the keyword.
        searchKey = intent.getStringExtra(EXTRA_ROUTE_KEY).toString()
        // A keyword containing "免费" is not searched for; it is cleared instead. On the invitation
        // tab (topIndex "0"), InvFreeDialog pops up for users who are not logged in and for users
        // whose t_p is "0".
        if (searchKey.contains("免费")) {
            searchKey = ""
            if (topIndex == "0") {
                if (mDataManage.userInfoData.value != null) {
                    if (mDataManage.userInfoData.value!!.t_p == "0") {//普通用户，非会员
                        val typeDialog =
                            InvFreeDialog(mContext)

                        val popupView = XPopup.Builder(mContext)
                        typeDialog.run {
                            popupView.asCustom(this).show()
                        }
                    }
                } else {
                    val typeDialog =
                        InvFreeDialog(mContext)

                    val popupView = XPopup.Builder(mContext)
                    typeDialog.run {
                        popupView.asCustom(this).show()
                    }
                }
            }
        }
        // "全部", "" and "综合" count as having no keyword, so the placeholder is shown. Any other
        // keyword goes into tvNewBookSearchCancelTx, which the specification tabs and the top tab
        // bar later read as the current keyword.
        if (searchKey == "全部" || searchKey == "" || searchKey == "综合") {
            mViewBinding.tvNewBookSearchCancelTx.visibility = View.GONE
            mViewBinding.tvNewBookSearchResultKey.visibility = View.VISIBLE
        } else {
            mViewBinding.tvNewBookSearchCancelTx.visibility = View.VISIBLE
            mViewBinding.tvNewBookSearchResultKey.visibility = View.GONE
            mViewBinding.tvNewBookSearchCancelTx.text = searchKey
        }
        // Pads the header by the status bar height, to go with the transparent status bar set just
        // below.
        mViewBinding.linearLayout1.addStatusBarTopPadding()
        statusBar {
            transparent()//设置状态栏、导航栏透明
            fitWindow(true)
            light(true)
        }
        val invResultRecyclerView = mViewBinding.invResultRecyclerView
        // Invitation results use a 3-column grid. The 7dp gap is converted with dpToPx before it
        // reaches GridSpacingItemDecoration, which gets the same span count of 3.
        invResultRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        invResultRecyclerView.adapter = mInvAdapter
        val spacingInPixels = mContext.dpToPx(7) // 7dp 换算成 px
        invResultRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, spacingInPixels, false)
        )
        mInvAdapter.loadMoreModule.isEnableLoadMore = true//开启加载更多
        // Each load-more sends invNowPageNum with every stored invitation filter. The
        // invSearchList observer has already moved invNowPageNum past the page it last received,
        // so this asks for the next page.
        mInvAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getInvSearchData(
                invCurrentKey,
                invSpecification,
                invPriceNum,
                invCurrentColor,
                invPhotoNum,
                invOrder,
                invNowPageNum
            )
        }
        // comm_empty appears whenever the adapter holds no rows, for example after a page-1
        // response with an empty mRows.
        mInvAdapter.setEmptyView(R.layout.comm_empty)
        val mvResultRecyclerView = mViewBinding.mvResultRecyclerView
        //视频横向
        mvResultRecyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mvResultRecyclerView.adapter = mMvAdapter
        // 开启上拉加载更多（默认开启）
        mMvAdapter.loadMoreModule.isEnableLoadMore = true

        mMvAdapter.setEmptyView(R.layout.comm_empty)
        // Stores the tapped row in clickMvBean, which the mMyVideoInfo and mRemark observers read
        // later. It then opens VideoYlActivity with the row's mIds and mPixel.
        mMvAdapter.setOnItemClickListener { adapter, view, position ->
            clickMvBean = mMvAdapter.data[position]
            //点击的数据加入到本地历史数据中
            mvItems.add(clickMvBean)
            // The whole mvItems list is saved on every tap. Nothing here removes repeats, so
            // tapping the same video twice stores it twice.
            PersistenceUtil.saveMvItems(this@NewBookSearchActivity, mvItems)
            val intent = Intent(mContext, VideoYlActivity::class.java)
            intent.putExtra("MID", clickMvBean.mIds).putExtra("PIXEL", clickMvBean.mPixel)
            mContext!!.startActivity(intent)
        }
        mMvAdapter.loadMoreModule.run {
            setOnLoadMoreListener {
                // Video load-more resends the stored keyword and video filters with mvNowPageNum,
                // which the mvSearchList observer has already advanced to the next page.
                mViewModel.getMvSearchData(
                    mvCurrentKey,
                    mvCurrentTimeLength,
                    mvCurrentPhotoNum,
                    mvCurrentBs,
                    mvCurrentTj,
                    mMvYsRoute,
                    mvNowPageNum
                )
            }
        }
        val posterResultRecyclerView = mViewBinding.posterResultRecyclerView
        //海报
        posterResultRecyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        posterResultRecyclerView.adapter = mPosterAdapter
        // 开启上拉加载更多（默认开启）
        mPosterAdapter.loadMoreModule.isEnableLoadMore = true

        mPosterAdapter.loadMoreModule.run {
            setOnLoadMoreListener {
                // Poster load-more sends every stored poster field in the order the chip and clear
                // handlers also use, with posterNowPageNum already advanced by the
                // posterSearchList observer.
                mViewModel.getPosterSearchData(
                    posCurrentKey,
                    posCurrentPhotoNum,
                    posCurrentTj,
                    mPosYsRoute,
                    posCurrentBs,
                    posterNowPageNum
                )
            }
        }
        mPosterAdapter.setEmptyView(R.layout.comm_empty)
    }

    override fun initData() {
        // topIndex must parse as an Int: !! and toInt throw on a missing or non-numeric extra.
        // Values 0, 1 and 2 load a tab; any other value loads nothing.
        topIndex!!.toInt().let {
            // This is set before clickTop* runs because the mClassifyData observer uses
            // tmpTopSelectedIndex to choose which tab's container receives the category strip.
            tmpTopSelectedIndex = it
            when (it) {
                0 -> {
                    mViewBinding.llHomeFragmentTopBar.selectPosition(0)
                    clickTopInv(searchKey.toString())
                }

                1 -> {
                    mViewBinding.llHomeFragmentTopBar.selectPosition(1)
                    clickTopMv(searchKey.toString())
                }

                2 -> {
                    mViewBinding.llHomeFragmentTopBar.selectPosition(2)
                    clickTopPos(searchKey.toString())
                }

                else -> {}
            }
        }
        //从持久化中读取数据
        invItems = PersistenceUtil.getInvItems(this).toMutableList()
        // Mutable copies are kept because the item tap handlers append to these lists and pass
        // them whole to the matching PersistenceUtil save call.
        mvItems = PersistenceUtil.getMvItems(this).toMutableList()
        posItems = PersistenceUtil.getPosItems(this).toMutableList()
    }

    override fun initOnClick() {
        // There is one feedback entry per tab, and all three behave the same. Users who are not
        // logged in go to ChoiceJump; logged-in users get a web page whose query carries their
        // mToken. The m*SearchPageNum observers decide whether each entry is visible.
        mViewBinding.searchFeedBack.setClick {
            if (mDataManage.userInfoData.value == null) {
                this@NewBookSearchActivity.ChoiceJump()
            } else {
                startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://feedback.example/spage/src/Opinion?ac=1&token=${mDataManage.userInfoData.value?.mToken}&from=app",
                        "意见反馈"
                    )
                )
            }
        }
        mViewBinding.mvSearchFeedBack.setClick {
            if (mDataManage.userInfoData.value == null) {
                this@NewBookSearchActivity.ChoiceJump()
            } else {
                startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://feedback.example/spage/src/Opinion?ac=1&token=${mDataManage.userInfoData.value?.mToken}&from=app",
                        "意见反馈"
                    )
                )
            }
        }
        mViewBinding.posSearchFeedBack.setClick {
            if (mDataManage.userInfoData.value == null) {
                this@NewBookSearchActivity.ChoiceJump()
            } else {
                startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://feedback.example/spage/src/Opinion?ac=1&token=${mDataManage.userInfoData.value?.mToken}&from=app",
                        "意见反馈"
                    )
                )
            }
        }
        // The cast requires mContext to be an AppCompatActivity, and it finishes that activity.
        mViewBinding.ivNewBookSearchResultBack.setClick {
            (mContext as AppCompatActivity).finish()
        }
        // Hides the keyword chip (tvNewBookSearchFl) and shows the placeholder in its place before
        // the current tab is reloaded.
        mViewBinding.tvNewBookSearchCancelIc.setClick {
            Logger.d("点击了删除图标")
            mViewBinding.tvNewBookSearchFl.visibility = View.GONE
            mViewBinding.tvNewBookSearchResultKey.visibility = View.VISIBLE
            // Reloads only the visible tab from page 1 with every filter empty, clearing that tab's
            // stored filters. The key fields are cleared afterwards so later pages also run without a
            // keyword.
            if (tmpTopSelectedIndex == 0) {
                invNowPageNum = 1
                invSpecification = ""
                invPriceNum = ""
                invCurrentColor = ""
                invPhotoNum = ""
                invOrder = ""
                mViewModel.getInvSearchData(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    invNowPageNum
                )
            } else if (tmpTopSelectedIndex == 1) {
                mvNowPageNum = 1
                mvCurrentTimeLength = ""
                mvCurrentPhotoNum = ""
                mvCurrentBs = ""
                mvCurrentTj = ""
                mMvYsRoute = ""
                mViewModel.getMvSearchData(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    mvNowPageNum
                )
            } else if (tmpTopSelectedIndex == 2) {
                // Only the poster branch jumps its list back to the top before reloading.
                mViewBinding.posterResultRecyclerView.scrollToPosition(0)
                posterNowPageNum = 1
                posCurrentPhotoNum = ""
                posCurrentTj = ""
                mPosYsRoute = ""
                posCurrentBs = ""
                mViewModel.getPosterSearchData(
                    "",
                    "",
                    "",
                    "",
                    "",
                    posterNowPageNum
                )
            }
            invCurrentKey = ""
            mvCurrentKey = ""
            posCurrentKey = ""
            searchKey = ""
            // Blanking the chip matters because the specification tabs and the top tab bar read
            // their keyword back from tvNewBookSearchCancelTx.
            mViewBinding.tvNewBookSearchCancelTx.text = ""
            // resetSxsTextsColor recolours only the video or poster filter buttons; on tab 0 no
            // branch in it runs.
            resetSxsTextsColor()
        }
        // Tapping the keyword text opens SearchTemplateFragment and finishes this screen, so the
        // results screen is not left underneath the search page.
        mViewBinding.tvNewBookSearchCancelTx.setClick {
            Logger.d("点击了删除文字")
            startActivity(
                Intent(
                    this@NewBookSearchActivity,
                    SearchTemplateFragment::class.java
                )
            )
            this@NewBookSearchActivity.finish()
        }
        // The search box does the same as tapping the keyword text: it goes back to
        // SearchTemplateFragment and finishes this screen.
        mViewBinding.tvNewBookSearchBgSl.setClick {
            startActivity(
                Intent(
                    this@NewBookSearchActivity,
                    SearchTemplateFragment::class.java
                )
            )
            this@NewBookSearchActivity.finish()
        }
        // Each tap on an invitation specification tab clears the photo, price, colour and sort
        // filters and resets to page 1. It then requests results filtered only by keyword and
        // invSpecification.
        mViewBinding.invSSpecification.forEachIndexed { index, _ ->
            mViewBinding.invSSpecification.getChildAt(index).setClick {
                invOrder = ""
                invPhotoNum = ""
                invPriceNum = ""
                invCurrentColor = ""
                mViewBinding.invSSpecification.selectPosition(index)
                invNowPageNum = 1
                //invCurrentKey为空时，使用搜索框中的关键字
                if (invCurrentKey.isEmpty() && mViewBinding.tvNewBookSearchCancelTx.text.toString().isNotEmpty()){
                    invCurrentKey = mViewBinding.tvNewBookSearchCancelTx.text.toString()
                }
                // The tab index maps to invSpecification codes 0→"", 1→"2", 2→"1" and 3→"3", which
                // are sent unchanged. A child beyond index 3 sets nothing and sends no request.
                when (index) {
                    0 -> {
                        invSpecification = ""
                        mViewModel.getInvSearchData(
                            invCurrentKey, invSpecification, "", "", "", "", invNowPageNum
                        )
                    }

                    1 -> {
                        invSpecification = "2"
                        mViewModel.getInvSearchData(
                            invCurrentKey, invSpecification, "", "", "", "", invNowPageNum
                        )
                    }

                    2 -> {
                        invSpecification = "1"
                        mViewModel.getInvSearchData(
                            invCurrentKey, invSpecification, "", "", "", "", invNowPageNum
                        )
                    }

                    3 -> {
                        invSpecification = "3"
                        mViewModel.getInvSearchData(
                            invCurrentKey, invSpecification, "", "", "", "", invNowPageNum
                        )
                    }

                    else -> {}
                }
            }
        }



        // Switching tabs resets every tab's filters, routes and page counters through
        // initializeData, then reloads the chosen tab. The keyword is taken from the chip text
        // because initializeData has emptied all *CurrentKey fields.
        mViewBinding.llHomeFragmentTopBar.forEachIndexed { index, _ ->
            mViewBinding.llHomeFragmentTopBar.getChildAt(index).setClick {
                // This is assigned before initializeData so that its specification reset, the next
                // strip build and resetSxsTextsColor all target the new tab.
                tmpTopSelectedIndex = index
                mViewBinding.llHomeFragmentTopBar.selectPosition(index)
                initializeData()
                when (index) {
                    0 -> {
                        clickTopInv(mViewBinding.tvNewBookSearchCancelTx.text.toString())
                    }

                    1 -> {
                        clickTopMv(mViewBinding.tvNewBookSearchCancelTx.text.toString())
                        resetSxsTextsColor()
                    }

                    else -> {
                        clickTopPos(mViewBinding.tvNewBookSearchCancelTx.text.toString())
                        resetSxsTextsColor()
                    }
                }
            }
        }
        // Invitation row tap: appends the row to the persisted invitation history and opens
        // PreviewInvitationWebActivity with the row's photo count, ids, free flag, link and title.
        mInvAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val clickTemplateBean: getAllTemplateListBean.Row
            clickTemplateBean =
                adapter.data[position] as getAllTemplateListBean.Row
            //点击的数据加入到本地历史数据中
            invItems.add(clickTemplateBean)
            PersistenceUtil.saveInvItems(this@NewBookSearchActivity, invItems)
            // Reads back the make-count text convert wrote on the card and strips the "人制作"
            // suffix, so the preview receives the same number the card shows. For example,
            // "1523人制作" becomes "1523".
            val binding = ItemHomeTemplateBinding.bind(view)
            val numberString =
                binding.tvHomeTemplateMakePeopleNumber.text.toString().replace("人制作", "")
            val intent = Intent(mContext, PreviewInvitationWebActivity::class.java)
            intent.putExtra(
                "EXTRA_INVITATION_PHOTO_NUM",
                clickTemplateBean.mPhotoNum
            )
                .putExtra("EXTRA_INVITATION_VisitNO", numberString)
                .putExtra("EXTRA_INVITATION_IDS", clickTemplateBean.mShowIdS)
                .putExtra(
                    "EXTRA_INVITATION_IS_FREE",
                    clickTemplateBean.mIsFree
                )
                .putExtra("EXTRA_INVITATION_LINK", clickTemplateBean.mLink)
                .putExtra("EXTRA_P_TITLE", clickTemplateBean.mSTitle)
            mContext!!.startActivity(intent)
        }
        //海报
        mPosterAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val clickTemplateBean: GetPosterTemplateListBean.Row =
                adapter.data[position] as GetPosterTemplateListBean.Row
            // Posters follow the same history-then-preview flow. PosYlActivity receives PID,
            // PHOTO_NUM and the displayed make count as VISIT_NUM.
            posItems.add(clickTemplateBean)
            PersistenceUtil.savePosItems(this@NewBookSearchActivity, posItems)
            val binding = ItemHomeTemplateBinding.bind(view)
            val numberString = binding.tvHomeTemplateMakePeopleNumber.text.toString()
                .replace("人制作", "")

            val intent = Intent(mContext, PosYlActivity::class.java)
            intent.putExtra("PID", clickTemplateBean.mShowIdS)
                .putExtra(
                    "PHOTO_NUM",
                    clickTemplateBean.mPhotoNum
                )
                .putExtra(
                    "VISIT_NUM",
                    numberString
                )
            mContext!!.startActivity(intent)
        }
        // Builds the invitation filter popup from mInvRoute. There is one group per title in
        // invSearchConditionTitle, and each option is paired with whether it is currently
        // selected. LinkedHashMap keeps the groups in title order.
        mViewBinding.tvNewBookSearchResultSx.setClick {
            val classifyList = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            for (item in invSearchConditionTitle) {
                val advancedSearchItems = mutableListOf<VideoAdvancedSearchBean>()
                when (item) {
                    "用途" -> {
                        commonSceneYtSearchConditionKet.forEach {
                            // If mInvRoute is ';'-joined, part 0 is the selected use. A route
                            // without ';' is compared whole, and an empty route marks "全部".
                            // Example: "A;B;C;D;E;F" marks "A" here.
                            val state = it == if (mInvRoute != "") {
                                val split = if (mInvRoute.contains(";")) {
                                    mInvRoute.split(";")[0]
                                } else {
                                    mInvRoute
                                }
                                split
                            } else "全部"
                            advancedSearchItems.add(
                                VideoAdvancedSearchBean(
                                    it,
                                    state
                                )
                            )
                        }
                        classifyList["用途"] = advancedSearchItems
                    }

                    "场景风格" -> {
                        // The style options are first pruned with invSceneFilter. For a ';'-joined
                        // route, the styles listed under the selected use (part 0) are appended
                        // and part 1 marks the chosen one. Example: "A;B;..." appends the styles
                        // of use A and marks B.
                        invSceneFgSearchConditionKet.removeIf { invSceneFilter(it) }
                        var split = "全部"
                        if (mInvRoute != "") {
                            split = if (mInvRoute.contains(";")) {
                                val split2 = mInvRoute.split(";")[1]
                                getFgDataInTheYt(mInvRoute.split(";")[0])
                                fgMutableListOf.forEach {
                                    invSceneFgSearchConditionKet.add(it.mConditionKey)
                                }
                                split2
                            } else {
                                mInvRoute
                            }
                        }
                        invSceneFgSearchConditionKet.forEach {
                            val state = it == split
                            advancedSearchItems.add(
                                VideoAdvancedSearchBean(
                                    it,
                                    state
                                )
                            )
                        }
                        classifyList["场景风格"] = advancedSearchItems
                    }

                    "照片" -> {
                        // Parts 2 to 5 of a ';'-joined route feed the "照片", "价格", "排序" and "颜色"
                        // groups in that order, each compared with every option of its group. A
                        // route with fewer parts would make these splits throw.
                        invPhotoSearchConditionKet.forEach {
                            val state = it == if (mInvRoute != "") {
                                if (mInvRoute.contains(";")) {
                                    mInvRoute.split(";")[2]
                                } else {
                                    mInvRoute
                                }
                            } else {
                                "全部"
                            }
                            advancedSearchItems.add(
                                VideoAdvancedSearchBean(
                                    it,
                                    state
                                )
                            )
                        }
                        classifyList["照片"] = advancedSearchItems
                    }

                    "价格" -> {
                        invPriceSearchConditionKet.forEach {
                            val state = it == if (mInvRoute != "") {
                                if (mInvRoute.contains(";")) {
                                    mInvRoute.split(";")[3]
                                } else {
                                    mInvRoute
                                }
                            } else {
                                "全部"
                            }
                            advancedSearchItems.add(
                                VideoAdvancedSearchBean(
                                    it,
                                    state
                                )
                            )
                        }
                        classifyList["价格"] = advancedSearchItems
                    }

                    "排序" -> {
                        // The sort group defaults to "最热" rather than "全部" because
                        // invTjSearchConditionKet has no "全部", so an empty route still marks an
                        // option.
                        invTjSearchConditionKet.forEach {
                            val state = it == if (mInvRoute != "") {
                                if (mInvRoute.contains(";")) {
                                    mInvRoute.split(";")[4]
                                } else {
                                    mInvRoute
                                }
                            } else {
                                "最热"
                            }
                            advancedSearchItems.add(
                                VideoAdvancedSearchBean(
                                    it,
                                    state
                                )
                            )
                        }
                        classifyList["排序"] = advancedSearchItems
                    }

                    "颜色" -> {
                        invYsSearchConditionKet.forEach {
                            val state = it == if (mInvRoute != "") {
                                if (mInvRoute.contains(";")) {
                                    mInvRoute.split(";")[5]
                                } else {
                                    mInvRoute
                                }
                            } else {
                                "全部"
                            }
                            advancedSearchItems.add(
                                VideoAdvancedSearchBean(
                                    it,
                                    state
                                )
                            )
                        }
                        classifyList["颜色"] = advancedSearchItems
                    }
                }
            }

            // Anchors the popup to invSearchResultFlBg with a transparent shadow and no animation.
            // Touches pass through to the page. The popup wraps its content up to a maxHeight of
            // 1340.
            val popupView = XPopup.Builder(mContext)
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
                .atView(mViewBinding.invSearchResultFlBg)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .animationDuration(0)
                .popupHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .maxHeight(1340)

            // The multi-group pickers pass false as the second argument and the single-topic
            // pickers below pass true. The third argument reports whether the selected category
            // lists any uses.
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                false,
                isHaveYtDataInTheLx(currentClassifySelectedName),
                classifyDataBean,
                classifyList,
                invSearchCallback(this)
            )

            typeDialog.run {
                popupView.asCustom(this).show()
            }
        }
        //视频横向
        mViewBinding.mvYlBtnId.setClick {
            // The video use/style popup follows the invitation scheme, but reads mMvYfRoute: part
            // 0 is the use and part 1 the style. A route without ';' is compared whole against
            // every option.
            val classifyList = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            for (item in mvSearchConditionTitle) {
                val advancedSearchItems = mutableListOf<VideoAdvancedSearchBean>()
                if (item == "用途") {
                    commonSceneYtSearchConditionKet.forEach {
                        val state = it == if (mMvYfRoute != "") {
                            val split = if (mMvYfRoute.contains(";")) {
                                mMvYfRoute.split(";")[0]
                            } else {
                                mMvYfRoute
                            }
                            split
                        } else "全部"
                        advancedSearchItems.add(
                            VideoAdvancedSearchBean(
                                it,
                                state
                            )
                        )
                    }
                    classifyList["用途"] = advancedSearchItems
                } else if (item == "风格") {
                    // The video style list is pruned with mvSceneFilter before the styles of the
                    // chosen use are appended, as on the invitation tab.
                    mvSceneFgSearchConditionKet.removeIf { mvSceneFilter(it) }
                    var split = "全部"
                    if (mMvYfRoute != "") {
                        split = if (mMvYfRoute.contains(";")) {
                            val split2 = mMvYfRoute.split(";")[1]
                            getFgDataInTheYt(mMvYfRoute.split(";")[0])
                            fgMutableListOf.forEach {
                                mvSceneFgSearchConditionKet.add(it.mConditionKey)
                            }
                            split2
                        } else {
                            mMvYfRoute
                        }
                    }

                    mvSceneFgSearchConditionKet.forEach {
                        val state = it == split
                        advancedSearchItems.add(
                            VideoAdvancedSearchBean(
                                it,
                                state
                            )
                        )
                    }
                    classifyList["风格"] = advancedSearchItems
                }
            }

            // The popup is anchored under mvTopSelTx with a fixed popupHeight of 800 instead of
            // wrapping. The single-topic video pickers below use 840, 500, 700 and 500.
            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.mvTopSelTx)
                .offsetY(0)
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(800)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration


            val typeDialog = CommonSearchConditionDialog(
                mContext,
                false,
                isHaveYtDataInTheLx(currentClassifySelectedName),
                classifyDataBean,
                classifyList,
                mvSearchCallback(this)
            )

            typeDialog.run {
                popupView.asCustom(this).show()
            }


        }
        //视频横向 的 照片
        mViewBinding.mvPBtnId.setClick {
            // The video photo popup carries two groups, "照片" and "时长". They are marked from
            // mMvPhotoRoute and mMvTimeRoute, and an empty route marks "全部".
            val listMap = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            val mvPhotoSearchConditionItems = mutableListOf<VideoAdvancedSearchBean>()
            val mvPhotoSearchTimesItems = mutableListOf<VideoAdvancedSearchBean>()

            mvPhotoSearchConditionKet.forEach {
                val status = it == if (mMvPhotoRoute != "") {
                    mMvPhotoRoute
                } else "全部"
                mvPhotoSearchConditionItems.add(VideoAdvancedSearchBean(it, status))
            }
            listMap["照片"] = mvPhotoSearchConditionItems

            mvTimesSearchConditionKet.forEach {
                val status = it == if (mMvTimeRoute != "") {
                    mMvTimeRoute
                } else "全部"
                mvPhotoSearchTimesItems.add(VideoAdvancedSearchBean(it, status))
            }
            listMap["时长"] = mvPhotoSearchTimesItems

            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.mvTopSelTx)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(840)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                true,
                false,
                classifyDataBean,
                listMap,
                mvPhotoCallback(this)
            )

            typeDialog.run {
                popupView.asCustom(this).show()
            }
        }
        //视频横向 的 时长
        mViewBinding.mvTimeBtnId.setClick {
            // The time-only popup has a single group, stored under an empty title, and is marked
            // from mMvTimeRoute.
            val listMap = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            val mvPhotoSearchTimesItems = mutableListOf<VideoAdvancedSearchBean>()
            mvTimesSearchConditionKet.forEach {
                val status = it == if (mMvTimeRoute != "") {
                    mMvTimeRoute
                } else "全部"
                mvPhotoSearchTimesItems.add(VideoAdvancedSearchBean(it, status))
            }
            listMap[""] = mvPhotoSearchTimesItems

            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.mvTopSelTx)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(500)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                true,
                false,
                classifyDataBean,
                listMap,
                mvTimesCallback(this)
            )

            typeDialog.run {
                popupView.asCustom(this).show()
            }
        }
        //视频横向 的 版式
        mViewBinding.mvBsBtnId.setClick {
            // The layout and colour groups are marked from mMvBsRoute and mMvYsRoute. mMvYsRoute
            // is also what video load-more sends as its colour value.
            val listMap = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            val mvBandSearchConditionItems = mutableListOf<VideoAdvancedSearchBean>()
            mvBsSearchConditionKet.forEach {
                val status = it == if (mMvBsRoute != "") {
                    mMvBsRoute
                } else "全部"
                mvBandSearchConditionItems.add(
                    VideoAdvancedSearchBean(
                        it,
                        status
                    )
                )
            }
            listMap["版式"] = mvBandSearchConditionItems
            val mvColorSearchConditionItems = mutableListOf<VideoAdvancedSearchBean>()
            mvYsSearchConditionKet.forEach {
                val status = it == if (mMvYsRoute != "") {
                    mMvYsRoute
                } else "全部"
                mvColorSearchConditionItems.add(
                    VideoAdvancedSearchBean(
                        it,
                        status
                    )
                )
            }
            listMap["颜色"] = mvColorSearchConditionItems
            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.mvTopSelTx)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(700)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                true,
                false,
                classifyDataBean,
                listMap,
                mvBsCallback(this)
            )
            typeDialog.run {
                popupView.asCustom(this).show()
            }
        }
        //视频横向 的 排序
        mViewBinding.mvTjBtnId.setClick {
            // Sort is marked from mMvTjRoute. It defaults to "最热" because mvTjSearchConditionKet
            // has no "全部".
            val listMap = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            val mvTjBandSearchConditionItems = mutableListOf<VideoAdvancedSearchBean>()
            mvTjSearchConditionKet.forEach {
                val status = it == if (mMvTjRoute != "") {
                    mMvTjRoute
                } else "最热"
                mvTjBandSearchConditionItems.add(
                    VideoAdvancedSearchBean(
                        it,
                        status
                    )
                )
            }
            listMap["排序"] = mvTjBandSearchConditionItems

            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.mvTopSelTx)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(500)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                true,
                false,
                classifyDataBean,
                listMap,
                mvTjCallback(this)
            )
            typeDialog.run {
                popupView.asCustom(this).show()
            }
        }

        //海报
        mViewBinding.posterYlBtnId.setClick {
            // The poster use/style popup reads mPosYfRoute the same way as the video one.
            val classifyList = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            for (item in posterSearchConditionTitle) {
                val advancedSearchItems = mutableListOf<VideoAdvancedSearchBean>()
                if (item == "用途") {
                    commonSceneYtSearchConditionKet.forEach {
                        val state = it == if (mPosYfRoute != "") {
                            val split = if (mPosYfRoute.contains(";")) {
                                mPosYfRoute.split(";")[0]
                            } else {
                                mPosYfRoute
                            }
                            split
                        } else "全部"
                        advancedSearchItems.add(
                            VideoAdvancedSearchBean(
                                it,
                                state
                            )
                        )
                    }
                    classifyList["用途"] = advancedSearchItems
                } else if (item == "风格") {
                    // Unlike the invitation and video versions, a poster route without ';' marks
                    // "全部" as the style instead of comparing the whole route.
                    posSceneFgSearchConditionKet.removeIf { posSceneFilter(it) }
                    var split = "全部"
                    if (mPosYfRoute != "") {
                        split = if (mPosYfRoute.contains(";")) {
                            val split2 = mPosYfRoute.split(";")[1]
                            getFgDataInTheYt(mPosYfRoute.split(";")[0])
                            fgMutableListOf.forEach {
                                posSceneFgSearchConditionKet.add(it.mConditionKey)
                            }
                            split2
                        } else {
                            "全部"
                        }
                    }
                    posSceneFgSearchConditionKet.forEach {
                        val state = it == split
                        advancedSearchItems.add(
                            VideoAdvancedSearchBean(
                                it,
                                state
                            )
                        )
                    }
                    classifyList["风格"] = advancedSearchItems
                }
            }
            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.posterTopSelTx)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(800)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                false,
                isHaveYtDataInTheLx(currentClassifySelectedName),
                classifyDataBean,
                classifyList,
                posSearchCallback(this)
            )


            typeDialog.run {
                popupView.asCustom(this).show()
            }


        }
        //海报 的 照片
        mViewBinding.posterPBtnId.setClick {
            // The poster photo popup is marked from mPosPhotoRoute; its options come from
            // posterPhotoSearchConditionTitle.
            val pTemplateClassifyLists = mutableListOf<VideoAdvancedSearchBean>()
            posterPhotoSearchConditionTitle.forEach {
                val stateString = it == if (mPosPhotoRoute != "") {
                    mPosPhotoRoute
                } else "全部"
                pTemplateClassifyLists.add(
                    VideoAdvancedSearchBean(
                        it,
                        stateString
                    )
                )
            }

            val pTemplateClassifyList = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            pTemplateClassifyList["照片"] = pTemplateClassifyLists

            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.posterTopSelTx)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(500)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                true,
                false,
                classifyDataBean,
                pTemplateClassifyList,
                posPhotoCallback(this)
            )

            typeDialog.run {
                popupView.asCustom(this).show()
            }
        }

        //海报的颜色
        mViewBinding.posterYsBtnId.setClick {
            // The poster layout and colour popup reuses the video option lists
            // mvBsSearchConditionKet and mvYsSearchConditionKet, but marks them from mPosBsRoute
            // and mPosYsRoute.
            val listMap = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            val posterBandSearchConditionItems = mutableListOf<VideoAdvancedSearchBean>()
            mvBsSearchConditionKet.forEach {
                val status = it == if (mPosBsRoute != "") {
                    mPosBsRoute
                } else "全部"
                posterBandSearchConditionItems.add(
                    VideoAdvancedSearchBean(
                        it,
                        status
                    )
                )
            }
            listMap["版式"] = posterBandSearchConditionItems
            val posterColorSearchConditionItems = mutableListOf<VideoAdvancedSearchBean>()
            mvYsSearchConditionKet.forEach {
                val status = it == if (mPosYsRoute != "") {
                    mPosYsRoute
                } else "全部"
                posterColorSearchConditionItems.add(
                    VideoAdvancedSearchBean(
                        it,
                        status
                    )
                )
            }
            listMap["颜色"] = posterColorSearchConditionItems
            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.posterTopSelTx)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(700)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                true,
                false,
                classifyDataBean,
                listMap,
                posYsCallback(this)
            )
            typeDialog.run {
                popupView.asCustom(this).show()
            }
        }
        //海报排序
        mViewBinding.posterTjBtnId.setClick {
            // The poster sort popup marks "最热" by default because posterTjSearchConditionTitle has
            // no "全部" option.
            val pTemplateClassifyLists = mutableListOf<VideoAdvancedSearchBean>()
            posterTjSearchConditionTitle.forEach {
                val stateString = it == if (mPosTjRoute != "") {
                    mPosTjRoute
                } else "最热"
                pTemplateClassifyLists.add(
                    VideoAdvancedSearchBean(
                        it,
                        stateString
                    )
                )
            }
            val pTemplateClassifyList = LinkedHashMap<String, List<VideoAdvancedSearchBean>>()
            pTemplateClassifyList["排序"] = pTemplateClassifyLists

            val popupView = XPopup.Builder(mContext)
                .atView(mViewBinding.posterTopSelTx)
                .offsetY(0)
                .shadowBgColor(Color.TRANSPARENT)
                .hasStatusBarShadow(true)
                .popupHeight(500)  // 可选，设置自定义弹出窗口的高度
                .animationDuration(0) // Set animation duration
                .isViewMode(true)
                .isClickThrough(true)
                .isTouchThrough(true)
            val typeDialog = CommonSearchConditionDialog(
                mContext,
                true,
                false,
                classifyDataBean,
                pTemplateClassifyList,
                posTjCallback(this)
            )


            typeDialog.run {
                popupView.asCustom(this).show()
            }
        }



        // The placeholder returns to SearchTemplateFragment the same way the keyword text does.
        mViewBinding.tvNewBookSearchResultKey.setClick {
            startActivity(
                Intent(
                    this@NewBookSearchActivity,
                    SearchTemplateFragment::class.java
                )
            )
            this@NewBookSearchActivity.finish()
        }
    }

    //邀请卡 点了第一个标签
    private fun clickTopInv(key: String) {
        // Shows only the invitation view and stores key as invCurrentKey. It requests page 1
        // filtered by key alone, then asks for classify set "1"; the mClassifyData observer
        // rebuilds the category strip from that result.
        MyApplication.mIsWhoUI = "inv"
        mViewBinding.invViewId.visibility = View.VISIBLE
        mViewBinding.mvViewId.visibility = View.GONE
        mViewBinding.posterViewId.visibility = View.GONE
        invCurrentKey = key
        invNowPageNum = 1
        mViewModel.getInvSearchData(
            key,
            "",
            "",
            "",
            "",
            "",
            invNowPageNum
        )
        mViewModel.getClassify("1")
        // The search box stroke takes the tab colour: #FF7585 here, #03D8CE for videos and #6768D1
        // for posters.
        mViewBinding.tvNewBookSearchBgSl.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FF7585"))
            .intoBackground()
    }

    //视频 点击第二个标签
    private fun clickTopMv(key: String) {
        // Same sequence for videos: the video view, mvCurrentKey, page 1 and classify set "2".
        MyApplication.mIsWhoUI = "mv"
        mViewBinding.invViewId.visibility = View.GONE
        mViewBinding.mvViewId.visibility = View.VISIBLE
        mViewBinding.posterViewId.visibility = View.GONE
        mvCurrentKey = key
        mvNowPageNum = 1
        mViewModel.getMvSearchData(
            key,
            "",
            "",
            "",
            "",
            "",
            mvNowPageNum
        )
        mViewModel.getClassify("2")
        mViewBinding.tvNewBookSearchBgSl.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#03D8CE"))
            .intoBackground()
    }

    //点击第三个标签
    private fun clickTopPos(key: String) {
        // Same sequence for posters: the poster view, posCurrentKey, page 1 and classify set "3".
        MyApplication.mIsWhoUI = "pos"
        mViewBinding.invViewId.visibility = View.GONE
        mViewBinding.mvViewId.visibility = View.GONE
        mViewBinding.posterViewId.visibility = View.VISIBLE
        posCurrentKey = key
        posterNowPageNum = 1
        mViewModel.getPosterSearchData(
            key,
            "",
            "",
            "",
            "",
            posterNowPageNum
        )
        mViewModel.getClassify("3")
        mViewBinding.tvNewBookSearchBgSl.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#6768D1"))
            .intoBackground()
    }

    /**
     * Returns the four filter buttons of the video or poster tab to #444444 text and icon tint.
     * Tab 0 matches no branch, so nothing changes.
     */
    private fun resetSxsTextsColor() {
        //全部变为初始颜色
        if (tmpTopSelectedIndex == 1) {
            updateSelectedBtnStyle("", "", mViewBinding.mvYlBtnId, "#444444")
            updateSelectedBtnStyle("", "", mViewBinding.mvPBtnId, "#444444")
            updateSelectedBtnStyle("", "", mViewBinding.mvBsBtnId, "#444444")
            updateSelectedBtnStyle("", "", mViewBinding.mvTjBtnId, "#444444")
        } else if (tmpTopSelectedIndex == 2) {
            //海报
            updateSelectedBtnStyle("", "", mViewBinding.posterYlBtnId, "#444444")
            updateSelectedBtnStyle("", "", mViewBinding.posterPBtnId, "#444444")
            updateSelectedBtnStyle("", "", mViewBinding.posterYsBtnId, "#444444")
            updateSelectedBtnStyle("", "", mViewBinding.posterTjBtnId, "#444444")
        }
    }

    /**
     * 更新选中按钮的样式
     * @param selectedItem 当前选中的项目
     * @param positionType 设置的状态文字
     * @param shapeTextView 需要更新的按钮视图
     * @param textColor 按钮文字及图标的颜色
     */
    fun updateSelectedBtnStyle(
        selectedItem: String, positionType: String,
        shapeTextView: ShapeTextView, textColor: String
    ) {
        // Applies textColor both to the text and, through TextViewCompat, as a tint list on the
        // button's compound drawables.
        if (selectedItem.isNotEmpty() && selectedItem != "全部" || positionType.isNotEmpty() && positionType != "全部") {
            shapeTextView.setTextColor(Color.parseColor(textColor))
            val colorStateList = ColorStateList.valueOf(
                Color.parseColor(textColor)
            )
            TextViewCompat.setCompoundDrawableTintList(shapeTextView, colorStateList)
        } else {
            shapeTextView.setTextColor(Color.parseColor(textColor))
            val colorStateList = ColorStateList.valueOf(
                Color.parseColor(textColor)
            )
            TextViewCompat.setCompoundDrawableTintList(shapeTextView, colorStateList)
        }
    }

    //根据选中的用途，取出其下的风格
    private fun getFgDataInTheYt(currentYtSelectedName: String) {
        // Rebuilds fgMutableListOf from scratch. For the mYt entry named currentYtSelectedName
        // with a non-empty mYCode, each code is looked up in mFg and the matching names are added
        // unselected, in mYCode order. Example: mYCode [b, a] with mFg a→X and b→Y gives [Y, X].
        // If no name matches, the list stays empty.
        fgMutableListOf.clear()
        classifyDataBean.mYt!!.forEach {
            if (currentYtSelectedName == it.mName && it.mYCode.isNullOrEmpty()
                    .not()
            ) {
                it.mYCode!!.forEach { itY ->
                    classifyDataBean.mFg!!.forEach { itFg ->
                        if (itFg.mCode == itY) {
                            fgMutableListOf.add(VideoAdvancedSearchBean(itFg.mName.toString(), false))
                        }
                    }
                }
            }
        }
    }

    //切换顶部标签时，重置分类栏与所有筛选参数
    private fun initializeData() {
        // Resets everything tab-specific so filters from the previous tab are not sent with the
        // new one. Strips are emptied, use/style buttons hidden, every route and filter string
        // cleared and all page counters set to 1.
        currentClassifySelectedName = "综合"
        // mNowSelectText must return to 0 because the next strip starts from an empty
        // mTopTextViewList, and choiceTopMessage indexes that list with this value.
        mNowSelectText = 0
        if (mViewBinding.invSclSearchResultFl.childCount > 0) {
            mViewBinding.invSclSearchResultFl.removeAllViews()
        }
        if (mViewBinding.mvSclSearchResultFl.childCount > 0) {
            mViewBinding.mvSclSearchResultFl.removeAllViews()
        }
        if (mViewBinding.posterSclSearchResultFl.childCount > 0) {
            mViewBinding.posterSclSearchResultFl.removeAllViews()
        }
        mViewBinding.mvYlBtnId.visibility = View.GONE
        mViewBinding.posterYlBtnId.visibility = View.GONE
        mMvYfRoute = ""
        mMvYsRoute = ""
        mPosYsRoute = ""
        posCurrentBs = ""
        mMvPhotoRoute = ""
        mMvBsRoute = ""
        mMvTimeRoute = ""
        mMvTjRoute = ""
        mPosYfRoute = ""
        mPosPhotoRoute = ""
        mPosTjRoute = ""
        mInvRoute = ""
        invNowPageNum = 1
        mvNowPageNum = 1
        posterNowPageNum = 1
        // Only the invitation tab moves its specification highlight back to the first tab.
        // invSpecification itself is cleared whatever the tab.
        if (tmpTopSelectedIndex == 0) {
            mViewBinding.invSSpecification.selectPosition(0)
        }
        invSpecification = ""
        invCurrentKey = ""
        invPhotoNum = ""
        invPriceNum = ""
        invCurrentColor = ""
        invOrder = ""
        mvCurrentKey = ""
        mvCurrentPhotoNum = ""
        mvCurrentTimeLength = ""
        mvCurrentBs = ""
        mvCurrentTj = ""
        posCurrentKey = ""
        posCurrentTj = ""
        posCurrentPhotoNum = ""
    }

    /**
     * The adapters are created on first access without locking (LazyThreadSafetyMode.NONE), so
     * they must only be touched from one thread, the main thread here.
     */
    private val mInvAdapter: InvAdapter by lazy(LazyThreadSafetyMode.NONE) {
        InvAdapter()
    }

    private val mMvAdapter: MvAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MvAdapter()
    }

    private val mPosterAdapter: PosterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PosterAdapter()
    }

    //邀请卡的类型ViewHolder
    class InvAdapter :
        BaseQuickAdapter<getAllTemplateListBean.Row, BaseViewHolder>(R.layout.inv_item_search_template),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: getAllTemplateListBean.Row) {
            // Binds one invitation card: title, type icon, photo count followed by "图", and a make
            // count from generateRandomNumber() followed by "人制作".
            val inv_item_search_template = InvItemSearchTemplateBinding.bind(holder.itemView)
            inv_item_search_template.tvHomeTemplateTitle.text = item.mSTitle
            inv_item_search_template.ivHomeTemplateType.load(item.bigTypeDrawable) {}
            inv_item_search_template.tvHomeTemplatePhotoNumber.text =
                item.mPhotoNum + "图"
            inv_item_search_template.tvHomeTemplateMakePeopleNumber.text =
                generateRandomNumber() + "人制作"
            // INVISIBLE rather than GONE keeps the badge's space when mIsFree is "1", so every
            // card keeps the same layout.
            inv_item_search_template.ivHomeTemplateFree.visibility =
                if (item.mIsFree == "1") View.INVISIBLE else View.VISIBLE
            inv_item_search_template.ivHomeTemplate.load(item.sFmInfo?.mAppTb) {
                // RoundedCornersTransformation(12f, 12f, 0f, 0f) rounds only the top-left and
                // top-right corners of the cover.
                transformations(RoundedCornersTransformation(12f, 12f, 0f, 0f))
            }
        }
    }

    //视频类型ViewHolder
    class MvAdapter :
        BaseQuickAdapter<GetMvTemplateListBean.Row, BaseViewHolder>(R.layout.item_video_other),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: GetMvTemplateListBean.Row) {
            val imageView =
                holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend) // 获取 ImageView

            // Both branches write the height because holders are recycled. Otherwise a holder
            // reused from a "1080*1920" item would keep its 250dp height on a 95dp item.
            val params = imageView.layoutParams
            //竖版和横版处理
            if (item.mPixel == "1080*1920") {
                //竖版
                params.height = 250f.dp.toInt()
                imageView.layoutParams = params
            } else {
                //横版
                params.height = 95f.dp.toInt()
                imageView.layoutParams = params
            }
            imageView.load(item.mFmUrl) {
                transformations(
                    RoundedCornersTransformation(
                        12f,
                        12f,
                        0f,
                        0f
                    )
                )
            }
            // Sets the title, the photo count followed by "图", and the length in minutes and
            // seconds built by convertSecondsToMinutesAndSeconds.
            holder.setText(R.id.tv_item_item_video_home_recommend, item.mTitle)
                .setText(
                    R.id.tv_item_item_video_home_recommend_photo_number,
                    item.mPhotoNumber + "图"
                )
                .setText(
                    R.id.tv_item_item_video_home_recommend_time,
                    convertSecondsToMinutesAndSeconds(item.mMovieLength.toInt())
                )
        }

        // 将秒数转换为“分秒”格式
        private fun convertSecondsToMinutesAndSeconds(seconds: Int): String {
            // Uses integer division and remainder: 125 s gives 2 and 5, formatted as "02分05秒".
            // %02d is only a minimum width, so 6000 s gives "100分00秒".
            val minutes = seconds / 60
            val remainingSeconds = seconds % 60
            return String.format("%02d分%02d秒", minutes, remainingSeconds)
        }
    }

    //海报类型ViewHolder
    class PosterAdapter :
        BaseQuickAdapter<GetPosterTemplateListBean.Row, BaseViewHolder>(R.layout.item_pos_template),
        LoadMoreModule {
        /**
         * Uses the same card scheme as invitations, with a fixed poster type icon. pFmInfo must
         * not be null because of the !!.
         */
        override fun convert(holder: BaseViewHolder, item: GetPosterTemplateListBean.Row) {
            val item_pos_template = ItemPosTemplateBinding.bind(holder.itemView)
                item_pos_template.tvHomeTemplateTitle.text = item.mSTitle
                item_pos_template.tvHomeTemplatePhotoNumber.text =
                    item.mPhotoNum + "图"
                item_pos_template.ivHomeTemplateType.load(
                    R.drawable.home_template_placard_ic
                )
            item_pos_template.tvHomeTemplateMakePeopleNumber.text =
                generateRandomNumber() + "人制作"
                item_pos_template.ivHomeTemplateFree.visibility =
                    if (item.mIsFree == "1") View.INVISIBLE else View.VISIBLE
                item_pos_template.ivHomeTemplate.load(
                    item.pFmInfo!!.thumb_tb
                ) {
                    transformations(RoundedCornersTransformation(12f, 12f, 0f, 0f))
                }
        }
    }

    //当前点击的视频模板
    lateinit var clickMvBean: GetMvTemplateListBean.Row
    /**
     * Holds the last video info received, passed as VIDEO_INFO to whichever editor opens.
     */
    private lateinit var mvInfo: getVideoEditInformation
    override fun startObserver() {
        // Builds the active tab's category strip each time classify data arrives. The old strip is
        // removed, and a horizontal LinearLayout gets "综合" followed by every mLx name.
        // classifyDataBean is set first, because the popups and helpers read it.
        mViewModel.mClassifyData.observe(this) {
            classifyDataBean = it
            mTopTextViewList.clear()
            val mContainer = LinearLayout(mContext)
            mContainer.orientation = LinearLayout.HORIZONTAL
            mContainer.gravity = Gravity.CENTER_VERTICAL
            if (tmpTopSelectedIndex == 0) {
                if (mViewBinding.invSclSearchResultFl.childCount > 0) {
                    mViewBinding.invSclSearchResultFl.removeAllViews()
                }
                mViewBinding.invSclSearchResultFl.addView(mContainer)
                // The invitation strip gets 140 right padding and the others 0; setPadding takes
                // pixels.
                mContainer.setPadding(30, 0, 140, 0)
            } else if (tmpTopSelectedIndex == 1) {
                if (mViewBinding.mvSclSearchResultFl.childCount > 0) {
                    mViewBinding.mvSclSearchResultFl.removeAllViews()
                }
                mViewBinding.mvSclSearchResultFl.addView(mContainer)
                mContainer.setPadding(30, 0, 0, 0)
            } else {
                if (mViewBinding.posterSclSearchResultFl.childCount > 0) {
                    mViewBinding.posterSclSearchResultFl.removeAllViews()
                }
                mViewBinding.posterSclSearchResultFl.addView(mContainer)
                mContainer.setPadding(30, 0, 0, 0)
            }
            addClassifyItem("综合", mContainer)
            // mLx must not be null, or the !! throws before any category chip after "综合" is added.
            it.mLx!!.forEach { model ->
                addClassifyItem(model.mName.toString(), mContainer)
            }
            // This needs mNowSelectText to still index a chip in the new list; initializeData
            // resets it to 0 when the tab changes.
            choiceTopMessage(0)
        }
        mViewModel.invSearchList.observe(this) {
            // Page 1 replaces the rows and anything else appends, so every new search must set
            // invNowPageNum to 1 before calling the view model.
            if (invNowPageNum == 1) {
                mInvAdapter.loadMoreModule.isEnableLoadMore = true//开启加载更多
                invNowPageNum = 1
                mInvAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mInvAdapter.addData(it.mRows)
            }
            // mPageNo is treated as the last page. Example with mPageNo 3: responses for pages 1
            // and 2 move the counter to 2 and then 3, and the page-3 response ends loading with
            // loadMoreEnd.
            if (invNowPageNum >= it.mPageNo) {
                mInvAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                invNowPageNum++
                mInvAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Posters use the same replace-or-append and last-page rule, driven by posterNowPageNum.
        mViewModel.posterSearchList.observe(this) {
            if (posterNowPageNum == 1) {
                mPosterAdapter.loadMoreModule.isEnableLoadMore = true//开启加载更多
                posterNowPageNum = 1
                mPosterAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mPosterAdapter.addData(it.mRows)
            }
            if (posterNowPageNum >= it.mPageNo) {
                mPosterAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                posterNowPageNum++
                mPosterAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Videos use the same paging rule, driven by mvNowPageNum.
        mViewModel.mvSearchList.observe(this) {
            if (mvNowPageNum == 1) {
                mMvAdapter.loadMoreModule.isEnableLoadMore = true//开启加载更多
                mvNowPageNum = 1
                mMvAdapter.setNewInstance(it.mRows.toMutableList())
            } else {
                mMvAdapter.addData(it.mRows)
            }
            if (mvNowPageNum >= it.mPageNo) {
                mMvAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mvNowPageNum++
                mMvAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Each tab's feedback entry is shown only while its page number from the view model is
        // above 1.
        mViewModel.mMvSearchPageNum.observe(this) {
            if (it > 1) {
                mViewBinding.mvSearchFeedBack.visibility = View.VISIBLE
            } else {
                mViewBinding.mvSearchFeedBack.visibility = View.GONE
            }
        }
        mViewModel.mPosSearchPageNum.observe(this) {
            if (it > 1) {
                mViewBinding.posSearchFeedBack.visibility = View.VISIBLE
            } else {
                mViewBinding.posSearchFeedBack.visibility = View.GONE
            }
        }
        mViewModel.mSearchPageNum.observe(this) {
            if (it > 1) {
                mViewBinding.searchFeedBack.visibility = View.VISIBLE
            } else {
                mViewBinding.searchFeedBack.visibility = View.GONE
            }
        }

        // Opens PagEditVideoActivity when mMv.mForPag is "1" and OldEditVideoActivity otherwise.
        // Both get the info, currentIds and clickMvBean.mPixel, so a video must have been tapped
        // first or the lateinit clickMvBean throws.
        mViewModel.mMyVideoInfo.observe(this) {
            mvInfo = it
            //根据是否pag来区分使用哪个版本进行剪辑
            if (it.mMv.mForPag == "1") {
                mContext?.let { context ->
                    val intent = Intent(context, PagEditVideoActivity::class.java)
                    intent.putExtra("VIDEO_INFO", mvInfo)
                    intent.putExtra("EDIT_VIDEO_IDS", currentIds)
                    intent.putExtra("EDIT_VIDEO_PIXEL", clickMvBean.mPixel)
                    context.startActivity(intent)
                }
            } else {
                val intent = Intent(mContext, OldEditVideoActivity::class.java)
                intent.putExtra("VIDEO_INFO", mvInfo)
                intent.putExtra("EDIT_VIDEO_IDS", currentIds)
                intent.putExtra("EDIT_VIDEO_PIXEL", clickMvBean.mPixel)
                mContext!!.startActivity(intent)
            }
        }
        mViewModel.mRemark.observe(this) {
            //点击预览的信息
            Log.e("", "")
            // Joins each element's m_def_text with "<br>" between entries; a missing or JSON-null
            // value adds nothing, but its separator stays. Example:
            // [{m_def_text:a},{},{m_def_text:b}] gives "a<br><br>b". Every element must be a JSON
            // object.
            var text = ""
            val jsonArray = it.jsonArray
            jsonArray.forEachIndexed { index, element -> // 遍历元素
                //解析为JsonObject
                val jsonObject =
                    element.jsonObject
                Log.e("文字----", jsonObject["m_def_text"].toString())
                text += (jsonObject["m_def_text"]?.jsonPrimitive?.contentOrNull ?: "")
                if (index != jsonArray.size - 1) {
                    text += "<br>"
                }
            }
            // The joined text is stored on clickMvBean so the preview dialog built next can show
            // it.
            clickMvBean.mRemark = text
            videoPreviewDialog = VideoPreviewDialog1(
                mContext, clickMvBean.mPixel == "1080*1920", clickMvBean, mViewModel
            ) {
                //点击取消预览的回调
                videoPreviewDialog.dismiss()
            }
            // Logged-in users first get a collection check, and the mIsCollectionVideoData
            // observer then shows the dialog. Guests see it at once, and it stays open when they
            // tap outside it.
            if (mDataManage.userInfoData.value != null) {
                //检查是否收藏
                mViewModel.previewVideoIsCollection(clickMvBean.mIds.toString())

            } else {
                XPopup.Builder(mContext)
                    .dismissOnTouchOutside(false) // 这里设置点击外部不消失
                    .asCustom(videoPreviewDialog).show()
            }
        }
        // Shows the preview only if it is not already showing, marking it collected when the value
        // is 1. videoPreviewDialog is lateinit, so mRemark must have built it first.
        mViewModel.mIsCollectionVideoData.observe(this) {
            // 检查对话框是否已经显示
            if (!videoPreviewDialog.isShow) {
                // 如果没有显示，则调用 show() 方法显示对话框
                XPopup.Builder(mContext)
                    .isViewMode(true)
                    .asCustom(videoPreviewDialog
                        .apply {
                            this.setCollection(it == 1)
                        }
                    ).show()
            }
        }
    }

    /**
     * Set by the mClassifyData observer. The filter popups, getFgDataInTheYt, addYtInTheLx and
     * isHaveYtDataInTheLx all read it, so they require classify data to have arrived.
     */
    private lateinit var classifyDataBean: PosterHomeClassifyDataBean
    override fun initNeedRefreshData() {

    }

    override fun restoreData() {

    }


    /**
     * Label of the chip last tapped in the category strip; initializeData resets it to "综合".
     */
    var currentClassifySelectedName = "综合" // 只需要一个变量来记录当前选中的分类名称


    /**
     * Chips of the current strip in display order, so list index i matches container child i. The
     * list is cleared before each rebuild.
     */
    private val mTopTextViewList = mutableListOf<ShapeTextView>()  // 存储分类栏的TextView
    private var mNowSelectText = 0  // 当前选中的分类索引
    private var mNowPageNum = 1  // 当前页码
    /**
     * Next page each tab will request; 1 means the next response replaces the list instead of
     * appending.
     */
    var invNowPageNum = 1  // 邀请卡的页码
    var mvNowPageNum = 1  // 快闪的页码
    var posterNowPageNum = 1  // 海报的页码




    /**
     * Group titles of the invitation popup. Their order matches the ';'-separated parts of
     * mInvRoute.
     */
    private val invSearchConditionTitle =
        listOf("用途", "场景风格", "照片", "价格", "排序", "颜色")

    /**
     * Use options shared by all three tabs: "全部" plus the uses of the tapped category. It is reset
     * and refilled on every chip tap.
     */
    private var commonSceneYtSearchConditionKet = mutableListOf("全部")

    /**
     * Style options per tab start as "全部"; each popup prunes them with its filter function and
     * appends styles of the chosen use.
     */
    private var invSceneFgSearchConditionKet = mutableListOf("全部")


    private var mvSceneFgSearchConditionKet = mutableListOf("全部")


    private var posSceneFgSearchConditionKet = mutableListOf("全部")

    /**
     * Option labels. getParamForText turns a chosen label into its request value, for example
     * "11-20张" → "2" and "付费" → "0".
     */
    private val invPhotoSearchConditionKet =
        listOf("全部", "无图", "1-10张", "11-20张", "21-30张", "31-40张")
    private val invPriceSearchConditionKet = listOf("全部", "付费", "免费")
    /**
     * Colour options are hex strings, which getParamForText returns unchanged as the request
     * value.
     */
    private var invYsSearchConditionKet = mutableListOf(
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
    private val invTjSearchConditionKet = listOf("最热", "最新")

    private val mvSearchConditionTitle = listOf("用途", "风格")
    /**
     * Video photo and length labels map through getParamForText, for example "30-50张" → "3" and
     * "2-3分钟" → "3".
     */
    private val mvPhotoSearchConditionKet =
        listOf("全部", "无", "10张以内", "10-30张", "30-50张", "50-80张", "80张以上")
    private val mvTimesSearchConditionKet =
        listOf("全部", "1分钟", "1-2分钟", "2-3分钟", "3-4分钟", "4分钟以上")
    /**
     * Layout labels "横版" and "竖版" map to "0" and "1"; the poster layout popup reuses this list.
     */
    private var mvBsSearchConditionKet = mutableListOf("全部", "横版", "竖版")
    private var mvYsSearchConditionKet = mutableListOf(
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
    private var mvTjSearchConditionKet = mutableListOf("最热", "最新")

    private val posterSearchConditionTitle = listOf("用途", "风格")
    /**
     * Poster photo labels map to "", "0" and "1" through getParamForText.
     */
    private val posterPhotoSearchConditionTitle = listOf("全部", "无图", "有图")
    private val posterTjSearchConditionTitle = listOf("最热", "最新")
    /**
     * Built by the mRemark observer for each preview and reused by the mIsCollectionVideoData
     * observer.
     */
    private lateinit var videoPreviewDialog: VideoPreviewDialog1

    /**
     * Invitation specification code chosen on the specification tabs: "", "1", "2" or "3".
     */
    var invSpecification = ""

    /**
     * Keyword sent with each tab's requests. The tab loaders and chip taps set it; initializeData
     * and the clear icon empty it.
     */
    var invCurrentKey = ""
    var mvCurrentKey = ""
    var posCurrentKey = ""

    /**
     * Poster filter values sent with poster load-more; chip taps, tab switches and the clear icon
     * empty them.
     */
    var posCurrentPhotoNum = ""

    var posCurrentTj = ""

    //传入的相关参数
    var mvCurrentTimeLength = ""
    /**
     * Video filter values sent with video load-more; chip taps, tab switches and the clear icon
     * empty them.
     */
    var mvCurrentPhotoNum = ""
    var mvCurrentBs = ""

    var mvCurrentTj = ""


    /**
     * Invitation filter values sent with invitation load-more; chip taps, specification taps and
     * the clear icon empty them.
     */
    var invPhotoNum = ""
    var invPriceNum = ""
    var invCurrentColor = ""
    var invOrder = ""

    //风格的二维数据，比较特殊
    private var fgMutableListOf = mutableListOf<VideoAdvancedSearchBean>()


    //邀请卡的高级筛选参数，以;连接：用途;场景风格;照片;价格;排序;颜色
    var mInvRoute = ""


    //视频横向------
    //用途
    var mMvYfRoute = ""

    //照片数
    var mMvPhotoRoute = ""
    /**
     * Labels currently chosen in the video popups. An empty string makes a reopened popup mark
     * "全部", or "最热" for sort.
     */
    var mMvTimeRoute = ""
    var mMvBsRoute = ""
    var mMvYsRoute = ""
    var mMvTjRoute = ""

    //海报----------------
    var mPosBsRoute = ""
    //版式
    var posCurrentBs = ""
    /**
     * Poster popup selections, read the same way. choiceTopMessage and initializeData reset most
     * of them to "".
     */
    var mPosYsRoute = ""
    var mPosYfRoute = ""
    //照片数
    var mPosPhotoRoute = ""
    var mPosTjRoute = ""

    /**
     * 添加分类项到容器
     * @param titleString 标题文本
     * @param container 目标容器 LinearLayout
     */
    private fun addClassifyItem(titleString: String = "", container: LinearLayout) {
        // 创建子项视图对象
        val sonViewG: ItemScroGlTemplateBinding =
            ItemScroGlTemplateBinding.inflate(layoutInflater, container, false)
        // Inflating with container as the parent (attachToRoot false) gives the root
        // LinearLayout.LayoutParams, which is what makes this cast valid.
        val params = sonViewG.root.layoutParams as LinearLayout.LayoutParams

        sonViewG.root.text = titleString  // 设置标题文本
        container.addView(sonViewG.root)  // 将子视图添加到容器
        mTopTextViewList.add(sonViewG.root)  // 将子视图添加到列表中
        params.marginEnd = 30  // 设置右侧间距为30px

        // Selected-state backgrounds per tab are #FFF0F3, #E6FFFE and #EDEFFF, over a #F8F8F8
        // normal fill. Only the invitation strip pre-colours the "综合" text.
        when (tmpTopSelectedIndex) {
            //邀请卡的选中样式
            0 -> {
                if (titleString == "综合") {
                    sonViewG.root.setTextColor(Color.parseColor("#FD4365"))
                }
                sonViewG.root.shapeDrawableBuilder
                    .setSolidSelectedColor(Color.parseColor("#FFF0F3"))
                    .setSolidColor(Color.parseColor("#F8F8F8"))
                    .intoBackground()
            }

            //视频横向的选中样式
            1 -> {

                sonViewG.root.shapeDrawableBuilder
                    .setSolidSelectedColor(Color.parseColor("#E6FFFE"))
                    .setSolidColor(Color.parseColor("#F8F8F8"))
                    .intoBackground()
            }

            else -> { //海报的选中样式
                sonViewG.root.shapeDrawableBuilder
                    .setSolidSelectedColor(Color.parseColor("#EDEFFF"))
                    .setSolidColor(Color.parseColor("#F8F8F8"))
                    .intoBackground()
            }
        }

        // 为子视图设置点击事件
        sonViewG.root.setClick { view ->

            // 获取当前窗口的宽度
            val windowWidth = (mContext as AppCompatActivity).windowManager.defaultDisplay.width
            // Centres the tapped chip: scrollX = chip centre − half the window width. Example:
            // chip x 600 and width 200 in a 1080-wide window gives 700 − 540 = 160.
            val viewCenterX = view.x + view.width / 2  // 计算当前点击控件的中心位置

            Log.e("点击的分类文字---", sonViewG.root.text.toString())
            currentClassifySelectedName = sonViewG.root.text as String  // 更新选中的分类文字

            // Order matters here. The keyword chip is cleared, and the use list is reset to "全部"
            // before addYtInTheLx refills it, so uses from the previous chip do not pile up.
            // choiceTopMessage then empties the popup routes before the tab branch sends its
            // request.
            clearSearchKey()
            //恢复未开始
            commonSceneYtSearchConditionKet = mutableListOf("全部")
            addYtInTheLx(currentClassifySelectedName)
            choiceTopMessage(container.indexOfChild(view))  // 更新选中的分类样式

            when (tmpTopSelectedIndex) {
                //邀请卡的点击样式处理
                0 -> {
                    // **无需比较字符串**，直接更新选中项
                    invCurrentKey = currentClassifySelectedName  // 更新选中的分类文字
                    // The chip label became the keyword above. The other invitation filters are
                    // dropped, but invSpecification is kept and sent.
                    invOrder = ""
                    invPhotoNum = ""
                    invCurrentColor = ""
                    invPriceNum = ""

                    // 让页面滑动，使当前选中的castTab处于屏幕中间
                    val scrollX = viewCenterX - windowWidth / 2
                    mViewBinding.invSclSearchResultFl.smoothScrollTo(scrollX.toInt(), 0)

                    invNowPageNum = 1
                    // 请求刷新数据
                    mViewModel.getInvSearchData(
                        currentClassifySelectedName,
                        invSpecification,
                        "",
                        "",
                        "",
                        "",
                        invNowPageNum
                    )

                    // **设置所有子项为未选中状态**
                    mTopTextViewList.forEach {
                        it.isSelected = false
                        it.setTextColor(Color.parseColor("#444444"))
                    }

                    // **设置当前点击的子项为选中状态**
                    view.isSelected = true

                    sonViewG.root.setTextColor(Color.parseColor("#FD4365"))
                }

                //视频横向的点击样式处理
                1 -> {
                    // **无需比较字符串**，直接更新选中项
                    mvCurrentKey = currentClassifySelectedName  // 更新选中的分类文字
                    mvCurrentPhotoNum = ""
                    mvCurrentTimeLength = ""
                    mvCurrentBs = ""
                    mvCurrentTj = ""
                    mMvYsRoute = ""
                    // The use/style button appears only when the chosen category lists uses.
                    if (isHaveYtDataInTheLx(currentClassifySelectedName)) {
                        mViewBinding.mvYlBtnId.visibility = View.VISIBLE
                    } else {
                        mViewBinding.mvYlBtnId.visibility = View.GONE
                    }

                    // 让页面滑动，使当前选中的castTab处于屏幕中间
                    val scrollX = viewCenterX - windowWidth / 2
                    mViewBinding.mvSclSearchResultFl.smoothScrollTo(scrollX.toInt(), 0)

                    mvNowPageNum = 1
                    mViewModel.getMvSearchData(
                        currentClassifySelectedName,
                        "",
                        "",
                        "",
                        "",
                        "",
                        mvNowPageNum
                    )
                }

                //海报 的点击样式处理
                else -> {
                    // The poster list jumps to the top before the reload, as the clear icon also
                    // does.
                    mViewBinding.posterResultRecyclerView.scrollToPosition(0)
                    // **无需比较字符串**，直接更新选中项
                    posCurrentKey = currentClassifySelectedName  // 更新选中的分类文字
                    posCurrentPhotoNum = ""
                    posCurrentTj = ""
                    mPosYsRoute = ""
                    posCurrentBs = ""
                    if (isHaveYtDataInTheLx(currentClassifySelectedName)) {
                        mViewBinding.posterYlBtnId.visibility = View.VISIBLE
                    } else {
                        mViewBinding.posterYlBtnId.visibility = View.GONE
                    }
                    // 让页面滑动，使当前选中的castTab处于屏幕中间
                    val scrollX = viewCenterX - windowWidth / 2
                    mViewBinding.posterSclSearchResultFl.smoothScrollTo(scrollX.toInt(), 0)

                    posterNowPageNum = 1
                    mViewModel.getPosterSearchData(
                        currentClassifySelectedName,
                        "",
                        "",
                        "",
                        "",
                        posterNowPageNum
                    )
                }
            }
            // Filter buttons return to #444444 after any chip tap on the video or poster tab.
            resetSxsTextsColor()

        }
    }

    //该线路里面的用途 （记得在进行切换新的切换用途的时候，要把之前存入的，清掉颠覆之前使用的）
    private fun addYtInTheLx(currentClassifySelectedName: String) {
        // Appends, in mYCode order, the mYt names whose mCode appears in mYCode of the mLx entry
        // named currentClassifySelectedName. It never clears the list, so callers reset
        // commonSceneYtSearchConditionKet first.
        classifyDataBean.mLx!!.forEach {
            if (currentClassifySelectedName == it.mName && it.mYCode.isNullOrEmpty()
                    .not()
            ) {
                it.mYCode!!.forEach { itY ->
                    classifyDataBean.mYt!!.forEach { itYT ->
                        if (itYT.mCode == itY) {
                            commonSceneYtSearchConditionKet.add(itYT.mName.toString())
                        }
                    }
                }
            }
        }
    }

    //判断 当前的线路下是否有用途
    private fun isHaveYtDataInTheLx(currentClassifySelectedName: String): Boolean {
        // True when any mLx entry with this name has a non-empty mYCode. A name that matches no
        // entry gives false.
        var isHaveData = false
        classifyDataBean.mLx!!.forEach {
            if (currentClassifySelectedName == it.mName && it.mYCode.isNullOrEmpty()
                    .not()
            ) {
                isHaveData = true
            }
        }
        return isHaveData
    }

    // 更新选中样式的方法
    private fun choiceTopMessage(index: Int) { //先将之前选中的项恢复为黑色
        // Deselects the previously selected chip and paints it black, then selects chip index in
        // the tab colour (#FD4365, #03D8CE or #6768D1). index must be a valid position in
        // mTopTextViewList.
        val mNowSelectTextView = mTopTextViewList[mNowSelectText]
        mNowSelectTextView.isSelected = false
        mNowSelectTextView.setTextColor(Color.BLACK)
        when (tmpTopSelectedIndex) {
            //邀请卡
            0 -> {
                mTopTextViewList[index].apply {
                    isSelected = true
                    setTextColor(Color.parseColor("#FD4365"))
                }
            }

            //视频横向
            1 -> {
                mTopTextViewList[index].apply {
                    isSelected = true
                    setTextColor(Color.parseColor("#03D8CE"))
                }
            }
        }
        //海报
        if (tmpTopSelectedIndex == 2) {
            mTopTextViewList[index].apply {
                isSelected = true
                setTextColor(Color.parseColor("#6768D1"))
            }
        }
        // Remembered so the next call can deselect this chip.
        mNowSelectText = index


        // Any chip selection drops these popup routes, so popups opened afterwards mark their
        // defaults.
        mMvYfRoute = ""
        mMvPhotoRoute = ""
        mMvBsRoute = ""
        mMvTimeRoute = ""
        mMvTjRoute = ""
        mPosYfRoute = ""
        mPosPhotoRoute = ""
        mPosTjRoute = ""
        mInvRoute = ""
    }

    /**
     * Active tab: 0 invitations, 1 videos, 2 posters.
     */
    private var tmpTopSelectedIndex = 0


    /**
     * Keyword from the intent. The clear icon empties it; the chip text is what later handlers
     * read.
     */
    var searchKey = ""

    /**
     * Read from the intent on first access and nullable; initData needs it to parse as an Int.
     */
    val topIndex by lazy {
        intent.getStringExtra(EXTRA_ROUTE_INDEX)
    }


    companion object {
        /**
         * Names of the intent extras read for the tab index, which must be a numeric String, and
         * for the keyword.
         */
        const val EXTRA_ROUTE_INDEX = "EXTRA_ROUTE_INDEX"
        const val EXTRA_ROUTE_KEY = "EXTRA_ROUTE_KEY"
    }

    /**
     * Maps a filter label to its request value. "全部" and "综合" give "", labels starting with "#"
     * are returned as they are, and labels with no case, such as "最热", also give "". Several
     * labels share a value: "1-10张", "10张以内", "有图", "免费", "竖版" and "1分钟" all give "1".
     */
    fun getParamForText(titleString: String): String {
        return when (titleString) {
            "全部" -> ""
            "横版" -> "0"
            "竖版" -> "1"
            "10张以内" -> "1"
            "80张以上" -> "5"
            "10-30张" -> "2"
            "30-50张" -> "3"
            "50-80张" -> "4"
            "无图" -> "0"
            "有图" -> "1"
            "付费" -> "0"
            "免费" -> "1"
            "1-10张" -> "1"
            "11-20张" -> "2"
            "21-30张" -> "3"
            "31-40张" -> "4"
            "无" -> "0"
            "综合" -> ""
            "最新" -> "last"
            "1分钟" -> "1"
            "1-2分钟" -> "2"
            "2-3分钟" -> "3"
            "3-4分钟" -> "4"
            "4分钟以上" -> "5"
            // 颜色值直接返回
            else -> {
                if (titleString.startsWith("#")) {
                    titleString
                } else { // 默认返回空字符串
                    ""
                }
            }
        }


    }

    /**
     * 清理搜索关键字
     */
    fun clearSearchKey() {
        // Empties the keyword chip and shows the placeholder. Chip taps call it so that the chip
        // label, not the old keyword, drives later searches.
        mViewBinding.tvNewBookSearchCancelTx.text = ""
        mViewBinding.tvNewBookSearchFl.visibility = View.GONE
        mViewBinding.tvNewBookSearchResultKey.visibility = View.VISIBLE
    }

    /**
     * Sent as EDIT_VIDEO_IDS to whichever editor the mMyVideoInfo observer opens.
     */
    var currentIds = ""

    /**
     * History lists loaded in initData; each item tap appends a row and saves the whole list back
     * through PersistenceUtil.
     */
    private var invItems: MutableList<getAllTemplateListBean.Row> = mutableListOf()

    private var mvItems: MutableList<GetMvTemplateListBean.Row> = mutableListOf()

    private var posItems: MutableList<GetPosterTemplateListBean.Row> = mutableListOf()
}

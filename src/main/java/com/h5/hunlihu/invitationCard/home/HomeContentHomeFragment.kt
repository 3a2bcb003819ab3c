/*
 * Builds the home tab as a pull-to-refresh list: a header holding a banner and category shortcuts,
 * then one horizontally scrolling strip of template cards per row. Loading starts from
 * initNeedRefreshData or a pull gesture, both calling mViewModel.getHomeDataUrl(). The two
 * LiveData observers then fill the banner and replace the row list. initHomeData writes into the
 * header binding that initHomeHead creates, so initHomeHead (run from initView) must come first.
 * Tapping a card appends it to invItems, saves that list through PersistenceUtil and opens the
 * preview; onStart reloads the saved list.
 */
package com.h5.hunlihu.invitationCard.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.base.PersistenceUtil
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.databinding.InvitationHomeHeadScrollerEndBinding
import com.h5.hunlihu.databinding.ItemHomeTemplateBinding
import com.h5.hunlihu.databinding.MainActivityItemHeadBinding
import com.h5.hunlihu.generateRandomNumber
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean.YLDDAFSDataInvModel
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean.YLDDAFSDataRotationImgModel
import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMainViewModel
import com.h5.hunlihu.invitationCard.home.viewModel.HomeViewModel
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.customview.viewGroup.ObserverScrollHozScrollView
import com.brivolio.kotlinExt.setClick
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class HomeContentHomeFragment :
    MyBaseFragment<HomeViewModel, CommRecycleViewBinding>() {

    /**
     * Assigned only in initHomeHead; initHomeData reads it, so banner data arriving before
     * initView has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var mRVHeadView: MainActivityItemHeadBinding

    /**
     * Scoped to the host activity through activityViewModels, so it is the same instance other
     * fragments of that activity get, not one owned by this fragment.
     */
    private val mHomeMainViewModel: HomeMainViewModel by activityViewModels()

    /**
     * Lazy so that initHomeHead (header and item click), initView (RecyclerView binding) and the
     * data observer all share one adapter instance.
     */
    private val mAdapter: Adapter by lazy {
        return@lazy Adapter(this@HomeContentHomeFragment)
    }

    /**
     * Card-tap history kept as a list, so tapping the same template twice stores two entries; the
     * Adapter mutates it through its fragment reference.
     */
    var invItems = mutableListOf<getAllTemplateListBean.Row>()

    override fun initOnClick() {

    }

    override fun onStart() {
        super.onStart()
        // Replaces the in-memory list with the stored copy on every start. Each card tap saves the
        // whole list first, so entries added here before leaving survive the reload.
        invItems = PersistenceUtil.getInvItems(mContext).toMutableList()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun startObserver() {
        super.startObserver()

        // Registered with the fragment as lifecycle owner, so updates are delivered only while it
        // is started.
        mViewModel.mHomeBannerDataLiveData.observe(this) {
            initHomeData(it)
        }
        mViewModel.mHomeDataLiveData.observe(this) {
            // setNewInstance swaps in the new row list; the header set in initHomeHead stays on
            // top.
            mAdapter.setNewInstance(it)
            // Only the row data stops the refresh spinner; a banner update alone leaves it
            // running.
            mViewBinding.srlCommRefresh.finishRefresh()
        }
    }

    /**
     * Runs on every banner emission, building a new image adapter and registering the banner's
     * lifecycle observer again each time.
     */
    private fun initHomeData(bean: HomeDataBean) {
        // 添加轮播图
        val banner = mRVHeadView.bannerHome
        banner.addBannerLifecycleObserver(this@HomeContentHomeFragment)
        banner.setIndicator(CircleIndicator(mContext))
        val adapter = object : BannerImageAdapter<YLDDAFSDataRotationImgModel>(
            bean.mRotationImg
        ) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: YLDDAFSDataRotationImgModel,
                position: Int,
                size: Int
            ) {
                holder.imageView.apply {
                    setClick {
                        // A link of exactly "vip" switches screens in place instead of opening a
                        // page, which requires the host context to be a HomeMainActivity or the
                        // cast throws.
                        if (data.mLink == "vip") {
                            (mContext as HomeMainActivity).replaceToBuyVipFragment()
                        } else {
                            // Any other link, including null (passed as an empty string), opens in
                            // WebViewActivity with an empty second argument.
                            mContext.startActivity(
                                WebViewActivity.newInstance(
                                    mContext,
                                    data.mLink ?: "",
                                    ""
                                )
                            )
                        }
                    }
                }
                // Lets the image view take the loaded image's aspect ratio instead of a fixed box.
                holder.imageView.adjustViewBounds = true
                holder.imageView.load(data.mImage)
            }

        }
        banner.adapter = adapter
    }

    /**
     * Inflates the header and wires its shortcuts. The all-templates button opens
     * NewBookSearchActivity with an empty route key. Each category icon sends route index "0" plus
     * its own fixed category label as EXTRA_ROUTE_KEY.
     */
    private fun initHomeHead() {
        // 添加头部搜索栏功能

        mRVHeadView = MainActivityItemHeadBinding.inflate(layoutInflater)

        mRVHeadView.ivMainAcHeadAll.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "")
                mContext.startActivity(this)
            }
        }

        // Opens the video-making section; it carries no extras.
        mRVHeadView.toMv.setClick {
            Intent(mContext, VideoHomeMainActivity::class.java).apply {
                mContext.startActivity(this)
            }
        }

        // Opens the poster section; it carries no extras.
        mRVHeadView.toPos.setClick {
            Intent(mContext, PostHomeMainActivity::class.java).apply {
                mContext.startActivity(this)
            }
        }

        mRVHeadView.ivMainAcHeadHunli.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "婚礼请柬")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadParent.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "父母邀请")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadBirthday.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "儿童生日")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadClassmates.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "派对聚会")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadQiaoqian.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "乔迁之喜")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadManyue.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "满月宝宝")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadBairi.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "百日宝宝")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadUpdateClass.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "升学谢师")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadOldMan.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "老人寿宴")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadDhy.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "订婚宴")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadCgy.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "出阁宴")
                mContext.startActivity(this)
            }
        }
        mRVHeadView.ivMainAcHeadHmdx.setClick {
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_INDEX", "0")
                putExtra("EXTRA_ROUTE_KEY", "回门答谢")
                mContext.startActivity(this)
            }
        }

        // Attaches the header as the list's first row; mAdapter must already be created, which the
        // lazy delegate guarantees here.
        mRVHeadView.root.apply {
            mAdapter.setHeaderView(this)
        }

        // A row tap sends that row's mRoute as the route key. The cast assumes every item is a
        // YLDDAFSDataInvModel, which matches the adapter's item type.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra(
                    "EXTRA_ROUTE_KEY", (adapter.getItem(position) as YLDDAFSDataInvModel).mRoute
                )
                putExtra("EXTRA_ROUTE_INDEX", "0")
                mContext.startActivity(this)
            }
        }
    }

    /**
     * Reloads on pull, hides the shared title bar, then builds the header before the adapter is
     * bound to the RecyclerView.
     */
    override fun initView() {
        mViewBinding.srlCommRefresh.apply {
            this.setEnableRefresh(true)
            setOnRefreshListener {
                mViewModel.getHomeDataUrl()
            }
        }
        mViewBinding.barCommRecycleTitle.isGone = true
        initHomeHead()

        mViewBinding.rvComm.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    override fun initData() {

    }

    /**
     * Issues the initial fetch; results come back through the observers set in startObserver.
     */
    override fun initNeedRefreshData() {
        super.initNeedRefreshData()
        mViewModel.getHomeDataUrl()
    }

    override fun restoreData() {

    }


    /**
     * Each row uses item_home_data_head. The fragment reference gives access to invItems and
     * mContext when a card is tapped.
     */
    class Adapter(private val fragment: HomeContentHomeFragment) :
        BaseQuickAdapter<YLDDAFSDataInvModel, BaseViewHolder>(R.layout.item_home_data_head) {

        init {
            // Registers frameLayout2 so taps on it are routed to the adapter's child-click
            // callbacks rather than the row click.
            addChildClickViewIds(R.id.frameLayout2)
        }

        /**
         * Rebuilds the row on every bind: a fresh "see more" tail view is inflated, the strip's
         * inner container is cleared, one card per mData entry is added, and the tail goes last.
         */
        override fun convert(holder: BaseViewHolder, item: YLDDAFSDataInvModel) {
            val itemHomeTypeContent =
                InvitationHomeHeadScrollerEndBinding.inflate(LayoutInflater.from(context))
            // Fetched as the scroll view to attach the end-of-scroll listener.
            val myScroll =
                holder.getView<ObserverScrollHozScrollView>(R.id.gl_item_data_container)
            // The same view fetched as a ViewGroup; cards go into its child at index 0, the scroll
            // view's single content container.
            val glContainer = holder.getView<ViewGroup>(R.id.gl_item_data_container)

            // Reaching the strip's end opens the search screen for this row's route, matching the
            // "see more" behaviour of the row tap.
            myScroll.setScrollEndListener(object : ObserverScrollHozScrollView.MyScrollListener {
                override fun onScrollFinishAndClamped(x: Boolean) {
                    // 滑动到头
                    context.startActivity(
                        Intent(context, NewBookSearchActivity::class.java)
                            .putExtra("EXTRA_ROUTE_KEY", item.mRoute)
                            .putExtra("EXTRA_ROUTE_INDEX", "0")
                    )
                }
            })
            // 头部文字设置
            item.let {
                // Example: title "AB", subtitle "cd" gives "AB cd". Bold covers 0..3 (title plus
                // space), and both the 0.7 size and gray cover 3..5.
                val builder = SpannableStringBuilder()
                // 标题加粗，副标题变灰并缩小
                val boldSpan1 = StyleSpan(Typeface.BOLD)
                val startIndex1 = builder.length
                builder.append(it.mTitle)
                builder.append(" ")
                builder.setSpan(
                    boldSpan1,
                    startIndex1,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val grayColor = Color.parseColor("#999999")
                val colorSpan2 = ForegroundColorSpan(grayColor)
                // startIndex2 and startIndex3 are equal because nothing is appended between them,
                // so the gray and size spans cover exactly the subtitle.
                val startIndex2 = builder.length
                val relativeSizeSpan = RelativeSizeSpan(0.7f)
                val startIndex3 = builder.length
                builder.append(it.mSubTitle)
                builder.setSpan(
                    relativeSizeSpan,
                    startIndex3,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    colorSpan2,
                    startIndex2,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // SpannedString makes an immutable copy of the built text before it is handed to
                // the view.
                holder.setText(
                    R.id.textView, SpannedString(
                        builder
                    )
                )
            }
            // 填充商品数据
            (glContainer[0] as ViewGroup).removeAllViews()
            // A null mData leaves only the "see more" tail in the strip.
            item.mData?.forEach {
                val homeItemContent =
                    ItemHomeTemplateBinding.inflate(LayoutInflater.from(context))
                // Drawn anew on each bind, so the count changes whenever the row is rebound; the
                // same value is sent to the preview so both screens show one number.
                val visitorNumber = generateRandomNumber()
                homeItemContent.tvHomeTemplateTitle.text =
                    it.STitle
                // Photo count rendered with the 图 suffix, e.g. "12图".
                homeItemContent.tvHomeTemplatePhotoNumber.text =
                    "${it.SPhotoNum}图"
                homeItemContent.tvHomeTemplateMakePeopleNumber.text =
                    "${visitorNumber}人制作"
                homeItemContent.ivHomeTemplateFree.apply {
                    // A missing or non-numeric SIsFree keeps the badge shown. A value of 1 hides
                    // the free badge, and isInvisible keeps its space so the row layout does not
                    // shift.
                    isInvisible = it.SIsFree.toIntOrNull() == 1
                }
                // Loads the template's type badge into its own image view.
                homeItemContent.ivHomeTemplateType.apply {
                    load(it.bigTypeDrawable)
                }
                // Rounds only the top-left and top-right corners by 10 px, leaving the bottom edge
                // square.
                homeItemContent.ivHomeTemplate.apply {
                    load(
                        it.SFmInfo?.mAppTb
                    ) {
                        transformations(RoundedCornersTransformation(10f, 10f, 0f, 0f))
                    }
                }

                // Tap order matters: record the template, save the full list, then open the
                // preview, so the saved history already includes this card when the preview
                // starts.
                homeItemContent.root.setClick { _ ->

                    fragment.invItems.add(
                        getAllTemplateListBean.Row(
                            it.mIds ?: "",
                            it.STitle ?: "",
                            it.SImgUrl ?: "",
                            it.SPhotoNum ?: "",
                            it.mLink ?: "",
                            it.SPurpose ?: "",
                            it.SSpecification ?: "",
                            it.SVisitNo ?: "",
                            it.SIsFree ?: "",
                            it.SStyle ?: "",
                            it.SDianzanNo ?: "",
                            content = it.SContent ?: "",
                            sFmInfo = it.SFmInfo?.let {
                                // Copies the cover info into the history row's own model; a null
                                // SFmInfo gives a null sFmInfo.
                                getAllTemplateListBean.Row.YLDDInvDataSFmInfoModel(
                                    it.mAppUrl, it.mPcUrl, it.mPcTb, it.mAppTb
                                )
                            }
                        )
                    )

                    // Saves the whole list, not just the new entry, so storage matches invItems
                    // after every tap.
                    PersistenceUtil.saveInvItems(fragment.mContext, fragment.invItems)

                    // The preview receives photo count, the random visitor number shown on the
                    // card, ids, free flag, link and title; null fields are passed as they are
                    // here, unlike the history row, which stores "" for them.
                    context.startActivity(
                        Intent(
                            context,
                            PreviewInvitationWebActivity::class.java
                        ).putExtra(
                            "EXTRA_INVITATION_PHOTO_NUM",
                            it.SPhotoNum
                        )
                            .putExtra(
                                "EXTRA_INVITATION_VisitNO",
                                visitorNumber
                            )
                            .putExtra(
                                "EXTRA_INVITATION_IDS",
                                it.mIds
                            )
                            .putExtra(
                                "EXTRA_INVITATION_IS_FREE",
                                it.SIsFree
                            )
                            .putExtra(
                                "EXTRA_INVITATION_LINK",
                                it.mLink

                            )
                            .putExtra(
                                "EXTRA_P_TITLE",
                                it.STitle
                            )
                    )
                }
                (glContainer[0] as ViewGroup).addView(homeItemContent.root)
            }
            // 最后添加一个查看更多
            (glContainer[0] as ViewGroup).addView(itemHomeTypeContent.root)

        }

    }
}

/*
 * Shows poster templates on a pull-to-refresh list in which each row is a titled, horizontally
 * scrolling strip of template cards. HomeViewModel loads the rows and its LiveData feeds the
 * Adapter, and each refresh ends the pull spinner. Scrolling a strip to its end, or tapping a row,
 * opens NewBookSearchActivity with the row's route. Tapping a card appends it to posItems, saves
 * the whole list through PersistenceUtil and opens PosYlActivity. onStart reloads posItems from
 * storage so that each tap extends the saved history.
 */
package com.h5.hunlihu.poster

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
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.base.PersistenceUtil
import com.h5.hunlihu.databinding.CommRecycleViewBinding
import com.h5.hunlihu.databinding.InvitationHomeHeadScrollerEndBinding
import com.h5.hunlihu.databinding.ItemHomeTemplateBinding
import com.h5.hunlihu.generateRandomNumber
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.bean.HomeDataBean
import com.h5.hunlihu.invitationCard.home.viewModel.HomeViewModel
import com.brivolio.customview.viewGroup.ObserverScrollHozScrollView
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.setClick

class PosterHomeContentHomeFragment : MyBaseFragment<HomeViewModel, CommRecycleViewBinding>() {

    private val mAdapter by lazy {
        Adapter(this)
    }

    /**
     * Holds every card tapped so far, in tap order. The same template tapped twice is stored
     * twice, because add does no dedup.
     */
    var posItems = mutableListOf <GetPosterTemplateListBean.Row>()

    /**
     * Rows need the fragment itself so card taps can update its posItems list.
     */
    class Adapter(val fragment: PosterHomeContentHomeFragment) : BaseQuickAdapter<HomeDataBean.YLDDAFSDataPosModel, BaseViewHolder>(
        R.layout.item_home_data_head,
        null
    ) {
        init {
            addChildClickViewIds(R.id.frameLayout2)
        }

        // Builds one row from scratch on each bind, because the card strip is cleared and refilled
        // every time.
        override fun convert(holder: BaseViewHolder, item: HomeDataBean.YLDDAFSDataPosModel) {
            val innGlEndBinding = InvitationHomeHeadScrollerEndBinding.inflate(
                LayoutInflater.from(context)
            )
            // Both lookups use the same view id. One is used for the scroll-end listener, and its
            // first child holds the cards.
            val mHsv = holder.getView<ObserverScrollHozScrollView>(R.id.gl_item_data_container)
            val mGlContainer = holder.getView<ViewGroup>(R.id.gl_item_data_container)
            // Reaching the end of the strip behaves like tapping the row and passes the same route
            // and index "2".
            mHsv.setScrollEndListener(object : ObserverScrollHozScrollView.MyScrollListener {
                override fun onScrollFinishAndClamped(clampedX: Boolean) {
                    context.startActivity(Intent(context, NewBookSearchActivity::class.java).apply {
                        putExtra("EXTRA_ROUTE_KEY", item.mRoute)
                        putExtra("EXTRA_ROUTE_INDEX", "2")
                    })
                }
            })
            // Bold title followed by a smaller grey subtitle
            val expression = SpannableStringBuilder()
            // Span ranges come from lengths taken between appends. With a title "AB", the bold
            // span covers 0 to 3, including the space, and the subtitle starts at 3.
            val titleStart = expression.length
            expression.append(item.mTitle)
            expression.append(" ")
            expression.setSpan(StyleSpan(Typeface.BOLD), titleStart, expression.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val subTitleStart = expression.length
            expression.append(item.mSubTitle)
            expression.setSpan(RelativeSizeSpan(0.7f), subTitleStart, expression.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            expression.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                subTitleStart,
                expression.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.setText(R.id.textView, SpannedString(expression))
            (mGlContainer[0] as ViewGroup).removeAllViews()
            // The clear just above stops a recycled holder from keeping the previous row's cards.
            // Cards are added in data order, and a null mData leaves only the end view.
            item.mData?.forEach { dataModel ->
                val homeTemplateBinding = ItemHomeTemplateBinding.inflate(
                    LayoutInflater.from(context)
                )
                // This is drawn again on every bind, so the shown count can change on scroll. The
                // same value is sent as VISIT_NUM so the detail screen matches the card.
                val visitNumber = generateRandomNumber()

                homeTemplateBinding.tvHomeTemplateTitle.text = dataModel.pTitle
                homeTemplateBinding.tvHomeTemplatePhotoNumber.text =
                    dataModel.pHasPhoto + "图"

                homeTemplateBinding.tvHomeTemplateMakePeopleNumber.text =
                    visitNumber + "人制作"
                // A missing or non-numeric pIsFree keeps the badge shown. A value of 1 hides the badge.
                homeTemplateBinding.ivHomeTemplateFree.isInvisible =
                    dataModel.pIsFree?.toIntOrNull() == 1
                homeTemplateBinding.ivHomeTemplateType.load(R.drawable.home_template_placard_ic) {}
                // Fall back to the thumbnail download path when no origin thumbnail is set
                val url = if (dataModel.pFmInfo?.origin_tb.isNullOrBlank()) {
                    "https://h.poster-app.example/downloadpos/${dataModel.pFmInfo?.thumb_url}"
                } else {
                    dataModel.pFmInfo?.origin_tb.toString()
                }
                // When origin_tb is set it is used as the image URL as it is; otherwise the URL is
                // built from thumb_url.
                homeTemplateBinding.ivHomeTemplate.load(url) {
                    transformations(RoundedCornersTransformation(15f))
                }
                val param = homeTemplateBinding.ivHomeTemplate.layoutParams as ConstraintLayout.LayoutParams
                // surface picks the image box: 1 gives 150×86 dp, 2 gives 96×172 dp, and any other
                // value or null gives 150×150 dp.
                if (item.surface?.toInt() == 1) {
                    param.width = 150f.dp.toInt()
                    param.height = 86f.dp.toInt()
                } else if (item.surface?.toInt() == 2) {
                    param.width = 96f.dp.toInt()
                    param.height = 172f.dp.toInt()
                } else {
                    param.width = 150f.dp.toInt()
                    param.height = 150f.dp.toInt()
                }

                homeTemplateBinding.ivHomeTemplate.layoutParams = param
                homeTemplateBinding.ivHomeTemplate.requestLayout()

                // Copies the card's fields into a Row, with null strings turned into empty
                // strings, so it can be stored in the saved list.
                homeTemplateBinding.root.setClick {
                    val posterBean =  GetPosterTemplateListBean.Row(
                        dataModel.pIds ?: "",
                        dataModel.pTitle ?: "",
                        dataModel.pType ?: "",
                        dataModel.pVisitNo ?: "",
                        dataModel.pHasPhoto ?: "",
                        dataModel.pPurpose ?: "",
                        dataModel.pIsFree ?: "",
                        dataModel.pStyle ?: "",
                        dataModel.pDianZanNo ?: "",
                        dataModel.pFmInfo?.let {
                            GetPosterTemplateListBean.Row.YLDDPosterTemplateDataRowsPFmInfoModel(
                                it.origin_tb,
                                it.origin_url,
                                it.thumb_url,
                                it.thumb_tb,
                            )
                        }
                    )
                    // The full list is saved on every tap, so storage always matches memory until
                    // onStart reloads it.
                    fragment.posItems.add(posterBean)
                    PersistenceUtil.savePosItems(context, fragment.posItems)

                    // Carries the template id, photo count and the visit number shown on this
                    // card.
                    val intent = Intent(context, PosYlActivity::class.java)
                    intent.putExtra("PID", dataModel.pIds)
                    intent.putExtra("PHOTO_NUM", dataModel.pHasPhoto)
                    intent.putExtra("VISIT_NUM", visitNumber)
                    context.startActivity(intent)
                }
                (mGlContainer[0] as ViewGroup).addView(homeTemplateBinding.root)
            }
            (mGlContainer[0] as ViewGroup).addView(innGlEndBinding.root)
        }
    }

    /**
     * Pull-to-refresh only asks the view model to reload. The spinner is stopped in startObserver
     * when the new rows arrive.
     */
    override fun initView() {
        mViewBinding.srlCommRefresh.setEnableRefresh(true)
        mViewBinding.srlCommRefresh.setOnRefreshListener {
            mViewModel.getHomeDataUrl()
        }
        mViewBinding.barCommRecycleTitle.visibility = View.GONE

        mViewBinding.rvComm.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        // A tap on a row outside its cards opens the same search screen as scrolling to the
        // strip's end.
        mAdapter.setOnItemClickListener { adapter, _, p ->

            mContext.startActivity(
                Intent(
                    mContext,
                    NewBookSearchActivity::class.java
                ).apply {
                    val item = adapter.getItem(p) as HomeDataBean.YLDDAFSDataPosModel
                    putExtra("EXTRA_ROUTE_KEY", item.mRoute)
                    putExtra("EXTRA_ROUTE_INDEX", "2")
                })
        }

    }

    /**
     * Runs on each return to the screen, so taps saved elsewhere show up in posItems before the
     * next card tap appends to it.
     */
    override fun onStart() {
        super.onStart()
        posItems = PersistenceUtil.getPosItems(mContext).toMutableList()
    }

    override fun initData() {

    }

    override fun initOnClick() {

    }

    /**
     * Starts the first load. Later loads come only from pull-to-refresh.
     */
    override fun initNeedRefreshData() {
        super.initNeedRefreshData()
        mViewModel.getHomeDataUrl()
    }

    /**
     * Each emission replaces all rows at once rather than merging them. It also ends the refresh
     * whether the load came from the first fetch or from a pull.
     */
    override fun startObserver() {
        super.startObserver()
        mViewModel.mHomePosDataLiveData.observe(this) {
            mAdapter.setNewInstance(it)
            mViewBinding.srlCommRefresh.finishRefresh()
        }
    }

    override fun restoreData() {

    }
}

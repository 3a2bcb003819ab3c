/*
 * Shows the user's stored footprint of invitation, video and poster templates in three
 * RecyclerViews, with only one visible at a time. initData fills each adapter from the matching
 * PersistenceUtil list, and initView sets up the layouts, empty views and item clicks. Each click
 * starts a preview activity and passes the row's fields as Intent extras. MyApplication.mIsWhoUI
 * picks the visible list on entry, and the tab clicks in initOnClick write it back, so the last
 * chosen tab is shown again on the next visit.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.view.forEachIndexed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.base.PersistenceUtil
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.createVideo.myVideoList.bean.GetMvTemplateListBean
import com.h5.hunlihu.databinding.FootprintRecordActivityBinding
import com.h5.hunlihu.databinding.ItemHomeTemplateBinding
import com.h5.hunlihu.generateRandomNumber
import com.h5.hunlihu.invitationCard.home.bean.getAllTemplateListBean
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoMyCollectionViewModel
import com.h5.hunlihu.poster.GetPosterTemplateListBean
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

class FootprintRecordActivity :MyBaseTitleActivity<UserInfoMyCollectionViewModel,FootprintRecordActivityBinding>(){

    /**
     * LazyThreadSafetyMode.NONE skips locking; these adapters are first touched from initView and
     * initData, which run on the activity's own callbacks.
     */
    private val mInvAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }
    private val mMvAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter1() }
    private val mPosterAdapter by lazy(LazyThreadSafetyMode.NONE) { Adapter2() }

    override fun startObserver() {


    }
    override fun initNeedRefreshData() {

    }
    override fun restoreData() {


    }
    override fun initView() {
        statusBarOnly {
            setColor(Color.WHITE) //状态栏颜色
            setFitWindow(true) //fitsSystemWindow 布局
            setLight(true)  //状态栏字体为深色

        }
        mViewBinding.barCommRecycleTitle.setTitle("我的足迹")

        // "inv" maps to tab 0 and "mv" to tab 1; any other value, including "pos" or one never
        // set, falls to the poster tab 2.
        when(MyApplication.mIsWhoUI){
            "inv"->{
                mViewBinding.ClickChangeMyFootPrint.selectPosition(0)
                mViewBinding.invResultRecyclerView.visiable()
                mViewBinding.mvResultRecyclerView.gone()
                mViewBinding.posResultRecyclerView.gone()
            }
            "mv"->{
                mViewBinding.ClickChangeMyFootPrint.selectPosition(1)
                mViewBinding.invResultRecyclerView.gone()
                mViewBinding.mvResultRecyclerView.visiable()
                mViewBinding.posResultRecyclerView.gone()

            }
            else->{
                mViewBinding.ClickChangeMyFootPrint.selectPosition(2)
                mViewBinding.invResultRecyclerView.gone()
                mViewBinding.mvResultRecyclerView.gone()
                mViewBinding.posResultRecyclerView.visiable()
            }
        }
        // Invitation cards sit in a fixed three-column grid, unlike the two staggered grids below.
        mViewBinding.invResultRecyclerView.layoutManager = GridLayoutManager(mContext,3)
        mViewBinding.invResultRecyclerView.adapter = mInvAdapter
        mInvAdapter.setEmptyView(R.layout.comm_empty)

        mInvAdapter.setOnItemClickListener { mInvAdapter, view, i ->
            val mData = mInvAdapter.data[i] as getAllTemplateListBean.Row
            view.run {
                // The clicked item's view is bound again to read the maker count it shows; for
                // example "137人制作" becomes "137" after the suffix is stripped.
                val binding = ItemHomeTemplateBinding.bind(this)
                val visitNo = binding.tvHomeTemplateMakePeopleNumber.text.toString()
                    .replace("人制作", "")

                mContext.run {
                    // Besides the shown count, the row's photo number, ids, free flag, link and
                    // title are passed, so the preview needs no further lookup.
                    val intent = Intent(mContext, PreviewInvitationWebActivity::class.java)
                        .putExtra(
                            "EXTRA_INVITATION_PHOTO_NUM", mData.mPhotoNum
                        )
                        .putExtra(
                            "EXTRA_INVITATION_VisitNO", visitNo
                        )
                        .putExtra("EXTRA_INVITATION_IDS", mData.mShowIdS)
                        .putExtra("EXTRA_INVITATION_IS_FREE", mData.mIsFree)
                        .putExtra("EXTRA_INVITATION_LINK", mData.mLink)
                        .putExtra("EXTRA_P_TITLE", mData.mSTitle)

                    mContext.startActivity(intent)
                }

            }
        }
        // A staggered two-column grid lets the 250dp and 95dp video cards from Adapter1 pack
        // without gaps.
        mViewBinding.mvResultRecyclerView.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        mViewBinding.mvResultRecyclerView.adapter = mMvAdapter
        mMvAdapter.setEmptyView(R.layout.comm_empty)

        // Video clicks pass only the row's ids and pixel string; no count is read from the card.
        mMvAdapter.setOnItemClickListener { mMvAdapter, view, i ->

            val mData = mMvAdapter.data[i] as GetMvTemplateListBean.Row

            view.run {
                mContext.run {
                    val intent = Intent(mContext, VideoYlActivity::class.java)
                        .putExtra("MID",mData.mIds )
                        .putExtra("PIXEL", mData.mPixel)
                    mContext.startActivity(intent)
                }
            }

        }
        mViewBinding.posResultRecyclerView.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        mViewBinding.posResultRecyclerView.adapter = mPosterAdapter
        mPosterAdapter.setEmptyView(R.layout.comm_empty)
//      海报-----------------------------
        mPosterAdapter.setOnItemClickListener { mPosterAdapter, view, i ->
            val mData = mPosterAdapter.data[i] as GetPosterTemplateListBean.Row

            view.run {
                val binding = ItemHomeTemplateBinding.bind(this)
                // The same suffix stripping as the invitation click, applied to the poster card's
                // label.
                val visitNo = binding.tvHomeTemplateMakePeopleNumber.text.toString().replace("人制作", "")

                mContext.run {
                    val intent = Intent(mContext, PosYlActivity::class.java)
                        .putExtra("PID", mData.mShowIdS)
                        .putExtra(
                            "PHOTO_NUM",mData.mPhotoNum)
                        .putExtra(
                            "VISIT_NUM",visitNo)

                    mContext.startActivity(intent)
                }

            }
        }
    }

    override fun initData() {
        // Each call replaces the adapter's data with a fresh mutable list of the stored items; an
        // empty list shows the comm_empty view set in initView.
        mInvAdapter.setNewInstance(PersistenceUtil.getInvItems(this).toMutableList())
        mMvAdapter.setNewInstance(PersistenceUtil.getMvItems(this).toMutableList())
        mPosterAdapter.setNewInstance(PersistenceUtil.getPosItems(this).toMutableList())
    }

    override fun initOnClick() {
        // Each child's index in the tab container picks the list, so child order must stay 0
        // invitation, 1 video, then poster.
        mViewBinding.ClickChangeMyFootPrint.forEachIndexed { index, view ->
            view.setClick {
                    // The tab highlight is moved first, then the matching list is shown and the
                    // other two are hidden.
                    mViewBinding.ClickChangeMyFootPrint.selectPosition(index)

                    when(index){
                        0->{
                            // Writing the shared field is what makes initView reopen this same tab
                            // later.
                            MyApplication.mIsWhoUI = "inv"
                            mViewBinding.invResultRecyclerView.visiable()
                            mViewBinding.mvResultRecyclerView.gone()
                            mViewBinding.posResultRecyclerView.gone()
                        }
                        1->{
                            MyApplication.mIsWhoUI = "mv"
                            mViewBinding.invResultRecyclerView.gone()
                            mViewBinding.mvResultRecyclerView.visiable()
                            mViewBinding.posResultRecyclerView.gone()
                        }
                        else->{
                            // Every index past 1 is treated as the poster tab and saved as "pos",
                            // which initView's else branch also maps to the poster list.
                            MyApplication.mIsWhoUI = "pos"
                            mViewBinding.invResultRecyclerView.gone()
                            mViewBinding.mvResultRecyclerView.gone()
                            mViewBinding.posResultRecyclerView.visiable()
                        }
                    }

            }
        }
    }


//    -----------------------邀请卡RV-----------------------
    class Adapter:BaseQuickAdapter<getAllTemplateListBean.Row,BaseViewHolder>(R.layout.item_pos_template),
        LoadMoreModule {
        /**
         * Runs for each bound or recycled holder, so every field is set again here and no value
         * from a previous row stays behind.
         */
        override fun convert(holder: BaseViewHolder, item: getAllTemplateListBean.Row) {

            val binding = ItemHomeTemplateBinding.bind(holder.itemView)
            binding.tvHomeTemplateTitle.text = item.mSTitle

            binding.ivHomeTemplateType.load(item.bigTypeDrawable)
            binding.tvHomeTemplatePhotoNumber.text = "${item.mPhotoNum}图"

            // A new count is drawn on every bind, so a card scrolled away and back can show a
            // different number; the click handlers pass whatever is shown at that moment.
            binding.tvHomeTemplateMakePeopleNumber.text  = "${generateRandomNumber()}人制作"
            // Only the exact string "1" hides the badge, and INVISIBLE keeps its space in the
            // layout; any other value, null included, shows it.
            binding.ivHomeTemplateFree.setVisibility(if (item.mIsFree == "1"){
                View.INVISIBLE
            }else{
                View.VISIBLE
            })

            // The !! throws if a row has no sFmInfo; the four radii round only the top-left and
            // top-right corners by 12 and leave the bottom square.
            binding.ivHomeTemplate.load(item.sFmInfo!!.mAppTb) {
                    transformations(RoundedCornersTransformation(12f,12f,0f,0f))
                }
        }
    }
//-----------------------视频RV-----------------------
   class Adapter1:BaseQuickAdapter<GetMvTemplateListBean.Row,BaseViewHolder>(R.layout.item_video_other),
       LoadMoreModule {
       override fun convert(holder: BaseViewHolder, item: GetMvTemplateListBean.Row) {
            // Holders are recycled, so both branches below must set the height; otherwise a reused
            // view would keep the previous row's size.
            val view = holder.getView<ImageView>(R.id.iv_item_item_video_home_recommend)

            val layoutParams = view.layoutParams
           // Only the exact string "1080*1920" gets the tall 250dp cover; every other pixel
           // string, such as a landscape size, gets 95dp.
           if (item.mPixel == "1080*1920") {
                layoutParams.height = getDp(250f).toInt()
               view.layoutParams = layoutParams
           }else{
               layoutParams.height = getDp(95f).toInt()
               view.layoutParams = layoutParams
           }
           val mFmUrl = item.mFmUrl
           view.load(mFmUrl){
               transformations(RoundedCornersTransformation(7f))
           }

           holder.setText(R.id.tv_item_item_video_home_recommend,item.mTitle)
               .setText(R.id.tv_item_item_video_home_recommend_photo_number,"${item.mPhotoNumber}张")
               .setText(R.id.tv_item_item_video_home_recommend_time,convertSecondsToMinutesAndSeconds(item.mMovieLength.toInt()))

       }
       /**
        * Whole-number division splits the total; for example 125 seconds gives 2 and 5, shown as
        * "02分05秒", while 6000 seconds gives "100分00秒" since %02d only pads and never cuts.
        */
       private fun convertSecondsToMinutesAndSeconds(seconds: Int): String {
           val minutes = seconds / 60
           val remainingSeconds = seconds % 60
           return String.format("%02d分%02d秒", minutes, remainingSeconds)
       }
   }
//    -----------------------海报RV-----------------------
    class Adapter2:BaseQuickAdapter<GetPosterTemplateListBean.Row,BaseViewHolder>(R.layout.item_pos_template),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: GetPosterTemplateListBean.Row) {

            val binding = ItemHomeTemplateBinding.bind(holder.itemView)
            binding.tvHomeTemplateTitle.text = item.mSTitle
            binding.tvHomeTemplatePhotoNumber.text = "${item.mPhotoNum}图"
            // Unlike invitation rows, which carry their own type drawable, every poster card shows
            // the same placard icon.
            binding.ivHomeTemplateType.load(R.drawable.home_template_placard_ic)
            binding.tvHomeTemplateMakePeopleNumber.text  = "${generateRandomNumber()}人制作"
            binding.ivHomeTemplateFree.setVisibility(if (item.mIsFree == "1"){
                View.INVISIBLE
            }else{
                View.VISIBLE
            })

            // As with invitations, the !! throws when pFmInfo is missing, and only the two top
            // corners are rounded.
            binding.ivHomeTemplate.load(item.pFmInfo!!.thumb_tb) {
                transformations(RoundedCornersTransformation(12f,12f,0f,0f))
            }

        }
    }
}

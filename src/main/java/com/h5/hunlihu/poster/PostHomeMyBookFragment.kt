/*
 * Shows the user's poster works as a paged list under a promo banner, and routes each row's
 * buttons to editing, downloading, renaming, upgrading and a more-actions menu. Paging state lives
 * in mNowPageNumber: each full reload sets it to 1 and calls getPosBookList, and the
 * mPosBookListData observer either replaces or appends rows and then advances the page. Row clicks
 * record clickRow and mClickPosition, and the dialog callbacks (onClick, setPayType, onEvent) and
 * several observers read them back later, so a row must be clicked before those callbacks run.
 * Downloads poll the view model every five seconds through handler and runnable until downPosData
 * delivers a URL, which Coil then loads so the poster can be saved into the gallery.
 */
package com.h5.hunlihu.poster

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.forEachIndexed
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.LookUpBigImageActivity
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.TencentShareUIListener
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.base.IBaseNotificationNew
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.databinding.CommEmptyBinding
import com.h5.hunlihu.databinding.PosHomeMyBookBinding
import com.h5.hunlihu.dialog.BuyChoiceRemoveAdDialog
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.EditBookBottomDialog
import com.h5.hunlihu.dialog.ShareBookDialog
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.bookSearch.MyBookSearchActivity
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.home.bean.MyBookListBean
import com.h5.hunlihu.invitationCard.home.bean.PosterMyBookListBean
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMainViewModel
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMyBookViewModel
import com.h5.hunlihu.isMembershipExpired
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.copyToClipboard
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.shareImageToWechat
import com.brivolio.kotlinExt.visiable
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.orhanobut.logger.Logger
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzoneShare
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.yalantis.ucrop.UCrop
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PostHomeMyBookFragment : MyBaseFragment<HomeMyBookViewModel,PosHomeMyBookBinding>(),
    EditBookBottomDialog.setDialogClick, BuyChoiceRemoveAdDialog.payCallback,
    ShareBookDialog.ShareBookDialogEvent, IBaseNotificationNew {

    /**
     * Scoped to the host activity through activityViewModels, so every fragment of that activity
     * gets the same instance.
     */
    private val mHomeMainViewModel: HomeMainViewModel by activityViewModels()
    /**
     * Used only by the QQ and Qzone branches of onEvent.
     */
    private val mTencentApi by inject<Tencent>()
    /**
     * Next page to request, where 1 means a fresh load that replaces the list. The list observer
     * raises it after each non-final page, so the load-more listener always asks for the page that
     * follows the last one received.
     */
    private var mNowPageNumber = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the bobbing-arrow animator here so the lateinit animator exists before onResume
        // starts it and onPause pauses it.
        val iv_chat_head =mViewBinding.root.findViewById<ImageView>(R.id.my_book_list_tip_arrow)
        setTranslateAnimation(iv_chat_head)

    }
    /**
     * Row of the last child click. The download runnable reads its mPIds, so the row must be set
     * before downPos runs, as the child-click handler does.
     */
    lateinit var clickRow: PosterMyBookListBean.Row
    private val mAdapter by lazy {
        Adapter()
    }
    /**
     * Built in setTranslateAnimation, started in onResume and paused in onPause.
     */
    private lateinit var animator : ValueAnimator
    /**
     * Read only behind an isInitialized check in the upload observer, so reaching it unset does
     * not throw.
     */
    private lateinit var shareBookDialog: ShareBookDialog
    /**
     * Adapter index of the last clicked row. The pay, delete, serial-number and share callbacks
     * fetch their row with mAdapter.data[mClickPosition], so they act on whatever row sits at that
     * index when they run.
     */
    private var mClickPosition = 0
    /**
     * Download mode passed to mViewModel.downPos: 1 for the watermarked poster and 0 for the plain
     * one. downPos sets it before polling starts.
     */
    private var posDownType = 1
    private var picType:String ="png"
    /**
     * Raised only when setPayType opens ChoicePayTypeDialog. A later successful pay result then
     * marks the clicked row as paid once and lowers the flag again.
     */
    private var mNeedRefreshRmAd = false
    override fun initView() {
        mViewBinding.rvMyBookList.run {

            adapter = mAdapter
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext)
        }
        mAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
        }

        // Requests the current mNowPageNumber, which the list observer has already moved past the
        // last page it received.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getPosBookList(mNowPageNumber,)
        }



        mViewBinding.invMyBookSearch.setClick {
            mContext.startActivity(
                Intent(
                    mContext,
                    MyBookSearchActivity::class.java
                )
            )
        }

        // Each banner slot shows a drawable from mDrawableList and, when tapped, opens a web page
        // chosen by slot position: 0 and 1 each have their own URL and every later slot shares the
        // third. mDrawableList is set by a property initialiser, so it is ready at construction
        // even though it is declared further down.
        mViewBinding.bannerMyBook.setAdapter(object :BannerImageAdapter<Int>(mDrawableList){
            override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
                var s = ""
                when(position){
                    0 -> {
                        s = "https://static.example/wenjuan/E19A1EB60AE8AA8B9C_1"

                    }
                    1 -> {
                        s = "https://static.example/wenjuan/F4B42C8EDDA84CF465_1\n"

                    }
                    else -> {
                        s = "https://static.example/wenjuan/A1A7991EF508E39190_1 \n"
                    }
                }
                    // The click listener captures s, so each slot keeps the URL picked for its own
                    // position.
                    holder.imageView.apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setClick {
                            // Opens the banner's page
                            mContext.startActivity(WebViewActivity.newInstance(mContext, s, ""))
                        }
                    }.load(mContext.getResDrawable(data))
            }

        }).addBannerLifecycleObserver(this)
        .setIndicator(CircleIndicator(mContext))
        // The adapter shows this view in place of rows when the list is empty.
        val CommEmptyBinding =CommEmptyBinding.inflate(layoutInflater)
        CommEmptyBinding.tvEmptyText.text ="暂无数据"
        mAdapter.setEmptyView(CommEmptyBinding.root)
        // Every child click first records the row and its index, so the dialogs and observers
        // reached from here act on this row.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as PosterMyBookListBean.Row
            clickRow = item
            mClickPosition = position
            when (view.id) {
                R.id.iv_item_virtual_book -> {

                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://editor.example/spage/src/H5editor?p_ids=${item.mPIds}",
                            "", item.mPIsPay,
                            item.mPIds
                        )

                    )
                }
                R.id.tv_my_pos_book_down_share   -> {

                    // The wait dialog stays up while polling runs, until the downPosData observer
                    // dismisses it. The !! throws if user info has not been loaded.
                    WaitDialog.show("请稍候...")
                    val value = mDataManage.userInfoData.value!!
                    // A watermarked download (type 1) is chosen when poster membership has expired
                    // and the row is unpaid (mPIsPay != 1); otherwise the plain one (type 0). For
                    // example, an expired member with mPIsPay 0 gets type 1, and the same member
                    // with mPIsPay 1 gets type 0.
                    if (value.mVipPoster.toString().isMembershipExpired() && item.mPIsPay != 1) {//弹出带水印的海报下载提示
                       downPos(1,"jgp")
                    } else {//正常下载
                        downPos(0,"jgp")

                    }
                }
                R.id.tv_item_virtual_book_title -> {
                    // The rename changes the local row and redraws it before the new title is sent
                    // to the server with savePosTitle.
                    XPopup.Builder(mContext)
                        .asInputConfirm(
                            "修改标题", "",
                            item.mPTitle, "",
                            {
                                item.mPTitle = it
                                adapter.notifyItemChanged(position)
                                mViewModel.savePosTitle(item.mPIds, it)
                            }
                        )
                        .show()
                }


                R.id.tv_item_book_update -> {
                    // Only rows with mPIsPay 0 start the upgrade flow. refreshUserInfo fetches
                    // fresh user data, and the mNewUserInfoData observer then chooses between the
                    // remove-ad dialog and the VIP center.
                    if (item.mPIsPay == 0) {
                        mPayFrom = WherePay.FROM_BOOK_LIST
                        mViewModel.refreshUserInfo()

                    }
                }
                R.id.tv_my_pos_book_edit -> {
                 mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://editor.example/spage/src/H5editor?p_ids=${item.mPIds}",
                            "", item.mPIsPay,
                            item.mPIds
                        )

                    )
                }
                R.id.tv_my_pos_book_more -> {
                    // The menu's choices come back through onClick, because this fragment is
                    // passed as its listener.
                    XPopup.Builder(context).asCustom(
                        EditBookBottomDialog(
                            mContext,
                            item.mPTitle,
                            item.mPIds,
                            true,
                            this
                        )
                    ).show()
                }
            }

        }
    }
    /**
     * Stores the mode and format for the runnable, then starts polling at once with zero delay.
     */
    private fun downPos(type : Int,picType1 :String){
        posDownType = type
        picType = picType1
        handler.postDelayed(runnable,0)
    }
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    val handler = Handler()
    /**
     * Requests the poster file, then posts itself again five seconds later. Requests repeat every
     * 5000 ms until the downPosData observer or onDestroy removes the callbacks.
     */
    private val runnable = object : Runnable {
        override fun run() {
            mViewModel.downPos(clickRow.mPIds, posDownType,picType)
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * Banner drawables in slot order, matching the URLs picked by position in the banner adapter.
     */
    private val mDrawableList = mutableListOf(R.drawable.home_mybook_02, R.drawable.home_mybook_01, R.drawable.home_mybook_03)

    override fun onResume() {
        super.onResume()
        // start() replays from the first value on every resume, so the arrow restarts its motion.
        animator.start()
        // isPosVip is true while poster membership has not expired. Adapter.convert reads it
        // through PreLoginChoiceJump to show or hide the upgrade badge, so it is set here before
        // the list reloads below.
        mMyAndroidViewModel.isPosVip = !(mDataManage.userInfoData.value as UserInfo?)?.mVipPoster.toString().isMembershipExpired()
        // Selects index 2 in the switcher row; indices 0 and 1 are the ones that leave for other
        // screens in initOnClick.
        mViewBinding.myClickStyleShapeLineaLayout.selectPosition(2)
        // isPosWorkList stays true only between onResume and onPause.
        mMyAndroidViewModel.isPosWorkList = true
        // Every resume reloads from page 1, which replaces the whole list.
        mNowPageNumber = 1
        mViewModel.getPosBookList(mNowPageNumber)
    }

    override fun onPause() {
        super.onPause()
        println("12222")
         animator.pause()
        mMyAndroidViewModel.isPosWorkList = false
    }

    override fun onDestroy() {
        // Removes any download polling still posted; otherwise the runnable would keep calling the
        // view model after destruction.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }
    private fun setTranslateAnimation(iv_chat_head: ImageView) {
        // Values run 7 → -7 → 7 over 1000 ms and repeat forever, so the arrow moves 7 pixels above
        // and below its resting place, with easing at the ends of the cycle.
        animator = ValueAnimator.ofInt(7, -7,7)
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            println(value)
            iv_chat_head.translationY = value.toFloat()
            iv_chat_head.requestLayout()
        }
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 1000
    }

    override fun initOnClick() {

        mViewBinding.goOldSystem.setClick {
            // Sends a launch request to WeChat for the release build of a mini program at the
            // given page path.
            val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_USERNAME"
            req.path = "pages/index/index?uc=921"
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        }
        // close and ld undo each other: close hides the old-system panel and shows ld, and ld does
        // the reverse. In both cases ld_word copies ld's visibility.
        mViewBinding.close.setClick {
            mViewBinding.ld.visiable()
            mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            mViewBinding.goOldSystemConstraintLayout.invisiable()
        }
        mViewBinding.ld.setClick {
            mViewBinding.ld.invisiable()
            mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            mViewBinding.goOldSystemConstraintLayout.visiable()
        }

        // Indices 0 and 1 set MyApplication.mIsWhoUI and open another home activity with
        // FLAG_ACTIVITY_CLEAR_TOP; any other index only moves the selection.
        mViewBinding.myClickStyleShapeLineaLayout.forEachIndexed { index, view ->
            view.setClick {
                mViewBinding.myClickStyleShapeLineaLayout.selectPosition(index)
                when (index) {
                    0->{
                        MyApplication.mIsWhoUI = "inv"
                        val  intent = Intent(mContext,HomeMainActivity::class.java)
                        // NEED_TO_BOOK asks the invitation home screen to open on its book list.
                        intent.putExtra("NEED_TO_BOOK",true)
                        intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP
                        mContext.startActivity(intent)


                    }
                    1->{//mv
                        MyApplication.mIsWhoUI = "mv"
                        MyApplication.sNeedToVideoList = true

                        val intent = Intent(mContext, VideoHomeMainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        mContext.startActivity(intent)

                    }
                }
            }
        }

    }

    override fun startObserver() {
        super.startObserver()
        // An empty value is ignored; a non-empty value is the poster URL that ends polling.
        mViewModel.downPosData.observe(this){
            if (it.isNotEmpty()){
                // Stops the five-second polling loop before saving.
                handler.removeCallbacks(runnable)
                WaitDialog.dismiss()
                WaitDialog.show("正在保存")
                val loader = Coil.imageLoader(mContext)
                val request = ImageRequest.Builder(mContext)
                    .allowHardware(false) // Disable hardware bitmaps.
                    .data(it)
                    .scale(Scale.FILL)
                    .listener(onError = { _, _ ->
                        ToastUtils.show("下载失败")
                        WaitDialog.dismiss()
                    })
                    .target { drawable ->
                        // Save the loaded poster into the gallery
                        try {
                            val bimap = (drawable as BitmapDrawable).bitmap
                            // insertImage returns the content URI string of the saved image, or
                            // null when nothing was saved.
                            val result = MediaStore.Images.Media.insertImage(mContext.contentResolver, bimap, "title", "")
                            if (result != null) {
                                try {
                                    mContext.contentResolver
                                        .query(
                                            Uri.parse(result),
                                            null,
                                            null,
                                            null,
                                            null
                                        )
                                        ?.run {
                                            moveToFirst()
                                            // Reads the file path from the DATA column for the
                                            // success message. On SDK levels above Q, the display
                                            // name is shown instead.
                                            var filePath =
                                                getString(getColumnIndex(MediaStore.Images.Media.DATA))
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                                filePath =
                                                    getString(getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))

                                            }
                                            close()
                                            ToastUtils.show("下载成功,保存至：$filePath")
                                            WaitDialog.dismiss()
                                        }
                                    WaitDialog.dismiss()
                                } catch (e: Exception) {
                                    ToastUtils.show("下载失败")
                                    WaitDialog.dismiss()
                                }

                            } else {
                                ToastUtils.show("下载失败")
                                WaitDialog.dismiss()

                            }
                        } catch (e: Exception) {
                            ToastUtils.show("下载失败")
                            WaitDialog.dismiss()
                        }
                    }
                    .build()
                // The request runs on the IO dispatcher within lifecycleScope, so destroying the
                // fragment's lifecycle cancels it.
                lifecycleScope.launch(Dispatchers.IO) {
                    loader.execute(request)
                }
            }
        }
        // Pay results arrive as strings, where "成功" means success. Empty strings are skipped,
        // which lets the reset below work.
        mMyAndroidViewModel.mPayResult.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "成功") {
                      // Only the paid-removal path in setPayType raises the flag, so other
                      // successful payments only show the toast.
                      if (mNeedRefreshRmAd) {
                          val item = mAdapter.data[mClickPosition] as PosterMyBookListBean.Row
                          if (item.mPIsPay != 1) {
                              item.mPIsPay = 1
                          }
                          mAdapter.notifyItemChanged(mClickPosition)
                          mNeedRefreshRmAd = false
                      }
                    ToastUtils.show("购买成功")
                } else {
                        ToastUtils.show("购买失败")
                }
                // Reset to empty so the same result is not handled again if the observer receives
                // it a second time.
                mMyAndroidViewModel.mPayResult.value = ""
            }
        }


        mViewModel.mDownBookData.observe(this) { bitmap ->
            val intent = Intent(mContext, LookUpBigImageActivity::class.java)
            // Passes the emitted value under the LOAD_IMAGE extra to the large-image screen.
            intent.putExtra("LOAD_IMAGE", bitmap)
            mContext.startActivity(intent)
            mViewModel.mDownBookData.clear()
        }
        // Runs after refreshUserInfo. If mAdTimes is above 0, the remove-ad choice dialog opens
        // and its choice returns through setPayType; at 0 or below, the VIP center opens instead.
        mViewModel.mNewUserInfoData.observe(this) { newUserBean ->
            if (newUserBean.mAdTimes > 0) {
                XPopup.Builder(context)
                    .asCustom(
                        BuyChoiceRemoveAdDialog(
                            mContext,
                            this
                        )
                    )
                    .show()
                //顺便更新一下视通币和vip等级
                (mDataManage.userInfoData.value as UserInfo?)?.run {
                    // Copies the refreshed membership, ad-times, account and avatar fields into
                    // the stored user info, then saves it with putUserInfo.
                    mVipPoster = newUserBean.mVipPoster
                    mVipMv = newUserBean.mVipMv
                    mVipInv = newUserBean.mVipInv
                    mAdTimes = newUserBean.mAdTimes
                    mAccount = newUserBean.mAccount
                    mHeadimg = newUserBean.mHeadimg
                    mDataManage.putUserInfo(this)
                }
            } else {
                mContext.startActivity(
                    Intent(
                        mContext,
                        InvitationVipCenterActivity::class.java
                    )
                )
            }
        }

        mViewModel.mPosBookListData.observe(this) {
            // At page 1, all rows are replaced and load-more is turned back on; at later pages,
            // rows are appended.
            if (mNowPageNumber == 1) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mAdapter.setNewInstance(it.mRows.toMutableList())
                // Panel state: an empty list with oldSystemPosNum > 0 shows the old-system panel
                // and hides ld; a non-empty list with oldSystemPosNum > 0 hides the panel and
                // shows ld; if oldSystemPosNum is 0 or less, both stay hidden.
                if (it.mRows.isEmpty()) {
                    if (MyApplication.oldSystemPosNum >0){
                        mViewBinding.goOldSystemConstraintLayout.visiable()
                        mViewBinding.ld.invisiable()
                    }else{
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.invisiable()
                    }

                }else{
                    if (MyApplication.oldSystemPosNum >0){
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.visiable()
                    }else{
                        mViewBinding.goOldSystemConstraintLayout.invisiable()
                        mViewBinding.ld.invisiable()
                    }
                }
                // ld_word always follows ld's visibility after the panel state is set.
                mViewBinding.root.findViewById<View>(R.id.ld_word).visibility = mViewBinding.ld.visibility
            } else {
                mAdapter.addData(it.mRows)
            }
            // mPageNo is treated as the last page number. With mPageNo 3, the page-1 result moves
            // the counter to 2, load-more fetches page 2 and moves it to 3, and the page-3 result
            // hits 3 >= 3, which ends load-more.
            if (mNowPageNumber >= it.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mNowPageNumber += 1
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // After a copy adds a poster, the list jumps to the top and reloads from page 1, so the
        // new row is visible.
        mViewModel.mBookListAddData.observe(this) {
            mViewBinding.rvMyBookList.scrollToPosition(0)
            mNowPageNumber = 1
            mViewModel.getPosBookList(mNowPageNumber)
        }

        // Single-page ad removal has finished: the clicked row is marked paid and redrawn without
        // a reload.
        mViewModel.mNewLostCountData.observe(this) {
            val item = mAdapter.data[mClickPosition] as PosterMyBookListBean.Row
            item.mPIsPay = 1//直接移除
            mAdapter.notifyItemChanged(mClickPosition)
        }
        mViewModel.mDeleteResult.observe(this) {
            mNowPageNumber = 1
            mViewModel.getPosBookList(mNowPageNumber)
            ToastUtils.show("删除成功")
        }
        // After a cover upload, the share dialog's image is updated if that dialog exists, and the
        // clicked row is redrawn.
        mViewModel.mUploadResult.observe(this) { showUrl ->
            if (::shareBookDialog.isInitialized) shareBookDialog.updateImage(showUrl)
            mAdapter.notifyItemChanged(mClickPosition)
        }
    }

    /**
     * Callback from EditBookBottomDialog. ids is the row id given to that dialog, and item is the
     * row at mClickPosition.
     */
    override fun onClick(msg: String, ids: String) {
        val item = mAdapter.data[mClickPosition] as PosterMyBookListBean.Row
        when (msg) {

            "复制" -> {
                XPopup.Builder(mContext).asConfirm(
                    "示例请柬",
                    "确定复制该海报？",
                    "取消",
                    "确定",
                    { mViewModel.copyPosBook(ids) },
                    {},
                    false
                ).show()
            }
            "序列号" -> {
                // mPClose is shown as the poster's serial number, and the dialog's button copies
                // it to the clipboard.
                XPopup.Builder(mContext)
                    .asCustom(
                        TipDialog(
                            mContext,
                            "温馨提示",
                            item.mPClose  + "\n序列号为海报的唯一编号\n请谨慎提供给他人",
                            "复制",
                            "",
                            {
                                mContext.copyToClipboard("海报序列号：${item.mPClose}")
                                ToastUtils.show("复制成功:${item.mPClose}")
                            },
                        )
                    )
                    .show()
            }
            "删除" -> {
                // A confirmed delete calls deletePosBook; the mDeleteResult observer then reloads
                // page 1 and shows the toast.
                XPopup.Builder(mContext).asConfirm(
                    "温馨提示",
                    "删除后仅支持VIP用户恢复，确定删除？",
                    "取消",
                    "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {

                                mViewModel.deletePosBook(ids)


                        }
                    },
                    OnCancelListener {

                    },
                    false
                ).show()
            }
        }

    }

    /**
     * Callback from BuyChoiceRemoveAdDialog. "single" clears mLastShowIds and asks for a single
     * removal, whose result arrives on mNewLostCountData. "payappvip" opens the VIP center. Any
     * other string is passed to ChoicePayTypeDialog as the pay type, after MyApplication.mPayIds
     * is set to the row id and the refresh flag is raised.
     */
    override fun setPayType(msg: String) {
        val item = mAdapter.data[mClickPosition] as PosterMyBookListBean.Row
        if (msg == "single") {//单页划拉开
            mViewModel.mLastShowIds = ""
            mViewModel.removeAdSingle(item.mPIds)
        } else {
            if (msg == "payappvip") {
                mContext.startActivity(
                    Intent(
                        mContext,
                        InvitationVipCenterActivity::class.java
                    )
                )
            } else {
                mNeedRefreshRmAd = true
                MyApplication.mPayIds = item.mPIds
                XPopup.Builder(mContext).asCustom(
                    ChoicePayTypeDialog(
                        mContext,
                        lifecycleScope,
                        item.mPIds,
                        msg
                    )
                ).show()
            }
        }

    }

    /**
     * On becoming visible through show/hide, initData runs, which does nothing here; list reloads
     * come from onResume and the observers.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initData()
        }
    }

    /**
     * Ignores type and msg, so any notification reloads the list from page 1.
     */
    override fun refreshData(type: Int, msg: String?) {
        mNowPageNumber = 1
        mViewModel.getPosBookList(mNowPageNumber)
    }

    override fun initData() {

    }

    override fun restoreData() {

    }

    /**
     * Share callback. msg must hold "title||content", otherwise list[1] throws
     * IndexOutOfBoundsException; for example, "Wedding||See you" gives title "Wedding" and content
     * "See you". The text is sent to the view model, stored on the book and redrawn before type
     * picks the action.
     */
    override fun onEvent(type: Int, msg: String, book: MyBookListBean.Row) {
        mViewModel.updateShareContent(msg, book)
        val list = msg.split("||")
        book.mSTitle = list[0]
        book.mSContent = list[1]
        mAdapter.notifyItemChanged(mClickPosition)
        when (type) {
            1 -> {
                // Crop settings: a fixed square frame with output capped at 300 × 300 pixels.
                val options = UCrop.Options().apply {
                    this.setHideBottomControls(false)
                    this.setFreeStyleCropEnabled(false)
                    this.setShowCropFrame(true)
                    this.withAspectRatio(300f, 300f)
                    this.withMaxResultSize(300, 300)
                    this.isCropDragSmoothToCenter(true)
                    this.setStatusBarColor(Color.parseColor("#000000"))
                    this.setToolbarColor(Color.parseColor("#000000"))
                    this.setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
                    this.setToolbarWidgetColor(Color.parseColor("#00000000"))

                }
                // Requires the host context to be an AppCompatActivity; any other context makes
                // the cast throw ClassCastException.
                PictureSelector.create(context as AppCompatActivity).openGallery(SelectMimeType.ofImage())
                    .isDirectReturnSingle(true)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setImageSpanCount(4)
                    .isPreviewImage(false)
                    .isDisplayCamera(false)
                    .setCropEngine(MyCropEngine(mContext, options))
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {
                            ToastUtils.show("取消上传")
                        }

                        // In single-selection mode, result[0] is the only pick. Its cropped file
                        // is uploaded against book.mShowIdS, and the result comes back on
                        // mUploadResult.
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            Logger.e("裁剪后的地址为:" + result[0].cutPath)
                            val cutPath = result[0].cutPath
                            mViewModel.uploadImage(cutPath, book.mShowIdS)
                        }
                    })
            }
            3 -> {//分享到朋友
                // Builds a link card for a WeChat chat. The message is attached to the request
                // inside the callback that receives the thumbnail bytes from shareImageToWechat.
                val webpage = WXWebpageObject()
                webpage.webpageUrl = book.mLink
                val msg = WXMediaMessage(webpage)
                msg.title = book.mSTitle
                msg.description = book.mSContent
                val req = SendMessageToWX.Req()
                req.scene = SendMessageToWX.Req.WXSceneSession
                mWechatApi.shareImageToWechat(
                    mContext,
                    book.mSImgUrl,
                    req,
                    lifecycleScope,
                    { thumbData ->
                        msg.thumbData = thumbData
                        req.message = msg
                    }
                )
            }
            // Same link card as in case 3, but sent to the WeChat timeline scene.
            4 -> {//分享到朋友圈
                val webpage = WXWebpageObject()
                webpage.webpageUrl = book.mLink
                val msg = WXMediaMessage(webpage)
                msg.title = book.mSTitle
                msg.description = book.mSContent
                val req = SendMessageToWX.Req()
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                mWechatApi.shareImageToWechat(
                    mContext,
                    book.mSImgUrl,
                    req,
                    lifecycleScope,
                    { thumbData ->
                        msg.thumbData = thumbData
                        req.message = msg
                    }
                )
            }
            // QQ share of the default type, using the title and summary from the share text, the
            // book link and its image URL.
            5 -> {
                val params = Bundle()
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                params.putString(QQShare.SHARE_TO_QQ_TITLE, list[0])
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, list[1])
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, book.mLink)
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, book.mSImgUrl)
                mTencentApi.shareToQQ(
                    mContext as AppCompatActivity,
                    params,
                    TencentShareUIListener()
                )
            }
            // Qzone image-and-text share, where the image URL goes in as a list with one entry.
            6 -> {
                val params = Bundle()
                params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT)
                params.putString(QzoneShare.SHARE_TO_QQ_TITLE, list[0])
                params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, list[1])
                params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, book.mLink)
                params.putStringArrayList(
                    QzoneShare.SHARE_TO_QQ_IMAGE_URL,
                    arrayListOf(book.mSImgUrl)
                )
                mTencentApi.shareToQzone(
                    mContext as AppCompatActivity,
                    params,
                    TencentShareUIListener()
                )
            }
            7 -> {
                // Copies the book's share link to the clipboard.
                mContext.copyToClipboard(book.mLink)
                ToastUtils.show("复制分享链接成功")
            }
        }
    }

    /**
     * Binds poster rows to pos_item_my_virtual_book, and takes part in paging through
     * LoadMoreModule.
     */
    class Adapter :
        BaseQuickAdapter<PosterMyBookListBean.Row, BaseViewHolder>(R.layout.pos_item_my_virtual_book),
        LoadMoreModule {
        /**
         * Registers these child views so taps on them reach the fragment's
         * setOnItemChildClickListener.
         */
        init {
                addChildClickViewIds(
                    R.id.tv_my_pos_book_more,
                    R.id.tv_my_pos_book_down_share,
                    R.id.tv_my_pos_book_edit,
                    R.id.tv_item_book_update,
                    R.id.iv_item_virtual_book,
                    R.id.tv_item_virtual_book_title
                )
            }


        /**
         * Fills in the title, the creation date with template name, the poster size, the upgrade
         * badge, the cover and the type icon for one row.
         */
        override fun convert(holder: BaseViewHolder, item: PosterMyBookListBean.Row) {
            holder.setText(R.id.tv_item_virtual_book_title, item.mPTitle)
                .setText(
                    R.id.tv_virtual_book_time,
                    "${item.mDateCreate} ${item.template_name}"
                ).setText(R.id.tv_virtual_book_classify,"尺寸 : ${item.pSizeInfo?.mWidth}*${item.pSizeInfo?.mHeight}").setVisible(R.id.tv_item_book_update,!PreLoginChoiceJump.mMyAndroidViewModel.isPosVip)
            // Poster members see no badge. For others, the badge shows the paid state of the row.
            if (PreLoginChoiceJump.mMyAndroidViewModel.isPosVip) {
                    holder.setVisible(R.id.tv_item_book_update,false)
                    holder.setVisible(R.id.tv_item_book_update_word,false)
                } else {

                    holder.setVisible(R.id.tv_item_book_update,true)
                    holder.setVisible(R.id.tv_item_book_update_word,true)

                    // A non-zero mPIsPay shows the "纯享版" badge and 0 shows the upgrade badge; only
                    // rows at 0 start the upgrade flow when clicked.
                    if (item.mPIsPay != 0) {
                        holder.setImageResource(R.id.tv_item_book_update,R.drawable.my_book_chunxiang_ic)
                        holder.setText(R.id.tv_item_book_update_word,"纯享版")

                    } else {
                        //需要广告还是买断
                        holder.setImageResource(R.id.tv_item_book_update,R.drawable.my_book_re_ad)
                        holder.setText(R.id.tv_item_book_update_word,"升级")

                    }
                }
            // The cover comes from mSelfUrl first, then thumb_tb, then mAppUrl, each
            // only when non-blank. With none of them set it falls back to an empty string.
            val picUrl = if (item.pFmInfo?.mSelfUrl != null&& !item.pFmInfo?.mSelfUrl.isNullOrBlank()) "https://download.example/downloadpos/${item.pFmInfo?.mSelfUrl}"  else if (item.pFmInfo?.thumb_tb != null&& !item.pFmInfo?.thumb_tb.isNullOrBlank())item.pFmInfo?.thumb_tb?:""else if (item.pFmInfo?.mAppUrl != null&& !item.pFmInfo?.mAppUrl.isNullOrBlank())"https://download.example/downloadpos/${item.pFmInfo?.mAppUrl}"else ""
            // thumb_tb is used as a full URL as given, while mSelfUrl and mAppUrl get the download
            // prefix.
            holder.getView<ImageView>(R.id.iv_item_virtual_book).load(picUrl)
            // The small type icon comes straight from the row's typeDrawable resource id.
            holder.setImageResource(R.id.imageView10,item.typeDrawable)
        }
    }
}

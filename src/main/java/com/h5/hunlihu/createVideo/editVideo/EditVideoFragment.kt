/*
 * Lets the user replace a video template's photos, or edit its texts, with a banner of template
 * snapshots above a grid or list of the editable items. Tapping a photo row opens an embedded
 * picker and cropper, marks the rows as uploading and posts the images to mPhotoListData. Its
 * observer sends them with idsListOf to the view model, and the returned URLs are written back row
 * by row from mNowSelectPosition. The banner and grid stay linked: a photo's mSnapsIndex picks its
 * 1-based banner page, and each page's mLinkList outlines its 1-based photo rows.
 */
package com.h5.hunlihu.createVideo.editVideo

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.editVideo.viewModel.EditVideoViewModel
import com.h5.hunlihu.databinding.EditVideoFragmentBinding
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.h5.hunlihu.style.VideoStyle
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.visiable
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import androidx.appcompat.app.AppCompatActivity

/**
 * Screen state lives in the adapters plus mNowSelectPosition, idsListOf and mIsUploadFinish, which
 * together tie one picker result to the rows it fills.
 */
class EditVideoFragment : MyBaseFragment<EditVideoViewModel, EditVideoFragmentBinding>() {

    companion object {
        const val VIDEO_LIST_TYPE = "GET_VIDEO_LIST_TYPE"
        /**
         * Stores the list type in the arguments; videoType reads it lazily through
         * requireArguments, so an instance made without this factory fails on first use of
         * videoType.
         */
        fun newInstance(videoType: Int) = EditVideoFragment().apply {
            val bundle = Bundle()
            bundle.putInt(VIDEO_LIST_TYPE, videoType)
            this.arguments = bundle
        }
    }

    /**
     * First grid or text row of the current edit; upload and text-save results are written from
     * this row, and the photo click only changes it while mIsUploadFinish is true.
     */
    var mNowSelectPosition = 0

    /**
     * Activity-scoped model that delivers the template information; the fragment's own mViewModel
     * handles uploads and text saves.
     */
    private val mActivityViewModel: EditVideoViewModel by activityViewModels()

    internal val mImageAdapter: ImageAdapter by lazy { ImageAdapter() }
    private val mTextAdapter: TextAdapter by lazy { TextAdapter() }

    /**
     * False from a picker result until the upload URLs come back; while false, taps on photo rows
     * only show a wait toast.
     */
    var mIsUploadFinish = true

    /**
     * Banner page whose linked rows are outlined, or -1 before the first highlight, so
     * changeLinkPhoto knows whether an old outline must be cleared.
     */
    private var mBannerLastPosition = -1

    /**
     * Picked images waiting for upload; posting to it is what starts the upload in startObserver.
     */
    val mPhotoListData = MutableLiveData<ArrayList<LocalMedia>>()

    private val videoType: Int by lazy {
        this.requireArguments().getInt(VIDEO_LIST_TYPE)
    }

    private val mBannerAdapter by lazy {
        object : BannerImageAdapter<getVideoEditInformation.Textsnap.Row>(emptyList()) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: getVideoEditInformation.Textsnap.Row,
                position: Int,
                size: Int
            ) {
                // Each banner page shows its snapshot's mSnapsOUrl fitted inside the page, with
                // corners rounded by radius 15.
                holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this@EditVideoFragment).asDrawable().load(data.mSnapsOUrl)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(15)))
                    .into(holder.imageView)
            }
        }
    }

    //保存当期批次的ids列表取处结果,用于后续取结果的查找
    private var idsListOf = ArrayList<String>()

    //预览照片的列表
    private var previewPhotoListOf = ArrayList<String>()

    /**
     * The photo click handler is always registered, but for videoType 1 the grid's adapter is
     * swapped for mTextAdapter further down, so only text taps reach the list then.
     */
    override fun initView() {
        mViewBinding.bannerEditVideo.setAdapter(mBannerAdapter)
            .addBannerLifecycleObserver(this)
        mViewBinding.bannerEditVideo.setBannerGalleryMZ(63)

        mViewBinding.rvEditVideo.apply {
            // Four photo rows per grid line.
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = mImageAdapter
            mImageAdapter.setEmptyView(R.layout.comm_empty)
            mImageAdapter.setOnItemClickListener { _, _, position ->
                //判断当前是否正在上传
                if (mIsUploadFinish) {
                    val item = mImageAdapter.getItem(position)
                    // The picker is launched into this container, so it is shown here and hidden
                    // again in both onCancel and onResult; the activity's title and bottom
                    // controls are disabled for the same span.
                    mViewBinding.commEmptyContainer.visiable()
                    (mContext as EditVideoActivity).hideBottomController()
                    (mContext as EditVideoActivity).disableTitle()
                    mNowSelectPosition = position
                    //跳转到当前位置
                    mViewBinding.bannerEditVideo.currentItem = item.mSnapsIndex - 1
                    // Fresh lists on every tap, so the ids sent with the upload match only the
                    // rows of this tap.
                    previewPhotoListOf = ArrayList()
                    idsListOf = ArrayList()
                    //代表没有上传,可进行一对多
                    if (item.mOssUrl.isEmpty()) {
                        //计算还能选多少张
                        val canChooseNumber = getCanChooseNumber(position)
                        val sizes = ArrayList<String>()
                        // Walks the free rows from the tapped one; e.g. position 4 with
                        // canChooseNumber 3 collects rows 4, 5 and 6, each row's banner image for
                        // the cropper preview and a size such as 800-600. A snapshot index of 0
                        // maps to page 0, any other to page mSnapsIndex - 1.
                        for (i in position until position + canChooseNumber) {
                            val item = mImageAdapter.getItem(i)
                            idsListOf.add(item.mPhotoId)
                            previewPhotoListOf.add(
                                mBannerAdapter.getData(
                                    if (item.mSnapsIndex == 0) 0 else item.mSnapsIndex - 1
                                ).mSnapsOUrl
                            )
                            sizes.add("${item.mWidth}-${item.mHeight}")
                        }
                        //没有可选的就至少放入当前这张
                        if (idsListOf.isEmpty()) {
                            previewPhotoListOf.add(
                                mBannerAdapter.getData(
                                    if (item.mSnapsIndex == 0) 0 else item.mSnapsIndex - 1
                                ).mSnapsOUrl
                            )
                            idsListOf.add(item.mPhotoId)
                        }
                        // The crop box is fixed to the tapped row's aspect ratio and the output is
                        // capped at its size; sizes gives the cropper one width-height pair per
                        // picked image, and the start index is 1-based.
                        val options = UCrop.Options().apply {
                            //是否隐藏底部容器，默认显示
                            setHideBottomControls(false)
                            //是否能调整裁剪框
                            setFreeStyleCropEnabled(false)
                            withMaxResultSize(
                                item.mWidth,
                                item.mHeight
                            )
                            //指定编辑时图片宽高比
                            withAspectRatio(item.mWidth, item.mHeight)
                            setShowSetImageType(true)
                            setShowCropFrame(true)
                            setExtraShowPreviewView(true)
                            setStartPhotoIndex(position + 1)
                            setPreviewPhotoList(previewPhotoListOf)
                            //每张图对应的裁剪尺寸
                            setSizeArrays(sizes)
                            isCropDragSmoothToCenter(true)
                        }
                        // The gallery opens inside this fragment's container with up to
                        // canChooseNumber picks, and selection numbers start at position + 1, so a
                        // number minus one is its grid row. Selection mode 2 is used only when
                        // more than one row is free, otherwise mode 1.
                        PictureSelector.create(this@EditVideoFragment.context as AppCompatActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageSpanCount(3)
                            //切换到显示当前页面的index
                            .setOnPhotoSelectListener { isSelect, result, index ->
                                //需要做被关联一起的处理
                                if (item.mSnapsIndex != 0) {
                                    Logger.d("当前照片选择是否:$isSelect,照片的位置:$index")
                                    // Only linked rows move the banner. If no entry has isNeedShow
                                    // false, the banner goes to the row after the picked range,
                                    // e.g. position 4 with 2 picks leads to row 6's page;
                                    // otherwise it goes to the page of the row named by the first
                                    // such entry's num.
                                    val filterData = result.filter {
                                        !it.isNeedShow
                                    }
                                    if (isSelect) {
                                        if (filterData.isEmpty()) {
                                            //避免溢出表盘
                                            if (mNowSelectPosition + result.size >= mImageAdapter.data.size) {
                                                //跳到最后一个
                                                mViewBinding.bannerEditVideo.currentItem =
                                                    mBannerAdapter.realCount - 1
                                            } else {
                                                //没溢出表盘取下一张
                                                mViewBinding.bannerEditVideo.currentItem =
                                                    mImageAdapter.getItem(mNowSelectPosition + result.size).mSnapsIndex - 1
                                            }
                                        } else {
                                            // num counts from position + 1, so num - 1 is a grid
                                            // row; a value below 0 leaves the banner where it is.
                                            if (filterData[0].num - 1 >= 0) {
                                                mViewBinding.bannerEditVideo.currentItem =
                                                    mImageAdapter.getItem(filterData[0].num - 1).mSnapsIndex - 1
                                            }
                                        }
                                    } else {
                                        //取消选择,直接跳到第一张
                                        if (filterData.isNotEmpty() && filterData[0].num - 1 >= 0) {
                                            mViewBinding.bannerEditVideo.currentItem =
                                                mImageAdapter.getItem(filterData[0].num - 1).mSnapsIndex - 1
                                        }
                                    }
                                }
                            }
                            .isDirectReturnSingle(true)
                            .setSelectorUIStyle(VideoStyle(mContext))
                            .isPreviewImage(false)
                            .isDisplayCamera(false)
                            .setSelectStartNumber(position + 1)
                            .isPreviewFullScreenMode(false)
                            .setMaxSelectNum(canChooseNumber)
                            .setSelectionMode(if (canChooseNumber > 1) 2 else 1)
                            .setCropEngine(MyCropEngine(mContext, options))
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .buildLaunch(R.id.comm_empty_container,
                                object : OnResultCallbackListener<LocalMedia> {
                                    // Cancel restores only the container and the activity
                                    // controls; the rows and mIsUploadFinish are untouched, so the
                                    // grid stays free for a new tap.
                                    override fun onCancel() {
                                        ToastUtils.show("取消上传")
                                        mViewBinding.commEmptyContainer.gone()
                                        (mContext as EditVideoActivity).enableTitle()
                                        (mContext as EditVideoActivity).showBottomController()
                                    }

                                    override fun onResult(result: ArrayList<LocalMedia>?) {
                                        // Null entries are dropped from what is uploaded, while
                                        // the number of rows marked uploading still follows
                                        // result.size.
                                        val fillNotNullOfList = result!!.filterNotNull()
                                        mViewBinding.commEmptyContainer.gone()
                                        (mContext as EditVideoActivity).showBottomController()
                                        (mContext as EditVideoActivity).enableTitle()
                                        //当前是一对多的情况
                                        for (i in mNowSelectPosition until mNowSelectPosition + result.size) {
                                            // Marks result.size rows from mNowSelectPosition as
                                            // uploading, which shows their upload tip; e.g. row 4
                                            // with 3 picks marks rows 4 to 6.
                                            mImageAdapter.getItem(i).isupload = true
                                        }
                                        // Locks further photo taps until mUrlListData answers.
                                        mIsUploadFinish = false
                                        mImageAdapter.notifyItemRangeChanged(
                                            mNowSelectPosition,
                                            result.size
                                        )
                                        // postValue hands a copy of the list to the observer in
                                        // startObserver, which pairs it with idsListOf for the
                                        // upload.
                                        mPhotoListData.postValue(ArrayList(fillNotNullOfList))
                                    }
                                })
                    }
                    //说明只能进行一对一的操作,不能进行一对多的操作
                    else {
                        // The row already has an uploaded image, so it is replaced on its own: one
                        // id, one preview and single selection, with no per-image size list.
                        idsListOf.add(item.mPhotoId)
                        Logger.d("图片下载地址:" + mBannerAdapter.getData(if (item.mSnapsIndex == 0) 0 else item.mSnapsIndex - 1).mSnapsOUrl)
                        previewPhotoListOf.add(mBannerAdapter.getData(if (item.mSnapsIndex == 0) 0 else item.mSnapsIndex - 1).mSnapsOUrl)
                        val options = UCrop.Options().apply {
                            //是否隐藏底部容器，默认显示
                            setHideBottomControls(false)
                            //是否能调整裁剪框
                            setFreeStyleCropEnabled(false)
                            setShowSetImageType(true)
                            setShowCropFrame(true)
                            // Equals position + 1 here, since mNowSelectPosition was set from
                            // position at the start of the tap.
                            setStartPhotoIndex(mNowSelectPosition + 1)
                            setExtraShowPreviewView(true)
                            setPreviewPhotoList(previewPhotoListOf)
                            //指定编辑时图片宽高比
                            withAspectRatio(item.mWidth, item.mHeight)
                            withMaxResultSize(
                                item.mWidth,
                                item.mHeight
                            )
                            isCropDragSmoothToCenter(true)
                        }
                        PictureSelector.create(this@EditVideoFragment.context as AppCompatActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectionMode(1)
                            .isDirectReturnSingle(true)
                            .setSelectorUIStyle(VideoStyle(mContext))
                            .isPreviewFullScreenMode(false)
                            .isPreviewImage(false)
                            .isDisplayCamera(false)
                            .setImageSpanCount(3)
                            .setCropEngine(MyCropEngine(mContext, options))
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .buildLaunch(R.id.comm_empty_container,
                                object : OnResultCallbackListener<LocalMedia> {
                                    override fun onCancel() {
                                        ToastUtils.show("取消上传")
                                        mViewBinding.commEmptyContainer.gone()
                                        (mContext as EditVideoActivity).showBottomController()
                                        (mContext as EditVideoActivity).enableTitle()
                                    }

                                    override fun onResult(result: ArrayList<LocalMedia>?) {
                                        mViewBinding.commEmptyContainer.gone()
                                        (mContext as EditVideoActivity).enableTitle()
                                        (mContext as EditVideoActivity).showBottomController()
                                        // Same row marking and lock as the multi-pick path, but
                                        // the unfiltered result list is posted for upload.
                                        for (i in mNowSelectPosition until mNowSelectPosition + result!!.size) {
                                            mImageAdapter.getItem(i).isupload = true
                                        }
                                        mIsUploadFinish = false
                                        mImageAdapter.notifyItemRangeChanged(
                                            mNowSelectPosition,
                                            result.size
                                        )
                                        //触发上传
                                        mPhotoListData.postValue(result)
                                    }
                                })
                    }
                }
                //正在上传,提示等待
                else {
                    ToastUtils.show("请等待上传完成再选择")
                }
            }
        }
        //文字逻辑
        if (videoType == 1) {
            // Text templates reuse the same RecyclerView as a one-column list; no page listener is
            // added, so link outlines exist only for photos.
            mViewBinding.tvEditVideoTitle.text = "点击可更改对应文字"
            mViewBinding.rvEditVideo.adapter = mTextAdapter
            mViewBinding.rvEditVideo.layoutManager = LinearLayoutManager(mContext)
        } else {
            //高亮联动
            mViewBinding.bannerEditVideo.addOnPageChangeListener(
                object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // Each page change moves the outline to the rows linked to the new page.
                    override fun onPageSelected(position: Int) {
                        changeLinkPhoto(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                }
            )
        }
    }

    /**
     * Clears the outline on the previous page's linked rows, then sets it on the new page's rows.
     * mLinkList holds 1-based rows, so links [3, 4] flag rows 2 and 3; the refresh covers
     * linkData.size rows from the first link and passes a payload so only the border is redrawn.
     */
    private fun changeLinkPhoto(position: Int) {
        //取出同样的链接
        if (mBannerLastPosition != -1) {
            val linkData =
                mBannerAdapter.getData(mBannerLastPosition).mLinkList
            linkData.forEach {
                mImageAdapter.getItem(it - 1).isLinkSelect = false
            }
            mImageAdapter.notifyItemRangeChanged(
                linkData[0] - 1,
                linkData.size,
                "hahah"
            )
        }
        val linkData = mBannerAdapter.getData(position).mLinkList
        linkData.forEach {
            mImageAdapter.getItem(it - 1).isLinkSelect = true
        }
        mImageAdapter.notifyItemRangeChanged(
            linkData[0] - 1,
            linkData.size,
            "hahah"
        )
        // Remembered so the next call clears exactly these rows.
        mBannerLastPosition = position
    }

    /**
     * Counts the rows from position onward that can take new images: it stops before the first row
     * whose mOssUrl is not blank and goes no further than 9 rows or the list's end. With 12 rows
     * and position 5, rows 5 to 11 are checked; if row 7 has an image the answer is 2, and if none
     * does it is min(7, 9) = 7. On this path the tapped row's mOssUrl is empty, so the result is
     * at least 1.
     */
    private fun getCanChooseNumber(position: Int): Int {
        //从当前位置往后找,遇到已上传的就停止,最多9张
        if (position == mImageAdapter.data.size - 10) {
            for (i in position until position + 9) {
                if (mImageAdapter.data[i].mOssUrl.isNotBlank()) {
                    return i - position
                }
            }
        }
        // Fewer than ten rows left: the check runs to the list's end, so the nine-row range never
        // runs past the data.
        if (position > mImageAdapter.data.size - 10) {
            for (i in position until mImageAdapter.data.size) {
                if (mImageAdapter.data[i].mOssUrl.isNotBlank()) {
                    return i - position
                }
            }
        } else {
            for (i in position until position + 9) {
                if (mImageAdapter.data[i].mOssUrl.isNotBlank()) {
                    return i - position
                }
            }
        }
        // No uploaded row found: take every row to the end, capped at 9.
        return minOf(mImageAdapter.data.size - position, 9)
    }

    /**
     * Connects the upload chain: picked images go out with the activity's mMoviesIds and
     * idsListOf, and the returned URLs are written back to the grid.
     */
    override fun startObserver() {
        super.startObserver()
        mPhotoListData.observe(this) {
            val moviesIds = (mContext as EditVideoActivity).mMoviesIds
            // idsListOf still holds the ids of the tap that produced these images, since photo
            // taps are blocked until the URLs return.
            mViewModel.uploadImages(moviesIds, idsListOf, it)
        }
        //处理上传结果
        mViewModel.mUrlListData.observe(this) { value ->
            value.forEachIndexed { index, s ->
                mImageAdapter.getItem(mNowSelectPosition + index).run {
                    // The URL at index i belongs to row mNowSelectPosition + i, in the same order
                    // as the picked ids; each URL clears the row's upload tip, unlocks taps and
                    // flags the activity as edited.
                    isupload = false
                    mIsUploadFinish = true
                    mOssUrl = s
                    (mContext as EditVideoActivity).mIsEdit = true
                }
            }
            //选择的是最后一张
            if (mNowSelectPosition + value.size >= mImageAdapter.data.size) {
                // When the results reach the last row (e.g. 12 rows, position 10, 2 URLs), the
                // grid scrolls to its end and the banner goes to its last page; otherwise the
                // banner moves to the next row's page.
                mViewBinding.rvEditVideo.scrollToPosition(mImageAdapter.data.size - 1)
                mViewBinding.bannerEditVideo.currentItem = mBannerAdapter.realCount - 1
            } else {
                mViewBinding.bannerEditVideo.currentItem =
                    mImageAdapter.getItem(mNowSelectPosition + value.size).mSnapsIndex - 1
            }
            // Redraws the filled rows so they load their new images.
            mImageAdapter.notifyItemRangeChanged(mNowSelectPosition, value.size)
        }
        //观察是否查询有结果
        mActivityViewModel.mGetVideoEditInformationData.observe(this) {
            // Fills the banner and the list for the matching type; setNewInstance replaces the
            // adapter rows with the delivered ones.
            if (videoType == 1) {
                mBannerAdapter.setDatas(it.mTextsnap.mRows)
                mTextAdapter.setNewInstance(it.mText.mRows.toMutableList())
            } else {
                mBannerAdapter.setDatas(it.mImgsnap.mRows)
                mImageAdapter.setNewInstance(it.mPhoto.mRows.toMutableList())
                //需要做下初始化链接,防止没链接
                if (it.mImgsnap.mTotal >= 1) {
                    if (it.mPhoto.mTotal > 0) {
                        if (it.mPhoto.mRows[0].mSnapsIndex != 0) {
                            changeLinkPhoto(0)
                        }
                    }
                }
            }
        }
        //修改文字的结果
        mViewModel.mSaveTextResultData.observe(this) {
            (mContext as EditVideoActivity).mIsEdit = true
            // The saved text goes to mNowSelectPosition, which the text click set before opening
            // the popup.
            mTextAdapter.getItem(mNowSelectPosition).mText = it
            mTextAdapter.notifyItemChanged(mNowSelectPosition)
        }
    }

    override fun initData() {
    }

    override fun restoreData() {
    }

    /**
     * Only the text list gets its click here; photo clicks are set in initView.
     */
    override fun initOnClick() {
        mTextAdapter.setOnItemClickListener { _, _, position ->
            val item = mTextAdapter.getItem(position)
            // Text rows and text banner pages share indexes, so the row position is used as the
            // page.
            mViewBinding.bannerEditVideo.currentItem = position
            mNowSelectPosition = position
            XPopup.Builder(mContext)
                .setPopupCallback(object : SimpleCallback() {
                    // Limits the popup's edit field to the row's mMaxlength characters; the field
                    // starts with the current text, and mRemark is its hint.
                    override fun onCreated(popupView: BasePopupView) {
                        super.onCreated(popupView)
                        (popupView as InputConfirmPopupView).editText.filters =
                            arrayOf(
                                InputFilter.LengthFilter(
                                    item.mMaxlength
                                )
                            )
                    }
                }).autoOpenSoftInput(true)
                .asInputConfirm(
                    "修改该处文案", "", item.mText,
                    item.mRemark,
                    {
                        // Confirm sends the typed text with the activity's mMoviesIds and the
                        // row's mId; the list changes only when mSaveTextResultData answers.
                        val moviesIds = (mContext as EditVideoActivity).mMoviesIds
                        mViewModel.saveText(it, moviesIds, item.mId)
                    }
                )
                .show()
        }
    }

    class TextAdapter :
        BaseQuickAdapter<getVideoEditInformation.Text.Row, BaseViewHolder>(R.layout.item_edit_video_text) {

        /**
         * One row per text entry, showing its current text.
         */
        override fun convert(holder: BaseViewHolder, item: getVideoEditInformation.Text.Row) {
            holder.setText(R.id.tv_item_edit_video_content, item.mText)
        }
    }

    class ImageAdapter :
        BaseQuickAdapter<getVideoEditInformation.Photo.Row, BaseViewHolder>(R.layout.item_edit_video_image) {
        /**
         * Full bind: the image comes from mOssUrl, and the placeholder also serves as the error
         * image, so rows with no upload show it; stroke width 4 marks rows linked to the shown
         * banner page, width 0 hides the border.
         */
        override fun convert(holder: BaseViewHolder, item: getVideoEditInformation.Photo.Row) {
            Glide.with(context).load(item.mOssUrl)
                .placeholder(R.drawable.edit_video_photo_placeholder_ic)
                .error(R.drawable.edit_video_photo_placeholder_ic)
                .into(holder.getView<ImageView>(R.id.iv_edit_video_image))
            (holder.itemView as ShapeFrameLayout).apply {
                if (item.isLinkSelect) {
                    shapeDrawableBuilder.setStrokeColor(Color.parseColor("#4FC8D6"))
                        .setStrokeWidth(4)
                        .intoBackground()
                } else {
                    shapeDrawableBuilder.setStrokeColor(Color.parseColor("#4FC8D6"))
                        .setStrokeWidth(0)
                        .intoBackground()
                }
            }
            // The upload tip follows isupload, which onResult sets and the URL observer clears;
            // the tag shows only when mPhotoTag is not blank, and the number label is 1-based.
            holder.setVisible(R.id.tv_item_edit_video_upload_tips, item.isupload)
            holder.setVisible(R.id.tv_edit_video_tag, !item.mPhotoTag.isBlank())
            holder.setText(R.id.tv_edit_video_tag, item.mPhotoTag)
            holder.setText(R.id.tv_edit_video_position, (holder.layoutPosition + 1).toString())
        }

        /**
         * Partial bind used by changeLinkPhoto's payload: any non-empty payload redraws only the
         * stroke, so the image is not loaded again; an empty payload falls back to the full bind.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: getVideoEditInformation.Photo.Row,
            payloads: List<Any>
        ) {
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                (holder.itemView as ShapeFrameLayout).apply {
                    if (item.isLinkSelect) {
                        shapeDrawableBuilder.setStrokeColor(Color.parseColor("#4FC8D6"))
                            .setStrokeWidth(4)
                            .intoBackground()
                    } else {
                        shapeDrawableBuilder.setStrokeColor(Color.parseColor("#4FC8D6"))
                            .setStrokeWidth(0)
                            .intoBackground()
                    }
                }
            }
        }
    }
}

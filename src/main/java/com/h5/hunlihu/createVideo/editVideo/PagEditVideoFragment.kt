/*
 * Drives one editing page of a video template: depending on the list type passed in its arguments,
 * it shows either a four-column grid of photo slots or a list of text captions, both filled from
 * the same parcelable information object. A photo tap can first show a one-time storage notice,
 * then opens an embedded image picker whose crop engine returns cropped files. The fragment pushes
 * each file's bitmap to the hosting activity, marks the slots as uploading, and posts the files to
 * a LiveData whose observer asks the view model to upload them. When the returned names arrive,
 * they are written back into the same slots. A text tap opens an input popup, saves through the
 * view model, and updates the list item when the save result arrives. mNowSelectPosition,
 * idsListOf and mIsUploadFinish tie each pick to its later upload reply.
 */
package com.h5.hunlihu.createVideo.editVideo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.util.LruCache
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.scale
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.BitmapCropUtils
import com.h5.hunlihu.base.GridSpacingItemDecoration
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.editVideo.viewModel.EditVideoViewModel
import com.h5.hunlihu.databinding.EditVideoFragmentBinding
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dpToPx
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.h5.hunlihu.style.VideoStyle
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.visiable
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.setOnPhotoSelectListener
import com.luck.picture.lib.basic.setSelectStartNumber
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.isNeedShow
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop
import java.math.BigDecimal

/**
 * Every callback casts mContext to PagEditVideoActivity, so this fragment can only be hosted by
 * that activity; it drives the activity's player (seekTo, pause, resume) and its bitmap and text
 * updates.
 */
class PagEditVideoFragment :
    MyBaseFragment<EditVideoViewModel, EditVideoFragmentBinding>() {

    /**
     * item列表类型
     */
    private val videoType: Int by lazy { requireArguments().getInt(VIDEO_LIST_TYPE) }

    /**
     * 传递过来的MV数据
     */
    private val mvInfo: Any? by lazy { requireArguments().get(VIDEO_INFO) }

    /**
     * Adapter index of the first slot in the current pick or text edit. The picker results, the
     * upload URLs and the saved text are all written starting from this index, so it has to point
     * at the same item until those replies arrive.
     */
    private var mNowSelectPosition = 0

    private val mActivityViewModel: EditVideoViewModel by activityViewModels()

    private val mImageAdapter by lazy { ImageAdapter() }
    private val mTextAdapter by lazy { TextAdapter() }

    /**
     * Cleared in each picker onResult and set again only when the upload URLs arrive; while it is
     * false, photo taps are refused with a toast, so mNowSelectPosition stays on the batch being
     * uploaded.
     */
    private var mIsUploadFinish = true

    companion object {
        const val VIDEO_LIST_TYPE = "GET_VIDEO_LIST_TYPE"
        const val VIDEO_INFO = "VIDEO_INFO"
        /**
         * The only way the two argument keys get filled; type selects text mode (1) or photo mode,
         * and information supplies both lists.
         */
        fun newInstance(type: Int, information: getVideoEditInformation) =
            PagEditVideoFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putInt(VIDEO_LIST_TYPE, type)
                            putParcelable(VIDEO_INFO, information)
                        }
                }
    }

    /**
     * Carries the picker result from the picker callback to the upload observer registered in
     * startObserver; postValue hands the list to that observer on the main thread.
     */
    private val mPhotoListData = MutableLiveData<ArrayList<LocalMedia>>()

    override fun initView() {
        // Photo grid set up first: four columns with 9 dp spacing and no edge spacing.
        mViewBinding.rvEditVideo.apply {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = mImageAdapter
            addItemDecoration(GridSpacingItemDecoration(4, mContext.dpToPx(9), false))
        }
        mImageAdapter.setEmptyView(R.layout.comm_empty)
        // Picks start only when no upload is pending. The position i of the tapped slot becomes
        // the start of the batch.
        mImageAdapter.setOnItemClickListener { adapter, view, i ->
            if (mIsUploadFinish) {

                // On the first tap while the application flag is set, the storage-use dialog runs
                // checkGalleryPermission(i) only when the user agrees. On every later tap, the
                // picker opens directly because checkGalleryPermission cleared the flag.
                if (MyApplication.mNeedShowPhotoPsAlert) {
                    // 存储权限使用说明
                    XPopup.Builder(context as AppCompatActivity)
                        .asCustom(
                            VideoEnsureTipsDialog(
                                context as AppCompatActivity,
                                title = "存储权限使用说明",
                                contentStr = buildSpannedString {
                                    append(
                                        "用于编辑、保存、上传照片制作\n" +
                                                "请柬或视频、联系客服、意见反馈等场景\n"
                                    )
                                },
                                cancelString = "不同意",
                                ensureString = "同意",
                                false,
                                block = { checkGalleryPermission(i) }
                            )
                        )
                        .show()

                } else {
                    checkGalleryPermission(i)
                }

            } else {
                ToastUtils.show("请等待上传完成再选择")
            }
        }
        // Text mode replaces the grid adapter and layout manager with the text adapter in a
        // vertical list; the image click listener stays attached to the adapter that is no longer
        // shown.
        if (videoType == 1) {
            // 文案列表
            mViewBinding.tvEditVideoTitle.text = "点击可更改对应文字"
            mViewBinding.rvEditVideo.apply {
                adapter = mTextAdapter
                layoutManager = LinearLayoutManager(mContext)
            }
        }
    }

    /**
     * Opens the picker for the slot and clears the application-wide notice flag, so the storage
     * dialog is not shown again while the flag stays false.
     */
    fun checkGalleryPermission(position: Int) {
        showSelectPhotoAlert(position)
        MyApplication.mNeedShowPhotoPsAlert=false
    }

    /**
     * Rebuilt for every pick. idsListOf is read later by the upload observer, so its order must
     * match the order of the returned media; mPngList is handed to the crop engine.
     */
    private var previewPhotoListOf: ArrayList<String> = ArrayList()
    private var idsListOf: ArrayList<String> = ArrayList()
    private var mPngList:ArrayList<String> = ArrayList()

    /**
     * 弹出裁剪页面
     */
    private fun showSelectPhotoAlert(position: Int) {
        (mContext as PagEditVideoActivity).pause()
        // Before the picker opens, playback is paused, the overlay container that hosts the picker
        // is shown, the activity's bottom controller, title and player clicks are disabled, and
        // the player seeks to the tapped slot.
        val item = mImageAdapter.getItem(position)
        mViewBinding.commEmptyContainer.visiable()
        (mContext as PagEditVideoActivity).hideBottomController()
        (mContext as PagEditVideoActivity).disableTitle()
        // Saved before any callback runs, because the select listener and onResult index slots
        // relative to it.
        mNowSelectPosition = position
        (mContext as PagEditVideoActivity).seekTo(
            BigDecimal(item.mTime).multiply(
                BigDecimal(1000f.toString())
            ).toLong())
        // New list instances rather than clear(), so the lists handed to a previous crop engine
        // are not altered.
        previewPhotoListOf = ArrayList()
        idsListOf = ArrayList()
        mPngList = ArrayList()
        (mContext as PagEditVideoActivity).disablePlayerAndBottomClick()
        // A blank mCropSrc marks a slot with no photo yet, and a multi-photo batch starting there
        // is allowed. A filled slot takes the single-photo replacement branch further down.
        if (item.mCropSrc.isBlank()) {
            // 计算当前 还可以选择的数量 从position 开始向后查找直到item有数据 或者 到了数据最后
            val canChooseNumber = getCanChooseNumber(position)

            var sizeArrays: ArrayList<String> = ArrayList()

            // Collects id, png flag and a "width-height" size string for each slot in the batch;
            // for example, position 3 with canChooseNumber 4 reads slots 3, 4, 5 and 6 in that
            // order.
            for (i in position until position + canChooseNumber) {
                val Item = mImageAdapter.getItem(i)
                idsListOf.add(Item.mId)
                mPngList.add(Item.m_p_png)
                sizeArrays.add("${Item.mNWidth}-${Item.mNHeight}")
            }
            if (idsListOf.isEmpty()) {
                idsListOf.add(item.mId)
            }
            if (mPngList.isEmpty()){
                mPngList.add(item.m_p_png)
            }

            // Crop settings come from the tapped slot: a fixed aspect ratio and maximum output
            // size of mNWidth by mNHeight, JPEG at quality 92, a 6000-pixel bitmap limit, and
            // one-based numbering that starts at position + 1. The size strings from the other
            // slots are passed along as well.
            val options: UCrop.Options = UCrop.Options()
            options.setHideBottomControls(false)
            options.setFreeStyleCropEnabled(false)
            options.withMaxResultSize(item.mNWidth.toInt(), item.mNHeight.toInt())
            options.withAspectRatio(item.mNWidth.toFloat(), item.mNHeight.toFloat())
            options.setShowSetImageType(true)
            options.setShowCropFrame(true)
            options.setExtraShowPreviewView(false)
            options.setStartPhotoIndex(position + 1)
            options.setPreviewPhotoList(previewPhotoListOf)
            options.setSizeArrays(sizeArrays)
            options.isCropDragSmoothToCenter(true)
            options.setCompressionFormat(
                Bitmap.CompressFormat.JPEG
            )
            options.setMaxBitmapSize(
                6000
            )
            options.setCompressionQuality(
                92
            )
            options.setStatusBarColor(Color.parseColor("#000000"))
            options.setToolbarColor(Color.parseColor("#000000"))
            options.setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
            options.setToolbarWidgetColor(Color.parseColor("#00000000"))

            // Image-only gallery in four columns, embedded in comm_empty_container by buildLaunch
            // rather than opened as a separate screen.
            PictureSelector.create(context as AppCompatActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(4)
                .setSelectorUIStyle(
                    VideoStyle(
                        mContext
                    )
                )
                .setOnPhotoSelectListener { isSelect, list, photoPosition ->
                    Logger.d("当前照片选择是否:$isSelect,照片的位置:$photoPosition")
                    // Keeps the player on the slot the next photo would fill. The media count
                    // minus one is used as an adapter index because numbering was started at
                    // position + 1. If nothing is left in filterList after a selection, it seeks
                    // to mNowSelectPosition + list.size, for example 2 + 3 = slot 5, or to the
                    // last slot when that index reaches the end of the data.
                    val filterList = list.filter {
                        !it.isNeedShow
                    }
                    if (isSelect) {
                        if (filterList.isEmpty()) {
                            if (mNowSelectPosition + list.size >= mImageAdapter.data.size) {
                                val lastTime = BigDecimal(mImageAdapter.data.last().mTime)
                                val multiply = lastTime.multiply(BigDecimal(1000f.toString())).toLong()
                                (mContext as PagEditVideoActivity).seekTo(
                                    multiply
                                )
                            } else {
                                val dqitem = mImageAdapter.getItem(mNowSelectPosition + list.size)
                                val mTime = BigDecimal(dqitem.mTime)
                                val multiply = mTime.multiply(BigDecimal(1000f.toString())).toLong()
                                (mContext as PagEditVideoActivity).seekTo(
                                    multiply
                                )
                            }
                        } else {
                            // Guards against a count of 0, which would give index -1.
                            if (filterList[0].num-1>=0){
                                val item1 = mImageAdapter.getItem(filterList[0].num-1)
                                val mTime = BigDecimal(item1.mTime)
                                val multiply = mTime.multiply(BigDecimal(1000f.toString())).toLong()
                                (mContext as PagEditVideoActivity).seekTo(
                                    multiply
                                )
                            }
                        }
                    } else {
                        // With no filtered item, the fallback 0 gives -1 and no seek happens;
                        // otherwise the first item's count minus one is the slot to show.
                        val wz = (filterList.firstOrNull()?.num ?: 0) - 1
                        if (wz>=0){
                            val item1 = mImageAdapter.getItem(wz)
                            val mTime = BigDecimal(item1.mTime)
                            val multiply = mTime.multiply(BigDecimal(1000f.toString())).toLong()
                            (mContext as PagEditVideoActivity).seekTo(
                                multiply
                            )
                        }
                    }
                }
                .isPreviewImage(
                    false
                )
                .isDisplayCamera(
                    false
                )
                .setSelectStartNumber(
                    position + 1
                )
                .isPreviewFullScreenMode(
                    false
                )
                .setMaxSelectNum(
                    canChooseNumber
                )
                .setSelectionMode(
                    if (canChooseNumber > 1) SelectModeConfig.MULTIPLE
                    else SelectModeConfig.SINGLE
                )
                .isDirectReturnSingle(true)
                .setCropEngine(
                    MyCropEngine(
                        mContext,
                        options,
                        MyApplication.currentToken,
                        (mContext as PagEditVideoActivity).mMoviesIds,
                        mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName,
                        "",
                        mPngList
                    )
                )
                .setImageEngine(GlideEngine.createGlideEngine())
                .buildLaunch(R.id.comm_empty_container, object : OnResultCallbackListener<LocalMedia> {
                    // Restores the activity UI, then fills slots starting at mNowSelectPosition.
                    // For example, a start of 4 with three results fills slots 4, 5 and 6 from
                    // result[0], result[1] and result[2]. Each slot is flagged as uploading, and
                    // its cropped file is loaded asynchronously; the loop variable i is captured
                    // per iteration, so each Glide callback updates its own slot.
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        (mContext as PagEditVideoActivity).enablePlayerAndBottomClick()
                        mViewBinding.commEmptyContainer.gone()
                        (mContext as PagEditVideoActivity).showBottomController()
                        (mContext as PagEditVideoActivity).enableTitle()
                        val toPosition = mNowSelectPosition + result.size
                        for (i in mNowSelectPosition until toPosition) {
                            mImageAdapter.getItem(i).isupload = true
                            val s = result[i - mNowSelectPosition].cutPath
                            Glide.with(mContext)
                                .asBitmap()
                                .load(s)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        (mContext as PagEditVideoActivity).updateBitmap(i,resource)
                                    }

                                    // Nothing keeps a reference to the loaded bitmap, so there is
                                    // nothing to release here.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }

                                })
                        }
                        // Blocks further photo taps until mUrlListData delivers the names for this
                        // batch.
                        mIsUploadFinish = false
                        mImageAdapter.notifyItemRangeChanged(mNowSelectPosition, result.size)
                        (mContext as PagEditVideoActivity).seekTo(
                            BigDecimal(mImageAdapter.getItem(mNowSelectPosition).mTime).multiply(BigDecimal(1000f.toString()))
                                .toLong()
                        )
                        // Triggers the upload observer, which pairs these files with idsListOf by
                        // index.
                        mPhotoListData.postValue(result.filterNotNull() as ArrayList<LocalMedia>)
                    }


                    // Cancelling restores the UI but posts nothing and leaves mIsUploadFinish
                    // unchanged, so the slots keep their previous content.
                    override fun onCancel() {
                        (mContext as PagEditVideoActivity).enablePlayerAndBottomClick()
                        ToastUtils.show("取消上传")
                        mViewBinding.commEmptyContainer.gone()
                        (mContext as PagEditVideoActivity).enableTitle()
                        (mContext as PagEditVideoActivity).showBottomController()
                    }
                })

        } else {
            // Replacement of an already filled slot: a single id and png flag, the same aspect and
            // size limits, PNG output, a 300 ms snap-to-bounds animation, and single selection
            // only.
            idsListOf.add(item.mId)
            mPngList.add(item.m_p_png)
            val options: UCrop.Options = UCrop.Options()
            options.setHideBottomControls(false)
            options.setFreeStyleCropEnabled(false)
            options.setShowSetImageType(true)
            options.setShowCropFrame(true)
            options.setCompressionFormat(
                Bitmap.CompressFormat.PNG
            )
            options.setExtraShowPreviewView(false)
            options.setImageToCropBoundsAnimDuration(
                300
            )
            options.withAspectRatio(
                item.mNWidth.toFloat(),
                item.mNHeight.toFloat()
            )
            options.withMaxResultSize(
                item.mNWidth.toInt(),
                item.mNHeight.toInt()
            )
            options.isCropDragSmoothToCenter(true)
            options.setCompressionQuality(
                92
            )
            options.setStatusBarColor(Color.parseColor("#000000"))
            options.setToolbarColor(Color.parseColor("#000000"))
            options.setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
            options.setToolbarWidgetColor(Color.parseColor("#00000000"))
            PictureSelector.create(context as AppCompatActivity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(
                    SelectModeConfig.SINGLE
                )
                .isDirectReturnSingle(true)
                .setSelectorUIStyle(VideoStyle(mContext))
                .isPreviewFullScreenMode(false)
                .isPreviewImage(false)
                .isDisplayCamera(
                    false
                )
                .setImageSpanCount(
                    4
                )
                .setCropEngine(
                    MyCropEngine(
                        mContext,
                        options,
                        MyApplication.currentToken,
                        (mContext as PagEditVideoActivity).mMoviesIds,
                        mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName,
                        "",
                        mPngList
                    )
                )
                .setImageEngine(GlideEngine.createGlideEngine())
                .buildLaunch(R.id.comm_empty_container, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        (mContext as PagEditVideoActivity).enablePlayerAndBottomClick()
                        mViewBinding.commEmptyContainer.gone()
                        (mContext as PagEditVideoActivity).enableTitle()
                        (mContext as PagEditVideoActivity).showBottomController()
                        // Decodes each cropped file synchronously instead of going through Glide,
                        // so updateBitmap has run for the slot before the upload is posted.
                        for (i in mNowSelectPosition until mNowSelectPosition + result.size) {
                            mImageAdapter.getItem(i).isupload = true
                            val bitmap =
                                BitmapFactory.decodeFile(result[i - mNowSelectPosition].cutPath)
                            (mContext as PagEditVideoActivity).updateBitmap(i, bitmap)
                        }
                        mIsUploadFinish = false
                        mImageAdapter.notifyItemRangeChanged(mNowSelectPosition, result.size)
                        mPhotoListData.postValue(result)
                    }


                    override fun onCancel() {
                        (mContext as PagEditVideoActivity).enablePlayerAndBottomClick()
                        ToastUtils.show("取消上传")
                        mViewBinding.commEmptyContainer.gone()
                        (mContext as PagEditVideoActivity).showBottomController()
                        (mContext as PagEditVideoActivity).enableTitle()
                    }
                })

        }

    }

    /**
     * 返回可以选择的照片数量
     */
    private fun getCanChooseNumber(position: Int): Int {
        // Exactly ten items remain, so position + 8 is the last index and the nine-slot scan stays
        // inside the list.
        if (position == mImageAdapter.data.size - 10) {
            for (i in position until position+9) {
                if (!mImageAdapter.data[i].mCropSrc.isBlank()) {
                    return 0 + (i - position)
                }
            }
        }
        // Fewer than ten items remain, so the scan stops at the list end instead of scanning nine
        // slots.
        if (position > mImageAdapter.data.size - 10) {
            for (i in position until mImageAdapter.data.size) {
                if (!mImageAdapter.data[i].mCropSrc.isBlank()) {
                    return 0 + (i - position)
                }
            }
        } else {
            for (i in position until position+9) {
                if (!mImageAdapter.data[i].mCropSrc.isBlank()) {
                    return 0 + (i - position)
                }
            }
        }
        // Reached when no filled slot was found in the scanned range; the result is at least 1
        // whenever position is a valid index.
        return kotlin.math.min(mImageAdapter.data.size - position, 9)
    }

    /**
     * All three observers use the fragment as lifecycle owner and depend on mNowSelectPosition and
     * idsListOf, which were set by the pick or tap that triggered the request.
     */
    override fun startObserver() {
        super.startObserver()
        // Uploads the picked files together with the movie ids and the slot ids gathered for the
        // same batch.
        mPhotoListData.observe(this) { list ->
            mViewModel.uploadImages(
                (mContext as PagEditVideoActivity).mMoviesIds,
                idsListOf,
                list
            )
        }
        // The i-th returned name goes into slot mNowSelectPosition + i; this clears that slot's
        // uploading flag, re-enables photo taps, and marks the activity as edited. The grid then
        // redraws the whole range, so the adapter's convert loads the remote image.
        mViewModel.mUrlListData.observe(this) { list ->
            list.forEachIndexed { i, _list ->
                val item = mImageAdapter.getItem(mNowSelectPosition + i)
                item.isupload = false
                mIsUploadFinish = true
                item.mCropSrc = _list
                (mContext as PagEditVideoActivity).mIsEdit = true
            }
            mImageAdapter.notifyItemRangeChanged(mNowSelectPosition, list.size)
        }

        // Writes the confirmed text into the item that was tapped. Calling resume and then pause
        // leaves the player paused.
        mViewModel.mSaveTextResultData.observe(this) { it ->
            (mContext as PagEditVideoActivity).mIsEdit = true
            val item = mTextAdapter.getItem(mNowSelectPosition)
            item.mText = (it)
            mTextAdapter.notifyItemChanged(mNowSelectPosition)
            (mContext as PagEditVideoActivity).resume()
            (mContext as PagEditVideoActivity).pause()
        }
    }

    /**
     * Fills only the adapter for the current mode; the cast requires the arguments created by
     * newInstance.
     */
    override fun initData() {
        if (videoType == 1) {
            mTextAdapter.setNewInstance((mvInfo as getVideoEditInformation).mText.toMutableList())
        } else {
            mImageAdapter.setNewInstance((mvInfo as getVideoEditInformation).mPhoto.toMutableList())
        }
    }

    override fun initOnClick() {
        // Text tap: records the index, seeks the player to the caption's mTTime scaled by 1000 the
        // same way as photos, pauses, and opens an input popup that starts with the current text
        // and shows mDefText as a hint.
        mTextAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val item = mTextAdapter.getItem(i)
            mNowSelectPosition = i
            (mContext as PagEditVideoActivity).seekTo(
                BigDecimal(item.mTTime).multiply(
                    BigDecimal(1000f.toString())
                ).toLong()
            )
            (mContext as PagEditVideoActivity).pause()
            XPopup.Builder(mContext)
                .setPopupCallback(object : SimpleCallback() {
                    // The popup's EditText only exists after creation, so the length limit of
                    // mMaxLength characters is applied in onCreated.
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        (popupView as InputConfirmPopupView).editText.filters =
                            arrayOf(
                                InputFilter.LengthFilter(
                                    item.mMaxLength.toInt()
                                )
                            )
                    }
                })
                .autoOpenSoftInput(true)
                .asInputConfirm(
                    "修改该处文案", "",
                    item.mText,
                    item.mDefText,
                    OnInputConfirmListener { text ->
                        mViewModel.saveText(
                            text,
                            (mContext as PagEditVideoActivity).mMoviesIds,
                            item.mId
                        )
                        (mContext as PagEditVideoActivity).updateText(i, text)
                    }).show()
        }
    }

    override fun initNeedRefreshData() {
    }

    override fun restoreData() {
    }

    /**
     * Each row shows its caption; a 4-pixel stroke marks the row when isLinkSelect is set, and a
     * width of 0 hides it.
     */
    class TextAdapter : BaseQuickAdapter<getVideoEditInformation.Text, BaseViewHolder>(
        R.layout.item_edit_video_text
    ) {
        override fun convert(holder: BaseViewHolder, item: getVideoEditInformation.Text) {
            holder.setText(R.id.tv_item_edit_video_content, item.mText)
            val frameLayout = holder.itemView as ShapeFrameLayout
            if (item.isLinkSelect) {
                frameLayout.shapeDrawableBuilder.setStrokeColor(
                    Color.parseColor("#4FC8D6")
                ).setStrokeWidth(
                    4
                ).intoBackground()
            } else {
                frameLayout.shapeDrawableBuilder.setStrokeColor(
                    Color.parseColor("#4FC8D6")
                ).setStrokeWidth(
                    0
                ).intoBackground()
            }
        }

        /**
         * A call with payloads redraws only the selection stroke and leaves the text alone; an
         * empty payload list falls back to the full bind.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: getVideoEditInformation.Text,
            payloads: List<Any>
        ) {
            if (payloads.isEmpty()){
                convert(holder,item)
            }else{
                val frameLayout = holder.itemView as ShapeFrameLayout
                if (item.isLinkSelect) {
                    frameLayout.shapeDrawableBuilder.setStrokeColor(
                        Color.parseColor("#4FC8D6")
                    ).setStrokeWidth(
                        4
                    ).intoBackground()
                } else {
                    frameLayout.shapeDrawableBuilder.setStrokeColor(
                        Color.parseColor("#4FC8D6")
                    ).setStrokeWidth(
                        0
                    ).intoBackground()
                }
            }
        }
    }

    /**
     * Photo slots are drawn over a placeholder made from one drawable resource and sized to each
     * slot's aspect ratio. The slot's remote image, when one exists, is loaded on top.
     */
    class ImageAdapter :
        BaseQuickAdapter<getVideoEditInformation.Photo, BaseViewHolder>(
            R.layout.item_edit_video_image
        ) {

        /**
         * Holds at most 30 placeholders, counted per entry. The key is width and height, so slots
         * with equal dimensions share one bitmap.
         */
        private val cropBitmapCache = LruCache<String, Bitmap>(30)

        /**
         * 16 dp in pixels, for example 48 at a density of 3.
         */
        private val cornerRadius: Float by lazy {
            context.resources.displayMetrics.density * 16
        }

        override fun convert(holder: BaseViewHolder, item: getVideoEditInformation.Photo) {
            val imageView = holder.getView<ShapeImageView>(R.id.iv_edit_video_image)
            val context = holder.itemView.context
            // Sizes are raised to at least 1 so createBitmap never gets a zero dimension; a 0 x 0
            // slot becomes the key "1_1" and takes the square branch.
            val width = item.mNWidth.toInt().coerceAtLeast(1)
            val height = item.mNHeight.toInt().coerceAtLeast(1)
            val cacheKey = "${width}_${height}"

            val bitmap = cropBitmapCache.get(cacheKey) ?: run {
                val original = BitmapFactory.decodeResource(context.resources, R.drawable.mv_item_ph_ic)
                // Square slots clip the scaled resource into a rounded rectangle through a
                // BitmapShader. Other shapes are cut by BitmapCropUtils to the slot's width and
                // height.
                val cropped = if (width == height) {
                    // 正方形时，生成带圆角的 Bitmap
                    val squareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(squareBitmap)
                    val path = Path().apply {
                        addRoundRect(
                            RectF(0f, 0f, width.toFloat(), height.toFloat()),
                            cornerRadius,
                            cornerRadius,
                            Path.Direction.CW
                        )
                    }
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        shader = BitmapShader(
                            original.scale(width, height),
                            Shader.TileMode.CLAMP,
                            Shader.TileMode.CLAMP
                        )
                    }
                    canvas.drawPath(path, paint)
                    squareBitmap
                } else {
                    BitmapCropUtils.cropBitmapByCustomRule(original, width, height)
                }
                // The decoded resource is freed once the placeholder has been produced; only the
                // cropped result goes into the cache.
                original.recycle()  // 原图不再使用，释放内存
                cropBitmapCache.put(cacheKey, cropped)
                cropped
            }

            // A blank mCropSrc means the slot has no remote image. Otherwise the URL adds the file
            // name and image-service parameters that request a 350-pixel width at quality 75.
            val finalUrl = when {
                item.mCropSrc.isBlank() -> ""
                else -> "http://photos.example/userphotomv/${item.mCropSrc}?x-oss-process=image/resize,w_350/quality,q_75"
            }

            // The generated bitmap is both placeholder and error image, so a slot shows it while
            // loading and whenever the load gives no image; RoundedCorners rounds the loaded image
            // by 8 pixels.
            Glide.with(context)
                .load(finalUrl)
                .placeholder(bitmap.toDrawable(context.resources))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
                .error(bitmap.toDrawable(context.resources))
                .into(imageView)


            val frameLayout = holder.itemView as ShapeFrameLayout
            if (item.isLinkSelect) {
                frameLayout.shapeDrawableBuilder.setStrokeColor(
                    Color.parseColor("#4FC8D6")
                ).setStrokeWidth(
                    4
                ).intoBackground()
            } else {
                frameLayout.shapeDrawableBuilder.setStrokeColor(
                    Color.parseColor("#4FC8D6")
                ).setStrokeWidth(
                    0
                ).intoBackground()
            }
            // The upload hint follows isupload, which the picker sets and the URL observer clears.
            // The tag shows only when it is non-blank, and the extra label only when m_p_png
            // equals "1".
            holder.setVisible(R.id.tv_item_edit_video_upload_tips, item.isupload)
            holder.setVisible(R.id.tv_edit_video_tag,
                item.mPTag.isNotBlank()
            )
            holder.setVisible(R.id.tv_edit_video_kt, item.m_p_png=="1")
            holder.setText(R.id.tv_edit_video_tag, item.mPTag)
            // Numbering is one-based from the holder's layout position.
            holder.setText(R.id.tv_edit_video_position, (holder.layoutPosition + 1).toString())

        }

        /**
         * A partial refresh carries only the selection state, so the heavier placeholder and Glide
         * work is skipped.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: getVideoEditInformation.Photo,
            payloads: List<Any>
        ) {
            if (payloads.isEmpty()){
                convert(holder, item)
            }else{
                // 局部刷新只更新选中边框
                val frameLayout = holder.itemView as ShapeFrameLayout
                if (item.isLinkSelect) {
                    frameLayout.shapeDrawableBuilder.setStrokeColor(
                        Color.parseColor("#4FC8D6")
                    ).setStrokeWidth(
                        4
                    ).intoBackground()
                } else {
                    frameLayout.shapeDrawableBuilder.setStrokeColor(
                        Color.parseColor("#4FC8D6")
                    ).setStrokeWidth(
                        0
                    ).intoBackground()
                }
            }
        }

        /**
         * Empties the placeholder cache when the adapter leaves its RecyclerView. Later binds
         * rebuild the placeholders.
         */
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            cropBitmapCache.evictAll()
        }
    }
}

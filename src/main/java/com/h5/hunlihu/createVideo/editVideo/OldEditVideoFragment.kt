/*
 * Lets the user edit a video template's slots, either as a text list (type 1) or as a four-column
 * photo grid (any other type), built from the getVideoEditInformation passed in the arguments.
 * Tapping a slot pauses the host OldEditVideoActivity and seeks its player to that slot's time. A
 * text slot opens an input popup whose result goes through saveText and comes back through
 * mSaveTextResultData. A photo slot opens a PictureSelector gallery with a crop engine inside
 * comm_empty_container; the picked photos pass through mPhotoListData to uploadImages, and the
 * returned URLs fill consecutive slots starting at mNowSelectPosition. mNowSelectPosition,
 * idsListOf and mPngList are set before the picker or popup opens and read when its result
 * arrives, so one edit must finish before the next begins.
 */
package com.h5.hunlihu.createVideo.editVideo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.LruCache
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.BitmapCropUtils
import com.h5.hunlihu.base.GridSpacingItemDecoration
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.createVideo.editVideo.bean.getVideoEditInformation
import com.h5.hunlihu.createVideo.editVideo.viewModel.EditVideoViewModel
import com.h5.hunlihu.databinding.OldEditVideoFragmentBinding
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.dpToPx
import com.h5.hunlihu.loadEngine.GlideEngine
import com.h5.hunlihu.loadEngine.MyCropEngine
import com.h5.hunlihu.style.VideoStyle
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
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
import com.lxj.xpopup.interfaces.SimpleCallback
import com.orhanobut.logger.Logger
import com.yalantis.ucrop.UCrop

import java.math.BigDecimal

/**
 * The context is cast with `as` to OldEditVideoActivity in many places, so attaching this fragment
 * to any other activity makes those calls throw ClassCastException.
 */
class OldEditVideoFragment : MyBaseFragment<EditVideoViewModel, OldEditVideoFragmentBinding>() {

    /**
     * Index of the slot being edited. It is set on a text tap and in showSelectPhotoAlert, and
     * every result observer uses it as the base offset, so it must stay unchanged until that
     * result has been applied.
     */
    private var mNowSelectPosition = 0
    private var mPhotoMaskView: View? = null
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    private val mActivityViewModel: EditVideoViewModel by activityViewModels()

    companion object {
        // Argument key for the getVideoEditInformation parcelable, read lazily by mvInfo.
        const val VIDEO_INFO = "VIDEO_INFO"
        // Argument key for the layout type: 1 shows the text list and any other value shows the
        // photo grid.
        const val VIDEO_LIST_TYPE = "GET_VIDEO_LIST_TYPE"

        //type 根据不同的类型去 显示 不同的界面
        fun newInstance(type: Int, mvInfo: getVideoEditInformation) =
            OldEditVideoFragment().apply {
                // Values go into the arguments bundle rather than fields, so they survive fragment
                // recreation; mvInfo and videoType read them back on first use.
                arguments = Bundle().apply {
                    putInt(VIDEO_LIST_TYPE, type)
                    putParcelable(VIDEO_INFO, mvInfo)
                }
            }
    }

    override fun initView() {
        //如果上次渲染时间不为0的话，那么提示文案就给出来
        if ((mvInfo as getVideoEditInformation).mMv.last_render_time != "0") {
            //如果有上次渲染时间
            val ssb = SpannableStringBuilder()
            // The time is appended first, and its length is taken afterwards as the span start, so
            // only the reminder after it turns red.
            ssb.append("上次导出时间:" + (mvInfo as getVideoEditInformation).mMv?.last_render_time)
            val colorSpan = ForegroundColorSpan(Color.RED)
            // start equals the length of the time text, for example 20 when that text is 20
            // characters long; the span then runs from 20 to the end of the builder.
            val start = ssb.length
            ssb.append("  如有修改请再次导出")
            // The builder is frozen into a SpannedString on the next line, so the
            // inclusive/exclusive flag only affects this builder and not the text shown.
            ssb.setSpan(colorSpan, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val span = SpannedString(ssb)
            // When last_render_time is exactly the string "0", this is skipped and tvXxTips keeps
            // its text from the layout.
            mViewBinding.tvXxTips.text = span
        }


        // The player seek converts the slot's mTime from seconds to milliseconds by BigDecimal
        // multiplication, so a time of 2.5 gives 2500 without float error; toLong drops any
        // fraction below a millisecond.
        mImageAdapter.setOnItemClickListener { _, _, position ->
            val item = mImageAdapter.getItem(position)
            (mContext as OldEditVideoActivity).pause()
            (mContext as OldEditVideoActivity).seekTo(
                BigDecimal(item.mTime)
                    .multiply(BigDecimal(1000f.toString())).toLong()
            )
            // mIsUploadFinish is false from picker onResult until uploaded URLs arrive. Blocking
            // new picks meanwhile keeps mNowSelectPosition and idsListOf from being overwritten
            // before that upload result is applied.
            if (mIsUploadFinish) {
                // Only while the application-wide flag is set is the storage explanation shown
                // first. Its callback opens the picker and clears the flag, so later taps go
                // straight to showSelectPhotoAlert.
                if (MyApplication.mNeedShowPhotoPsAlert) {
                    //选择照片前先弹出存储权限使用说明
                    XPopup.Builder(context as AppCompatActivity)
                        .asCustom(
                            VideoEnsureTipsDialog(
                                context as AppCompatActivity,
                                "存储权限使用说明",
                                SpannedString(
                                    SpannableStringBuilder().append("用于编辑、保存、上传照片制作\n请柬或视频、联系客服、意见反馈等场景\n")
                                ),
                                "不同意",
                                "同意",
                                false
                            ) {
                                showSelectPhotoAlert(position)
                                MyApplication.mNeedShowPhotoPsAlert = false
                            }
                        ).show()
                } else {
                    showSelectPhotoAlert(position)
                }
            } else {
                ToastUtils.show("请等待上传完成再选择")
            }
        }
        // Only one adapter is attached: text slots in a vertical list, or photo slots in a
        // 4-column grid with 9dp spacing.
        if (videoType == 1) {
            mViewBinding.rvEditVideo.apply {
                adapter = mTextAdapter
                layoutManager = LinearLayoutManager(mContext)
            }
        } else mViewBinding.rvEditVideo.apply {
            // GridSpacingItemDecoration is given the same span count of 4 as the layout manager so
            // the spacing lines up with the columns.
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = mImageAdapter
            addItemDecoration(
                GridSpacingItemDecoration(4, mContext.dpToPx(9), false)
            )
        }
    }

    /**
     * Guards photo selection; see the click listener in initView and the onResult callbacks that
     * set it to false.
     */
    private var mIsUploadFinish = true

    //设置开关按钮的状态
    fun test(status: Boolean) {
        // true shows the pause icon (playing) and false shows the play icon on the preview button,
        // to the left of its text.
        if (status) {
            mViewBinding.tvVideoPreview1.setCompoundDrawables(
                mContext.getResDrawable(R.drawable.video_edit_allow_pause),
                null,
                null,
                null
            )
        } else {
            mViewBinding.tvVideoPreview1.setCompoundDrawables(
                mContext.getResDrawable(R.drawable.video_edit_allow_play),
                null,
                null,
                null
            )
        }
    }

    /**
     * Both adapters are created lazily on first access, but only the one matching videoType is
     * attached to the RecyclerView.
     */
    private val mImageAdapter by lazy { ImageAdapter() }
    private val mTextAdapter by lazy { TextAdapter() }

    /**
     * Typed as Any? and cast to getVideoEditInformation at each use; a missing or differently
     * typed argument makes those casts throw.
     */
    private val mvInfo: Any? by lazy {
        requireArguments().get(VIDEO_INFO)
    }

    /**
     * Connects the picker result to the upload. postValue may be called from any thread and the
     * observer runs on the main thread; if it is posted twice before dispatch, only the latest
     * list is delivered.
     */
    private val mPhotoListData = MutableLiveData<ArrayList<LocalMedia>>()

    //图文type
    private val videoType: Int by lazy {
        // Defaults to 0 when the key is absent, which selects the photo grid.
        requireArguments().getInt(VIDEO_LIST_TYPE)
    }

    /**
     * Three observers: picked photos to upload, uploaded URLs to photo slots, and saved text to
     * the text slot. All use mNowSelectPosition, and the upload also reads idsListOf as it stands
     * at that moment.
     */
    override fun startObserver() {
        super.startObserver()
        //选择完照片后上传
        mPhotoListData.observe(this) { list ->
            mViewModel.uploadImages(
                (mContext as OldEditVideoActivity).mMoviesIds!!,
                idsListOf,
                list
            )
        }
        // The URL at index i goes to slot mNowSelectPosition + i; for example, a pick starting at
        // 5 that returns 3 URLs fills slots 5, 6 and 7. With an empty list nothing changes and
        // mIsUploadFinish stays false.
        mViewModel.mUrlListData.observe(this) { urlList ->
            urlList.forEachIndexed { index, url ->
                mImageAdapter.getItem(mNowSelectPosition + index).apply {
                    // Clearing isupload hides the upload tip that onResult turned on for this
                    // slot.
                    isupload = false
                    mIsUploadFinish = true
                    mCropSrc = url
                    (mContext as OldEditVideoActivity).mIsEdit = true
                }
            }
            //如果说当前的位置 + 返回的list的长度 大于等于 list的总长
            if (mNowSelectPosition + urlList.size >= mImageAdapter.data.size) {
                // When the filled range reaches the last slot, the list scrolls there so the final
                // photo is visible.
                mViewBinding.rvEditVideo.scrollToPosition(mImageAdapter.data.size - 1)
            }
            // A change without a payload makes the adapter run the full convert, which reloads the
            // image from the new mCropSrc.
            mImageAdapter.notifyItemRangeChanged(mNowSelectPosition, urlList.size)
        }

        // The saved text always lands on the slot stored in mNowSelectPosition, which the text
        // click set before the popup opened.
        mViewModel.mSaveTextResultData.observe(this) {
            (mContext as OldEditVideoActivity).mIsEdit = true
            mTextAdapter.getItem(mNowSelectPosition).apply {
                mText = it
            }
            mTextAdapter.notifyItemChanged(mNowSelectPosition)
        }
    }

    override fun restoreData() {
    }

    override fun initData() {
        if (videoType == 1) {
            // toMutableList gives the adapter its own list, but the elements are the same objects,
            // so later field writes such as mText or mCropSrc also show up through mvInfo.
            mTextAdapter.setNewInstance((mvInfo as getVideoEditInformation).mText.toMutableList())
        } else {
            mImageAdapter.setNewInstance((mvInfo as getVideoEditInformation).mPhoto.toMutableList())
        }
    }


    override fun initOnClick() {
        // Play and pause are decided by the activity; test() is the method that updates this
        // button's icon.
        mViewBinding.tvVideoPreview1.setClick {
            (mContext as OldEditVideoActivity).setPlayConfig()
        }
        //编辑 视频状态下点击编辑
        mTextAdapter.setOnItemClickListener { _, _, position ->
            val item = mTextAdapter.getItem(position)
            // Recorded before the popup opens so the mSaveTextResultData observer writes into this
            // slot.
            mNowSelectPosition = position
            //点击文字之后 停止播放如果在播放的话
            (mContext as OldEditVideoActivity).pause()
            (mContext as OldEditVideoActivity).seekTo(
                BigDecimal(item.mTTime)
                    .multiply(BigDecimal(1000f.toString())).toLong()
            )
            mNowSelectPosition = position
            // The popup is prefilled with the current text and uses the default text as its hint.
            XPopup.Builder(mContext)
                .setPopupCallback(object : SimpleCallback() {
                    // The EditText exists only after the popup is created, so the length limit is
                    // applied here. mMaxLength converted with toInt sets the character cap; for
                    // example, 20 allows at most 20 characters.
                    override fun onCreated(popupView: BasePopupView?) {
                        super.onCreated(popupView)
                        (popupView as InputConfirmPopupView).editText.filters =
                            //设置输入框最大输入的字符数
                            arrayOf<InputFilter>(
                                InputFilter.LengthFilter(
                                    item.mMaxLength.toInt()
                                )
                            )

                    }
                })
                .autoOpenSoftInput(true)
                .asInputConfirm("修改该处文案", "", item.mText, item.mDefText)
                {
                    // This only asks the view model to save; the list updates when
                    // mSaveTextResultData emits.
                    mViewModel.saveText(it, (mContext as OldEditVideoActivity).mMoviesIds!!, item.mId)
                }.show()
        }
    }

    private var mBannerLastPosition = -1


    //选择照片并裁剪上传
    internal fun showSelectPhotoAlert(position: Int) {
        // The empty container, hidden bottom controls, disabled title and disabled player are all
        // undone by both onResult and onCancel in each branch. An empty mCropSrc opens a
        // multi-select for consecutive empty slots; a filled one replaces just this slot.
        val item = mImageAdapter.getItem(position)
        //显示空容器
        mViewBinding.commEmptyContainer.visiable()
        //隐藏掉底部控件
        (mContext as OldEditVideoActivity).hideBottomController()
        //禁用掉顶部返回
        (mContext as OldEditVideoActivity).disableTitle()
        //记录选中位置
        mNowSelectPosition = position
        //图片链接
        previewPhotoListOf = arrayListOf()
        //图片id
        idsListOf = arrayListOf()
        // The lists are rebuilt on each call so values from an earlier selection never go along
        // with this one. The upload observer reads idsListOf later, so these must still hold this
        // selection's ids when photos are posted.
        mPngList = arrayListOf()
        //禁用掉播放器
        (mContext as OldEditVideoActivity).disablePlayerAndBottomClick()

        // In this branch, getCanChooseNumber counts the tapped empty slot, so canChooseNumber is
        // at least 1.
        if (item.mCropSrc.isEmpty()) {
            //如果当前位置下裁剪图片的链接是空的 需要做的事情  在9个以内 再插入
            val canChooseNumber = getCanChooseNumber(position)
            //比例列表
            val listOf = arrayListOf<String>()

            // Collects per-slot data for the range. For example, position 3 with 4 choosable slots
            // reads slots 3 to 6, giving four ids, four m_p_png values and four "width-height"
            // strings for the crop dialog.
            for (a in position until (canChooseNumber + position)) {
                val s = mImageAdapter.getItem(a)
                idsListOf.add(s.mId)
                mPngList.add(s.m_p_png)
                listOf.add(s.mNWidth + "-" + s.mNHeight)
            }
            //如果最终结果ids 还是空，那么 id 直接为当前的position 的id
            if (idsListOf.isEmpty()) {
                mPngList.add(item.m_p_png)
                idsListOf.add(item.mId)
            }
            // Adds the tapped slot's m_p_png if mPngList is still empty at this point.
            if (mPngList.isEmpty()) {
                mPngList.add(item.m_p_png)
            }
            //定义uCrop
            val uCrop = UCrop.Options().apply {
                setHideBottomControls(false)//隐藏底部 rotate 和 scalew
                setFreeStyleCropEnabled(false)//无法自定义裁剪比例
                withMaxResultSize(item.mNWidth.toInt(), item.mNHeight.toInt())//最大尺寸
                withAspectRatio(item.mNWidth.toFloat(), item.mNHeight.toFloat())
                setShowSetImageType(true)//显示 底部比例选择
                setShowCropFrame(true)//显示栅栏
                setExtraShowPreviewView(false)
                // Passed as position + 1 so photo numbering in the crop UI matches the 1-based
                // numbers shown on the grid.
                setStartPhotoIndex(position + 1)//从当前位置开始
                setSizeArrays(listOf)//设置 比例列表 裁剪dialog 就会解析使用
                setCompressionFormat(Bitmap.CompressFormat.JPEG)//压缩成jpg

                isCropDragSmoothToCenter(true)
                //允许用户在裁剪矩形边框内拖动图片
                //设置其他颜色
                setStatusBarColor(Color.parseColor("#000000"))
                setToolbarColor(Color.parseColor("#000000"))
                setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
                // Alpha is 0, so toolbar widgets are drawn fully transparent.
                setToolbarWidgetColor(Color.parseColor("#00000000"))
            }
            // buildLaunch shows the picker inside comm_empty_container, which stays visible until
            // onResult or onCancel hides it.
            PictureSelector.create(context as AppCompatActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(4)
                .setOnPhotoSelectListener { isSelect, selectedPhotoList, selectedPosition ->
                    Logger.d("当前照片选择是否:${isSelect},照片的位置:${selectedPosition}")
                    // The player follows the selection, so the user sees which slot the next photo
                    // will fill.
                    val fList = selectedPhotoList.filter { !it.isNeedShow }
                    // After a selection where every entry has isNeedShow, the player seeks to the
                    // slot after the picked ones. For example, starting at 2 with 3 picked and 10
                    // slots, it seeks to slot 5; past the end, it seeks to the last slot.
                    if (isSelect) {
                        if (fList.isEmpty()) {
                            //跳到下一个item 的位置
                            if (mNowSelectPosition + selectedPhotoList.size >= mImageAdapter.data.size) {
                                (mContext as OldEditVideoActivity).seekTo(
                                    BigDecimal(mImageAdapter.data.last().mTime)
                                        .multiply(BigDecimal(1000f.toString())).toLong()
                                )
                            } else {
                                (mContext as OldEditVideoActivity).seekTo(
                                    BigDecimal(mImageAdapter.getItem(mNowSelectPosition + selectedPhotoList.size).mTime)
                                        .multiply(BigDecimal(1000f.toString())).toLong()
                                )
                            }
                        } else {
                            // num - 1 is used as an adapter index, so a value below 0 skips the
                            // seek.
                            if ((fList[0].num - 1) >= 0) {
                                (mContext as OldEditVideoActivity).seekTo(
                                    BigDecimal(mImageAdapter.getItem((fList[0].num - 1)).mTime)
                                        .multiply(BigDecimal(1000f.toString())).toLong()
                                )
                            }
                        }
                    } else {
                        // On deselection, the seek happens only when an entry without isNeedShow
                        // exists and its num - 1 is a valid non-negative index.
                        if (fList.isNotEmpty() && (fList[0].num - 1) >= 0) {
                            (mContext as OldEditVideoActivity).seekTo(
                                BigDecimal(mImageAdapter.getItem((fList[0].num - 1)).mTime)
                                    .multiply(BigDecimal(1000f.toString())).toLong()
                            )
                        }
                    }
                }
                .setSelectorUIStyle(VideoStyle(mContext))
                //下面是两个开关
                //是否允许预览图片UI
                .isPreviewImage(false)
                //是否显示开启相机按钮
                .isDisplayCamera(false)
                .setSelectStartNumber(position + 1)//选择图片的起始的
                //是否全屏预览
                .isPreviewFullScreenMode(false)
                .setMaxSelectNum(canChooseNumber)//最大的可选择的数量
                .setSelectionMode(if (canChooseNumber > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)//选择多张相册
                .isDirectReturnSingle(true)
                .setCropEngine(
                    MyCropEngine(
                        mContext,
                        uCrop,
                        MyApplication.currentToken,
                        (mContext as OldEditVideoActivity).mMoviesIds!!,
                        mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName,
                        "",
                        mPngList
                    )
                )
                .setImageEngine(GlideEngine.createGlideEngine())
                .buildLaunch(R.id.comm_empty_container, object : OnResultCallbackListener<LocalMedia> {
                    // The picker caps the count at canChooseNumber, which getCanChooseNumber keeps
                    // within the list, so the marked range stays in bounds.
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        (mContext as OldEditVideoActivity).enablePlayerAndBottomClick()
                        mViewBinding.commEmptyContainer.gone()
                        (mContext as OldEditVideoActivity).showBottomController()
                        (mContext as OldEditVideoActivity).enableTitle()
                        // For example, a start of 4 with 3 results marks slots 4, 5 and 6, which
                        // shows their upload tips until URLs arrive.
                        for (index in mNowSelectPosition until (mNowSelectPosition + result.size)) {
                            mImageAdapter.getItem(index).isupload = true
                        }
                        // Blocks further photo taps until the mUrlListData observer sets this back
                        // to true.
                        mIsUploadFinish = false
                        mImageAdapter.notifyItemRangeChanged(mNowSelectPosition, result.size)
                        // Null entries are dropped before posting, so the upload receives only
                        // real media.
                        mPhotoListData.postValue(
                            ArrayList(
                                result
                                    //把空的去除
                                    .filterNotNull()
                            )
                        )
                    }

                    // Cancelling restores the controls but leaves slot flags, mIsUploadFinish and
                    // the id lists unchanged.
                    override fun onCancel() {
                        (mContext as OldEditVideoActivity).enablePlayerAndBottomClick()
                        ToastUtils.show("取消上传")
                        mViewBinding.commEmptyContainer.gone()
                        (mContext as OldEditVideoActivity).enableTitle()
                        (mContext as OldEditVideoActivity).showBottomController()
                    }
                })
        } else {
            // The replacement branch sends only this slot's id and m_p_png, uses single selection
            // without a ratio list, and writes PNG instead of JPEG.
            idsListOf.add(item.mId)
            mPngList.add(item.m_p_png)
            val uCrop = UCrop.Options().apply {
                setHideBottomControls(false)//隐藏底部 rotate 和 scalew
                setFreeStyleCropEnabled(false)//无法自定义裁剪比例
                setShowSetImageType(true)//显示 底部比例选择
                setShowCropFrame(true)//显示栅栏
                // The same 1-based index as the multi-select branch, here naming only the tapped
                // slot.
                setStartPhotoIndex(position + 1)
                setExtraShowPreviewView(false)
                setCompressionFormat(Bitmap.CompressFormat.PNG)//压缩成png
                withAspectRatio(
                    item.mNWidth.toFloat(),
                    item.mNHeight.toFloat()
                )
                // The output is capped at the slot's own pixel size, and the ratio above fixes the
                // crop shape to match it.
                withMaxResultSize(item.mNWidth.toInt(), item.mNHeight.toInt())

                isCropDragSmoothToCenter(true)//允许用户在裁剪矩形边框内拖动图片
                //其他颜色
                setToolbarCancelDrawable(R.drawable.mv_cancel_ic)
                setToolbarWidgetColor(Color.parseColor("#00000000"))
                setStatusBarColor(Color.parseColor("#000000"))
                setToolbarColor(Color.parseColor("#000000"))
            }

            // There is no photo-select listener here, so the player stays on the tapped slot's
            // time while picking.
            PictureSelector.create(context as AppCompatActivity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)//只选一张
                .isDirectReturnSingle(true)//裁剪完直接返回
                .setSelectorUIStyle(VideoStyle(mContext))
                .isPreviewFullScreenMode(false)
                .isPreviewImage(false)
                .isDisplayCamera(false)
                .setImageSpanCount(4)
                .setCropEngine(
                    MyCropEngine(
                        mContext,
                        uCrop,
                        MyApplication.currentToken,
                        (mContext as OldEditVideoActivity).mMoviesIds!!,
                        mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName,
                        "",
                        mPngList
                    )
                )
                .setImageEngine(GlideEngine.createGlideEngine())
                .buildLaunch(R.id.comm_empty_container, object : OnResultCallbackListener<LocalMedia> {
                    // The loop runs once for a single result, marking just the tapped slot as
                    // uploading.
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        (mContext as OldEditVideoActivity).enablePlayerAndBottomClick()
                        mViewBinding.commEmptyContainer.gone()
                        (mContext as OldEditVideoActivity).enableTitle()
                        (mContext as OldEditVideoActivity).showBottomController()
                        //单选的情况下，
                        for (index in mNowSelectPosition until (mNowSelectPosition + result.size)) {
                            mImageAdapter.getItem(index).isupload = true
                        }
                        mIsUploadFinish = false
                        mImageAdapter.notifyItemRangeChanged(mNowSelectPosition, result.size)
                        // Posted as is, without the null filter used in the multi-select branch.
                        mPhotoListData.postValue(result)
                    }

                    // Same restoration as the multi-select cancel; no slot state changes.
                    override fun onCancel() {
                        (mContext as OldEditVideoActivity).enablePlayerAndBottomClick()
                        ToastUtils.show("取消上传")
                        mViewBinding.commEmptyContainer.gone()
                        (mContext as OldEditVideoActivity).showBottomController()
                        (mContext as OldEditVideoActivity).enableTitle()
                    }
                })


        }
        //最终将空容器放到最上层
        mViewBinding.commEmptyContainer.bringToFront()
    }


    /**
     * Ids of the slots in the current selection, read by the upload observer.
     */
    private var idsListOf = arrayListOf<String>()
    /**
     * Reset on each selection.
     */
    private var previewPhotoListOf = arrayListOf<String>()
    /**
     * m_p_png values of the selected slots, handed to the crop engine.
     */
    private var mPngList = arrayListOf<String>()
    //获得从当前位置起可连续选择的数量，遇到已裁剪的图片为止，最多9张
    private fun getCanChooseNumber(position: Int): Int {
        // Counts consecutive slots from position whose mCropSrc is blank, stopping at the first
        // filled one, with at most 9 and never past the list end. With 20 slots and position 10,
        // this scans 10 to 18; if all are blank, the else branch below scans them again and the
        // final line returns 9.
        if (position == mImageAdapter.data.size - 10) {
            for (a in position until position + 9) {
                // The count is the distance to the first filled slot; a filled slot at position
                // itself gives 0.
                if (mImageAdapter.data[a].mCropSrc.isNotBlank()) {
                    return a - position
                }
            }
        }
        // Near the end, the scan stops at the list end. For example, with 20 slots and position
        // 15, it scans 15 to 19 and returns 5 when all are blank.
        if (position > mImageAdapter.data.size - 10) {
            //如果当前的position 放入 剩下的所有几个 能直接放入
            for (a in position until mImageAdapter.data.size) {
                if (mImageAdapter.data[a].mCropSrc.isNotBlank()) {
                    return a - position
                }
            }
        } else {
            //如果当前的position 放入 剩下的所有几个 能直接放入
            for (a in position until position + 9) {
                // Far from the end, position + 8 stays inside the list, so a 9-slot window is
                // scanned; with position 5, a filled slot 8 returns 3.
                if (mImageAdapter.data[a].mCropSrc.isNotBlank()) {
                    return a - position
                }
            }
        }
        // No filled slot was found, so the remaining count is used, capped at 9: for example, 15
        // remaining gives 9 and 4 remaining gives 4.
        return (mImageAdapter.data.size - position).coerceAtMost(9)
    }

    /**
     * Draws photo slots, using a placeholder cut to the slot's size so empty and loading slots
     * keep their shape.
     */
    class ImageAdapter :
        BaseQuickAdapter<getVideoEditInformation.Photo, BaseViewHolder>(R.layout.item_edit_video_image) {
        /**
         * Counts entries rather than bytes, so it holds up to 30 distinct width and height
         * combinations, and rows of the same size share one bitmap.
         */
        private val cropBitmapCache = LruCache<String, Bitmap>(30) // 缓存最多 30 个占位图信息

        // 圆角半径（单位：像素）
        private val cornerRadius by lazy { context.resources.displayMetrics.density * 16.0f }

        /**
         * A full bind: placeholder, image load, selection border, tip visibility, tag text and the
         * 1-based slot number.
         */
        protected override fun convert(helper: BaseViewHolder, item: getVideoEditInformation.Photo) {
            val shapeImageView = helper.getView<ShapeImageView>(R.id.iv_edit_video_image)
            val context = helper.itemView.context

            // 确保参数合法
            val width = item.mNWidth.toInt().coerceAtLeast(1)
            // Zero or negative sizes are raised to 1 because Bitmap.createBitmap rejects them.
            val height = item.mNHeight.toInt().coerceAtLeast(1)

            // For example, a 1080 by 1920 slot uses the key "1080_1920".
            val cacheKey = "${width}_${height}" // 按宽高区分不同参数的缓存

            // 检查缓存中是否有该占位图
            var croppedBitmap = cropBitmapCache.get(cacheKey)

            // A placeholder is built once per size: square slots get the source scaled and drawn
            // through a rounded-rectangle path, and other sizes are delegated to BitmapCropUtils.
            if (croppedBitmap == null) {
                // 如果缓存中没有，则进行裁剪操作
                val sourceBitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.mv_item_ph_ic)
                // The square branch assigns croppedBitmap and then yields it, so the outer
                // assignment receives the same bitmap.
                croppedBitmap = if (width == height) {
                    croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(croppedBitmap)

                    // 创建圆角路径
                    val path = Path()
                    // cornerRadius is 16dp in pixels; for example, at density 3 it is 48px on both
                    // axes.
                    path.addRoundRect(
                        RectF(0f, 0f, width.toFloat(), height.toFloat()),
                        cornerRadius,
                        cornerRadius,
                        Path.Direction.CW
                    )

                    // Anti-aliasing smooths the curved edges; without it, the rounded corners
                    // would look jagged.
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG) // 启用抗锯齿
                    paint.setShader(
                        BitmapShader(
                            Bitmap.createScaledBitmap(
                                sourceBitmap,
                                width,
                                height,
                                true
                            ), // 缩放图片
                            Shader.TileMode.CLAMP,
                            Shader.TileMode.CLAMP
                        )
                    )

                    // Only the area inside the path is painted, so the corners stay transparent.
                    canvas.drawPath(path, paint) // 绘制圆角路径并应用裁剪效果
                    croppedBitmap
                } else {
                    BitmapCropUtils.cropBitmapByCustomRule(sourceBitmap, width, height)
                }
                // Only the derived placeholder is cached; the decoded source is recycled here
                // after each build.
                sourceBitmap.recycle()
                // 缓存裁剪后的图像
                cropBitmapCache.put(cacheKey, croppedBitmap)
            }
            //如果cropSrc 是空的，那么不放图片
            val loadImage =
                if (item.mCropSrc.isNotBlank()) "http://photos.example/userphotomv/" + item.mCropSrc + "?x-oss-process=image/resize,w_350/quality,q_75" else ""
            // The placeholder and error drawables both wrap the cached slot bitmap, so a blank
            // mCropSrc or a failed load still shows the correctly shaped frame.
            Glide.with(context)
                .load(loadImage)
                .placeholder(BitmapDrawable(context.resources, croppedBitmap)) // 预加载占位图，避免空白
                .apply(RequestOptions.bitmapTransform(RoundedCorners(16))) // 圆角
                .error(BitmapDrawable(context.resources, croppedBitmap))   // 加载失败时使用占位图
                .into(shapeImageView)
            // Assumes the item layout's root is a ShapeFrameLayout; another root type makes this
            // cast throw.
            val shapeFrameLayout = helper.itemView as ShapeFrameLayout
            // A selected slot gets a 4-pixel border, and any other slot gets width 0 with the same
            // color, which hides the border.
            if (item.isLinkSelect) {
                shapeFrameLayout.shapeDrawableBuilder.apply {
                    setStrokeColor(Color.parseColor("#4FC8D6"))
                    setStrokeWidth(4) //设置描边宽度
                    intoBackground()
                }
            } else {
                shapeFrameLayout.shapeDrawableBuilder.apply {
                    setStrokeColor(Color.parseColor("#4FC8D6"))
                    setStrokeWidth(0) //设置描边宽度
                    intoBackground()
                }
            }

            // The upload tip follows isupload, which onResult sets and the URL observer clears.
            helper.setVisible(R.id.tv_item_edit_video_upload_tips, item.isupload)
            helper.setVisible(
                R.id.tv_edit_video_tag,
                item.mPTag.isNotBlank()
            )
            // This label is shown only when m_p_png is exactly "1".
            helper.setVisible(
                R.id.tv_edit_video_kt,
                item.m_p_png == "1"
            )
            helper.setText(R.id.tv_edit_video_tag, item.mPTag)
            // layoutPosition is 0-based, so the first cell shows 1.
            helper.setText(R.id.tv_edit_video_position, (helper.layoutPosition + 1).toString())
        }

        /**
         * Any non-empty payload refreshes only the border and skips reloading the image; without a
         * payload, the full convert runs.
         */
        protected override fun convert(helper: BaseViewHolder, item: getVideoEditInformation.Photo, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                convert(helper, item)
            } else {
                val shapeFrameLayout = helper.itemView as ShapeFrameLayout
                if (item.isLinkSelect) {
                    shapeFrameLayout.shapeDrawableBuilder.apply {
                        setStrokeColor(Color.parseColor("#4FC8D6"))
                        setStrokeWidth(4) //设置描边宽度
                        intoBackground()
                    }
                } else {
                    shapeFrameLayout.shapeDrawableBuilder.apply {
                        setStrokeColor(Color.parseColor("#4FC8D6"))
                        setStrokeWidth(0) //设置描边宽度
                        intoBackground()
                    }
                }
            }
        }
    }


    /**
     * Draws text slots with the same selection border rule as the photo grid.
     */
    class TextAdapter :
        BaseQuickAdapter<getVideoEditInformation.Text, BaseViewHolder>(R.layout.item_edit_video_text) {
        protected override fun convert(helper: BaseViewHolder, item: getVideoEditInformation.Text) {
            // Shows mText, which the mSaveTextResultData observer overwrites after a save.
            helper.setText(R.id.tv_item_edit_video_content, item.mText)
            val shapeFrameLayout = helper.itemView as ShapeFrameLayout
            if (item.isLinkSelect) {
                shapeFrameLayout.shapeDrawableBuilder.apply {
                    setStrokeColor(Color.parseColor("#4FC8D6"))
                    setStrokeWidth(4) //设置描边宽度
                    intoBackground()
                }
            } else {
                shapeFrameLayout.shapeDrawableBuilder.apply {
                    setStrokeColor(Color.parseColor("#4FC8D6"))
                    setStrokeWidth(0) //设置描边宽度
                    intoBackground()
                }
            }
        }

        /**
         * A payload update redraws only the border, leaving the text unchanged.
         */
        protected override fun convert(helper: BaseViewHolder, item: getVideoEditInformation.Text, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                convert(helper, item)
            } else {
                val shapeFrameLayout = helper.itemView as ShapeFrameLayout
                if (item.isLinkSelect) {
                    shapeFrameLayout.shapeDrawableBuilder.apply {
                        setStrokeColor(Color.parseColor("#4FC8D6"))
                        setStrokeWidth(4) //设置描边宽度
                        intoBackground()
                    }
                } else {
                    shapeFrameLayout.shapeDrawableBuilder.apply {
                        setStrokeColor(Color.parseColor("#4FC8D6"))
                        setStrokeWidth(0) //设置描边宽度
                        intoBackground()
                    }
                }
            }
        }
    }

}

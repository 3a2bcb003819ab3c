/*
 * Shows a paged list of wedding copywriting rows, filtered by a row of type buttons and a second
 * strip of subcategory chips. Each row can be copied, favourited, shared to a WeChat mini program,
 * or used to open the template it points to. initData asks the view model for categories and
 * favourite ids. The favourite-id observer hands the ids to the adapter and fires the first
 * search, and the search observer pages the results into the adapter. The filters (type,
 * subcategory, search text, page) live in fields that each selector resets before searching page
 * 1, and load-more reuses them. The nested adapters draw each row's attachment and open a
 * full-screen pager for grid images.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.dpToPx
import com.h5.hunlihu.generateRandomNumber
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.createVideo.homeMain.VideoYlActivity
import com.h5.hunlihu.databinding.ItemScroGlTemplateBinding
import com.h5.hunlihu.databinding.WeddingCwActivityBinding
import com.h5.hunlihu.invitationCard.home.bean.CopywritingCategory
import com.h5.hunlihu.invitationCard.home.bean.getWeddingCwListBean
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoMyCollectionViewModel
import com.h5.hunlihu.poster.PosYlActivity
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeddingCwActivity : MyBaseTitleActivity<UserInfoMyCollectionViewModel,WeddingCwActivityBinding>() {

    /**
     * Index into mTopTextViewList of the highlighted subcategory chip; it starts at 0, the "全部"
     * chip. It is not reset when the list is rebuilt, so choiceTopMessage checks it against the
     * list size before using it.
     */
    private var mNowSelectText = 0
    /**
     * Subcategory chips of the current type, in the order addYtItem added them;
     * handleCategorySelection clears and refills it.
     */
    private val mTopTextViewList = mutableListOf<ShapeTextView>()
    /**
     * Page to request next. Every new query sets it to 1, and the search observer adds one after
     * any page that isn't the last. For example, after page 1 of 3 arrives it becomes 2, which the
     * load-more listener then sends.
     */
    private var mNowPageNumber = 1
    /**
     * Favourite ids as the activity knows them. handleSc flips entries as soon as the user taps,
     * and a result from the collection screen removes entries; handleSc reads this list, not the
     * adapter's map, to decide between collect and uncollect.
     */
    private var mCWCollectStrList = listOf<String>()
    /**
     * Type filter sent with each search; the value "全部文案" matches the label of the first category
     * button, which handleCategorySelection checks for.
     */
    private var currentLeiXingName = "全部文案"
    /**
     * Subcategory filter; "全部" is the label of the first chip in the subcategory strip.
     */
    private var currentFenLeiName = "全部"
    private var currentSearchText = ""


    /**
     * Set in the category observer before any type button exists, so a button click, which reads
     * it in handleCategorySelection, always finds it assigned.
     */
    private lateinit var copyWritingCateGoryList: List<CopywritingCategory>
    /**
     * Must be assigned before the category observer calls addCategoryButton, which adds every
     * button to it.
     */
    private lateinit var categoryContainer: LinearLayout
    /**
     * Type button that is currently highlighted; selectCategory un-highlights it before marking
     * the new one.
     */
    private var selectedButton: Button? = null
    private var currentClickPosition = 0


    override fun startObserver() {
        with(mViewModel) {
            mCwCollectOne.observe(this@WeddingCwActivity){
            }
            mCwUnCollectOne.observe(this@WeddingCwActivity){
            }
            // Favourite ids arrive: they are stored, given to the adapter, and only then is the
            // first, unfiltered search fired, so rows are bound with the favourite icons already
            // known.
            mCWCollectStrList.observe(this@WeddingCwActivity){
                this@WeddingCwActivity.mCWCollectStrList = it
                mAdapter.setCollectList(it)
                mViewModel.searchCopywriting("","","",mNowPageNumber)
            }
            // Builds the type bar: a selected "全部文案" button first, then one button per category in
            // the order received.
            mCwCategory.observe(this@WeddingCwActivity){ it ->
                copyWritingCateGoryList = it
                addCategoryButton("全部文案", true)
                // 添加其他分类按钮
                it.forEach { category ->
                    addCategoryButton(category.name, false)
                }
            }
            mSearchCopywriting.observe(this@WeddingCwActivity){
                // Page 1 means a fresh query, so the adapter data is replaced and load-more is
                // turned back on; any later page is appended.
                if (mNowPageNumber == 1){
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    mNowPageNumber = 1
                    mAdapter.setNewInstance(it.mRows.toMutableList())
                }else{
                    mAdapter.addData(it.mRows)
                }
                // mPageNo is used as the last page number. Example with mPageNo 3: pages 1 and 2
                // each bump the counter and complete loading, and page 3 ends load-more. A result
                // with mPageNo of 0 or 1 ends it right after page 1.
                if (mNowPageNumber >= it.mPageNo){
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }else{
                    mNowPageNumber += 1
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    override fun initView() {
        statusBarOnly {
            color = Color.WHITE
            fitWindow = true
            light = true
        }
        categoryContainer = findViewById(R.id.categoryContainer)
        // Subcategory strip stays hidden until a type with subcategories is picked.
        mViewBinding.invSearchResultFlBg.gone()
        mViewBinding.rvHlWaList.run {
            this.adapter = mAdapter
            this.layoutManager = LinearLayoutManager(mContext)
            mAdapter.loadMoreModule.run {
                isEnableLoadMore = true
                // Load-more repeats the current search text, type and subcategory with the page
                // the observer advanced to.
                setOnLoadMoreListener {
                    mViewModel.searchCopywriting(currentSearchText,currentLeiXingName,currentFenLeiName,mNowPageNumber)
                }
            }
        }
        // Only the view ids registered in Adapter's init reach here. The use button, the video
        // cover and the poster/invitation cover all go to handleUseTemplate.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val currentItem = adapter.data[position] as getWeddingCwListBean.Row
            when(view.id){
                R.id.fzwa -> {// 复制文案
                    handleCopyText(currentItem.copywriting)
                }
                R.id.symb, R.id.iv_mv_shapeConstraintLayout, R.id.iv_pos_inv -> {// 使用模板
                    handleUseTemplate(currentItem)
                }
                R.id.sc -> {// 收藏
                    handleSc(currentItem)
                }
                R.id.wafx -> {// 分享微信的文案给好友
                    handleShare(currentItem)
                }
            }
        }
    }

    override fun initData() {
        // Categories build the type bar; the favourite-id response also triggers the first search
        // in its observer.
        mViewModel.getCwCategory()
        mViewModel.getCwCollectStr()
    }

    override fun initOnClick() {
        // Both screens report back through onActivityResult under these request codes.
        mViewBinding.waSc.setClick {// 收藏的文案
            startActivityForResult(Intent(mContext, WenAnCollectionActivity::class.java),
                COLLECTION_REQUEST_CODE)
        }
        mViewBinding.waSs.setClick {// 搜索文案
            startActivityForResult(Intent(mContext, WenAnSearchActivity::class.java),
                SEARCH_REQUEST_CODE)
        }
    }

    companion object{
        const val  COLLECTION_REQUEST_CODE = 10086 // 收藏文案
        const val  SEARCH_REQUEST_CODE = 10087 // 搜索文案
    }

    /**
     * Binds a row's title, text, favourite icon and at most one attachment view chosen by
     * targetProduct. LoadMoreModule supplies the loadMoreModule used by the activity for paging.
     */
    class Adapter: BaseQuickAdapter<getWeddingCwListBean.Row, BaseViewHolder>(R.layout.item_wedding_wa),
        LoadMoreModule {
        /**
         * Replaced with a new instance for every bound "imgs" row, so each row's grid keeps its
         * own adapter and data.
         */
        private var imgsGridAdapter = ImgsGridAdapter()
        // 文案列表中，已收藏的
        private var cwCollectStrList = listOf<String>()

        /**
         * Per-id favourite state. Once an id has been bound, its entry here wins over
         * cwCollectStrList. A later setCollectList only changes ids not yet bound, so changes to
         * bound rows must go through updateCollectStatus.
         */
        private val collectStatusMap = LinkedHashMap<String, Boolean>()

        init {
            // These ids are the only child views whose clicks reach the activity's item child
            // click listener.
            addChildClickViewIds(
                R.id.fzwa,      // 复制
                R.id.symb,      // 使用模板
                R.id.wafx,      // 文案分享
                R.id.iv_pos_inv, // 海报图片
                R.id.iv_mv_shapeConstraintLayout, // 视频
                R.id.sc // 收藏
            )

        }
        fun setCollectList(list: List<String>) {
            cwCollectStrList = list
        }

        /**
         * Writes the map before notifying, so the rebind in convert reads the new value. An id not
         * in the current data only updates the map, and that state is used if the row is bound
         * later.
         */
        fun updateCollectStatus(itemId: String, isCollected: Boolean) {
            collectStatusMap[itemId] = isCollected
            val position = data.indexOfFirst { it.id == itemId }
            if (position != -1) {
                notifyItemChanged(position)
            }
        }

        override fun convert(holder: BaseViewHolder, item: getWeddingCwListBean.Row) {
            holder.apply {
                setText(R.id.bt, item.leixing)// 标题
                setText(R.id.nr, item.copywriting)// 内容

                val mvContainer = getView<ShapeConstraintLayout>(R.id.iv_mv_shapeConstraintLayout)
                val ivMv = getView<ShapeImageView>(R.id.iv_mv)
                val waTx = getView<ShapeImageView>(R.id.wa_tx)
                val posInv = getView<ShapeImageView>(R.id.iv_pos_inv)
                val rvImgs = getView<RecyclerView>(R.id.rv_imgs)
                val symb = getView<ShapeTextView>(R.id.symb)
                val sc = getView<ImageView>(R.id.sc)
                // Image rows get a download label and icon; every other row gets the use-template
                // label and icon.
                if (item.targetProduct=="imgs"){
                    symb.text="下载图片"
                    symb.setCompoundDrawables(context.getResDrawable(R.drawable.wa_xz_ic),null,null,null)
                }else{
                    symb.text="使用模板"
                    symb.setCompoundDrawables(context.getResDrawable(R.drawable.symb_ic),null,null,null)
                }
                // 判断收藏
                val isCollected = collectStatusMap[item.id] ?: cwCollectStrList.contains(item.id)
                sc.setImageResource(
                    if (isCollected) R.drawable.preview_invitation_collectioned_ic
                    else R.drawable.preview_invitation_uncollection_ic
                )
                collectStatusMap[item.id] = isCollected // 缓存状态


                // Holders are recycled, so all three attachment views are hidden first and the
                // when below shows only this row's one. An empty or unrecognised targetProduct
                // leaves all three hidden.
                mvContainer.visibility = View.GONE
                posInv.visibility = View.GONE
                rvImgs.visibility = View.GONE
                // The avatar is always the launcher icon, circle-cropped, whatever the row holds.
                val imageLoader = Coil.imageLoader(waTx.context)
                val request = ImageRequest.Builder(waTx.context)
                    .data(R.mipmap.ic_launcher)
                    .target(waTx)
                    .apply {
                        // 这里使用圆形裁剪的转换器
                        transformations(CircleCropTransformation())
                    }.build()
                imageLoader.enqueue(request)
                when (item.targetProduct) {
                    "" -> {

                    }
                    "imgs" -> {
                        rvImgs.visibility = View.VISIBLE
                        rvImgs.layoutManager = GridLayoutManager(context, 3)
                        // A row without imgs gets an empty grid instead of failing.
                        val imgs = item.targetProductInfo?.imgs ?: listOf()
                        // 设置九宫格图片
                        // 每一项使用独立的图片适配器
                        imgsGridAdapter = ImgsGridAdapter()
                        imgsGridAdapter.setNewInstance(imgs.toMutableList())
                        rvImgs.adapter = imgsGridAdapter
                    }
                    "inv" -> {
                        posInv.visibility = View.VISIBLE
                        // Invitation rows must carry sFmInfo; if it is null, the !! throws while
                        // the row is being bound.
                        Glide.with(context).load(item.targetProductInfo?.sFmInfo!!.appTb)
                            .override(118f.dp.toInt(), 186f.dp.toInt())
                            .transform(CenterCrop(), RoundedCorners(5f.dp.toInt()))
                            .into(posInv)
                    }
                    "pos" -> {
                        posInv.visibility = View.VISIBLE
                        // Poster and invitation covers are sized 118×186 dp, and the video cover
                        // 220×123 dp, with 5 dp rounded corners.
                        Glide.with(context).load(item.targetProductInfo?.pFmInfo?.thumbTb)
                            .override(118f.dp.toInt(), 186f.dp.toInt())
                            .transform(CenterCrop(), RoundedCorners(5f.dp.toInt()))
                            .into(posInv)
                    }
                    "mv" -> {
                        mvContainer.visibility = View.VISIBLE
                        Glide.with(context).load(item.targetProductInfo?.mFmUrl)
                            .override(220f.dp.toInt(), 123f.dp.toInt())
                            .transform(CenterCrop(), RoundedCorners(5f.dp.toInt()))
                            .into(ivMv)
                    }
                }

            }
        }
    }

    // 复制文案
    private fun handleCopyText(content: String) {
        // Empty text only shows a toast; the clipboard is left unchanged.
        if (content.isEmpty()) {
            Toast.makeText(this, "没有可复制的内容", Toast.LENGTH_SHORT).show()
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("婚礼文案", content)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "文案已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    // 收藏、取消收藏
    private fun handleSc(item: getWeddingCwListBean.Row) {
        // Toggles the favourite: the request, the local list and the row icon all flip at once,
        // without waiting for the view model's answer. Example: id "7" absent → cwCollectOne, "7"
        // added, icon shows collected.
        val isCollected = mCWCollectStrList.contains(item.id)

        if (isCollected) {
            mViewModel.cwUnCollectOne(item.id)
        } else {
            mViewModel.cwCollectOne(item.id)
        }

        // 更新本地集合
        val newList = mCWCollectStrList.toMutableList().apply {
            if (contains(item.id)) remove(item.id) else add(item.id)
        }
        mCWCollectStrList = newList

        // 只刷新当前item
        mAdapter.updateCollectStatus(item.id, newList.contains(item.id))
    }

    // 使用模板
    private fun handleUseTemplate(item: getWeddingCwListBean.Row){
        // Opens the page for the row's target product, passing the ids and flags from
        // targetProductInfo as extras; the keys must match what each target activity reads.
        when{
            item.targetProduct == "inv" ->{// 电子请帖
                mContext.run {
                    val intents = Intent(mContext, PreviewInvitationWebActivity::class.java)
                    val invitationJson = item.targetProductInfo
                    intents.putExtra("EXTRA_INVITATION_PHOTO_NUM", invitationJson?.sPhotoNum)
                        .putExtra("EXTRA_INVITATION_VisitNO", generateRandomNumber()) // 随机的访客数量
                    intents.putExtra("EXTRA_INVITATION_IDS", invitationJson?.ids)
                    intents.putExtra("EXTRA_INVITATION_IS_FREE", invitationJson?.sIsFree)
                    intents.putExtra("EXTRA_INVITATION_LINK", invitationJson?.link)
                    intents.putExtra("EXTRA_P_TITLE", invitationJson?.sTitle)
                    startActivity(intents)
                }
            }
            item.targetProduct =="pos" ->{// 海报
                mContext.run {
                    val intents =
                        Intent(mContext, PosYlActivity::class.java)
                    val posterJson = item.targetProductInfo
                    intents.putExtra("PID", posterJson?.pIds)
                        .putExtra("PHOTO_NUM", posterJson?.pHasPhoto)
                        .putExtra("VISIT_NUM", generateRandomNumber())
                    startActivity(intents)
                }
            }
            item.targetProduct == "mv"->{// 视频
                mContext.run {
                    val intents =
                        Intent(mContext, VideoYlActivity::class.java)
                    val mvJson = item.targetProductInfo
                    intents.putExtra("MID", mvJson?.mIds)
                        .putExtra("PIXEL", mvJson?.mPixel)
                    startActivity(intents)
                }
            }
            item.targetProduct == "imgs"->{// 批量下载图片
                // The dialog stays open until the counter reaches the number of images, or an image
                // fails to load. Each image that has been saved locally adds one, so with 4 images it
                // closes after the fourth save.
                // 批量下载图片
                var xz = 0
                // Image rows must carry imgs, or the !! throws. An empty list shows no dialog and
                // saves nothing.
                val imgs = item.targetProductInfo?.imgs!!
                if (imgs.isNotEmpty()) {
                    WaitDialog.show("图片下载中...")
                    for (i in imgs){
                        // Each image gets its own request; allowHardware(false) makes Coil decode
                        // a software bitmap whose pixels can be read for saving.
                        val loader = Coil.imageLoader(mContext)
                        val req = ImageRequest.Builder(mContext)
                            .allowHardware(false)
                            .data("https://www.app-images.example/sysma/" + i)
                            .scale(Scale.FILL)
                            .target(
                                onSuccess = {
                                    it as BitmapDrawable
                                    val bmp = it.bitmap
                                    bmp.saveToLocal(mContext, "hunlihu") {
                                        // Only runs in the save callback, so the count reflects
                                        // finished saves, not finished downloads.
                                        xz++
                                        if (xz == imgs.size){
                                            WaitDialog.dismiss()
                                            ToastUtils.show("保存成功")
                                        }
                                    }
                                },
                                onError = {
                                    WaitDialog.dismiss()
                                    ToastUtils.show("保存失败")
                                }
                            )
                            .build()
                        // enqueue itself returns at once and loads in the background; the
                        // coroutine only decides where the enqueue call runs.
                        lifecycleScope.launch(Dispatchers.IO){
                            loader.enqueue(req)
                        }
                    }
                }

            }
            // Rows with no template just copy their text.
            item.targetProduct == ""->{// 没使用模板
                handleCopyText(item.copywriting)
            }
        }

    }

    private fun handleShare(item: getWeddingCwListBean.Row){
        // Launches the released WeChat mini program at a share page, passing the row id in the
        // query string.
        val api = WXAPIFactory.createWXAPI(mContext,"WX_APP_ID_PLACEHOLDER")
        val program = WXLaunchMiniProgram.Req().apply {
            userName = "MINI_PROGRAM_ID_PLACEHOLDER"
            path = "portion/example/share?id="+item.id
            miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        api.sendReq(program)
    }

    /**
     * Shows a row's images as 70 dp thumbnails; tapping one opens the preview at that index with
     * the whole list.
     */
    class ImgsGridAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_img_grid) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val imgs = holder.getView<ShapeImageView>(R.id.iv_grid)
            Glide.with(context).load("https://www.app-images.example/sysma/" + item)
                .override(70f.dp.toInt(), 70f.dp.toInt())
                .transform(CenterCrop(), RoundedCorners(5f.dp.toInt()))
                .into(imgs)
            // 设置点击监听器
            holder.itemView.setOnClickListener {
                val context = holder.itemView.context
                // adapterPosition is read at click time, so it reflects the item's current place
                // in the list.
                ImagePreviewActivity.start(context,this.data, holder.adapterPosition)
            }
        }
    }

    // 图片预览Activity
    class ImagePreviewActivity : AppCompatActivity() {
        private lateinit var imgs: List<String>
        private lateinit var viewPager: ViewPager2
        private lateinit var indexText: TextView

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_image_preview)

            // 获取传递的数据
            imgs = intent.getStringArrayListExtra("imgs") ?: emptyList()
            val startPosition = intent.getIntExtra("position", 0)

            // 初始化索引显示
            indexText = findViewById(R.id.tv_index)
            // Set before the pager is built so the counter shows at once. Example: position 2 of 5
            // images shows "3/5".
            updateIndexText(startPosition)

            // 配置ViewPager2
            viewPager = findViewById<ViewPager2>(R.id.vp_preview).apply {
                adapter = PreviewAdapter(imgs)
                setCurrentItem(startPosition)

                // 监听页面滑动
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        updateIndexText(position)
                    }
                })
            }
        }

        private fun updateIndexText(currentPosition: Int) {
            indexText.text = "${currentPosition+1}/${imgs.size}"
        }

        companion object{
            /**
             * The list is copied into an ArrayList because putStringArrayListExtra only accepts
             * that type.
             */
            fun start(context: Context, imgs: List<String>, position: Int) {
                val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                    putStringArrayListExtra("imgs", ArrayList(imgs))
                    putExtra("position", position)
                }
                context.startActivity(intent)
            }
        }

        // ViewPager2适配器
        inner class PreviewAdapter(private val imgs: List<String>) :
            RecyclerView.Adapter<PreviewAdapter.VH>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_preview, parent, false)
                return VH(view)
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                // Each page shows one full image; tapping it closes the preview.
                val imageUrl = "https://www.app-images.example/sysma/"+imgs[position]
                holder.iv.load(imageUrl){
                    crossfade(true) // 启用平滑动画
                }
                // 添加点击监听
                holder.iv.setOnClickListener {
                    finish() // 点击图片后关闭预览页
                }
            }

            override fun getItemCount() = imgs.size

            inner class VH(view: View) : RecyclerView.ViewHolder(view) {
                val iv: ImageView = view.findViewById(R.id.iv_preview)
            }
        }
    }

    /**
     * Only RESULT_OK is handled. From the collection screen, the ids that were unfavourited are
     * removed from the local list and pushed to the adapter as not collected. From the search
     * screen, the key replaces the search text and a page-1 search runs within the current type
     * and subcategory; a missing key only resets the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == COLLECTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.getStringArrayListExtra("uncollected_ids")?.let { uncollectedIds ->
                val newCwCollectStrList = mCWCollectStrList.toMutableList()
                newCwCollectStrList.removeAll(uncollectedIds)

                mCWCollectStrList = newCwCollectStrList

                // 使用Adapter提供的方法更新单个item状态
                uncollectedIds.forEach { id ->
                    mAdapter.updateCollectStatus(id, false)
                }
            }
        }else if(requestCode == SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // 搜索点击OK后的逻辑跳转
            val seachKey = data?.getStringExtra("seachKey")
            mNowPageNumber = 1
            seachKey?.let { currentSearchText = it; mViewModel.searchCopywriting(it,currentLeiXingName,currentFenLeiName,mNowPageNumber) }
        }
    }

    /**
     * Created on first use, without synchronisation.
     */
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    /**
     * Adds one subcategory chip to the strip and to mTopTextViewList. The selected state of its
     * shape uses the pink fill and the normal state the light grey one. Calling
     * choiceTopMessage(0) after each add keeps the first chip highlighted.
     */
    private fun addYtItem(titleString: String = "", linearLayout: LinearLayout) {
        val ytItemBinding =
            ItemScroGlTemplateBinding.inflate(layoutInflater, linearLayout, false)
        val layoutParams = ytItemBinding.root.layoutParams as LinearLayout.LayoutParams

        ytItemBinding.root.text = titleString
        linearLayout.addView(ytItemBinding.root)
        mTopTextViewList.add(ytItemBinding.root)

        // Margin is in raw pixels, not dp.
        layoutParams.marginEnd = 30

        ytItemBinding.root.shapeDrawableBuilder.run {
            this.setSolidSelectedColor(Color.parseColor("#FF6E77"))
            this.setSolidColor(Color.parseColor("#F8F8F8"))
            this.intoBackground()
        }

        choiceTopMessage(0)

        // A chip click keeps the type, sets the subcategory to the chip's text, clears the search
        // text and searches page 1.
        ytItemBinding.root.setClick {
            val myDisplay = (mContext as AppCompatActivity).windowManager.defaultDisplay
            val width = myDisplay.width
            // Scroll target that centres the chip on screen. Example: width 1080, chip x 900 and
            // width 120 → centre 960 → scroll to 420.
            val select = it.x + it.width / 2

            Log.e("点击的分类文字---", ytItemBinding.root.text.toString())

            // 更新分类名称
            currentFenLeiName = ytItemBinding.root.text.toString()
            currentSearchText = ""

            // 更新选中样式
            choiceTopMessage(linearLayout.indexOfChild(it))

            mViewBinding.invSclSearchResultFl.smoothScrollTo(
                (select - width / 2).toInt(),
                0
            )

            // 重置页码并搜索
            mNowPageNumber = 1
            mViewModel.searchCopywriting("", currentLeiXingName, currentFenLeiName, mNowPageNumber)
        }
    }

    /**
     * Builds one type button. Only the initially selected button is bold and recorded in
     * selectedButton; clicking any button goes through selectCategory.
     */
    private fun addCategoryButton(name: String, isSelected: Boolean) {
        val button = Button(this).apply {
            text = name
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setTextColor(Color.parseColor(if (isSelected) "#FD4365" else "#202020"))
            textSize = 14f
            setPadding(context.dpToPx(0), context.dpToPx(4),
                context.dpToPx(0), context.dpToPx(4))
            gravity = Gravity.CENTER
            if (isSelected) {
                this.isSelected = true
                setTypeface(null, Typeface.BOLD)
                selectedButton = this
            }

            setOnClickListener { selectCategory(this) }
        }

        categoryContainer.addView(button)
    }

    /**
     * Restores the previous button's normal style before highlighting the new one, so exactly one
     * button looks selected; then scrolls and filters.
     */
    private fun selectCategory(button: Button) {
        selectedButton?.apply {
            setTextColor(Color.parseColor("#202020"))
            setTypeface(null, Typeface.NORMAL)
            isSelected = false
        }

        button.apply {
            setTextColor(Color.parseColor("#FD4365"))
            setTypeface(null, Typeface.BOLD)
            isSelected = true
        }

        selectedButton = button
        scrollToButton(button)
        handleCategorySelection(button.text.toString())
    }

    private fun scrollToButton(button: Button) {
        val scrollView = findViewById<HorizontalScrollView>(R.id.categoryScrollView)
        // Example: button left 600, width 100, scroll view width 1000 → 600 − 500 + 50 = 150,
        // centring the button.
        val x = button.left - (scrollView.width / 2) + (button.width / 2)
        scrollView.smoothScrollTo(x, 0)
    }

    /**
     * Picking a type always resets the subcategory to "全部", the search word to "" and the page to 1.
     */
    private fun handleCategorySelection(categoryName: String) {
        println("选中分类: $categoryName")
        currentLeiXingName = categoryName
        currentFenLeiName = "全部"
        currentSearchText = ""

        // "全部文案" searches with every filter empty and hides the subcategory strip. Any other type
        // searches that type with an empty subcategory, then rebuilds the strip.
        if (categoryName == "全部文案") {
            mNowPageNumber = 1
            mViewModel.searchCopywriting("", "", "", mNowPageNumber)
            mViewBinding.invSearchResultFlBg.gone()
        } else {
            mNowPageNumber = 1
            mViewModel.searchCopywriting("", categoryName, "", mNowPageNumber)

            // 找到对应的分类并处理子分类
            mTopTextViewList.clear()
            // For the matching category, the strip is emptied and rebuilt: a horizontal row with
            // "全部" first, then each subcategory. The strip is shown only if subcategories exist.
            copyWritingCateGoryList.filter { it.name == categoryName }.forEach { it ->
                mViewBinding.invSclSearchResultFl.removeAllViews() // 先移除旧视图

                LinearLayout(mContext).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    mViewBinding.invSclSearchResultFl.addView(this)
                    addYtItem("全部", this)
                    if (it.subCategories.isEmpty()){
                        mViewBinding.invSearchResultFlBg.gone()
                    }else{
                        mViewBinding.invSearchResultFlBg.visiable()
                    }
                    // 添加子分类按钮
                    it.subCategories.forEach { category ->
                        addYtItem(category, this)
                    }
                }
            }
        }
    }

    /**
     * Nothing happens unless both the old and new indices are inside the list. Both chips get
     * black text, so the selection shows only through the shape's selected fill set in addYtItem.
     */
    private fun choiceTopMessage(position: Int) {
        if (mTopTextViewList.size > mNowSelectText && mTopTextViewList.size > position) {
            val nowSelect = mTopTextViewList[mNowSelectText]
            val newSelect = mTopTextViewList[position]

            nowSelect.apply {
                isSelected = false
                setTextColor(Color.BLACK)
            }

            newSelect.apply {
                isSelected = true
                setTextColor(Color.BLACK)
            }

            mNowSelectText = position
        }
    }

    /**
     * Both hooks are left empty.
     */
    override fun initNeedRefreshData() {}
    override fun restoreData() {}
}

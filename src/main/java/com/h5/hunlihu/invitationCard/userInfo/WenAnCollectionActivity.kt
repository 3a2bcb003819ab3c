/*
 * Shows a paged list of collected wedding copy entries and acts on each entry's buttons: copying,
 * sharing, opening the attached product, downloading attached images, or removing the entry from
 * the collection. The ViewModel's search result feeds the observer, which fills the list page by
 * page. The load-more listener asks for the page number the observer has already moved forward.
 * Removed ids build up in this activity and are handed back as the result when the user presses
 * back. The nested adapters render each entry and its image grid, and tapping a grid image opens a
 * full-screen pager preview.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.size.Scale

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.databinding.CommEmptyBinding
import com.h5.hunlihu.databinding.WenAnCollectionActivityBinding
import com.h5.hunlihu.generateRandomNumber
import com.h5.hunlihu.invitationCard.home.bean.getWeddingCwListBean.Row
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
import com.brivolio.kotlinExt.saveToLocal
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//婚礼文案收藏页
class WenAnCollectionActivity:MyBaseTitleActivity<UserInfoMyCollectionViewModel,WenAnCollectionActivityBinding>(){
    //当前页数
    private var mNowPageNumber = 1
    // 记录批量取消收藏的ID
    private val batchUncollectedIds = mutableListOf<String>()



    /**
     * A single adapter is kept for the activity's whole life, so the observer and the click
     * handlers all work on the same list data.
     */
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) {
        Adapter()
    }

    override fun initNeedRefreshData() {

    }

    /**
     * Paging rule: a response while the counter is still 1 replaces the list; any later response
     * is appended. The counter only moves up while it is below the response's page count. With
     * mPageNo = 3, page 1 moves it to 2, page 2 moves it to 3, and page 3 ends load-more.
     */
    override fun startObserver() {
        mViewModel.mSearchCopywriting.observe(this){
            //请求的返回
            if(mNowPageNumber==1){
                // Load-more is enabled again here so a first page that arrives after an earlier
                // end state can page once more.
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mNowPageNumber = 1
                mAdapter.setNewInstance(it.mRows.toMutableList())
            }else{
                // Later pages are appended after the rows already shown.
                mAdapter.addData(it.mRows)
            }
            // mPageNo is used as the upper bound for the counter, so once the counter reaches it
            // no more load-more requests are made.
            if(mNowPageNumber >= it.mPageNo){
                mAdapter.loadMoreModule.loadMoreEnd()
            }else{
                // The counter is moved forward before the next load-more request, so the listener
                // below sends the next page number.
                mNowPageNumber+=1
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun initView() {
        statusBarOnly {
            color = Color.WHITE
            fitWindow = true
            light = true
        }

        // The list is vertical, with one entry per row, and uses the lazily built adapter.
        mViewBinding.wenAnScRc.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        mAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            // The empty search arguments mean only the page number changes between requests, and
            // that number is the one the observer last moved forward.
            setOnLoadMoreListener {
                mViewModel.searchCopywriting("","","",mNowPageNumber)
            }
        }
        // The empty view is shown by the adapter whenever its data list has no rows, including
        // after the last entry is removed.
        mAdapter.setEmptyView(
            CommEmptyBinding.inflate(layoutInflater).apply {
                tvEmptyText.text = "暂无数据"
            }.root
        )

        //设置item子view的监听
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            val bean = adapter.data[i] as Row
            // Clicks are routed by view id, and each id must also be registered in the adapter's
            // init block or this listener never sees it. The button and both preview areas share
            // one action.
            when(view.id){
                R.id.fzwa->{
                    handleCopyText(bean.copywriting)
                }
                R.id.symb, R.id.iv_mv_shapeConstraintLayout, R.id.iv_pos_inv->{
                    handleUseTemplate(bean)
                }
                R.id.sc->{
                    handleSc(bean)
                }
                R.id.wafx->{
                    handleShare(bean)
                }
                else->{
                }
            }
        }
    }



    /**
     * The first load uses the counter's starting value of 1.
     */
    override fun initData() {
        mViewModel.getCollect(mNowPageNumber)
    }

    override fun restoreData() {

    }

    override fun initOnClick() {

    }
    //复制文案
    private fun handleCopyText(copywriting:String){
        // Empty copy gets a toast and returns before the clipboard is touched.
        if (copywriting.isEmpty()) {
            Toast.makeText(this, "没有可复制的内容", Toast.LENGTH_SHORT).show()
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is only the clip's label; the copied content is the copywriting
        // string.
        val clip = ClipData.newPlainText("婚礼文案", copywriting)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "文案已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }
    //使用模板
    private fun handleUseTemplate(item: Row){
        // The target type decides what opens: "inv", "pos" and "mv" each start their own screen
        // with ids taken from the target info, "imgs" downloads the images, and "" copies the
        // text. Any other value does nothing.
        if(item.targetProduct == "inv"){
                //请柬
            mContext.startActivity(Intent(mContext, PreviewInvitationWebActivity::class.java)
                .putExtra("EXTRA_INVITATION_PHOTO_NUM",item.targetProductInfo?.sPhotoNum)
                .putExtra("EXTRA_INVITATION_VisitNO", generateRandomNumber())
                .putExtra("EXTRA_INVITATION_IDS",item.targetProductInfo?.ids)
                .putExtra("EXTRA_INVITATION_IS_FREE",item.targetProductInfo?.sIsFree)
                .putExtra("EXTRA_INVITATION_LINK",item.targetProductInfo?.link)
                .putExtra("EXTRA_P_TITLE",item.targetProductInfo?.sTitle)
            )
        }else if(item.targetProduct == "pos"){
            //海报
            mContext.startActivity(
                Intent(mContext, PosYlActivity::class.java)
                    .putExtra("PID",item.targetProductInfo?.pIds)
                    .putExtra("PHOTO_NUM",item.targetProductInfo?.pHasPhoto)
                    .putExtra("VISIT_NUM",generateRandomNumber())
            )
        }else if(item.targetProduct == "mv"){
            //MV
            mContext.startActivity(
                Intent(mContext, com.h5.hunlihu.createVideo.homeMain.VideoYlActivity::class.java)
                    .putExtra("MID",item.targetProductInfo?.mIds)
                    .putExtra("PIXEL", item.targetProductInfo?.mPixel)
            )
        }else if(item.targetProduct == "imgs"){
            //下载图片到本地
            var succcessNum = 0
            // Each image gets its own Coil request. A shared counter closes the wait dialog only
            // when every save callback has run, so with 3 images the dialog stays until the third
            // save finishes. Any single load error closes the dialog at once and shows a failure
            // toast.
            if(item.targetProductInfo?.imgs!!.isNotEmpty()){
                WaitDialog.show("图片下载中...")
                val ims = item.targetProductInfo?.imgs!!
                ims.forEach {
                    val imageLoader = Coil.imageLoader(mContext)
                    val request = ImageRequest.Builder(mContext)
                        .allowHardware(false)
                        .data("https://cdn.app.example/sysma/${it}")
                        .scale(Scale.FILL)
                        .target(
                            onStart = {},
                            onSuccess = {
                                val bitmap = (it as BitmapDrawable).bitmap
                                bitmap.saveToLocal(mContext, "gallery_app") {
                                    succcessNum += 1
                                    if(succcessNum == ims.size) {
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
                    // Each request is enqueued from an IO coroutine tied to this activity's
                    // lifecycle scope.
                    lifecycleScope.launch(Dispatchers.IO) {
                        imageLoader.enqueue(request)
                    }
                }
            }

        }else if(item.targetProduct == ""){
            //纯文案
            handleCopyText(item.copywriting)
        }
    }
    //取消收藏并记录ID
    private fun handleSc(item: Row){
         // Three steps keep the screen and the result in step: the ViewModel is asked to
         // uncollect, the row leaves the list at once, and the id is recorded for the result
         // passed back on back press.
         mViewModel.cwUnCollectOne(item.id)
         mAdapter.remove(item)
        batchUncollectedIds.add(item.id)
    }
    //分享文案
    private fun handleShare(item: Row) {
        // The shared text is the entry's type label and its copy, joined by a full-width colon.
        val shareText = "${item.leixing}：${item.copywriting}"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        // A chooser is used so the user picks the receiving app each time.
        startActivity(Intent.createChooser(intent, "分享文案"))
    }

    /**
     * Binds one collected entry per row and supports load-more paging. Only one of three
     * attachment areas is shown per row, picked by targetProduct.
     */
    class Adapter: BaseQuickAdapter<Row, BaseViewHolder>(R.layout.item_wedding_wa), LoadMoreModule {

        private var imgsGridAdapter = ImgsGridAdapter()
        /**
         * Ids treated as collected when an entry has no entry yet in collectStatusMap;
         * setCollectList replaces this list.
         */
        private var cwCollectStrList = listOf<String>()
        /**
         * Per-id state that takes priority over cwCollectStrList once an id has been bound or
         * updated.
         */
        private val collectStatusMap = mutableMapOf<String, Boolean>() // 记录每个项目的收藏状态

        fun setCollectList(list: List<String>) {
            cwCollectStrList = list
        }

        init {
            // Only these child ids reach the activity's child-click listener.
            addChildClickViewIds(R.id.fzwa,R.id.symb,R.id.wafx,R.id.iv_pos_inv,R.id.iv_mv_shapeConstraintLayout,R.id.sc)
        }
        /**
         * Rows are recycled, so every bind resets the action button text and icon, and hides all
         * attachment views before showing the one that fits this entry.
         */
        override fun convert(holder: BaseViewHolder, item: Row) {
            holder.setText(R.id.bt,item.leixing)
            holder.setText(R.id.nr,item.copywriting)
            val mvShapeConstraintLayout = holder.getView<ShapeConstraintLayout>(R.id.iv_mv_shapeConstraintLayout)
            val ivMv = holder.getView<ShapeImageView>(R.id.iv_mv)
            val waTx = holder.getView<ShapeImageView>(R.id.wa_tx)
            val invImgs = holder.getView<ShapeImageView>(R.id.iv_pos_inv)
            val rvImgs = holder.getView<RecyclerView>(R.id.rv_imgs)
            val symb = holder.getView<ShapeTextView>(R.id.symb)
            val ivSc = holder.getView<ImageView>(R.id.sc)

            //按钮
            if(item.targetProduct == "imgs"){
                // For image entries the shared action button turns into a download button with a
                // different icon.
                symb.text = "下载图片"
                symb.setCompoundDrawables(context.getResDrawable(R.drawable.wa_xz_ic),null,null,null)
            }else{
                symb.text = "使用模板"
                symb.setCompoundDrawables(context.getResDrawable(R.drawable.symb_ic),null,null,null)
            }

            // 获取当前项的收藏状态
            val isCollected = collectStatusMap[item.id] ?: cwCollectStrList.contains(item.id)

            // The collect icon is the same drawable for every row, whatever the state worked out
            // above.
            ivSc.setImageResource(R.drawable.preview_invitation_collectioned_ic)
            // 更新收藏状态映射
            collectStatusMap[item.id] = isCollected

            // All three attachment areas are hidden first, so a recycled row never keeps a view
            // left over from an entry of another type.
            mvShapeConstraintLayout.visibility = View.GONE
            invImgs.visibility = View.GONE
            rvImgs.visibility = View.GONE

            //根据不同类型填充数据
            when(item.targetProduct){
                "imgs"->{
                    //图片列表
                    rvImgs.visibility = View.VISIBLE
                    // Image entries lay out their pictures three per row, and a missing image list
                    // shows an empty grid.
                    rvImgs.layoutManager = GridLayoutManager(context,3)
                    val imgs = item.targetProductInfo?.imgs ?: listOf()
                    // 每一项使用独立的图片适配器
                    imgsGridAdapter = ImgsGridAdapter()
                    // Each bind gets a fresh grid adapter holding a copy of that entry's image
                    // names.
                    imgsGridAdapter.setNewInstance(imgs.toMutableList())
                    rvImgs.adapter = imgsGridAdapter
                }
                "mv"->{
                    //动态视频
                    mvShapeConstraintLayout.visibility = View.VISIBLE
                    // The MV cover is loaded at a fixed 220x123 dp size, center-cropped with 5 dp
                    // rounded corners.
                    Glide.with(context).load(item.targetProductInfo?.mFmUrl)
                        .override(220f.dp.toInt(),123f.dp.toInt())
                        .transform(CenterCrop(),RoundedCorners(5f.dp.toInt()))
                        .into(ivMv)
                }
                "pos"->{
                    //海报
                    invImgs.visibility = View.VISIBLE
                    // Poster and invitation covers share the same preview view and the same
                    // 118x186 dp size, each loaded from its own cover field.
                    Glide.with(context).load(item.targetProductInfo?.pFmInfo?.thumbTb)
                        .override(118f.dp.toInt(),186f.dp.toInt())
                        .transform(CenterCrop(),RoundedCorners(5f.dp.toInt()))
                        .into(invImgs)
                }
                "inv"->{
                    //请柬
                    invImgs.visibility = View.VISIBLE
                    Glide.with(context).load(item.targetProductInfo?.sFmInfo!!.appTb)
                        .override(118f.dp.toInt(),186f.dp.toInt())
                        .transform(CenterCrop(),RoundedCorners(5f.dp.toInt()))
                        .into(invImgs)
                }
                ""->{
                    //纯文案，无附加内容
                }
            }
        }

        // 用于从外部更新收藏状态
        fun updateCollectStatus(itemId: String, isCollected: Boolean) {
            // 更新收藏状态映射
            collectStatusMap[itemId] = isCollected

            // 获取当前项的位置
            val position = data.indexOfFirst { it.id == itemId }
            // An id that is not in the current data (indexOfFirst gives -1) only updates the map;
            // no row is redrawn.
            if (position != -1) {
                // 通知Adapter数据已更改
                notifyItemChanged(position)
            }
        }
    }

    class ImgsGridAdapter:BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img_grid) {

        /**
         * Each cell loads one image name appended to the fixed image host path as a 70x70 dp
         * rounded thumbnail.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val imv = holder.getView<ShapeImageView>(R.id.iv_grid)

            Glide.with(context).load("https://cdn.app.example/sysma/${item}")
                .override(70f.dp.toInt(),70f.dp.toInt())
                .transform(CenterCrop(),RoundedCorners(5f.dp.toInt()))
                .into(imv)

            // 点击预览
            holder.itemView.setOnClickListener {
                // The preview gets the grid's whole image list plus this cell's adapter position,
                // so it opens on the image that was tapped.
                val imgs = data
                ImagePreviewActivity.start(holder.itemView.context, imgs, holder.adapterPosition)
            }

        }


    }


    // 图片预览Activity
    class ImagePreviewActivity : AppCompatActivity() {
        companion object {
            /**
             * The list is copied into an ArrayList because the intent extra only accepts
             * ArrayList.
             */
            fun start(context: Context, imgs: List<String>, position: Int) {
                val intent = Intent(context, ImagePreviewActivity::class.java)
                intent.putStringArrayListExtra("imgs", ArrayList(imgs))
                intent.putExtra("position", position)
                context.startActivity(intent)
            }
        }

        private lateinit var viewPager: ViewPager2
        private lateinit var indexText: TextView
        private lateinit var imgs: List<String>

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_image_preview)

            // A missing extra gives an empty list and a missing position gives 0.
            imgs = intent.getStringArrayListExtra("imgs") ?: emptyList()
            val position = intent.getIntExtra("position", 0)

            indexText = findViewById(R.id.tv_index)
            // The counter label is set before the pager exists, so the first position shows even
            // before any page change.
            updateIndexText(position)

            viewPager = findViewById(R.id.vp_preview)
            viewPager.adapter = PreviewAdapter(imgs)
            viewPager.setCurrentItem(position)

            // After that, every page change rewrites the counter, so swipes keep it in step.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateIndexText(position)
                }
            })
        }

        private fun updateIndexText(currentPosition: Int) {
            val total = imgs.size
            // The position is zero-based, so the label adds one: position 0 of 4 images shows
            // "1/4".
            indexText.text = "${currentPosition + 1}/$total"
        }

        /**
         * Each page is one full-size image built from the same host path as the grid thumbnails.
         */
        inner class PreviewAdapter(private val imgs: List<String>) : RecyclerView.Adapter<PreviewAdapter.VH>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_preview, parent, false)
                return VH(v)
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                // 使用Coil加载图片
                val url = "https://cdn.app.example/sysma/${imgs[position]}"
                holder.iv.load(url) {
                    crossfade(true)
                }
                // Tapping any page closes the preview.
                holder.iv.setOnClickListener {
                    finish()
                }
            }

            override fun getItemCount(): Int = imgs.size

            inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
                val iv: ImageView = itemView.findViewById(R.id.iv_preview)
            }
        }
    }

    /**
     * The removed ids are handed back only on this back-press path, as a string array list under
     * "uncollected_ids" with RESULT_OK. The list is empty when nothing was removed.
     */
    override fun onBackPressed() {
        // 回传删除的ID列表
        val intent = Intent().apply {
            putStringArrayListExtra("uncollected_ids", ArrayList(batchUncollectedIds))
        }
        // The result is set before super.onBackPressed() finishes the activity, so it is in place
        // when the activity closes.
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }
}

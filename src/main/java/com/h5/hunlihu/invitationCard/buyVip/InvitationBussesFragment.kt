/*
 * Builds a business VIP purchase screen with three parts: a row of example images that open web
 * pages or a video preview, plan tabs that set the price and swap one feature icon, and a feature
 * icon grid that can be expanded once. changePrice writes the chosen tab into selectedPayIndex,
 * and the buy button later maps that index to a pay key for the payment-type dialog. The observed
 * pay result is handled once and then cleared. As a WebViewClick, doAction loads an image with
 * Coil and either sends it to a WeChat chat or saves it locally.
 */
package com.h5.hunlihu.invitationCard.buyVip

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.forEachIndexed
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.ImageLoader
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import com.h5.hunlihu.Adapter.FeatureAdapter
import com.h5.hunlihu.R
import com.h5.hunlihu.base.GridNegativeSpacingDecoration
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CommFragmentBussesVipContentBinding
import com.h5.hunlihu.dialog.ChoicePayTypeDialog
import com.h5.hunlihu.dialog.EditVideoPreviewDialog
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getScreenWidth
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InvitationBussesFragment :
    MyBaseFragment<BuyVipViewModel, CommFragmentBussesVipContentBinding>(), WebViewClick {
    /**
     * Each image's position in this list is also its child index in llPersonVipContentPrivilege02,
     * as long as that container holds no other children before them, so distributionClick receives
     * 0 to 3 in this order.
     */
    private val mBussesExampleList: List<Int> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            R.drawable.vip_center_busses_example_001,
            R.drawable.vip_center_busses_example_002,
            R.drawable.vip_center_busses_example_003,
            R.drawable.vip_center_busses_example_004,
        )
    }
    override fun initView() {
        mBussesExampleList.forEach {
            val imageView = ImageView(mContext).apply {
                adjustViewBounds = true
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The width is fixed at 125dp and adjustViewBounds lets the WRAP_CONTENT
                    // height follow the image's aspect ratio.
                    width = getDp(125f).toInt()  // 直接设置宽度
                }
                setClick {
                    // The index is looked up when the click happens, so tapping the first example
                    // image opens the first page.
                    distributionClick(mViewBinding.llPersonVipContentPrivilege02.indexOfChild(it))
                }
            }
            imageView.load(it)
            mViewBinding.llPersonVipContentPrivilege02.addView(imageView)
        }
        // Selecting plan 0 before any tap makes the button start at the 1588 price. The features
        // list is still empty here, so replaceNumOfKq does nothing yet.
        changePrice(0)
        mViewBinding.llBussesVipContentType.forEachIndexed { index, child ->
            child.setClick {
                // Centres the tapped tab. For example, x=600, width=200 and screen width 1080 give
                // 600+100-540 = 160 px of scroll.
                mViewBinding.horizontalScrollView.scrollTo(
                    (it.x + it.width / 2 - mContext.getScreenWidth() / 2).toInt(),
                    0)
                changePrice(index)
            }
        }
        // Returning true consumes every touch, so the grid neither scrolls nor reacts to taps.
        mViewBinding.recyclerView.setOnTouchListener { _, _ ->
            true
        }
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        mViewBinding.recyclerView.addItemDecoration(
            GridNegativeSpacingDecoration(-3,-30)
        )
        // These are the initial nine icons. Index 3 holds the plan-specific icon, and lbzkq_ic is
        // the one plan 0 would set, so the grid already matches the starting plan.
        features.addAll(listOf(
            R.drawable.zsgk_ic,
            R.drawable.wxxcx_ic,
            R.drawable.sjbapp_ic,
            R.drawable.lbzkq_ic,
            R.drawable.qzqj_ic,
            R.drawable.qzhb_ic,
            R.drawable.glgzh_ic,
            R.drawable.glxcx_ic,
            R.drawable.glwz_ic
        ))
        val mAdapter = FeatureAdapter(features) { _ ->
        }
        mViewBinding.recyclerView.adapter = mAdapter
        // Hiding the container removes the button, so the 15 extra icons (24 in total) are
        // appended only once. notifyDataSetChanged redraws the whole grid.
        mViewBinding.ckgd.setClick {
            mViewBinding.ckgdConstraintLayout.visibility = View.GONE
            features.addAll(
                listOf(
                    R.drawable.ppxcbg_ic,
                    R.drawable.qjsy_ic,
                    R.drawable.mvpt_ic,
                    R.drawable.ylhk_ic,
                    R.drawable.kpyp_ic,
                    R.drawable.tchd_ic,
                    R.drawable.xcy_ic,
                    R.drawable.bjbd_ic,
                    R.drawable.yhq_ic,
                    R.drawable.zpzz_ic,
                    R.drawable.xcy_ic,
                    R.drawable.bxxxg_ic,
                    R.drawable.ygzzh_ic,
                    R.drawable.sjtj_ic,
                    R.drawable.znkt_ic
                )
            )
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Holds the selected plan, 0 to 3. changePrice writes it and the buy button reads it.
     */
    private var selectedPayIndex = 0
    /**
     * Position 0 to 2 opens a web page in WebViewActivity, position 3 shows a video preview popup,
     * and any other index does nothing.
     */
    private fun distributionClick(indexOf: Int) {
        when(indexOf) {
            0 -> {
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext, "https://s.invite.example/html/page01", ""
                    )
                )
            }

            1 -> {
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext, "https://www.invite3.example/mo1/homeapp.jsp", ""
                    )
                )
            }

            2 -> {
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext, "https://s.invite.example/wenjuan/form01", ""
                    )
                )
            }

            3 -> {
                XPopup.Builder(mContext)
                    .asCustom(
                        EditVideoPreviewDialog(
                            mContext,
                            "https://video.invite.example/play/sample01.mp4",
                            "商家视频作品案例"
                        )
                    )
                    .show()
            }
        }
    }


    /**
     * Only the tab whose index matches is marked selected. Each case sets the button price and
     * puts that plan's icon into grid slot 3. An index outside 0 to 3 leaves every tab unselected
     * and the text unchanged.
     */
    private fun changePrice(originIndex: Int) {
        selectedPayIndex = originIndex
        mViewBinding.llBussesVipContentType.forEachIndexed { index, childAt ->
            childAt.isSelected = index == originIndex
        }
        when(selectedPayIndex) {
            0 -> {
                mViewBinding.ivBussesVipCenterBuy.text = "确认开通并支付￥1588"
                replaceNumOfKq(R.drawable.lbzkq_ic)
            }
            1 -> {
                mViewBinding.ivBussesVipCenterBuy.text = "确认开通并支付￥198"
                replaceNumOfKq(R.drawable.lzkq_ic)
            }
            2 -> {
                mViewBinding.ivBussesVipCenterBuy.text = "确认开通并支付￥988"
                replaceNumOfKq(R.drawable.ybzkq_ic)
            }
            3 -> {
                mViewBinding.ivBussesVipCenterBuy.text = "确认开通并支付￥388"
                replaceNumOfKq(R.drawable.eszkq_ic)
            }
        }
    }

    override fun initData() {}

    override fun restoreData() {}

    /**
     * Slot 3 needs at least four items. Before initView fills the list, the call is skipped
     * instead of throwing.
     */
    private fun replaceNumOfKq(newDrawableResId: Int) {
        if (features.size > 3) {
            // 直接替换特定位置的资源ID
            features[3] = newDrawableResId

            // 通知适配器更新
            mViewBinding.recyclerView.adapter?.notifyItemChanged(3)
        }
    }

    /**
     * Property initializers run in the constructor, so this list exists before initView uses it,
     * even though it is declared below.
     */
    private val features: MutableList<Int> = ArrayList()
    override fun startObserver() {
        super.startObserver()
        // An empty value means there is nothing to handle.
        mMyAndroidViewModel.mPayResult.observe(this) {
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    // After a 1200 ms pause, this refreshes the user info, sets the paid flag,
                    // shows a toast and finishes the host activity, which must be an
                    // AppCompatActivity.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1200)
                        mViewModel.refreshUserInfo()
                        mMyAndroidViewModel.isPosPaySuccess = true
                        ToastUtils.show("购买成功")
                        (mContext as AppCompatActivity).finish()
                    }
                } else {
                    ToastUtils.show("购买失败")
                }
                // The result is reset after each non-empty value is handled, so the isNotEmpty
                // check skips it if it is delivered again.
                mMyAndroidViewModel.mPayResult.clear()
            }
        }
    }

    override fun initOnClick() {
        mViewBinding.ivBussesVipCenterBuy.setClick {
            // Plan 3 and any unexpected index fall to the else branch and use the 388 key.
            val payKey = when(selectedPayIndex) {
                0 -> {  // 1588元的选项
                    "mer1588"
                }
                1 -> {  // 198元
                    "mer198"
                }
                2 -> {  // 988元
                    "mer988"
                }
                else -> {  // 388元 (default: 3)
                    "mer388"
                }
            }

            // The dialog gets this fragment's lifecycleScope and the pay key for the selected
            // plan.
            XPopup.Builder(mContext)
                .asCustom(ChoicePayTypeDialog(mContext, lifecycleScope,"", payKey))
                .show()
        }
    }

    /**
     * Type 1 sends the image in msg to a WeChat chat and type 2 saves it to the device. Other
     * types are ignored. In both cases msg is what Coil loads.
     */
    override fun doAction(type: Int, msg: String?) {
        when(type) {
            1 -> { // share
                val coilImageLoader = Coil.imageLoader(mContext)

                val wxMsg   = WXMediaMessage()
                // Hardware bitmaps are turned off so the loaded bitmap's pixels can be read and
                // converted to bytes.
                val request = ImageRequest.Builder(mContext)
                    .data(msg)
                    .allowHardware(false)
                    .target(object : Target {
                        override fun onStart(placeholder: Drawable?) { /* 可选：显示占位图 */ }
                        override fun onError(error: Drawable?) {
                        }
                        override fun onSuccess(result: Drawable) {
                            // wxMsg is created outside the callback and only gets its image once
                            // loading succeeds. Nothing is sent on error.
                            val bitmap = (result as BitmapDrawable).bitmap
                            val image  = WXImageObject(bitmap.bmpToByteArray())
                            wxMsg.mediaObject = image

                            val req = SendMessageToWX.Req()
                            req.message  = wxMsg
                            // WXSceneSession targets a chat conversation.
                            req.scene    = SendMessageToWX.Req.WXSceneSession    // 聊天界面
                            mWechatApi.sendReq(req)
                        }
                    }).build()
                // The request is enqueued only once the fragment is resumed.
                lifecycleScope.launchWhenResumed {
                    coilImageLoader.enqueue(request)
                }
            }
            2 -> {
                val loader: ImageLoader = Coil.imageLoader(mContext)
                val imgReq = ImageRequest.Builder(mContext)
                    .data(msg)
                    .allowHardware(false)             // 必须关闭硬件位图
                    .target(object : Target {
                        override fun onStart(placeholder: Drawable?) {
                            // 可选：显示占位图
                        }

                        override fun onSuccess(result: Drawable) {
                            // 真正拿到 Bitmap ―― 现在做保存
                            val bmp = (result as BitmapDrawable).bitmap
                            // The bitmap is saved under the name "invitecard", and the toast
                            // appears in the completion callback.
                            bmp.saveToLocal(mContext, "invitecard") {
                                ToastUtils.show("保存成功")
                            }
                        }

                        override fun onError(error: Drawable?) {
                            // 可选：提示加载失败
                        }
                    })
                    .build()
                lifecycleScope.launchWhenResumed {
                    loader.enqueue(imgReq)
                }


            }
        }
    }
}

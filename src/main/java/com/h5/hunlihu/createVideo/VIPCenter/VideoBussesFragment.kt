/*
 * Shows a business VIP page: a row of example images built at runtime, a row of plan options with
 * single selection, and a buy button. Tapping an example runs one of four actions chosen by its
 * position. A URL emitted by the view model opens a customer-service dialog, and that dialog
 * reports back through doAction to share or save the image at that URL. Payment results from the
 * shared view model refresh user info, show a toast and are then cleared.
 */
package com.h5.hunlihu.createVideo.VIPCenter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.forEachIndexed
import androidx.lifecycle.lifecycleScope

import coil.imageLoader
import coil.request.ImageRequest

import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.CommFragmentBussesVipContentBinding
import com.h5.hunlihu.dialog.CallCustomerServiceDialog
import com.h5.hunlihu.dialog.EditVideoPreviewDialog
import com.h5.hunlihu.invitationCard.buyVip.BuyVipViewModel
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class VideoBussesFragment : MyBaseFragment<BuyVipViewModel, CommFragmentBussesVipContentBinding>(),
    WebViewClick {
    private val mBussesBenefitList: List<Int> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            R.drawable.vip_center_bussess_benfit_001,
            R.drawable.vip_center_bussess_benfit_002,
            R.drawable.vip_center_bussess_benfit_003,
            R.drawable.vip_center_bussess_benfit_004,
            R.drawable.vip_center_bussess_benfit_005,
            R.drawable.vip_center_bussess_benfit_006,
            R.drawable.vip_center_bussess_benfit_007,
            R.drawable.vip_center_bussess_benfit_008,
            R.drawable.vip_center_bussess_benfit_009,
        )
    }
    /**
     * The order of these drawables sets which action distributionClick runs for each image, from
     * index 0 to 3.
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
        // One ImageView is made and appended per example, so the child index read on click matches
        // the list position only while the container holds no other children.
        for (bus in mBussesExampleList) {
            val iv = ImageView(mContext).apply {

                // With a fixed width and wrap-content height, adjustViewBounds lets the height
                // follow each image's aspect ratio.
                adjustViewBounds = true

                val layout = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The width set to wrap content above is replaced by 125 dp converted to pixels.
                layout.width = getDp(125f).toInt()
                layoutParams = layout
                // Coil loads the drawable resource into this view asynchronously.
                context.imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(bus)
                        .target(this)
                        .build()
                )

                // The index is looked up when the tap happens, not captured when the view is
                // built.
                setClick {
                    distributionClick(mViewBinding.llPersonVipContentPrivilege02.indexOfChild(it))
                }
            }
            mViewBinding.llPersonVipContentPrivilege02.addView(iv)
        }


        // The first plan option starts selected, and each option selects itself by its own index
        // when tapped.
        changePrice(0)
        mViewBinding.llBussesVipContentType.forEachIndexed { index, child ->
            child.setClick {
                changePrice(index)
            }
        }
    }

    /**
     * Index 0 and 2 open web pages, 1 launches a mini program, and 3 plays a preview video; any
     * other index does nothing.
     */
    private fun distributionClick(indexOfChild: Int) {
        when (indexOfChild) {
            0 -> {
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://s.app.example/html/ReK7Kdv11Q",
                        ""
                    )
                )
            }
            1 -> {
                // The request is only handed to the WeChat SDK; nothing here checks whether it was
                // sent.
                val wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
                val launch = WXLaunchMiniProgram.Req()
                launch.userName = "YOUR_MINI_PROGRAM_ID"
                launch.path = "pages/index/index?uc=420"
                launch.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                wxApi.sendReq(launch)
            }
            2 -> {
                mContext.startActivity(
                    WebViewActivity.newInstance(
                        mContext,
                        "https://s.app.example/wenjuan/29B3D0486CF5FB1168",
                        ""
                    )
                )
            }
            3 -> {
                XPopup.Builder(mContext)
                    .asCustom(
                        EditVideoPreviewDialog(
                            mContext,
                            "https://cloud.video.taobao.com//play/u/2210508254720/p/1/e/6/t/1/346336810319.mp4",
                            "商家视频作品案例"
                        )
                    )
                    .show()
            }
        }
    }

    /**
     * Marks exactly the child at originIndex as selected. For example, with three options and
     * index 2, children 0 and 1 are cleared and child 2 is set; an out-of-range index clears them
     * all. Only the selection state changes here.
     */
    private fun changePrice(originIndex: Int) {
        mViewBinding.llBussesVipContentType.forEachIndexed { index, child ->
            child.isSelected = index == originIndex
        }
    }

    override fun startObserver() {
        super.startObserver()
        // This fragment is passed to the dialog as its WebViewClick, so the user's choice comes
        // back to doAction with the URL as msg.
        mViewModel.mUrl.observe(this) {
            XPopup.Builder(mContext)
                .asCustom(
                    CallCustomerServiceDialog(
                        mContext, this,
                        it
                    )
                )
                .show()
        }

        mMyAndroidViewModel.mPayResult.observe(this) {
            // Empty values are skipped. Any non-empty value other than the success text counts as
            // a failed purchase.
            if (it.isNotEmpty()) {
                if (it == "成功") {
                    mViewModel.refreshUserInfo()
                    ToastUtils.show("购买成功")
                } else {
                    ToastUtils.show("购买失败")
                }
                mMyAndroidViewModel.mPayResult.clear()
            }
        }
    }

    override fun initOnClick() {
        mViewBinding.ivBussesVipCenterBuy.setClick {
            // The buy button hands off to PreLoginChoiceJump, with this fragment as the callback.
            PreLoginChoiceJump.ChoiceShowCustomer(mContext, this)
        }
    }

    /**
     * msg is the image URL given to the customer-service dialog, and type picks between sharing it
     * to a WeChat chat and saving it to the device.
     */
    override fun doAction(type: Int, msg: String?) {
        when (type) {
            CallCustomerServiceDialog.SHARE_WECHAT -> {
                var bitmap: Bitmap? = null
                var imgObj: WXImageObject? = null
                val weChatMsg = WXMediaMessage()
                val loader = mContext.imageLoader
                // Hardware bitmaps are disabled because the pixels must be read to turn the bitmap
                // into bytes. The success callback casts the result to BitmapDrawable before
                // building the image message.
                val request = ImageRequest.Builder(mContext)
                    .data(msg)
                    .allowHardware(false)
                    .target(onSuccess = {
                        bitmap = (it as BitmapDrawable).bitmap
                        imgObj = WXImageObject(bitmap!!.bmpToByteArray())
                        weChatMsg.mediaObject = imgObj
                        val req = SendMessageToWX.Req()
                        req.message = weChatMsg
                        req.scene = SendMessageToWX.Req.WXSceneSession
                        mWechatApi.sendReq(req)
                    })
                    .build()
                // launchWhenResumed holds back the load until the fragment is resumed.
                lifecycleScope.launchWhenResumed {
                    loader.enqueue(request)
                }

            }
            // Same loading path as sharing, but the bitmap is written to local storage and a toast
            // confirms it.
            CallCustomerServiceDialog.SAVE_LOCAL -> {
                val loader = mContext.imageLoader
                val request = ImageRequest.Builder(mContext)
                    .data(msg)
                    .allowHardware(false)
                    .target(onSuccess = {
                        val bitmap = (it as BitmapDrawable).bitmap
                        bitmap.saveToLocal(mContext, "demoapp") {
                            ToastUtils.show("保存成功")
                        }
                    })
                    .build()
                lifecycleScope.launchWhenResumed {
                    loader.enqueue(request)
                }
            }
        }
    }

    /**
     * Left empty; all setup runs in initView, startObserver and initOnClick.
     */
    override fun initData() {

    }

    override fun restoreData() {

    }


}

/*
 * Runs the account-cancellation screen. initView adds one dotted bullet row per entry of
 * mCancellationStringList. userLoginAction stores the account and makes the confirm button open a
 * CancellationAccountDialog. That dialog reports back through onClickEvent, which asks the view
 * model to send an SMS or to cancel the account with the entered code. The observers in
 * startObserver react to the results: a resend countdown, a customer-service popup, or logout
 * followed by a return to HomeMainActivity. doAction handles that popup's actions by loading the
 * image at the given URL with Coil, then sending it to a WeChat chat or saving it to local
 * storage.
 */
package com.h5.hunlihu.invitationCard.setting

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.ImageRequest

import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.SettingCancellationAccountFragmentBinding
import com.h5.hunlihu.dialog.CallCustomerServiceDialog
import com.h5.hunlihu.dialog.CancellationAccountDialog
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.setting.viewModel.SettingCancellationAccountViewModel
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.PreLoginChoiceJump
import com.h5.hunlihu.webViewModule.WebViewClick
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.customview.span.DotSpan
import com.brivolio.kotlinExt.bmpToByteArray
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.saveToLocal
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toColorSpan
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingCancellationAccountFragment :
    MyBaseFragment<SettingCancellationAccountViewModel, SettingCancellationAccountFragmentBinding>(),
    WebViewClick, CancellationAccountDialog.dialogClick {
    /**
     * Assigned only when the confirm button is clicked. The mSendResult observer reads it, so an
     * SMS result must not arrive before the dialog exists.
     */
    lateinit var mCancellationAccountDialog: CancellationAccountDialog
    private val myAndroidViewModel by viewModels<MyAndroidViewModel>()
    /**
     * Stays empty until userLoginAction runs, and sendDestroySMS receives whatever value it holds
     * at that moment.
     */
    private var mPhone=""
    /**
     * Each entry starts with two spaces, so the dot span placed on the first character covers a
     * space and none of the visible text.
     */
    private val mCancellationStringList =
        listOf<String>(
            "  用户身份、资料、会员权益等",
            "  该账户下所有作品、素材、音乐、弹幕留言、宾客回执、访客足迹等",
            "  该账户下所有作品包含的礼物信息",
            "  由于婚礼乎账号通用性，注销后婚礼乎旗下其余平台项目将一并删除"
        )

    override fun initView() {
        mViewBinding.apply {
            //关闭
            barCancellationAccount.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: View?) {
                    (mContext as AppCompatActivity).onBackPressed()
                }

                override fun onTitleClick(titleBar: View?) {
                }

                override fun onRightClick(titleBar: View?) {
                }

            })
            //注销遇到问题
            val leftMargin = 41f.dp.toInt()
            // The colour starts at index 7, the first character after the full-width question
            // mark, so only the customer-service part of the tip is highlighted.
            tvSettingCancellationTips.text = "注销遇到问题？联系在线客服".toColorSpan(
                IntRange(7, 13),
                Color.parseColor("#8FACFF")
            )
            //注销待办事项
            for ((i, it) in mCancellationStringList.withIndex()) {
                val mBulletColorSpan = SpannableString(
                    it
                )
                // Each row gets its own drawable, with its bounds set to the intrinsic size so the
                // span has an area to draw in.
                val mDotDrawable = mContext.getResDrawable(R.drawable.cicle_dot)!!.apply {
                    this.setBounds(
                        0,
                        0,
                        this.intrinsicWidth,
                        this.intrinsicHeight
                    )
                }
                mBulletColorSpan.setSpan(
                    DotSpan(mDotDrawable), 0, 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                val addTextView = TextView(mContext)
                addTextView.text = mBulletColorSpan
                val mLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // There is a 41dp gap on both sides and 8dp below, so consecutive rows are
                    // spaced apart.
                    this.setMargins(
                        leftMargin,
                        0, leftMargin,
                        8f.dp.toInt()
                    )
                }
                addTextView.setLayoutParams(mLayoutParams)
                addTextView.setTextColor(Color.parseColor("#666666"))
                addTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
                // Rows go in at indexes 3, 4, 5 and 6. This keeps the list order and places the
                // rows after the container's first three children.
                llCancellationAccountContainer.addView(addTextView, i + 3)

            }
        }
    }

    override fun startObserver() {
        super.startObserver()
        mViewModel.mSendResult.observe(this) {
            // The send button stays disabled for the 60-second countdown and is re-enabled only in
            // the finish callback.
            mCancellationAccountDialog.getSendTextView().isEnabled = false
            myAndroidViewModel.startCountdownTime(60,
                mCancellationAccountDialog.getSendTextView(), "重新获取验证码") {
                mCancellationAccountDialog.getSendTextView().isEnabled = true
            }
        }
        mViewModel.mUrl.observe(this) {
            XPopup.Builder(mContext).asCustom(
                CallCustomerServiceDialog(
                    mContext, this, it)
            ).show()
        }
        mViewModel.mChangeResult.observe(this) {
            ToastUtils.show("注销成功")
            // This runs only while the fragment is resumed. The saved user info is cleared first,
            // and the 1500 ms pause leaves the success toast visible before the screen changes.
            lifecycleScope.launchWhenResumed {
                mDataManage.putUserInfo(null)
                delay(1500)
                val mLaunchIntent = Intent(mContext, HomeMainActivity::class.java)
                // CLEAR_TOP removes any activities above an existing HomeMainActivity in the task,
                // so the user is not returned to the settings screens.
                mLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(mLaunchIntent)
            }
        }
    }

    override fun userLoginAction(user: UserInfo) {
        super.userLoginAction(user)
        mPhone=user.mAccount
        mViewBinding.tvCancellationAccountTip.text = "注销${user.mAccount}所绑定的账号"
        //ensure
        mViewBinding.tvSettingCancellationEnsure.setClick {
            mCancellationAccountDialog =
                CancellationAccountDialog(mContext, user.mAccount, this)
            XPopup.Builder(mContext).asCustom(
                mCancellationAccountDialog
            ).show()
        }
    }

    override fun userLoginOut() {
        super.userLoginOut()
        // After logout the confirm button gets an empty handler, so it no longer opens the
        // cancellation dialog.
        mViewBinding.tvSettingCancellationEnsure.setClick {
        }
    }

    override fun initData() {
    }


    override fun initOnClick() {
        mViewBinding.tvSettingCancellationTips.setClick {
            PreLoginChoiceJump.ChoiceShowCustomer(mContext, this)
        }
    }

    override fun restoreData() {
    }

    /**
     * Here msg is the image address passed back by CallCustomerServiceDialog, and Coil loads it
     * before the image is shared or saved.
     */
    override fun doAction(type: Int, msg: String?) {
        when (type) {
            CallCustomerServiceDialog.SHARE_WECHAT -> {
                val loader = Coil.imageLoader(mContext)
                var mWxImageObject: WXImageObject? = null
                val weChatMsg = WXMediaMessage()
                // Hardware bitmaps are turned off because their pixels cannot be read back into a
                // byte array for WeChat. The cast to BitmapDrawable assumes Coil delivers a
                // bitmap-backed drawable.
                val request = ImageRequest.Builder(mContext)
                    .allowHardware(false) // Disable hardware bitmaps.
                    .data(msg)
                    .target(
                        onSuccess = { result ->
                            val bitmap = (result as BitmapDrawable).bitmap
                            //收集信息
                            mWxImageObject = WXImageObject(bitmap.bmpToByteArray())
                            weChatMsg.mediaObject = mWxImageObject
                            val wxReq = SendMessageToWX.Req().apply {
                                this.message = weChatMsg
                                // WXSceneSession sends the image to a single chat instead of
                                // another WeChat scene.
                                this.scene = SendMessageToWX.Req.WXSceneSession
                            }
                            mWechatApi.sendReq(wxReq)
                        }
                    )
                    .build()
                lifecycleScope.launch {
                    loader.enqueue(request)
                }
            }
            CallCustomerServiceDialog.SAVE_LOCAL -> {
                val loader = Coil.imageLoader(mContext)
                val request = ImageRequest.Builder(mContext)
                    .allowHardware(false) // Disable hardware bitmaps.
                    .data(msg)
                    .target(
                        onSuccess = { result ->
                            val bitmap = (result as BitmapDrawable).bitmap
                            bitmap.saveToLocal(mContext, "hunlihu") {
                                ToastUtils.show("保存成功")
                            }

                        }
                    )
                    .build()
                lifecycleScope.launch {
                    loader.enqueue(request)
                }

            }
        }
    }

    /**
     * Type 1 is the send-code button. Any other type is treated as a submit carrying the entered
     * code.
     */
    override fun onClickEvent(type: Int, code: String?) {
        if(type==1){
            mViewModel.sendDestroySMS(mPhone)
        }else{
            // A null or empty code fails here, and so does any length other than six. For example,
            // "12345" shows the error toast, while "123456" reaches cancellationUser.
            if(code.isNullOrEmpty()||code.length!=6){
                ToastUtils.show("请输入正确的验证码")
            }else{
                mViewModel.cancellationUser(code)
            }
        }
    }

}

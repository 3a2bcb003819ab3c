/*
 * Drives a phone-binding screen: the user picks or types a country code, enters a number, requests
 * an SMS code, then submits the six-digit code with the bind key held in
 * MyApplication.mTemplateUserInfo. Click handlers check input before calling LoginHomeViewModel.
 * startObserver reacts to a send result by disabling the request button and running a 60-second
 * countdown through MyAndroidViewModel, whose mTime also gates the text watcher. A login result
 * stores the user info and finishes the host activity, while back navigation clears the template
 * user info and returns to HomeMainActivity.
 */
package com.h5.hunlihu.login

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.BindPhoneFragmentBinding
import com.h5.hunlihu.dialog.CountryChoiceDialog
import com.h5.hunlihu.dialog.NoCode
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.login.viewModel.LoginHomeViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger

class BindPhoneFragment : MyBaseFragment<LoginHomeViewModel, BindPhoneFragmentBinding>() {

    /**
     * Scoped to this fragment by viewModels(); its mTime is read by the text watcher and its
     * countdown is started by the send-result observer, so both see the same state.
     */
    private val myAndroidViewModel: MyAndroidViewModel by viewModels()

    val mStringIndex = arrayListOf<Int>()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val versionInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
        mViewBinding.tvLoginVersion.text = "V${versionInfo.versionName}"

        mViewBinding.etPhoneLoginNumber.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // While mTime is non-zero, editing the number leaves the button alone, so typing
                // cannot re-enable it during a countdown.
                if (myAndroidViewModel.mTime == 0)
                    mViewBinding.tvLoginGetCode.isEnabled = (s!!.isNotEmpty()) //输入内容不为空，可以获取code
            }
        })

        // The watcher only fires on changes, so the initial empty state has to be applied here.
        if (mViewBinding.etPhoneLoginNumber.editableText.isEmpty())
            mViewBinding.tvLoginGetCode.isEnabled = false
    }

    override fun initOnClick() {
        //跳转至不想获得验证码
        mViewBinding.noSdCode.setClick {
            //第一次点击时才注册弹出提示的点击事件
            mViewBinding.noSdCode.setClick {
                XPopup.Builder(mContext).asCustom(NoCode(mContext)).show()
            }
        }

        //咨询客服
        mViewBinding.tvPhoneLoginCantLogin.setClick {
            (mContext as LoginActivity).saveCallCustomerService()
        }

        mViewBinding.tvChoiceCountry.setClick {
            XPopup.Builder(mContext).borderRadius(24f).asCustom(CountryChoiceDialog(mContext) { countryCode ->
                //如果countryCode为null，则弹窗由用户自己输入
                if (countryCode != null)
                    mViewBinding.tvChoiceCountry.text = countryCode
                else
                    XPopup.Builder(mContext).asInputConfirm("输入国家代码", null) { str ->
                        //处理开头是0或者+的字符串
                        var index = -1
                        // Finds the last index of the leading run of '+' and '0' characters; for
                        // example "+0044" gives index 2, removeRange(0..2) leaves "44" and the
                        // label becomes "+44", while "44" keeps index -1 and stays unchanged.
                        for ((i, c) in str.withIndex()) {
                            if (c == '+' || c == '0') index = i else break
                        }
                        val code = if (index != -1) str.removeRange(0..index) else str
                        mViewBinding.tvChoiceCountry.text = "+$code"
                    }.show()
            }).show()
        }

        (mContext as AppCompatActivity).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(
                    mContext,
                    HomeMainActivity::class.java
                )
                // Cleared so a later visit does not reuse the pending bind key.
                MyApplication.mTemplateUserInfo = null
                //清掉之前的微信登陆code
                mMyAndroidViewModel.mWechatCodeData.postValue("")
                //传递消息回主业务页面
                intent.putExtra("NEED_TO_HOME", true)
                //FLAG_ACTIVITY_CLEAR_TOP：如果该Activity在栈中已经存在，则在它之上的Activity都结束
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                mContext.startActivity(intent)
            }
        })
        //获取验证码
        mViewBinding.tvLoginGetCode.setClick {
            // The label holds a "+" prefix, so "+86" becomes "86" for the comparison and the
            // request.
            val countryNumber = mViewBinding.tvChoiceCountry.text.toString().removePrefix("+")
            val phoneStr = mViewBinding.etPhoneLoginNumber.text.toString()
            if (countryNumber == "86") {
                // Mainland numbers must be 11 characters and start with '1'; only length and first
                // character are checked.
                if (phoneStr.length == 11 && phoneStr.first() == '1') {
                    Logger.d("获取到的手机号码:" + phoneStr)
                    //发送验证码
                    mViewModel.sendCodeToBindWeChat(phoneStr, countryNumber)
                } else {
                    ToastUtils.show("请输入正确的手机号码")
                }
            } else {  //对于外国号码来说，，直接发送验证码
                // Other country codes only need at least 7 characters.
                if (phoneStr.length >= 7)
                    mViewModel.sendCodeToBindWeChat(phoneStr, countryNumber)
                else
                    ToastUtils.show("请输入正确的手机号码")
            }
        }

        //确定验证码 登陆
        mViewBinding.tvLoginEnsure.setClick {

            // Only the length is checked here. The bind key must already be set, because both !!
            // operators throw if mTemplateUserInfo or its mBindKey is null.
            if (mViewBinding.etPhoneLoginCode.editableText.length != 6)
                ToastUtils.show("请输入6位验证码")
            else
                mViewModel.smsCodeLogin(
                    mViewBinding.etPhoneLoginCode.text.toString(),
                    MyApplication.mTemplateUserInfo!!.mBindKey!!
                )
        }

        // The left button goes through the activity's back handling, which reaches the dispatcher
        // callback registered above.
        mViewBinding.tvLoginTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                (mContext as AppCompatActivity).onBackPressed()
            }

            override fun onTitleClick(view: View?) {

            }

            override fun onRightClick(view: View?) {
            }

        })
    }

    override fun initData() {
    }

    override fun startObserver() {
        super.startObserver()
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        mViewModel.mUserInfoData.observe(this) { userInfo ->
            mDataManage.putUserInfo(userInfo)
            (mContext as AppCompatActivity).finish()
        }

        //接收验证码消息
        mViewModel.mSendResult.observe(this) {
            //请禁止重复提交，请60s后再重试
            mViewBinding.tvLoginGetCode.isEnabled = false
            // Receives the button and its idle label. The completion lambda re-enables the button,
            // pairing with the disable just above.
            myAndroidViewModel.startCountdownTime(
                60,
                mViewBinding.tvLoginGetCode,
                "获取验证码"
            ) {
                mViewBinding.tvLoginGetCode.isEnabled = true
            }
        }
    }

    override fun restoreData() {}


}

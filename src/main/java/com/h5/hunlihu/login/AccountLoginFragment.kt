/*
 * Runs the account-and-password login screen and hands each login path to a view model or to the
 * host activity. Input goes to AccountLoginViewModel.accountLogin, and an authorization request
 * goes to the WeChat SDK through mWechatApi. When mMyAndroidViewModel.mWechatCodeData later emits
 * a code, it is passed to wechatLogin. Each mUserInfoData result leads one of two ways. A result
 * with an empty token is parked in MyApplication and sends the user to phone binding. Any other
 * result is stored through mDataManage and followed by checkIsOldSysAccount, and the screen's
 * activity closes when mIsCheckOldSystem emits.
 */
package com.h5.hunlihu.login

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.UserLoginAccountLoginFragmentBinding
import com.h5.hunlihu.login.viewModel.AccountLoginViewModel
import com.h5.hunlihu.login.viewModel.LoginActivityViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.visiable
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth

class AccountLoginFragment : MyBaseFragment<AccountLoginViewModel, UserLoginAccountLoginFragmentBinding>() {
    /**
     * Scoped to the host activity, so this is the same instance the activity and its other
     * fragments get.
     */
    private val mActivityViewModel by activityViewModels<LoginActivityViewModel>()

    override fun initView() {
         mViewBinding.apply {
            tvLoginTitle.onTitleBarListener = object : OnTitleBarListener {
                // The title bar's left button behaves exactly like the system back action.
                override fun onLeftClick(v: View?) {
                    (mContext as AppCompatActivity).onBackPressed()
                }


                override fun onRightClick(v: View?) {}
                override fun onTitleClick(v: View?) {}
            }
            etAccountLoginNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable makes s?.length null rather than 0, so the clear icon is
                    // shown; deleting the last character makes it 0 and hides the icon.
                    if (s?.length == 0)
                        ivCommClearMsg.gone()
                    else
                        ivCommClearMsg.visiable()
                }
            })

        }
    }

    override fun initOnClick() {
        mViewBinding.apply {
            tvLoginOneKey.setClick {
                (mContext as LoginActivity).commonOneKey()
            }
            //联系客服
            tvAccountLoginCantLogin.setClick {
                (mContext as LoginActivity).saveCallCustomerService()
            }
            //清除登录账号input
            ivCommClearMsg.setClick {
                // Emptying the field fires afterTextChanged with length 0, which hides this icon
                // itself.
                etAccountLoginNumber.setText("")
            }

            tvAccountBackToRegistered.setClick {
                (mContext as AppCompatActivity).onBackPressed()
            }
            tvLoginAccount.setClick {
                (mContext as AppCompatActivity).onBackPressed()
            }
            //微信登陆
            tvLoginWechat.setClick {
                Log.d("微信", "initOnClick:安装微信了么：${mWechatApi.isWXAppInstalled}")
                // Only sends the request; the resulting code is handled in startObserver when
                // mWechatCodeData emits.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                mWechatApi.sendReq(req)
            }
            tvLoginEnsure.setClick {
                val editable = etAccountLoginPasscode.editableText
                // Only the password is tested for emptiness; the account text is sent as typed.
                if (editable.isEmpty()) {
                    ToastUtils.show("请输入正确的密码")
                } else {
                    mViewModel.accountLogin(etAccountLoginNumber.text.toString(), etAccountLoginPasscode.text.toString())
                    // The keyboard is dismissed after the request starts; HIDE_NOT_ALWAYS leaves a
                    // keyboard opened with SHOW_FORCED in place.
                    val manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(tvLoginEnsure.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            //忘记密码，跳转到忘记密码页面
            tvAccountForgetPassword.setClick {
                // The typed account goes along as the phoneNumber argument of the forget-password
                // destination.
                findNavController().navigate(AccountLoginFragmentDirections.actionAccountLoginFragmentToForgetPasswordFragment(etAccountLoginNumber.text.toString()))
            }
        }
    }

    override fun initData() {

    }

    override fun startObserver() {
        // Calling the base first keeps whatever observers MyBaseFragment registers.
        super.startObserver()
        mViewModel.apply {
            // Any emission closes the activity, whatever the value.
            mIsCheckOldSystem.observe(this@AccountLoginFragment) {
                (mContext as AppCompatActivity).finish()
            }
            //登陆成功后的处理：没有token时先绑定手机号
            mUserInfoData.observe(this@AccountLoginFragment) {
                // The bind-phone navigation carries no arguments, so the user info is handed over
                // through the static MyApplication.mTemplateUserInfo.
                if (it.mToken.isEmpty()) {
                    ToastUtils.show("请绑定手机号")
                    MyApplication.mTemplateUserInfo = it
                    findNavController().navigate(R.id.action_accountLoginFragment_to_bindPhoneFragment)
                } else {
                    // The user info is saved before the old-system check, whose mIsCheckOldSystem
                    // emission then finishes the activity.
                    mDataManage.putUserInfo(it)
                    mViewModel.checkIsOldSysAccount()
                }
            }
        }
        mMyAndroidViewModel.apply {
            mWechatCodeData.observe(this@AccountLoginFragment) {
                Logger.d("Acc收到了微信的code")
                // An empty code is ignored, so no WeChat login request is made for it.
                if (it.isNotEmpty())
                    mViewModel.wechatLogin(it)
            }
        }
    }

    override fun restoreData() {

    }
}

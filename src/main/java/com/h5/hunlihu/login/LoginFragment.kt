/*
 * Runs a login screen that offers SMS-code, password, one-key and WeChat sign-in, with every path
 * going through LoginHomeViewModel. initView sets up the WeChat button, the version label, a
 * watcher on the phone field and clickable agreement links. initOnClick wires tab switching,
 * country-code entry, back handling and the submit buttons, which call sendCode, smsCodeLogin,
 * accountLogin or send a WeChat auth request. startObserver handles the results: a WeChat code
 * starts wechatLogin, user info opens the bind-phone screen or is stored before the old-account
 * check, and a sent code starts a 60-second countdown. The get-code button's enabled state is
 * shared by the phone-field watcher and that countdown.
 */
package com.h5.hunlihu.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.UserLoginFragmentBinding
import com.h5.hunlihu.dialog.CountryChoiceDialog
import com.h5.hunlihu.dialog.NoCode
import com.h5.hunlihu.dialog.XyLoginDialog
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.login.viewModel.LoginActivityViewModel
import com.h5.hunlihu.login.viewModel.LoginHomeViewModel
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth

/*
* 完成登录界面的逻辑操作
* */
class LoginFragment :
    MyBaseFragment<LoginHomeViewModel, UserLoginFragmentBinding>() {

    /**
     * Scoped to this fragment; its mTime is read by the phone-number watcher, and it runs the
     * get-code countdown.
     */
    private val myAndroidViewModel: MyAndroidViewModel by viewModels() //发送验证码间隔时间
    /**
     * Shared with the host activity; back handling reads mNeedToWebView and mWhereComFrom from it.
     */
    private val mActivityViewModel: LoginActivityViewModel by activityViewModels()//获取上下文的viewModel


    /**
     * The host must be a LoginActivity, since mContext is cast to it here and in several click
     * handlers. The tvUserRead text must hold at least four 《 or 》 marks, or reading
     * mStringIndex[3] throws.
     */
    override fun initView() {
        (mContext as LoginActivity).checkCanOneKey()

        //判断  微信是否存在
        mViewBinding.tvLoginWechat.isVisible= mWechatApi.isWXAppInstalled
        // The WeChat label follows the button, so both hide together when WeChat is not installed.
        mViewBinding.root.findViewById<View>(R.id.tv_login_wechat_word).isVisible = mViewBinding.tvLoginWechat.isVisible

        //设置 头部信息  版本号
        mViewBinding.tvLoginVersion.text = "V" + mContext.packageManager.getPackageInfo(mContext.packageName,0).versionName

        //设置 左上角的返回监听
        mViewBinding.tvLoginTitle.onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                (mContext as AppCompatActivity).onBackPressed()
            }

            override fun onTitleClick(view: View?) {}

            override fun onRightClick(view: View?) {}
        }

        //监听输入框  是否有数据   没有就不能获取验证码
        mViewBinding.etPhoneLoginNumber.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Typing only toggles the button while no countdown is running (mTime is 0).
                // During a countdown, the countdown's finish callback re-enables it.
                if (myAndroidViewModel.mTime == 0){
                    mViewBinding.tvLoginGetCode.isEnabled = s.isNotEmpty()
                }
            }

        })

        //防止上面的监听  提前灭活
        mViewBinding.etPhoneLoginNumber.text.run { if (isEmpty()) mViewBinding.tvLoginGetCode.isEnabled = false  }


        //先获取  用户协议和隐私协议的 索引位置
        val mStringIndex = arrayListOf<Int>()

        // Records the positions of each 《 and 》 in order. Each span runs from an opening mark to
        // its closing mark's index plus one. For example, marks at 1, 3, 5 and 7 give 1..4 for the
        // first link and 5..8 for the second.
        mViewBinding.tvUserRead.run {

            val text = mViewBinding.tvUserRead.text
            var index = 0

            // Iterates over chars, so the counted index matches String indexing.
            for (i in text){
                if (i == '《' || i == '》') mStringIndex.add(index)
                index ++
            }

            // Returns the original text so the two toClickSpan calls chain on it.
            text
        }.toClickSpan(mStringIndex[0]..(mStringIndex[1] + 1),Color.parseColor("#0E4CB3")) {
            //点击之后的反应
            mContext.startActivity(WebViewActivity.newInstance(mContext,"https://app.example/app/agreement/yhxy.html","用户协议"))
        }.toClickSpan(mStringIndex[2]..(mStringIndex[3] + 1),Color.parseColor("#0E4CB3")) {
            //点击之后的反应
            mContext.startActivity(WebViewActivity.newInstance(mContext,"https://app.example/app/agreement/yssm.html","隐私协议"))
        }.also {
            mViewBinding.tvUserRead.text = it
            // Without LinkMovementMethod the click spans set above would not receive taps.
            mViewBinding.tvUserRead.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Bolds the chosen tab while keeping its current typeface, and greys the other. Unlike the
     * click handlers, it dims the unselected underline to 0.46 alpha instead of hiding it.
     */
    private fun setLoginTabSelected(isCodeLoginSelected: Boolean) {


        with(mViewBinding) {
            if (isCodeLoginSelected) {
                // 选中验证码登录
                codeLoginTitle.run {
                    setTextColor(Color.BLACK)
                    setTypeface(typeface, Typeface.BOLD)
                }
                accountLoginTitle.run {
                    setTextColor(Color.parseColor("#333333"))
                    setTypeface(typeface, Typeface.NORMAL)
                }
                codeLoginTitleBottomLine.setAlpha(1f)
                accountLoginTitleBottomLine.setAlpha(0.46f)
            } else {
                // 选中账号登录
                codeLoginTitle.run {
                    setTextColor(Color.parseColor("#333333"))
                    setTypeface(typeface, Typeface.NORMAL)
                }
                accountLoginTitle.run {
                    setTextColor(Color.BLACK)
                    setTypeface(typeface, Typeface.BOLD)
                }
                codeLoginTitleBottomLine.setAlpha(0.46f)
                accountLoginTitleBottomLine.setAlpha(1f)
            }
        }
    }

    /**
     * Registers all click handlers plus the back-press callback. The active tab is recorded only
     * through which bottom line is visible.
     */
    override fun initOnClick() {
        //验证码登录的"没有收到验证码"
         mViewBinding.noSdCode.setClick {   XPopup.Builder(mContext).asCustom(NoCode(mContext)).show()  }


         //验证码登录点击监听
         mViewBinding.codeLoginLinearLayout.setClick {
            // Switches to code mode. The wider 75dp left padding keeps the phone text clear of the
            // country selector, which becomes visible here.
            mViewBinding.run {
                accountLoginTitle.setTextColor(Color.parseColor("#333333"))
                codeLoginTitle.setTextColor(Color.BLACK)
                // 中间输入框逻辑
                etPhoneLoginCode.run {
                    hint = "输入验证码"
                    inputType = 0x00000003 // InputType.TYPE_CLASS_PHONE
                }
                etPhoneLoginNumber.setPadding(getDp(75f).toInt(), 0, 0, 0)
                // Clears the field so a typed password does not carry over as a code.
                etPhoneLoginCode.setText("")

                accountLoginTitle.setTypeface(Typeface.DEFAULT)
                codeLoginTitle.setTypeface(Typeface.DEFAULT_BOLD)
                tvChoiceCountry.visibility = View.VISIBLE
                accountLoginTitleBottomLine.visibility = View.GONE
                // tvLoginEnsure checks this underline's visibility to decide between code login
                // and password login.
                codeLoginTitleBottomLine.visibility = View.VISIBLE
                //验证码登录特有
                noSdCode.visibility = View.VISIBLE
                tvLoginGetCode.visibility = View.VISIBLE
            }
        }

        //密码登录点击监听
        mViewBinding.accountLoginLinearLayout.setClick {
            mViewBinding.run {
                accountLoginTitle.setTextColor(Color.BLACK)
                codeLoginTitle.setTextColor(Color.parseColor("#333333"))
                // 中间输入框逻辑
                etPhoneLoginCode.run {
                    hint = "输入密码"
                    inputType = 0x00000081 // InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                etPhoneLoginNumber.setPadding(getDp(25f).toInt(), 0, 0, 0)
                // Clears the field so a typed code does not carry over as a password.
                etPhoneLoginCode.setText("")
                accountLoginTitle.setTypeface(Typeface.DEFAULT_BOLD)
                codeLoginTitle.setTypeface(Typeface.DEFAULT)
                //密码登录特有
                tvLoginGetCode.visibility = View.GONE
                tvChoiceCountry.visibility = View.GONE
                noSdCode.visibility = View.GONE
                accountLoginTitleBottomLine.visibility = View.VISIBLE
                // Hiding this underline makes tvLoginEnsure take the password branch.
                codeLoginTitleBottomLine.visibility = View.GONE
            }
        }

        //选择国家和地区
        mViewBinding.tvChoiceCountry.setClick {
            //弹出国家和区域的  弹窗   并且设置一个回调
            XPopup.Builder(mContext)
                .borderRadius(24f)
                .asCustom(CountryChoiceDialog(mContext) { code ->  //回调   code 就是点击返回的值
                    if (code != null)  mViewBinding.tvChoiceCountry.text = code
                    else {
                        // A null result from the country dialog means the user wants to type a
                        // code by hand.
                        XPopup.Builder(mContext)
                            .asInputConfirm("输入国家代码","只需输入+后面的数字",null){
                                               var mCountry = it

                                               //先找到开头的加号或则0的位置
                                                 var index = -1
                                                 // Finds the last index of the leading run of '+' and
                                                 // '0' characters and stops at the first other
                                                 // character. For example, "+0086" gives index 3,
                                                 // removeRange(0..3) leaves "86" and the label
                                                 // becomes "+86". Input that is all '+' or '0' leaves
                                                 // just "+".
                                                 for ((temp, c) in mCountry.withIndex()) {
                                                     if (c == '+' || c == '0') index = temp else break
                                                 }

                                                 //进行区间剪切
                                                if (index != -1) mCountry = mCountry.removeRange( 0..index)

                                                mViewBinding.tvChoiceCountry.text = "+$mCountry"
                                            }
                            .show()
                    }
                })
                .show()
        }

        //手机号码无法登录   呼出客服
        mViewBinding.tvPhoneLoginCantLogin.setClick {
            (mContext as LoginActivity).saveCallCustomerService()
        }

        //返回键的操作
        (mContext as AppCompatActivity).onBackPressedDispatcher.addCallback(this,object:OnBackPressedCallback(true){
            // Tied to this fragment's lifecycle, so it only intercepts back presses while the
            // fragment is active. A pending web-view return simply finishes the activity.
            // Otherwise the template user info is cleared first; a "Card" origin reopens
            // HomeMainActivity with CLEAR_TOP, and any other origin finishes the activity.
            override fun handleOnBackPressed() {
                //根据上下文的两个属性  进行分发操作   因为  这里在回退的时候可能再跳回原始界面
                if (mActivityViewModel.mNeedToWebView) (mContext as AppCompatActivity).finish()

                //将虚拟机储存的数据清空
                else{
                    MyApplication.setMTemplateUserInfo(null)

                    if (mActivityViewModel.mWhereComFrom == "Card"){
                        //需要跳转到卡片界面
                        mContext.run {
                            val goCard = Intent(this, HomeMainActivity::class.java)
                            goCard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP //关闭栈中目标之上的Activity
                            startActivity(goCard)
                        }
                    } else (mContext as AppCompatActivity).finish()
                }
            }
        })


        //一键登录的点击
        mViewBinding.tvLoginOneKey.setClick {
            (mContext as LoginActivity).commonOneKey()
        }



        //验证码之后的操作  发送完毕验证码之后
        mViewBinding.tvLoginGetCode.setClick {
            // The country code is the label without "+". For "86" the number needs exactly 11
            // digits starting with '1': "13800000000" is sent and "23800000000" shows the toast.
            // An empty number fails the length check before first() is reached.
            val mPhoneCode = mViewBinding.tvChoiceCountry.text.toString().removePrefix("+")
            val mPhoneNumber = mViewBinding.etPhoneLoginNumber.text.toString()
            if (mPhoneCode == "86"){
                if (mPhoneNumber.length != 11 || mPhoneNumber.first()!='1')  ToastUtils.show("请输入正确的手机号码")
                else{
                    Logger.d("获取到的手机号码:$mPhoneNumber")
                    mViewModel.sendCode(mPhoneNumber,mPhoneCode)
                }
            }
            else{
                //判断一下  号码长度
                when{
                    // Numbers under 7 digits skip sendCode and show a message; the countdown does
                    // not start.
                    mPhoneNumber.length < 7 -> ToastUtils.show("请输入正确的手机号码")
                    else ->{
                        Logger.d("获取到的手机号码:$mPhoneNumber")
                        mViewModel.sendCode(mPhoneNumber,mPhoneCode)
                    }
                }
            }
        }
        //用户协议  监听
        mViewBinding.tvUserRead.setClick { mViewBinding.cbLoginIsRead.isChecked = !mViewBinding.cbLoginIsRead.isChecked  }

        //发送验证码之后  获取页面数据操作
        mViewBinding.tvLoginEnsure.setClick {
            // The mode is read from underline visibility, not from a stored flag.
            if (mViewBinding.codeLoginTitleBottomLine.isVisible){
                //验证码验证
                if (!mViewBinding.cbLoginIsRead.isChecked) {
                    //进行弹窗操作
                    XPopup.Builder(mContext).asCustom(XyLoginDialog(mContext, "我已认真阅读并同意《用户协议》、《隐私协议》"){
                        // Agreeing in the dialog only ticks the box; the user must press login
                        // again.
                        mViewBinding.cbLoginIsRead.isChecked = true
                    }).show()
                }else if (mViewBinding.etPhoneLoginCode.editableText.length < 6) ToastUtils.show("请输入6位验证码")
                else mViewModel.smsCodeLogin(mViewBinding.etPhoneLoginCode.text.toString(),"")
            }else {
                //账号密码验证登录
                if (!mViewBinding.cbLoginIsRead.isChecked) {
                    //进行弹窗操作
                    XPopup.Builder(mContext).asCustom(XyLoginDialog(mContext, "我已认真阅读并同意《用户协议》、《隐私协议》"){
                        // As in code mode, accepting just ticks the box, and the login is not
                        // retried.
                        mViewBinding.cbLoginIsRead.isChecked = true
                    }).show()
                }else if (mViewBinding.etPhoneLoginCode.editableText.isEmpty()) ToastUtils.show("请输入正确的密码")
                else {
                    //账号密码 登录的特殊功能
                    mViewModel.accountLogin(mViewBinding.etPhoneLoginNumber.text.toString(),mViewBinding.etPhoneLoginCode.text.toString())
                    //收起输入法
                    (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(mViewBinding.tvLoginEnsure.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                }
            }
        }


        //微信登录
        mViewBinding.tvLoginWechat.setClick {
            // WeChat login also requires the agreement box to be ticked first.
            if (!mViewBinding.cbLoginIsRead.isChecked) {
                //进行弹窗操作
                XPopup.Builder(mContext).asCustom(XyLoginDialog(mContext, "我已认真阅读并同意《用户协议》、《隐私协议》"){
                    mViewBinding.cbLoginIsRead.isChecked = true
                }).show()
            }  else {
                //微信登录的功能
                Log.d("微信","initOnClick:安装微信了么：${mWechatApi.isWXAppInstalled}")
                // Requests user-info scope from the WeChat SDK. startObserver handles a code that
                // arrives in mMyAndroidViewModel.mWechatCodeData.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                mWechatApi.sendReq(req)
            }
        }


     }

    /**
     * Calls super first, then observes each result with this fragment as lifecycle owner, so
     * updates stop when it is destroyed.
     */
    override fun startObserver() {
        super.startObserver()
        mMyAndroidViewModel.mWechatCodeData.observe(this){
            Logger.e("我LoginFragment接受到了微信登录的消息")
            // Empty codes are ignored, so a blank emission does not start a login.
            if (it.isNotEmpty()) mViewModel.wechatLogin(it)
        }//微信登录获取


        //打开  旧版本账号的弹窗
        mViewModel.mIsCheckOldSystem.observe(this){
            (mContext as AppCompatActivity).finish()
        }

        //这里和本界面最后的跳转有关系
        mViewModel.mUserInfoData.observe(this){
            // Any emission of mIsCheckOldSystem finishes the activity, and that observer is the
            // last step of a successful login.
            Logger.e("我Account接受到了消息")
            when{
                 // An empty token means the account has no bound phone. The info is parked in
                 // MyApplication for the bind-phone screen instead of being saved.
                 it.mToken.isEmpty() -> {
                    ToastUtils.show("请绑定手机号")  //跳转绑定手机的页面
                     MyApplication.setMTemplateUserInfo(it)
                     findNavController().navigate(R.id.action_loginFragment_to_bindPhoneFragment)//跳转界面
                 }
                else -> {
                    // The user info is saved before checkIsOldSysAccount, so it is stored by the
                    // time the check's result closes the screen.
                    mDataManage.putUserInfo(it)//储存登录成功后的信息
                    mViewModel.checkIsOldSysAccount()
                }
            }
        }

        //验证码发送完毕之后    开启倒计时操作
        mViewModel.mSendResult.observe(this){
            Logger.d("获取到验证码了")
            // Disabled before the countdown starts so it cannot be pressed twice. The countdown's
            // finish callback re-enables it, and the text watcher stays inactive while mTime is
            // non-zero.
            mViewBinding.tvLoginGetCode.isEnabled = false
            // Counts down from 60 on the button, then restores the "获取验证码" label text passed in.
            myAndroidViewModel.startCountdownTime(60,mViewBinding.tvLoginGetCode,"获取验证码") {
                mViewBinding.tvLoginGetCode.isEnabled = true
            }
        }


    }


    /**
     * Nothing to load; all setup happens in initView, initOnClick and startObserver.
     */
    override fun initData() {}


    /**
     * No state is restored; the inputs are not kept across recreation.
     */
    override fun restoreData() {}


}

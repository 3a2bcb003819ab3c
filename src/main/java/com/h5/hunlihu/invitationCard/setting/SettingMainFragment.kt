/*
 * Shows the settings screen: rows of the root layout are bound by index to password change, WeChat
 * bind or unbind, web pages and cache clearing, plus version and logout labels. WeChat binding
 * runs as a loop through shared state. A tap starts the WeChat login, and the returned code lands
 * in mWechatCodeData. Its observer asks the view model to bind, and the bind result writes back
 * the nickname and empties the code. userLoginAction fills the labels and stores the user, whose
 * token the redeem page needs.
 */
package com.h5.hunlihu.invitationCard.setting

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.SettingFragmentBinding
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.invitationCard.setting.viewModel.SettingMainViewModel
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.tools.clearAppCache
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.loginByWechat
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch

class SettingMainFragment : MyBaseFragment<SettingMainViewModel, SettingFragmentBinding>() {

    /**
     * Set only in userLoginAction and read for the redeem page's token at index 11.
     */
    private var mUserIndo: UserInfo? = null

    override fun initView() {
        mViewBinding.barSettimgMain.setOnTitleBarListener(object :
            OnTitleBarListener {
            override fun onLeftClick(p0: View?) {
                (mContext as AppCompatActivity).onBackPressed()
            }

            override fun onTitleClick(p0: View?) {
            }

            override fun onRightClick(p0: View?) {
            }
        })

        // Setting rows are bound by their position inside the root layout
        val linearLayout: LinearLayout = mViewBinding.root
        // Indices without a branch (0 to 3, 6 and 10) get no click handler, and inserting or
        // moving a child in the layout shifts every handler below it.
        for (childIndex in 0 until linearLayout.childCount) {
            val clickView = linearLayout.getChildAt(childIndex)
            when (childIndex) {
                4 -> clickView.setClick {
                    findNavController().navigate(R.id.action_settingMainFragment_to_settingEditPassWordFragment)
                }
                5 -> clickView.setClick {
                    // The label text decides the action. 未绑定 means no WeChat account is linked, so
                    // the tap starts a WeChat login whose code comes back through mWechatCodeData;
                    // otherwise a confirm dialog leads to unbinding.
                    if (mViewBinding.tvSettingWechatAccount.text == "未绑定") {
                        mWechatApi.loginByWechat()
                    } else {
                        XPopup.Builder(mContext)
                            .asCustom(
                                TipDialog(
                                    mContext,
                                    "温馨提示",
                                    "解绑微信账号后将无法继续使用它登录\n该喜柬账号",
                                    "确定解绑"
                                ) {
                                    // Runs only on the dialog's confirm button, and the
                                    // mUnBindResult observer applies the cleared fields later.
                                    mViewModel.unBindWechat()
                                })
                            .show()
                    }

                }
                7 -> clickView.setClick {
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://app.weddingcard.example/app/agreement/yhxy.html",
                            "用户协议"
                        )
                    )
                }
                8 -> clickView.setClick {
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://app.weddingcard.example/app/agreement/gmxy.html",
                            "购买协议"
                        )
                    )
                }
                9 -> clickView.setClick {
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://app.weddingcard.example/app/agreement/yssm.html",
                            "隐私协议"
                        )
                    )
                }
                11 -> clickView.setClick {
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://app.weddingcard.example/spage/src/Redeem?token=${mUserIndo?.mToken}",
                            "兑换会员券"
                        )
                    )
                }
                12 -> clickView.setClick {
                    mContext.startActivity(
                        WebViewActivity.newInstance(
                            mContext,
                            "https://app.weddingcard.example/app/agreement/about_us.html",
                            "关于喜柬"
                        )
                    )
                }
                // Clearing runs in a coroutine tied to the fragment's lifecycle, and the toast is
                // shown after clearAppCache returns.
                13 -> clickView.setClick {
                    WaitDialog.show("请稍候...")
                    try {
                        lifecycleScope.launch {
                            context?.clearAppCache()
                            ToastUtils.show("缓存已清理")
                        }
                    } catch (e: Exception) {
                        WaitDialog.dismiss()
                    } finally {
                        WaitDialog.dismiss()
                    }
                }
            }
        }
    }

    override fun startObserver() {
        super.startObserver()
        mViewModel.apply {
            // A timer tick from the view model ends the tap sequence on the version label by
            // zeroing the counter.
            mClearClick.observe(this@SettingMainFragment) {
                mClickCount = 0
            }
            mBindResult.observe(this@SettingMainFragment) {
                (mDataManage.userInfoData!!.value as UserInfo).apply {
                    mHeadimg = mHeadimg
                    mViewBinding.tvSettingWechatAccount.text = mNickname
                }
                // With the code emptied, the observer below sees an empty string and skips
                // binding, so one code is not bound twice.
                mMyAndroidViewModel.mWechatCodeData.setValue("")
            }

            mMyAndroidViewModel.mWechatCodeData.observe(this@SettingMainFragment) {
                Logger.d("Acc收到了微信的code：$it")
                if (it.isNotEmpty()) {
                    mViewModel.bindWechat(it)
                }
            }

            // Clears the WeChat fields on the shared user so later reads treat it as unbound, and
            // resets the label to the text the row's click handler tests.
            mUnBindResult.observe(this@SettingMainFragment) {
                (mDataManage.userInfoData!!.value as UserInfo).apply {
                    mHeadimg = ""
                    mUnionid = ""
                    mNickname = ""
                    mViewBinding.tvSettingWechatAccount.text = "未绑定"
                }
            }
        }
    }

    override fun restoreData() {

    }

    // Taps on the version label; reset by the view model's timer
    private var mClickCount = 0

    override fun initOnClick() {
        mViewBinding.tvSettingVersion.setClick {
            // A tap from 0 sets the counter to 1 and starts the timer, then the check below raises
            // it to 2; later taps give 3, 4 and 5, and the fifth tap sees 5 and returns it to 0.
            if (mClickCount == 0) {
                mClickCount++
                mViewModel.startTime()
            }
            if (mClickCount == 5) {
                mClickCount = 0
            } else {
                mClickCount++
            }
        }
        mViewBinding.tvSettingLogout.setClick {
            // Clearing the stored user logs out, and FLAG_ACTIVITY_CLEAR_TOP finishes activities
            // above an existing HomeMainActivity so the home screen comes back on top.
            mDataManage.putUserInfo(null)
            mContext.startActivity(
                Intent(
                    mContext,
                    HomeMainActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    override fun userLoginAction(user: UserInfo) {
        super.userLoginAction(user)
        mUserIndo = user
        mViewBinding.tvSettingPhoneAccount.text = user.mAccount
        // A null or empty nickname means no WeChat account is linked.
        mViewBinding.tvSettingWechatAccount.text = user.mNickname.let {
            if (it.isNullOrEmpty()) {
                "未绑定"
            } else {
                user.mNickname
            }
        }
        // The version name comes from the installed package's info, and flags 0 asks for no extra
        // data.
        mViewBinding.tvSettingVersion.text = mContext.packageManager.getPackageInfo(
            mContext.packageName,
            0
        ).versionName
    }

    override fun initData() {

    }
}

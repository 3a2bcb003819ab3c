/*
 * Password-change screen. Confirm checks that both fields are non-empty, then passes them to
 * changeUserPassword. Any emission of mChangeResult shows a success toast and goes back. The
 * cancellation button navigates to the account-cancellation destination, and the title bar's left
 * button goes back.
 */
package com.h5.hunlihu.invitationCard.setting

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.SettingModifyPasswordFragmentBinding
import com.h5.hunlihu.invitationCard.setting.viewModel.SettingEditPassWordViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick
import android.view.View

/**
 * description : 更换密码页
 */
class SettingEditPassWordFragment :
    MyBaseFragment<SettingEditPassWordViewModel, SettingModifyPasswordFragmentBinding>() {
    override fun initData() {

    }

    override fun initView() {

        //确定修改密码
        mViewBinding.tvModifyPasswordEnsure.setClick {
            // The !! throws if either field's text is null. The fields are checked only for
            // emptiness, and the two entries are not compared here.
            if (mViewBinding.etModifyNewPassword.text!!.isEmpty()
                || mViewBinding.etModifyEnsureNewPassword.text!!.isEmpty()
            ) {
                // Example: new "abc" with an empty confirmation shows this toast, and
                // changeUserPassword is not called.
                ToastUtils.show("请输入密码")
            } else {
                mViewModel.changeUserPassword(
                    mViewBinding.etModifyNewPassword.text.toString(),
                    mViewBinding.etModifyEnsureNewPassword.text.toString()
                )
            }

        }
        // Only the left click acts. mContext must be an AppCompatActivity, or the cast throws
        // ClassCastException.
        mViewBinding.barModifyPassword.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                (mContext as AppCompatActivity).onBackPressed()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }
        })
    }

    override fun startObserver() {
        super.startObserver()
        // Observing with this ties delivery to the fragment's lifecycle. The emitted value is
        // ignored, so every emission is treated as success.
        mViewModel.mChangeResult.observe(this) {
            ToastUtils.show("修改密码成功")
            (mContext as AppCompatActivity).onBackPressed()
        }
    }

    override fun initOnClick() {
        mViewBinding.tvModifyPasswordCancellation.setClick {
            // Uses the same action id that SettingEditPassWordFragmentDirections wraps.
            findNavController().navigate(R.id.action_settingEditPassWordFragment_to_settingCancellationAccountFragment)
        }
    }

    override fun restoreData() {
    }
}

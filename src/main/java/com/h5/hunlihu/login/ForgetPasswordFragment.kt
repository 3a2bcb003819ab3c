/*
 * Shows the forgot-password screen and fills its phone field from the navigation argument. Data
 * loading, click handling and state restore are empty.
 */
package com.h5.hunlihu.login

import androidx.navigation.fragment.navArgs

import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.databinding.UserForgetPasswordFragmentBinding
import com.h5.hunlihu.login.viewModel.LoginHomeViewModel

class ForgetPasswordFragment: MyBaseFragment<LoginHomeViewModel, UserForgetPasswordFragmentBinding>() {

    val args: ForgetPasswordFragmentArgs by navArgs()

    override fun initView() {
        // A null phoneNumber falls back to an empty string, so the field starts blank.
        mViewBinding.etForgetPasswordNumber.setText(args.phoneNumber ?: "")
    }

    override fun initData() {
        
    }

    override fun initOnClick() {
        
    }

    override fun restoreData() {

    }
}

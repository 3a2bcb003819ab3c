/*
 * Builds navigation actions that leave the account login destination, each as a NavDirections
 * value for findNavController().navigate. The forget-password action puts phoneNumber into a
 * Bundle. The bind-phone action carries only its action id.
 */
package com.h5.hunlihu.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.h5.hunlihu.R

class AccountLoginFragmentDirections private constructor() {
  private data class ActionAccountLoginFragmentToForgetPasswordFragment(
    val phoneNumber: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_accountLoginFragment_to_forgetPasswordFragment


    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the argument name declared on the forget-password destination; a null
        // number is stored as a null string.
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }
  }

  companion object {
    fun actionAccountLoginFragmentToForgetPasswordFragment(phoneNumber: String?): NavDirections =
        ActionAccountLoginFragmentToForgetPasswordFragment(phoneNumber)

    fun actionAccountLoginFragmentToBindPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountLoginFragment_to_bindPhoneFragment)
  }
}

/*
 * Builds navigation actions without arguments from the login screen to the account-login screen
 * and to the bind-phone screen.
 */
package com.h5.hunlihu.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.h5.hunlihu.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToAccountLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_accountLoginFragment)

    fun actionLoginFragmentToBindPhoneFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_bindPhoneFragment)
  }
}

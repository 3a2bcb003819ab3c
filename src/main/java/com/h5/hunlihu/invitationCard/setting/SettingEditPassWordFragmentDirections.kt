/*
 * Navigation helper that offers one argument-free action from the password screen to the
 * account-cancellation screen as NavDirections. The private constructor leaves only the companion
 * function callable.
 */
package com.h5.hunlihu.invitationCard.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.h5.hunlihu.R

class SettingEditPassWordFragmentDirections private constructor() {
  companion object {
    fun actionSettingEditPassWordFragmentToSettingCancellationAccountFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_settingEditPassWordFragment_to_settingCancellationAccountFragment)
  }
}

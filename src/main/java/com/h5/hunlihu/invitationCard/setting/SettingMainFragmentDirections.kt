/*
 * Wraps the settings screen's navigation action to the password edit screen as NavDirections, and
 * the private constructor leaves only the companion function.
 */
package com.h5.hunlihu.invitationCard.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.h5.hunlihu.R

class SettingMainFragmentDirections private constructor() {
  companion object {
    fun actionSettingMainFragmentToSettingEditPassWordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingMainFragment_to_settingEditPassWordFragment)
  }
}

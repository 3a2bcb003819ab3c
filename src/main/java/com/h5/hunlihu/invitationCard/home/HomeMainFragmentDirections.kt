/*
 * Provides the navigation action from the home main screen to template search as an argument-free
 * NavDirections, reachable only through the companion.
 */
package com.h5.hunlihu.invitationCard.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.h5.hunlihu.R

class HomeMainFragmentDirections private constructor() {
  companion object {
    fun actionHomeMainFragmentToSearchTemplateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeMainFragment_to_searchTemplateFragment)
  }
}

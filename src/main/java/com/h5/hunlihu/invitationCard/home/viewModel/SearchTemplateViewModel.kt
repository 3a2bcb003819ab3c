/*
 * Declares a view model with no members beyond those of MyBaseViewModel.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.h5.hunlihu.base.MyBaseViewModel

class SearchTemplateViewModel : MyBaseViewModel() {

}

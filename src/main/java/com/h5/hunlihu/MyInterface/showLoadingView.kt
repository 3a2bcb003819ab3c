/*
 * Declares a pair of callbacks that show and hide a loading indicator.
 */
package com.h5.hunlihu.MyInterface

interface showLoadingView {
    fun showLoading()
    fun hideLoading()

}

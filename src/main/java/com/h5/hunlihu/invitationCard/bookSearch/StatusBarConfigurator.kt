/*
 * BarConfig receiver lambda that makes the bar transparent and sets light to true.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

private val statusBarConfigurator: BarConfig.() -> Unit = {
    transparent()
    light = true
}

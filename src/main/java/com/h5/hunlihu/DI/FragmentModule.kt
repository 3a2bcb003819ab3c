/*
 * Koin module that builds a new HomeFragment for each request.
 */
package com.h5.hunlihu.DI

import com.h5.hunlihu.invitationCard.home.HomeFragment
import org.koin.dsl.module

val mFragmentModule = module {
    factory { HomeFragment() }
    single {  }
}

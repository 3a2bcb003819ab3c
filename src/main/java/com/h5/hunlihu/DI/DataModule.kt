/*
 * Registers one shared DataManage instance in Koin's dataModules.
 */
package com.h5.hunlihu.DI

import com.h5.hunlihu.manage.DataManage
import org.koin.dsl.module

val dataModules = module {
    single { DataManage() }
}

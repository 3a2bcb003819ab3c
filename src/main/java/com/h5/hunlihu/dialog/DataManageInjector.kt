/*
 * Resolves a DataManage on every invoke through Koin, using the component's own scope when it is a
 * KoinScopeComponent and the root scope otherwise, with the qualifier and lazy parameters passed
 * on.
 */
package com.h5.hunlihu.dialog

import com.h5.hunlihu.manage.DataManage

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DataManageInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DataManage {
    override fun invoke(): DataManage = if (component is KoinScopeComponent) {
        component.scope.get(DataManage::class, qualifier, parameters)
    } else {
        component.getKoin().scopeRegistry.rootScope.get(DataManage::class, qualifier, parameters)
    }
}

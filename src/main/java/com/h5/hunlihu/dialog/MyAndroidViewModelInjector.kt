/*
 * Resolves a MyAndroidViewModel on every invoke through Koin, preferring the scope of a
 * KoinScopeComponent and falling back to the Koin root scope otherwise; the qualifier and
 * parameter factory are forwarded unchanged to the lookup.
 */
package com.h5.hunlihu.dialog

import com.h5.hunlihu.MyAndroidViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MyAndroidViewModelInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MyAndroidViewModel {
    override fun invoke(): MyAndroidViewModel = if (component is KoinScopeComponent) {
        component.scope.get(MyAndroidViewModel::class, qualifier, parameters)
    } else {
        component.getKoin().scopeRegistry.rootScope.get(
            MyAndroidViewModel::class,
            qualifier,
            parameters
        )
    }
}

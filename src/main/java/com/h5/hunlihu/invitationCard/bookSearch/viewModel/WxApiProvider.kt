/*
 * Resolves an IWXAPI from Koin on each call, in the component's own scope if it has one, otherwise
 * the root scope.
 */
package com.h5.hunlihu.invitationCard.bookSearch.viewModel

import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WxApiProvider(


    private val component: KoinComponent,


    private val qualifier: Qualifier?,


    private val parameters: (() -> ParametersHolder)?
) : () -> IWXAPI {
    override fun invoke(): IWXAPI {
        // A plain KoinComponent has no scope of its own, so the lookup falls back to the root
        // scope.
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Nothing is cached; each invoke repeats this lookup with the stored qualifier and
        // parameters.
        val value = scope.get<IWXAPI>(
            IWXAPI::class,
            qualifier,
            parameters
        )
        return value
    }
}

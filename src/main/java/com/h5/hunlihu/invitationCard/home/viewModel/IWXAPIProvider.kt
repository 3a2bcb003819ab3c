/*
 * Builds an IWXAPI from Koin on each call. The lookup uses the component's own scope when it is a
 * KoinScopeComponent, and otherwise uses the root scope of its Koin instance.
 */
package com.h5.hunlihu.invitationCard.home.viewModel

import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class IWXAPIProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IWXAPI {
    override fun invoke(): IWXAPI {
        // The component's own scope is checked first, so scoped definitions take priority over
        // root ones.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and the parameters are both nullable; they are passed unchanged into the
        // lookup.
        return scope.get(qualifier, parameters)
    }
}

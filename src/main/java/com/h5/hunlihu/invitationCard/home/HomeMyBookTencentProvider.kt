/*
 * Resolves a Tencent instance from the Koin scope of the given component, passing on the optional
 * qualifier and parameters. Each invocation does a new lookup, so the Koin definition decides
 * whether callers share one instance.
 */
package com.h5.hunlihu.invitationCard.home

import android.content.ComponentCallbacks
import com.tencent.tauth.Tencent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class HomeMyBookTencentProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Tencent {
    override fun invoke(): Tencent = callbacks.getKoinScope().get(qualifier, parameters)
}

/*
 * Looks up the Tencent instance on each call from the Koin scope of the given component, passing
 * the optional qualifier and parameter factory through.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.content.ComponentCallbacks

import com.tencent.tauth.Tencent

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Lazily resolves the Tencent instance from the component's Koin scope.
private class TencentKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Tencent> {
    /**
     * Nothing is cached here, so whether repeated calls share one instance depends on how Tencent
     * is defined in Koin.
     */
    override operator fun invoke(): Tencent = callbacks.getKoinScope().get(Tencent::class, qualifier, parameters)
}

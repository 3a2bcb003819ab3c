/*
 * Factory lambda that builds a new PostHomeFragment.Adapter on every call; it caches nothing.
 */
package com.h5.hunlihu.poster

import kotlin.jvm.internal.Lambda

@kotlin.Suppress("RedundantVisibilityModifier")
internal final class PostHomeFragmentMAdapterLambda2 : Lambda<PostHomeFragment.Adapter>(0), () -> PostHomeFragment.Adapter {
    override final fun invoke(): PostHomeFragment.Adapter {
        return PostHomeFragment.Adapter()
    }
}

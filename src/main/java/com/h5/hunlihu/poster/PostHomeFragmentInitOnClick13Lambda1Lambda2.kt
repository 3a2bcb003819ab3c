/*
 * Predicate that rejects only the string "全部" and accepts every other string.
 */
package com.h5.hunlihu.poster

import kotlin.jvm.internal.Lambda

@kotlin.Suppress("RedundantVisibilityModifier")
internal final class PostHomeFragmentInitOnClick13Lambda1Lambda2 : Lambda<Boolean>(1), (String) -> Boolean {
    override final fun invoke(s: String): Boolean = s != "全部"
}

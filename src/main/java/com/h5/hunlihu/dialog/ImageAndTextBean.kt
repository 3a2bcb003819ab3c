/*
 * Holds a drawable resource id, a title and a mutable enabled flag.
 */
package com.h5.hunlihu.dialog

class ImageAndTextBean(
    val mDrawableInt: Int, val title: String, var isEnable: Boolean
)

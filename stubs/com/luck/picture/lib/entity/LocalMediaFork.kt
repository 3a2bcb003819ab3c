// Stand-in for the forked PictureSelector's LocalMedia.isNeedShow (the fork is not served by any
// registry; the served v3.11.1 LocalMedia lacks it), as the MV editors' photo pages read it. The
// fork marks list items that are only shown and not picked; the served selector has none.
package com.luck.picture.lib.entity

/**
 * True for an item that is only shown in the picked list, not picked (never, here).
 */
val LocalMedia.isNeedShow: Boolean
    get() = false

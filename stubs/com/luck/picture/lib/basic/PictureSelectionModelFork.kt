// Stand-in for the forked PictureSelector's extra members (the fork is not served by any registry;
// the build uses the served io.github.lucksiege:pictureselector v3.11.1, which lacks them), as the
// MV editors' photo pages call them. The served selector reports no single pick while the gallery
// is open and always numbers picks from 1, so these keep the chain going and do nothing: the
// player does not follow each pick and the gallery's numbers start at 1, not at the tapped slot.
package com.luck.picture.lib.basic

import com.luck.picture.lib.entity.LocalMedia

/**
 * The number the gallery gives the first pick (the fork numbers picks from the tapped slot).
 */
fun PictureSelectionModel.setSelectStartNumber(startNumber: Int): PictureSelectionModel = this

/**
 * Told of each pick and un-pick with the picked list and the position (never called here).
 */
fun PictureSelectionModel.setOnPhotoSelectListener(
    listener: (isSelect: Boolean, list: List<LocalMedia>, position: Int) -> Unit
): PictureSelectionModel = this

/*
 * Gives grid items negative offsets so that neighbours overlap. The column and row come from the
 * adapter position and the GridLayoutManager span count.
 */
package com.h5.hunlihu.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格项之间用负间距让相邻项互相重叠：除第一列外左移horizontalSpacing，除第一行外上移verticalSpacing
 * (传入负数，单位像素)
 */
class GridNegativeSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Any other layout manager counts as one column. With 3 spans, position 4 is column 1, row
        // 1, so it gets both offsets (assuming every item spans one column).
        val spanCount = (parent.layoutManager as? androidx.recyclerview.widget.GridLayoutManager)?.spanCount ?: 1
        if (position % spanCount != 0) outRect.left = horizontalSpacing
        if (position >= spanCount) outRect.top = verticalSpacing
    }
}

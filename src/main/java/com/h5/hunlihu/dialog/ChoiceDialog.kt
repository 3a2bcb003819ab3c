/*
 * Shows a centered popup with four mutually exclusive options, returning the chosen index (0 to 3)
 * through block only when the user confirms. onCreate marks the initial option from selectIndex.
 * Each option's click handler then draws the marker on the tapped view, clears it from the
 * previous view and records the index. currentSelectedShapeTextView and currentSelectIndex form
 * the selection state that the click handlers share with the confirm button.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogChoiceBinding
import com.hjq.shape.view.ShapeTextView
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView

class ChoiceDialog(
    context: Context, private var selectIndex: Int = 0, private var block: (Int) -> Unit
) : CenterPopupView(context) {

    /**
     * Bound on first use against popupImplView; that first use happens in onCreate.
     */
    private val bind: DialogChoiceBinding by lazy {
        DialogChoiceBinding.bind(popupImplView)
    }

    /**
     * Index handed to block on confirm; every option tap sets it, even when the tapped option was
     * already selected.
     */
    private var currentSelectIndex = 0
    private var currentSelectedShapeTextView: ShapeTextView? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_choice

    override fun onCreate() {
        super.onCreate()
        // Any selectIndex other than 0, 1 or 2 falls to the last branch, so 7 or -1 preselects the
        // fourth option with index 3.
        if (selectIndex == 0) {
            configItemIcon(bind.tvDialogChoiceAll)
            currentSelectedShapeTextView = bind.tvDialogChoiceAll
            currentSelectIndex = 0
        } else if (selectIndex == 1) {
            configItemIcon(bind.tvDialogChoiceEditing)
            currentSelectedShapeTextView = bind.tvDialogChoiceEditing
            currentSelectIndex = 1
        } else if (selectIndex == 2) {
            configItemIcon(bind.tvDialogChoiceBq)
            currentSelectedShapeTextView = bind.tvDialogChoiceBq
            currentSelectIndex = 2
        } else {
            configItemIcon(bind.tvDialogChoiceGq)
            currentSelectedShapeTextView = bind.tvDialogChoiceGq
            currentSelectIndex = 3
        }

        bind.tvDialogChoiceAll.setClick {
            //不是全部
            if (currentSelectedShapeTextView != bind.tvDialogChoiceAll) {
                configItemIcon(it as ShapeTextView)
                //取消之前选中的
                if (currentSelectedShapeTextView != null) {
                    hiddenItemIcon(currentSelectedShapeTextView!!)
                }
                currentSelectedShapeTextView = it
            }
            currentSelectIndex = 0

        }
        bind.tvDialogChoiceEditing.setClick {
            if (currentSelectedShapeTextView != bind.tvDialogChoiceEditing) {
                configItemIcon(it as ShapeTextView)
                //取消之前选中的
                if (currentSelectedShapeTextView != null) {
                    hiddenItemIcon(currentSelectedShapeTextView!!)
                }
                currentSelectedShapeTextView = it
            }
            currentSelectIndex = 1
        }
        bind.tvDialogChoiceBq.setClick {
            if (currentSelectedShapeTextView != bind.tvDialogChoiceBq) {
                configItemIcon(it as ShapeTextView)
                //取消之前选中的
                if (currentSelectedShapeTextView != null) {
                    hiddenItemIcon(currentSelectedShapeTextView!!)
                }
                currentSelectedShapeTextView = it
            }
            currentSelectIndex = 2
        }
        bind.tvDialogChoiceGq.setClick {
            if (currentSelectedShapeTextView != bind.tvDialogChoiceGq) {
                configItemIcon(it as ShapeTextView)
                //取消之前选中的
                if (currentSelectedShapeTextView != null) {
                    hiddenItemIcon(currentSelectedShapeTextView!!)
                }
                currentSelectedShapeTextView = it
            }
            currentSelectedShapeTextView = it as ShapeTextView
            currentSelectIndex = 3
        }
        // Cancel dismisses without calling block, so no selection is reported.
        bind.tvDialogChoiceCancel.setClick {
            dismiss()
        }
        bind.tvDialogChoiceEnsure.setClick {
            // block runs before dismiss and receives the last tapped index, or the preselected
            // index if nothing was tapped.
            block.invoke(currentSelectIndex)
            dismiss()
        }
    }

    //隐藏TextView右侧的选择图标
    private fun hiddenItemIcon(sharpText: ShapeTextView) {
        // When cleared, the first option loses all its drawables, while the others keep the
        // divider drawable and lose only the check icon.
        val startDrawable = if (bind.tvDialogChoiceAll == sharpText) null else context.getResDrawable(R.drawable.dialog_divi_line)
        sharpText.setCompoundDrawables(
            null, startDrawable, null, null
        )
    }

    //显示TextView右侧的选择图标
    private fun configItemIcon(sharpText: ShapeTextView) {
        // The first option never carries the divider drawable, matching hiddenItemIcon.
        if (bind.tvDialogChoiceAll == sharpText) {
            val endDrawable = context.getResDrawable(R.drawable.choice_end_ic)
            sharpText.setCompoundDrawables(
                null, null, endDrawable, null
            )
        } else {
            val startDrawable = context.getResDrawable(R.drawable.dialog_divi_line)
            val endDrawable = context.getResDrawable(R.drawable.choice_end_ic)
            sharpText.setCompoundDrawables(
                null, startDrawable, endDrawable, null
            )
        }

    }
}

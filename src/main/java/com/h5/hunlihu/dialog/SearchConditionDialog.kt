/*
 * Positioned popup that lists the given ChoiceItem entries as grid cells. It hands the tapped
 * entry's condition and title to callback, then closes. Its width is fixed to a fraction of the
 * screen width.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.GridLayout
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.ItemDialogGlTemplateBinding
import com.brivolio.kotlinExt.getScreenWidth
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.PositionPopupView

// 搜索条件
class SearchConditionDialog(
    context: Context,
    var data: List<ChoiceItem>,
    var callback: searchConditionCallback
) : PositionPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_condition
    }

    override fun onCreate() {
        super.onCreate()
        val glContainer = findViewById<GridLayout>(R.id.gl_dialog_search_condition)
        data.forEach {
            val binding = ItemDialogGlTemplateBinding.inflate(LayoutInflater.from(context))
            binding.tvItemDialogTemplateTitle.text = it.mTitle
            // The click parameter is ignored so that it still refers to the current ChoiceItem
            // from forEach. Each cell captures its own item.
            binding.root setClick { _ ->
                callback.setOnClick(it.condition,it.mTitle)
                dismiss()
            }
            // The row is undefined and the column has weight 1, so the cells split each row's
            // width evenly. The margins are in pixels.
            val layoutParams =
                GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED,1F))
            layoutParams.setMargins(15, 36, 15, 0)
            glContainer.addView(binding.root, layoutParams)
        }

    }

    /**
     * 90% of screen width, truncated; for example, 1080 px gives 972.
     */
    override fun getPopupWidth(): Int {
       return (context.getScreenWidth() * 0.9).toInt()
    }


}

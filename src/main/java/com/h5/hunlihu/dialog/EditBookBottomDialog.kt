/*
 * Bottom popup that builds a grid of action cells, each with an icon and a label, for the item
 * given by ids. onCreate chooses the action set: nine entries normally, or three when isPos is
 * true. It then inflates one cell per entry into the GridLayout in map order. Tapping a cell
 * reports its label and ids through click.onClick and then closes the popup. The caller therefore
 * tells actions apart by the label string.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import coil.load
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.ItemEditBookBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView
import kotlin.LazyThreadSafetyMode

class EditBookBottomDialog(
    context: Context,
    var title: String,
    var ids: String,
    var isPos: Boolean,
    var click: setDialogClick
) : BottomPopupView(context) {

    /**
     * Each key is both the visible label and the message passed to onClick. mapOf keeps insertion
     * order, which sets the cell order in the grid.
     */
    private var mTitleAndDrawable =
        mapOf(
            "预览" to R.drawable.dialog_edit_yulan,
            "访客" to R.drawable.dialog_edit_visitor,
            "祝福" to R.drawable.dialog_edit_zhufu,
            "复制" to R.drawable.dialog_edit_copy,
            "转赠" to R.drawable.dialog_edit_give_other,
            "送呈" to R.drawable.dialog_edit_songcheng,
            "序列号" to R.drawable.dialog_edit_serial_number,
            "私密" to R.drawable.dialog_edit_sm,
            "删除" to R.drawable.dialog_edit_delete,
        )

    private val mGridLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<GridLayout>(R.id.gl_dialog_edit_book_container)
    }

    override fun onCreate() {
        super.onCreate()
        // The map must be swapped before the forEach below, because cells are added from whichever
        // map is current.
        if (isPos) {
            mTitleAndDrawable =
                mapOf(
                    "复制" to R.drawable.dialog_edit_copy,
                    "删除" to R.drawable.dialog_edit_delete,
                    "序列号" to R.drawable.dialog_edit_serial_number
                )
        }
        findViewById<View>(R.id.tv_dialog_edit_book_close).setClick {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_dialog_edit_book_title).text = title

        mTitleAndDrawable.forEach { (t, u) -> addItem(t, u) }
    }

    private fun addItem(title: String, @DrawableRes drawableId: Int) {
        val bind = ItemEditBookBinding.inflate(LayoutInflater.from(context))
        bind.ivEditBook.load(drawableId)
        bind.tvEditBook.text = title
        // UNDEFINED positions let the grid place cells one after another, and the column weight of
        // 1f spreads them evenly across the columns.
        val params = GridLayout.LayoutParams(
            GridLayout.spec(GridLayout.UNDEFINED),
            GridLayout.spec(
                GridLayout.UNDEFINED, 1f
            )
        )
        params.apply {
            setGravity(Gravity.BOTTOM)
        }
        bind.root.layoutParams = params
        // The margin still applies after assignment because the view holds this same params
        // object.
        params.bottomMargin = 40
        bind.root.setClick { v ->
            click.onClick(title, ids)
            dismiss()
        }
        mGridLayout.addView(bind.root)
    }

    interface setDialogClick {
        fun onClick(msg: String, ids: String)
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_edit_book

}

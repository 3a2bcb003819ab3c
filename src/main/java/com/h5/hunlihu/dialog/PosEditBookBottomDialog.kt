/*
 * Bottom sheet that shows a title and a grid of fixed actions, and reports the tapped action to
 * the caller together with ids. onCreate sets the title, wires the close view and adds one grid
 * cell per entry of mTitleAndDrawable. Each cell's click calls click.onClick before dismissing.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.ItemEditBookBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

class PosEditBookBottomDialog(
    context: Context,
    var title: String,
    var ids: String,
    var click:setDialogClick
) :
    BottomPopupView(context) {

    /**
     * Each key is both the label shown and the msg passed to onClick. mapOf keeps insertion order,
     * which becomes the cell order in the grid.
     */
    private val mTitleAndDrawable = mapOf(
        "复制" to R.drawable.dialog_edit_copy,
        "删除" to R.drawable.dialog_edit_delete,
        "序列号" to R.drawable.dialog_edit_serial_number
    )

    /**
     * Looked up on first use, which is in addItem, called from onCreate after the layout exists.
     */
    private val mGridLayout: GridLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.gl_dialog_edit_book_container)
    }


    override fun onCreate() {
        super.onCreate()
        val mCloseIv: View = findViewById(R.id.tv_dialog_edit_book_close)
        val mTitleTv: TextView = findViewById(R.id.tv_dialog_edit_book_title)
        mCloseIv setClick {
            dismiss()
        }
        mTitleTv.text = title
        mTitleAndDrawable.forEach {
            addItem(it.key,it.value)
        }

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_book
    }

    private fun addItem(title:String,res: Int) {
        val binding = ItemEditBookBinding.inflate(LayoutInflater.from(context))
        val ivEditBook = binding.ivEditBook
        // The drawable resource id is loaded into the icon view through Coil's asynchronous queue.
        Coil.imageLoader(ivEditBook.context).enqueue(
            ImageRequest.Builder(ivEditBook.context).data(res).target(ivEditBook).build()
        )
        binding.tvEditBook.text = title
        // Weight 1 on the column spec makes cells share the grid width evenly, and the row is left
        // for GridLayout to place. The constructor takes the row spec first.
        val xSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
        val ySpec = GridLayout.spec(GridLayout.UNDEFINED)
        val layoutParams = GridLayout.LayoutParams(ySpec, xSpec)
        layoutParams.setGravity(Gravity.BOTTOM)
        binding.root.layoutParams = layoutParams
        // Setting this after assignment still applies because the view holds this same params
        // object. The value is in pixels.
        layoutParams.bottomMargin = 19
        binding.root.setClick {
            click.onClick(title,ids)
            dismiss()
        }
        mGridLayout.addView(binding.root)
    }

    /**
     * Receives the tapped label and the ids passed to the constructor.
     */
    interface setDialogClick{
        fun onClick(msg:String,ids:String)
    }

}

/*
 * A bottom popup that shows a title and a grid of icon-and-label items. The items come from a
 * fixed list, one inflated view per entry, added in list order. Tapping an item sends its label
 * text to callback and then dismisses the popup.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.GridLayout.UNDEFINED
import android.widget.TextView
import coil.load
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.ItemEditBookBinding
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

class VideoListMoreDialog(
    context: Context,
    var canDownload: Boolean,
    var titleString: String,
    var isHighVideo: Boolean,
    var callback: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * The list order sets the grid order, and each title is the exact string that callback later
     * receives.
     */
    private val mResourcesList =
        listOf(
            ImageAndTextBean(R.drawable.mv_xlh_ic, "序列码", true),
            ImageAndTextBean(R.drawable.mv_del_ic, "删除", true),
        )

    override fun onCreate() {
        super.onCreate()
        val mGridView: GridLayout = findViewById(R.id.gl_dialog_edit_video_container)

        for (item in mResourcesList) {
            addItem(item, mGridView)
        }

        findViewById<View>(R.id.iv_dialog_edit_video_close).setClick {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_dialog_edit_video_title).text = titleString
    }

    @SuppressLint("MissingInflatedId")
    private fun addItem(bean: ImageAndTextBean, viewGroup: ViewGroup) {
        // The item is inflated without a parent, so its layout params are built in code below.
        val inflate = ItemEditBookBinding.inflate(LayoutInflater.from(context))
        val icon = inflate.ivEditBook
        icon.load(bean.mDrawableInt)
        val text = inflate.tvEditBook
        text.text = bean.title
        // The UNDEFINED row lets GridLayout place each item itself, and the column weight of 1f
        // spreads spare width evenly across the columns.
        val params = GridLayout.LayoutParams(
            GridLayout.spec(UNDEFINED),
           GridLayout.spec(UNDEFINED, 1f)
        )
        params.setGravity(Gravity.NO_GRAVITY)
        inflate.root.layoutParams = params
        // The margins are set on the same params object after it is assigned, and they still apply
        // because this happens before addView. The values are raw pixels, not dp.
        params.bottomMargin = 19
        params.marginEnd = 50

        // The item's second child is the title label; its text is passed to the callback
        inflate.root.setClick { view: View ->
            val childAt = (view as ViewGroup).getChildAt(1) as TextView
            // The child's text is bean.title, so tapping the second entry passes that entry's
            // title string.
            callback(childAt.text.toString())
            dismiss()
        }
        viewGroup.addView(inflate.root)

    }

    override fun getImplLayoutId(): Int = R.layout.video_list_setting_more
}

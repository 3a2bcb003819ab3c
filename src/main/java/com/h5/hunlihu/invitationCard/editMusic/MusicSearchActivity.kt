/*
 * Entry screen for a music search. It tints the cursor and the search button by the UI flavour,
 * focuses the search box and raises the keyboard. It then passes a non-empty query to
 * SearchMusicActivity under the "search_key" extra. The keyboard's search action and the search
 * button follow the same rule, and an empty box starts nothing. The static instance points at the
 * live screen between onCreate and onDestroy, so other code can reach it.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.MusicSearchActivityBinding
import com.h5.hunlihu.invitationCard.editMusic.viewModel.SearchMusicViewModel
import com.brivolio.kotlinExt.setClick
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

class MusicSearchActivity : MyBaseActivity<SearchMusicViewModel, MusicSearchActivityBinding>() {

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is null whenever this screen is not
         * alive.
         */
        var instance: MusicSearchActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun initView() {

        statusBarOnly {
            color = Color.WHITE //状态栏背景颜色
            fitWindow = true
            light = true //状态栏深色模式
        }
        // Accent colour is "#03D8CE" for the "mv" flavour and "#FF7585" otherwise; it is used
        // below for the cursor tint.
        val color = if (MyApplication.mIsWhoUI == "mv") Color.parseColor("#03D8CE") else {
            Color.parseColor("#FF7585")
        }

        /**
         * 反射修改搜索光标颜色
         */
        try {

            // Reads a private TextView field by reflection; if any step throws an Exception, the
            // catch below only prints the trace and the rest of this cursor setup is skipped.
            val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            mCursorDrawableRes.isAccessible = true
            mCursorDrawableRes.set(mViewBinding.etMyBookSearchKey, R.drawable.cursor_color)

            val drawable = ContextCompat.getDrawable(this, R.drawable.cursor_color)
            // mutate gives this view its own drawable state, so the colour filter does not change
            // other users of the same resource.
            val mutate = drawable?.mutate()
            mutate?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            mViewBinding.etMyBookSearchKey.textCursorDrawable = mutate
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (MyApplication.mIsWhoUI == "mv") {
            mViewBinding.btnMyBookSearchKey.shapeDrawableBuilder.setSolidColor(Color.parseColor("#03D8CE"))
                .intoBackground()
        } else {
            mViewBinding.btnMyBookSearchKey.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF7585"))
                .intoBackground()
        }


        val etMyBookSearchKey = mViewBinding.etMyBookSearchKey

        // 使EditText可以获取鼠标焦点
        etMyBookSearchKey.isFocusable = true
        // 使EditText太后可以获取触摸时的焦点(即如果已经获取焦点，触摸后仍然可以获得焦点)
        etMyBookSearchKey.isFocusableInTouchMode = true
        // 请求获取焦点(否则的话，就需要用户再点击才能获取焦点)
        etMyBookSearchKey.requestFocus()
        val activity = this@MusicSearchActivity
        // The keyboard is asked for 200 ms later, after the focus request above, rather than
        // straight away.
        etMyBookSearchKey.postDelayed(
                {
                    var imm: InputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(etMyBookSearchKey, InputMethodManager.SHOW_IMPLICIT)
                }, 200
        )


        // The search action is always consumed by returning true, even when the query is empty;
        // any other action returns false and gets the default handling.
        mViewBinding.etMyBookSearchKey.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (activity.mViewBinding.etMyBookSearchKey.text.toString().isNotEmpty()) {
                    activity.mContext.startActivity(
                            Intent(activity.mContext, SearchMusicActivity::class.java).putExtra(
                                    "search_key", activity.mViewBinding.etMyBookSearchKey.text.toString()
                            )
                    )
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Back only finishes this screen and does not call the superclass handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun initOnClick() {
        val activity = this@MusicSearchActivity
        // Same rule as the keyboard search action: the query text is read again at click time, and
        // an empty box starts nothing.
        mViewBinding.btnMyBookSearchKey.setClick {
            if (activity.mViewBinding.etMyBookSearchKey.text.toString().isNotEmpty()) {
                mContext.startActivity(
                        Intent(mContext, SearchMusicActivity::class.java).putExtra(
                                "search_key", activity.mViewBinding.etMyBookSearchKey.text.toString()
                        )
                )
            }
        }
        mViewBinding.ivMyBookSearchBack.setClick {
            finish()
        }

    }

    override fun initData() {
    }

    override fun initNeedRefreshData() {
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the static reference stops it from holding the finished activity.
        instance = null
    }

    override fun restoreData() {
    }

    override fun startObserver() {
    }
}

/*
 * A search-entry screen that focuses the keyword field, opens the soft keyboard shortly after, and
 * opens MvBookSearchResultActivity with the typed text as the "search_key" extra. The search is
 * started from either the keyboard's search action or the search button, and nothing is started
 * when the field is empty. The companion holds a reference to the live screen from onCreate until
 * onDestroy. The system back press and the back arrow both just finish the screen, and the data,
 * observer and refresh hooks are left empty.
 */
package com.h5.hunlihu.createVideo.myVideoList

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.createVideo.myVideoList.viewModel.MyVideoListViewModel
import com.h5.hunlihu.databinding.MvBookSearchActivityBinding
import com.brivolio.kotlinExt.setClick
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

class MvBookSearchActivity :
    MyBaseActivity<MyVideoListViewModel, MvBookSearchActivityBinding>() {

    companion object {
        /**
         * Points at a screen only between its onCreate and onDestroy. If two instances overlap,
         * destroying either one clears the field.
         */
        var instance: MvBookSearchActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun initView() =
        mViewBinding.run {
            statusBarOnly {
                color = Color.WHITE
                fitWindow = true
                light = true
            }

            etMyBookSearchKey.run {
                setFocusable(true)
                setFocusableInTouchMode(true)
                requestFocus()
                // Open the keyboard once the view has had time to take focus
                postDelayed({
                    (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }, 200L)
            }
            etMyBookSearchKey.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // Returning true consumes the search action even when the text is empty
                        // and nothing is started.
                        if (etMyBookSearchKey.text.toString().isNotEmpty()) mContext.startActivity(
                            Intent(
                                mContext,
                                MvBookSearchResultActivity::class.java
                            ).apply {
                                putExtra("search_key", etMyBookSearchKey.text.toString())
                            }
                        )
                        true
                    }

                    else -> false
                }
            }
        }

    override fun onBackPressed() {
        // Finishes directly instead of calling the superclass behaviour.
        finish()
    }

    override fun initOnClick() =
        mViewBinding.let {
            it.btnMyBookSearchKey.setClick {
                // This uses the same emptiness rule as the keyboard search action, so both entry
                // points launch the same result screen.
                if (mViewBinding.etMyBookSearchKey.text.toString().isNotEmpty()) mContext.startActivity(
                    Intent(
                        mContext,
                        MvBookSearchResultActivity::class.java
                    ).apply {
                        putExtra("search_key", mViewBinding.etMyBookSearchKey.text.toString())
                    }
                )
            }
            it.ivMyBookSearchBack.setClick {
                finish()
            }
        }

    override fun initData() {
    }

    override fun startObserver() {
    }

    override fun initNeedRefreshData() {
    }

    override fun restoreData() {}

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }
}

/*
 * First screen of the works search: it reads a keyword and navigates to the result fragment,
 * passing the keyword as a Safe Args argument. The search button and the keyboard's search action
 * both go through toSearchResult, which trims the text and refuses empty input with a toast. The
 * hint switches between poster and invitation wording from MyApplication.mIsWhoUI.
 */
package com.h5.hunlihu.invitationCard.bookSearch

import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.BookSearchFragmentBinding
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick

/**
 * 我的作品搜索的输入页（导航图 nav_my_book_search 的起点）：输入关键字后带着 search_key 进入结果页
 */
class BookSearchFragment : MyBaseFragment<MyBaseViewModel, BookSearchFragmentBinding>() {

    override fun initView() {
        // 请柬和海报共用这一页，只是提示不同
        mViewBinding.etMyBookSearchKey.hint =
            if (MyApplication.mIsWhoUI == "pos") "请输入海报标题" else "请输入请柬标题"
    }

    override fun initData() {
    }

    override fun initOnClick() {
        // Finishes the host activity rather than popping the navigation back stack.
        mViewBinding.ivMyBookSearchBack.setClick {
            (mContext as AppCompatActivity).finish()
        }
        mViewBinding.btnMyBookSearchKey.setClick {
            toSearchResult()
        }
        // Returning true consumes the IME search action. Other actions return false so the default
        // editor handling still runs.
        mViewBinding.etMyBookSearchKey.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                toSearchResult()
                true
            } else {
                false
            }
        }
    }

    override fun restoreData() {
    }

    private fun toSearchResult() {
        // Trimming makes input of only spaces count as empty.
        val key = mViewBinding.etMyBookSearchKey.text.toString().trim()
        if (key.isEmpty()) {
            ToastUtils.show("请输入搜索内容")
            return
        }
        // The trimmed key travels in the bundle built by MyBookSearchResultFragmentArgs.
        findNavController().navigate(
            R.id.action_bookSearchFragment_to_myBookSearchResultFragment,
            MyBookSearchResultFragmentArgs(key).toBundle()
        )
    }
}

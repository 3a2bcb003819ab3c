package com.h5.hunlihu.invitationCard.bookSearch

import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.ActivityMyBookSearchBinding

/**
 * 我的作品搜索：布局的根 fragmentContainerView2 就是导航图 nav_my_book_search 的 NavHostFragment，
 * 先到输入页 BookSearchFragment，再到结果页 MyBookSearchResultFragment。
 * 搜请柬还是海报由 MyApplication.mIsWhoUI 决定。
 */
class MyBookSearchActivity : MyBaseActivity<MyBaseViewModel, ActivityMyBookSearchBinding>() {

    override fun initView() {
    }

    override fun initData() {
    }

    override fun restoreData() {
    }
}

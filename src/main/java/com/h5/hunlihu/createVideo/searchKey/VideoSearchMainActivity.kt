/*
 * Runs the template search screen: it lays out fixed recommended keywords and the user's past
 * searches as tappable chips, and opens the soft keyboard on the search field. Tapping any chip
 * goes through DistinguishSpecialText, which rebuilds the shared search condition in
 * MyApplication, prepends the word to the history and replaces this screen with the results
 * screen. History lives in SharedPreferences as one semicolon-joined string that getSearchedWords
 * reads and delSearchedWords erases.
 */
package com.h5.hunlihu.createVideo.searchKey

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.homeMain.bean.VideoSearchConditionBody
import com.h5.hunlihu.databinding.ItemSearchTemplateBinding
import com.h5.hunlihu.databinding.SearchTemplateFragmentBinding
import com.h5.hunlihu.dialog.VideoTipDialog
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV

class VideoSearchMainActivity : MyBaseActivity<MyBaseViewModel, SearchTemplateFragmentBinding>() {
    private val mHomeMainViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
            .get(MyAndroidViewModel::class.java)
    }
    private val mHistoryList: Set<String>? by lazy {
        MMKV.defaultMMKV()!!.decodeStringSet("SEARCH_HISTORY_CONDITION", LinkedHashSet())
    }

    override fun startObserver() {}
    override fun initData() {}
    override fun initNeedRefreshData() {}
    override fun restoreData() {}

    /**
     * Fixed chip words; each has a matching case in DistinguishSpecialText that picks which
     * condition field it sets.
     */
    private val mRecommendSearch = listOf(
        "崽崽",
        "快闪",
        "开场",
        "暖场",
        "求婚",
        "毕业",
        "片头",
        "生日",
        "儿童",
        "抖音",
        "节日祝福"
    )

    override fun initView() {
        setTopBar()
        // Each word gets its own inflated chip in flSearchTemplate01, and its click handler passes
        // that word to DistinguishSpecialText.
        mRecommendSearch.forEach {
            val itemSearchBind = ItemSearchTemplateBinding.inflate(layoutInflater)
            itemSearchBind.tvSearchTemplateItem.text = it
            itemSearchBind.root.setClick { _ ->
                DistinguishSpecialText(it)
            }
            mViewBinding.flSearchTemplate01.addView(itemSearchBind.root)
        }

        //初始化显示键盘
        mViewBinding.etSearchTemplateKey.isFocusable = true
        // The field is made focusable in touch mode so that requestFocus takes effect before
        // showSoftInput asks for the keyboard on it.
        mViewBinding.etSearchTemplateKey.isFocusableInTouchMode = true
        mViewBinding.etSearchTemplateKey.requestFocus()
        (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(mViewBinding.etSearchTemplateKey, 0)

        // History chips are built once, here; later changes to the stored history do not redraw
        // them while the screen is open.
        showSearchHistory()
    }

    private fun showSearchHistory() {
        val searchedWords = getSearchedWords()
        if (!searchedWords.isNullOrEmpty()) {
            // A stored "A;B;" splits into "A", "B" and an empty piece, giving two chips with the
            // newest first.
            val searchedWordsList = searchedWords.split(";")
            for (i in searchedWordsList.indices) {
                if (searchedWordsList[i].isNotEmpty()) {
                    val itemSearchBind = ItemSearchTemplateBinding.inflate(layoutInflater)
                    itemSearchBind.tvSearchTemplateItem.text = searchedWordsList[i]
                    itemSearchBind.root.setClick {
                        DistinguishSpecialText(searchedWordsList[i])
                    }
                    mViewBinding.flSearchTemplate02.addView(itemSearchBind.root)
                }
            }
        }
    }


    override fun initOnClick() {
        mViewBinding.ivAllTemplateBack.setClick {
            (mContext as AppCompatActivity).onBackPressed()
        }

        // The confirm dialog opens only when some history is stored; with none, tapping delete-all
        // does nothing.
        mViewBinding.tvSearchConditionDeleteAll.setClick {
            if (!getSearchedWords().isNullOrEmpty()) {

                XPopup.Builder(mContext)
                    .asCustom(
                        VideoTipDialog(
                            mContext,
                            "温馨提示",
                            "是否删除所有的搜索历史记录",
                            "确认", true
                        ) {
                            delSearchedWords()
                            // Clearing the chips here keeps the screen in step with the erased
                            // storage, since showSearchHistory is not called again.
                            mViewBinding.flSearchTemplate02.removeAllViews()
                        }
                    ).show()
            }
        }
    }


    /**
     * 跳搜索结果页对应逻辑  针对一些关键字需要接口请求参数特殊处理的 做出处理
     */
    private fun DistinguishSpecialText(text: String) {
        // A new condition object replaces the shared one on every tap, so fields set by an earlier
        // search do not carry over.
        MyApplication.mVideoSearchKeyBean = VideoSearchConditionBody()
        // Most words set only one field. "崽崽", "快闪" and any unknown text go into mSearchKey, most
        // other preset words map to a category in mSearchType, and "抖音" sets only mIsSb to "1".
        // For example, "生日" and "儿童" both end up with the same mSearchType.
        when (text) {
            "崽崽", "快闪" -> {
                MyApplication.mVideoSearchKeyBean.mSearchKey = text
            }
            "开场" -> {
                MyApplication.mVideoSearchKeyBean.mSearchType = "开场视频"
            }
            "暖场" -> {
                MyApplication.mVideoSearchKeyBean.mSearchType = "唯美相册"
            }
            "求婚" -> {
                MyApplication.mVideoSearchKeyBean.mSearchType = "浪漫求婚"
            }
            "片头" -> {
                MyApplication.mVideoSearchKeyBean.mSearchType = "视频片头"
            }
            "抖音" -> {
                MyApplication.mVideoSearchKeyBean.mIsSb = "1"
            }
            "毕业" -> {
                MyApplication.mVideoSearchKeyBean.mSearchType = "毕业回忆"
            }
            "生日"-> {
                MyApplication.mVideoSearchKeyBean.mSearchType = "宝宝视频"
            }
            "儿童" -> {
                MyApplication.mVideoSearchKeyBean.mSearchType = "宝宝视频"
            }
            "节日祝福" -> {
                MyApplication.mVideoSearchKeyBean.mSearchType = "节日祝福"
            }
            else -> {
                MyApplication.mVideoSearchKeyBean.mSearchKey = text
            }
        }
        // mNowSearchKey always holds the tapped text unchanged, whichever branch ran above.
        MyApplication.mVideoSearchKeyBean.mNowSearchKey = text
        val searchText = text
        val oldSearchText = getSearchedWords().toString()
        // Dedupe compares whole stored words. New entries are prepended,
        // newest first: stored "B;" plus a new A gives "A;B;". The first save leaves a trailing
        // ";", which is why empty pieces are skipped when the list is shown.
        if (!oldSearchText.split(";").contains(searchText)) {
            val saveWords = searchText + ";" + oldSearchText
            val sharedPreferences = mContext.getSharedPreferences("searchWords", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("searchWords", saveWords)
            // commit writes synchronously, so the new history is saved before this screen
            // finishes.
            editor.commit()
        }
        // Finishing first takes the search screen off the back stack, so Back on the results
        // screen skips it.
        finish()
        mContext.startActivity(Intent(mContext, VideoSearchResultActivity::class.java))
    }

    /**
     *  Sp 读取最新储存的搜索词汇
     */
    private fun getSearchedWords(): String? {
        val sharedPreferences = mContext.getSharedPreferences("searchWords", Context.MODE_PRIVATE)
        // With nothing saved this returns "", which callers treat like null as having no history.
        return sharedPreferences.getString("searchWords", "")
    }


    /**
     *  Sp 删除搜索记录
     */
    fun delSearchedWords() {
        val sharedPreferences = mContext.getSharedPreferences("searchWords", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove("searchWords")
        editor.clear()
        editor.commit()
    }
}

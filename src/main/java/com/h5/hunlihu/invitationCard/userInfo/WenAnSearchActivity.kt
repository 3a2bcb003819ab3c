/*
 * Shows a keyword search screen that lists past search keywords and hands the chosen keyword back
 * to the screen that opened it. Keywords are stored through PersistenceUtil as one
 * semicolon-separated string. showSearchHistory splits that string into tappable items in
 * flSearchTemplate02, and DistinguishSpecialText decides whether a keyword is added to it. A typed
 * search (via the button or the keyboard search action) and a tap on a history item both store the
 * keyword, return it with RESULT_OK and close the screen.
 */
package com.h5.hunlihu.invitationCard.userInfo

import android.content.Intent
import android.graphics.Color
import android.view.inputmethod.EditorInfo
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.PersistenceUtil
import com.h5.hunlihu.databinding.ItemSearchTemplateBinding
import com.h5.hunlihu.databinding.WenAnSearchActivityBinding
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.userInfo.viewModel.UserInfoMyCollectionViewModel
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

class WenAnSearchActivity :
    MyBaseActivity<UserInfoMyCollectionViewModel, WenAnSearchActivityBinding>() {
    override fun initView() {
        statusBarOnly {
            color = Color.WHITE
            fitWindow = true
            light = true
        }
        // 焦点聚焦搜索框
        mViewBinding.etSearchTemplateKey.requestFocus()
    }

    override fun initData() {

        // 展示搜索记录
        showSearchHistory()

    }

    override fun initOnClick() {
        // 返回
        mViewBinding.ivAllTemplateBack.setClick {
            finish()
        }
        // 搜索
        mViewBinding.btnSearchSure.setClick {
            performSearch()
        }
        // 删除所有文案搜索历史记录
        mViewBinding.tvSearchConditionDeleteAll.setClick {
            // The stored history is read only to decide whether the confirmation dialog is shown
            // at all, so when the history is empty this tap does nothing.
            val seachHistoryContent = PersistenceUtil.getWenAnSearchedWords(mContext).toString()
            if (seachHistoryContent.isNotEmpty()) {
                // Deletion happens only inside the dialog's confirm block, and removing the item
                // views there keeps the screen matching the cleared storage without reloading it.
                XPopup.Builder(mContext)
                    .asCustom(
                        TipDialog(
                            mContext, "温馨提示",
                            "是否删除所有的搜索历史记录", "确认", block = {
                                PersistenceUtil.delWenAnSearchedWords(mContext)
                                // 移除所有的view
                                mViewBinding.flSearchTemplate02.removeAllViews()
                            }
                        )
                    ).show()
            }
        }

        // 处理搜索框回车键
        mViewBinding.etSearchTemplateKey.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 执行搜索操作
                performSearch()
                true // 返回true表示已处理事件
            } else {
                false // 返回false表示未处理事件
            }
        }
    }

    private fun performSearch() {
        // Surrounding spaces are trimmed, so an entry made only of spaces becomes an empty key and
        // is ignored.
        val key = mViewBinding.etSearchTemplateKey.text.toString().trim()
        if (key.isNotEmpty()) {
            // 本地缓存搜索的关键词汇
            DistinguishSpecialText(key)
            // 这里输入法已处理，也可选择添加额外的搜索逻辑
            // 例如，触发搜索请求或更新UI
            val intent = Intent()
            // The caller must read the keyword under this exact "seachKey" name, and initClick
            // uses the same name.
            intent.putExtra("seachKey", key)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 区分特殊字符
     */
    private fun DistinguishSpecialText(searchKey: String) {
        // 首先看里面是否有分隔符
        val seachHistoryContent = PersistenceUtil.getWenAnSearchedWords(mContext).toString()
        // With several entries stored, the key is compared against whole entries, so with "a;b"
        // stored, the key "a" is found and not saved again.
        if (seachHistoryContent.contains(";")) {
            val strList = seachHistoryContent.split(";")
            // 当本地缓存中没有改搜索字符串的时候，则本次搜索的字符串加入本地缓存
            if (!strList.contains(searchKey)) {
                // 本地缓存搜索的关键词汇
                PersistenceUtil.saveWenAnToPre(mContext, searchKey, seachHistoryContent)
            }
        }

        // This check is a substring test on the whole stored text, so with "wedding" stored, the
        // key "wed" counts as present and is not saved.
        if (!seachHistoryContent.contains(searchKey)) {
            // 本地缓存搜索的关键词汇
            PersistenceUtil.saveWenAnToPre(mContext, searchKey, seachHistoryContent)
        }
    }

    /**
     * 展示搜索记录
     */
    private fun showSearchHistory() {

        // 将记录显示到一个有弹性的布局中，根据获取到的键值对，循环处理到布局中
        // 获取搜索记录内容
        PersistenceUtil.getWenAnSearchedWords(mContext)?.let {
            if (it.isNotEmpty()) {
                // 按分隔符拆分
                val searchHistoryItems = it.split(";")
                // 将内容插入到布局中
                for (item in searchHistoryItems) {
                    // Empty pieces, such as one left by a trailing or doubled separator, are
                    // skipped so that no blank item appears.
                    if (item.isNotEmpty()) {
                        // Each entry gets its own inflated item view, and its tap handler keeps
                        // that entry's text.
                        val itemTsearchHistoryViewBinding =
                            ItemSearchTemplateBinding.inflate(layoutInflater)
                        itemTsearchHistoryViewBinding.tvSearchTemplateItem.text = item
                        itemTsearchHistoryViewBinding.root.setClick {
                            initClick(item)
                        }
                        // Items are added in the order they appear in the stored string.
                        mViewBinding.flSearchTemplate02.addView(itemTsearchHistoryViewBinding.root)
                    }
                }
            }
        }
    }

    // 点击历史记录进行搜索
    fun initClick(searchKey: String) {
        // A history item is never empty, because empty pieces were filtered out while the list was
        // built.
        if (searchKey.isNotEmpty()) {
            // 本地缓存搜索的关键词汇
            DistinguishSpecialText(searchKey)
            val intent = Intent()
            intent.putExtra("seachKey", searchKey)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The screen observes no data and has nothing to refresh or restore, so these hooks are left
     * empty.
     */
    override fun startObserver() {
    }

    override fun initNeedRefreshData() {
    }

    override fun restoreData() {
    }

}

/*
 * Screen for searching the music library by keyword, paging the results in a list and returning
 * the chosen track to the caller. A search starts from the keyboard search key, the search button
 * or a history chip: it resets mNowPage to 1, adds the keyword to the semicolon-separated history
 * kept by PersistenceUtil and asks the view model for that page. The view model's
 * mLibraryMusicData drives the list: page 1 replaces the rows, later pages are appended, and
 * mNowPage advances until it reaches mPageNo. Tapping a row returns it under SELECT_DATA with
 * result code SELECT_CODE, while the empty view's upload button returns RESULT_OK with an
 * upload_local flag.
 */
package com.h5.hunlihu.invitationCard.editMusic

import android.content.Intent
import android.graphics.Color
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.PersistenceUtil
import com.h5.hunlihu.createVideo.editVideo.bean.getSystemMusicBean
import com.h5.hunlihu.databinding.InvitationMusicSearchActivityBinding
import com.h5.hunlihu.databinding.ItemSearchTemplateBinding
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.editMusic.viewModel.SearchMusicViewModel
import com.hjq.shape.layout.ShapeFrameLayout
import com.brivolio.kotlinExt.gone
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup

class SearchMusicActivity : MyBaseActivity<SearchMusicViewModel, InvitationMusicSearchActivityBinding>() {

    /**
     * SELECT_DATA is the extra key for the chosen row, and SELECT_CODE is the result code the
     * caller checks to tell a picked track from the upload request.
     */
    companion object {
        const val SELECT_DATA = "SELECT_DATA"
        const val SELECT_CODE = 1
    }

    /**
     * 当前页
     */
    private var mNowPage = 1

    /**
     * 搜索结果适配器
     */
    private val mAdapter by lazy { Adapter() }

    override fun startObserver() {
        mViewModel.mLibraryMusicData.observe(this) {
            // Page 1 means a new search, so the old rows are replaced and load-more is turned back
            // on in case an earlier search ended it.
            if (mNowPage == 1) {
                mAdapter.setNewInstance(it.mRows.toMutableList())
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.addData(it.mRows)
            }
            // mNowPage moves forward only after a page arrives, so the next load-more asks for the
            // following page; e.g. with mNowPage 1 and mPageNo 3, the footer completes, mNowPage
            // becomes 2 and the next scroll requests page 2, while page 3 ends loading.
            if (mNowPage >= it.mPageNo) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
                mNowPage += 1
            }
        }
    }

    override fun initView() {
        setTopBar()
        if (MyApplication.mIsWhoUI == "mv") {
            mViewBinding.btnInvitationMusicSearchKey.shapeDrawableBuilder.apply {
                solidColor = Color.parseColor("#03D8CE")
                intoBackground()
            }
        }
        // Focuses the field and opens the soft keyboard as soon as the screen starts.
        mViewBinding.etInvitationMusicSearchKey.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            val imm: InputMethodManager = mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, 0)
        }
        mViewBinding.tvSearchConditionDeleteAll.setClick {
            val searchedWords: String =
                PersistenceUtil.getMusicSearchedWords(mContext).toString()
            // The confirm dialog appears only when some history is stored; confirming clears the
            // stored words and the chips shown for them.
            if (searchedWords.isNotEmpty()) {
                XPopup.Builder(mContext)
                    .asCustom(
                        TipDialog(
                            mContext, "温馨提示", "是否删除所有的搜索历史记录", "确认"
                        ) {
                            PersistenceUtil.delMusicSearchedWords(mContext)
                            mViewBinding.flSearchTemplate02.removeAllViews()

                        }
                    )
                    .show()
            }

        }

        // Action id 3 is EditorInfo.IME_ACTION_SEARCH; the event is consumed even when the field
        // is empty, so the keyboard does nothing more.
        mViewBinding.etInvitationMusicSearchKey.setOnEditorActionListener { v, actionId, event ->
            //软键盘搜索按钮
            if (actionId == 3) {
                // The length check uses the untrimmed text, so spaces alone still start a search,
                // though performSearch trims them and saves nothing.
                if (mViewBinding.etInvitationMusicSearchKey.text.toString().length > 0) {
                    performSearch()
                    mNowPage = 1
                    mViewModel.searchMusic(mSearchKey, mNowPage)
                }
                true
            } else {
                false
            }
        }

        mViewBinding.ivInvitationMusicSearchBack.setClick {
            finish()
        }
        mViewBinding.rvInvitationMusicResult.adapter = mAdapter
        mViewBinding.rvInvitationMusicResult.layoutManager = LinearLayoutManager(mContext)

        // 空数据布局
        val emptyView = layoutInflater.inflate(R.layout.comm_music_empty, null)
        // Shown whenever the adapter has no rows, including after a search with no results.
        mAdapter.setEmptyView(emptyView)

        val upLoadMusic = emptyView.findViewById<ImageView>(R.id.up_load_music)

        // The upload button sends RESULT_OK with upload_local instead of a row, leaving the caller
        // to start a local upload.
        upLoadMusic?.let {
            upLoadMusic.setOnClickListener {
                val intent = Intent().putExtra("upload_local", true)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun initData() {
        //展示添加搜索记录
        showSearchHistory()
        // Each load-more request uses mNowPage, which the observer has already moved to the next
        // page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.searchMusic(mSearchKey, mNowPage)
        }


    }

    override fun initOnClick() {

        mViewBinding.btnInvitationMusicSearchKey.setClick {
            if (mViewBinding.etInvitationMusicSearchKey.text.toString().length > 0) {
                mNowPage = 1
                mViewModel.searchMusic(mSearchKey, mNowPage)
                performSearch()
            }
        }

        // The row object goes back in the intent under SELECT_DATA, and the screen closes.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            val intent = Intent()
            intent.putExtra(SELECT_DATA, item)
            setResult(SELECT_CODE, intent)
            finish()
        }

    }

    /**
     * 保存搜索关键字
     */
    private fun performSearch() {
        // 获取搜索框中的文本
        val query = mViewBinding.etInvitationMusicSearchKey.text.toString().trim()

        // 如果搜索框不为空，则保存到搜索记录
        if (query.isNotEmpty()) {
            // Keywords that are empty after trimming are never added to history.
            DistinguishSpecialText(query)
        }
    }

    override fun initNeedRefreshData() {

    }

    override fun restoreData() {

    }

    /**
     * 展示搜索记录
     */
    private fun showSearchHistory() {
        // The stored value is one string with entries joined by ";"; empty pieces, such as those
        // from doubled or trailing separators, make no chip.
        val searchedWords: String? = PersistenceUtil.getMusicSearchedWords(mContext)
        if (searchedWords != null) {
            if (searchedWords.isNotEmpty()) {
                //按分号分割
                val split = searchedWords.split(";")
                for (i in split) {
                    if (i.isNotEmpty()) {
                        val itemSearchTemplateBinding = ItemSearchTemplateBinding.inflate(layoutInflater)
                        itemSearchTemplateBinding.tvSearchTemplateItem.text = i
                        // A chip tap fills the field and searches that word from page 1 through
                        // initClick.
                        itemSearchTemplateBinding.root.setClick {
                            initClick(i)
                        }
                        mViewBinding.flSearchTemplate02.addView(itemSearchTemplateBinding.root)
                    }
                }
            }
        }
    }

    /**
     * Unlike the button path, this searches with the given word and not mSearchKey, then saves it
     * and hides the history area.
     */
    fun initClick(searchKey: String) {
        if (searchKey.isNotEmpty()) {
            mViewBinding.etInvitationMusicSearchKey.setText(searchKey)
            DistinguishSpecialText(searchKey)
            mNowPage = 1
            mViewModel.searchMusic(searchKey, mNowPage)
        }
    }

    /**
     * 保存搜索记录并隐藏搜索记录布局
     */
    private fun DistinguishSpecialText(keyStr: String) {
        // Checks the stored string before saving the keyword; e.g. with "love;rain" stored and key
        // "rain", the key is in the split list and is also a substring, so nothing is saved.
        val searchedWords: String = PersistenceUtil.getMusicSearchedWords(mContext).toString()
        if (searchedWords.contains(";")) {
            //有分号
            val split = searchedWords.split(";")
            if (!split.contains(keyStr)) {
                //如果不包含这个关键字 添加进去
                PersistenceUtil.saveMusicToPre(mContext, keyStr, searchedWords)
            }
        }
        if (!searchedWords.contains(keyStr)) {
            //直接保存
            PersistenceUtil.saveMusicToPre(mContext, keyStr, searchedWords)
        }
        // After any search the lsss view is hidden; new keywords are saved but no chip is added
        // for them here.
        mViewBinding.lsss.gone()
    }

    /**
     * Read live from the field on each access, so a load-more request uses whatever text the field
     * holds at that moment.
     */
    private val mSearchKey
        get() = mViewBinding.etInvitationMusicSearchKey.editableText.toString()


    /**
     * The LoadMoreModule interface is what gives the adapter the loadMoreModule used for paging.
     */
    class Adapter : BaseQuickAdapter<getSystemMusicBean.Row, BaseViewHolder>(R.layout.item_edit_video_text),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: getSystemMusicBean.Row) {
            (holder.itemView as ShapeFrameLayout).shapeDrawableBuilder.apply {
                solidColor = Color.WHITE
                intoBackground()
            }
            // Each row shows the track name and singer joined by a hyphen, on a white background.
            holder.setText(
                R.id.tv_item_edit_video_content,
                item.mMuName + "-" + item.mMuSinger
            )
        }

    }
}

/*
 * Runs the template search screen: a keyword box, a flow of fixed hot tags, a flow of saved search
 * history, and a horizontally paged list of featured template rows. Typing or tapping a tag fills
 * the box and swaps the tag panel for three result choices (invitation, MV, poster). Picking one
 * saves the box text to SharedPreferences under "searchWords", finishes this screen and opens
 * NewBookSearchActivity with an index of "0", "1" or "2" and the key. History is stored as one
 * string of words joined by ";", with the newest word first. A snap helper keeps one row centred,
 * and it stays in step with a label bar in both directions.
 */
package com.h5.hunlihu.invitationCard.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.ItemSearchTemplateBinding
import com.h5.hunlihu.databinding.SearchBottomItemItemBinding
import com.h5.hunlihu.databinding.SearchTemplateFragmentBinding
import com.h5.hunlihu.dialog.TipDialog
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.viewModel.SearchTemplateViewModel
import com.hjq.shape.layout.ShapeLinearLayout
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

/**
 * 搜索模板列表
 */
class SearchTemplateFragment : MyBaseActivity<SearchTemplateViewModel, SearchTemplateFragmentBinding>() {

    /**
     * Lazy so the adapter is built with this activity as its owner, which each row's click
     * handlers finish before they navigate.
     */
    private val mAdapter by lazy { Adapter(this) }

    private val mRecommendSearch = listOf(
        "崽崽", "手绘", "快闪", "公众号请柬", "婚礼", "百日", "满月", "生日", "订婚", "回门",
        "答谢", "父母邀请", "乔迁", "寿宴", "双地址"
    )

    /**
     * Each inner list is one page of the horizontal list, so this gives two pages; convert lays
     * out all items of a page inside one row.
     */
    val dataList = listOf(
        listOf(
            Item("portion/12".imageSrc(), "婚礼开场视频", 206022, true, "婚礼视频开场视频"),
            Item("portion/13".imageSrc(), "入座暖场相册", 188789, true, "婚礼视频婚礼相册"),
            Item("portion/14".imageSrc(), "可爱崽崽开场", 179953, true, "动态大屏"),
            Item("portion/15".imageSrc(), "动态大屏背景", 153369, true, "婚礼视频开场视频")
        ),
        listOf(
            Item("portion/16".imageSrc(), "婚礼纯图邀请", 35218, true, "婚礼相关结婚请柬"),
            Item("portion/17".imageSrc(), "迎宾KT板海报", 29543, true, "婚礼相关迎宾海报"),
            Item("portion/18".imageSrc(), "大屏静态背景", 25769, true, "大屏背景"),
            Item("portion/19".imageSrc(), "生日邀请海报", 23697, true, "生日")
        )
    )

    /**
     * Set by initClick to the last tapped tag.
     */
    var searchKey = ""//搜索关联的文字

    override fun initData() {

    }

    override fun initNeedRefreshData() {

    }

    override fun startObserver() {

    }

    override fun restoreData() {

    }

    /**
     * 字符串扩展函数————————————————————————————————————
     * 将给定的图片标识转换为完整的图片源URL字符串
     * 该函数接收一个存储图片标识的字符串，并在字符串末尾添加图片后缀（默认png），
     * 然后将其插入到预设的图片源URL模板中，生成完整的图片源URL。
     *
     * @return String 完整的图片源URL字符串
     */
    fun String.imageSrc(format: String = "png") =
        "https://images.example/spage/applet/photo/$this.$format"

    /**
     * Builds every view and listener for the screen, including the tag flow, history flow,
     * featured list, keyboard and label bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        statusBarOnly {
            setColor(Color.WHITE)
            fitWindow = true
            light = true
        }
        // The list scrolls horizontally so that each page sits side by side, and the snap helper
        // below settles on one page at a time.
        mViewBinding.rvComm.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(mViewBinding.rvComm)
        mViewBinding.rvComm.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only acts once scrolling has stopped, so the label is updated once per settled
                // page and not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val centerView = snapHelper.findSnapView(layoutManager)

                    if (centerView != null) {
                        val centerPosition: Int? = layoutManager?.getPosition(centerView)
                        //换label
                        mViewBinding.ClickChangeBookSearch.selectPosition(centerPosition!!)
                        // 在这里获取当前显示的条目位置（centerPosition）
                        Log.d("RecyclerView", "当前显示的条目位置：$centerPosition")
                    }
                }
            }
        })

        // Pages go to the adapter as a mutable copy of the fixed data list.
        mAdapter.setNewInstance(dataList.toMutableList())
        // Each hot tag gets its own inflated item view; tapping it goes through initClick just as
        // a history entry does.
        for (key in mRecommendSearch) {
            val itemSearchTemplateBinding = ItemSearchTemplateBinding.inflate(layoutInflater)
            itemSearchTemplateBinding.tvSearchTemplateItem.text = key
            itemSearchTemplateBinding.root.setClick {
                //热门搜索模版 按了之后
                initClick(key)
            }
            mViewBinding.flSearchTemplate01.addView(itemSearchTemplateBinding.root);//添加textView到ViewGroup中
        }

        //自动弹起键盘
        mViewBinding.etSearchTemplateKey.requestFocus();
        // Focus is requested first so that showSoftInput has a focused view to attach the keyboard
        // to.
        val inputMethodManager =
            mViewBinding.etSearchTemplateKey.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
        inputMethodManager.showSoftInput(mViewBinding.etSearchTemplateKey, 0)

        //文本改变监听事件
        mViewBinding.etSearchTemplateKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit re-evaluates the panel from the box's full text, so a blank box shows the
            // tag panel again and any other text shows the result choices.
            override fun afterTextChanged(s: Editable?) {
                showSelectView(mViewBinding.etSearchTemplateKey.text.toString(), false)
            }
        })

        //显示搜索记录
        showSearchHistory()
        // 模板分类Label的点击-------------------
        val linearLayout = mViewBinding.ClickChangeBookSearch
        // Label i moves the bar to i. Index 0 scrolls to the first page and every other index
        // scrolls to the last one, which matches the two pages.
        val childCount = linearLayout.childCount
        for (i in 0 until childCount) {
            val childView = linearLayout.getChildAt(i)
            childView.setClick {
                mViewBinding.ClickChangeBookSearch.selectPosition(i)
                if (i == 0) {
                    scrollToStart()
                } else {
                    scrollToEnd()
                }
            }
        }
    }

    /**
     * smoothScrollToPosition animates there, and the scroll listener then moves the label again
     * once the list goes idle.
     */
    private fun scrollToStart() {
        val layoutManager = mViewBinding.rvComm.layoutManager as? LinearLayoutManager
        layoutManager?.smoothScrollToPosition(mViewBinding.rvComm, null, 0)
    }

    private fun scrollToEnd() {
        val layoutManager = mViewBinding.rvComm.layoutManager as? LinearLayoutManager
        // Targets the last adapter position, for example 2 pages → position 1, and falls back to 0
        // when no adapter is set.
        layoutManager?.smoothScrollToPosition(mViewBinding.rvComm, null, mViewBinding.rvComm.adapter?.itemCount?.minus(1)?:0)
    }

    /**
     * 显示查询选项
     *
     * @param key       关键字
     * @param isReverse 是否由点击标签触发
     */
    private fun showSelectView(key: String, isReverse: Boolean) {
        // The result panel is shown first and then reverted below when there is nothing to search.
        mViewBinding.selectListViewIid.visibility = View.VISIBLE
        mViewBinding.searchViewId.visibility = View.GONE

        val editText = mViewBinding.etSearchTemplateKey.text
        // The blank check reads the box, not key. A tag tap passes isReverse = true, so the
        // choices show even while the box is still empty. The setText that follows in initClick
        // then fires the watcher again with the tag text.
        if (editText.isBlank() && !isReverse) {
            mViewBinding.selectListViewIid.visibility = View.GONE
            mViewBinding.searchViewId.visibility = View.VISIBLE
        } else {
            // The three leading spaces and fixed prefixes keep the key starting at index 9 in
            // every string, which setTextColorAndType depends on.
            val invitationString = "   搜索请柬包含$key"+"的模版"
            val mvString = "   搜索MV包含$key"+"的模版"
            val pathString = "   搜索海报包含$key"+"的模版"
            val invsearchkey: TextView = findViewById(R.id.inv_search_key)
            val mvsearchkey : TextView= findViewById(R.id.mv_search_key)
            val posterSearchKey : TextView= findViewById(R.id.poster_search_key)
            setTextColorAndType("#FF7585", invsearchkey, invitationString)
            setTextColorAndType("#03D8CE", mvsearchkey, mvString)
            setTextColorAndType("#6768D1", posterSearchKey, pathString)
        }
    }

    /**
     * 设置text的颜色和属性
     *
     * @param color    颜色color
     * @param textView view
     * @param str      文本
     */
    private fun setTextColorAndType(color: String, textView: TextView, str: String) {
        val spannableString = SpannableString(str)
        // Bold runs from index 9 to length − 3, which is exactly the key, leaving out the trailing
        // "的模版". For example, with key "婚礼" the string is 3 spaces + "搜索请柬包含" + "婚礼的模版" (16
        // chars), so bold covers 9..13. Color covers indices 5..7, which is the two-character
        // category word ("请柬", "MV" or "海报").
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 9, str.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(color)), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    }

    /**
     * Splitting "a;b;" gives "a", "b" and a trailing "". The empty check skips that last piece,
     * which every stored value has because saveToPre appends ";" after each word.
     */
    private fun showSearchHistory(){
        val key = getSearchedWords()
        if (key != null && key.isNotEmpty()) {
            for ((_, sonKey) in key.split(";").withIndex()) {
                if (sonKey.isNotEmpty()){
                    val itemSearchTemplateBinding = ItemSearchTemplateBinding.inflate(layoutInflater)
                    itemSearchTemplateBinding.tvSearchTemplateItem.text = sonKey
                    itemSearchTemplateBinding.root.setClick {
                        //搜索记录 按了之后
                        initClick(sonKey)
                    }
                    mViewBinding.flSearchTemplate02.addView(itemSearchTemplateBinding.root);//添加textView到ViewGroup中
                }
            }
        }
    }

    override fun initOnClick() {
        //清空搜索记录
        mViewBinding.tvSearchConditionDeleteAll.setClick {
            // The confirm dialog is only offered when some history exists. On confirm, both the
            // stored value and the history views are cleared, so the screen matches storage.
            val key = getSearchedWords()
            if (key != null && key.isNotEmpty()) {
                XPopup.Builder(mContext)
                    .asCustom(TipDialog(mContext, "温馨提示", "是否删除所有的搜索历史记录", "确认") {
                        delSearchedWords()
                        mViewBinding.flSearchTemplate02.removeAllViews()
                    })
                    .show()
            }
        }
        //取消按钮
        mViewBinding.btnSearchCancel.setClick {
            // Clearing the text also fires the watcher, which sees a blank box and keeps the tag
            // panel showing.
            mViewBinding.selectListViewIid.visibility = View.GONE
            mViewBinding.searchViewId.visibility = View.VISIBLE
            mViewBinding.etSearchTemplateKey.setText("")
        }
        //包含请柬
        mViewBinding.invSearchKey.setClick {
            // The search is recorded before the screen finishes. The intent reads the box text
            // again, so the saved word and the route key match.
            DistinguishSpecialText(mViewBinding.etSearchTemplateKey.text.toString())
            finish()
            startActivity(
                Intent(
                    this@SearchTemplateFragment,
                    NewBookSearchActivity::class.java
                ).putExtra("EXTRA_ROUTE_INDEX", "0")
                    .putExtra("EXTRA_ROUTE_KEY", mViewBinding.etSearchTemplateKey.text.toString()))
        }
        //包含MV
        mViewBinding.mvSearchKey.setClick {
            DistinguishSpecialText(mViewBinding.etSearchTemplateKey.text.toString())
            finish()
            startActivity(
                Intent(
                    this@SearchTemplateFragment,
                    NewBookSearchActivity::class.java
                ).putExtra("EXTRA_ROUTE_INDEX", "1")
                    .putExtra("EXTRA_ROUTE_KEY", mViewBinding.etSearchTemplateKey.text.toString())
            )
        }
        //包含海报
        mViewBinding.posterSearchKey.setClick {
            DistinguishSpecialText(mViewBinding.etSearchTemplateKey.text.toString())
            finish()
            startActivity(
                Intent(
                    this@SearchTemplateFragment,
                    NewBookSearchActivity::class.java
                ).putExtra("EXTRA_ROUTE_INDEX", "2")
                    .putExtra("EXTRA_ROUTE_KEY", mViewBinding.etSearchTemplateKey.text.toString())
            )
        }

        //返回键
        mViewBinding.ivAllTemplateBack.setClick {
            (mContext as AppCompatActivity).onBackPressed()
        }
    }

    //标签的点击事件
    private fun initClick(key: String) {
        // Called before setText, while the box may still be blank, so isReverse forces the result
        // choices to show.
        showSelectView(key, true)
        mViewBinding.etSearchTemplateKey.setText(key)
        mViewBinding.etSearchTemplateKey.setSelection(key.length)
        searchKey = key
        Log.e("搜索文字-----", key)
    }

    /**
     * 区分特殊符号拼接字符串————————————————————
     * @param key 获取的edit值
     */
    private fun DistinguishSpecialText(key: String){
        // A missing value turns into the text "null" here through toString. Both checks compare
        // against this snapshot, so when both hold, the same new string is written twice.
        val oldKey = getSearchedWords().toString()
        // Whole-word check, used only when the history already holds a separator. For example, old
        // "婚礼;" and key "婚" give the saved value "婚;婚礼;".
        if (oldKey.contains(";") && !oldKey.split(";").contains(key))
            saveToPre(key, oldKey);
        // Substring check. With old "" and key "生日", the saved value is "生日;". A key already
        // inside the old text is not saved here.
        if (!oldKey.contains(key))
            saveToPre(key, oldKey);

    }
    /**
     * 保存至SharedPreferences————————————————————
     */
    private fun saveToPre(key: String, oldSearchWords: String) {
        // New words are prepended, so history shows the most recent word first.
        val newSearchWords = "$key;${oldSearchWords}"

        val sp = mContext.getSharedPreferences("searchWords", MODE_PRIVATE);
        sp.edit().apply {
            putString("searchWords", newSearchWords)
            // commit writes synchronously, so the value is on disk before finish and startActivity
            // run.
            commit()
        }
    }

    /**
     * 从SharedPreferences中获取搜索过得文字————————————————————
     */
    private fun getSearchedWords(): String? {
        val sp = mContext.getSharedPreferences("searchWords", MODE_PRIVATE);
        return sp.getString("searchWords", "")
    }

    /**
     * SharedPreferences删除所有文字数据
     */
    fun delSearchedWords() {
        // Removes the history key and then clears the whole "searchWords" file in one synchronous
        // commit.
        val sp = mContext.getSharedPreferences("searchWords", MODE_PRIVATE)
        sp.edit().apply {
            remove("searchWords")
            clear()
            commit()
        }
    }


    /**
     * One featured template. value is passed as the search key, and heat is shown after a leading
     * space.
     */
    data class Item(
        val src: String,
        val name: String,
        val heat: Int,
        val loading: Boolean,
        val value: String
    )


    /**
     * Binds one page (a list of Items) per row. Each item view is inflated into the row's
     * container, which is emptied first so reused holders do not keep old items.
     */
    class Adapter constructor(private val activity: Activity) :
        BaseQuickAdapter<List<Item>, BaseViewHolder>(R.layout.search_bottom_item) {
        override fun convert(holder: BaseViewHolder, item: List<Item>) {
            val container = holder.getView<ViewGroup>(R.id.container)
            val more = holder.getView<TextView>(R.id.more)
            container.removeAllViews()


            // The flag is shared across the page's loop and stays true once set. Items before the
            // trigger use route "1", and items from the trigger on use "2". In the second page the
            // first item matches "婚礼纯图邀请", so all four use "2".
            var isPoster = false
            for ((index, item) in item.withIndex()) {
                // 第二项标题包含"海报"或为婚礼纯图邀请时按海报界面单独处理
                if (index == 1 && item.name.contains("海报") || item.name.contains("婚礼纯图邀请")) {
                    // && binds tighter than ||, so the name "婚礼纯图邀请" triggers poster mode at any
                    // index, while a "海报" name triggers it only at index 1.
                    isPoster = true
                }

                val binding = SearchBottomItemItemBinding.inflate(LayoutInflater.from(context))
                binding.imgV.apply {
                    load(item.src) { transformations(RoundedCornersTransformation(20f)) }
                }
                binding.title.text = item.name
                binding.titleH.text = " ${item.heat}"

                //判断是否是海报，为了正确跳转
                val jIndex = if (isPoster) "2" else "1"

                //跳转的事件
                binding.root.setClick {
                    // jIndex is read when the view is bound, so each item keeps the route that was
                    // decided up to its own position.
                    activity.finish()
                    context.startActivity(
                        Intent(
                            context,
                            NewBookSearchActivity::class.java
                        ).putExtra("EXTRA_ROUTE_KEY", item.value)
                            .putExtra("EXTRA_ROUTE_INDEX", jIndex)
                    )
                }

                container.addView(binding.root)
            }

            // Only poster pages get the vertical gradient at angle 270 on the top bar. Non-poster
            // pages leave that background untouched.
            if (isPoster) {  //判断是否为海报，需不需要设置不同的背景颜色
                //顶部的view背景颜色不一样
                holder.getView<ShapeLinearLayout>(R.id.top_linearLayout).shapeDrawableBuilder.apply {
                    setSolidGradientColors(
                        Color.parseColor("#BFC0FB"),
                        Color.parseColor("#FFFFFF")
                    )
                    setAngle(270)
                    intoBackground()
                }
            }

            // "More" opens the search with an empty key. It uses route "2" for poster pages and
            // "1" for others, based on the flag's final value for the page.
            more.setClick {
                activity.finish()
                if (isPoster) {
                    context.startActivity(
                        Intent(
                            context,
                            NewBookSearchActivity::class.java
                        ).putExtra("EXTRA_ROUTE_KEY", "")
                            .putExtra("EXTRA_ROUTE_INDEX", "2")
                    )


                } else {
                    context.startActivity(
                        Intent(
                            context,
                            NewBookSearchActivity::class.java
                        ).putExtra("EXTRA_ROUTE_KEY", "")
                            .putExtra("EXTRA_ROUTE_INDEX", "1")
                    )
                }
            }
        }
    }
}

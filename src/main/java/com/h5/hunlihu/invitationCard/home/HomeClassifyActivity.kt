/*
 * Shows a three-column grid of template categories, with tab-like text views at the top that
 * switch between category groups. The index passed in by the launching screen picks the first
 * group. Each tab click then replaces the adapter's list, updates mSelectedIndex and moves the
 * highlight drawable through configItem. mSelectedIndex and mTempSelectedTextView are the shared
 * state: the first decides which route index a grid tap sends, and the second remembers which tab
 * shows its drawable. Tapping a cell starts NewBookSearchActivity with the cell's title and a
 * route index mapped from mSelectedIndex.
 */
package com.h5.hunlihu.invitationCard.home

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.HomeClassifyActivityBinding
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.viewModel.HomeViewModel
import com.hjq.bar.OnTitleBarListener
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

class HomeClassifyActivity : MyBaseActivity<HomeViewModel, HomeClassifyActivityBinding>() {

    companion object {
        // 来自哪个模块的 index
        const val SELECTED_INDEX = "SELECTED_INDEX"
    }

    // 是从哪个模块跳转过来的index
    private lateinit var mSelectedIndex: String

    /**
     * Created on first use without locking, which suits its use here, where it is reached only
     * from initView and the UI click callbacks.
     */
    private val mAdapter: Adapter by lazy(LazyThreadSafetyMode.NONE) { Adapter() }

    /**
     * Tab that currently carries the left highlight drawable. It is null until initView assigns
     * one, and configItem compares against it so that clicking the already selected tab changes
     * nothing.
     */
    private var mTempSelectedTextView: TextView? = null

    /**
     * Each entry is a single-pair map from title to drawable resource. Adapter reads only the
     * first key and the first value, so any extra pairs in a map would not be shown.
     */
    private val invDataList: List<Map<String, Int>> = listOf(
        mapOf("婚礼请柬" to R.drawable.hlyq_ic),
        mapOf("父母邀请" to R.drawable.fmyq_ic),
        mapOf("出阁宴" to R.drawable.cgy_ic),
        mapOf("回门答谢" to R.drawable.hmdx_ic),
        mapOf("订婚宴" to R.drawable.dhy_ic)
    )

    private val mvDataList: List<Map<String, Int>> = listOf(
        mapOf("开场视频" to R.drawable.home_classify_item_kcsp_ic),
        mapOf("婚礼相册" to R.drawable.home_classify_item_laxc_ic),
        mapOf("视频邀请" to R.drawable.spyq_ic),
        mapOf("浪漫求婚" to R.drawable.home_classify_item_lmqh_ic),
        mapOf("感恩父母" to R.drawable.home_classify_item_gefm_ic),
        mapOf("恋爱成长" to R.drawable.home_classify_item_lacz_ic),
        mapOf("订婚视频" to R.drawable.dhsp_ic),
        mapOf("宝宝成长" to R.drawable.home_classify_item_bbsp_ic),
        mapOf("生日相册" to R.drawable.srxc_ic),
        mapOf("成人生日" to R.drawable.crsr_ic),
        mapOf("老人寿宴" to R.drawable.home_classify_item_zssy_ic),
        mapOf("升学庆功" to R.drawable.home_classify_item_sxqg_ic),
        mapOf("毕业回忆" to R.drawable.home_classify_item_byhy_ic),
        mapOf("动态大屏" to R.drawable.home_classify_item_dtdp_ic),
        mapOf("片头片尾" to R.drawable.ptpw_ic)
    )

    private val posDataList: List<Map<String, Int>> = listOf(
        mapOf("结婚请柬" to R.drawable.home_classify_item_jhqj_ic),
        mapOf("迎宾海报" to R.drawable.home_classify_item_ybhb_ic),
        mapOf("大屏背景" to R.drawable.home_classify_item_dpbj_ic),
        mapOf("电梯海报" to R.drawable.home_classify_item_dthb_ic),
        mapOf("婚礼流程" to R.drawable.home_classify_item_hllc_ic),
        mapOf("保证书" to R.drawable.home_classify_item_bzs_ic),
        mapOf("感谢卡" to R.drawable.home_classify_item_dxk_ic),
        mapOf("手机壁纸" to R.drawable.home_classify_item_sjbz_ic),
        mapOf("纪念日" to R.drawable.home_classify_item_jlr_ic),
        mapOf("满月宝宝" to R.drawable.mybb_ic),
        mapOf("百日宝宝" to R.drawable.brbb_ic),
        mapOf("儿童生日" to R.drawable.home_classify_item_bbyq_ic),
        mapOf("成人生日" to R.drawable.pos_crsr_ic),
        mapOf("老人寿宴" to R.drawable.home_classify_item_lrsy_ic),
        mapOf("乔迁新居" to R.drawable.home_classify_item_qqzx_ic),
        mapOf("开业邀请" to R.drawable.home_classify_item_kyyq_ic),
        mapOf("升学谢师" to R.drawable.home_classify_item_sxxs_ic),
        mapOf("派对聚会" to R.drawable.home_classify_item_pdjh_ic)
    )

    private val bbqjDataList: List<Map<String, Int>> = listOf(
        mapOf("满月宴" to R.drawable.home_classify_item_myy_ic),
        mapOf("生日邀请" to R.drawable.home_classify_item_sryq_ic),
        mapOf("百日宴" to R.drawable.home_classify_item_bry_ic)
    )

    private val moreDataList: List<Map<String, Int>> = listOf(
        mapOf("满月宴" to R.drawable.home_classify_item_myy_ic),
        mapOf("百日宴" to R.drawable.home_classify_item_bry_ic),
        mapOf("周岁宴" to R.drawable.zsy_ic),
        mapOf("10岁12岁" to R.drawable.ye),
        mapOf("儿童生日" to R.drawable.home_classify_item_bbyq_ic),
        mapOf("成人礼" to R.drawable.crl_ic),
        mapOf("成人生日" to R.drawable.crsr_ic),
        mapOf("老人寿宴" to R.drawable.home_classify_item_lrsy_ic)
    )

    override fun initView() {

        statusBarOnly {
            color = Color.WHITE
            fitWindow = true
            light = true
        }

        // The extra is kept as a string and converted to an Int in the when below.
        mSelectedIndex = intent.getStringExtra(SELECTED_INDEX).toString()

        mViewBinding.apply {
            barAllClassify.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(v: View?) {
                    (mContext as AppCompatActivity).onBackPressed()
                }

                override fun onTitleClick(v: View?) {

                }

                override fun onRightClick(v: View?) {

                }
            })

            invHomeClassifyRv.apply {
                layoutManager = GridLayoutManager(mContext, 3)
                adapter = mAdapter
            }

            // Only "0" and "3" have their own branches. Every other number, for example "1", shows
            // the poster group instead.
            when(mSelectedIndex.toInt()) {
                0 -> {
                    tvAllTemplateInv.setCompoundDrawables(mContext.getResDrawable(R.drawable.home_classify_inv_item_ic), null, null, null)
                    mTempSelectedTextView = tvAllTemplateInv
                    mAdapter.setNewInstance(invDataList.toMutableList())
                }
                3 -> {
                    mAdapter.setNewInstance(mvDataList.toMutableList())
                    tvAllTemplateMv.setCompoundDrawables(mContext.getResDrawable(R.drawable.home_classify_item_mv_ic), null, null, null)
                    mTempSelectedTextView = tvAllTemplateMv
                }
                else -> {
                    mAdapter.setNewInstance(posDataList.toMutableList())
                    // Rewritten to "2" so that later grid taps in this fallback group route with
                    // the poster index, whatever number arrived in the intent.
                    mSelectedIndex = "2"
                    tvAllTemplatePos.setCompoundDrawables(mContext.getResDrawable(R.drawable.home_classify_pos_item_ic), null, null, null)
                    mTempSelectedTextView = tvAllTemplatePos
                }
            }
        }

        // The route index is derived from mSelectedIndex. "0" and "1" both become "0", "3" becomes
        // "1" through the check further down, and "2" passes through unchanged. For example, a tap
        // in the more group (index "1") sends "0".
        mAdapter.setOnItemClickListener { _, _, position ->
            val routeKey = mAdapter.getItem(position).keys.first()
            // 0 请柬,邀请函 1 视频  2 易拉宝，海报
            var tempRouteIndex = when(mSelectedIndex) {
                "0" -> "0"
                "1" -> "0"
                else -> mSelectedIndex
            }
            // The tapped cell's title becomes the search key. A title equal to 全部视频 is sent as an
            // empty string instead.
            var temRouteKey = routeKey
            if (routeKey == "全部视频") {
                temRouteKey = ""
            }
            // The video group uses "3" inside this screen, but the search screen receives "1" for
            // it. For example, tapping 开场视频 in the video grid sends EXTRA_ROUTE_INDEX "1" and
            // EXTRA_ROUTE_KEY 开场视频.
            if (tempRouteIndex == "3") {
                tempRouteIndex = "1"
            }
            val intent = Intent(mContext, NewBookSearchActivity::class.java).apply {
                putExtra("EXTRA_ROUTE_KEY", temRouteKey)
                putExtra("EXTRA_ROUTE_INDEX", tempRouteIndex)
            }
            mContext.startActivity(intent)
        }
    }

    override fun initNeedRefreshData() {

    }

    override fun startObserver() {

    }

    override fun initData() {

    }

    override fun initOnClick() {

        // Each tab handler hands the adapter a fresh mutable copy of its fixed list. It also sets
        // the index that the item click handler maps later, so the list and the index must change
        // together.
        mViewBinding.tvAllTemplateInv.setClick {
            mAdapter.setNewInstance(invDataList.toMutableList())
            mSelectedIndex = "0"
            configItem(mViewBinding.tvAllTemplateInv, R.drawable.home_classify_inv_item_ic)
        }

        mViewBinding.tvAllTemplateMv.setClick {
            mAdapter.setNewInstance(mvDataList.toMutableList())
            mSelectedIndex = "3"
            configItem(mViewBinding.tvAllTemplateMv, R.drawable.home_classify_item_mv_ic)
        }

        mViewBinding.tvAllTemplatePos.setClick {
            mAdapter.setNewInstance(posDataList.toMutableList())
            mSelectedIndex = "2"
            configItem(mViewBinding.tvAllTemplatePos, R.drawable.home_classify_pos_item_ic)
        }

        mViewBinding.tvAllTemplateMore.setClick {
            mAdapter.setNewInstance(moreDataList.toMutableList())
            // The more group is stored as "1", which the item click handler turns into route index
            // "0", the same value the invitation group sends.
            mSelectedIndex = "1"
            configItem(mViewBinding.tvAllTemplateMore, R.drawable.home_classify_more_item_ic)
        }
    }

    /**
     * Moves the highlight to tf and loads rid as its left drawable. The previous tab's drawables
     * are cleared first, so only one tab shows the drawable at a time.
     */
    private fun configItem(tf: TextView, rid: Int) {
        // When tf is already the highlighted tab, nothing is cleared or reloaded.
        if (mTempSelectedTextView != tf) {
            mTempSelectedTextView?.setCompoundDrawables(null, null, null, null)
            tf.setCompoundDrawables(mContext.getResDrawable(rid), null, null, null)
            mTempSelectedTextView = tf
        }
    }

    override fun restoreData() {

    }

    /**
     * Binds each single-pair map to item_classify, showing the map's drawable in classify_ic and
     * its title in classify_title.
     */
    class Adapter : BaseQuickAdapter<Map<String, Int>, BaseViewHolder>(R.layout.item_classify), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Map<String, Int>) {
            holder.apply {
                // The first value is used as a drawable resource id. For invDataList's first
                // entry, that value is R.drawable.hlyq_ic and the title is 婚礼请柬.
                getView<ImageView>(R.id.classify_ic).setImageResource(item.values.first())
                getView<TextView>(R.id.classify_title).text = item.keys.first()
            }
        }
    }
}

/*
 * Shows a membership-center screen with a user header, two membership badges, a two-tab benefits
 * area, a banner and a tips text that links to the purchase agreement. Each emission of
 * mDataManage.userInfoData rebuilds the header and caches the user in userInfo, which the badge
 * click handlers later pass into showVipAlWithStatus to fill a detail panel. A click on a tab
 * calls changeFragment and then changeTypeSelector with the tab's child index, so the fragment,
 * banner, tab styling and tips text change together. A caller can ask for the second tab to open
 * first through the flag on start.
 */
package com.h5.hunlihu.invitationCard.buyVip

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.graphics.toColorInt
import androidx.core.view.forEachIndexed
import androidx.core.view.get
import androidx.core.widget.TextViewCompat

import coil.load
import coil.transform.CircleCropTransformation

import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.databinding.CommActivityVipCenterBinding
import com.h5.hunlihu.isMembershipExpired
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan

class InvitationVipCenterActivity: MyBaseTitleActivity<MyBaseViewModel, CommActivityVipCenterBinding>() {
    companion object {
        /**
         * selectSecondItem is stored as an extra and read in initView, where true triggers a click
         * on the second tab.
         */
        fun start(context: Context, selectSecondItem: Boolean = false) {
            Intent(context, InvitationVipCenterActivity::class.java).apply {
                putExtra(SELECT_SECOND_ITEM, selectSecondItem)
            }.run {
                context.startActivity(this)
            }
        }

        private const val SELECT_SECOND_ITEM = "select_second_item"
    }

    override fun startObserver() {
        // userInfo is lateinit, so the badge clicks in initOnClick need at least one emission here
        // before they run.
        mDataManage.userInfoData.observe(this) { userLoginInfo ->
            userInfo = userLoginInfo
            userLoginInfo.mHeadimg.run {
                // A non-blank avatar URL is loaded, circle-cropped and sized to 77dp in pixels;
                // otherwise the launcher icon gets the same crop without a size.
                if (!isNullOrBlank()) {
                    mViewBinding.tvVipCenterUserAvatar.load(userLoginInfo.mHeadimg) {
                        transformations(CircleCropTransformation())
                        size(77f.dp.toInt())
                    }
                } else {
                    //默认头像
                    mViewBinding.tvVipCenterUserAvatar.load(R.mipmap.ic_launcher) {
                        transformations(CircleCropTransformation())
                    }
                }
            }
            // A user counts as ordinary only when all three membership fields are null or empty;
            // any one being set shows both badges. For example, mVipInv "FOREVER" with the other
            // two null takes the else branch.
            if (userLoginInfo.mVipInv.isNullOrEmpty()
                && userLoginInfo.mVipMv.isNullOrEmpty()
                && userLoginInfo.mVipPoster.isNullOrEmpty()
            ) {
                //普通用户
                mViewBinding.tvVipCenterUserVipSubtitle.visibility = View.VISIBLE
                findViewById<View>(R.id.tv_vip_center_user_vip_subtitle_word).visibility = View.VISIBLE
                mViewBinding.posVipType.visibility = View.INVISIBLE
                mViewBinding.invVipType.visibility = View.INVISIBLE
                mViewBinding.tvVipCenterUserVipSubtitle.load(R.drawable.new_user_info_normal)
                mViewBinding.tvVipCenterUserName.text = userLoginInfo.mAccount.ifEmpty { userLoginInfo.mNickname }
                // Returning here skips the shared name assignment below, which is why this branch
                // sets the name itself.
                return@observe
            } else {
                mViewBinding.tvVipCenterUserVipSubtitle.visibility = View.INVISIBLE
                findViewById<View>(R.id.tv_vip_center_user_vip_subtitle_word).visibility = View.INVISIBLE
                mViewBinding.posVipType.visibility = View.VISIBLE
                mViewBinding.invVipType.visibility = View.VISIBLE

                // Each badge's text and compound drawable get #BDBCBC when isMembershipExpired
                // reports its value expired, and the badge's own colour otherwise. A null field
                // reaches the check as the string "null" because of toString.
                if(isMembershipExpired(userLoginInfo.mVipInv.toString())){
                    mViewBinding.invVipType.setTextColor("#BDBCBC".toColorInt())
                    TextViewCompat.setCompoundDrawableTintList(mViewBinding.invVipType, ColorStateList.valueOf("#BDBCBC".toColorInt()))
                }else{
                    mViewBinding.invVipType.setTextColor("#FD4365".toColorInt())
                    TextViewCompat.setCompoundDrawableTintList(mViewBinding.invVipType, ColorStateList.valueOf("#FD4365".toColorInt()))
                }

                if(isMembershipExpired(userLoginInfo.mVipPoster.toString())){
                    mViewBinding.posVipType.setTextColor("#BDBCBC".toColorInt())
                    TextViewCompat.setCompoundDrawableTintList(mViewBinding.posVipType, ColorStateList.valueOf("#BDBCBC".toColorInt()))
                }else{
                    mViewBinding.posVipType.setTextColor("#6768D1".toColorInt())
                    TextViewCompat.setCompoundDrawableTintList(mViewBinding.posVipType, ColorStateList.valueOf("#6768D1".toColorInt()))
                }


            }
            // Reached only from the member branch.
            mViewBinding.tvVipCenterUserName.text = userLoginInfo.mAccount.ifEmpty { userLoginInfo.mNickname }

        }
    }

    /**
     * Replaced on every user-info emission; read by the badge clicks and showVipAlWithStatus.
     */
    private lateinit var userInfo: UserInfo

    /**
     * Every assignment re-renders the tips text with the entry at the new index, so values must
     * stay within 0 to 3 for the four-entry array.
     */
    var mPersonIndex by kotlin.properties.Delegates.observable(0) { _, _, newValue ->
        setBottomTipsText(mVipTypeStringList[newValue])
    }

    private var needSelectSecondItem = false
    /**
     * Both fragments are created on first use in initView and share one container; switching only
     * toggles visibility, so neither is recreated.
     */
    private val mPersonFragment by lazy(LazyThreadSafetyMode.NONE) {
        InvitationPersonFragment()
    }
    private val mBussesFragment by lazy(LazyThreadSafetyMode.NONE) {
        InvitationBussesFragment()
    }
    /**
     * Four entries with identical text; changeTypeSelector picks mPersonIndex for tab 0 and index
     * 2 for any other tab.
     */
    private val mVipTypeStringList by lazy(LazyThreadSafetyMode.NONE) {
        arrayOf(
            "1、开通前请仔细阅读会员权益；\n2、赠送卡券激活的作品，仅限本人账号使用，不支持转赠；\n3、赠送的纯享版卡券可用于请柬去广告或制作 下载超清视频MV；\n4、支付表示您已同意《购买协议》，不支持退款，如遇网站故障可联系客服退款。\n",
            "1、开通前请仔细阅读会员权益；\n2、赠送卡券激活的作品，仅限本人账号使用，不支持转赠；\n3、赠送的纯享版卡券可用于请柬去广告或制作 下载超清视频MV；\n4、支付表示您已同意《购买协议》，不支持退款，如遇网站故障可联系客服退款。\n",
            "1、开通前请仔细阅读会员权益；\n2、赠送卡券激活的作品，仅限本人账号使用，不支持转赠；\n3、赠送的纯享版卡券可用于请柬去广告或制作 下载超清视频MV；\n4、支付表示您已同意《购买协议》，不支持退款，如遇网站故障可联系客服退款。\n",
            "1、开通前请仔细阅读会员权益；\n2、赠送卡券激活的作品，仅限本人账号使用，不支持转赠；\n3、赠送的纯享版卡券可用于请柬去广告或制作 下载超清视频MV；\n4、支付表示您已同意《购买协议》，不支持退款，如遇网站故障可联系客服退款。\n"
        )
    }

    /**
     * Indexed by tab position in changeTypeSelector, so it needs an entry for each tab index it
     * can receive.
     */
    private val mTopImageList by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            R.drawable.vip_center_top_image_01, R.drawable.vip_center_top_image_02
        )

    }

    /**
     * Matches mTopImageList by index; changeTypeSelector invokes an entry only for indexes other
     * than 0, so in practice only the second one runs.
     */
    internal val mTopImageClickList by lazy(LazyThreadSafetyMode.NONE) {
        listOf<() -> Unit>(
            { mContext.startActivity(Intent(mContext, CommonPersonVipBannerContentActivity::class.java)) }, {
                mContext.startActivity(Intent(mContext, CommonBusinessVipBannerVipContentActivity::class.java))
            }
        )
    }

    override fun initData() {
    }

    override fun initView() {
        setTopBar()

        // Both fragments go into the same container with the business one hidden, so the person
        // tab shows first; changeFragment only shows and hides and relies on both being added
        // here.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fcv_vip_center_benefit_container, mPersonFragment)
            add(R.id.fcv_vip_center_benefit_container, mBussesFragment)
            hide(mBussesFragment)
            commit()
        }

        mViewBinding.ivVipCenterBannerTop.load(mTopImageList[0])
        mViewBinding.ivVipCenterBannerTop.setClick {

        }

        // Each tab's child index is passed to both helpers, so child 0 is the person tab.
        mViewBinding.linearLayoutCompat3.forEachIndexed { index, target ->
            target.setClick {
                changeFragment(index)
                changeTypeSelector(index)
            }
        }
        // Read after the tab listeners are attached, because performClick on child 1 only has an
        // effect through them.
        needSelectSecondItem = intent.getBooleanExtra(SELECT_SECOND_ITEM, false)
        if (needSelectSecondItem) {
            mViewBinding.linearLayoutCompat3[1].performClick()
        }

        // Runs after the optional second-tab click, so the tips text ends as entry 0 either way;
        // the entries are identical, so nothing visible changes.
        setBottomTipsText(mVipTypeStringList[0])
    }

    override fun initOnClick() {
        // The close view, qktTx and qktPosTx all only hide the detail panel.
        mViewBinding.close.setClick {
            mViewBinding.showVipAl.visibility = View.GONE
        }
        mViewBinding.tvVipCenterUserVipSubtitle.setClick {

            // Ordinary users see the panel with both sections in the inactive state.
            showVipAlWithStatus(false, false)
        }
        mViewBinding.invVipType.setClick {
            // Both badges open the same panel; each flag is true when the matching date is not
            // expired.
            showVipAlWithStatus(!isMembershipExpired(userInfo.mVipInv.toString()),!isMembershipExpired(userInfo.mVipPoster!!.toString()))
        }
        mViewBinding.posVipType.setClick {
            showVipAlWithStatus(!isMembershipExpired(userInfo.mVipInv!!.toString()),!isMembershipExpired(userInfo.mVipPoster!!.toString()))
        }
        mViewBinding.showVipAl.setClick {
        }
        mViewBinding.qktTx.setClick {
            mViewBinding.showVipAl.visibility = View.GONE
        }
        mViewBinding.qktPosTx.setClick {
            mViewBinding.showVipAl.visibility = View.GONE
        }
    }

    override fun initNeedRefreshData() {

    }

    override fun onStop() {
        super.onStop()
        // Clears the MyApplication flag every time the screen stops.
        MyApplication.toPosVipCenterActivity = false
    }

    override fun restoreData() {

    }

    private fun changeTypeSelector(type: Int) {
        // For tab 0 the text follows mPersonIndex; any other tab uses entry 2.
        setBottomTipsText(if (type == 0) mVipTypeStringList[mPersonIndex] else mVipTypeStringList[2])
        mViewBinding.ivVipCenterBannerTop.load(mTopImageList[type])
        // The banner listener is replaced on each switch: tab 0's click does nothing, other tabs
        // run their entry of mTopImageClickList.
        mViewBinding.ivVipCenterBannerTop.setClick {
            when(type) {
                0 -> {}
                else -> mTopImageClickList[type].invoke()
            }
        }

        //修改按钮选中状态
        mViewBinding.tvVipCenterPersonVip.shapeDrawableBuilder.apply {
            // The selected tab gets a white fill and a 1dp shadow; the other gets #FAF7F7 and no
            // shadow, and the same rule is applied to the business tab below.
            setSolidColor(if (type == 0) Color.WHITE else "#FAF7F7".toColorInt())
            setShadowSize(if (type == 0) 1f.dp.toInt() else 0)
        }.intoBackground()
        mViewBinding.tvVipCenterBussesVip.shapeDrawableBuilder.apply {
            setSolidColor(if (type == 1) Color.WHITE else "#FAF7F7".toColorInt())
            setShadowSize(if (type == 1) 1f.dp.toInt() else 0)
        }.intoBackground()
    }

    private fun changeFragment(type: Int) {
        supportFragmentManager.beginTransaction().apply {
            // For 0 this shows the person fragment and hides the business one; for 1 it shows the
            // business fragment and hides the person one.
            show(if (type == 0) mPersonFragment else mBussesFragment)
            hide(if (type == 1) mPersonFragment else mBussesFragment)
            commit()
        }
    }

    /**
     * The clickable span runs from the first 《 through the first 》, and the +1 is needed to
     * include the closing mark; all current tip strings contain both marks. LinkMovementMethod is
     * set first so the span receives taps.
     */
    private fun setBottomTipsText(text: String) {
        mViewBinding.textView39.movementMethod = LinkMovementMethod.getInstance()
        (text as CharSequence).toClickSpan(
            range = IntRange(text.indexOf("《"), text.indexOf("》") + 1),
            color = "#4DACEC".toColorInt(), click = {
                mContext.startActivity(
                    WebViewActivity.newInstance(mContext,"https://sa.vipcenter.example/app/agreement/gmxy.html", "")
                )
            }).run { mViewBinding.textView39.text = this }
    }
    /**
     * Each of the two sections is filled on its own flag: active shows the validity text and
     * section colours and hides the not-activated and buy views, while inactive greys the section
     * and shows those views.
     */
    private fun showVipAlWithStatus(isInvVip: Boolean , isPosVip: Boolean) {
        mViewBinding.showVipAl.visibility = View.VISIBLE
        if(isInvVip) {
            mViewBinding.invShapeConstraintLayout.shapeDrawableBuilder.apply {
                setSolidColor("#FD4365".toColorInt())
            }.intoBackground()
            mViewBinding.invVipShapeTextView.shapeDrawableBuilder.apply {
                setSolidColor("#FFF2F5".toColorInt())
            }.intoBackground()
            // The stored date is shown after the prefix, except the raw value "FOREVER", which is
            // replaced by the lifetime wording.
            mViewBinding.invTimeTx.text = "有效期：" + userInfo.mVipInv
            if (userInfo.mVipInv == "FOREVER"){
                mViewBinding.invTimeTx.text = "有效期：终身"
            }
            mViewBinding.invTimeTx.visibility = View.VISIBLE
            mViewBinding.wktTx.visibility = View.GONE
            mViewBinding.qktTx.visibility = View.GONE
            mViewBinding.invVipShapeTextView.setTextColor("#DB1A3D".toColorInt())
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.invVipShapeTextView, ColorStateList.valueOf("#DB1A3D".toColorInt()))

        }else {
            mViewBinding.invTimeTx.visibility = View.GONE
            mViewBinding.wktTx.visibility = View.VISIBLE
            mViewBinding.qktTx.visibility = View.VISIBLE

            mViewBinding.invShapeConstraintLayout.shapeDrawableBuilder.apply {
                setSolidColor("#BDBCBC".toColorInt())
            }.intoBackground()
            mViewBinding.invVipShapeTextView.shapeDrawableBuilder.apply {
                setSolidColor("#FBFBFB".toColorInt())
            }.intoBackground()
            mViewBinding.invVipShapeTextView.setTextColor("#BDBCBC".toColorInt())
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.invVipShapeTextView, ColorStateList.valueOf("#BDBCBC".toColorInt()))

            // The not-activated label is switched to the expired wording only when a date exists
            // but is no longer active; with no date it keeps whatever text it already has.
            if (!userInfo.mVipInv.isNullOrEmpty()){
                mViewBinding.wktTx.text = "已过期"
            }
        }
        if (isPosVip){
            // Same rule as the invitation section: the date is shown, or the lifetime wording for
            // "FOREVER".
            mViewBinding.posTimeTx.text = "有效期：" + userInfo.mVipPoster
            if (userInfo.mVipPoster == "FOREVER"){
                mViewBinding.posTimeTx.text = "有效期：终身"
            }
            mViewBinding.posTimeTx.visibility = View.VISIBLE
            mViewBinding.wktPosTx.visibility = View.GONE
            mViewBinding.qktPosTx.visibility = View.GONE
            mViewBinding.posShapeConstraintLayout.shapeDrawableBuilder.apply {
                setSolidColor("#6768D1".toColorInt())
            }.intoBackground()

            mViewBinding.posVipShapeTextView.shapeDrawableBuilder.apply {
                setSolidColor("#F8F8FF".toColorInt())
            }.intoBackground()
            mViewBinding.posVipShapeTextView.setTextColor("#5556C9".toColorInt())
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.posVipShapeTextView, ColorStateList.valueOf("#5556C9".toColorInt()))
        }else{
            mViewBinding.posTimeTx.visibility = View.GONE
            mViewBinding.wktPosTx.visibility = View.VISIBLE
            mViewBinding.qktPosTx.visibility = View.VISIBLE
            mViewBinding.posShapeConstraintLayout.shapeDrawableBuilder.apply {
                setSolidColor("#BDBCBC".toColorInt())
            }.intoBackground()
            mViewBinding.posVipShapeTextView.shapeDrawableBuilder.apply {
                setSolidColor("#FBFBFB".toColorInt())
            }.intoBackground()
            mViewBinding.posVipShapeTextView.setTextColor("#BDBCBC".toColorInt())
            TextViewCompat.setCompoundDrawableTintList(mViewBinding.posVipShapeTextView, ColorStateList.valueOf("#BDBCBC".toColorInt()))
            // As with the invitation section, the expired wording appears only when a poster date
            // exists.
            if (!userInfo.mVipPoster.isNullOrEmpty()){
                mViewBinding.wktPosTx.text = "已过期"
            }
        }

    }
}

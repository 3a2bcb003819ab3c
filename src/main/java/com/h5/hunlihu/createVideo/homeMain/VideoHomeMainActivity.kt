/*
 * Hosts a three-page video home: a ViewPager2 with swiping turned off changes page only when a tab
 * in tabVideoHome is tapped. Pages 1 and 2 open only while the shared data manager holds user
 * info; otherwise the pager returns to page 0 and ChoiceJump is called. A global flag in
 * MyApplication, read on resume and on a new intent, switches to the video list page once and is
 * then cleared. startScan launches the HMS scanner after a camera permission request, and
 * onActivityResult checks the scanned link, appends the user's token and reports the server's
 * answer in a dialog.
 */
package com.h5.hunlihu.createVideo.homeMain

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.IBaseNotificationNew
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.base.MyBaseFragment
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.createVideo.myVideoList.MyVideoListFragment
import com.h5.hunlihu.databinding.ActivityVideoHomeMainBinding
import com.h5.hunlihu.dialog.CommSingleEnsureDialog
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.http.getDynamicUrlCode
import com.h5.hunlihu.invitationCard.home.UserInfoFragment
import com.h5.hunlihu.manage.ChoiceJump
import com.hjq.permissions.XXPermissions
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.brivolio.customview.textview.ClickChangeStateLayout
import com.brivolio.customview.textview.ClickChangeStyleTextView
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import org.koin.android.ext.android.getKoinScope
import java.net.URI

class VideoHomeMainActivity  : MyBaseActivity<MyBaseViewModel, ActivityVideoHomeMainBinding>(){

    /**
     * Resolved lazily from the Koin scope on first use, not at construction.
     */
    private val mAndroidModel by lazy { getKoinScope().get<MyAndroidViewModel>() }


    /**
     * Passed to ScanUtil.startScan and matched in onActivityResult; results for any other request
     * code fall through the when and are ignored.
     */
    private val REQUEST_CODE_SCAN_ONE = 10
    val mApiServer by lazy { getKoinScope().get<ApiServer>() }

    /**
     * Holds one fragment per page in page order; createFragment overwrites the entry at its
     * position with the instance the adapter actually shows, so index and page number stay the
     * same.
     */
    internal val mFragmentList by lazy {
        arrayListOf<MyBaseFragment<out MyBaseViewModel, out ViewBinding>>(VideoHomeFragment(), MyVideoListFragment(), UserInfoFragment())
    }

    override fun initView() {
        // 1. 设置状态栏透明，并把图标变黑
        statusBarOnly {
            transparent()
            setLight(true)   // true = 黑色图标
        }


        // With swiping off, page changes come only from the tab taps in initOnClick, which is
        // where the log-in check sits.
        getMViewBinding().vp2Video.isUserInputEnabled = false
        getMViewBinding().vp2Video.adapter = object : FragmentStateAdapter(this){
            // Fixed at three to match the three tab children and the three list entries; any
            // position above 1 maps to UserInfoFragment.
            override fun getItemCount(): Int = 3

            override fun createFragment(position: Int): Fragment {
                val fragment = when (position) {
                    0 -> VideoHomeFragment()
                    1 -> MyVideoListFragment()
                    else -> UserInfoFragment()
                }
                mFragmentList[position] = fragment
                return fragment
            }

        }
        // The callback only calls super, so tab and pager are not synced from here; every switch
        // calls selectPosition and setCurrentItem together instead.
        getMViewBinding().vp2Video.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

        })
    }




    override fun onDestroy() {
        super.onDestroy()
        mMyAndroidViewModel.showVideoRecycleBinTips = true
    }

    override fun onResume() {
        super.onResume()
        // Records "mv" as the current UI before the jump flag is checked.
        MyApplication.setMIsWhoUI("mv")
        if(MyApplication.getSNeedToVideoList()){
            gotoVideoList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.d("调用了onNewIntent")
        // Does nothing unless the jump flag is set; because gotoVideoList clears it, the onResume
        // that follows a new intent does not switch again.
        gotoVideoList()
    }

    override fun onRestart() {
        super.onRestart()
        // Every page that implements IBaseNotificationNew reloads its data, as in the other homes, while a user is
        // logged in (my videos and the user tab are behind log-in).
        if (mDataManage.getUserInfoData().value == null) return
        supportFragmentManager.fragments.forEach {
            if (it is IBaseNotificationNew) {
                it.refreshData()
            }
        }
    }

    private fun adjustSafeArea(){
        val bottomNav= findViewById<ClickChangeStateLayout>(R.id.tab_video_home)
        val rootLayout = findViewById<ConstraintLayout>(R.id.root_layout)

        // Waits for a layout pass so the tab bar's screen position and height are measured before
        // they are compared.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 队列首次执行后立即注销，避免重复触发
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener is removed on its first call, so the margin is adjusted at most
                    // once.
                    rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    @Suppress("DEPRECATION")
                    rootLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }

                var bottomSafe = getBottomSafeAreaHeight()
                val location = IntArray(2)
                bottomNav.getLocationOnScreen(location)

                // Example: heightPixels 2340, bottomSafe 120, bar top 2200 and height 200 gives
                // 2400 > 2220, so the bar is cut and its bottom margin becomes 108; a safe height
                // of 12 or less leaves the margin unchanged.
                val isCut = location[1] + bottomNav.height > resources.displayMetrics.heightPixels - bottomSafe
                if (isCut) {
                    bottomSafe -= 12
                    if (bottomSafe > 0) {
                        val lp = bottomNav.layoutParams as ConstraintLayout.LayoutParams
                        lp.bottomMargin = bottomSafe
                        bottomNav.layoutParams = lp
                    }
                }
            }
        })


    }

    /**
     * On API 30 and up this is the bottom inset of the system bars, or 0 when rootWindowInsets is
     * null before the view is attached. From KitKat to API 29 it is the screen height minus the
     * bottom of the visible frame, e.g. 2340 − 2214 = 126. Below KitKat it is 0.
     */
    internal fun getBottomSafeAreaHeight(): Int {
        var bottom = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = window.decorView.rootWindowInsets
                ?.getInsets(WindowInsets.Type.systemBars())
            bottom = insets?.bottom ?: 0
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decor = window.decorView
            val r = Rect()
            decor.getWindowVisibleDisplayFrame(r)
            val sh = resources.displayMetrics.heightPixels
            bottom = sh - r.bottom
        }
        return bottom
    }

    /**
     * Switches the tab and page to the video list, then clears the flag so later resumes stay on
     * the chosen page.
     */
    private fun gotoVideoList(){
        if(MyApplication.getSNeedToVideoList()) {
            getMViewBinding().tabVideoHome.selectPosition(1)
            getMViewBinding().vp2Video.setCurrentItem(1)
            MyApplication.setSNeedToVideoList(false)
        }
    }

    override fun initOnClick() {
        // One click handler per tab child; the index comes from the clicked view itself, not from
        // the loop variable.
        for (i in 0 until getMViewBinding().tabVideoHome.childCount) {
            getMViewBinding().tabVideoHome.getChildAt(i).setClick {
                val index = getMViewBinding().tabVideoHome.indexOfChild(it)
                //除首页外，其他页面需要有登录信息才能进入
                when(index){
                    0 ->{
                        getMViewBinding().tabVideoHome.selectPosition(index)
                        getMViewBinding().vp2Video.setCurrentItem(index)
                    }
                    else ->{
                        // Only a present user-info value lets the tap through; a null value takes
                        // the branch below.
                        if(mDataManage.getUserInfoData().value!=null){
                            getMViewBinding().tabVideoHome.selectPosition(index)
                            getMViewBinding().vp2Video.setCurrentItem(index)
                        }
                        else{
                            // 回到宣传页面
                            getMViewBinding().tabVideoHome.selectPosition(0)
                            // Jumps without smooth scrolling so page 0 is shown at once before
                            // ChoiceJump is called with from = "Video".
                            getMViewBinding().vp2Video.setCurrentItem(0,false)
                            getMContext().ChoiceJump(from = "Video")
                        }
                    }
                }
            }
        }
    }

    override fun initData() {

    }


    override fun initNeedRefreshData() {
    }

    override fun restoreData() {
        
    }

    override fun startObserver() {
    
    }

    fun startScan() {
        // The scanner is started from the permission request's callback, with options limited to
        // QR and DataMatrix codes and view type 1.
        XXPermissions.with(this).permission(android.Manifest.permission.CAMERA)
            .request { permissions, allGranted ->
                val options = HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(
                        HmsScan.QRCODE_SCAN_TYPE,
                        HmsScan.DATAMATRIX_SCAN_TYPE
                    ).setViewType(1)
                    .create()
                ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE ,options)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or a missing data intent is ignored.
        if(resultCode==RESULT_OK && data!=null) {
            //扫描完成后处理扫描结果
            when (requestCode) {
                REQUEST_CODE_SCAN_ONE -> {
                    // Returns when the intent carries no "SCAN_RESULT" parcel.
                    val hmsScan = data.getParcelableExtra<HmsScan>("SCAN_RESULT") ?: return
                    // A code without a link becomes an empty string, which isScanLoginUrl rejects,
                    // so the error dialog is shown.
                    val url = hmsScan.linkUrl?.getLinkValue() ?: ""
                    if(isScanLoginUrl(url)){
                        // The request waits until the activity is resumed, so the dialogs are
                        // shown on a visible screen.
                        lifecycleScope.launchWhenResumed {
                            // The request URL is the scanned link with "&token=" and the current
                            // user's token appended.
                            val urlSb = StringBuilder()
                            urlSb.append(hmsScan.linkUrl.getLinkValue())
                            urlSb.append("&token=")
                            urlSb.append(mDataManage.getUserInfoData().value?.mToken)
                            // A failed request, or a response without a numeric "code", counts as
                            // a failure. Only 200 shows the success dialog; any other result shows
                            // the failure dialog.
                            val code = mApiServer.getDynamicUrlCode(urlSb.toString())
                            if(code == 200){
                               XPopup.Builder(this@VideoHomeMainActivity).asCustom(CommSingleEnsureDialog(this@VideoHomeMainActivity,"扫码成功", Color.parseColor("#2F941F"),"您已成功登录示例婚庆网站")).show()
                            }
                            else{
                                XPopup.Builder(this@VideoHomeMainActivity).asCustom(CommSingleEnsureDialog(this@VideoHomeMainActivity,"扫码失败", Color.parseColor("#D84C2F"),"登录失败，请重新再试\n若多次尝试失败，请联系客服")).show()
                            }

                        }
                    }
                    else{
                        // Shown for any scanned code whose link fails the scheme and host check.
                        XPopup.Builder(this).asCustom(CommSingleEnsureDialog(this,"扫码失败",
                            Color.parseColor("#D84C2F"),"二维码错误\n请扫示例婚庆网站二维码 ")).show()
                    }
                }

            }
        }
    }


    private fun isScanLoginUrl(url: String): Boolean {
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        return uri.scheme.equals("https", ignoreCase = true) &&
                uri.host.equals("apicdn.example", ignoreCase = true)
    }

    /**
     * Sets the normal and selected drawables and the selected text colour of the three tabs, then
     * calls updateAllDrawable to apply them. Each tab child is cast to ClickChangeStyleTextView,
     * so any other view type there throws ClassCastException.
     */
    private fun setNewIcon(){
        (getMViewBinding().tabVideoHome[0] as ClickChangeStyleTextView).mNormalDrawable = getResDrawable(R.drawable.new_home_home_normal_ic)
        (getMViewBinding().tabVideoHome[0] as ClickChangeStyleTextView).mClickDrawable = getResDrawable(R.drawable.new_home_home_click_ic)
        (getMViewBinding().tabVideoHome[0] as ClickChangeStyleTextView).mClickColor = Color.parseColor("#E4000B")

        (getMViewBinding().tabVideoHome[1] as ClickChangeStyleTextView).mNormalDrawable = getResDrawable(R.drawable.new_home_my_book_normal)
        (getMViewBinding().tabVideoHome[1] as ClickChangeStyleTextView).mClickDrawable = getResDrawable(R.drawable.new_home_my_book_click)
        (getMViewBinding().tabVideoHome[1] as ClickChangeStyleTextView).mClickColor = Color.parseColor("#E4000B")

        (getMViewBinding().tabVideoHome[2] as ClickChangeStyleTextView).mNormalDrawable = getResDrawable(R.drawable.new_home_user_info_normal)
        (getMViewBinding().tabVideoHome[2] as ClickChangeStyleTextView).mClickDrawable = getResDrawable(R.drawable.new_home_user_info_click)
        (getMViewBinding().tabVideoHome[2] as ClickChangeStyleTextView).mClickColor = Color.parseColor("#E4000B")

        getMViewBinding().tabVideoHome.updateAllDrawable()
    }
}

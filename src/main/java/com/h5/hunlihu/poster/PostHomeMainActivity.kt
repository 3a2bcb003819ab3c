/*
 * Hosts a poster home screen with three bottom tabs and also handles QR-code web login. Only one
 * fragment ever exists here: it is added once in onCreate and merely shown again on each tab
 * change. A tab change goes through changeColor, which records the position, marks the matching
 * tab view selected and publishes the index through the shared view model. Launch and new intents
 * choose a tab from boolean extras, and login state, watched through mDataManage.userInfoData,
 * decides whether the second and third tabs switch tabs or call ChoiceJump. A scan result flows
 * from startScan through onActivityResult and isScanLoginUrl to a server call and a result dialog.
 */
package com.h5.hunlihu.poster

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.MyInterface.showLoadingView
import com.h5.hunlihu.R
import com.h5.hunlihu.base.IBaseNotificationNew
import com.h5.hunlihu.dialog.CommSingleEnsureDialog
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.http.getDynamicUrlCode
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.SearchTemplateFragment
import com.h5.hunlihu.invitationCard.home.viewModel.HomeMainViewModel
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.manage.DataManage
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.kongzue.dialogx.dialogs.WaitDialog
import com.brivolio.kotlinExt.setClick
import com.luck.picture.lib.manager.PictureCacheManager
import com.lxj.xpopup.XPopup
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import org.koin.android.ext.android.inject
import java.net.URI
import kotlin.system.exitProcess

class PostHomeMainActivity :
    AppCompatActivity(R.layout.poster_main_activity),
    showLoadingView {

    /**
     * Counts back presses on the first tab; once it is nonzero, any later back press there ends
     * the process.
     */
    private var mClickCount = 0
    val mDataManage: DataManage by inject()
    private val mMyAndroidViewModel: MyAndroidViewModel by inject()
    private val mViewModel: HomeMainViewModel by viewModels()
    /**
     * Index of the current tab, in mViewList order: 0 home, 1 my book, 2 user info.
     */
    private var mNowSelectPosition: Int = 0

    /**
     * After the activity is recreated, findFragmentById returns the fragment the manager restored,
     * so onCreate does not add a second copy.
     */
    private val mHomeMainFragment: PostHomeMainFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.main_activity_container) as? PostHomeMainFragment
            ?: PostHomeMainFragment()
    }

    private lateinit var mFragmentContainer: FragmentContainerView
    private lateinit var mHome: TextView
    private lateinit var mWork: TextView
    private lateinit var mUserSpace: TextView
    private var mSearch: TextView? = null

    override fun onBackPressed() {
        // The fragment is only ever shown and never hidden, so this branch is normally taken and
        // super.onBackPressed is not reached.
        if (!mHomeMainFragment.isHidden) {
            if (mNowSelectPosition == 0) {
                if (mClickCount != 0) {
                    exitProcess(0)
                } else {
                    mViewModel.startRecordBackTime()
                    ToastUtils.show("再次返回退出婚礼乎")
                    mClickCount++
                }
            } else {
                replaceToHome()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The same priority as initStartFragment applies: the my-book flag wins over the home
        // flag.
        val needToHome = intent.getBooleanExtra(NEED_TO_HOME, false)
        val needToMyBook = intent.getBooleanExtra(NEED_TO_MYBOOK, false)
        if (needToMyBook) {
            replaceToMyBook()
        } else if (needToHome) {
            replaceToHome()
        } else if (mDataManage.userInfoData.value == null &&
            this.mNowSelectPosition != 1
        ) {
            replaceToHome()
        } else {
            when (this.mNowSelectPosition) {
                0 -> {
                    replaceToHome()
                }
                1 -> {
                    replaceToMyBook()
                }
                2 -> {
                    replaceToUserInfo()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarOnly {
            transparent()
            setLight(true)
        }
        findViewById<View>(R.id.btn_testShare).setClick {
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The isAdded check keeps the restored fragment from being added twice after recreation.
        if (!mHomeMainFragment.isAdded) {
            transaction.add(R.id.main_activity_container, mHomeMainFragment)
        }
        transaction.commit()

        mFragmentContainer = findViewById(R.id.main_activity_container)
        mHome = findViewById(R.id.tv_home_activity_home)
        mWork = findViewById(R.id.tv_home_activity_work)
        mUserSpace = findViewById(R.id.tv_home_activity_user_info)

        // The order here sets the tab indices used by changeColor. It must run before
        // changeColor(0), which iterates this list.
        mViewList.add(mHome)
        mViewList.add(mWork)
        mViewList.add(mUserSpace)

        setOnClick()
        changeColor(0)
        // Runs after the default changeColor(0), so an intent flag can override the starting tab.
        initStartFragment()

        // The listeners for the second and third tabs are set only in this observer. Each new
        // login state replaces them, and until the data has a value those tabs have no click
        // handler.
        mDataManage.userInfoData.let { dataResult ->
            dataResult.observe(this@PostHomeMainActivity) {
                if (it == null) {
                    mWork.setClick {
                        // needChange = false records the position but leaves the highlight and the
                        // published index unchanged before ChoiceJump runs.
                        changeColor(1, false)
                        this@PostHomeMainActivity.ChoiceJump();
                    }
                    mUserSpace.setClick {
                        changeColor(2, false)
                        this@PostHomeMainActivity.ChoiceJump();
                    }
                } else {
                    mWork.setClick { replaceToMyBook() }
                    mUserSpace.setClick { replaceToUserInfo() }
                }
            }
        }
    }



    private fun adjustSafeArea() {
        val containerLayout = findViewById<LinearLayout>(R.id.linearLayout)
        val rootLayout = findViewById<ConstraintLayout>(R.id.root_layout)

        // The listener removes itself on its first callback, so the margin is computed once, after
        // the first layout pass, when the location and height are known.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器，避免重复调用
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    rootLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }

                // 获取底部安全区域高度
                val safeAreaHeight = getBottomSafeAreaHeight()

                // 获取容器底部的位置
                val containerLocation = IntArray(2)
                containerLayout.getLocationOnScreen(containerLocation)

                val containerBottom = containerLocation[1] + containerLayout.height
                val screenHeight = resources.displayMetrics.heightPixels

                // Example: screen height 2400, safe area 48 and container bottom 2380. Since 2380
                // > 2352, the bottom margin becomes 36. A safe area of 12 or less gives no
                // adjustment.
                if (containerBottom > screenHeight - safeAreaHeight) {
                    val adjustment = safeAreaHeight - 12
                    if (adjustment > 0) {
                        val layoutParams = containerLayout.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.bottomMargin = adjustment
                        containerLayout.layoutParams = layoutParams
                    }
                }
            }
        })
    }


    @Suppress("DEPRECATION")
    internal fun getBottomSafeAreaHeight(): Int {
        // On API 30 and up this is the bottom system-bar inset. It is 0 when the decor view is not
        // attached and has no root insets.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = window.decorView.rootWindowInsets?.getInsets(WindowInsets.Type.systemBars())
            insets?.bottom ?: 0
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // This is the part of the screen below the visible frame. Example: heightPixels 2400
            // and frame bottom 2280 give 120.
            resources.displayMetrics.heightPixels - rect.bottom
        } else {
            0
        }
    }


    fun showSearchFragment() {
        startActivity(
            Intent(
                this,
                SearchTemplateFragment::class.java
            )
        )
    }
    /**
     * Called on every tab change. Because the fragment is never replaced, tab content depends on
     * what reacts to mClickPosition.
     */
    private fun showHomeMainFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.show(mHomeMainFragment)
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the picture selector's cache directories when the activity is destroyed.
        PictureCacheManager.deleteAllCacheDirFile(this)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the value is correct again after returning from another screen.
        MyApplication.mIsWhoUI = "pos"
    }

    private fun initStartFragment() {
        val needToHome = intent.getBooleanExtra(NEED_TO_HOME, false)
        val needToMyBook = intent.getBooleanExtra(NEED_TO_MYBOOK, false)
        // With neither flag set, the tab chosen by onCreate (tab 0) stays selected.
        if (needToMyBook) {
            replaceToMyBook()
        } else if (needToHome) {
            replaceToHome()
        }
    }


    private val mPhoneHelp: PhoneNumberAuthHelper by lazy {
        PhoneNumberAuthHelper.getInstance(this, object : TokenResultListener {
            override fun onTokenSuccess(p0: String?) {

            }

            override fun onTokenFailed(p0: String?) {
            }
        })
    }


    /**
     * Example: changeColor(1) sets mNowSelectPosition to 1, shows the fragment, selects only mWork
     * and posts 1 to mClickPosition.
     */
    fun changeColor(position: Int, needChange: Boolean = true) {
        mNowSelectPosition = position
        showHomeMainFragment()
        if (needChange) {
            mViewList.forEachIndexed { index, textView ->
                textView.isSelected = index == position
            }
            mViewModel.mClickPosition.value = position
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Every attached fragment that implements IBaseNotificationNew reloads its data when the
        // activity comes back from being stopped.
        supportFragmentManager.fragments.forEach {
            if (it is IBaseNotificationNew) {
                it.refreshData()
            }
        }
    }

    fun replaceToHome() {
        changeColor(0)
    }

    fun replaceToBuyVipFragment() {
        // The search key is cleared before the search screen opens, so it starts from a clean
        // state.
        mMyAndroidViewModel.mInvitationSearchKey.clearAll()
        startActivity(
            Intent(this@PostHomeMainActivity, NewBookSearchActivity::class.java)
        )
    }

    internal fun replaceToUserInfo() {
        changeColor(2)
    }

    internal fun replaceToMyBook() {
        changeColor(1)
    }

    private fun setOnClick() {
        // Only the home tab gets a fixed listener here. The other two are set by the login-state
        // observer in onCreate.
        mHome.setOnClickListener {
            replaceToHome()
        }
    }

    private val mViewList = mutableListOf<TextView>()

    override fun showLoading() {
        WaitDialog.show("请稍候...")
    }

    override fun hideLoading() {
        WaitDialog.dismiss()
    }

    /**
     * The request code passed to ScanUtil.startScan, which onActivityResult matches to tell scan
     * results apart.
     */
    private val REQUEST_CODE_SCAN_ONE = 10

    fun startScan() {
        // The callback ignores its permissions and all arguments. It builds scan options for QR
        // and Data Matrix codes and opens the scanner.
        XXPermissions.with(this) // 申请单个权限
            .permission(android.Manifest.permission.CAMERA)
            .request { permissions, all ->
                val options =
                    HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(
                            HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE
                        ).setViewType(1)
                        .create()
                ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, options) // 开始扫码界面
            }
    }

    val mApiServer: ApiServer by inject()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result is ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            val obj = data.getParcelableExtra<HmsScan>("SCAN_RESULT")
            if (obj == null) return
            if (isScanLoginUrl(obj.linkUrl?.linkValue)) {
                // The network call runs in lifecycleScope and is suspended until the activity is
                // resumed, so the dialog is shown on a visible screen.
                lifecycleScope.launchWhenResumed {
                    // The user's token is appended as an extra query parameter. Example: a link
                    // ending in "?c=1" becomes "?c=1&token=" followed by the token. The returned
                    // value is compared with 200 below.
                    val data = mApiServer.getDynamicUrlCode(
                        obj.linkUrl.linkValue + "&token=" + mDataManage.userInfoData.value?.mToken
                    )

                    if (data == 200) {
                        XPopup.Builder(this@PostHomeMainActivity)
                            .asCustom(
                                CommSingleEnsureDialog(
                                    this@PostHomeMainActivity,
                                    title = "扫码成功", titleColor = Color.parseColor("#2F941F"),
                                    content = "您已成功登录婚礼乎网站"
                                )
                            ).show()
                    } else {
                        XPopup.Builder(this@PostHomeMainActivity)
                            .asCustom(
                                CommSingleEnsureDialog(
                                    this@PostHomeMainActivity,
                                    title = "扫码失败", titleColor = Color.parseColor("#D84C2F"),
                                    content = "登录失败，请重新再试\n若多次尝试失败，请联系客服"
                                )
                            ).show()
                    }
                }
            } else {
                // Any link that fails isScanLoginUrl gets an error dialog and is never sent to the
                // server.
                XPopup.Builder(this)
                    .asCustom(
                        CommSingleEnsureDialog(
                            this,
                            title = "扫码失败", titleColor = Color.parseColor("#D84C2F"),
                            content = "二维码错误\n请扫婚礼乎网站二维码 "
                        )
                    ).show()
                return
            }
        }
    }

    private fun isScanLoginUrl(url: String?): Boolean {
        if (url == null) return false
        // A string that URI cannot parse gives false, so the check does not throw.
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        return uri.scheme == "https" &&
            uri.rawUserInfo == null &&
            uri.host.equals("apicdn.example", ignoreCase = true)
    }

    companion object {
        const val NEED_TO_HOME = "NEED_TO_HOME"
        const val NEED_TO_VIP = "NEED_TO_VIP"
        /**
         * The key value differs from the constant's name, so senders must use this constant rather
         * than a literal.
         */
        const val NEED_TO_MYBOOK = "NEED_TO_BOOK"
    }
}

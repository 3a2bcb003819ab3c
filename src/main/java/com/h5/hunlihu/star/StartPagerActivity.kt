/*
 * Splash screen that shows its layout, reads the persisted "isReadPage" flag on an IO coroutine,
 * then waits three seconds on the main thread before choosing where to go. If the flag is set, it
 * initializes the Unicorn SDK and opens HomeMainActivity in a fresh task. Otherwise it finishes
 * and opens ReadAgreementActivity. The launched Job is kept in mJob so onDestroy can cancel it,
 * which stops a pending navigation from firing after the screen is gone.
 */
package com.h5.hunlihu.star

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * @title :闪屏页
 */
class StartPagerActivity : AppCompatActivity() {
    private lateinit var startImgV: ImageView
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var mContainer: RelativeLayout
    private val mSaveData by lazy {
        // The !! throws if defaultMMKV() returns null, so MMKV must be usable before this activity
        // first touches mSaveData.
        MMKV.defaultMMKV()!!
    }
    private val mMyAndroidViewModel: MyAndroidViewModel by inject()
    private var mJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.start_pager_agreement_activity)

        mJob = CoroutineScope(Dispatchers.IO).launch {
            // The default of false means a first launch, with nothing stored yet, is sent to the
            // agreement screen.
            val decodeBool = mSaveData.decodeBool("isReadPage", false)
            withContext(Dispatchers.Main) {
                // delay suspends rather than blocks the main thread, and cancelling mJob during
                // this wait stops either branch from running.
                delay(3000)
                if (decodeBool) {
                    Unicorn.initSdk();
                    goToMainActivity()
                } else {
                    finish()
                    startActivity(
                        Intent().setComponent(
                            ComponentName(
                                this@StartPagerActivity,
                                ReadAgreementActivity::class.java
                            )
                        )
                    )
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        // Cancelling here stops a splash that is closed within the three seconds from still
        // starting another activity.
        mJob?.cancel()
        super.onDestroy()
    }
    private fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        // If the platform resource is missing, the height falls back to 24 dp in pixels, for
        // example 24 × 3.0 = 72 at density 3.
        statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            // 如果获取失败，使用默认值
            (24 * resources.displayMetrics.density).toInt()
        }
        return statusBarHeight
    }


    fun goToMainActivity() {
        // The zero transitions before and after the switch suppress the enter and exit animations.
        this@StartPagerActivity.overridePendingTransition(0, 0)
        val intent= Intent(this@StartPagerActivity, HomeMainActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the current task, so Back from the home screen does not
        // return here.
        intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
        this@StartPagerActivity.overridePendingTransition(0, 0)
    }
}

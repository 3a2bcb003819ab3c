/*
 * Serves as the first-launch screen: it shows a privacy dialog until a stored flag is set, runs a
 * four-image welcome banner, and sends the user on to HomeMainActivity. Two flags in the default
 * MMKV store drive the flow. SAVA_READ_PRIVACY gates the third-party SDK setup done when the
 * dialog closes. isReadPage is written when the start button is tapped and makes later launches
 * jump straight to the home screen. The banner's page listener restyles the start button on the
 * last image.
 */
package com.h5.hunlihu.star

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.dialog.ShowPrivacyDialog
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.orhanobut.logger.Logger
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tauth.Tencent
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import com.zackratos.ultimatebarx.ultimatebarx.statusBar
import coil.Coil
import coil.request.ImageRequest
import org.koin.android.ext.android.inject

@Suppress("DEPRECATION")
class ReadAgreementActivity : AppCompatActivity(R.layout.read_agreement_activity) {
    /**
     * The Int items are drawable resource ids taken from mPhotoList.
     */
    private lateinit var mBanner: Banner<Int, BannerImageAdapter<Int>>

    private lateinit var mTextView: ShapeTextView

    private val mMyAndroidViewModel: MyAndroidViewModel by inject()

    //本地数据缓存工具类
    private val mSaveData: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    //轮播图片资源
    private val mPhotoList = listOf(
        R.drawable.banner_01,
        R.drawable.banner_02,
        R.drawable.banner_03,
        R.drawable.banner_04
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBar {
            transparent()
            setLight(true)
        }
        // The dialog appears only while SAVA_READ_PRIVACY is false, and neither the back key nor
        // an outside touch can close it.
        if (!mSaveData.decodeBool("SAVA_READ_PRIVACY", false)) {
            XPopup.Builder(this)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        // The flag is read again at dismissal, so the SDK setup runs only if it
                        // became true while the dialog was open; a dismissal with the flag still
                        // false skips all of it.
                        if (mSaveData.decodeBool("SAVA_READ_PRIVACY", false)) {
                            ToastUtils.init(application)
                            Tencent.setIsPermissionGranted(true)
                            //初始化腾讯
                            initTencentShare()
                            //初始化x5
                            initX5()
                            //初始化七鱼
                            Unicorn.initSdk()
                            //初始化微信
                            (application as MyApplication).initWechat()
                            MyApplication.canReadCopy = true
                        }
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(ShowPrivacyDialog(this))
                .show()
        }

        // CLEAR_TASK combined with NEW_TASK empties the current task, so back does not return
        // here; the rest of onCreate still runs after the intent is started.
        if (mSaveData.decodeBool("isReadPage", false)) {
            Intent(this, HomeMainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
        }
        mBanner = findViewById(R.id.banner_start)
        mTextView = findViewById(R.id.tv_start)
        mTextView.setClick {
            // Written before navigating, so the next launch takes the isReadPage shortcut above.
            mSaveData.encode("isReadPage", true)
            Intent(this, HomeMainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
        }
        mBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Position 3 is the last of the four entries in mPhotoList: reaching banner_04
                // gives the button a filled colour with white text, and every other page gets a
                // white fill with coloured text.
                if (position == 3) {
                    mTextView.shapeDrawableBuilder.run {
                        solidColor = Color.parseColor("#FD4365")
                        intoBackground()
                    }
                    mTextView.setTextColor(Color.WHITE)
                } else {
                    mTextView.shapeDrawableBuilder.run {
                        solidColor = Color.WHITE
                        intoBackground()
                    }
                    mTextView.setTextColor(Color.parseColor("#86A2D0"))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Each Int is handed to Coil as a drawable id and loaded into the holder's ImageView;
        // addBannerLifecycleObserver ties the banner to this activity's lifecycle.
        mBanner.setAdapter(object : BannerImageAdapter<Int>(mPhotoList) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: Int,
                position: Int,
                size: Int
            ) {
                val imageView = holder.imageView
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(data).target(imageView).build()
                )
                Logger.e("当前的位置:$position")
            }
        }).addBannerLifecycleObserver(this)
    }


    //初始化腾讯分享
    private fun initTencentShare() {
        // The created instance is kept on the application object, so it outlives this activity.
        Tencent.setIsPermissionGranted(true)
        (application as MyApplication).mTencentApi = Tencent.createInstance(
            "YOUR_QQ_APP_ID",
            this, "com.h5.hunlihu.fileprovider"
        )
    }


    //初始化x5
    private fun initX5() {
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                Logger.e("浏览服务,onViewInitFinished is $arg0")
            }

            override fun onCoreInitFinished() {
            }
        }

        //允许x5内核在非wifi下下载
        QbSdk.setDownloadWithoutWifi(true)
        // Completion is reported through cb, where only onViewInitFinished acts, by logging its
        // result.
        QbSdk.initX5Environment(applicationContext, cb)
    }

}

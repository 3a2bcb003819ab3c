/*
 * Gives activities a shared base that injects common services and reacts to the failure and error
 * states posted by each screen's view model. In onCreate it observes mViewModel.mStateLiveData.
 * Action failures open a limit dialog offering work management or the VIP center, or else show a
 * toast. Errors either reset the session and return to a home screen, or are only logged. It also
 * styles the status bar, leaves the loading dialog hooks empty, and mirrors the pay source into
 * the injected MyAndroidViewModel.
 */
package com.h5.hunlihu.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.dialog.InvWorkListDialog1
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.hjq.toast.ToastUtils
import com.last_coffee.liubaselib.base.BaseActivity
import com.last_coffee.liubaselib.base.BaseViewModel
import com.last_coffee.liubaselib.httpUtils.ActionFailState
import com.last_coffee.liubaselib.httpUtils.ErrorState
import com.last_coffee.liubaselib.httpUtils.StateActionEvent
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import org.koin.android.ext.android.inject

abstract class MyBaseActivity<VM : BaseViewModel,VB : ViewBinding> : BaseActivity<VM,VB>() {

    /**
     * Koin resolves these lazily on first access, so none are fetched until onCreate or a subclass
     * touches them.
     */
    val mDataManage: DataManage by inject()
    val mWechatApi: IWXAPI by inject()

    val mMyAndroidViewModel: MyAndroidViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing with this activity as lifecycle owner means states are only delivered while it
        // is active, and the observer is dropped when it is destroyed.
        mViewModel.mStateLiveData.observe(this) { state ->
            when (state) {
                is ActionFailState -> {
                    // Only this exact message literal takes this branch; the replace below has no
                    // effect unless the text also carries the prefix.
                    if (state.message == "视频创建已达上限") {

                        XPopup.Builder(mContext).asCustom(
                            VideoEnsureTipsDialog(
                                mContext, "温馨提示",
                                state.message?.replace("FREELIMIT-", "") ?: "",
                                "作品管理", "开通会员", true, {
                                    // The first button opens the work list dialog, built over the
                                    // shared MyAndroidViewModel.
                                    XPopup.Builder(mContext).asCustom(
                                        InvWorkListDialog1(mContext, mMyAndroidViewModel)
                                    ).show()
                                }, {
                                    //会员中心

                                    mPayFrom = WherePay.FROM_VIP_CENTER_VIDEO
                                    // Setting mPayFrom first records where the purchase started
                                    // before the VIP center opens; this branch is the only one
                                    // here that sets it.
                                    mContext.startActivity(
                                        Intent(mContext, InvitationVipCenterActivity::class.java)
                                    )

                                }
                            )
                        ).show()


                    } else {
                        // A null message becomes the text "null" through toString, so it skips
                        // this branch and reaches the toast.
                        if (state.message.toString().startsWith("FREELIMIT")) {

                            XPopup.Builder(mContext).asCustom(
                                VideoEnsureTipsDialog(
                                    mContext, "温馨提示",
                                    state.message?.replace("FREELIMIT-", "") ?: "",
                                    "作品管理", "开通会员", true, {
                                        XPopup.Builder(this@MyBaseActivity).asCustom(
                                            InvWorkListDialog1(mContext, mMyAndroidViewModel)
                                        ).show()
                                    }, {
                                        //会员中心
                                        mContext.startActivity(
                                            Intent(mContext, InvitationVipCenterActivity::class.java)
                                        )

                                    }
                                )
                            ).show()

                        } else {
                            ToastUtils.show(state.message)
                        }

                    }
                }

                is ErrorState -> {

                    // This is a no-op in this class unless a subclass overrides it; action
                    // failures never call it.
                    hideLoadingDialog()

                    // The session handling runs only for error code -107, and only when
                    // MyApplication.loginViewIsStarted is false, so repeated errors do not stack
                    // navigations.
                    if (state.errorCode == -107) {
                        //其他设备登录
                        if (!MyApplication.loginViewIsStarted) {
                            // Stored user info is cleared only when some is present; otherwise the
                            // user just gets a prompt to log in.
                            if (mDataManage.getUserInfoData().value != null) {
                                ToastUtils.show("登录失效，已在其他设备登录")
                                mDataManage.putUserInfo(null)

                            } else {
                                ToastUtils.show("请登录后使用")
                            }


                            //跳转到首页
                            when (MyApplication.mIsWhoUI) {
                                "mv" -> {
                                    // The home screen is chosen by MyApplication.mIsWhoUI: "mv"
                                    // opens the video home, "pos" opens the poster home, and any
                                    // other value opens HomeMainActivity.
                                    mContext.startActivity(
                                        Intent(
                                            mContext, VideoHomeMainActivity::class.java
                                        )
                                    )
                                }
                                "pos"->{
                                    mContext.startActivity(
                                        Intent(
                                            mContext, PostHomeMainActivity::class.java
                                        )
                                    )
                                }
                                else -> {

                                    mContext.startActivity(
                                        Intent(
                                            mContext, HomeMainActivity::class.java
                                        )
                                    )

                                }
                            }
                        }
                    } else {
                        // Any other error code is only logged, with no message shown to the user.
                        Logger.e("出错了原因是：" + state.message)

                    }
                }
            }
        }

    }

    override fun setTopBar() {

        statusBarOnly {

            color = Color.TRANSPARENT //设置状态栏颜色
            fitWindow = true //是否让内容适应手机系统顶部状态栏
            light = true //是否浅色状态栏

        }
    }


    /**
     * The nonRoot argument is ignored: true is always passed, so the whole task moves back even
     * when this activity is not the task root.
     */
    override fun moveTaskToBack(nonRoot: Boolean): Boolean {

        //把activity放到后台去运行
        return super.moveTaskToBack(true)
    }


    /**
     * These overrides return empty text and do nothing, so the base class shows no loading dialog
     * unless a subclass overrides them again.
     */
    override fun getLoadingDialogText(): String {
        return ""
    }

    override fun hideLoadingDialog() {
    }

    override fun showLoadingDialog(message: String) {
    }


    /**
     * The setter logs each assignment and copies the value into mMyAndroidViewModel.mPayFrom, so
     * code holding the view model sees the same pay source.
     */
    var mPayFrom: WherePay? = null

        set(value) {
            Logger.d("我Activity设置了mPayFrom")
            field = value
            mMyAndroidViewModel.mPayFrom = value
        }

}

/*
 * Base class for the app's fragments that turns the view model's state stream into loading, error
 * and tip UI, and reacts to login changes. startObserver watches mViewModel.mStateLiveData: load
 * and success states show or hide the wait dialog, a -107 error can clear the stored user and
 * reopen the home screen of the current UI, and action failures become either a free-limit dialog
 * or a toast. onViewCreated watches the shared user LiveData and sends each value to
 * userLoginAction or userLoginOut, which subclasses can override. Any pay source set here is also
 * copied into the shared MyAndroidViewModel.
 */
package com.h5.hunlihu.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.WherePay
import com.h5.hunlihu.createVideo.homeMain.VideoHomeMainActivity
import com.h5.hunlihu.dialog.InvWorkListDialog1
import com.h5.hunlihu.dialog.VideoEnsureTipsDialog
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.login.bean.UserInfo
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.poster.PostHomeMainActivity
import com.hjq.toast.ToastUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.last_coffee.liubaselib.base.BaseFragment
import com.last_coffee.liubaselib.httpUtils.ActionFailState
import com.last_coffee.liubaselib.httpUtils.ErrorState
import com.last_coffee.liubaselib.httpUtils.LoadState
import com.last_coffee.liubaselib.httpUtils.SuccessState
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * VM and VB are passed straight through to BaseFragment; the dependencies below come from Koin.
 */
abstract class MyBaseFragment <VM : MyBaseViewModel, VB : ViewBinding> : BaseFragment<VM, VB>() {
    /**
     * Resolved lazily by Koin on first access; the pay-source setter and the free-limit dialog
     * both use this instance.
     */
    val mMyAndroidViewModel: MyAndroidViewModel by inject()
    val mWechatApi: IWXAPI by inject()
    val mDataManage: DataManage by inject()
    /**
     * Fetched from Koin eagerly at construction, unlike the lazy delegates above; onViewCreated
     * observes it to drive the login and logout callbacks.
     */
    val mUserInfo: MutableLiveData<UserInfo> = get()
    /**
     * Each assignment is also written to mMyAndroidViewModel.mPayFrom, so code holding that view
     * model sees the same pay source; reading returns only the backing field.
     */
    open var mPayFrom: WherePay? = null
        set(value) {
            Logger.d("我Fragment设置了mPayFrom")
            field = value
            mMyAndroidViewModel.mPayFrom = value
        }


    override fun startObserver() {
        // Observed with the fragment itself as owner, so updates stop when the fragment is
        // destroyed, not when its view is.
        mViewModel.mStateLiveData.observe(this) { state ->
            when (state) {
                is LoadState -> {
                    showLoadingDialog(state.message)
                }
                is SuccessState -> {
                    // While isPosWorkList is set, a success leaves the wait dialog showing.
                    if (!mMyAndroidViewModel.isPosWorkList) {
                        hideLoadingDialog()
                    }
                }
                is ErrorState -> {
                    // The dialog is dismissed before any error-code handling, whatever the code
                    // is.
                    hideLoadingDialog()
                    when (state.errorCode) {
                        // -107: the login is no longer valid, go back to the home screen of the current UI
                        -107 -> {
                            // A -107 that arrives while the login screen is flagged as started
                            // does nothing here.
                            if (!MyApplication.loginViewIsStarted) {
                                // With a stored user, a toast is shown and the stored user is
                                // cleared; without one, only a different toast is shown.
                                if (mDataManage.userInfoData.value != null) {
                                    ToastUtils.show("登录失效，已在其他设备登录")
                                    mDataManage.putUserInfo(null)
                                } else {
                                    ToastUtils.show("请登录后使用")
                                }
                                // The home screen depends on mIsWhoUI: mv opens the video home,
                                // pos the poster home, and any other value the invitation home.
                                when (MyApplication.mIsWhoUI) {
                                    "mv" -> {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                VideoHomeMainActivity::class.java
                                            )
                                        )
                                    }
                                    "pos" -> {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                PostHomeMainActivity::class.java
                                            )
                                        )
                                    }
                                    else -> {
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                HomeMainActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        else -> {
                            // Other error codes are only logged, after the dialog was already
                            // hidden.
                            Logger.e("出错了原因是：" + state.message)
                        }
                    }
                }
                is ActionFailState -> {
                    // "FREELIMIT-" messages carry the text of the free-limit tip
                    if (state.message.toString().startsWith("FREELIMIT")) {
                        XPopup.Builder(mContext)
                            .asCustom(
                                VideoEnsureTipsDialog(
                                    mContext,
                                    "温馨提示",
                                    state.message?.replace("FREELIMIT-", "") ?: "",
                                    "作品管理",
                                    "开通会员",
                                    true,
                                    {
                                        // The left button opens the work list dialog only for the
                                        // inv and pos UIs; for any other UI it does nothing.
                                        if (MyApplication.mIsWhoUI == "inv") {
                                            XPopup.Builder(mContext)
                                                .asCustom(
                                                    InvWorkListDialog1(
                                                        mContext,
                                                        mMyAndroidViewModel
                                                    )
                                                ).show()
                                        } else if (MyApplication.mIsWhoUI == "pos") {
                                            XPopup.Builder(mContext)
                                                .asCustom(
                                                    InvWorkListDialog1(
                                                        mContext,
                                                        mMyAndroidViewModel
                                                    )
                                                ).show()
                                        }
                                    },
                                    {
                                        // The right button opens the VIP center from the current
                                        // context.
                                        mContext.startActivity(
                                            Intent(
                                                mContext,
                                                InvitationVipCenterActivity::class.java
                                            )
                                        )
                                    })
                            )
                            .show()
                    } else {
                        ToastUtils.show(state.message)
                    }
                }
            }
        }
    }

    /**
     * Uses the static DialogX dismiss, which is not tied to this fragment's own state.
     */
    override fun hideLoadingDialog() {
        WaitDialog.dismiss()
    }

    /**
     * Left empty here, so a LoadState shows nothing unless a subclass overrides this.
     */
    override fun showLoadingDialog(message: String) {

    }

    override fun getLoadingDialogText(): String {
        return ""
    }

    override fun initNeedRefreshData() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer goes away with the view; LiveData replays
        // its latest value to each new observer, so a callback fires on every view creation once a
        // value has been set.
        mUserInfo.observe(viewLifecycleOwner) {
            if (it == null) {
                userLoginOut()
            } else {
                userLoginAction(it)
            }
        }
    }

    open fun userLoginAction(user: UserInfo) {
        // Requires mContext to be an AppCompatActivity whose application is MyApplication; either
        // cast throws otherwise.
        val options = (mContext as AppCompatActivity).application.let { it as MyApplication }.options()
        // The customization object is created on first use so the avatar fields below can be set
        // on it.
        if (options.uiCustomization == null) {
            options.uiCustomization = UICustomization()
        }
        // A blank head image falls back to a default avatar; a null one leaves rightAvatar null,
        // because the safe call skips ifBlank.
        options.uiCustomization.rightAvatar =
            user.mHeadimg?.ifBlank { "https://cdn.example/images/default_avatar.png" }
        options.uiCustomization.priorityWebAvatar = true
        // Pushes the changed options to Unicorn so the new avatar settings take effect.
        Unicorn.updateOptions(options)
    }

    /**
     * Called for a null user; empty by default for subclasses to fill in.
     */
    open fun userLoginOut() {

    }

    /**
     * These lifecycle overrides only delegate to super.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

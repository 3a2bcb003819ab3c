/*
 * Sends a one-key login code from the arguments, stores the user info that comes back, and then
 * asks for an old-system account check. When that check reports and the caller is "Card", the
 * fragment opens the home screen. A saved flag keeps a recreated fragment from observing or
 * navigating again once the login has been handled.
 */
package com.h5.hunlihu.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.login.viewModel.LoginActivityViewModel
import com.h5.hunlihu.manage.DataManage
import com.orhanobut.logger.Logger

import org.koin.android.ext.android.inject

class OneKeyLoginFragment : Fragment() {

    private lateinit var mContext: Context
    private val mViewModel by viewModels<LoginActivityViewModel>()
    /**
     * Becomes true once the old-system check result has been acted on, and is kept across
     * recreation.
     */
    private var mLoginHandled = false
    val mDataManage by inject<DataManage>()
    /**
     * Read lazily from the arguments, so it throws if the fragment was created without arguments.
     */
    val from by lazy { arguments!!.getString(COME_FROM) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoginHandled = savedInstanceState?.getBoolean(LOGIN_HANDLED) ?: false
        if (savedInstanceState == null) {
            // Skipped when restoring from saved state, so recreation does not send the code a
            // second time.
            mViewModel.oneKeyLogin(arguments!!.getString(ONE_KEY_CODE)!!)
        }
        if (!mLoginHandled) {
            startObserver()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(LOGIN_HANDLED, mLoginHandled)
    }

    private fun startObserver() {
        mViewModel.mIsCheckOldSystem.observe(this) {
            // Ignores repeated emissions, such as a value redelivered to the observer.
            if (mLoginHandled) return@observe
            mLoginHandled = true
            if (from == "Card") {
                mContext.startActivity(Intent(mContext, HomeMainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
            }
        }

        // User info starts the chain: it is stored, and then the check runs whose result the
        // observer above waits for.
        mViewModel.mUserInfoData.observe(this) {
            Logger.e("我Account接受到了消息--一键登录token--${it.mToken}")
            mDataManage.putUserInfo(it)
            mViewModel.checkIsOldSysAccount()
        }
    }

    companion object {
        const val ONE_KEY_CODE = "ONE_CODE"
        const val COME_FROM = "COME_FROM"
        private const val LOGIN_HANDLED = "LOGIN_HANDLED"

        fun newInstance(code: String, from: String) = OneKeyLoginFragment().apply {
            arguments = Bundle().apply {
                putString(ONE_KEY_CODE, code)
                putString(COME_FROM, from)
            }
        }
    }
}

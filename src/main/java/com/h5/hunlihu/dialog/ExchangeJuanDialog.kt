/*
 * Shows a centered popup that lets the user pick one of two coupon exchange directions and confirm
 * it. onCreate builds both options as TextViews in code and adds them to a LinearLayout. Tapping
 * an option moves the selected state between the two children and records the choice in mType. The
 * confirm button checks the count passed in for the chosen direction. A "0" count shows a toast,
 * and any other count launches a coroutine that closes the dialog on the main thread.
 */
package com.h5.hunlihu.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.get
import androidx.lifecycle.LifecycleCoroutineScope
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogExchangeJuanBinding
import com.h5.hunlihu.http.ApiServer
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.dp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@SuppressLint("SetTextI18n", "ViewConstructor")
class ExchangeJuanDialog(
    context: Context,
    var adTime: String,
    var mvTime: String,
    var lifecycleScope: LifecycleCoroutineScope
) : CenterPopupView(context),KoinComponent {

    /**
     * Resolved through Koin when the dialog is constructed, not on first use.
     */
    val mApiServer: ApiServer = get()

    // "1" while the first option is selected, "!1" for the second one
    private var mType = ""

    private val mContentStringList by lazy(LazyThreadSafetyMode.NONE) {
        listOf("请柬券兑换为视频券", "视频券兑换为请柬券")
    }

    /**
     * Bound lazily because popupImplView only exists once the layout from getImplLayoutId has been
     * inflated, so first access must come no earlier than onCreate.
     */
    private val viewBind by lazy(LazyThreadSafetyMode.NONE) {
        DialogExchangeJuanBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exchange_juan
    }
    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        val firstTv = TextView(context).apply {
            text = mContentStringList[0]
            setTextColor(Color.parseColor("#666666"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            compoundDrawablePadding = 8f.dp.toInt()
            setCompoundDrawables(context.getResDrawable(R.drawable.exchange_juan_select), null, null, null)
            // The first option starts selected, which matches mType being set to "1" just below,
            // before any click.
            isSelected = true
        }
        firstTv.setClick {
            // Indexes 0 and 1 are the two options in the order they are added, so toggling only
            // happens once both children are present.
            if (viewBind.llDialogExchangeJuan.childCount == 2) {
                viewBind.llDialogExchangeJuan[1].isSelected = false
                viewBind.llDialogExchangeJuan[0].isSelected = true
                mType = "1"
            }
        }

        mType = "1"
        viewBind.llDialogExchangeJuan.addView(firstTv)

        val secondTv = TextView(context).apply {
            text = mContentStringList[1]
            setTextColor(Color.parseColor("#666666"))
            compoundDrawablePadding = 8f.dp.toInt()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            setCompoundDrawables(context.getResDrawable(R.drawable.exchange_juan_select), null, null, null)
        }
        secondTv.setClick {
            if (viewBind.llDialogExchangeJuan.childCount == 2) {
                viewBind.llDialogExchangeJuan[0].isSelected = false
                viewBind.llDialogExchangeJuan[1].isSelected = true
                mType = "!1"
            }
        }
        // When the layout holds only firstTv, the second option gets MATCH_PARENT width,
        // WRAP_CONTENT height and an 18dp top margin; otherwise it keeps default params.
        if (viewBind.llDialogExchangeJuan.childCount == 1) {
            val param = LinearLayoutCompat.LayoutParams(-1, -2).apply {
                setMargins(0, 18f.dp.toInt(), 0, 0)
            }
            secondTv.layoutParams = param
        }
        viewBind.llDialogExchangeJuan.addView(secondTv)

        viewBind.tvDialogTipCancel.setClick {
            dismiss()
        }
        viewBind.tvDialogExchangeJuan.setClick {
            // mType "1" checks adTime, and every other value checks mvTime. For example, with the
            // first option selected and adTime "0", the toast shows and the dialog stays open.
            if (mType == "1") {
                if (adTime == "0") {
                    ToastUtils.show("暂无请柬劵")
                    return@setClick
                }
            } else {
                if (mvTime == "0") {
                    ToastUtils.show("暂无视频劵")
                    return@setClick
                }
            }

            // The job is tied to the caller's lifecycle scope, and dismiss must run on the main
            // thread, hence the switch back from IO.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    dismiss()
                }
            }
        }
    }

}

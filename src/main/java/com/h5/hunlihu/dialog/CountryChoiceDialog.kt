/*
 * Bottom popup that lists country names with their dialling codes and returns the chosen code
 * through block. onCreate attaches the RecyclerView, copies each getCountryMap entry into
 * mDataList, and gives that list to the adapter. Tapping a row passes its countryCode to block.
 * Tapping the footer text passes null instead. Either path then dismisses the popup. The binding
 * is created lazily from popupImplView, so it is only used after the popup has inflated its
 * layout.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.h5.hunlihu.CountryCodeBean
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogChoiceCountrtBinding
import com.h5.hunlihu.getCountryMap
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.core.BottomPopupView

class CountryChoiceDialog(
    context: Context,
    var block: (String?) -> Unit

) : BottomPopupView(context) {

    private val bind by lazy { DialogChoiceCountrtBinding.bind(popupImplView) }

    private val mAdapter by lazy { Adapter() }
    private val mDataList = arrayListOf<CountryCodeBean>()

    /**
     * 初始化视图
     */
    override fun onCreate() {
        super.onCreate()
        bind.rvDialogChoiceCountry.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
        }

        getCountryMap().forEach { (key, value) ->
            mDataList.add(CountryCodeBean(key, value))
        }

        mAdapter.setNewInstance(mDataList)

        mAdapter.setOnItemClickListener { _, _, position ->
            block(mAdapter.getItem(position).countryCode)
            dismiss()
        }

        mAdapter.addFooterView(TextView(context).apply {
            text = "其他国家点此自行输入国家代码+手机号码"
            textSize = 12f
            // -1 is MATCH_PARENT for both width and height.
            layoutParams = LinearLayout.LayoutParams(-1, -1)
            setPadding(18, 25, 18, 45)
            // A null result tells the caller that no listed country was picked, so the user types
            // the country code with the number themselves.
            setClick {
                block(null)
                dismiss()
            }
        })


    }

    override fun getPopupHeight(): Int = 1900

    override fun getImplLayoutId(): Int = R.layout.dialog_choice_countrt

    class Adapter : BaseQuickAdapter<CountryCodeBean, BaseViewHolder>(R.layout.item_dialog_choice_country) {
        override fun convert(holder: BaseViewHolder, item: CountryCodeBean) {
            holder.setText(R.id.tv_item_dialog_country_name, item.countryName)
            holder.setText(R.id.tv_item_dialog_country_code, item.countryCode)
        }
    }
}

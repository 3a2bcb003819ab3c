/*
 * Adds guests to an invitation's send list, and shows entries from it and deletes them. A guest
 * name is required, and the chosen title text, if any, is appended to it before mViewModel.addBk
 * runs with mShowIds. Opening the list sets mNeedShowList before getBkList. The mBkListData
 * observer opens the bottom list only while that flag is set, and clears it first so later updates
 * of the same data do not open the list again. Choosing an entry asks for confirmation and then
 * deletes it by that row's mId.
 */
package com.h5.hunlihu.invitationCard.aboutBook

import android.view.View
import com.h5.hunlihu.base.MyBaseActivity
import com.h5.hunlihu.databinding.SongchengActivityBinding
import com.h5.hunlihu.invitationCard.aboutBook.viewModel.SongChengViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup

/**
 * 送呈：给请柬添加宾客名（可带一个称呼），查看和删除送呈名单
 */
class SongChengActivity : MyBaseActivity<SongChengViewModel, SongchengActivityBinding>() {

    companion object {
        const val SONG_CHENG_SHOW_IDS = "SHOW_IDS"
    }

    val mShowIds by lazy {
        intent.getStringExtra(SONG_CHENG_SHOW_IDS) ?: ""
    }

    //选中的称呼，空为不加称呼
    private var mChooseYs = ""

    //请求名单是为了展示(true)还是只为刷新(false)
    private var mNeedShowList = false

    override fun initView() {
        mViewBinding.commTopBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
            }
        })
    }

    override fun initData() {
    }

    override fun initOnClick() {
        mViewBinding.apply {
            // 称呼单选：再点一次选中的就取消
            val ysViews = listOf(
                bkBjz, bkBy, bkBys, bkDfl, bkDsl, bkFyj, bkGch,
                bkOhf, bkQsb, bkSfj, bkXbh, bkXqz, bkXzl
            )
            ysViews.forEach { ys ->
                ys.setClick {
                    // The selected state is read before every title is cleared, so tapping the
                    // current choice ends with none selected.
                    val wasSelected = ys.isSelected
                    ysViews.forEach { it.isSelected = false }
                    ys.isSelected = !wasSelected
                    mChooseYs = if (ys.isSelected) ys.text.toString() else ""
                }
            }
            llBkBottomViewAddBkTx.setClick {
                val name = etBkName.text.toString().trim()
                if (name.isEmpty()) {
                    ToastUtils.show("请输入宾客名")
                    return@setClick
                }
                // The title is joined with no separator: a name N with title T is sent as "NT".
                mViewModel.addBk(mShowIds, name + mChooseYs)
            }
            llBkBottomViewGoBkListTx.setClick {
                mNeedShowList = true
                mViewModel.getBkList(mShowIds)
            }
        }
    }

    override fun startObserver() {
        mViewModel.apply {
            mAddBkResult.observe(this@SongChengActivity) {
                ToastUtils.show("添加成功")
                // Only the name input is cleared; the chosen title stays for the next guest.
                mViewBinding.etBkName.setText("")
            }
            mDelBkResult.observe(this@SongChengActivity) {
                // Deleting only shows a toast; the list is not fetched again here.
                ToastUtils.show("删除成功")
            }
            mBkListData.observe(this@SongChengActivity) { bkList ->
                if (!mNeedShowList) return@observe
                mNeedShowList = false
                // An empty list shows a toast instead of a sheet, and the flag has already been
                // cleared.
                if (bkList.mRows.isEmpty()) {
                    ToastUtils.show("还没有添加送呈宾客")
                    return@observe
                }
                // 点名单里的宾客可删除
                XPopup.Builder(mContext)
                    .asBottomList(
                        "送呈名单",
                        bkList.mRows.map { it.mName }.toTypedArray(),
                        null
                    ) { position, text ->
                        XPopup.Builder(mContext).asConfirm(
                            "温馨提示",
                            "确定删除送呈宾客：$text？",
                            {
                                // position indexes the same bkList this observer call received, so
                                // it matches the tapped name.
                                mViewModel.delBk(bkList.mRows[position].mId)
                            }
                        ).show()
                    }.show()
            }
        }
    }

    override fun restoreData() {
    }
}

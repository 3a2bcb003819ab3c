/*
 * A centered popup shows a recommended template's image and title, and its get button turns that
 * template into an editable invitation. onCreate wires the views; the get button either hands off
 * to ChoiceJump or launches createInvitation in the view model's coroutine scope. The server reply
 * picks the next step: ask whether to continue an earlier edit, open the H5 editor directly, show
 * the free-limit dialog, or show a toast. reCreateNewInvitation repeats the request with
 * force_create when the user declines to continue.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import coil.load
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogRecommondBinding
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.bean.PosTipsBean
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class DialogPosRecommendTips (
    context: Context,
    var bean: PosTipsBean,
    var viewModel : MyAndroidViewModel
):CenterPopupView(context),KoinComponent {

    /**
     * Resolved from Koin as soon as the popup is constructed, while mDataManage is resolved on
     * first access.
     */
    val mApiServer: ApiServer = get()
    val mDataManage: DataManage by inject()

    /**
     * Lazy because popupImplView only exists after CenterPopupView inflates getImplLayoutId(),
     * which has happened by the time onCreate runs.
     */
    private val bind by lazy {
        DialogRecommondBinding.bind(popupImplView)
    }


    override fun onCreate() {
        super.onCreate()

        bind.ivDialogRecommendClose.setClick {
            dismiss()
        }


        var url = ""
        if(bean.mFmInfo!=null &&bean.mFmInfo?.mAppTb!!.isNotBlank()){
            url = bean.mFmInfo?.mAppUrl!!
        }
        if(bean.mFmInfo!=null &&bean.mFmInfo?.mAppTb!!.isNotBlank()){
            url = bean.mFmInfo?.mAppTb!!
        }



        bind.ivRecommendContentImage.load(url)
        bind.tvInvitationName.text = "获得模板“${bean.mTitle}”*1"


        bind.tvGetInvitation.setClick {
            // A null user-info value sends the user to ChoiceJump, and no request is made.
            if(mDataManage.getUserInfoData().value==null){
                context.ChoiceJump()
            }else{
                // Runs in the view model's scope rather than the popup's, so the request is tied
                // to the ViewModel's lifecycle.
                viewModel.viewModelScope.launch {
                    createInvitation(showIds = bean.mPid)
                }

            }
        }


    }

    /**
     * Sends the same request as createInvitation plus force_create = "1". On code 200 it opens the
     * editor for the returned p_ids with a pay flag of 0. Any other code is ignored without
     * feedback.
     */
    private suspend fun reCreateNewInvitation(ids: String) {

        val params = JsonObject(
            mapOf(
                "pos_muban_id_s" to JsonPrimitive(ids),
                "force_create" to JsonPrimitive("1")
            )
        )

        val result = mApiServer.newCreateNewPos(params)
        if (result.code == 200) {
            val data = result.data
            context.startActivity(
                WebViewActivity.newInstance(
                    context,
                    "https://sa.weddingapp.example/spage/src/H5editor?p_ids=" + data.jsonObject["p_ids"]!!.jsonPrimitive.content,
                    "",
                    0,
                    data.jsonObject["p_ids"]!!.jsonPrimitive.content
                )
            )
        }

    }


    private suspend fun createInvitation(useNewCreate: Boolean = false, showIds: String) {
        val params = JsonObject(
            mapOf(
                "pos_muban_id_s" to JsonPrimitive(showIds)
            )
        )
        val result = mApiServer.newCreateNewPos(params)
        if (result.code == 200) {
            val data = result.data
            // A non-blank has_create means an earlier edit exists. In the confirmation dialog,
            // block reopens the existing p_ids, and mCancel forces a fresh creation.
            if (data.jsonObject["has_create"]!!.jsonPrimitive.content.isNotBlank()) {
                XPopup.Builder(context).asCustom(
                    CreateInvitationTipDialog(
                        context,
                        mTitleString = "温馨提示",
                        mContentString = "检测到你编辑过此模板，是否继续上一次编辑",
                        mEnsureString = "继续编辑",
                        mCancel = {
                            viewModel.viewModelScope.launch {
                                // bean.mPid is the same value onCreate passed as showIds, so the
                                // forced request targets the same template.
                                reCreateNewInvitation(bean.mPid)
                            }
                            dismiss()
                        },
                        block = {
                            context.startActivity(
                                WebViewActivity.newInstance(
                                    context,
                                    "https://sa.weddingapp.example/spage/src/H5editor?p_ids=" + data.jsonObject["p_ids"]!!.jsonPrimitive.content,
                                    "",
                                    data.jsonObject["p_ispay"]!!.jsonPrimitive.content.toInt(),
                                    data.jsonObject["p_ids"]!!.jsonPrimitive.content
                                )
                            )
                            dismiss()
                        }
                    )
                ).show()
            } else {
                // No earlier edit exists. p_ispay must be an integer string, because toInt()
                // throws on anything else.
                context.startActivity(
                    WebViewActivity.newInstance(
                        context,
                        "https://sa.weddingapp.example/spage/src/H5editor?p_ids=" + data.jsonObject["p_ids"]!!.jsonPrimitive.content,
                        "",
                        data.jsonObject["p_ispay"]!!.jsonPrimitive.content.toInt(),
                        data.jsonObject["p_ids"]!!.jsonPrimitive.content
                    )
                )
                dismiss()
            }
        } else {
            // Failure codes are split by message prefix. toString() turns a null message into
            // "null", so null never matches and falls through to the toast.
            if (result.message.toString().startsWith("FREELIMIT")) {
                dismiss()
                // Strips the prefix, so "FREELIMIT-abc" becomes "abc". A null message gives an
                // empty text.
                val msg = result.message?.replace("FREELIMIT-", "")?:""
                XPopup.Builder(context).asCustom(
                    VideoEnsureTipsDialog(
                        context,
                        "温馨提示",
                        msg,
                        "作品管理",
                        "开通会员",
                        true,
                        {
                            // The first callback opens InvWorkListDialog1 with the shared view
                            // model, and the second starts InvitationVipCenterActivity.
                            XPopup.Builder(context).asCustom(InvWorkListDialog1(context,viewModel)
                            ).show()
                        },
                        {
                            context.startActivity(Intent(context, InvitationVipCenterActivity::class.java))
                        }
                    )
                ).show()
            } else ToastUtils.show(result.message)
        }
    }


    /**
     * CenterPopupView inflates this layout into popupImplView, which the lazy binding reads.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_recommond
}

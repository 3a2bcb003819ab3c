/*
 * A centered popup that shows a recommended template's cover image and title, and on tap asks the
 * server to create an invitation from that template, then opens it in the web editor. onCreate
 * wires the close and get buttons. Logged-out users are sent to ChoiceJump; otherwise
 * createInvitation runs in the passed view model's scope. createInvitation branches on the
 * response: a fresh creation opens the editor, an earlier edit prompts to continue or force a
 * rebuild through reCreateNewInvitation, a FREELIMIT message offers work management or membership,
 * and anything else is toasted.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.ImageRequest
import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.R
import com.h5.hunlihu.databinding.DialogRecommondBinding
import com.h5.hunlihu.http.ApiServer
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.bean.RecommendTipsBean
import com.h5.hunlihu.manage.ChoiceJump
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.webViewModule.WebViewActivity
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.setClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class DialogRecommendTips(
    context: Context,
    var bean: RecommendTipsBean,
    var viewModel: MyAndroidViewModel
) : CenterPopupView(context), KoinComponent {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_recommond
    }

    /**
     * Resolved from Koin when the popup is constructed, whereas mDataManage below is resolved only
     * on its first access.
     */
    val mApiServer: ApiServer = get()

    val mDataManage by inject<DataManage>()

    /**
     * Lazy because popupImplView holds the layout from getImplLayoutId only once the popup has
     * inflated it, so bind must not be read before onCreate.
     */
    private val bind: DialogRecommondBinding by lazy {
        DialogRecommondBinding.bind(
            popupImplView
        )
    }

    override fun onCreate() {
        super.onCreate()
        bind.ivDialogRecommendClose.setClick {
            dismiss()
        }

        bean.apply {

            // When sFmInfo is present with a non-blank mAppTb this takes mAppUrl, otherwise the
            // headimg path; for example, with sFmInfo null and mImgUrl "a.jpg" both url and url2
            // end in "/headimg/a.jpg".
            val url: String =
                if (sFmInfo != null && !sFmInfo?.mAppTb!!.isBlank()) sFmInfo?.mAppUrl!! else
                    "http://img.invites.example/headimg/${mImgUrl}"

            // url2 is the address actually loaded: mAppTb under the same condition as above, else
            // url, so mAppUrl is never displayed.
            val url2: String = if (sFmInfo != null && !sFmInfo?.mAppTb!!.isBlank()) {
                sFmInfo?.mAppTb!!
            } else {
                url
            }

            val imageLoader = Coil.imageLoader(bind.ivRecommendContentImage.context)
            val request = ImageRequest.Builder(bind.ivRecommendContentImage.context)
                .data(url2)
                .target(bind.ivRecommendContentImage)
                .build()
            // Loading is asynchronous; onCreate returns without waiting for the image.
            imageLoader.enqueue(request)

            val templateName = "获得模板“${bean.mSTitle}”*1"
            bind.tvInvitationName.text = templateName


            bind.tvGetInvitation.setClick {
                // A null userInfoData value is treated as not logged in.
                if (mDataManage.userInfoData.value == null) {
                    context.ChoiceJump()
                } else {
                    // Runs in the view model's scope rather than the popup's, so a later dismiss
                    // does not cancel the request.
                    viewModel.viewModelScope.launch {
                        createInvitation(showIds = mShowIdS.toString())
                    }
                }
            }

        }
    }

    /**
     * Same request as createInvitation plus force_create "1", which makes the server build a new
     * work even if one exists; on code 200 the returned ids go into the editor URL and the last
     * WebViewActivity argument, and any other code does nothing.
     */
    private suspend fun reCreateNewInvitation(ids: String) {
        val map = mapOf(
            "template_ids" to JsonPrimitive(ids),
            "force_create" to JsonPrimitive("1")
        )
        val data = JsonObject(map)
        val repose = mApiServer.newCreateNewBook(data)
        if (repose.code == 200) {
            val jsonObject = repose.data as JsonElement
            val generateId = jsonObject.jsonObject["ids"]?.jsonPrimitive
            val url =
                "https://editor.invites.example/spage/src/H5editor?ids=${generateId?.content!!}"
            val localId =
                jsonObject.jsonObject["ids"]?.jsonPrimitive
            context.startActivity(
                WebViewActivity.newInstance(
                    context, url,
                    "", 0,
                    localId?.content!!
                )
            )
        }
    }

    /**
     * Sends only template_ids and picks the next step from the response's code, has_create and
     * message.
     */
    private suspend fun createInvitation(
        useNewCreate: Boolean = false,
        showIds: String
    ) {

        val map = mapOf(
            "template_ids" to JsonPrimitive(showIds),
        )

        val data = JsonObject(map)

        val repose = mApiServer.newCreateNewBook(data)

        // The data must contain a has_create key, because its primitive is force-unwrapped; blank
        // content means the template was never edited.
        if (repose.code == 200) {
            val jsonObject = repose.data as JsonElement

            val hasCreate: JsonPrimitive? = jsonObject.jsonObject["has_create"]?.jsonPrimitive

            //未编辑过
            if (hasCreate!!.content.isNullOrBlank()) {
                //跳转到编辑页
                val generateId = jsonObject.jsonObject["ids"]?.jsonPrimitive
                val url =
                    "https://editor.invites.example/spage/src/H5editor?ids=${generateId?.content!!}"

                context.startActivity(
                    WebViewActivity.newInstance(
                        context, url,
                        "", 0,
                        generateId.content
                    )
                )
                // The popup closes only after the editor activity has been started.
                dismiss()
            } else {
                //编辑过
                XPopup.Builder(context)
                    .asCustom(CreateInvitationTipDialog(context, "温馨提示",
                        "检测到你编辑过此模板，是否继续上一次编辑", "继续编辑",
                        {
                            //强制重新创建
                            viewModel.viewModelScope.launch {
                                // Passes bean.mShowIdS, the same value onCreate gave as showIds.
                                reCreateNewInvitation(bean.mShowIdS.toString())
                            }
                            // Dismisses immediately, before the recreate request finishes.
                            dismiss()
                        }, {
                            //打开已有的作品
                            val generateId = jsonObject.jsonObject["ids"]?.jsonPrimitive
                            val url =
                                "https://editor.invites.example/spage/src/H5editor?ids=${generateId?.content!!}"
                            context.startActivity(
                                WebViewActivity.newInstance(
                                    context, url,
                                    "", 0,
                                    generateId.content
                                )
                            )
                            dismiss()
                        })).show()

            }

        } else if (repose.message.toString().startsWith("FREELIMIT")) {
            // This popup closes before the limit dialog is shown, so the two are never on screen
            // together.
            dismiss()
            // Strips the prefix for display, so "FREELIMIT-limit reached" shows "limit reached".
            val tips = repose.message?.replace("FREELIMIT-", "") ?: ""
            XPopup.Builder(context)
                .asCustom(
                    VideoEnsureTipsDialog(
                        context,
                        "温馨提示", tips,
                        "作品管理", "开通会员",
                        true, {
                            //作品管理
                            XPopup.Builder(context)
                                .asCustom(InvWorkListDialog1(context, viewModel))
                                .show()

                        }, {
                            //开通会员
                            context.startActivity(
                                Intent(
                                    context,
                                    InvitationVipCenterActivity::class.java
                                )
                            )
                        })
                ).show()
        } else {
            //提示其他错误
            ToastUtils.show(repose.message)
        }

    }

}

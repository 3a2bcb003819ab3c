/*
 * Shows a centered popup that previews a video template: the embedded player starts
 * bean.mPreviewUrl at once, and the title and info rows come from the same bean. The confirm
 * button sends the template IDs to createMVVideo in a coroutine on the popup's lifecycle scope and
 * dismisses the popup. The coroutine then branches on the response: success moves on through the
 * view model, other outcomes open follow-up dialogs or the login jump. addAllTextView pairs
 * mDrawableList and mStringList by position into icon rows. The player is paused on dismiss and on
 * lifecycle pause, and released in onDestroy; isLong enlarges both the player and the popup.
 */
package com.h5.hunlihu.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import coil.load

import com.h5.hunlihu.MyAndroidViewModel
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.createVideo.searchKey.VideoSearchResultActivity
import com.h5.hunlihu.databinding.DialogVideoPreviewBinding
import com.h5.hunlihu.invitationCard.buyVip.InvitationVipCenterActivity
import com.h5.hunlihu.invitationCard.home.bean.VideoTipsBean
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.manage.ChoiceJump
import com.hjq.toast.ToastUtils
import com.brivolio.kotlinExt.getDp
import com.brivolio.kotlinExt.getResDrawable
import com.brivolio.kotlinExt.invisiable
import com.brivolio.kotlinExt.setClick
import com.brivolio.kotlinExt.toClickSpan
import com.brivolio.kotlinExt.toColorSpan
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.tauth.Tencent

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VideoMiddlePreviewDialog(
    context: Context,
    var isLong: Boolean,
    var bean: VideoTipsBean,
    var mViewModel: MyAndroidViewModel
) : CenterPopupView(context), KoinComponent, DefaultLifecycleObserver {

    /**
     * Both platform APIs are resolved through Koin on first access, not at construction.
     */
    private val mWechatApi by inject<IWXAPI>()
    private val mTencentApi by inject<Tencent>()
    /**
     * Used for the login check before collecting and to clear stored user info when the token is
     * rejected.
     */
    val mDataManage by inject<DataManage>()
    /**
     * Read once in onCreate to choose the icon; the collection click flips it afterwards.
     */
    var isCollection = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_middle_preview
    }

    /**
     * Binds the already inflated popupImplView, so the first access must come in onCreate or
     * later. NONE skips locking, which assumes access from the main thread only.
     */
    private val bind by lazy(LazyThreadSafetyMode.NONE) {
        DialogVideoPreviewBinding.bind(popupImplView)
    }


    //图标资源集合
    private val mDrawableList = listOf(
        R.drawable.dialog_video_preview_video_lenth_ic,
        R.drawable.dialog_video_preview_photo_number_ic,
        R.drawable.dialog_video_preview_music_name_ic
    )
    /**
     * Built once from the bean at construction; entry n is shown beside icon n of mDrawableList,
     * so both lists must keep the same order and length.
     */
    private val mStringList = mutableListOf(
        "视频时长:${bean.mMovieLength}",
        "可替换图片:${bean.mPhotoNumber}",
        "歌曲名:${bean.mBgmName}"
    )


    /**
     * Configures the player and starts playback, sets the collection icon and title, hides share
     * and collection, then wires the click handlers.
     */
    override fun onCreate() {
        super<CenterPopupView>.onCreate()
        if (isLong) {
            // Only the long layout overrides the player height, to 311dp; otherwise the layout's
            // own height stays.
            bind.gsyPlayerDialogVideoPreview.layoutParams.height = getDp(311.toFloat()).toInt()
        }

        //设置默认选项

        bind.gsyPlayerDialogVideoPreview.setNeedShowWifiTip(false)
        bind.gsyPlayerDialogVideoPreview.backButton.visibility = View.GONE
        bind.gsyPlayerDialogVideoPreview.titleTextView.visibility = View.GONE
        bind.gsyPlayerDialogVideoPreview.setUp(bean.mPreviewUrl, false, "测试")
        // Simulating a tap on the start button begins playback as soon as the popup is created.
        bind.gsyPlayerDialogVideoPreview.startButton.performClick()
        // isCollection is still false here unless a caller set it before showing the popup.
        if (isCollection) {
            bind.ivDialogVideoPreviewCollection.load(context.getResDrawable(R.drawable.dialog_video_preview_collectioned_ic))
        } else {
            bind.ivDialogVideoPreviewCollection.load(context.getResDrawable(R.drawable.dialog_video_preview_collection_ic))
        }
        bind.tvDialogVideoPreviewTitle.text = bean.mTitle

        //隐藏分享与收藏按钮
        bind.ivDialogVideoPreviewShare.invisiable()
        bind.ivDialogVideoPreviewCollection.invisiable()

        // Handlers are wired after the views are set up, so they act on the configured player and
        // icons.
        initClick()
    }


    private fun initClick() {

        // dismiss() runs right after the coroutine is launched, so the popup closes before the
        // server answers.
        bind.llDialogVideoPreviewEnsure.setClick {
            //发送数据  执行视频操作
            val param = JsonObject(
                mapOf(
                    "mv_muban_ids" to JsonPrimitive(bean.mIds),
                    "force_create" to JsonPrimitive(1)
                )
            )
            // The request uses force_create = 1 together with the template IDs in mIds.
            lifecycleScope.launchWhenStarted {
                val createMVVideo = mViewModel.mApiServer.createMVVideo(param)
                // Code 200 is success: a VideoSearchResultActivity host is finished, the
                // video-list flag is set and the new task is loaded.
                if (createMVVideo.code == 200) {
                    if (context is VideoSearchResultActivity) {
                        (context as AppCompatActivity).finish()
                    }
                    MyApplication.sNeedToVideoList = true
                    // The new task ID is read as text from m_ids in the response data; a missing
                    // key throws here.
                    val mVideoTaskId = createMVVideo.data.jsonObject["m_ids"]!!.jsonPrimitive.content
                    // The same ID is passed as both of the first two arguments.
                    mViewModel.getMvInfo(mVideoTaskId, mVideoTaskId, context)
                } else if (createMVVideo.code == 45000) {
                    XPopup.Builder(context)
                        .asCustom(
                            VideoTipDialog(
                                context,
                                "温馨提示",
                                createMVVideo.message ?: "",
                                "确认"
                            ) {}
                        )
                        .show()
                } else if (
                    createMVVideo.message == "登录信息失效" ||
                    createMVVideo.message == "ERROR TOKEN"
                ) {
                    // The flag keeps a second login screen from opening when one is already
                    // showing.
                    if (!MyApplication.loginViewIsStarted) {
                        ToastUtils.show("登录失效，已在其他设备登录")
                        // Clearing the stored user info logs the user out locally before jumping
                        // to login.
                        mDataManage.putUserInfo(null)
                        context.ChoiceJump("Video")
                    }
                } else {
                    // Every other failure shows the message with any FREELIMIT- marker removed.
                    // The dialog offers the works list or the VIP center; a null message becomes
                    // empty text.
                    XPopup.Builder(context)
                        .asCustom(
                            VideoEnsureTipsDialog(
                                context,
                                "温馨提示",
                                createMVVideo.message?.replace("FREELIMIT-", "") ?: "",
                                "作品管理",
                                "开通会员",
                                true,
                                {
                                    //点击作品管理的列表
                                    context.let {
                                        // Opens the works list with the same view model, stacked
                                        // as a new popup.
                                        XPopup.Builder(it)
                                            .asCustom(
                                                InvWorkListDialog1(
                                                    it, mViewModel
                                                )
                                            )
                                            .show()
                                    }
                                },
                                {
                                    //点击会员中心的
                                    context.startActivity(
                                        Intent(
                                            context,
                                            InvitationVipCenterActivity::class.java
                                        )
                                    )
                                }
                            )
                        ).show()
                }
            }
            // Runs on the click itself, not when the request completes.
            dismiss()
        }

        bind.ivDialogVideoPreviewShare.setClick {
        }
        // Signed-in users toggle isCollection through the collect and uncollect handlers; users
        // without user info are sent to login.
        bind.ivDialogVideoPreviewCollection.setClick {
            //点击收藏，如果收藏，改为未收藏
            if (mDataManage.getUserInfoData().value != null) {
                //收藏
                isCollection = if (isCollection) {
                    //取消收藏
                    unCollectionVideo()
                    false
                } else {
                    //收藏
                    collectionVideo()
                    true
                }
            } else {
                // Routes to login with the "Video" tag, the same route the token-expired branch
                // uses.
                context.ChoiceJump("Video")
            }
        }

        //取消

        bind.imageView15.setClick {
            // Closing the popup goes through onDismiss, which pauses the player.
            dismiss()
        }
    }


    /**
     * Rebuilds the info container with one TextView per icon. split holds the editable text
     * entries that the expanded view lists.
     */
    fun addAllTextView(split: List<String>) {
        //删除所有子布局
        bind.llDialogVideoPreviewContainer.removeAllViews()

        //设置布局
        for (ic in mDrawableList) {
            val mTextView = TextView(context).apply {
                setTextColor(Color.parseColor("#666666"))

                // childCount grows by one per added row, so it indexes the string that belongs to
                // the current icon. For example, the second icon reads mStringList[1], "可替换图片:…".
                val s = mStringList[bind.llDialogVideoPreviewContainer.childCount]
                //判断是否为改变文字的图标
                if (ic == R.drawable.dialog_video_preview_change_text_ic) {

                    // The part after the colon up to the first space is greyed, and the text from
                    // that space on becomes a teal clickable span. The click replaces all rows
                    // with a collapse header and the list of entries.
                    text =
                        s.toColorSpan(
                            IntRange(s.indexOf(":") + 1, s.indexOf(" ")),
                            Color.parseColor("#999999")
                        )
                            .toClickSpan(IntRange(s.indexOf(" "), s.length),
                                Color.parseColor("#4FC8D6"),
                                click = {
                                    //处理点击
                                    bind.llDialogVideoPreviewContainer.removeAllViews()

                                    TextView(
                                        context
                                    ).apply {
                                        setTextColor(Color.parseColor("#666666"))

                                        // The collapse header reuses the ranges computed from the
                                        // original string s, not from its own text. Its click
                                        // calls addAllTextView again to restore the collapsed
                                        // rows.
                                        text =
                                            ("可更改文字:${split.size}处 点击收起").toColorSpan(
                                                IntRange(s.indexOf(":") + 1, s.indexOf(" ")),
                                                Color.parseColor("#999999")
                                            )
                                                .toClickSpan(IntRange(s.indexOf(" "), s.length),
                                                    Color.parseColor("#4FC8D6"),
                                                    click = {
                                                        addAllTextView(split)
                                                    })
                                        // The header shows the icon at index 2 of mDrawableList,
                                        // drawn at its intrinsic size.
                                        context.getResDrawable(mDrawableList[2])!!.let {
                                            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                                            //设置文本图片间的间隔
                                            compoundDrawablePadding = 25
                                            setCompoundDrawables(it, null, null, null)
                                        }
                                        // LinkMovementMethod is needed for the click span to
                                        // receive taps.
                                        movementMethod = LinkMovementMethod.getInstance()
                                        bind.llDialogVideoPreviewContainer.addView(this)
                                    }
                                    TextView(
                                        context
                                    ).apply {
                                        setTextColor(Color.parseColor("#666666"))
                                        // Only 10 lines show at a time; ScrollingMovementMethod
                                        // lets the rest be scrolled into view.
                                        ellipsize = TextUtils.TruncateAt.MARQUEE
                                        maxLines = 10
                                        isFocusableInTouchMode = true
                                        val sb = SpannableStringBuilder()
                                        for (i in split.indices) {
                                            // index marks where this entry starts, so the "】"
                                            // search finds this entry's bracket, not an earlier
                                            // one.
                                            val index = sb.length
                                            sb.append("【$i】${split[i]}")
                                            // Only the text after the bracket is teal. For split =
                                            // ["a","bc"], "【0】a" spans 3..4, then "【1】bc" makes
                                            // the builder 9 long with "】" at 6, so the span is
                                            // 7..9.
                                            sb.setSpan(
                                                ForegroundColorSpan(Color.parseColor("#4FC8D6")),
                                                sb.indexOf("】", index) + 1,
                                                sb.length,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                        this.movementMethod = ScrollingMovementMethod.getInstance()
                                        this.text = sb
                                        bind.llDialogVideoPreviewContainer.addView(this)
                                    }
                                })
                    // Set after the text so the click span on this row can respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // Plain rows grey everything from the colon to the end, for example all of
                    // ":30" in "视频时长:30".
                    text =
                        s.toColorSpan(
                            IntRange(s.indexOf(":"), s.length),
                            Color.parseColor("#999999")
                        )
                }
            }
            // Compound drawables need explicit bounds, so each icon uses its intrinsic size.
            context.getResDrawable(ic)!!.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                mTextView.setCompoundDrawables(it, null, null, null)
            }
            val params =
                LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // 30px top margin separates rows, set in pixels rather than dp.
            params.setMargins(0, 30, 0, 0)
            mTextView.layoutParams = params
            //设置文本图片间的间隔
            mTextView.compoundDrawablePadding = 25

            // Adding the row raises childCount, which selects the next string on the next pass.
            bind.llDialogVideoPreviewContainer.addView(mTextView)
        }
    }

    /**
     * Pauses before the base dismissal so playback stops as the popup closes.
     */
    override fun onDismiss() {
        bind.gsyPlayerDialogVideoPreview.onVideoPause()
        super.onDismiss()
    }

    /**
     * Pauses playback when an observed lifecycle owner pauses.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        bind.gsyPlayerDialogVideoPreview.onVideoPause()
    }

    /**
     * Releases the player after the base teardown; the popup should not be shown again after this.
     */
    override fun onDestroy() {
        super<CenterPopupView>.onDestroy()
        bind.gsyPlayerDialogVideoPreview.release()
    }

    /**
     * The long layout fixes the popup at 580dp, which leaves room for the 311dp player; otherwise
     * the base maximum height is used.
     */
    override fun getPopupHeight(): Int {
        return if (isLong)
            getDp(580.toFloat()).toInt()
        else super.getMaxHeight()
    }

    private fun collectionVideo() {
        //TODO 收藏作品并设置icon 显示收藏的图片
    }

    private fun unCollectionVideo() {
        //TODO 取消收藏作品并显示收藏的图片
    }

    /**
     * Returns null, so no fragment names are reported to the popup base class.
     */
    override fun getInternalFragmentNames(): MutableList<String>? {
        return null
    }
}

/*
 * Shows the personal-membership intro with two MV samples taken from the shared mShareMvData
 * LiveData. initData fetches the app config only while that LiveData is empty. The observer in
 * startObserver fills both sample slots through showMv whenever a value arrives. Each slot can
 * preview its video, open the search screen for similar templates, or create an MV after a login
 * check. The two players are paused in onPause and released in onDestroy.
 */
package com.h5.hunlihu.invitationCard.buyVip

import android.content.Intent
import android.view.View
import android.widget.TextView
import coil.load
import com.h5.hunlihu.MyApplication
import com.h5.hunlihu.R
import com.h5.hunlihu.base.MyBaseTitleActivity
import com.h5.hunlihu.base.MyBaseViewModel
import com.h5.hunlihu.convertSecondsToMinutesAndSeconds1
import com.h5.hunlihu.databinding.ActivityCommPersonVipBannerContentBinding
import com.h5.hunlihu.invitationCard.bookSearch.NewBookSearchActivity
import com.h5.hunlihu.invitationCard.home.bean.getAppConfigBean
import com.h5.hunlihu.manage.ChoiceJump
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.ToastUtils
import com.brivolio.customview.videoPlay.SampleCoverVideo
import com.brivolio.kotlinExt.setClick
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 会员中心顶部轮播"个人会员"的介绍页：会员可免费制作的两个MV示例，可预览、直接制作或查看更多同类模板
 */
class CommonPersonVipBannerContentActivity :
    MyBaseTitleActivity<MyBaseViewModel, ActivityCommPersonVipBannerContentBinding>() {

    override var mTitleText = "个人会员"

    override fun initView() {
        mViewBinding.imageView2.load(R.drawable.vip_center_top_image_01)
        mViewBinding.textView25.text = "会员免费制作MV"
        mViewBinding.textView26.text = "开通个人会员，以下MV模板可免费制作超清版"
    }

    override fun initData() {
        // 分享页的MV示例来自 pass/config，尚未取过时先取一次
        val shareMvData = mMyAndroidViewModel.mShareMvData.value
        // When a value already exists, observing it in startObserver delivers it, so no request is
        // made.
        if (shareMvData == null) {
            mViewModel.launchTask {
                val repose = mViewModel.mApiServer.getAppConfig()
                // Only code 200 stores the list. Any other code leaves the LiveData empty, so
                // nothing fills the slots.
                if (repose.code == 200) {
                    mMyAndroidViewModel.mShareMvData.value = repose.data.mShareScreenMv
                }
            }
        }
    }

    override fun startObserver() {
        super.startObserver()
        mMyAndroidViewModel.mShareMvData.observe(this) {
            mViewBinding.run {
                // getOrNull means a list shorter than two hides the missing slot instead of
                // throwing.
                showMv(
                    it.getOrNull(0), tvInviteShareWithTitle, tvInviteShareWithLength, tvInviteShareWithPopularity,
                    tvInviteShareWithAdMore, tvInviteShareWithCreate, videoPlayerInviteShareWithAd
                )
                showMv(
                    it.getOrNull(1), tvInviteShareWithTitle01, tvInviteShareWithLength01, tvInviteShareWithPopularity01,
                    tvInviteShareWithAdMore01, tvInviteShareWithCreate01, videoPlayerInviteShareWithAd01
                )
            }
        }
    }

    /**
     * 填一个MV示例；没有数据时整组隐藏
     */
    private fun showMv(
        item: getAppConfigBean.ShareScreenMv?,
        title: TextView,
        length: TextView,
        popularity: TextView,
        more: TextView,
        create: ShapeTextView,
        player: SampleCoverVideo
    ) {
        // A null item, or an item without mvInfo, hides all six views of the slot.
        val mvInfo = item?.mvInfo
        val views = listOf(title, length, popularity, more, create, player)
        if (mvInfo == null) {
            views.forEach { it.visibility = View.GONE }
            return
        }
        // Visibility is set back explicitly because an earlier emission may have hidden these same
        // views.
        views.forEach { it.visibility = View.VISIBLE }
        title.text = mvInfo.mTitle
        // The length is in seconds; a missing or non-numeric value becomes 0 before formatting.
        length.text = (mvInfo.mMovieLength?.toIntOrNull() ?: 0).convertSecondsToMinutesAndSeconds1()
        // The number is random in 10000..15000 and is drawn again each time the slot is filled; it
        // does not come from the data.
        popularity.text = "人气:${(10000..15000).random()}"
        player.apply {
            // setUpLazy only registers the preview url without starting playback, and the title,
            // back and fullscreen controls are hidden for this inline card.
            setUpLazy(mvInfo.mPreviewUrl, false, null, null, "")
            titleTextView.visibility = View.GONE
            backButton.visibility = View.GONE
            fullscreenButton.visibility = View.GONE
            setNeedShowWifiTip(false)
            setVideoAllCallBack(object : GSYSampleCallBack() {})
        }
        // 查看同类模板
        more.setClick {
            val intent = Intent(mContext, NewBookSearchActivity::class.java)
            // The item's route and the index "1" go as string extras for NewBookSearchActivity to
            // read.
            intent.putExtra("EXTRA_ROUTE_KEY", item.mRoute)
            intent.putExtra("EXTRA_ROUTE_INDEX", "1")
            mContext.startActivity(intent)
        }
        // 直接用该模板制作，需要登录
        create.setClick {
            // With no user info, the user is sent through ChoiceJump with "Video" and nothing is
            // created.
            if (mDataManage.getUserInfoData().value == null) {
                mContext.ChoiceJump("Video")
                return@setClick
            }
            // A null mIds is sent as an empty string.
            createVideo(mvInfo.mIds.orEmpty())
        }
    }

    private fun createVideo(ids: String) {
        // force_create goes out as the number 1 beside the template ids.
        val param = JsonObject(
            mapOf(
                "mv_muban_ids" to JsonPrimitive(ids),
                "force_create" to JsonPrimitive(1)
            )
        )
        mViewModel.launchTask {
            val repose = mViewModel.mApiServer.createMVVideo(param)
            if (repose.code == 200) {
                // The flag is raised before getMvInfo runs, so it is already set whatever that
                // call leads to.
                MyApplication.sNeedToVideoList = true
                // If the response data lacks m_ids, the !! throws inside the task. The same id is
                // passed as both arguments.
                val mVideoTaskId = repose.data.jsonObject["m_ids"]!!.jsonPrimitive.content
                mMyAndroidViewModel.getMvInfo(mVideoTaskId, mVideoTaskId, mContext)
            } else {
                // Removes the "FREELIMIT-" text from the server message before showing it; a null
                // message shows 制作失败 instead.
                ToastUtils.show(repose.message?.replace("FREELIMIT-", "") ?: "制作失败")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Both players pause so the preview stops when the screen leaves the foreground.
        mViewBinding.videoPlayerInviteShareWithAd.onVideoPause()
        mViewBinding.videoPlayerInviteShareWithAd01.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both players when the activity is destroyed, after super.onDestroy.
        mViewBinding.videoPlayerInviteShareWithAd.release()
        mViewBinding.videoPlayerInviteShareWithAd01.release()
    }

    override fun initNeedRefreshData() {
    }

    override fun restoreData() {
    }
}

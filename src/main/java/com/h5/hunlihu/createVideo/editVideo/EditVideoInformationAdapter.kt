package com.h5.hunlihu.createVideo.editVideo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 编辑视频页的两页：0 替换照片，1 修改文字(EditVideoFragment按类型区分)，由底部按钮切换
 */
class EditVideoInformationAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return EditVideoFragment.newInstance(position)
    }
}

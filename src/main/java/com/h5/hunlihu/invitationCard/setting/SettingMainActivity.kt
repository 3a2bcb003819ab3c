/*
 * Activity that inflates setting_main_activity and styles its status bar once it is created.
 */
package com.h5.hunlihu.invitationCard.setting

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.h5.hunlihu.R
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

/**
 * 设置的主活动
 */
class SettingMainActivity : AppCompatActivity(R.layout.setting_main_activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar is styled after super.onCreate in a single block. It gets a white color, light
        // mode for dark icons on that white, and fitWindow so content is laid out below it.
        statusBar { light = true;fitWindow = true;color = Color.WHITE }
    }
}

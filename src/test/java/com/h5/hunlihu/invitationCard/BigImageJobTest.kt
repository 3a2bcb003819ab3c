package com.h5.hunlihu.invitationCard

import com.h5.hunlihu.LookUpBigImageActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn
import java.io.File

/** A long-page work's 转存图片 (VIP only) shows the big image, which saves as a file (or says it failed) and shares. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BigImageJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StartWalk.startServer()
        @AfterClass @JvmStatic fun stop() = BackendStandIn.stop()

        /** Test-only: the stand-in's user [account] becomes an invitation VIP, as a purchase would make it. */
        fun makeVip(account: String) {
            val backend = BackendStandIn::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(null)!!
            val users = backend.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(backend) as Map<*, *>
            users[account]!!.let { it.javaClass.getMethod("setVipInv", String::class.java).invoke(it, "2099-12-31") }
        }
    }

    @Test
    fun vipSavesTheBigImageAsAFileAndSharesIt() {
        val home = TemplateWalk.home()
        StartWalk.logIn("13800000002")
        TemplateWalk.tap(home, "白纱简约请柬")   // a long page: kept as an image, not copied
        val preview = TemplateWalk.follow(home, PreviewInvitationWebActivity::class.java)
        TemplateWalk.tap(preview, "立即制作")
        StartWalk.nextScreen(preview)
        StartWalk.backTo(home)
        TemplateWalk.tap(home, "作品")
        TemplateWalk.tap(home, "转存图片", exact = false)   // not a VIP yet: the gate stays
        assertTrue(StartWalk.visibleTexts(home).contains("前往升级"))
        TemplateWalk.tap(home, "取消")

        makeVip("13800000002")
        TemplateWalk.tap(home, "首页")   // the home tab refreshes the user
        TemplateWalk.tap(home, "作品")
        TemplateWalk.tap(home, "转存图片", exact = false)
        val big = TemplateWalk.follow(home, LookUpBigImageActivity::class.java)

        TemplateWalk.tap(big, "保存", 1500)
        assertEquals("保存成功", StartWalk.lastToast())
        val saved = org.robolectric.Shadows.shadowOf(big.contentResolver).insertStatements.last()
        assertEquals("Pictures/hunlihu", saved.contentValues.getAsString(android.provider.MediaStore.Images.Media.RELATIVE_PATH))
        assertTrue(big.contentResolver.openInputStream(saved.uri)!!.use { it.readBytes() }.isNotEmpty())

        TemplateWalk.tap(big, "微信", 1500)   // the image is fetched to the cache and handed to WeChat as a file
        val cached = File(big.cacheDir, "hunlihu").listFiles()!!.single()
        assertTrue(cached.name, cached.name.matches(Regex("invw\\d+_\\d+\\.png")) && cached.length() > 0)

        org.robolectric.Robolectric.setupContentProvider(GalleryRefusing::class.java, android.provider.MediaStore.AUTHORITY)
        TemplateWalk.tap(big, "保存", 1500)   // a gallery that takes nothing: a failure, not 保存成功
        assertEquals("保存失败", StartWalk.lastToast())
    }
}

/** A gallery that takes no new picture (a full or read-only store). */
class GalleryRefusing : android.content.ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: android.net.Uri): String? = null
    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
}

package com.h5.hunlihu.invitationCard.home

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.http.ServerSetting
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.webViewModule.PreviewInvitationWebActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The walk through my works: making invitations, tapping a row's buttons and menus, what guests do from outside. */
object MyWorksWalk {
    /** Makes an invitation from each template as a user does: its preview, 立即制作, then back to [home]. */
    fun make(home: Activity, vararg templates: String) {
        for (t in templates) {
            val preview = StartWalk.open(PreviewInvitationWebActivity::class.java, Intent(home, PreviewInvitationWebActivity::class.java)
                .putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IDS, t)
                .putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IS_FREE, "1"))
            StartWalk.click(preview, R.id.fl_preview_invitation_web_create_now_create)
            StartWalk.nextScreen(preview)
            preview.finish()
            StartWalk.backTo(home)
        }
    }

    /** The list on [screen] with the row view at [position]. */
    fun row(screen: Activity, position: Int, list: Int = R.id.rv_my_book_list): View =
        screen.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    fun tapRow(screen: Activity, position: Int, id: Int, list: Int = R.id.rv_my_book_list) {
        row(screen, position, list).findViewById<View>(id).performClick()
        StartWalk.settle(1000)
    }

    fun tapItem(screen: Activity, position: Int, list: Int) {
        row(screen, position, list).performClick()
        StartWalk.settle(1000)
    }

    fun rows(screen: Activity, list: Int = R.id.rv_my_book_list): Int =
        screen.findViewById<RecyclerView>(list).adapter!!.let { (it as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size }

    fun rowData(screen: Activity, position: Int, list: Int = R.id.rv_my_book_list) =
        (screen.findViewById<RecyclerView>(list).adapter as HomeMyBookFragment.Adapter).data[position]

    fun clipboard(): String = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .primaryClip!!.getItemAt(0).text.toString()

    /** A guest outside the app opens [link] (a work's link, through the server setting); answers the body. */
    fun guest(link: String): String = OkHttpClient().newCall(Request.Builder().url(ServerSetting.rewrite(link)).build())
        .execute().use { it.body!!.string() }

    fun shown(link: String) = "${BackendStandIn.baseUrl()}/spage/src/show?ids=$link"

    /** The requests the app's HTTP client logs (its logging interceptor), while [block] runs. */
    fun requests(block: () -> Unit): String {
        val logger = Logger.getLogger("okhttp3.OkHttpClient")
        val out = StringBuilder()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { out.append(record.message).append('\n') }
            override fun flush() {}
            override fun close() {}
        }
        logger.addHandler(handler)
        try { block() } finally { logger.removeHandler(handler) }
        return out.toString()
    }

    /**
     * The gallery's part: the device here has no photos, so the picked and cropped image (a small PNG) comes back
     * through the picker's result callback, as the picker hands it to the screen that opened it.
     */
    fun pickImage(screen: Activity) {
        val file = java.io.File(screen.cacheDir, "cover.png")
        file.outputStream().use {
            android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val media = com.luck.picture.lib.entity.LocalMedia().apply { cutPath = file.path; isCut = true }
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        StartWalk.settle(1500)
    }

    /** A 纯享券 given by code among the tests (the stand-in grants none without a purchase). */
    fun giveTicket(account: String) {
        val backend = BackendStandIn::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(BackendStandIn)!!
        val users = backend.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(backend) as Map<*, *>
        val user = users[account]!!
        user.javaClass.getDeclaredField("adTimes").apply { isAccessible = true }.setInt(user, 1)
    }
}

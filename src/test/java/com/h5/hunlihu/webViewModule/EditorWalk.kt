package com.h5.hunlihu.webViewModule

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.h5.hunlihu.manage.DataManage
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.TemplateWalk
import com.h5.hunlihu.star.StartWalk
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** Walking the screens: taps by the words a user sees, and the editor's page (its bridge calls). */
object EditorWalk {
    /** The shown views of [activity] (dialogs over it included) whose text is [text]. */
    fun shown(activity: Activity, text: String): List<TextView> =
        TemplateWalk.all(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.toString() == text }

    /** A tap on the [nth] shown word [text] (-1: the last, as a dialog's over the screen), else on the view it describes: a list row as its list takes it, else where it shows (TemplateWalk.tap). */
    fun tap(activity: Activity, text: String, nth: Int = 0, millis: Long = 1000) {
        val v = shown(activity, text).let { it.getOrNull(if (nth < 0) it.size + nth else nth) } ?: TemplateWalk.all(activity.window.decorView).firstOrNull { it.isShown && it.contentDescription?.toString() == text }
            ?: throw AssertionError("no \"$text\" on ${activity.javaClass.simpleName}: " + StartWalk.visibleTexts(activity))
        val list = v.parent as? AdapterView<*>
        if (list == null) return TemplateWalk.tap(activity, v, millis)
        list.performItemClick(v, list.firstVisiblePosition + list.indexOfChild(v), 0)
        StartWalk.settle(millis)
    }

    /** Lets time pass until [done] holds (work on other threads, an image decoding), at most [millis] of emulated time. */
    fun waitFor(millis: Long = 10000, done: () -> Boolean) {
        var left = millis
        while (!done() && left > 0) { StartWalk.settle(200); left -= 200 }
    }

    fun <T : View> find(root: View, type: Class<T>, match: (T) -> Boolean = { true }): T? {
        if (type.isInstance(root) && root.isShown && match(type.cast(root))) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, match)?.let { return it }
        return null
    }

    /** From the invitation home: the template's preview, 立即制作, the editor on the new invitation. */
    fun newInvitationEditor(home: Activity, template: String = "inv1001"): WebViewActivity {
        val preview = StartWalk.open(PreviewInvitationWebActivity::class.java, Intent(home, PreviewInvitationWebActivity::class.java)
            .putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IDS, template)
            .putExtra(PreviewInvitationWebActivity.EXTRA_INVITATION_IS_FREE, "1"))
        StartWalk.click(preview, R.id.fl_preview_invitation_web_create_now_create)
        return StartWalk.open(WebViewActivity::class.java, StartWalk.nextScreen(preview, 20000)!!)
    }

    /** The editor page's part: what its script calls on the app's bridge ("injs"). */
    fun page(editor: WebViewActivity): WebViewInterface =
        shadowOf(find(editor.window.decorView, android.webkit.WebView::class.java)!!).getJavascriptInterface("injs") as WebViewInterface

    fun lastScript(editor: WebViewActivity): String =
        shadowOf(find(editor.window.decorView, android.webkit.WebView::class.java)!!).lastLoadedUrl ?: ""

    /** What the stand-in holds for the logged-in user: the rows of a list path (api/<path>), as another device sees them. */
    fun rows(path: String, body: String = "{}"): List<JsonObject> =
        post(path, "application/json", body.toByteArray())["rows"]!!.jsonArray.map { it.jsonObject }

    /** An audio file the user uploaded earlier, from another device. */
    fun uploadedEarlier(name: String) {
        val head = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$name.mp3\"\r\nContent-Type: audio/mpeg\r\n\r\n"
        post("user/user/uploadMusic", "multipart/form-data; boundary=b", head.toByteArray() + ByteArray(64) + "\r\n--b--\r\n".toByteArray())
    }

    fun post(path: String, type: String, body: ByteArray): JsonObject {
        val http = java.net.URL(BackendStandIn.baseUrl() + "/app/api/$path").openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Authorization", GlobalContext.get().get<DataManage>().userInfoData.value!!.mToken)
        http.setRequestProperty("Content-Type", type)
        http.outputStream.use { it.write(body) }
        val answer = Json.parseToJsonElement(http.inputStream.readBytes().toString(Charsets.UTF_8)).jsonObject
        return answer["data"] as? JsonObject ?: throw AssertionError("/$path: $answer")
    }
}

package com.h5.hunlihu.invitationCard.userInfo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h5.hunlihu.R
import com.h5.hunlihu.invitationCard.TemplateWalk
import com.h5.hunlihu.invitationCard.home.HomeMainActivity
import com.h5.hunlihu.star.StartWalk
import com.h5.hunlihu.manage.DataManage
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import server.Backend
import server.BackendStandIn
import server.User
import java.net.HttpURLConnection
import java.net.URL
/** The account jobs' part of a walk, and what a paid order would have granted (a purchase here ends unpaid). */
object AccountWalk {
    /** From the home's 我的 tab, taps the entry [id] and opens the screen it starts, which must be a [type]. */
    fun <T : Activity> fromUserCentre(home: HomeMainActivity, id: Int, type: Class<T>): T {
        StartWalk.click(home, R.id.tv_home_activity_user_info)
        StartWalk.click(home, id)
        val next = StartWalk.nextScreen(home)!!
        assertEquals(type.name, next.component!!.className)
        return StartWalk.open(type, next).also { StartWalk.settle(1000) }
    }

    /** Agrees to the camera notice if it shows (once agreed, the process asks no more). */
    fun agreeToTheCameraNotice(activity: Activity) {
        if (StartWalk.visibleTexts(activity).contains("相机权限使用说明")) TemplateWalk.text(activity, "同意").performClick()
        StartWalk.settle()
    }

    /** Taps the view [id] in the list row that shows [text]. */
    fun tapInRow(activity: Activity, text: String, id: Int) {
        var row: View = TemplateWalk.text(activity, text)
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(id).performClick()
        StartWalk.settle(1000)
    }

    /** Taps the [index]th child of the container [id] (a tab strip or a row of rows). */
    fun tapChild(activity: Activity, id: Int, index: Int) {
        activity.findViewById<ViewGroup>(id).getChildAt(index).performClick()
        StartWalk.settle(1000)
    }

    private fun backend(): Backend =
        BackendStandIn::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(BackendStandIn) as Backend

    private fun <T> field(name: String): T =
        Backend::class.java.getDeclaredField(name).apply { isAccessible = true }.get(backend()) as T

    /** The stand-in's record of [account]: tests alone grant here what a paid order would give. */
    internal fun user(account: String): User = field<Map<String, User>>("users").getValue(account)

    /** What the pay gateway was asked to pay, in order (it pays none). */
    fun gatewayOrders(): List<Map<String, String>> = field("gatewayOrders")

    /** A paid 纯享券 pack of [n], as the gateway would have recorded it. */
    fun grantPack(account: String, n: Int) = user(account).run {
        adTimes += n
        tickets.add(JsonObject(mapOf("change_info" to JsonObject(mapOf("title" to JsonPrimitive("购买纯享券"), "des" to JsonPrimitive("购买"))),
            "changes" to JsonPrimitive(n), "release_times" to JsonPrimitive(adTimes), "date_create" to JsonPrimitive("2026-12-01 10:00:00"))))
    }

    /** [n] paid orders of [goods], as the gateway would have recorded them. */
    fun grantOrders(account: String, goods: String, n: Int) = repeat(n) {
        user(account).orders.add(JsonObject(mapOf("gk" to JsonPrimitive(goods), "order_from" to JsonPrimitive("app"),
            "price" to JsonPrimitive("990"), "date_create" to JsonPrimitive("2026-12-%02d 10:00:00".format(it % 28 + 1)))))
    }

    /** A request of the logged-in user's, as the app sends it (other jobs' part: making and deleting works). */
    private fun asUser(path: String, body: String): JsonObject {
        val c = URL(BackendStandIn.baseUrl() + "/app/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", GlobalContext.get().get<DataManage>().userInfoData.value!!.mToken)
        c.outputStream.use { it.write(body.toByteArray()) }
        return Json.parseToJsonElement(c.inputStream.readBytes().toString(Charsets.UTF_8)).jsonObject
    }

    /** Two works of each kind, made from templates and deleted, so they lie in the recycle bin. */
    fun worksInTheBin() {
        for ((kind, templates) in listOf("inv/inv" to listOf("inv1001", "inv1002"), "poster/poster" to listOf("pos2001", "pos2002"),
            "mv/mv" to listOf("mv3001", "mv3002"))) {
            val (create, key, template, delete) = when (kind) {
                "inv/inv" -> listOf("createInv", "ids", "template_ids", "deleteInv")
                "poster/poster" -> listOf("createPoster", "p_ids", "pos_muban_id_s", "deletePoster")
                else -> listOf("createMv", "m_ids", "mv_muban_ids", "deleteMV")
            }
            for (t in templates) {
                val id = asUser("api/$kind/$create", """{"$template":"$t"}""")["data"]!!.jsonObject[key]!!.jsonPrimitive.content
                asUser("api/$kind/$delete", """{"$key":"$id"}""")
            }
        }
    }
}

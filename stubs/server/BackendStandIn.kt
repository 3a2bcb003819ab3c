// Stand-in for the app's backend (its real server can't be had): a small working server on a
// loopback port with the JDK's HttpServer. It keeps its state in memory, starts from
// stubs/server/seed.json and answers the paths of http/ApiServer as the app sends them, in the
// BaseRepose envelope (code 200 = success, message, data) with the keys the app's beans read.
// Run it on its own with BackendStandIn.main([port [seed.json]]); point the app at it with
// -Dhunlihu.server=http://127.0.0.1:PORT (see com.h5.hunlihu.http.ServerSetting).
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object BackendStandIn {
    private var server: HttpServer? = null
    private var backend: Backend? = null

    /** Starts the stand-in on 127.0.0.1 ([port] 0 = any free one) and answers its base url. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0, seed: File = defaultSeed()): String {
        stop()
        val state = Backend(Json.parseToJsonElement(seed.readText()).jsonObject)
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { state.handle(it) }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
        backend = state
        return baseUrl()
    }

    @JvmStatic
    fun baseUrl(): String = "http://127.0.0.1:" + server!!.address.port

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
        backend = null
    }

    /** The SMS outbox: the last code "sent" to [account], or null (the stand-in sends no SMS). */
    @JvmStatic
    fun lastSmsCode(account: String): String? = backend?.smsOutbox?.get(account)

    /** seed.json beside this file: -Dhunlihu.server.seed, else stubs/server/seed.json up from the working dir. */
    @JvmStatic
    fun defaultSeed(): File {
        System.getProperty("hunlihu.server.seed")?.let { return File(it) }
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            val f = File(dir, "stubs/server/seed.json")
            if (f.isFile) return f
            dir = dir.parentFile
        }
        throw IllegalStateException("stubs/server/seed.json not found; set -Dhunlihu.server.seed")
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.getOrNull(0)?.toInt() ?: 8765
        val seed = args.getOrNull(1)?.let { File(it) } ?: defaultSeed()
        val url = start(port, seed)
        println("Backend stand-in on $url (run the app with -Dhunlihu.server=$url); Ctrl-C stops it")
        Thread.currentThread().join()
    }
}

/** A request as the handlers see it: path without the base prefix, merged parameters, token. */
internal class Req(val path: String, val params: Map<String, String>, val token: String?)

internal class Fail(val code: Int, message: String) : Exception(message)

internal class User(
    val account: String,
    var password: String?,
    var nickname: String,
    var countryCode: String,
) {
    var headimg = ""
    var unionid = ""
    var adTimes = 0            // 纯享券: only a purchase adds them
    var vipInv: String? = null // VIP until (yyyy-MM-dd): only a purchase sets them
    var vipMv: String? = null
    var vipPoster: String? = null
    val collects = LinkedHashSet<String>()   // "target:key"
    val orders = ArrayList<JsonObject>()
    val tickets = ArrayList<JsonObject>()
    val musics = ArrayList<JsonObject>()
}

/** The stand-in's state and its handlers. All access is synchronized on this object. */
internal class Backend(private val seed: JsonObject) {
    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, String>()
    val smsOutbox = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val templates = LinkedHashMap<String, MutableList<MutableMap<String, JsonElement>>>()
    // Works of all users by kind ("inv", "pos", "mv"); "_owner" and "_deleted" are internal keys.
    private val works = LinkedHashMap<String, MutableList<MutableMap<String, JsonElement>>>()
    private var seq = 1000

    init {
        seed["users"]?.jsonArray?.forEach {
            val o = it.jsonObject
            val u = User(o.s("account"), o["password"]?.jsonPrimitive?.contentOrNull, o.s("nickname"), o.s("country_code").ifEmpty { "86" })
            users[u.account] = u
        }
        for (kind in KINDS) {
            templates[kind] = seed["templates"]?.jsonObject?.get(kind)?.jsonArray
                ?.map { LinkedHashMap(it.jsonObject) }?.toMutableList() ?: mutableListOf()
            works[kind] = mutableListOf()
        }
    }

    fun handle(ex: HttpExchange) {
        var status = 200
        val body: String = try {
            val req = parse(ex)
            val data = synchronized(this) { route(req) }
            if (data is Raw) data.json.toString() else envelope(200, "success", data as JsonElement?)
        } catch (f: Fail) {
            if (f.code == 404) status = 404
            envelope(f.code, f.message ?: "", JsonNull)
        } catch (e: Exception) {
            status = 500
            envelope(500, "服务器错误: " + e, JsonNull)
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, message: String, data: JsonElement?) = JsonObject(
        mapOf("code" to JsonPrimitive(code), "message" to JsonPrimitive(message), "data" to (data ?: JsonNull))
    ).toString()

    /** An answer sent as it is, without the envelope (the pay gateway, the MV recommend file). */
    class Raw(val json: JsonElement)

    private fun parse(ex: HttpExchange): Req {
        val params = LinkedHashMap<String, String>()
        ex.requestURI.rawQuery?.let { params.putAll(form(it)) }
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        if (text.isNotBlank()) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(text))
            } else if (!type.startsWith("multipart/")) {
                val el = runCatching { Json.parseToJsonElement(text) }.getOrNull()
                (el as? JsonObject)?.forEach { (k, v) ->
                    params[k] = if (v is JsonPrimitive) v.content else v.toString()
                }
            }
        }
        var path = ex.requestURI.path.trimStart('/')
        if (path.startsWith("app/")) path = path.removePrefix("app/")
        val token = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.isNotBlank() && it != "null" }
        return Req(path, params, token)
    }

    private fun form(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
        else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    // ---------------------------------------------------------------- routing

    private fun route(r: Req): Any? {
        val p = r.path
        // The pay gateway and the data host share this server: their paths come first.
        if (p.endsWith("zfbprepay/zfbprepay")) return Raw(payUnavailable(JsonPrimitive("")))
        if (p.endsWith("wxprepay/wxprepay")) return Raw(payUnavailable(JsonObject(emptyMap())))
        if (p.endsWith("mubandata/mv_mdata.json")) return Raw(JsonObject(mapOf("mv" to homeSections("mv"))))
        if (p.startsWith("api/")) return routeUser(r, userOf(r))
        return when (p) {
            "ferry/sms/send" -> sendSms(r)
            "ferry/login/smslogin" -> smsLogin(r)
            "ferry/login/login" -> passwordLogin(r)
            "ferry/login/wechatLogin" -> throw Fail(400, "微信登录在此不可用，请用手机号登录")
            "ferry/login/aliLogin" -> throw Fail(400, "一键登录在此不可用，请用手机号登录")
            "ferry/common/getAFS" -> homeData()
            "pass/index_data" -> JsonObject(mapOf("rotation_img" to banners()))
            "ferry/common/getClassify" -> classify(r.params["area"] ?: "")
            "ferry/inv/search" -> page(r, search("inv", r))
            "ferry/pos/search" -> page(r, search("pos", r))
            "ferry/mv/search" -> page(r, search("mv", r))
            "pass/get_muban" -> page(r, search("inv", r))
            "pass/get_muban_mv" -> page(r, search("mv", r))
            "ferry/inv/getInvTemplateWXShare" -> shareInfo("inv", r.params["ids"])
            "ferry/pos/getPosTemplateWXShare" -> shareInfo("pos", r.params["p_ids"] ?: r.params["ids"])
            "ferry/pos/getPosTemplateSingle" -> templateSingle("pos", r.params["pos_muban_ids"], r)
            "ferry/mv/getMVTemplateSingle" -> templateSingle("mv", r.params["mv_muban_ids"], r)
            "ferry/mv/getEditText" -> JsonPrimitive(template("mv", r.params["m_ids"] ?: r.params["mv_muban_ids"]).s("m_content"))
            "ferry/common/checkKouLing" -> kouLing(r)
            "ferry/common/getJiRi" -> luckyDays(r.params["year_month"] ?: "")
            "ferry/copywriting/getCategory" -> seed["copywriting_categories"] ?: JsonArray(emptyList())
            "ferry/copywriting/searchCopywriting" -> page(r, copywriting(r))
            "pass/config" -> appConfig()
            "pass/getH5Set" -> JsonObject(mapOf("rows" to JsonArray(subBanners().map { JsonObject(it.filterKeys { k -> k != "inv_style" }) })))
            "pass/getH5SetDetail" -> page(r, subBannerDetail(r.params["id"] ?: ""))
            "pass/get_price" -> JsonObject(mapOf("price_bag" to (seed["prices"]?.jsonObject?.get("card") ?: JsonArray(emptyList()))))
            "pass/get_mv_price" -> JsonObject(mapOf("price_bag" to (seed["prices"]?.jsonObject?.get("mv") ?: JsonArray(emptyList()))))
            "pass/get_customer_services_card" -> seed["customer_service_card"] ?: JsonPrimitive("")
            "pass/setActiveDevice" -> JsonPrimitive(r.params["t"] ?: "")
            else -> throw Fail(404, "未知接口: /" + p)
        }
    }

    private fun routeUser(r: Req, u: User): Any? {
        val p = r.path.removePrefix("api/")
        return when (p) {
            "user/user/getUserInfo" -> userInfo(u, withToken = false)
            "user/user/checkIsOldSysAccount" -> JsonObject(mapOf("inv" to JsonPrimitive("0"), "mv" to JsonPrimitive("0"), "pos" to JsonPrimitive("0")))
            "user/user/updatePwd" -> updatePassword(u, r)
            "user/user/accountLogOff" -> logOff(u, r)
            "user/user/checkCollect" -> JsonPrimitive(if (collectKey(r) in u.collects) "1" else "0")
            "user/user/collectOne" -> collect(u, r, true)
            "user/user/unCollectOne" -> collect(u, r, false)
            "user/user/getCollect" -> page(r, collected(u, r.params["target"] ?: "inv"))
            "user/user/getCWCollectStr" -> JsonPrimitive(u.collects.filter { it.startsWith("cw:") }.joinToString(",") { it.removePrefix("cw:") })
            "user/user/getUserOrderDetail" -> page(r, u.orders)
            "user/user/getUserTicketDetail" -> page(r, u.tickets)
            "user/user/bindWeChat" -> throw Fail(400, "微信绑定在此不可用")
            "user/user/unbindWeChat" -> { u.unionid = ""; JsonPrimitive("") }

            "inv/inv/listByUser" -> myWorks(u, "inv", r, deleted = false)
            "inv/inv/getDeleteInv" -> myWorks(u, "inv", r, deleted = true)
            "inv/inv/createInv" -> create(u, "inv", r.params["template_ids"], r.params["force_create"] == "1")
            "inv/inv/copyInv" -> copy(u, "inv", r.params["ids"])
            "inv/inv/deleteInv" -> setDeleted(u, "inv", r.params["ids"], true)
            "inv/inv/recoverInv" -> recover(u, "inv", r.params["ids"])
            "inv/inv/emptyInv" -> empty(u, "inv", r.params["ids"])
            "inv/inv/setInvProp" -> setProps(u, "inv", r.params["ids"], r.params, INV_PROPS)
            "inv/inv/deleteAd" -> useTicket(u, "inv", r.params["ids"])
            "inv/inv/getInfoBeforeShare" -> workShare(u, "inv", r.params["ids"])
            "inv/inv/moveInv" -> move(u, "inv", r.params["ids"] ?: r.params["show_id_s"], r.params["account"])

            "poster/poster/listByUser" -> myWorks(u, "pos", r, deleted = false)
            "poster/poster/getDeletePoster" -> myWorks(u, "pos", r, deleted = true)
            "poster/poster/createPoster" -> create(u, "pos", r.params["pos_muban_id_s"], r.params["force_create"] == "1")
            "poster/poster/copyPoster" -> copy(u, "pos", r.params["p_ids"])
            "poster/poster/deletePoster" -> setDeleted(u, "pos", r.params["p_ids"], true)
            "poster/poster/recoverPoster" -> recover(u, "pos", r.params["p_ids"])
            "poster/poster/emptyPoster" -> empty(u, "pos", r.params["p_ids"])
            "poster/poster/setPosProp" -> setProps(u, "pos", r.params["p_ids"], r.params, setOf("p_title"))
            "poster/poster/removeMask" -> useTicket(u, "pos", r.params["p_ids"])

            "mv/mv/listByUser" -> myWorks(u, "mv", r, deleted = false)
            "mv/mv/getDeleteMV" -> myWorks(u, "mv", r, deleted = true)
            "mv/mv/createMv" -> create(u, "mv", r.params["mv_muban_ids"], r.params["force_create"] == "1")
            "mv/mv/deleteMV" -> setDeleted(u, "mv", r.params["m_ids"], true)
            "mv/mv/recoverMv" -> recover(u, "mv", r.params["m_ids"])
            "mv/mv/emptyMV" -> empty(u, "mv", r.params["m_ids"])
            "mv/mv/updateMvProp" -> setProps(u, "mv", r.params["m_ids"], r.params, setOf("m_title"))
            "mv/mv/getMVInfo" -> work(u, "mv", r.params["m_ids"]).let { JsonObject(templateRow("mv", template("mv", it.s("_template"))) + workRow(it)) }

            "common/music/listMusic", "h5/music/getH5Music" -> page(r, music(r))
            "inv/music/getUploadMusic", "mv/music/getUploadMusic" -> page(r, u.musics)
            "h5/user/user_can_upload_music" -> JsonPrimitive(if (u.musics.size < 20) "1" else "0")
            else -> throw Fail(404, "未知接口: /" + r.path)
        }
    }

    // ---------------------------------------------------------------- log-in

    private fun userOf(r: Req): User {
        val token = r.token ?: throw Fail(401, "ERROR TOKEN")
        val account = tokens[token] ?: throw Fail(401, "登录信息失效")
        return users[account] ?: throw Fail(401, "登录信息失效")
    }

    private fun sendSms(r: Req): JsonElement {
        val account = r.params["account"].orEmpty()
        if (!account.matches(Regex("\\d{5,15}"))) throw Fail(400, "请输入正确的手机号")
        val code = (100000 + java.util.concurrent.ThreadLocalRandom.current().nextInt(900000)).toString()
        smsOutbox[account] = code
        println("[backend stand-in] SMS code for $account: $code")
        return JsonPrimitive("发送成功")
    }

    private fun smsLogin(r: Req): JsonElement {
        val account = r.params["account"].orEmpty()
        val code = r.params["code"].orEmpty()
        if (code.isEmpty() || smsOutbox[account] != code) throw Fail(400, "验证码错误")
        smsOutbox.remove(account)
        // Register on first log-in.
        val u = users.getOrPut(account) { User(account, null, "用户" + account.takeLast(4), r.params["countrycode"] ?: "86") }
        return userInfo(u, withToken = true)
    }

    private fun passwordLogin(r: Req): JsonElement {
        val u = users[r.params["account"].orEmpty()]
        if (u == null || u.password == null || u.password != r.params["password"]) throw Fail(400, "账号或密码错误")
        return userInfo(u, withToken = true)
    }

    private fun updatePassword(u: User, r: Req): JsonElement {
        val pwd = r.params["password"] ?: r.params["new_password"] ?: r.params["pwd"] ?: ""
        if (pwd.length < 6) throw Fail(400, "密码至少6位")
        val old = r.params["old_password"]
        if (u.password != null && old != null && old != u.password) throw Fail(400, "原密码错误")
        u.password = pwd
        return JsonPrimitive("修改成功")
    }

    private fun logOff(u: User, r: Req): JsonElement {
        val code = r.params["code"].orEmpty()
        if (code.isEmpty() || smsOutbox[u.account] != code) throw Fail(400, "验证码错误")
        smsOutbox.remove(u.account)
        users.remove(u.account)
        tokens.values.removeAll { it == u.account }
        works.values.forEach { list -> list.removeAll { it.s("_owner") == u.account } }
        return JsonPrimitive("注销成功")
    }

    private fun userInfo(u: User, withToken: Boolean): JsonObject {
        val m = LinkedHashMap<String, JsonElement>()
        if (withToken) {
            val token = UUID.randomUUID().toString().replace("-", "")
            tokens[token] = u.account
            m["token"] = JsonPrimitive(token)
        }
        m["account"] = JsonPrimitive(u.account)
        m["nickname"] = JsonPrimitive(u.nickname)
        m["unionid"] = JsonPrimitive(u.unionid)
        m["headimg"] = JsonPrimitive(u.headimg)
        m["ad_times"] = JsonPrimitive(u.adTimes)
        m["vip_inv"] = JsonPrimitive(u.vipInv)
        m["vip_mv"] = JsonPrimitive(u.vipMv)
        m["vip_poster"] = JsonPrimitive(u.vipPoster)
        m["country_code"] = JsonPrimitive(u.countryCode)
        m["t_p"] = JsonPrimitive(if (u.vipInv != null || u.vipMv != null || u.vipPoster != null) "1" else "0")
        return JsonObject(m)
    }

    private fun isVip(u: User, kind: String): Boolean {
        val until = when (kind) { "inv" -> u.vipInv; "mv" -> u.vipMv; else -> u.vipPoster } ?: return false
        return until >= SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    // ---------------------------------------------------------------- templates

    private fun template(kind: String, id: String?): MutableMap<String, JsonElement> =
        templates[kind]!!.firstOrNull { it.s(idKey(kind)) == id } ?: throw Fail(400, "模板不存在")

    /** A template as the list beans read it: the seed's keys plus the computed links and cover. */
    private fun templateRow(kind: String, t: Map<String, JsonElement>): JsonObject {
        val m = LinkedHashMap(t)
        val id = t.s(idKey(kind))
        when (kind) {
            "inv" -> {
                m["s_imgurl"] = JsonPrimitive("https://img.example/tpl/$id.png")
                m["link"] = JsonPrimitive("https://sa.invite.example/spage/src/preview?ids=$id")
                m["s_fm_info"] = JsonObject(mapOf(
                    "app_url" to JsonPrimitive("https://img.example/tpl/$id.png"), "app_tb" to JsonPrimitive("https://img.example/tpl/${id}_s.png"),
                    "pc_url" to JsonPrimitive("https://img.example/tpl/$id.png"), "pc_tb" to JsonPrimitive("https://img.example/tpl/${id}_s.png")))
            }
            "pos" -> {
                m["p_imgurl"] = JsonPrimitive("https://img.example/tpl/$id.png")
                m["p_fm_info"] = JsonObject(mapOf(
                    "origin_url" to JsonPrimitive("https://img.example/tpl/$id.png"), "origin_tb" to JsonPrimitive("https://img.example/tpl/${id}_s.png"),
                    "thumb_url" to JsonPrimitive("https://img.example/tpl/${id}_s.png"), "thumb_tb" to JsonPrimitive("https://img.example/tpl/${id}_s.png")))
                m["p_size_info"] = JsonObject(mapOf("width" to (t["width"] ?: JsonPrimitive("750")), "height" to (t["height"] ?: JsonPrimitive("1334"))))
            }
            "mv" -> {
                m["m_fm_url"] = JsonPrimitive("https://img.example/tpl/$id.png")
                m["m_imgurl"] = JsonPrimitive("https://img.example/tpl/${id}_s.png")
                m["m_preview_url"] = JsonPrimitive("https://video.example/tpl/$id.mp4")
                m["m_preview_url_s"] = JsonPrimitive("https://video.example/tpl/${id}_s.mp4")
            }
        }
        return JsonObject(m)
    }

    private fun search(kind: String, r: Req): List<JsonObject> {
        val p = r.params
        var key = (p["key"] ?: p["search_text"] ?: p["keyword"] ?: p["m_name"] ?: "").trim()
        if (key == "全部" || key == "综合") key = ""
        val cls = seed["classify"]?.jsonObject?.get(kind)?.jsonObject
        fun nameOf(group: String, code: String) =
            cls?.get(group)?.jsonArray?.firstOrNull { it.jsonObject.s("code") == code }?.jsonObject?.s("name") ?: ""
        // Filters: the template key itself, or the short names the search screens send.
        val filters: Map<String, String?> = when (kind) {
            "inv" -> mapOf(
                "s_purpose" to (p["s_purpose"] ?: p["purpose"] ?: p["category"] ?: p["s_type"] ?: p["route"]),
                "s_style" to (p["s_style"] ?: p["style"] ?: p["muban_type"] ?: p["color"]),
                "s_specification" to (p["s_specification"] ?: p["specification"] ?: p["big_type"]),
                "s_is_free" to (p["s_is_free"] ?: p["is_free"] ?: p["price"]),
                "s_photo_num" to (p["s_photo_num"] ?: p["photo_num"]))
            "pos" -> mapOf(
                "p_type" to (p["p_type"] ?: p["type"]),
                "p_purpose" to (p["p_purpose"] ?: p["purpose"] ?: p["category"] ?: p["route"]),
                "p_style" to (p["p_style"] ?: p["style"]),
                "p_has_photo" to p["p_has_photo"],
                "p_is_free" to (p["p_is_free"] ?: p["is_free"]),
                "p_color" to p["color"])
            else -> mapOf(
                "m_type" to (p["m_type"] ?: p["type"] ?: p["category"] ?: p["route"]),
                "m_style" to (p["m_style"] ?: p["style"]),
                "m_photo_number" to (p["m_photo_number"] ?: p["photo_number"] ?: p["photo_num"]),
                "m_movie_length" to (p["m_movie_length"] ?: p["movie_length"] ?: p["time_length"]),
                "m_is_sb" to p["is_sb"],
                "m_free_use" to (p["m_free_use"] ?: p["is_free"]))
        }
        var list = templates[kind]!!.filter { t ->
            filters.all { (k, v) -> v.isNullOrEmpty() || t.s(k) == v } &&
                (key.isEmpty() || listOf("s_title", "s_content", "p_title", "m_title", "m_content").any { t.s(it).contains(key) } ||
                    // a tab label: the name of the template's category
                    listOf("lx" to (if (kind == "inv") "s_specification" else if (kind == "pos") "p_type" else "m_type"),
                        "yt" to (if (kind == "inv") "s_purpose" else if (kind == "pos") "p_purpose" else "m_type"),
                        "fg" to (if (kind == "inv") "s_style" else if (kind == "pos") "p_style" else "m_style"))
                        .any { (g, k) -> nameOf(g, t.s(k)) == key })
        }
        val order = p["order"] ?: ""
        val views = when (kind) { "inv" -> "s_visit_no"; "pos" -> "p_visit_no"; else -> "m_visit_no" }
        if (order == "1" || order == "hot") list = list.sortedByDescending { it.s(views).toIntOrNull() ?: 0 }
        if (order == "2" || order == "new") list = list.reversed()
        return list.map { templateRow(kind, it) }
    }

    /** One page of [all]: page counts from 1, rows (or limit) per page, 20 by default. */
    private fun page(r: Req, all: List<JsonElement>, extra: Map<String, JsonElement> = emptyMap()): JsonObject {
        val pageNo = (r.params["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val rows = (r.params["rows"]?.toIntOrNull() ?: r.params["limit"]?.toIntOrNull() ?: 20).coerceIn(1, 200)
        val from = ((pageNo - 1) * rows).coerceAtMost(all.size)
        val m = LinkedHashMap<String, JsonElement>()
        m["rows"] = JsonArray(all.subList(from, (from + rows).coerceAtMost(all.size)))
        m["total"] = JsonPrimitive(all.size)
        m["pageNo"] = JsonPrimitive(pageNo)
        m.putAll(extra)
        return JsonObject(m)
    }

    private fun banners(): JsonArray = seed["banners"]?.jsonArray ?: JsonArray(emptyList())

    private fun subBanners(): List<JsonObject> = seed["sub_banners"]?.jsonArray?.map { it.jsonObject } ?: emptyList()

    private fun subBannerDetail(id: String): List<JsonObject> {
        val style = subBanners().firstOrNull { it.s("id") == id }?.s("inv_style") ?: throw Fail(400, "专题不存在")
        return templates["inv"]!!.filter { it.s("s_style") == style }.map { templateRow("inv", it) }
    }

    /** Home sections: each lists the templates of its category (route), most viewed first, six at most. */
    private fun homeSections(kind: String): JsonArray {
        val catKey = when (kind) { "inv" -> "s_purpose"; "pos" -> "p_purpose"; else -> "m_type" }
        val views = when (kind) { "inv" -> "s_visit_no"; "pos" -> "p_visit_no"; else -> "m_visit_no" }
        val sections = seed["home"]?.jsonObject?.get(kind)?.jsonArray ?: return JsonArray(emptyList())
        return JsonArray(sections.map { sec ->
            val s = sec.jsonObject
            val data = templates[kind]!!.filter { it.s(catKey) == s.s("route") }
                .sortedByDescending { it.s(views).toIntOrNull() ?: 0 }.take(6).map { templateRow(kind, it) }
            JsonObject(s + ("data" to JsonArray(data)))
        })
    }

    private fun homeData() = JsonObject(mapOf(
        "rotation_img" to banners(),
        "inv" to homeSections("inv"),
        "pos" to homeSections("pos"),
        "mv" to homeSections("mv"),
    ))

    private fun classify(area: String): JsonElement {
        val kind = when (area) { "1", "inv" -> "inv"; "2", "mv" -> "mv"; "3", "pos" -> "pos"; else -> throw Fail(400, "未知分类区域: $area") }
        return seed["classify"]?.jsonObject?.get(kind) ?: JsonObject(emptyMap())
    }

    private fun bump(t: MutableMap<String, JsonElement>, key: String, by: Int) {
        t[key] = JsonPrimitive(((t.s(key).toIntOrNull() ?: 0) + by).coerceAtLeast(0).toString())
    }

    /** Share / preview info of a template; a preview counts as a view. */
    private fun shareInfo(kind: String, id: String?): JsonObject {
        val t = template(kind, id)
        bump(t, if (kind == "inv") "s_visit_no" else "p_visit_no", 1)
        val row = templateRow(kind, t)
        val title = t.s(if (kind == "inv") "s_title" else "p_title")
        return JsonObject(row + mapOf(
            "title" to JsonPrimitive(title),
            "desc" to JsonPrimitive(t.s(if (kind == "inv") "s_content" else "p_title")),
            "imgUrl" to JsonPrimitive("https://img.example/tpl/$id.png"),
            "link" to JsonPrimitive(if (kind == "inv") "https://sa.invite.example/spage/src/preview?ids=$id" else "https://sa.poster-app.example/spage/src/preview?p_ids=$id"),
        ))
    }

    /** One template for its preview page, with a page of same-type templates; counts as a view. */
    private fun templateSingle(kind: String, id: String?, r: Req): JsonObject {
        val t = template(kind, id)
        bump(t, if (kind == "pos") "p_visit_no" else "m_visit_no", 1)
        val typeKey = if (kind == "pos") "p_type" else "m_type"
        val same = templates[kind]!!.filter { it.s(typeKey) == t.s(typeKey) && it !== t }.map { templateRow(kind, it) }
        return JsonObject(templateRow(kind, t) + ("same_type" to page(r, same)))
    }

    private fun kouLing(r: Req): JsonElement {
        val code = (r.params["kouling"] ?: r.params["code"] ?: r.params["key"] ?: "").trim()
        for (kind in KINDS) {
            templates[kind]!!.firstOrNull { code.contains(it.s(idKey(kind))) }?.let {
                return JsonObject(templateRow(kind, it) + ("type" to JsonPrimitive(kind)))
            }
        }
        throw Fail(400, "口令无效")
    }

    private fun luckyDays(yearMonth: String): JsonObject {
        val rows = seed["lucky_days"]?.jsonArray?.filter { it.jsonObject.s("riqi").startsWith(yearMonth) } ?: emptyList()
        return JsonObject(mapOf("rows" to JsonArray(rows)))
    }

    private fun copywriting(r: Req): List<JsonObject> {
        val key = r.params["key"] ?: r.params["keyword"] ?: ""
        val cat = r.params["leixing"] ?: r.params["category"] ?: r.params["id"] ?: ""
        return (seed["copywriting"]?.jsonArray ?: JsonArray(emptyList())).map { it.jsonObject }
            .filter { (cat.isEmpty() || it.s("leixing") == cat) && (key.isEmpty() || it.s("copywriting").contains(key) || it.s("yongtu").contains(key)) }
            .map(::copywritingRow)
    }

    private fun copywritingRow(c: JsonObject): JsonObject {
        val kind = c.s("target_product")
        val t = templates[kind]?.firstOrNull { it.s(idKey(kind)) == c.s("target_product_id") }
        return if (t == null) c else JsonObject(c + ("target_product_info" to templateRow(kind, t)))
    }

    private fun music(r: Req): List<JsonObject> {
        val key = r.params["m_name"] ?: r.params["key"] ?: ""
        val cat = r.params["category"] ?: r.params["type"] ?: ""
        return (seed["music"]?.jsonArray ?: JsonArray(emptyList())).map { it.jsonObject }
            .filter { (key.isEmpty() || it.s("mu_name").contains(key)) && (cat.isEmpty() || it.s("category") == cat) }
            .map {
                val url = "https://music.example/lib/${it.s("id")}.mp3"
                JsonObject(it + mapOf("mu_url" to JsonPrimitive(url), "listen_url" to JsonPrimitive(url),
                    "music_name" to JsonPrimitive(it.s("mu_name")), "music_author" to JsonPrimitive(it.s("mu_singer"))))
            }
    }

    private fun appConfig(): JsonObject {
        val list = seed["app_config"]?.jsonObject?.get("share_screen_mv")?.jsonArray ?: JsonArray(emptyList())
        return JsonObject(mapOf("share_screen_mv" to JsonArray(list.map { e ->
            val o = e.jsonObject
            val t = templates["mv"]!!.firstOrNull { it.s("m_ids") == o.s("m_ids") }
            JsonObject(o + ("mvInfo" to (t?.let { templateRow("mv", it) } ?: JsonNull)))
        })))
    }

    // ---------------------------------------------------------------- collections and counters

    private fun collectKey(r: Req) = (r.params["target"] ?: "inv") + ":" + (r.params["key"] ?: "")

    /** Collect / uncollect a template (or a copywriting); a template's like count follows. */
    private fun collect(u: User, r: Req, on: Boolean): JsonElement {
        val target = r.params["target"] ?: "inv"
        val key = r.params["key"] ?: throw Fail(400, "缺少参数 key")
        if (target in KINDS) template(target, key)
        else if (target == "cw" && seed["copywriting"]?.jsonArray?.none { it.jsonObject.s("id") == key } != false) throw Fail(400, "文案不存在")
        val changed = if (on) u.collects.add("$target:$key") else u.collects.remove("$target:$key")
        if (changed && target in KINDS) {
            bump(template(target, key), when (target) { "inv" -> "s_dianzan_no"; "pos" -> "p_dianzan_no"; else -> "m_dianzan_no" }, if (on) 1 else -1)
        }
        return JsonPrimitive(if (on) "1" else "0")
    }

    private fun collected(u: User, target: String): List<JsonObject> = u.collects.reversed()
        .filter { it.startsWith("$target:") }.map { it.substringAfter(':') }
        .mapNotNull { key ->
            if (target == "cw") seed["copywriting"]?.jsonArray?.firstOrNull { it.jsonObject.s("id") == key }?.jsonObject?.let(::copywritingRow)
            else templates[target]?.firstOrNull { it.s(idKey(target)) == key }?.let { templateRow(target, it) }
        }

    // ---------------------------------------------------------------- works

    private fun mine(u: User, kind: String) = works[kind]!!.filter { it.s("_owner") == u.account }

    private fun work(u: User, kind: String, id: String?): MutableMap<String, JsonElement> =
        works[kind]!!.firstOrNull { it.s("_owner") == u.account && it.s(idKey(kind)) == id } ?: throw Fail(400, "作品不存在")

    private fun myWorks(u: User, kind: String, r: Req, deleted: Boolean): JsonObject {
        val key = r.params["param"] ?: r.params["key"] ?: ""
        val titleKey = if (kind == "pos") "p_title" else if (kind == "mv") "m_title" else "s_title"
        val list = mine(u, kind).filter { it.s("_deleted") == (if (deleted) "1" else "0") }
            .filter { key.isEmpty() || it.s(titleKey).contains(key) }
            .reversed().map(::workRow)
        val extra = if (kind == "inv") mapOf(
            "collectCount" to JsonPrimitive(u.collects.size),
            "deleteCount" to JsonPrimitive(mine(u, "inv").count { it.s("_deleted") == "1" }),
        ) else emptyMap()
        return page(r, list, extra)
    }

    private fun workRow(w: Map<String, JsonElement>) = JsonObject(w.filterKeys { !it.startsWith("_") })

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /** A new work from a template; a free user keeps at most five live works of a kind. */
    private fun create(u: User, kind: String, templateId: String?, force: Boolean): JsonObject {
        val t = template(kind, templateId)
        val live = mine(u, kind).filter { it.s("_deleted") == "0" }
        if (!force) {
            live.lastOrNull { it.s("_template") == templateId }?.let {
                return JsonObject(mapOf(idKey(kind) to JsonPrimitive(it.s(idKey(kind))), "has_create" to JsonPrimitive("1")))
            }
        }
        if (!isVip(u, kind) && live.size >= FREE_WORKS) {
            throw Fail(400, if (kind == "mv") "视频创建已达上限" else "免费用户只能创建5份作品")
        }
        val w = newWork(u, kind, t)
        works[kind]!!.add(w)
        return JsonObject(mapOf(idKey(kind) to JsonPrimitive(w.s(idKey(kind))), "has_create" to JsonPrimitive("0")))
    }

    private fun newWork(u: User, kind: String, t: Map<String, JsonElement>): MutableMap<String, JsonElement> {
        val id = kind + "w" + (++seq)
        val tid = t.s(idKey(kind))
        val w = LinkedHashMap<String, JsonElement>()
        w["_owner"] = JsonPrimitive(u.account)
        w["_deleted"] = JsonPrimitive("0")
        w["_template"] = JsonPrimitive(tid)
        when (kind) {
            "inv" -> {
                w["ids"] = JsonPrimitive(id)
                w["s_title"] = JsonPrimitive(t.s("s_title"))
                w["s_content"] = JsonPrimitive(t.s("s_content"))
                w["s_imgurl"] = JsonPrimitive("https://img.example/tpl/$tid.png")
                w["s_specification"] = JsonPrimitive(t.s("s_specification").toIntOrNull() ?: 1)
                w["s_visit_no"] = JsonPrimitive("0")
                w["s_dianzan_no"] = JsonPrimitive("0")
                w["s_wish_no"] = JsonPrimitive("0")
                w["s_ispay"] = JsonPrimitive(0)
                w["s_close"] = JsonPrimitive("0")
                w["s"] = JsonPrimitive("")
                w["s_password"] = JsonPrimitive("")
                w["s_create_from"] = JsonPrimitive("app")
                w["s_code"] = JsonPrimitive("NO" + seq)
                w["has_create"] = JsonPrimitive("1")
                w["link"] = JsonPrimitive("https://sa.invite.example/spage/src/show?ids=$id")
                w["template_name"] = JsonPrimitive(t.s("s_title"))
                w["date_create"] = JsonPrimitive(now())
                w["delete_time"] = JsonPrimitive("")
            }
            "pos" -> {
                w["p_ids"] = JsonPrimitive(id)
                w["p_title"] = JsonPrimitive(t.s("p_title"))
                w["p_ispay"] = JsonPrimitive(0)
                w["p_close"] = JsonPrimitive("0")
                w["p_fm_info"] = JsonObject(mapOf("self_url" to JsonPrimitive("https://img.example/work/$id.png"),
                    "app_url" to JsonPrimitive("https://img.example/tpl/$tid.png"), "thumb_tb" to JsonPrimitive("https://img.example/tpl/${tid}_s.png"),
                    "thumb_url" to JsonPrimitive("https://img.example/tpl/${tid}_s.png")))
                w["p_size_info"] = JsonObject(mapOf("width" to JsonPrimitive(t.s("width")), "height" to JsonPrimitive(t.s("height"))))
                w["template_name"] = JsonPrimitive(t.s("p_title"))
                w["date_create"] = JsonPrimitive(now())
                w["delete_time"] = JsonPrimitive("")
            }
            else -> {
                w["id"] = JsonPrimitive(seq.toString())
                w["m_ids"] = JsonPrimitive(id)
                w["m_title"] = JsonPrimitive(t.s("m_title"))
                w["m_fm_url"] = JsonPrimitive("https://img.example/tpl/$tid.png")
                w["m_l_render_times"] = JsonPrimitive(0)
                w["last_render_time"] = JsonNull
                w["movie_url"] = JsonPrimitive("")
                w["pixel"] = JsonPrimitive(t.s("m_pixel"))
                w["m_status"] = JsonPrimitive(0)
                w["m_ispay"] = JsonPrimitive(0)
                w["progress"] = JsonPrimitive("0")
                w["m_failed_reason"] = JsonPrimitive("")
                w["m_failed"] = JsonPrimitive("0")
                w["m_create_from"] = JsonPrimitive("app")
                w["m_content"] = JsonPrimitive(t.s("m_content"))
                w["m_code"] = JsonPrimitive("NO" + seq)
                w["template_title"] = JsonPrimitive(t.s("m_title"))
                w["date_create"] = JsonPrimitive(now())
                w["delete_time"] = JsonPrimitive("")
            }
        }
        return w
    }

    /** A copy of one of the user's works: a new id, unpaid, same template and texts. */
    private fun copy(u: User, kind: String, id: String?): JsonObject {
        val src = work(u, kind, id)
        if (!isVip(u, kind) && mine(u, kind).count { it.s("_deleted") == "0" } >= FREE_WORKS) {
            throw Fail(400, "免费用户只能创建5份作品")
        }
        val w = LinkedHashMap(src)
        val nid = kind + "w" + (++seq)
        w[idKey(kind)] = JsonPrimitive(nid)
        w[if (kind == "pos") "p_ispay" else if (kind == "mv") "m_ispay" else "s_ispay"] = JsonPrimitive(0)
        w["date_create"] = JsonPrimitive(now())
        if (kind == "inv") {
            w["s_visit_no"] = JsonPrimitive("0"); w["s_dianzan_no"] = JsonPrimitive("0"); w["s_wish_no"] = JsonPrimitive("0")
            w["s_code"] = JsonPrimitive("NO$seq")
            w["link"] = JsonPrimitive("https://sa.invite.example/spage/src/show?ids=$nid")
        }
        works[kind]!!.add(w)
        return workRow(w)
    }

    private fun setDeleted(u: User, kind: String, ids: String?, deleted: Boolean): JsonElement {
        for (id in split(ids)) {
            val w = work(u, kind, id)
            w["_deleted"] = JsonPrimitive(if (deleted) "1" else "0")
            w["delete_time"] = JsonPrimitive(if (deleted) now() else "")
        }
        return JsonPrimitive("ok")
    }

    /** Out of the recycle bin: only for a VIP of that kind or a paid work. */
    private fun recover(u: User, kind: String, ids: String?): JsonElement {
        for (id in split(ids)) {
            val w = work(u, kind, id)
            val paid = w.s(if (kind == "pos") "p_ispay" else if (kind == "mv") "m_ispay" else "s_ispay") == "1"
            if (!isVip(u, kind) && !paid) throw Fail(400, "恢复作品需开通会员或激活该作品")
        }
        return setDeleted(u, kind, ids, false)
    }

    private fun empty(u: User, kind: String, ids: String?): JsonElement {
        for (id in split(ids)) {
            val w = work(u, kind, id)
            if (w.s("_deleted") != "1") throw Fail(400, "作品不在回收站")
            works[kind]!!.remove(w)
        }
        return JsonPrimitive("ok")
    }

    private fun setProps(u: User, kind: String, id: String?, params: Map<String, String>, allowed: Set<String>): JsonElement {
        val w = work(u, kind, id)
        var n = 0
        for (k in allowed) params[k]?.let { w[k] = JsonPrimitive(it); n++ }
        if (n == 0) throw Fail(400, "没有可修改的内容")
        return JsonPrimitive("ok")
    }

    /** Activates a work with one 纯享券 ticket; none are had without a purchase. */
    private fun useTicket(u: User, kind: String, id: String?): JsonElement {
        val w = work(u, kind, id)
        val payKey = if (kind == "pos") "p_ispay" else "s_ispay"
        if (w.s(payKey) == "1") throw Fail(400, "该作品已激活")
        if (u.adTimes <= 0) throw Fail(400, "纯享券不足，请先购买")
        u.adTimes--
        w[payKey] = JsonPrimitive(1)
        u.tickets.add(JsonObject(mapOf("s_title" to JsonPrimitive(w.s(if (kind == "pos") "p_title" else "s_title")),
            "add_way" to JsonPrimitive("使用"), "times_change" to JsonPrimitive(-1), "changes" to JsonPrimitive(-1),
            "release_times" to JsonPrimitive(u.adTimes), "date_create" to JsonPrimitive(now()))))
        return JsonPrimitive(u.adTimes.toString())
    }

    private fun workShare(u: User, kind: String, id: String?): JsonObject {
        val w = work(u, kind, id)
        return JsonObject(mapOf("title" to JsonPrimitive(w.s("s_title")), "desc" to JsonPrimitive(w.s("s_content")),
            "imgUrl" to JsonPrimitive(w.s("s_imgurl")), "link" to JsonPrimitive(w.s("link"))))
    }

    private fun move(u: User, kind: String, id: String?, account: String?): JsonElement {
        val w = work(u, kind, id)
        if (account.isNullOrEmpty() || account !in users) throw Fail(400, "对方账号不存在")
        if (account == u.account) throw Fail(400, "不能转给自己")
        w["_owner"] = JsonPrimitive(account)
        return JsonPrimitive("ok")
    }

    private fun payUnavailable(data: JsonElement) = JsonObject(mapOf(
        "code" to JsonPrimitive(503), "message" to JsonPrimitive("此处无法支付：支付服务不可用"), "data" to data))

    private fun split(ids: String?) = (ids ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .ifEmpty { throw Fail(400, "缺少作品id") }

    companion object {
        val KINDS = listOf("inv", "pos", "mv")
        const val FREE_WORKS = 5
        val INV_PROPS = setOf("s_title", "s_content", "s_password", "s_close", "s", "s_music", "s_music_name", "s_visitor")
        fun idKey(kind: String) = when (kind) { "inv" -> "ids"; "pos" -> "p_ids"; else -> "m_ids" }
    }
}

private fun Map<String, JsonElement>.s(key: String): String = (this[key] as? JsonPrimitive)?.contentOrNull ?: ""

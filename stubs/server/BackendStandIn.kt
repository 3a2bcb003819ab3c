// Stand-in for the app's backend (its real server can't be had): a small working server on a
// loopback port with the JDK's HttpServer. It keeps its state in memory, starts from
// stubs/server/seed.json and answers the paths of http/ApiServer as the app sends them, in the
// BaseRepose envelope (code 200 = success, message, data) with the keys the app's beans read.
// Run it on its own with BackendStandIn.main([port [seed.json]]); point the app at it with
// -Dhunlihu.server=http://127.0.0.1:PORT (see com.h5.hunlihu.http.ServerSetting).
// Rules it keeps: paths under api/ need the token that SMS-code or password log-in hands out
// (none: "ERROR TOKEN", unknown: "登录信息失效"); SMS codes are not sent but printed and kept in
// lastSmsCode(); WeChat log-in trades an auth code for a user to bind a phone to, and settings bind
// one to a logged-in user unless another user has it; one-key log-in is refused. Nobody is VIP, no work is paid and nobody
// holds a 纯享券 unless a purchase made it so, and the pay gateway answers that payment is
// unavailable here: so free limits hold (five live works a kind, SD export five times a work),
// recovery from the recycle bin, watermark-free download, an invitation's image download and
// transfer, HD export and unmasked visitor names stay closed. Unknown paths get HTTP 404 with an
// envelope saying so.
// Website scan log-in: ferry/login/webQrCode issues a code and the address its QR code shows (the
// website's part); ferry/login/webScanLogin?code=..&token=.. confirms a code it issued, once.
// A nickname comes only with a bound WeChat account.
package server

import com.coder.ffmpeg.jni.FFmpegCommand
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
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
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
internal class Req(
    val path: String,
    val params: Map<String, String>,
    val token: String?,
    val body: JsonObject = JsonObject(emptyMap()),
    val files: Map<String, Upload> = emptyMap(),
)

/** A file part of a multipart request. */
internal class Upload(val fileName: String, val bytes: ByteArray)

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
    var oldSystem: JsonObject? = null // works the account had in the old system (inv / mv / pos counts)
    val collects = LinkedHashSet<String>()   // "target:key"
    val orders = ArrayList<JsonObject>()
    val tickets = ArrayList<JsonObject>()
    val musics = ArrayList<JsonObject>()
}

/** The stand-in's state and its handlers. All access is synchronized on this object. */
internal class Backend(private val seed: JsonObject) {
    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, String>()
    private val wechatAccounts = HashMap<String, String>()   // WeChat auth code -> bound account
    private val pendingWechat = HashMap<String, String>()    // bind_key -> WeChat auth code
    val smsOutbox = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val smsCountry = HashMap<String, String>()   // account -> the country code its last code went out with
    private val templates = LinkedHashMap<String, MutableList<MutableMap<String, JsonElement>>>()
    // Works of all users by kind ("inv", "pos", "mv"); "_owner" and "_deleted" are internal keys.
    private val works = LinkedHashMap<String, MutableList<MutableMap<String, JsonElement>>>()
    private var seq = 1000
    private val uploads = HashMap<String, ByteArray>()   // path as the app asks for it -> bytes
    private val h5SetLikes = HashMap<String, Int>()
    private val payRecords = ArrayList<String>()          // recorded only: a record grants nothing
    private val webCodes = HashMap<String, String?>()     // website log-in codes issued -> account that confirmed
    private val gatewayOrders = ArrayList<Map<String, String>>() // what the pay gateway was asked to pay (it pays none)

    init {
        seed["users"]?.jsonArray?.forEach {
            val o = it.jsonObject
            val u = User(o.s("account"), o["password"]?.jsonPrimitive?.contentOrNull, o.s("nickname"), o.s("country_code").ifEmpty { "86" })
            u.oldSystem = o["old_system"] as? JsonObject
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
        var contentType = "application/json; charset=utf-8"
        var bytes: ByteArray? = null
        val body: String = try {
            val req = parse(ex)
            val data = synchronized(this) { route(req) }
            if (data is Bytes) { contentType = data.type; bytes = data.bytes }
            if (data is Raw) data.json.toString() else envelope(200, "success", data as? JsonElement)
        } catch (f: Fail) {
            if (f.code == 404) status = 404
            envelope(f.code, f.message ?: "", JsonNull)
        } catch (e: Exception) {
            status = 500
            envelope(500, "服务器错误: " + e, JsonNull)
        }
        val out = bytes ?: body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", contentType)
        ex.sendResponseHeaders(status, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun envelope(code: Int, message: String, data: JsonElement?) = JsonObject(
        mapOf("code" to JsonPrimitive(code), "message" to JsonPrimitive(message), "data" to (data ?: JsonNull))
    ).toString()

    /** An answer sent as it is, without the envelope (the pay gateway, the MV recommend file). */
    class Raw(val json: JsonElement)

    /** A file answer: an uploaded file, or a one-colour placeholder for art the seed only names. */
    class Bytes(val type: String, val bytes: ByteArray)

    private fun parse(ex: HttpExchange): Req {
        val params = LinkedHashMap<String, String>()
        ex.requestURI.rawQuery?.let { params.putAll(form(it)) }
        val raw = ex.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        var body = JsonObject(emptyMap())
        var files: Map<String, Upload> = emptyMap()
        if (text.isNotBlank()) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(text))
            } else if (type.startsWith("multipart/")) {
                files = multipart(raw, type.substringAfter("boundary=", "").trim('"'), params)
            } else {
                val el = runCatching { Json.parseToJsonElement(text) }.getOrNull()
                (el as? JsonObject)?.let { body = it }
                body.forEach { (k, v) -> params[k] = if (v is JsonPrimitive) v.content else v.toString() }
            }
        }
        var path = ex.requestURI.path.trimStart('/')
        if (path.startsWith("app/")) path = path.removePrefix("app/")
        val token = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.isNotBlank() && it != "null" }
        return Req(path, params, token, body, files)
    }

    /** Splits a multipart body: plain parts go to [params], file parts are returned by part name. */
    private fun multipart(raw: ByteArray, boundary: String, params: MutableMap<String, String>): Map<String, Upload> {
        if (boundary.isEmpty()) return emptyMap()
        val files = LinkedHashMap<String, Upload>()
        val all = String(raw, Charsets.ISO_8859_1)   // one char a byte, so parts keep their bytes
        for (part in all.split("--$boundary")) {
            val headEnd = part.indexOf("\r\n\r\n")
            if (headEnd < 0) continue
            val head = String(part.substring(0, headEnd).toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            val content = part.substring(headEnd + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (fileName != null || head.contains("Content-Type", ignoreCase = true)) files[name] = Upload(fileName ?: name, bytes)
            else params[name] = String(bytes, Charsets.UTF_8)
        }
        return files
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
        if (p.endsWith("zfbprepay/zfbprepay")) { gatewayOrders.add(r.params); return Raw(payUnavailable(JsonPrimitive(""))) }
        if (p.endsWith("wxprepay/wxprepay")) { gatewayOrders.add(r.params); return Raw(payUnavailable(JsonObject(emptyMap()))) }
        if (p.endsWith("mubandata/mv_mdata.json")) return Raw(JsonObject(mapOf("mv" to homeSections("mv"))))
        val ext = p.substringAfterLast('.', "").lowercase()
        if (ext in listOf("png", "jpg", "jpeg", "gif", "webp", "mp3", "m4a", "mp4")) return file(p, ext)
        if (ext == "zip" && p.startsWith("pag/")) return pagZip(p.removePrefix("pag/").removeSuffix(".zip"))
        if (p.endsWith("minicode/question_2")) return htmlPage("帮助中心", "常见问题：模板如何制作、作品如何分享、视频如何导出超清。")
        if (p.endsWith("spage/src/Opinion")) return htmlPage("意见反馈", "请写下您的意见或建议，我们会尽快回复。")
        if (p.startsWith("api/")) return routeUser(r, userOf(r))
        // The share link the app hands out (PRE_SHARE_LINK + ids) shows the work as spage/src/show does.
        if (p.startsWith("html/")) return guestVisit(Req(p, r.params + ("ids" to p.removePrefix("html/")), r.token), guest = true)
        return when (p) {
            "ferry/sms/send" -> sendSms(r)
            "ferry/login/smslogin" -> smsLogin(r)
            "ferry/login/login" -> passwordLogin(r)
            "ferry/login/wechatLogin" -> wechatLogin(r)
            "ferry/login/aliLogin" -> throw Fail(400, "一键登录在此不可用，请用手机号登录")
            "ferry/login/webQrCode" -> webQrCode()
            "ferry/login/webScanLogin" -> webScanLogin(r)
            "ferry/common/getAFS" -> homeData()
            "pass/index_data" -> JsonObject(mapOf("rotation_img" to banners()))
            "ferry/common/getClassify" -> classify(r.params["area"] ?: "")
            "ferry/inv/search" -> page(r, search("inv", r))
            "ferry/pos/search" -> page(r, search("pos", r))
            "ferry/mv/search" -> page(r, search("mv", r))
            "pass/get_muban" -> page(r, search("inv", r))
            "ferry/inv/getInvTemplateWXShare" -> shareInfo("inv", r.params["template_ids"])
            "ferry/pos/getPosTemplateWXShare" -> shareInfo("pos", r.params["pos_muban_ids"] ?: r.params["p_ids"] ?: r.params["ids"])
            "ferry/pos/getPosTemplateSingle" -> templateSingle("pos", r.params["pos_muban_ids"], r)
            "ferry/mv/getMVTemplateSingle" -> templateSingle("mv", r.params["mv_muban_ids"], r)
            "ferry/mv/getEditText" -> JsonArray(mvTexts(template("mv", r.params["m_ids"] ?: r.params["mv_muban_ids"]))
                .map { JsonObject(mapOf("m_def_text" to JsonPrimitive(it))) })
            "ferry/common/checkKouLing" -> kouLing(r)
            "ferry/common/getJiRi" -> luckyDays(r.params["year_month"] ?: "")
            "ferry/copywriting/getCategory" -> seed["copywriting_categories"] ?: JsonArray(emptyList())
            "ferry/copywriting/searchCopywriting" -> page(r, copywriting(r))
            "pass/config" -> appConfig()
            "pass/getH5Set" -> JsonObject(mapOf("rows" to JsonArray(subBanners().map { JsonObject(it.filterKeys { k -> k != "inv_style" }) })))
            "pass/getH5SetDetail" -> (r.params["id"] ?: "").let { id ->
                page(r, subBannerDetail(id), mapOf("image" to (subBanners().first { it.s("id") == id }["image"] ?: JsonPrimitive("")),
                    "dianzan_no" to JsonPrimitive((h5SetLikes[id] ?: 0).toString())))
            }
            "pass/get_price" -> JsonObject(mapOf("price_bag" to (seed["prices"]?.jsonObject?.get("card") ?: JsonArray(emptyList()))))
            "pass/get_mv_price" -> JsonObject(mapOf("price_bag" to (seed["prices"]?.jsonObject?.get("mv") ?: JsonArray(emptyList()))))
            "pass/get_customer_services_card" -> seed["customer_service_card"] ?: JsonPrimitive("")
            "pass/setActiveDevice" -> JsonPrimitive(r.params["t"] ?: "")
            "spage/src/show", "spage/src/preview" -> guestVisit(r, guest = p == "spage/src/show")
            "pass/get_muban_mv" -> page(r, search("mv", r))
            else -> throw Fail(404, "未知接口: /" + p)
        }
    }

    private fun routeUser(r: Req, u: User): Any? {
        val p = r.path.removePrefix("api/")
        return when (p) {
            "user/user/getUserInfo" -> userInfo(u, withToken = false)
            "user/user/checkIsOldSysAccount" -> JsonObject(KINDS.associateWith { JsonPrimitive(u.oldSystem?.s(it)?.ifEmpty { null } ?: "0") })
            "user/user/updatePwd" -> updatePassword(u, r)
            "user/user/accountLogOff" -> logOff(u, r)
            "user/user/checkCollect" -> JsonPrimitive(if (collectKey(r) in u.collects) "1" else "0")
            "user/user/collectOne" -> collect(u, r, true)
            "user/user/unCollectOne" -> collect(u, r, false)
            "user/user/getCollect" -> page(r, collected(u, r.params["target"] ?: "inv"))
            "user/user/getCWCollectStr" -> JsonPrimitive(u.collects.filter { it.startsWith("cw:") }.joinToString(",") { it.removePrefix("cw:") })
            "user/user/getUserOrderDetail" -> page(r, u.orders)
            "user/user/getUserTicketDetail" -> page(r, u.tickets)
            "user/user/bindWeChat" -> bindWeChat(u, r.params["code"].orEmpty())
            "user/user/unbindWeChat" -> { u.unionid = ""; u.nickname = ""; wechatAccounts.values.removeAll { it == u.account }; JsonPrimitive("") }

            "inv/inv/listByUser" -> myWorks(u, "inv", r, deleted = false)
            "inv/inv/getDeleteInv" -> myWorks(u, "inv", r, deleted = true)
            "inv/inv/createInv" -> create(u, "inv", r.params["template_ids"], r.params["force_create"] == "1")
            "inv/inv/copyInv" -> copy(u, "inv", r.params["ids"])
            "inv/inv/deleteInv" -> setDeleted(u, "inv", r.params["ids"], true)
            "inv/inv/recoverInv" -> recover(u, "inv", r.params["ids"])
            "inv/inv/emptyInv" -> empty(u, "inv", r.params["ids"])
            "inv/inv/setInvProp" -> setProps(u, "inv", r.params["ids"], r.body, INV_PROPS)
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
            "poster/poster/setPosProp" -> setProps(u, "pos", r.params["p_ids"], r.body, setOf("p_title"))
            "poster/poster/removeMask" -> useTicket(u, "pos", r.params["p_ids"])

            "mv/mv/listByUser" -> myWorks(u, "mv", r, deleted = false)
            "mv/mv/getDeleteMV" -> myWorks(u, "mv", r, deleted = true)
            "mv/mv/createMv" -> create(u, "mv", r.params["mv_muban_ids"], r.params["force_create"] == "1")
            "mv/mv/deleteMV" -> setDeleted(u, "mv", r.params["m_ids"], true)
            "mv/mv/recoverMv" -> recover(u, "mv", r.params["m_ids"])
            "mv/mv/emptyMV" -> empty(u, "mv", r.params["m_ids"])
            "mv/mv/updateMvProp" -> setProps(u, "mv", r.params["m_ids"], r.body, setOf("m_title"))
            "mv/mv/getMVInfo" -> mvEditData(work(u, "mv", r.params["m_ids"]))
            "v/mv/getPagEditData", "v/mv/getEditMvDataNew", "v/mv/getLottieEditData" -> mvEditData(work(u, "mv", r.params["movie_id_s"]))
            "mv/text/saveText" -> saveMvText(work(u, "mv", r.params["m_ids"]), r)
            "mv/photo/setMvImg" -> saveMvPhoto(work(u, "mv", r.params["m_ids"]), r)
            "v/share/getShareInfo" -> mvShare(work(u, "mv", r.params["movie_id_s"]))
            "v/share/saveShareInfo" -> work(u, "mv", r.params["movie_id_s"]).let { w ->
                for (k in listOf("share_title", "share_des", "share_img")) r.params[k]?.let { w["_$k"] = JsonPrimitive(it) }
                mvShare(w)
            }
            "mv/mv/getMVPercentByIds" -> JsonArray(split(r.params["m_ids"] ?: r.params["ids"]).map { id ->
                // The list asks by the works' ids (its rows' "id"), which it matches the answer on.
                val w = (mine(u, "mv").firstOrNull { it.s("id") == id } ?: work(u, "mv", id)).also(::renderStep)
                JsonObject(mapOf("id" to (w["id"] ?: JsonPrimitive(id)), "m_ids" to w.getValue("m_ids"),
                    "progress" to w.getValue("progress"), "m_status" to w.getValue("m_status")))
            })
            "mv/mv/exportMV" -> exportMv(u, work(u, "mv", r.params["m_ids"]), r.params["type"] ?: r.params["pixel"] ?: "sd")
            "mv/music/setMusic" -> setMvMusic(work(u, "mv", r.params["m_ids"]), systemMusic(r.params["id"]))
            "mv/music/setPersonalMusic" -> setMvMusic(work(u, "mv", r.params["m_ids"]), userMusic(u, r.params["id"]))
            "mv/music/restoreDefaultMusic" -> setMvMusic(work(u, "mv", r.params["m_ids"]), null)

            "inv/music/setPersonalMusic" -> userMusic(u, r.params["id"]).let { m ->
                JsonObject(mapOf("music_name" to m.getValue("mu_name"), "music_url" to m.getValue("mu_url")))
                    .also { work(u, "inv", r.params["ids"])["s_bgm_info"] = it }
            }
            "inv/music/restoreDefaultMusic" -> { work(u, "inv", r.params["ids"]).remove("s_bgm_info"); JsonPrimitive("ok") }
            "user/user/uploadMusic" -> uploadMusic(u, r)
            "user/user/deleteMusic" -> { userMusic(u, r.params["id"]).let { u.musics.remove(it) }; JsonPrimitive("ok") }

            "inv/data/getVisitorHead" -> statsHead(u, work(u, "inv", r.params["ids"]), "visits")
            "inv/data/getDianzanHead" -> statsHead(u, work(u, "inv", r.params["ids"]), "likes")
            "inv/data/getVisitor" -> statsList(u, work(u, "inv", r.params["ids"]), "visits", r)
            "inv/data/getDianzan" -> statsList(u, work(u, "inv", r.params["ids"]), "likes", r)
            "inv/data/listData" -> page(r, work(u, "inv", r.params["ids"]).list("_data")
                .filter { r.params["type"].isNullOrEmpty() || it.jsonObject.s("type") == r.params["type"] })
            "inv/data/deleteData" -> deleteData(u, r.params["data_id"] ?: r.params["id"])
            "inv/inv/addSongCheng" -> work(u, "inv", r.params["ids"]).let { w ->
                val name = r.params["name"]?.trim().orEmpty()
                if (name.isEmpty()) throw Fail(400, "请输入宾客名")
                w["_songcheng"] = JsonArray(w.list("_songcheng") + JsonObject(mapOf("id" to JsonPrimitive((++seq).toString()), "name" to JsonPrimitive(name))))
                JsonPrimitive(seq.toString())
            }
            "inv/inv/deleteSongCheng" -> {
                val id = r.params["id"] ?: throw Fail(400, "缺少参数 id")
                val w = mine(u, "inv").firstOrNull { w -> w.list("_songcheng").any { it.jsonObject.s("id") == id } } ?: throw Fail(400, "宾客不存在")
                w["_songcheng"] = JsonArray(w.list("_songcheng").filter { it.jsonObject.s("id") != id })
                JsonPrimitive("ok")
            }
            "inv/inv/listSongCheng" -> JsonObject(mapOf("rows" to JsonArray(work(u, "inv", r.params["ids"]).list("_songcheng"))))
            "inv/download/download" -> work(u, "inv", r.params["ids"]).let { w ->
                if (w.s("s_ispay") != "1" && !isVip(u, "inv")) throw Fail(400, "下载功能为会员功能，请升级会员后进行操作")
                JsonObject(mapOf("status" to JsonPrimitive("finish"), "link" to JsonPrimitive("https://img.example/work/${w.s("ids")}.png?${System.currentTimeMillis()}")))
            }
            "poster/download/download" -> downPoster(u, work(u, "pos", r.params["p_ids"]), r)
            "common/upload/uploadShareImg" -> uploadShareImage(u, r)
            "h5/show/pshow" -> { split(r.params["show_id_s"]).forEach { work(u, "inv", it)["s"] = JsonPrimitive("1") }; JsonPrimitive("ok") }
            "h5/show/receive_by_s_data_code" -> receive(u, r.params["s_data_code"])
            "h5/show/share_ad_times" -> giveTicket(u, r.params["account"])
            "h5/user/dianzan_h5_set" -> {
                val id = r.params["id"] ?: throw Fail(400, "缺少参数 id")
                if (subBanners().none { it.s("id") == id }) throw Fail(400, "专题不存在")
                val n = (h5SetLikes[id] ?: 0) + if (u.collects.add("h5set:$id")) 1 else 0
                h5SetLikes[id] = n
                JsonPrimitive(n.toString())
            }
            "pay/pay/record_app_pay" -> { payRecords.add(r.params.toString()); JsonPrimitive("ok") }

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
        smsCountry[account] = r.params["countrycode"] ?: "86"
        println("[backend stand-in] SMS code for $account: $code")
        return JsonPrimitive("发送成功")
    }

    private fun smsLogin(r: Req): JsonElement {
        val account = r.params["account"].orEmpty()
        val code = r.params["code"].orEmpty()
        if (code.isEmpty() || smsOutbox[account] != code) throw Fail(400, "验证码错误")
        smsOutbox.remove(account)
        // Register on first log-in.
        val u = users.getOrPut(account) { User(account, null, "", smsCountry[account] ?: "86") }
        // After a WeChat log-in: the phone is bound to that WeChat account from now on.
        pendingWechat.remove(r.params["bind_key"].orEmpty())?.let { bindWx(u, it) }
        return userInfo(u, withToken = true)
    }

    /** The WeChat account of auth code [wx] (keyed as wechatLogin keys it) bound to [u], in place of any bound before. */
    private fun bindWx(u: User, wx: String) {
        wechatAccounts.values.removeAll { it == u.account }
        wechatAccounts[wx] = u.account
        u.unionid = "wx" + wx.hashCode().toUInt()
        u.nickname = "微信用户" + wx.takeLast(4)
    }

    /** Settings' bind: the auth code's WeChat account, unless another user has it bound. */
    private fun bindWeChat(u: User, code: String): JsonElement {
        if (code.isEmpty()) throw Fail(400, "微信授权失败")
        if (wechatAccounts[code].let { it != null && it != u.account }) throw Fail(400, "该微信已绑定其他账号")
        bindWx(u, code)
        return JsonPrimitive("绑定成功")
    }

    /**
     * WeChat log-in (WeChat's own sign-in is not rebuilt): the auth code stands for the WeChat account. One
     * bound to a phone logs that user in; a new one gets no token but a bind_key, so the app asks to bind a phone.
     */
    private fun wechatLogin(r: Req): JsonElement {
        val code = r.params["code"].orEmpty()
        if (code.isEmpty()) throw Fail(400, "微信授权失败")
        wechatAccounts[code]?.let { users[it] }?.let { return userInfo(it, withToken = true) }
        val bindKey = UUID.randomUUID().toString().replace("-", "")
        pendingWechat[bindKey] = code
        return JsonObject(mapOf("token" to JsonPrimitive(""), "bind_key" to JsonPrimitive(bindKey),
            "nickname" to JsonPrimitive("微信用户" + code.takeLast(4))))
    }

    /** The website's side of scan log-in: a fresh code and the address its QR code shows. */
    private fun webQrCode(): JsonObject {
        val code = UUID.randomUUID().toString().replace("-", "").take(16)
        webCodes[code] = null
        return JsonObject(mapOf("code" to JsonPrimitive(code),
            "url" to JsonPrimitive("https://apicdn.example/app/ferry/login/webScanLogin?code=$code")))
    }

    /** The app's side: a logged-in user confirms a code this stand-in issued and nobody used yet. */
    private fun webScanLogin(r: Req): JsonElement {
        val account = tokens[r.params["token"] ?: ""] ?: throw Fail(401, "登录信息失效")
        val code = r.params["code"] ?: ""
        if (!webCodes.containsKey(code) || webCodes[code] != null) throw Fail(400, "二维码无效或已使用")
        webCodes[code] = account
        return JsonPrimitive("登录成功")
    }

    private fun passwordLogin(r: Req): JsonElement {
        val u = users[r.params["account"].orEmpty()]
        if (u == null || u.password == null || u.password != r.params["password"]) throw Fail(400, "账号或密码错误")
        return userInfo(u, withToken = true)
    }

    private fun updatePassword(u: User, r: Req): JsonElement {
        val pwd = r.params["password"] ?: ""
        if (pwd.length < 6) throw Fail(400, "密码至少6位")
        if (u.password != null && r.params["old_password"] != u.password) throw Fail(400, "原密码错误")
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
                    "app_url" to JsonPrimitive("https://img.example/tpl/$id.png"), "app_tb" to JsonPrimitive("https://img.example/tpl/${id}_s.png"),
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
                "s_style" to (p["s_style"] ?: p["style"] ?: p["muban_type"]),
                "s_color" to p["color"],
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
            // p_has_photo "1" (有图) is any template with photos; a poster is vertical (is_sb "1") when taller than wide
            filters.all { (k, v) -> v.isNullOrEmpty() || RANGES[k]?.let { inRange(it, v, t.s(k)) } ?: (t.s(k) == v ||
                (k == "p_has_photo" && v == "1" && (t.s(k).toIntOrNull() ?: 0) > 0)) } &&
                (kind != "pos" || p["is_sb"].isNullOrEmpty() ||
                    p["is_sb"] == (if ((t.s("height").toIntOrNull() ?: 0) > (t.s("width").toIntOrNull() ?: 0)) "1" else "0")) &&
                (key.isEmpty() || listOf("s_title", "s_content", "p_title", "m_title", "m_content").any { t.s(it).contains(key) } ||
                    // a tab label: the name of the template's category; or category, use and style names joined (海报婚礼中式)
                    listOf("lx" to (if (kind == "inv") "s_specification" else if (kind == "pos") "p_type" else "m_type"),
                        "yt" to (if (kind == "inv") "s_purpose" else if (kind == "pos") "p_purpose" else "m_type"),
                        "fg" to (if (kind == "inv") "s_style" else if (kind == "pos") "p_style" else "m_style"))
                        .map { (g, k) -> nameOf(g, t.s(k)) }.let { names -> key in names || (2..3).any { names.take(it).joinToString("") == key } })
        }
        val order = p["order"] ?: ""
        val views = when (kind) { "inv" -> "s_visit_no"; "pos" -> "p_visit_no"; else -> "m_visit_no" }
        if (order == "1" || order == "hot") list = list.sortedByDescending { it.s(views).toIntOrNull() ?: 0 }
        if (order == "2" || order == "new" || order == "last") list = list.reversed()
        return list.map { templateRow(kind, it) }
    }

    /** A count against the code of a range the app's lists name: "0" none, "1" up to bounds[1], ..., the last code past the last bound;
     *  or against the range's upper bound, as the old MV search sends it ("30" for 10-30张, past the last bound for the open one). */
    private fun inRange(bounds: List<Int>, code: String, value: String): Boolean {
        val c = code.toIntOrNull()?.let { if (it < bounds.size) it else bounds.indexOf(it).takeIf { i -> i > 0 } ?: bounds.size } ?: return false
        val n = value.toIntOrNull() ?: return false
        return if (c == 0) n == 0 else n > (bounds.getOrNull(c - 1) ?: return false) && (c >= bounds.size || n <= bounds[c])
    }

    /** One page of [all]: page counts from 1, rows (or limit) per page, 20 by default; pageNo is the last page's number. */
    private fun page(r: Req, all: List<JsonElement>, extra: Map<String, JsonElement> = emptyMap()): JsonObject {
        val pageNo = (r.params["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val rows = (r.params["rows"]?.toIntOrNull() ?: r.params["limit"]?.toIntOrNull() ?: 20).coerceIn(1, 200)
        val from = ((pageNo - 1) * rows).coerceAtMost(all.size)
        val m = LinkedHashMap<String, JsonElement>()
        m["rows"] = JsonArray(all.subList(from, (from + rows).coerceAtMost(all.size)))
        m["total"] = JsonPrimitive(all.size)
        m["pageNo"] = JsonPrimitive(((all.size + rows - 1) / rows).coerceAtLeast(1))
        m.putAll(extra)
        return JsonObject(m)
    }

    private fun banners(): JsonArray = seed["banners"]?.jsonArray ?: JsonArray(emptyList())

    private fun subBanners(): List<JsonObject> = seed["sub_banners"]?.jsonArray?.map { it.jsonObject } ?: emptyList()

    private fun subBannerDetail(id: String): List<JsonObject> {
        val style = subBanners().firstOrNull { it.s("id") == id }?.s("inv_style") ?: throw Fail(400, "专题不存在")
        return templates["inv"]!!.filter { it.s("s_style") == style }.map { templateRow("inv", it) }
    }

    /**
     * Home sections: each lists the templates of its route, most viewed first, six at most. A route is a
     * category code, or a word (the invitation home sends it to the search as its key) found as the search finds it.
     */
    private fun homeSections(kind: String): JsonArray {
        val catKey = when (kind) { "inv" -> "s_purpose"; "pos" -> "p_purpose"; else -> "m_type" }
        val views = when (kind) { "inv" -> "s_visit_no"; "pos" -> "p_visit_no"; else -> "m_visit_no" }
        val sections = seed["home"]?.jsonObject?.get(kind)?.jsonArray ?: return JsonArray(emptyList())
        return JsonArray(sections.map { sec ->
            val s = sec.jsonObject
            val byCode = templates[kind]!!.filter { it.s(catKey) == s.s("route") }
                .sortedByDescending { it.s(views).toIntOrNull() ?: 0 }.map { templateRow(kind, it) }
            val data = byCode.ifEmpty { search(kind, Req("", mapOf("key" to s.s("route"), "order" to "1"), null)) }.take(6)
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
            "p_content" to JsonPrimitive(t.s("p_title")),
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

    /** A share code (口令, sent as kl) names a template of the target kind by its id. */
    private fun kouLing(r: Req): JsonElement {
        val code = (r.params["kl"] ?: "").trim()
        val kinds = r.params["target"]?.takeIf { it in KINDS }?.let { listOf(it) } ?: KINDS
        for (kind in kinds) {
            templates[kind]!!.firstOrNull { code.isNotEmpty() && code.contains(it.s(idKey(kind))) }?.let {
                return JsonObject(templateRow(kind, it) + ("id" to JsonPrimitive(it.s(idKey(kind)))))
            }
        }
        throw Fail(400, "口令无效")
    }

    /**
     * The lucky days of a month (yyyy-MM): one row a day, in date order, with its lunar date worked out and the
     * ratings of 嫁娶 / 订婚 / 彩礼 / 纳婿 ("1" 宜, "2" 平, "3" 忌) the seed gives that day; 平 where it gives none.
     */
    private fun luckyDays(yearMonth: String): JsonObject {
        val month = runCatching { java.time.YearMonth.parse(yearMonth) }.getOrElse { throw Fail(400, "日期格式应为yyyy-MM") }
        val rated = seed["lucky_days"]?.jsonArray?.associate { it.jsonObject.s("riqi1") to it.jsonObject } ?: emptyMap()
        val rows = (1..month.lengthOfMonth()).map { d ->
            val date = month.atDay(d)
            val lunar = android.icu.util.ChineseCalendar()
            lunar.timeInMillis = java.util.Calendar.getInstance().apply { clear(); set(date.year, date.monthValue - 1, d, 12, 0) }.timeInMillis
            val lYear = lunar.get(android.icu.util.ChineseCalendar.EXTENDED_YEAR) - 2637   // its year 1 is 2637 BC
            val lMonth = lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1
            val lDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH)
            val leap = if (lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
            val dayText = when (lDay) { 10 -> "初十"; 20 -> "二十"; 30 -> "三十"; else -> "初十廿三"[lDay / 10].toString() + "一二三四五六七八九"[lDay % 10 - 1] }
            val seedDay = rated[date.toString()]
            fun rate(k: String) = JsonPrimitive(seedDay?.s(k)?.ifEmpty { null } ?: "2")
            JsonObject(mapOf(
                "riqi" to JsonPrimitive("${date.year}年${date.monthValue}月${d}日"),
                "riqi1" to JsonPrimitive(date.toString()),
                "riqim" to JsonPrimitive(String.format("%04d-%02d-%02d", lYear, lMonth, lDay)),
                "nongli" to JsonPrimitive(leap + "正二三四五六七八九十冬腊"[lMonth - 1] + "月" + dayText),
                "jiaqu" to rate("jiaqu"), "dinghun" to rate("dinghun"), "caili" to rate("caili"), "naxu" to rate("naxu"),
            ))
        }
        return JsonObject(mapOf("rows" to JsonArray(rows)))
    }

    private fun copywriting(r: Req): List<JsonObject> {
        val key = r.params["text"] ?: r.params["key"] ?: ""
        val type = r.params["leixing"] ?: ""
        val use = r.params["yongtu"] ?: ""
        return (seed["copywriting"]?.jsonArray ?: JsonArray(emptyList())).map { it.jsonObject }
            .filter { (type.isEmpty() || it.s("leixing") == type) && (use.isEmpty() || it.s("yongtu") == use) && (key.isEmpty() || it.s("copywriting").contains(key)) }
            .map(::copywritingRow)
    }

    private fun copywritingRow(c: JsonObject): JsonObject {
        val kind = c.s("target_product")
        val t = templates[kind]?.firstOrNull { it.s(idKey(kind)) == c.s("target_product_id") }
        return if (t == null) c else JsonObject(c + ("target_product_info" to templateRow(kind, t)))
    }

    private fun music(r: Req): List<JsonObject> {
        val key = r.params["m_name"] ?: r.params["key"] ?: ""
        val cat = (r.params["category"] ?: r.params["type"] ?: "").takeUnless { it == "全部" } ?: ""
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

    /** One of the user's live works; a deleted one only for the recycle bin's routes ([bin]). */
    private fun work(u: User, kind: String, id: String?, bin: Boolean = false): MutableMap<String, JsonElement> =
        works[kind]!!.firstOrNull { it.s("_owner") == u.account && it.s(idKey(kind)) == id && (bin || it.s("_deleted") == "0") }
            ?: throw Fail(400, "作品不存在")

    private fun myWorks(u: User, kind: String, r: Req, deleted: Boolean): JsonObject {
        val key = r.params["param"] ?: r.params["key"] ?: ""
        val titleKey = if (kind == "pos") "p_title" else if (kind == "mv") "m_title" else "s_title"
        val list = mine(u, kind).filter { it.s("_deleted") == (if (deleted) "1" else "0") }
            .filter { key.isEmpty() || it.s(titleKey).contains(key) }
            .reversed().map(::workRow)
        val extra = if (kind == "inv") mapOf(
            "collectCount" to JsonPrimitive(u.collects.count { it.substringBefore(':') in KINDS }),
            "deleteCount" to JsonPrimitive(mine(u, "inv").count { it.s("_deleted") == "1" }),
        ) else emptyMap()
        return page(r, list, extra)
    }

    private fun workRow(w: Map<String, JsonElement>) = JsonObject(w.filterKeys { !it.startsWith("_") })

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /**
     * A new work from a template; a free user keeps at most five live works of a kind. Unforced, a
     * template made before answers its last work with has_create "1"; a new work has it blank.
     */
    private fun create(u: User, kind: String, templateId: String?, force: Boolean): JsonObject {
        val t = template(kind, templateId)
        val live = mine(u, kind).filter { it.s("_deleted") == "0" }
        if (!force) {
            live.lastOrNull { it.s("_template") == templateId }?.let {
                return JsonObject(mapOf(idKey(kind) to JsonPrimitive(it.s(idKey(kind))), "has_create" to JsonPrimitive("1")) + payOf(kind, it))
            }
        }
        if (!isVip(u, kind) && live.size >= FREE_WORKS) {
            throw Fail(400, if (kind == "mv") "视频创建已达上限" else FREE_LIMIT)
        }
        val w = newWork(u, kind, t)
        works[kind]!!.add(w)
        return JsonObject(mapOf(idKey(kind) to JsonPrimitive(w.s(idKey(kind))), "has_create" to JsonPrimitive("")) + payOf(kind, w))
    }

    /** A poster's create answer carries its p_ispay, which the share-code dialog hands to the editor. */
    private fun payOf(kind: String, w: Map<String, JsonElement>) =
        if (kind == "pos") mapOf("p_ispay" to (w["p_ispay"] ?: JsonPrimitive(0))) else emptyMap()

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
                w["p_close"] = JsonPrimitive("NO" + seq)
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

    /** A copy of one of the user's works: a new id and serial, unpaid, same template and texts, no guests' marks or cover yet. */
    private fun copy(u: User, kind: String, id: String?): JsonObject {
        val src = work(u, kind, id)
        if (!isVip(u, kind) && mine(u, kind).count { it.s("_deleted") == "0" } >= FREE_WORKS) {
            throw Fail(400, FREE_LIMIT)
        }
        val w = LinkedHashMap(src)
        listOf("_visits", "_likes", "_data", "_songcheng", "_cover").forEach { w.remove(it) }
        val nid = kind + "w" + (++seq)
        w[idKey(kind)] = JsonPrimitive(nid)
        w[if (kind == "pos") "p_ispay" else if (kind == "mv") "m_ispay" else "s_ispay"] = JsonPrimitive(0)
        w[if (kind == "pos") "p_close" else if (kind == "mv") "m_code" else "s_code"] = JsonPrimitive("NO$seq")
        w["date_create"] = JsonPrimitive(now())
        if (kind == "inv") {
            w["s_visit_no"] = JsonPrimitive("0"); w["s_dianzan_no"] = JsonPrimitive("0"); w["s_wish_no"] = JsonPrimitive("0")
            w["link"] = JsonPrimitive("https://sa.invite.example/spage/src/show?ids=$nid")
        }
        works[kind]!!.add(w)
        return workRow(w)
    }

    private fun setDeleted(u: User, kind: String, ids: String?, deleted: Boolean): JsonElement {
        for (id in split(ids)) {
            val w = work(u, kind, id, bin = !deleted)
            w["_deleted"] = JsonPrimitive(if (deleted) "1" else "0")
            w["delete_time"] = JsonPrimitive(if (deleted) now() else "")
        }
        return JsonPrimitive("ok")
    }

    /** Out of the recycle bin: only for a VIP of that kind or a paid work. */
    private fun recover(u: User, kind: String, ids: String?): JsonElement {
        for (id in split(ids)) {
            val w = work(u, kind, id, bin = true)
            val paid = w.s(if (kind == "pos") "p_ispay" else if (kind == "mv") "m_ispay" else "s_ispay") == "1"
            if (!isVip(u, kind) && !paid) throw Fail(400, "恢复作品需开通会员或激活该作品")
        }
        return setDeleted(u, kind, ids, false)
    }

    private fun empty(u: User, kind: String, ids: String?): JsonElement {
        for (id in split(ids)) {
            val w = work(u, kind, id, bin = true)
            if (w.s("_deleted") != "1") throw Fail(400, "作品不在回收站")
            works[kind]!!.remove(w)
        }
        return JsonPrimitive("ok")
    }

    private fun setProps(u: User, kind: String, id: String?, body: JsonObject, allowed: Set<String>): JsonElement {
        val w = work(u, kind, id)
        var n = 0
        for (k in allowed) body[k]?.let { w[k] = it; n++ }
        if (n == 0) throw Fail(400, "没有可修改的内容")
        return JsonPrimitive("ok")
    }

    /** Activates a work with one 纯享券 ticket; none are had without a purchase. */
    private fun useTicket(u: User, kind: String, id: String?): JsonElement {
        val w = work(u, kind, id, bin = true)   // the recycle bin activates a deleted work too
        val payKey = if (kind == "pos") "p_ispay" else "s_ispay"
        if (w.s(payKey) == "1") throw Fail(400, "该作品已激活")
        if (u.adTimes <= 0) throw Fail(400, "纯享券不足，请先购买")
        u.adTimes--
        w[payKey] = JsonPrimitive(1)
        ticketUsed(u, w.s(if (kind == "pos") "p_title" else "s_title"), if (kind == "pos") "海报去水印" else "升级纯享版")
        return JsonPrimitive(u.adTimes.toString())
    }

    /** A use row of a 纯享券 in the form 使用记录 reads: change_info's title (the work) and des (what it paid for). */
    private fun ticketUsed(u: User, title: String, des: String) {
        u.tickets.add(JsonObject(mapOf("s_title" to JsonPrimitive(title), "change_info" to JsonObject(mapOf("title" to JsonPrimitive(title),
            "des" to JsonPrimitive(des))), "add_way" to JsonPrimitive("使用"), "times_change" to JsonPrimitive(-1), "changes" to JsonPrimitive(-1),
            "release_times" to JsonPrimitive(u.adTimes), "date_create" to JsonPrimitive(now()))))
    }

    /** A work before sharing; notice_s_img_url is "true" until the user has uploaded a share cover of their own. */
    private fun workShare(u: User, kind: String, id: String?): JsonObject = work(u, kind, id).let {
        JsonObject(workRow(it) + ("notice_s_img_url" to JsonPrimitive((it.s("_cover") != "1").toString())))
    }

    /** Passes an activated (纯享版) invitation on to another account. */
    private fun move(u: User, kind: String, id: String?, account: String?): JsonElement {
        val w = work(u, kind, id)
        if (w.s("s_ispay") != "1") throw Fail(400, "NEEDPAY-转赠需要将请柬激活为纯享版")
        if (account.isNullOrEmpty() || account !in users) throw Fail(400, "对方账号不存在")
        if (account == u.account) throw Fail(400, "不能转给自己")
        w["_owner"] = JsonPrimitive(account)
        return JsonPrimitive("ok")
    }


    // ---------------------------------------------------------------- guests, statistics, forms

    /**
     * The shown invitation (https://sa.invite.example/spage/src/show?ids=…, the work's link): each GET
     * records a visit; &like=1 records a like; a POST with form fields records a blessing / sign-in /
     * RSVP (type = 1, 2, 3) shown by the owner's lists. Visitors are named by &nickname= or 访客.
     * The owner's preview (spage/src/preview, not [guest]) shows the work the same way.
     */
    private fun guestVisit(r: Req, guest: Boolean): JsonElement {
        val w = works["inv"]!!.firstOrNull { it.s("ids") == r.params["ids"] && it.s("_deleted") == "0" } ?: throw Fail(400, "请柬不存在")
        val shown = { JsonObject(mapOf("s_title" to w.getValue("s_title"), "s_content" to w.getValue("s_content"),
            "s_visit_no" to w.getValue("s_visit_no"), "s_dianzan_no" to w.getValue("s_dianzan_no"))) }
        if (!guest) return shown()   // the owner's preview: records nothing, asks no password
        if (w.s("s_close") == "1") throw Fail(400, "请柬已关闭")
        val pwd = w.s("s_password")
        if (pwd.isNotEmpty() && r.params["password"] != pwd) throw Fail(403, "请输入请柬密码")
        val who = r.params["nickname"]?.takeIf { it.isNotBlank() } ?: "访客"
        val at = JsonPrimitive(now())
        val mark = JsonObject(mapOf("nickname" to JsonPrimitive(who), "time" to at))
        val form = r.params.filterKeys { it !in setOf("ids", "nickname", "like", "password", "type") }
        when {
            r.params["like"] == "1" -> { w["_likes"] = JsonArray(w.list("_likes") + mark); bump(w, "s_dianzan_no", 1) }
            form.isNotEmpty() -> {
                w["_data"] = JsonArray(w.list("_data") + JsonObject(mapOf(
                    "data_id" to JsonPrimitive((++seq).toString()), "data_create" to at, "type" to JsonPrimitive(r.params["type"] ?: "1"),
                    "data_info" to JsonObject(mapOf(
                        "visitor" to JsonObject(mapOf("headimgurl" to JsonPrimitive(""), "nickname" to JsonPrimitive(who))),
                        "message" to JsonArray(form.map { (k, v) -> JsonObject(mapOf("key" to JsonPrimitive(k), "value" to JsonPrimitive(v))) }))))))
                bump(w, "s_wish_no", 1)
            }
            else -> {
                if (w.s("s_foot_mark") != "0") w["_visits"] = JsonArray(w.list("_visits") + mark)
                bump(w, "s_visit_no", 1)
            }
        }
        return shown()
    }

    private fun statsHead(u: User, w: Map<String, JsonElement>, which: String): JsonObject {
        val marks = w.list(if (which == "likes") "_likes" else "_visits")
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        return JsonObject(mapOf("title" to w.getValue("s_title"), "total" to JsonPrimitive(marks.size.toString()),
            "today" to JsonPrimitive(marks.count { it.jsonObject.s("time").startsWith(today) }.toString()),
            "s_footmark" to JsonPrimitive(if (w.s("s_foot_mark") == "0") "0" else "1")))
    }

    /** Visitors or likers, one row a person; names are masked unless the work is paid or the user a VIP. */
    private fun statsList(u: User, w: Map<String, JsonElement>, which: String, r: Req): JsonObject {
        val open = isVip(u, "inv") || w.s("s_ispay") == "1"
        val visits = w.list("_visits").map { it.jsonObject }
        val likes = w.list("_likes").map { it.jsonObject }
        val people = (if (which == "likes") likes else visits).map { it.s("nickname") }.distinct()
        val rows = people.map { who ->
            val mine = visits.filter { it.s("nickname") == who }
            JsonObject(mapOf(
                "nickname" to JsonPrimitive(if (open) who else who.take(1) + "**"),
                "headimgurl" to JsonPrimitive(""),
                "date_update" to JsonPrimitive((mine + likes.filter { it.s("nickname") == who }).maxOfOrNull { it.s("time") } ?: ""),
                "visit_times" to JsonPrimitive(mine.size),
                "dianzan_times" to JsonPrimitive(likes.count { it.s("nickname") == who }),
                "visit_detail" to JsonArray(if (open) mine.map { JsonObject(mapOf("visit_time" to it.getValue("time"), "stay_time" to JsonPrimitive("0"))) } else emptyList()),
            ))
        }
        return page(r, rows, mapOf("mask" to JsonPrimitive((!open).toString())))
    }

    private fun deleteData(u: User, id: String?): JsonElement {
        val w = mine(u, "inv").firstOrNull { w -> w.list("_data").any { it.jsonObject.s("data_id") == id } } ?: throw Fail(400, "记录不存在")
        w["_data"] = JsonArray(w.list("_data").filter { it.jsonObject.s("data_id") != id })
        return JsonPrimitive("ok")
    }

    // ---------------------------------------------------------------- files, downloads, transfers

    private fun file(path: String, ext: String): Bytes {
        val type = when (ext) { "png" -> "image/png"; "gif" -> "image/gif"; "webp" -> "image/webp"; "mp3" -> "audio/mpeg"; "m4a" -> "audio/mp4"; "mp4" -> "video/mp4"; else -> "image/jpeg" }
        uploads[path]?.let { return Bytes(type, it) }
        if (type.startsWith("image/")) return Bytes("image/png", placeholder(path))
        throw Fail(404, "文件不存在: /$path")
    }

    /** A one-colour PNG standing for art the stand-in does not have; its colour follows the path. */
    private fun placeholder(path: String): ByteArray {
        System.setProperty("java.awt.headless", "true")
        val img = java.awt.image.BufferedImage(240, 320, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color.getHSBColor((path.hashCode() and 0xffff) / 65535f, 0.35f, 0.85f)
        g.fillRect(0, 0, img.width, img.height)
        g.dispose()
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(img, "png", out)
        return out.toByteArray()
    }

    private fun uploadShareImage(u: User, r: Req): JsonElement {
        val ids = r.params["ids"] ?: throw Fail(400, "缺少参数 ids")
        val target = r.params["target"] ?: "inv"
        val kind = if (target == "pos") "pos" else if (target == "mv") "mv" else "inv"
        val w = work(u, kind, ids)
        val f = r.files.values.firstOrNull() ?: throw Fail(400, "没有收到图片")
        // An invitation's cover is a name under the head-image path, the form the app loads it in.
        val name = "share/$ids-${++seq}.jpg"
        uploads["headimg/$name"] = f.bytes
        val url = "https://img.example/headimg/$name"
        if (kind == "inv") { w["s_imgurl"] = JsonPrimitive(name); w["_cover"] = JsonPrimitive("1") }
        else w["_share_img"] = JsonPrimitive(url)
        return JsonPrimitive(if (kind == "inv") name else url)
    }

    /** A poster as an image; without the watermark (mask 0) only for a paid poster or a poster VIP. */
    private fun downPoster(u: User, w: Map<String, JsonElement>, r: Req): JsonObject {
        val mask = r.params["mask"] ?: "1"
        if (mask == "0" && w.s("p_ispay") != "1" && !isVip(u, "pos")) throw Fail(400, "去水印需开通会员或激活该海报")
        val ends = if (r.params["ends"] == "jpg") "jpg" else "png"
        return JsonObject(mapOf("status" to JsonPrimitive("finish"),
            "link" to JsonPrimitive("https://img.example/work/${w.s("p_ids")}${if (mask == "0") "" else "_mask"}.$ends")))
    }

    /** A work passed on by its serial code: the receiver gets a copy of it. */
    private fun receive(u: User, code: String?): JsonElement {
        val src = works["inv"]!!.firstOrNull { it.s("s_code") == code && it.s("_deleted") == "0" } ?: throw Fail(400, "作品码无效")
        if (src.s("_owner") == u.account) throw Fail(400, "这是你自己的作品")
        val w = LinkedHashMap(src)
        val id = "invw" + (++seq)
        w["_owner"] = JsonPrimitive(u.account)
        w["ids"] = JsonPrimitive(id)
        w["s_code"] = JsonPrimitive("NO$seq")
        w["s_ispay"] = JsonPrimitive(0)
        w["link"] = JsonPrimitive("https://sa.invite.example/spage/src/show?ids=$id")
        listOf("_visits", "_likes", "_data", "_songcheng").forEach { w.remove(it) }
        works["inv"]!!.add(w)
        return workRow(w)
    }

    private fun giveTicket(u: User, account: String?): JsonElement {
        val to = users[account ?: ""] ?: throw Fail(400, "对方账号不存在")
        if (to === u) throw Fail(400, "不能转给自己")
        if (u.adTimes <= 0) throw Fail(400, "纯享券不足，请先购买")
        u.adTimes--
        to.adTimes++
        return JsonPrimitive(u.adTimes.toString())
    }

    // ---------------------------------------------------------------- music

    private fun systemMusic(id: String?): JsonObject =
        music(Req("", emptyMap(), null)).firstOrNull { it.s("id") == id } ?: throw Fail(400, "音乐不存在")

    private fun userMusic(u: User, id: String?): JsonObject = u.musics.firstOrNull { it.s("id") == id } ?: throw Fail(400, "音乐不存在")

    private fun uploadMusic(u: User, r: Req): JsonElement {
        if (u.musics.size >= 20) throw Fail(400, "上传音乐上限为20首")
        val f = r.files.values.firstOrNull() ?: throw Fail(400, "没有收到音乐文件")
        val id = "u" + (++seq)
        val path = "music/user/$id.mp3"
        uploads[path] = f.bytes
        val url = "https://music.example/$path"
        val name = f.fileName.substringBeforeLast('.')
        u.musics.add(0, JsonObject(mapOf("id" to JsonPrimitive(id), "mu_name" to JsonPrimitive(name), "mu_singer" to JsonPrimitive(""),
            "mu_url" to JsonPrimitive(url), "listen_url" to JsonPrimitive(url), "mu_time" to JsonPrimitive(seconds(f.bytes)),
            "music_name" to JsonPrimitive(name), "music_author" to JsonPrimitive(""))))
        return JsonObject(mapOf("music_id" to JsonPrimitive(id), "music_url" to JsonPrimitive(url), "music_name" to JsonPrimitive(name),
            "id" to JsonPrimitive(id), "mu_name" to JsonPrimitive(name)))
    }

    /** A track's length in whole seconds (mu_time), as the FFmpegCommand stand-in reads the file (ffprobe); "0" for what isn't sound. */
    private fun seconds(bytes: ByteArray): String = runCatching {
        val f = File.createTempFile("music", ".mp3").apply { writeBytes(bytes); deleteOnExit() }
        (FFmpegCommand.getMediaInfo(f.path, FFmpegCommand.INFO_DURATION)!! / 1_000_000).toString()
    }.getOrDefault("0")

    private fun setMvMusic(w: MutableMap<String, JsonElement>, m: JsonObject?): JsonElement {
        if (m == null) w.remove("_bgm") else w["_bgm"] = m
        return JsonPrimitive("ok")
    }

    // ---------------------------------------------------------------- MV editing and export

    /** Edit data of an MV work: its template's text and photo slots, filled with what the user saved. */
    private fun mvEditData(w: Map<String, JsonElement>): JsonObject {
        val t = template("mv", w.s("_template"))
        val tid = t.s("m_ids")
        val texts = (w["_texts"] as? JsonObject) ?: JsonObject(emptyMap())
        val photos = (w["_photos"] as? JsonObject) ?: JsonObject(emptyMap())
        val bgm = w["_bgm"] as? JsonObject
        val defaults = mvTexts(t)
        val vertical = t.s("m_pixel") == "1080*1920"
        val mv = JsonObject(mapOf(
            "id" to w.getValue("id"), "m_ids" to w.getValue("m_ids"), "m_title" to w.getValue("m_title"),
            "m_for_pag" to JsonPrimitive(t.s("m_for_pag")), "m_ispay" to JsonPrimitive(w.s("m_ispay")),
            "m_render_times" to w.getValue("m_l_render_times"), "last_render_time" to JsonPrimitive(w.s("last_render_time").ifEmpty { "0" }),
            "m_pag_zip" to JsonPrimitive("https://cdn.example/pag/$tid.zip"), "m_pixel" to JsonPrimitive(t.s("m_pixel")),
            "m_preview_url_s" to JsonPrimitive("https://video.example/tpl/${tid}_s.mp4"),
            "m_bgm" to JsonPrimitive(bgm?.s("mu_url") ?: "https://music.example/tpl/$tid.mp3"),
            "m_bgm_name" to JsonPrimitive(bgm?.s("mu_name") ?: t.s("m_bgm_name")),
            "music_id" to JsonPrimitive(bgm?.s("id") ?: ""),
            "template_bgm_src" to JsonPrimitive("https://music.example/tpl/$tid.mp3"), "template_bgm_name" to JsonPrimitive(t.s("m_bgm_name")),
        ))
        val text = defaults.mapIndexed { i, def ->
            val id = (i + 1).toString()
            JsonObject(mapOf("id" to JsonPrimitive(id), "text" to JsonPrimitive(texts.s(id).ifEmpty { def }), "def_text" to JsonPrimitive(def),
                "max_length" to JsonPrimitive("20"), "time" to JsonPrimitive((i * 3).toString()), "t_time" to JsonPrimitive("3")))
        }
        val count = t.s("m_photo_number").toIntOrNull() ?: 0
        val photo = (1..count).map { i ->
            JsonObject(mapOf("id" to JsonPrimitive(i.toString()), "crop_src" to JsonPrimitive(photos.s(i.toString())),
                "n_width" to JsonPrimitive(if (vertical) "1080" else "1920"), "n_height" to JsonPrimitive(if (vertical) "1920" else "1080"),
                "p_tag" to JsonPrimitive(""), "m_p_png" to JsonPrimitive("0"), "time" to JsonPrimitive((i * 3).toString())))
        }
        fun snaps(kind: String, n: Int) = JsonObject(mapOf("rows" to JsonArray((1..n).map {
            JsonObject(mapOf("id" to JsonPrimitive(it.toString()), "img" to JsonPrimitive("https://img.example/snap/${tid}_$kind$it.png")))
        }), "total" to JsonPrimitive(n)))
        return JsonObject(mapOf("mv" to mv, "text" to JsonArray(text), "photo" to JsonArray(photo),
            "textsnap" to snaps("t", text.size), "imgsnap" to snaps("p", count)))
    }

    private fun saveMvText(w: MutableMap<String, JsonElement>, r: Req): JsonElement {
        val texts = LinkedHashMap((w["_texts"] as? JsonObject) ?: JsonObject(emptyMap()))
        val list = (r.body["texts"] ?: r.body["text_list"] ?: r.body["data"]) as? JsonArray
        if (list != null) list.forEach { texts[it.jsonObject.s("id")] = JsonPrimitive(it.jsonObject.s("text")) }
        else texts[r.params["id"] ?: throw Fail(400, "缺少参数 id")] = JsonPrimitive(r.params["text"] ?: "")
        if (texts.values.any { (it as JsonPrimitive).content.length > 20 }) throw Fail(400, "文字最多20个字")
        w["_texts"] = JsonObject(texts)
        return JsonPrimitive("ok")
    }

    private fun saveMvPhoto(w: MutableMap<String, JsonElement>, r: Req): JsonElement {
        val slot = r.params["id"] ?: throw Fail(400, "缺少参数 id")
        val count = template("mv", w.s("_template")).s("m_photo_number").toIntOrNull() ?: 0
        if ((slot.toIntOrNull() ?: 0) !in 1..count) throw Fail(400, "没有这个图片位置")
        val f = r.files.values.firstOrNull() ?: throw Fail(400, "没有收到图片")
        // The photo lists load a slot's photo from photos.example/userphotomv/<name>: the answer is that name.
        val name = "${w.s("m_ids")}-$slot-${++seq}.jpg"
        uploads["userphotomv/$name"] = f.bytes
        w["_photos"] = JsonObject(((w["_photos"] as? JsonObject) ?: JsonObject(emptyMap())) + (slot to JsonPrimitive(name)))
        return JsonPrimitive(name)
    }

    /** The editable texts of an MV template, in order: its title and its content. */
    private fun mvTexts(t: Map<String, JsonElement>) = listOf(t.s("m_title"), t.s("m_content"))

    /**
     * A PAG template's zip, holding the .pag its editor looks for (the zip's name lower-cased but for its last
     * character). The stand-in has no PAG files: the .pag holds, in the plain form the libpag stand-in reads
     * (stubs/org/libpag/PAGFile.java), the template's editable layers: one image a photo slot, its texts, its length.
     */
    private fun pagZip(name: String): Bytes {
        val t = templates["mv"]!!.firstOrNull { it.s("m_ids") == name && it.s("m_for_pag") == "1" } ?: throw Fail(404, "文件不存在: /pag/$name.zip")
        val pag = StringBuilder("PAG stand-in\n")
        pag.append("duration ").append((t.s("m_movie_length").toLongOrNull() ?: 0) * 1_000_000).append('\n')
        repeat(t.s("m_photo_number").toIntOrNull() ?: 0) { pag.append("image ").append(it).append('\n') }
        mvTexts(t).forEachIndexed { i, text -> pag.append("text ").append(i).append(' ').append(text).append('\n') }
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry(name.dropLast(1).lowercase() + name.takeLast(1) + ".pag"))
            zip.write(pag.toString().toByteArray(Charsets.UTF_8))
            zip.closeEntry()
        }
        return Bytes("application/zip", out.toByteArray())
    }

    /** A plain page for the web pages the app opens on this host (help, feedback). */
    private fun htmlPage(title: String, text: String) = Bytes("text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"
            .toByteArray(Charsets.UTF_8))

    private fun mvShare(w: Map<String, JsonElement>) = JsonObject(mapOf(
        "movie_id_s" to w.getValue("m_ids"),
        "share_title" to JsonPrimitive(w.s("_share_title").ifEmpty { w.s("m_title") }),
        "share_des" to JsonPrimitive(w.s("_share_des").ifEmpty { w.s("m_content") }),
        "share_img" to JsonPrimitive(w.s("_share_img").ifEmpty { w.s("m_fm_url") }),
    ))

    /**
     * Export: every photo slot filled first; SD free up to five times a work, then and for HD only
     * a paid work or an MV VIP. The stand-in renders nothing: the work is rendering (m_status 1 SD,
     * 3 HD) until its progress, asked for by getMVPercentByIds, has gone up a few times to 100.
     */
    private fun exportMv(u: User, w: MutableMap<String, JsonElement>, type: String): JsonObject {
        val count = template("mv", w.s("_template")).s("m_photo_number").toIntOrNull() ?: 0
        val photos = (w["_photos"] as? JsonObject) ?: JsonObject(emptyMap())
        if ((1..count).any { photos.s(it.toString()).isEmpty() }) throw Fail(400, "请上传完所有图片后再导出视频")
        val hd = type.lowercase() in setOf("hd", "2", "3", "1080")
        var paid = w.s("m_ispay") == "1" || isVip(u, "mv")
        val times = w.s("m_l_render_times").toIntOrNull() ?: 0
        if (hd && !paid && u.adTimes > 0) {   // a 纯享券 pays for the HD export
            u.adTimes--
            w["m_ispay"] = JsonPrimitive(1)
            ticketUsed(u, w.s("m_title"), "超清导出")
            paid = true
        }
        if (hd && !paid) throw Fail(400, "导出超清视频需购买")
        if (!hd && !paid && times >= 5) throw Fail(400, "免费标清导出次数已用完")
        w["m_l_render_times"] = JsonPrimitive(times + 1)
        w["last_render_time"] = JsonPrimitive(now())
        w["m_status"] = JsonPrimitive(if (hd) 3 else 1)
        w["progress"] = JsonPrimitive("0")
        w["m_failed"] = JsonPrimitive("0")
        return JsonObject(mapOf("m_ids" to w.getValue("m_ids"), "progress" to w.getValue("progress"), "m_status" to w.getValue("m_status")))
    }

    /** One step of a rendering work: 40 more percent; at 100 it is done (m_status 2 SD, 4 HD) with its file. */
    private fun renderStep(w: MutableMap<String, JsonElement>) {
        val status = w.s("m_status")
        if (status != "1" && status != "3") return
        val progress = ((w.s("progress").toIntOrNull() ?: 0) + 40).coerceAtMost(100)
        w["progress"] = JsonPrimitive(progress.toString())
        if (progress < 100) return
        val hd = status == "3"
        w["m_status"] = JsonPrimitive(if (hd) 4 else 2)
        w["movie_url"] = JsonPrimitive("https://video.example/work/${w.s("m_ids")}_${if (hd) 3 else 2}.mp4")
        // The HD file the lists download (h.weddingapp.example/usermv/<m_code>_3.mp4): the stand-in renders
        // nothing, so it holds only an MP4 file-type box.
        if (hd) uploads["usermv/${w.s("m_code")}_3.mp4"] = byteArrayOf(0, 0, 0, 16) + "ftypisom\u0000\u0000\u0000\u0000".toByteArray()
    }

    private fun payUnavailable(data: JsonElement) = JsonObject(mapOf(
        "code" to JsonPrimitive(503), "message" to JsonPrimitive("此处无法支付：支付服务不可用"), "data" to data))

    private fun split(ids: String?) = (ids ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        .ifEmpty { throw Fail(400, "缺少作品id") }

    companion object {
        val KINDS = listOf("inv", "pos", "mv")
        const val FREE_WORKS = 5
        // The range filters' bounds: photo_num 1-10张 / 11-20张 …, MV photo_number 10张以内 / 10-30张 …, movie_length 1分钟 / 1-2分钟 … (s)
        val RANGES = mapOf("s_photo_num" to listOf(0, 10, 20, 30, 40), "m_photo_number" to listOf(0, 10, 30, 50, 80),
            "m_movie_length" to listOf(0, 60, 120, 180, 240))
        // The free limit of invitations and posters, in the form the app opens work management for.
        const val FREE_LIMIT = "FREELIMIT-免费用户只能创建5份作品"
        val INV_PROPS = setOf("s_title", "s_content", "s_password", "s_close", "s_bgm_info", "s_foot_mark")
        fun idKey(kind: String) = when (kind) { "inv" -> "ids"; "pos" -> "p_ids"; else -> "m_ids" }
    }
}

private fun Map<String, JsonElement>.s(key: String): String = (this[key] as? JsonPrimitive)?.contentOrNull ?: ""

private fun Map<String, JsonElement>.list(key: String): List<JsonElement> = (this[key] as? JsonArray) ?: emptyList()

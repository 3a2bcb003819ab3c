/*
 * Holds shared app values and small helpers. The membership check is one chain:
 * isMembershipExpired trims the text and handles FOREVER, then parseMembershipEnd tries two strict
 * patterns through parseStrict and returns an exclusive end instant in UTC+8. calculateCharCount
 * and truncateTextToCharLimit share charWeight, so a truncated string never counts more than its
 * limit.
 */
package com.h5.hunlihu

import android.content.Context
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

/**
 * 请柬预览地址前缀(后接ids)；其中的"1"是服务器编号，打开作品前按作品的s字段替换
 */
var INV_YL_URL = "https://s1.invite.example/spage/src/preview?ids="

/**
 * 请柬分享链接前缀(后接ids)，"1"同上
 */
var PRE_SHARE_LINK = "https://s1.invite.example/html/"

// 两个前缀的原始值：按作品替换"1"时从这里取
val INV_YL_URL_TEMPLATE = INV_YL_URL
/**
 * Both templates capture the initial values once, so later reassignments of INV_YL_URL and
 * PRE_SHARE_LINK do not change them.
 */
val PRE_SHARE_LINK_TEMPLATE = PRE_SHARE_LINK

/**
 * 编辑器关闭前要求返回后执行的JS函数名
 */
var mBackDoJsName = ""

/**
 * 会员永久有效时服务器给的值
 */
const val MEMBERSHIP_FOREVER = "FOREVER"

// 服务器时间按北京时间
private val MEMBERSHIP_TIME_ZONE: TimeZone = TimeZone.getTimeZone("GMT+08:00")

/**
 * 会员是否已过期(或从未开通)：空、"null"及无法解析的日期算过期，"FOREVER"永不过期；
 * 日期为"yyyy-MM-dd HH:mm:ss"时到该时刻为止，只有"yyyy-MM-dd"时到当天结束为止
 */
fun isMembershipExpired(date: String, now: Long = System.currentTimeMillis()): Boolean {
    // The trim applies to both the FOREVER comparison and parsing; "null" fails both patterns and
    // so counts as expired.
    val text = date.trim()
    if (text == MEMBERSHIP_FOREVER) return false
    val end = parseMembershipEnd(text) ?: return true
    // The end is exclusive, so now equal to end already counts as expired.
    return now >= end
}

fun String.isMembershipExpired(): Boolean = isMembershipExpired(this, System.currentTimeMillis())

// 返回有效期结束的时刻(毫秒，不含)
private fun parseMembershipEnd(text: String): Long? {
    if (text.isEmpty()) return null
    // Adding 1000 ms keeps the named second valid: "2030-01-01 12:00:00" lasts until 12:00:00.999.
    parseStrict(text, "yyyy-MM-dd HH:mm:ss")?.let { return it + 1000 }
    // A date alone stays valid until 00:00 of the next day in UTC+8.
    parseStrict(text, "yyyy-MM-dd")?.let { return it + 24 * 60 * 60 * 1000L }
    return null
}

private fun parseStrict(text: String, pattern: String): Long? {
    // The length check rejects forms like "2024-1-5" and trailing text, which parse(String) would
    // otherwise accept or ignore.
    if (text.length != pattern.length) return null
    // SimpleDateFormat is not thread-safe, so a new one is made for each call.
    val format = SimpleDateFormat(pattern, Locale.CHINA)
    format.timeZone = MEMBERSHIP_TIME_ZONE
    // Non-lenient parsing rejects dates like "2024-02-30" instead of rolling them into March.
    format.isLenient = false
    return try {
        format.parse(text)?.time
    } catch (e: ParseException) {
        null
    }
}

fun Context.dpToPx(dp: Int): Int {
    // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
    // becomes 28.
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 模板卡片上展示的"xx人制作"/访客数
 */
fun generateRandomNumber(): String {
    // The upper bound is exclusive, so the result is between 1000 and 99999.
    return Random.nextInt(1000, 100000).toString()
}

/**
 * 10位随机数字，短信接口的_t参数
 */
fun generateRandom10Digits(): String {
    val sb = StringBuilder()
    // The first digit is 1 to 9, so the result never starts with 0 and is always 10 characters
    // long.
    sb.append(Random.nextInt(1, 10))
    repeat(9) { sb.append(Random.nextInt(0, 10)) }
    return sb.toString()
}

/**
 * 可选的国家/地区区号，区号 -> 名称
 */
fun getCountryMap(): Map<String, String> {
    // linkedMapOf keeps this insertion order when the map is iterated.
    return linkedMapOf(
        "+86" to "中国大陆",
        "+852" to "中国香港",
        "+853" to "中国澳门",
        "+886" to "中国台湾",
        "+1" to "美国/加拿大",
        "+44" to "英国",
        "+61" to "澳大利亚",
        "+64" to "新西兰",
        "+81" to "日本",
        "+82" to "韩国",
        "+65" to "新加坡",
        "+60" to "马来西亚",
        "+66" to "泰国",
        "+84" to "越南",
        "+63" to "菲律宾",
        "+62" to "印度尼西亚",
        "+49" to "德国",
        "+33" to "法国",
        "+39" to "意大利",
        "+34" to "西班牙",
        "+7" to "俄罗斯",
        "+971" to "阿联酋",
    )
}

/**
 * 农历年的干支纪年，如2024 -> "甲辰年"
 */
fun getLunarYear(year: Int): String {
    val stems = "甲乙丙丁戊己庚辛壬癸"
    val branches = "子丑寅卯辰巳午未申酉戌亥"
    val offset = year - 4
    // floorMod keeps the indices non-negative for years before 4: year 1 gives offset -3, stem
    // index 7 and branch index 9, which is "辛酉年".
    return "${stems[Math.floorMod(offset, 10)]}${branches[Math.floorMod(offset, 12)]}年"
}

/**
 * 字数：汉字等非ASCII字符算2个，其余算1个
 */
fun String.calculateCharCount(): Int {
    // For example, "ab中" counts 1 + 1 + 2 = 4. An emoji stored as two UTF-16 chars counts 4.
    return sumOf { charWeight(it) }
}

/**
 * 截到字数(按calculateCharCount计)不超过limit
 */
fun String.truncateTextToCharLimit(limit: Int): String {
    var count = 0
    val sb = StringBuilder()
    for (c in this) {
        count += charWeight(c)
        // The loop stops at the first char that would pass the limit: "ab中c" with limit 3 gives
        // "ab".
        if (count > limit) break
        sb.append(c)
    }
    return sb.toString()
}

private fun charWeight(c: Char): Int = if (c.code < 128) 1 else 2

/**
 * 上传音乐的大小限制
 */
const val MAX_UPLOAD_MUSIC_SIZE = 20L * 1024 * 1024

/**
 * 文件存在、非空且不超过[MAX_UPLOAD_MUSIC_SIZE]时才可上传
 */
fun checkFileSize(file: File): Boolean {
    // isFile is false for missing paths and directories, and the inclusive range excludes empty
    // files.
    return file.isFile && file.length() in 1..MAX_UPLOAD_MUSIC_SIZE
}

/**
 * 秒 -> "mm:ss"
 */
fun Int.convertSecondsToMinutesAndSeconds1(): String {
    // Minutes are not capped: 125 gives "02:05" and 6000 gives "100:00".
    return String.format(Locale.CHINA, "%02d:%02d", this / 60, this % 60)
}

/**
 * 秒 -> "x分x秒"(不足一分钟只写秒)
 */
fun convertSecondsToMinutesAndSeconds2(seconds: Int): String {
    val minutes = seconds / 60
    val rest = seconds % 60
    // 59 gives "59秒" and 60 gives "1分0秒".
    return if (minutes > 0) "${minutes}分${rest}秒" else "${rest}秒"
}

/**
 * "mm:ss"或"hh:mm:ss" -> 毫秒；格式不对返回0
 */
fun String.timeStringToMilliseconds(): Long {
    // The return inside map leaves the whole function, so one bad part, or an empty string, gives
    // 0. Each part is multiplied by 60 in turn: "01:02:03" is 3723 s, or 3,723,000 ms, and "90"
    // alone is read as 90 s.
    val parts = trim().split(":").map { it.toLongOrNull() ?: return 0L }
    var seconds = 0L
    for (part in parts) seconds = seconds * 60 + part
    return seconds * 1000
}

/*
 * Installs a process-wide handler for uncaught exceptions that shows a toast, writes a crash
 * report file and then passes the exception to the handler that was default before it. init must
 * run once, early, with a Context, which is kept for the toast and the report. The report is
 * written synchronously on the crashing thread before the previous handler is called, so the file
 * is complete before control moves on.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.Toast
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * APP崩溃日志记录工具类
 */
object CrashCatch : Thread.UncaughtExceptionHandler {
    /**
     * The handler that was default before init; when null, nothing runs after logging.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private lateinit var mContext: Context  // 全局上下文

    /**
     * 初始化
     */
    fun init(context: Context) {
        mContext = context
        // 获取系统默认异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // 设置自定义异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 捕获异常时的回调
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        // 1. 提示并保存异常日志到外部存储
        runCatching { Toast.makeText(mContext, "程序出错啦，稍后重试~", Toast.LENGTH_SHORT).show() }
        // Toast failures, including a context that was never set, are swallowed by runCatching so
        // logging still runs.
        saveCrashLog(e)

        // 2. 交给系统默认处理器（弹出崩溃框/关闭应用）
        defaultHandler?.uncaughtException(t, e)
    }

    /**
     * 保存崩溃日志到外部存储的 crash 文件夹
     */
    private fun saveCrashLog(throwable: Throwable) {
        // Any failure here, such as an uninitialized context or unavailable storage, is caught and
        // dropped so the crash still reaches the previous handler.
        try {
            // 1. 获取外部存储下的应用私有 crash 文件夹
            val externalDir: File? = mContext.getExternalFilesDir(null) // 主目录
            val crashDir = File(externalDir, "crash")
            if (!crashDir.exists()) {
                crashDir.mkdirs()  // 创建文件夹
            }

            // 2. 生成日志文件名（格式：crash_年月日_时分秒.log）
            val fileName = "crash_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.log"
            // Names have one-second resolution and FileWriter truncates, so two crashes in the
            // same second share one file and the later replaces the earlier.
            val logFile = File(crashDir, fileName)

            // 3. 写入日志内容
            FileWriter(logFile).use { writer ->
                // 3.1 设备信息
                val packageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
                writer.write("应用版本：${packageInfo.versionName}（${packageInfo.versionCode}）\n")
                writer.write("手机品牌：${Build.BRAND}\n")
                writer.write("设备型号：${Build.MODEL}\n")
                writer.write("系统版本：Android ${Build.VERSION.RELEASE}（API ${Build.VERSION.SDK_INT}）\n")
                writer.write("崩溃时间：${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())}\n")
                writer.write("----------------完整崩溃栈----------------\n")

                // 3.2 崩溃栈信息
                PrintWriter(writer).use { pw ->
                    throwable.printStackTrace(pw)  // 主异常栈

                    // 3.3 嵌套异常（如果有）
                    var cause = throwable.cause
                    // Each cause in the chain is printed again in full after its own separator
                    // line, walking until a Throwable has no cause.
                    while (cause != null) {
                        writer.write("----------------关联异常Cause----------------\n")
                        cause.printStackTrace(pw)
                        cause = cause.cause
                    }
                }
            }
        } catch (e: Exception) {
            // 记录日志失败时忽略
        }
    }
}

/*
 * Asks for the single storage or media-read permission that matches the device's API level and
 * reports the outcome through a callback. On denial it also shows a TipDialog whose positive
 * button opens the system permission settings for the same permission list. The request result
 * uses the activity and callback captured by the lambda, while the stored fields are only set and
 * cleared.
 */
package unnamed

import android.app.Activity
import android.os.Build
import com.h5.hunlihu.dialog.TipDialog
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference

object PermissionUtil {
    /**
     * 权限回调
     */
    interface OnPermissionCallback {
        fun onGranted()
        /**
         * The default is a no-op, so callers override it only when they react to denial; here it
         * is always called with shouldShowRationale false.
         */
        fun onDenied(shouldShowRationale: Boolean = false) {}
    }

    private var activityRef: WeakReference<Activity>? = null
    private var currentCallback: OnPermissionCallback? = null

    /**
     * 检查相册访问权限
     * @param callback 权限状态回调（成功/失败）
     */
    fun checkGalleryPermission(activity: Activity, callback: OnPermissionCallback) {
        activityRef = WeakReference(activity)
        currentCallback = callback

        // 确定需要申请的权限
        val permissions = ArrayList<String>()
        // Exactly one permission is chosen: READ_MEDIA_IMAGES on API 33 and above,
        // MANAGE_EXTERNAL_STORAGE on 30 to 32, READ_EXTERNAL_STORAGE below that.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Android 13+
                permissions.add("android.permission.READ_MEDIA_IMAGES")
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE")
            }
            else -> {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE")
            }
        }

        XXPermissions.with(activity)
            .permission(permissions)
            .request { grantedList, allGranted ->
                currentCallback = null
                // allGranted 是否全部权限已被允许
                if (allGranted){
                    callback.onGranted()
                }else{
                    // onDenied runs before the dialog is shown, so the callback cannot depend on
                    // what the user picks in it.
                    callback.onDenied()
                    XPopup.Builder(activity)
                        .asCustom(
                            TipDialog(
                                activity,
                                "权限不足",
                                "需要音频访问权限才能读取音乐文件，请前往设置开启",
                                "去设置",
                                "取消",
                                {
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                }
                            )
                        )
                        .show()
                }
            }
    }

    private const val REQUEST_GALLERY_PERMISSION = 1001
}

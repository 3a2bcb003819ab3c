// Stand-in for Huawei HMS ScanKit's ScanUtil (not served by any registry). The scanner cannot run here: startScan
// opens nothing and says so in a log line, so the caller's onActivityResult gets no code.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    /** What startScan returns: the scanner is not available. */
    public static final int SCAN_UNAVAILABLE = -1;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.w("ScanUtil", "startScan(" + requestCode + "): the code scanner is not available here, nothing started");
        return SCAN_UNAVAILABLE;
    }
}

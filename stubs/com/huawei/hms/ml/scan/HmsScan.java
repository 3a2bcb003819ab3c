// Stand-in for Huawei HMS ScanKit's HmsScan (not served by any registry): a scanned code as it would come back in
// the "SCAN_RESULT" extra. The stand-in's ScanUtil never scans, so none is ever made.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {

    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 1;

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(new LinkUrl(in.readString()));
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };

    private final LinkUrl linkUrl;

    public HmsScan(LinkUrl linkUrl) {
        this.linkUrl = linkUrl;
    }

    /** The code's content read as a link. */
    public LinkUrl getLinkUrl() {
        return linkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkUrl == null ? null : linkUrl.getLinkValue());
    }

    public static class LinkUrl {
        private final String linkValue;

        public LinkUrl(String linkValue) {
            this.linkValue = linkValue;
        }

        public String getLinkValue() {
            return linkValue;
        }
    }
}

// Stand-in for the app's forked uCrop entry point (not served by any registry): UCrop.of(in, out, list) with
// options and the cutout ("kt") parameters starts UCropActivity, which crops the chosen image(s) and returns
// the result the way PictureSelector's crop hand-off reads it (output uri, size, offset, aspect ratio).
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.util.YLDDTools;

import java.util.ArrayList;
import java.util.List;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = EXTRA_PREFIX + ".OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = EXTRA_PREFIX + ".OffsetY";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";

    static final String EXTRA_INPUT_LIST = EXTRA_PREFIX + ".InputList";
    static final String EXTRA_KT_TOKEN = EXTRA_PREFIX + ".KtToken";
    static final String EXTRA_KT_VERSION = EXTRA_PREFIX + ".KtVersion";
    static final String EXTRA_KT_IDS = EXTRA_PREFIX + ".KtIds";
    static final String EXTRA_KT_SHOW_BTN = EXTRA_PREFIX + ".KtShowBtn";
    static final String EXTRA_KT_SHOW_BTN_LIST = EXTRA_PREFIX + ".KtShowBtnList";
    static final String EXTRA_KT_WHO_UI = EXTRA_PREFIX + ".KtWhoUI";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(@NonNull Uri source, @NonNull Uri destination, @Nullable ArrayList<String> images) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
        cropOptionsBundle.putStringArrayList(EXTRA_INPUT_LIST, images == null ? new ArrayList<>() : images);
    }

    /** images: every selected path, in the order PictureSelector expects the results. */
    public static UCrop of(@NonNull Uri source, @NonNull Uri destination, @Nullable ArrayList<String> images) {
        return new UCrop(source, destination, images);
    }

    public UCrop withOptions(@NonNull Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    /**
     * Cutout parameters; the cutout button shows only where isShowKtBtn (invitations) or the photo's entry in
     * mvShowKtBtnList (MV slots) is "1".
     */
    public UCrop setKtParams(String token, String version, String ids, String isShowKtBtn,
                             ArrayList<String> mvShowKtBtnList, String isWhoUI) {
        YLDDTools.currentToken = token;
        YLDDTools.currentVersion = version;
        YLDDTools.currentIds = ids;
        YLDDTools.isInvShowKtBtn = isShowKtBtn;
        YLDDTools.mvShowKtBtnList = mvShowKtBtnList;
        YLDDTools.isWhoUI = isWhoUI;
        cropOptionsBundle.putString(EXTRA_KT_TOKEN, token);
        cropOptionsBundle.putString(EXTRA_KT_VERSION, version);
        cropOptionsBundle.putString(EXTRA_KT_IDS, ids);
        cropOptionsBundle.putString(EXTRA_KT_SHOW_BTN, isShowKtBtn);
        cropOptionsBundle.putStringArrayList(EXTRA_KT_SHOW_BTN_LIST,
                mvShowKtBtnList == null ? new ArrayList<>() : mvShowKtBtnList);
        cropOptionsBundle.putString(EXTRA_KT_WHO_UI, isWhoUI);
        return this;
    }

    public Intent getIntent(@NonNull Context context) {
        cropIntent.setClass(context, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        return cropIntent;
    }

    public void start(@NonNull Context context, @NonNull Fragment fragment, int requestCode) {
        YLDDTools.isKted = false;
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Crop screen settings; the setters are the ones the app's pickers call. */
    public static class Options {
        static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
        static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";
        static final String EXTRA_MAX_BITMAP_SIZE = EXTRA_PREFIX + ".MaxBitmapSize";
        static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
        static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
        static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
        static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";
        static final String EXTRA_HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";
        static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
        static final String EXTRA_SHOW_CROP_FRAME = EXTRA_PREFIX + ".ShowCropFrame";
        static final String EXTRA_DRAG_SMOOTH_TO_CENTER = EXTRA_PREFIX + ".DragSmoothToCenter";
        static final String EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION = EXTRA_PREFIX + ".ImageToCropBoundsAnimDuration";
        static final String EXTRA_STATUS_BAR_COLOR = EXTRA_PREFIX + ".StatusBarColor";
        static final String EXTRA_TOOL_BAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";
        static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarWidgetColor";
        static final String EXTRA_UCROP_WIDGET_CANCEL_DRAWABLE = EXTRA_PREFIX + ".UcropToolbarCancelDrawable";
        static final String EXTRA_SHOW_SET_IMAGE_TYPE = EXTRA_PREFIX + ".ShowSetImageType";
        static final String EXTRA_SHOW_PREVIEW_VIEW = EXTRA_PREFIX + ".ShowPreviewView";
        static final String EXTRA_START_PHOTO_INDEX = EXTRA_PREFIX + ".StartPhotoIndex";
        static final String EXTRA_PREVIEW_PHOTO_LIST = EXTRA_PREFIX + ".PreviewPhotoList";
        static final String EXTRA_SIZE_ARRAYS = EXTRA_PREFIX + ".SizeArrays";

        private final Bundle optionBundle = new Bundle();

        @NonNull
        public Bundle getOptionBundle() {
            return optionBundle;
        }

        /** True once the last crop screen handed back a cutout (written as PNG). */
        public boolean isKted() {
            return Boolean.TRUE.equals(YLDDTools.isKted);
        }

        public void setCompressionFormat(@NonNull Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        public void setCompressionQuality(int compressQuality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, compressQuality);
        }

        public void setMaxBitmapSize(int maxBitmapSize) {
            optionBundle.putInt(EXTRA_MAX_BITMAP_SIZE, maxBitmapSize);
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void withAspectRatio(int x, int y) {
            withAspectRatio((float) x, (float) y);
        }

        public void withMaxResultSize(int width, int height) {
            optionBundle.putInt(EXTRA_MAX_SIZE_X, width);
            optionBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void setShowCropFrame(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show);
        }

        public void isCropDragSmoothToCenter(boolean smoothToCenter) {
            optionBundle.putBoolean(EXTRA_DRAG_SMOOTH_TO_CENTER, smoothToCenter);
        }

        public void setImageToCropBoundsAnimDuration(int durationMs) {
            optionBundle.putInt(EXTRA_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION, durationMs);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color);
        }

        public void setToolbarCancelDrawable(int drawableRes) {
            optionBundle.putInt(EXTRA_UCROP_WIDGET_CANCEL_DRAWABLE, drawableRes);
        }

        /** Fork: shows the ratio row under the crop. */
        public void setShowSetImageType(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_SET_IMAGE_TYPE, show);
        }

        /** Fork: shows the strip of the slots' current photos. */
        public void setExtraShowPreviewView(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_PREVIEW_VIEW, show);
        }

        /** Fork: the 1-based slot number the first chosen photo goes to. */
        public void setStartPhotoIndex(int index) {
            optionBundle.putInt(EXTRA_START_PHOTO_INDEX, index);
        }

        /** Fork: the slots' current photo urls. */
        public void setPreviewPhotoList(List<String> photos) {
            optionBundle.putStringArrayList(EXTRA_PREVIEW_PHOTO_LIST, new ArrayList<>(photos));
        }

        /** Fork: one "width-height" entry per chosen photo, in the order of the chosen list. */
        public void setSizeArrays(List<String> sizes) {
            optionBundle.putStringArrayList(EXTRA_SIZE_ARRAYS, new ArrayList<>(sizes));
        }
    }
}

// Stand-in for the crop screen of the app's forked uCrop (not served by any registry). It shows a centred crop of
// each chosen image at the aspect ratio asked for (the photo's "width-height" entry from setSizeArrays, else
// withAspectRatio; the whole image when neither is given), scaled down to the maximum result size, and on
// "完成" writes every crop to its output uri (JPEG/PNG and quality from the options) and returns RESULT_OK with
// the output uri, size, offset and aspect ratio, as one uri for one image or as a JSON list for several.
// The cutout button ("抠图") shows only where the cutout parameters say "1" for the photo. The stand-in has no
// cutout service: it hands the crop itself on to CropResultActivity (stroke) / EditKtActivity (erase, repair)
// as the cutout, and a cutout that comes back is written as PNG (scaled down to the maximum result size as the crop
// is) and marks the result as kted.
package com.yalantis.ucrop;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.yalantis.ucrop.util.YLDDTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UCropActivity extends AppCompatActivity {
    private static final int REQUEST_KT = 102;
    /**
     * When no maximum size is passed, this stub falls back to a fixed 4096 pixels. uCrop instead
     * works one out from the screen size and the largest texture the device's OpenGL allows.
     */
    private static final int DEFAULT_MAX_BITMAP_SIZE = 4096;

    private Bundle extras;
    private Uri inputUri;
    private Uri outputUri;
    private ArrayList<String> inputList;
    private int count;
    private int current;

    private final Map<Integer, Bitmap> ktResults = new HashMap<>();
    private final Map<Integer, Uri> ktWithoutStroke = new HashMap<>();
    private int strokeColor = Color.WHITE;
    private int strokeWidth = 20;

    private Bitmap shownCrop;
    private boolean busy;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private ImageView preview;
    private View progress;
    private TextView confirm;
    private TextView prev;
    private TextView next;
    private TextView index;
    private TextView kt;

    /** A crop: the bitmap and where it lies in the (rotated) source image. */
    static final class CropResult {
        final Bitmap bitmap;
        final int offsetX;
        final int offsetY;
        final float aspectRatio;

        CropResult(Bitmap bitmap, int offsetX, int offsetY, float aspectRatio) {
            this.bitmap = bitmap;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.aspectRatio = aspectRatio;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_stub_activity);
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        inputUri = extras.getParcelable(UCrop.EXTRA_INPUT_URI);
        outputUri = extras.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        inputList = extras.getStringArrayList(UCrop.EXTRA_INPUT_LIST);
        if (inputList == null) inputList = new ArrayList<>();
        count = Math.max(1, inputList.size());
        YLDDTools.isKted = false;

        preview = findViewById(R.id.ucrop_stub_preview);
        progress = findViewById(R.id.ucrop_stub_progress);
        confirm = findViewById(R.id.ucrop_stub_confirm);
        prev = findViewById(R.id.ucrop_stub_prev);
        next = findViewById(R.id.ucrop_stub_next);
        index = findViewById(R.id.ucrop_stub_index);
        kt = findViewById(R.id.ucrop_stub_kt);
        ImageView cancel = findViewById(R.id.ucrop_stub_cancel);

        if (extras.containsKey(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(extras.getInt(UCrop.Options.EXTRA_STATUS_BAR_COLOR));
        }
        if (extras.containsKey(UCrop.Options.EXTRA_TOOL_BAR_COLOR)) {
            findViewById(R.id.ucrop_stub_toolbar).setBackgroundColor(extras.getInt(UCrop.Options.EXTRA_TOOL_BAR_COLOR));
        }
        int cancelDrawable = extras.getInt(UCrop.Options.EXTRA_UCROP_WIDGET_CANCEL_DRAWABLE, 0);
        if (cancelDrawable != 0) cancel.setImageResource(cancelDrawable);
        findViewById(R.id.ucrop_stub_bottom).setVisibility(
                extras.getBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false) && count == 1 ? View.GONE : View.VISIBLE);

        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        confirm.setOnClickListener(v -> saveAll());
        prev.setOnClickListener(v -> show(current - 1));
        next.setOnClickListener(v -> show(current + 1));
        kt.setOnClickListener(v -> startKt());

        if (inputUri == null || outputUri == null) {
            // Missing input or output is reported here as an IllegalArgumentException. uCrop
            // reports absent input data as a NullPointerException.
            finishWithError(new IllegalArgumentException("裁剪的输入或输出Uri为空"));
            return;
        }
        show(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        worker.shutdownNow();
    }

    private void setBusy(boolean value) {
        busy = value;
        progress.setVisibility(value ? View.VISIBLE : View.GONE);
        confirm.setEnabled(!value);
        prev.setEnabled(!value && current > 0);
        next.setEnabled(!value && current < count - 1);
        kt.setEnabled(!value);
    }

    private void show(int position) {
        if (busy || position < 0 || position >= count) return;
        current = position;
        index.setText((position + 1) + "/" + count);
        prev.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
        kt.setVisibility(isKtAllowed(position) ? View.VISIBLE : View.INVISIBLE);
        Bitmap kted = ktResults.get(position);
        if (kted != null) {
            shownCrop = kted;
            preview.setImageBitmap(kted);
            setBusy(false);
            return;
        }
        setBusy(true);
        worker.execute(() -> {
            try {
                CropResult crop = cropAt(position);
                runOnUiThread(() -> {
                    if (isFinishing() || current != position) return;
                    shownCrop = crop.bitmap;
                    preview.setImageBitmap(crop.bitmap);
                    setBusy(false);
                });
            } catch (Exception e) {
                runOnUiThread(() -> finishWithError(e));
            }
        });
    }

    /** The cutout button needs cutout parameters with a token and a "1" for this photo. */
    private boolean isKtAllowed(int position) {
        String token = extras.getString(UCrop.EXTRA_KT_TOKEN);
        if (token == null || token.trim().isEmpty()) return false;
        if ("1".equals(extras.getString(UCrop.EXTRA_KT_SHOW_BTN))) return true;
        List<String> perPhoto = extras.getStringArrayList(UCrop.EXTRA_KT_SHOW_BTN_LIST);
        return perPhoto != null && position < perPhoto.size() && "1".equals(perPhoto.get(position));
    }

    private void startKt() {
        if (busy || shownCrop == null || !isKtAllowed(current)) return;
        Uri ktPath = ktWithoutStroke.get(current);
        if (ktPath == null) {
            try {
                File file = new File(getCacheDir(), "ucrop_kt_" + System.currentTimeMillis() + ".png");
                writeBitmap(shownCrop, Uri.fromFile(file), Bitmap.CompressFormat.PNG, 100);
                ktPath = Uri.fromFile(file);
            } catch (IOException e) {
                finishWithError(e);
                return;
            }
            YLDDTools.originalBitmap = shownCrop;
            YLDDTools.initKtBitmap = shownCrop;
        }
        Intent intent = new Intent(this, CropResultActivity.class);
        intent.putExtra("kt_path", ktPath);
        intent.putExtra("strokeColor", strokeColor);
        intent.putExtra("currentStrokeWidth", strokeWidth);
        startActivityForResult(intent, REQUEST_KT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_KT || resultCode != RESULT_OK || data == null) return;
        Uri result = data.getParcelableExtra("kt_result_path");
        if (result == null) return;
        Uri withoutStroke = data.getParcelableExtra("lastKtUriWithOutStroke");
        if (withoutStroke != null) ktWithoutStroke.put(current, withoutStroke);
        strokeColor = data.getIntExtra("strokeColor", strokeColor);
        strokeWidth = data.getIntExtra("currentStrokeWidth", strokeWidth);
        int position = current;
        setBusy(true);
        worker.execute(() -> {
            try {
                Bitmap bitmap = decode(getContentResolver(), result, maxBitmapSize());
                runOnUiThread(() -> {
                    ktResults.put(position, bitmap);
                    setBusy(false);
                    show(position);
                });
            } catch (Exception e) {
                runOnUiThread(() -> finishWithError(e));
            }
        });
    }

    private void saveAll() {
        if (busy) return;
        setBusy(true);
        worker.execute(() -> {
            try {
                Intent result = new Intent();
                if (count == 1) {
                    Saved saved = saveAt(0);
                    result.putExtra(UCrop.EXTRA_OUTPUT_URI, saved.uri);
                    result.putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, saved.aspectRatio);
                    result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, saved.width);
                    result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, saved.height);
                    result.putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, saved.offsetX);
                    result.putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, saved.offsetY);
                } else {
                    JSONArray list = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        Saved saved = saveAt(i);
                        JSONObject item = new JSONObject();
                        item.put("outPutPath", saved.uri.getPath());
                        item.put("imageWidth", saved.width);
                        item.put("imageHeight", saved.height);
                        item.put("offsetX", saved.offsetX);
                        item.put("offsetY", saved.offsetY);
                        item.put("aspectRatio", (double) saved.aspectRatio);
                        list.put(item);
                    }
                    result.putExtra(UCrop.EXTRA_OUTPUT_URI, list.toString());
                }
                YLDDTools.isKted = !ktResults.isEmpty();
                runOnUiThread(() -> {
                    setResult(RESULT_OK, result);
                    finish();
                });
            } catch (IOException | JSONException | RuntimeException e) {
                runOnUiThread(() -> finishWithError(e));
            }
        });
    }

    private static final class Saved {
        Uri uri;
        int width;
        int height;
        int offsetX;
        int offsetY;
        float aspectRatio;
    }

    private Saved saveAt(int position) throws IOException {
        Saved saved = new Saved();
        saved.uri = outputAt(position);
        Bitmap kted = ktResults.get(position);
        Bitmap bitmap;
        if (kted != null) {
            float[] target = targetAt(position);
            bitmap = centredCrop(kted, 0, 0, (int) target[2], (int) target[3]).bitmap;
            writeBitmap(bitmap, saved.uri, Bitmap.CompressFormat.PNG, 100);
        } else {
            CropResult crop = cropAt(position);
            bitmap = crop.bitmap;
            saved.offsetX = crop.offsetX;
            saved.offsetY = crop.offsetY;
            writeBitmap(crop.bitmap, saved.uri, compressFormat(), extras.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90));
        }
        saved.width = bitmap.getWidth();
        saved.height = bitmap.getHeight();
        saved.aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        return saved;
    }

    private Uri inputAt(int position) {
        if (inputList.size() <= 1) return inputUri;
        String path = inputList.get(position);
        if (path.startsWith("content://") || path.startsWith("file://")) return Uri.parse(path);
        return Uri.fromFile(new File(path));
    }

    /** The first crop goes to the given output; the others beside it, numbered. */
    private Uri outputAt(int position) {
        if (position == 0) return outputUri;
        String name = outputUri.getLastPathSegment() == null ? "crop.jpg" : outputUri.getLastPathSegment();
        int dot = name.lastIndexOf('.');
        String numbered = dot > 0 ? name.substring(0, dot) + "_" + position + name.substring(dot) : name + "_" + position;
        File dir = "file".equals(outputUri.getScheme()) && outputUri.getPath() != null
                ? new File(outputUri.getPath()).getParentFile() : getCacheDir();
        return Uri.fromFile(new File(dir, numbered));
    }

    private Bitmap.CompressFormat compressFormat() {
        String name = extras.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
        try {
            return Bitmap.CompressFormat.valueOf(name);
        } catch (IllegalArgumentException e) {
            return Bitmap.CompressFormat.JPEG;
        }
    }

    private int maxBitmapSize() {
        int size = extras.getInt(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, 0);
        return size > 0 ? size : DEFAULT_MAX_BITMAP_SIZE;
    }

    /** The photo's "width-height" entry when it has one, else the options' ratio and maximum size. */
    private float[] targetAt(int position) {
        float ratioX = extras.getFloat(UCrop.Options.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = extras.getFloat(UCrop.Options.EXTRA_ASPECT_RATIO_Y, 0f);
        float maxX = extras.getInt(UCrop.Options.EXTRA_MAX_SIZE_X, 0);
        float maxY = extras.getInt(UCrop.Options.EXTRA_MAX_SIZE_Y, 0);
        List<String> sizes = extras.getStringArrayList(UCrop.Options.EXTRA_SIZE_ARRAYS);
        if (sizes != null && position < sizes.size()) {
            String[] parts = sizes.get(position).split("-");
            if (parts.length == 2) {
                try {
                    float w = Float.parseFloat(parts[0].trim());
                    float h = Float.parseFloat(parts[1].trim());
                    if (w > 0 && h > 0) {
                        ratioX = w;
                        ratioY = h;
                        maxX = w;
                        maxY = h;
                    }
                } catch (NumberFormatException ignored) {
                    // keeps the options' values
                }
            }
        }
        return new float[]{ratioX, ratioY, maxX, maxY};
    }

    private CropResult cropAt(int position) throws IOException {
        float[] target = targetAt(position);
        Bitmap source = decode(getContentResolver(), inputAt(position), maxBitmapSize());
        return centredCrop(source, target[0], target[1], (int) target[2], (int) target[3]);
    }

    /** Centred crop at ratioX:ratioY (whole image when either is 0), scaled down to fit maxX x maxY if given. */
    static CropResult centredCrop(Bitmap source, float ratioX, float ratioY, int maxX, int maxY) {
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        int cropH = h;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (w / (float) h > ratio) {
                cropW = Math.max(1, Math.round(h * ratio));
            } else {
                cropH = Math.max(1, Math.round(w / ratio));
            }
        }
        // The crop is always centred, and the user cannot move, zoom or rotate it. uCrop's crop
        // screen lets the user pan, scale and rotate the image under the crop frame before saving.
        int x = (w - cropW) / 2;
        int y = (h - cropH) / 2;
        float scale = 1f;
        if (maxX > 0 && maxY > 0 && (cropW > maxX || cropH > maxY)) {
            scale = Math.min(maxX / (float) cropW, maxY / (float) cropH);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(source, x, y, cropW, cropH, matrix, true);
        return new CropResult(cropped, x, y, cropW / (float) cropH);
    }

    /** Decodes at a sample size that keeps both sides within maxSize, turned upright by its EXIF orientation. */
    static Bitmap decode(ContentResolver resolver, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        if (in == null) throw new IOException("无法读取图片: " + uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("不是可解码的图片: " + uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        in = resolver.openInputStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (bitmap == null) throw new IOException("不是可解码的图片: " + uri);
        int degrees = 0;
        in = resolver.openInputStream(uri);
        try {
            if (in != null) degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException ignored) {
            // no EXIF: upright as decoded
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void writeBitmap(Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws IOException {
        OutputStream out = "file".equals(uri.getScheme()) && uri.getPath() != null
                ? new FileOutputStream(new File(uri.getPath()))
                : getContentResolver().openOutputStream(uri);
        if (out == null) throw new IOException("无法写入: " + uri);
        try {
            if (!bitmap.compress(format, quality, out)) throw new IOException("图片编码失败: " + uri);
        } finally {
            BitmapLoadUtils.close(out);
        }
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}

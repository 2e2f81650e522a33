// Stand-in for the image cropper library's crop screen (library not served): crops the largest centred rectangle, no UI.
package f.g.a.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CropImageActivity extends Activity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(d_2.EXTRA_SOURCE);
        int ax = in.getIntExtra(d_2.EXTRA_ASPECT_X, 0);
        int ay = in.getIntExtra(d_2.EXTRA_ASPECT_Y, 0);
        Intent out = new Intent();
        try {
            File file = crop(source, ax, ay);
            // The real library puts its result in a parcelable extra rather than in the intent
            // data. This stub returns the file Uri as the data, which d_2.b reads back.
            out.setData(Uri.fromFile(file));
            setResult(RESULT_OK, out);
        } catch (Exception e) {
            out.putExtra(d_2.EXTRA_ERROR, String.valueOf(e.getMessage() != null ? e.getMessage() : e));
            setResult(d_2.RESULT_ERROR, out);
        }
        finish();
    }

    private File crop(Uri source, int ax, int ay) throws Exception {
        if (source == null) {
            throw new IllegalArgumentException("no image to crop");
        }
        byte[] bytes;
        try (InputStream is = getContentResolver().openInputStream(source)) {
            bytes = is == null ? new byte[0] : is.readAllBytes();
        }
        // Known image signature first: the host's legacy graphics may "decode" any bytes.
        Bitmap src = isImage(bytes) ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0) {
            throw new IllegalArgumentException("cannot read image " + source);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = h;
        if (ax > 0 && ay > 0) {
            if ((long) w * ay >= (long) h * ax) {
                cw = (int) Math.max(1, (long) h * ax / ay);
            } else {
                ch = (int) Math.max(1, (long) w * ay / ax);
            }
        }
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        // The stub writes PNG at full quality into the cache folder, while the real library's
        // default output is JPEG at quality 90.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!cut.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IllegalStateException("cannot write " + file);
            }
        }
        return file;
    }

    /** PNG, JPEG, GIF, BMP or WEBP signature. */
    private static boolean isImage(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") || head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("GIF8")
                || head.startsWith("BM") || (head.startsWith("RIFF") && head.startsWith("WEBP", 8));
    }
}

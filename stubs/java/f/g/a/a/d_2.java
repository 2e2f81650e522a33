// Stand-in for the image cropper library's entry point (library not served): builder, request 203, result reader.
package f.g.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class d_2 {
    public static final int REQUEST_CODE = 203;
    public static final int RESULT_ERROR = 204;
    public static final String EXTRA_SOURCE = "f.g.a.a.SOURCE";
    public static final String EXTRA_ASPECT_X = "f.g.a.a.ASPECT_X";
    public static final String EXTRA_ASPECT_Y = "f.g.a.a.ASPECT_Y";
    public static final String EXTRA_ERROR = "f.g.a.a.ERROR";

    private d_2() {
    }

    public static b a(Uri source) {
        return new b(source);
    }

    /** Reads a crop result: the output Uri is the intent's data, an error is the EXTRA_ERROR string. */
    public static c b(Intent data) {
        // Null data gives an empty result object here, whereas the real library's result reader
        // returns null.
        if (data == null) {
            return new c(null, null);
        }
        String error = data.getStringExtra(EXTRA_ERROR);
        return new c(data.getData(), error == null ? null : new Exception(error));
    }

    /** Crop request builder. */
    public static final class b {
        private final Uri source;
        private int aspectX;
        private int aspectY;

        b(Uri source) {
            this.source = source;
        }

        public b c(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public void d(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /** Crop result. */
    public static final class c {
        private final Uri uri;
        private final Exception error;

        c(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri g() {
            return uri;
        }

        public Exception c() {
            return error;
        }
    }
}

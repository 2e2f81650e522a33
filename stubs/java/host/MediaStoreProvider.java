// Stand-in for the device MediaStore's video table (not provided by the Robolectric host): register for authority "media".
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {
    static final String[] COLUMNS = {"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"};
    static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "m4v", "3gp", "3g2", "mkv", "webm", "avi", "mov", "ts", "mpg", "mpeg", "wmv", "flv");
    private static final Pattern LIKE_SELECTION = Pattern.compile("^\\s*(\\w+)\\s+like\\s+\\?\\s*$", Pattern.CASE_INSENSITIVE);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the external video table is answered here; any other MediaStore URI, such as images
        // or audio, gives null, unlike the device's MediaStore, which serves those tables.
        if (!MediaStore.Video.Media.EXTERNAL_CONTENT_URI.getPath().equals(uri.getPath())) {
            return null;
        }
        List<Object[]> rows = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), rows);
        if (selection != null && !selection.trim().isEmpty()) {
            Matcher m = LIKE_SELECTION.matcher(selection);
            // Only a single "column LIKE ?" selection is understood, and any other selection
            // throws; the device's MediaStore runs the selection as an SQLite WHERE clause.
            if (!m.matches() || selectionArgs == null || selectionArgs.length < 1) {
                throw new UnsupportedOperationException("selection not supported: " + selection);
            }
            int col = column(m.group(1));
            Pattern like = likePattern(selectionArgs[0]);
            rows.removeIf(r -> r[col] == null || !like.matcher(String.valueOf(r[col])).matches());
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            rows.sort(comparator(sortOrder));
        }
        String[] cols = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(cols);
        for (Object[] r : rows) {
            Object[] out = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                out[i] = r[column(cols[i])];
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    private static void walk(File dir, List<Object[]> rows) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File f : children) {
            if (f.isDirectory()) {
                walk(f, rows);
                continue;
            }
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            if (dot < 0 || !VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                continue;
            }
            // Duration is always 0 here and _id is the row's place in this scan, whereas
            // MediaStore stores each video's real duration and a lasting row id.
            rows.add(new Object[]{f.getAbsolutePath(), (long) rows.size() + 1, dir.getName(), 0L,
                    name.substring(0, dot), f.lastModified(), name});
        }
    }

    private static int column(String name) {
        for (int i = 0; i < COLUMNS.length; i++) {
            if (COLUMNS[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no such column: " + name);
    }

    /** SQLite LIKE: % any run, _ one char, ASCII case-insensitive, no escape character. */
    static Pattern likePattern(String like) {
        StringBuilder re = new StringBuilder();
        StringBuilder lit = new StringBuilder();
        for (char c : like.toCharArray()) {
            if (c == '%' || c == '_') {
                if (lit.length() > 0) {
                    re.append(Pattern.quote(lit.toString()));
                    lit.setLength(0);
                }
                re.append(c == '%' ? ".*" : ".");
            } else {
                lit.append(c);
            }
        }
        if (lit.length() > 0) {
            re.append(Pattern.quote(lit.toString()));
        }
        return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    /** "<column> [ASC|DESC], ..." comparing numbers as numbers and text as text, nulls first. */
    private static Comparator<Object[]> comparator(String sortOrder) {
        Comparator<Object[]> result = null;
        for (String term : sortOrder.trim().split("\\s*,\\s*")) {
            String[] parts = term.trim().split("\\s+");
            int col = column(parts[0]);
            boolean desc = parts.length > 1 && parts[1].equalsIgnoreCase("DESC");
            Comparator<Object[]> c = (a, b) -> compare(a[col], b[col]);
            if (desc) {
                c = c.reversed();
            }
            result = result == null ? c : result.thenComparing(c);
        }
        return result;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

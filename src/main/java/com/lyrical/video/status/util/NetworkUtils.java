package com.lyrical.video.status.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

/**
 * Connectivity check, the app's folders on external storage, and the store/page settings.
 */
public class NetworkUtils {
    /** The app folder: created videos are saved here. */
    public static File Created_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "mBeat Music");
    /** Template data: the downloaded zip and ".unzipFolder/.files/<name>/". */
    public static File Data_DIRECTORY = new File(Created_DIRECTORY, ".data");
    /** Videos saved from the player. */
    public static File Video_DIRECTORY = new File(Created_DIRECTORY, "Video");

    /** Store developer id (More apps). */
    public static String dev_id = "0000000000000000000";
    /** Terms page address. */
    public static String terms = "https://example.com/terms";
    /** Privacy policy page address. */
    public static String privacy = "https://example.com/privacy";

    /** True when there is an active, connected network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Deletes a file, or a folder with everything in it. True when it is gone afterwards. */
    public static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}

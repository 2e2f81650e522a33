package com.lyrical.video.status.util;

import java.io.File;

/**
 * Removes the downloaded template archive once it has been unpacked; the extracted folder stays.
 */
public class TempFileCleaner {
    private final String archivePath;

    public TempFileCleaner(String archivePath, String extractFolder) {
        this.archivePath = archivePath;
    }

    public void clean() {
        new File(archivePath).delete();
    }
}

package com.lyrical.video.status.util;

import java.io.File;

/**
 * Removes the downloaded template archive once it has been unpacked; the extracted folder stays.
 */
public class TempFileCleaner {
    private final String archivePath;
    private final String extractFolder;

    public TempFileCleaner(String archivePath, String extractFolder) {
        this.archivePath = archivePath;
        this.extractFolder = extractFolder;
    }

    public void clean() {
        if (archivePath == null) {
            return;
        }
        File archive = new File(archivePath);
        // Never touch the extract folder itself, even if both paths were the same.
        if (extractFolder != null && archive.getAbsoluteFile().equals(new File(extractFolder).getAbsoluteFile())) {
            return;
        }
        if (archive.isFile()) {
            archive.delete();
        }
    }
}

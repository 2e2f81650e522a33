/*
 * Runs the test screen's ffmpeg command twice and follows its callbacks through the log tags they
 * write. The first run uses inputs under /storage/emulated/0/ that are missing, so it logs only
 * onStart, tag--> and onFinish apart from progress. The second run swaps those paths for local
 * files and expects onSuccess and real output.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

public class testActivityTest extends HostTest {

    @Test
    public void runButtonRunsFfmpegWhichFailsOnMissingPaths() throws Exception {
        testActivity a = launch(testActivity.class, intent(testActivity.class));
        a.binding.runButton.performClick();
        waitFor(() -> tags().contains("onFinish"));
        List<String> tags = tags().stream().filter(t -> !t.equals("onProgress")).collect(Collectors.toList());
        assertEquals(List.of("onStart", "tag-->", "onFinish"), tags);
        // with its inputs in place, a press after an earlier one wrote the output succeeds
        String[] inputs = {"stubs/server/files/video1.mp4", "stubs/server/templates/love_song/audio.m4a"};
        // Replaces the external-storage arguments, in order of appearance, with the two local
        // inputs.
        for (int i = 0, n = 0; i < a.command.length; i++) {
            if (a.command[i].startsWith("/storage/emulated/0/")) {
                a.command[i] = inputs[n++];
            }
        }
        // The output starts as one byte and must end larger, which shows the run wrote over an
        // existing file.
        a.outputFile.getParentFile().mkdirs();
        Files.write(a.outputFile.toPath(), new byte[]{1});
        // Clears the log so the first run's onFinish cannot satisfy the next wait.
        ShadowLog.clear();
        a.binding.runButton.performClick();
        waitFor(() -> tags().contains("onFinish"));
        assertTrue(tags().contains("onSuccess"));
        assertTrue(a.outputFile.length() > 1);
    }

    /**
     * Returns the tags of the logged lines in order, keeping only the five callback tags.
     */
    private static List<String> tags() {
        return ShadowLog.getLogs().stream().map(l -> l.tag)
                .filter(t -> t.matches("onStart|onProgress|tag-->|onFinish|onSuccess")).collect(Collectors.toList());
    }
}

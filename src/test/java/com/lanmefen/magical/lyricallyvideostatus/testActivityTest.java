package com.lanmefen.magical.lyricallyvideostatus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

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
    }

    private static List<String> tags() {
        return ShadowLog.getLogs().stream().map(l -> l.tag)
                .filter(t -> t.matches("onStart|onProgress|tag-->|onFinish|onSuccess")).collect(Collectors.toList());
    }
}

package com.sybevan.videoeditor;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tool screens reached from the editor's grid, each run through Debian's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Test
    public void trimWritesTheChosenRange() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String video = TestSupport.makeVideo("DCIM/clip.mp4", 2, "320x240");
        Mp3Activity screen = TestSupport.openTool(video, 1);
        screen.findViewById(R.id.doneVideo).performClick();
        TestSupport.waitFor(60, () -> TestSupport.output("Videos", "VidTrim_") != null);
        assertNotNull(TestSupport.output("Videos", "VidTrim_"));
    }
}

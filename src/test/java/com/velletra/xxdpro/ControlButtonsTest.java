/*
 * Checks the exact frame written for each light and mist button on the main screen, that the
 * clicked button takes the selected colour, and that no frame goes out without a connected lamp.
 * Each test gets its own Lamp, and closeAll after each one resets screens and DeviceState.
 */
package com.velletra.xxdpro;

import static com.velletra.xxdpro.Start.selected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velletra.xxdpro.ui.LampControlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ControlButtonsTest {

    private final Lamp lamp = new Lamp("Lamp-A", "11:22:33:44:55:01");

    @After
    public void closeScreens() {
        Start.closeAll();
    }

    /** Clicks the view and gives the first frame the lamp receives for it. */
    private String frameOf(Activity activity, int id) {
        // Clearing first makes index 0 this click's frame, not the FRAME08 that can follow it.
        lamp.frames.clear();
        activity.findViewById(id).performClick();
        Lamp.idle(Duration.ZERO);
        return lamp.frames.get(0);
    }

    @Test
    public void lightAndMistButtonsWriteTheirFrames() throws Exception {
        LampControlActivity activity = lamp.startAppConnected();
        assertEquals("010000000000000000000D0A", frameOf(activity, R.id.light_off_txt));
        assertTrue(selected(activity, R.id.light_off_txt));
        assertEquals("070000000000000000020D0A", frameOf(activity, R.id.light_color_txt));
        assertTrue(selected(activity, R.id.light_color_txt));
        assertEquals("070000000000000000010D0A", frameOf(activity, R.id.light_cycle_txt));
        assertTrue(selected(activity, R.id.light_cycle_txt));
        // In this order the six colours give frames whose last data byte runs from 02 for white to
        // 07 for pink; i + 2 stays one digit, so plain concatenation yields the hex byte.
        int[] colours = {R.id.light_white_txt, R.id.light_red_txt, R.id.light_yellow_txt,
                R.id.light_green_txt, R.id.light_blue_txt, R.id.light_pink_txt};
        for (int i = 0; i < colours.length; i++) {
            assertEquals("0700000000000000000" + (i + 2) + "0D0A", frameOf(activity, colours[i]));
        }
        assertEquals("020000000000000000000D0A", frameOf(activity, R.id.mist_off_txt));
        assertEquals("020001000000000000000D0A", frameOf(activity, R.id.mist_min_txt));
        assertTrue(selected(activity, R.id.mist_min_txt));
        assertEquals("020003000000000000000D0A", frameOf(activity, R.id.mist_max_txt));
        assertTrue(selected(activity, R.id.mist_max_txt));
    }

    @Test
    public void withoutConnectionNoFrameIsSent() throws Exception {
        Start.phone(true, true);
        // Launched with no stored lamp and nothing advertised, so no lamp is connected and the
        // click only raises the app's toast.
        Activity activity = Start.launch().get();
        activity.findViewById(R.id.light_red_txt).performClick();
        assertEquals("服务未启动", ShadowToast.getTextOfLatestToast());
        assertTrue(lamp.frames.isEmpty());
    }

    @Test
    public void allOnOffButtonFollowsTheStatus() throws Exception {
        LampControlActivity activity = lamp.startAppConnected();
        // The all on/off image picks its frame from the last status: 0301 gives 0F, 0300 gives 01
        // (the light-off frame) and 0001 gives 060201.
        lamp.send("03010000000000000000");
        assertEquals("0F0000000000000000000D0A", frameOf(activity, R.id.lamp_all_control_img));
        lamp.send("03000000000000000000");
        assertEquals("010000000000000000000D0A", frameOf(activity, R.id.lamp_all_control_img));
        lamp.send("00010000000000000000");
        assertEquals("060201000000000000000D0A", frameOf(activity, R.id.lamp_all_control_img));
    }
}

/*
 * Launches the app with BLE present, Bluetooth on and no stored lamp, and checks the launcher
 * screen: exactly one bound service, the "click connect >>" prompt and a visible over layout.
 * closeAll afterwards keeps this launch out of later tests.
 */
package com.velletra.xxdpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velletra.xxdpro.ui.LampControlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void closeScreens() {
        Start.closeAll();
    }

    @Test
    public void launcherScreenComesUpBoundAndNotConnected() throws Exception {
        Start.phone(true, true);
        LampControlActivity activity = (LampControlActivity) Start.launch().get();

        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        assertTrue(Start.texts(activity.getWindow().getDecorView()).contains("click connect >>"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.over_layout).getVisibility());
    }
}

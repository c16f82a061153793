/*
 * Exercises the command panel that the mist status text opens on a connected main screen: preset
 * and typed commands, the received-status echo and the auto test scan. @Before connects through
 * Lamp.startAppConnected, opens the panel and clears the recorded frames, so each test sees only
 * its own writes. closeAll after each test destroys the screens and resets DeviceState.
 */
package com.velletra.xxdpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velletra.xxdpro.ui.LampControlActivity;
import com.velletra.xxdpro.util.ByteFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestCommandPanelTest {

    private final Lamp lamp = new Lamp("Lamp-A", "11:22:33:44:55:01");
    private LampControlActivity activity;

    @Before
    public void openPanel() throws Exception {
        activity = lamp.startAppConnected();
        click(R.id.mist_state_txt);
        lamp.frames.clear();
    }

    @After
    public void closeScreens() {
        Start.closeAll();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Lamp.idle(Duration.ZERO);
    }

    @Test
    public void mistStateOpensThePanelAndBackClosesIt() {
        View container = activity.findViewById(R.id.connect_layout);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The result text exists only while the panel is open: after back it is gone from the
        // hierarchy and findViewById returns null, yet the activity stays open.
        assertTrue(activity.findViewById(R.id.command_result_txt).isShown());
        activity.onBackPressed();
        Lamp.idle(Duration.ZERO);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(null, activity.findViewById(R.id.command_result_txt));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void presetWritesItsFrame() {
        click(R.id.close_all_btn);
        // The panel's preset writes the same 0F frame as the main screen's all on/off image after
        // a lit status.
        assertEquals("0F0000000000000000000D0A", lamp.frames.get(0));
    }

    @Test
    public void typedCommandIsWrittenAsBytes() {
        ((EditText) activity.findViewById(R.id.custom_command_edit)).setText("070000000000000000030D0A");
        click(R.id.send_command_btn);
        assertEquals("070000000000000000030D0A", lamp.frames.get(0));
        // toBytes drops white space and accepts lower case, while format prints upper case, so "0d
        // 0a" comes back as "0D0A".
        assertEquals("0D0A", ByteFormatter.format(ByteFormatter.toBytes("0d 0a")));
    }

    @Test
    public void statusShowsInThePanel() {
        lamp.send("0301000a1e0000000000");
        // The panel echoes the notified bytes after its fixed prefix, in the same lower-case hex
        // that was sent.
        assertEquals("接收到的数据：0301000a1e0000000000",
                ((TextView) activity.findViewById(R.id.command_result_txt)).getText().toString());
    }

    @Test
    public void autoTestScansThroughTheActivitysManagerAndEndsWhenNotFound() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        click(R.id.auto_test_btn);
        // Auto test registers exactly one LE scan callback on the shared adapter.
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        lamp.advertise();
        // After the lamp has answered and thirty seconds have passed, no scan callback is left and
        // the activity is still open.
        Lamp.idle(Duration.ofSeconds(30));
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertFalse(activity.isFinishing());

        // A second run cut short by back must also leave no scan registered after the same wait.
        click(R.id.auto_test_btn);
        activity.onBackPressed();
        Lamp.idle(Duration.ofSeconds(30));
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }
}

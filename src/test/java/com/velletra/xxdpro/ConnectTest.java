/*
 * Drives the launcher screen through the connection flows. Start plays the phone's side: BLE
 * feature, Bluetooth state and bound services. Lamp answers scans and connections, feeds status
 * notifications and records every frame written to FFE1 as hex. The @After hook calls
 * Start.closeAll, which destroys launched activities and resets DeviceState, so each test starts
 * clean; tests that relaunch within one method call it themselves. Main-looper work runs only when
 * Lamp.idle is called, so an assertion sees just what ran up to the last idle.
 */
package com.velletra.xxdpro;

import static com.velletra.xxdpro.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velletra.xxdpro.common.DeviceState;
import com.velletra.xxdpro.service.BleCtrlService;
import com.velletra.xxdpro.ui.LampControlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    /**
     * Frame the tests expect right after a connection, after most commands and on each poll,
     * written the way ByteFormatter.format prints it.
     */
    static final String FRAME08 = "080000000000000000000D0A";
    /**
     * Context used to read and write the stored lamp through DeviceState.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        Start.closeAll();
    }

    /**
     * performClick runs the listener at once, but posted work such as connection callbacks and
     * follow-up writes runs only when the looper idles; Duration.ZERO runs what is already due
     * without moving the clock.
     */
    private static void click(View view) {
        view.performClick();
        Lamp.idle(Duration.ZERO);
    }

    @Test
    public void connectPanelListsLampsAndConnectsToTheTappedOne() throws Exception {
        Lamp first = new Lamp("Lamp-A", "11:22:33:44:55:01");
        Lamp second = new Lamp("Lamp-B", "11:22:33:44:55:02");
        Start.phone(true, true);
        LampControlActivity activity = (LampControlActivity) Start.launch().get();
        View panel = activity.findViewById(R.id.connect_layout);

        // The panel must close both through its back image and through the system back key, and
        // back must not finish the activity here.
        click(activity.findViewById(R.id.lamp_name_txt));
        click(activity.findViewById(R.id.back_img));
        assertEquals(View.GONE, panel.getVisibility());
        click(activity.findViewById(R.id.lamp_name_txt));
        activity.onBackPressed();
        Lamp.idle(Duration.ZERO);
        assertEquals(View.GONE, panel.getVisibility());

        click(activity.findViewById(R.id.lamp_name_txt));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // advertise reaches only scans already registered, so the panel has to be open before
        // either lamp can be listed.
        first.advertise();
        second.advertise();
        RecyclerView list = activity.findViewById(R.id.device_list_view);
        // Start.texts walks visible views in layout order, so each row gives its name and then its
        // button label.
        assertEquals(Arrays.asList("Lamp-A", "connect", "Lamp-B", "connect"), Start.texts(list));

        // Row 1 is Lamp-B; tapping its connect area must hide the panel, store its address and
        // name, and lead to exactly one FRAME08 write.
        click(list.getChildAt(1).findViewById(R.id.click_connect_layout));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(second.address, DeviceState.getBindDeviceAddress(app));
        assertEquals("Lamp-B", DeviceState.getBindDeviceName(app));
        assertEquals(Arrays.asList(FRAME08), second.frames);
        // Only after a status notification does the name label read the bound name followed by "
        // >>".
        second.send("03010000000000000000");
        assertEquals("Lamp-B >>", text(activity, R.id.lamp_name_txt));

        // Fires onServiceDisconnected on the first bound connection; opening, closing and
        // reopening the panel rebuilds the list, which now labels Lamp-B "disconnect".
        shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0)
                .onServiceDisconnected(new ComponentName(app, BleCtrlService.class));
        click(activity.findViewById(R.id.lamp_name_txt));
        click(activity.findViewById(R.id.back_img));
        click(activity.findViewById(R.id.lamp_name_txt));
        assertEquals(Arrays.asList("Lamp-A", "connect", "Lamp-B", "disconnect"),
                Start.texts(activity.findViewById(R.id.device_list_view)));
    }

    @Test
    public void storedLampIsReconnectedAtStart() throws Exception {
        Lamp lamp = new Lamp("Lamp-A", "11:22:33:44:55:01");
        Start.phone(true, true);
        DeviceState.setBindDeviceAddress(app, lamp.address);
        Start.launch();
        // With an address stored, launch alone starts a reconnect and shows a dialog saying
        // "connecting...".
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertTrue(Start.texts(hud.getWindow().getDecorView()).contains("connecting..."));

        // The stored lamp being found closes the dialog and is followed by FRAME08.
        lamp.advertise();
        assertFalse(hud.isShowing());
        assertEquals(Arrays.asList(FRAME08), lamp.frames);
    }

    @Test
    public void statusNotificationUpdatesTheScreen() throws Exception {
        Lamp lamp = new Lamp("Lamp-A", "11:22:33:44:55:01");
        LampControlActivity activity = lamp.startAppConnected();

        lamp.send("0301000a1e0000000000");
        assertEquals("Light:Red", text(activity, R.id.light_state_txt));
        assertEquals("Mist:Int", text(activity, R.id.mist_state_txt));
        assertEquals("Timer ON", text(activity, R.id.timer_state_txt));

        // A five-byte notification leaves the screen as it was, so the light text still reads Red.
        lamp.send("0000000000");
        assertEquals("Light:Red", text(activity, R.id.light_state_txt));

        lamp.send("01020000000000000000");
        assertEquals("Light:Cycle", text(activity, R.id.light_state_txt));
        assertEquals("Mist:Cont'd", text(activity, R.id.mist_state_txt));
        // The cycle light state also starts the lamp image's frame animation.
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.lamp_state_img).getBackground()).isRunning());

        lamp.send("00000000000000000000");
        assertEquals("Light:OFF", text(activity, R.id.light_state_txt));
        assertEquals("Mist:OFF", text(activity, R.id.mist_state_txt));
        assertEquals("Timer OFF", text(activity, R.id.timer_state_txt));
    }

    @Test
    public void statusIsPolledAndReadAfterEachFrame() throws Exception {
        Lamp lamp = new Lamp("Lamp-A", "11:22:33:44:55:01");
        LampControlActivity activity = lamp.startAppConnected();
        // Cleared so the ten-second idle below counts only poll writes.
        lamp.frames.clear();

        Lamp.idle(Duration.ofSeconds(10));
        // Exactly one poll frame falls within ten seconds of looper time.
        assertEquals(Arrays.asList(FRAME08), lamp.frames);

        lamp.frames.clear();
        click(activity.findViewById(R.id.light_red_txt));
        // A light colour click writes its command and then FRAME08 within the same zero-length
        // idle.
        assertEquals(Arrays.asList("070000000000000000030D0A", FRAME08), lamp.frames);

        lamp.frames.clear();
        click(activity.findViewById(R.id.mist_off_txt));
        // A mist command is written alone; FRAME08 follows only once 300 ms have passed.
        assertEquals(Arrays.asList("020000000000000000000D0A"), lamp.frames);
        Lamp.idle(Duration.ofMillis(300));
        assertEquals(FRAME08, lamp.lastFrame());

        Start.closeAll();
        Lamp.idle(Duration.ZERO);
        // Once every screen is closed nothing may stay queued on the main looper; Duration.ZERO
        // here means an empty queue, so a poll that kept rescheduling would fail.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void lostConnectionAndLampNotFoundResetTheStoredLamp() throws Exception {
        Lamp lamp = new Lamp("Lamp-A", "11:22:33:44:55:01");
        LampControlActivity activity = lamp.startAppConnected();
        lamp.send("0301000a1e0000000000");
        // Losing the link from the lamp's side clears the stored address and resets the name and
        // light texts.
        lamp.drop();
        assertEquals("", DeviceState.getBindDeviceAddress(app));
        assertEquals("click connect >>", text(activity, R.id.lamp_name_txt));
        assertEquals("Light:OFF", text(activity, R.id.light_state_txt));

        Start.closeAll();
        // Relaunches with the address stored but never advertises; after ten seconds without the
        // lamp, the stored address is cleared as well.
        DeviceState.setBindDeviceAddress(app, lamp.address);
        activity = (LampControlActivity) Start.launch().get();
        Lamp.idle(Duration.ofSeconds(10));
        assertEquals("", DeviceState.getBindDeviceAddress(app));
        assertEquals("click connect >>", text(activity, R.id.lamp_name_txt));
    }

    @Test
    public void withoutBleTheAppClosesAndWithBluetoothOffItAsksToSwitchItOn() throws Exception {
        // Without the BLE feature the app only shows its toast and finishes.
        Start.phone(false, true);
        Activity activity = Start.launch().get();
        assertEquals("this device is null support ble!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Start.closeAll();

        Start.phone(true, false);
        activity = Start.launch().get();
        // With Bluetooth off, the app asks for ACTION_REQUEST_ENABLE with request code 10001, and
        // a cancelled answer finishes it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(10001, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        Start.closeAll();

        // closeAll resets DeviceState but not the phone settings, so this launch still has
        // Bluetooth off; switching the adapter on before RESULT_OK lets the activity stay and bind
        // one service.
        activity = Start.launch().get();
        request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        Lamp.idle(Duration.ZERO);
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}

/*
 * Runs the control screen for a Bluetooth LE lamp with light, mist and timer functions, talking to
 * the device through a bound BleCtrlService and a shared BleManager. onResume checks BLE support,
 * asks for Bluetooth to be enabled if needed, then binds the service, which reconnects to the
 * stored device address when one exists. The service reports progress as MessageEvents on the Otto
 * bus; onBleServiceEvent turns them into UI updates. A 20-character status string is split into
 * the static DeviceState.statusByte fields, which the update methods read to redraw the views.
 * Button clicks send Commands frames through sendCommand, and a Handler re-reads status with
 * frame08 every 10 s while connected.
 */
package com.velletra.xxdpro.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velletra.xxdpro.DebugConfig;
import com.velletra.xxdpro.R;
import com.velletra.xxdpro.common.BusProvider;
import com.velletra.xxdpro.common.Commands;
import com.velletra.xxdpro.common.DeviceState;
import com.velletra.xxdpro.common.Logger;
import com.velletra.xxdpro.common.message.DataHolder;
import com.velletra.xxdpro.common.message.MessageEvent;
import com.velletra.xxdpro.service.BleCtrlService;
import com.velletra.xxdpro.ui.fragment.TestCommandFragment;
import com.clj.fastble.BleManager;
import com.squareup.otto.Subscribe;

public class LampControlActivity extends BaseActivity {


    private static final String TAG = LampControlActivity.class.getSimpleName();
    @BindView(R.id.lamp_name_txt)
    TextView lampNameTxt;
    @BindView(R.id.mist_state_txt)
    TextView mistStateTxt;
    @BindView(R.id.timer_state_txt)
    TextView timerStateTxt;
    @BindView(R.id.over_layout)
    FrameLayout mOverLayout;
    @BindView(R.id.light_state_txt)
    TextView lightStateTxt;
    @BindView(R.id.lamp_state_img)
    ImageView lampStateImg;
    @BindView(R.id.light_off_txt)
    TextView lightOffTxt;
    @BindView(R.id.light_color_txt)
    TextView lightColorTxt;
    @BindView(R.id.light_cycle_txt)
    TextView lightCycleTxt;
    @BindView(R.id.light_white_txt)
    TextView lightWhiteTxt;
    @BindView(R.id.light_red_txt)
    TextView lightRedTxt;
    @BindView(R.id.light_yellow_txt)
    TextView lightYellowTxt;
    @BindView(R.id.light_green_txt)
    TextView lightGreenTxt;
    @BindView(R.id.light_blue_txt)
    TextView lightBlueTxt;
    @BindView(R.id.light_pink_txt)
    TextView lightPinkTxt;
    @BindView(R.id.mist_off_txt)
    TextView mistOffTxt;
    @BindView(R.id.mist_max_txt)
    TextView mistMaxTxt;
    @BindView(R.id.mist_min_txt)
    TextView mistMinTxt;
    @BindView(R.id.lamp_all_control_img)
    ImageView mLampAllControlImg;
    @BindView(R.id.connect_layout)
    FrameLayout mConnectLayout;
    @BindView(R.id.debug_data_txt)
    TextView mDebugDataTxt;
    @BindView(R.id.mist_mode_txt)
    TextView mistModeTxt;
    @BindView(R.id.light_mode_txt)
    TextView lightModeTxt;
    @BindView(R.id.timer_settings)
    RelativeLayout timerSettings;


    /**
     * Null until onServiceConnected runs, and cleared again on service disconnect and in
     * onDestroy; most callers test it before use.
     */
    private BleCtrlService bleService;
    /**
     * Set as soon as bindService is called and never cleared, so onDestroy unbinds even if the
     * connection callback never arrived.
     */
    private boolean serviceBound;

    /**
     * Created once in onCreate and handed to the service and the test panel, so all three see one
     * connection; its isConnected() gates every command send.
     */
    private BleManager bleManager;
    /**
     * One instance, reused each time the connect panel is shown in connect_layout and removed
     * again.
     */
    private ConnectFragment connectFragment;
    /**
     * Kept so a running alpha pulse can be cancelled before a new one starts.
     */
    private ObjectAnimator lampStateAnimator;
    /**
     * Built in onCreate on the main thread, so its messages and posted runnables run on the UI
     * thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lamp_control);
        ButterKnife.bind(this);

        BusProvider.getBus().register(this);
        // The no-argument Handler binds to the creating thread's looper, which here is the main
        // thread.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    // polls the device state every 10 seconds while connected
                    case 666:
                        if(bleService!=null&&bleManager!=null&&bleManager.isConnected()){
                            sendCommand(Commands.frame08);
                        }
                        // Reschedules itself even when nothing was sent, so the loop keeps ticking
                        // while disconnected and only stops when onDestroy clears the handler.
                        handler.sendEmptyMessageDelayed(666, 10000L);
                        break;
                }
            }
        };

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        bleManager = new BleManager(this);
        connectFragment = ConnectFragment.newInstance();

        // The raw-data debug view appears only when DebugConfig.debug is set.
        if (DebugConfig.debug) {
            mDebugDataTxt.setVisibility(View.VISIBLE);
        } else {
            mDebugDataTxt.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Without BLE hardware the screen cannot work, so it closes after the toast.
        if (!bleManager.isSupportBle()) {
            showToast("this device is null support ble!");
            finish();
        } else {
            // Runs on every resume, so the enable check and the bind happen again each time the
            // screen returns.
            if (!bleManager.isBlueEnable()) {
                // 开启蓝牙
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The request code 10001 must match the check in onActivityResult, which binds or
                // finishes depending on the answer.
                startActivityForResult(intent, 10001);
            } else {
                bindBleService();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refusing to enable Bluetooth closes the screen; accepting continues with the same bind
        // that onResume would have done.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                bindBleService();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding made in bindBleService is released here, whether or not its connection
        // arrived or is still up.
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        // Drops queued poll messages and delayed frame08 runnables so none fire against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Unregistering stops further bus events from reaching views that are gone.
        BusProvider.getBus().unregister(this);
        // Clears the device cache and closes the GATT connection owned by this screen's
        // BleManager.
        bleManager.refreshDeviceCache();
        bleManager.closeBluetoothGatt();
        bleService = null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the connect panel, then the test command panel (both live in
        // connect_layout), and only leaves the screen when neither is showing.
        if (connectFragment.isResumed()) {
            hideConnectFragment();
        } else if (testCommandFragment.isResumed()){
            getSupportFragmentManager().beginTransaction().remove(testCommandFragment).commit();
            mConnectLayout.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Connection callbacks for the bound BleCtrlService; the service reference is obtained through
     * its LocalBinder.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, final IBinder service) {
            // The manager is handed over before any connect call, so the service works on this
            // screen's connection.
            bleService = ((BleCtrlService.LocalBinder) service).getService();
            bleService.setBleManager(bleManager);
            String deviceAddress = DeviceState.getBindDeviceAddress(getApplicationContext());
            // With no stored address nothing connects automatically; the user must open the
            // connect panel and pick a device.
            if (!TextUtils.isEmpty(deviceAddress)) {
                bleService.connectByAddress(deviceAddress);
                // The status text is posted to the UI thread, since the view is only touched
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showStatus("connecting...");
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes the null checks skip later service calls.
            bleService = null;
            Logger.error(TAG, "onServiceDisconnected");
        }
    };

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the connection arrives later
     * through serviceConnection.
     */
    private void bindBleService() {
        Intent gattServiceIntent = new Intent(this, BleCtrlService.class);
        bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
        Logger.error(TAG, "Bind Service");
    }

    /**
     * Otto subscriber for service events; most cases wrap their view work in runOnUiThread because
     * the event may arrive off the UI thread.
     */
    @Subscribe
    public void onBleServiceEvent(final MessageEvent event) {
        Logger.error("onBleServiceEvent ", "" + event.getCode());
        switch (event.getCode()) {
            // Code 0 only refreshes the name line and the idle overlay.
            case 0:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateLampName();
                    }
                });

                break;

            // Refreshes the name, then starts the 10 s status poll, replacing any earlier one.
            case 2:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateLampName();
                        hideStatus();
                        handler.removeMessages(666);
                        handler.sendEmptyMessageDelayed(666, 10000L);
                    }
                });

                break;

            // Code 3 resets the stored device state first, so the four views are then redrawn from
            // the reset values rather than the last status frame.
            case 3:
                DeviceState.reset(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateLampName();
                        updateLightState();
                        updateMistState();
                        updateTimerState();
                        hideStatus();
                    }
                });
                break;

            // Closes the connect panel, tells the service, then asks for a fresh status with
            // frame08.
            case 4:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideConnectFragment();
                        hideStatus();
                        bleService.enableNotification();
                        sendCommand(Commands.frame08);
                    }
                });
                break;

            // Code 6 carries received data; it is copied into a final local so the posted runnable
            // can read it.
            case 6:
                final String data = event.getData();


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a 20-character string counts as a status frame; it is mirrored to
                        // the test panel when that is on screen, stored in receivedData for the
                        // power button, then parsed.
                        if (data != null&&data.length()==20) {
                            if(testCommandFragment!=null&&testCommandFragment.isResumed()){
                                testCommandFragment.showResult(data);
                            }
                            DeviceState.receivedData=data;
                            parseDeviceStatus(data);
                        } else if(data!=null&&data.equals("ff")){

                        }
                    }
                });
                break;

            // Code 7 refreshes the scan list, and only while the connect panel is on screen.
            case 7:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (connectFragment != null && connectFragment.isResumed()) {
                            connectFragment.refreshDevices();
                        }
                    }
                });
                break;

            // A status read with frame08 follows each event here. When lastSentHex starts with one
            // of the four listed prefixes, the read waits 300 ms; otherwise it is sent at once.
            // lastSentHex must be non-null.
            case 8:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(DeviceState.lastSentHex.toLowerCase().startsWith("0f")||DeviceState.lastSentHex.toLowerCase().startsWith("06")
                                ||DeviceState.lastSentHex.toLowerCase().startsWith("02")||DeviceState.lastSentHex.toLowerCase().startsWith("01")){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendCommand(Commands.frame08);
                                }
                            },300L);
                        } else {
                            sendCommand(Commands.frame08);
                        }

                    }
                });
                break;
            // Code 9 does the same reset and redraw as code 3, but runs the update methods
            // directly on the thread that posted the event.
            case 9:
                DeviceState.reset(this);
                updateLampName();
                updateLightState();
                updateMistState();
                updateTimerState();
                hideStatus();
                break;
        }

    }

    /**
     * Any running pulse is cancelled and full alpha restored first, so calling with false just
     * stops it and calling with true restarts it cleanly.
     */
    private void animateLampState(boolean run) {
        if (lampStateAnimator != null && lampStateAnimator.isRunning()) {
            lampStateAnimator.cancel();
            lampStateImg.setAlpha(1f);
        }

        if (run) {
            // Fades from 0.1 to 1 and back to 0.1 over 3 s, repeating without end until cancelled.
            lampStateAnimator = ObjectAnimator.ofFloat(lampStateImg, "alpha", 0.1f, 1, 0.1f);
            lampStateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            lampStateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            lampStateAnimator.setDuration(3000);
            lampStateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Logs every animation frame's alpha value.
                    Logger.debug("lampStateImg=alpha==", animation.getAnimatedValue());
                }
            });
            lampStateAnimator.start();
        }
    }

    /**
     * Splits the first 14 characters into seven two-character pairs and leaves the last six unused
     * here. For "02010000000000000000", statusByte0 is "02" (Light:White), statusByte1 is "01"
     * (Mist:Int), and statusByte4 is "00" (Timer OFF).
     */
    private void parseDeviceStatus(String data) {
        if(data!=null&&data.length()==20) {
            DeviceState.statusByte0 = data.substring(0, 2);
            DeviceState.statusByte1 = data.substring(2, 4);
            DeviceState.statusByte2 = data.substring(4, 6);
            DeviceState.statusByte3 = data.substring(6, 8);
            DeviceState.statusByte4 = data.substring(8, 10);
            DeviceState.statusByte5 = data.substring(10, 12);
            DeviceState.statusByte6 = data.substring(12, 14);
            // Every status frame redraws the name line and all three state views together.
            updateLampName();
            updateLightState();
            updateMistState();
            updateTimerState();
        }
    }

    private void updateTimerState() {
        // Any pair other than null, empty or "00" (for example "05") shows Timer ON.
        if(DeviceState.statusByte4!=null&&!DeviceState.statusByte4.equals("")&&!DeviceState.statusByte4.equals("00")){
            timerStateTxt.setText("Timer ON");
        } else {
            timerStateTxt.setText("Timer OFF");
        }
    }

    /**
     * Writes the bound device name first, then overrides it with the connect prompt and shows the
     * overlay only when the manager is neither scanning, connected nor connecting.
     */
    private void updateLampName() {
        lampNameTxt.setText(DeviceState.getBindDeviceName(getApplicationContext()) + " >>");

        // The overlay is hidden up front so it stays visible only in that idle case.
        mOverLayout.setVisibility(View.GONE);
        if (!bleManager.isInScanning() && !bleManager.isConnected() && !bleManager.isConnectingOrConnected()) {
            lampNameTxt.setText("click connect >>");
            mOverLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateLightState() {
        // statusByte0 and statusByte1 must be non-null, since both are dereferenced here and in
        // the switch below. The power icon shows on only when both the light and mist pairs are
        // "00"; for example, "02" and "00" shows off.
        if (DeviceState.statusByte0.equals("00") && DeviceState.statusByte1.equals("00")) {
            mLampAllControlImg.setImageResource(R.drawable.icon_btn_on);
        } else {
            mLampAllControlImg.setImageResource(R.drawable.icon_btn_off);
        }
        // The pulse is stopped before the switch, so only the "01" case restarts it.
        animateLampState(false);

        // All six colour buttons go back to the plain icon, so at most one stays lit unless the
        // cycle case lights them all.
        lightWhiteTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightRedTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightYellowTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightGreenTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightBlueTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightPinkTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        // Pairs "02" to "07" each light a single colour button and select the colour tab; "01"
        // selects cycle.
        switch (DeviceState.statusByte0) {
            case "00":
                lightStateTxt.setText(String.format("Light:%s", "OFF"));
                lampStateImg.setBackgroundResource(R.drawable.img_light_wu);
                setLightOffStyle();
                break;

            case "01":
                lightStateTxt.setText(String.format("Light:%s", "Cycle"));
                lampStateImg.setBackgroundResource(R.drawable.bg_lamp_state_cycle);
                // The cast requires bg_lamp_state_cycle to be a frame-animation drawable; start()
                // runs its frames alongside the alpha pulse.
                AnimationDrawable cycleDrawable = (AnimationDrawable) lampStateImg.getBackground();
                cycleDrawable.start();
                animateLampState(true);
                setLightCycleStyle();

                lightWhiteTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_white, 0, 0);
                lightRedTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_red, 0, 0);
                lightYellowTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_yellow, 0, 0);
                lightGreenTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_green, 0, 0);
                lightBlueTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_blue, 0, 0);
                lightPinkTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_magenta, 0, 0);
                break;

            case "02":
                lightStateTxt.setText(String.format("Light:%s", "White"));
                lampStateImg.setBackgroundResource(R.drawable.light_white);
                lightWhiteTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_white, 0, 0);
                setLightColorStyle();
                break;
            case "03":
                lightStateTxt.setText(String.format("Light:%s", "Red"));
                lampStateImg.setBackgroundResource(R.drawable.light_red);
                setLightColorStyle();
                lightRedTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_red, 0, 0);
                break;
            case "04":
                lightStateTxt.setText(String.format("Light:%s", "Yellow"));
                lampStateImg.setBackgroundResource(R.drawable.light_yellow);
                setLightColorStyle();
                lightYellowTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_yellow, 0, 0);
                break;
            case "05":
                lightStateTxt.setText(String.format("Light:%s", "Green"));
                lampStateImg.setBackgroundResource(R.drawable.light_green);
                setLightColorStyle();
                lightGreenTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_green, 0, 0);
                break;
            case "06":
                lightStateTxt.setText(String.format("Light:%s", "Blue"));
                lampStateImg.setBackgroundResource(R.drawable.light_blue);
                setLightColorStyle();
                lightBlueTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_blue, 0, 0);
                break;
            case "07":
                lightStateTxt.setText(String.format("Light:%s", "Pink"));
                lampStateImg.setBackgroundResource(R.drawable.light_magenta);
                setLightColorStyle();
                lightPinkTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_magenta, 0, 0);
                break;
            // Unknown pairs are shown as off, and the power icon is forced to off even if both
            // pairs matched the "00" test above.
            default:
                lightStateTxt.setText(String.format("Light:%s", "OFF"));
                mLampAllControlImg.setImageResource(R.drawable.icon_btn_off);
                lampStateImg.setBackgroundResource(R.drawable.img_light_wu);
                setLightOffStyle();
                break;
        }
    }

    private void updateMistState() {
        // statusByte1 must be non-null. "01" selects the min tab and "02" the max tab; the default
        // sets the OFF text but leaves the tab styles as they were.
        switch (DeviceState.statusByte1) {
            case "00":
                mistStateTxt.setText(String.format("Mist:%s", "OFF"));
                setMistOffStyle();
                break;

            case "01":
                mistStateTxt.setText(String.format("Mist:%s", "Int"));
                setMistMinStyle();
                break;

            case "02":
                mistStateTxt.setText(String.format("Mist:%s", "Cont'd"));
                setMistMaxStyle();

                break;
            default:
                mistStateTxt.setText(String.format("Mist:%s", "OFF"));
                break;
        }
    }


    /**
     * Replaces whatever is in connect_layout, including the test panel, and starts a scan only if
     * the service is bound.
     */
    private void showConnectFragment() {
        mConnectLayout.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets this run even after the activity state is saved, without
        // throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.connect_layout, connectFragment).commitAllowingStateLoss();
        if (bleService != null) {
            bleService.startScan();
        }
    }

    /**
     * Removes the connect panel and hides its container; it does nothing only if connectFragment
     * was never created.
     */
    public void hideConnectFragment() {
        if (connectFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(connectFragment).commitAllowingStateLoss();
            mConnectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while the service is unbound, as do connectDevice and stopBleScan.
     */
    public void disconnectDevice() {
        if (bleService != null) {
            bleService.disconnectAll();
        }
    }

    public void connectDevice(BluetoothDevice scanResult) {
        if (bleService != null) {
            // The status text set here is cleared by hideStatus when events 2, 3, 4 or 9 arrive.
            showStatus("connecting...");
            bleService.connect(scanResult);
        }
    }

    public void stopBleScan() {
        if (bleService != null) {
            bleService.stopScan();
        }
    }

    /**
     * Tapping the mist state text opens the test command panel in the shared container, passing it
     * the same BleManager.
     */
    @OnClick(R.id.mist_state_txt)
    public void mistStateClicked() {
        testCommandFragment.setBleManager(bleManager);
        mConnectLayout.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.connect_layout, testCommandFragment).commitAllowingStateLoss();
    }

    @Subscribe
    public void writeCommand(DataHolder holder) {
        sendCommand(holder.getBytes());

    }

    /**
     * Bytes are dropped with a toast unless the service is bound and bleManager.isConnected() holds.
     * The toast is posted to the UI thread, so this may be called from any thread.
     */
    public void sendCommand(final byte[] bytes) {
        if (bleService != null && bleManager.isConnected()) {
            bleService.sendCommand(bytes);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("服务未启动");
                }
            });
        }
    }


    @OnClick(R.id.lamp_name_txt)
    public void onLampNameTxtClicked() {
        // Opens the connect panel whether or not a device is connected.
        showConnectFragment();
    }

    /**
     * Opens the connect panel only while bleManager.isConnected() is false.
     */
    @OnClick(R.id.lamp_state_img)
    public void onLampStateImgClicked() {
        if(!bleManager.isConnected()){
            showConnectFragment();
        }

    }

    /**
     * receivedData must be non-null. With a full status and light pair not "00", this sends frame0F
     * when the mist pair is also not "00", and frame01 when it is. Otherwise it sends frame06_02_01.
     */
    @OnClick(R.id.lamp_all_control_img)
    public void onLampAllControlClicked() {
        // For example, light pair "03" with mist pair "01" sends frame0F; light "03" with mist
        // "00" sends frame01; light "00" sends frame06_02_01.
        if (DeviceState.receivedData.length() == 20 && !DeviceState.statusByte0.equals("00")) {
            if (!DeviceState.statusByte1.equals("00")) {
                sendCommand(Commands.frame0F);
            } else {
                sendCommand(Commands.frame01);
            }
        } else {
            sendCommand(Commands.frame06_02_01);
        }
    }

    /**
     * Each light style helper highlights one of the three tabs (white rounded background, yellow
     * text) and clears the other two, so exactly one looks selected.
     */
    private void setLightOffStyle() {
        lightOffTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        lightOffTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
        lightColorTxt.setBackgroundDrawable(null);
        lightColorTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        lightCycleTxt.setBackgroundDrawable(null);
        lightCycleTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    private void setLightColorStyle() {
        lightOffTxt.setBackgroundDrawable(null);
        lightOffTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        lightColorTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        lightColorTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
        lightCycleTxt.setBackgroundDrawable(null);
        lightCycleTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    private void setLightCycleStyle() {
        lightOffTxt.setBackgroundDrawable(null);
        lightOffTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        lightColorTxt.setBackgroundDrawable(null);
        lightColorTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        lightCycleTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        lightCycleTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
    }

    /**
     * The mist style helpers follow the same one-selected rule for the off, max and min tabs.
     */
    private void setMistOffStyle() {
        mistOffTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        mistOffTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
        mistMaxTxt.setBackgroundDrawable(null);
        mistMaxTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        mistMinTxt.setBackgroundDrawable(null);
        mistMinTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    private void setMistMaxStyle() {
        mistOffTxt.setBackgroundDrawable(null);
        mistOffTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        mistMaxTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        mistMaxTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
        mistMinTxt.setBackgroundDrawable(null);
        mistMinTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    private void setMistMinStyle() {
        mistOffTxt.setBackgroundDrawable(null);
        mistOffTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        mistMaxTxt.setBackgroundDrawable(null);
        mistMaxTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        mistMinTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        mistMinTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
    }


    /**
     * The tab is restyled at once, before the device replies; the next status frame redraws it
     * from the reported state.
     */
    @OnClick(R.id.light_off_txt)
    public void onLightOffTxtClicked() {
        sendCommand(Commands.frame01);
        setLightOffStyle();
    }

    @OnClick(R.id.light_color_txt)
    public void onLightColorTxtClicked() {
        sendCommand(Commands.frame07_02Alt);
        setLightColorStyle();
    }

    @OnClick(R.id.light_cycle_txt)
    public void onLightCycleTxtClicked() {
        sendCommand(Commands.frame07_01);
        setLightCycleStyle();
    }

    /**
     * Colour buttons do not restyle locally; their icons change only when a status frame is
     * parsed.
     */
    @OnClick(R.id.light_white_txt)
    public void onLightWhiteTxtClicked() {
        sendCommand(Commands.frame07_02);
    }

    @OnClick(R.id.light_red_txt)
    public void onLightRedTxtClicked() {
        sendCommand(Commands.frame07_03);
    }

    @OnClick(R.id.light_yellow_txt)
    public void onLightYellowTxtClicked() {
        sendCommand(Commands.frame07_04);
    }

    @OnClick(R.id.light_green_txt)
    public void onLightGreenTxtClicked() {
        sendCommand(Commands.frame07_05);
    }

    @OnClick(R.id.light_blue_txt)
    public void onLightBlueTxtClicked() {
        sendCommand(Commands.frame07_06);
    }

    @OnClick(R.id.light_pink_txt)
    public void onLightPinkTxtClicked() {
        sendCommand(Commands.frame07_07);
    }


    /**
     * Like the light tabs, the mist tabs are restyled at once, and parseDeviceStatus later
     * overwrites them with the reported state.
     */
    @OnClick(R.id.mist_off_txt)
    public void onMistOffTxtClicked() {
        sendCommand(Commands.frame02_00_00);
        setMistOffStyle();
    }

    @OnClick(R.id.mist_max_txt)
    public void onMistMaxTxtClicked() {
        sendCommand(Commands.frame02_00_03);
        setMistMaxStyle();
    }

    @OnClick(R.id.mist_min_txt)
    public void onMistMinTxtClicked() {
        sendCommand(Commands.frame02_00_01);
        setMistMinStyle();
    }

    @OnClick(R.id.timer_settings)
    public void onTimerSettingsClicked() {
        // The timer screen opens only with a bound service and a live connection; otherwise a
        // toast asks for one.
        if (bleService!=null&&bleManager.isConnected()){
            startActivity(new Intent(LampControlActivity.this, TimerSettingsActivity.class));
            overridePendingTransition(R.anim.slide_in_bottom,0);
        }else{
            showToast("please connect device first.");
        }

    }

    /**
     * Created with the activity, before onCreate, so onBackPressed and mistStateClicked always
     * have an instance; the same one is reused each time the panel opens.
     */
    TestCommandFragment testCommandFragment=TestCommandFragment.newInstance();

}

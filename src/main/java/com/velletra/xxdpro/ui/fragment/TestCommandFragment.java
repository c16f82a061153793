/*
 * A test screen that sends fixed or typed command frames to a Bluetooth LE device and shows the
 * data it receives. Every button handler picks a byte array and passes it to sendCommand, which
 * wraps it in a DataHolder and posts it on the shared event bus; the fragment never writes to the
 * GATT itself. The auto test scans and connects through the injected BleManager, stores the device
 * and its write characteristic in DeviceState, then plays a timed series of frames on a background
 * HandlerThread before disconnecting and starting again. setBleManager must be called before the
 * auto test can run, and bus registration lasts only as long as the view.
 */
package com.velletra.xxdpro.ui.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velletra.xxdpro.R;
import com.velletra.xxdpro.common.BusProvider;
import com.velletra.xxdpro.common.Commands;
import com.velletra.xxdpro.common.DeviceState;
import com.velletra.xxdpro.common.message.DataHolder;
import com.velletra.xxdpro.common.message.MessageEvent;
import com.velletra.xxdpro.ui.ToastFragment;
import com.velletra.xxdpro.util.ByteFormatter;
import com.clj.fastble.BleManager;
import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.exception.BleException;

import java.util.UUID;

/**
 * Extends ToastFragment, whose showToast gives all the status feedback in this class.
 */
public class TestCommandFragment extends ToastFragment {

    @BindView(R.id.custom_command_edit)
    EditText mCustomCommandEdit;
    @BindView(R.id.send_command_btn)
    Button mSendCommandBtn;
    @BindView(R.id.open_all_btn)
    Button mOpenAllBtn;
    @BindView(R.id.close_all_btn)
    Button mCloseAllBtn;
    @BindView(R.id.open_lamp_btn)
    Button mOpenLampBtn;
    @BindView(R.id.close_lamp_btn)
    Button mCloseLampBtn;
    @BindView(R.id.open_spray_btn)
    Button mOpenSprayBtn;
    @BindView(R.id.close_spray_btn)
    Button mCloseSprayBtn;
    @BindView(R.id.timer_open_all_btn)
    Button mTimerOpenAllBtn;
    @BindView(R.id.timer_open_ls_btn)
    Button mTimerOpenLsBtn;
    @BindView(R.id.timer_close_btn)
    Button mTimerCloseBtn;
    @BindView(R.id.red_lamp_btn)
    Button mRedLampBtn;
    @BindView(R.id.blue_lamp_btn)
    Button mBlueLampBtn;
    @BindView(R.id.green_lamp_btn)
    Button mGreenLampBtn;
    @BindView(R.id.auto_color_lamp_btn)
    Button mAutoColorLampBtn;
    @BindView(R.id.yellow_lamp_btn)
    Button mYellowLampBtn;
    @BindView(R.id.white_lamp_btn)
    Button mWhiteLampBtn;
    /**
     * Written only by showResult; it is null before onCreateView and after the ButterKnife unbind
     * in onDestroyView.
     */
    @BindView(R.id.command_result_txt)
    TextView mCommandResultTxt;
    /**
     * Set in onCreateView and released in onDestroyView; the null check there covers a view that
     * was never created.
     */
    Unbinder unbinder;
    /**
     * The background thread for the auto test; a new one is made on each service discovery, and it
     * is quit when a new auto test starts or the view is destroyed.
     */
    private HandlerThread handlerThread;

    /**
     * Supplied by the host through setBleManager; the auto test will not start while this is null.
     */
    private BleManager bleManager;

    /**
     * Attaches an empty argument bundle, so getArguments in onCreate is non-null but holds
     * nothing.
     */
    public static TestCommandFragment newInstance() {
        TestCommandFragment fragment = new TestCommandFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_test_command, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering here pairs with the unregister in onDestroyView, so the bus holds this
        // fragment only while its view exists.
        BusProvider.getBus().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // quit alone does not stop a handleMessage that is already running, which is why the
        // interrupt follows.
        if (handlerThread != null) {
            handlerThread.quit();
            // Wakes a running auto test from its sleep so that it ends with this view.
            handlerThread.interrupt();
        }
    }

    public void setBleManager(BleManager bleManager) {
        this.bleManager = bleManager;
    }

    /** Runs the action on the UI thread; does nothing once the fragment is detached. */
    private void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    /**
     * Returns at once after posting; it does not check that a device is connected or that the
     * array holds any bytes.
     */
    private void sendCommand(byte[] command) {
        DataHolder dataHolder = new DataHolder(command);
        BusProvider.getBus().post(dataHolder);
    }

    /**
     * Runs one connect-and-test cycle. The last step of the cycle calls this method again on the
     * UI thread, so the test repeats until the device is not found, the connection fails, the
     * context is gone at discovery, or the view is destroyed.
     */
    @OnClick(R.id.auto_test_btn)
    public void onAutoTestBtnClicked() {
        /**
         * 1. 连接蓝牙设备
         * 2. 依次发送测试命令
         * 3. 断开连接后重新开始
         */
        if (bleManager == null) {
            showToast("");
            return;
        }
        // Stops the looper left by the previous cycle before scanning again; the next thread is
        // created only after discovery succeeds.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        // The scan and connect attempt times out after 30000 ms, which is 30 seconds; the results
        // arrive in the callbacks below.
        bleManager.scanNameAndConnect("", 30000, true, new BleGattCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("连接设备成功:" + gatt.getDevice().getName());
                    }
                });
                // Service discovery must finish before the write characteristic can be looked up;
                // its result arrives in onServicesDiscovered.
                gatt.discoverServices();
            }

            @Override
            public void onNotFoundDevice() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("");
                    }
                });
            }

            @Override
            public void onConnectFailure(BleException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("");
                    }
                });
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                // The fragment may have detached by the time discovery reports. Without a context,
                // DeviceState cannot be written, so the cycle ends here with no restart.
                if (getContext() == null) {
                    return;
                }
                bleManager.getBluetoothState();
                DeviceState.setBindDeviceAddress(getContext(), gatt.getDevice().getAddress());
                DeviceState.setBindDeviceName(getContext(), gatt.getDevice().getName());
                // The connected device and the characteristic below are kept in static DeviceState
                // fields that other code shares.
                DeviceState.connectedDevice = gatt.getDevice();
                BluetoothGattService gattService = gatt.getService(UUID.fromString(""));
                BluetoothGattCharacteristic gattCharacteristic = null;
                if (gattService != null) {
                    gattCharacteristic = gattService.getCharacteristic(UUID.fromString(""));
                }
                // The characteristic is stored, and MessageEvent 4 is posted, only when both the
                // service and the characteristic were found; the test sequence below starts either
                // way.
                if (gattCharacteristic != null) {
                    DeviceState.writeCharacteristic = gattCharacteristic;
                    BusProvider.getBus().post(new MessageEvent(4));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("");
                    }
                });
                // A new thread for each cycle; its looper handles the single message sent at the
                // end of this block.
                handlerThread = new HandlerThread("testCommand");
                handlerThread.start();
                // The one message runs the whole sequence inline and sleeps between steps, so this
                // looper thread is busy for 3000 × 4 + 2000 + 2000 = 16000 ms of sleep in each
                // cycle.
                new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        try {
                            // Each step follows the same pattern: wait 3000 ms, post a frame on
                            // the bus, then show a toast on the UI thread.
                            Thread.sleep(3000);
                            sendCommand(new byte[]{});
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("");
                                }
                            });
                            Thread.sleep(3000);
                            sendCommand(Commands.frame01);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("");
                                }
                            });
                            Thread.sleep(3000);
                            sendCommand(Commands.frame02_00_03);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("");
                                }
                            });
                            Thread.sleep(3000);
                            sendCommand(Commands.frame0F);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("");
                                }
                            });
                            Thread.sleep(2000);
                            // Ends the link from this thread; the 2000 ms sleep that follows
                            // separates the disconnect from the rescan started on the UI thread.
                            gatt.disconnect();
                            Thread.sleep(2000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("");
                                    // Re-entering the click handler starts a new cycle; it quits
                                    // this thread's looper, but this handleMessage has already
                                    // reached its end.
                                    onAutoTestBtnClicked();
                                }
                            });

                        } catch (InterruptedException e) {
                            // An interrupt from onDestroyView lands here during a sleep and skips
                            // the remaining steps and the restart.
                            e.printStackTrace();
                        }
                    }
                }.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Sends whatever ByteFormatter.toBytes returns for the typed text, unchanged; the accepted
     * text format is the one ByteFormatter defines.
     */
    @OnClick(R.id.send_command_btn)
    public void onMSendCommandBtnClicked() {
        /**
         * 发送自定义命令
         */
        sendCommand(ByteFormatter.toBytes(mCustomCommandEdit.getText().toString()));
    }

    @OnClick(R.id.read_status_btn)
    public void onReadStatusBtnClicked() {
        /**
         * 发送 查询状态 命令
         */
        sendCommand(Commands.frame08);
    }

    @OnClick(R.id.open_all_btn)
    public void onMOpenAllBtnClicked() {
        /**
         * 打开全部
         */
        sendCommand(Commands.frame06_02_01);
    }

    /**
     * frame0F is also the last frame the auto test sends before it disconnects.
     */
    @OnClick(R.id.close_all_btn)
    public void onMCloseAllBtnClicked() {
        /**
         * 关闭全部
         */
        sendCommand(Commands.frame0F);
    }

    /**
     * Sends frame07_02Alt, not the frame07_02 that the white button sends.
     */
    @OnClick(R.id.open_lamp_btn)
    public void onMOpenLampBtnClicked() {
        /**
         * 打开灯照
         */
        sendCommand(Commands.frame07_02Alt);
    }

    /**
     * Sends frame01, the same frame the auto test sends as its second step.
     */
    @OnClick(R.id.close_lamp_btn)
    public void onMCloseLampBtnClicked() {
        /**
         * 关闭灯照
         */
        sendCommand(Commands.frame01);
    }

    @OnClick(R.id.open_spray_btn)
    public void onMOpenSprayBtnClicked() {
        /**
         * 开启喷淋
         */
        sendCommand(Commands.frame02_00_01);
    }

    @OnClick(R.id.close_spray_btn)
    public void onMCloseSprayBtnClicked() {
        /**
         * 关闭喷淋
         */
        sendCommand(Commands.frame02_00_00);
    }

    /**
     * This button and the two timer handlers below all send frame03.
     */
    @OnClick(R.id.timer_open_all_btn)
    public void onMTimerOpenAllBtnClicked() {
        /**
         * 开启计时器全部
         */
        sendCommand(Commands.frame03);
    }

    /**
     * Bound to timer_open_1_btn, which has no matching field; ButterKnife binds the click
     * directly.
     */
    @OnClick(R.id.timer_open_1_btn)
    public void onMTimerOpen1BtnClicked() {
        sendCommand(Commands.frame03);
    }

    @OnClick(R.id.timer_open_ls_btn)
    public void onMTimerOpenLsBtnClicked() {
        sendCommand(Commands.frame03);
    }

    /**
     * frame04 is the only timer frame here apart from frame03.
     */
    @OnClick(R.id.timer_close_btn)
    public void onMTimerCloseBtnClicked() {
        /**
         * 关闭计时器
         */
        sendCommand(Commands.frame04);
    }

    /**
     * Each single-colour and auto-colour handler from here on sends a frame07 variant; only the
     * trailing part of the frame name differs.
     */
    @OnClick(R.id.red_lamp_btn)
    public void onMRedLampBtnClicked() {
        /**
         * 单开红色
         */
        sendCommand(Commands.frame07_03);
    }

    @OnClick(R.id.blue_lamp_btn)
    public void onMBlueLampBtnClicked() {
        /**
         * 单开蓝色
         */
        sendCommand(Commands.frame07_06);
    }

    @OnClick(R.id.green_lamp_btn)
    public void onMGreenLampBtnClicked() {
        /**
         * 单开绿色
         */
        sendCommand(Commands.frame07_05);
    }

    @OnClick(R.id.auto_color_lamp_btn)
    public void onMAutoColorLampBtnClicked() {
        /**
         * 自动变色
         */
        sendCommand(Commands.frame07_01);
    }

    @OnClick(R.id.yellow_lamp_btn)
    public void onMYellowLampBtnClicked() {
        /**
         * 单开黄色
         */
        sendCommand(Commands.frame07_04);
    }

    @OnClick(R.id.white_lamp_btn)
    public void onMWhiteLampBtnClicked() {
        /**
         * 单开白色
         */
        sendCommand(Commands.frame07_02);
    }

    /**
     * frame07_00 belongs to the same frame07 family as the colour buttons above.
     */
    @OnClick(R.id.clear_lamp_btn)
    public void onClearLampBtnClicked() {
        /**
         * 关闭全彩灯
         */
        sendCommand(Commands.frame07_00);
    }

    /**
     * frame02_00_03 is also the third frame of the auto test, after frame01.
     */
    @OnClick(R.id.open_spray_big_btn)
    public void onMistBigClicked() {
        /**
         * 测试大雾化
         */
        sendCommand(Commands.frame02_00_03);
    }

    /**
     * Public entry point for received data. The null check skips the update when the view is not
     * bound, and String.format puts the result after a fixed label.
     */
    public void showResult(String result) {
        if (mCommandResultTxt != null) {
            mCommandResultTxt.setText(String.format("接收到的数据：%s", result));
        }
    }
}

package com.velletra.xxdpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velletra.xxdpro.common.DeviceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would: Robolectric is the phone, and this class does only the phone's
 * part (BLE present, Bluetooth on, the manifest's services bound on request). Run it with
 * {@code mvn -q test -Dtest=Start}: it prints the texts of the main screen and saves a picture of
 * it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    /** The phone's part: BLE present or not, Bluetooth on or off, the manifest's services ready to bind. */
    public static void phone(boolean ble, boolean bluetoothOn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, ble);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(bluetoothOn);
        ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services) {
            Class<? extends android.app.Service> type = Class.forName(info.name).asSubclass(android.app.Service.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                    Robolectric.buildService(type).create().get().onBind(null));
        }
    }

    /** Launches the manifest's launcher activity and lets the main thread catch up. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /**
     * Closes every launched screen and clears the app's process-wide lamp state, so that neither
     * carries into the next test.
     */
    public static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : launched) {
            controller.pause().stop().destroy();
        }
        launched.clear();
        DeviceState.reset(RuntimeEnvironment.getApplication());
    }

    /** The text of the text view with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the text view with that id shows the selected (yellow) text colour. */
    public static boolean selected(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor()
                == activity.getResources().getColor(R.color.colorYellowText);
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        phone(true, true);
        Activity activity = launch().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Main screen: " + texts(root));

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }
}

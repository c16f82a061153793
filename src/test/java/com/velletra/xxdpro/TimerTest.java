/*
 * Tests the timer screen reached from the main screen: it opens only while connected, shows the
 * timer the lamp reported, and its confirm and cancel buttons write frames built from the chosen
 * opening time, duration, light and mist. openTimer connects, feeds a status, then builds
 * TimerSettingsActivity from the intent the main screen started, since Robolectric records that
 * intent but does not start the activity. It clears the frames, so index 0 is the timer screen's
 * own write. pickOpeningTime drives the date and time pickers through their dialogs, looked up by
 * fragment tag.
 */
package com.velletra.xxdpro;

import static com.velletra.xxdpro.Start.selected;
import static com.velletra.xxdpro.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velletra.xxdpro.ui.LampControlActivity;
import com.velletra.xxdpro.ui.TimerSettingsActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.MonthView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    private final Lamp lamp = new Lamp("Lamp-A", "11:22:33:44:55:01");

    @After
    public void closeScreens() {
        Start.closeAll();
    }

    /** Connects, lets the lamp report the status, then opens the timer screen from the main screen. */
    private TimerSettingsActivity openTimer(String status) throws Exception {
        LampControlActivity main = lamp.startAppConnected();
        lamp.send(status);
        main.findViewById(R.id.timer_settings).performClick();
        // Building from the captured intent passes along whatever extras the main screen attached.
        TimerSettingsActivity timer = Robolectric.buildActivity(TimerSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        lamp.frames.clear();
        return timer;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Lamp.idle(Duration.ZERO);
    }

    /**
     * Depth-first search, the root included, for the first view of the given type; it returns null
     * when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks a day in the date picker, then a time in the time picker, each confirmed with OK. */
    private static void pickOpeningTime(TimerSettingsActivity timer, Calendar when) {
        click(timer, R.id.timer_opening_time_txt);
        DatePickerDialog date = (DatePickerDialog) timer.getFragmentManager().findFragmentByTag("date");
        Calendar today = Calendar.getInstance();
        MonthView month = find(date.getDialog().getWindow().getDecorView(), MonthView.class);
        // Months are compared as year * 12 + month, so the picker must open on the current month;
        // a picker one month ahead would differ by exactly one.
        assertEquals(today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH), month.getYear() * 12 + month.getMonth());
        // The day is set directly instead of through the grid; OK then opens the time picker
        // tagged "time".
        date.onDayOfMonthSelected(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        Lamp.idle(Duration.ZERO);
        TimePickerDialog time = (TimePickerDialog) timer.getFragmentManager().findFragmentByTag("time");
        find(time.getDialog().getWindow().getDecorView(), RadialPickerLayout.class)
                .setTime(new Timepoint(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)));
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        Lamp.idle(Duration.ZERO);
    }

    @Test
    public void timerScreenOpensOnlyWhileConnected() throws Exception {
        Start.phone(true, true);
        LampControlActivity main = (LampControlActivity) Start.launch().get();
        click(main, R.id.timer_settings);
        assertEquals("please connect device first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void timerScreenShowsTheLampTimerAndConfirmSendsTheChosenOne() throws Exception {
        Calendar inNinetyMinutes = Calendar.getInstance();
        inNinetyMinutes.add(Calendar.MINUTE, 90);
        // Status 0301005A5A: the screen shows an opening time ninety minutes from now and a 1.5
        // Hour duration, both matching 0x5A = 90, with colour light and low mist selected.
        TimerSettingsActivity timer = openTimer("0301005a5a0000000000");

        // The month is printed one-based and no field is zero-padded, as %s with plain ints gives.
        assertEquals(String.format("%s/%s/%s %s:%s", inNinetyMinutes.get(Calendar.YEAR), inNinetyMinutes.get(Calendar.MONTH) + 1,
                inNinetyMinutes.get(Calendar.DAY_OF_MONTH), inNinetyMinutes.get(Calendar.HOUR_OF_DAY),
                inNinetyMinutes.get(Calendar.MINUTE)), text(timer, R.id.timer_opening_time_txt));
        assertEquals("1.5 Hour", text(timer, R.id.timer_duration_txt));
        assertTrue(selected(timer, R.id.light_color_txt));
        assertTrue(selected(timer, R.id.mist_min_txt));

        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, 10);
        when.set(Calendar.MINUTE, 30);
        pickOpeningTime(timer, when);
        assertEquals(String.format("%s/%s/%s 10:30", when.get(Calendar.YEAR), when.get(Calendar.MONTH) + 1,
                when.get(Calendar.DAY_OF_MONTH)), text(timer, R.id.timer_opening_time_txt));

        click(timer, R.id.add_duration_txt);
        // One add step takes the duration from 1.5 Hour to 2 Hour.
        assertEquals("2 Hour", text(timer, R.id.timer_duration_txt));
        click(timer, R.id.timer_confirm_txt);
        // Expected wait in whole minutes until the chosen time; the app computes its own at
        // confirm, so one minute of slack covers a minute boundary falling between the two.
        int wait = (int) ((when.getTimeInMillis() - System.currentTimeMillis()) / 60000);
        String frame = lamp.frames.get(0);
        // Characters 6 to 9 hold the wait as two hex bytes; a wait of 1110 minutes, for example,
        // is 0456.
        int sent = Integer.parseInt(frame.substring(6, 10), 16);
        assertTrue(sent + " minutes", Math.abs(sent - wait) <= 1);
        // The rest of the frame is fixed: 030301 before the wait and 78 after it, 0x78 being 120
        // minutes for the 2 Hour duration.
        assertEquals("030301" + frame.substring(6, 10) + "78000000000D0A", frame);
        assertTrue(timer.isFinishing());
    }

    @Test
    public void timerFrameRules() throws Exception {
        // An all-off status leaves neither light nor mist selected, so confirm shows a toast,
        // writes nothing and keeps the screen open.
        TimerSettingsActivity timer = openTimer("00000000000000000000");
        click(timer, R.id.timer_confirm_txt);
        assertEquals("The light and mist must open one of them", ShadowToast.getTextOfLatestToast());
        assertFalse(timer.isFinishing());
        assertTrue(lamp.frames.isEmpty());

        // From this status, seven add steps reach 4 Hour and an eighth turns the duration to ∞.
        for (int i = 0; i < 7; i++) {
            click(timer, R.id.add_duration_txt);
        }
        assertEquals("4 Hour", text(timer, R.id.timer_duration_txt));
        click(timer, R.id.add_duration_txt);
        assertEquals("∞", text(timer, R.id.timer_duration_txt));
        click(timer, R.id.mist_max_txt);
        Calendar farAway = Calendar.getInstance();
        farAway.add(Calendar.DAY_OF_MONTH, 60);
        pickOpeningTime(timer, farAway);
        click(timer, R.id.timer_confirm_txt);
        // This expected frame holds no wait that depends on the clock, so it is compared exactly.
        assertEquals("030003FE0100000000000D0A", lamp.frames.get(0));

        Start.closeAll();
        timer = openTimer("03000000000000000000");
        Calendar earlierToday = Calendar.getInstance();
        earlierToday.set(Calendar.HOUR_OF_DAY, 0);
        earlierToday.set(Calendar.MINUTE, 0);
        // An opening time already past today gives a wait of 0000 in the frame.
        pickOpeningTime(timer, earlierToday);
        click(timer, R.id.timer_confirm_txt);
        assertEquals("03030000001E000000000D0A", lamp.frames.get(0));

        Start.closeAll();
        timer = openTimer("00000000000000000000");
        click(timer, R.id.timer_cancel_txt);
        // Cancel writes the 04 frame and closes the screen.
        assertEquals("040000000000000000000D0A", lamp.frames.get(0));
        assertTrue(timer.isFinishing());
    }
}

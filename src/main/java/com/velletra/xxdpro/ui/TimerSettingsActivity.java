/*
 * Lets the user set or cancel a device timer that switches on light and mist at a chosen start
 * time for a chosen duration. On resume it reads the current light, mist, delay and duration from
 * DeviceState status strings and reflects them in the tabs and texts. Taps update lightMode,
 * mistMode, openTime and durationIndex. Confirm packs these into a 12-byte command posted on the
 * shared bus as a DataHolder, and cancel posts a fixed cancel command. Both then close the screen
 * with a slide-out animation.
 */
package com.velletra.xxdpro.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velletra.xxdpro.R;
import com.velletra.xxdpro.common.BusProvider;
import com.velletra.xxdpro.common.DeviceState;
import com.velletra.xxdpro.common.Logger;
import com.velletra.xxdpro.common.message.DataHolder;
import com.velletra.xxdpro.model.TimerSettings;
import com.velletra.xxdpro.util.ByteFormatter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/**
 * Runs from onCreate to onDestroy, registered on the shared bus for that whole span. All state is
 * reloaded from DeviceState on each onResume, so any choices not yet sent are replaced when the
 * screen returns to the foreground.
 */
public class TimerSettingsActivity extends BaseActivity {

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
    @BindView(R.id.timer_opening_time_txt)
    TextView timerOpeningTimeTxt;
    @BindView(R.id.timer_duration_txt)
    TextView timerDurationTxt;
    @BindView(R.id.timer_cancel_txt)
    TextView timerCancelTxt;
    @BindView(R.id.timer_confirm_txt)
    TextView timerConfirmTxt;
    @BindView(R.id.light_mode_txt)
    TextView lightModeTxt;
    @BindView(R.id.mist_mode_txt)
    TextView mistModeTxt;
    @BindView(R.id.timer_operate_layout)
    LinearLayout timerOperateLayout;
    @BindView(R.id.timer_info_layout)
    LinearLayout timerInfoLayout;
    @BindView(R.id.add_duration_txt)
    TextView addDurationTxt;
    @BindView(R.id.sub_duration_txt)
    TextView subDurationTxt;

    /**
     * Holds the start date and time (month zero-based, as Calendar uses) and the duration index
     * shared by the display, the pickers and sendTimerCommand.
     */
    final TimerSettings openTime = new TimerSettings();

    /**
     * Index 0 to 7 stand for 30 to 240 minutes in steps of 30, matching the switch in
     * sendTimerCommand; index 8 is the endless setting, sent as 0.
     */
    private String[] durationLabels = {"0.5 Hour", "1 Hour", "1.5 Hour", "2 Hour", "2.5 Hour", "3 Hour", "3.5 Hour", "4 Hour", "∞"};
    /**
     * Current position in durationLabels, kept in 0..8 by the add and sub handlers.
     */
    int durationIndex = 0;
    /**
     * Raw light byte sent at command position 1: 0 off, 1 cycle, 2 to 7 one fixed color.
     */
    byte lightMode = 0x00;
    /**
     * Raw mist byte: 0 off, 1 min, 2 max; sendTimerCommand sends 2 as 3.
     */
    byte mistMode = 0x00;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_settings);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the bus holds this activity only while it
        // exists.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Status bytes 0 and 1 are parsed as decimal, unlike the hex parsing of bytes 2 to 4. A
        // null or non-numeric value throws and resets both modes to off, and a value above 127
        // wraps when cast to byte.
        try {
            lightMode = (byte) Integer.parseInt(DeviceState.statusByte0);
            mistMode = (byte) Integer.parseInt(DeviceState.statusByte1);
        } catch (Exception e) {
            lightMode = 0x00;
            mistMode = 0x00;
        }

        // Must run after the modes are loaded, because the selection updates read lightMode and
        // mistMode.
        updateTimerDisplay();
        updateLightSelection();
        updateMistSelection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Each of these select helpers highlights one tab of its group with the white rounded
     * background and yellow text and clears the other two, so exactly one tab in the group looks
     * selected.
     */
    private void selectLightOff() {
        lightOffTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        lightOffTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
        lightColorTxt.setBackgroundDrawable(null);
        lightColorTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        lightCycleTxt.setBackgroundDrawable(null);
        lightCycleTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    private void selectLightColor() {
        lightOffTxt.setBackgroundDrawable(null);
        lightOffTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        lightColorTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        lightColorTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
        lightCycleTxt.setBackgroundDrawable(null);
        lightCycleTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    private void selectLightCycle() {
        lightOffTxt.setBackgroundDrawable(null);
        lightOffTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        lightColorTxt.setBackgroundDrawable(null);
        lightColorTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        lightCycleTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        lightCycleTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
    }

    private void selectMistOff() {
        mistOffTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        mistOffTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
        mistMaxTxt.setBackgroundDrawable(null);
        mistMaxTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        mistMinTxt.setBackgroundDrawable(null);
        mistMinTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    private void selectMistMax() {
        mistOffTxt.setBackgroundDrawable(null);
        mistOffTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        mistMaxTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        mistMaxTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
        mistMinTxt.setBackgroundDrawable(null);
        mistMinTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
    }

    private void selectMistMin() {
        mistOffTxt.setBackgroundDrawable(null);
        mistOffTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        mistMaxTxt.setBackgroundDrawable(null);
        mistMaxTxt.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        mistMinTxt.setBackgroundResource(R.drawable.bg_corner_solid_white);
        mistMinTxt.setTextColor(getResources().getColor(R.color.colorYellowText));
    }

    /**
     * Each light handler stores the command byte for its choice and redraws through
     * updateLightSelection, so the icons and tabs always follow lightMode.
     */
    @OnClick(R.id.light_off_txt)
    public void onLightOffTxtClicked() {
        lightMode = 0x00;
        updateLightSelection();
    }

    /**
     * The color tab and the white button both select 0x02, so picking the color tab shows white as
     * the active color.
     */
    @OnClick(R.id.light_color_txt)
    public void onLightColorTxtClicked() {
        lightMode = 0x02;
        updateLightSelection();
    }

    @OnClick(R.id.light_cycle_txt)
    public void onLightCycleTxtClicked() {
        lightMode = 0x01;
        updateLightSelection();
    }

    @OnClick(R.id.light_white_txt)
    public void onLightWhiteTxtClicked() {
        lightMode = 0x02;
        updateLightSelection();
    }

    @OnClick(R.id.light_red_txt)
    public void onLightRedTxtClicked() {
        lightMode = 0x03;
        updateLightSelection();
    }

    @OnClick(R.id.light_yellow_txt)
    public void onLightYellowTxtClicked() {
        lightMode = 0x04;
        updateLightSelection();
    }

    @OnClick(R.id.light_green_txt)
    public void onLightGreenTxtClicked() {
        lightMode = 0x05;
        updateLightSelection();
    }

    @OnClick(R.id.light_blue_txt)
    public void onLightBlueTxtClicked() {
        lightMode = 0x06;
        updateLightSelection();
    }

    @OnClick(R.id.light_pink_txt)
    public void onLightPinkTxtClicked() {
        lightMode = 0x07;
        updateLightSelection();
    }


    /**
     * Mist handlers call the matching select helper directly instead of updateMistSelection, which
     * gives the same result for 0, 1 and 2.
     */
    @OnClick(R.id.mist_off_txt)
    public void onMistOffTxtClicked() {
        mistMode = 0x00;
        selectMistOff();
    }

    @OnClick(R.id.mist_max_txt)
    public void onMistMaxTxtClicked() {
        mistMode = 0x02;
        selectMistMax();
    }

    @OnClick(R.id.mist_min_txt)
    public void onMistMinTxtClicked() {
        mistMode = 0x01;
        selectMistMin();
    }

    /**
     * Maps the mist byte to a tab. 0x03, the value the command carries for max, also shows as max,
     * and any unknown value falls back to off.
     */
    private void updateMistSelection() {
        switch (mistMode) {
            case 0x00:
                selectMistOff();
                break;
            case 0x01:
                selectMistMin();
                break;
            case 0x02:
            case 0x03:
                selectMistMax();
                break;
            default:
                selectMistOff();
                break;
        }
    }

    /**
     * Resets all six color buttons to the plain icon first, so only the case below decides which
     * ones are lit. A fixed color lights one button, cycle lights all six, and off or an unknown
     * byte lights none.
     */
    private void updateLightSelection() {

        lightWhiteTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightRedTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightYellowTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightGreenTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightBlueTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        lightPinkTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light, 0, 0);
        switch (lightMode) {
            case 0x00:
                selectLightOff();
                break;
            case 0x02:
                lightWhiteTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_white, 0, 0);
                selectLightColor();
                break;
            case 0x03:
                selectLightColor();
                lightRedTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_red, 0, 0);
                break;
            case 0x04:
                selectLightColor();
                lightYellowTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_yellow, 0, 0);
                break;
            case 0x05:
                selectLightColor();
                lightGreenTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_green, 0, 0);
                break;
            case 0x06:
                selectLightColor();
                lightBlueTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_blue, 0, 0);
                break;
            case 0x07:
                selectLightColor();
                lightPinkTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_magenta, 0, 0);
                break;
            case 0x01:
                selectLightCycle();
                lightWhiteTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_white, 0, 0);
                lightRedTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_red, 0, 0);
                lightYellowTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_yellow, 0, 0);
                lightGreenTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_green, 0, 0);
                lightBlueTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_blue, 0, 0);
                lightPinkTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_light_magenta, 0, 0);
                break;
            default:
                selectLightOff();
                break;
        }
    }

    /**
     * Rebuilds openTime from the device status and shows it. The start is now plus the reported
     * delay, and the duration comes from status byte 4.
     */
    private void updateTimerDisplay() {

        try {
            // Status bytes 2 and 3 give the start delay in minutes, high byte first. For example
            // "01" and "2c" give 1 * 256 + 44 = 300 minutes from now. If either fails to parse, the
            // opening time falls back to now.
            int delayMinutes = Integer.parseInt(DeviceState.statusByte2, 16) * 256 + Integer.parseInt(DeviceState.statusByte3, 16);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, delayMinutes);
            openTime.setStartYear(calendar.get(YEAR));
            openTime.setStartMonth(calendar.get(MONTH));
            openTime.setStartDay(calendar.get(DAY_OF_MONTH));
            openTime.setStartHour(calendar.get(HOUR_OF_DAY));
            openTime.setStartMinute(calendar.get(MINUTE));
        } catch (Exception e) {
            Calendar calendar = Calendar.getInstance();
            openTime.setStartYear(calendar.get(YEAR));
            openTime.setStartMonth(calendar.get(MONTH));
            openTime.setStartDay(calendar.get(DAY_OF_MONTH));
            openTime.setStartHour(calendar.get(HOUR_OF_DAY));
            openTime.setStartMinute(calendar.get(MINUTE));
        }
        // Month is stored zero-based, so one is added for display. Numbers are not zero-padded, so
        // 9:05 shows as "9:5".
        timerOpeningTimeTxt.setText(String.format("%s/%s/%s %s:%s", openTime.getStartYear(), openTime.getStartMonth() + 1, openTime.getStartDay(), openTime.getStartHour(), openTime.getStartMinute()));

        // Status byte 4 is the duration in minutes as hex, for example "78" is 120 minutes and
        // maps to index 3. Values not listed, such as any over "f0", leave index at 0. A null or
        // empty byte skips the update, so the index already in openTime is kept.
        int index = 0;
        if (DeviceState.statusByte4 != null && !DeviceState.statusByte4.equals("")) {
            switch (DeviceState.statusByte4.toLowerCase()) {
                case "00":
                    index = 0;
                    break;
                case "78":
                    index = 3;
                    break;
                case "5a":
                    index = 2;
                    break;
                case "3c":
                    index = 1;
                    break;
                case "1e": //30 mins
                    index = 0;
                    break;
                case "b4":
                    index = 5;
                    break;
                case "96":
                    index = 4;
                    break;
                case "f0":
                    index = 7;
                    break;
                case "d2":
                    index = 6;
                    break;
            }
            openTime.setDurationIndex(index);
        }
        durationIndex = openTime.getDurationIndex();
        // durationIndex must stay in 0..8 here, or the label lookup would throw.
        timerDurationTxt.setText(durationLabels[durationIndex]);
    }

    /**
     * Opens a date picker and then a time picker, both seeded from openTime, to choose the start.
     * Seconds and milliseconds of the seeding Calendar keep their current values, but only the
     * date and time fields are used.
     */
    @OnClick(R.id.timer_opening_time_txt)
    public void onTimerOpeningTimeTxtClicked() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(YEAR, openTime.getStartYear());
        calendar.set(MONTH, openTime.getStartMonth());
        calendar.set(DAY_OF_MONTH, openTime.getStartDay());
        calendar.set(HOUR_OF_DAY, openTime.getStartHour());
        calendar.set(MINUTE, openTime.getStartMinute());

        final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialPickerLayout view, int hour, int minute, int second) {
                        Logger.error("onTimeSet  ", "hour = " + hour + ",minute = " + minute + ", second = " + second);
                        openTime.setStartHour(hour);
                        openTime.setStartMinute(minute);
                        timerOpeningTimeTxt.setText(String.format("%s/%s/%s %s:%s", openTime.getStartYear(), openTime.getStartMonth() + 1, openTime.getStartDay(), openTime.getStartHour(), openTime.getStartMinute()));
                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);

        // Cancelling the time picker does nothing, so a date already stored by onDateSet stays in
        // openTime while the text still shows the old value.
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                        Logger.error("onDateSet  ", "year = " + year + ",monthOfYear = " + month + ", dayOfMonth = " + day);
                        openTime.setStartYear(year);
                        openTime.setStartMonth(month);
                        openTime.setStartDay(day);

                        timePickerDialog.show(getFragmentManager(), "time");
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // Stops the user from picking a day before today. A past time on today's date can still be
        // picked, and sendTimerCommand clamps it to 0.
        datePickerDialog.setMinDate(Calendar.getInstance());
        datePickerDialog.show(getFragmentManager(), "date");
    }

    /**
     * Steps down one duration level and stops at index 0, which is 0.5 Hour.
     */
    @OnClick(R.id.sub_duration_txt)
    public void onSubDurationClick() {
        if (durationIndex != 0) {
            durationIndex--;
            timerDurationTxt.setText(durationLabels[durationIndex]);
        }
    }

    /**
     * Steps up through 0..7. The step from 7 to the endless index 8 is taken only when openTime
     * reports spray as not enabled. Once at 8 the button does nothing.
     */
    @OnClick(R.id.add_duration_txt)
    public void onAddDurationClick() {
        if (durationIndex < 7) {
            durationIndex++;
            timerDurationTxt.setText(durationLabels[durationIndex]);

        } else if (durationIndex == 7) {
            if (!openTime.isSprayEnable()) {
                durationIndex = 8;
                timerDurationTxt.setText(durationLabels[durationIndex]);
            }
        }
    }

    /**
     * Bound to the duration text with an empty body, so taps on it have no effect.
     */
    @OnClick(R.id.timer_duration_txt)
    public void onTimerDurationTxtClicked() {

    }

    @OnClick(R.id.timer_cancel_txt)
    public void onTimerCancelTxtClicked() {

        cancelTimer();
    }

    @OnClick(R.id.timer_confirm_txt)
    public void onTimerConfirmTxtClicked() {

        sendTimerCommand();
    }

    /**
     * Builds and posts the start command, then closes the screen. Nothing is sent if both light
     * and mist are off; a toast explains why and the screen stays open.
     */
    private void sendTimerCommand() {
        // command: 03, light, mist, start delay in minutes (high, low), duration in minutes, ..., CR LF
        byte[] timerCommand = new byte[]{0x03, 0x00, 0x00, 0x00, 0x00, 0x00,
                0, 0, 0, 0,
                13, 10};
        // Bytes 1 and 2 take the current modes, and a mist max of 2 is sent as 3.
        timerCommand[1] = lightMode;
        timerCommand[2] = mistMode;
        if (timerCommand[2] == 0x02) {
            timerCommand[2] = 0x03;
        }

        if (timerCommand[1] == 0x00 && timerCommand[2] == 0x00) {
            showToast("The light and mist must open one of them");
        } else {
            // The delay is measured from this instant to openTime's start. Seconds and
            // milliseconds in the start Calendar are those of its own creation, so the gap is a
            // whole number of minutes give or take a second.
            long now = Calendar.getInstance().getTimeInMillis();
            Logger.error("当前时区 millis ", "" + now);

            Calendar calendar = Calendar.getInstance();
            calendar.set(YEAR, openTime.getStartYear());
            calendar.set(MONTH, openTime.getStartMonth());
            calendar.set(DAY_OF_MONTH, openTime.getStartDay());
            calendar.set(HOUR_OF_DAY, openTime.getStartHour());
            calendar.set(MINUTE, openTime.getStartMinute());

            long start = calendar.getTimeInMillis();
            Logger.error("start   Millis ", "" + start);
            // Integer division rounds toward zero. For example a start 150 minutes and 40 seconds
            // ahead gives 150.
            int waitMinute = (int) ((start - now) / 1000 / 60);

            // The cap is 0xFF * 0xFF = 65025 minutes. That splits into high 254 (0xFE) and low 1.
            // A time already past is sent as 0, a start right away.
            if (waitMinute > 0xFF * 0xFF) {
                waitMinute = 0xFF * 0xFF;
            } else if (waitMinute < 0) {
                waitMinute = 0;
            }
            Logger.error("open timer minute =", "" + waitMinute);

            // Splits the delay into two bytes, high first, as updateTimerDisplay reads them back.
            // 150 gives high 0 and low 150. The low value is cast to byte, so 150 is stored as the
            // bit pattern 0x96.
            byte waitMinuteHigh = (byte) (waitMinute / 256);
            byte waitMinuteLow = (byte) (waitMinute % 256);
            timerCommand[3] = waitMinuteHigh;
            timerCommand[4] = waitMinuteLow;

            // Maps durationIndex to minutes, 30 per level. Any index outside 0..8 leaves duration
            // at 0, the same as endless.
            int duration = 0;
            switch (durationIndex) {

                case 0:
                    duration = 30;
                    break;
                case 1:
                    duration = 60;
                    break;
                case 2:
                    duration = 90;
                    break;
                case 3:
                    duration = 120;
                    break;
                case 4:
                    duration = 150;
                    break;
                case 5:
                    duration = 180;
                    break;
                case 6:
                    duration = 210;
                    break;
                case 7:
                    duration = 240;
                    break;
                case 8:  // 00 表示无限
                    duration = 0;
                    break;
            }

            // Duration fits one byte because the maximum is 240; the cast keeps the bit pattern
            // 0xF0 although the signed value is negative.
            timerCommand[5] = (byte) duration;

            // Hands the command to whatever bus subscriber sends DataHolder payloads. The activity
            // only posts it and does not wait for a reply before finishing.
            BusProvider.getBus().post(new DataHolder(timerCommand));

            Log.d("Timer Command:", ByteFormatter.format(timerCommand));
            finish();
            overridePendingTransition(0, R.anim.slide_out_bottom);
        }

    }

    /**
     * Posts the fixed cancel command, 0x04 with empty payload bytes and CR LF, then closes the
     * screen. No check of the current modes is made, so cancel is always sent.
     */
    private void cancelTimer() {
        byte[] timerCommand = new byte[]{
                0x04, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00,
                13, 10
        };
        BusProvider.getBus().post(new DataHolder(timerCommand));
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}

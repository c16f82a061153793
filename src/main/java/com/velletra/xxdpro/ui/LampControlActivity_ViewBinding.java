/*
 * Binds the views of a lamp control layout to fields of a LampControlActivity and routes taps on
 * seventeen of them to no-argument handler methods on that activity, using ButterKnife's Unbinder
 * contract. The constructor looks up each view by resource id under the given root, casts it to
 * the widget type the field expects, and stores it in the target. For each clickable view it also
 * keeps a private reference and attaches a debouncing listener that calls one handler. The
 * constructor must run before unbind, and unbind may run once: it nulls all twenty-four target
 * fields, detaches the listeners and clears its own references.
 */
package com.velletra.xxdpro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletra.xxdpro.R;

public class LampControlActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, which sets it to null; that null is the only record
     * that bindings were cleared, and unbind checks it before doing anything else.
     */
    private LampControlActivity target;

    /**
     * Kept only for views that got a click listener, so unbind can still reach them to remove the
     * listener after it has nulled the matching target field.
     */
    private View viewMistStateTxt;
    private View viewLampNameTxt;
    private View viewLampStateImg;
    private View viewLampAllControlImg;
    private View viewLightOffTxt;
    private View viewLightColorTxt;
    private View viewLightCycleTxt;
    private View viewLightWhiteTxt;
    private View viewLightRedTxt;
    private View viewLightYellowTxt;
    private View viewLightGreenTxt;
    private View viewLightBlueTxt;
    private View viewLightPinkTxt;
    private View viewMistOffTxt;
    private View viewMistMaxTxt;
    private View viewMistMinTxt;
    private View viewTimerSettings;

    /**
     * Must run on the UI thread, because it reads and modifies views. Each required lookup fails
     * with an error if its id is absent under source or the view is not of the requested class.
     * Lookups run in order, so a failure leaves the earlier target fields already assigned and the
     * later ones untouched.
     */
    @UiThread
    public LampControlActivity_ViewBinding(LampControlActivity target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable view; it is needed because the view is both
        // cast into a target field and saved in a private field for unbind.
        View view;
        // The description string names the field and the handler, so a lookup failure reports
        // which binding the layout could not satisfy.
        view = Utils.findRequiredView(source, R.id.mist_state_txt, "field 'mistStateTxt' and method 'mistStateClicked'");
        target.mistStateTxt = Utils.castView(view, R.id.mist_state_txt, "field 'mistStateTxt'", TextView.class);
        viewMistStateTxt = view;
        // The anonymous listener captures target, so each clickable view keeps a path to the
        // activity until unbind removes the listener. The debouncing base class drops repeat
        // clicks that arrive before its reset is posted back to the main thread, so a fast double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mistStateClicked();
            }
        });
        // Views that only display state have no handler, so they are found and cast in one call
        // and no private reference is kept; unbind only has to null the target field.
        target.timerStateTxt = Utils.findRequiredViewAsType(source, R.id.timer_state_txt, "field 'timerStateTxt'", TextView.class);
        target.lightStateTxt = Utils.findRequiredViewAsType(source, R.id.light_state_txt, "field 'lightStateTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lamp_name_txt, "field 'lampNameTxt' and method 'onLampNameTxtClicked'");
        target.lampNameTxt = Utils.castView(view, R.id.lamp_name_txt, "field 'lampNameTxt'", TextView.class);
        viewLampNameTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLampNameTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lamp_state_img, "field 'lampStateImg' and method 'onLampStateImgClicked'");
        target.lampStateImg = Utils.castView(view, R.id.lamp_state_img, "field 'lampStateImg'", ImageView.class);
        viewLampStateImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLampStateImgClicked();
            }
        });
        // Binding goes by resource id, not by field name, so the m-prefixed field still receives
        // the lamp_all_control_img view.
        view = Utils.findRequiredView(source, R.id.lamp_all_control_img, "field 'mLampAllControlImg' and method 'onLampAllControlClicked'");
        target.mLampAllControlImg = Utils.castView(view, R.id.lamp_all_control_img, "field 'mLampAllControlImg'", ImageView.class);
        viewLampAllControlImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLampAllControlClicked();
            }
        });
        // Two more display-only text views; their text is set elsewhere, since nothing here
        // touches view content.
        target.lightModeTxt = Utils.findRequiredViewAsType(source, R.id.light_mode_txt, "field 'lightModeTxt'", TextView.class);
        target.mistModeTxt = Utils.findRequiredViewAsType(source, R.id.mist_mode_txt, "field 'mistModeTxt'", TextView.class);
        // From here to the pink entry, every light option follows the same four steps: find, cast,
        // save, attach a listener. Each view calls its own handler on the activity.
        view = Utils.findRequiredView(source, R.id.light_off_txt, "field 'lightOffTxt' and method 'onLightOffTxtClicked'");
        target.lightOffTxt = Utils.castView(view, R.id.light_off_txt, "field 'lightOffTxt'", TextView.class);
        viewLightOffTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightOffTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.light_color_txt, "field 'lightColorTxt' and method 'onLightColorTxtClicked'");
        target.lightColorTxt = Utils.castView(view, R.id.light_color_txt, "field 'lightColorTxt'", TextView.class);
        viewLightColorTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightColorTxtClicked();
            }
        });
        // Bound like the fixed colour options; this binder treats it the same way, so any
        // difference in behaviour lives in onLightCycleTxtClicked.
        view = Utils.findRequiredView(source, R.id.light_cycle_txt, "field 'lightCycleTxt' and method 'onLightCycleTxtClicked'");
        target.lightCycleTxt = Utils.castView(view, R.id.light_cycle_txt, "field 'lightCycleTxt'", TextView.class);
        viewLightCycleTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightCycleTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.light_white_txt, "field 'lightWhiteTxt' and method 'onLightWhiteTxtClicked'");
        target.lightWhiteTxt = Utils.castView(view, R.id.light_white_txt, "field 'lightWhiteTxt'", TextView.class);
        viewLightWhiteTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightWhiteTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.light_red_txt, "field 'lightRedTxt' and method 'onLightRedTxtClicked'");
        target.lightRedTxt = Utils.castView(view, R.id.light_red_txt, "field 'lightRedTxt'", TextView.class);
        viewLightRedTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightRedTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.light_yellow_txt, "field 'lightYellowTxt' and method 'onLightYellowTxtClicked'");
        target.lightYellowTxt = Utils.castView(view, R.id.light_yellow_txt, "field 'lightYellowTxt'", TextView.class);
        viewLightYellowTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightYellowTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.light_green_txt, "field 'lightGreenTxt' and method 'onLightGreenTxtClicked'");
        target.lightGreenTxt = Utils.castView(view, R.id.light_green_txt, "field 'lightGreenTxt'", TextView.class);
        viewLightGreenTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightGreenTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.light_blue_txt, "field 'lightBlueTxt' and method 'onLightBlueTxtClicked'");
        target.lightBlueTxt = Utils.castView(view, R.id.light_blue_txt, "field 'lightBlueTxt'", TextView.class);
        viewLightBlueTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightBlueTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.light_pink_txt, "field 'lightPinkTxt' and method 'onLightPinkTxtClicked'");
        target.lightPinkTxt = Utils.castView(view, R.id.light_pink_txt, "field 'lightPinkTxt'", TextView.class);
        viewLightPinkTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLightPinkTxtClicked();
            }
        });
        // The three mist options follow the same pattern as the light options, each with its own
        // handler.
        view = Utils.findRequiredView(source, R.id.mist_off_txt, "field 'mistOffTxt' and method 'onMistOffTxtClicked'");
        target.mistOffTxt = Utils.castView(view, R.id.mist_off_txt, "field 'mistOffTxt'", TextView.class);
        viewMistOffTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMistOffTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mist_max_txt, "field 'mistMaxTxt' and method 'onMistMaxTxtClicked'");
        target.mistMaxTxt = Utils.castView(view, R.id.mist_max_txt, "field 'mistMaxTxt'", TextView.class);
        viewMistMaxTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMistMaxTxtClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mist_min_txt, "field 'mistMinTxt' and method 'onMistMinTxtClicked'");
        target.mistMinTxt = Utils.castView(view, R.id.mist_min_txt, "field 'mistMinTxt'", TextView.class);
        viewMistMinTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMistMinTxtClicked();
            }
        });
        // The timer entry is a RelativeLayout, not a TextView, so a tap anywhere on that container
        // calls onTimerSettingsClicked.
        view = Utils.findRequiredView(source, R.id.timer_settings, "field 'timerSettings' and method 'onTimerSettingsClicked'");
        target.timerSettings = Utils.castView(view, R.id.timer_settings, "field 'timerSettings'", RelativeLayout.class);
        viewTimerSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimerSettingsClicked();
            }
        });
        // The remaining containers and the debug text have no listeners, so a missing id fails
        // here only after all seventeen click listeners are already attached.
        target.mConnectLayout = Utils.findRequiredViewAsType(source, R.id.connect_layout, "field 'mConnectLayout'", FrameLayout.class);
        target.mDebugDataTxt = Utils.findRequiredViewAsType(source, R.id.debug_data_txt, "field 'mDebugDataTxt'", TextView.class);
        target.mOverLayout = Utils.findRequiredViewAsType(source, R.id.over_layout, "field 'mOverLayout'", FrameLayout.class);
    }

    /**
     * Callers that override this must call through, per the CallSuper annotation, so the fields
     * and listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and set to null before any other work, so a second call
        // fails fast with an IllegalStateException instead of repeating the cleanup.
        LampControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field lets the activity stop holding the view tree; code that reads
        // these fields after unbind gets null.
        target.mistStateTxt = null;
        target.timerStateTxt = null;
        target.lightStateTxt = null;
        target.lampNameTxt = null;
        target.lampStateImg = null;
        target.mLampAllControlImg = null;
        target.lightModeTxt = null;
        target.mistModeTxt = null;
        target.lightOffTxt = null;
        target.lightColorTxt = null;
        target.lightCycleTxt = null;
        target.lightWhiteTxt = null;
        target.lightRedTxt = null;
        target.lightYellowTxt = null;
        target.lightGreenTxt = null;
        target.lightBlueTxt = null;
        target.lightPinkTxt = null;
        target.mistOffTxt = null;
        target.mistMaxTxt = null;
        target.mistMinTxt = null;
        target.timerSettings = null;
        target.mConnectLayout = null;
        target.mDebugDataTxt = null;
        target.mOverLayout = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // captured target. The saved reference is then cleared so this binder holds no views.
        viewMistStateTxt.setOnClickListener(null);
        viewMistStateTxt = null;
        viewLampNameTxt.setOnClickListener(null);
        viewLampNameTxt = null;
        viewLampStateImg.setOnClickListener(null);
        viewLampStateImg = null;
        viewLampAllControlImg.setOnClickListener(null);
        viewLampAllControlImg = null;
        viewLightOffTxt.setOnClickListener(null);
        viewLightOffTxt = null;
        viewLightColorTxt.setOnClickListener(null);
        viewLightColorTxt = null;
        viewLightCycleTxt.setOnClickListener(null);
        viewLightCycleTxt = null;
        viewLightWhiteTxt.setOnClickListener(null);
        viewLightWhiteTxt = null;
        viewLightRedTxt.setOnClickListener(null);
        viewLightRedTxt = null;
        viewLightYellowTxt.setOnClickListener(null);
        viewLightYellowTxt = null;
        viewLightGreenTxt.setOnClickListener(null);
        viewLightGreenTxt = null;
        viewLightBlueTxt.setOnClickListener(null);
        viewLightBlueTxt = null;
        viewLightPinkTxt.setOnClickListener(null);
        viewLightPinkTxt = null;
        viewMistOffTxt.setOnClickListener(null);
        viewMistOffTxt = null;
        viewMistMaxTxt.setOnClickListener(null);
        viewMistMaxTxt = null;
        viewMistMinTxt.setOnClickListener(null);
        viewMistMinTxt = null;
        // The timer container is the last clickable view; after this line the binder holds neither
        // views nor the target.
        viewTimerSettings.setOnClickListener(null);
        viewTimerSettings = null;
    }
}

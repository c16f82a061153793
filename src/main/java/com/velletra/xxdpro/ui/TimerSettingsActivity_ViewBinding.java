/*
 * Binds TimerSettingsActivity's light, mist and timer views from an inflated layout. The
 * constructor looks up each required view by resource id and assigns it to the activity's field.
 * For clickable views it also installs a debounced listener that forwards to an activity handler,
 * and keeps the view in a field of its own. unbind must follow the constructor and may run only
 * once: it nulls the activity fields and detaches the listeners so the views stop referencing the
 * activity.
 */
package com.velletra.xxdpro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletra.xxdpro.R;

public class TimerSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound fields; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private TimerSettingsActivity target;

  /**
   * This and the view fields below exist only so unbind can remove each click listener; the
   * activity's own field refers to the same view object.
   */
  private View lightOffView;

  private View lightColorView;

  private View lightCycleView;

  private View lightWhiteView;

  private View lightRedView;

  private View lightYellowView;

  private View lightGreenView;

  private View lightBlueView;

  private View lightPinkView;

  private View mistOffView;

  private View mistMaxView;

  private View mistMinView;

  private View timerOpeningTimeView;

  private View subDurationView;

  private View timerDurationView;

  private View addDurationView;

  private View timerCancelView;

  private View timerConfirmView;

  /**
   * Must run on the UI thread with source already inflated; findRequiredView throws if an id is
   * absent from the layout, so a removed or renamed id fails here at bind time rather than as a
   * later null field.
   */
  @UiThread
  public TimerSettingsActivity_ViewBinding(TimerSettingsActivity target, View source) {
    this.target = target;

    // Display-only views are found and cast in one step and get neither a listener nor a saved
    // reference.
    target.lightModeTxt = Utils.findRequiredViewAsType(source, R.id.light_mode_txt, "field 'lightModeTxt'", TextView.class);
    // Reused for every clickable view so the same object can be cast into the activity field and
    // also remembered for unbind.
    View view;
    // The description string is used only in the error message when the id is missing; it names
    // both the field and the handler tied to this id.
    view = Utils.findRequiredView(source, R.id.light_off_txt, "field 'lightOffTxt' and method 'onLightOffTxtClicked'");
    // castView throws if the found view is not a TextView, naming the field in its message.
    target.lightOffTxt = Utils.castView(view, R.id.light_off_txt, "field 'lightOffTxt'", TextView.class);
    lightOffView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightOffTxtClicked();
      }
    });
    // Same find, cast, remember and listen sequence as the light-off view, repeated for each
    // clickable id.
    view = Utils.findRequiredView(source, R.id.light_color_txt, "field 'lightColorTxt' and method 'onLightColorTxtClicked'");
    target.lightColorTxt = Utils.castView(view, R.id.light_color_txt, "field 'lightColorTxt'", TextView.class);
    lightColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightColorTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_cycle_txt, "field 'lightCycleTxt' and method 'onLightCycleTxtClicked'");
    target.lightCycleTxt = Utils.castView(view, R.id.light_cycle_txt, "field 'lightCycleTxt'", TextView.class);
    lightCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightCycleTxtClicked();
      }
    });
    // Each colour view forwards straight to its own handler; this class checks no light mode
    // before calling it.
    view = Utils.findRequiredView(source, R.id.light_white_txt, "field 'lightWhiteTxt' and method 'onLightWhiteTxtClicked'");
    target.lightWhiteTxt = Utils.castView(view, R.id.light_white_txt, "field 'lightWhiteTxt'", TextView.class);
    lightWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightWhiteTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_red_txt, "field 'lightRedTxt' and method 'onLightRedTxtClicked'");
    target.lightRedTxt = Utils.castView(view, R.id.light_red_txt, "field 'lightRedTxt'", TextView.class);
    lightRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightRedTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_yellow_txt, "field 'lightYellowTxt' and method 'onLightYellowTxtClicked'");
    target.lightYellowTxt = Utils.castView(view, R.id.light_yellow_txt, "field 'lightYellowTxt'", TextView.class);
    lightYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightYellowTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_green_txt, "field 'lightGreenTxt' and method 'onLightGreenTxtClicked'");
    target.lightGreenTxt = Utils.castView(view, R.id.light_green_txt, "field 'lightGreenTxt'", TextView.class);
    lightGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightGreenTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_blue_txt, "field 'lightBlueTxt' and method 'onLightBlueTxtClicked'");
    target.lightBlueTxt = Utils.castView(view, R.id.light_blue_txt, "field 'lightBlueTxt'", TextView.class);
    lightBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightBlueTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_pink_txt, "field 'lightPinkTxt' and method 'onLightPinkTxtClicked'");
    target.lightPinkTxt = Utils.castView(view, R.id.light_pink_txt, "field 'lightPinkTxt'", TextView.class);
    lightPinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLightPinkTxtClicked();
      }
    });
    // Like lightModeTxt, mistModeTxt is display-only and is bound just before the three mist
    // options.
    target.mistModeTxt = Utils.findRequiredViewAsType(source, R.id.mist_mode_txt, "field 'mistModeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mist_off_txt, "field 'mistOffTxt' and method 'onMistOffTxtClicked'");
    target.mistOffTxt = Utils.castView(view, R.id.mist_off_txt, "field 'mistOffTxt'", TextView.class);
    mistOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMistOffTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mist_max_txt, "field 'mistMaxTxt' and method 'onMistMaxTxtClicked'");
    target.mistMaxTxt = Utils.castView(view, R.id.mist_max_txt, "field 'mistMaxTxt'", TextView.class);
    mistMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMistMaxTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mist_min_txt, "field 'mistMinTxt' and method 'onMistMinTxtClicked'");
    target.mistMinTxt = Utils.castView(view, R.id.mist_min_txt, "field 'mistMinTxt'", TextView.class);
    mistMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMistMinTxtClicked();
      }
    });
    // The opening-time view forwards its taps to onTimerOpeningTimeTxtClicked.
    view = Utils.findRequiredView(source, R.id.timer_opening_time_txt, "field 'timerOpeningTimeTxt' and method 'onTimerOpeningTimeTxtClicked'");
    target.timerOpeningTimeTxt = Utils.castView(view, R.id.timer_opening_time_txt, "field 'timerOpeningTimeTxt'", TextView.class);
    timerOpeningTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimerOpeningTimeTxtClicked();
      }
    });
    // Handler names here end in Click rather than TxtClicked; because the handler is called
    // directly, a name that does not match the activity fails at compile time, while the
    // description string is only text.
    view = Utils.findRequiredView(source, R.id.sub_duration_txt, "field 'subDurationTxt' and method 'onSubDurationClick'");
    target.subDurationTxt = Utils.castView(view, R.id.sub_duration_txt, "field 'subDurationTxt'", TextView.class);
    subDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubDurationClick();
      }
    });
    // The duration view is clickable in its own right, separate from the subtract and add handlers
    // bound around it.
    view = Utils.findRequiredView(source, R.id.timer_duration_txt, "field 'timerDurationTxt' and method 'onTimerDurationTxtClicked'");
    target.timerDurationTxt = Utils.castView(view, R.id.timer_duration_txt, "field 'timerDurationTxt'", TextView.class);
    timerDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimerDurationTxtClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_duration_txt, "field 'addDurationTxt' and method 'onAddDurationClick'");
    target.addDurationTxt = Utils.castView(view, R.id.add_duration_txt, "field 'addDurationTxt'", TextView.class);
    addDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddDurationClick();
      }
    });
    // timerInfoLayout and timerOperateLayout get no listener, so unbind only nulls their fields.
    target.timerInfoLayout = Utils.findRequiredViewAsType(source, R.id.timer_info_layout, "field 'timerInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.timer_cancel_txt, "field 'timerCancelTxt' and method 'onTimerCancelTxtClicked'");
    target.timerCancelTxt = Utils.castView(view, R.id.timer_cancel_txt, "field 'timerCancelTxt'", TextView.class);
    timerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimerCancelTxtClicked();
      }
    });
    // Confirm and cancel follow the same pattern as every other clickable view.
    view = Utils.findRequiredView(source, R.id.timer_confirm_txt, "field 'timerConfirmTxt' and method 'onTimerConfirmTxtClicked'");
    target.timerConfirmTxt = Utils.castView(view, R.id.timer_confirm_txt, "field 'timerConfirmTxt'", TextView.class);
    timerConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimerConfirmTxtClicked();
      }
    });
    // Bound last; if any earlier lookup throws, this field and any not yet assigned stay unset and
    // the constructor yields no binding object.
    target.timerOperateLayout = Utils.findRequiredViewAsType(source, R.id.timer_operate_layout, "field 'timerOperateLayout'", LinearLayout.class);
  }

  /**
   * Callers must not use the activity's view fields after this returns.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimerSettingsActivity target = this.target;
    // Checking target first makes a second call throw instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners, so the activity's code sees null instead
    // of views from the finished binding.
    target.lightModeTxt = null;
    target.lightOffTxt = null;
    target.lightColorTxt = null;
    target.lightCycleTxt = null;
    target.lightWhiteTxt = null;
    target.lightRedTxt = null;
    target.lightYellowTxt = null;
    target.lightGreenTxt = null;
    target.lightBlueTxt = null;
    target.lightPinkTxt = null;
    target.mistModeTxt = null;
    target.mistOffTxt = null;
    target.mistMaxTxt = null;
    target.mistMinTxt = null;
    target.timerOpeningTimeTxt = null;
    target.subDurationTxt = null;
    target.timerDurationTxt = null;
    target.addDurationTxt = null;
    target.timerInfoLayout = null;
    target.timerCancelTxt = null;
    target.timerConfirmTxt = null;
    target.timerOperateLayout = null;

    // Each listener is removed before its reference is dropped; otherwise the listener's captured
    // target would keep the activity reachable from the view for as long as the view lives.
    lightOffView.setOnClickListener(null);
    lightOffView = null;
    lightColorView.setOnClickListener(null);
    lightColorView = null;
    lightCycleView.setOnClickListener(null);
    lightCycleView = null;
    lightWhiteView.setOnClickListener(null);
    lightWhiteView = null;
    lightRedView.setOnClickListener(null);
    lightRedView = null;
    lightYellowView.setOnClickListener(null);
    lightYellowView = null;
    lightGreenView.setOnClickListener(null);
    lightGreenView = null;
    lightBlueView.setOnClickListener(null);
    lightBlueView = null;
    lightPinkView.setOnClickListener(null);
    lightPinkView = null;
    mistOffView.setOnClickListener(null);
    mistOffView = null;
    mistMaxView.setOnClickListener(null);
    mistMaxView = null;
    mistMinView.setOnClickListener(null);
    mistMinView = null;
    timerOpeningTimeView.setOnClickListener(null);
    timerOpeningTimeView = null;
    subDurationView.setOnClickListener(null);
    subDurationView = null;
    timerDurationView.setOnClickListener(null);
    timerDurationView = null;
    addDurationView.setOnClickListener(null);
    addDurationView = null;
    timerCancelView.setOnClickListener(null);
    timerCancelView = null;
    // Last pair; every clickable view saved by the constructor is released here, so a new
    // clickable binding needs a matching pair in this method or its listener outlives unbind.
    timerConfirmView.setOnClickListener(null);
    timerConfirmView = null;
  }
}

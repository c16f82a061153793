/*
 * Connects a TestCommandFragment to the views inside its inflated layout and later disconnects it.
 * The constructor looks up each required view by id in the source view. It stores some of the
 * views in fields of the fragment, and attaches debounced click listeners that forward each click
 * to a handler method on the fragment. It also keeps its own reference to every clickable view, so
 * that unbind() can detach those listeners after it has nulled the fragment's fields. unbind()
 * clears the target first, so a second call fails rather than running twice.
 */
package com.velletra.xxdpro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletra.xxdpro.R;

public class TestCommandFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind(), and unbind() uses a
   * null value here as its "already cleared" marker.
   */
  private TestCommandFragment target;

  /**
   * This and the following View fields each hold one clickable view. They exist only so unbind()
   * can remove the click listener, including from views the fragment has no field for.
   */
  private View sendCommandBtnView;

  private View openAllBtnView;

  private View closeAllBtnView;

  private View openLampBtnView;

  private View closeLampBtnView;

  private View openSprayBtnView;

  private View closeSprayBtnView;

  private View timerOpenAllBtnView;

  private View timerOpenLsBtnView;

  private View timerCloseBtnView;

  private View redLampBtnView;

  private View blueLampBtnView;

  private View greenLampBtnView;

  private View autoColorLampBtnView;

  private View yellowLampBtnView;

  private View whiteLampBtnView;

  private View autoTestBtnView;

  private View readStatusBtnView;

  private View timerOpen1BtnView;

  private View clearLampBtnView;

  private View openSprayBigBtnView;

  /**
   * Must run on the UI thread. Every lookup is required, so the layout must contain all the ids
   * used below, or construction stops at the first missing one.
   */
  @UiThread
  public TestCommandFragment_ViewBinding(final TestCommandFragment target, View source) {
    this.target = target;

    View view;
    // The command text box is bound as a field only, with no listener. findRequiredViewAsType does
    // the lookup and the type cast in one call.
    target.mCustomCommandEdit = Utils.findRequiredViewAsType(source, R.id.custom_command_edit, "field 'mCustomCommandEdit'", EditText.class);
    // Lookup and cast are split here because the same uncast View is needed for the listener and
    // the retained reference. The quoted description names both the field and the method, for the
    // error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.send_command_btn, "field 'mSendCommandBtn' and method 'onMSendCommandBtnClicked'");
    // castView fails if the found view is not a Button, so changing the widget type in the layout
    // breaks binding here.
    target.mSendCommandBtn = Utils.castView(view, R.id.send_command_btn, "field 'mSendCommandBtn'", Button.class);
    // Kept so unbind() can detach the listener even after target.mSendCommandBtn has been nulled.
    sendCommandBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not send the
    // same command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the captured constructor parameter rather than this.target. The listener therefore
        // keeps the fragment reachable until unbind() removes it.
        target.onMSendCommandBtnClicked();
      }
    });
    // The same find, cast, retain and listen pattern repeats for each button that has both a
    // fragment field and a click handler. The field name and the handler name always appear
    // together in the description.
    view = Utils.findRequiredView(source, R.id.open_all_btn, "field 'mOpenAllBtn' and method 'onMOpenAllBtnClicked'");
    target.mOpenAllBtn = Utils.castView(view, R.id.open_all_btn, "field 'mOpenAllBtn'", Button.class);
    openAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMOpenAllBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_all_btn, "field 'mCloseAllBtn' and method 'onMCloseAllBtnClicked'");
    target.mCloseAllBtn = Utils.castView(view, R.id.close_all_btn, "field 'mCloseAllBtn'", Button.class);
    closeAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCloseAllBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_lamp_btn, "field 'mOpenLampBtn' and method 'onMOpenLampBtnClicked'");
    target.mOpenLampBtn = Utils.castView(view, R.id.open_lamp_btn, "field 'mOpenLampBtn'", Button.class);
    openLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMOpenLampBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_lamp_btn, "field 'mCloseLampBtn' and method 'onMCloseLampBtnClicked'");
    target.mCloseLampBtn = Utils.castView(view, R.id.close_lamp_btn, "field 'mCloseLampBtn'", Button.class);
    closeLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCloseLampBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_spray_btn, "field 'mOpenSprayBtn' and method 'onMOpenSprayBtnClicked'");
    target.mOpenSprayBtn = Utils.castView(view, R.id.open_spray_btn, "field 'mOpenSprayBtn'", Button.class);
    openSprayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMOpenSprayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_spray_btn, "field 'mCloseSprayBtn' and method 'onMCloseSprayBtnClicked'");
    target.mCloseSprayBtn = Utils.castView(view, R.id.close_spray_btn, "field 'mCloseSprayBtn'", Button.class);
    closeSprayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMCloseSprayBtnClicked();
      }
    });
    // From this button onward, the handler names carry a timer prefix. Each button still maps to
    // exactly one handler, with no arguments passed through.
    view = Utils.findRequiredView(source, R.id.timer_open_all_btn, "field 'mTimerOpenAllBtn' and method 'onMTimerOpenAllBtnClicked'");
    target.mTimerOpenAllBtn = Utils.castView(view, R.id.timer_open_all_btn, "field 'mTimerOpenAllBtn'", Button.class);
    timerOpenAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMTimerOpenAllBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_open_ls_btn, "field 'mTimerOpenLsBtn' and method 'onMTimerOpenLsBtnClicked'");
    target.mTimerOpenLsBtn = Utils.castView(view, R.id.timer_open_ls_btn, "field 'mTimerOpenLsBtn'", Button.class);
    timerOpenLsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMTimerOpenLsBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_close_btn, "field 'mTimerCloseBtn' and method 'onMTimerCloseBtnClicked'");
    target.mTimerCloseBtn = Utils.castView(view, R.id.timer_close_btn, "field 'mTimerCloseBtn'", Button.class);
    timerCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMTimerCloseBtnClicked();
      }
    });
    // The colour buttons each call a separate handler. No shared colour parameter is passed, so
    // adding a colour needs a new id, field, handler and binding block.
    view = Utils.findRequiredView(source, R.id.red_lamp_btn, "field 'mRedLampBtn' and method 'onMRedLampBtnClicked'");
    target.mRedLampBtn = Utils.castView(view, R.id.red_lamp_btn, "field 'mRedLampBtn'", Button.class);
    redLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMRedLampBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_lamp_btn, "field 'mBlueLampBtn' and method 'onMBlueLampBtnClicked'");
    target.mBlueLampBtn = Utils.castView(view, R.id.blue_lamp_btn, "field 'mBlueLampBtn'", Button.class);
    blueLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMBlueLampBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.green_lamp_btn, "field 'mGreenLampBtn' and method 'onMGreenLampBtnClicked'");
    target.mGreenLampBtn = Utils.castView(view, R.id.green_lamp_btn, "field 'mGreenLampBtn'", Button.class);
    greenLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMGreenLampBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_color_lamp_btn, "field 'mAutoColorLampBtn' and method 'onMAutoColorLampBtnClicked'");
    target.mAutoColorLampBtn = Utils.castView(view, R.id.auto_color_lamp_btn, "field 'mAutoColorLampBtn'", Button.class);
    autoColorLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMAutoColorLampBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.yellow_lamp_btn, "field 'mYellowLampBtn' and method 'onMYellowLampBtnClicked'");
    target.mYellowLampBtn = Utils.castView(view, R.id.yellow_lamp_btn, "field 'mYellowLampBtn'", Button.class);
    yellowLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMYellowLampBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.white_lamp_btn, "field 'mWhiteLampBtn' and method 'onMWhiteLampBtnClicked'");
    target.mWhiteLampBtn = Utils.castView(view, R.id.white_lamp_btn, "field 'mWhiteLampBtn'", Button.class);
    whiteLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMWhiteLampBtnClicked();
      }
    });
    // The result text view is bound as a field only. Nothing here writes to it; it is simply made
    // available to the fragment.
    target.mCommandResultTxt = Utils.findRequiredViewAsType(source, R.id.command_result_txt, "field 'mCommandResultTxt'", TextView.class);
    // From here on, the buttons have a click handler but no fragment field. The description
    // therefore mentions only the method, and no castView is done. The View is still retained for
    // unbind().
    view = Utils.findRequiredView(source, R.id.auto_test_btn, "method 'onAutoTestBtnClicked'");
    autoTestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAutoTestBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_status_btn, "method 'onReadStatusBtnClicked'");
    readStatusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReadStatusBtnClicked();
      }
    });
    // This button is looked up by its own id, separate from the timer buttons bound above.
    view = Utils.findRequiredView(source, R.id.timer_open_1_btn, "method 'onMTimerOpen1BtnClicked'");
    timerOpen1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMTimerOpen1BtnClicked();
      }
    });
    // This one also has a handler only. The fragment cannot reach this button except through its
    // own view lookups.
    view = Utils.findRequiredView(source, R.id.clear_lamp_btn, "method 'onClearLampBtnClicked'");
    clearLampBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearLampBtnClicked();
      }
    });
    // The handler name does not follow the id naming used elsewhere. Renaming either the id or the
    // method means editing this line and its description.
    view = Utils.findRequiredView(source, R.id.open_spray_big_btn, "method 'onMistBigClicked'");
    openSprayBigBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMistBigClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCommandFragment target = this.target;
    // A second call, or a call after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work. If a later step throws, the binding still
    // counts as cleared and cannot be unbound again.
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment no longer holds views
    // from the old layout. Only the views set as fields above are nulled here; the handler-only
    // buttons were never stored on the fragment.
    target.mCustomCommandEdit = null;
    target.mSendCommandBtn = null;
    target.mOpenAllBtn = null;
    target.mCloseAllBtn = null;
    target.mOpenLampBtn = null;
    target.mCloseLampBtn = null;
    target.mOpenSprayBtn = null;
    target.mCloseSprayBtn = null;
    target.mTimerOpenAllBtn = null;
    target.mTimerOpenLsBtn = null;
    target.mTimerCloseBtn = null;
    target.mRedLampBtn = null;
    target.mBlueLampBtn = null;
    target.mGreenLampBtn = null;
    target.mAutoColorLampBtn = null;
    target.mYellowLampBtn = null;
    target.mWhiteLampBtn = null;
    target.mCommandResultTxt = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the view
    // hierarchy stops keeping the fragment alive. Each retained view is then nulled, so this
    // binding holds no views either.
    sendCommandBtnView.setOnClickListener(null);
    sendCommandBtnView = null;
    openAllBtnView.setOnClickListener(null);
    openAllBtnView = null;
    closeAllBtnView.setOnClickListener(null);
    closeAllBtnView = null;
    openLampBtnView.setOnClickListener(null);
    openLampBtnView = null;
    closeLampBtnView.setOnClickListener(null);
    closeLampBtnView = null;
    openSprayBtnView.setOnClickListener(null);
    openSprayBtnView = null;
    closeSprayBtnView.setOnClickListener(null);
    closeSprayBtnView = null;
    timerOpenAllBtnView.setOnClickListener(null);
    timerOpenAllBtnView = null;
    timerOpenLsBtnView.setOnClickListener(null);
    timerOpenLsBtnView = null;
    timerCloseBtnView.setOnClickListener(null);
    timerCloseBtnView = null;
    redLampBtnView.setOnClickListener(null);
    redLampBtnView = null;
    blueLampBtnView.setOnClickListener(null);
    blueLampBtnView = null;
    greenLampBtnView.setOnClickListener(null);
    greenLampBtnView = null;
    autoColorLampBtnView.setOnClickListener(null);
    autoColorLampBtnView = null;
    yellowLampBtnView.setOnClickListener(null);
    yellowLampBtnView = null;
    whiteLampBtnView.setOnClickListener(null);
    whiteLampBtnView = null;
    // These five views never had fragment fields. This block is the only place their listeners are
    // removed.
    autoTestBtnView.setOnClickListener(null);
    autoTestBtnView = null;
    readStatusBtnView.setOnClickListener(null);
    readStatusBtnView = null;
    timerOpen1BtnView.setOnClickListener(null);
    timerOpen1BtnView = null;
    clearLampBtnView.setOnClickListener(null);
    clearLampBtnView = null;
    // This is the last retained view. After this line the binding references neither the fragment
    // nor any view.
    openSprayBigBtnView.setOnClickListener(null);
    openSprayBigBtnView = null;
  }
}

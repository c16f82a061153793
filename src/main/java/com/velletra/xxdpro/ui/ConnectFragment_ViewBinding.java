/*
 * Wires the fragment's back image and device list to its fields, sends back clicks to
 * onBackImgClicked, and undoes both on unbind.
 */
package com.velletra.xxdpro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletra.xxdpro.R;

public class ConnectFragment_ViewBinding implements Unbinder {
  private ConnectFragment target;

  private View backImgView;

  @UiThread
  public ConnectFragment_ViewBinding(final ConnectFragment target, View source) {
    this.target = target;

    View view;
    // The back view is kept in backImgView so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onBackImgClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores clicks that come in quick succession, so rapid taps do not
    // call onBackImgClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackImgClicked();
      }
    });
    target.mDeviceListView = Utils.findRequiredViewAsType(source, R.id.device_list_view, "field 'mDeviceListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectFragment target = this.target;
    // Throws on a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mDeviceListView = null;

    // Removing the listener stops the retained view from calling back into the fragment after
    // unbind.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}

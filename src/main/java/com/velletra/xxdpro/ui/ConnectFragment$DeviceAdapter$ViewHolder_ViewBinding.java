/*
 * Binds the four views of one device list row to the fields of its ViewHolder, and clears them
 * again on unbind.
 */
package com.velletra.xxdpro.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletra.xxdpro.R;

public class ConnectFragment$DeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConnectFragment.DeviceAdapter.ViewHolder target;

  @UiThread
  public ConnectFragment$DeviceAdapter$ViewHolder_ViewBinding(ConnectFragment.DeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.mBtImg = Utils.findRequiredViewAsType(source, R.id.bt_img, "field 'mBtImg'", ImageView.class);
    target.mBtDeviceNameTxt = Utils.findRequiredViewAsType(source, R.id.bt_device_name_txt, "field 'mBtDeviceNameTxt'", TextView.class);
    target.mItemConnectImg = Utils.findRequiredViewAsType(source, R.id.item_connect_img, "field 'mItemConnectImg'", ImageView.class);
    target.mItemConnectTxt = Utils.findRequiredViewAsType(source, R.id.item_connect_txt, "field 'mItemConnectTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectFragment.DeviceAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its view references.
    target.mBtImg = null;
    target.mBtDeviceNameTxt = null;
    target.mItemConnectImg = null;
    target.mItemConnectTxt = null;
  }
}

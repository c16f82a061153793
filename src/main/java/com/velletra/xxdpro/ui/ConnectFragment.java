/*
 * Shows a list of scanned Bluetooth devices; tapping a row connects to that device, or stops
 * scanning when the row is the bound device. The list is the service's shared scannedDevices list
 * itself, so rows added here also appear there, and refreshDevices redraws the rows after changes
 * made elsewhere. Taps go from each row through DeviceAdapter's StateListener to the hosting
 * LampControlActivity, which does the connecting, disconnecting and hiding. The fragment registers
 * with the event bus when its view is created and unregisters when the view is destroyed. It
 * expects a LampControlActivity host, because activity is used without a null check.
 */
package com.velletra.xxdpro.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velletra.xxdpro.R;
import com.velletra.xxdpro.common.BusProvider;
import com.velletra.xxdpro.common.DeviceState;
import com.velletra.xxdpro.model2.StateListener;
import com.velletra.xxdpro.service.BleCtrlService;

import java.util.List;

public class ConnectFragment extends ToastFragment {
    /**
     * Set only when the host is a LampControlActivity, and stays null for any other host.
     */
    private LampControlActivity activity;

    private Unbinder unbinder;

    @BindView(R.id.device_list_view)
    RecyclerView mDeviceListView;

    @BindView(R.id.back_img)
    ImageView mBackImg;

    private List<BluetoothDevice> devices;

    private DeviceAdapter adapter;

    /**
     * Address of the bound device, read in onResume; the row whose address matches it shows the
     * disconnect state.
     */
    private String connectedAddress;


    public static ConnectFragment newInstance() {
        ConnectFragment fragment = new ConnectFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LampControlActivity) {
            this.activity = (LampControlActivity) activity;
        }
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
        View view = inflater.inflate(R.layout.fragment_connect, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Paired with unregister in onDestroyView, so bus events reach this fragment only while
        // its view exists.
        BusProvider.getBus().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeviceListView.setLayoutManager(manager);

        // Holds the same list object as BleCtrlService, not a copy, so adds made by either side
        // are seen by both.
        devices = BleCtrlService.scannedDevices;
        adapter = new DeviceAdapter();
        mDeviceListView.setAdapter(adapter);
        // The position comes from the row tag; tapping the bound device stops the scan, and
        // tapping any other device passes it to the activity to connect.
        adapter.setClickListener(new StateListener() {
            @Override
            public void onStateChanged(int position) {
                if (devices.get(position).getAddress().equals(DeviceState.getBindDeviceAddress(getContext()))) {
                    activity.stopBleScan();
                } else {
                    activity.connectDevice(devices.get(position));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the bound address before the rows are drawn, then asks the activity to
        // disconnect the current device.
        connectedAddress = DeviceState.getBindDeviceAddress(getContext());
        activity.disconnectDevice();
        // The connected device is appended to the shared scan list when it is set and not listed
        // yet.
        if (DeviceState.connectedDevice != null && !devices.contains(DeviceState.connectedDevice)) {
            devices.add(DeviceState.connectedDevice);
        }
        // Redraws every row so the connect and disconnect labels follow the new connectedAddress.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
        // Unbinding clears the bound view fields; the check skips it if binding never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.back_img)
    public void onBackImgClicked() {
        activity.hideConnectFragment();
    }


    public void refreshDevices() {
        // adapter stays null until onActivityCreated, so a call before that does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

        private StateListener clickListener;

        @Override
        public DeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params declared on the row root are not
            // applied.
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_device, null);
            itemView.findViewById(R.id.click_connect_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Reads the position stored by onBindViewHolder, so a recycled view
                        // reports the row it shows now.
                        clickListener.onStateChanged((Integer) itemView.getTag());
                    }
                }
            });
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DeviceAdapter.ViewHolder holder, int position) {
            // Updated on every bind, because the same view is reused for different positions.
            holder.itemView.setTag(position);
            BluetoothDevice device = devices.get(position);
            // The concatenation turns a null device name into the text "null" instead of throwing.
            holder.mBtDeviceNameTxt.setText("" + device.getName());
            // For example, when connectedAddress equals this device's address the row shows the
            // success icon and "disconnect"; any other device, or a null connectedAddress, gets
            // the link icon and "connect".
            if (connectedAddress != null && connectedAddress.equals(device.getAddress())) {
                holder.mItemConnectImg.setImageResource(R.drawable.ic_success_blue);
                holder.mItemConnectTxt.setText("disconnect");
            } else {
                holder.mItemConnectImg.setImageResource(R.drawable.ic_link_blue);
                holder.mItemConnectTxt.setText("connect");
            }
        }

        @Override
        public int getItemCount() {
            // Sized from the shared list, so it shows whatever the service and onResume have added
            // to it.
            return devices.size();
        }

        public void setClickListener(StateListener listener) {
            this.clickListener = listener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.bt_img)
            ImageView mBtImg;
            @BindView(R.id.bt_device_name_txt)
            TextView mBtDeviceNameTxt;
            @BindView(R.id.item_connect_img)
            ImageView mItemConnectImg;
            @BindView(R.id.item_connect_txt)
            TextView mItemConnectTxt;

            public ViewHolder(View view) {
                super(view);
                // Fills the four annotated fields from the row view.
                ButterKnife.bind(this, view);
            }


        }


    }
}

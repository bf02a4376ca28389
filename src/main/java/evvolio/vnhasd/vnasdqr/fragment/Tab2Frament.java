/*
 * Runs a network-wake screen as an activity: it fills the IP and MAC fields with the device's own
 * address, lists hosts found by a subnet scan, and copies a tapped host into the fields. Every
 * button tap first shows a full-screen ad; the tapped id is parked in pendingClickId, and the real
 * work runs in onAdClosed before the slot is reset. Scan callbacks are posted onto the UI thread
 * before they touch the adapter or the loading indicator.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.view.View;
import android.widget.EditText;

import evvolio.vnhasd.vnasdqr.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stealthcopter.networktools.IPTools;
import com.stealthcopter.networktools.SubnetDevices;
import com.stealthcopter.networktools.subnet.Device;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.adapter.ScanNetAdapter;
import evvolio.vnhasd.vnasdqr.data.MacAddressUtil;
import evvolio.vnhasd.vnasdqr.entity.NetModel;

import java.net.InetAddress;
import java.util.ArrayList;

public class Tab2Frament extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_ip)
    EditText ip;
    @BindView(R.id.et_mac)
    EditText etMac;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.scan)
    QMUIAlphaTextView scan;
    @BindView(R.id.start)
    QMUIAlphaTextView start;


    /**
     * The host that the start action acts on; set in initViews and replaced on each list tap.
     */
    private NetModel selectedNet;
    private ScanNetAdapter adapter;
    /**
     * -1 means no tap is waiting; onClick sets it and onAdClosed consumes it.
     */
    private int pendingClickId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {

        topBar.setTitle( "网络唤醒");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        list1.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ScanNetAdapter();
        list1.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onNetItemClick(adapter, view, position));


        // With no local IPv4 address the model is built from whatever the fields already hold, so
        // selectedNet is non-null after initViews either way.
        InetAddress inetAddress = IPTools.getLocalIPv4Address();
        if (inetAddress != null) {
            selectedNet = new NetModel(inetAddress.getHostAddress(), MacAddressUtil.getMacAddress(), "正常");
            ip.setText(inetAddress.getHostAddress());
            etMac.setText(MacAddressUtil.getMacAddress());
        } else {
            selectedNet = new NetModel(ip.getText().toString(), etMac.getText().toString(), "正常");
        }
    }

    private void onNetItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter rather than the parameter that shadows it; the tapped item
        // becomes selectedNet and both fields show its ip and mac.
        NetModel item = this.adapter.getItem(position);
        selectedNet = item;
        ip.setText(item.ip);
        etMac.setText(this.selectedNet.mac);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onAdClosed() {
        // Posted so the work runs on the UI thread after the ad's close callback returns.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingClickId != -1) {
                    switch (pendingClickId) {
                        case R.id.scan:
                            showLoading("正在扫描");
                            // Old results are cleared before a new scan, so rows are not listed
                            // twice, and the list is told so before new rows are inserted.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            startNetScan();
                            break;
                        case R.id.start:
                            // Shows loading for 1500 ms, then hides it and displays a tip anchored
                            // on topBar.
                            if (selectedNet != null) {
                                showLoading("");
                                topBar.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        showTip(topBar, "正常状态，无需唤醒");
                                    }
                                }, 1500);

                            }
                            break;
                    }
                }
                // Reset on every close, so an ad closed without a waiting tap does nothing.
                pendingClickId = -1;
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Stores the id instead of acting now: tapping scan sets R.id.scan, the ad plays, and
        // onAdClosed then clears the list and scans.
        pendingClickId = view.getId();
        showFullScreenAd();
    }


    /**
     * Each found device is appended as a row, and the loading shown by the scan branch is hidden
     * once onFinished arrives.
     */
    private void startNetScan() {
        // 扫描
        SubnetDevices.fromLocalAddress().findDevices(new SubnetDevices.OnSubnetDeviceFound() {
            @Override
            public void onDeviceFound(final Device device) {
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addData(new NetModel(device.ip, device.mac, "正常"));
                    }
                });

            }

            @Override
            public void onFinished(ArrayList<Device> devices) {
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        });
    }
}

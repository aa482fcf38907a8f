/*
 * Status bar showing virtual and physical game pad counts, USB storage state, the network type
 * icon and a clock. USB state is read from StorageManager's list at start and again through
 * storageListener. Network state comes from a NetworkChangeListener registered with
 * NetWorkManager, and both listeners are removed in onDestroy. The clock is driven by timeTicker,
 * posted on a new Handler on each resume and removed on pause. The views are bound in onCreateView
 * and must exist before onActivityCreated updates them.
 */
package cn.elreza.ko.tv.fragments;

import android.app.Fragment;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.util.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceStatusBarFragment extends Fragment {
    protected TextView gamePadCountText;
    protected TextView virtualPadCountText;
    protected TextView usbIcon;
    protected TextView timeText;
    protected TextView wifiIcon;
    protected TextView wiredNetIcon;
    Handler handler;
    /**
     * Created once in the constructor and reused across resumes, so removeCallbacks in onPause
     * finds the same instance.
     */
    ClockUpdateRunnable timeTicker;
    private IntentFilter connectivityFilter;
    private StatusBarListener storageListener = new StatusBarListener(this);
    private NetworkChangeListener netWorkListener;

    public DeviceStatusBarFragment() {
        timeTicker = new ClockUpdateRunnable(this, (byte) 0);
    }

    /**
     * 24-hour hours and minutes in the default locale, for example 21:05.
     */
    public static String getCurrentTime() {
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return formatter.format(curDate);
    }

    /**
     * The connected icon is loaded through ResourceLoader, while disconnected uses the bundled
     * black drawable.
     */
    private void setUsbConnected(boolean connected) {
        if (connected) {
            String usbIconPath = ResourceLoader.getDrawableUri("icon_usb.png");
            ImageUtils.getInstance().showImageAsBackground(usbIconPath, usbIcon);
        } else {
            usbIcon.setBackgroundResource(R.drawable.ko_icon_usb_black);
        }

    }

    /**
     * A null or empty list, or a single entry of type 1, shows disconnected. Anything else shows
     * connected: two or more entries, a single entry of another type, or a single null entry.
     */
    final void updateUsbStatus() {
        List<StorageInfo> storageList = StorageManager.getInstance().storageList;
        if (storageList == null || storageList.isEmpty()) {
            setUsbConnected(false);
            return;
        }
        if (storageList.size() == 1) {
            StorageInfo storage = storageList.get(0);
            if (storage != null) {
                int tempType = storage.type;
                if (1 == tempType) {
                    setUsbConnected(false);
                    return;
                }
            }
        }

        setUsbConnected(true);
    }

    private void setWifiVisible(boolean visible) {
        if (visible) {
            wifiIcon.setVisibility(View.VISIBLE);
            String wifiIconPath = ResourceLoader.getDrawableUri("icon_wifi.png");
            ImageUtils.getInstance().showImageAsBackground(wifiIconPath, wifiIcon);
        } else {
            wifiIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Type 0 shows the wired icon in black and hides Wi-Fi. Type 1 shows wired, and types 2 to 5
     * show Wi-Fi. Any other value leaves the icons as they were.
     */
    final void updateNetworkStatus() {
        int wifiConnectState = NetWorkManager.getInstance().getCurrentNetWorkType();
        switch (wifiConnectState) {
            case 0:
                wiredNetIcon.setVisibility(View.VISIBLE);
                wiredNetIcon.setBackgroundResource(R.drawable.ko_icon_internet_black);
                wifiIcon.setVisibility(View.GONE);
                break;
            case 1:
                setWifiVisible(false);
                setWiredNetVisible(true);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                setWifiVisible(true);
                setWiredNetVisible(false);
                break;
        }
    }

    private void setWiredNetVisible(boolean visible) {
        if (visible) {
            wiredNetIcon.setVisibility(View.VISIBLE);
            String netIconPath = ResourceLoader.getDrawableUri("icon_internet.png");
            ImageUtils.getInstance().showImageAsBackground(netIconPath, wiredNetIcon);
        } else {
            wiredNetIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A count of zero or less switches to the black icon with empty text; positive counts show the
     * number.
     */
    public final void updateGamePadCounts(int virtualPadNums, int physicalPadNums) {
        if (virtualPadNums > 0) {
            virtualPadCountText.setBackgroundResource(R.drawable.ko_icon_phone);
            virtualPadCountText.setText(String.valueOf(virtualPadNums));
        } else {
            virtualPadCountText.setBackgroundResource(R.drawable.ko_icon_phone_black);
            virtualPadCountText.setText("");
        }
        if (physicalPadNums > 0) {
            gamePadCountText.setBackgroundResource(R.drawable.ko_icon_game_pad);
            gamePadCountText.setText(String.valueOf(physicalPadNums));
        } else {
            gamePadCountText.setBackgroundResource(R.drawable.ko_icon_game_pad_black);
            gamePadCountText.setText("");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the current USB state before listening, because the listener only reports later
        // changes.
        updateUsbStatus();
        StorageManager.getInstance().addListener(storageListener);

        netWorkListener = new NetworkChangeListener(this);
        NetWorkManager.getInstance().registerNetWorkChangeListener(netWorkListener);
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        timeText.setText(getCurrentTime());
        updateNetworkStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ko_device_state_bar, container, false);
        virtualPadCountText = (TextView) v.findViewById(R.id.device_status_bar_tv_game_virtual_pad);
        gamePadCountText = (TextView) v.findViewById(R.id.device_status_bar_tv_game_pad);
        usbIcon = (TextView) v.findViewById(R.id.device_status_bar_tv_usb);
        wifiIcon = (TextView) v.findViewById(R.id.device_status_bar_tv_wifi);
        wiredNetIcon = (TextView) v.findViewById(R.id.device_status_bar_tv_wired_net);
        timeText = (TextView) v.findViewById(R.id.device_status_bar_tv_time);
        return v;
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onActivityCreated, so the managers stop calling into a
        // destroyed fragment.
        NetWorkManager.getInstance().unregisterNetWorkChangeListener(netWorkListener);
        StorageManager.getInstance().removeListener(storageListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // handler is null if the fragment pauses before its first resume.
        if (handler != null) {
            handler.removeCallbacks(timeTicker);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Handler is made on each resume, and the ticker is posted at once so the clock
        // updates without delay.
        handler = new Handler();
        handler.post(timeTicker);
    }
}

package g.c.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the WiFi scanner, over WifiManager and its broadcasts.
 */
public class c {
    private final Context context;
    private final WifiManager wifiManager;
    private d_2 stateListener;
    private e_2 scanListener;
    private f_2 connectionListener;
    private BroadcastReceiver receiver;

    c(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** Hears WiFi switched on or off. */
    public void d(d_2 listener) {
        stateListener = listener;
        listen();
    }

    /** Hears the scan results: those the system holds at once, then each new scan's. */
    public void b(e_2 listener) {
        scanListener = listener;
        listen();
        listener.e(scanResults());
    }

    /** Hears the connected network change. */
    public void e(f_2 listener) {
        connectionListener = listener;
        listen();
    }

    /** Whether it is listening. */
    public boolean c() {
        return receiver != null;
    }

    /** Stops listening. */
    public void a() {
        context.unregisterReceiver(receiver);
        receiver = null;
    }

    private void listen() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action) && scanListener != null) {
                    scanListener.e(scanResults());
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action) && connectionListener != null) {
                    connectionListener.g(new g_2(wifiManager.getConnectionInfo().getSSID().replace("\"", "")));
                } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action) && stateListener != null) {
                    stateListener.c(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_ENABLED);
                }
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
    }

    private List<b> scanResults() {
        String connectedBssid = wifiManager.getConnectionInfo().getBSSID();
        List<b> list = new ArrayList<>();
        for (ScanResult result : Objects.requireNonNullElse(wifiManager.getScanResults(), List.<ScanResult>of())) {
            list.add(new b(result, result.BSSID != null && result.BSSID.equals(connectedBssid)));
        }
        return list;
    }
}

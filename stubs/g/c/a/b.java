package g.c.a;

import android.net.wifi.ScanResult;

/**
 * Stand-in for the WiFi scanner's network: one scan result.
 */
public class b {
    private final ScanResult result;
    private final boolean connected;

    b(ScanResult result, boolean connected) {
        this.result = result;
        this.connected = connected;
    }

    /** Whether this is the connected network. */
    public boolean b() {
        return connected;
    }

    /** SSID. */
    public String f() {
        return result.SSID;
    }

    /** Security: the capabilities, such as [WPA2-PSK-CCMP][ESS]. */
    public String i() {
        return result.capabilities;
    }

    /** BSSID. */
    public String d() {
        return result.BSSID;
    }
}

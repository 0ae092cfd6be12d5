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

    /** Security, from the capabilities. */
    public String i() {
        String capabilities = result.capabilities == null ? "" : result.capabilities;
        if (capabilities.contains("SAE")) {
            return "WPA3";
        } else if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return "WPA2";
        } else if (capabilities.contains("WPA")) {
            return "WPA";
        } else if (capabilities.contains("WEP")) {
            return "WEP";
        }
        return "OPEN";
    }

    /** BSSID. */
    public String d() {
        return result.BSSID;
    }
}

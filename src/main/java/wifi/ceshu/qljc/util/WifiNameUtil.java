package wifi.ceshu.qljc.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiNameUtil {

    /**
     * SSID of the connected WiFi, without the quotes the system puts around it.
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // "Home" becomes Home; quotes inside the name are dropped too.
        return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
    }
}

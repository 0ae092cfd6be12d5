package g.c.a;

/**
 * Stand-in for the WiFi scanner's connected network: its SSID.
 */
public class g_2 {
    public final String ssid;

    g_2(String ssid) {
        this.ssid = ssid;
    }
}

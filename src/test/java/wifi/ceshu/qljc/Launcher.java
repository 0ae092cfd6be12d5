/*
 * Turns system properties into one screen launch. extras becomes key/value pairs, screen names a
 * class in the activty package, and seconds sets how long the looper runs before the visible texts
 * and the latest toast are printed.
 */
package wifi.ceshu.qljc;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts one screen under Robolectric, lets it run, then prints its texts. Not part of the test
 * run: mvn test -Dtest=Launcher -Dscreen=PingActivity [-Dextras=type=1,address=x] [-Dseconds=3]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        List<Object> extras = new ArrayList<>();
        for (String pair : System.getProperty("extras", "").split(",")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                extras.add(keyValue[0]);
                // Values made only of digits, with an optional minus, become Integer so
                // ScreensTest.start puts them as int extras: type=1 gives int 1, while address=x
                // stays a String.
                extras.add(keyValue[1].matches("-?\\d+") ? (Object) Integer.valueOf(keyValue[1]) : keyValue[1]);
            }
        }
        Activity screen = ScreensTest.start(Class.forName("wifi.ceshu.qljc.activty." + System.getProperty("screen"))
                .asSubclass(Activity.class), extras.toArray()).get();
        // Each round moves the clock 100 ms and sleeps 100 ms of real time, so seconds=3 gives 30
        // rounds.
        for (int i = 0; i < Integer.getInteger("seconds", 3) * 10; i++) {
            ScreensTest.idleFor(100);
            Thread.sleep(100);
        }
        System.out.println("Screen texts:\n" + String.join("\n", ScreensTest.texts(screen.getWindow().getDecorView()))
                + "\nLast toast: " + ShadowToast.getTextOfLatestToast());
    }
}

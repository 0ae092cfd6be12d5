/*
 * Keeps the running Application in a static field and initializes LitePal, both in onCreate, so
 * getContext gives null until onCreate has run.
 */
package wifi.ceshu.qljc;

import android.app.Application;
import android.os.Environment;

import org.litepal.LitePal;

import java.io.File;

public class App extends Application {
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    public static App getContext() {
        return context;
    }

    /**
     * Folder the compressed videos are written to; it is created when missing.
     */
    public String getSaveDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // An existing folder makes mkdirs return false, and that result is ignored.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

package at.lanmevex.snakyline;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/**
 * App-wide settings: the sound choice, the config file it is saved in, and the screen size in pixels.
 */
public class Settings {
    public static boolean sound = true;
    public static SharedPreferences configfile;
    private static DisplayMetrics metrics;

    /**
     * Called by the launcher activity before any screen is built; reads back the saved sound choice.
     */
    public static void load(Context context) {
        configfile = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        sound = configfile.getBoolean("sound", true);
        metrics = context.getResources().getDisplayMetrics();
    }

    public static int ScreenWidth() {
        return metrics.widthPixels;
    }

    public static int ScreenHeight() {
        return metrics.heightPixels;
    }
}

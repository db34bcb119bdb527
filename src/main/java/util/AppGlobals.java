/*
 * Plain mutable statics with no synchronization. Their values last as long as the process, which
 * is why ScreenTest resets them before every test. isNetworkAvailable only forwards to isOnline.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State shared between the grids and the screens they open, and the network check.
 */
public class AppGlobals {

    /** Set once a frame was chosen; FramesActivity then rebuilds its lock flags on resume. */
    public static boolean framesChanged;
    /** Set once a background was chosen; BackgroundsActivity then rebuilds on resume. */
    public static boolean itemSelected;
    /** Grid position of the chosen item; the opened screen shows item selectedPosition + 1. */
    public static int selectedPosition;
    /** Type of the chosen frame: 0 landscape, 1 square, 2 portrait. */
    public static int selectedType;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and the null check turns that
        // into false rather than a NullPointerException.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }
}

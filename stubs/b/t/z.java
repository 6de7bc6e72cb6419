// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package b.t;

import android.util.Log;

/**
 * The SDK's log calls.
 */
public class z {

    public static void O1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void P1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void W1(String message) {
        Log.i("Ads", message);
    }
}

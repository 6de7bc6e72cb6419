// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

import android.content.Context;

/**
 * The SDK's flags.
 */
public class s {

    public static final i<Boolean> v2 = new i<>(false);

    public static void a(Context context) {
    }
}

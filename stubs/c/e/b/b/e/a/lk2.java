// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

import android.content.Context;

/**
 * The initialisation callback.
 */
public class lk2 {

    public lk2(mk2 manager, Context context) {
    }
}

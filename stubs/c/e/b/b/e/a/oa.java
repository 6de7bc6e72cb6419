// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

import android.content.Context;

/**
 * The SDK's app-id holder.
 */
public class oa {

    public static oa b_4;

    public void b(Context context, String appId) {
    }
}

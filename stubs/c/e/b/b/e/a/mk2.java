// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

import android.content.Context;

import c.e.b.b.a.o;

/**
 * The SDK's settings manager, one per process.
 */
public class mk2 {

    private static final mk2 instance = new mk2();

    public final Object a = new Object();
    public boolean c_4;
    public dj2 b_4;
    public o e = new o();
    public nk2 f;

    public static mk2 c() {
        return instance;
    }

    public void b(Context context) {
        if (b_4 == null) {
            b_4 = new dj2();
        }
    }

    public String a() {
        return "stand-in";
    }
}

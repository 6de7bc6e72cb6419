// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.a;

/**
 * An ad size.
 */
public class f_2 {

    public static final f_2 f = new f_2();
}

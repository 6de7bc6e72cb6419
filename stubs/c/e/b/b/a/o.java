// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.a;

/**
 * The request configuration; -1 marks a field as unset.
 */
public class o {

    public int a = -1;
    public int b = -1;
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

/**
 * The mediation adapter creator.
 */
public class ta {
}

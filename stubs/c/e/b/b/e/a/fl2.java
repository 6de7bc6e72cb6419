// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

import c.e.b.b.a.o;

/**
 * The request configuration sent to the service.
 */
public class fl2 {

    public fl2(o configuration) {
    }
}

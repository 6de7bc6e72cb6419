// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.c;

/**
 * Wraps an object handed to the ad service.
 */
public class b_2<T> {

    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}

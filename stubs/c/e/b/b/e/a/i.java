// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

/**
 * A flag with its default value.
 */
public class i<T> {

    public final T a;

    public i(T defaultValue) {
        this.a = defaultValue;
    }
}

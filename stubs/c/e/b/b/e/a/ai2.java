// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.e.a;

/**
 * Gives each flag's value; here always its default.
 */
public class ai2 {

    public static final ai2 j = new ai2();

    public final Flags f = new Flags();

    public static class Flags {

        public <T> T a(i<T> flag) {
            return flag.a;
        }
    }
}

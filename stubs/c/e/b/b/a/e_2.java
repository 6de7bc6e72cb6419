// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package c.e.b.b.a;

/**
 * An ad request, made by its builder.
 */
public class e_2 {

    public static class a {

        public e_2 a() {
            return new e_2();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): it lets the app run and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;

/**
 * The banner view; its place stays empty.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the size, unlike the SDK's AdView, which keeps it for its ad requests.
     */
    public void setAdSize(f_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads a request: no ad is served, so nothing shows.
     */
    public void a(e_2 request) {
    }
}

package com.weltemex.whatappstatussaver.childactivities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import b.b.k.j;
import b.t.z;

import c.c.a.h;
import c.c.a.i;
import c.c.a.m.u.k;
import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;

import com.google.android.gms.ads.AdView;
import com.weltemex.whatappstatussaver.R;

/**
 * Shows a banner ad from the layout and one instruction image loaded from a fixed remote URL.
 */
public class ActivityHowTo extends j {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to);

        AdView bannerAdView;
        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(f_2.f);
        bannerAdView.setAdUnitId(getString(R.string.ads_banner));
        AdView mAdView = findViewById(R.id.adView);
        e_2 adRequest = new e_2.a().a();
        // The request is loaded into the AdView declared in the layout under R.id.adView.
        mAdView.a(adRequest);

        ImageView dwImage = findViewById(R.id.imageview_howto_1);

        // Loads the how-to image from its URL into the image view
        z.l(this,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        i requestManager = c.c.a.b_2.b(this).g.d(this);
        h requestBuilder = new h(requestManager.b_4, requestManager, Drawable.class, requestManager.c_4);
        // The image is fetched over the network on each visit, with R.drawable.noimage also passed
        // to the load chain.
        requestBuilder.G = "https://i.ibb.co/QDhFbnR/in-Collage-20200816-172441663.jpg";
        requestBuilder.J = true;
        ((h) ((h) requestBuilder.e(k.a_5)).i(R.drawable.noimage)).w(dwImage);
    }
}

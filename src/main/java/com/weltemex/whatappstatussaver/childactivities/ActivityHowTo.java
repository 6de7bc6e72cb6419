package com.weltemex.whatappstatussaver.childactivities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import c.e.b.b.a.e_2;
import c.e.b.b.a.f_2;

import com.google.android.gms.ads.AdView;
import com.weltemex.whatappstatussaver.R;

/**
 * Shows a banner ad from the layout and one instruction image loaded from a fixed remote URL.
 */
public class ActivityHowTo extends AppCompatActivity {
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
        // The image is fetched over the network on each visit, with R.drawable.noimage also passed
        // to the load chain.
        Glide.with(this).load("https://i.ibb.co/QDhFbnR/in-Collage-20200816-172441663.jpg")
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.noimage).into(dwImage);
    }
}

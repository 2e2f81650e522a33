/*
 * Shows a screen of buttons, each of which opens another app's store page through ACTION_VIEW,
 * plus a toolbar back arrow. onCreate inflates the view binding and then decides whether to show a
 * banner. Only when the device is online and the stored "ispurchased" flag is false does it reveal
 * the ad container and load a banner into it. The banner's placement id is read from preferences
 * under "fb_bannerAd", so that value must be saved before this screen opens.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import com.lyrical.video.status.databinding.FreeAppBinding;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

public class FreeAppActivity extends AppCompatActivity {


    public FreeAppBinding binding;
    public PrefsHelper prefs;

    public void loadBannerAd(Context context, LinearLayout adContainer) {
        // Builds a fresh PrefsHelper from the application context instead of using the prefs
        // field; the ad id comes from the "fb_bannerAd" key, and the banner is the 50dp-high size.
        AdView adView = new AdView(context, new PrefsHelper(getApplicationContext()).getString("fb_bannerAd"), AdSize.BANNER_HEIGHT_50);
        // The view is added to the container before loading, so it is already in the layout when
        // the ad arrives.
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FreeAppBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Created after setContentView; loadBannerAd reads preferences on its own and does not use
        // this field.
        prefs = new PrefsHelper(FreeAppActivity.this);

        // Both conditions must hold for a banner; offline devices and purchasers get the container
        // set to GONE, so it takes no layout space.
        if (NetworkUtils.isOnline(FreeAppActivity.this) && (!prefs.getBoolean("ispurchased"))) {
            binding.adContainer.setVisibility(View.VISIBLE);
            loadBannerAd(FreeAppActivity.this, binding.adLayout);
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default back handling runs first and is then followed by an explicit finish, so
                // the toolbar arrow closes this screen.
                onBackPressed();
                FreeAppActivity.this.finish();
            }
        });

        binding.videoMakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button opens a fixed store address; startActivity throws
                // ActivityNotFoundException if no installed app can handle the intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.appone"));
                startActivity(intent);
            }
        });

        binding.collageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.apptwo"));
                startActivity(intent);
            }
        });

        binding.quotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.appthree"));
                startActivity(intent);
            }
        });

        binding.girlsQuotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.appfour"));
                startActivity(intent);
            }
        });
    }
}

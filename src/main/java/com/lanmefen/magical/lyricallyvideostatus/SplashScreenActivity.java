/*
 * Splash screen that plays a 2.5-second drop animation on the logo, then asks the server for this
 * device's ad and purchase settings and opens MainActivity. A successful response overwrites the
 * "ispurchased" flag, the ad unit ids and the in-app product id in PrefsHelper, where the settings
 * screen reads them. MainActivity opens after a success, an error status or a network failure
 * alike, and the splash finishes itself so back does not return to it.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import androidx.appcompat.app.AppCompatActivity;

import f.a.a.a.BillingClient;
import f.a.a.a.BillingResult;
import f.a.a.a.Purchase;
import f.a.a.a.PurchasesUpdatedListener;
import com.lyrical.video.status.model.AdsResponse;
import com.lyrical.video.status.api.ApiClient;
import com.lyrical.video.status.api.ApiService;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;
import com.lyrical.video.status.databinding.ActivitySplashScreenBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public ActivitySplashScreenBinding binding;
    public PrefsHelper prefs;
    /**
     * Sent as the first argument of getAds, along with the device id.
     */
    public String adsType = "new_ads";
    public String androidId;
    /**
     * Created when the activity is constructed on the main thread, so the delayed fetch runs on
     * the UI thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Both branches leave state unchanged; here the purchased flag comes only from the server
        // response in fetchAds.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

        } else {
            int responseCode = billingResult.getResponseCode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = new PrefsHelper(this);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("data->",androidId);

        YoYo.with(Techniques.DropOut)
                .duration(2500)
                .playOn(binding.logo);
        // The 2500 ms delay matches the animation's duration, so the request starts as the logo
        // drop ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchAds();
            }
        }, 2500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left before the delay ends fetches nothing and opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    public void fetchAds() {
        ApiService restService = ApiClient.getClient().create(ApiService.class);
        Call<AdsResponse> response = restService.getAds(adsType, androidId);
        response.enqueue(new Callback<AdsResponse>() {
            @Override
            public void onFailure(Call<AdsResponse> call, Throwable t) {
                call.cancel();
                // Without the server the app goes on with the settings it stored before.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }

            @Override
            public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                AdsResponse adsResponse = response.body();
                if (response.isSuccessful()) {
                    // The flag is set only when the server sends the string "true"; any other
                    // value resets it to false, so it follows the server on every launch.
                    if (adsResponse.getIsPurchased().equals("true")) {
                        prefs.putBoolean("ispurchased", true);
                    } else {
                        prefs.putBoolean("ispurchased", false);
                    }
                    // Each value is stored under the key other screens read, e.g. "fb_bannerAd"
                    // for the settings banner and "inappId" for the purchase query.
                    prefs.putString("bannerAd", adsResponse.getBannerAd());
                    prefs.putString("fullpageAd", adsResponse.getFullpageAd());
                    prefs.putString("nativeAd", adsResponse.getNativeAd());
                    prefs.putString("videoAd", adsResponse.getVideoAd());
                    prefs.putString("fb_bannerAd", adsResponse.getFbBannerAd());
                    prefs.putString("fb_fullpageAd", adsResponse.getFbFullpageAd());
                    prefs.putString("fb_videoAd", adsResponse.getFbVideoAd());
                    prefs.putString("fb_nativeAd", adsResponse.getFbNativeAd());
                    prefs.putString("inappId", adsResponse.getInappId());
                    // Created only on a successful response; mkdir makes just the last path
                    // element, so its parent must already exist.
                    if (!NetworkUtils.Created_DIRECTORY.exists()) {
                        NetworkUtils.Created_DIRECTORY.mkdir();
                    }
                }
                // An error status also goes on, with the settings stored before.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });

    }
}

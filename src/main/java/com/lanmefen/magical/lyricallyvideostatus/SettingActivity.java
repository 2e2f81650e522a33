/*
 * Settings screen that shows a banner only to online non-purchasers, routes two navigation buttons
 * and back through an interstitial ad, sells one in-app product, and shows and clears the app's
 * cache. Ad unit ids and the product id come from PrefsHelper, where the splash screen stores
 * them. The "ispurchased" flag there decides whether the banner shows, whether the interstitial is
 * shown and whether buying is offered. Clicks record pendingAction before showing the ad so the ad
 * listener knows where to go next. onResume recomputes the cache size and builds a new
 * interstitial each time the screen comes back.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import f.a.a.a.BillingClient;
import f.a.a.a.BillingClientStateListener;
import f.a.a.a.BillingFlowParams;
import f.a.a.a.BillingResult;
import f.a.a.a.PurchasesUpdatedListener;
import f.a.a.a.Purchase;
import f.a.a.a.SkuDetails;
import f.a.a.a.SkuDetailsParams;
import f.a.a.a.SkuDetailsResponseListener;
import f.d.b.b.a.AdListener;
import f.d.b.b.a.AdRequest;
import f.d.b.b.a.InterstitialAd;
import f.d.b.b.a.LoadAdError;
import com.lyrical.video.status.model.ApiResponse;
import com.lyrical.video.status.api.ApiClient;
import com.lyrical.video.status.api.ApiService;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;
import com.lyrical.video.status.databinding.ActivitySettingBinding;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as its own PurchasesUpdatedListener, so purchase results from the billing flow come
 * back to onPurchasesUpdated.
 */
public class SettingActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public Context context;
    public ActivitySettingBinding binding;
    public InterstitialAd interstitialAd;
    public PrefsHelper prefs;
    // Screen to open once the interstitial closes: 1 = my creations, 2 = free apps, 3 = leave
    public int pendingAction;
    /**
     * Empty until onCreate reads the device's ANDROID_ID; verifyPurchase sends it to the server to
     * register the purchase.
     */
    public String androidId = "";
    /**
     * Built and connected in setupBillingClient; the purchase button checks isReady() on it before
     * querying products.
     */
    public BillingClient billingClient;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only an OK result with a purchase list leads to server verification; for any other code
        // nothing is stored, so a cancelled purchase leaves the screen as it was.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            verifyPurchase();
        } else {
            int responseCode = billingResult.getResponseCode();
        }
    }

    public SettingActivity() {
        pendingAction = 0;
        // Kept so the anonymous click and billing listeners can pass a Context to Toast.
        context = this;
    }

    public void loadBannerAd(Context context, LinearLayout layout) {
        // The banner id is the "fb_bannerAd" value the splash screen saved; the banner is added to
        // the given layout before it loads.
        AdView adView = new AdView(context, new PrefsHelper(getApplicationContext()).getString("fb_bannerAd"), AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }

    /**
     * Replaces any earlier interstitial with a new one on every call. onResume calls this after
     * onCreate, so interstitialAd is set before any button or back press reads it.
     */
    public final void loadFullPageAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(prefs.getString("fullpageAd"));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("logee->", "onAdFailedToLoad: " + adError.c());
            }

            @Override
            public void f() {
                // Acts on the pendingAction set by the last click, e.g. myCreationButton sets 1 so
                // MyCreationActivity opens, back sets 3 so the screen finishes, and 0 does
                // nothing.
                if (pendingAction == 1) {
                    startActivity(new Intent(SettingActivity.this, MyCreationActivity.class));
                } else if (pendingAction == 2) {
                    startActivity(new Intent(SettingActivity.this, FreeAppActivity.class));
                } else if (pendingAction == 3) {

                    finish();
                }
            }

            @Override
            public void k() {
            }


            @Override
            public void l() {
            }

            @Override
            public void j() {
            }

            @Override
            public void z() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set first so that, if the ad is shown, the listener's pendingAction 3 branch finishes
        // the activity afterward.
        pendingAction = 3;
        // Purchasers, and any case where b() returns false, leave at once; otherwise finishing
        // waits for the listener.
        if (prefs.getBoolean("ispurchased") || !interstitialAd.b()) {
            finish();
        } else {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = new PrefsHelper(this);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Both conditions are needed for the banner; otherwise the whole ad row is removed from
        // the layout with GONE rather than left as empty space.
        if (NetworkUtils.isOnline(this) && !prefs.getBoolean("ispurchased")) {
            binding.adLayout.setVisibility(View.VISIBLE);
            loadBannerAd(this, binding.bannerContainer);
        } else {
            binding.adLayout.setVisibility(View.GONE);
        }
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon goes through onBackPressed, so it gets the same ad
                // handling as the back key.
                onBackPressed();
            }
        });
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        builder.enablePendingPurchases();
        builder.build();
        // Builds the client kept in billingClient and starts its connection.
        setupBillingClient();
        binding.versionText.setText("version 2.3");

        binding.testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), testActivity.class));
            }
        });
        binding.myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the check so the ad listener opens this screen if the interstitial is
                // shown instead.
                pendingAction = 1;
                if (prefs.getBoolean("ispurchased")) {
                    startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
                } else {
                    // When b() returns false the screen opens directly rather than waiting on the
                    // ad.
                    if (interstitialAd.b()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
                    }
                }
            }
        });
        binding.freeAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the creations button, with 2 selecting FreeAppActivity in the ad
                // listener.
                pendingAction = 2;
                if (prefs.getBoolean("ispurchased")) {

                    startActivity(new Intent(getApplicationContext(), FreeAppActivity.class));

                } else {
                    if (interstitialAd.b()) {
                        interstitialAd.show();
                    } else {
                        startActivity(new Intent(getApplicationContext(), FreeAppActivity.class));
                    }
                }
            }
        });
        binding.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mail.example", null));
                startActivity(Intent.createChooser(intent, "Send email..."));

            }
        });
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String shareBody = "Create New Features Video on at here.\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/*");
                startActivity(Intent.createChooser(sharingIntent, "Share Via"));

            }
        });
        binding.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

            }
        });
        binding.termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtils.terms)));
            }
        });
        binding.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtils.privacy)));
            }
        });
        binding.purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Purchasers only get a toast. isReady() is true only once the connection started
                // in setupBillingClient is up.
                if (!prefs.getBoolean("ispurchased")) {
                    if (billingClient.isReady()) {


                        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                        // Queries a single one-time ("inapp") product whose id is the "inappId"
                        // value saved by the splash screen.
                        skuDetailsParamsBuilder.setSkusList(Arrays.asList(new String[]{prefs.getString("inappId")}));
                        skuDetailsParamsBuilder.setType("inapp");
                        SkuDetailsParams skuDetailsParams = skuDetailsParamsBuilder.build();

                        billingClient.querySkuDetailsAsync(
                                skuDetailsParams,
                                new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(BillingResult billingResult1,
                                                                     List<SkuDetails> skuDetailsList) {
                                        // Process the result.

                                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK
                                                && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                            BillingFlowParams.Builder billingParamsBuilder = BillingFlowParams.newBuilder();
                                            // Only one id was queried, so the first SkuDetails is
                                            // the product to buy.
                                            billingParamsBuilder.setSkuDetails(skuDetailsList.get(0));
                                            BillingFlowParams billingParams = billingParamsBuilder.build();
                                            // The purchase outcome arrives later in
                                            // onPurchasesUpdated, not in this returned result.
                                            BillingResult result =
                                                    billingClient.launchBillingFlow(SettingActivity.this, billingParams);

                                        } else {
                                            // Shown for a non-OK response as well as for a null or
                                            // empty product list.
                                            Toast.makeText(context, "cannot Query products", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                        );


                    } else {
                        Toast.makeText(context, "Billing client not ready", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "You have already purchased ", Toast.LENGTH_SHORT).show();
                }
            }
        });


        binding.clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing refreshes the shown size as it goes, because deleteRecursive calls
                // updateCacheSize after each deleted child.
                clearCache(SettingActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every return, so space used while away is counted.
        updateCacheSize();
        loadFullPageAd();
    }

    /**
     * Registers androidId under the "add_unique_id" action; only a successful HTTP response whose
     * status is "Success" sets "ispurchased". Any other response calls verifyPurchase again, so it
     * repeats until the server reports success. A network failure cancels the call and stops
     * without setting the flag.
     */
    public void verifyPurchase() {
        ApiService restService = ApiClient.getClient().create(ApiService.class);
        Call<ApiResponse> response = restService.setPaidUser("add_unique_id", androidId);
        response.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                call.cancel();

            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (response.isSuccessful() && apiResponse.getStatus().equals("Success")) {
                    prefs.putBoolean("ispurchased", true);

                } else {
                    verifyPurchase();
                }
            }
        });
    }

    /**
     * Builds the client with this activity as purchase listener and pending purchases enabled,
     * then starts the connection asynchronously. The setup result code is read but not acted on,
     * so readiness is checked only through isReady() when the purchase button is clicked.
     */
    public void setupBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Deletes the internal cache directory and everything under it; the external cache is not
     * touched here. Exceptions are printed rather than thrown, so a failed delete leaves the
     * screen running.
     */
    public void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first: children go before their directory, because File.delete() fails on a non-empty
     * directory. It stops and returns false at the first child that cannot be deleted, and returns
     * false for null or a path that is neither a file nor a directory.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
                updateCacheSize();
            }
            return fileOrDirectory.delete();

        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * The unit index is floor(log base 1024 of size). For 1536 bytes, log10(1536)/log10(1024) ≈
     * 1.06 gives index 1, and 1536 / 1024 = 1.5, so the text is "1.5 kB". Zero or negative sizes
     * return "0 Bytes" before the logarithm, which is undefined for them.
     */
    public static String formatSize(long size) {
        if (size <= 0)
            return "0 Bytes";
        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024,
                digitGroups))
                + " "
                + units[digitGroups];
    }

    /**
     * Recursive sum of file lengths; directories add only the sizes of what they contain.
     */
    public long getDirSize(File dir) {
        long size = 0;
        for (File file : dir.listFiles()) {
            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    public final void updateCacheSize() {
        long size = 0;
        // Internal and external cache totals are added into one figure, which is logged and shown
        // in cacheSizeText.
        size += getDirSize(getCacheDir());
        // Without external storage there is no external cache to count.
        File externalCache = getExternalCacheDir();
        if (externalCache != null) {
            size += getDirSize(externalCache);
        }
        Log.d("logee->", "initializeCache: " + formatSize(size));
        binding.cacheSizeText.setText(formatSize(size));
    }


}

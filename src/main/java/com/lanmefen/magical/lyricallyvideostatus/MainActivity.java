/*
 * Runs the home screen: navigation to other screens, rating, sharing, an exit confirmation overlay
 * and a one-time in-app purchase that removes ads. onCreate sets up a full-screen binding, stores
 * the device's ANDROID_ID in the static deviceId, requests storage permissions on API 23+,
 * connects the billing client and routes the home and overlay buttons to the single onClick
 * switch. A purchase runs in steps: ll_removeAd queries the product stored under "inappId" and
 * launches the billing flow. onPurchasesUpdated then receives the result, and checkPurchaseStatus
 * reports deviceId to the server. On success it sets "ispurchased", which FreeAppActivity also
 * reads to hide ads. The exit overlay and the rating overlay are shown and hidden by changing view
 * visibility, not as real dialogs.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import f.a.a.a.BillingResult;
import f.a.a.a.Purchase;
import f.a.a.a.PurchasesUpdatedListener;
import f.a.a.a.SkuDetails;
import f.a.a.a.SkuDetailsParams;
import f.a.a.a.SkuDetailsResponseListener;
import com.lyrical.video.status.api.ApiClient;
import com.lyrical.video.status.api.ApiService;
import com.lyrical.video.status.databinding.MainBinding;
import com.lyrical.video.status.model.ApiResponse;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Static, so it is shared by every instance; it stays empty until onCreate reads ANDROID_ID,
     * and checkPurchaseStatus sends whatever it holds at that moment.
     */
    public static String deviceId = "";
    public MainBinding binding;
    public PrefsHelper prefs;
    /**
     * Created in setupBillingClient during onCreate; ll_removeAd checks isReady before using it.
     */
    public f.a.a.a.BillingClient billingClient;
    /**
     * Holds the activity itself; getContext returns this same object.
     */
    public Context context = this;

    /**
     * Used from the product-query callback, where "this" refers to the anonymous listener rather
     * than the activity.
     */
    public static Context getContext(MainActivity activity){
        return activity.context;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only response code 0 with a non-null list triggers the server report; the individual
        // purchases in the list are not inspected.
        if (billingResult.getResponseCode() == 0 && list != null) {
            checkPurchaseStatus();
        } else {
            billingResult.getResponseCode();
        }
    }

    // Reports this device as a paying user; repeats the request while the server answers without success.
    public void checkPurchaseStatus() {
        ApiClient.getClient().create(ApiService.class).setPaidUser("add_unique_id", deviceId).enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable th) {
                // A network failure ends the attempt without setting the flag; only responses that
                // arrive go through the status check below.
                call.cancel();
            }

            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                // The status string must equal "Success" exactly, including case; anything else,
                // or a non-2xx response, enqueues the same request again.
                if (!response.isSuccessful() || !apiResponse.getStatus().equals("Success")) {
                    checkPurchaseStatus();
                } else {
                    // This stored flag is what onClick and FreeAppActivity check to block a second
                    // purchase and to skip ads.
                    prefs.putBoolean("ispurchased", true);
                }
            }
        });
    }

    public void setupBillingClient() {
        f.a.a.a.BillingClient.Builder newBuilder = f.a.a.a.BillingClient.newBuilder(this);
        // Results from launchBillingFlow come back to onPurchasesUpdated on this activity.
        newBuilder.setListener(MainActivity.this);
        newBuilder.enablePendingPurchases();
        billingClient = newBuilder.build();
        // The connection is asynchronous; until setup finishes, isReady stays false and
        // ll_removeAd shows the not-ready toast.
        billingClient.startConnection(new f.a.a.a.BillingClientStateListener() {

            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.getResponseCode();
            }
        });
    }

    // Toggles the exit dialog; the home buttons are only clickable while it is hidden.
    @Override
    public void onBackPressed() {
        // Back presses only toggle the overlay; this method never finishes the activity, so
        // leaving goes through btn_no_thanks.
        boolean clickable = true;
        if (binding.exitDialog.dialogRoot.getVisibility() == View.VISIBLE) {
            binding.exitDialog.dialogRoot.setVisibility(View.GONE);
        } else {
            binding.exitDialog.dialogRoot.setVisibility(View.VISIBLE);
            clickable = false;
        }
        binding.ivMyCreation.setClickable(clickable);
        binding.ivSelectTheme.setClickable(clickable);
        binding.llRate.setClickable(clickable);
        binding.llMore.setClickable(clickable);
        binding.llShare.setClickable(clickable);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Close keeps the app open: it hides the exit overlay and re-enables the views, which
            // is the same result as a second back press.
            case R.id.btn_close:
                binding.exitDialog.dialogRoot.setVisibility(View.GONE);
                binding.ivMyCreation.setClickable(true);
                binding.ivSelectTheme.setClickable(true);
                binding.llRate.setClickable(true);
                binding.llMore.setClickable(true);
                binding.llShare.setClickable(true);
                return;

            case R.id.btn_no_thanks:
                binding.exitDialog.dialogRoot.setVisibility(View.GONE);
                // Confirms the exit by finishing the activity.
                finish();
                return;

            // The online actions share one pattern: when online they hide the rating overlay and
            // open a page, and when offline they show that overlay instead.
            case R.id.btn_rate:
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    binding.ratingDialog.dialogRoot.setVisibility(View.GONE);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                    return;
                }
                binding.ratingDialog.dialogRoot.setVisibility(View.VISIBLE);
                return;

            case R.id.btn_try_again:
                // While still offline, try-again leaves the overlay visible so the user can retry.
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    binding.ratingDialog.dialogRoot.setVisibility(View.GONE);
                    return;
                }
                return;

            case R.id.iv_MyCreation:
                // Opens without a connectivity check, unlike the theme screen below.
                intent = new Intent(this, MyCreationActivity.class);
                startActivity(intent);
                return;

            case R.id.iv_SelectTheme:
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    binding.ratingDialog.dialogRoot.setVisibility(View.GONE);
                    intent = new Intent(this, VideoViewActivity.class);
                    startActivity(intent);
                    return;
                }
                binding.ratingDialog.dialogRoot.setVisibility(View.VISIBLE);
                return;

            case R.id.iv_close:
                binding.ratingDialog.dialogRoot.setVisibility(View.GONE);
                return;

            case R.id.ll_more:
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    binding.ratingDialog.dialogRoot.setVisibility(View.GONE);
                    // Opens the developer page, built from NetworkUtils.dev_id.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + NetworkUtils.dev_id));
                    startActivity(intent);
                    return;
                }
                binding.ratingDialog.dialogRoot.setVisibility(View.VISIBLE);
                return;

            case R.id.ll_rate:
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    binding.ratingDialog.dialogRoot.setVisibility(View.GONE);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                    return;
                }
                binding.ratingDialog.dialogRoot.setVisibility(View.VISIBLE);
                return;

            case R.id.ll_removeAd:
                // The local flag is checked first, so a purchaser never reaches the billing
                // client.
                if (prefs.getBoolean("ispurchased")) {
                    Toast.makeText(context, "You have already purchased ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isReady is false before startConnection completes and after a disconnect; in
                // those cases only a toast is shown.
                if (this.billingClient.isReady()) {
                    SkuDetailsParams.Builder newBuilder = SkuDetailsParams.newBuilder();
                    // Queries the single product id saved under "inappId" as an in-app item rather
                    // than a subscription.
                    newBuilder.setSkusList(Arrays.asList(prefs.getString("inappId")));
                    newBuilder.setType("inapp");
                    SkuDetailsParams queryProductDetailsParams = newBuilder.build();
                    billingClient.querySkuDetailsAsync(queryProductDetailsParams, new SkuDetailsResponseListener() {

                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                            // Only the first returned product is bought; an error code, a null
                            // list or an empty list shows the toast instead.
                            if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
                                f.a.a.a.BillingFlowParams.Builder newBuilder = f.a.a.a.BillingFlowParams.newBuilder();
                                newBuilder.setSkuDetails(list.get(0));
                                f.a.a.a.BillingFlowParams billingFlowParams = newBuilder.build();
                                MainActivity mainActivity = MainActivity.this;
                                // The purchase outcome arrives through onPurchasesUpdated, not
                                // through this callback.
                                billingClient.launchBillingFlow(mainActivity, billingFlowParams);
                                return;
                            }
                            Toast.makeText(getContext(MainActivity.this), "cannot Query products", Toast.LENGTH_SHORT).show();
                        }

                    });
                    return;
                }
                Toast.makeText(this.context, "Billing client not ready", Toast.LENGTH_SHORT).show();
                return;

            case R.id.ll_share:
                // The share text is wrapped in a chooser so the user picks the target app each
                // time; the message links to this app's own store page.
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra(Intent.EXTRA_TEXT, "Create New Features Video on at here.\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent2.setType("text/*");
                intent = Intent.createChooser(intent2, "Share Via");
                startActivity(intent);
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = MainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        prefs = new PrefsHelper(MainActivity.this);

        // Read before any purchase can complete, so checkPurchaseStatus has an id to report.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Runtime permission requests exist only from API 23; earlier versions grant permissions
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }

        setupBillingClient();

        binding.ivMyCreation.setOnClickListener(this);
        binding.ivSelectTheme.setOnClickListener(this);
        binding.llRate.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.llMore.setOnClickListener(this);
        binding.llRemoveAd.setOnClickListener(this);
        binding.exitDialog.btnClose.setOnClickListener(this);
        binding.exitDialog.btnNoThanks.setOnClickListener(this);
        binding.exitDialog.btnRate.setOnClickListener(this);
        binding.ratingDialog.btnTryAgain.setOnClickListener(this);
        binding.ratingDialog.ivClose.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 111 comes from requestStoragePermissions and code 1 from the re-request below; any
        // other code goes to the superclass.
        if (requestCode != 1) {
            if (requestCode != 111) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            Map<String, Integer> resultMap = new HashMap<>();
            // Both permissions start as granted, so one that is absent from the result arrays
            // counts as granted; the loop then overwrites entries with the actual results.
            resultMap.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            resultMap.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            for (int i = 0; i < permissions.length; i++) {
                resultMap.put(permissions[i], grantResults[i]);
            }
            // If either permission is denied, the app shows a long toast and closes this screen.
            if (resultMap.get("android.permission.READ_EXTERNAL_STORAGE").intValue() != PackageManager.PERMISSION_GRANTED || resultMap.get("android.permission.WRITE_EXTERNAL_STORAGE").intValue() != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Code 1 is requested only from here, so each code-1 result that is still denied asks
            // for read permission again.
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }

    /**
     * Adds the permission to the list when it is not granted and returns true when no rationale
     * should be shown, which is the case both on a first request and after "don't ask again";
     * returns false when already granted or below API 23.
     */
    public final boolean requestPermissionIfNeeded(List<String> permissionsNeeded, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(permission);
            return !shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    public final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionLabels = new ArrayList<>();
            ArrayList<String> permissionsNeeded = new ArrayList<>();
            // Each call appends to permissionsNeeded as a side effect; the returned boolean only
            // decides whether a label is added.
            if (requestPermissionIfNeeded(permissionsNeeded, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionLabels.add("Read Storage");
            }
            if (requestPermissionIfNeeded(permissionsNeeded, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionLabels.add("Write Storage");
            }
            if (permissionsNeeded.size() > 0) {
                // Makes a single request for all missing permissions, answered in
                // onRequestPermissionsResult with code 111; nothing is requested when both are
                // already granted.
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 111);
            }
        }
    }
}

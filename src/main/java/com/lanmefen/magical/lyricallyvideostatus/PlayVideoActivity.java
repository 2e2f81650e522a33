/*
 * Plays one lyric video template and lets the user either build their own video from it or save
 * and share the finished video. The template arrives as JSON in the "VideoObject" intent extra and
 * is decoded with Gson. onStart builds the player, onResume refreshes the save state, loads a new
 * interstitial and finishes a pending unzip, and onStop calls A0 on the player. Create runs
 * prepareVideoData, which chains DownloadDataTask into UnzipTask and ends in
 * openVideoCreateScreen, while Save and Share run DownloadVideoTask. Fields such as zipName,
 * tempVideoDir, currentVideoPath, isUnzipped and readyState carry state between these steps, and
 * the "ispurchased" preference suppresses the banner, the dialog ad and each interstitial show.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.lanmefen.magical.lyricallyvideostatus.Utils.FreshDownloadView;

import androidx.appcompat.app.AppCompatActivity;

import f.d.b.a.a0;
import f.d.b.a.a1;
import f.d.b.a.b0;
import f.d.b.a.b1;
import f.d.b.a.j1.f_2;
import f.d.b.a.m1.d0;
import f.d.b.a.m1.p;
import f.d.b.a.o0;
import f.d.b.a.q0;
import f.d.b.a.q1.f0.g_2;
import f.d.b.a.q1.f0.t;
import f.d.b.a.q1.f0.u;
import f.d.b.a.q1.s;
import f.d.b.a.r0;
import f.d.b.a.r1.j0;
import f.d.b.a.z;
import com.google.gson.Gson;
import com.lyrical.video.status.databinding.ActivityPlayVideoBinding;
import com.lyrical.video.status.model.Video;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;
import com.lyrical.video.status.util.TempFileCleaner;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PlayVideoActivity extends AppCompatActivity {
    public a1 player;
    public Dialog downloadDialog;
    public ProgressDialog loadingDialog;
    public boolean isDownloading = false;
    /**
     * The single file that every template download overwrites and that UnzipTask reads from.
     */
    public String dataPath = NetworkUtils.Data_DIRECTORY + "/.mBeat";
    /**
     * Root that archives are extracted into; prepareVideoData treats a child named after the
     * archive's base name as proof that the template is already present.
     */
    public String unzipFolder = NetworkUtils.Data_DIRECTORY + "/.unzipFolder/.files/";
    public FreshDownloadView downloadProgressView;
    public f.d.b.b.a.InterstitialAd interstitialAd;
    /**
     * This is set to 1 by openVideoCreateScreen and checked by the interstitial callback. The Save
     * path sets it back to 0 before showing its own interstitial.
     */
    public int readyState = 0;
    public int pendingAction;
    public String zipName = "";
    public String videoUrl = "";
    public Video videoItem;
    public ActivityPlayVideoBinding binding;
    /**
     * Static, so its value outlives this activity instance. isVideoCachedLocally and onResume set
     * it, and setupPlayer reads it to find output.mp4.
     */
    public static String currentVideoPath;
    /**
     * Assigned by isVideoCachedLocally, ending as either the oreo_zip_directory folder or its
     * Temp_Video child, depending on which exists; onResume reads its path after an unzip.
     */
    public File tempVideoDir = null;
    public File zipFile = null;
    public PrefsHelper purchaseStore;
    public boolean shareAfterDownload;
    /**
     * Refreshed in each onResume, so the Save and Share handlers test the file chosen at the last
     * resume.
     */
    public File savedVideoFile;
    /**
     * Set by the Create button so that a permission grant resumes the template download; a grant
     * answering only the request made in onCreate starts nothing.
     */
    public boolean waitingForPermission = false;
    /**
     * Set when UnzipTask succeeds. onResume reopens the create screen while this stays true and
     * the dialog is null or showing, and clears it only when isDownloading is also true.
     */
    public boolean isUnzipped = false;
    public DownloadDataTask downloadDataTask;


    /**
     * Builds a new player on each call and picks its source: either a streamed copy of
     * getVideoUrl, or output.mp4 under currentVideoPath when isVideoCachedLocally finds an
     * extracted template. isVideoCachedLocally must run here because it also fills zipName,
     * zipFile, tempVideoDir and currentVideoPath. onStop and onNewIntent call A0 on the previous
     * player before this runs again.
     */
    public void setupPlayer() {
        player = b0.a(this , new z(getApplicationContext()) , new f.d.b.a.o1.c_2());

        binding.playerView.setPlayer(player);

        // Produces DataSource instances through which media data is loaded.

        String userAgent = getString(R.string.app_name);
        p mediaSource;
        // Remote case: requests go through s, wrapped together with the single cache from
        // ExoCacheHolder.
        if(!isVideoCachedLocally()) {
            s dataSourceFactory = new s(this, userAgent);

            mediaSource =new p.d_2(
                    new g_2(
                            ExoCacheHolder.getCache(this),dataSourceFactory)).a(Uri.parse(videoItem.getVideoUrl()));
        }else{
            // Local case: isVideoCachedLocally has just set currentVideoPath, so with a template
            // folder Temp_Video/abc this plays Temp_Video/abc/output.mp4.
            mediaSource = new p(Uri.parse(currentVideoPath+File.separator+"output.mp4"),
                    new s(this, j0.O(this, userAgent)),
                    new f_2(), null, null);
        }

        player.y0(mediaSource);
        player.f0(true);
        player.l0(2);
        binding.playerView.v();

        player.b0(new r0.a() {
            // Playback state 2 shows binding.progressBar, and every other state hides it, so the
            // bar tracks that one state only.
            @Override
            public void y(boolean playWhenReady , int playbackState) {
                if (playbackState == 2 )
                    binding.progressBar.setVisibility(View.VISIBLE);
                else
                    binding.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void J(d0 trackGroups , f.d.b.a.o1.h_2 trackSelections) {

            }

            @Override
            public void u(boolean isLooping) {

            }

            public void P(boolean isLoading) {
                q0.a(this, isLoading);
            }

            public void l() { }

            @Override
            public void f(int reason) {

            }

            // Only errors whose message contains "Unable to connect" trigger
            // binding.playerView.v(); other errors and null messages are ignored.
            @Override
            public void j(a0 error) {
                if(error != null && error.getMessage()!=null && error.getMessage().contains("Unable to connect")){
                    binding.playerView.v();
                }
            }

            public void B(b1 timeline , Object manifest , int reason) {
            }

            @Override
            public void c(o0 playbackParameters) {

            }

            @Override
            public void e(boolean shuffleModeEnabled) {

            }

            public void n(b1 timeline , int reason) {
                q0.j(this, timeline, reason);
            }

            @Override
            public void D0(int repeatMode) {

            }

            @Override
            public void d(int repeatMode) {
                q0.d(this, repeatMode);
            }
        });
    }

    /**
     * Returns true when no request is needed: below API 23, or when either permission is already
     * granted, because a request is made only when both READ and WRITE are denied. A false return
     * means the dialog opened with code 1111, and its answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE ,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                } , 1111);
                return false;
            }
        }
        return true;
    }

    public void pausePlayback() {
        player.f0(false);
        player.S();
    }

    /**
     * Builds the download dialog but does not show it; DownloadDataTask.onPreExecute and
     * startUnzip show it. With no videoItem the dialog stays null, and onResume then skips
     * startPlayback.
     */
    public void showDownloadDialog() {
        if (videoItem != null) {
            downloadDialog = new Dialog(this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            downloadDialog.setContentView(R.layout.master_download_dialog);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);

            CardView dialogCard = downloadDialog.findViewById(R.id.dialog_card);
            LinearLayout bannerContainer = downloadDialog.findViewById(R.id.banner_container);
            downloadProgressView = downloadDialog.findViewById(R.id.progressbar);
            FrameLayout adFrameLayout = downloadDialog.findViewById(R.id.adFrameLayout);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The card is stretched to the full display width and centered, for example 1080 px
            // wide on a 1080 x 1920 screen.
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(size.x , ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.CENTER;
            dialogCard.setLayoutParams(params);

            if (NetworkUtils.isOnline(this) && !purchaseStore.getBoolean("ispurchased")) {
                adFrameLayout.setVisibility(View.VISIBLE);
                loadNativeAd(getApplicationContext(),  bannerContainer);
            }else{
                adFrameLayout.setVisibility(View.GONE);
            }
            Button btCancel = downloadDialog.findViewById(R.id.bt_cancel);
            // Cancelling a running download ends its read loop through isCancelled, and AsyncTask
            // then calls onCancelled instead of onPostExecute, so no unzip starts. During the
            // unzip phase the download task has already finished, so the button only hides the
            // dialog.
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadDataTask.getStatus() == AsyncTask.Status.RUNNING) {
                        downloadDataTask.cancel(true);
                    }
                    hideDownloadDialog();
                }
            });
        }
    }

    /**
     * Downloads the playable video, not the template archive, into getDownloadedVideoFile.
     * shareAfterDownload must be set first because DownloadVideoTask.onPostExecute reads it.
     */
    public final void downloadVideo() {
        String downloadableUrl = videoItem.getVideoUrl();

        DownloadVideoTask downloadVideoTask = new DownloadVideoTask();
        downloadVideoTask.execute(downloadableUrl);
    }

    public final void startPlayback() {
        player.f0(true);
        player.S();
    }

    /**
     * Shows the dialog again, because DownloadDataTask.onPostExecute has just dismissed it, then
     * extracts dataPath into unzipFolder off the main thread. A BadTokenException, thrown when the
     * window can no longer host a dialog, is logged and the unzip still proceeds.
     */
    public void startUnzip() throws IOException {
        try {
            downloadDialog.show();
        } catch (WindowManager.BadTokenException exception) {
            exception.printStackTrace();
        }
        final UnzipTask task = new UnzipTask();
        task.execute(dataPath , unzipFolder);
    }

    /**
     * The placement id comes from the "fb_bannerAd" preference; the listener only logs load
     * results.
     */
    public void loadBannerAd(Context context, LinearLayout adView){
        AdView adBanner = new AdView(context, new PrefsHelper(getApplicationContext()).getString("fb_bannerAd"), AdSize.BANNER_HEIGHT_50);
        adView.addView(adBanner);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("data-->", "onError: "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("data-->", "onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adBanner.loadAd(adBanner.buildLoadAdConfig()
                .withAdListener(adListener)
                .build());
    }

    /**
     * Works like the banner but uses the "fb_nativeAd" id and a rectangle size, and has no
     * listener.
     */
    public void loadNativeAd(Context context, LinearLayout adView){
        AdView nativeAd = new AdView(context,new PrefsHelper(getApplicationContext()).getString("fb_nativeAd"), AdSize.RECTANGLE_HEIGHT_250);
        adView.addView(nativeAd);
        nativeAd.loadAd();
    }

    //----------------------------------------OnCreate-------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the video and wires the buttons and the banner; the player itself is built later,
        // in onStart.
        super.onCreate(savedInstanceState);
        binding = ActivityPlayVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With a permit-all policy, StrictMode reports no disk or network access done on the main
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        purchaseStore = new PrefsHelper(PlayVideoActivity.this);
        if (!NetworkUtils.Created_DIRECTORY.exists()) {
            NetworkUtils.Created_DIRECTORY.mkdir();
        }

        // Without extras, videoItem stays null and onStart tries again.
        if (getIntent().getExtras() != null)
            videoItem = new Gson().fromJson(getIntent().getStringExtra("VideoObject") ,
                    Video.class);

        if (videoItem != null)
            Log.e("video selected" , "Selected Video Id = " + videoItem.getId());

        // Asked up front. The result is ignored here and waitingForPermission is still false, so a
        // grant takes effect only on the next Create tap.
        requestStoragePermissions();
        showDownloadDialog();

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Disables createLayout before preparing so repeat taps cannot start a second download.
        // UnzipTask, hideDownloadDialog, openVideoCreateScreen or the interstitial callback
        // re-enable it. While permission is still missing, the download waits for
        // onRequestPermissionsResult.
        binding.btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 1;
                if (NetworkUtils.isOnline(getApplicationContext())) {

                    binding.noInternetLayout.container.setVisibility(View.GONE);
                    waitingForPermission = true;
                    if (requestStoragePermissions()) {
                        binding.createLayout.setEnabled(false);
                        prepareVideoData();
                    }

                } else {
                    binding.noInternetLayout.container.setVisibility(View.VISIBLE);
                }
            }
        });

        // Retry only hides the panel once the device is online; it does not restart the Create
        // flow.
        binding.noInternetLayout.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isOnline(getApplicationContext())) {
                    binding.noInternetLayout.container.setVisibility(View.GONE);
                }
            }
        });

        binding.noInternetLayout.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.noInternetLayout.container.setVisibility(View.GONE);
            }
        });

        // The file's existence is checked at tap time, on the file chosen in onResume; an existing
        // file only triggers a snackbar.
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (savedVideoFile.exists()) {
                    Snackbar snackbar = Snackbar.make(binding.rootLayout , "Video Already Downloaded" , Snackbar.LENGTH_SHORT);
                    snackbar.setTextColor(getResources().getColor(R.color.green));
                    snackbar.show();
                } else {
                    shareAfterDownload = false;
                    downloadVideo();
                }
            }
        });

        // Shares the saved file directly, or downloads it first with shareAfterDownload true, so
        // onPostExecute shares it instead of showing an interstitial.
        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (savedVideoFile.exists()) {
                    shareVideo(savedVideoFile);
                } else {
                    shareAfterDownload = true;
                    downloadVideo();
                }
            }
        });

        if (NetworkUtils.isOnline(this) && !purchaseStore.getBoolean("ispurchased")) {
            binding.adFrameLayout.setVisibility(View.VISIBLE);
            loadBannerAd(PlayVideoActivity.this, binding.bannerContainer);
        }else{
            binding.adFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the horizontal progress dialog for showDialog(0) and stores it in loadingDialog,
     * which DownloadVideoTask updates and dismissDialog(0) closes. Activity keeps the dialog per
     * id, so later showDialog(0) calls normally reuse it rather than calling this again.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please Wait Video Downloading..");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        return loadingDialog;
    }

    /**
     * A0 is called on the previous player before setupPlayer builds another; videoItem is not
     * re-read from the new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        player.A0();
        setupPlayer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode , String[] permissions , int[] grantResults) {
        super.onRequestPermissionsResult(requestCode , permissions , grantResults);
        if (requestCode == 1111 && grantResults.length > 0) {

            // Only the first result is checked.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this , "Permission denied, To be continue you have to allow the permission." , Toast.LENGTH_SHORT).show();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The flag is cleared before prepareVideoData so that a repeated result cannot
                // start a second download.
                if(waitingForPermission) {
                    waitingForPermission = false;
                    prepareVideoData();
                }
            }
        }
    }

    /**
     * Works in three parts: it sets the Save icon and label from whether getDownloadedVideoFile
     * exists, then either resumes playback or finishes a pending unzip, and finally loads a new
     * interstitial.
     */
    @Override
    public void onResume() {
        super.onResume();

        savedVideoFile = getDownloadedVideoFile();
        if (savedVideoFile.exists()) {
            com.bumptech.glide.Glide.with(getApplicationContext()).load(getResources().getDrawable(R.drawable.ic_saved)).into(binding.ivSave);
            binding.tvSave.setText(R.string.saved);
        } else {
            com.bumptech.glide.Glide.with(getApplicationContext()).load(getResources().getDrawable(R.drawable.ic_save)).into(binding.ivSave);
            binding.tvSave.setText(R.string.save);
        }

        // A dialog that is built but hidden means no download or unzip is running, so playback
        // resumes; a showing or null dialog falls through to the unzip check.
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            startPlayback();
        } else {
            // Reached once UnzipTask has set isUnzipped. currentVideoPath is taken from
            // tempVideoDir as last set by isVideoCachedLocally, and the flags are cleared only if
            // isDownloading is still true, so otherwise the create screen opens on each such
            // resume.
            if (isUnzipped) {
                Log.e("Unzip" , "Unzip success");
                binding.createLayout.setEnabled(true);
                currentVideoPath = tempVideoDir.getPath();
                if (isDownloading) {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    isDownloading = false;
                    isUnzipped = false;
                }
                openVideoCreateScreen();
            }
        }

        // A new InterstitialAd replaces the previous one on every resume, so openVideoCreateScreen
        // and the save path always see the latest instance.
        loadInterstitialAd();


    }

    /**
     * Decodes videoItem if onCreate could not, then builds the player; setupPlayer needs a
     * non-null videoItem.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (videoItem == null && getIntent().getExtras() != null) {
            videoItem = new Gson().fromJson(getIntent().getStringExtra("VideoObject") ,
                    Video.class);
        }
        setupPlayer();
    }

    /**
     * Pairs with onStart: A0 is called on the player built there.
     */
    @Override
    public void onStop() {
        super.onStop();
        player.A0();
    }

    /**
     * The ad unit id comes from the "fullpageAd" preference. The listener's f callback opens
     * VideoCreateActivity only when readyState is 1, so an interstitial shown after Save, with
     * readyState 0, leaves the user on this screen.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new f.d.b.b.a.InterstitialAd(PlayVideoActivity.this);
        interstitialAd.setAdUnitId(new PrefsHelper(getApplicationContext()).getString("fullpageAd"));
        interstitialAd.loadAd(new f.d.b.b.a.AdRequest.Builder().build());
        interstitialAd.setAdListener(new f.d.b.b.a.AdListener() {
            @Override
            public void f() {

                if (readyState == 1) {
                    binding.createLayout.setEnabled(true);
                    Intent intent = new Intent(PlayVideoActivity.this , VideoCreateActivity.class);
                    intent.putExtra("fromBackground" , false);
                    intent.putExtra("VideoObject" , new Gson().toJson(videoItem));
                    startActivity(intent);
                }
            }

            @Override
            public void j() {

            }

            @Override
            public void k() {

            }

            @Override
            public void l() {

            }

            @Override
            public void onAdFailedToLoad(f.d.b.b.a.LoadAdError adError) {

            }

            @Override
            public void z() { }
        });
    }

    /**
     * Does nothing when the dialog is null or already hidden. Otherwise it dismisses the dialog
     * and re-enables createLayout 500 ms later through a Handler on the calling thread's looper.
     */
    public void hideDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.createLayout.setEnabled(true);
                }
            } , 500);
        }
    }

    /**
     * Downloads the template archive to dataPath while driving downloadProgressView, and hands
     * over to startUnzip only when downloadStatus ends as "true".
     */
    public class DownloadDataTask extends AsyncTask<String, String , String> {
        public String downloadStatus = "";

        /**
         * Shows the dialog and sets isDownloading, which onResume uses to clear the unzip flags.
         * Data_DIRECTORY is created with mkdir, so its parent must already exist.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            downloadDialog.show();
            isDownloading = true;
            if (!NetworkUtils.Data_DIRECTORY.exists()) {
                NetworkUtils.Data_DIRECTORY.mkdir();
            }
        }

        @Override
        public String doInBackground(String... url) {
            InputStream input = null;
            OutputStream output = null;
            try {
                int count;
                URL connection = new URL(url[0]);

                HttpURLConnection urlConnection = (HttpURLConnection) connection.openConnection();
                // Asking for identity encoding keeps getContentLength equal to the bytes actually
                // read, which the percentage below relies on.
                urlConnection.setRequestProperty("Accept-Encoding" , "identity");

                int lenghtOfFile = urlConnection.getContentLength();

                input = new BufferedInputStream(urlConnection.getInputStream() , 8192);
                output = new FileOutputStream(dataPath);

                Log.i("data-->", "doInBackground: "+lenghtOfFile);

                byte data[] = new byte[1024];
                long total = 0;
                // Progress is total * 100 / length; for example, 512000 of 1024000 bytes gives 50.
                // The long product keeps large files from overflowing int, and a content length of
                // 0 makes the division throw, which the catch turns into a failed download.
                while (!isCancelled() && (count = input.read(data)) != -1) {
                    total += count;
                    Log.i("data-->", "doInBackground:----> "+total);
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data , 0 , count);
                }
                output.flush();
                output.close();
                input.close();

                // Also reached when a cancel ends the loop early, but a cancelled task never
                // receives onPostExecute, so the partial file is not extracted.
                downloadStatus = "true";
            } catch (Exception e) {
                // Any exception, such as a malformed URL or a failed connection, ends here with
                // downloadStatus "false", so onPostExecute skips the unzip.
                closeQuietly(output, input);
                downloadStatus = "false";
            }
            return null;
        }

        /**
         * Runs on the main thread with the percentage string from publishProgress and parses it
         * back to an int for the view.
         */
        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            downloadProgressView.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Dismisses the dialog here; startUnzip then shows it again for the extraction phase.
         */
        @Override
        public void onPostExecute(String unused) {
            downloadDialog.dismiss();

            if (downloadStatus.equalsIgnoreCase("true")) {
                try {
                    startUnzip();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Extracts args[0] into args[1] one entry at a time, then calls TempFileCleaner.clean with
     * dataPath and unzipFolder. Any exception, including the RuntimeException from createDir,
     * yields false.
     */
    public class UnzipTask extends AsyncTask<String, Void, Boolean> {

        @Override
        public Boolean doInBackground(String... args) {
            String filePath = args[0];
            String destinationPath = args[1];

            File archive = new File(filePath);
            try (ZipFile zipfile = new ZipFile(archive)) {
                for (Enumeration<? extends ZipEntry> e = zipfile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    unzipEntry(zipfile, entry, destinationPath);
                }

                TempFileCleaner deleteExtraItem = new TempFileCleaner(dataPath,unzipFolder);
                deleteExtraItem.clean();

            } catch (Exception e) {
                // onPostExecute then reports the failure and stays on this screen.
                return false;
            }
            return true;
        }

        // Creates the entry's directory, or the file with the entry's contents.
        public final void unzipEntry(ZipFile zipfile , ZipEntry entry , String outputDir) throws IOException {
            // Reject entries that would resolve outside the output directory.
            File entryFile = new File(outputDir , entry.getName());
            // The separator is appended so that a sibling with a shared prefix fails: with
            // outputDir /d/files, an entry resolving to /d/files2/x does not start with /d/files/.
            if (!entryFile.getCanonicalPath().startsWith(new File(outputDir).getCanonicalPath() + File.separator)) {
                throw new IOException("Zip entry outside target dir: " + entry.getName());
            }

            // Directory entries only need their folder. Archives that list files without their
            // directories still extract, because the file branch creates the parent.
            if (entry.isDirectory()) {
                createDir(new File(outputDir , entry.getName()));
                return;
            }

            File outputFile = new File(outputDir , entry.getName());
            if (!outputFile.getParentFile().exists()) {
                createDir(outputFile.getParentFile());
            }

            BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            byte[] buffer = new byte[8192];
            for (int n; (n = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, n);
            }
            outputStream.flush();

            outputStream.close();
            inputStream.close();

        }

        /**
         * Accepts an existing directory; a failed mkdirs throws, and doInBackground's catch turns
         * that into a false result.
         */
        public final void createDir(File dir) {
            if (dir.exists()) {
                return;
            }
            if (!dir.mkdirs()) {
                throw new RuntimeException("Can not create dir " + dir);
            }
        }

        /**
         * On success it sets isUnzipped, which onResume also acts on, and moves on to
         * openVideoCreateScreen. zipName here was last set by isVideoCachedLocally or
         * prepareVideoData.
         */
        @Override
        public void onPostExecute(Boolean result) {
            downloadDialog.dismiss();
            if (!result) {
                // The partial folder is removed, so the next Create downloads the template again.
                NetworkUtils.deleteFile(new File(unzipFolder , zipName.split(".zip")[0]));
                binding.createLayout.setEnabled(true);
                Toast.makeText(PlayVideoActivity.this , "Unzip Failed." , Toast.LENGTH_SHORT).show();
                return;
            }
            isUnzipped = true;
            binding.createLayout.setEnabled(true);
            openVideoCreateScreen();
        }

    }
    /**
     * Sets readyState to 1, then either shows the interstitial and lets its f callback open
     * VideoCreateActivity, or opens it at once for purchased users or when interstitialAd.b() is
     * false. Both direct branches send fromBackground false and the video as JSON, matching the
     * callback's intent.
     */
    public final void openVideoCreateScreen(){
        readyState = 1;
        if (!purchaseStore.getBoolean("ispurchased")) {
            if (interstitialAd.b()) {
                interstitialAd.show();
            } else {
                Log.e("MoveToNext" , "After Unzip file MoveToNext");
                binding.createLayout.setEnabled(true);
                Intent intent = new Intent(PlayVideoActivity.this , VideoCreateActivity.class);
                intent.putExtra("fromBackground" , false);
                intent.putExtra("VideoObject" , new Gson().toJson(videoItem));
                startActivity(intent);
                return;
            }
        } else {
            Log.e("MoveToNext" , "After Unzip file MoveToNext");
            binding.createLayout.setEnabled(true);
            Intent intent = new Intent(PlayVideoActivity.this , VideoCreateActivity.class);
            intent.putExtra("fromBackground" , false);
            intent.putExtra("VideoObject" , new Gson().toJson(videoItem));
            startActivity(intent);
            return;
        }
    }

    /**
     * Holds one cache for the process. It is created on the first getCache call, in an exoCache
     * folder under getCacheDir, and shared by every instance of this activity.
     */
    public static class ExoCacheHolder {
        public static u cacheInstance;

        public static u getCache(Context context) {
            if (cacheInstance == null) {
                cacheInstance = new u(new File(context.getCacheDir(), "exoCache"),
                                                    new t(1024 * 1024 * 1024));
            }
            return cacheInstance;
        }
    }

    //--------------------Save And share --------------------------------

    public void shareVideo(File videoFile) {

        // The stream URI is a file URI up to API 19 and a FileProvider URI with authority
        // packageName + ".provider" above it. setPackage limits the send to one package, and the
        // text carries a store link built from getPackageName.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");

        Uri videoURI = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) ? Uri.fromFile(videoFile)
                : FileProvider.getUriForFile(getApplicationContext() , getPackageName()
                + ".provider" , videoFile);

        shareIntent.putExtra(Intent.EXTRA_STREAM , videoURI);
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT , "Create New Video on *mBeat Music* App\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());

        startActivity(Intent.createChooser(shareIntent , "Share Video"));
    }

    /**
     * Downloads getVideoUrl into getDownloadedVideoFile behind loadingDialog; a null result means
     * success and "false" means failure.
     */
    public class DownloadVideoTask extends AsyncTask<String, String , String> {

        @Override
        public String doInBackground(String... url) {
            // Video_DIRECTORY is created with mkdir only when Created_DIRECTORY, which onCreate
            // makes, exists.
            if (NetworkUtils.Created_DIRECTORY.exists()) {
                if (!NetworkUtils.Video_DIRECTORY.exists()) {
                    NetworkUtils.Video_DIRECTORY.mkdir();
                }
            }
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL connection = new URL(url[0]);

                HttpURLConnection urlConnection = (HttpURLConnection) connection.openConnection();
                urlConnection.setRequestProperty("Accept-Encoding" , "identity");

                int lenghtOfFile = urlConnection.getContentLength();

                input = new BufferedInputStream(urlConnection.getInputStream());
                output = new FileOutputStream(getDownloadedVideoFile());

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                // Uses the same percentage as the template download; for example, 300 of 1200
                // bytes gives 25. There is no cancel check, so the loop runs until the stream ends
                // or throws.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data , 0 , count);
                }

                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                // A partial file would count as saved, so it is removed and the failure reported.
                closeQuietly(output, input);
                getDownloadedVideoFile().delete();
                return "false";
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC" , progress[0]);
            loadingDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String result) {
            // Dismisses the dialog that onCreateDialog made for id 0 before reporting the result.
            dismissDialog(0);
            if (result != null) {
                Toast.makeText(PlayVideoActivity.this , "Video Download Failed." , Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(PlayVideoActivity.this , "Video Downloaded Successfully." , Toast.LENGTH_SHORT).show();
            com.bumptech.glide.Glide.with(getApplicationContext()).load(getResources().getDrawable(R.drawable.ic_saved)).into(binding.ivSave);
            binding.tvSave.setText(R.string.saved);

            // Share goes straight to the chooser. A plain Save may show an interstitial, with
            // readyState reset to 0 so its f callback does not open VideoCreateActivity.
            if (shareAfterDownload) {
                shareVideo(getDownloadedVideoFile());
            } else {
                if (!purchaseStore.getBoolean("ispurchased") && interstitialAd.b()) {
                    readyState = 0;
                    interstitialAd.show();
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showDialog(0);
        }
    }

    // Closes the streams that a failed download left open.
    private static void closeQuietly(java.io.Closeable... streams) {
        // Closes each stream on its own, so a failed close still lets the next one close; nulls
        // are skipped because the failure may come before a stream was opened.
        for (java.io.Closeable stream : streams) {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Names the file after the title, with both kinds of slash replaced so the title cannot add
     * folders: the title "Love/Song" gives Downloaded_Love_Song.mp4 in Video_DIRECTORY. Two videos
     * with the same title map to the same file.
     */
    private File getDownloadedVideoFile() {
        String fileName = ("Downloaded_" + videoItem.getTitle() + ".mp4")
                .replace('/', '_')
                .replace('\\', '_');
        return new File(NetworkUtils.Video_DIRECTORY, fileName);
    }

    /**
     * Besides returning its answer, it sets videoUrl, zipName, zipFile, tempVideoDir and
     * currentVideoPath. zipName is the last path segment, so x/y/abc.zip gives abc.zip, and the
     * template counts as present only when oreo_zip_directory/Temp_Video/abc exists with a
     * non-zero length.
     */
    public boolean isVideoCachedLocally(){

        videoUrl = videoItem.getZipUrl();
        String[] videoUrlSplit = videoUrl.split("/");
        zipName = videoUrlSplit[videoUrlSplit.length - 1];
        tempVideoDir = new File(getFilesDir().getAbsolutePath()+File.separator+getResources().getString(R.string.oreo_zip_directory));
        if(tempVideoDir.exists()) {
            tempVideoDir = new File(tempVideoDir,"Temp_Video");
            if(tempVideoDir.exists()) {
                zipFile = new File(tempVideoDir, zipName);
                File downloadedVideFile = new File(tempVideoDir, zipName.split(".zip")[0]);
                if (downloadedVideFile.exists() && downloadedVideFile.length()>0) {
                    currentVideoPath = downloadedVideFile.getPath();
                    return true;
                }else return false;
            }else return false;
        }else return false;
    }

    /**
     * Skips the download when unzipFolder holds an entry named after the archive's base name, such
     * as abc for abc.zip, and goes straight to openVideoCreateScreen. Otherwise it pauses playback
     * and starts DownloadDataTask, keeping it in downloadDataTask so the dialog's cancel button
     * can reach it.
     */
    public void prepareVideoData() {
        onVideoId(String.valueOf(videoItem.getId()));
        videoUrl = videoItem.getZipUrl();
        String[] videoUrlSplit = videoUrl.split("/");
        zipName = videoUrlSplit[videoUrlSplit.length - 1];
        File tempDownloadFile = new File(unzipFolder, zipName.split(".zip")[0]);
        if (!tempDownloadFile.exists()) {
            Log.i("ALEX==>", "No Data found");

            pausePlayback();

            downloadDataTask = new DownloadDataTask();
            downloadDataTask.execute(videoUrl);

        }else {
            Log.i("ALEX==>", "TempDownloadFile->" + tempDownloadFile.getAbsolutePath());
            openVideoCreateScreen();
        }
    }

    public void onVideoId(String videoId){

    }

}

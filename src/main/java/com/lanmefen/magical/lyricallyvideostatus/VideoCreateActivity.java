/*
 * This activity lets the user swap the images of a downloaded video template and renders a new MP4
 * with the object held in the ffmpeg field. onCreate reads the template's python.json on a
 * background JsonLoadTask into configJson and imageList, writes a watermark PNG and builds the
 * preview player for the template's output.mp4. restartProcessing, started from the watermark
 * dialog or a closed rewarded ad, has buildFfmpegCommand turn the JSON sections and image paths
 * into one argument array and run it. FfmpegCallback shows progress as a percentage; on success it
 * posts SaveCompleteRunnable, which opens PreviewActivity at once, after an interstitial ad, or on
 * the next onResume. State is shared through public fields and the static instance, and configJson
 * must be loaded before any render is built.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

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
import f.d.b.a.q1.q;
import f.d.b.a.r0;
import f.d.b.a.r1.j0;
import f.d.b.b.a.AdRequest;
import f.d.b.b.a.InterstitialAd;
import f.d.b.b.a.LoadAdError;
import com.lyrical.video.status.adapter.ImageAdapter;
import com.lyrical.video.status.databinding.ActivityVideoCreateBinding;
import com.lyrical.video.status.model.ImageItem;
import com.lyrical.video.status.model.StaticInput;
import com.lyrical.video.status.model.Video;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

import h.a.a.h_2;
import h.a.a.i_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCreateActivity extends AppCompatActivity {
    /**
     * Filled by buildFfmpegCommand from the template's "static_inputs" section; each entry holds a
     * path under the template folder plus prefix and postfix argument arrays.
     */
    public ArrayList<StaticInput> staticInputs;
    /**
     * Set in onCreate to the activity being created; listeners, JsonLoadTask and FfmpegCallback
     * read and write shared fields through it.
     */
    public static VideoCreateActivity instance;
    /**
     * One entry per element of the "images" array, added on the UI thread by
     * JsonLoadTask.onPostExecute; the adapter shows this same list and selectedImageIndex indexes
     * into it.
     */
    public ArrayList<ImageItem> imageList;
    public ActivityVideoCreateBinding binding;
    /**
     * Ends with a separator, so template files resolve as outputDirectory + videoName + separator
     * + name, while the watermark file sits directly inside it.
     */
    public String outputDirectory;
    public String videoName;
    public Video videoObject;
    public JSONObject configJson;
    public String pythonJsonPath;
    public String outputPath;
    /**
     * Parsed from the "video.duration" string of python.json and used as the divisor in
     * parseProgressPercent; it stays 0 if that field fails to parse.
     */
    public long videoDurationMs;
    /**
     * Rounded from the selected ImageItem's width and height in startCrop and reduced to a ratio
     * there.
     */
    public int cropWidth;
    public int cropHeight;
    public h_2 ffmpeg;
    /**
     * Handle returned by ffmpeg.c for the latest run; onDestroy and the picker's confirm step pass
     * it to ffmpeg.e and ffmpeg.g.
     */
    public i_2 ffmpegTask;
    /**
     * Rebuilt by every buildFfmpegCommand as the created folder plus outputFileName; it is the
     * last command argument, the scanned file and the "path" extra for PreviewActivity.
     */
    public String finalVideoPath;
    public String outputFileName;
    /**
     * Matches "time=" followed by three two-digit groups split by colons, any single character,
     * and two more digits, as in "time=00:01:05.50".
     */
    public String timePattern;
    /**
     * Last percentage computed; parseProgressPercent returns it unchanged for output lines without
     * "time=", and success and failure reset it to 0.
     */
    public int progressPercent;
    public Dialog dialog;
    public ImageAdapter adapter;
    public Bitmap watermarkBitmap;
    /**
     * Holds the path of the first static input after a render is built.
     */
    public String lastPath;
    public Handler handler;
    /**
     * Posted 500 ms after a successful render to hide the overlay and move on to the preview.
     */
    public Runnable hideProgressRunnable;
    public PrefsHelper preferences;
    /**
     * Both start empty; a non-empty audioPath adds an audio input and selects the "i" and "o"
     * sections instead of "r" and "-c:a copy", and startTime is only used with it as a "-ss"
     * value.
     */
    public String audioPath;
    public String startTime;
    /**
     * Kept by onResume and onPause so SaveCompleteRunnable can tell whether to open the preview
     * now or leave it to onResume through pendingPreview.
     */
    public boolean isVisible;
    public boolean pendingPreview;
    /**
     * Position in imageList that the next picked and cropped image replaces.
     */
    public int selectedImageIndex;
    public InterstitialAd fullPageAd;
    public RewardedVideoAd rewardedVideoAd;
    public a1 player;

    @Override
    @SuppressLint({"ResourceType"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Template files are unpacked under the data directory's hidden .unzipFolder/.files
        // folder, which every path below is built from.
        this.outputDirectory = NetworkUtils.Data_DIRECTORY + "/.unzipFolder/.files/";
        this.imageList = new ArrayList();
        this.staticInputs = new ArrayList();
        this.videoName = "";
        this.pythonJsonPath = "";
        this.outputPath = "";
        this.finalVideoPath = "";
        this.outputFileName = "";
        this.timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
        this.progressPercent = 0;
        this.selectedImageIndex = 0;
        this.lastPath = "";
        // Created before anything can post it, so removeCallbacks and postDelayed always see the
        // same Runnable.
        this.hideProgressRunnable = new SaveCompleteRunnable();
        this.handler = new Handler();
        this.startTime = "";
        this.audioPath = "";
        this.isVisible = true;
        this.pendingPreview = false;
        this.binding = ActivityVideoCreateBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Assigned before the listeners and JsonLoadTask are set up, since they reach the activity
        // through this static field.
        instance = this;
        this.preferences = new PrefsHelper(this);
        if (getIntent().getExtras() != null) {
            // The "VideoObject" string extra is turned into a Video here. Without extras,
            // videoObject stays null.
            this.videoObject = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("VideoObject"), Video.class);
        }
        // Routed through onBackPressed so a running render asks for confirmation before leaving.
        this.binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCreateActivity.instance.onBackPressed();
            }
        });
        // While the progress overlay is up a touch only calls playerView.v(); otherwise it toggles
        // between pausePlayer and resumePlayer; returning false leaves the event unconsumed.
        this.binding.playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (VideoCreateActivity.this.binding.progressLayout.progressContainer.getVisibility() == View.VISIBLE) {
                    VideoCreateActivity.this.binding.playerView.v();
                } else if (VideoCreateActivity.this.isPlayingNow()) {
                    VideoCreateActivity.instance.pausePlayer();
                } else {
                    VideoCreateActivity.instance.resumePlayer();
                }
                return false;
            }
        });
        this.binding.progressLayout.progressContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                VideoCreateActivity.this.binding.playerView.v();
                return false;
            }
        });
        // The dialog opens only when the overlay is GONE, so it cannot start a second render on
        // top of a running one.
        this.binding.btnRemoveWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VideoCreateActivity.this.binding.progressLayout.progressContainer.getVisibility() == View.GONE) {
                    VideoCreateActivity.this.showRemoveWatermarkDialog();
                }
            }
        });
        // For example a zip URL ending in "/song.zip" makes every template path use the folder
        // "song".
        String url = this.videoObject.getZipUrl();
        // For example ".../song.zip" gives "song.zip" and then
        // videoName "song". A name with no dot, or with only a leading dot, leaves videoName
        // empty.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (fileName.indexOf(".") > 0) {
            this.videoName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        this.adapter = new ImageAdapter(this, this.imageList);
        this.binding.rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.rvImages.setAdapter(this.adapter);
        // With the "song" example this reads outputDirectory + "song/python.json".
        this.pythonJsonPath = instance.outputDirectory + this.videoName + File.separator + "python.json";
        // The three arguments are ignored by the constructor; the task fills configJson, imageList
        // and videoDurationMs, which buildFfmpegCommand needs later.
        new JsonLoadTask(this, this, this).execute(new String[]{this.pythonJsonPath});
        // Preview video shipped with the template, played by initPlayer before any render.
        this.outputPath = instance.outputDirectory + this.videoName + File.separator + "output.mp4";
        // Every render adds this PNG as an input, so the default watermark is written at startup
        // and replaced only when a rewarded video is completed.
        this.watermarkBitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.watemark));
        if (this.watermarkBitmap != null) {
            // Any earlier file is deleted before the new bitmap is written to the same name.
            File file = new File(new File(instance.outputDirectory), getString(R.string.watermark_image));
            if (file.exists()) {
                file.delete();
            }
            saveBitmapToFile(file, this.watermarkBitmap);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only if onCreate left videoObject null; this path takes the name from getFileName
        // instead of the zip URL and rebuilds outputPath from it.
        if (this.videoObject == null) {
            if (getIntent().getExtras() != null) {
                this.videoObject = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("VideoObject"), Video.class);
                if (this.videoObject.getFileName().indexOf(".") > 0) {
                    this.videoName = this.videoObject.getFileName().substring(0, this.videoObject.getFileName().lastIndexOf("."));
                }
                this.outputPath = this.outputDirectory + this.videoName + File.separator + "output.mp4";
                Log.i("Path-->", this.outputPath);
            }
        }
        // A new player is built on every start. onStop and onNewIntent call A0 on the current one,
        // and onNewIntent builds the next one at once.
        initPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the initPlayer in onStart, so every start gets its own player after the
        // previous one was handed to A0.
        this.player.A0();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // outputPath is not recomputed here, so the new player is given the same file as before.
        this.player.A0();
        initPlayer();
    }

    @Override
    public void onResume() {
        // Any preview that SaveCompleteRunnable deferred while hidden is opened here, after which
        // both ads are requested again.
        super.onResume();
        resumePlayer();
        this.isVisible = true;
        if (this.pendingPreview) {
            this.pendingPreview = false;
            showPreviewScreen();
        }
        loadFullPageAd();
        loadRewardedAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isVisible goes false so a render finishing in the background sets pendingPreview instead
        // of leaving the screen.
        pausePlayer();
        this.isVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops a running render: the handle goes to ffmpeg.g only when
        // ffmpeg.e returns true for it, and nothing happens if no render was started.
        if (this.ffmpeg != null) {
            if (this.ffmpegTask != null && this.ffmpeg.e(this.ffmpegTask)) {
                this.ffmpeg.g(this.ffmpegTask);
            }
        }
    }

    /**
     * A new interstitial is built and loaded on every onResume with the unit id from the
     * "fullpageAd" preference.
     */
    public final void loadFullPageAd() {
        this.fullPageAd = new InterstitialAd(this);
        this.fullPageAd.setAdUnitId(this.preferences.getString("fullpageAd"));
        this.fullPageAd.loadAd(new AdRequest.Builder().build());
        this.fullPageAd.setAdListener(new f.d.b.b.a.AdListener() {
            @Override
            public void k() {
            }

            @Override
            public void j() {
            }

            @Override
            public void l() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void f() {
                // This callback continues the ad path of showPreviewScreen: it opens
                // PreviewActivity with finalVideoPath and closes this screen.
                Intent intent = new Intent(VideoCreateActivity.this, PreviewActivity.class);
                intent.putExtra("path", VideoCreateActivity.this.finalVideoPath);
                VideoCreateActivity.this.startActivity(intent);
                VideoCreateActivity.this.finish();
            }

            @Override
            public void z() {
            }
        });
    }

    /**
     * Purchased users go straight to the preview; otherwise, if fullPageAd.b() is true, the ad is
     * shown and its listener opens the preview later; in every other case the preview opens
     * directly.
     */
    public void showPreviewScreen() {
        Intent intent;
        if (this.preferences.getBoolean("ispurchased")) {
            intent = new Intent(this, PreviewActivity.class);
        } else if (this.fullPageAd.b()) {
            this.fullPageAd.show();
            return;
        } else {
            intent = new Intent(this, PreviewActivity.class);
        }
        intent.putExtra("path", this.finalVideoPath);
        startActivity(intent);
        finish();
    }

    /**
     * Final step of a successful render, posted from FfmpegCallback.c; pendingPreview is set first
     * and cleared only when the screen is visible.
     */
    public class SaveCompleteRunnable implements Runnable {
        @Override
        public void run() {
            VideoCreateActivity.this.binding.progressLayout.progressContainer.setVisibility(View.GONE);
            VideoCreateActivity.this.progressPercent = 0;
            VideoCreateActivity.this.binding.progressLayout.progressView.setValue(0.0f);
            Toast.makeText(VideoCreateActivity.this, "Video Saved in Gallery.", Toast.LENGTH_LONG).show();
            // Drops any other pending copy of this Runnable so the toast and preview are not
            // repeated.
            VideoCreateActivity.this.handler.removeCallbacks(VideoCreateActivity.this.hideProgressRunnable);
            VideoCreateActivity.this.pendingPreview = true;
            if (VideoCreateActivity.this.isVisible) {
                VideoCreateActivity.this.pendingPreview = false;
                VideoCreateActivity.this.showPreviewScreen();
            }
        }
    }

    public final void loadRewardedAd() {
        // The placement id is read from the "fb_videoAd" preference. A new ad object is built on
        // every onResume; the previous one is destroyed first.
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy();
        }
        // Each load registers a listener whose closed callback starts a render and whose completed
        // callback swaps the watermark.
        this.rewardedVideoAd = new RewardedVideoAd(this, new PrefsHelper(this).getString("fb_videoAd"));
        this.rewardedVideoAd.loadAd(this.rewardedVideoAd.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoClosed() {
                Log.d("data-->", "Rewarded video ad closed!");
                // Closing the ad always starts a render; whether the watermark was replaced
                // depends on whether the completed callback ran before this.
                VideoCreateActivity.instance.restartProcessing();
            }

            @Override
            @SuppressLint({"ResourceType"})
            public void onRewardedVideoCompleted() {
                Log.d("data-->", "Rewarded video completed!");
                // The rewarded image ic_example is written over the same watermark file name, so
                // the next render reads it instead of the default.
                VideoCreateActivity.this.watermarkBitmap = BitmapFactory.decodeStream(VideoCreateActivity.this.getResources().openRawResource(R.drawable.ic_example));
                if (VideoCreateActivity.this.watermarkBitmap != null) {
                    File file = new File(new File(VideoCreateActivity.instance.outputDirectory), VideoCreateActivity.this.getString(R.string.watermark_image));
                    if (file.exists()) {
                        file.delete();
                    }
                    VideoCreateActivity.saveBitmapToFile(file, VideoCreateActivity.this.watermarkBitmap);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The remove-watermark dialog is closed once the ad records an impression.
                VideoCreateActivity.this.dialog.dismiss();
                Log.d("data-->", "Rewarded video ad impression logged!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                StringBuilder sb = new StringBuilder();
                sb.append("Rewarded video ad failed to load: ");
                sb.append(adError.getErrorMessage());
                Log.e("data-->", sb.toString());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("data-->", "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("data-->", "Rewarded video ad clicked!");
            }
        }).build());
    }

    public void showRemoveWatermarkDialog() {
        // The dialog cannot be cancelled, so only its close, cancel or watch-ad buttons change
        // anything.
        this.dialog = new Dialog(this);
        this.dialog.setContentView(R.layout.remove_watermark_dialog);
        this.dialog.setCancelable(false);
        this.dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCreateActivity.this.dialog.dismiss();
            }
        });
        this.dialog.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"ResourceType"})
            public void onClick(View view) {
                // Cancel renders at once with whichever watermark file is on disk.
                VideoCreateActivity.instance.restartProcessing();
                VideoCreateActivity.this.dialog.dismiss();
            }
        });
        this.dialog.findViewById(R.id.btn_watchAd).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"ResourceType"})
            public void onClick(View view) {
                // When isAdLoaded is false the tap does nothing and the dialog stays open.
                if (VideoCreateActivity.getRewardedVideoAd(VideoCreateActivity.this).isAdLoaded()) {
                    VideoCreateActivity.getRewardedVideoAd(VideoCreateActivity.this).show();
                }
            }
        });
        this.dialog.show();
    }

    public static RewardedVideoAd getRewardedVideoAd(VideoCreateActivity videoCreateActivity) {
        return videoCreateActivity.rewardedVideoAd;
    }

    /**
     * Starts a render: the player is paused, the progress is reset to 0 and shown, the ffmpeg
     * field is set, and the command is built and run.
     */
    public void restartProcessing() {
        pausePlayer();
        this.binding.playerView.v();
        this.progressPercent = 0;
        this.binding.progressLayout.progressView.setValue(0.0f);
        this.binding.progressLayout.progressView.invalidate();
        // A visible progress container is what the back button, the image picker and the watermark
        // button read as "render in progress". SaveCompleteRunnable, a failed render and the
        // picker's confirm step hide it again.
        this.binding.progressLayout.progressContainer.setVisibility(View.VISIBLE);
        // logFfmpegVersion runs only when f() on the object from h_2.d returns true.
        if (h_2.d(this).f()) {
            logFfmpegVersion();
        }
        // Must be set before buildFfmpegCommand, because runFfmpegCommand calls c on this field.
        this.ffmpeg = h_2.d(getApplicationContext());
        h_2.d(this).f();
        buildFfmpegCommand();
    }

    /**
     * Runs a "-version" command and only logs its success, progress and failure callbacks.
     */
    public void logFfmpegVersion() {
        h_2.d(this).c(new String[]{"-version"}, new h.a.a.d_2() {
            @Override
            public void c(String str) {
                Log.e("versionFFmpeg", "onSuccess");
            }

            @Override
            public void b(String str) {
                Log.e("versionFFmpeg", "onProgress");
            }

            @Override
            public void v(String str) {
                super.v(str);
                StringBuilder sb = new StringBuilder();
                sb.append("onFailure");
                sb.append(str);
                Log.e("versionFFmpeg", sb.toString());
            }
        });
    }

    public void runFfmpegCommand(String[] command) {
        try {
            h_2.d(this);
            // The handle is kept in ffmpegTask so onDestroy and the picker can stop this run; all
            // output goes to a new FfmpegCallback.
            this.ffmpegTask = this.ffmpeg.c(command, new FfmpegCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as PNG; the quality 100 has no effect for PNG. A null bitmap throws
     * IllegalArgumentException, while write errors are only printed.
     */
    public static void saveBitmapToFile(File file, Bitmap bitmap) {
        if (bitmap != null) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        throw new IllegalArgumentException("bmp should not be null");
    }

    /**
     * Receives the render's callbacks: b gets progress lines, c success and v failure, and
     * buildFfmpegCommand also calls v directly when the template is incomplete.
     */
    public class FfmpegCallback extends h.a.a.d_2 {
        @Override
        public void onStart() {
            super.onStart();
            Log.e("onStart", "Start");
        }

        @Override
        public void a() {
            super.a();
            Log.e("onFinish", "Finish");
        }

        @Override
        public void b(String str) {
            super.b(str);
            Log.e("onProgress", "Progress : " + str);
            long parseProgressPercent = VideoCreateActivity.instance.parseProgressPercent(str);
            // A line past the duration, for example 102 percent near the end, leaves the view at
            // its last value.
            if (parseProgressPercent <= 100) {
                VideoCreateActivity.this.binding.progressLayout.progressView.setValue((int) parseProgressPercent);
            }
        }

        @Override
        public void c(String str) {
            super.c(str);
            Log.e("onSuccess", "Success : " + str);
            // Registers the new file with the media scanner so it shows in the gallery, before the
            // overlay is hidden.
            MediaScannerConnection.scanFile(VideoCreateActivity.instance.getApplicationContext(), new String[]{new File(VideoCreateActivity.instance.finalVideoPath).getAbsolutePath()}, new String[]{"mp4"}, null);
            VideoCreateActivity.instance.handler.postDelayed(VideoCreateActivity.instance.hideProgressRunnable, 500);
        }

        @Override
        public void v(String str) {
            super.v(str);
            Log.i("error-->", str);
            Log.e("onFailure", "Failure : " + str);
            // The overlay is taken down so the screen no longer reads as rendering.
            VideoCreateActivity.this.binding.progressLayout.progressContainer.setVisibility(View.GONE);
            VideoCreateActivity.this.progressPercent = 0;
            VideoCreateActivity.this.binding.progressLayout.progressView.setValue(0.0f);
            Toast.makeText(VideoCreateActivity.this, "Video creation failed.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While rendering, back asks first; "yes" finishes the activity and onDestroy then stops
        // the running task.
        if (this.binding.progressLayout.progressContainer.getVisibility() == View.VISIBLE) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.master_dialog_exit_screen);
            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoCreateActivity.this.finish();
                }
            });
            dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        finish();
    }

    /**
     * Returns the created-videos folder path with a trailing separator, creating the folder if it
     * is missing; the argument is not read.
     */
    public final String getCreatedDirectory(Activity activity) {
        File file = NetworkUtils.Created_DIRECTORY;
        if (!file.exists()) {
            file.mkdir();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(file.getAbsolutePath());
        sb.append(File.separator);
        return sb.toString();
    }

    public void pickImageForIndex(int index) {
        // With no render running the picker opens at once; otherwise the user must confirm,
        // because changing an image stops the render.
        if (this.binding.progressLayout.progressContainer.getVisibility() != View.VISIBLE) {
            this.selectedImageIndex = index;
            try {
                // Request code 9162 is the one onActivityResult checks before sending the picked
                // image to startCrop.
                startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), 9162);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.master_dialog_exit_screen);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText("Changing an image will stop current master_progress.");
            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming stops the current render and clears its progress before opening
                    // the picker for that index.
                    VideoCreateActivity.this.progressPercent = 0;
                    VideoCreateActivity.this.binding.progressLayout.progressView.setValue(0.0f);
                    // The task is handed to g only when e returns true for it.
                    if (VideoCreateActivity.instance.ffmpeg.e(VideoCreateActivity.instance.ffmpegTask)) {
                        VideoCreateActivity.instance.ffmpeg.g(VideoCreateActivity.instance.ffmpegTask);
                    }
                    VideoCreateActivity.this.binding.progressLayout.progressContainer.setVisibility(View.GONE);
                    dialog.dismiss();
                    VideoCreateActivity.this.selectedImageIndex = index;
                    try {
                        VideoCreateActivity.instance.startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), 9162);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(VideoCreateActivity.instance, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picked image goes on to the cropper.
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            // Other results with 9162, such as a cancelled pick, fall through the checks and
            // change nothing.
            startCrop(intent.getData());
        } else if (requestCode == f.g.a.a.d_2.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The cropped file's URI string becomes the item's selected path, which
            // buildFfmpegCommand prefers over the template's own image.
            this.imageList.get(this.selectedImageIndex).setSelectedPath(f.g.a.a.d_2.b(intent).g().toString());
            this.adapter.notifyDataSetChanged();
        } else if (resultCode == f.g.a.a.d_2.RESULT_ERROR) {
            // A crop error result only triggers c() on the object read from the intent.
            f.g.a.a.d_2.b(intent).c();
        }
    }

    public final void startCrop(Uri uri) {
        // For example a 720 by 1280 slot has a gcd of 80, so the cropper is given 9 and 16.
        this.cropWidth = Math.round(this.imageList.get(this.selectedImageIndex).getWidth());
        this.cropHeight = Math.round(this.imageList.get(this.selectedImageIndex).getHeight());
        int gcd = gcd(this.cropWidth, this.cropHeight);
        // Crop with the template image's aspect ratio, reduced by the common divisor
        f.g.a.a.d_2.b cropBuilder = f.g.a.a.d_2.a(uri);
        cropBuilder.c(this.cropWidth / gcd, this.cropHeight / gcd);
        cropBuilder.d(this);
    }

    /**
     * BigInteger's gcd never returns a negative value, and gcd(a, 0) is the absolute value of a;
     * for example gcd(720, 1280) is 80.
     */
    public static int gcd(int a, int b) {
        return BigInteger.valueOf(a).gcd(BigInteger.valueOf(b)).intValue();
    }

    public void pausePlayer() {
        // Pause and resume differ only in the value passed to f0; both then call S().
        this.player.f0(false);
        this.player.S();
    }

    public void resumePlayer() {
        this.player.f0(true);
        this.player.S();
    }

    /**
     * Reads python.json off the UI thread and hands the parsed ImageItems to the activity's list
     * in onPostExecute.
     */
    public class JsonLoadTask extends AsyncTask<String, String, String> {
        // Filled in the background and handed to the adapter's list on the UI thread.
        public ArrayList<ImageItem> loaded = new ArrayList<>();

        public JsonLoadTask() {
        }

        /**
         * All three arguments are ignored; the task reaches the activity through the static
         * instance.
         */
        public JsonLoadTask(VideoCreateActivity videoCreateActivity, VideoCreateActivity videoCreateActivity2, VideoCreateActivity videoCreateActivity3) {
            this();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... paths) {
            try {
                // A missing file makes readFileAsString return "", so parsing throws and the catch
                // below returns with nothing added.
                VideoCreateActivity.instance.configJson = new JSONObject(VideoCreateActivity.instance.readFileAsString(paths[0]));
                JSONArray jSONArray = VideoCreateActivity.instance.configJson.getJSONArray("images");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    StringBuilder sb = new StringBuilder();
                    sb.append(VideoCreateActivity.instance.outputDirectory);
                    sb.append(VideoCreateActivity.instance.videoName);
                    sb.append(File.separator);
                    sb.append(jSONObject.getString("name"));
                    // Each image keeps its name, w and h size, default path in the template
                    // folder, and the prefix and postfix argument arrays placed around it in the
                    // command.
                    this.loaded.add(new ImageItem(jSONObject.getString("name"), jSONObject.getInt("w"), jSONObject.getInt("h"), sb.toString(), jSONObject.getJSONArray("prefix"), jSONObject.getJSONArray("postfix")));
                }
                // The duration is parsed after the images, so a bad duration still keeps every
                // image but leaves videoDurationMs unchanged.
                VideoCreateActivity.instance.videoDurationMs = Long.parseLong(VideoCreateActivity.instance.configJson.getJSONObject("video").getString("duration"));
                return null;
            } catch (Exception e) {
                // Items parsed before a failure remain in loaded and still reach imageList in
                // onPostExecute.
                return null;
            }
        }

        @Override
        public void onPostExecute(String str) {
            // Runs on the UI thread, the only place the adapter's list is changed.
            VideoCreateActivity.this.imageList.addAll(this.loaded);
            VideoCreateActivity.this.adapter.notifyDataSetChanged();
        }
    }

    // Turns FFmpeg's "time=hh:mm:ss.xx" progress output into a percentage of the video duration
    public int parseProgressPercent(String output) {
        Matcher matcher = Pattern.compile(this.timePattern).matcher(output);
        // Output without "time=" keeps the last percentage, so unrelated log lines don't reset the
        // bar.
        if (TextUtils.isEmpty(output) || !output.contains("time=")) {
            return this.progressPercent;
        }
        // With a duration of 130000 ms, 65.5 seconds gives 100 × 65.5 × 1000 / 130000 = 50.38,
        // stored as 50.
        int durationMs = (int) instance.videoDurationMs;
        int percent = 0;
        // When a line holds several matches the last one wins; a line that has "time=" but no full
        // match yields 0.
        while (matcher.find()) {
            // For example "time=00:01:05.50" gives "00:01:05.50", then
            // 0×3600 + 1×60 + 5.50 = 65.5 seconds. The percent is 100 × seconds × 1000 /
            // videoDurationMs, truncated to an int.
            String substring = matcher.group().substring(matcher.group().lastIndexOf('=') + 1);
            String[] split = substring.split(":");
            float floatValue = Float.valueOf(split[2]).floatValue() + (Float.valueOf(split[0]).floatValue() * 3600.0f) + (Float.valueOf(split[1]).floatValue() * 60.0f);
            percent = (int) ((100.0f * floatValue * 1000.0f) / durationMs);
        }
        this.progressPercent = percent;
        return percent;
    }

    /**
     * Lines are joined without separators, and any read error is logged and returns an empty
     * string.
     */
    public String readFileAsString(String path) {
        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(path));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            fileInputStream.close();
        } catch (Exception e) {
            Log.e("FileException>>>>", Log.getStackTraceString(e));
            return "";
        }
        return sb.toString();
    }

    public final void initPlayer() {
        // A new player is made for every call and attached to playerView; the previous one was
        // already passed to A0 by onStop or onNewIntent.
        this.player = b0.f(this, new f.d.b.a.o1.c_2(new f.d.b.a.o1.a.d_2(new q())));
        this.binding.playerView.setPlayer(this.player);
        // The source p is built from outputPath's Uri and a data source that takes the app name
        // string.
        p pVar = new p(Uri.parse(this.outputPath), new f.d.b.a.q1.s(this, j0.O(this, getResources().getString(R.string.app_name))), new f_2(), null, null);
        this.player.y0(pVar);
        this.player.f0(true);
        this.player.l0(2);
        this.binding.playerView.v();
        // Only y is used, to switch the spinner; the other callbacks do nothing or forward to q0.
        this.player.b0(new r0.a() {
            @Override
            public void d(int i) {
                q0.d(this, i);
            }

            @Override
            public void P(boolean z) {
                q0.a(this, z);
            }

            @Override
            public void u(boolean z) {
            }

            @Override
            public void n(b1 timeline, int i) {
                q0.j(this, timeline, i);
            }

            @Override
            public void y(boolean z, int i) {
                // Show the loading spinner while buffering
                if (i == 2) {
                    VideoCreateActivity.this.binding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    VideoCreateActivity.this.binding.progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void B(b1 timeline, Object obj, int i) {
            }

            @Override
            public void J(d0 trackGroups, f.d.b.a.o1.h_2 trackSelections) {
            }

            @Override
            public void c(o0 parameters) {
            }

            @Override
            public void l() {
            }

            @Override
            public void e(boolean z) {
            }

            @Override
            public void j(a0 error) {
            }

            @Override
            public void f(int i) {
            }

            @Override
            public void D0(int i) {
            }
        });
    }

    public boolean isPlayingNow() {
        // True only when S() returns 3 and X() returns true.
        return this.player.S() == 3 && this.player.X();
    }

    public final String replaceFilterPlaceholders(String str) {
        // Every occurrence of each token is replaced, for example "{pythoncomplex}" becomes
        // "filter_complex" and "{pythono}" becomes "overlay".
        return str.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade");
    }

    // Assembles the FFmpeg arguments from the template's python.json sections and the chosen images
    public final void buildFfmpegCommand() {
        StringBuilder sb = new StringBuilder();
        // The name is "mBeatMusic_", the template name, the current millisecond count and ".mp4",
        // so repeated renders do not overwrite one another.
        sb.append("mBeatMusic_");
        sb.append(this.videoName);
        sb.append("_");
        sb.append(System.currentTimeMillis());
        sb.append(".mp4");
        this.outputFileName = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getCreatedDirectory(this));
        sb2.append(this.outputFileName);
        this.finalVideoPath = sb2.toString();
        // Arguments go in this order: "e", each image's prefix, path and postfix, each static
        // input likewise, the watermark, optional audio, "m", "r" or "i", "n", "g", "c", "o" with
        // audio, "d", "s", then output flags and path.
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            // Every section key read here must exist; a missing one throws, and the catch reports
            // it as a failed render.
            JSONArray jSONArray = this.configJson.getJSONArray("e");
            if (jSONArray.length() != 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    arrayList.add(replaceFilterPlaceholders(jSONArray.getString(i)));
                }
            }
            for (int i2 = 0; i2 < this.imageList.size(); i2++) {
                if (this.imageList.get(i2).getPrefix().length() != 0) {
                    for (int i3 = 0; i3 < this.imageList.get(i2).getPrefix().length(); i3++) {
                        arrayList.add(replaceFilterPlaceholders(this.imageList.get(i2).getPrefix().getString(i3)));
                    }
                }
                // A cropped image replaces the template's default only for the slot it was picked
                // for.
                arrayList.add(this.imageList.get(i2).getSelectedPath() == null ? this.imageList.get(i2).getPath() : this.imageList.get(i2).getSelectedPath());
                if (this.imageList.get(i2).getPostfix().length() != 0) {
                    for (int i4 = 0; i4 < this.imageList.get(i2).getPostfix().length(); i4++) {
                        arrayList.add(replaceFilterPlaceholders(this.imageList.get(i2).getPostfix().getString(i4)));
                    }
                }
            }
            JSONArray jSONArray2 = this.configJson.getJSONArray("static_inputs");
            for (int i5 = 0; i5 < jSONArray2.length(); i5++) {
                JSONObject jSONObject = jSONArray2.getJSONObject(i5);
                StringBuilder sb3 = new StringBuilder();
                sb3.append(instance.outputDirectory);
                sb3.append(this.videoName);
                sb3.append(File.separator);
                sb3.append(jSONObject.getString("name"));
                this.staticInputs.add(new StaticInput(jSONObject.getString("name"), sb3.toString(), jSONObject.getJSONArray("prefix"), jSONObject.getJSONArray("postfix")));
                // lastPath always takes the first static input's path, whichever entry is being
                // added.
                this.lastPath = this.staticInputs.get(0).getPath();
                Log.i("pathhis->", this.lastPath.toString());
                if (this.staticInputs.get(i5).getPrefix().length() != 0) {
                    for (int i6 = 0; i6 < this.staticInputs.get(i5).getPrefix().length(); i6++) {
                        arrayList.add(replaceFilterPlaceholders(this.staticInputs.get(i5).getPrefix().getString(i6)));
                    }
                }
                arrayList.add(this.staticInputs.get(i5).getPath());
                if (this.staticInputs.get(i5).getPostfix().length() != 0) {
                    for (int i7 = 0; i7 < this.staticInputs.get(i5).getPostfix().length(); i7++) {
                        arrayList.add(replaceFilterPlaceholders(this.staticInputs.get(i5).getPostfix().getString(i7)));
                    }
                }
            }
            // The watermark file is always an input, read from outputDirectory where onCreate or
            // the rewarded callback wrote it.
            arrayList.add("-i");
            StringBuilder sb5 = new StringBuilder();
            sb5.append(instance.outputDirectory);
            sb5.append(getString(R.string.watermark_image));
            arrayList.add(sb5.toString());
            if (!this.audioPath.equals("")) {
                // startTime is only added when audio is given, and as "-ss" placed before "-i" it
                // applies to that audio input.
                if (!this.startTime.equals("")) {
                    arrayList.add("-ss");
                    arrayList.add(this.startTime);
                }
                arrayList.add("-i");
                arrayList.add(this.audioPath);
            }
            JSONArray jSONArray3 = this.configJson.getJSONArray("m");
            if (jSONArray3.length() != 0) {
                for (int i8 = 0; i8 < jSONArray3.length(); i8++) {
                    arrayList.add(replaceFilterPlaceholders(jSONArray3.getString(i8)));
                }
            }
            // Without audio the "r" section is used, and "i" with it, so only one of the two ever
            // appears.
            if (this.audioPath.equals("")) {
                JSONArray jSONArray4 = this.configJson.getJSONArray("r");
                if (jSONArray4.length() != 0) {
                    for (int i9 = 0; i9 < jSONArray4.length(); i9++) {
                        arrayList.add(replaceFilterPlaceholders(jSONArray4.getString(i9)));
                    }
                }
            } else {
                JSONArray jSONArray5 = this.configJson.getJSONArray("i");
                if (jSONArray5.length() != 0) {
                    for (int i10 = 0; i10 < jSONArray5.length(); i10++) {
                        arrayList.add(replaceFilterPlaceholders(jSONArray5.getString(i10)));
                    }
                }
            }
            JSONArray jSONArray6 = this.configJson.getJSONArray("n");
            if (jSONArray6.length() != 0) {
                for (int i11 = 0; i11 < jSONArray6.length(); i11++) {
                    arrayList.add(replaceFilterPlaceholders(jSONArray6.getString(i11)));
                }
            }
            JSONArray jSONArray7 = this.configJson.getJSONArray("g");
            if (jSONArray7.length() != 0) {
                for (int i12 = 0; i12 < jSONArray7.length(); i12++) {
                    arrayList.add(replaceFilterPlaceholders(jSONArray7.getString(i12)));
                }
            }
            JSONArray jSONArray8 = this.configJson.getJSONArray("c");
            if (jSONArray8.length() != 0) {
                for (int i13 = 0; i13 < jSONArray8.length(); i13++) {
                    arrayList.add(replaceFilterPlaceholders(jSONArray8.getString(i13)));
                }
            }
            // The "o" section is added only when an audio file is given.
            if (!this.audioPath.equals("")) {
                JSONArray jSONArray9 = this.configJson.getJSONArray("o");
                if (jSONArray9.length() != 0) {
                    for (int i14 = 0; i14 < jSONArray9.length(); i14++) {
                        arrayList.add(replaceFilterPlaceholders(jSONArray9.getString(i14)));
                    }
                }
            }
            JSONArray jSONArray10 = this.configJson.getJSONArray("d");
            if (jSONArray10.length() != 0) {
                for (int i15 = 0; i15 < jSONArray10.length(); i15++) {
                    arrayList.add(replaceFilterPlaceholders(jSONArray10.getString(i15)));
                }
            }
            JSONArray jSONArray11 = this.configJson.getJSONArray("s");
            if (jSONArray11.length() != 0) {
                for (int i16 = 0; i16 < jSONArray11.length(); i16++) {
                    arrayList.add(replaceFilterPlaceholders(jSONArray11.getString(i16)));
                }
            }
            // Without an added audio file, audio is passed through with "-c:a copy".
            if (this.audioPath.equals("")) {
                arrayList.add("-c:a");
                arrayList.add("copy");
            }
            arrayList.add("-flags");
            arrayList.add("+global_header");
            // The output path must come last, after "-flags +global_header".
            arrayList.add(this.finalVideoPath);
        } catch (Exception e) {
            // A template that lacks a section cannot be rendered: fail as a render would.
            new FfmpegCallback().v(e.toString());
            return;
        }
        // The list becomes the String array that runFfmpegCommand passes to ffmpeg.c.
        String[] strArr = arrayList.toArray(new String[0]);
        Log.i("JsonParser : command", Arrays.toString(strArr));
        runFfmpegCommand(strArr);
    }
}

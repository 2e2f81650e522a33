/*
 * Plays a single video whose path arrives in the "path" extra and offers to share it, either
 * through a general chooser or aimed at one named package. The path is read once in onStart and
 * kept in videoPath and videoFile. initPlayer builds a new player from them on every onStart and
 * every onNewIntent, and onStop and onNewIntent call A0 on the current player. onResume and
 * onPause switch playback through resumePlayer and pausePlayer, which rely on an earlier onStart
 * having created player.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import f.d.b.a.a0;
import f.d.b.a.a1;
import f.d.b.a.b0;
import f.d.b.a.b1;
import f.d.b.a.j1.f_2;
import f.d.b.a.m1.d0;
import f.d.b.a.m1.p;
import f.d.b.a.o0;
import f.d.b.a.o1.h_2;
import f.d.b.a.q0;
import f.d.b.a.q1.s;
import f.d.b.a.r0;
import f.d.b.a.r1.j0;
import f.d.b.a.z;
import com.lyrical.video.status.databinding.ActivityPreviewBinding;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

import java.io.File;

public class PreviewActivity extends AppCompatActivity {
    public ActivityPreviewBinding binding;
    /**
     * Reassigned by every initPlayer call. onStop, onNewIntent, onResume and onPause all act on
     * whichever instance is current.
     */
    public a1 player;
    public PrefsHelper preferences;
    /**
     * Set once from the launching intent and kept across stop and start, so later starts reuse it.
     */
    public String videoPath;
    public File videoFile;

    public void addBannerAd(Context context, LinearLayout linearLayout) {
        AdView adView = new AdView(context, new PrefsHelper(getApplicationContext()).getString("fb_bannerAd"), AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.preferences = new PrefsHelper(this);
        // Uses the same gate as the list screen: the banner loads only when online and not
        // purchased.
        if (NetworkUtils.isOnline(this) && !this.preferences.getBoolean("ispurchased")) {
            this.binding.adLayout.setVisibility(View.VISIBLE);
            addBannerAd(this, this.binding.bannerContainer);
        } else {
            this.binding.adLayout.setVisibility(View.GONE);
        }
        // Each of the three app buttons targets one package through shareToApp. The display name
        // is used only in the install prompt.
        this.binding.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                PreviewActivity.this.shareToApp("com.whatsapp", "Whatsapp");
            }
        });
        this.binding.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                PreviewActivity.this.shareToApp("com.facebook.katana", "Facebook");
            }
        });
        this.binding.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                PreviewActivity.this.shareToApp("com.instagram.android", "Instagram");
            }
        });
        // Uses the same Uri choice as shareToApp but sets no package and no extra text, so every
        // app that accepts video/mp4 is offered.
        this.binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Uri uri;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/mp4");
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    uri = Uri.fromFile(PreviewActivity.this.videoFile);
                } else {
                    uri = FileProvider.getUriForFile(PreviewActivity.this.getApplicationContext(), PreviewActivity.this.getPackageName() + ".provider", PreviewActivity.this.videoFile);
                }
                intent.putExtra("android.intent.extra.STREAM", uri);
                PreviewActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
    }

    /**
     * The new intent's "path" is not read; the video from the first start stays in use, on a new
     * player that replaces the released one.
     */
    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.player.A0();
        initPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps the first path when the activity restarts after onStop, instead of
        // reading the intent again.
        if (this.videoPath == null && getIntent().getExtras() != null) {
            this.videoPath = getIntent().getStringExtra("path");
            this.videoFile = new File(this.videoPath);
        }
        // onStop calls A0 on the player built here, and the next start builds another one.
        initPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.player.A0();
    }

    /**
     * Creates a player, attaches it to playerView and gives it a media source built from
     * videoPath's Uri and a value derived from the app name. It then calls f0(true) and l0(2) and
     * registers a listener. Of that listener's handlers, only y and j change this screen.
     */
    public final void initPlayer() {
        this.player = b0.a(this, new z(getApplicationContext()), new f.d.b.a.o1.c_2());
        this.binding.playerView.setPlayer(this.player);
        p mediaSource = new p(Uri.parse(this.videoPath), new s(this, j0.O(this, getString(R.string.app_name))), new f_2(), null, null);
        this.player.y0(mediaSource);
        this.player.f0(true);
        this.player.l0(2);
        this.binding.playerView.v();
        this.player.b0(new r0.a() {
            @Override // f.d.b.a.r0.a
            public void c(o0 playbackParameters) {
            }

            @Override // f.d.b.a.r0.a
            public void d(int reason) {
                q0.d(this, reason);
            }

            @Override // f.d.b.a.r0.a
            public void f(int repeatMode) {
            }

            @Override // f.d.b.a.r0.a
            public void B(b1 timeline, Object manifest, int reason) {
            }

            @Override // f.d.b.a.r0.a
            public void P(boolean isPlaying) {
                q0.a(this, isPlaying);
            }

            @Override // f.d.b.a.r0.a
            public void n(b1 timeline, int reason) {
                q0.j(this, timeline, reason);
            }

            @Override // f.d.b.a.r0.a
            public void e(boolean shuffleModeEnabled) {
            }

            @Override // f.d.b.a.r0.a
            public void l() {
            }

            @Override // f.d.b.a.r0.a
            public void y(boolean playWhenReady, int playbackState) {
                // the progress bar is shown only while buffering
                if (playbackState == 2) {
                    PreviewActivity.this.binding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    PreviewActivity.this.binding.progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override // f.d.b.a.r0.a
            public void J(d0 trackGroups, h_2 trackSelections) {
            }

            @Override // f.d.b.a.r0.a
            public void D0(int reason) {
            }

            @Override // f.d.b.a.r0.a
            public void u(boolean isLoading) {
            }

            @Override // f.d.b.a.r0.a
            public void j(a0 error) {
                // Only errors whose message contains "Unable to connect" get a response. A null
                // error or null message is ignored, and other failures change nothing on screen.
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    PreviewActivity.this.binding.playerView.v();
                }
            }
        });
    }

    /**
     * Builds a video/mp4 SEND intent carrying the file's Uri. If the target package is installed,
     * the intent is restricted to that package, gets promotional text with this app's store link,
     * and goes through the chooser. Otherwise a long toast asks the user to install appName, so
     * for a missing package no activity is started.
     */
    public void shareToApp(String packageName, String appName) {
        Uri uri;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/mp4");
        // API 19 and below share the raw file Uri. Newer versions use a content Uri from the
        // "<package>.provider" FileProvider.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            uri = Uri.fromFile(this.videoFile);
        } else {
            uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", this.videoFile);
        }
        intent.putExtra("android.intent.extra.STREAM", uri);
        if (isAppInstalled(packageName, this)) {
            intent.setPackage(packageName);
            intent.putExtra("android.intent.extra.TEXT", "Create New Video on *mBeat Music* App\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share Video"));
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
    }

    /**
     * A successful getPackageInfo counts as installed and NameNotFoundException as not installed.
     * The returned info itself is discarded.
     */
    public final boolean isAppInstalled(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * resumePlayer and pausePlayer differ only in the flag passed to f0, and both then call S.
     */
    public final void resumePlayer() {
        this.player.f0(true);
        this.player.S();
    }

    public void pausePlayer() {
        this.player.f0(false);
        this.player.S();
    }
}

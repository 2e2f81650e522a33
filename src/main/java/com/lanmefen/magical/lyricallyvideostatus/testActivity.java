/*
 * Test screen that builds a fixed argument array and passes it to h_2 when runButton is tapped.
 * The command puts the video stream of one file on external storage together with the audio of
 * another and writes dmogg.mp4 in NetworkUtils.Created_DIRECTORY. onCreate keeps an instance from
 * h_2.d and calls f before any run. runCommand hands the command and a new VideoProcessListener to
 * c. The listener logs each callback, and the one logged as onSuccess also acts on
 * VideoCreateActivity.instance.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lyrical.video.status.databinding.TestBinding;
import com.lyrical.video.status.util.NetworkUtils;

import h.a.a.h_2;

import java.io.File;

public class testActivity extends AppCompatActivity {

    public TestBinding binding;

    public File outputFile;
    public String[] command;
    public h_2 ffmpeg;

    /**
     * Calls h_2.d with this activity before each run, then passes cmd and a fresh listener to c.
     * Both catch branches only print the stack trace.
     */
    public void runCommand(String[] cmd) {
        try {
            h_2.d(testActivity.this);
            ffmpeg.c(cmd, new VideoProcessListener());

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String videoPath = "/storage/emulated/0/mBeat Music/mBeatMusic_122_samjhawan_v1_1601033349438.mp4";
        String audioPath = "/storage/emulated/0/mBeat Music/.data/.unzipFolder/.files/testTone.mp3";

        outputFile = new File(NetworkUtils.Created_DIRECTORY+"/dmogg.mp4");

        // Copies the video stream and replaces its audio with the encoded tone, cut to the shorter
        // input. -y lets a later press overwrite the file that the first one wrote.
        command = new String[]{"-y", "-i", videoPath, "-i", audioPath, "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest",  outputFile.getAbsolutePath()};

        // ffmpeg is taken with the application context, while f is called on the instance that
        // h_2.d returns for this activity.
        ffmpeg = h_2.d(getApplicationContext());
        h_2.d(this).f();

        binding.runButton.setOnClickListener(v->{
            runCommand(command);
        });

    }

    /**
     * Each override first calls the superclass method, then logs under a tag named for its event:
     * onStart, onFinish for a, onSuccess for c, onProgress for b, and onFailure for v.
     */
    public class VideoProcessListener extends h.a.a.d_2 {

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
        public void c(String message) {
            super.c(message);
            Log.e("onSuccess", "Success : " + message);



            // Success handling goes through the static VideoCreateActivity.instance, which is null
            // until the create screen has opened. It scans that activity's finalVideoPath as mp4 and
            // hides its progress 500 ms later.
            if (VideoCreateActivity.instance != null) {
                MediaScannerConnection.scanFile(VideoCreateActivity.instance.getApplicationContext(), new String[]{new File(VideoCreateActivity.instance.finalVideoPath).getAbsolutePath()}, new String[]{"mp4"}, null);
                VideoCreateActivity.instance.handler.postDelayed(VideoCreateActivity.instance.hideProgressRunnable,500);
            }
        }

        @Override
        public void b(String message) {
            super.b(message);
            Log.e("onProgress", "Progress : " + message);
        }

        @Override
        public void v(String message) {
            super.v(message);
            Log.i("tag-->", "onFailure: " + message);
        }
    }
}

/*
 * Collects the .mp4 files from the WhatsApp status folder on external storage, orders them by
 * last-modified time with the newest first and shows them in a two-column grid. The list is read
 * once in onCreate and captured by an anonymous adapter, so files that appear later show only when
 * the activity is created again. Each cell shows the file name and a Glide-loaded image, and a tap
 * starts PreviewActivity with the file's absolute path in the "path" extra.
 */
package com.lanmefen.magical.lyricallyvideostatus.wpstatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanmefen.magical.lyricallyvideostatus.PreviewActivity;
import com.lanmefen.magical.lyricallyvideostatus.R;
import com.lanmefen.magical.lyricallyvideostatus.VideoViewActivity.VideoViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the video statuses WhatsApp keeps on external storage, newest first; a tap opens the
 * preview, which plays and shares the file.
 */
public class StatusMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_main);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        List<File> videos = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read; the null check then
        // leaves the list empty instead of failing.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            for (File file : files) {
                // The suffix test ignores case, so CLIP.MP4 is kept; every other file in the
                // folder is skipped.
                if (file.getName().toLowerCase().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        // The arguments are swapped in the compare so larger timestamps, the newer files, come
        // first.
        videos.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // The empty-state text shows only when no video was found, and hides otherwise.
        findViewById(R.id.tv_empty).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.rv_status);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new RecyclerView.Adapter<VideoViewHolder>() {
            @Override
            public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
            }

            @Override
            public void onBindViewHolder(VideoViewHolder holder, int position) {
                File file = videos.get(position);
                holder.title.setText(file.getName());
                // Glide.with(this activity) ties the load to the activity's lifecycle.
                Glide.with(StatusMainActivity.this).load(file).into(holder.thumbnail);
                // The listener is set again on each bind so a recycled cell opens the file it now
                // shows, not the one it held before.
                holder.itemView.setOnClickListener(v -> startActivity(
                        new Intent(StatusMainActivity.this, PreviewActivity.class).putExtra("path", file.getAbsolutePath())));
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        });
    }
}

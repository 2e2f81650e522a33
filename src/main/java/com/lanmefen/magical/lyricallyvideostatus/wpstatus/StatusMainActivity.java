package com.lanmefen.magical.lyricallyvideostatus.wpstatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanmefen.magical.lyricallyvideostatus.PreviewActivity;
import com.lanmefen.magical.lyricallyvideostatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the video statuses WhatsApp keeps on external storage, newest first; a tap opens the
 * preview, which plays and shares the file.
 */
public class StatusMainActivity extends AppCompatActivity {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(".mp4", ".3gp", ".mkv", ".webm", ".mov");

    private RecyclerView recyclerView;
    private TextView emptyView;

    /** WhatsApp's status folder. */
    public static File getStatusDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_main);
        recyclerView = findViewById(R.id.rv_status);
        emptyView = findViewById(R.id.tv_empty);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showStatuses(loadStatusVideos());
    }

    /** The video files of the status folder, newest first. */
    public static List<File> loadStatusVideos() {
        List<File> videos = new ArrayList<>();
        File[] files = getStatusDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && isVideo(file.getName())) {
                    videos.add(file);
                }
            }
        }
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return videos;
    }

    private static boolean isVideo(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : VIDEO_EXTENSIONS) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    private void showStatuses(List<File> videos) {
        if (videos.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(new StatusAdapter(this, videos));
    }

    public static class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
        private final Context context;
        private final List<File> files;

        public StatusAdapter(Context context, List<File> files) {
            this.context = context;
            this.files = files;
        }

        @NonNull
        @Override
        public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
            return new StatusViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final StatusViewHolder holder, int position) {
            File file = files.get(position);
            holder.title.setText(file.getName());
            Glide.with(context).load(file).into(holder.thumbnail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, PreviewActivity.class);
                    intent.putExtra("path", files.get(index).getAbsolutePath());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        public static class StatusViewHolder extends RecyclerView.ViewHolder {
            public final ImageView thumbnail;
            public final TextView title;

            public StatusViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                title = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}

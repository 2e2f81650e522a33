package com.lyrical.video.status.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.lanmefen.magical.lyricallyvideostatus.R;
import com.lanmefen.magical.lyricallyvideostatus.VideoCreateActivity;
import com.lyrical.video.status.model.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The template's images in VideoCreateActivity: each row shows the cropped pick when there is one,
 * else the template image; a tap asks the screen to pick and crop a photo for that image.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private final Context context;
    private final ArrayList<ImageItem> items;

    public ImageAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, int position) {
        ImageItem item = items.get(position);
        String path = item.getSelectedPath() != null ? item.getSelectedPath() : item.getPath();
        // A crop may rewrite the same file, so the file's time is part of the cache key.
        Glide.with(context).load(path).signature(new ObjectKey(path + "@" + lastModified(path))).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && context instanceof VideoCreateActivity) {
                    ((VideoCreateActivity) context).pickImageForIndex(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private static long lastModified(String path) {
        if (path == null) {
            return 0L;
        }
        String filePath = path.startsWith("file:") ? Uri.parse(path).getPath() : path;
        return filePath == null ? 0L : new File(filePath).lastModified();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
        }
    }
}

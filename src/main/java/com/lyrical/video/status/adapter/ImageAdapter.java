/*
 * Binds a list of ImageItem objects to rows showing one picture each, loaded by Glide from the
 * item's selected path when set and from its own path otherwise. A tap hands the row's position
 * back to the hosting VideoCreateActivity through pickImageForIndex, so the adapter only displays
 * items and reports which one was tapped.
 */
package com.lyrical.video.status.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanmefen.magical.lyricallyvideostatus.R;
import com.lanmefen.magical.lyricallyvideostatus.VideoCreateActivity;
import com.lyrical.video.status.model.ImageItem;

import java.util.ArrayList;

/**
 * The template's images in VideoCreateActivity: each row shows the cropped pick when there is one,
 * else the template image; a tap asks the screen to pick and crop a photo for that image.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private final Context context;
    /**
     * The caller's own list, not a copy; changes the caller makes show after it notifies the
     * adapter.
     */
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
        // A null selected path means nothing has been picked for this image yet, so the template's
        // own path is shown.
        String path = item.getSelectedPath() != null ? item.getSelectedPath() : item.getPath();
        Glide.with(context).load(path).into(holder.image);
        // The context must be a VideoCreateActivity or the cast throws on the first tap. The
        // position is read from the holder at click time rather than captured here, because the
        // holder can be moved or rebound after this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoCreateActivity) context).pickImageForIndex(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
        }
    }
}

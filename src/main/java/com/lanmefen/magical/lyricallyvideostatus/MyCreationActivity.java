/*
 * Lists video files from the device media store whose paths fall under one of two app folders,
 * shows them in a two-column staggered grid, and lets the user open, share or delete each one.
 * onCreate decides whether to show a banner ad, loads the created folder first, then wires the two
 * tabs so that each click reloads the list through loadVideos. loadVideos rebuilds the videos list
 * and the adapter. The adapter holds that same list by reference, so its delete flow removes
 * entries from the activity's data and then refreshes the activity's adapter field. Opening a row
 * starts PreviewActivity with the file path in the "path" extra.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import com.lyrical.video.status.databinding.ActivityMyCreationBinding;
import com.lyrical.video.status.model.VideoItem;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Rebuilt from scratch by each loadVideos call. The current adapter wraps this same ArrayList,
     * so a removal made by the delete dialog is a removal from this list too.
     */
    public ArrayList<VideoItem> videos;
    /**
     * Reassigned by loadVideos whenever the query returns at least one row. It is attached to the
     * grid only when the filtered list is non-empty.
     */
    public VideoAdapter adapter;
    public ActivityMyCreationBinding binding;
    public PrefsHelper preferences;

    /**
     * Reads the placement id from the "fb_bannerAd" preference, adds a 50-high banner view to the
     * given container and starts loading it. The caller decides whether ads are shown at all.
     */
    public void addBannerAd(Context context, LinearLayout linearLayout) {
        AdView adView = new AdView(context, new PrefsHelper(getApplicationContext()).getString("fb_bannerAd"), AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityMyCreationBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.preferences = new PrefsHelper(this);
        // Ads appear only when the device is online and the "ispurchased" flag is not set.
        // Otherwise the whole ad area is hidden rather than left as an empty strip.
        if (NetworkUtils.isOnline(this) && !this.preferences.getBoolean("ispurchased")) {
            this.binding.adLayout.setVisibility(View.VISIBLE);
            addBannerAd(this, this.binding.bannerContainer);
        } else {
            this.binding.adLayout.setVisibility(View.GONE);
        }
        // The created tab is the starting selection, so its folder is the first one loaded.
        loadVideos(NetworkUtils.Created_DIRECTORY.getAbsolutePath());
        this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MyCreationActivity.this.onBackPressed();
            }
        });
        this.binding.newVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MyCreationActivity.this.startActivity(new Intent(MyCreationActivity.this, VideoViewActivity.class));
                // Finishing here means going back from the started screen does not land on this
                // list again.
                MyCreationActivity.this.finish();
            }
        });
        this.binding.videoTab.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The highlight moves to the tapped tab and is cleared from the other tab before
                // the list is reloaded for that tab's folder.
                MyCreationActivity.this.binding.videoTab.setBackground(MyCreationActivity.this.getResources().getDrawable(R.drawable.selected_back));
                MyCreationActivity.this.binding.createdTab.setBackground(null);
                Log.i("adat-->", "" + NetworkUtils.Video_DIRECTORY.getAbsolutePath());
                MyCreationActivity.this.loadVideos(NetworkUtils.Video_DIRECTORY.getAbsolutePath());
            }
        });
        this.binding.createdTab.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                MyCreationActivity.this.binding.createdTab.setBackground(MyCreationActivity.this.getResources().getDrawable(R.drawable.selected_back));
                MyCreationActivity.this.binding.videoTab.setBackground(null);
                MyCreationActivity.this.loadVideos(NetworkUtils.Created_DIRECTORY.getAbsolutePath());
                Log.i("adat-->", "my=-=>" + NetworkUtils.Created_DIRECTORY.getAbsolutePath());
            }
        });
    }

    /**
     * Queries external video rows whose _data path contains the directory string, newest datetaken
     * first, and keeps a row only if its file still exists and its title has the tab's prefix. The
     * LIKE pattern wraps the path in %, so "/x/Video" would also match "/y/x/Video/a.mp4" and
     * "/x/VideoOld/b.mp4"; the prefix check then narrows the result. At the end, either the grid
     * or the empty view is shown, depending on whether any row survived.
     */
    public final void loadVideos(String directory) {
        this.videos = new ArrayList<>();
        // Only _data (index 0) and title (index 4) are read back. datetaken (index 5) is used only
        // for the sort order.
        String[] projection = {"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like ?", new String[]{"%" + directory + "%"}, projection[5] + " DESC");
        // With no matching rows the loop is skipped, and the new empty list leads to the empty
        // view below.
        if (cursor.moveToFirst()) {
            int pathIndex = cursor.getColumnIndex(projection[0]);
            int titleIndex = cursor.getColumnIndex(projection[4]);
            do {
                VideoItem videoItem = new VideoItem();
                videoItem.path = cursor.getString(pathIndex);
                videoItem.title = cursor.getString(titleIndex);
                // only existing files saved by this app are listed: its downloads in the Video tab, its renders in the other
                if (new File(videoItem.path).exists() && videoItem.title.startsWith(directory.equals(NetworkUtils.Video_DIRECTORY.getAbsolutePath()) ? "Downloaded_" : "mBeatMusic")) {
                    this.videos.add(videoItem);
                }
                // The adapter wraps the list by reference, so items added on later passes are
                // still visible to the adapter that is kept last.
                this.adapter = new VideoAdapter(getApplicationContext(), this.videos);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (this.videos.size() != 0) {
            this.binding.emptyLayout.setVisibility(View.GONE);
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            // Two columns scrolling vertically. The layout manager and adapter are set again on
            // every reload that finds videos.
            this.binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            this.binding.recyclerView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
            return;
        }
        // When nothing matched, the grid is only hidden. Whatever adapter it held before stays
        // attached.
        this.binding.emptyLayout.setVisibility(View.VISIBLE);
        this.binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Binds each VideoItem to an item_mycreation row. Every click handler captures the position i
     * from bind time and reads items at that index when it is tapped.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public Context context;
        public ArrayList<VideoItem> items;

        public VideoAdapter(Context context, ArrayList<VideoItem> arrayList) {
            this.items = arrayList;
            this.context = context;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_mycreation, viewGroup, false));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(VideoViewHolder videoViewHolder, final int i) {
            // Glide loads the thumbnail straight from the file path stored in the item.
            com.bumptech.glide.Glide.with(this.context).load(this.items.get(i).path).into(videoViewHolder.thumbnail);
            // The ".mp4" suffix is added for display only. It is not read from the file.
            videoViewHolder.fileName.setText(this.items.get(i).title + ".mp4");
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(VideoAdapter.this.context, PreviewActivity.class);
                    // PreviewActivity reads this "path" extra in onStart to build its player.
                    intent.putExtra("path", VideoAdapter.this.items.get(i).path);
                    MyCreationActivity.this.startActivity(intent);
                }
            });
            videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri;
                    File file = new File(VideoAdapter.this.items.get(i).path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/*");
                    intent.putExtra("android.intent.extra.SUBJECT", VideoAdapter.this.items.get(i).title);
                    intent.putExtra("android.intent.extra.TITLE", VideoAdapter.this.items.get(i).title);
                    // Up to API 19 a raw file Uri is shared. Later versions get a content Uri from
                    // FileProvider under the "<package>.provider" authority.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(VideoAdapter.this.context, VideoAdapter.this.context.getPackageName() + ".provider", file);
                    }
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.putExtra("android.intent.extra.TEXT", "Create New Video on *mBeat Music* App\n\nhttps://play.google.com/store/apps/details?id=" + MyCreationActivity.this.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyCreationActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
                }
            });
            // Each bind creates a fresh delete listener holding the position from that bind.
            videoViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(i));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Opens a confirmation dialog. Only its delete button performs the removal; the close and
         * cancel buttons just dismiss it.
         */
        public class DeleteClickListener implements View.OnClickListener {
            public final int position;

            public DeleteClickListener(int i) {
                this.position = i;
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                final Dialog dialog = new Dialog(MyCreationActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.delete_dialog);
                // Back presses and outside taps cannot dismiss the dialog, so one of its three
                // buttons must be used.
                dialog.setCancelable(false);
                ((TextView) dialog.findViewById(R.id.tvTitle)).setText(R.string.are_you_sure_to_delete);
                dialog.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View clickedView) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.tvDelete).setOnClickListener(new ConfirmDeleteListener(dialog));
                dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View clickedView) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            /**
             * Carries the open dialog so that confirming can both delete the item and close the
             * dialog.
             */
            public class ConfirmDeleteListener implements View.OnClickListener {
                public final Dialog dialog;

                public ConfirmDeleteListener(Dialog dialog) {
                    this.dialog = dialog;
                }

                @Override
                public void onClick(View view) {
                    // remove returns the removed item, so its path is taken in the same step that
                    // shrinks the list. For example, deleting position 1 of three items leaves
                    // two, and the second item's file is deleted.
                    NetworkUtils.deleteFile(new File(VideoAdapter.this.items.remove(DeleteClickListener.this.position).path));
                    MyCreationActivity.this.adapter.notifyDataSetChanged();
                    // The dialog is dismissed on both branches. Only the empty view differs
                    // between them, and the grid's own visibility is left unchanged.
                    if (VideoAdapter.this.items.size() != 0) {
                        this.dialog.dismiss();
                        MyCreationActivity.this.binding.emptyLayout.setVisibility(View.GONE);
                        return;
                    }
                    this.dialog.dismiss();
                    MyCreationActivity.this.binding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Looks up the row's child views once per inflated row, so binding needs no further
         * lookups.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView deleteButton;
            public TextView fileName;
            public ImageView playButton;
            public ImageView shareButton;
            public ImageView thumbnail;

            public VideoViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.iv_thumbnail);
                this.fileName = view.findViewById(R.id.tv_FileName);
                this.shareButton = view.findViewById(R.id.btn_share);
                this.deleteButton = view.findViewById(R.id.btn_delete);
                this.playButton = view.findViewById(R.id.iv_play);
            }
        }
    }
}

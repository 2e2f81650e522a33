/*
 * Shows a horizontal list of categories and a two-column staggered grid of videos, both fetched
 * through Retrofit, with a search bar that filters the loaded videos by title. When online,
 * onCreate calls GetCategory, and its response chains GetVideos(0). Tapping a category calls
 * GetVideos with that category's id, which builds a new VideoAdapter each time. Every onResume
 * prepares a fresh interstitial, which btnStatus shows before StatusMainActivity opens.
 * VideoAdapter reports taps back through VideoSelectListener, and onVideoSelectListener sends the
 * chosen Video to PlayVideoActivity as JSON.
 */
package com.lanmefen.magical.lyricallyvideostatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.lyrical.video.status.api.ApiClient;
import com.lyrical.video.status.api.ApiService;
import com.lyrical.video.status.databinding.VideoViewBinding;
import com.lyrical.video.status.listener.VideoSelectListener;
import com.lyrical.video.status.model.ApiResponse;
import com.lyrical.video.status.model.Category;
import com.lyrical.video.status.model.Video;
import com.lyrical.video.status.util.NetworkUtils;
import com.lyrical.video.status.util.PrefsHelper;
import com.lanmefen.magical.lyricallyvideostatus.wpstatus.StatusMainActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoViewActivity extends AppCompatActivity implements VideoSelectListener {

    /**
     * Replaced with a new instance by FB_fullpage on every onResume, so btnStatus always sees the
     * ad from the latest resume.
     */
    public com.facebook.ads.InterstitialAd interstitialAd;
    public VideoViewBinding binding;
    public VideoAdapter videoAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * Set to this in onCreate; used as the Context for the category layout manager and for the
     * PlayVideoActivity intent.
     */
    public VideoViewActivity context;
    public AnimationDrawable backgroundAnimation;
    public PrefsHelper preferences;

    /**
     * Static accessor used by the btnStatus listener; it returns whatever FB_fullpage stored last.
     */
    public static com.facebook.ads.InterstitialAd getInterstitialAd(VideoViewActivity videoViewActivity) {
        return videoViewActivity.interstitialAd;
    }

    /**
     * Sets or clears only flagBits in the window's layout flags and leaves the other bits as they
     * were. For example, flags 0101 with flagBits 0100 and on false give 1011 & 0101 = 0001; with
     * on true they stay 0101.
     */
    public static void setWindowFlag(Activity activity, int flagBits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags = on ? flagBits | attributes.flags : (~flagBits) & attributes.flags;
        window.setAttributes(attributes);
    }

    /**
     * Builds an interstitial from the placement id stored under fb_fullpageAd and starts loading
     * it. The listener only logs, except on dismissal, where it opens StatusMainActivity; that is
     * how btnStatus continues after showing the ad.
     */
    public void FB_fullpage() {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, new PrefsHelper(getApplicationContext()).getString("fb_fullpageAd"));
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("data->", "Interstitial ad clicked!");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("data->", "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("data->", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("data->", "Interstitial ad dismissed.");
                    startActivity(new Intent(getApplicationContext(), StatusMainActivity.class));
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("data->", "Interstitial ad displayed.");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("data->", "Interstitial ad impression logged!");
                }
            }).build());
        }

    /**
     * Shows the progress bar and requests the category list. The response handler chains
     * GetVideos(0), so one call loads both lists.
     */
    public void GetCategory() {
        binding.progressBar.setVisibility(View.VISIBLE);

        ApiClient.getClient().create(ApiService.class).getCategory("category").enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable th) {
                call.cancel();
                // A network failure shows the no-data view, as for the videos.
                binding.progressBar.setVisibility(View.GONE);
                binding.noData.container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The default list is requested as soon as any response arrives, before the
                // category result is checked. On failure neither list is requested.
                GetVideos(0);
                ApiResponse body = response.body();
                if (response.isSuccessful()) {
                    // categoryAdapter is assigned only here, and the retry button checks it to
                    // decide whether the lists still need loading.
                    categoryAdapter = new CategoryAdapter(body.getCategories());
                    binding.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    binding.categoryRecyclerView.setAdapter(categoryAdapter);
                }
            }
        });
    }

    /**
     * Requests the videos for catid; 0 is the id used for the first list and for an empty search
     * query. A Success status builds a fresh VideoAdapter and grid, which drops any title filter
     * in force. Any other status, an HTTP error or a network failure ends with the no-data view
     * shown.
     */
    public void GetVideos(int catid) {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiService.class).getVideos("data",catid).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable th) {
                call.cancel();
                binding.progressBar.setVisibility(View.GONE);
                binding.noData.container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse body = response.body();
                if (response.isSuccessful()) {
                    // Only the exact string Success counts; any other status falls through to the
                    // no-data view below.
                    if (body.getStatus().equals("Success")) {
                        binding.noData.container.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.videoRecyclerView.setVisibility(View.VISIBLE);
                        videoAdapter = new VideoAdapter(getApplicationContext(), body.getVideos(), VideoViewActivity.this);
                        // Two-column vertical staggered grid, rebuilt with each load.
                        binding.videoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        binding.videoRecyclerView.setAdapter(videoAdapter);
                        // Returns early so the shared no-data line at the end is not reached.
                        return;
                    } else {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.videoRecyclerView.setVisibility(View.GONE);
                        // No adapter exists yet when no list has loaded before.
                        if (videoAdapter != null) {
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
                // Reached on a non-Success status or on an unsuccessful HTTP response.
                binding.noData.container.setVisibility(View.VISIBLE);
            }
        });
    }
    public void callViewVideoApi(String videoId){
    }

    @Override
    public void onBackPressed() {
        // While isIconified() returns false, back collapses search and restores the header instead of
        // closing the screen.
        if (!binding.searchView.isIconified()){
            binding.searchView.setIconified(true);
            binding.searchView.onActionViewCollapsed();
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.searchLayout.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On KitKat, before Lollipop, the status bar can be made see-through only with
        // FLAG_TRANSLUCENT_STATUS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lays content out under the status bar, so the animated background also fills the
            // area behind it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // From Lollipop on, the translucent flag is cleared and the status bar colour itself is
        // made transparent, so the content drawn under it shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        context = this;
        preferences = new PrefsHelper(this);

        final List<String> filterList = new ArrayList<>();
        final List<String> selectedList = new ArrayList<>();


        // The background of animatedBackground must be an AnimationDrawable, or this cast throws.
        // Fades of 1000 ms in and 4500 ms out blend its frames while it runs.
        backgroundAnimation = (AnimationDrawable) binding.animatedBackground.getBackground();
        backgroundAnimation.setEnterFadeDuration(1000);
        backgroundAnimation.setExitFadeDuration(4500);
        backgroundAnimation.start();

        // When offline at start, only the no-internet banner shows, and nothing is requested until
        // a retry tap finds a connection.
        if (NetworkUtils.isOnline(getApplicationContext())) {
            binding.noInternet.container.setVisibility(View.GONE);
            GetCategory();
        }else {
            binding.noInternet.container.setVisibility(View.VISIBLE);
        }

        // Creates NetworkUtils.Created_DIRECTORY if it is missing; mkdir makes only the last path
        // level, so its parent must already exist.
        if (!NetworkUtils.Created_DIRECTORY.exists()) {
            NetworkUtils.Created_DIRECTORY.mkdir();
        }


        // Retry hides the banner when online, and loads the lists when none has loaded yet.
        binding.noInternet.retryButton.setOnClickListener(v->{
            if (NetworkUtils.isOnline(getApplicationContext())){
                binding.noInternet.container.setVisibility(View.GONE);
                if (categoryAdapter == null) {
                    GetCategory();
                }
            }
        });

        binding.noInternet.closeButton.setOnClickListener(v->
        {
            binding.noInternet.container.setVisibility(View.GONE);
        });

        // Users without ispurchased see the interstitial when it has loaded and reach
        // StatusMainActivity through its dismissal callback. In every other case the screen opens
        // directly.
        binding.btnStatus.setOnClickListener(v->{
            if (!preferences.getBoolean("ispurchased")) {
              if (getInterstitialAd(VideoViewActivity.this).isAdLoaded()){
                  getInterstitialAd(VideoViewActivity.this).show();

                }else {
                  startActivity(new Intent(getApplicationContext(), StatusMainActivity.class));
                }

            }else {
                startActivity(new Intent(getApplicationContext(), StatusMainActivity.class));
            }

        });

        // Opens SettingActivity with no checks.
        binding.btnSettings.setOnClickListener(v->startActivity(new Intent(getApplicationContext(), SettingActivity.class)));

        binding.btnSearch.setOnClickListener(v-> {
            // Mirrors onBackPressed: while isIconified() is true, a tap expands the search view and the
            // search bar replaces the header.
            if (binding.searchView.isIconified()){
                binding.searchView.setIconified(false);
                binding.searchLayout.setVisibility(View.VISIBLE);
                binding.headerLayout.setVisibility(View.GONE);
                binding.searchView.onActionViewExpanded();
            }
        });

        // Typing filters the current adapter locally, while clearing the text reloads category 0
        // from the server and replaces videoAdapter.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    GetVideos(0);
                } else {
                    Log.d("data->", "onQueryTextChange: "+newText);
                    // Filtering needs videoAdapter, which is set only after a successful video
                    // response; before that there is nothing to filter.
                    if (videoAdapter != null) {
                        videoAdapter.getFilter().filter(newText);
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (videoAdapter != null) {
                    videoAdapter.getFilter().filter(query);
                }
                return true;
            }
        });
    }

    /**
     * Refreshes the banner for the current connection and calls FB_fullpage on every resume, so
     * coming back from StatusMainActivity or from the ad starts a new ad load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isOnline(getApplicationContext())){
            binding.noInternet.container.setVisibility(View.GONE);
        }else {
            binding.noInternet.container.setVisibility(View.VISIBLE);
        }

        FB_fullpage();

    }

    @Override
    public void onVideoSelectListener(int position, Video video) {
        callViewVideoApi(String.valueOf(video.getId()));
        // The Video travels as a Gson JSON string under the key VideoObject, so the receiving
        // screen must parse it with the same model class.
        startActivity(new Intent(context, PlayVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("VideoObject", new Gson().toJson(video)));
    }

    /**
     * Inner class because its taps call the activity's GetVideos and toggle the banner in binding.
     * selectedPosition starts at 0, so the first category is marked before any tap.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        // Position of the category that was tapped last
        public int selectedPosition;
        public List<Category> categories;

        public CategoryAdapter(List<Category> categoryList) {
            this.categories = categoryList;
        }

        @Override
        public int getItemCount() {
            return this.categories.size();
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder categoryViewHolder, final int position) {
            // The image and name use getAdapterPosition, while selection compares against the
            // bound position.
            Log.i("Image->", ""+categories.get(position).getImage());
            Picasso.get().load(this.categories.get(categoryViewHolder.getAdapterPosition()).getImage()).into(categoryViewHolder.icon);
            categoryViewHolder.name.setText(this.categories.get(categoryViewHolder.getAdapterPosition()).getName());

            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When offline, a tap leaves the selection and the list as they are and only
                    // shows the banner.
                    if (NetworkUtils.isOnline(getApplicationContext())){
                        binding.noInternet.container.setVisibility(View.GONE);
                        GetVideos(categories.get(categoryViewHolder.getAdapterPosition()).getId());
                        // Stores the tapped row and rebinds every row, so the old row loses its
                        // mark and the new one gains it.
                        CategoryAdapter.this.selectedPosition = position;
                        notifyDataSetChanged();
                    }else {
                        binding.noInternet.container.setVisibility(View.VISIBLE);
                    }

                }
            });

            // The row at selectedPosition gets icon_back and every other row gets selected_back.
            categoryViewHolder.background.setBackground(selectedPosition == position? getResources().getDrawable(R.drawable.icon_back): getResources().getDrawable(R.drawable.selected_back));
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates cat_item with the application context rather than the parent's.
            return new CategoryViewHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.cat_item, viewGroup, false));
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView name;
            public RelativeLayout background;

            public CategoryViewHolder(View view) {
                super(view);
                this.icon = view.findViewById(R.id.iv_cat);
                this.name = view.findViewById(R.id.tv_catName);
                this.background = view.findViewById(R.id.rel_iconBack);
            }

            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            thumbnail = view.findViewById(R.id.iv_thumbnail);
        }
    }

    /**
     * Keeps the full list in videos and the shown subset in filteredVideos, which starts as the
     * same list. Count, binding and clicks all read filteredVideos, so positions always refer to
     * the rows shown.
     */
    public static class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder>  implements Filterable {
        public Context context;
        public List<Video> videos;
        public VideoSelectListener listener;
        public List<Video> filteredVideos;

        public VideoAdapter(Context context, List<Video> videos, VideoSelectListener listener) {
            this.context = context;
            this.videos = videos;
            this.filteredVideos = videos;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return filteredVideos.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                // Matches titles case-insensitively against the full list
                @Override
                public FilterResults performFiltering(final CharSequence charSequence) {
                    final String charString = charSequence.toString();
                    // An empty query restores the full list. The shown list changes only in
                    // publishResults, on the UI thread.
                    List<Video> results;
                    if (charString.isEmpty()) {
                        results = videos;
                    } else {
                        final ArrayList<Video> filteredList = new ArrayList<>();
                        for (final Video row : videos) {
                            // Both sides are lowercased, so a query of lov matches a title of Love
                            // Song.
                            if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        results = filteredList;
                    }

                    final FilterResults filterResults = new FilterResults();
                    filterResults.values = results;
                    return filterResults;
                }

                @Override
                public void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
                    // values is the List<Video> built in performFiltering, so this cast holds.
                    filteredVideos = (List<Video>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public void onBindViewHolder(final VideoViewHolder holder, final int position) {
            Video video = filteredVideos.get(position);

            holder.title.setText(video.getTitle());
            // The placeholder drawable shows until Picasso has loaded the thumbnail into the row.
            RequestCreator request = Picasso.get().load(video.getThumbnail());
            request.placeholder(context.getResources().getDrawable(R.drawable.placeholder));
            request.into(holder.thumbnail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reads the position at click time, not at bind time, so the Video passed
                        // matches the row in the current filtered list.
                        listener.onVideoSelectListener(holder.getAdapterPosition(), filteredVideos.get(holder.getAdapterPosition()));
                    }
                }
            });
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false));
        }
    }
}

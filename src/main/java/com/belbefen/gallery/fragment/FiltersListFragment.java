/*
 * Fragment that lists filter previews of one bitmap in a horizontal strip and passes the chosen
 * filter to a FilterSelectListener. newInstance stores the bitmap in a static field, and
 * onCreateView builds the adapter around a fresh list and starts loadThumbnails, which makes 100
 * by 100 previews on a worker thread and hands them back to the UI thread. A tap reaches the
 * fragment through ThumbnailsAdapter's onFilterSelected and goes on to the listener if one is set.
 */
package com.belbefen.gallery.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.ThumbnailsAdapter;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AssetBitmapLoader;
import com.belbefen.gallery.utils.SpacingItemDecoration;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.ArrayList;
import java.util.List;

public class FiltersListFragment extends Fragment implements ThumbnailsAdapter.OnFilterSelectedListener {
    ThumbnailsAdapter adapter;
    FilterSelectListener listener;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Static, so all instances share it and the bitmap from the latest newInstance call is the one
     * onCreateView loads.
     */
    static Bitmap sourceBitmap;
    /**
     * onCreateView gives this list object to the adapter, so later loads fill it in place rather
     * than replacing it.
     */
    List<ThumbnailItem> thumbnails = new ArrayList<>();

    public interface FilterSelectListener {
        void onFilterChosen(Filter filter);
    }

    public static FiltersListFragment newInstance(Bitmap image) {
        sourceBitmap = image;
        Bundle args = new Bundle();
        FiltersListFragment fragment = new FiltersListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters_list, container, false);
        ButterKnife.bind(this, view);
        // A new list for each view, created before the adapter so that both share it.
        this.thumbnails = new ArrayList<>();
        this.adapter = new ThumbnailsAdapter(getActivity(), this.thumbnails, this);
        // Thumbnails scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds 4dp of spacing between thumbnails.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics())));
        this.recyclerView.setAdapter(this.adapter);
        // Loading starts after the adapter is set, so the refresh on the UI thread has an adapter
        // to notify.
        loadThumbnails(sourceBitmap);
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFilterSelected(Filter photoFilter) {
        if (this.listener != null) {
            this.listener.onFilterChosen(photoFilter);
        }
    }

    /**
     * Builds the thumbnails on a background thread, then fills the adapter's list and refreshes it
     * on the UI thread. The activity is taken while attached, so leaving early does not break it.
     */
    public void loadThumbnails(final Bitmap image) {
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            public void run() {
                Bitmap thumbImage;
                // With no bitmap, a placeholder asset is decoded at about 100 by 100 instead.
                if (image == null) {
                    thumbImage = AssetBitmapLoader.decodeSampledBitmapFromAsset(activity, "ic_image_placeholder.png", 100, 100);
                } else {
                    // Scaled to exactly 100 by 100 without filtering and ignoring aspect ratio, so
                    // a 400 by 200 image is squeezed into a square.
                    thumbImage = Bitmap.createScaledBitmap(image, 100, 100, false);
                }
                // If no preview could be made, the thread ends and the list stays as it was.
                if (thumbImage == null) {
                    return;
                }
                // ThumbnailsManager keeps its items in static state, so earlier items are cleared
                // before this run adds its own.
                ThumbnailsManager.clearThumbs();
                // The first item has no filter set here and is labelled with the normal-filter
                // string.
                ThumbnailItem normal = new ThumbnailItem();
                normal.image = thumbImage;
                normal.filterName = activity.getString(R.string.filter_normal);
                ThumbnailsManager.addThumb(normal);
                // One item for each filter in the pack, all sharing the same preview bitmap.
                for (Filter filter : FilterPack.getFilterPack(activity)) {
                    ThumbnailItem th = new ThumbnailItem();
                    th.image = thumbImage;
                    th.filter = filter;
                    th.filterName = filter.getName();
                    ThumbnailsManager.addThumb(th);
                }
                // Applies each item's filter and returns the finished list, still on the worker
                // thread.
                final List<ThumbnailItem> processed = ThumbnailsManager.processThumbs(activity);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The adapter holds this same list, so it changes only here on the UI thread.
                        FiltersListFragment.this.thumbnails.clear();
                        FiltersListFragment.this.thumbnails.addAll(processed);
                        AppLogger.logError("thumbnailItemList", "===>>>>" + FiltersListFragment.this.thumbnails.size());
                        FiltersListFragment.this.adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}

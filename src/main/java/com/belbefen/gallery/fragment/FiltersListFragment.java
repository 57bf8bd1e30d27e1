package com.belbefen.gallery.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.e.a.d;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.ThumbnailsAdapter;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AssetBitmapLoader;
import com.belbefen.gallery.utils.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FiltersListFragment extends d implements ThumbnailsAdapter.OnFilterSelectedListener {
    ThumbnailsAdapter adapter;
    FilterSelectListener listener;
    @BindView
    RecyclerView recyclerView;
    /**
     * This field is static and set by newInstance, not stored in the arguments, so every instance
     * shares the latest bitmap.
     */
    static Bitmap sourceBitmap;
    List<com.zomato.photofilters.b.a_2> thumbnails = new ArrayList();

    public interface FilterSelectListener {
        void onFilterChosen(com.zomato.photofilters.imageprocessors.a_2 filter);
    }

    public static FiltersListFragment newInstance(Bitmap image) {
        sourceBitmap = image;
        Bundle args = new Bundle();
        FiltersListFragment fragment = new FiltersListFragment();
        fragment.g(args);
        return fragment;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters_list, container, false);
        ButterKnife.a(this, view);
        this.thumbnails = new ArrayList();
        this.adapter = new ThumbnailsAdapter(m(), this.thumbnails, this);
        // 0 is HORIZONTAL, so thumbnails scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(m(), 0, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.c());
        // Adds 4dp of spacing between thumbnails; unit 1 is COMPLEX_UNIT_DIP.
        this.recyclerView.a(new SpacingItemDecoration((int) TypedValue.applyDimension(1, 4.0f, n().getDisplayMetrics())));
        this.recyclerView.setAdapter(this.adapter);
        loadThumbnails(sourceBitmap);
        return view;
    }

    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFilterSelected(com.zomato.photofilters.imageprocessors.a_2 photoFilter) {
        if (this.listener != null) {
            this.listener.onFilterChosen(photoFilter);
        }
    }

    /**
     * Builds the thumbnails on a background thread, then refreshes the adapter on the UI thread.
     */
    public void loadThumbnails(final Bitmap image) {
        new Thread(new Runnable() {
            public void run() {
                Bitmap thumbImage;
                if (image == null) {
                    // With no source image, a placeholder asset decoded at about 100 by 100 is
                    // used instead.
                    thumbImage = AssetBitmapLoader.decodeSampledBitmapFromAsset(FiltersListFragment.this.m(), "ic_image_placeholder.png", 100, 100);
                } else {
                    thumbImage = Bitmap.createScaledBitmap(image, 100, 100, false);
                }
                // If no bitmap is available, the list is left unchanged.
                if (thumbImage == null) {
                    return;
                }
                com.zomato.photofilters.b.b.a();
                // The adapter holds this same list, so its new contents appear after the UI-thread
                // refresh below.
                FiltersListFragment.this.thumbnails.clear();
                // The "normal" entry comes first and carries the unfiltered thumbnail with no
                // filter.
                com.zomato.photofilters.b.a_2 normal = new com.zomato.photofilters.b.a_2();
                normal.b = thumbImage;
                normal.a = FiltersListFragment.this.a(R.string.filter_normal);
                com.zomato.photofilters.b.b.a(normal);
                for (com.zomato.photofilters.imageprocessors.a_2 filter : com.zomato.photofilters.a_2.a(FiltersListFragment.this.m())) {
                    com.zomato.photofilters.b.a_2 th = new com.zomato.photofilters.b.a_2();
                    th.b = thumbImage;
                    th.c = filter;
                    th.a = filter.a();
                    com.zomato.photofilters.b.b.a(th);
                }
                FiltersListFragment.this.thumbnails.addAll(com.zomato.photofilters.b.b.a(FiltersListFragment.this.m()));
                FiltersListFragment.this.m().runOnUiThread(new Runnable() {
                    public void run() {
                        AppLogger.logError("thumbnailItemList", "===>>>>" + FiltersListFragment.this.thumbnails.size());
                        FiltersListFragment.this.adapter.d();
                    }
                });
            }
        }).start();
    }
}

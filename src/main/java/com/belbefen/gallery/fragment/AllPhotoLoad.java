/*
 * Fragment that shows the folders in ImageMoveMainActivity.folders as a three-column grid.
 * newInstance stores a type in the arguments, onCreate reads it back, and onCreateView passes it
 * to the adapter it builds.
 */
package com.belbefen.gallery.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.ImageMoveMainActivity;
import com.belbefen.gallery.adapter.AllMovePhotoListAdapter;

public class AllPhotoLoad extends Fragment {

    /**
     * Bundle key under which newInstance stores the type and onCreate reads it.
     */
    private static final String ARG_PARAM1 = "param1";
    Context context;
    private int type = 0;
    private LoadListener listener;
    @BindView(R.id.rv_all_photo)
    RecyclerView rv_all_photo;
    /**
     * Static, so it is shared by every instance and replaced each time a view is created.
     */
    public static AllMovePhotoListAdapter adapter;


    public AllPhotoLoad() {
        // Required empty public constructor
    }
    int index = 0;
    /**
     * Use this rather than the empty constructor so the type is kept in the arguments bundle when
     * the fragment is re-created.
     */
    public static AllPhotoLoad newInstance(int param1) {
        AllPhotoLoad fragment = new AllPhotoLoad();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private void initContext() {
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_all_photo_load, container, false);
        ButterKnife.bind(this, view);
        // context is set here, before the layout manager and adapter below use it.
        initContext();
        // ImageMoveMainActivity.folders must already be filled, as it is read here and handed to
        // the adapter.
        Log.e("fragment load","====>>>>" + ImageMoveMainActivity.folders.size());
        rv_all_photo.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new AllMovePhotoListAdapter(context, ImageMoveMainActivity.folders, type);
        rv_all_photo.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public interface LoadListener {
    }
}

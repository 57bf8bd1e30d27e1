/*
 * Plays one video opened from another app by a view intent, full screen and looping in ExoPlayer.
 * onCreate turns the intent's URI into a file path through the media store; if any step of that or
 * of the player setup throws, the catch block repeats the setup using the URI's own path. Touching
 * the video flashes an orientation icon. Tapping the icon pauses playback and requests the other
 * fixed orientation, after which onConfigurationChanged restarts it. onPause pauses and onDestroy
 * releases the player.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;

import java.io.File;

public class VideoDefaultViewerActivity extends AppCompatActivity {

    boolean isPrepared = false;
    Context context;
    @BindView(R.id.videoView)
    PlayerView playerView;
    @BindView(R.id.iv_orientition)
    ImageView iv_orientition;
    AppPreferences themeHelper;
    /**
     * Tracks the orientation last requested by onClickOrientation, not the device's actual one; it
     * starts false, so the first tap requests landscape.
     */
    boolean isLandscape = false;
    boolean isPaused = false;
    DefaultTrackSelector trackSelector;
    SimpleExoPlayer player;
    /**
     * Absolute path of the video being played, set in onCreate from the media store lookup or from
     * the raw URI path; stays null if neither gives one.
     */
    String filePath;

    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    private void startPlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    /**
     * Reads the DATA column of the first row the resolver returns for contentUri. Returns null
     * when no cursor comes back. A provider without that column makes getColumnIndexOrThrow throw
     * IllegalArgumentException, which the catch block in onCreate handles.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Video.Media.DATA};

        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Flips between portrait and landscape on each tap of the icon, pausing first so the switch
     * happens without playback; onConfigurationChanged restarts it once the new orientation
     * arrives.
     */
    @OnClick
    public void onClickOrientation() {
        if (isLandscape) {
            pausePlayer();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        } else {
            pausePlayer();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any reported portrait or landscape configuration restarts playback, whether or not the
        // orientation icon caused it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Checks the orientation of the screen
            AppLogger.logError("onConfigurationChanged", "====>>>>ORIENTATION_LANDSCAPE");
            startPlayer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        //needs to be called before setContentView
        themeHelper = new AppPreferences(context);
        setTheme(themeHelper.getAppTheme());

        setContentView(R.layout.activity_video_default_viewer);
        // Binding needs the inflated layout, so it follows setContentView; it fills playerView and
        // iv_orientition and wires the icon's click to onClickOrientation.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        String path = null;
        // Only view intents set up playback; for any other action the layout shows with no player,
        // and the null checks in onPause and onDestroy skip it.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri videoUri;
            try {
                videoUri = intent.getData();
                AppLogger.logError("safe_gallery..........", "====>>>>" + videoUri.getPath());
                // A null path here leaves filePath null, so new File(filePath) below throws
                // NullPointerException and control moves to the catch block, which retries with
                // the URI's own path.
                path = getRealPathFromUri(videoUri);
                AppLogger.logError("safe_gallery", "====>>>>" + path);
                if (path != null) {
                    File videoFile = new File(path);
                    filePath = videoFile.getAbsolutePath();
                    AppLogger.logError("safe_gallery", "====>>>>" + videoFile.getAbsolutePath());
                } else {
                    AppLogger.logError("default video viewer", "intent was something else: " + action);
                }
                AppLogger.logError("safe_gallery", "====>>>>");

                //ExoPlayer code
                //Bandwidth
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                //Media data source factory
                DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), bandwidthMeter);

                AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory();
                trackSelector = new DefaultTrackSelector(this, videoTrackSelectionFactory);
                player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
                playerView.setPlayer(player);
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(filePath))));
                // Wrapping the source in LoopingMediaSource makes the video repeat instead of
                // ending.
                LoopingMediaSource source = new LoopingMediaSource(mediaSource);
                player.setMediaSource(source);
                player.prepare();
                player.setPlayWhenReady(true);
            } catch (Exception e) {
                videoUri = intent.getData();
                AppLogger.logError("safe_gallery..........", "====>>>>" + videoUri.getPath());
                path = videoUri.getPath();
                AppLogger.logError("safe_gallery", "====>>>>" + path);
                if (path != null) {
                    File videoFile = new File(path);
                    filePath = videoFile.getAbsolutePath();
                    AppLogger.logError("safe_gallery", "====>>>>" + videoFile.getAbsolutePath());
                } else {
                    AppLogger.logError("default video viewer", "intent was something else: " + action);
                }
                AppLogger.logError("safe_gallery", "====>>>>");

                //ExoPlayer code
                //Bandwidth
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                //Media data source factory
                DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), bandwidthMeter);

                AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory();
                trackSelector = new DefaultTrackSelector(this, videoTrackSelectionFactory);
                player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
                playerView.setPlayer(player);
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(filePath))));
                LoopingMediaSource source = new LoopingMediaSource(mediaSource);
                player.setMediaSource(source);
                player.prepare();
                player.setPlayWhenReady(true);
            }

            // Shows the orientation button for a moment whenever the video is touched
            playerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Each touch event, moves included, shows the icon and posts its own hide
                    // after 1000 ms on the calling thread's looper. Hides are not cancelled, so
                    // touches at 0 ms and 600 ms leave it hidden at 1000 ms.
                    iv_orientition.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            iv_orientition.setVisibility(View.GONE);
                        }
                    }, 1000);
                    // Returning false leaves the event unconsumed, so the PlayerView still handles
                    // it.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            pausePlayer();
        }
    }

    @Override
    protected void onResume() {
        // Nothing here restarts playback; the player stays paused from onPause until startPlayer
        // or the player view starts it again.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pause keeps the player for resume; the closed screen frees its codecs and threads.
        if (player != null) {
            player.release();
        }
    }
}

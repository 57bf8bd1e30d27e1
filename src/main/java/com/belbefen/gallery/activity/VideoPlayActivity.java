/*
 * Plays videos full screen in a looping ExoPlayer: either one cloud video path, or one entry of a
 * JSON list passed in the intent. In list mode the next and previous buttons step through the
 * list. onCreate reads the extras, decodes the list with Gson and calls playVideo, which builds a
 * new player each time; switching videos releases the old player first. Orientation taps pause
 * playback and onConfigurationChanged restarts it. In private mode the activity shares static
 * flags with GalleryPrivateMainFragment: onPause arms askPasswordOnResume, and onResume sends the
 * user to PasswordActivity when that flag is armed and refreshOnResume is clear.
 */
package com.belbefen.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbefen.gallery.R;
import com.belbefen.gallery.fragment.GalleryPrivateMainFragment;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.model.VideoItem;
import com.belbefen.gallery.utils.AppLogger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends AppCompatActivity {
    boolean isPrepared = false;
    Context context;
    @BindView(R.id.exo_next)
    ImageButton exo_next;
    @BindView(R.id.exo_prev)
    ImageButton exo_prev;
    /**
     * Path now playing: the videoPath extra in cloud mode, otherwise the path of the list entry at
     * currentIndex.
     */
    public String videoPath;
    @BindView(R.id.videoView)
    PlayerView playerView;
    boolean isPrivate = false;
    boolean isCloud = false;
    @BindView(R.id.iv_orientition)
    ImageView iv_orientition;
    boolean isLandscape = false;
    ArrayList<GalleryImage> videoItems = new ArrayList<>();
    ArrayList<ImageFolder.FolderImage> privateVideos = new ArrayList<>();
    ArrayList<VideoItem> publicVideos = new ArrayList<>();
    List<MediaSourceEventListener> listeners = new ArrayList<>();
    /**
     * Position in the loaded list, starting at the pos extra; when a list is loaded, the next and
     * previous handlers keep it between 0 and videoCount - 1.
     */
    int currentIndex = 0;
    /**
     * Size of the decoded list; left at 0 in cloud mode, where no list is loaded.
     */
    int videoCount = 0;
    DefaultTrackSelector trackSelector;
    DataSource.Factory dataSourceFactory;
    SimpleExoPlayer player;
    public String videoListJson;

    /**
     * Clears play-when-ready so the player holds its position; player must already exist.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    private void startPlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    /**
     * Creates a new player on every call and attaches it to the view. Callers that switch videos
     * pause the current player and call its release() first.
     */
    public void playVideo(String path) {
        AppLogger.logError("video path", "===>>>" + path);

        //Bandwidth
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        //Media data source factory
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerSample"), bandwidthMeter);

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this, videoTrackSelectionFactory);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        playerView.setPlayer(player);
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(path))));
        LoopingMediaSource source = new LoopingMediaSource(mediaSource);
        player.setMediaSource(source);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Finishes directly instead of calling super. In private mode it sets the static
     * GalleryPrivateMainFragment flags and returns RESULT_OK with the launching intent. onPause,
     * which runs after finish, then sets askPasswordOnResume back to true.
     */
    @Override
    public void onBackPressed() {
        if (isPrivate) {
            GalleryPrivateMainFragment.askPasswordOnResume = false;
            GalleryPrivateMainFragment.refreshOnResume = true;
            AppLogger.logError("PrivatePhotoviewActivity", "onBackPressed");
            setResult(Activity.RESULT_OK, getIntent());
        }

        finish();
    }

    @OnClick
    public void onClickExoNext() {
        AppLogger.logError("onClickExoNext", "====>>>>" + currentIndex);
        // Example with three videos: at index 2, 2 == 3 - 1 shows the toast; at index 1 the index
        // becomes 2 and that entry's path plays. In cloud mode videoCount is 0, so the test never
        // matches: the index grows and videoPath stays the same, which replays the current video.
        if (currentIndex == (videoCount - 1)) {
            //video list end
            Toast.makeText(context, "End of video list.", Toast.LENGTH_SHORT).show();
        } else {
            currentIndex = currentIndex + 1;

            if (!isCloud) {
                if (isPrivate) {
                    videoPath = privateVideos.get(currentIndex).path;
                } else {
                    videoPath = publicVideos.get(currentIndex).videoPath;
                }
            }

            // The old player is paused and released before playVideo replaces it, freeing its
            // codecs before a new player is built.
            if (player != null) {
                pausePlayer();
                player.release();
                playVideo(videoPath);
            }
        }
    }

    @OnClick
    public void onClickExoPrev() {
        // Mirrors onClickExoNext: at index 0 it shows the toast, otherwise it steps back one
        // entry.
        if (currentIndex == 0) {
            //video list end
            Toast.makeText(context, "End of video list.", Toast.LENGTH_SHORT).show();
        } else {
            currentIndex = currentIndex - 1;

            if (!isCloud) {
                if (isPrivate) {
                    videoPath = privateVideos.get(currentIndex).path;
                } else {
                    videoPath = publicVideos.get(currentIndex).videoPath;
                }
            }

            if (player != null) {
                pausePlayer();
                player.release();
                playVideo(videoPath);
            }
        }
    }

    /**
     * Flips the requested orientation on each tap and pauses playback; onConfigurationChanged
     * restarts it when the new orientation arrives.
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
        // Lets the device rotate freely until onClickOrientation requests a fixed orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // Extras: isCloud and isPrivate choose the mode. Cloud mode reads videoPath; otherwise
        // al_video must hold a JSON array and pos an index into it.
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        isPrivate = getIntent().getBooleanExtra("isPrivate", false);
        // Setting refreshOnResume here lets the first onResume skip the password check; that
        // onResume clears it, so only later returns to this screen are checked.
        GalleryPrivateMainFragment.refreshOnResume = true;
        GalleryPrivateMainFragment.askPasswordOnResume = false;

        AppLogger.logError("isPrivate", "===>>>" + isPrivate);
        Gson gson = new Gson();
        if (isCloud) {
            videoPath = getIntent().getStringExtra("videoPath");
        } else {
            videoListJson = getIntent().getStringExtra("al_video");
            currentIndex = getIntent().getIntExtra("pos", 0);
            if (isPrivate) {
                // The anonymous TypeToken subclass keeps the generic element type at run time, so
                // Gson builds FolderImage objects rather than maps.
                Type listType = new TypeToken<ArrayList<ImageFolder.FolderImage>>() {
                }.getType();
                privateVideos = gson.fromJson(videoListJson, listType);

                videoPath = privateVideos.get(currentIndex).path;
                videoCount = privateVideos.size();
            } else {
                Type listType = new TypeToken<ArrayList<VideoItem>>() {
                }.getType();
                publicVideos = gson.fromJson(videoListJson, listType);

                videoPath = publicVideos.get(currentIndex).videoPath;
                videoCount = publicVideos.size();
            }
        }

        playVideo(videoPath);

        // Shows the orientation button for a moment whenever the video is touched
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch event shows the icon and posts its own hide after 1000 ms on the main
                // thread's looper; touches at 0 ms and 600 ms leave it hidden at 1000 ms.
                iv_orientition.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        iv_orientition.setVisibility(View.GONE);
                    }
                }, 1000);
                // Returning false leaves the event to the PlayerView's own handling.
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            pausePlayer();
        }
        // Arms the password check for the next onResume, in private mode only.
        if (isPrivate) {
            GalleryPrivateMainFragment.askPasswordOnResume = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.logError("condition", "===>>>" + GalleryPrivateMainFragment.askPasswordOnResume + "isBackPage==>>" + !GalleryPrivateMainFragment.refreshOnResume + "isPrivate===>>" + isPrivate);
        // Trace in private mode: onCreate sets refresh true, so the first onResume takes the else
        // branch and clears it. Leaving the screen runs onPause, which sets ask true. The next
        // onResume then opens PasswordActivity and finishes this activity.
        if (GalleryPrivateMainFragment.askPasswordOnResume && !GalleryPrivateMainFragment.refreshOnResume && isPrivate) {
            GalleryPrivateMainFragment.askPasswordOnResume = false;
            startActivity(new Intent(context, PasswordActivity.class));
            finish();
        } else {
            GalleryPrivateMainFragment.refreshOnResume = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.logError("PrivatePhotoviewActivity", "onStop");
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

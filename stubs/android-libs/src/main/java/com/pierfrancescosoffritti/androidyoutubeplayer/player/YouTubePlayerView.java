// Stand-in for android-youtube-player's YouTubePlayerView (com.pierfrancescosoffritti.androidyoutubeplayer,
// not served by the registry). The real view plays YouTube in a web view; this one is a plain black
// panel whose player plays nothing but keeps the video, state and time like a player would: it
// reports ready after initialize, every state change, and the current second once a second while
// playing. It follows the lifecycle it observes: paused on stop, released on destroy.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates its player on the main thread after initialize, and drives a single one-second tick that
 * runs only while the state is PLAYING and stops on any state change or release. Unlike the
 * library, loadVideo goes straight to PLAYING without a buffering state, and seekTo only reports
 * the new second.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {

    private final PlayerUIController playerUIController = new PlayerUIController();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StandInPlayer player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    /** Makes the player, hands it to the init listener, then tells its listeners it is ready. */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        handler.post(() -> {
            final StandInPlayer created = new StandInPlayer();
            player = created;
            initListener.onInitSuccess(created);
            handler.post(created::ready);
        });
    }

    public void release() {
        if (player != null) player.release();
        player = null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP && player != null) player.pause();
        if (event == Lifecycle.Event.ON_DESTROY) release();
    }

    private class StandInPlayer implements YouTubePlayer {

        private final List<YouTubePlayerListener> listeners = new ArrayList<>();
        private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;
        private String videoId;
        private float second;
        private boolean released;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (released || state != PlayerConstants.PlayerState.PLAYING) return;
                second += 1f;
                for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onCurrentSecond(second);
                handler.postDelayed(this, 1000);
            }
        };

        void ready() {
            if (released) return;
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onReady();
        }

        private void setState(PlayerConstants.PlayerState newState) {
            handler.removeCallbacks(tick);
            state = newState;
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
                l.onStateChange(newState);
                l.onCurrentSecond(second);
            }
            if (newState == PlayerConstants.PlayerState.PLAYING) handler.postDelayed(tick, 1000);
        }

        @Override
        public void loadVideo(String id, float startSeconds) {
            if (released) return;
            videoId = id;
            second = startSeconds;
            setState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void cueVideo(String id, float startSeconds) {
            if (released) return;
            videoId = id;
            second = startSeconds;
            setState(PlayerConstants.PlayerState.VIDEO_CUED);
        }

        @Override
        public void play() {
            if (!released && videoId != null) setState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void pause() {
            if (!released && state == PlayerConstants.PlayerState.PLAYING) setState(PlayerConstants.PlayerState.PAUSED);
        }

        @Override
        public void seekTo(float time) {
            if (released) return;
            second = time;
            for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onCurrentSecond(second);
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return !released && listener != null && listeners.add(listener);
        }

        void release() {
            released = true;
            handler.removeCallbacks(tick);
            listeners.clear();
        }
    }
}

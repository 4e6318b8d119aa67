/*
 * Wraps a Media3 ExoPlayer bound to a PlayerView, caps video tracks to standard definition and can
 * attach an English SubRip subtitle track. initPlayer must run first: it builds the player,
 * attaches it to the view, sets the media item and starts playback, and it assigns both lateinit
 * fields that the other methods read. Most playback controls return silently before that.
 * getPlayer, addStateFunctions and addPlaybackStateListener use the player without a guard and
 * throw if called early. The startedPlaying flag is set only by start(), and it decides whether
 * the end callback of the state listener runs.
 */
package com.galvitro.eaandroid.domain.models.player

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.google.common.collect.ImmutableList

class NewMediaPlayer(private val ctx: Context) {

    private var startedPlaying = false
    private lateinit var videoView: PlayerView
    private lateinit var exoPlayer: ExoPlayer

    fun getPlayer() = exoPlayer

    /**
     * Assigns videoView before building the media item because setupWithSubtitles reads its
     * subtitle view; a null or empty subtitleUrl gives a plain item built from the video URL.
     */
    @UnstableApi
    fun initPlayer(myVideoView: PlayerView, videoUrl: String, subtitleUrl: String? = "") {
        val trackSelector = DefaultTrackSelector(ctx)

        // Limits track selection to standard-definition video sizes.
        trackSelector.setParameters(
            trackSelector
                .buildUponParameters()
                .setMaxVideoSizeSd()
        )

        val builder = ExoPlayer.Builder(ctx)
            .setTrackSelector(trackSelector)
            .build()
        videoView = myVideoView
        videoView.player = builder

        if (subtitleUrl.isNullOrEmpty()) {
            builder.setMediaItem(MediaItem.fromUri(videoUrl))
        } else {
            setupWithSubtitles(
                myPlayer = builder,
                videoUrl = videoUrl,
                subtitleUrl = subtitleUrl
            )
        }

        // Playback starts here without setting startedPlaying, so reaching the end of this first
        // playback does not trigger the end callback from addStateFunctions.
        exoPlayer = builder
        exoPlayer.prepare()
        exoPlayer.play()
    }

    @OptIn(UnstableApi::class)
    private fun setupWithSubtitles(
        myPlayer: ExoPlayer,
        videoUrl: String,
        subtitleUrl: String
    ) {
        val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl))
            .setMimeType(MimeTypes.APPLICATION_SUBRIP)
            .setLanguage("en")
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .build()

        val newMediaItem = MediaItem.Builder()
            .setUri(Uri.parse(videoUrl))
            .setSubtitleConfigurations(ImmutableList.of(subtitle))
            .build()

        // Throws if the view has no subtitle view; the text size is a fraction of the view's
        // height.
        videoView.subtitleView!!.setFractionalTextSize(0.065f)

        myPlayer.setMediaItem(newMediaItem)
    }


    /**
     * Runs initPlayer first because the click handlers look up views inside videoView, which is
     * only assigned there.
     */
    fun initPlayerWithController(myVideoView: PlayerView, videoUrl: String, subtitleUrl: String? = "") {
        initPlayer(myVideoView, videoUrl, subtitleUrl)
        initPlayerCustomController()
    }

    /**
     * Does the same as the pause button: hides pause, shows play, then pauses. It needs initPlayer
     * to have run, since videoView is read without a guard.
     */
    fun pauseController() {
        videoView.findViewById<ImageView>(R.id.customPause).hide()
        videoView.findViewById<ImageView>(R.id.customPlay).show()
        pause()
    }

    fun initPlayerCustomController() {
        videoView.findViewById<ImageView>(R.id.customPlay).setClickListenerWithDelay {
            videoView.findViewById<ImageView>(R.id.customPlay).hide()
            videoView.findViewById<ImageView>(R.id.customPause).show()
            resume()
        }
        videoView.findViewById<ImageView>(R.id.customPause).setClickListenerWithDelay {
            videoView.findViewById<ImageView>(R.id.customPause).hide()
            videoView.findViewById<ImageView>(R.id.customPlay).show()
            pause()
        }
        // Replay shows the pause icon and restarts from zero through start(), which also turns on
        // the end callback.
        videoView.findViewById<ImageView>(R.id.customReplay).setClickListenerWithDelay {
            videoView.findViewById<ImageView>(R.id.customPause).show()
            videoView.findViewById<ImageView>(R.id.customPlay).hide()
            start()
        }
    }

    /**
     * initPlayer assigns both lateinit fields, videoView first, so an initialized exoPlayer also
     * means videoView is set for the guarded view methods below.
     */
    private fun playerInitialized(): Boolean {
        return ::exoPlayer.isInitialized
    }

    /**
     * Rewinds to position 0 and sets startedPlaying, so later STATE_ENDED events reach the end
     * callback.
     */
    fun start() {
        if (!playerInitialized()) return

        startedPlaying = true
        exoPlayer.seekTo(0)
        exoPlayer.play()
    }

    fun resume() {
        if (!playerInitialized()) return

        exoPlayer.play()
    }

    /**
     * After stop() the player can be prepared again, whereas release() frees it permanently.
     */
    fun stop() {
        if (!playerInitialized()) return

        exoPlayer.stop()
    }

    fun pause() {
        if (!playerInitialized()) return

        exoPlayer.pause()
    }

    /**
     * Seeks and resumes playback but does not set startedPlaying.
     */
    fun jumpTo(positionMillis: Long) {
        if (!playerInitialized()) return

        exoPlayer.seekTo(positionMillis)
        exoPlayer.play()
    }

    fun release() {
        if (!playerInitialized()) return

        exoPlayer.release()
    }

    /**
     * Releases whatever player the view currently holds, which is the one from initPlayer unless
     * the view was given another; nothing happens if the view holds none.
     */
    fun releaseView() {
        if (!playerInitialized()) return

        videoView.player?.release()
    }

    /**
     * A speed of 0.5 plays at half speed; disableSlowMotion restores 1.0.
     */
    fun enableSlowMotion() {
        if (!playerInitialized()) return

        exoPlayer.setPlaybackParameters(PlaybackParameters(0.5f))
    }

    fun disableSlowMotion() {
        if (!playerInitialized()) return

        exoPlayer.setPlaybackParameters(PlaybackParameters(1f))
    }

    fun handleSlowMotion(isSlowMode: Boolean) {
        if (isSlowMode) enableSlowMotion()
        else disableSlowMotion()
    }

    /**
     * Returns 0 before initPlayer, otherwise the playback position in milliseconds.
     */
    fun getCurrentTime(): Long {
        if (!playerInitialized()) return 0L

        return exoPlayer.currentPosition
    }

    fun hideSystemUi() {
        if (!playerInitialized()) return

        videoView.hideController()
    }

    fun showSystemUi() {
        if (!playerInitialized()) return

        videoView.showController()
    }

    /**
     * Each call adds another listener, so calling it twice runs every callback twice per state
     * change.
     */
    fun addStateFunctions(
        bufferingFunction: () -> Unit,
        readyFunction: () -> Unit,
        endFunction: () -> Unit
    ) {
        exoPlayer.addListener(addEndListener(bufferingFunction, readyFunction, endFunction))
    }

    /**
     * Builds a listener that calls the matching callback on buffering, ready and ended. STATE_IDLE
     * falls to the else branch and is logged as UNKNOWN_STATE.
     */
    private fun addEndListener(
        bufferingFunction: () -> Unit,
        readyFunction: () -> Unit,
        endFunction: () -> Unit
    ) = object : Player.Listener {
        override fun onPlaybackStateChanged(@Player.State state: Int) {
            val stateString = when (state) {
                Player.STATE_BUFFERING -> {
                    bufferingFunction()
                    "ExoPlayer.STATE_BUFFERING"
                }

                Player.STATE_READY -> {
                    readyFunction()
                    "ExoPlayer.STATE_READY"
                }

                Player.STATE_ENDED -> {
                    // only report the end once playback has been started via start()
                    if (startedPlaying) {
                        endFunction()
                    }
                    "ExoPlayer.STATE_ENDED"
                }

                else -> "UNKNOWN_STATE"
            }
            // Logs every state change at warning level under the "Player" tag, including states
            // that have no callback.
            Log.w("Player", "Player State -> $stateString")
        }
    }

    /**
     * Adds a listener that only logs and names all four playback states. Like addStateFunctions,
     * it needs initPlayer first and adds a new listener on each call.
     */
    fun addPlaybackStateListener() {
        exoPlayer.addListener(playbackStateListener())
    }

    private fun playbackStateListener() = object : Player.Listener {
        override fun onPlaybackStateChanged(@Player.State state: Int) {
            val stateString = when (state) {
                Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE"
                Player.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING"
                Player.STATE_READY -> "ExoPlayer.STATE_READY"
                Player.STATE_ENDED -> "ExoPlayer.STATE_ENDED"
                else -> "UNKNOWN_STATE"
            }
            Log.w("Player", "Player State -> $stateString")
        }
    }
}

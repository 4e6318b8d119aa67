/*
 * Owns the splash layout, the intro video player and navigation to each game. The layout and
 * player are built in the constructor, so the activity can set its content view right after
 * injection. playGameZoneVideo fades in the start button once the video starts, or falls back to a
 * logo if setup throws. The presenter subscribes to startButtonAction and calls the start methods,
 * each of which launches a game activity.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.ui.PlayerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder.VisualTinderActivity
import com.galvitro.eaandroid.presentation.exercise.games.lettersBox.SearchWordGameActivity
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.LettersDropActivity
import com.galvitro.eaandroid.presentation.exercise.games.memoryGame.MemoryGameActivity
import com.galvitro.eaandroid.presentation.exercise.games.tinderGame.TinderGameActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_word_game_splash.view.*
import timber.log.Timber

class GameZoneSplashView(private val activity: GameZoneSplashActivity) {

    /**
     * Inflated with no parent, so the activity attaches it through setContentView.
     */
    val layout: View = View.inflate(activity, R.layout.activity_word_game_splash, null)
    private var newMediaPlayer: NewMediaPlayer = NewMediaPlayer(activity)

    fun initView() {
        layout.gameZone_startButton.text = SessionManager.strings.start
    }

    fun playGameZoneVideo() {
        try {
            val playerView = layout.findViewById<PlayerView>(R.id.video_playerSplashGames)
            val uri = RawResourceDataSource.buildRawResourceUri(R.raw.splash_games)
            newMediaPlayer.initPlayer(playerView, uri.toString())
            newMediaPlayer.start()
            layout.video_playerSplashGames.show()
            // The start button fades in 600 ms after playback begins, posted on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                Utils.animateViewVisibility(layout.gameZone_startButton, View.VISIBLE)
            }, 600)
        } catch (e: Exception) {
            showBackupLogo()
        }
    }

    private fun showBackupLogo() {
        // After 800 ms the player view is hidden and the logo and start button fade in, so the
        // button still appears when the video cannot play.
        Handler(Looper.getMainLooper()).postDelayed({
            layout.video_playerSplashGames.hide()
            Utils.animateViewVisibility(layout.logo, View.VISIBLE)
            Utils.animateViewVisibility(layout.gameZone_startButton, View.VISIBLE)
        }, 800)
    }

    /**
     * RxBinding emits one item per click and must be subscribed from the main thread.
     */
    fun startButtonAction(): Observable<Any> = RxView.clicks(layout.gameZone_startButton)

    fun startLettersDropGame() {
        LettersDropActivity.start(activity)
        // Finishing the splash removes it from the back stack, so Back from the game does not
        // return here.
        activity.finish()
    }

    fun startMemoryGame() {
        MemoryGameActivity.start(activity)
        activity.finish()
    }

    fun startLettersBoxGame() {
        SearchWordGameActivity.start(activity)
        activity.finish()
    }

    fun startTinderGame() {
        TinderGameActivity.start(activity)
        activity.finish()
    }

    fun startVideoTinderGame() {
        // Unlike the other start methods, this one keeps the splash activity open.
        VisualTinderActivity.start(activity)
    }

    fun releasePlayer() {
        // Any exception from release is logged and swallowed, so releasing from both the redirect
        // and onDestroy does not crash.
        try {
            newMediaPlayer.release()
        } catch (e: Exception) {
            Timber.e("player is null")
        }
    }

}

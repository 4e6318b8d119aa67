/*
 * Runs one listening-and-pronunciation step of a photo vocabulary exercise. It shows a word and
 * its picture, plays a cue audio clip, then starts speech recognition and grades what was heard
 * against the expected expression. The fragment drives it in this order: initListeningDetails for
 * each word, initSpeechModels before any audio, and playAudio to begin. From there the MediaPlayer
 * callbacks lead to yourTurnToSpeakNow and startListening, and the speech model reports back
 * through onSpeechResult to checkWordInDictionary, which picks one of three result screens. The
 * isOnline flag is set once at construction and decides which speech model is created, started and
 * torn down; the button clicks are exposed as Rx observables for the fragment to subscribe to.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.net.Uri
import android.provider.Settings
import android.speech.SpeechRecognizer
import android.transition.TransitionManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.ListeningPronunciation
import com.galvitro.eaandroid.data.api.models.Parts
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.toast
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn.PhotoVocabsLearnFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.dictionary.Dictionary
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.model.DictionaryModel
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.speechModels.OfflineSpeechModel
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.speechModels.OnlineSpeechModel
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.speechModels.SpeechResultInterface
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.initPinyinWithConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import timber.log.Timber

/**
 * Implements SpeechResultInterface so the speech model it creates can deliver recognized text back
 * here. No views are cached: every access runs findViewById on layout.
 */
class PhotoVocabsListeningView(private val fragment: PhotoVocabsListeningFragment) : SpeechResultInterface {
    /**
     * Inflated with a null parent. This is the only view tree the class touches, and every lookup
     * below searches it.
     */
    val layout: View = View.inflate(
        fragment.context,
        R.layout.fragment_photo_vocabs_listening,
        null
    )
    /**
     * Filled from the dictionary's match result. Only its values are used, as indices into
     * dictionaryArray.
     */
    private var updatedPositions: HashMap<Int, Int>? = null
    /**
     * Rebuilt for each word by createDictionary. While it is null, checkWordInDictionary shows a
     * toast and grades nothing.
     */
    private var dictionaryArray: ArrayList<DictionaryModel>? = null
    private var dictionary: Dictionary? = null
    /**
     * One-based counter shown as "step/total". initListeningDetails displays it and then
     * increments it, so with three parts the first call shows "1/3" and leaves step at 2.
     */
    var step = 1
    private var exprName: String? = null
    private var onlineSpeechModel: OnlineSpeechModel? = null
    private var offlineSpeechModel: OfflineSpeechModel? = null
    private var mSpeechRecognizer: SpeechRecognizer? = null
    private var audioPlayer: MediaPlayer? = null
    /**
     * Sampled once in init. initSpeechModels, startListening and destroySpeechModels all branch on
     * it, so it must not change between those calls; otherwise they address a model that was never
     * created, and the null-safe calls do nothing.
     */
    var isOnline = true

    /**
     * Set by wellDone and youCanDoBetter from the presenter's count, for the caller to decide
     * where the start button leads.
     */
    var buttonState = State.NEXT
    val context = fragment.requireContext()
    private var isEndOfSpeech = false
    /**
     * True until the first failed attempt on the current word; initListeningDetails resets it for
     * each new word.
     */
    private var firstWrongResult = true
    /**
     * Index into the parts list; read by initListeningDetails and never advanced in this class.
     */
    var currentItem: Int = 0

    /**
     * Raw sound ids passed to playSound by the result handlers: red for a miss, yellow for a near
     * miss, green for a match, and START when the cue audio finishes.
     */
    private val SCORE_RED = R.raw.timeout
    private val START = R.raw.tinder_game_correct
    private val SCORE_YELLOW = R.raw.memory_game_correct
    private val SCORE_GREEN = R.raw.letter_games_stars
    var lastSoundTimestamp = System.currentTimeMillis()
    /**
     * Set when cue playback actually starts. handlePlayerStareEnded runs only while it is set and
     * clears it, so the end-of-cue steps happen at most once per started playback.
     */
    private var startSoundPlayed = false


    /**
     * The start button begins hidden and disabled, and only a graded result enables it. The
     * progress ring stays gone until a grade is shown.
     */
    init {
        isOnline = Utils.isNetworkConnectedAppLevel()

        val strings = SessionManager.strings

        layout.findViewById<Button>(R.id.pv_listeningStartButton).text = strings.next
        layout.findViewById<TextView>(R.id.pv_listeningSkip).text = strings.skip
        layout.findViewById<Button>(R.id.pv_listeningStartButton).visibility = View.INVISIBLE
        layout.findViewById<Button>(R.id.pv_listeningStartButton).isEnabled = false

        layout.findViewById<TextView>(R.id.showInstructions).text = strings.showInstructions


        // Static play arrow visible and animated GIF hidden: the idle state of the play button.
        showPlayIcon()

        Glide.with(context)
            .load(R.drawable.ic_play_arrow_white_15dp)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(layout.findViewById(R.id.listening_playImageView))

        Glide.with(context).asGif()
            .load(R.drawable.listening_blue_gif)
            .into(layout.findViewById(R.id.listening_playGifImageView))

        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).visibility =
            View.GONE
    }


    /**
     * Read fresh on every access, because the fragment's view lifecycle owner exists only while
     * its view does.
     */
    val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    /**
     * Also resets the label to "next", because youNeedToTryAgain relabels this same button as
     * skip.
     */
    private fun enableStartButton() {
        layout.findViewById<Button>(R.id.pv_listeningStartButton).text = SessionManager.strings.next
        layout.findViewById<Button>(R.id.pv_listeningStartButton).visibility = View.VISIBLE
        layout.findViewById<Button>(R.id.pv_listeningStartButton).isEnabled = true
        layout.findViewById<Button>(R.id.pv_listeningStartButton)
            .background = context.getDrawable(R.drawable.border_start_button)
        layout.findViewById<Button>(R.id.pv_listeningStartButton)
            .setTextColor(context.getColor(R.color.white))
    }

    /**
     * Leaves visibility unchanged; callers that also want it hidden set that themselves, as
     * hideStartButton does.
     */
    private fun disableStartButton() {
        layout.findViewById<Button>(R.id.pv_listeningStartButton).isEnabled = false
        layout.findViewById<Button>(R.id.pv_listeningStartButton)
            .background = context.getDrawable(R.drawable.border_button_gray)
        layout.findViewById<Button>(R.id.pv_listeningStartButton)
            .setTextColor(context.getColor(R.color.light_gray_30))
    }

    /**
     * Loads the word at parts[currentItem] into the screen and resets all per-word state. An empty
     * parts list throws here.
     */
    fun initListeningDetails(listeningPronunciation: ListeningPronunciation) {
        layout.findViewById<TextView>(R.id.pv_listeningTitle).text =
            listeningPronunciation.title_pronunciation

        layout.findViewById<TextView>(R.id.pv_listeningListenThenCheck).text =
            listeningPronunciation.subtitle

        layout.findViewById<TextView>(R.id.pv_cantHearOrSpeakNow).text =
            listeningPronunciation.no_mic


        showPronunciationResult(listeningPronunciation.parts[currentItem])
        layout.findViewById<TextView>(R.id.pv_listeningSteps).text =
            "${step++}/${listeningPronunciation.parts.size}"

        // The expected text used for grading defaults to the raw expression name.
        this.exprName = listeningPronunciation.parts[currentItem].expr_name.toString()

        // For Chinese the hanzi from getPinyin replaces it, so both the dictionary and the
        // edit-distance check compare recognized speech against that form.
        if (SessionManager.isLinguaChinese()) {
            this.exprName = getPinyin(listeningPronunciation.parts[currentItem].expr_name.toString()).hanzi
        }
        Timber.w("exprName : ${this.exprName}")

        // The non-null assertion holds because exprName was assigned just above.
        createDictionary(exprName!!)

        // Restores the light blue tint that wellDone changes to gray after a correct answer.
        ViewCompat.setBackgroundTintList(
            layout.findViewById(R.id.listening_playButton),
            ColorStateList.valueOf(context.getColor(R.color.light_blue))
        )

        enablePlayButton()
        // reset the result controls for the new word
        layout.findViewById<TextView>(R.id.pv_cantHearOrSpeakNow).show()
        layout.findViewById<TextView>(R.id.pv_listeningSkip).show()

        layout.findViewById<TextView>(R.id.pv_listeningTryAgain).hide()
        layout.findViewById<TextView>(R.id.pv_listeningTryAgain2).hide()

        firstWrongResult = true

    }

    /**
     * Chinese words are shown in a RecyclerView with pinyin; other words use a plain TextView. The
     * unused TextView is made invisible rather than gone, so it keeps its space in the layout.
     */
    private fun showPronunciationResult(parts: Parts) {
        if (SessionManager.isLinguaChinese()) {
            layout.findViewById<TextView>(R.id.pv_listeningWordToPronounce)
                .invisible()
            layout.findViewById<RecyclerView>(R.id.pv_listeningWordToPronounceChinese)
                .show()
            layout.findViewById<RecyclerView>(R.id.pv_listeningWordToPronounceChinese)
                .initPinyinWithConfig(
                    context,
                    parts.expr_name,
                    ChineseTextConfiguration(null, 15, true)
                )
        } else {
            layout.findViewById<TextView>(R.id.pv_listeningWordToPronounce)
                .show()
            layout.findViewById<RecyclerView>(R.id.pv_listeningWordToPronounceChinese)
                .hide()
            layout.findViewById<TextView>(R.id.pv_listeningWordToPronounce).text = parts.expr_name.toString()
        }

        // context was captured once at construction, so this check on the fragment's current
        // context skips the image load after the fragment has detached.
        if (fragment.context != null) {
            Glide.with(context)
                .load(parts.expr_img_path)
                .into(layout.findViewById(R.id.pv_listeningImageView))
        }
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Each of these wraps one view's clicks in an Observable created on every call; RxBinding
     * keeps a single click listener per view, so only the latest subscription receives events.
     */
    fun onStartButtonAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<Button>(R.id.pv_listeningStartButton))

    fun onPlayButtonAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<RelativeLayout>(R.id.listening_playButton))

    fun onTryAgainAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.pv_listeningTryAgain))

    fun onTryAgain2Action(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.pv_listeningTryAgain2))

    fun onSkipButtonAction(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.pv_listeningSkip))

    fun actionShowInstructionsButton(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))

    /**
     * Pops the whole child back stack, including any root entry, before opening the learn
     * fragment, so no listening screens stay behind it.
     */
    fun openPhotoVocabsLearnFragment() {
        fragment.childFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(PhotoVocabsLearnFragment())
    }

    fun onBackPressed() {
        fragment.activity?.finish()
    }

    /**
     * A null URL does nothing. Otherwise the try-again area is hidden and the white waiting GIF
     * shown while the audio loads.
     */
    fun playAudio(firstCueAudioUrl: String?) {
        firstCueAudioUrl?.let {
            playAudioUrlGeneral(context, it)
            layout.findViewById<RelativeLayout>(R.id.listeningTryAgain_container).invisible()
            showResultGif()
        }
    }

    /**
     * Preparation is asynchronous: the prepared listener starts playback and switches to the
     * playing state, and the completion listener frees the player and hands control to
     * handlePlayerStareEnded. If setDataSource or prepareAsync throws, the player is released and
     * the screen stays as it was.
     */
    fun playAudioUrlGeneral(ctx: Context, url: String) {
        try {
            // Each call creates a new player. The completion listener releases it and clears this
            // reference.
            audioPlayer?.release()
            audioPlayer = MediaPlayer()
            audioPlayer?.setDataSource(url)
            audioPlayer?.prepareAsync()

            audioPlayer?.setOnPreparedListener { audioPlayer?.start(); handlePlayerStatePlay() }

            audioPlayer?.setOnCompletionListener {
                Timber.w("Release playing resource ! !")
                audioPlayer?.stop()
                audioPlayer?.reset()
                audioPlayer?.release()
                audioPlayer = null
                handlePlayerStareEnded()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            audioPlayer?.release()
            audioPlayer = null
        }
    }

    /**
     * The play button is disabled while the cue plays, so the clip cannot be restarted until
     * completion re-enables it.
     */
    fun handlePlayerStatePlay() {
        startSoundPlayed = true
        showPlayGif()
        disablePlayButton()
    }

    /**
     * The guard makes a completion without a matching start a no-op. After a real playback it
     * restores the play button, plays the start cue and opens the microphone.
     */
    fun handlePlayerStareEnded() {
        if (!startSoundPlayed) return
        startSoundPlayed = false

        enablePlayButton()
        showPlayIcon()
        playSound(START)
        yourTurnToSpeakNow()
    }

    /**
     * Replaces the progress ring with the looping white GIF that signals waiting for playback or
     * speech.
     */
    private fun showResultGif() {
        layout.findViewById<ImageView>(R.id.pvListening_resultGif).visibility =
            View.VISIBLE
        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).visibility =
            View.INVISIBLE
        Glide.with(context).asGif()
            .load(R.drawable.listening_white_gif)
            .into(layout.findViewById(R.id.pvListening_resultGif))
    }

    private fun showPlayGif() {
        layout.findViewById<ImageView>(R.id.listening_playImageView).visibility =
            View.INVISIBLE
        layout.findViewById<ImageView>(R.id.listening_playGifImageView).visibility =
            View.VISIBLE
    }

    private fun showPlayIcon() {
        layout.findViewById<ImageView>(R.id.listening_playImageView).visibility =
            View.VISIBLE
        layout.findViewById<ImageView>(R.id.listening_playGifImageView).visibility =
            View.INVISIBLE
    }

    /**
     * beginDelayedTransition animates the visibility and text changes that follow. The text colour
     * is reset to white because interrupted turns it red.
     */
    private fun yourTurnToSpeakNow() {
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.containerMain))
        layout.findViewById<RelativeLayout>(R.id.listeningTryAgain_container).visibility =
            View.VISIBLE
        layout.findViewById<TextView>(R.id.pvListening_resultTextView)
            .setTextColor(ContextCompat.getColor(context, R.color.white))
        layout.findViewById<TextView>(R.id.pvListening_resultTextView).text =
            SessionManager.strings.yourTurn
        showPlayIcon()

        showResultGif()

        // A failure to start recognition is only logged, so the screen stays on the "your turn"
        // prompt with no result.
        try {
            startListening()
        } catch (e: Exception) {
            Timber.e("Exception on startInvoiceInput:${e.localizedMessage}")
        }
    }

    /**
     * A new Dictionary is built for every word, replacing the previous one and its entries.
     */
    private fun createDictionary(exprName: String) {
        dictionary = Dictionary()
        dictionaryArray = dictionary?.createDictionary(exprName)
    }

    /**
     * Clears every entry's isUpdated flag, then marks the entries at the matched positions. Any
     * match gives wellDone. With no match, the grade comes from the edit distance between the
     * expected text and the recognized text.
     */
    private fun checkWordInDictionary(speechResult: String) {
        if (dictionaryArray == null) {
            fragment.toast("Oops! Something went wrong!")
            return
        }

        updatedPositions = dictionary?.getDictionaryMatchPosition(speechResult)

        for (i in 0 until dictionaryArray!!.size) {
            dictionaryArray?.get(i)?.isUpdated = false
        }

        val it = updatedPositions!!.keys.iterator()
        while (it.hasNext()) {
            val key = it.next()
            val value = updatedPositions!![key]
            val model: DictionaryModel = dictionaryArray?.get(value!!) ?: continue
            model.isUpdated = true
        }

        // Example with no dictionary match: expected "cat" and heard "cats" gives distance 1,
        // below 5, so youCanDoBetter; heard "elephant" differs in length by 5, so the distance is
        // at least 5 and the result is youNeedToTryAgain.
        if (updatedPositions!!.isEmpty()) {
            val score = Levenshtein.distance(exprName!!, speechResult)
            Timber.w("word score $score")
            if (score < 5) {
                youCanDoBetter()
            } else youNeedToTryAgain()

            Timber.i("${Levenshtein.distance(exprName!!, speechResult)}")
        } else {
            wellDone()
        }
    }

    /**
     * Shows a red ring at 25. The first miss on a word only reveals the second try-again link.
     */
    private fun youNeedToTryAgain() {
        playSound(SCORE_RED)
        enablePlayButton()

        layout.findViewById<TextView>(R.id.pvListening_resultTextView).text =
            SessionManager.strings.tryAgain

        layout.findViewById<ImageView>(R.id.pvListening_resultGif).visibility =
            View.GONE
        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).visibility =
            View.VISIBLE

        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress)
            .progressDrawable.setColorFilter(
                ContextCompat.getColor(context, R.color.red_wrong_answer), PorterDuff.Mode.SRC_IN
            )
        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).progress = 25

        if (firstWrongResult) {
            firstWrongResult = false
            layout.findViewById<TextView>(R.id.pv_listeningTryAgain2).text = SessionManager.strings.tryAgain
            layout.findViewById<TextView>(R.id.pv_listeningTryAgain2).show()
        } else {
            enableStartButton()
            layout.findViewById<TextView>(R.id.pv_listeningTryAgain).text = SessionManager.strings.tryAgain
            layout.findViewById<TextView>(R.id.pv_listeningTryAgain).show()
            layout.findViewById<Button>(R.id.pv_listeningStartButton).text = SessionManager.strings.skip
            layout.findViewById<TextView>(R.id.pv_cantHearOrSpeakNow).invisible()
            layout.findViewById<TextView>(R.id.pv_listeningSkip).invisible()
        }
    }

    /**
     * Shows a yellow ring at 53. The start button is enabled, and every retry and skip link is
     * hidden, so the learner can replay the cue or move on.
     */
    private fun youCanDoBetter() {
        playSound(SCORE_YELLOW)
        enablePlayButton()
        enableStartButton()
        layout.findViewById<TextView>(R.id.pvListening_resultTextView).text =
            SessionManager.strings.youCanDoBetter
        layout.findViewById<ImageView>(R.id.pvListening_resultGif).visibility =
            View.GONE
        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).visibility =
            View.VISIBLE

        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress)
            .progressDrawable.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.progress_yellow
                ), PorterDuff.Mode.SRC_IN
            )
        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).progress = 53
        // Example: a presenter count of 0 gives NEXT, and 1 or more gives GOTO.
        buttonState = if (fragment.presenter?.count!! >= 1) State.GOTO else State.NEXT
        layout.findViewById<TextView>(R.id.pv_listeningTryAgain).hide()
        layout.findViewById<TextView>(R.id.pv_cantHearOrSpeakNow).hide()
        layout.findViewById<TextView>(R.id.pv_listeningSkip).hide()

        layout.findViewById<TextView>(R.id.pv_listeningTryAgain2).hide()
    }

    /**
     * Shows a green ring at 90. The play button stays disabled and grayed out until
     * initListeningDetails loads the next word and restores its tint.
     */
    private fun wellDone() {
        playSound(SCORE_GREEN)
        disablePlayButton()

        ViewCompat.setBackgroundTintList(
            layout.findViewById(R.id.listening_playButton),
            ColorStateList.valueOf(context.getColor(R.color.gray_light))
        )

        layout.findViewById<TextView>(R.id.pvListening_resultTextView).text =
            SessionManager.strings.wellDone
        layout.findViewById<ImageView>(R.id.pvListening_resultGif).visibility =
            View.GONE
        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).visibility =
            View.VISIBLE

        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress)
            .progressDrawable.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.green
                ), PorterDuff.Mode.SRC_IN
            )
        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).progress = 90

        layout.findViewById<TextView>(R.id.pv_cantHearOrSpeakNow).invisible()
        layout.findViewById<TextView>(R.id.pv_listeningSkip).invisible()

        enableStartButton()
        buttonState = if (fragment.presenter?.count!! >= 1) State.GOTO else State.NEXT
        layout.findViewById<TextView>(R.id.pv_listeningTryAgain).hide()
        layout.findViewById<TextView>(R.id.pv_listeningTryAgain2).hide()
    }

    /**
     * Shows the interrupted message in red with a red line in place of the GIF, hides the ring,
     * and re-enables play so the learner can start again.
     */
    private fun interrupted() {
        enablePlayButton()
        layout.findViewById<TextView>(R.id.pvListening_resultTextView).text =
            SessionManager.strings.interrupted
        layout.findViewById<TextView>(R.id.pvListening_resultTextView)
            .setTextColor(ContextCompat.getColor(context, R.color.red_wrong_answer))

        layout.findViewById<ImageView>(R.id.pvListening_resultGif).visibility =
            View.VISIBLE
        layout.findViewById<ImageView>(R.id.pvListening_resultGif)
            .setImageResource(R.drawable.red_horizontal_line)
        layout.findViewById<ProgressBar>(R.id.pvListening_circleProgress).visibility =
            View.GONE

    }

    /**
     * Enabled, focusable and clickable are always switched together, so the RelativeLayout cannot
     * be reached by touch or focus while disabled.
     */
    fun disablePlayButton() {
        layout.findViewById<RelativeLayout>(R.id.listening_playButton).isEnabled = false
        layout.findViewById<RelativeLayout>(R.id.listening_playButton).isFocusable = false
        layout.findViewById<RelativeLayout>(R.id.listening_playButton).isClickable = false
    }

    fun enablePlayButton() {
        layout.findViewById<RelativeLayout>(R.id.listening_playButton).isEnabled = true
        layout.findViewById<RelativeLayout>(R.id.listening_playButton).isFocusable = true
        layout.findViewById<RelativeLayout>(R.id.listening_playButton).isClickable = true
    }

    /**
     * Shows an indefinite snackbar that stays until closed. It hides the default text and inserts
     * a custom view at index 0; tapping the message dismisses it and opens this app's system
     * details settings, where the user can grant the needed permission.
     */
    fun showRecordPermissionSnackBar(micPopup: String) {
        val snackBar =
            Snackbar.make(
                layout.findViewById<CoordinatorLayout>(R.id.coordinatorLayout_container),
                "",
                Snackbar.LENGTH_INDEFINITE
            )

        val snackbarView = snackBar.view
        // The cast smart-casts snackbarView, so addView below can be called on it; a different
        // layout type would throw ClassCastException here.
        snackbarView as Snackbar.SnackbarLayout

        snackbarView.findViewById<TextView>(R.id.snackbar_text).visibility = View.INVISIBLE

        val customSnackView = View.inflate(context, R.layout.custom_snackbar_permissions, null)

        customSnackView.findViewById<ImageView>(R.id.snackbar_closeButton).setOnClickListener {
            snackBar.dismiss()
        }

        customSnackView.findViewById<TextView>(R.id.snackbar_textView).apply {
            text = micPopup
            setOnClickListener {
                snackBar.dismiss()
                val settingsIntent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", this@PhotoVocabsListeningView.context.packageName, null)
                }
                this@PhotoVocabsListeningView.context.startActivity(settingsIntent)
            }
        }

        snackbarView.setPadding(0, 0, 0, 0)
        snackbarView.addView(customSnackView, 0)
        snackBar.show()

    }

    /**
     * Does nothing while mSpeechRecognizer is null.
     */
    fun stopSpeechRecognizer() {
        if (mSpeechRecognizer != null)
            mSpeechRecognizer!!.stopListening()
    }

    fun toggleInstructions() {
        // The label text itself holds the toggle state: if it reads show-instructions, the
        // subtitle is shown and the label flips to hide-instructions, and the reverse otherwise.
        if (layout.findViewById<TextView>(R.id.showInstructions).text == SessionManager.strings.showInstructions) {
            layout.findViewById<TextView>(R.id.pv_listeningListenThenCheck).show()
            layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.hideInstructions
        } else {
            layout.findViewById<TextView>(R.id.pv_listeningListenThenCheck).hide()
            layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.showInstructions
        }
    }

    /**
     * Returns the screen to its pre-result state: start button hidden and disabled, try-again area
     * hidden, play button usable.
     */
    fun hideStartButton() {
        layout.findViewById<Button>(R.id.pv_listeningStartButton).visibility = View.INVISIBLE
        layout.findViewById<RelativeLayout>(R.id.listeningTryAgain_container).visibility =
            View.INVISIBLE
        enablePlayButton()
        disableStartButton()
    }

    /**
     * Starts the game splash, then closes the exercise activity through its view, but only when
     * the host activity is an ExerciseActivity.
     */
    fun openSearchWordsGame() {
        GameZoneSplashActivity.start(context)
        if (fragment.activity != null && fragment.activity is ExerciseActivity) {

            (fragment.requireActivity() as ExerciseActivity).view.closeActivity()
        }
    }

    /**
     * Uses whichever model initSpeechModels created for the same isOnline value; if none was
     * created, the null-safe call does nothing.
     */
    private fun startListening() {
        if (isOnline) {
            onlineSpeechModel?.startVoiceInput()
        } else {
            offlineSpeechModel?.recognizeMicrophone()
        }
    }

    /**
     * Must run before playAudio, because the end of the cue calls startListening, which needs a
     * model to exist.
     */
    fun initSpeechModels(userPreferences: UserPreferences) {
        if (isOnline)
            initOnlineSpeech(userPreferences)
        else
            initOfflineSpeech()
    }

    /**
     * The offline model gets this object as its result listener after its own setup.
     */
    private fun initOfflineSpeech() {
        offlineSpeechModel = OfflineSpeechModel()
        offlineSpeechModel?.context = context
        offlineSpeechModel?.initSpeechModel(context)
        offlineSpeechModel?.speechResultInterface = this
    }

    /**
     * The online model takes the user's preferences before its recognizer is initialized, then
     * gets this object as its result listener.
     */
    private fun initOnlineSpeech(userPreferences: UserPreferences) {
        onlineSpeechModel = OnlineSpeechModel()
        onlineSpeechModel?.context = context
        onlineSpeechModel?.userPreferencesSimple = userPreferences
        onlineSpeechModel?.initSpeechRecognizer()
        onlineSpeechModel?.speechResultInterface = this
    }

    /**
     * Releases any cue player first, so a completion callback cannot later reach a torn-down
     * screen. Only the online model has its voice input stopped before it is dropped.
     */
    fun destroySpeechModels() {
        audioPlayer?.release()
        audioPlayer = null
        if (isOnline) {
            onlineSpeechModel?.stopVoiceInput()
            onlineSpeechModel = null
        } else {
            offlineSpeechModel = null
        }
    }

    /**
     * Every recognized string is graded immediately; there is no buffering or retry here.
     */
    override fun onSpeechResult(result: String) {
        checkWordInDictionary(result)
    }

    private fun playSound(audioUrl: Int) {
        // sound playback is currently disabled
    }

    /**
     * NEXT or GOTO, chosen from the presenter's count once a word has been graded.
     */
    enum class State {
        NEXT, GOTO
    }
}

/*
 * Shows a full-screen, bottom-aligned dialog with game instructions, in one of two flows chosen by
 * SessionManager.isLinguaSigns(). The sign-language flow shows a fixed image and a close link, and
 * the dialog cannot be cancelled. The other flow plays a video picked by the first entry of
 * SessionManager.randomGameExercises and reveals a start button. It also keeps a per-user
 * instructions record through the repository, which drives a toggle that enables or disables
 * instructions. Callers must set the repository, user, keyListener, description and isFromSettings
 * before the view is created, then subscribe to onPressStartSubject for a single "start" or
 * "resume" value.
 */
package com.galvitro.eaandroid.presentation.exercise.games.dialogs.instructionsDialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.ui.PlayerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.database.entities.LocalGameInstructions
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class DialogGamesInstructions : DialogFragment() {

    /**
     * Put into the description text view by populateView, so it must be assigned before
     * onCreateView runs.
     */
    var description: String = ""
    /**
     * Default video, kept when randomGameExercises is empty; initVideoInstruction replaces it
     * based on the first game.
     */
    private var videoInstruction: Uri? = RawResourceDataSource.buildRawResourceUri(R.raw.lettersdrop_instructions)
    /**
     * Both this and user are dereferenced with !! outside the sign-language flow, so they must be
     * set through the setters before the view is created there.
     */
    private var localPhotoVocabRepository: LocalPhotoVocabRepository? = null
    private var user: User? = null
    /**
     * Created only in the non-sign-language branch of onCreateView; onDestroy checks isInitialized
     * before releasing it.
     */
    lateinit var newMediaPlayer: NewMediaPlayer
    /**
     * Chooses the button label and the emitted value ("resume" when true, "start" otherwise). It
     * also decides which stored disable state reveals the toggle.
     */
    var isFromSettings: Boolean = false


    private var playerStateSubject = PublishSubject.create<Int>()
    /**
     * Receives one value per showing of the dialog, from either the start button or onDismiss.
     */
    var onPressStartSubject = PublishSubject.create<String>()
    /**
     * Set by the start button so that the emission in onDismiss is skipped.
     */
    private var startEmitted = false
    val compositeDisposable = CompositeDisposable()

    /**
     * Read only in the non-sign-language flow; if it is unassigned there, accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keyListener: DialogInterface.OnKeyListener

    fun getLocalPhotoVocabRepository(): LocalPhotoVocabRepository? {
        return localPhotoVocabRepository
    }

    fun setLocalPhotoVocabRepository(localPhotoVocabRepository: LocalPhotoVocabRepository?) {
        this.localPhotoVocabRepository = localPhotoVocabRepository
    }

    fun getUser(): User? {
        return user
    }

    fun setUser(user: User?) {
        this.user = user
    }

    /**
     * Stretches the dialog window to match_parent in both directions, anchors it to the bottom and
     * clears its background, so only the inflated layout is visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window!!.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Outside the sign-language flow, the player must exist before initVideoInstruction uses it.
     * populateView hides the start button, and the delayed post below shows it again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_games_instructions, container, false)
        if (!SessionManager.isLinguaSigns()) {
            newMediaPlayer = NewMediaPlayer(requireContext())
            populateView(rootView)
            this.initVideoInstruction(rootView)
            this.checkExistLocalGameInstructions(rootView)
            // Runs 600 ms later and fades back in the start button that populateView set to GONE.
            Handler(Looper.getMainLooper()).postDelayed({ Utils.animateViewVisibility(rootView.findViewById(R.id.instructionsStart_buttonSingleItem), View.VISIBLE) }, 600)
            setClickListeners(rootView)
            dialog!!.setOnKeyListener(keyListener)
        } else {
            // In this flow the only way out is the close link set up in setupLSFInstructions,
            // because cancelling is turned off.
            setupLSFInstructions(rootView)
            dialog!!.setCancelable(false)
        }

        return rootView
    }

    /**
     * Reuses the disable-instructions text view as a close link and shows a static image in place
     * of the video.
     */
    fun setupLSFInstructions(view: View) {
        view.findViewById<TextView>(R.id.instructionsTitle_textView).text =
            SessionManager.strings.instructions
        view.findViewById<TextView>(R.id.instructionsDescription_textView).text =
            "Validez le signe correspondant au terme écrit affiché."
        view.findViewById<ImageView>(R.id.imageLSF).show()
        view.findViewById<ImageView>(R.id.imageLSF).setImageResource(R.drawable.instructions_lsf)
        view.findViewById<TextView>(R.id.disableInstruction_textView).show()
        view.findViewById<TextView>(R.id.disableInstruction_textView).text =
            SessionManager.strings.close
        view.findViewById<TextView>(R.id.disableInstruction_textView).setClickListenerWithDelay {
            dialog!!.dismiss()
        }
    }

    private fun setClickListeners(view: View) {
        view.findViewById<Button>(R.id.instructionsStart_buttonSingleItem).setClickListenerWithDelay(
            1000L
        ) {
            // Set before dismiss() because dismissing calls onDismiss, which reads this flag to
            // avoid emitting twice.
            startEmitted = true
            onPressStartSubject.onNext(if (isFromSettings) "resume" else "start")
            dialog!!.dismiss()
        }
        // The text view works as a toggle; its tag carries the current Boolean state.
        view.findViewById<TextView>(R.id.disableInstruction_textView).setClickListenerWithDelay(1000L) {
            toggleDisableInstructions(view)
        }
    }

    /**
     * Flips the state stored in the tag, which checkExistLocalGameInstructions set, then updates
     * the label. It then writes the new flag into a freshly loaded record for the user and saves
     * it. Example: tag false gives newState true, the label becomes disableInstructions, and
     * isDisableInstruction=true is saved.
     */
    private fun toggleDisableInstructions(view: View) {
        // The cast needs the tag to already hold a Boolean.
        val newState: Boolean = !(view.findViewById<TextView>(R.id.disableInstruction_textView).tag as Boolean)
        val localGameInstructions =
            localPhotoVocabRepository!!.getGameInstructionsByIdSimple(user!!.id)!!
        if (newState) {
            view.findViewById<TextView>(R.id.disableInstruction_textView).text =
                SessionManager.strings.disableInstructions
        } else {
            view.findViewById<TextView>(R.id.disableInstruction_textView).text =
                SessionManager.strings.enableInstructions
        }
        localGameInstructions.isDisableInstruction = newState
        view.findViewById<TextView>(R.id.disableInstruction_textView).tag = newState
        Timber.w("local instructions to be saved ${localGameInstructions.isDisableInstruction}")
        localPhotoVocabRepository!!.updateGameInstructions(localGameInstructions)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emits on dismissal unless the start button already emitted, so subscribers receive
        // "resume" or "start" once however the dialog closes.
        if (!startEmitted) {
            onPressStartSubject.onNext(if (isFromSettings) "resume" else "start")
        }
    }

    /**
     * Maps the first game name to its raw video. For an unrecognised name the uri becomes null,
     * and for an empty list the default letters-drop uri is kept.
     */
    private fun initVideoInstruction(view: View) {
        // get first item of randomGameExercises
        if (SessionManager.randomGameExercises.isNotEmpty()) {
            val firstItem = SessionManager.randomGameExercises.first()
            when (firstItem) {
                "letters_box" ->
                    videoInstruction =
                        RawResourceDataSource.buildRawResourceUri(R.raw.lettersbox_instructions)
                "tinder_of_terms" ->
                    videoInstruction =
                        RawResourceDataSource.buildRawResourceUri(R.raw.tinder_instructions)
                "letters_drop" -> {
                    // Only letters_drop also shows the static image and fixes the player height to
                    // space_250dp.
                    view.findViewById<ImageView>(R.id.imageInstruction).show()
                    view.findViewById<PlayerView>(R.id.video_playerInstructions).layoutParams.height =
                        requireContext().getResources().getDimensionPixelSize(R.dimen.space_250dp)
                    videoInstruction =
                        RawResourceDataSource.buildRawResourceUri(R.raw.lettersdrop_instructions)
                }
                "memory_game" ->
                    videoInstruction =
                        RawResourceDataSource.buildRawResourceUri(R.raw.memorygame_instructions)
                else ->
                    videoInstruction = null
            }
        }
        // The player is given the uri as a string and starts playing as soon as the view is built.
        newMediaPlayer.initPlayer(
            view.findViewById(R.id.video_playerInstructions),
            videoInstruction.toString()
        )
        newMediaPlayer.start()
    }

    /**
     * Makes sure the user has an instructions record, records the current first game in it, and
     * sets up the toggle. The toggle becomes visible only when exactly 4 games are recorded. From
     * settings it needs instructions enabled; outside settings it needs them disabled. In every
     * other case the layout's own visibility stays.
     */
    private fun checkExistLocalGameInstructions(view: View) {
        var localGameInstructions =
            localPhotoVocabRepository!!.getGameInstructionsByIdSimple(user!!.id)
        // For a user with no record, an empty record is created and saved. The toggle's text and
        // tag are not set in this case.
        if (localGameInstructions == null) {
            localGameInstructions = LocalGameInstructions()
            localGameInstructions.userId = user!!.id
            localPhotoVocabRepository!!.updateGameInstructions(localGameInstructions)
        } else {
            // Skipped when randomGameExercises is empty, because first() throws on an empty
            // list.
            if (SessionManager.randomGameExercises.isNotEmpty() && !localGameInstructions.listOfGames.contains(
                    SessionManager.randomGameExercises.first()
                )
            ) {
                localGameInstructions.listOfGames.add(SessionManager.randomGameExercises.first())
                localPhotoVocabRepository!!.updateGameInstructions(localGameInstructions)
            }
            // Example: with 4 games, isFromSettings=true and isDisableInstruction=false, the
            // toggle is shown. With isFromSettings=false and the flag false, it is not.
            if (localGameInstructions.listOfGames.size == 4) {
                if (isFromSettings && !localGameInstructions.isDisableInstruction) {
                    view.findViewById<TextView>(R.id.disableInstruction_textView).show()
                } else if (!isFromSettings && localGameInstructions.isDisableInstruction) {
                    view.findViewById<TextView>(R.id.disableInstruction_textView).show()
                }
            }
            // Reloaded after the possible update so that the label and tag reflect what the
            // repository returns now.
            localGameInstructions =
                localPhotoVocabRepository!!.getGameInstructionsByIdSimple(user!!.id)
            Timber.w("local instructions ${localGameInstructions!!.isDisableInstruction}")
            if (localGameInstructions.isDisableInstruction) {
                view.findViewById<TextView>(R.id.disableInstruction_textView).text =
                    SessionManager.strings.disableInstructions
                view.findViewById<TextView>(R.id.disableInstruction_textView).tag = true
            } else {
                view.findViewById<TextView>(R.id.disableInstruction_textView).text =
                    SessionManager.strings.enableInstructions
                view.findViewById<TextView>(R.id.disableInstruction_textView).tag = false
            }
        }
    }

    /**
     * Fills the title, description and button label, and hides the start button until
     * onCreateView's delayed animation shows it.
     */
    private fun populateView(view: View) {
        view.findViewById<TextView>(R.id.instructionsTitle_textView).text =
            SessionManager.strings.instructions
        view.findViewById<TextView>(R.id.instructionsDescription_textView).text = this.description
        view.findViewById<Button>(R.id.instructionsStart_buttonSingleItem).text =
            if (isFromSettings) SessionManager.strings.resume else SessionManager.strings.start
        Utils.animateViewVisibility(
            view.findViewById(R.id.instructionsStart_buttonSingleItem),
            View.GONE
        )

        resizeView(view)
    }

    /**
     * Waits 100 ms so that both views have been laid out, then compares the card's height with its
     * parent's. Example: a 1300 px card in a 2000 px parent gives 0.65, which is above 0.6, so the
     * container scales to 0.8. A zero-height parent with a non-zero card gives Infinity, which
     * also triggers the shrink.
     */
    private fun resizeView(view: View) {
        // The no-argument Handler binds to the calling thread's looper, which here is the one that
        // runs onCreateView.
        Handler().postDelayed({
            val parentHeight =
                view.findViewById<RelativeLayout>(R.id.instructionContainer_parent).height
            val cardViewHeight =
                view.findViewById<CardView>(R.id.instructionContainer_cardView).height
            val ratio: Float = (cardViewHeight.toFloat()) / parentHeight
            if (ratio > 0.6) {
                // shrink the content when the card takes up most of the screen
                view.findViewById<RelativeLayout>(R.id.containerLayout).apply {
                    this.animate().scaleX(0.8f)
                    this.animate().scaleY(0.8f)

                }
            }
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // the player is only created outside of the sign-language flow
        if (::newMediaPlayer.isInitialized) {
            newMediaPlayer.release()
        }
        // Disposes any subscriptions added to the container; the container can still be reused
        // after clear().
        compositeDisposable.clear()
    }

    /**
     * Supplies the dialog style that the DialogFragment uses when it builds its dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}

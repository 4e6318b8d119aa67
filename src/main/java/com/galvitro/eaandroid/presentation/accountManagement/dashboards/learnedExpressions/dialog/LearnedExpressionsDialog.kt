/*
 * Shows one learned expression in a centred, bottom-sheet-styled dialog. The caller sets
 * learnedExpression and selectExerciseSubject before showing it. setupDialog inflates the layout,
 * sizes the window to 90% of the screen width, fills the views and then wires the listeners.
 * determineExerciseType picks a colour by exercise type, which setExampleText then uses for the
 * emphasised words. Tapping the exercise area emits the expression to the subject, the sound icon
 * replays audio_url through a fresh MediaPlayer, and tapping the term opens a translation tooltip.
 * The player is released when the dialog is dismissed.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.api.models.LearnedExpressionsModel
import com.galvitro.eaandroid.data.api.models.WordTranslate
import com.galvitro.eaandroid.domain.extensions.cancelHighlight
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.presentation._common.dialogs.TranslationTooltipWindow
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.LearnedExpressionsPresenter

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.dialog_learned_expression.view.*

/**
 * Handling dialog for all learned expressions
 */
class LearnedExpressionsDialog : AppCompatDialogFragment() {

    // This default model must be replaced before the dialog is set up, because setupDialog reads
    // it straight away.
    var learnedExpression = LearnedExpressionsModel()
    // Starts as an idle instance, so release() in the sound listener and in onDismiss always has a
    // player to act on.
    var mediaPlayer = MediaPlayer()

    /*for selecting exercise type*/
    lateinit var selectExerciseSubject: PublishSubject<LearnedExpressionsModel>

    // Colour resource id chosen in determineExerciseType; 0 means no type-specific colour.
    private var colorByType = 0

    /**
     * Setting window animations of created dialog
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        // Runs after setupDialog, so the animation applies to the window that setupDialog already
        // configured.
        window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    /**
     * Setting view to be inflated, with all setups for specific dialog
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Ignores the incoming style and passes R.style.MenuDialog instead.
        super.setupDialog(dialog, R.style.MenuDialog)
        val contentView = View.inflate(context, R.layout.dialog_learned_expression, null)
        dialog.setContentView(contentView)
        setupDialogWindow(dialog)
        // Runs after setContentView and window sizing, and before listeners are attached.
        populateDialog(contentView)
        setListeners(contentView)
    }

    /**
     * Populating all informations of current learned expression
     * @param contentView [View]
     */
    private fun populateDialog(contentView: View) {
        contentView.expression.text = learnedExpression.term
        // Must run before setExampleText, which reads the colorByType set here.
        determineExerciseType(contentView)

        // Compares case-insensitively against the localized vocabulary label, and shows the type
        // label only for other term types.
        if (learnedExpression.term_type.toLowerCase() != SessionManager.strings.vocabulary.toLowerCase()) {
            contentView.typeOfLanguage.show()
            contentView.typeOfLanguage.text = learnedExpression.term_type.capitalize()
        } else {
            contentView.typeOfLanguage.hide()
        }
        contentView.exerciseTitle.text = learnedExpression.title
        // The localized hint is lowercased and wrapped in parentheses.
        contentView.clickTranslate.text = "(${SessionManager.strings.clickAnyWordToTranslate.toLowerCase()})"

        contentView.expressionExampleHolder.text = "${SessionManager.strings.exampleSentence}:"
        setExampleText(contentView)
    }

    /**
     * Showing example text with emphasized parts colored by exercise type
     * @param contentView [View]
     */
    private fun setExampleText(contentView: View) {
        // When no type matched, the emphasis keeps the view's own text colour. Otherwise the
        // resource colour int is turned into a "#" hex string and parsed back into the same ARGB
        // int.
        val markTextColor = if (colorByType == 0) contentView.expressionExample.currentTextColor else Color.parseColor(
            "#" + Integer.toHexString(
                ContextCompat.getColor(
                    requireContext(),
                    colorByType
                )
            )
        )
        // Both sentence fields are joined, so if both are filled, both texts appear one after the
        // other.
        val exData = learnedExpression.example_sentence + learnedExpression.example
        // For example, "I <em>run</em>" becomes "I <font color='N'>run</font>", where N is
        // markTextColor written as a decimal int.
        val markedExample = exData
            .replace("<em>", "<font color='$markTextColor'>")
            .replace("</em>", "</font>")
        contentView.expressionExample.text = Html.fromHtml(markedExample)
        // Word translation is enabled only when the expression has a type; otherwise any highlight
        // is cancelled.
        if (learnedExpression.type.isNotEmpty()) {
            contentView.expressionExample.getTranslationFromApi(requireContext())
        } else {
            contentView.expressionExample.cancelHighlight()
        }
    }

    /**
     * Setting up dialog listeners
     * @param contentView [View]
     */
    private fun setListeners(contentView: View) {

        contentView.close.setOnClickListener {
            dismiss()
        }

        contentView.clickableAreaToExercise.setOnClickListener {
            selectExerciseSubject.onNext(learnedExpression)
        }

        contentView.soundVocabImage.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            /*Media player calls*/
            mediaPlayer.release()
            mediaPlayer = MediaPlayer.create(
                requireContext(),
                Uri.parse(learnedExpression.audio_url)
            )
            mediaPlayer.start()
        }

        contentView.expression.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            // Copies the expression's fields into a KeyVocabulary, the form the tooltip expects.
            val keyVocabulary = KeyVocabulary()
            with(keyVocabulary) {
                term = learnedExpression.term
                english_type = learnedExpression.term_type
                definition = learnedExpression.definition
                audio_url = learnedExpression.audio_url
                example_sentence = learnedExpression.example
            }
            populateTranslationTooltipWindow(
                keyVocabulary,
                learnedExpression.translation,
                contentView.expression
            )
        }
    }

    /**
     * Setting type of exercise
     * @param contentView [View]
     */
    private fun determineExerciseType(contentView: View) {
        // Only the VB and PV types set the image, description and definition views; any other type
        // gives 0 and leaves those views untouched.
        colorByType = when (learnedExpression.type) {
            LearnedExpressionsPresenter.LearnedExpressionsType.VB.type -> {
                contentView.exerciseImage.setImageResource(R.drawable.video_booster)
                contentView.exerciseDescription.text = SessionManager.strings.learned_in_this_video
                contentView.expressionDefinitionHolder.text = "${SessionManager.strings.definition}:"
                contentView.expressionDefinition.text = learnedExpression.definition
                R.color.icon_video_booster
            }
            LearnedExpressionsPresenter.LearnedExpressionsType.PV.type -> {
                contentView.exerciseImage.setImageResource(R.drawable.photo_vocabs)
                contentView.exerciseDescription.text = SessionManager.strings.learned_in_this_pv
                contentView.expressionDefinitionHolder.text = "${SessionManager.strings.translation}:"
                // Photo vocab shows the main translation under a "translation" label, instead of
                // the definition.
                contentView.expressionDefinition.text = learnedExpression.translation.data.main

                R.color.icon_photo_vocab
            }
            else ->
                0
        }

        if (learnedExpression.type.isNotEmpty()) {
            contentView.expressionDefinition.getTranslationFromApi(requireContext())
        } else {
            contentView.expressionDefinition.cancelHighlight()
        }

        // The title is tinted only when a type matched.
        if (colorByType != 0) contentView.exerciseTitle.setTextColor(requireContext().getColor(colorByType))
    }

    /**
     * Initialization of tooltip window used for showing translation or definition of
     * vocab word or expression
     * @param translatedContent [WordTranslate]
     * @param textView [TextView]
     */
    private fun populateTranslationTooltipWindow(
        vocabularyKey: KeyVocabulary,
        translatedContent: WordTranslate,
        textView: TextView
    ) {
        TranslationTooltipWindow(
            requireContext(),
            vocabularyKey,
            translatedContent
        ).showToolTip(textView)
    }

    /**
     * Setting up dialog window
     * @param dialog [Dialog]
     */
    private fun setupDialogWindow(dialog: Dialog) {
        dialog.window!!.run {
            val size: Point = Point()
            windowManager.defaultDisplay.getSize(size)
            // 90% of the display width; for example, a 1080-pixel display gives 972.
            val width: Int = (size.x * .9).toInt()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    /**
     * Releasing MediaPlayer from system
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Frees the player's resources whether or not audio was ever played.
        mediaPlayer.release()

    }

    // Supplies the bottom-sheet theme the fragment uses when it creates its dialog.
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}

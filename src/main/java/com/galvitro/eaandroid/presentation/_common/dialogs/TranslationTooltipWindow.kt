/*
 * Shows a translation tooltip for a vocabulary word as a PopupWindow that points an arrow at a
 * spot inside a TextView. The constructor inflates the layout, wires the close and sound buttons,
 * and fills in the word, part-of-speech labels and translations. showToolTip must then be called
 * to place the window below the anchor. A global-layout listener, which needs the anchor rectangle
 * that showToolTip stores, checks the measured height and moves the window above the anchor when
 * it would run past the bottom of the screen.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.api.models.WordTranslate
import com.galvitro.eaandroid.data.files.Screenshot
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import java.util.Locale

/**
 * Acts as its own global-layout listener so the flip above the anchor can use the content's
 * measured height, which is only known after layout.
 */
@SuppressLint("InflateParams")
class TranslationTooltipWindow(
    val context: Context,
    private val vocabularyKey: KeyVocabulary,
    private var translatedContent: WordTranslate
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val tipWindow: PopupWindow = PopupWindow(context)
    /**
     * Inflated in initToolTip, so initToolTip has to run before any other init step reads it.
     */
    private lateinit var contentView: View
    /**
     * Set only in showToolTip; onGlobalLayout reads it, so layout must not be handled before the
     * tooltip is shown.
     */
    private lateinit var anchorRect: Rect
    /**
     * Vertical offset of the pointed-at line, reused in onGlobalLayout when the tooltip is moved
     * above the anchor.
     */
    private var heightOfLines: Int = 0
    var mediaPlayer: MediaPlayer? = null


    /**
     * The order matters, because both later steps look up views in contentView.
     */
    init {
        initToolTip()
        initListeners()
        populateDialog()
    }



    override fun onGlobalLayout() {
        val height = contentView.findViewById<LinearLayout>(R.id.container).height
        val withScreen = getPx(context.resources.configuration.screenHeightDp)
        val withWindow = withScreen - 50

        // Not enough room below the anchor: move the tooltip above it and use the bottom arrow
        if (anchorRect.top + height > withWindow) {
            hide(contentView.findViewById(R.id.arrowAnchor))
            show(contentView.findViewById(R.id.arrowAnchorBottom))

            val bottomArrow = contentView.findViewById<ImageView>(R.id.arrowAnchorBottom)
            val topArrowParam = contentView.findViewById<ImageView>(R.id.arrowAnchor).layoutParams
            // Gives the bottom arrow the same params object as the top arrow, so the left margin
            // set in showToolTip also places the bottom arrow.
            if (bottomArrow.layoutParams !== topArrowParam) bottomArrow.layoutParams = topArrowParam
            // With the numbers above, lineHeight 40 and lineNumber 2 give heightOfLines 70, so the
            // new top is 600 - 200 + 70 - 5 = 465.
            val markTop = anchorRect.top - height + heightOfLines - space
            tipWindow.update(
                0,
                markTop,
                contentView.findViewById<LinearLayout>(R.id.container).width,
                height
            )
        }
    }


    private fun initToolTip() {
        val layoutInflater =
            context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = layoutInflater.inflate(R.layout.dialog_transation_tooltip, null)
        // The popup takes 90% of the display width, for example 900 of 1000 pixels; showToolTip
        // uses this width to align the arrow.
        tipWindow.width = (getWithWindow().x * 0.9).toInt()
        tipWindow.height = WindowManager.LayoutParams.WRAP_CONTENT

        tipWindow.isOutsideTouchable = true
        tipWindow.isTouchable = true
        tipWindow.isFocusable = true
        tipWindow.setBackgroundDrawable(BitmapDrawable())
        tipWindow.animationStyle = R.style.DialogScale
        tipWindow.contentView = contentView
        tipWindow.windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG

        val container = contentView.findViewById<LinearLayout>(R.id.container)
        // The listener stays registered until dismissTooltip removes it.
        container.viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    /**
     * Returns the size of the default display, with x as the width and y as the height.
     */
    private fun getWithWindow(): Point {
        val point = Point()
        (context.getSystemService(AppCompatActivity.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(
            point
        )
        return point
    }



    private fun initListeners() {
        val closeView = contentView.findViewById<FrameLayout>(R.id.closeFrame)
        // onClosePressed can replace this listener later, and then the close button no longer
        // dismisses the tooltip here.
        closeView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            dismissTooltip()
        }

        val soundView = contentView.findViewById<ImageView>(R.id.soundVocab)
        soundView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            playSound()
        }
    }


    /**
     * The same english_type value goes to all three labels; only the label string passed with it
     * differs.
     */
    private fun populateDialog() {
        contentView.findViewById<TextView>(R.id.wordVocab).text =
            if (vocabularyKey.base_form.toString().isNotEmpty()) vocabularyKey.base_form.toString()
            else vocabularyKey.term.toString()

        contentView.findViewById<TextView>(R.id.conjuction).text =
            Utils.getDifferentTypeOfText(
                context.getString(R.string.conjuction),
                vocabularyKey.english_type
            )

        contentView.findViewById<TextView>(R.id.preposition).text =
            Utils.getDifferentTypeOfText(
                context.getString(R.string.preposition),
                vocabularyKey.english_type
            )

        contentView.findViewById<TextView>(R.id.adverbe).text =
            Utils.getDifferentTypeOfText(
                context.getString(R.string.adverbe),
                vocabularyKey.english_type
            )

        contentView.findViewById<TextView>(R.id.warning).text = (SessionManager.strings.machineTranslationOutOfDate)

        val translateWordCountLLayout =
            contentView.findViewById<LinearLayout>(R.id.translatedWordsLayout)

        setTranslatedContent(translateWordCountLLayout)
    }

    private fun playSound() {
        Utils.playAudioUrl(context,translatedContent.audioUrl)
    }

    /**
     * Adds one row for each part of speech in the translate map; if the map is empty, it adds a
     * single row showing singleWordTranslated.
     */
    private fun setTranslatedContent(translateWordContainer: ViewGroup) {
        if (translatedContent.data.translate.isNotEmpty()) {
            for (wordByType in translatedContent.data.translate) {
                val translateWordItemLayout = LayoutInflater.from(context)
                    .inflate(
                        R.layout.view_translation_tooltip,
                        translateWordContainer,
                        false
                    )

                translateWordItemLayout.findViewById<TextView>(R.id.tvTranslatedSpeechPart).text =
                    (wordByType.key.lowercase(Locale.getDefault()) + ":")


                val tranlatedWords = StringBuilder()
                // Puts ", " between words and a trailing space after the last one, so ["run",
                // "race"] becomes "run, race ".
                wordByType.value.forEachIndexed { index, word ->
                    tranlatedWords.append(word)
                    tranlatedWords.append(if (index < wordByType.value.size - 1) ", " else " ")
                }

                translateWordItemLayout.findViewById<TextView>(R.id.tvTranslatedWords).text =
                    tranlatedWords.toString()

                translateWordContainer.addView(translateWordItemLayout)
            }

        } else {
            val translateWordItemLayout= LayoutInflater.from(context)
                .inflate(
                    R.layout.view_translate_word,
                    translateWordContainer,
                    false
                )

            val tvTranslatedSpeechPart = translateWordItemLayout.findViewById<TextView>(R.id.tvTranslatedSpeechPart)
            // The fallback row has no part of speech, so its label is hidden.
            hide(tvTranslatedSpeechPart)

            translateWordItemLayout.findViewById<TextView>(R.id.tvTranslatedWords).text =
                translatedContent.data.singleWordTranslated

            translateWordContainer.addView(translateWordItemLayout)
        }
    }

    fun dismissTooltip() {
        // The listener is removed only when the window is showing, so calling this on a hidden
        // tooltip does nothing.
        if (tipWindow.isShowing) {
            tipWindow.dismiss()
            contentView.findViewById<LinearLayout>(R.id.container).viewTreeObserver.removeOnGlobalLayoutListener(
                this
            )
        }
    }

    fun onClosePressed(onClick: View.OnClickListener) {
        contentView.findViewById<FrameLayout>(R.id.closeFrame).setOnClickListener(onClick)
    }

    fun onDismiss(onClick: PopupWindow.OnDismissListener) {
        tipWindow.setOnDismissListener(onClick)
    }


    /**
     * A lineNumber or width of -1 means the anchor's vertical or horizontal centre is used.
     */
    fun showToolTip(anchorView: TextView, lineNumber: Int = -1, width: Int = -1) {
        val locationOnScreen = Screenshot.getLocationOnScreen(anchorView, context)
        anchorRect = Rect(
            locationOnScreen.x, locationOnScreen.y,
            locationOnScreen.x + anchorView.width, locationOnScreen.y + anchorView.height
        )

        // With lineNumber -1 this comes out negative, e.g. lineHeight 40 gives -35, and
        // onGlobalLayout still adds it.
        heightOfLines = (anchorView.lineHeight - space) * lineNumber
        val markTop: Int =
            if (lineNumber == -1) anchorRect.centerY() + space
            else anchorRect.top + heightOfLines



        val arrowAnchorParams = (contentView
            .findViewById<ImageView>(R.id.arrowAnchor))
            .layoutParams as LinearLayout.LayoutParams

        // Because the popup is centred horizontally, this is its left edge on screen: (1000 - 900)
        // / 2 = 50.
        val translationOfXZIndex = (getWithWindow().x - tipWindow.width) / 2
        val marLeft: Int =
            if (width == -1) anchorRect.centerX()
            else (anchorRect.left + width)

        // Turns the screen x into a margin measured from the popup's left edge, so an x of 400
        // gives a margin of 350.
        arrowAnchorParams.leftMargin = marLeft - translationOfXZIndex
        tipWindow.showAtLocation(anchorView,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            0,markTop)
        (contentView.findViewById<ImageView>(R.id.arrowAnchor))
            .layoutParams = arrowAnchorParams
    }
    companion object {
        /**
         * Pixel gap used to push the tooltip off the anchor point and to trim each line height.
         */
        const val space = 5
    }
}

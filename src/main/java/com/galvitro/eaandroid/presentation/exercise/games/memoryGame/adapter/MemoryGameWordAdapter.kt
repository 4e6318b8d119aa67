/*
 * Lays out memory-game cards in a grid, binds one expression per card view, and drives the flip,
 * highlight and joker states of those views. Each bound item view is added to listOFViews in bind
 * order, and most public methods act on that list. The list index matches the adapter position
 * only when positions are first bound in order from 0 with no gaps, and the joker card is reached
 * as index 4. A card click sets viewSelected and publishes the expression on
 * onWordFlippedListener, while a joker click publishes the clicked view. flipViewBack and
 * highlightsAndDisableCorrectAnswer need a prior card click, because viewSelected is lateinit.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.os.CountDownTimer
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.games.memoryGame.flipAnimation.AnimationFactory
import com.galvitro.eaandroid.views.chinese.configureTextForMemoryGame
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.setText

import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_memory_game_word.view.*

class MemoryGameWordAdapter(
    var context: Context,
    private var expressions: List<ExpressionModel>,
    val onWordFlippedListener: PublishSubject<Any>
) :
    RecyclerView.Adapter<MemoryGameWordAdapter.ViewHolder>() {

    // Last card passed to onCardsClick; reading it before any card click throws
    // UninitializedPropertyAccessException.
    private lateinit var viewSelected: View
    // Gets one view per first-time bind, in bind order, and is never cleared.
    var listOFViews: MutableList<View> = mutableListOf()
    // Highest position bound so far, so each position is bound and added to listOFViews at most
    // once.
    private var lowestPosition = -1
    // Set to false by a card click and back to true 600 ms later, which ignores rapid repeated
    // clicks.
    var enableClicks = true
    // Joker uses left, lowered on every joker click, including clicks after it reaches zero.
    var numberTries = 2


    override fun getItemCount(): Int = expressions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_memory_game_word, parent, false)
        )

    override fun getItemId(position: Int): Long = position.toLong()

    // Each position gets its own view type, so holders are not shared between positions, and each
    // card keeps the view it was first bound with.
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A later bind call for an equal or lower position leaves the view as it is.
        if (position > lowestPosition) {
            holder.bind(expressions, position)
            lowestPosition = position
        }
    }

    inner class ViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(
            expressions: List<ExpressionModel>,
            position: Int
        ) {

            itemView.apply {

                listOFViews.add(this)

                // The item at position 4 shows the joker card instead of a word
                if (position == 4) {
                    viewFlipper.hide()
                    showFrame.show()
                }

                // Cell width is a third of the screen width minus a margin, and cell height is a
                // sixth of the screen height minus two margins. For example, with 1080x1920 px, a
                // 75dp margin of 200 px and 40dp plus 55dp margins of 250 px, width is
                // (1080-200)/3 = 293 and height is (1920-250)/6 = 278.
                var width: Int
                var height: Int
                val displayMetrics = DisplayMetrics()
                (this@ViewHolder.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

                width =
                    ((displayMetrics.widthPixels - (this@ViewHolder.context as Activity).resources.getDimensionPixelSize(
                        R.dimen.space_75dp
                    )) / (3))
                height =
                    ((displayMetrics.heightPixels - ((this@ViewHolder.context as Activity).resources.getDimensionPixelSize(
                        R.dimen.space_40dp
                    ) +
                            (this@ViewHolder.context as Activity).resources.getDimensionPixelSize(R.dimen.space_55dp))) / (6))

                // The height wins when three cells of that height plus the 60dp margin still fit
                // the width. For example, 278*3 plus 160 px is 994, which is at most 1080, so
                // width becomes 278.
                if (displayMetrics.widthPixels >= (height) * (3) + (this@ViewHolder.context as Activity).resources.getDimensionPixelSize(
                        R.dimen.space_60dp
                    )
                )
                    width = height

                // Both sides use width, so every card is square.
                container.layoutParams.width = width
                container.layoutParams.height = width

                textViewBack.setText(expressions[position].expressionName)
                textViewBack.configureTextForMemoryGame()

                if (SessionManager.isLinguaChinese())
                    textViewBack.setNormalTextColor(ContextCompat.getColor(textViewBack.context, R.color.green))


                // Shows the joker count at bind time, and triesCountDownTimer refreshes it after
                // each use.
                triesText.text = "x${numberTries}"
                wordViewFrame.setOnClickListener {
                    onCardsClick(
                        this,
                        expressions[position]
                    )
                }

                // Tracing numberTries from 2: the first click gives 1 and starts the timer. The
                // second gives 0, starts the timer and marks the joker inactive. Later clicks go
                // below zero and publish nothing.
                showFrame.setOnClickListener {
                    //Todo only 2 tries
                    numberTries--

                    if (numberTries >= 0) {
                        onWordFlippedListener.onNext(it)
                        triesCountDownTimer(it, container)
                    }

                    if(numberTries == 0)
                        changeInactiveTrieChance(it, container)

                }
            }
        }
    }

    // Swaps the joker icon for a 3-second countdown and puts up the hidden border. On finish,
    // changeUsedChance restores the icon, and the shown border returns only while uses remain.
    fun triesCountDownTimer(
        view: View,
        container: ViewGroup
    ) {
        Utils.animationTransition(container)
        view.triesText.text = "x${numberTries}"
        view.eyeJokerLayout.hide()
        view.timerText.show()
        view.background = ContextCompat.getDrawable(context, R.drawable.border_memory_hide)

        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates to whole seconds left.
                view.timerText.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                changeUsedChance(view, container)
                if (numberTries > 0) {
                    view.background = ContextCompat.getDrawable(context, R.drawable.border_memory_show)
                }
            }
        }.start()
    }

    // Disables the container and switches to the inactive joker icon once no uses remain.
    fun changeInactiveTrieChance(view: View, container: ViewGroup) {
        container.isEnabled = false
        view.imageViewShow.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_joker_inactive))

    }

    fun changeUsedChance(view: View, container: ViewGroup) {
        Utils.animationTransition(container)
        view.timerText.hide()
        view.eyeJokerLayout.show()
    }

    // Flips the clicked card and starts the disabled background on every card. The cards stay
    // disabled until changeBackGroundForViews(false) is called, because resetting enableClicks
    // does not enable them.
    fun onCardsClick(view: View, expression: ExpressionModel) {
        if (enableClicks) {
            viewSelected = view
            viewSelected.run {
                AnimationFactory.flipTransition(
                    viewFlipper,
                    AnimationFactory.FlipDirection.LEFT_RIGHT
                )
            }

            this.changeBackGroundForViews(true)

            onWordFlippedListener.onNext(expression)

            enableClicks = false

            // Handler() posts to the looper of the calling thread, here the thread that delivered
            // the click.
            Handler().postDelayed({
                enableClicks = true
            }, 600)
        }
    }

    // Every card's wordViewFrame background must be a TransitionDrawable, or the cast throws. true
    // runs the transition forward and disables both click targets, while false reverses it and
    // enables them.
    fun changeBackGroundForViews(state: Boolean) {

        for (view in listOFViews) {

            val transitionDrawable =
                view.wordViewFrame.background as TransitionDrawable

            if (state) {
                transitionDrawable.startTransition(300)
                view.wordViewFrame.isEnabled = false
                view.showFrame.isEnabled = false
            } else {
                transitionDrawable.reverseTransition(300)
                view.wordViewFrame.isEnabled = true
                view.showFrame.isEnabled = true
            }

        }

    }


    // Repeats the left-right flip on the last clicked card.
    fun flipViewBack() {
        viewSelected.run {
            AnimationFactory.flipTransition(
                viewFlipper,
                AnimationFactory.FlipDirection.LEFT_RIGHT
            )
        }
    }


    // Whitens the selected card's text and runs its background transition over 300 ms. After 800
    // ms, changeStateToCorrect replaces the flipper with the correct-answer frame.
    fun highlightsAndDisableCorrectAnswer() {

        val transitionDrawable =
            viewSelected.textViewBack.background as TransitionDrawable

        viewSelected.textViewBack.findViewById<TextView>(R.id.normalText).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )

        transitionDrawable.startTransition(300)

        Handler().postDelayed({
            changeStateToCorrect()
        }, 800)

    }

    private fun changeStateToCorrect() {
        Utils.animationTransition(viewSelected.container)
        viewSelected.viewFlipper.hide()
        Utils.animateViewVisibility(viewSelected.wordViewFrameCorrect, View.VISIBLE)
    }


    // Runs the flip on every bound card at once.
    fun flipAllWordsExpressions() {
        for (view in listOFViews) {
            view.run {
                AnimationFactory.flipTransition(
                    viewFlipper,
                    AnimationFactory.FlipDirection.LEFT_RIGHT
                )
            }
        }
    }

    // first() throws NoSuchElementException when fewer than five views have been bound. The same
    // holds for setupStartedGame, changeStateWordsShow and changeDisableStateWordsShow.
    fun setupPreviewStartGame() {
        val viewExpPreview = listOFViews.filterIndexed { i, _ -> (i == 4) }.first()

        viewExpPreview.textViewBack.findViewById<TextView>(R.id.normalText).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.icon_video_booster
            )
        )
        // During the preview the joker card shows its word in the preview colour, without the
        // joker frame.
        viewExpPreview.showFrame.hide()
    }

    // Reverts setupPreviewStartGame by dimming the text and showing the joker frame again.
    fun setupStartedGame() {
        val viewExpPreview = listOFViews.filterIndexed { i, _ -> (i == 4) }.first()
        Utils.animationTransition(viewExpPreview.container)
        viewExpPreview.textViewBack.findViewById<TextView>(R.id.normalText).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.gray_dark
            )
        )

        viewExpPreview.showFrame.show()
    }


    fun changeStateWordsShow(state: Boolean) {

        listOFViews.filterIndexed { i, _ -> (i == 4) }.first()
            .apply {
                showFrame.isEnabled = state
            }
    }

    // Raising showFrame's elevation keeps it drawn above the viewDisable overlay.
    fun changeDisableStateWordsShow() {
        listOFViews.filterIndexed { i, _ -> (i == 4) }.first()
            .apply {
                viewDisable.show()
                showFrame.elevation = 5.0f
                imageViewShow.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_joker_inactive))
                showFrame.background = ContextCompat.getDrawable(context,R.drawable.border_memory_hide)

            }
    }


    // For each expression, finds the first card whose displayed text equals the expression name,
    // ignoring case, and flips it. Pinyin is used for Chinese. first throws when no card matches,
    // and duplicate names all resolve to the same first card.
    fun flipJokerExpressions(
        expressions: List<ExpressionModel>,
        isFlip: Boolean
    ) {
        changeBackGroundForViews(isFlip)

        for (exp in expressions) {

            val viewExp = listOFViews.first { textView ->

                val expressionName = if (SessionManager.isLinguaChinese()) {
                    getPinyin(exp.expressionName).pinyin
                } else {
                    exp.expressionName.toString()
                }

                textView.textViewBack.let {
                    it.findViewById<TextView>(R.id.normalText).text.toString().equals(expressionName, true)
                }
            }

            viewExp.run {
                AnimationFactory.flipTransition(
                    viewFlipper,
                    AnimationFactory.FlipDirection.LEFT_RIGHT
                )
            }
        }
    }

}

/*
 * Shows a memory game grid in which each cell flips between two faces, and the hidden face gets an
 * expression image loaded with Glide from a local path. On bind, each cell's root view is appended
 * to listOFViews, and the grid-wide methods work on that list by index. Index 4 stands for the
 * joker cell, so those methods rely on cells having been bound once each, in ascending order.
 * Clicking an image cell flips it, locks every cell and publishes the tapped expression on the
 * PublishSubject. Clicking the joker spends a try, publishes the clicked view and starts a
 * ten-second countdown. The viewSelected methods need an image click first.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.models.ExpressionModel
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.games.memoryGame.flipAnimation.AnimationFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_memory_game_image.view.*

class MemoryGameImageAdapter(
    var context: Context,
    private val expressions: List<ExpressionModel>,
    private val onImageFlippedListener: PublishSubject<Any>,
    private val mediaLocalRepository: MediaLocalRepository
) : RecyclerView.Adapter<MemoryGameImageAdapter.ViewHolder>() {
    // Highest position bound so far; it starts at -1 so that position 0 passes the check in
    // onBindViewHolder.
    private var lowestPosition = -1
    var localImageRepository: LocalImageRepository = EaApp.appComponentGlobal().localImageRepository()
    // Item view of the last clicked image cell. The methods that dereference it with !! throw if
    // no image cell has been clicked yet.
    var viewSelected: View? = null
    var listOFViews: MutableList<View> = ArrayList()
    // Cleared on each image click and set again 600 ms later, so rapid taps register only once.
    var enableClicks: Boolean = true
    // Joker tries left. Each joker click decrements it, and the value is shown as "x" followed by
    // the count.
    var numberTries: Int = 2

    override fun getItemCount(): Int {
        return expressions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoryGameImageAdapter.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_memory_game_image, parent, false)
        // The holder gets the adapter's context, not the parent's. bindExpressions casts it to
        // Activity, so it must be one.
        return ViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: MemoryGameImageAdapter.ViewHolder, position: Int) {
        // bindExpressions appends to listOFViews every time it runs, so binding only positions
        // above the highest bound one keeps a single entry per position. A rebind of an earlier
        // position is ignored.
        if (position > lowestPosition) {
            holder.bindExpressions(expressions, position)
            lowestPosition = position
        }
    }

    // Shows the tries left, swaps the joker icon for a seconds countdown that ticks every 1000 ms
    // for 10000 ms, and restores the icon when it ends. The visible border returns only while
    // tries remain.
    fun triesCountDownTimer(view: View, container: ViewGroup) {
        Utils.animationTransition(container)
        view.findViewById<TextView>(R.id.triesText).text = "x$numberTries"
        view.eyeJokerLayout.hide()
        view.timerText.show()
        view.background = context.resources.getDrawable(R.drawable.border_memory_hide)
        object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view.findViewById<TextView>(R.id.timerText).text = ((millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                changeNewTrieChance(view, container)
                if (numberTries > 0) {
                    view.background = context.resources.getDrawable(R.drawable.border_memory_show)
                }
            }
        }.start()
    }

    // Called when the last try is spent. It disables the container and shows the inactive joker
    // icon.
    fun changeInactiveTrieChance(view: View, container: ViewGroup) {
        container.isEnabled = false
        view.findViewById<ImageView>(R.id.imageViewShow).setImageDrawable(
            context.resources.getDrawable(
                R.drawable.icon_eyejoker_inactive
            )
        )
    }

    fun changeNewTrieChance(view: View, container: ViewGroup) {
        Utils.animationTransition(container)

        view.timerText.hide()
        view.eyeJokerLayout.show()
    }

    // Shows the check mark on the selected cell for 800 ms, then swaps its flipper for the
    // correct-state frame.
    fun highlightsAndDisableCorrectAnswer() {
        Utils.animationTransition(viewSelected!!.container)
        viewSelected!!.correctCheck_View.show()

        Handler().postDelayed({
            viewSelected!!.correctCheck_View.hide()
            changeStateToCorrect()
        }, 800)
    }

    // Runs the same flip on the selected cell again, turning it to its other face.
    fun flipViewBack() {
        AnimationFactory.flipTransition(
            viewSelected!!.viewFlipper,
            AnimationFactory.FlipDirection.LEFT_RIGHT
        )
    }

    private fun changeStateToCorrect() {
        Utils.animationTransition(viewSelected!!.container)
        viewSelected!!.viewFlipper.hide()
        viewSelected!!.imageViewFrameCorrect.show()
    }

    // true runs each cell's background TransitionDrawable forward over 300 ms and disables both
    // click targets. false reverses it and enables them again. The cast throws if a frame's
    // background is not a TransitionDrawable.
    fun changeBackGroundForViews(state: Boolean) {
        for (view in listOFViews) {
            val transition = view.imageViewFrame.background as TransitionDrawable
            if (state) {
                transition.startTransition(300)
                view.imageViewFrame.isEnabled = false
                view.showFrame.isEnabled = false
            } else {
                transition.reverseTransition(300)
                view.imageViewFrame.isEnabled = true
                view.showFrame.isEnabled = true
            }
        }
    }

    fun flipAllImagesExpressions() {
        for (view in listOFViews) {
            AnimationFactory.flipTransition(view.viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT)
        }
    }

    fun setupPreviewStartGame() {
        // List index 4 is the joker cell. first() throws NoSuchElementException if fewer than five
        // cells have been bound.
        listOFViews.filterIndexed { position, t -> position == 4 }.first()
            .showFrame.hide()
    }

    fun setupStartedGame() {
        val view = listOFViews.filterIndexed { position, t -> position == 4 }.first()
        Utils.animationTransition(view.container)
        view.showFrame.show()
    }

    fun changeStateImagesShow(state: Boolean) {
        val view = listOFViews.filterIndexed { position, t -> position == 4 }.first()
        view.showFrame.isEnabled = state
    }

    // Gives the joker a permanent inactive look: overlay shown, elevation raised, inactive icon
    // and hidden border.
    fun changeDisableStateImagesShow() {
        val view = listOFViews.filterIndexed { position, t -> position == 4 }.first()

        view.viewDisable.show()
        view.showFrame.elevation = 5f
        view.imageViewShow.setImageDrawable(
            context.resources.getDrawable(
                R.drawable.icon_eyejoker_inactive
            )
        )
        view.showFrame.background = context.resources.getDrawable(R.drawable.border_memory_hide)
    }

    // Finds the first expression equal to the argument and flips the cell at that index in
    // listOFViews. If nothing matches, the index stays -1 and the list access throws.
    fun flipJokerExpression(expression: ExpressionModel, isFlip: Boolean) {
        changeBackGroundForViews(isFlip)
        var searchPosition = -1
        for (pos in expressions.withIndex()) {
            if (expression == pos.value) {
                searchPosition = pos.index
                break
            }
        }
        AnimationFactory.flipTransition(listOFViews[searchPosition].viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT)
    }

    inner class ViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindExpressions(expressions: List<ExpressionModel>, position: Int) {
            val itemView = this.itemView

            val options = RequestOptions().transforms(
                CenterCrop(),
                RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.space_4dp))
            )
            // The index in listOFViews matches the adapter position only because onBindViewHolder
            // binds positions once, in increasing order.
            listOFViews.add(itemView)

            //size different layouts
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

            // Cell side for three columns: (screen width - 75dp) / 3, with integer division. For
            // example, 1080 px wide at 3x density gives (1080 - 225) / 3 = 285.
            var widthOfEachImage = ((displayMetrics.widthPixels) -
                    ((context as Activity).resources.getDimensionPixelSize(R.dimen.space_75dp))) / 3

            // Row height for six rows after subtracting 40dp and 55dp. For example, 1920 px high
            // at 3x density gives (1920 - 120 - 165) / 6 = 272.
            var heightOfEachImage = ((displayMetrics.heightPixels) -
                    (context as Activity).resources.getDimensionPixelSize(R.dimen.space_40dp) -
                    (context as Activity).resources.getDimensionPixelSize(R.dimen.space_55dp)) / 6

            // If three height-sized cells plus 60dp still fit across, the height is used as the
            // side. In the example, 3 * 272 + 180 = 996 <= 1080, so the side becomes 272.
            if ((displayMetrics.widthPixels) >=
                (((heightOfEachImage) * 3)) + ((context as Activity).resources.getDimensionPixelSize(R.dimen.space_60dp))) {
                widthOfEachImage = heightOfEachImage
            }

            // Width and height both take widthOfEachImage, so every cell is square.
            itemView.findViewById<ConstraintLayout>(R.id.container).layoutParams.width = widthOfEachImage
            itemView.findViewById<ConstraintLayout>(R.id.container).layoutParams.height = widthOfEachImage

            // Cell 4 is the joker. It shows the showFrame instead of the flipper, though an image
            // still loads into its hidden face.
            if (position == 4) {
                itemView.findViewById<ViewFlipper>(R.id.viewFlipper).hide()
                itemView.findViewById<FrameLayout>(R.id.showFrame).show()
            }

            itemView.triesText.text = "x${numberTries}"

            Glide.with(context as Activity)
                .load(mediaLocalRepository.getLocalLink(expressions[position].expr_img_path))
                .apply(options)
                .into(itemView.imageViewBack)

            // Clicking a cell also disables every cell's frame through
            // changeBackGroundForViews(true). Later clicks are blocked until that method is called
            // with false.
            itemView.findViewById<FrameLayout>(R.id.imageViewFrame).setOnClickListener {
                if (enableClicks) {
                    viewSelected = itemView
                    AnimationFactory.flipTransition(
                        itemView.findViewById<ViewFlipper>(R.id.viewFlipper),
                        AnimationFactory.FlipDirection.LEFT_RIGHT
                    )
                    changeBackGroundForViews(true)
                    onImageFlippedListener.onNext(expressions[position])
                    enableClicks = false
                    Handler().postDelayed({
                        enableClicks = true
                    }, 600)
                }
            }

            itemView.findViewById<FrameLayout>(R.id.showFrame).setOnClickListener {
                // The count is decremented before it is checked. Starting from 2, the first click
                // leaves 1 and starts the timer. The second leaves 0, starts the timer and greys
                // out the joker. Later clicks only decrement.
                numberTries -= 1
                if (numberTries >= 0) {
                    onImageFlippedListener.onNext(it)
                    triesCountDownTimer(it, itemView.findViewById(R.id.container))
                }
                if (numberTries == 0) {
                    changeInactiveTrieChance(it, itemView.findViewById(R.id.container))
                }
            }
        }
    }

    // Ids are the positions themselves, and they are stable because each position binds once.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Returning the position as the view type gives each cell its own type. A holder is therefore
    // reused only for its own position, and it keeps the content from its first bind.
    override fun getItemViewType(position: Int): Int {
        return position
    }
}

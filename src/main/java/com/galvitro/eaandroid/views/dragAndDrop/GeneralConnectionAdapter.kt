/*
 * Shows a reorderable list of dialogue items: each row displays the fixed hint from
 * correctWordList for its slot beside the movable secondCue of the item currently there, and the
 * user rearranges items by dragging a row or tapping two rows. Row state lives as a marker
 * character inside each item's secondCue, and bind reads it through checkSpecialMarkers to choose
 * the icon and background and to decide whether the row can still be moved. Touch listeners record
 * taps and start drags, and drag listeners on every row highlight targets and call swapValues on
 * drop. swapValues exchanges list entries and emits on notifySubject. Answer checking tags each
 * row correct or wrong, then strips the wrong tags after a delay; selectedPosition and
 * lastClickedPosition are shared by the touch, drag and tap paths.
 */
package com.galvitro.eaandroid.views.dragAndDrop

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Dialogues
import com.galvitro.eaandroid.data.api.models.StatusWords
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.CustomDragShadowBuilder
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.initPinyin

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class GeneralConnectionAdapter(
    private val context: Context,
    private var itemList: MutableList<Dialogues>,
    private val correctWordList: List<Dialogues>,
    private var notifySubject: PublishSubject<Boolean>,
    private var pinyinConfig: ChineseTextConfiguration? = null

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var topAndBottomSpace = false

    /**
     * Markers are written into secondCue to carry row state across rebinds: "%" locks a row as
     * correct, "#" shows it as wrong, and "[" shows it as the first row of a pending tap swap.
     */
    companion object {
        val MARKER_GAP = "[gap]"
        val MARKER_CORRECT = "%"
        val MARKER_NORMAL = "["
        val MARKER_WRONG = "#"

    }


    /**
     * Set to false while a tap swap waits to run, so further taps are ignored until swapValues has
     * finished.
     */
    var enableClicks = true

    /**
     * Row that the current touch or drag started from, or -1 when there is none; drop and enter
     * handling compare it with each row's own position.
     */
    var selectedPosition = -1
    var selectedValue = ""
    var gapPositions: List<Int> = ArrayList()
    var gapPositionsStatus: List<Boolean> = ArrayList()
    var swapValue = ""
    var wrongAnswer = ""
    /**
     * First row tapped in a two-tap swap, or -1 while no tap is pending.
     */
    var lastClickedPosition = -1

    var adapterSwapInterface: AdapterSwapInterface? = null


    var isDottedCheckBox = false

    /**
     * Cleared on each touch down and set by any drag event, so the delayed check in
     * checkIfDragListenerRegisteredEvent can tell whether a drag actually began.
     */
    var dragListenerRegistered: Boolean = false
    /**
     * When true, bind removes both listeners after styling, so no row can be dragged or tapped.
     */
    var blockTouchActivated: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = VideosViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_grammar_drag, parent, false)
        )

        return holder
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        (holder as VideosViewHolder).bind(item, position)


    }

    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are recycled, so every bind first restores the default look (arrow icon, gray
         * fill, full scale and alpha, overlays hidden) and only then applies the marker styling;
         * without the reset, a recycled view would keep the colours of a previous row.
         */
        fun bind(item: Dialogues, position: Int) {

            // The hint is looked up by slot in correctWordList and does not move, while the text
            // below follows the item; correctWordList must therefore be at least as long as
            // itemList.
            itemView.findViewById<TextView>(R.id.hintText).text = removeMarkers(correctWordList[position].firstCue.toString())
            itemView.findViewById<TextView>(R.id.adapterText).text = removeMarkers(item.secondCue.toString())
            itemView.findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.arrow_move)
            itemView.findViewById<ImageView>(R.id.adapterMove).clearColorFilter()
            itemView.findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                context.getDrawable(R.drawable.border_gray_fill)
            itemView.findViewById<ConstraintLayout>(R.id.adapterBackground).background.setTintList(null)

            itemView.animate().scaleX(1f).scaleY(1f)
                .alpha(1f)
            hide(itemView.findViewById(R.id.clickableView))
            hide(itemView.findViewById(R.id.blockTouch))

            // In Chinese mode the plain TextViews are replaced by RecyclerViews that render the
            // same cues with pinyin.
            if (SessionManager.isLinguaChinese()) {
                hide(itemView.findViewById(R.id.hintText))
                show(itemView.findViewById(R.id.hintTextChinese))
                itemView.findViewById<RecyclerView>(R.id.hintTextChinese).initPinyin(context, correctWordList[position].firstCue)

                hide(itemView.findViewById(R.id.adapterText))
                show(itemView.findViewById(R.id.adapterTextChinese))
                itemView.findViewById<RecyclerView>(R.id.adapterTextChinese).initPinyin(context, item.secondCue)

            }

            setOnTouchListenerForDrag(itemView.findViewById<ConstraintLayout>(R.id.adapterBackground), position)

            itemView.setOnDragListener(
                getDragListener(itemView, position)
            )

            // Runs after the listeners are attached because the correct and wrong markers detach
            // them again.
            checkSpecialMarkers(itemView, item.secondCue.toString(), position)

            if (blockTouchActivated) {
                itemView.setOnDragListener(null)
                itemView.findViewById<ConstraintLayout>(R.id.adapterBackground).setOnTouchListener(null)
            }
        }

    }

    /**
     * The three checks use contains rather than a prefix test and are not exclusive, so later
     * matches overwrite earlier ones. For example, "#[word" (a tapped row marked wrong) first gets
     * the red fill and then the blue one. Correct rows show blockTouch, and both correct and wrong
     * rows lose their listeners. Normal rows keep their listeners.
     */
    fun checkSpecialMarkers(itemView: View, item: String, position: Int) {

        if (item.contains(MARKER_CORRECT)) {
            itemView.findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.check_icon)
            itemView.findViewById<ImageView>(R.id.adapterMove)
                .setColorFilter(ContextCompat.getColor(context, R.color.green_correct_answer))
            itemView.findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                ContextCompat.getDrawable(context, R.drawable.border_gray_fill)
            show(itemView.findViewById(R.id.blockTouch))
            itemView.setOnDragListener(null)
            itemView.findViewById<ConstraintLayout>(R.id.adapterBackground).setOnTouchListener(null)

        }
        if (item.contains(MARKER_WRONG)) {
            itemView.findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.arrow_move)
            itemView.findViewById<ImageView>(R.id.adapterMove).clearColorFilter()
            itemView.findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                ContextCompat.getDrawable(context, R.drawable.border_red_fill)
            hide(itemView.findViewById(R.id.blockTouch))
            itemView.setOnDragListener(null)
            itemView.findViewById<ConstraintLayout>(R.id.adapterBackground).setOnTouchListener(null)
        }
        if (item.contains(MARKER_NORMAL)) {
            itemView.findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.objective_step_4)
            itemView.findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                ContextCompat.getDrawable(context, R.drawable.border_blue_fill)
            hide(itemView.findViewById(R.id.blockTouch))
        }

    }


    // Removes the bracket markers [] and the special markers %, # from the text
    private fun removeMarkers(myString: String): String {
        var withoutMarkers = myString.replace("[", "")
        withoutMarkers = withoutMarkers.replace("]", "")
        withoutMarkers = withoutMarkers.replace("%", "")
        withoutMarkers = withoutMarkers.replace("#", "")

        return withoutMarkers
    }

    /**
     * After 300 ms, rebinds the touched row if no drag event has arrived since touch down, which
     * puts the row back into its normal bound state.
     */
    private fun checkIfDragListenerRegisteredEvent(myPosition: Int) {
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            if (!dragListenerRegistered) {
                notifyItemChanged(myPosition)
            }
        }
        handler.postDelayed(runnable, 300)
    }

    private fun setOnTouchListenerForDrag(myView: View, myPosition: Int) {
        var transX = 0
        var transY = 0

        // Returns true for every action, so the row consumes the whole gesture. selectedPosition
        // is updated on each event, not only when a drag starts.
        myView.setOnTouchListener { view, motionEvent ->

            selectedPosition = myPosition
            val result = true
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {

                    // Stores the finger offset inside the view. For example, a view whose left
                    // edge is at x=100 touched at rawX=160 gives transX=60, which the shadow
                    // builder receives later as 72 (60 × 1.2).
                    val location = IntArray(2)
                    myView.getLocationOnScreen(location)
                    val absoluteX = motionEvent.rawX
                    val absoluteY = motionEvent.rawY
                    transX = (absoluteX - location[0]).toInt()
                    transY = (absoluteY - location[1]).toInt()

                    dragListenerRegistered = false


                    checkIfDragListenerRegisteredEvent(myPosition)

                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    Timber.w("Action was MOVE")
                }

                // A plain tap, meaning the finger was lifted without the gesture being cancelled,
                // counts as a click. The offsets are cleared so the next gesture starts fresh.
                MotionEvent.ACTION_UP -> {
                    if (enableClicks) {
                        handleClick(myView, myPosition)
                    }
                    view.invalidate()
                    transX = 0
                    transY = 0
                }

                MotionEvent.ACTION_OUTSIDE -> {
                    Timber.i("Action was Movement occurred outside bounds of current screen element")
                }

                // Dragging starts only when the touch stream is cancelled, not on down or move.
                // The view itself is passed as local state, and the plain-text clip is what
                // ACTION_DRAG_STARTED checks for.
                MotionEvent.ACTION_CANCEL -> {
                    val data = ClipData.newPlainText("", "")
                    val dragShadowBuilder = CustomDragShadowBuilder(
                        view = view,
                        shadowWidthPorcent = 1.05f,
                        shadowHeightPorcent = 1.05f,
                        context = context,
                        shadowWidth = (transX * 1.2).toInt(),
                        shadowHeight = (transY * 1.2).toInt()
                    )

                    // startDragAndDrop exists from API 24; older devices fall back to the
                    // deprecated startDrag with no flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.startDragAndDrop(
                            data,
                            dragShadowBuilder,
                            view,
                            View.DRAG_FLAG_OPAQUE
                        )

                    } else {
                        @Suppress("DEPRECATION")
                        view.startDrag(
                            data,
                            dragShadowBuilder,
                            view,
                            0
                        )
                    }

                    // clickableView is shown on the source row for the duration of the drag. bind
                    // hides it again when the row is rebound.
                    show(view.findViewById(R.id.clickableView))
                    selectedPosition = myPosition
                    transX = 0
                    transY = 0

                }

            }
            result
        }
    }

    /**
     * The first tap stores the row and marks it with "[" so it is drawn blue. The second tap waits
     * 500 ms with clicks disabled, then swaps the two rows. Tapping the same row twice swaps it
     * with itself, which only strips its marker.
     */
    private fun handleClick(myView: View, myPosition: Int) {
        itemList[myPosition].secondCue =
            "${MARKER_NORMAL}${removeMarkers(itemList[myPosition].secondCue.toString())}"
        notifyItemChanged(myPosition)
        if (lastClickedPosition != -1) {
            enableClicks = false
            Handler(Looper.getMainLooper()).postDelayed({
                swapValues(myPosition, lastClickedPosition)
                lastClickedPosition = -1
                enableClicks = true

            }, 500)
        } else {
            lastClickedPosition = myPosition
        }
    }


    private fun getDragListener(
        myView: View, position: Int
    ): View.OnDragListener {
        // Each row has its own listener, and drag events reach every row. Handling any event sets
        // dragListenerRegistered, which stops the delayed rebind from touch down.
        return View.OnDragListener { view, event ->
            val action = event.action
            when (action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    dragListenerRegistered = true
                    if (!event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) return@OnDragListener false
                    view.invalidate()
                }
                // Every listening row receives ENDED, so each one restores its own look. The
                // source row is rebound once and selectedPosition is then reset to -1.
                DragEvent.ACTION_DRAG_ENDED -> {
                    dragListenerRegistered = true
                    myView.findViewById<ConstraintLayout>(R.id.adapterBackground).animate().scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                    myView.findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                        context.getDrawable(R.drawable.border_gray_fill)
                    notifyItemChanged(selectedPosition)
                    selectedPosition = -1
                    view.invalidate()
                }

                // Only rows other than the source are highlighted, with a bold border and 5%
                // growth; EXITED undoes this.
                DragEvent.ACTION_DRAG_ENTERED -> {
                    dragListenerRegistered = true
                    if (position != selectedPosition) {
                        myView.findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                            context.getDrawable(R.drawable.border_gray_fill_bold)
                        myView.findViewById<ConstraintLayout>(R.id.adapterBackground).animate().scaleX(1.05f)
                            .scaleY(1.05f)
                    }
                    view.invalidate()
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                }

                // A drop swaps only when a valid source row exists and differs from this row;
                // otherwise the row is just rebound. Any pending tap selection is then cleared so
                // it cannot pair with a later tap.
                DragEvent.ACTION_DROP -> {
                    dragListenerRegistered = true
                    if (selectedPosition != position && selectedPosition > -1) {
                        swapValues(position, selectedPosition)
                        checkLastClickPositionNotReset(position, selectedPosition)
                    } else {
                        notifyItemChanged(position)
                    }

                    selectedPosition = -1
                    view.invalidate()
                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    dragListenerRegistered = true
                    if (position != selectedPosition) {
                        myView.findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                            context.getDrawable(R.drawable.border_gray_fill)
                        myView.findViewById<ConstraintLayout>(R.id.adapterBackground).animate().scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                        notifyItemChanged(position)
                    }

                    view.invalidate()
                }
                else -> {
                    notifyItemChanged(selectedPosition)
                    view.invalidate()
                    return@OnDragListener false
                }
            }

            true
        }
    }

    /**
     * Markers are stripped before the swap, so moved rows come back in the normal state. The also
     * idiom reads the old entry at position2, writes the old position1 entry into position2, and
     * then stores the saved entry at position1. Subscribers of notifySubject receive true after
     * every swap.
     */
    fun swapValues(position1: Int, position2: Int) {
        itemList[position1].secondCue = removeMarkers(itemList[position1].secondCue.toString())
        itemList[position2].secondCue = removeMarkers(itemList[position2].secondCue.toString())

        itemList[position1] = itemList[position2].also { itemList[position2] = itemList[position1] }
        notifyItemChanged(position1)
        notifyItemChanged(position2)
        notifySubject.onNext(true)
    }

    /**
     * If a tapped row is still pending and is not one of the swapped rows, its "[" marker is
     * removed; lastClickedPosition is then reset.
     */
    public fun checkLastClickPositionNotReset(position1: Int, position2: Int) {
        if (!listOf(-1, position1, position2).contains(lastClickedPosition)) {
            itemList[lastClickedPosition].secondCue =
                removeMarkers(itemList[lastClickedPosition].secondCue.toString())
        }
        notifyItemChanged(lastClickedPosition)
        lastClickedPosition = -1
    }

    @SuppressLint("ResourceType")
    private fun configureText(textView: TextView, config: ChineseTextConfiguration) {
        config.color?.let {
            if (config.rgbColor.isNotEmpty()) {
                textView.setTextColor(Color.parseColor(config.rgbColor))
            } else
                textView.setTextColor(context.getColor(it))
        }
        config.size?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        config.bold.let { if (it) textView.setTypeface(null, Typeface.BOLD) }
    }

    /**
     * Tags all rows, then strips only the wrong tags after 800 ms, so wrong rows turn red briefly
     * and become movable again while correct rows stay locked.
     */
    fun isOrderCorrect(): Boolean {
        val returnValue = isOrderCorrectNoResetAnswer()

        Handler().postDelayed({
            removeWrongAnswers()
        }, 800)
        return returnValue
    }

    //return true - if ALL are correct
    fun isOrderCorrectNoResetAnswer(): Boolean {
        var correct = true
        itemList.forEachIndexed { index, _ ->
            if (!itemList[index].secondCue.toString().contains(MARKER_CORRECT)) {
                if (itemOnPositionIsCorrect(index)) {
                    itemList[index].secondCue = "${MARKER_CORRECT}${itemList[index].secondCue}"
                } else {
                    itemList[index].secondCue = "${MARKER_WRONG}${itemList[index].secondCue}"
                    correct = false
                }
                notifyItemChanged(index)
            }
        }
        return correct
    }

    /**
     * Builds one StatusWords per index in list order, holding that slot's correctness.
     */
    fun getPositionStatusList(): MutableList<StatusWords> {
        val returnList = mutableListOf<StatusWords>()
        return itemList.run {
            indices.forEach { index ->
                if (itemOnPositionIsCorrect(index)) {
                    returnList.add(StatusWords(index, true))
                } else returnList.add(StatusWords(index, false))
            }
            returnList
        }
    }

    /**
     * A slot is correct when the item placed there has the same firstCue as the reference entry at
     * that index; the secondCue text and its markers play no part.
     */
    fun itemOnPositionIsCorrect(index: Int): Boolean {

        return itemList[index].firstCue == correctWordList[index].firstCue
    }

    /**
     * Counts the correct slots by collecting matching items into a temporary list and returning
     * its size.
     */
    fun getNumberOfCorrectAnswers(): Int {
        return ArrayList<Dialogues>().run {
            itemList.forEachIndexed { index, _ ->
                if (itemOnPositionIsCorrect(index)) {
                    this.add(itemList[index])
                }
            }
            this
        }.size
    }

    /**
     * When the pinyin text obtained from getPinyin contains oldMarker, the item's secondCue is
     * replaced by that text with every oldMarker swapped for newMarker.
     */
    fun replaceParagraphMarkerWithAnother(oldMarker: String, newMarker: String) {
        itemList.forEachIndexed { index, item ->
            if (getPinyin(item.secondCue).pinyin.contains(oldMarker)) {
                itemList[index].secondCue = getPinyin(item.secondCue).pinyin.replace(oldMarker, newMarker)
                notifyItemChanged(index)
            }

        }
    }

    /**
     * Only "#" is removed, so "%" and "[" markers remain. Every row is rebound, not only the
     * changed ones.
     */
    fun removeWrongAnswers() {
        itemList.forEachIndexed { index, item ->
            if (itemList[index].secondCue
                    .toString()
                    .contains(MARKER_WRONG)
            ) {
                itemList[index].secondCue = itemList[index].secondCue
                    .toString()
                    .replace(MARKER_WRONG, "")
            }
            notifyItemChanged(index)
        }
    }

    /**
     * Rebinds each row so that bind reapplies the current markers and blockTouchActivated.
     */
    fun notifyAllItems() {
        for (index in itemList.indices) {
            notifyItemChanged(index)
        }

    }
}

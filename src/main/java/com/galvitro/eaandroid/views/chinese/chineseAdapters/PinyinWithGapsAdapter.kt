/*
 * Shows a sentence as a row of pinyin and hanzi tiles, fills the gap tiles with words taken from
 * wordList, lets the user reorder the draggable tiles by drag and drop, and then checks the filled
 * gaps against correctWordList. Each tile's state is held as marker characters inside its pinyin
 * string, and bind reads these markers to choose the border color and to decide whether to attach
 * drag listeners. A long press starts a drag and records selectedPosition. A drop swaps two
 * itemList entries and rebinds both tiles. isOrderCorrect rewrites the markers of the gap tiles,
 * and wrong tiles become draggable again after one second.
 */
package com.galvitro.eaandroid.views.chinese.chineseAdapters

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.CustomDragShadowBuilder
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import timber.log.Timber

/**
 * itemList is changed in place by gap filling, swaps and answer checks. wordList is consumed from
 * the front, one word for each gap tile that gets bound.
 */
class PinyinWithGapsAdapter(
        private val context: Context,
        private val itemList: MutableList<PinyinString>,
        private val wordList: MutableList<Any>,
        private val pinyinConfig: ChineseTextConfiguration? = null,
        private val hanziConfig: ChineseTextConfiguration? = null,
        private val disableGetWordTextView: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the tile currently being dragged. It is set when a drag actually starts
     * and stays -1 until the first drag. The drop handler uses it as the swap source.
     */
    var selectedPosition = -1
    /**
     * Must be assigned before isOrderCorrect runs. Its entry i is the expected word for entry i of
     * gapPositions.
     */
    lateinit var correctWordList: List<Any>
    /**
     * Holds positions in the order their gaps were filled, not the words themselves. After a swap,
     * the check therefore compares whatever tile now sits at each recorded position.
     */
    var gapPositions = mutableListOf<Int>()

    inner class VideosViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: PinyinString, currentPosition: Int) = with(itemView) {
            findViewById<TextView>(R.id.pinyin).text = removeMarkers(item.pinyin)
            findViewById<GetWordTextViewCustom>(R.id.hanzi).text = removeMarkers(item.hanzi)
            if (!SessionManager.isLinguaChinese()) findViewById<GetWordTextViewCustom>(R.id.hanzi).hide()
            // A recycled view may still be scaled up from drag hover, so bind resets it to normal
            // size.
            animate().scaleX(1f).scaleY(1f)

            pinyinConfig?.let { findViewById<TextView>(R.id.pinyin).configureText(it) }
            hanziConfig?.let { findViewById<GetWordTextViewCustom>(R.id.hanzi).configureText(it) }

            // Once isOrderCorrect replaces a tile's "[" with "%" or "#", the tile no longer
            // matches MARKER_NORMAL. It then falls into the else branch below and loses its
            // listeners, which locks it in place.
            if (item.pinyin.contains(MARKER_CORRECT)) setBorders(this, this@VideosViewHolder.context.getColor(R.color.green_correct_answer))
            if (item.pinyin.contains(MARKER_WRONG)) setBorders(this, this@VideosViewHolder.context.getColor(R.color.red_wrong_answer))
            if (item.pinyin.contains(MARKER_NORMAL)) {
                setBorders(this, this@VideosViewHolder.context.getColor(R.color.blue_sky))
                // Both listeners capture currentPosition when the tile is bound. They stay
                // accurate after a swap only because notifyItemChanged rebinds the swapped tiles.
                setOnTouchListenerForDrag(this, currentPosition)
                setOnDragListener(getDragListener(this, currentPosition))

                // Fill the gap with the next word and remember where it was placed
                if (item.pinyin.contains(MARKER_GAP)) {
                    // wordList must be non-empty here, otherwise index 0 fails. The tile is
                    // rewritten as "[" plus the word, which drops "[gap]", so later rebinds of
                    // this position show the word without consuming another one. For example,
                    // "[gap]" with a word whose pinyin is "ni" becomes "[ni".
                    wordList[0].getPinyin().apply {
                        gapPositions.add(currentPosition)
                        wordList.removeAt(0)
                        findViewById<TextView>(R.id.pinyin).text = pinyin
                        findViewById<GetWordTextViewCustom>(R.id.hanzi).text = hanzi
                        itemList[currentPosition].pinyin = MARKER_NORMAL + pinyin
                        itemList[currentPosition].hanzi = MARKER_NORMAL + hanzi
                    }
                }
            } else {
                // A recycled view may carry listeners from an earlier draggable tile, so this
                // branch clears them.
                this.setOnDragListener(null)
                this.setOnTouchListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_pinyin, parent, false)
        return VideosViewHolder(context, view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideosViewHolder
        viewHolder.bind(itemList[position], position)
    }


    /**
     * Tints the shared button border with the state color, turns both texts white and sets
     * spacing.
     */
    private fun setBorders(itemView: View, boxColor: Int) {
        with(itemView) {
            background = this@PinyinWithGapsAdapter.context.getDrawable(R.drawable.border_answers_button)
            background.setTint(boxColor)
            findViewById<TextView>(R.id.pinyin).setTextColor(this@PinyinWithGapsAdapter.context.getColor(R.color.white_full))
            findViewById<GetWordTextViewCustom>(R.id.hanzi).setTextColor(this@PinyinWithGapsAdapter.context.getColor(R.color.white_full))
            setMargins(10f, 5f, 10f, 5f)
            setPadding(8.getPx(), 3.getPx(), 8.getPx(), 3.getPx())
            // This call replaces the padding set just above, giving more room when the hanzi line
            // is hidden.
            if (!SessionManager.isLinguaChinese()) setPadding(10.getPx(), 10.getPx(), 10.getPx(), 10.getPx())
        }
    }

    /**
     * Strips the brackets and the correct and wrong markers so that only the word is displayed or
     * compared.
     */
    private fun removeMarkers(myString: String): String {
        return myString.replace("[", "").replace("]", "").replace(MARKER_CORRECT, "").replace(MARKER_WRONG, "")
    }


    /**
     * isMove and lastTouchDown are captured by the listener, so each tile keeps its own press
     * state.
     */
    private fun setOnTouchListenerForDrag(myView: View, myPosition: Int) {
        var isMove = false
        var lastTouchDown = 0L
        myView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isMove = true
                    lastTouchDown = System.currentTimeMillis()
                    // A drag starts only if the finger is still down when the check runs. For a
                    // press at t=0, the check at t=150 sees 150 ms elapsed and starts the drag. If
                    // the user lifts and presses again at t=120, the first check sees only 30 ms
                    // and does nothing, and the second check at t=270 handles the new press.
                    Handler().postDelayed({
                        if (isMove && System.currentTimeMillis() - lastTouchDown > 100) {
                            // The empty plain-text clip is what passes the MIME check in
                            // ACTION_DRAG_STARTED. The view itself is passed as local state.
                            val data = ClipData.newPlainText("", "")
                            val myShadow = CustomDragShadowBuilder(v, 1.2f, 1.2f, context)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                v.startDragAndDrop(data, myShadow, v, 0)
                            } else {
                                v.startDrag(data, myShadow, v, 0)
                            }
                            // Grays out the source tile while its copy is being dragged.
                            v.background.setTint(context.getColor(R.color.gray_divider))
                            v.findViewById<TextView>(R.id.pinyin).setTextColor(context.getColor(R.color.gray_divider))
                            v.findViewById<GetWordTextViewCustom>(R.id.hanzi).setTextColor(context.getColor(R.color.gray_divider))
                            v.findViewById<TextView>(R.id.pinyin).invisible()
                            selectedPosition = myPosition
                        }
                    }, 150L)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isMove = false
                    // The pinyin text is hidden when a drag starts, so it is shown again once the
                    // finger lifts.
                    v.findViewById<TextView>(R.id.pinyin).show()
                }
            }
            // Consuming every event keeps ACTION_UP coming to this listener, and ACTION_UP or
            // ACTION_CANCEL is what clears isMove.
            true
        }
    }

    /**
     * myView is the tile this listener was bound to, and position is that tile's position at bind
     * time. Every draggable tile has such a listener, so any of them can be a drop target.
     */
    private fun getDragListener(myView: View, position: Int): View.OnDragListener {
        return View.OnDragListener { view, event: DragEvent ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    Timber.w("DragEvent ACTION DRAG STARTED ${position}")
                    // Returning false here means this view receives no more events for the current
                    // drag.
                    if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        view.invalidate()
                        return@OnDragListener true
                    } else {
                        return@OnDragListener false
                    }
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Timber.w("DragEvent ACTION DRAG ENTERNED ${position}")
                    // The source tile is not highlighted when the drag passes back over it.
                    if (position != selectedPosition) {
                        myView.animate().scaleX(1.15f).scaleY(1.15f)
                        myView.background.setTint(context.getColor(R.color.blue_sky_light))
                    }
                    view.invalidate()
                    return@OnDragListener true
                }
                DragEvent.ACTION_DRAG_LOCATION -> return@OnDragListener true
                DragEvent.ACTION_DRAG_EXITED -> {
                    Timber.w("DragEvent ACTION DRAG EXITED ${position}")
                    if (position != selectedPosition) {
                        myView.animate().scaleX(1f).scaleY(1f)
                        myView.background.setTint(context.getColor(R.color.blue_sky))
                    }
                    view.invalidate()
                    return@OnDragListener true
                }
                DragEvent.ACTION_DROP -> {
                    Timber.w("DragEvent ACTION DROP ${position}")
                    if (selectedPosition != position) {
                        myView.animate().scaleX(1f).scaleY(1f)
                        myView.background.setTint(context.getColor(R.color.blue_sky))
                        // Swaps the dragged tile with the drop target. A drop on the source tile
                        // itself changes nothing.
                        val temp = itemList[selectedPosition]
                        itemList[selectedPosition] = itemList[position]
                        itemList[position] = temp
                        // Rebinding both positions refreshes their texts, borders and the
                        // positions captured by their listeners.
                        notifyItemChanged(position)
                        notifyItemChanged(selectedPosition)
                    }
                    view.invalidate()
                    return@OnDragListener true
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    Timber.w("DragEvent ACTION DRAG ENDED ${position}")
                    // Every tile that accepted the drag receives this event, so this resets the
                    // hover scale, the tint and the hidden pinyin on all of them.
                    myView.animate().scaleX(1f).scaleY(1f)
                    myView.background.setTint(context.getColor(R.color.blue_sky))
                    myView.findViewById<TextView>(R.id.pinyin).show()
                    view.invalidate()
                    event.result
                    return@OnDragListener true
                }
                else -> {
                    // An unknown action type was received.
                    return@OnDragListener false
                }
            }
        }
    }

    /**
     * A non-empty rgbColor takes precedence over the color resource, but only when color is
     * non-null. Size is applied in sp units.
     */
    private fun TextView.configureText(config: ChineseTextConfiguration) {
        config.color?.let {
            if (config.rgbColor.isNotEmpty()) setTextColor(Color.parseColor(config.rgbColor))
            else setTextColor(this@PinyinWithGapsAdapter.context.getColor(it))
        }
        config.size?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        if (config.bold) setTypeface(null, Typeface.BOLD)
    }

    /**
     * Compares the lowercased pinyin at each gap position with the matching entry of
     * correctWordList. Matching tiles get "%" and others get "#". For example, with gapPositions
     * [3, 5], the tile at 3 is checked against entry 0 and the tile at 5 against entry 1.
     */
    fun isOrderCorrect(): Boolean {
        var isCorrect = true
        for ((i, value) in gapPositions.withIndex()) {
            val given = removeMarkers(itemList[value].pinyin.toLowerCase())
            val expected = correctWordList[i].getPinyin().pinyin.toLowerCase()
            if (given == expected) {
                itemList[value].pinyin = itemList[value].pinyin.replace(MARKER_NORMAL, MARKER_CORRECT)
                notifyItemChanged(value)
            } else {
                itemList[value].pinyin = itemList[value].pinyin.replace(MARKER_NORMAL, MARKER_WRONG)
                notifyItemChanged(value)
                isCorrect = false
            }
        }
        // After one second, wrong tiles go back to "[". Rebinding then shows them blue and
        // draggable again, while correct tiles stay green and locked.
        Handler().postDelayed({
            itemList.forEachIndexed { index, it ->
                if (it.pinyin.contains(MARKER_WRONG)) {
                    itemList[index].pinyin = itemList[index].pinyin.replace(MARKER_WRONG, MARKER_NORMAL)
                    notifyItemChanged(index)
                }
            }
            Timber.w(itemList.map { it.pinyin }.objectToString())
        }, 1000L)
        // The result is returned at once, before the delayed reset runs.
        return isCorrect
    }

    companion object {

        /**
         * Only the first character of the pinyin carries a marker. "[gap]" also contains
         * MARKER_NORMAL, which is why bind checks for gaps inside the normal branch.
         */
        val MARKER_CORRECT = "%"
        val MARKER_WRONG = "#"
        val MARKER_GAP = "[gap]"
        val MARKER_NORMAL = "["
    }
}

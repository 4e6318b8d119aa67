/*
 * Runs a RecyclerView of answer slots, each pairing a video with a word that can be tapped or
 * dragged, and trades words with a partner list through adapterSwapInterface. Each item string
 * carries its state as a marker prefix: "[" for a movable answer, "[gap]" for an open gap, "%%"
 * for correct, "##" for wrong, and an empty string for an empty slot. Binding reads these markers
 * to pick colours and listeners. Touches set selectedPosition, and drops either swap entries here
 * or bring in swapValue from the partner. The grading methods compare the slots at gapPositions
 * with correctWordList and then send wrong words back.
 */
package com.galvitro.eaandroid.views.dragAndDrop

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.dialogs.VideoDialog
import com.galvitro.eaandroid.presentation._common.extension.activateSlow
import com.galvitro.eaandroid.presentation._common.extension.deactivateSlow
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.setDoubleClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.CustomDragShadowBuilder
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AssociationGapAdapter(
    private val context: Context,
    private val fragment: Fragment,
    private var itemList: MutableList<String>,
    private var videoList: List<String>,
    private var thumbList: List<String>,
    private var notifySubject: PublishSubject<Boolean>,
    private val mediaLocalRepository: MediaLocalRepository? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterSwapInterface {
    /**
     * Markers are matched with contains, not startsWith, so order matters: "[gap]" also contains
     * MARKER_NORMAL "[". Grading replaces "[" with "%%" or "##", so a graded item no longer counts
     * as normal. Example: "[cat" becomes "%%cat".
     */
    companion object {
        val MARKER_CORRECT = "%%"
        val MARKER_WRONG = "##"
        val MARKER_GAP = "[gap]"
        val MARKER_NORMAL = "["
    }

    var isDottedCheckBox = false

    var topAndBottomSpace = false
    /**
     * Per-position flags, sized once from itemList at construction. initList records whether the
     * player at that index has been set up, and firstPlayedList decides whether bind shows the
     * replay icon or the play icon.
     */
    private var initList = itemList.map { false }.toMutableList()
    private var firstPlayedList = itemList.map { false }.toMutableList()
    /**
     * One player per item, created up front and indexed by adapter position. Every player call in
     * this class uses newPlayerList[position], so positions must stay within the size itemList had
     * at construction.
     */
    private var newPlayerList = itemList.map { NewMediaPlayer(context) }.toMutableList()

    var enableClicks = true
    var adapterSwapInterface: AdapterSwapInterface? = null

    lateinit var shadowBuilder: CustomDragShadowBuilder

    /**
     * Set to false on ACTION_DOWN and set to true by every drag-listener event.
     * checkIfDragListenerRegisteredEvent reads it 300 ms later to tell whether a drag actually
     * started.
     */
    var dragListenerRegistered = false

    /**
     * Position of the slot being touched or dragged from this list, or -1 when none is selected.
     * ACTION_DROP uses it to choose between swapping two slots here and receiving a word from the
     * partner. onSwapItems uses it to decide which slot to overwrite.
     */
    var selectedPosition = -1
    var selectedValue = ""

    /**
     * Returns the live list that isOrderCorrectNoReset refills. Before the first check it is
     * empty.
     */
    fun getAnswersStatusInOrder(): List<Boolean> {
        return gapPositionsStatus
    }

    fun notifyAllItems() {
        if (itemList.lastIndex >= 0) {
            (0..itemList.lastIndex).forEach { i ->
                notifyItemChanged(i)
            }
        }
    }

    //the word of the answer to be swapped, it will be used to put in a empty place or an swappable
    var swapValue = ""
    var wrongAnswer = ""

    //positions of the gaps in the item list
    var gapPositions = mutableListOf<Int>()

    var gapPositionsStatus = mutableListOf<Boolean>()
    lateinit var correctWordList: List<Any>

    val fileUtil = MultimediaFileUtil(context)

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_asociation, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(itemList[position], position)
    }


    inner class VideosViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Stores the marker-free text in both the expression view and the hint view, then hides
         * the hint and resets its scale. A recycled row therefore starts without a leftover drag
         * highlight. Player setup runs inside try/catch, so a failing video only logs an error and
         * the row still binds. checkSpecialMarkers runs last, so its colours and listeners
         * override whatever the recycled view still had.
         */
        fun bind(item: String, position: Int) {
            itemView.findViewById<TextView>(R.id.expression).text = removeMarkers(item)
            itemView.findViewById<TextView>(R.id.hint).text = removeMarkers(item)
            itemView.findViewById<TextView>(R.id.hint).hide()
            itemView.findViewById<TextView>(R.id.hint).animate().scaleY(1f).scaleX(1f)
            // The replay icon appears only after the play button has been pressed once at this
            // position. The flag lives in the adapter rather than the view, so it survives view
            // recycling.
            if (firstPlayedList[position]) {
                itemView.findViewById<ImageView>(R.id.replayImg).show()
                itemView.findViewById<ImageView>(R.id.playImg).hide()
            } else {
                itemView.findViewById<ImageView>(R.id.replayImg).hide()
                itemView.findViewById<ImageView>(R.id.playImg).show()
            }
            ///// This is where the video fragment starts
            try {
                setupPlayer(itemView, position)
            } catch (exception: Exception) {
                Timber.e("error in setup player at position " + position + " -> " + exception.localizedMessage)
            }
            // The play, replay and slow buttons all hide the overlay icons and start the same
            // player. Only play marks the position as played. Only slow switches the player to
            // slow motion and highlights its icon, which handleVideoPlay's end callback turns off
            // again.
            itemView.findViewById<ImageView>(R.id.playImg).setClickListenerWithDelay {
                firstPlayedList[position] = true
                itemView.findViewById<ImageView>(R.id.thumbnail).hide()
                itemView.findViewById<ImageView>(R.id.playImg).hide()
                itemView.findViewById<ImageView>(R.id.replayImg).hide()
                newPlayerList[position].disableSlowMotion()
                newPlayerList[position].start()
            }
            itemView.findViewById<ImageView>(R.id.replayImg).setClickListenerWithDelay {
                itemView.findViewById<ImageView>(R.id.thumbnail).hide()
                itemView.findViewById<ImageView>(R.id.playImg).hide()
                itemView.findViewById<ImageView>(R.id.replayImg).hide()
                newPlayerList[position].disableSlowMotion()
                newPlayerList[position].start()
            }
            itemView.findViewById<ImageView>(R.id.slowImg).setClickListenerWithDelay {
                itemView.findViewById<ImageView>(R.id.thumbnail).hide()
                itemView.findViewById<ImageView>(R.id.playImg).hide()
                itemView.findViewById<ImageView>(R.id.replayImg).hide()
                itemView.findViewById<ImageView>(R.id.slowImg).activateSlow(context)

                newPlayerList[position].enableSlowMotion()
                newPlayerList[position].start()
            }

            // A double tap on the thumbnail opens the video full size. It uses the raw URL when
            // there is no repository, and otherwise whatever getVideoOnDemand returns for the
            // "video" type, the same source setupPlayer uses.
            itemView.findViewById<ImageView>(R.id.thumbnail).setDoubleClickListenerWithDelay {
                Timber.w("Double click!!")
                val dialog = VideoDialog()
                dialog.videoUrl = if (mediaLocalRepository == null) {
                    videoList[position]
                } else {
                    mediaLocalRepository.getVideoOnDemand(fileUtil, videoList[position], "video")
                }
                dialog.show(fragment.parentFragmentManager, dialog.tag)
            }
            ///// This is where the video fragment ends


            itemView.findViewById<TextView>(R.id.expression).animate().scaleX(1.0f).scaleY(1.0f)

            checkSpecialMarkers(itemView, item, position)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    fun setupPlayer(view: View, position: Int) {

        if (videoList.isEmpty()) return

        if (initList[position]) {
            return
        }

        initList[position] = true
        if (mediaLocalRepository == null) {
            newPlayerList[position].initPlayer(view.findViewById(R.id.video_player), videoList[position])
            Glide.with(context).load(thumbList[position]).into(view.findViewById(R.id.thumbnail))

        } else {
            newPlayerList[position].initPlayer(
                view.findViewById(R.id.video_player),
                mediaLocalRepository.getVideoOnDemand(
                    fileUtil,
                    videoList[position],
                    "video",
                )
            )
            Glide.with(context).load(
                mediaLocalRepository.getVideoOnDemand(
                    fileUtil,
                    thumbList[position],
                    "image",
                )
            ).into(view.findViewById(R.id.thumbnail))
        }

        handleVideoPlay(view, position)

    }

    /**
     * When playback ends, the callback brings back the thumbnail and the replay icon and resets
     * the slow-motion icon, so the row returns to its idle look. It captures the view passed in at
     * setup time.
     */
    private fun handleVideoPlay(view: View, position: Int) {
        newPlayerList[position].addStateFunctions(
            bufferingFunction = { },
            readyFunction = { },
            endFunction = {
                view.findViewById<ImageView>(R.id.thumbnail)
                    .show()
                view.findViewById<ImageView>(R.id.replayImg)
                    .show()

                view.findViewById<ImageView>(R.id.slowImg)
                    .deactivateSlow(context)

            }
        )
    }

    /**
     * Releases every player in newPlayerList. The host calls it when the list is torn down, since
     * the players are never released anywhere else.
     */
    fun releasePlayers() {
        newPlayerList.forEach {
            it.release()
        }

    }

    /**
     * Case trace: "" gets a grey background and a dotted border and keeps only a drop listener on
     * expression, because the else branch below skips clearing it when the text is empty. "[cat"
     * gets blue borders, a drag-start touch listener and a row drop listener. "[gap]" gets the
     * same but loses its touch listeners, so it only receives drops. "%%cat" is green and "##cat"
     * is red; neither contains "[", so the else branch removes all their drag handling.
     */
    fun checkSpecialMarkers(itemView: View, item: String, position: Int) {
        //an empty item is not draggable but still accepts drops
        if (removeMarkers(item).isEmpty()) {
            itemView.findViewById<TextView>(R.id.expression).setOnTouchListener(null)
            itemView.findViewById<TextView>(R.id.expression)
                .setOnDragListener(getDragListener(itemView, position))
            itemView.findViewById<TextView>(R.id.expression).background.setTint(
                ContextCompat.getColor(context, R.color.gray_divider)
            )
            val viewDrag: View = itemView.findViewById(R.id.dottedBorder)
            viewDrag.show()
        }
        if (item.contains(ParagraphMarkers.GAP_DISABLED.value)) {
            //this are gaps that are disabled, they will not be draggable and will not have drag listeners
            itemView.setOnTouchListener(null)
            itemView.setOnDragListener(null)
        }
        //bold and disabled correct markers need no extra handling here
        if (item.contains(ParagraphMarkers.BOLD.value)) {
        }
        if (item.contains(ParagraphMarkers.CORRECT_DISABLED.value)) {
        }
        //correct answers get green borders and can no longer be dragged
        if ((item.contains(MARKER_CORRECT))) {
            setBorders(itemView, context.getColor(R.color.green_correct_answer))
            itemView.findViewById<TextView>(R.id.expression).setOnDragListener(null)
            itemView.findViewById<TextView>(R.id.expression).setOnTouchListener(null)
        }
        if ((item.contains(MARKER_WRONG))) {
            setBorders(itemView, context.getColor(R.color.red_wrong_answer))

        }

        if (item.contains(MARKER_NORMAL)) {
            setBorders(itemView, context.getColor(R.color.blue_sky))
            setOnTouchListenerForDrag(itemView, position)
            itemView.setOnDragListener(getDragListener(itemView, position))
            if (item.contains(MARKER_GAP)) {
                //if it is a gap it cannot be on drag mode
                itemView.setOnTouchListener(null)
                itemView.findViewById<TextView>(R.id.expression).setOnTouchListener(null)
            }

        } else {
            //removing drag and drop functions from non draggable elements
            itemView.setOnDragListener(null)
            itemView.setOnTouchListener(null)
            itemView.findViewById<TextView>(R.id.expression).setOnTouchListener(null)
            if (removeMarkers(item).isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.expression).setOnDragListener(null)
            }
        }

    }


    /**
     * Swaps in the bordered drawable before tinting it, so a slot that was tinted grey while empty
     * gets its full styled background back. It also hides the dotted placeholder border.
     */
    private fun setBorders(itemView: View, boxColor: Int) {
        itemView.findViewById<TextView>(R.id.expression)
            .setBackground(context.getDrawable(R.drawable.border_answers_button))
        itemView.findViewById<TextView>(R.id.expression).background.setTint(boxColor)
        itemView.findViewById<TextView>(R.id.expression)
            .setTextColor(context.getColor(R.color.white_full))

        val viewDrag: View = itemView.findViewById(R.id.dottedBorder)
        viewDrag.hide()

    }

    /**
     * Strips brackets and the correct and wrong markers, so "[gap]" becomes "gap" and "%%cat"
     * becomes "cat". Other ParagraphMarkers values are left untouched.
     */
    private fun removeMarkers(myString: String): String {
        return myString.replace("[", "").replace("]", "").replace("%%", "").replace("##", "")
    }

    // Delayed check: if no drag listener reacted in the meantime, the expression is shown again and the item refreshed

    private fun checkIfDragListenerRegisteredEvent(myPosition: Int, myView: View) {
        // The 300 ms wait gives the system time to deliver ACTION_DRAG_STARTED. If no listener has
        // set the flag by then, the touch was a plain tap or never became a drag. The expression
        // is shown again and the row is rebound to undo any greying.
        Handler(Looper.getMainLooper()).postDelayed({
            Timber.w("ACTION_CHECK $dragListenerRegistered")
            if (!dragListenerRegistered) {
                val textView: TextView = myView.findViewById(R.id.expression)
                textView.show()
                notifyItemChanged(myPosition)
            }
        }, 300)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setOnTouchListenerForDrag(
        myView: View,
        myPosition: Int
    ) {
        // Offset of the finger inside the row, measured on ACTION_DOWN. It is reused on
        // ACTION_CANCEL to anchor the drag shadow under the finger, and reset to 0 after each
        // gesture.
        var xCord = 0
        var yCord = 0

        // Every event first records this slot as selectedPosition along with its current value.
        // The listener returns true so it keeps receiving the rest of the gesture. The drag itself
        // starts on ACTION_CANCEL, not on ACTION_MOVE.
        myView.findViewById<TextView>(R.id.expression).setOnTouchListener { view, event ->

            selectedPosition = myPosition
            selectedValue = itemList[myPosition]

            val location = IntArray(2)
            when (event.action) {

                // Offset = raw screen touch point minus the row's screen origin. Example: a touch
                // at rawX 520 on a row whose left edge is at 500 gives xCord 20.
                MotionEvent.ACTION_DOWN -> {
                    myView.getLocationOnScreen(location)
                    val x = event.rawX
                    val y = event.rawY
                    val x1 = location[0]
                    val y1 = location[1]
                    xCord = (x - x1).toInt()
                    yCord = (y - y1).toInt()

                    dragListenerRegistered = false
                    checkIfDragListenerRegisteredEvent(myPosition, view)
                    Timber.w("ACTION_DOWN $myPosition")
                }

                MotionEvent.ACTION_MOVE -> {
                    Timber.w("ACTION_MOVE $myPosition")
                }

                // A tap moves the word to the partner list with addNewItem and leaves this slot
                // empty. notifySubject signals the change. When enableClicks is false the tap only
                // clears the selection.
                MotionEvent.ACTION_UP -> {


                    if (enableClicks) {
                        notifySubject.onNext(true)
                        adapterSwapInterface?.addNewItem(itemList[myPosition])
                        itemList[myPosition] = ""
                        notifyItemChanged(myPosition)
                        Timber.w("position clicked $myPosition")
                    }
                    selectedPosition = -1
                    view.invalidate()
                    xCord = 0
                    yCord = 0

                    Timber.w("ACTION_UP $myPosition")
                }

                // The shadow is scaled 1.3 times, and so is the touch offset, so the finger stays
                // over the same point of the enlarged shadow. Example: xCord 20, yCord 10 gives an
                // anchor of 26, 13. The dragged view itself is passed as local state. The source
                // slot is greyed while its value is in flight. saveSwapValue hands that value to
                // the partner side, so adapterSwapInterface must be set or the !! throws.
                MotionEvent.ACTION_CANCEL -> {
                    val data = ClipData.newPlainText("", "")
                    shadowBuilder = CustomDragShadowBuilder(
                        view,
                        1.3f,
                        1.3f,
                        context,
                        (xCord * 1.3).toInt(),
                        (yCord * 1.3).toInt()
                    )

                    // startDragAndDrop exists from API 24 (N). Older devices use the deprecated
                    // startDrag with the same arguments.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.startDragAndDrop(
                            data,
                            shadowBuilder,
                            view,
                            View.DRAG_FLAG_OPAQUE
                        )
                    } else {
                        view.startDrag(
                            data,
                            shadowBuilder,
                            view,
                            0
                        )
                    }
                    view.findViewById<TextView>(R.id.expression).background.setTint(
                        context.getColor(
                            R.color.gray_divider
                        )
                    )
                    view.findViewById<TextView>(R.id.expression)
                        .setTextColor(context.getColor(R.color.gray_divider))
                    adapterSwapInterface!!.saveSwapValue(itemList[myPosition])
                    xCord = 0
                    yCord = 0

                    Timber.w("ACTION_CANCEL $myPosition")
                }

                MotionEvent.ACTION_OUTSIDE -> {
                    Timber.i("Action was Movement occurred outside bounds of current screen element")
                }
            }
            true
        }
    }

    private fun getDragListener(
        myView: View,
        position: Int
    ): View.OnDragListener {
        // The same listener is attached to every drop-capable slot. Each event sets
        // dragListenerRegistered so the delayed check knows a drag is running.
        return View.OnDragListener { view, dragEvent ->
            when (dragEvent.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    dragListenerRegistered = true
                    // Only plain-text drags are accepted, which matches the ClipData.newPlainText
                    // clip that this adapter creates. Returning false here stops this view from
                    // receiving the rest of that drag.
                    if (dragEvent.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        view.invalidate()
                        true
                    } else {
                        false
                    }
                }

                DragEvent.ACTION_DRAG_ENTERED -> {
                    Timber.w("ACTION DRAG ENTERED $position")

                    dragListenerRegistered = true

                    // The enlarged hint preview appears only over slots other than the one being
                    // dragged from.
                    if (position != selectedPosition) {
                        myView.findViewById<TextView>(R.id.hint)
                            .show()
                        myView.findViewById<TextView>(R.id.hint).animate().scaleX(1.15f)
                            .scaleY(1.15f)

                    }
                    view.invalidate()
                    true
                }

                DragEvent.ACTION_DRAG_EXITED -> {
                    dragListenerRegistered = true
                    if (position != selectedPosition) {
                        myView.findViewById<TextView>(R.id.hint)
                            .hide()
                        myView.findViewById<TextView>(R.id.hint).animate().scaleX(1.0f)
                            .scaleY(1.0f)
                        notifyItemChanged(position)
                    }
                    view.invalidate()
                    true
                }

                DragEvent.ACTION_DROP -> {
                    Timber.w("ACTION DROP $position")
                    dragListenerRegistered = true

                    // Internal drag: selectedPosition is the source slot, so the two strings are
                    // swapped and both rows are rebound. Example: dragging "[a" at index 1 onto ""
                    // at index 3 leaves "" at 1 and "[a" at 3.
                    if (selectedPosition != position && selectedPosition > -1) {
                        myView.findViewById<TextView>(R.id.hint).hide()
                        myView.findViewById<TextView>(R.id.hint).animate().scaleX(1.0f)
                            .scaleY(1.0f)
                        val tempItem = itemList[selectedPosition]
                        itemList[selectedPosition] = itemList[position]
                        itemList[position] = tempItem
                        notifyItemChanged(position)

                        notifyItemChanged(selectedPosition)
                    } else if (selectedPosition == -1 && swapValue.isNotEmpty()) {
                        if (itemList[position].isEmpty()) {

                            itemList[position] =
                                MARKER_NORMAL + swapValue
                            notifyItemChanged(position)
                            adapterSwapInterface!!.removeItem()
                        } else {
                            adapterSwapInterface!!.onSwapItems(itemList[position])
                            itemList[position] =
                                MARKER_NORMAL + swapValue
                            notifyItemChanged(position)
                        }

                    }


                    // The change is signalled and the selection cleared on every drop, including
                    // drops onto the source slot or drops that changed nothing.
                    notifySubject.onNext(true)
                    selectedPosition = -1
                    view.invalidate()
                    true
                }

                // ACTION_DRAG_ENDED reaches every listener that accepted the drag. Each one hides
                // its hint and rebinds its row, which also clears the grey styling on the source
                // slot.
                DragEvent.ACTION_DRAG_ENDED -> {
                    dragListenerRegistered = true
                    myView.findViewById<TextView>(R.id.hint).hide()
                    myView.findViewById<TextView>(R.id.hint).animate().scaleX(1.0f)
                        .scaleY(1.0f)
                    if (itemList[position].contains(MARKER_GAP)) {

                    }
                    notifyItemChanged(position)

                    selectedPosition = -1

                    view.invalidate()

                    true
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    /* nothing to do */
                    true
                }

                else -> {
                    view.invalidate()
                    false
                }
            }

        }
    }


    /**
     * Writes the CORRECT marker followed by the raw correctWordList element into each gap.
     * replaceGapWithCorrectAnswer writes its getPinyin().pinyin form instead.
     */
    fun showCorrectAnswer() {
        gapPositions.withIndex().forEach { gapPosition ->
            itemList[gapPosition.value] =
                ParagraphMarkers.CORRECT.value + correctWordList[gapPosition.index]
            notifyItemChanged(gapPosition.value)
        }
    }

    /**
     * Grades right away, then 500 ms later empties every wrong slot and returns its word to the
     * partner. The red marking therefore shows briefly before the word goes back.
     */
    fun isOrderCorrect(): Boolean {
        val result = isOrderCorrectNoReset()

        Handler(Looper.getMainLooper()).postDelayed({
            removeWrongAnswers()
        }, 500)
        return result
    }

    /**
     * Rebuilds gapPositionsStatus with one entry per gap. An unfilled "[gap]" gets status false
     * but leaves the return value unchanged. A filled gap is compared case-insensitively, after
     * removeMarkers, with its word's getPinyin().pinyin. Example: "[Cat" against "cat" becomes
     * "%%Cat", and anything else becomes "##" plus the word. The rows are rebound, but the wrong
     * words stay in place until removeWrongAnswers runs.
     */
    fun isOrderCorrectNoReset(): Boolean {
        var returnedValue = true
        gapPositionsStatus.clear()
        gapPositions.withIndex().forEach { gapPosition ->
            gapPositionsStatus.add(true)
            if (itemList[gapPosition.value].contains(MARKER_GAP)) {
                gapPositionsStatus[gapPosition.index] = false
            } else {
                if (removeMarkers(itemList[gapPosition.value].lowercase()) == (correctWordList[gapPosition.index]).getPinyin().pinyin.lowercase()) {
                    itemList[gapPosition.value] =
                        itemList[gapPosition.value].replace(MARKER_NORMAL, MARKER_CORRECT)
                    notifyItemChanged(gapPosition.value)
                } else {
                    itemList[gapPosition.value] =
                        itemList[gapPosition.value].replace(MARKER_NORMAL, MARKER_WRONG)
                    notifyItemChanged(gapPosition.value)

                    returnedValue = false
                    gapPositionsStatus[gapPosition.index] = false
                }
            }


        }
        return returnedValue
    }

    //checks every block marked as normal against the correct words, in order
    fun areBlocksInOrder(): Boolean {
        var returnedValue = true

        Timber.w(correctWordList.objectToString())
        var realCorrectWordsCounter = 0
        // realCorrectWordsCounter walks correctWordList in paragraph order. Items already carrying
        // the CORRECT marker use up their answer without being checked. Items with the NORMAL
        // marker are compared, marked correct or wrong, and then advance the counter. Wrong items
        // are returned to the partner after 700 ms.
        itemList.withIndex().forEach { item ->
            if (itemList[item.index].contains(ParagraphMarkers.CORRECT.value)) {
                realCorrectWordsCounter++
            } else {
                if (itemList[item.index].contains(ParagraphMarkers.NORMAL.value)) {

                    if (removeMarkers(item.value.getPinyin().pinyin.lowercase()) == (correctWordList[realCorrectWordsCounter]).getPinyin().pinyin.lowercase()) {
                        itemList[item.index] =
                            item.value.replace(MARKER_NORMAL, MARKER_CORRECT)
                        notifyItemChanged(item.index)
                    } else {
                        itemList[item.index] =
                            item.value.replace(MARKER_NORMAL, MARKER_WRONG)
                        notifyItemChanged(item.index)

                        returnedValue = false
                    }
                    realCorrectWordsCounter++
                }
            }

        }

        Handler(Looper.getMainLooper()).postDelayed({
            removeWrongAnswers()
        }, 700)

        return returnedValue
    }

    /**
     * Each matching item has every occurrence of oldMarker replaced, and only rows that changed
     * are rebound.
     */
    fun replaceParagraphMarkerWithAnother(oldMarker: String, newMarker: String) {
        itemList.withIndex().forEach { item ->
            if (item.value.contains(oldMarker)) {
                itemList[item.index] =
                    item.value.replace(oldMarker, newMarker)
                notifyItemChanged(item.index)
            }
        }
    }

    /**
     * Precondition: position must be one of gapPositions, otherwise correctPositionIndex is empty
     * and [0] throws. The filter followed by indexOf finds the gap's index, which then selects the
     * expected word.
     */
    fun itemOnPositionIsCorrect(position: Int): Boolean {
        var returnedValue = false
        val correctPositionIndex = gapPositions.filter {
            it == position
        }
        if (removeMarkers(itemList[position].lowercase()) == correctWordList[gapPositions.indexOf(
                correctPositionIndex[0]
            )].getPinyin().pinyin.lowercase()
        ) {
            returnedValue = true
        }
        return returnedValue
    }

    /**
     * Same lookup as itemOnPositionIsCorrect, with the same precondition that position must be a
     * gap. Returns the lowercase pinyin form of that gap's answer.
     */
    fun getCorrectWordForParagraphPosition(position: Int): String {
        val correctPositionIndex = gapPositions.filter {
            it == position
        }
        return correctWordList[gapPositions.indexOf(correctPositionIndex[0])].getPinyin().pinyin.lowercase()
    }

    fun itemHasNormalMarker(item: String): Boolean {
        return (item.contains(MARKER_NORMAL) && !item.contains(ParagraphMarkers.GAP.value))
    }

    /**
     * Each "##" slot is emptied and rebound, and its full string, marker included, is passed to
     * the partner's addNewItem. adapterSwapInterface must be set whenever a wrong item exists.
     */
    fun removeWrongAnswers() {
        itemList.withIndex().forEach { item ->
            if (itemList[item.index].contains(MARKER_WRONG)) {
                val removedItem = itemList[item.index]
                itemList[item.index] = ""
                notifyItemChanged(item.index)
                adapterSwapInterface!!.addNewItem(removedItem)
            }
        }
    }

    /**
     * Changes only the first item that carries the CORRECT marker, then returns. Each call
     * therefore disables one more answer.
     */
    fun disableCorrectAnswer() {
        if (itemList.lastIndex >= 0) {
            for (i in 0..itemList.lastIndex) {
                if (itemList[i].contains(ParagraphMarkers.CORRECT.value)) {
                    itemList[i] = itemList[i].replace(
                        ParagraphMarkers.CORRECT.value,
                        ParagraphMarkers.CORRECT_DISABLED.value
                    )
                    notifyItemChanged(i)
                    return
                }
            }
        }

    }

    fun replaceGapWithCorrectAnswer() {
        Timber.w(gapPositions.objectToString())
        Timber.w(correctWordList.objectToString())
        Timber.w(itemList.objectToString())
        gapPositions.withIndex().forEach { gapPosition ->
            itemList[gapPosition.value] =
                ParagraphMarkers.CORRECT.value + correctWordList[gapPosition.index].getPinyin().pinyin
            notifyItemChanged(gapPosition.value)

        }
    }

    /**
     * Fixes only the first WRONG item per call, replacing it with the expected word for that
     * position. The position must be in gapPositions, or getCorrectWordForParagraphPosition
     * throws.
     */
    fun replaceWrongAnswerWithCorrectAnswer() {
        if (itemList.lastIndex >= 0) {
            for (i in 0..itemList.lastIndex) {
                if (itemList[i].contains(ParagraphMarkers.WRONG.value)) {
                    //replaces the wrong answer with the correct one
                    itemList[i] = ParagraphMarkers.CORRECT.value + getCorrectWordForParagraphPosition(i)
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    /**
     * Opens only the first disabled gap per call, so gaps can be unlocked one at a time.
     */
    fun enableFirstDisabledGap() {
        if (itemList.lastIndex >= 0) {
            for (i in 0..itemList.lastIndex) {
                if (itemList[i].contains(ParagraphMarkers.GAP_DISABLED.value)) {
                    //changes gap disabled to normal gap so now it can receive draggable answers
                    itemList[i] = itemList[i].replace(
                        ParagraphMarkers.GAP_DISABLED.value,
                        ParagraphMarkers.GAP.value
                    )
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    /**
     * Called by the other side during an internal drag. The selected slot is replaced. Nothing
     * happens when no slot is selected.
     */
    override fun onSwapItems(answer: String) {
        if (selectedPosition == -1) return
        swapValue = answer
        val tempPosition = selectedPosition
        itemList[tempPosition] = MARKER_NORMAL + answer
        notifyItemChanged(tempPosition)
        selectedPosition = -1
    }

    /**
     * Puts the word into the first empty slot with the normal marker. If there is no empty slot,
     * nothing changes and the word is not stored.
     */
    override fun addNewItem(answer: String) {
        if (itemList.lastIndex >= 0) {
            for (i in 0..itemList.lastIndex) {
                if (itemList[i].isEmpty()) {
                    itemList[i] = MARKER_NORMAL + answer
                    notifyItemChanged(i)
                    return
                }
            }
        }


    }

    override fun removeItem() {
        //nothing needed

    }

    override fun removeItems(items: List<String>) {
        //nothing needed
    }


    /**
     * Stores the word the partner is dragging, so that a later ACTION_DROP here with no local
     * selection can place it.
     */
    override fun saveSwapValue(answer: String) {
        swapValue = answer
    }


}

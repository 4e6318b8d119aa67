/*
 * Shows a row of sign-video blocks that the user can play, tap away or drag, and keeps them in
 * step with a partner adapter reached through AdapterSwapInterface. Each string in itemList is
 * either a video item, drawn as a thumbnail with play controls and drag handling, or a gap marker,
 * drawn as a gray empty slot. A tap hands the item to the partner and leaves a gap; a drag either
 * swaps two blocks here or trades an item with the partner. The touch listener, the drag listener
 * and the partner calls all share the fields selectedPosition, selectedValue and swapValue, and
 * every change to the row is announced on notifySubject.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression.adapters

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.deactivateSlow
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.CustomDragShadowBuilder
import com.galvitro.eaandroid.views.chinese.removeMarkers
import com.galvitro.eaandroid.views.dragAndDrop.AdapterSwapInterface
import com.galvitro.eaandroid.views.dragAndDrop.ParagraphMarkers
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_visual_expression.view.*
import timber.log.Timber

/**
 * Both lists are mutated in place: itemList by taps, drops and partner calls, and firstPlayedList
 * by drops, so positions must stay aligned between them.
 */
class ExpressionDragAndDropAdapter(
    private val context: Context,
    private val fragment: Fragment,
    private var itemList: MutableList<String>,
    private var signs: MutableList<VocabSigns>,
    private var notifySubject: PublishSubject<Boolean>,
    private val mediaRepo: MediaLocalRepository,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),AdapterSwapInterface {
    /**
     * Partner that receives tapped items and takes part in cross-adapter drops; it is dereferenced
     * with !! when a drag starts and on drops from outside, so it must be set before the user
     * touches a block.
     */
    var adapterSwapInterface: AdapterSwapInterface? = null
    lateinit var correctWordList:List<Any>
    /**
     * Reset to false on each touch-down and set to true by any drag event, so the delayed check
     * can tell whether a drag really began.
     */
    var dragListenerRegistered = false
    var isDottedCheckBox: Boolean = false
    lateinit var shadowBuilder:CustomDragShadowBuilder
    var topAndBottomSpace: Boolean = false
    var enableClicks = true
    /**
     * Position of the block under the current touch or local drag; -1 means no local drag, which
     * the drop handler reads as a drag coming from the partner.
     */
    var selectedPosition : Int = -1
    /**
     * Value at selectedPosition when the touch began, later looked up again by onSwapItems because
     * the position may have changed.
     */
    var selectedValue = ""
    var gapPositions = mutableListOf<Int>()
    var gapPositionsStatus = mutableListOf<Boolean>()
    /**
     * Value being dragged in from the partner, stored through saveSwapValue and written into the
     * target slot on drop.
     */
    var swapValue = ""
    var wrongAnswer = ""

    var blocksPadding:Int = getPx(7)

    /**
     * Paused players created during bind, one appended per new highest position; they are only
     * released by releasePlayers.
     */
    private var newPlayerList = mutableListOf<NewMediaPlayer>()

    private var playingPlayers = mutableListOf<NewMediaPlayer>()

    var multimediaFileUtil = MultimediaFileUtil(context)

    /**
     * Sized from itemList at construction; true at an index means the video there has been played,
     * so the replay icon is shown instead of play.
     */
    var firstPlayedList : MutableList<Boolean> = itemList.map { false }.toMutableList()

    // creates the VH
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(context,LayoutInflater.from(parent.context).inflate(R.layout.adapter_visual_expression, parent, false))
    }

    // tells the itemlist size
    override fun getItemCount(): Int {
        return itemList.size
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(itemList[position],position)
    }

    /**
     * Only toggles the two icons; it reads the flag by position, so the flag must move whenever
     * items change slots.
     */
    fun View.decidePLayIconToShow(position: Int){
        if (firstPlayedList[position]){
            this.replayImg.show()
            this.playImg.hide()
        }else{
            this.replayImg.hide()
            this.playImg.show()
        }
    }

    /**
     * isSlowMode is forced with !!, so callers may omit it but must not pass null explicitly.
     */
    fun View.handleVideoPlay(item: String,position: Int, isSlowMode :Boolean? = false){
        val view : View =this

        // Each play uses a fresh player that is not kept in newPlayerList but in playingPlayers, so
        // releasePlayers reaches it; the playAction callback releases it and clears the reference.
        var newMediaPlayer : NewMediaPlayer? = NewMediaPlayer(this@ExpressionDragAndDropAdapter.context)
        newMediaPlayer?.let { playingPlayers.add(it) }
        // The same repository call is used with "image" in checkBlockStatus, so the item string
        // selects both the thumbnail and the video for a block.
        newMediaPlayer?.initPlayer(view.video_player,this@ExpressionDragAndDropAdapter.mediaRepo.getVideoOnDemand(multimediaFileUtil,item, "video"))
        newMediaPlayer?.handleSlowMotion(isSlowMode!!)
        newMediaPlayer?.addStateFunctions(
            bufferingFunction = {
                if( view.thumbnail.drawable != null){
                    view.thumbnail.show()
                }
            },
            readyFunction = {
                view.thumbnail.hide()
                view.replayImg.hide()
            },
            endFunction = {
                if( view.thumbnail.drawable != null){
                    view.thumbnail.show()
                    view.replayImg.show()
                }
                view.slowImg.deactivateSlow(this@ExpressionDragAndDropAdapter.context)
                newMediaPlayer?.let { playingPlayers.remove(it) }
                newMediaPlayer?.release()
                newMediaPlayer = null
            }
        )
        newMediaPlayer?.start()
    }



    /**
     * Inner so that bind can reach the adapter's player lists, play flags and sign list.
     */
    inner class VideosViewHolder(val context: Context,view: View) : RecyclerView.ViewHolder(view) {




        fun bind(item: String, position: Int) {

            val itemView = this.itemView



            // A player is appended only when position is past the end of newPlayerList, so
            // rebinding an already seen position creates nothing new.
            if (newPlayerList.lastIndex < position){
                newPlayerList.add(NewMediaPlayer(this.context))
                newPlayerList[position].initPlayer(itemView.video_player, item)
                newPlayerList[position].pause()

            }

            itemView.decidePLayIconToShow(position)

            // Gap blocks get no play handlers; their icons are hidden by checkBlockStatus.
            if (!item.contains(ParagraphMarkers.GAP.value)){
                itemView.playImg.setClickListenerWithDelay {
                    itemView.playImg.hide()
                    itemView.replayImg.hide()
                    firstPlayedList[position] = true
                    // The item is matched, after removeMarkers, against thumbnail URLs to find the
                    // sign whose video_url is played.
                    val signWithUrl = getSignByThumbnail(item.removeMarkers())
                    itemView.handleVideoPlay(signWithUrl.video_url,position)
                }

                // Replay does not touch firstPlayedList because the play handler has already set
                // it for this position.
                itemView.replayImg.setClickListenerWithDelay {
                    itemView.playImg.hide()
                    itemView.replayImg.hide()
                    val signWithUrl = getSignByThumbnail(item.removeMarkers())
                    itemView.handleVideoPlay(signWithUrl.video_url,position)
                }
            }


            // Sets up the visuals and the touch and drag handling, which differ for gap and video
            // blocks.
            itemView.checkBlockStatus(
                item,
                position
            )

        }
    }


    /**
     * Returns the first sign whose thumbnail_url equals the given string, else the first sign of
     * the list; signs must therefore not be empty.
     */
    fun getSignByThumbnail(thumbnails:String):VocabSigns{
        val signWithThumbnail = signs.filter { it.thumbnail_url == thumbnails }
        return if (signWithThumbnail.isEmpty()) signs[0] else signWithThumbnail.first()
    }

    /**
     * Releases both the bound players and any still playing ones; call it when the screen goes
     * away.
     */
    fun releasePlayers(){
        newPlayerList.forEach{
            it.release()
        }
        // Iterates a snapshot so that removals from playingPlayers during a release cannot disturb
        // the loop.
        playingPlayers.toList().forEach{
            it.release()
        }
        playingPlayers.clear()
    }

    /**
     * A gap is painted gray with no images and loses its touch listener, so it cannot start a
     * drag; a video block gets its thumbnail, the move arrow and both the touch and drag listeners
     * bound to this position.
     */
    fun View.checkBlockStatus(
        item: String,
        position: Int
    ){
        if(item.contains(ParagraphMarkers.GAP.value)){
            this.replayImg.hide()
            this.playImg.hide()
            this.thumbnail.setImageDrawable(null)
            this.thumbnail.backgroundTintList = ContextCompat.getColorStateList(this@ExpressionDragAndDropAdapter.context, R.color.gray_divider)
            this.stateImg.setImageDrawable(null)
            this.stateImg.backgroundTintList = ContextCompat.getColorStateList(this@ExpressionDragAndDropAdapter.context, R.color.gray_light)
            this.setOnTouchListener(null)
        }else{
            this.decidePLayIconToShow(position)
            this.thumbnail.backgroundTintList = null
            Glide.with(this@ExpressionDragAndDropAdapter.context).load(mediaRepo.getVideoOnDemand(multimediaFileUtil,item, "image")).into(this.thumbnail)
            this.stateImg.backgroundTintList = ContextCompat.getColorStateList(this@ExpressionDragAndDropAdapter.context, R.color.blue_sky)
            this.stateImg.setImageDrawable(ContextCompat.getDrawable(this@ExpressionDragAndDropAdapter.context,R.drawable.arrow_move))


            this@ExpressionDragAndDropAdapter.setOnTouchListenerForDrag(this, position)
            this.setOnDragListener(getDragListener(this, position))
        }
    }

    /**
     * Posts a check 300 ms later on the main thread; if no drag event has arrived by then, the
     * block is rebound so the grayed look set at drag start is undone.
     */
    private fun checkIfDragListenerRegisteredEvent(myPosition:Int,myView:View){
        Handler(Looper.getMainLooper()).postDelayed({
            if (!dragListenerRegistered){
                this@ExpressionDragAndDropAdapter.notifyItemChanged(myPosition)
            }
        },300)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setOnTouchListenerForDrag(myView: View, myPosition: Int){
        var shadowWidth = 0
        var shadowHeight = 0
        myView.setOnTouchListener { view, event ->
            selectedPosition = myPosition
            selectedValue = itemList[myPosition]
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    val viewLocation = IntArray(2)
                    myView.getLocationOnScreen(viewLocation)

                    // Compute the offsets of the touch point relative to the view
                    val offsetX: Float = event.rawX - viewLocation[0]
                    val offsetY: Float = event.rawY - viewLocation[1]
                    shadowWidth = offsetX.toInt()
                    shadowHeight = offsetY.toInt()
                    dragListenerRegistered = false
                    checkIfDragListenerRegisteredEvent(myPosition, view)
                    view.thumbnail.show()
                    view.decidePLayIconToShow(myPosition)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    // The empty plain-text clip is what makes the MIME check in
                    // ACTION_DRAG_STARTED accept the drag.
                    val data = ClipData.newPlainText("", "")
                    shadowBuilder = CustomDragShadowBuilder(view,
                        shadowWidthPorcent = 0.8f,
                        shadowHeightPorcent = 0.8f,
                        context = context,
                        shadowWidth = (shadowWidth*0.8).toInt(),
                        shadowHeight = (shadowHeight*0.8).toInt()
                    )

                    // startDragAndDrop exists from API 24; older versions use startDrag with no
                    // flags.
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
                    // The source block is shown as an empty gray slot while it is being dragged.
                    view.replayImg.hide()
                    view.playImg.hide()
                    view.thumbnail.setImageDrawable(null)
                    view.thumbnail.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.gray_divider
                    )
                    view.stateImg.setImageDrawable(null)
                    view.stateImg.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        R.color.gray_light
                    )

                    // Passes the dragged value to the partner so it can place it if the drop lands
                    // on its side.
                    adapterSwapInterface!!.saveSwapValue(itemList[myPosition])
                    shadowWidth = 0
                    shadowHeight = 0
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // A tap, when enabled, moves the item to the first gap of the partner and
                    // turns this slot into a gap.
                    if (enableClicks) {
                        notifySubject.onNext(true)
                        adapterSwapInterface?.addNewItem(itemList[myPosition])
                        itemList[myPosition] = ParagraphMarkers.GAP.value
                        notifyItemChanged(myPosition)
                    }

                    view.invalidate()
                    selectedPosition = -1
                    shadowWidth = 0
                    shadowHeight = 0
                    true
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    Timber.i("Action was Movement occurred outside bounds of current screen element")
                    true
                }
                else -> true
            }
        }
    }

    /**
     * Each listener is bound to the position of the block it was created for; position is the drop
     * target and selectedPosition is the source.
     */
    private fun getDragListener(myView: View, position: Int): View.OnDragListener {
        return View.OnDragListener { view, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    dragListenerRegistered = true
                    // Only plain-text drags are accepted; returning false here means this view
                    // gets no further events for that drag.
                    return@OnDragListener if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        view.invalidate()
                        true
                    } else false
                }

                DragEvent.ACTION_DRAG_LOCATION -> true

                // Rebinds the source block so it leaves the grayed drag look, then clears the
                // selection.
                DragEvent.ACTION_DRAG_ENDED -> {
                    dragListenerRegistered = true
                    notifyItemChanged(selectedPosition)
                    selectedPosition = -1
                    view.invalidate()
                    true
                }
                DragEvent.ACTION_DROP -> {
                    dragListenerRegistered = true
                    // Local swap: with selectedPosition 1 and target 3, the strings and the played
                    // flags at 1 and 3 trade places and both blocks are rebound.
                    if (selectedPosition!=position && selectedPosition > -1){
                        val auxRemoveValue = itemList[selectedPosition]
                        itemList[selectedPosition] = itemList[position]
                        itemList[position] = auxRemoveValue
                        val auxFirstValue = firstPlayedList[selectedPosition]
                        firstPlayedList[selectedPosition] = firstPlayedList[position]
                        firstPlayedList[position] = auxFirstValue
                        notifyItemChanged(position)
                        notifyItemChanged(selectedPosition)
                    }else if(selectedPosition == -1){
                        // An empty target just takes the incoming value and the partner is told to
                        // remove its item.
                        if(itemList[position].isEmpty()){
                            itemList[position] = swapValue
                            notifyItemChanged(position)
                            adapterSwapInterface!!.removeItem()
                        }else{
                            adapterSwapInterface!!.onSwapItems(itemList[position])
                            itemList[position] = swapValue
                            notifyItemChanged(position)
                        }
                    }

                    notifySubject.onNext(true)
                    // A drop onto its own source only needs a rebind to restore the block.
                    if (selectedPosition == position) notifyItemChanged(position)
                    selectedPosition = -1
                    view.invalidate()
                    true
                }

                DragEvent.ACTION_DRAG_ENTERED -> {
                    dragListenerRegistered = true
                    val originPosition = selectedPosition
                    view.invalidate()
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    dragListenerRegistered = true
                    // Leaving a block other than the source rebinds it to clear any highlight.
                    if (position != selectedPosition) notifyItemChanged(position)
                    view.invalidate()
                    true
                }
                else -> {
                    view.invalidate()
                    false
                }
            }
        }
    }


    //Checks if every block is a gap
    fun itemLimitReached(): Boolean {
        return itemList.all { item->
            item.contains(ParagraphMarkers.GAP.value)
        }
    }

    /**
     * Called by the partner during a swap; the first slot equal to selectedValue gets the incoming
     * answer, which is also kept in swapValue.
     */
    override fun onSwapItems(answer: String) {
        this.swapValue = answer
        val index = itemList.indexOf(selectedValue)
        itemList[index] = answer
        notifyItemChanged(index)
        selectedPosition = -1
    }

    override fun removeItem() {

    }

    override fun removeItems(items: List<String>) {

    }

    /**
     *
     * Puts the word into the first gap of the data set
     *
     */

    override fun addNewItem(answer: String) {
        // With ["x", gap, gap] the answer goes to index 1; with no gap, or an empty list, nothing
        // changes.
        val maxPosition = itemList.lastIndex
        if (maxPosition >= 0){
            for (position in 0..maxPosition) {
                if (itemList[position].contains(ParagraphMarkers.GAP.value)) {
                    itemList[position] = answer
                    notifyItemChanged(position)
                    break
                }
            }
        }
    }

    /**
     * Stores the value the partner is dragging so a drop here can place it.
     */
    override fun saveSwapValue(answer: String) {
        this.swapValue = answer
    }


}

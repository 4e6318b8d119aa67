/*
 * Shows the dialogue phrases as a reorderable list and checks their order against an answer list.
 * Drag callbacks read and change item order only through mProvider, and any item whose state
 * string matches State.Correct can neither be dragged nor become a drop target. checkOrderCorrect
 * marks each row right or wrong, sets wasNextClicked and rebinds every row so the feedback styling
 * shows, then clears the flag a second later. Touches and finished drags are reported through
 * onCLickPublishSubject.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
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
import com.galvitro.eaandroid.data.api.models.StarterLabDialogue
import com.galvitro.eaandroid.data.api.models.StatusWords
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinWithConfig
import com.galvitro.eaandroid.views.customDragAndDrop.AbstractDataProvider
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class DragAndDropAdapter(
    var context: Context,
    var mProvider: AbstractDataProvider,
    var onCLickPublishSubject: PublishSubject<Any>
) : RecyclerView.Adapter<DragAndDropAdapter.ViewHolder>(), DraggableItemAdapter<DragAndDropAdapter.ViewHolder> {

    // 0 moves the dragged item, any other mode swaps it with the target
    private var mItemMoveMode = 1
    /**
     * Rebuilt by each checkOrderCorrect call, with one entry per list index telling whether that
     * row matched the answer.
     */
    var listOfPositionsPhrases = mutableListOf<StatusWords>()
    /**
     * While true, rebinding shows the correct or wrong styling in each row.
     */
    var wasNextClicked = false

    init {
        // Rows get their ids from getItemId, which reads the provider's item ids.
        setHasStableIds(true)
    }

    fun setItemMoveMode(mode: Int) {
        mItemMoveMode = mode
    }

    override fun getItemId(position: Int): Long {
        val item = mProvider.getItem(position)
        // Throws if the provider has no item at this position.
        return item!!.id
    }

    override fun onCheckCanStartDrag(holder: ViewHolder, position: Int, x: Int, y: Int): Boolean {
        // The item's state is a string, so it is compared with the enum name, for example
        // "Correct". A locked row cannot be picked up.
        return (mProvider.getItem(position) as StarterLabDialogue).state != State.Correct.toString()
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        Timber.i("onMoveItem(fromPosition = $fromPosition, toPosition = $toPosition)")
        // Moving to a Correct row does nothing in both modes, so rows already in their right place
        // keep their position.
        if (mItemMoveMode == 0) {
            if ((mProvider.getItem(toPosition) as StarterLabDialogue).state != State.Correct.toString()) {
                mProvider.moveItem(fromPosition, toPosition)
            }
        } else {
            if ((mProvider.getItem(toPosition) as StarterLabDialogue).state != State.Correct.toString()) {
                mProvider.swapItem(fromPosition, toPosition)
            }
        }
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return (mProvider.getItem(dropPosition) as StarterLabDialogue).state != State.Correct.toString()
    }

    override fun onGetItemDraggableRange(holder: ViewHolder, position: Int): ItemDraggableRange? {
        // Null sets no range, so any row can be dragged anywhere that onCheckCanDrop accepts.
        return null
    }

    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        // An empty string goes to the subscriber after every drag ends, whether the drop succeeded
        // or not. Then every row is rebound.
        onCLickPublishSubject.onNext("")
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_grammar_drag, parent, false)
        return ViewHolder(context, v)
    }

    override fun getItemCount(): Int {
        return mProvider.count
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind gets the provider's full list and the current wasNextClicked value.
        holder.bindItems(this.mProvider.getList(), position, onCLickPublishSubject, wasNextClicked)
    }

    class ViewHolder(context: Context, itemView: View) : AbstractDraggableItemViewHolder(itemView) {
        val context = context
        var enableDragAndDrop: Boolean = false
        fun bindItems(
            phraseList: List<StarterLabDialogue>,
            position: Int,
            onCLickPublishSubject: PublishSubject<Any>,
            wasNextClicked: Boolean
        ) {
            with(itemView) {
                // True only for a Correct row bound while answer feedback is on.
                enableDragAndDrop =
                    phraseList[position].state == State.Correct.toString() && wasNextClicked

                if (!SessionManager.isLinguaChinese()) {
                    findViewById<TextView>(R.id.adapterText).text = phraseList[position].secondCue.toString()
                } else {
                    findViewById<TextView>(R.id.adapterText).hide()
                    findViewById<RecyclerView>(R.id.adapterTextChinese).apply {
                        initPinyinWithConfig(
                            itemView.context,
                            phraseList[position].secondCue,
                            ChineseTextConfiguration(null, 14, true, style = R.style.openSansRegularStyle)
                        )
                    }.show()
                }
                setOnTouchListener { _, _ ->
                    onCLickPublishSubject.onNext(phraseList[position].secondCue)
                    return@setOnTouchListener false
                }

                if (wasNextClicked) {
                    // This compares against State from the data models package, not the State enum
                    // in this package.
                    if (phraseList[position].state == com.galvitro.eaandroid.data.api.models.State.Correct.toString()) {
                        findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.check_icon)
                        findViewById<ImageView>(R.id.adapterMove).setColorFilter(
                            ContextCompat.getColor(
                                this@ViewHolder.context,
                                R.color.green_correct_answer
                            )
                        )
                        findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                            ContextCompat.getDrawable(this@ViewHolder.context, R.drawable.border_gray_fill)
                    } else {
                        findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.arrow_move)
                        findViewById<ImageView>(R.id.adapterMove).clearColorFilter()
                        findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                            ContextCompat.getDrawable(this@ViewHolder.context, R.drawable.border_red_fill)
                        // A wrong row turns red and goes back to the gray border 500 ms later.
                        // Handler() with no argument posts to the looper of the thread that binds.
                        Handler().postDelayed({
                            findViewById<ConstraintLayout>(R.id.adapterBackground).background =
                                ContextCompat.getDrawable(this@ViewHolder.context, R.drawable.border_gray_fill)
                        }, 500)
                    }
                }
            }

        }
    }

    fun checkOrderCorrect(answerList: List<StarterLabDialogue>) {
        listOfPositionsPhrases.clear()
        wasNextClicked = true
        mProvider.getList().forEach { phrase ->
            val index = mProvider.getList().indexOf(phrase)
            // Each row is matched only with the answer at the same index, so answerList needs at
            // least as many items as the provider. For example, with rows [B, A] and answers [A,
            // B], both rows are marked false.
            if (phrase.secondCue == answerList[index].secondCue) {
                listOfPositionsPhrases.add(StatusWords(index, true))
                phrase.correctPosition = index
            } else {
                listOfPositionsPhrases.add(StatusWords(index, false))
            }
        }
        // Rebinds all rows while wasNextClicked is true so every row shows its feedback.
        notifyDataSetChanged()
        Handler().postDelayed({
            // Clears the flag without rebinding, so the current styling stays until rows are bound
            // again.
            wasNextClicked = false
        }, 1000)
    }
}

/*
 * Shows sentence pairs whose connection column the user reorders by tapping two rows, and later
 * colours each row as right or wrong against the `answers` list. Each row is bound from
 * `phraseList` by position and shows the sentence text and its `correct_connection`, or a pinyin
 * list for Chinese. The row click listeners share `selectedView` and `selectedPosition` to pair a
 * first tap with a second tap, which swaps the two rows after 300 ms. `onCLickPublishSubject`
 * emits false when a first row is picked, and true after a swap or on a long press.
 * `hasBeenChecked` stays false until `chooseItem` or `changeAdapterList` runs; after that, every
 * bind paints the correct or wrong state.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise.adapter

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
import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.data.api.models.StatusWords
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinLinearWithConfig

import io.reactivex.subjects.PublishSubject

import java.util.Collections

class DragAndDropAdapter(
    var context: Context,
    private var phraseList: MutableList<Sentences>,
    private var answers: MutableList<Sentences>,
    var onCLickPublishSubject: PublishSubject<Boolean>
) : RecyclerView.Adapter<DragAndDropAdapter.ViewHolder>() {

    /**
     * Returns the live list, not a copy, so swaps done here are visible to the caller.
     */
    val list: MutableList<Sentences>
        get() = phraseList

    /**
     * Filled only by `checkOrderCorrect`, which appends and never clears, so each call adds one
     * more entry per row.
     */
    var listOfPositionsPhrases = mutableListOf<StatusWords>()

    override fun getItemCount(): Int {

        return phraseList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_grammar_drag, parent, false)

        return ViewHolder(context, v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bindItems(phraseList, position)
        // Holds the view of whichever row was bound last; reading it before any bind throws,
        // because it is `lateinit`.
        phraseView = holder.itemView
    }

    lateinit var phraseView: View
    var selectedView: View? = null
    var selectedPosition: Int? = null

    /**
     * `answerList` must have at least as many items as `phraseList`. The position comes from
     * `indexOf`, so it is the first element equal to the sentence.
     */
    fun checkOrderCorrect(answerList: MutableList<Sentences>) {
        for (sentence in phraseList) {
            val position = phraseList.indexOf(sentence)

            if (sentence.correct_connection == answerList[position].correct_connection) {
                listOfPositionsPhrases.add(StatusWords(position, true))
            } else {
                listOfPositionsPhrases.add(StatusWords(position, false))
            }
        }
    }

    var hasBeenChecked: Boolean = false
    fun chooseItem() {
        hasBeenChecked = true
        notifyDataSetChanged()

    }

    /**
     * Swaps in a copy of `answerList` as the shown list and then marks it checked, so the rebind
     * colours every row.
     */
    fun changeAdapterList(answerList: MutableList<Sentences>) {
        this.phraseList = answerList.toMutableList()
        chooseItem()
    }

    inner class ViewHolder(val context: Context, v: View) : RecyclerView.ViewHolder(v) {


        /**
         * `position` is captured by the listeners below; `notifyDataSetChanged` after a swap
         * rebinds rows, so the captured values stay current.
         */
        fun bindItems(phraseList: MutableList<Sentences>, position: Int) {

            if (SessionManager.isLinguaChinese()) {
                itemView.findViewById<TextView>(R.id.adapterText).hide()
                itemView.findViewById<RecyclerView>(R.id.adapterTextChinese).show()
                itemView.findViewById<RecyclerView>(R.id.adapterTextChinese).initPinyinLinearWithConfig(
                    context,
                    phraseList[position].correct_connection,
                    ChineseTextConfiguration(null, 11)
                )
            } else {
                itemView.findViewById<TextView>(R.id.hintText)
                    .text = phraseList[position].text.toString()

                itemView.findViewById<TextView>(R.id.adapterText).text =
                    phraseList[position].correct_connection.toString()
            }

            if (hasBeenChecked) {

                // Compared by index into `answers`, so `answers` must be at least as long as
                // `phraseList`.
                val index = phraseList.indexOf(phraseList[position])
                if (phraseList[position].correct_connection == answers[index].correct_connection) {
                    correctStateView(itemView, position)
                } else {
                    wrongStateView(itemView, position)
                }

            }

            itemView.findViewById<View>(R.id.clickableView).setOnLongClickListener {
                onCLickPublishSubject.onNext(true)
                // Returning false leaves the long press unconsumed.
                return@setOnLongClickListener false
            }

            // First tap selects an item, a tap on another item swaps the two
            itemView.findViewById<View>(R.id.clickableView).setOnClickListener {

                this@DragAndDropAdapter.selectedStateView(itemView)

                if (selectedView == null) {
                    onCLickPublishSubject.onNext(false)

                    selectedView = itemView
                    selectedPosition = position
                } else if (itemView != selectedView) {
                    // `Handler()` posts to the looper of the thread that handles the click. The
                    // 300 ms delay lets the second row show its selected look before the swap.
                    Handler().postDelayed({


                        selectedPosition?.let {
                            this@DragAndDropAdapter.changeItemsInList(it, position)

                        }


                        selectedView?.let {
                            this@DragAndDropAdapter.defaultStateView(it)

                        }
                        this@DragAndDropAdapter.defaultStateView(itemView)

                        selectedView = null
                        selectedPosition = null
                        // Signals that the pending selection has been resolved.
                        onCLickPublishSubject.onNext(true)
                    }, 300)


                }

            }

        }
    }

    /**
     * Swaps only the `text` fields and does not notify, so rows redraw only on a later rebind.
     */
    fun onItemsMovedFromHelper(firstPosition: Int, secondPosition: Int) {
        val temp = phraseList[firstPosition].text
        phraseList[firstPosition].text = phraseList[secondPosition].text
        phraseList[secondPosition].text = temp
    }

    /**
     * Texts are swapped first and the elements second, so texts stay in place while connections
     * move. With A(text a, connection x) at 0 and B(b, y) at 1, this gives B(a, y) at 0 and A(b,
     * x) at 1.
     */
    fun changeItemsInList(firstPosition: Int, secondPosition: Int) {
        val temp = phraseList[firstPosition].text
        phraseList[firstPosition].text = phraseList[secondPosition].text
        phraseList[secondPosition].text = temp

        Collections.swap(phraseList, firstPosition, secondPosition)
        notifyDataSetChanged()
    }

    /**
     * Shows a green-tinted check icon on a gray background; `position` is not used.
     */
    private fun correctStateView(itemView: View, position: Int) {

        itemView.findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.check_icon)
        itemView.findViewById<ImageView>(R.id.adapterMove).setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.green_correct_answer
            )
        )

        itemView.findViewById<ConstraintLayout>(R.id.adapterBackground)
            .setBackground(ContextCompat.getDrawable(context, R.drawable.border_gray_fill))

    }

    /**
     * Resets the icon to the default one without tint and sets the red background.
     */
    private fun wrongStateView(itemView: View, position: Int) {
        itemView.findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.arrow_move)
        itemView.findViewById<ImageView>(R.id.adapterMove).clearColorFilter()
        itemView.findViewById<ConstraintLayout>(R.id.adapterBackground)
            .setBackground(ContextCompat.getDrawable(context, R.drawable.border_red_fill))

    }

    /**
     * The tint is not changed here, so a tint set earlier stays on the new icon.
     */
    private fun selectedStateView(itemView: View) {

        itemView.findViewById<ImageView>(R.id.adapterMove)
            .setImageResource(R.drawable.objective_step_4)

        itemView.findViewById<ConstraintLayout>(R.id.adapterBackground)
            .setBackground(ContextCompat.getDrawable(context, R.drawable.border_blue_fill))

    }

    /**
     * Restores the move arrow and gray background, undoing `selectedStateView`.
     */
    private fun defaultStateView(itemView: View) {
        itemView.findViewById<ImageView>(R.id.adapterMove)
            .setImageResource(R.drawable.arrow_move)

        itemView.findViewById<ConstraintLayout>(R.id.adapterBackground)
            .setBackground(ContextCompat.getDrawable(context, R.drawable.border_gray_fill))

    }
}

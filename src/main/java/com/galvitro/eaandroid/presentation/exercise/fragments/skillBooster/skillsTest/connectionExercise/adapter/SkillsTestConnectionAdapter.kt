/*
 * Shows a list of dialogue rows that the learner puts in order by tapping one row and then another
 * to swap them, and compares the result against an answer list. On a non-Chinese session each row
 * shows firstCue as a hint and secondCue as text; on a Chinese session secondCue is drawn with
 * pinyin instead. Every holder shares selectedView and selectedPosition on the adapter.
 * onCLickPublishSubject emits false when a first row is picked and true after a swap or on a long
 * press.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.adapter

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
import com.galvitro.eaandroid.data.api.models.Dialogues
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinWithConfig

import io.reactivex.subjects.PublishSubject

import java.util.Collections

class SkillsTestConnectionAdapter(var context: Context, private var phraseList: MutableList<Dialogues>, var onCLickPublishSubject: PublishSubject<Boolean>) :
        RecyclerView.Adapter<SkillsTestConnectionAdapter.ViewHolder>() {

    /**
     * Filled by checkOrderCorrect and returned as the same instance, so each later call clears and
     * refills a list that callers may still hold.
     */
    var listOfPhrases: MutableList<Dialogues> = mutableListOf()

    /**
     * Both stay null while no row is picked; they are set together on the first tap and cleared
     * together after a swap.
     */
    var selectedPosition : Int? = null
    var selectedView : View? = null

    override fun getItemCount() = phraseList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_grammar_drag, parent, false)
        return ViewHolder(context, v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(phraseList[position], position, onCLickPublishSubject)
    }

    /**
     * Both positions must be inside the list, or Collections.swap throws
     * IndexOutOfBoundsException; every row is then rebound.
     */
    fun changeItemsInList(firstPosition: Int, secondPosition: Int){
        Collections.swap(phraseList, firstPosition, secondPosition)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so swaps made later show through it.
     */
    fun getList() : MutableList<Dialogues> {
        return phraseList
    }

    /**
     * answerList needs at least as many items as phraseList. Example: current secondCues [B, A, C]
     * against answer [A, B, C] returns only the C item.
     */
    fun checkOrderCorrect(answerList: List<Dialogues>): MutableList<Dialogues> {
        listOfPhrases.clear()
        for ((position, phrase) in phraseList.withIndex()){
            if (phrase.secondCue == answerList[position].secondCue){
                listOfPhrases.add(phrase)
            }
        }
        return listOfPhrases
    }

    /**
     * Marks a row as picked by changing its icon and its background to the blue border.
     */
    private fun selectedStateView(view: View){
        view.findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.objective_step_4)
        view.findViewById<ConstraintLayout>(R.id.adapterBackground).background = ContextCompat.getDrawable(context, R.drawable.border_blue_fill)
    }

    /**
     * Puts a row back to its unpicked look.
     */
    private fun defaultStateView(view: View){
        view.findViewById<ImageView>(R.id.adapterMove).setImageResource(R.drawable.arrow_move)
        view.findViewById<ConstraintLayout>(R.id.adapterBackground).background = ContextCompat.getDrawable(context, R.drawable.border_gray_fill)
    }

    /**
     * Inner so it can read and change the adapter's selection fields and call changeItemsInList.
     */
    inner class ViewHolder (val context: Context,view: View) : RecyclerView.ViewHolder(view){
        fun bindItems(phraseList: Dialogues, position: Int, onCLickPublishSubject: PublishSubject<Boolean>) {
            if (!SessionManager.isLinguaChinese()) {
                itemView.findViewById<TextView>(R.id.hintText).text = phraseList.firstCue.toString()
                itemView.findViewById<TextView>(R.id.adapterText).text = phraseList.secondCue.toString()
            } else {
                itemView.findViewById<TextView>(R.id.adapterText).hide()
                itemView.findViewById<RecyclerView>(R.id.adapterTextChinese)
                        .initPinyinWithConfig(
                                itemView.context,
                                phraseList.secondCue,
                                ChineseTextConfiguration(
                                        null,
                                        12,
                                        false,
                                        style = R.style.openSansRegularStyle
                                )
                        )
                itemView.findViewById<RecyclerView>(R.id.adapterTextChinese).show()
            }

            // Returning false leaves the long click unconsumed.
            itemView.findViewById<View>(R.id.clickableView).setOnLongClickListener {
                onCLickPublishSubject.onNext(true)
                false
            }

            // First tap selects an item, a tap on another item swaps the two after a short delay
            itemView.findViewById<View>(R.id.clickableView).setOnClickListener{
                // The highlight is applied on every tap, including a second tap on the row already
                // picked, which stays picked.
                selectedStateView(itemView)

                if (selectedView == null) {
                    onCLickPublishSubject.onNext(false)
                    selectedView = itemView
                    selectedPosition = position
                } else {
                    // A second tap on the same row changes nothing further.
                    if (itemView !=  selectedView){
                        // The 150 ms delay keeps the second highlight visible before the swap.
                        // Example: pick row 0, then tap row 2; rows 0 and 2 swap, both rows get
                        // the default look, the selection clears and true is emitted.
                        Handler().postDelayed({
                            run {
                                // Copied into a local because a mutable property cannot be
                                // smart-cast to non-null.
                                var changedPos = selectedPosition
                                if (changedPos != null) {
                                    changeItemsInList(changedPos, position)
                                }
                                if (selectedView != null) {
                                    defaultStateView(selectedView!!)
                                }
                                defaultStateView(itemView)

                                selectedView = null
                                selectedPosition = null
                                onCLickPublishSubject.onNext(true)
                            }
                        }, 150)

                    }
                }
            }
        }
    }

    /**
     * Passing the same list only refreshes every row.
     */
    fun updateListAdapter(phraseList: MutableList<Dialogues>) {
        // A different old list is emptied in place before the new list becomes the backing list,
        // without copying.
        if (this.phraseList !== phraseList) {
            this.phraseList.clear()
        }
        this.phraseList = phraseList
        notifyDataSetChanged()
    }
}

/*
 * Shows a phrase as a list of words, where each row either expands a gap word into a nested letter
 * row or shows the word as plain text. The lists items, itemsWithGap, wordPositions and a
 * non-empty itemsHanzi are read in parallel by row position. Each nested GameWordAdapter is given
 * this adapter's charactersHighlighted list itself, not a copy. So after
 * addNewHighLightedCharacter, the caller sets postionsToUpdate and calls updatePositionsWithGaps
 * to rebind those rows and reveal the new letters.
 */
package com.galvitro.eaandroid.presentation.exercise.games.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.presentation._common.extension.hide
import timber.log.Timber

class GamePhraseAdapter(
    val items :List<String>,
    private val context:Context,
    private val itemsWithGap : MutableList<String>,
    private var wordPositions : MutableList<WordsPosition>,
    private val itemsHanzi : List<String>? = mutableListOf()
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every nested adapter holds this same list instance, so additions reach them once their row
     * is rebound.
     */
    var charactersHighlighted : MutableList<CharactersPosition> = mutableListOf()
    /**
     * Row indices that updatePositionsWithGaps rebinds; it must be set before that call.
     */
    var postionsToUpdate: List<Int> = mutableListOf()
    var showCorrectAnswer = false
    var wordsUsed : MutableList<String> = mutableListOf()

    /**
     * Only appends and does not notify, so nothing changes on screen until the affected rows are
     * rebound.
     */
    fun addNewHighLightedCharacter(charactersPositions: List<CharactersPosition>) {
        charactersHighlighted.addAll(charactersPositions)
    }

    fun updatePositionsWithGaps() {
        for (i in postionsToUpdate) {
            notifyItemChanged(i)
        }
    }

    /**
     * The count follows items, not itemsWithGap, so rows with no itemsWithGap entry are filtered
     * out in bind.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(context, LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_game_word, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }

    inner class SampleViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * True when the position has no entry in itemsWithGap. For example, with 3 entries
         * lastIndex is 2, so position 3 is out; with an empty list lastIndex is -1, so every
         * position is out.
         */
        private fun isOutOfBounds(position: Int): Boolean {
            if (position == 0 && itemsWithGap.isEmpty()) {
                return true
            }
            return if (position > itemsWithGap.lastIndex) {
                true
            } else false
        }

        @SuppressLint("MissingInflatedId")
        fun bind(item : String, position : Int ){
            // An out-of-bounds row is left showing whatever its recycled view last held.
            if (isOutOfBounds(position)){
                Timber.e("Item out of bounds ! ! !")
                return
            }

            // A gap word puts its letters in a horizontal nested list, and the text shows the
            // letter count, so "hello" gives "(5)".
            if(itemsWithGap[position].contains("[gap]") ){
                var wordsList  = item.toCharArray().toMutableList()
                var adapter = GameWordAdapter(context,wordsList)
                adapter.charactersHighlighted = charactersHighlighted
                wordPositions.filter { it.word.lowercase() == item.lowercase() }.toMutableList()
                // The entry is chosen by row position, so wordPositions needs an entry at every
                // gap row's index.
                adapter.wordsPosition = wordPositions[position]
                adapter.colorId = adapter.wordsPosition.highlightColor
                itemView.findViewById<RecyclerView>(R.id.wordRecycler).layoutManager = LinearLayoutManager(itemView.findViewById<RecyclerView>(R.id.wordRecycler).context,LinearLayoutManager.HORIZONTAL,false)
                itemView.findViewById<RecyclerView>(R.id.wordRecycler).adapter = adapter
                itemView.findViewById<RecyclerView>(R.id.wordRecycler).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.wordText).setTextColor(adapter.colorId)
                itemView.findViewById<TextView>(R.id.wordText).text = "(${wordsList.size})"
            }else{
                // Non-gap words hide the nested list and show the word itself.
                itemView.findViewById<RecyclerView>(R.id.wordRecycler).hide()
                itemView.findViewById<TextView>(R.id.wordText).text = "${item}"
                // When non-empty, itemsHanzi is indexed by the same position and its entry goes on
                // a second line.
                if (itemsHanzi!!.isNotEmpty())
                    itemView.findViewById<TextView>(R.id.wordText).text = "${item}" + "\n" + "${itemsHanzi[position]}"
            }
        }
    }

}

/*
 * Shows one word as a horizontal row of uppercase letters, each drawn in colorId with an underline
 * tinted the same colour. A letter is visible only when its entry in wordsPosition.pos is among
 * charactersHighlighted. Otherwise it is made invisible, which keeps its slot so the word's length
 * stays visible. The parent sets wordsPosition, charactersHighlighted and colorId after
 * constructing the adapter and before the rows bind.
 */
package com.galvitro.eaandroid.presentation.exercise.games.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.CharactersPosition
import com.galvitro.eaandroid.data.api.models.WordsPosition
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import timber.log.Timber

class GameWordAdapter(
    private val context:Context,
    private val items :MutableList<Char>
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before it is assigned throws, and the catch in bind turns that into an
     * invisible letter.
     */
    lateinit var wordsPosition : WordsPosition
    /**
     * Matched with contains, so equality of CharactersPosition decides which letters count as
     * found.
     */
    var charactersHighlighted : List<CharactersPosition> = mutableListOf()
    /**
     * Used directly as a colour int for the text colour and the underline tint.
     */
    var colorId = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(context,LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_game_letter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position],position)
    }

    inner class SampleViewHolder(val context: Context, view:View): RecyclerView.ViewHolder(view) {
        fun bind(item : Char, position : Int ){
            itemView.findViewById<TextView>(R.id.letter).text = item.toString().uppercase()
            itemView.findViewById<TextView>(R.id.letter).setTextColor(colorId)
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views sharing the same background.
            itemView.findViewById<View>(R.id.bottomLine).background.mutate().setTint(colorId)
            try {
                // pos is indexed by letter position, so a pos shorter than the word throws here
                // for the extra letters.
                if (charactersHighlighted.contains(wordsPosition.pos[position])){
                    itemView.findViewById<TextView>(R.id.letter).show()
                } else
                    itemView.findViewById<TextView>(R.id.letter).invisible()
            }catch (e:Exception){
                // Any failure, such as an unset wordsPosition or a short pos, hides the letter
                // instead of crashing the list.
                Timber.e("  ERROR >>> ${e.localizedMessage}")
                itemView.findViewById<TextView>(R.id.letter).invisible()
            }
        }
    }

}

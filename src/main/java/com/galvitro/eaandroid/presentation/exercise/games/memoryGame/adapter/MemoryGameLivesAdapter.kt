/*
 * Shows a RecyclerView row for each string in a mutable list, inflating one lives layout per row.
 * The list passed in backs the adapter directly, so its size sets the row count and getList hands
 * that same list back out.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R

class MemoryGameLivesAdapter(private val context: Context,
                             private var lives: MutableList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against parent with attachToRoot false gives correct layout params while
        // leaving RecyclerView to attach the row itself.
        return VideosViewHolder(context,LayoutInflater.from(parent.context).inflate(R.layout.adapter_memory_game_live,parent,false))
    }

    override fun getItemCount(): Int {
        return lives.size
    }

    /**
     * This cast holds because onCreateViewHolder builds a VideosViewHolder for every view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(lives.get(position), position)
    }

    /**
     * Returns the backing list itself, so a caller that adds or removes items changes what
     * getItemCount reports.
     */
    fun getList(): MutableList<String> {
        return lives
    }

   inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: String, position: Int) {
        }
    }

}

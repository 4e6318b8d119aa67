/*
 * Supplies a RecyclerView list in which each entry of items is shown with the adapter_career
 * layout. The adapter passes each item and its position to SampleViewHolder.bind. The items are
 * fixed when the adapter is built, and item count equals the list's size.
 */
package com.galvitro.eaandroid.presentation.testAndSamples

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R

class SampleAdapter(
    private val context: Context,
    private val items: List<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
       return SampleViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_career, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }
    inner class SampleViewHolder (val context: Context, view: View) : RecyclerView.ViewHolder(view){
        fun bind(item: Any, position: Int) {
        }
    }
}

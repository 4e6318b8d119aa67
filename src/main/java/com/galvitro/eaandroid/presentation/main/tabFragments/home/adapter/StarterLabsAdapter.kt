/*
 * Shows a list of starter labs in a RecyclerView: each row is inflated from the starter-lab layout
 * into a StarterLabViewHolder, and binding hands that holder the item at its position along with
 * the optional touch subject, so the row can publish its touch events.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.StarterLabViewHolder
import io.reactivex.subjects.PublishSubject

class StarterLabsAdapter(private val context: Context, private var starterLabsList: List<StarterLabsInfo>,
                         private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
                         private val isFromCategoryCatalog: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StarterLabViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_starter_labs, parent, false))
    }

    override fun getItemCount(): Int {
        return starterLabsList.size
    }

    /**
     * The cast holds because onCreateViewHolder builds only StarterLabViewHolder, and the position
     * indexes starterLabsList directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StarterLabViewHolder).bind(starterLabsList[position], recyclerSubject)
    }

}

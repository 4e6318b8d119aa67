/*
 * Lists PhotoVocabsInfo items with a single holder type, picking a compact or catalog layout from
 * a flag fixed at construction. updateItems can swap the items later, and each bind forwards the
 * optional touch subject to the holder.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.PhotoVocabViewHolder
import io.reactivex.subjects.PublishSubject

class PhotoVocabsAdapter(
    private val context: Context,
    private var photoVocabs: List<PhotoVocabsInfo>,
    private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
    private val isFromCategoryCatalog: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhotoVocabViewHolder(
            context,
            if (!isFromCategoryCatalog) LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_photos, parent, false) else LayoutInflater.from(
                parent.context
            ).inflate(R.layout.adapter_photo_catalog, parent, false)
        )
    }

    /**
     * Replaces the whole list and redraws every row, so no per-item change animations run; an
     * empty list clears the view.
     */
    fun updateItems(items: List<PhotoVocabsInfo>) {
        photoVocabs = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return photoVocabs.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds PhotoVocabViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PhotoVocabViewHolder).bind(photoVocabs[position], recyclerSubject)
    }
}

/*
 * Shows video boosters in a RecyclerView and picks the row layout by where the list appears. Each
 * row becomes a VideoBoosterViewHolder, which gets its item and the optional touch subject on
 * bind. updateItems swaps the backing list and redraws the rows.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.VideoBoosterViewHolder
import io.reactivex.subjects.PublishSubject

class VideoBoosterAdapter(private val context: Context, private var videosList: List<VideoBoosterInfo>,
                          private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
                          private val isFromCategoryCatalog: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // Outside the category catalog the standard videos layout is used, and inside it the
            // catalog variant; both feed the same holder type, so binding is identical.
            !isFromCategoryCatalog -> VideoBoosterViewHolder(context,
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_videos, parent, false))
            else -> VideoBoosterViewHolder(context,
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_videos_catalog, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return videosList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoBoosterViewHolder).bind(videosList[position], recyclerSubject)
    }

    fun updateItems(items: List<VideoBoosterInfo>) {
        // The list is replaced wholesale and notifyDataSetChanged rebinds every visible row; no
        // diff is computed.
        this.videosList = items
        notifyDataSetChanged()
    }
}

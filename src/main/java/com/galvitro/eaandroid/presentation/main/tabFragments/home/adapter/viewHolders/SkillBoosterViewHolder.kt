/*
 * Fills a skill booster card: title, a subtitle with an optional completion mark, the favourite
 * icon and the image. It then passes the row to the shared assignment and touch helpers, which use
 * isViewOnly to decide whether the card is interactive.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

/**
 * One skill booster card; a completed booster shows a check mark before its subtitle.
 */
class SkillBoosterViewHolder(val context: Context, view: View, private val isViewOnly: Boolean = false) :
    RecyclerView.ViewHolder(view) {

    fun bind(item: SkillBoosterInfo, recyclerSubject: PublishSubject<RecyclerTouchEvent>?) {
        itemView.tag = item.nid
        itemView.findViewById<TextView>(R.id.exerciseTitle).text = item.title.toString()
        // A completed item with subtitle Grammar shows ✔ Grammar; an open one shows Grammar
        // unchanged.
        itemView.findViewById<TextView>(R.id.exerciseSubtitle).text =
            if (item.completed) "✔ ${item.subtitle}" else item.subtitle

        if (item.favourite) itemView.findViewById<ImageView>(R.id.ivFavoriteIcon).show()
        else itemView.findViewById<ImageView>(R.id.ivFavoriteIcon).hide()

        val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
        // Glide caches with DiskCacheStrategy.ALL and center-crops the image into the card's
        // exercise image.
        Glide.with(context).load(item.image_url).apply(requestOptions)
            .into(itemView.findViewById(R.id.exerciseImage))

        handleAssignment(itemView, item, context, isViewOnly)
        // A view-only holder passes true here, which clears any click and long click a recycled
        // row kept.
        setTouchEvents(itemView, item, recyclerSubject, isViewOnly)
    }
}

/*
 * Fills a starter lab card: title, subtitle, step or completion mark, favourite and lock icons,
 * and the Glide image, then runs the shared assignment and touch helpers. The lock state depends
 * on the item and on whether the session user is a teacher type, and it decides whether the card
 * reacts to touch.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.userIsTeacherType
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

/**
 * One starter lab card. As in the starter lab catalog, a locked lab (for a non-teacher) shows the
 * lock and emits no touch events, and a completed lab shows a check mark instead of its step.
 */
class StarterLabViewHolder(val context: Context, view: View, private val isViewOnly: Boolean = false) :
    RecyclerView.ViewHolder(view) {

    fun bind(item: StarterLabsInfo, recyclerSubject: PublishSubject<RecyclerTouchEvent>?) {
        itemView.tag = item.nid
        itemView.findViewById<TextView>(R.id.exerciseTitle).text = item.title.toString()
        itemView.findViewById<TextView>(R.id.exerciseSubtitle).text = item.subtitle
        // The step text is replaced, not prefixed: a completed lab shows only ✔.
        itemView.findViewById<TextView>(R.id.exerciseStep).text = if (item.completed) "✔" else item.step

        if (item.favourite) itemView.findViewById<ImageView>(R.id.ivFavoriteIcon).show()
        else itemView.findViewById<ImageView>(R.id.ivFavoriteIcon).hide()

        val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(item.image_url).apply(requestOptions)
            .into(itemView.findViewById(R.id.exerciseImage))

        // For a locked lab, a teacher sees no lock and can open it, while a student sees the lock
        // and gets no touch events.
        val isLockedAndNormalStudent = item.locked && !SessionManager.userIsTeacherType()
        if (isLockedAndNormalStudent) itemView.findViewById<ImageView>(R.id.exerciseLockedIcon).show()
        else itemView.findViewById<ImageView>(R.id.exerciseLockedIcon).hide()

        handleAssignment(itemView, item, context, isViewOnly)
        // The lock reaches only setTouchEvents. handleAssignment above gets plain isViewOnly, so
        // the assignment icon ignores the lock.
        setTouchEvents(itemView, item, recyclerSubject, isViewOnly || isLockedAndNormalStudent)
    }
}

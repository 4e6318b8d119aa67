/*
 * Binds a career sector to a card. It sets the title and job count text, loads a cover image with
 * Glide, and makes a click report the sector through the shared subject. The caller decides
 * isSingle, and the holder uses it only to pick the cover.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Sector
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

/**
 * One career sector card. The single-card layout (a carousel of one sector) takes the wide cover,
 * the others the small one. A tap sends the sector, which opens its job list.
 */
class CareersViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

    fun bind(sector: Sector, recyclerSubject: PublishSubject<RecyclerTouchEvent>?, isSingle: Boolean) {
        itemView.findViewById<TextView>(R.id.careerCardTitle).text = sector.title
        itemView.findViewById<TextView>(R.id.careerCardJobs).text = sector.jobs_number_string

        // The wide cover needs both a single-card layout and a non-empty wide id. For example,
        // isSingle true with an empty wide id still falls back to the small cover.
        val cover = if (isSingle && sector.field_wide_cover_fid.isNotEmpty()) sector.field_wide_cover_fid
        else sector.field_small_cover_fid
        val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(cover).apply(requestOptions)
            .into(itemView.findViewById<ImageView>(R.id.careerCardImage))

        // One event is made per bind; each click overwrites its fields and sends the same object
        // again.
        val touchEvent = RecyclerTouchEvent()
        itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            touchEvent.setClick()
            touchEvent.payload = sector
            touchEvent.sharedView = itemView.findViewById(R.id.careerCardImage)
            // With a null subject the click fills the event but sends nothing. There is no long
            // click here, unlike setTouchEvents.
            recyclerSubject?.onNext(touchEvent)
        }
    }
}

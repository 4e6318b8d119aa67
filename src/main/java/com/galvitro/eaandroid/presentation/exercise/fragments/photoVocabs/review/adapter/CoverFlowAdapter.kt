/*
 * Shows one card per Expressions item, each with a photo and a collapsible photo-credits panel.
 * onCreateViewHolder inflates a card and onBindViewHolder hands the item to the holder. The holder
 * loads the image from a local path built from localPhotoVocab and the item, fills in the credit
 * texts and wires two click listeners. Taps on the credits title are pushed to creditsSubject, so
 * subscribers outside the adapter can react to them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.exercise.Expressions
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.models.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.item_overlap_cover.view.*

class CoverFlowAdapter(
    private val context: Context,
    private var localPhotoVocab: LocalPhotoVocab,
    private val items: List<Expressions>,
    private var creditsSubject:PublishSubject<Expressions>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The count follows the items list given at construction, and no method here changes that
    // list.
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_overlap_cover, parent, false)
        return SampleViewHolder(
            context,
            view
        )
    }

    // The cast holds because onCreateViewHolder only ever creates SampleViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position])
    }

    // Declared inner so that bind can read the adapter's localPhotoVocab and creditsSubject.
    inner class SampleViewHolder(val context: Context, view: View?) :
        RecyclerView.ViewHolder(view!!) {



        /**
         * Runs again each time a recycled card is rebound, so both click listeners are replaced
         * and capture the item of the current binding.
         */
        fun bind(item: Expressions) = with(itemView) {
            setImageWithRoundedCorners(this, item)

            tvStaticSkillBoosterCredits.text = SessionManager.strings.photoCredits
            tvSkillBoosterCredits.text = item.photoCreditsTitle
            tvSkillBoosterLicense.text = item.photoLicense

            // The credits icon toggles the panel, and opening it also schedules the delayed hide.
            ivPhotoVocabCredits.setOnClickListener{
                if (photoCreditsLayout.visibility == View.GONE){
                    Utils.animateViewVisibility(photoCreditsLayout, View.VISIBLE)
                    fadeImageAfterTime(this)
                }else{
                    Utils.animateViewVisibility(photoCreditsLayout, View.GONE)
                }
            }

            tvSkillBoosterCredits.setOnClickListener{
                // Emits the bound item so the subscriber knows whose credits were tapped.
                creditsSubject.onNext(item)
            }
        }

        private fun setImageWithRoundedCorners(view: View, item:Expressions) {
            // CenterCrop runs before RoundedCorners, so the 50-pixel radius is applied to the
            // cropped image; the placeholder shows until the load completes.
            val requestOptions = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(50))
                .placeholder(R.drawable.glide_placeholder)

            // The path depends on the adapter's localPhotoVocab plus the item's name and image
            // path.
            val imgPath = FileUtil.getLocalExpressionPhoto(context, localPhotoVocab, item.expr_name.toString(), item.expr_img_path, 0, "pv")

            Glide.with(context)
                .load(imgPath)
                .apply(requestOptions)
                .into(view.findViewById<ImageView>(R.id.image_cover))
        }

        // Hides the credits layout again after 4 seconds
        private fun fadeImageAfterTime(view:View){
            // Posting to the main looper keeps the hide animation on the UI thread.
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                Utils.animateViewVisibility(view.photoCreditsLayout, View.GONE)
            }, 4000)
            view.photoCreditsLayout
        }

    }


}

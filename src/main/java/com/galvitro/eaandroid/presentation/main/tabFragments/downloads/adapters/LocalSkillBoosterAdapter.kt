/*
 * Lists downloaded content of five entity types in one row layout, and reports row taps and delete
 * taps through two subjects that the owner supplies. bind chooses a branch by runtime type, fills
 * the title, description and thumbnail through the matching init method, then attaches both
 * listeners. Each branch creates a new pair of events per bind and reuses them for every click on
 * that row. Repeated clicks therefore emit the same instance, with its payload overwritten each
 * time. Items of any type not checked in bind get no binding at all.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.DeleteDownloadEvent
import com.galvitro.eaandroid.data.api.models.DownloadsTouchEvent
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.LocalVisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.lsf.VideoVocab
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.reactivex.subjects.PublishSubject

/**
 * The list is typed as Any so it can mix entity types; only the five types tested in bind produce
 * a filled row.
 */
class LocalSkillBoosterAdapter (
        private val context: Context,
        private var downloadedSkillBoosters: List<Any>,
        private var selectDownloadedItemEvent: PublishSubject<DownloadsTouchEvent>,
        private var deleteDownloadEventSubject: PublishSubject<DeleteDownloadEvent>
): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * There is a single view type, so every holder is a VideosViewHolder. Inflating with
     * attachToRoot false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_download_skill_booster, parent, false))
    }

    override fun getItemCount(): Int {
        return downloadedSkillBoosters.size
    }

    /**
     * The cast holds because onCreateViewHolder creates no other holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(downloadedSkillBoosters[position])
    }

    inner class VideosViewHolder (val context: Context, view: View): RecyclerView.ViewHolder(view) {

        /**
         * The holder keeps no view references, so every findViewById lookup runs again on each
         * bind.
         */
        fun bind(item: Any) {
            if (item is LocalSkillBooster) {
                initSkillBoosterViews(item)
                // The event is created once per bind, but setClick and the payload assignment run
                // inside the listener on every tap, just before emission.
                val touchEvent = DownloadsTouchEvent()
                itemView.setOnClickListener {
                    touchEvent.setClick()
                    touchEvent.payload = item
                    selectDownloadedItemEvent.onNext(touchEvent)
                }
                // The delete listener sits on the imageProgress view, not on the whole row, so it
                // fires separately from the row tap.
                val deleteDownloadEvent = DeleteDownloadEvent()
                itemView.findViewById<ImageView>(R.id.imageProgress).setOnClickListener {
                    deleteDownloadEvent.setClick()
                    deleteDownloadEvent.payload = item
                    deleteDownloadEventSubject.onNext(deleteDownloadEvent)
                }
            } else if (item is LocalStarterBooster) {
                initStarterLabBoosterViews(item)
                val touchEvent = DownloadsTouchEvent()
                itemView.setOnClickListener {
                    touchEvent.setClick()
                    touchEvent.payload = item
                    selectDownloadedItemEvent.onNext(touchEvent)
                }
                val deleteDownloadEvent = DeleteDownloadEvent()
                itemView.findViewById<ImageView>(R.id.imageProgress).setOnClickListener {
                    deleteDownloadEvent.setClick()
                    deleteDownloadEvent.payload = item
                    deleteDownloadEventSubject.onNext(deleteDownloadEvent)
                }
            } else if (item is LocalPhotoVocab) {
                initPhotoVocabViews(item)
                val touchEvent = DownloadsTouchEvent()
                itemView.setOnClickListener {
                    touchEvent.setClick()
                    touchEvent.payload = item
                    selectDownloadedItemEvent.onNext(touchEvent)
                }
                val deleteDownloadEvent = DeleteDownloadEvent()
                itemView.findViewById<ImageView>(R.id.imageProgress).setOnClickListener {
                    deleteDownloadEvent.setClick()
                    deleteDownloadEvent.payload = item
                    deleteDownloadEventSubject.onNext(deleteDownloadEvent)
                }
            } else if (item is LocalVideoVocab) {
                // For this wrapper type, the inner videoVocab is what gets displayed and what a
                // row tap sends as payload.
                initVideoVocabViews(item.videoVocab)
                val touchEvent = DownloadsTouchEvent()
                itemView.setOnClickListener {
                    touchEvent.setClick()
                    touchEvent.payload = item.videoVocab
                    selectDownloadedItemEvent.onNext(touchEvent)
                }
                val deleteDownloadEvent = DeleteDownloadEvent()
                itemView.findViewById<ImageView>(R.id.imageProgress).setOnClickListener {
                    deleteDownloadEvent.setClick()
                    // Unlike the tap payload, the delete payload is the wrapper itself. Delete
                    // subscribers therefore receive a LocalVideoVocab, while tap subscribers
                    // receive a VideoVocab.
                    deleteDownloadEvent.payload = item
                    deleteDownloadEventSubject.onNext(deleteDownloadEvent)
                }
            } else if (item is LocalVisualSkillBooster) {
                // Same split as the video branch: the inner visualSkillBooster is displayed and
                // sent on tap.
                initVisualSkillBoosterViews(item.visualSkillBooster)
                val touchEvent = DownloadsTouchEvent()
                itemView.setOnClickListener {
                    touchEvent.setClick()
                    touchEvent.payload = item.visualSkillBooster
                    selectDownloadedItemEvent.onNext(touchEvent)
                }
                val deleteDownloadEvent = DeleteDownloadEvent()
                itemView.findViewById<ImageView>(R.id.imageProgress).setOnClickListener {
                    deleteDownloadEvent.setClick()
                    // The delete payload is again the LocalVisualSkillBooster wrapper, not the
                    // inner VisualSkillBooster.
                    deleteDownloadEvent.payload = item
                    deleteDownloadEventSubject.onNext(deleteDownloadEvent)
                }
            }
        }

        private fun initSkillBoosterViews(item: LocalSkillBooster) {
            itemView.findViewById<TextView>(R.id.title).text = item.title
            itemView.findViewById<TextView>(R.id.description).text = item.subtitle

            // The value returned by centerCrop is discarded, so this relies on Glide's
            // RequestOptions modifying the instance in place. DiskCacheStrategy.ALL caches both
            // the source image and the cropped result.
            val options = RequestOptions()
            options.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

            // Glide.with(context) ties the request to that context's lifecycle. into replaces any
            // earlier load on the same ImageView, which keeps recycled rows from showing a
            // previous item's thumbnail.
            Glide.with(context)
                    .load(item.thumbnailUrl)
                    .apply(options)
                    .into(itemView.findViewById<ImageView>(R.id.image))
        }

        /**
         * This init method differs from the skill booster one only in filling the description from
         * item.description.
         */
        private fun initStarterLabBoosterViews(item: LocalStarterBooster) {
            itemView.findViewById<TextView>(R.id.title).text = item.title
            itemView.findViewById<TextView>(R.id.description).text = item.description

            val options = RequestOptions()
            options.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

            Glide.with(context)
                    .load(item.thumbnailUrl)
                    .apply(options)
                    .into(itemView.findViewById<ImageView>(R.id.image))
        }

        private fun initPhotoVocabViews(item: LocalPhotoVocab) {
            // title is converted with toString here and in the two methods below, whereas the
            // first two init methods assign it directly.
            itemView.findViewById<TextView>(R.id.title).text = item.title.toString()
            itemView.findViewById<TextView>(R.id.description).text = item.category

            val options = RequestOptions()
            options.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

            // The thumbnail field is named thumbmail on this entity and on VideoVocab, so it must
            // be referenced with that spelling.
            Glide.with(context)
                    .load(item.thumbmail)
                    .apply(options)
                    .into(itemView.findViewById<ImageView>(R.id.image))
        }

        /**
         * Receives the inner VideoVocab, not the LocalVideoVocab wrapper passed to bind.
         */
        private fun initVideoVocabViews(item: VideoVocab) {
            itemView.findViewById<TextView>(R.id.title).text = item.title.toString()
            itemView.findViewById<TextView>(R.id.description).text = item.category

            val options = RequestOptions()
            options.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

            Glide.with(context)
                    .load(item.thumbmail)
                    .apply(options)
                    .into(itemView.findViewById<ImageView>(R.id.image))
        }

        private fun initVisualSkillBoosterViews(item: VisualSkillBooster) {
            itemView.findViewById<TextView>(R.id.title).text = item.title.toString()
            itemView.findViewById<TextView>(R.id.description).text = item.subtitle

            val options = RequestOptions()
            options.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

            // VisualSkillBooster exposes its thumbnail as thumbnail_url, unlike the thumbnailUrl
            // used by the first two entity types.
            Glide.with(context)
                    .load(item.thumbnail_url)
                    .apply(options)
                    .into(itemView.findViewById<ImageView>(R.id.image))
        }

    }

}

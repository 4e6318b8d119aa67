/*
 * RecyclerView adapter for photo vocabulary search results. Each row loads the expression image
 * with Glide and shows the expression, its translation and the owning set's title after the
 * dictionary label. A tap stores the set's id in SessionManager and then pushes a click event to
 * the supplied subject. The item list is taken at construction, and nothing here replaces it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsVocabularyItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_search_vocabulary_item.view.*

class PhotoVocabsItemsAdapter(
    private val context: Context,
    private var vocabularyItems: List<PhotoVocabsVocabularyItem>,
    private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
    private val dictionary:String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhotoVocabViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_search_vocabulary_item, parent, false)
        )
    }

    override fun getItemCount(): Int = vocabularyItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = vocabularyItems[position]
        (holder as PhotoVocabViewHolder).bind(item, recyclerSubject)
    }

    // view!! throws on null; onCreateViewHolder always passes a freshly inflated row.
    inner class PhotoVocabViewHolder(val context: Context, view: View?) : RecyclerView.ViewHolder(view!!) {
        /**
         * Runs inside with(itemView) so the synthetic view ids resolve against this row.
         */
        fun bind(item: PhotoVocabsVocabularyItem, recyclerSubject: PublishSubject<RecyclerTouchEvent>?) = with(itemView) {
            val options = RequestOptions().centerInside()
            // Loads with the context handed to the adapter, not the parent's context.
            Glide.with(this@PhotoVocabViewHolder.context)
                .load(item.expression.expr_img_path)
                .apply(options)
                .into(itemView.searchByGrammar_Tick)

            // "|CN|" separates the parts of a name; each one becomes a space, e.g. "A|CN|b" shows
            // "A b".
            photosTitle.text = item.expression.pvExpressionName.replace("|CN|", " ")
            photosSecondTitle.text = item.expression.expr_name_translation
            photosDictionary.text = "$dictionary: "
            photosDictionaryValue.text = item.photoVocabsInfo.pvTitle.replace("|CN|", " ")

            // A new event is built on every bind, carrying the set info as its payload for
            // subscribers.
            val event = RecyclerTouchEvent()
            event.payload = item.photoVocabsInfo
            container.setOnClickListener {
                // The id is stored before the event is emitted, so subscribers can already read it
                // when they react.
                SessionManager.currentPhotoVocabId = item.photoVocabsInfo.nid.toLong()
                event.setClick()
                // The subject is nullable, but a tap requires it to be set; with null this throws.
                recyclerSubject!!.onNext(event)
            }
        }
    }
}

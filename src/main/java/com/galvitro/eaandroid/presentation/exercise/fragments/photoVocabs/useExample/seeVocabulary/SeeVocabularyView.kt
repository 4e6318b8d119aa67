/*
 * Holds the inflated vocabulary layout and fills its recycler with word translations. The
 * presenter calls initViews with whichever list it selected.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.PhotoVocabsWordTranslationElement
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary.adapter.NewVocabularyAdapter

class SeeVocabularyView(private val fragment: SeeVocabularyFragment) {

    private var vocabAdapter: NewVocabularyAdapter? = null
    /**
     * Inflated at construction with no parent, so the layout exists before the fragment asks for
     * it in onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.view_key_and_step_vocabulary, null)
    /**
     * requireContext throws unless the fragment is attached, which holds when the module is built
     * in onCreate.
     */
    private val context: Context = fragment.requireContext()

    fun initViews(wordTranslationKeyVocabulary: List<PhotoVocabsWordTranslationElement>): Unit {

        // Each call makes a new adapter over a mutable copy of the list, replacing any earlier
        // one.
        vocabAdapter = NewVocabularyAdapter(context, wordTranslationKeyVocabulary.toMutableList())
        val recycler = layout.findViewById<RecyclerView>(R.id.vocabQuick_recycler)
        recycler.adapter = vocabAdapter
        recycler.setLayoutManagerLinearVertical()
    }
}

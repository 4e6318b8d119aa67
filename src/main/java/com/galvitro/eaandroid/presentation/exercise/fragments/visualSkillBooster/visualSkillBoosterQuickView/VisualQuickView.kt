/*
 * Wraps the quick view layout for the presenter. It inflates the layout when built, turns button
 * clicks into observables, fills texts from the session strings and owns the sign list adapter,
 * which addItem replaces on the first sign and extends afterwards. The loader hides once enough
 * signs are in, and opening the video frees the adapter's players before switching fragments.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView

import android.transition.TransitionManager
import android.view.View

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.SkillBoosterVideoFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView.adapter.VisualQuickViewAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_vocab_quick_view.view.*

class VisualQuickView(private val fragmentSkillBooster: VisualQuickFragment) {
    val context = fragmentSkillBooster.requireContext()
    // Counts signs added after the first one, so it equals the adapter position of the newest
    // sign.
    var count = 0
    private lateinit var quickViewAdapter: VisualQuickViewAdapter
    // Inflated with no parent when the view is built; the fragment returns this same instance from
    // onCreateView.
    val layout: View = View.inflate(fragmentSkillBooster.context, R.layout.fragment_vocab_quick_view, null)
    var firstTime: Boolean = true

    fun actionGoToVideo(): Observable<Any> {
        return RxView.clicks(layout.videoBoosters_goToVideoButton)
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.showInstructions)
    }

    fun initVisualQuickViewAdapter(list: List<VocabSigns>, mediaLocalRepository: MediaLocalRepository) {
        // The list is copied into a mutable list the adapter can grow, and the new adapter
        // replaces any earlier one on the recycler.
        quickViewAdapter = VisualQuickViewAdapter(context, fragmentSkillBooster, list.toMutableList(), mediaLocalRepository)
        layout.vocabQuick_recycler.apply {
            setLayoutManagerLinearVertical()
            adapter = quickViewAdapter
        }
    }

    fun addItem(sign:VocabSigns, mediaLocalRepository: MediaLocalRepository) {
        // The first sign rebuilds the adapter with just that sign instead of appending, discarding
        // the empty adapter set in onCreate; count stays 0.
        if (firstTime) {
            firstTime = false
            return initVisualQuickViewAdapter(mutableListOf(sign), mediaLocalRepository)
        }
        count++
        quickViewAdapter.addItemAndUpdate(sign)
        // Example: the second sign makes count 1 and is inserted at position 1; the sixth makes
        // count 5, the first value above 4, so the loader hides after six signs.
        quickViewAdapter.notifyItemInserted(count)
        if (count > 4) hideLoader()
    }

    fun changeVisibilityDescriptionAndInstructions() {
        TransitionManager.beginDelayedTransition(layout.containerMain)
        // Only GONE becomes VISIBLE with the hide label; VISIBLE or INVISIBLE becomes GONE with
        // the show label.
        layout.description.visibility = when (layout.description.visibility) {
            View.GONE -> {
                layout.showInstructions.text = hideInstructionsString
                View.VISIBLE
            }
            else -> {
                layout.showInstructions.text = showInstructionsString
                View.GONE
            }
        }
    }

    private val showInstructionsString get() = SessionManager.strings.showInstructions
    private val hideInstructionsString get() = SessionManager.strings.hideInstructions

    fun showLoader() {
        layout.loader.show()
    }

    fun hideLoader() {
        layout.loader.hide()
    }

    fun showTransitionLoader() {
        layout.transitionLoader.show()
    }

    fun releasePlayers() {
        // Any exception is swallowed, including the one from reading quickViewAdapter before it
        // was ever set.
        try {
            quickViewAdapter.releasePlayers()
        } catch (e: Exception) {}
    }

    fun openVideoView() {
        // Shows the transition loader and frees the players before the video fragment is opened.
        showTransitionLoader()
        releasePlayers()
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(SkillBoosterVideoFragment())

    }

    fun translateInterface(vsb : VisualSkillBooster) {
        layout.title.text = vsb.vocabulary.title
        layout.subTitle.text = vsb.vocabulary.subtitle
        layout.description.text = vsb.vocabulary.description
        layout.showInstructions.text = showInstructionsString
        layout.vocabQuick_keyVocabTitle.hide()

        layout.videoBoosters_goToVideoButton.text = SessionManager.strings.goToVideo

        layout.vocabQuick_iconContainer.background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
    }
}

/*
 * Wraps the vocab quick layout for the fragment. It inflates the view at construction, exposes
 * button clicks as observables for the presenter, and fills the header, list and labels from
 * exercise data and session strings. The list gets one of two adapters depending on whether the
 * session language is Chinese, and that choice also decides how audio taps reach the presenter.
 * The description is shown or hidden with an animated transition, and the toggle label is kept in
 * step.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.SkillBoosterVideoFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter.VocabQuickAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter.VocabQuickAdapterZh
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SkillBoosterVocabQuickView(private val fragmentSkillBooster: SkillBoosterVocabQuickFragment) {

    /**
     * Inflated with no parent when this object is built, so the fragment can return it from
     * onCreateView. requireContext on the next line throws unless the fragment is attached.
     */
    val layout: View = View.inflate(fragmentSkillBooster.context, R.layout.fragment_vocab_quick_view, null)
    val context: Context = fragmentSkillBooster.requireContext()

    /**
     * Only one of the two adapters is ever assigned, chosen in initVocabQuick.
     */
    private lateinit var vocabQuickAdapter: VocabQuickAdapter

    private lateinit var vocabQuickAdapterZh: VocabQuickAdapterZh

    init {
        layout.findViewById<ProgressBar>(R.id.loader).hide()
    }

    //Initialize adapter and populate recycler view
    fun initVocabQuick(vocabularyKeys: MutableList<KeyVocabulary>,playAudioSubject:PublishSubject<Int>) {
        layout.findViewById<RecyclerView>(R.id.vocabQuick_recycler).layoutManager = LinearLayoutManager(context)
        // The Chinese adapter reports audio taps as indices on playAudioSubject. The other adapter
        // gets the presenter as its click listener, which calls onVocabQuickSoundClick.
        if (SessionManager.isLinguaChinese()) {
            vocabQuickAdapterZh =
                VocabQuickAdapterZh(context, vocabularyKeys, layout.findViewById(R.id.vocabQuick_recycler), true)
            vocabQuickAdapterZh.playAudioSubject = playAudioSubject
            layout.findViewById<RecyclerView>(R.id.vocabQuick_recycler).adapter = vocabQuickAdapterZh
        } else {
            vocabQuickAdapter =
                VocabQuickAdapter(
                    context,
                    vocabularyKeys,
                    layout.findViewById(R.id.vocabQuick_recycler),
                    fragmentSkillBooster.presenterSkillBooster,
                    true
                )
            layout.findViewById<RecyclerView>(R.id.vocabQuick_recycler).adapter = vocabQuickAdapter
        }
    }

    fun actionGoToVideo(): Observable<Any> {
        // RxView.clicks sets the button's click listener on subscription and emits one item per
        // click.
        return RxView.clicks(layout.findViewById<Button>(R.id.videoBoosters_goToVideoButton))
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))
    }

    fun changeVisibilityDescriptionAndInstructions() {
        // Starting the delayed transition before the visibility changes animates the layout change
        // inside containerMain.
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.containerMain))
        layout.findViewById<TextView>(R.id.description).visibility =
            if (layout.findViewById<TextView>(R.id.description).visibility == View.GONE) {
                layout.findViewById<TextView>(R.id.showInstructions).text = getHideInstructionsString()
                View.VISIBLE
            } else {
                layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
                View.GONE
            }
    }

    private fun getShowInstructionsString() = SessionManager.strings.showInstructions
    private fun getHideInstructionsString() =SessionManager.strings.hideInstructions

    //Hydrate header of vocab quick view
    fun populateVocabularyView(vocab_quick: VocabQuick) {

        // Applies the skill booster circle border to the icon container.
        layout.findViewById<FrameLayout>(R.id.vocabQuick_iconContainer)
            .background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)

        layout.findViewById<TextView>(R.id.title).text = vocab_quick.title
        layout.findViewById<TextView>(R.id.subTitle).text = vocab_quick.subtitle
        layout.findViewById<TextView>(R.id.description).text = vocab_quick.description
    }

    /**
     * Hands a new SkillBoosterVideoFragment to the transition helper on each call.
     */
    fun openVideoView() = ExerciseFragmentTransitionHelper.openNewExerciseFragment(SkillBoosterVideoFragment())

    /**
     * A fragment's viewLifecycleOwner throws if it is read while the fragment has no view.
     */
    fun getLifecycleOwner(): LifecycleOwner = fragmentSkillBooster.viewLifecycleOwner

    fun translateInterface() {
        layout.findViewById<TextView>(R.id.vocabQuick_keyVocabTitle).text = SessionManager.strings.key_vocabulary
        layout.findViewById<Button>(R.id.videoBoosters_goToVideoButton).text = SessionManager.strings.goToVideo
        // Resets the label to the show text whatever the description's current visibility.
        layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
    }
}

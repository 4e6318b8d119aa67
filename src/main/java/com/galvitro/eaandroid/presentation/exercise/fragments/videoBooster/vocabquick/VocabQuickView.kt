/*
 * Builds and updates the vocab quick-view screen for its fragment. It selects a standard or a
 * Chinese layout once, at construction, and then writes into the matching set of views. Most
 * public methods come in a plain and a Chinese variant, and each variant touches only its own
 * layout's views, so callers must pick the variant that matches SessionManager.isLinguaChinese.
 * Button clicks are exposed as RxBinding observables for the presenter to subscribe to.
 * Translation tooltips and navigation to the video fragment happen here.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.galvitro.eaandroid.data.api.models.WordTranslate
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.dialogs.TranslationTooltipWindow
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video.VideoBoosterVideoFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter.VocabQuickAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter.VocabQuickAdapterZh
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_vocab_quick_view.view.*
import kotlinx.android.synthetic.main.fragment_vocab_quick_view_zh.view.*

class VocabQuickView(private val fragmentVideoBooster: VideoBoosterVocabQuickFragment) {
    // Only the adapter for the active layout is ever assigned; reading the other one would throw
    // UninitializedPropertyAccessException.
    private lateinit var vocabQuickAdapter: VocabQuickAdapter
    private lateinit var vocabQuickAdapterZh: VocabQuickAdapterZh

    // Built while the object is constructed, so the fragment must already be attached for
    // requireContext to succeed.
    val layout: View = Utils.selectLayoutDependingOnLingua(fragmentVideoBooster.requireContext(),
        R.layout.fragment_vocab_quick_view,
        R.layout.fragment_vocab_quick_view_zh
    )
    val context: Context = fragmentVideoBooster.requireContext()

    fun initVocabQuick(vocabularyKeys: List<KeyVocabulary>) {
        layout.vocabQuick_recycler.layoutManager = LinearLayoutManager(context)
        // Passing the fragment's presenter as the listener routes row taps to the presenter's
        // OnVocabQuickClick methods.
        vocabQuickAdapter = VocabQuickAdapter(context, vocabularyKeys, layout.vocabQuick_recycler, fragmentVideoBooster.presenter, false)
        layout.vocabQuick_recycler.adapter = vocabQuickAdapter
        // Only the standard path hides the loader.
        layout.loader.hide()
    }

    fun initVocabQuickChinese(vocabularyKeys: List<KeyVocabulary>, playAudioSubject: PublishSubject<Int>) {
        layout.vocabQuick_recyclerZh.layoutManager = LinearLayoutManager(context)
        // The Chinese adapter gets no click listener; it gets the audio subject on the next line
        // instead.
        vocabQuickAdapterZh = VocabQuickAdapterZh(context, vocabularyKeys, layout.vocabQuick_recyclerZh, false)
        vocabQuickAdapterZh.playAudioSubject = playAudioSubject
        layout.vocabQuick_recyclerZh.adapter = vocabQuickAdapterZh
    }

    fun changeVisibilityDescriptionAndInstructions() {
        // Starting the delayed transition before the visibility change animates the resize inside
        // containerMain. From GONE, the description becomes VISIBLE and the label switches to the
        // hide text; from any other state, it becomes GONE and the label switches to the show
        // text.
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.containerMain))
        layout.description.visibility =
            if(layout.description.visibility == View.GONE) {
                layout.showInstructions.text = getHideInstructionsString()
                View.VISIBLE
            } else {
                layout.showInstructions.text = getShowInstructionsString()
                View.GONE
            }
    }

    fun changeVisibilityDescriptionAndInstructionsChinese() {
        // Same toggle as the standard variant, animated within containerMainZh.
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.containerMainZh))
        layout.descriptionZh.visibility =
            if(layout.descriptionZh.visibility == View.GONE) {
                layout.showInstructionsZh.text = getHideInstructionsString()
                View.VISIBLE
            } else {
                layout.showInstructionsZh.text = getShowInstructionsString()
                View.GONE
            }
    }

    fun populateVocabQuickView(vocabQuick: VocabQuick) {
        // The description set here is the text that the instructions toggle shows and hides.
        layout.findViewById<FrameLayout>(R.id.vocabQuick_iconContainer).background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_vb)
        layout.title.text = vocabQuick.title
        layout.subTitle.text = vocabQuick.subtitle
        layout.description.text = vocabQuick.description
    }

    fun populateVocabQuickViewChinese(vocabQuick: VocabQuick) {
        layout.findViewById<FrameLayout>(R.id.vocabQuick_iconContainerZh).background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_vb)
        layout.titleZh.text = vocabQuick.title
        layout.subTitleZh.text = vocabQuick.subtitle
        layout.descriptionZh.text = vocabQuick.description
    }

    fun translateInterface() {
        layout.vocabQuick_keyVocabTitle.text = SessionManager.strings.key_vocabulary
        layout.videoBoosters_goToVideoButton.text = SessionManager.strings.goToVideo
        // Starts the toggle label on the show text; each later tap on the toggle rewrites it.
        layout.showInstructions.text = getShowInstructionsString()
    }

    fun translateInterfaceChinese() {
        layout.vocabQuick_keyVocabTitleZh.text = SessionManager.strings.key_vocabulary
        layout.videoBoosters_goToVideoButtonZh.text = SessionManager.strings.goToVideo
        layout.showInstructionsZh.text = getShowInstructionsString()
    }

    fun actionGoToVideo(): Observable<Any> {
        // The button is chosen when this is called; the presenter subscribes once in onCreate, so
        // a later language change does not rebind it.
        return if(SessionManager.isLinguaChinese()) {
            RxView.clicks(layout.videoBoosters_goToVideoButtonZh)
        } else {
            RxView.clicks(layout.videoBoosters_goToVideoButton)
        }
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return if(SessionManager.isLinguaChinese()) {
            // The standard and Chinese buttons are looked up by id here, while actionGoToVideo
            // uses the synthetic references; both reach the same kind of TextView.
            RxView.clicks(layout.findViewById<TextView>(R.id.showInstructionsZh))
        } else {
            RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))
        }
    }

    private fun getShowInstructionsString(): String {
        return SessionManager.strings.showInstructions
    }

    private fun getHideInstructionsString(): String {
        return SessionManager.strings.hideInstructions
    }

    fun populateVocabQuick(vocabularyKey: KeyVocabulary, translatedContent: WordTranslate, anchorView: TextView) {
        // The tooltip appears only in the standard layout; in the Chinese layout the translation
        // result is not shown.
        if(!SessionManager.isLinguaChinese()) {
            TranslationTooltipWindow(context, vocabularyKey, translatedContent).showToolTip(anchorView)
        }
    }

    fun openVideoView() {
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(VideoBoosterVideoFragment())
    }

    // Fragment.getViewLifecycleOwner throws IllegalStateException if the fragment's view has not
    // been created or has been destroyed.
    fun getLifecycleOwner() : LifecycleOwner {
        return fragmentVideoBooster.viewLifecycleOwner
    }
}

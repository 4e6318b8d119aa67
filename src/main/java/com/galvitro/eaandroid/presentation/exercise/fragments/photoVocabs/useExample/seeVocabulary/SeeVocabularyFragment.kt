/*
 * Shows the key or step vocabulary list for one use-example part. getInstance stores the
 * vocabulary kind and the part index in the arguments. onCreate builds a Dagger component, injects
 * the presenter and view, then passes both values to the presenter, which loads data and fills the
 * view. The view's layout exists before onCreateView, which only returns it, and onDestroy ends
 * the presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.EaApp

import javax.inject.Inject

class SeeVocabularyFragment : Fragment() {

    @Inject
    lateinit var presenter: SeeVocabularyPresenter
    @Inject
    lateinit var seeVocabularyView: SeeVocabularyView

    /**
     * Set only by getInstance and kept in the arguments, so a fragment the system rebuilds still
     * has it. If it is still unset when onCreate reads it, that read throws.
     */
    var content: Constants.WordTranslation
        get() = requireArguments().getSerializable("content") as Constants.WordTranslation
        set(value) { arguments = (arguments ?: Bundle()).apply { putSerializable("content", value) } }
    /**
     * Reads 0 when there are no arguments or the key is absent.
     */
    var expressionCount: Int
        get() = arguments?.getInt("expressionCount") ?: 0
        set(value) { arguments = (arguments ?: Bundle()).apply { putInt("expressionCount", value) } }

    companion object {

        fun getInstance(content: Constants.WordTranslation, expressionCount: Int): SeeVocabularyFragment {
            // Both branches build the same fragment; the when must cover every WordTranslation
            // value to compile.
            return when (content) {
                Constants.WordTranslation.KEY_VOCABULARY -> {
                    SeeVocabularyFragment().apply {
                        this.content = Constants.WordTranslation.KEY_VOCABULARY
                        this.expressionCount = expressionCount
                    }
                }
                Constants.WordTranslation.STEP_VOCABULARY -> {
                    SeeVocabularyFragment().apply {
                        this.content = Constants.WordTranslation.STEP_VOCABULARY
                        this.expressionCount = expressionCount
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, since the next line reads the lateinit presenter.
        DaggerSeeVocabularyComponent.builder()
                .appComponent(EaApp.appComponent(requireContext()))
                .seeVocabularyModule(SeeVocabularyModule(this))
                .build()
                .inject(this)
        presenter.onCreate(this.content, this.expressionCount)
    }

    /**
     * Returns the layout SeeVocabularyView inflated when it was built, so every call hands back
     * the same View.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = seeVocabularyView.layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the root view take focus in touch mode, then requests it.
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the data subscription, so it does not keep calling the view after the fragment is
        // gone.
        presenter.onDestroy()
    }
}

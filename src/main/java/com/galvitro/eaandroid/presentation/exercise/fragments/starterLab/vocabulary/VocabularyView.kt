/*
 * Wraps the inflated vocabulary layout. It fills in the title, subtitle and description from
 * VocabQuick, sets up the expression RecyclerView with the presenter as the row-click listener,
 * and exposes the go-to button's clicks as an observable. The presenter calls these methods, and
 * its order decides what appears: populateVocabularyView and initVocabularyExpressions after the
 * booster loads, and translateInterface once the view is created. The go-to button opens the
 * comprehension fragment through ExerciseFragmentTransitionHelper.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.galvitro.eaandroid.data.api.models.VocabularyExpressions
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension.StarterLabBoosterComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary.adapter.VocabularyAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class VocabularyView( private val fragment: StarterLabVocabularyFragment ) {

	/**
	 * Inflated once with no parent. StarterLabVocabularyFragment returns this same view from
	 * onCreateView.
	 */
	val layout: View = View.inflate( fragment.context, R.layout.fragment_vocab_quick_view, null )
	val context: Context = fragment.requireContext()
	/**
	 * Assigned only in initVocabularyExpressions; read before then, it throws.
	 */
	lateinit var vocabularyAdapter: VocabularyAdapter

	init {
		// The loader is hidden as soon as the layout exists, before any data has loaded.
		layout.findViewById<ProgressBar>( R.id.loader ).hide()
	}

	fun initVocabularyExpressions(  vocabularyExpressions: List<VocabularyExpressions> ) {
		layout.findViewById<RecyclerView>( R.id.vocabQuick_recycler ).layoutManager = LinearLayoutManager( context )
		// fragment.presenter is a lateinit field injected in onCreate, so this must run after
		// injection. Each call replaces the adapter and its list.
		vocabularyAdapter = VocabularyAdapter( context, vocabularyExpressions, fragment.presenter )
		layout.findViewById<RecyclerView>( R.id.vocabQuick_recycler ).adapter = vocabularyAdapter
	}

	fun actionGoToVideo(): Observable<Any> =
			RxView.clicks( layout.findViewById<Button>( R.id.videoBoosters_goToVideoButton ) )

	fun populateVocabularyView( vocabQuick: VocabQuick) {
		// The instructions text is hidden once the booster content is shown.
		layout.findViewById<TextView>( R.id.showInstructions ).hide()
		layout.findViewById<TextView>( R.id.description ).text = vocabQuick.description
		layout.findViewById<FrameLayout>( R.id.vocabQuick_iconContainer )
				.background = ContextCompat.getDrawable( context, R.drawable.starter_unlocked_orange_circle )
		layout.findViewById<TextView>( R.id.title ).text = vocabQuick.title
		layout.findViewById<TextView>( R.id.subTitle ).text = vocabQuick.subtitle
		layout.findViewById<TextView>( R.id.description ).text = vocabQuick.description
	}

	fun openVideoView() {
		ExerciseFragmentTransitionHelper.openNewExerciseFragment( StarterLabBoosterComprehensionFragment() )
	}

	/**
	 * Read fresh each time. It throws if the fragment has no view, so the presenter must observe
	 * only after onCreateView.
	 */
	val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner

	/**
	 * Labels come from SessionManager.strings at call time, so strings loaded later will not show
	 * until this is called again.
	 */
	fun translateInterface() {
		layout.findViewById<TextView>( R.id.vocabQuick_keyVocabTitle )
				.text = SessionManager.strings.key_vocabulary
		layout.findViewById<Button >( R.id.videoBoosters_goToVideoButton )
				.text = SessionManager.strings.goToComprehension
	}
}

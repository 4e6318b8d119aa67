/*
 * Hosts the starter-lab vocabulary screen. In onCreate it logs the screen, has Dagger inject the
 * presenter and view, then starts the presenter. The injected view's prebuilt layout becomes the
 * fragment's view, and the presenter's onViewCreated and onDestroy calls follow the fragment's own
 * callbacks.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker

import javax.inject.Inject

class StarterLabVocabularyFragment: Fragment()
{
	@Inject
	lateinit var presenter: VocabularyPresenter
	@Inject
	lateinit var view: VocabularyView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ScreenTracker.trackMyScreen("SL Vocabulary")
		// Injection must finish before presenter.onCreate below, since both lateinit fields are
		// read afterwards. context!! holds because the fragment is attached during onCreate.
		DaggerVocabularyViewComponent.builder()
				.appComponent( EaApp.appComponent( context!! ) )
				.vocabularyViewModule( VocabularyViewModule( this ) )
				.build()
				.inject( this )
		presenter.onCreate()
	}

	/**
	 * Returns the same View instance built once by the injected VocabularyView, rather than
	 * inflating a new one.
	 */
	override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View =
			view.layout

	override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
		super.onViewCreated( view, savedInstanceState )
		presenter.onViewCreated()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Clears the presenter's Rx subscriptions when the fragment is destroyed, not when its
		// view is.
		presenter.onDestroy()
	}
}

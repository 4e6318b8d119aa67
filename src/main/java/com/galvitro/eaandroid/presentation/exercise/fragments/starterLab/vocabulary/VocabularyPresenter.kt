/*
 * Drives the vocabulary screen. On create it loads the current starter booster on a background
 * scheduler, then on the UI thread stores it, starts the booster session and fills the view. Once
 * the interface strings arrive through LiveData, it builds the expression list. Rx subscriptions
 * go into one CompositeDisposable that onDestroy clears, while the LiveData observer is bound to
 * the view's lifecycle owner instead.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary

import android.content.Context

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary.adapter.VocabularyAdapter

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VocabularyPresenter( private val view: VocabularyView,
						   private val context: Context,
						   private val rxSchedulers: RxSchedulers,
						   private val compositeDisposables: CompositeDisposable,
						   private val localStarterLabRepository: LocalStarterLabRepository,
						   private val welcomeDataRepository: OfflineWelcomeDataRepository,
) : VocabularyAdapter.OnVocabularyClick {

	/**
	 * Set only when the booster load succeeds. Reading it earlier, for example from a sound click,
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var localStarterBooster: LocalStarterBooster
	var localVocabularyKeys: List<KeyVocabulary> = ArrayList()

	fun onCreate() {
		getLocalStarterLabBoosterData()
		onGoToVideoClicked()
	}


	fun onViewCreated() {
	   translateInterface()
	}

	fun onDestroy() {
		// clear disposes the load and click subscriptions but leaves the container usable for new
		// ones.
		compositeDisposables.clear()
	}

	private fun onGoToVideoClicked() {
		view.actionGoToVideo()
				.throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
				.subscribe {
					view.openVideoView()
				}.disposeBy( compositeDisposables )
	}

	private fun getLocalStarterLabBoosterData( ) {
		localStarterLabRepository.getCurrentLocalStarterBooster()
				.subscribeOn(rxSchedulers.background())
				.doOnError {
					Timber.e( it.localizedMessage )
				}.observeOn( rxSchedulers.androidUI() )
				.subscribe( { booster ->
					SessionManager.startStarterLabBoosterSession( booster )
					localStarterBooster = booster
					localVocabularyKeys = booster.vocabulary.keys_vocabulary
					view.populateVocabularyView( booster.vocabulary )
                    // The observer fires with the current value and with each later change.
                    // Expressions are rebuilt for every non-null value, and each booster emission
                    // adds another observer.
                    welcomeDataRepository.getInterfaceLanguageStrings().observe( view.lifecycleOwner ){ strings ->
						if ( strings != null )
							view.initVocabularyExpressions( booster.vocabulary.expressions )
					}
				}, {
					Timber.e( it.localizedMessage )
				}).disposeBy( compositeDisposables )
	}

	override fun onVocabExpressionSoundClick(position: Int) {
		// Builds the local audio path for the tapped row from the loaded booster, the position and
		// the "sl" key, then only logs it.
		var soundFile = FileUtil.getLocalAudioPathStarterLab( context, localStarterBooster, position, "sl")
		Timber.w("audio file name $soundFile" )
	}

	private fun translateInterface() {
		view.translateInterface()
	}


}

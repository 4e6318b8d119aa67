/*
 * Drives the congratulations screen. onCreate translates the interface and loads the current local
 * video booster to fill the congratulations text and exercise table. It also loads the selected
 * booster for the toolbar titles and wires both close actions. Every subscription goes into the
 * shared CompositeDisposable. onDestroy starts a sync of welcome data for the current user and
 * then clears that disposable, so no callback reaches the view afterwards.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VideoBoosterCongratulationsPresenter (
		private val viewVideoBooster: VideoBoosterCongratulationsView,
		private val rxSchedulers: RxSchedulers,
		private val compositeDisposables: CompositeDisposable,
		private val videoBoosterRepository: LocalVideoBoosterRepository,
		private val welcomeDataRepository: OfflineWelcomeDataRepository
		) {

	fun onCreate() {
		viewVideoBooster.translateInterface()
		getLocalVideoBoosterData()

		getSelectedExercise()

		onCloseClick()
		onCloseButtonClick()
	}

	fun onDestroy() {
		Timber.w("onDestroy")
		val currentUser = welcomeDataRepository.getUser()
		// The current user's preferences are looked up by id and passed to the sync before the
		// subscriptions are cleared.
		val currentUserPreferences = welcomeDataRepository.getUserPreferencesSimple(currentUser!!.id)
		UserExerciseDataSync.getAllWelcomeData(currentUserPreferences)
		compositeDisposables.clear()
	}

	/**
	 * throttleFirst passes the first tap and drops the rest for BUTTON_DELAY_DURATION seconds, so
	 * a double tap closes only once.
	 */
	private fun onCloseClick() {
		viewVideoBooster.actionClose()
				.throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
				.subscribe {
					viewVideoBooster.closeActivity()
				}
				.disposeBy(compositeDisposables)
	}

	/**
	 * A second close control with the same throttling and the same result.
	 */
	private fun onCloseButtonClick() {
		viewVideoBooster.actionButtonClose()
				.throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
				.subscribe {
					viewVideoBooster.closeActivity()
				}
				.disposeBy(compositeDisposables)
	}

	/**
	 * Results move to the UI scheduler because they update views. The exercise titles come from
	 * the same congratulations object.
	 */
	private fun getLocalVideoBoosterData() {
		videoBoosterRepository.getCurrentLocalVideoBooster()
				.observeOn(rxSchedulers.androidUI())
				.subscribe {
					viewVideoBooster.populateCongratsView(it.congratulations)
					viewVideoBooster.populateCongratsTable(it.congratulations.exercises_titles)
				}
				.disposeBy(compositeDisposables)
	}

	/**
	 * Both titles go through toString, so a null value reaches the toolbar as the text "null".
	 */
	private fun getSelectedExercise() {
		welcomeDataRepository.getSelectedVideoBooster()
				.observeOn(rxSchedulers.androidUI())
				.subscribe {
					viewVideoBooster.populateToolBar(it.videoBooster.video_title.toString(), it.videoBooster.title.toString())
				}
				.disposeBy(compositeDisposables)
	}
}

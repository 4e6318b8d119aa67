/*
 * Supplies the congratulations view and presenter, each scoped to one component. The view injected
 * into the activity is therefore the same instance the presenter drives. RxSchedulers and both
 * repositories come from AppComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VideoBoosterCongratulationsModule(private val activityVideoBooster: VideoBoosterCongratulationsActivity) {

	@VideoBoosterCongratulationsScope
	@Provides
	fun view(): VideoBoosterCongratulationsView {
		// The view is built from the activity, so the module lives no longer than that activity.
		return VideoBoosterCongratulationsView(activityVideoBooster)
	}

	@VideoBoosterCongratulationsScope
	@Provides
	fun presenter(viewVideoBooster: VideoBoosterCongratulationsView,
				  rxSchedulers: RxSchedulers,
				  localVideoBoosterRepository: LocalVideoBoosterRepository,
				  offlineWelcomeDataRepository: OfflineWelcomeDataRepository): VideoBoosterCongratulationsPresenter {
		// A new CompositeDisposable per presenter means clearing it in onDestroy drops only this
		// screen's subscriptions.
		val compositeDisposables = CompositeDisposable()

		return VideoBoosterCongratulationsPresenter(viewVideoBooster, rxSchedulers, compositeDisposables, localVideoBoosterRepository, offlineWelcomeDataRepository)
	}
}

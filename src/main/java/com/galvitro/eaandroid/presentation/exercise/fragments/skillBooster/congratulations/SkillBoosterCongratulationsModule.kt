/*
 * Supplies the congratulations screen's view and presenter to its Dagger component. The module
 * wraps its stored activity in the view. The presenter receives that same scoped view, the
 * schedulers, repositories and study API from the app component, and a CompositeDisposable created
 * here.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class SkillBoosterCongratulationsModule constructor(private val activityVideoBooster: SkillBoosterCongratulationsActivity) {

    @SkillBoosterCongratulationsScope
    @Provides
    fun view(): SkillBoosterCongratulationsView {
        return SkillBoosterCongratulationsView(activityVideoBooster)
    }

    @SkillBoosterCongratulationsScope
    @Provides
    fun presenter(viewSkillBooster: SkillBoosterCongratulationsView,
                  rxSchedulers: RxSchedulers,
                  localSkillBoosterRepository: LocalSkillBoosterRepository,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
                  studyApi: StudyApi): SkillBoosterCongratulationsPresenter {
        // A new container is made for each presenter, so clearing it in onDestroy disposes only
        // this screen's subscriptions.
        val compositeDisposables = CompositeDisposable()
        return SkillBoosterCongratulationsPresenter(viewSkillBooster, rxSchedulers, compositeDisposables,
                localSkillBoosterRepository, offlineWelcomeDataRepository, studyApi)
    }
}

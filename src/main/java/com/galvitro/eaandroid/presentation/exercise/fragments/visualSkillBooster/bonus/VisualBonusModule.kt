/*
 * Supplies the bonus screen's view and presenter to VisualBonusComponent and keeps the fragment so
 * the view can be built from it. Both providers are scoped, so the fragment's injected view and
 * the view handed to the presenter are the same instance. The other presenter dependencies come
 * from AppComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus

import android.content.Context

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VisualBonusModule(
        private val fragment: VisualBonusFragment
) {

    @VisualBonusScope
    @Provides
    fun view(): VisualBonusView {
        return VisualBonusView(fragment)
    }

    @VisualBonusScope
    @Provides
    fun presenter(
            view: VisualBonusView,
            rxBus: RxBus,
            rxSchedulers: RxSchedulers,
            context: Context,
            localSkillBoosterRepository: LocalSkillBoosterRepository,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
            mediaLocalRepository: MediaLocalRepository,
            studyApi: StudyApi
    ): VisualBonusPresenter {
        // Each presenter gets its own container, so clearing it in onDestroy disposes only this
        // screen's subscriptions.
        val compositeDisposables = CompositeDisposable()

        // Arguments follow the presenter's constructor order, where studyApi comes before
        // mediaLocalRepository, the reverse of the parameter list above.
        return VisualBonusPresenter(
                context,
                view,
                rxBus,
                rxSchedulers,
                compositeDisposables,
                localSkillBoosterRepository,
                offlineWelcomeDataRepository,
                studyApi,
                mediaLocalRepository
        )
    }
}

/*
 * Supplies the skill booster catalog's view and presenter to SkillBoosterCatalogComponent, both
 * built around the fragment passed to the module's constructor. The view is built first and handed
 * to the presenter together with the app-level APIs, repositories, schedulers and bus. Both are
 * scoped to SkillBoosterCatalogScope, so each component instance gives out one view and one
 * presenter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class SkillBoosterCatalogModule(private val fragment: SkillBoosterCatalogFragment) {

    @SkillBoosterCatalogScope
    @Provides
    fun view(): SkillBoosterCatalogView = SkillBoosterCatalogView(fragment)

    @SkillBoosterCatalogScope
    @Provides
    fun presenter(
            view: SkillBoosterCatalogView,
            rxSchedulers: RxSchedulers,
            userApi: UserApi,
            languageApi: LanguageApi,
            studyApi: StudyApi,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
            exerciseInfoRepository: ExerciseInfoRepository,
            mediaLocalRepository: MediaLocalRepository,
            rxBus: RxBus
    ) : SkillBoosterCatalogPresenter {
        // A new CompositeDisposable is made per presenter and passed both to it and to
        // BasePresenter, so they gather their subscriptions in the same place.
        val disposable = CompositeDisposable()
        return SkillBoosterCatalogPresenter(view,
                rxSchedulers,
                disposable,
                userApi,
                languageApi,
                studyApi,
                offlineWelcomeDataRepository,
                exerciseInfoRepository,
                mediaLocalRepository,
                rxBus)
    }
}

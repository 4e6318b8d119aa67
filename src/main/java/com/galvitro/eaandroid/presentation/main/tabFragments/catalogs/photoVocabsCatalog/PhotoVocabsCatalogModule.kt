/*
 * Supplies the catalog's view and presenter to PhotoVocabsCatalogComponent, and keeps the fragment
 * passed in at build time so the view can be constructed around it. Both bindings carry
 * PhotoVocabsCatalogScope, so one component instance hands out a single view and a single
 * presenter. The presenter receives that same view, while its other dependencies come from
 * AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class PhotoVocabsCatalogModule(private val fragment: PhotoVocabsCatalogFragment) {

    /**
     * Because of this scope, the fragment's catalogView and the view passed to presenter() are one
     * object.
     */
    @PhotoVocabsCatalogScope
    @Provides
    fun view(): PhotoVocabsCatalogView {
        return PhotoVocabsCatalogView(fragment)
    }

    @PhotoVocabsCatalogScope
    @Provides
    fun presenter(
        view: PhotoVocabsCatalogView,
        rxSchedulers: RxSchedulers,
        userApi: UserApi,
        languageApi: LanguageApi,
        studyApi: StudyApi,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        rxBus: RxBus
    ): PhotoVocabsCatalogPresenter {
        // A new CompositeDisposable is created here, not injected, so each presenter gets its own
        // subscription container.
        return PhotoVocabsCatalogPresenter(
            view,
            rxSchedulers,
            CompositeDisposable(),
            userApi,
            languageApi,
            studyApi,
            offlineWelcomeDataRepository,
            exerciseInfoRepository,
            rxBus
        )
    }
}

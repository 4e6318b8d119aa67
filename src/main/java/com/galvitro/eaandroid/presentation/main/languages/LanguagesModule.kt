/*
 * Supplies the languages screen's view and presenter. Both are marked LanguagesScope, so each
 * component that LanguagesActivity builds holds one of each. The view wraps the activity passed
 * in. The presenter combines app-level dependencies with a CompositeDisposable and a
 * LocalLanguagesService created here.
 */
package com.galvitro.eaandroid.presentation.main.languages

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.local.LocalLanguagesService
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.LinguaRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class LanguagesModule(private val activity: LanguagesActivity) {

    @LanguagesScope
    @Provides
    fun view(): LanguagesView {
        return LanguagesView(activity)
    }

    @LanguagesScope
    @Provides
    fun presenter(view: LanguagesView,
                  rxSchedulers: RxSchedulers,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
                  sharedPrefUtil: SharedPrefUtil,
                  userApi: UserApi,
                  studyApi: StudyApi,
                  languageApi: LanguageApi,
                  rxBus: RxBus,
                  linguaRepo: LinguaRepository,
                  localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository): LanguagesPresenter {
        // Each presenter gets its own disposable container and local languages service, built here
        // rather than injected. The presenter clears the container in its onDestroy.
        val disposable = CompositeDisposable()
        val service = LocalLanguagesService()
        return LanguagesPresenter(view, rxSchedulers, disposable, service, offlineWelcomeDataRepository, userApi, studyApi, languageApi, linguaRepo, rxBus)
    }
}

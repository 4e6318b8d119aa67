/*
 * Supplies the grammar search view and presenter. The module keeps the fragment so it can build
 * the view from it. Both providers are scoped, so each component, and therefore each fragment,
 * which builds its own component in `onCreate`, gets one view and one presenter. The presenter
 * receives that same view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class SearchByGrammarModule(private val fragment: SearchByGrammarFragment) {

    @SearchByGrammarScope
    @Provides
    fun view(): SearchByGrammarView {
        return SearchByGrammarView(fragment)
    }

    @SearchByGrammarScope
    @Provides
    fun presenter(view: SearchByGrammarView,
                  rxSchedulers: RxSchedulers,
                  userApi: UserApi,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
                  localSearchStringsRepository: LocalSearchStringsRepository,
                  localExerciseInfoRepository: ExerciseInfoRepository,
                  rxBus: RxBus,
                  languageApi: LanguageApi): SearchByGrammarPresenter {
        // A fresh `CompositeDisposable` is created here, so the presenter owns its disposables
        // alone. All other arguments come from `AppComponent` bindings.
        return SearchByGrammarPresenter(view, rxSchedulers, CompositeDisposable(), userApi, offlineWelcomeDataRepository, localSearchStringsRepository, localExerciseInfoRepository, rxBus, languageApi)
    }
}

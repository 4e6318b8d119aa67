/*
 * Provides the screen-scoped view and presenter. The presenter gets a fresh CompositeDisposable
 * and the mode flag taken from the fragment's arguments.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class LanguageObjectivesModule(
    private val fragment: LanguageObjectivesFragment
) {
    /**
     * Read once, when the module is built; a missing key gives true. Null arguments leave this
     * null, and the presenter provider's !! would then throw.
     */
    var objectivesType = fragment.arguments?.getBoolean("objectivesType", true)

    /**
     * The scope makes the presenter receive the same view instance that the fragment gets.
     */
    @LanguageObjectivesScope
    @Provides
    fun view(): LanguageObjectivesView {
        return LanguageObjectivesView(fragment)
    }

    @LanguageObjectivesScope
    @Provides
    fun presenter(
        view: LanguageObjectivesView,
        rxSchedulers: RxSchedulers,
        userApi: UserApi,
        languageApi: LanguageApi,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): LanguageObjectivesPresenter {
        return LanguageObjectivesPresenter(
            view = view,
            rxSchedulers = rxSchedulers,
            userApi = userApi,
            languageApi = languageApi,
            welcomeDataRepository = welcomeDataRepository,
            compositeDisposables = CompositeDisposable(),
            objectivesType = objectivesType!!
        )
    }
}

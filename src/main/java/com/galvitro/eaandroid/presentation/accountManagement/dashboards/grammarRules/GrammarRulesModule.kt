/*
 * Supplies this screen's view and presenter, one of each per component, and wires the presenter to
 * the schedulers, user API and offline repository that AppComponent provides.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class GrammarRulesModule(
    private val fragment: GrammarRulesFragment) {

    @GrammarRulesScope
    @Provides
    fun view(): GrammarRulesView =
        GrammarRulesView(fragment)

    @GrammarRulesScope
    @Provides
    fun presenter(
        view: GrammarRulesView,
        rxSchedulers: RxSchedulers,
        userApi: UserApi,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): GrammarRulesPresenter =
        GrammarRulesPresenter(
            view,
            rxSchedulers,
            userApi,
            welcomeDataRepository,
            CompositeDisposable())
}

/*
 * Supplies the screen's view and presenter for SuggestedComponent. Both are scoped, so each
 * component holds one SuggestedView and one SuggestedPresenter, and the presenter gets that same
 * view plus a fresh CompositeDisposable. The other presenter dependencies are not provided here
 * and must come from AppComponent or injectable constructors.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class SuggestedModule(private val fragment: SuggestedFragment) {

    @SuggestedScope
    @Provides
    fun view(): SuggestedView = SuggestedView(fragment)

    @SuggestedScope
    @Provides
    fun presenter(
        view: SuggestedView,
        rxSchedulers: RxSchedulers,
        sharedPrefUtil: SharedPrefUtil,
        userApi: UserApi,
        languageApi: LanguageApi,
        welcomeDataRepository: OfflineWelcomeDataRepository
    ): SuggestedPresenter =
            SuggestedPresenter(
                    view, rxSchedulers, sharedPrefUtil, userApi, languageApi, welcomeDataRepository, CompositeDisposable()
            )
}

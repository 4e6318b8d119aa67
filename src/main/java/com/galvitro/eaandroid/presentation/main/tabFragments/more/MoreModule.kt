/*
 * Supplies the More screen's view and presenter to MoreComponent. Both are MoreScope, so one
 * component instance shares a single copy of each, and the view wraps the fragment passed in.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class MoreModule(private val moreFragment: MoreFragment) {

    @MoreScope
    @Provides
    fun view() = MoreView(moreFragment)

    /**
     * The other presenter dependencies come from the component graph, but a new
     * CompositeDisposable is created here, so the presenter owns its subscriptions.
     */
    @MoreScope
    @Provides
    fun presenter(view: MoreView, rxSchedulers: RxSchedulers, sharedPrefUtil: SharedPrefUtil,
                  userApi: UserApi, languageApi: LanguageApi, welcomeDataRepository: OfflineWelcomeDataRepository,
                  rxBus: RxBus) =
            MorePresenter(view, rxSchedulers, sharedPrefUtil, userApi, languageApi, welcomeDataRepository,
                    CompositeDisposable(), rxBus)
}

/*
 * Provides the certification screen's view and presenter, each single per component under
 * CertificationScope. The view wraps the fragment given to the constructor, and the presenter gets
 * that same view plus the schedulers, repository and API from AppComponent.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.certification

import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class CertificationModule  constructor(private val fragment: CertificationFragment){
    @CertificationScope
    @Provides
    fun view(): CertificationView {
        return CertificationView(fragment)
    }


    @CertificationScope
    @Provides
    fun presenter(
        view:CertificationView,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        userApi: UserApi
    ) = CertificationPresenter(view,rxSchedulers, welcomeDataRepository,userApi,CompositeDisposable())

}

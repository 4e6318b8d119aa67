/*
 * Supplies the user manual view and presenter to Dagger. Both bindings are in UserManualScope, so
 * the presenter is given the same view instance that the fragment injects. Every other dependency
 * the presenter needs comes from the app component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class UserManualModule(private val fragment: UserManualFragment) {

    @UserManualScope
    @Provides
    fun view() : UserManualView {
        return UserManualView(fragment)
    }

    @UserManualScope
    @Provides
    fun presenter(
        view: UserManualView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        schoolApi: SchoolApi,
        userManualRepo: UserManualRepository
    ) : UserManualPresenter {
        // Each presenter gets its own container; the presenter's onDestroy clears it.
        val compositeDisposable = CompositeDisposable()
        return UserManualPresenter(
            view,
            rxBus, rxSchedulers, schoolApi, userManualRepo,
            compositeDisposable)
    }


}

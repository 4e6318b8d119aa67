/*
 * Provides the details view and presenter for one UserManualDetailsComponent, wrapping the
 * fragment that is passed in.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class UserManualDetailsModule(private val fragment: UserManualDetailsFragment) {

    @UserManualDetailsScope
    @Provides
    fun view() = UserManualDetailsView(fragment)

    /**
     * Scoped, so the presenter gets the same view instance that the fragment receives. Each
     * presenter gets its own new CompositeDisposable.
     */
    @UserManualDetailsScope
    @Provides
    fun presenter(
        view: UserManualDetailsView,
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        userManualRepository: UserManualRepository,
    ) = UserManualDetailsPresenter(view, rxBus, rxSchedulers, userManualRepository, CompositeDisposable())
}

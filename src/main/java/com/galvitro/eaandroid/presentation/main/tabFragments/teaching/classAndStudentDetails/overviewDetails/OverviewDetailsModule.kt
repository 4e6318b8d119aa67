/*
 * Dagger module that gives the overview details screen its view and presenter, both under
 * OverviewDetailsScope, so one component instance holds a single copy of each. The view wraps the
 * fragment handed to the module, and the presenter receives that same scoped view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class OverviewDetailsModule(private val fragment: OverviewDetailsFragment) {

    @OverviewDetailsScope
    @Provides
    fun view() = OverviewDetailsView(fragment)

    /**
     * Each presenter gets its own new CompositeDisposable, which its onDestroy clears.
     */
    @OverviewDetailsScope
    @Provides
    fun presenter(view: OverviewDetailsView,
                  rxSchedulers: RxSchedulers,
                  welcomeDataRepository: OfflineWelcomeDataRepository,
                  classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
                  rxBus: RxBus
    ) = OverviewDetailsPresenter(
            view,
            rxSchedulers,
            CompositeDisposable(),
            classAndStudentDetailsRepository
    )

}

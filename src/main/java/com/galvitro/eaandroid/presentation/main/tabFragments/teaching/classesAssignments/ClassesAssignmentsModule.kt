/*
 * Dagger module that supplies the dialog's presenter. It combines RxBus, RxSchedulers and
 * OrganizationRepository from the app component with a new CompositeDisposable. Because the
 * provider is scoped, one component instance yields one presenter, and that presenter alone owns
 * the disposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ClassesAssignmentsModule(private val dialog: ClassesAssignmentsDialog) {


    @ClassesAssignmentsScope
    @Provides
    fun presenter(
        rxBus: RxBus,
        rxSchedulers: RxSchedulers,
        organizationDataRepository: OrganizationRepository
    ): ClassesAssignmentsPresenter {
        return ClassesAssignmentsPresenter(
            rxBus, rxSchedulers, organizationDataRepository, CompositeDisposable()
        )
    }
}

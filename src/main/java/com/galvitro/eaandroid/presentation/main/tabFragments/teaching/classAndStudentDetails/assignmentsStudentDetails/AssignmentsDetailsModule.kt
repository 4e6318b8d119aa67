/*
 * Supplies the screen's view and presenter. The constructor's fragment is wrapped in an
 * AssignmentsStudentDetailsView, and the presenter gets that view, the schedulers and the details
 * repository from the graph. Both bindings carry AssignmentsDetailsScope, so one component hands
 * out a single view and the presenter built around it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class AssignmentsDetailsModule(
    private val fragment: AssignmentsStudentDetailsFragment
) {

    @Provides
    @AssignmentsDetailsScope
    fun view() = AssignmentsStudentDetailsView(fragment)

    @Provides
    @AssignmentsDetailsScope
    fun presenter(
        view: AssignmentsStudentDetailsView,
        rxSchedulers: RxSchedulers,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
        rxBus: RxBus
    ) = AssignmentsStudentDetailsPresenter(
        view = view,
        rxSchedulers = rxSchedulers,
        compositeDisposables = CompositeDisposable(),
        classAndStudentDetailsRepository = classAndStudentDetailsRepository
    )
}

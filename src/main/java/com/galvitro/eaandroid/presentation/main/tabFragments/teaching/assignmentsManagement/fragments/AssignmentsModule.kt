/*
 * Provides the page's view and presenter, both built with the same ongoing flag read from the
 * fragment's arguments. Both bindings are scoped, so within one component the presenter gets the
 * same AssignmentsView that the fragment holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class AssignmentsModule(private val fragment: AssignmentsFragment) {

    /**
     * Defaults to true, treating the page as ongoing, when the fragment has no arguments.
     */
    val isOngoing: Boolean = fragment.arguments?.getBoolean(AssignmentsFragment.IS_ONGOING_KEY) ?: true

    @AssignmentsScope
    @Provides
    fun view(): AssignmentsView = AssignmentsView(fragment, isOngoing)

    /**
     * Each presenter gets its own new CompositeDisposable.
     */
    @AssignmentsScope
    @Provides
    fun presenter(
        view: AssignmentsView,
        rxSchedulers: RxSchedulers,
        teacherClassesRepository: TeacherClassesRepository,
        assignmentRepository: AssignmentRepository,
        organizationRepository: OrganizationRepository
    ) = AssignmentsPresenter(
        view,
        rxSchedulers,
        CompositeDisposable(),
        organizationRepository,
        isOngoing
    )
}

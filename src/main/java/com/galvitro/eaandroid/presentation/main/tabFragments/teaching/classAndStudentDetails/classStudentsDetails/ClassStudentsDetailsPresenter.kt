/*
 * Loads the class and its students from the repository and hands them to the view for display. It
 * also routes student-row clicks, which arrive through a PublishSubject given to the adapter, into
 * a stored selection and a screen change. Every subscription is added to one CompositeDisposable,
 * and onDestroy clears that disposable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ClassStudentsDetailsPresenter(
    private val view: ClassStudentsDetailsView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
) {

    /**
     * The adapter emits the clicked row's Info on this subject, and this presenter subscribes to
     * it.
     */
    private val onStudentItemClick: PublishSubject<Info> = PublishSubject.create()

    fun onCreate() {
        // The click subscription is set up before the adapter receives the subject. A
        // PublishSubject only delivers to current subscribers, so any click emitted earlier would
        // be lost.
        onStudentItemClickClick()
        getClassAndStudentResults()
    }

    private fun getClassAndStudentResults() {
        classAndStudentDetailsRepository.getClassAndStudentResults()
            .observeOn(rxSchedulers.androidUI())
            .subscribe(
                {
                    // Builds the header class from the result's info id and name. It passes a
                    // mutable copy of the student list to the adapter.
                    val oc = OrganizationClass(it.info.class_id, it.info.class_name)
                    populateStudentsAdapter(it.students.toMutableList(), oc)
                },
                {
                    // On failure the error is only logged, and the list is never populated.
                    Timber.e("Error on geting class and students result from local db:" + it.localizedMessage)
                }
            )
            .disposeBy(compositeDisposables)
    }

    private fun onStudentItemClickClick() {
        onStudentItemClick.observeOn(rxSchedulers.androidUI())
            .doOnNext {
                SessionManager.selectedClassAndStudent = it
                view.openStudentDetailsFragment()
            }
            .subscribe()
            .disposeBy(compositeDisposables)
    }


    private fun populateStudentsAdapter(
        students: MutableList<OrganizationEntity>,
        currentClass: OrganizationClass
    ) {
        view.initClassesAdapter(students, currentClass, onStudentItemClick)
    }


    fun onDestroy() {
        // clear() disposes the load and click subscriptions. The container itself stays usable.
        compositeDisposables.clear()
    }

}

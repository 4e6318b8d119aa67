/*
 * Shows either ongoing or past class tests, chosen by isOngoing, and starts everything from
 * onViewCreated. For ongoing tests it first reads the teacher's classes synchronously. It then
 * observes the stored tests, listens for item actions and queries classes in the background. Each
 * emission of tests replaces ongoingTests, redraws the list sorted by due date and toggles the
 * empty text. For ongoing tests it also enables or disables scheduling through the RxBus.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ClassTestRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.SetScheduleTestActionEnabledEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class OngoingTestsPresenter(
        private val view: OngoingTestsView,
        private val rxBus: RxBus,
        private val rxSchedulers: RxSchedulers,
        private val classTestRepo: ClassTestRepository,
        private val organizationRepo: OrganizationRepository,
        private val compositeDisposable: CompositeDisposable,
        private var isOngoing: Boolean) {

    private var ongoingTests: MutableList<ClassTest>

    private var teacherClasses = mutableListOf<OrgClass>()
    private var actionSubject: PublishSubject<Any> = PublishSubject.create()

    init {
        ongoingTests = mutableListOf()
    }

    fun onViewCreated() {
        // Runs first so teacherClasses is filled before the test observer calls
        // checkIfAllClassesAreAssigned; for past tests it stays empty.
        if (isOngoing) handleOngoing()
        getClassTestsFromDB()
        onActionSubject()
        getClassesFromDBNew()
    }

    private fun handleOngoing() {
        loadClasses()
    }

    private fun getClassTestsFromDB() {
        // Fires again on every database change while the view is started, replacing ongoingTests
        // and rebuilding the whole list; the observer goes with the view when it is destroyed.
        classTestRepo.loadClassTestsByType(isOngoing).observe(view.getLifecycleOwner()) { list ->
            ongoingTests = list.toMutableList()
            // Only the displayed copy is sorted, earliest due date first; ongoingTests keeps the
            // database order.
            view.populateTestList(ongoingTests.sortedBy { classTest -> classTest.due_date }.toMutableList(), actionSubject)
            if (isOngoing) checkIfAllClassesAreAssigned(list)
            checkEmptyLists(list)
        }
    }

    private fun getClassesFromDBNew() {
        organizationRepo.loadAllClassesWithEntities()
                .subscribeOn(rxSchedulers.background())
                .subscribe {
                    it.filter { classesWithOrganization ->
                        classesWithOrganization.organizationClass.my_class
                    }
                }.disposeBy(compositeDisposable)
    }

    private fun checkEmptyLists(list: List<ClassTest>) {
        if (list.isEmpty()) view.showEmptyText()
        else view.hideEmptyText()
    }

    private fun checkIfAllClassesAreAssigned(list: List<ClassTest>) {
        when {
            // Only counts are compared: with 3 classes, 3 tests disable scheduling and 2 enable
            // it, while no classes disables it with a message.
            teacherClasses.isEmpty() -> rxBus.send(SetScheduleTestActionEnabledEvent(false, SessionManager.strings.teacher_empty_class_list))
            list.size == teacherClasses.size -> rxBus.send(SetScheduleTestActionEnabledEvent(false))
            else -> rxBus.send(SetScheduleTestActionEnabledEvent(true))
        }
    }

    private fun loadClasses() {
        teacherClasses = organizationRepo.loadMyClassesFromDB().toMutableList()
    }

    /**
     * Keeps classes whose class_name matches no current test, e.g. classes A, B, C with a test for
     * A give B and C.
     */
    fun getOnlyUnselectedClasses(): List<OrgClass> {
        return teacherClasses.filter { orgClass ->
            ongoingTests.none { classTest ->
                orgClass.class_name == classTest.class_name
            }
        }.toMutableList()
    }

    private fun onActionSubject() {
        // The same subject goes to every new adapter, so this one subscription survives list
        // rebuilds; non-ClassTest items are ignored.
        actionSubject.observeOn(rxSchedulers.androidUI()).subscribe {
            if (it is ClassTest) view.openClassAssessmentDetails(it.assessment_id, isOngoing)
        }.disposeBy(compositeDisposable)
    }

    fun onDestroy() {
        // Uses clear rather than dispose, so the container still accepts new subscriptions
        // afterwards.
        compositeDisposable.clear()
    }
}

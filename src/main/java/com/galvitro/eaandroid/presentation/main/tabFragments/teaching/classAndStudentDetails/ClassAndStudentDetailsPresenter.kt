/*
 * Shows results for whichever class or student is set in SessionManager.selectedClassAndStudent.
 * onCreate picks one of three SchoolApi result calls, caches the response through the repository
 * and passes its info to the view. It also subscribes to the view's close, remove and change-class
 * click streams. Two PublishSubjects are given to the view's dialogs and carry the user's answer
 * back: selectionSubject for the remove warning and orderSubject for the chosen class name. Every
 * subscription goes into one CompositeDisposable, which onDestroy clears while it resets the
 * session selection.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ChangeStudentClassRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.UpdateClassStatusRequest
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.data.database.entities.teaching.TeacherClass
import com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults.ClassAndStudentResults
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.HideBottomMenuEvent
import com.galvitro.eaandroid.domain.models.enums.UserRoles
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hasTooltipsAccess
import com.galvitro.eaandroid.presentation._common.extension.isSutdent
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.adapter.FragmentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails.AssignmentsStudentDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails.AssignmentsClassDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails.ClassStudentsDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails.OverviewDetailsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails.StudentActivityDetailsFragment
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ClassAndStudentDetailsPresenter(private val view: ClassAndStudentDetailsView,
                                      private val rxSchedulers: RxSchedulers,
                                      private val compositeDisposables: CompositeDisposable,
                                      private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                      private val classAndStudentDetailsRepository: ClassAndStudentDetailsRepository,
                                      private val teacherClassesRepo: TeacherClassesRepository,
                                      private val userApi: UserApi,
                                      private val schoolApi: SchoolApi,
                                      private val rxBus: RxBus) {
    private lateinit var user: User
    private lateinit var userPreferences: UserPreferences
    /**
     * Emits the remove warning's answer, and only a true answer starts a removal.
     */
    private var selectionSubject: PublishSubject<Boolean>
    /**
     * Emits the class name picked in the change-class dialog, which is matched by name against
     * teacherClasses.
     */
    private var orderSubject: PublishSubject<String>
    /**
     * Holds the classes from the last change-class tap and stays empty until that dialog has been
     * opened once, so name lookups in onClassSelected depend on it.
     */
    private var teacherClasses: List<TeacherClass>
    /**
     * Read at close time: when true, closing sends HideBottomMenuEvent(false) to bring the bottom
     * menu back.
     */
    private var showMenu: Boolean

    init {
        // The !! throws if no user is stored, so building the presenter needs a user to exist, and
        // preferences are then loaded by that user's id.
        user = welcomeDataRepository.getUser()!!
        userPreferences = welcomeDataRepository.getUserPreferencesSimple(user.id)
        selectionSubject = PublishSubject.create()
        orderSubject = PublishSubject.create()
        teacherClasses = mutableListOf()
        showMenu = true
    }

    fun onCreate() {
        // The branch is chosen once: a selected class loads class results; otherwise the role is
        // compared case-insensitively, so "student" or "STUDENT" loads the user's own stats and
        // any other role loads the selected student's results.
        if (SessionManager.selectedClassAndStudent.isClassSelected) {
            getClassResults()
        } else {
            if (SessionManager.userMainRole.equals(UserRoles.STUDENT.toString(), true)) {
                getStudentStatsAndResults()
            } else {
                getStudentResults()
            }
        }
        // These subscriptions are made on every path and last until onDestroy clears the
        // disposables.
        onRemoveClicked()
        onCloseClicked()
        onSelectionSubject()
        onChangeClass()
        onClassSelected()
    }

    fun onViewCreated() {
        // Hides the bottom menu while details are shown, and onCloseClicked restores it.
        rxBus.send(HideBottomMenuEvent(true))
        translateInterface()
        view.initClassAndStudentView(user.hasTooltipsAccess(userPreferences), user.isSutdent())
        populateTabLayoutFragments()
    }

    private fun getClassResults() {
        // The result is cached on the background scheduler before the switch to the UI thread, and
        // an error is only logged, so the view is never populated.
        val disposable = schoolApi.getClassResults(SessionManager.selectedClassAndStudent.class_id)
                .subscribeOn(rxSchedulers.background())
                .doOnNext(::updateClassAndStudentResults)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ results ->
                    view.populateClassView(results.info)
                }, { e ->
                    Timber.e("Error class results ${e.localizedMessage}")
                })
        disposable.disposeBy(compositeDisposables)
    }

    private fun getStudentResults() {
        // Loads one student within one class using both ids from the selection, and it runs again
        // after a successful class change.
        val disposable = schoolApi.getStudentResult(SessionManager.selectedClassAndStudent.class_id,
                SessionManager.selectedClassAndStudent.student_id)
                .observeOn(rxSchedulers.background())
                .doOnNext(::updateClassAndStudentResults)
                .observeOn(rxSchedulers.androidUI())
                .subscribe({ results ->
                    view.populateStudentView(results.info)
                }, {e ->
                    handleOnError(e)
                    Timber.e("Error student results ${e.localizedMessage}")
                })
        disposable.disposeBy(compositeDisposables)
    }

    /**
     * Only a 404 is handled: a default ClassAndStudentResults is cached and its info shown, while
     * any other error is just logged by the caller.
     */
    private fun handleOnError(error: Throwable) {
        if (error is HttpException && error.code() == Constants.HTTP_NOT_FOUND) {
            val results = ClassAndStudentResults()
            updateClassAndStudentResults(results)
            view.populateStudentView(results.info)
        }
    }

    private fun updateClassAndStudentResults(classResults: ClassAndStudentResults) {
        // On a successful save a new default ClassAndStudentResults is posted to rxBus, which is a
        // separate object from classResults.
        val disposable = classAndStudentDetailsRepository.insertClassAnsStudentResults(classResults)
                .subscribeOn(rxSchedulers.background())
                .subscribe({
                    Timber.i("Class/Students results saved!")
                    rxBus.send(ClassAndStudentResults())
                }, { e ->
                    Timber.e("Error on save:${e.localizedMessage}")
                })
        disposable.disposeBy(compositeDisposables)
    }

    private fun populateTabLayoutFragments() {
        val fragments = ArrayList<FragmentDetails>()

        // Overview is always the first tab, so a class gets Overview, Assignments, Students and a
        // student gets Overview, Assignments, Activity.
        fragments.add(FragmentDetails(OverviewDetailsFragment(), SessionManager.strings.overview))

        if (SessionManager.selectedClassAndStudent.isClassSelected) {
            fragments.add(FragmentDetails(AssignmentsClassDetailsFragment(), SessionManager.strings.assignments))
            fragments.add(FragmentDetails(ClassStudentsDetailsFragment(), SessionManager.strings.students))
        } else {
            fragments.add(FragmentDetails(AssignmentsStudentDetailsFragment(), SessionManager.strings.assignments))
            fragments.add(FragmentDetails(StudentActivityDetailsFragment(), SessionManager.strings.activity))
        }

        view.initViewPager(fragments)
    }

    private fun onCloseClicked() {
        // throttleFirst keeps only the first tap in each BUTTON_DELAY_DURATION-second window, so a
        // double tap cannot close twice.
        val disposable = view.actionClose()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    if (showMenu) {
                        rxBus.send(HideBottomMenuEvent(false))
                    }
                    view.closeFragment()
                }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onRemoveClicked() {
        val disposable = view.actionRemoveClass()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    // The flag is true when a student rather than a class is selected.
                    view.showWarningDialog(selectionSubject, !SessionManager.selectedClassAndStudent.isClassSelected)
                }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onSelectionSubject() {
        val disposable = selectionSubject.observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    if (it) { //IF POSITIVE BUTTON CLICKED
                        removeClassOrStudent()
                    }
                }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    /*
    * REMOVES CURRENT CLASS IF FLAG "isClassSelected" IS SET,
    * UPDATES ASSIGNMENTS AND CLOSE DETAILS FRAGMENT
    * */
    private fun removeClassOrStudent() {
        if (SessionManager.selectedClassAndStudent.isClassSelected) {
            removeClass()
        }
    }

    private fun removeClass() {
        // class_id is converted to Int for the "leave" request; doOnNext removes the local class
        // before doAfterNext asks for fresh stats, so the refresh follows the local removal.
        val disposable = schoolApi.joinLeaveClass(UpdateClassStatusRequest(SessionManager.selectedClassAndStudent.class_id.toInt(), "leave"))
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    teacherClassesRepo.removeClass(SessionManager.selectedClassAndStudent.class_id)
                }
                .doAfterNext {
                    updateAssignmentStats()
                }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    private fun updateAssignmentStats() {
        // closeFragment runs after a stats response or in the error consumer, so the screen closes
        // whether the refresh succeeds or fails.
        val disposable = schoolApi.getStatsResults()
                .observeOn(rxSchedulers.androidUI())
                .doOnError { e -> Timber.e(e) }
                .doAfterNext {
                    view.closeFragment()
                }
                .subscribe({ }, { view.closeFragment() })
        disposable.disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    private fun onChangeClass() {
        val disposable = view.actionChangeClass()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .flatMapSingle { teacherClassesRepo.getTeacherClasses() }
                .doOnNext {
                    teacherClasses = it
                    var classNames = it.filter {
                        it.class_id != SessionManager.selectedClassAndStudent.class_id
                    }
                            .map { it.class_name }
                    view.showOrderDialog(orderSubject, classNames)
                }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    private fun onClassSelected() {
        val disposable = orderSubject.observeOn(rxSchedulers.androidUI())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .flatMap {
                    // The first class with an equal name wins, so a duplicate name resolves to the
                    // earliest, and an unknown name yields an empty stream and no request.
                    val tc = teacherClasses.firstOrNull() { teachClass -> teachClass.class_name == it }
                    if (tc != null)
                        schoolApi.changeStudentClass(ChangeStudentClassRequest(tc.class_id, SessionManager.selectedClassAndStudent.student_id))
                                .doOnError { e -> Timber.e(e) }
                                .onErrorResumeNext(Observable.empty())
                    else
                        Observable.empty<Nothing>()
                }
                .doOnNext { getStudentResults() } //reload student results after class change
                .doOnError { Timber.e(it) }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    private fun getStudentStatsAndResults() {
        // Both the caching step and the view update run on the UI scheduler because observeOn
        // comes first; on error a default ClassAndStudentResults is posted to rxBus.
        val disposable = schoolApi.getStudentStatsAndResult()
                .observeOn(rxSchedulers.androidUI())
                .doOnNext { results ->
                    // cache the results
                    updateClassAndStudentResults(results)
                }
                .doOnNext { results ->
                    // update the ui
                    view.populateStudentView(results.info)
                }
                .doOnError { exception ->
                    Timber.e(exception, "Error student results 11")
                    rxBus.send(ClassAndStudentResults())
                }
                .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // Resetting the selection means the next details screen starts from a blank Info; clear()
        // disposes every subscription but leaves the composite usable.
        SessionManager.selectedClassAndStudent = Info()
        compositeDisposables.clear()
    }

    fun setShowMenu(showMenu: Boolean) {
        // Takes effect only if it is set before the close tap.
        this.showMenu = showMenu
    }
}

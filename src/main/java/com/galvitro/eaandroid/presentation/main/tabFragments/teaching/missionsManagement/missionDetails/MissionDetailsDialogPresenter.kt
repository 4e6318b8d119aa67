/*
 * Drives the mission details dialog: it loads the user's classes from the local database, picks a
 * create, edit or duplicate display mode, and turns each view click stream into model updates and
 * repository calls. onCreate must run first, since it fills the model and class list that
 * onViewCreated then renders before it subscribes the listeners. Server writes go through
 * MissionRepository, then the mission is saved locally through OrganizationRepository, and a
 * MissionsUpdateEvent on RxBus tells other screens to reload. Every subscription is added to one
 * shared CompositeDisposable, which onDetach clears. Two PublishSubjects carry the answers from
 * warning dialogs back into the discard and delete flows.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.interceptor.ErrorUtil
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.data.database.entities.teaching.convertGeneralExerciseInfoToExercise
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog.ScheduleAssignmentConfig
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.MissionType
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.enum_.ActionsEnum
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails.students.MissionStudentDetails
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator.event.MissionsUpdateEvent

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * A null missionID means create mode unless the model marks a duplicate, and type chooses the
 * exercise picker and is passed to every create, delete and taken-dates call.
 */
class MissionDetailsDialogPresenter(
    private val view: MissionDetailsDialogView,
    private val welcomeRepo: OfflineWelcomeDataRepository,
    private val organizationRepository: OrganizationRepository,
    private val missionRepository: MissionRepository,
    private val compositeDisposable: CompositeDisposable,
    private val rxSchedulers: RxSchedulers,
    private val missionID: String?,
    private var type: MissionType,
    private var model: MissionDetailsDialogModel,
    private var rxBus: RxBus
) {
    private var removeChangesSubject =
        PublishSubject.create<Boolean>() // Responsible for confirmation of removing all changes
    /**
     * Handed to the remove warning dialog, and only true values emitted here start a deletion in
     * onDialogSelectDeleteAction.
     */
    private var deleteMissionSubject = PublishSubject.create<Boolean>()

    /**
     * Fills the model and class list that prepareView later reads, so it has to come before
     * onViewCreated.
     */
    fun onCreate(withAssignmentConfig: ScheduleAssignmentConfig?) {
        model.initModel(withAssignmentConfig)
        loadClasses()
        model.verifyForLoadingOpenedMission()
    }

    /**
     * The view is built before the click streams are subscribed, and setExerciseSetInProgress runs
     * only after both.
     */
    fun onViewCreated() {
        prepareView()
        setupEventListeners()
        model.setExerciseSetInProgress()
    }

    /**
     * loadMyClassesFromDB returns the list directly, so the read runs on whatever thread calls
     * onCreate.
     */
    private fun loadClasses() {
        // The list is read and assigned at once, so prepareView builds the class picker from it.
        model.classesList = organizationRepository.loadMyClassesFromDB().toMutableList()
    }

    private fun prepareView() {
        // Unrestricted options are shown only when the welcome repository returns a user.
        welcomeRepo.getUser()?.let { view.displayUserUnrestrictedOptions(it) }

        view.prepareViewWithTranslatesAndExercises()
        updateMissionListView()
        addClassPickerSource()
        decideDisplayMode()
    }

    private fun setupEventListeners() {
        onSelectClassClick()
        onClassPickerDoneClick()
        onSelectDateClick()
        onSelectCalendarDateClick()
        onAddExerciseClick()
        onUpdateOrAssignOrDuplicateClick()
        onDuplicateClick()
        onDismissClick()
        onActionClose()
        onStudentsDetailsClick()
        onDeleteClick()
        onDialogSelectDeleteAction()
    }

    /**
     * Duplicate is checked first, so a duplicated mission shows duplicate mode even when it has a
     * missionID; create mode needs a null ID and no duplicate flag, and everything else is edit
     * mode.
     */
    private fun decideDisplayMode() {
        val isCreateMode = missionID == null
        when {
            model.state.isDuplicate -> {
                model.currentMission?.let { view.displayDuplicateMode(it) }
                updateMissionListView()
            }

            isCreateMode -> {
                view.displayCreateMode()
            }

            else -> {
                displayEditMode()
            }
        }
    }

    /**
     * Assigned missions also show engagement counts and the duplicate button. Past missions
     * (isOngoing false) hide every editing control, and ongoing ones enable the assign button only
     * when the mission has exercises.
     */
    private fun displayEditMode() {
        model.currentMission?.let { view.setupForAssignmentEditing(it) }
        model.determineClassId(view.getSelectedClass())
        if (model.currentMission?.assigned == true) {
            view.showStudentsEngaged(
                model.currentMission?.students_engaged,
                model.currentMission?.students_count
            )
            view.showDuplicateBtn()
            view.enableAssignedButton()
        }

        if (!model.state.isOngoing) {
            view.hideAssignWrapper()
            view.hideNewAssignmentLayout()
            view.hideAddExercisesInfoText()
            view.hideAddExercises()
        } else {
            if (model.hasExercises()) {
                view.hideAddExerciseAction()
                view.enableAssignedButton()
            } else {
                view.disableAssignedButton()
            }
        }
    }

    /**
     * throttleLast sends the last click of each 500 ms window, so a double tap dismisses once, up
     * to half a second after the tap.
     */
    private fun onActionClose() {
        view.onActionClose()
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .subscribe { view.dismiss() }
            .disposeBy(compositeDisposable)
    }

    private fun onStudentsDetailsClick() {
        view.onStudentsDetailsClick()
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .subscribe {
                model.currentMission?.let {
                    // Ongoing missions are asked for as "assigned" and others as "past".
                    // assignment_id is stored as text and converted with toInt, so it has to hold
                    // a decimal integer.
                    val status = if (model.state.isOngoing) "assigned" else "past"
                    val studentDetails = MissionStudentDetails(
                        missionId = it.assignment_id.toInt(),
                        type = type.value,
                        duration = status
                    )
                    view.showStudentsEngagedDialog(studentDetails)
                }
            }.disposeBy(compositeDisposable)
    }

    /**
     * The class picker opens only for an ongoing mission that exists and is not yet assigned,
     * starting at the mission's current class index.
     */
    private fun onSelectClassClick() {
        view.onSelectClassClick()
            .filter { model.state.isOngoing && model.currentMission != null && !model.currentMission?.assigned!! }
            .subscribe {
                view.setupClassPicker(model.getMissionClassIndex())
            }.disposeBy(compositeDisposable)
    }

    private fun onClassPickerDoneClick() {
        view.onClassPickerDoneClick()
            .filter { model.state.isOngoing }
            .subscribe {
                handleClassSelection()
            }.disposeBy(compositeDisposable)
    }

    private fun onSelectDateClick() {
        view.onSelectDateClick()
            .filter { model.state.isOngoing }
            .flatMap {
                model.getDatesTaken(type.value, model.assignmentRequest)
                    .doOnError {
                        Timber.e(it, "Could not load the taken dates")
                        view.showError("Could not load the taken dates")
                    }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe({
                view.showSelectDatePicker(it.toMutableList())
            }) {
                Timber.e(it, "Could not load the taken dates")
                view.showError("Could not load the taken dates")
            }.disposeBy(compositeDisposable)
    }

    private fun onSelectCalendarDateClick() {
        view.onSelectCalendarDateClick()
            .filter { model.state.isOngoing }
            .doOnNext {
                if (model.isNewAssignment()) {
                    createNewMissionTrackMission()
                } else {
                    view.hideSelectDatePicker()
                }
            }.subscribe({
                model.setSelectedDate(view.getFormattedDate())

                // Outside edit mode updateOriginalMission runs once the date is stored, before the
                // bottom actions are recomputed from didMissionDetailsChanged.
                if (!model.state.isEdit) {
                    model.updateOriginalMission()
                }

                updateAvailableBottomUserActions(ActionsEnum.DATE_CHANGED)
            }) {
                Timber.e(it, "Could not set the date")
                view.showError("Could not set the date")
            }.disposeBy(compositeDisposable)
    }

    private fun onAddExerciseClick() {
        view.onAddLearningTrackClick()
            .filter { !view.areOverlaysVisible() && model.state.isOngoing }
            .subscribe {
                // Only LEARNING_TRACKS opens the learning track selection, and every other mission
                // type gets the skill booster selection.
                if (type == MissionType.LEARNING_TRACKS) {
                    view.showLearningTrackSelection()
                } else {
                    view.showSkillBoosterSelection()
                }
            }.disposeBy(compositeDisposable)
    }

    private fun onDeleteClick() {
        view.onDeleteClick()
            .filter { model.state.isOngoing }
            .subscribe {
                // isUpdate is set by updateAvailableBottomUserActions while edits are pending.
                // Delete then means discard changes, and the answer goes to removeChangesSubject
                // rather than to the deletion flow.
                if (model.state.isUpdate) {
                    view.showWarningDismissDialog(removeChangesSubject)
                } else {
                    view.showWarningRemoveDialog(deleteMissionSubject)
                }
            }.disposeBy(compositeDisposable)
    }

    /**
     * retry resubscribes the click stream after any upstream error, so the click stays usable and
     * those errors never reach the error handler below.
     */
    private fun onUpdateOrAssignOrDuplicateClick() {
        view.onAssignClick()
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .filter { model.state.isOngoing }
            .retry()
            .subscribe({
                // Assigned and unchanged opens the duplicate dialog. Unassigned assigns without a
                // date update. Assigned and changed updates with the date, and withAssign is true
                // because isDuplicate equals the assigned flag. If currentMission is null, no
                // branch matches and the click does nothing.
                val isContentChanged = model.didMissionDetailsChanged()
                val isDuplicate = model.currentMission?.assigned == true

                val showDupAssign =
                    model.currentMission?.assigned == true && !isContentChanged
                val showAssign =
                    model.currentMission?.assigned == false
                val showUpdateContent =
                    model.currentMission?.assigned == true && isContentChanged

                when {
                    showDupAssign ->
                        view.showDialogForDuplicateAssignment(model.createDuplicateExercisesConfig())
                    showAssign -> updateTrack(
                        withAssign = true,
                        withUpdateDate = false,
                    )
                    showUpdateContent -> updateTrack(
                        withAssign = isDuplicate,
                        withUpdateDate = true,
                    )
                }
            }) {
                Timber.e(it, "Could not update item")
                view.showError("Could not set the date")
            }.disposeBy(compositeDisposable)
    }

    private fun onDuplicateClick() {
        view.onDuplicateAssignmentClick()
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                view.showLoader()
                view.disableCreateNewAssignmentBtn()
            }.doOnNext {
                model.currentMission?.let {
                    it.assigned = false
                }
            }.doOnNext {
                updateMissionListView()
            }.filter { model.state.isOngoing && model.currentMission != null }
            .observeOn(rxSchedulers.network())
            .flatMap {
                missionRepository.duplicateMission(model.currentMission!!)
            }
            .doOnNext {
                // The new mission's ID from the response is stored as text in assignment_id, and
                // the duplicate flags switch so the mission now counts as created.
                model.currentMission?.assignment_id = it?.mission.toString()
            }
            .doOnNext {
                model.state.isCreated = true
                model.state.isDuplicate = false
            }
            .observeOn(rxSchedulers.background())
            .flatMap {
                // andThen waits for the local save to complete and then passes the duplicate
                // response on unchanged.
                organizationRepository.saveOrganizationAssignment(model.currentMission!!).andThen(
                    Observable.just(it)
                )
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                model.updateOriginalMission()

                view.hideNewAssignmentLayout()
                view.showAssignWrapper()

                updateAvailableBottomUserActions(null)
                sendReloadMissionEvent()

                view.hideLoader()
            }) {
                Timber.e(it, "Could not duplicate the mission")
                view.showError("Could not duplicate the mission")
                model.currentMission?.assigned = true
                updateMissionListView()
                view.dismissLoaderAndEnableCreateAction()
                onDuplicateClick()
            }.disposeBy(compositeDisposable)
    }

    private fun onDismissClick() {
        // Every value emitted on this subject dismisses the dialog, whatever its Boolean value.
        removeChangesSubject.subscribe {
            view.dismiss()
        }.disposeBy(compositeDisposable)
    }

    private fun onDialogSelectDeleteAction() {
        // False answers are dropped. defer reads the mission ID when the delete actually starts,
        // not when the chain is built.
        deleteMissionSubject.filter { it }
            .doOnNext {
                view.showLoader()
                view.disableCancelBtn()
            }
            .flatMap {
                Observable.defer {
                    val missionID = model.currentMission?.assignment_id?.toLong()
                    missionRepository.delete(missionID, type)
                }
                    .observeOn(rxSchedulers.androidUI())
                    .doOnError {
                        Timber.e(it, "Could not remove the track")
                        view.showError("Could not remove the track")
                        view.hideLoader()
                        view.enableCancelBtn()
                    }
                    .onErrorResumeNext(Observable.empty())
            }
            .retry()
            .subscribeOn(rxSchedulers.network())
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                view.dismiss()
            }) {
                Timber.e(it, "Could not remove the track")
                view.showError("Could not remove the track")
                view.hideLoader()
                view.enableCancelBtn()
            }.disposeBy(compositeDisposable)
    }

    /**
     * Before the mission is created and outside edit mode, choosing a class goes straight to the
     * date picker with the taken dates. Otherwise the class change only refreshes the bottom
     * actions and closes the overlays.
     */
    private fun handleClassSelection() {
        //Setup UI
        view.showClassOverlay()
        view.hideDateOverlay()
        view.setClassName(view.getSelectedClassFromAdapter())
        // Save the selected class
        model.determineClassId(view.getSelectedClassFromAdapter())

        if (!model.state.isCreated && !model.state.isEdit) {
            model.getDatesTaken(type.value, model.assignmentRequest)
                .subscribeOn(rxSchedulers.background())
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    view.showSelectDatePicker(it.toMutableList())
                }
                .disposeBy(compositeDisposable)
        } else {
            updateAvailableBottomUserActions(ActionsEnum.CLASS_CHANGED)
            view.hideClassOverlay()
            view.hidePicker()
            view.hideEmptySpaceOverlay()
        }

        // A class without students is only logged, and selecting it is not blocked.
        if (model.getSelectedClass(view.getSelectedClassFromAdapter())?.students.isNullOrEmpty()) {
            Timber.w("Class is Empty!!!")
        }
    }

    /**
     * Returns without any request when no class in classesList has the request's class_id, with
     * both compared as Long.
     */
    private fun createNewMissionTrackMission() {
        val selectedClass =
            model.classesList.find { it.class_id.toLong() == model.assignmentRequest.class_id }
                ?: return

        // Converted once, before the chain starts, so the server call and the model get the same
        // GMT Unix time.
        val selectedDateUnixTime = DateUtil.getUnixTimeInGMT(view.getSelectedDateFromAdapter())

        Observable.just("")
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                view.showLoaderAndDisableCreateAction()
            }
            .observeOn(rxSchedulers.network())
            .flatMap {
                missionRepository.create(
                    selectedClass.class_id.toLong(),
                    selectedDateUnixTime,
                    type
                )
            }
            .observeOn(rxSchedulers.background())
            .doOnNext {
                // The result is cast to StatusResponse before the check, so a response of any
                // other type throws here and ends in the error handler.
                ErrorUtil.checkForSuccess(it as StatusResponse)
            }
            .doOnNext {
                model.updateCurrentMission(
                    it,
                    selectedClass,
                    selectedDateUnixTime,
                    null,
                    type.value
                )
            }
            .flatMapSingle {
                // The blocking save runs while the lambda executes on the background scheduler,
                // and Single.just only wraps its result.
                Single.just(organizationRepository.saveOrganizationAssignmentWithWait(model.currentMission!!))
            }
            .observeOn(rxSchedulers.androidUI())
            .doFinally {
                view.dismissLoaderAndEnableCreateAction()
            }
            .subscribe({
                initViewsAfterAssignmentCreation()
                view.hideSelectDatePicker()
                sendReloadMissionEvent()
            }) {
                Timber.e(it, "Could not create the mission")
                view.showError("Could not create the mission")
            }.disposeBy(compositeDisposable)
    }

    /**
     * The selected class and date are read from the view on the calling thread before the chain
     * starts. withDismiss defaults to true, and the exercise add and remove paths pass false so
     * the dialog stays open.
     */
    private fun updateTrack(
        withAssign: Boolean,
        withUpdateDate: Boolean,
        withDismiss: Boolean = true
    ) {
        val selectedClass = view.getSelectedClass()
        val selectedDate = view.getFormattedDate()
        Observable.just("")
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                view.showLoaderAndDisableAssignActions()
            }
            .observeOn(rxSchedulers.network())
            .flatMap {
                val request = model.createUpdateTrackRequest(
                    withAssign,
                    selectedClass,
                    selectedDate,
                    withUpdateDate
                )
                missionRepository.update(request)
            }
            .doOnNext { ErrorUtil.checkForSuccess(it) }
            .filter { model.currentMission != null }
            .doOnNext {
                model.updateStudentCount()
            }
            .flatMapSingle {
                Single.just(organizationRepository.updateOrganizationAssignment(model.currentMission!!))
            }
            .subscribeOn(rxSchedulers.network())
            .observeOn(rxSchedulers.androidUI())
            .doFinally { view.hideLoaderAndEnableDeleteAction() }
            .subscribe({
                model.updateOriginalMission()

                updateAvailableBottomUserActions(null)
                sendReloadMissionEvent()
                if (withDismiss) {
                    view.dismiss()
                }
            }) {
                Timber.e(it, "Could not update mission")
                view.showError("Could not update mission")
            }.disposeBy(compositeDisposable)
    }

    /**
     * Takes the exercise left in SessionManager by the selection screen, which must be non-null,
     * and replaces the mission's whole exercise list with it, so after an add the mission holds
     * exactly one exercise; the slot is cleared afterwards.
     */
    fun handleAddedExercise() {
        val newLT = SessionManager.selectedAssignmentExercise!!
        val assignmentExercise = newLT.convertGeneralExerciseInfoToExercise()

        model.currentMission?.exercises = mutableListOf(assignmentExercise)
        updateTrack(withAssign = false, withUpdateDate = false, withDismiss = false)

        view.hideAddExerciseAction()
        updateMissionListView()

        SessionManager.selectedAssignmentExercise = null
        updateAvailableBottomUserActions(ActionsEnum.EXERCISE_CHANGED)
    }

    /**
     * index comes from the exercise list's remove callback. The item is removed and the list
     * redrawn before the server update, and nothing happens when there is no current mission.
     */
    fun removeExercise(index: Int) {
        model.currentMission?.let {
            it.exercises.removeAt(index)
            updateMissionListView()
            view.showAddExercise()
            view.hideLoader()
            updateAvailableBottomUserActions(ActionsEnum.EXERCISE_REMOVE)
            updateTrack(withAssign = false, withUpdateDate = false, withDismiss = false)
        }
    }

    //EVENTS
    private fun sendReloadMissionEvent() {
        rxBus.send(MissionsUpdateEvent())
    }

    //HELPERS
    private fun addClassPickerSource() {
        // Class names are passed in classesList order, so a picker index maps back to the same
        // position in model.classesList.
        val classesList = model.classesList.map {
            it.class_name
        }.toMutableList()
        view.initClassPicker(classesList)
    }

    /**
     * Perform all needed operations with views after assignment creation
     */
    private fun initViewsAfterAssignmentCreation() {
        model.duplicateAssignmentId = null
        model.state.isCreated = true

        updateMissionListView()
        view.hideNewAssignmentLayout()
        view.showAddExercise()
        view.showAssignWrapper()
        view.showAddExercisesInfoText()
    }

    /**
     * The list is locked against removal when the mission is assigned or no longer ongoing, and it
     * is empty when there is no current mission.
     */
    private fun updateMissionListView() {
        val missionExercises: MutableList<Exercise> =
            model.currentMission?.exercises?.toMutableList() ?: ArrayList()
        val isAssigned = model.currentMission?.assigned == true || !model.state.isOngoing
        view.showExercisesList(
            exercises = missionExercises,
            removeItem = {
                removeExercise(it)
            },
            isAssigned
        )
    }

    /**
     * Checked in order: pending edit-mode changes show the update state, then a duplicate shows
     * the duplicate state, then an unassigned mission shows the assign state. An assigned,
     * unchanged, non-duplicate mission leaves the view and isUpdate as they were. Example: in edit
     * mode with an assigned mission whose details changed, bothActionsAllowed is true and isUpdate
     * becomes true.
     */
    private fun updateAvailableBottomUserActions(action: ActionsEnum?) {
        val isAssignedToClass = model.currentMission?.assigned == true
        val bothActionsAllowed =
            model.didMissionDetailsChanged() && model.state.isEdit
        val updateIsBlocked = !isAssignedToClass && !bothActionsAllowed

        if (bothActionsAllowed) {
            model.state.isUpdate = true
            view.showUpdateState(action, model.hasStudents())
            return
        }

        if (model.state.isDuplicate) {
            view.showDuplicateState()
            model.state.isUpdate = false
            return
        }

        if (updateIsBlocked) {
            view.showAssignState(model.hasExercises())
            model.state.isUpdate = false
            return
        }
    }

    /**
     * Clears the model's exercise assignment when the dialog closes.
     */
    fun onDismiss() {
        model.clearAssignmentOfExercise()
    }

    /**
     * clear disposes every click and request subscription while the composite stays usable for new
     * additions.
     */
    fun onDetach() {
        compositeDisposable.clear()
    }
}

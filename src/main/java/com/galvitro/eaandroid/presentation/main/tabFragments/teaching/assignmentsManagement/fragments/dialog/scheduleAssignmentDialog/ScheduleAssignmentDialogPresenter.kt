/*
 * Drives a dialog that schedules a class assignment: it creates a new one, edits an existing one,
 * or creates a copy of an existing one that keeps its exercises. onCreate loads classes and the
 * assignment from the repository and subscribes to the two confirmation subjects; onViewCreated
 * then configures the view, picks a display mode and subscribes to the view's click streams, so
 * onCreate has to run first. Choosing a class, a date or exercises updates currentAssignment and
 * assignmentRequest. After each such change, validateFields recomputes button states and whether
 * the assignment differs from initialAssignmentState. Server calls go through AssignmentCalls,
 * successful results are stored locally with saveAssignment, and every subscription is collected
 * in compositeDisposable, which is cleared on detach.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog

import android.os.Handler
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentDeleteRequest
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentItemRequest
import com.galvitro.eaandroid.data.api.request.teaching.assignment.AssignmentUpdateRequest
import com.galvitro.eaandroid.data.api.request.teaching.classUser.ClassTestsRequest
import com.galvitro.eaandroid.data.api.response.StatusResponse
import com.galvitro.eaandroid.data.database.entities.hasOnlySkillBoosterRestriction
import com.galvitro.eaandroid.data.database.entities.hasOnlyStarterLabsRestriction
import com.galvitro.eaandroid.data.database.entities.hasSkillBoosterAndStarterLabsRestriction
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.data.database.entities.teaching.convertGeneralExerciseInfoToExercise
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.calendar.CalendarDay
import com.galvitro.eaandroid.domain.models.calendar.CalendarUtil
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentCalls
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.Date

/**
 * assignmentId selects edit mode and duplicateAssignmentId selects duplication mode; when both are
 * set, duplication takes precedence in initAssignment and decideDisplayMode. duplicateAssignmentId
 * is mutable because it is cleared once the copy has been created.
 */
class ScheduleAssignmentDialogPresenter(private val view: ScheduleAssignmentDialogView,
                                        private val welcomeRepo: OfflineWelcomeDataRepository,
                                        private val organizationRepository: OrganizationRepository,
                                        private val compositeDisposable: CompositeDisposable,
                                        private val rxSchedulers: RxSchedulers,
                                        private val assignmentId: String?,
                                        private var duplicateAssignmentId: String?){

    //region fields
    var classesList: MutableList<OrgClass> = mutableListOf()
    /**
     * When false, every edit-related click stream below is filtered out, so the assignment is
     * read-only; onCreate defaults it to true when no config is passed.
     */
    var isOngoing: Boolean = false
    /**
     * Baseline for checkForAssignmentChanges: its class id, due date and exercise nids are
     * compared with the current selections.
     */
    var initialAssignmentState: OrgAssignment? = null
    /**
     * Only class_id is used; it holds the selected class and drives the taken-date lookup, the
     * student check and the class lookup when an assignment is created.
     */
    private var assignmentRequest = ClassTestsRequest()
    /**
     * Set true when the selected class has no students or no loaded class matches, and in that
     * case the create and assign buttons are disabled.
     */
    private var hasStudents = false
    /**
     * True when class, date or exercises differ from the baseline; it chooses the dialog shown on
     * delete and the publish flag sent in onAssignClick.
     */
    var isChanged = false
    var isAssignmentCreated = false
    /**
     * Carries the answer of the delete confirmation; only true values start a deletion.
     */
    private val selectionSubject = PublishSubject.create<Boolean>()
    /**
     * Carries the answer of the unsaved-changes warning; any value closes the dialog.
     */
    private val changesSubject = PublishSubject.create<Boolean>()
    /**
     * True when currentAssignment has no exercises, which keeps the Assign button disabled in edit
     * mode.
     */
    private var hasExercise = false
    /**
     * Exercises handed in through the config that are appended to a newly created assignment.
     */
    private var selectedExercisesForDuplication = mutableListOf<Exercise>()
    /**
     * The assignment being edited or just created; while it is null, validateFields applies
     * new-assignment rules.
     */
    var currentAssignment: OrgAssignment? = null
    //endregion

    //region class lifecycle
    fun onCreate(config: ScheduleAssignmentConfig?){
        // This value only lasts until initAssignment, which replaces it with the classes loaded
        // from the database.
        classesList = config?.classesList?.toMutableList() ?: mutableListOf()
        isOngoing = config?.isOngoing ?: true
        selectedExercisesForDuplication = config?.selectedExercisesForDuplication?.toMutableList() ?: mutableListOf()
        // Loads the assignment before onViewCreated, which reads currentAssignment to choose the
        // display mode.
        initAssignment()
        // The subject subscriptions exist before any warning dialog can be opened by the click
        // handlers set up in onViewCreated.
        onSelectionChangesSubject()
        onSelectionSubject()
    }

    fun onViewCreated(){
        // initialSetup runs first, so the class picker, the adapter and the selected class are in
        // place before any click handler reacts.
        initialSetup()
        setupEventListeners()
    }

    fun onDetach(){
        // clear disposes every subscription, including pending server calls and the subject
        // subscriptions made in onCreate, and leaves the container usable.
        compositeDisposable.clear()
    }

    fun onDismiss(){
        // Resets the shared session state set by the exercise flow and by initialSetup, so the
        // next dialog starts with no added exercises, no progress response and no assignment in
        // process.
        SessionManager.assignmentAddedExercisesID = mutableListOf()
        SessionManager.assignmentProgressResponse = null
        SessionManager.assignmentInProcess = false
    }
    //endregion

    //region private methods
    private fun initialSetup(){
        initializeExerciseChooser()
        view.initializeAssignmentScheduler()
        SessionManager.assignmentInProcess = true
        initAdapter()
        // Picker entries are class names in classesList order; a chosen name is later resolved
        // back to its class by determineClassId.
        view.initClassPicker(getFiltredClasses())
        // Runs last because it reads the selected class from the picker that was initialized just
        // above.
        decideDisplayMode()
    }

    /**
     * Responsible for showing layouts if parsed
     * Assignment is existed, if assignment existed
     * Parameters are assigned to object fields.
     */
    private fun decideDisplayMode(){
        //in handle exercises case
        if(duplicateAssignmentId != null){
            // The source assignment fills the view first; validateFields then switches the view to
            // the new-assignment layout through validateInDuplicationMode.
            setupForEditAssignment()
            // Resolves the class shown in the view to its id before validateSelectedClass reads
            // assignmentRequest.class_id.
            determineClassId(view.getSelectedClass())
            validateSelectedClass()
            // to check if the list is empty
            hasExercise = currentAssignment?.exercises.isNullOrEmpty()
            // validateSelectedClass already ran validateFields once; this second run uses the
            // hasExercise value computed just above.
            validateFields()
            view.setupClassPicker()
            return
        }

        if(assignmentId == null){
            // With neither id set, the dialog starts empty for a new assignment.
            setupForNewAssignment()
        }else {
            setupForEditAssignment()
            determineClassId(view.getSelectedClass())
            validateSelectedClass()
            // The existing due date has to be shown before validateFields compares it with the
            // baseline date.
            applyAvailableDateForOldAssignment()
            // to check if the list is empty
            hasExercise = currentAssignment?.exercises.isNullOrEmpty()
            validateFields()

            currentAssignment?.let { assignment ->
                AssignmentCalls.getAssignmentProgress(assignment, assignment.assignment_id){
                    view.showStudentsEngaged()
                }
            }

            // For an assignment that is not ongoing, the assign, creation and exercise controls
            // are hidden; the isOngoing click filters enforce the same rule.
            if(!isOngoing){
                view.hideAssignWrapper()
                view.hideNewAssignmentLayout()
                view.hideAddExercise()
                view.hideAddExercisesInfoText()
                return
            }
            currentAssignment?.let { assignment ->
                if(assignment.assigned){
                    view.showDuplicateBtn()
                }
            }
        }
    }

    fun applyAvailableDateForOldAssignment(){
        // Requires currentAssignment to be loaded; due_date is formatted as day/month/year and set
        // as the selected date.
        val availableDate = DateUtil.getDateTime(currentAssignment!!.due_date, "dd/MM/yyyy")
        view.setSelectedDate(availableDate)
    }

    fun applyAvailableDateForOldAssignmentOldMethod(){
        val curDate = Date()
        // Acts only when the stored due date, read as epoch milliseconds, is already past; a
        // missing due date returns at once.
        val oldDate = Date(currentAssignment?.due_date?.toLong() ?: return)

        if(oldDate.before(curDate)){
            // false leaves the current assignment's own date out of the taken list, so that date
            // stays selectable.
            val dates = getDatesTaken(false)
            // need to init list of Months
            val list = mutableListOf<CalendarDay>()
            // Fills CalendarUtil.months, which is read on the next line; empty day slots are
            // dropped.
            CalendarUtil.startCalculatingDays(true)
            CalendarUtil.months.forEach { list.addAll(it.days.filterNotNull()) }

            // Removes every calendar day whose date matches a date already used by the class.
            dates.forEach {
                list.removeAll {elm -> it == elm.date }
            }

            // Selects the first remaining day whose type is 1; first throws NoSuchElementException
            // when no such day remains, and a null date returns without a change.
            view.setSelectedDate(list.first { it.type == 1 }.date ?: return)
            Timber.e("fffff "+list.first { it.type == 1 })
        }

    }

    /**
     * Attaches onEvents for screen elements
     */
    private fun setupEventListeners(){
        // Each handler subscribes to one view click stream and adds the subscription to
        // compositeDisposable.
        onActionClose()
        onStudentsDetailsClick()
        onSelectClassClick()
        onClassPickerDoneClick()
        onAddExerciseClick()
        onSelectDateClick()
        onDeleteClick()
        onSelectCalendarDateClick()
        onCreateNewAssignmentClick()
        onAssignClick()
    }

    /**
     * Initializes callback for ExerciseChooser
     */
    private fun initializeExerciseChooser(){
        view.initializeExerciseChooser()
        // Runs after the chooser exists, so the options it hides are already present.
        checkUserOptionsAccess()
    }

    private fun checkUserOptionsAccess(){
        // Without a stored user, no option is hidden.
        val user = welcomeRepo.getUser() ?: return
        // The three checks are independent, so a user matching more than one restriction may get
        // the same option hidden twice, with the same result.
        if(user.hasSkillBoosterAndStarterLabsRestriction()){
            view.hideStarterLabsOption()
            view.hideSkillBoosterOption()
        }

        if(user.hasOnlySkillBoosterRestriction()){
            view.hideSkillBoosterOption()
        }

        if(user.hasOnlyStarterLabsRestriction()){
            view.hideStarterLabsOption()
        }
    }

    /**
     * Initialize class assignment
     */
    private fun initAssignment(){
        // Classes come from the local database, as do the assignment lookups by id below.
        classesList = organizationRepository.loadMyClassesFromDB().toMutableList()
        // In duplication mode the source assignment is loaded, and assignmentId is not consulted.
        duplicateAssignmentId?.let {
            currentAssignment = organizationRepository.getAssignmentById(it)
            // Fetched with its own repository call to serve as the comparison baseline.
            initialAssignmentState = organizationRepository.getAssignmentById(it)
            return
        }

        assignmentId?.let {
            currentAssignment = organizationRepository.getAssignmentById(it)
            initialAssignmentState = organizationRepository.getAssignmentById(it)
        }
    }

    /**
     * Called if no arguments parsed to dialog. Initializing with assigned classes
     * and by default collapsing exercise list
     */
    private fun setupForNewAssignment() {
        view.setupForNewAssignment()
        view.setupClassPicker()
    }

    /**
     * Called when some arguments parsed to dialog. Initializin with assigned assignment fields
     * and by default expanding exercise list
     */
    private fun setupForEditAssignment() {
        // Without a loaded assignment, the view keeps its current layout.
        val currentAssignmentValue = currentAssignment ?: return
        view.setupForAssignmentEditing(currentAssignmentValue)
    }

    /**
     * @return names of classes assigned to current teacher
     */
    private fun getFiltredClasses(): List<String> {
        // The order matches classesList, so a picker position refers to the class at the same
        // index.
        return classesList.map {
            it.class_name
        }.toMutableList()
    }
    //endregion

    //region actions
    private fun onActionClose() {
        view.onActionClose()
                .subscribe {
                    view.dismiss()
                }
                .disposeBy(compositeDisposable)
    }

    private fun onStudentsDetailsClick(){
        view.onStudentsDetailsClick()
                .subscribe {
                    view.showStudentsEngagedDialog()
                }
                .disposeBy(compositeDisposable)
    }

    private fun onSelectClassClick() {
        // Reopens the class picker; ignored for assignments that are not ongoing.
        view.onSelectClassClick()
                .filter { isOngoing }
                .subscribe {
                    view.setupClassPicker()
                }
                .disposeBy(compositeDisposable)
    }

    private fun onClassPickerDoneClick() {
        view.onClassPickerDoneClick()
                .filter { isOngoing }
                .subscribe {
                    handleClassSelection()
                }
                .disposeBy(compositeDisposable)
    }

    private fun onAddExerciseClick() {
        // Ignored while a class or date overlay is visible and for assignments that are not
        // ongoing.
        view.onAddExerciseClick()
                .filter { !view.areOverlaysVisible() && isOngoing }
                .subscribe {
                    view.showExerciseSelectionLayout()
                }
                .disposeBy(compositeDisposable)
    }

    private fun onSelectDateClick(){
        view.onSelectDateClick()
                .filter { isOngoing }
                .subscribe {
                    // Duplication mode passes true, so the source assignment's own date stays
                    // marked as taken.
                    view.showSelectDatePicker(getDatesTaken(duplicateAssignmentId != null))
                }
                .disposeBy(compositeDisposable)
    }

    private fun onDeleteClick(){
        view.onDeleteClick()
                .filter { isOngoing }
                .subscribe {
                    // With unsaved changes, the user is warned about them instead of being asked
                    // to confirm deletion; each dialog reports back through its own subject.
                    if(isChanged){
                        view.showWarningChangesDialog(changesSubject)
                    }else{
                        view.showWarningDialog(selectionSubject)
                    }
                }
                .disposeBy(compositeDisposable)
    }

    private fun onSelectCalendarDateClick() {
        view.onSelectCalendarDateClick()
                .filter { isOngoing }
                .subscribe {
                    handleCalendarSelection()
                }
                .disposeBy(compositeDisposable)
    }

    private fun onCreateNewAssignmentClick() {
        view.onCreateNewAssignmentClick()
                .filter { isOngoing }
                .subscribe {
                    // Duplication mode creates the copy together with the source's exercises;
                    // otherwise a fresh assignment is created.
                    if(duplicateAssignmentId == null){
                        createNewAssignment()
                    }else{
                        createAssignmentWithExercise()
                    }
                }
                .disposeBy(compositeDisposable)
    }

    private fun onAssignClick(){
        view.onAssignClick()
                .filter { isOngoing }
                .subscribe {
                    // An assigned assignment without changes also opens the duplicate dialog; the
                    // update below still runs in every case.
                    currentAssignment?.let {
                        if(it.assigned && !isChanged){
                            view.showDialogForDuplicateAssignment(createDuplicateExercisesConfig())
                        }
                    }
                    // An assigned assignment stays published, and an unassigned one is published
                    // only when nothing changed. For example, unassigned with isChanged false
                    // sends publish 1, and with isChanged true it sends publish 0.
                    if(currentAssignment?.assigned == true){
                        updateAssignment(true)
                    }else{
                        // in case Assign btn enabled (any changes to exercise/class/date)
                        updateAssignment(!isChanged)
                    }
                }
                .disposeBy(compositeDisposable)
    }

    private fun onSelectionChangesSubject(){
       changesSubject
                .doOnNext {
                    view.dismiss()
                }
                .subscribe()
                .disposeBy(compositeDisposable)
    }

    // Delete assignment
    private fun onSelectionSubject(){
        selectionSubject
                .filter { it }
                .flatMap {
                    // defer builds the request when the confirmation arrives, so it uses the
                    // assignment id current at that moment; a missing id raises
                    // IllegalArgumentException inside the inner stream.
                    Observable.defer {
                        // Inner failures, that exception included, are logged and replaced by an
                        // empty stream, so the outer subscription survives for later
                        // confirmations.
                        AssignmentCalls.deleteAssignment(
                            AssignmentDeleteRequest(assignment_id = currentAssignment?.assignment_id?.toLong() ?: throw IllegalArgumentException()))
                    }
                            .doOnError { error -> Timber.e(error.localizedMessage) }
                            .onErrorResumeNext(Observable.empty())
                }
                .doOnNext {
                    // The local copy is removed only after the server reports success.
                    if (it.status == "success"){
                        organizationRepository.deleteAssignmentById(
                                currentAssignment?.assignment_id ?: throw IllegalArgumentException())
                    }
                }
                .subscribeOn(rxSchedulers.network())
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    // Any other status leaves the dialog open.
                    if(it.status == "success"){
                        view.dismiss()
                    }
                },{
                    Timber.e(it.localizedMessage)
                })
                .disposeBy(compositeDisposable)
    }
    //endregion

    //region fields validation
    private fun validateInDuplicationMode(){
        // Duplication uses the new-assignment layout, and only the students check gates the create
        // button; exercises are not checked here.
        view.setupForNewAssignment()
        // hasStudents is true when the selected class has no students, so true disables creation.
        if(hasStudents){
            view.showNoStudentsErrorMessage()
            view.disableCreateNewAssignmentBtn()
        }else{
            view.hideNoStudentsErrorMessage()
            view.enableCreateNewAssignmentsBtn()
        }
    }

    private fun validateInNewAssignment(){
        if(hasStudents){
            view.showNoStudentsErrorMessage()
            view.disableCreateNewAssignmentBtn()
        }else{
            view.hideNoStudentsErrorMessage()
            view.enableCreateNewAssignmentsBtn()
        }
    }

    private fun validateForEditMode(){
        // The Assign button needs a class with students and at least one exercise; hasStudents and
        // hasExercise are true in the missing cases.
        if(hasStudents){
            view.showAssignNoStudentsErrorMessage()
        }else{
            view.hideAssignNoStudentsErrorMessage()
        }

        if(hasStudents || hasExercise){
            view.disableAssignedButton()
        }else{
            view.enableAssignedButton()
        }
    }

    /**
     * Checks the class, then the due date, then the exercises, and returns at the first difference
     * after marking the assignment changed. Only an identical exercise set resets isChanged to
     * false.
     */
    private fun checkForAssignmentChanges(){
        //in case if class selectedChanged
        classesList.firstOrNull {
            // If no loaded class matches the request id, the result is null and differs from any
            // non-null baseline class id, so it counts as a change.
            it.class_id.toLong() == assignmentRequest.class_id
        }?.class_id.let {
            if(it != initialAssignmentState?.class_id){
                isChanged = true
                view.applyChangeLayout()
                return
            }
        }

        // in case if class date changed
        (initialAssignmentState ?: return).let {
            // These returns leave the whole method, so without a baseline or a baseline due date,
            // the exercise comparison is skipped and isChanged keeps its value. Dates are compared
            // as day/month/year strings, so another time on the same day is no change.
            val availableDate = DateUtil.getDateTime(it.due_date ?: return, "dd/MM/yyyy")
            if(availableDate != view.getFormatedDate()){
                isChanged = true
                view.applyChangeLayout()
                return
            }
        }

        // in case if exercise changed
        val initialAssignmentExercises = initialAssignmentState?.exercises?.map { it.nid }?.toMutableSet() ?: mutableSetOf<String>()
        val currentAssignmentExercises =  currentAssignment?.exercises?.map { it.nid } ?.toMutableSet() ?: mutableSetOf<String>()
        val allExercisesMixed = mutableSetOf<String>().apply {
            addAll(initialAssignmentExercises)
            addAll(currentAssignmentExercises)
        }

        // Sets of nids are compared, so order and repeated ids don't matter. For example, baseline
        // {a,b} and current {a,c} give a mixed set {a,b,c}, which the baseline doesn't contain, so
        // it counts as changed. Baseline {a,b} and current {a} pass containment, but the sizes 2
        // and 1 differ, so that is also changed.
        if(initialAssignmentExercises.containsAll(allExercisesMixed) && initialAssignmentExercises.size == currentAssignmentExercises.size){
            isChanged = false
            view.applyAssignLayout()
            return
        }

        isChanged = true
        view.applyChangeLayout()
    }

    private fun validateFields(){
        // Duplication mode short-circuits; otherwise, whether currentAssignment exists chooses
        // between the new-assignment and edit rules.
        if(duplicateAssignmentId != null){
            // to validate in handle exercise case
            validateInDuplicationMode()
            return
        }

        if(currentAssignment == null){
            validateInNewAssignment()
        }else{
            validateForEditMode()
        }

        // Change tracking runs only for an assignment opened for editing; one created in this
        // dialog has currentAssignment set but no assignmentId, so it only gets the edit-mode
        // button checks.
        if(assignmentId != null){
            checkForAssignmentChanges()
        }
    }
    //endregion

    //region assignments management
    fun handleAddedExercise() {
        // Requires SessionManager.selectedAssignmentExercise to be set by the exercise chooser
        // beforehand; the exercise is sent by its nid.
        val assignmentValue = currentAssignment ?: return
        // A response whose status is not success is filtered out, and the stream completes without
        // touching the list or the adapter.
        Observable.just("")
            .doOnNext { view.showLoader() }
            .flatMap {
                AssignmentCalls.addExerciseToAssignment(
            AssignmentItemRequest(
                assignment_id = assignmentValue.assignment_id.toLong(),
                item_id =SessionManager.selectedAssignmentExercise!!.convertGeneralExerciseInfoToExercise().nid.toLong()))
            }
                .filter { it.status == "success" }
                .doOnNext {
                    // The exercise is added locally only if no exercise with the same nid is
                    // already present; then the assignment is saved.
                    val thisExercise = currentAssignment?.exercises?.firstOrNull {exercise -> exercise.nid == SessionManager.selectedAssignmentExercise!!.convertGeneralExerciseInfoToExercise().nid}
                    if(thisExercise ==null){
                    currentAssignment?.exercises?.add(SessionManager.selectedAssignmentExercise!!.convertGeneralExerciseInfoToExercise())
                    }
                    saveAssignment(assignmentValue)
                }
                .observeOn(rxSchedulers.androidUI())
                .doFinally { view.hideLoader() }
                .subscribe({
                    // Rebuilds the adapter from the updated list and clears the shared selection
                    // so the next pick starts empty.
                    initAdapter()
                    SessionManager.selectedAssignmentExercise = null
                    // to check if the list is empty
                    hasExercise = currentAssignment?.exercises.isNullOrEmpty()
                    validateFields()
            },{
                    Timber.e(it.localizedMessage)
                    // The selection is cleared on error as well.
                    SessionManager.selectedAssignmentExercise = null
            })
            .disposeBy(compositeDisposable)
    }
    //endregion

    //region selections processing
    /**
     * Action that proceeds on selecting class.
     * Actually translates selections to view fields
     */
    private fun handleClassSelection() {
        // The class id is resolved before validation and before the taken dates are fetched,
        // because both read assignmentRequest.class_id.
        view.showClassOverlay()
        view.hideDateOverlay()
        view.setClassName(view.getSelectedClassFromAdapter())
        determineClassId(view.getSelectedClassFromAdapter())
        validateSelectedClass()
        // Opens the date picker right after a class is chosen, listing the dates that class
        // already uses.
        view.showSelectDatePicker(getDatesTaken(duplicateAssignmentId != null))
    }

    /**
     * Action that proceeds on selecting calendar day
     * Actually translates selections to view fields
     */
    private fun handleCalendarSelection() {
        // An empty selection shakes the date field and keeps the picker open.
        if(view.getSelectedDateFromAdapter().isEmpty()){
            view.shakeSelectDate()
            return
        }
        view.hideCustomCalendar()
        view.hideClassOverlay()
        view.hideDateOverlay()
        view.hideEmptySpaceOverlay()
        view.hidePicker()
        view.setSelectedDate(view.getSelectedDateFromAdapter())
        // The new date can change button states and the change detection result.
        validateFields()
    }

    /**
     * Method that updates assignment request according to class that user selected.
     * @param selectedClass - name of selected class
     */
    private fun determineClassId(selectedClass: String){
        // Matches by name; if several classes share a name, the first one in classesList wins.
        val selectedClassItem = classesList
                .filter {
                    it.class_name == selectedClass
                }

        // Nothing to update if no class matches the name
        if(selectedClassItem.isEmpty()) return

        // currentAssignment is null for a new assignment; the request's class id is updated either
        // way.
        currentAssignment?.class_id = selectedClassItem[0].class_id
        currentAssignment?.class_name = selectedClassItem[0].class_name
        assignmentRequest.class_id = selectedClassItem[0].class_id.toLong()
    }

    /**
     * Method that returns list of dates already taken for specified class
     * @return - list of dates
     */
    private fun getDatesTaken(ignoreCurrentDate: Boolean): List<String> {
        // Collects the formatted due dates of every stored assignment of the selected class.
        val datesOfAssignments = organizationRepository.getAssignmentsByClassId(assignmentRequest.class_id.toString()).map {
            return@map DateUtil.getDateFromList(it.due_date_formatted)
        }.toMutableList()

        // When editing, one occurrence of the assignment's own date is removed so it can be chosen
        // again. For example, class dates [X, Y] with a current due date of X give [Y]; with
        // ignoreCurrentDate true, both stay taken.
        if(!ignoreCurrentDate && currentAssignment != null){
            val currentAssignmentDueDate = currentAssignment?.due_date?.toLong() ?: 0L
            datesOfAssignments.remove(DateUtil.getAssignmentDateTime(currentAssignmentDueDate))
        }
        return datesOfAssignments
    }

    /**
     * Validation that check if students selected class have students
     */
    private fun validateSelectedClass(){
        // The request id is compared as a string with class_id; an unmatched id gives a null class
        // and so sets hasStudents to true.
        val selectedClass = classesList.firstOrNull { it.class_id == assignmentRequest.class_id.toString() }
        hasStudents = selectedClass?.students.isNullOrEmpty()
        validateFields()
    }

    /**
     * Creating new untitled assignment
     */
    private fun createNewAssignment() {
        // Nothing happens unless a loaded class matches assignmentRequest.class_id.
        val selectedClass = classesList.firstOrNull { it.class_id.toLong() == assignmentRequest.class_id } ?: return
        // The due date is read before the stream starts, from the date selected in the adapter.
        val dueDate = DateUtil.getUnixTimeInGMT(view.getSelectedDateFromAdapter())

        // The loader and the button are handled on the UI thread; execution then moves to the
        // network scheduler for the create call.
        Observable.just("")
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.showLoader()
                    view.disableCreateNewAssignmentBtn()
                }
                .observeOn(rxSchedulers.network())
                .flatMap {
                    AssignmentCalls.createNewAssignment(ClassTestsRequest(class_id = selectedClass.class_id.toLong(), due_date = dueDate))
                }
                .doOnNext {
                    Timber.e("createNewAssignment ${it.status} ${it.message}")
                    if (it.status == "success") {
                        // On success, a local assignment is built from the returned id, the
                        // selected class and the due date, then it gets its exercises and is
                        // saved.
                        currentAssignment = OrgAssignment(
                                it.assignment_id.toString(),
                                selectedClass.class_id,
                                selectedClass.class_name,
                                dueDate.toString(),
                                onGoing = true
                                )
                        // getDuplicatedExercises gives the source's exercises when a duplication
                        // id is set and an empty list otherwise; the config's preselected
                        // exercises are appended after them.
                        val exercises = getDuplicatedExercises()
                        exercises.addAll(selectedExercisesForDuplication)
                        currentAssignment?.exercises = exercises
                        currentAssignment?.let {assignment ->
                            saveAssignment(assignment)
                        }
                    }
                }
                .subscribeOn(rxSchedulers.network())
                .observeOn(rxSchedulers.androidUI())
                .doFinally {
                    // doFinally runs after observeOn(androidUI), so this Handler posts on the UI
                    // thread; the loader and the button come back 500 ms later.
                    Handler().postDelayed({
                        view.hideLoader()
                        view.enableCreateNewAssignmentsBtn()
                    }, 500)
                }
                .subscribe({
                    if (it.status == "success") {
                        // Clearing the duplication id makes later validateFields calls leave
                        // duplication mode; the view swaps the creation layout for the exercise
                        // list.
                        duplicateAssignmentId = null
                        isAssignmentCreated = true
                        initAdapter()
                        view.hideNewAssignmentLayout()
                        view.showAddExercise()
                        view.showAssignWrapper()
                        view.showAddExercisesInfoText()

                        // Recomputed before validation because the new assignment may already hold
                        // copied exercises.
                        hasExercise = currentAssignment?.exercises.isNullOrEmpty()
                        validateFields()
                    }
                }, {
                    Timber.e(it.localizedMessage)
                }).disposeBy(compositeDisposable)
    }

    /**
     * Copies an assignment in two steps: it creates a new assignment on the server, then updates
     * it, without publishing, with the selected class, the date and the source's exercise ids.
     */
    private fun createAssignmentWithExercise(){
        val selectedClass = classesList.firstOrNull { it.class_id.toLong() == assignmentRequest.class_id } ?: return
        val dueDate = DateUtil.getUnixTimeInGMT(view.getSelectedDateFromAdapter())

        Observable.just("")
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.showLoader()
                    view.disableCreateNewAssignmentBtn()
                }
                .observeOn(rxSchedulers.network())
                .flatMap {
                    return@flatMap AssignmentCalls.createNewAssignment(ClassTestsRequest(class_id = selectedClass.class_id.toLong(), due_date = dueDate))
                }
                .filter {
                    it.status == "success"
                }
                .doOnNext {
                    // Only a successful creation gets here; the new assignment replaces
                    // currentAssignment, and the source's exercise list is carried over.
                    val assignmentToSaveCopy = OrgAssignment(
                            it.assignment_id.toString(),
                            selectedClass.class_id,
                            selectedClass.class_name,
                            dueDate.toString(),
                            onGoing = true
                         )

                    // keep exercise list of the old assignment for the new one
                    val excercises = currentAssignment?.exercises?.toMutableList() ?: mutableListOf()
                    currentAssignment = assignmentToSaveCopy
                    currentAssignment?.let {
                        // This save runs before the exercises are reassigned on the next line; the
                        // save after a successful update stores the assignment with its exercises.
                        saveAssignment(it)
                    }
                    currentAssignment?.exercises = excercises
                }
                .flatMap {
                    // false sends publish 0; building the request also writes the view's class and
                    // date into currentAssignment.
                    AssignmentCalls.updateAssignment(createUpdateAssignmentRequest(false))
                }
                .doOnNext {
                    Timber.e("updateAssignemt ${it.status} ${it.message}")
                    if (it.status == "success") {
                        currentAssignment?.let {assignmentForSaving ->
                            saveAssignment(assignmentForSaving)
                        }
                    }
                }
                .observeOn(rxSchedulers.androidUI())
                .doFinally {
                    Handler().postDelayed({
                        view.hideLoader()
                        view.enableCreateNewAssignmentsBtn()
                    }, 500)
                }
                .subscribe({
                    // Same success handling as in createNewAssignment: duplication mode ends and
                    // the exercise list is shown.
                    if (it.status == "success") {
                        duplicateAssignmentId = null
                        isAssignmentCreated = true
                        initAdapter()
                        view.hideNewAssignmentLayout()
                        view.showAddExercise()
                        view.showAssignWrapper()
                        view.showAddExercisesInfoText()

                        hasExercise = currentAssignment?.exercises.isNullOrEmpty()
                        validateFields()
                    }
                }, {
                    Timber.e(it.localizedMessage)
                }).disposeBy(compositeDisposable)
    }
    //endregion

    //region repository methods
    /**
     * Finds class by its name in loaded classes list
     * @param name - class name
     * @return found class or null
     */
    private fun getSelectedClass(name: String): OrgClass? {
        // Returns the first class with exactly that name, or null.
        return classesList.firstOrNull { it.class_name == name }
    }

    private fun getDuplicatedExercises(): MutableList<Exercise> {
        duplicateAssignmentId?.let {
            // The source's exercises as a new mutable list; empty when no assignment with that id
            // is found.
            return organizationRepository.getAssignmentById(it)?.exercises?.toMutableList() ?: mutableListOf()
        }
        return mutableListOf()
    }
    //endregion

    //region repository calls
    private fun saveAssignment(assignment: OrgAssignment) {
        // The save is fire-and-forget: its result is only logged, and observeOn only moves these
        // log callbacks to the background scheduler.
        organizationRepository.saveOrganizationAssignment(assignment)
                .observeOn(rxSchedulers.background())
                .subscribe({
                    Timber.i("Classes asignments saved!")
                }, {
                    Timber.e("Classes asignments saved fails:${it.localizedMessage}")
                })
                .disposeBy(compositeDisposable)
    }
    //endregion

    fun initAdapter() {
        // The adapter gets a copy of the list in the same order and reports removals by position,
        // which removeElement uses as an index into currentAssignment.exercises; that is why the
        // adapter is rebuilt after every change.
        val exercisesList = (currentAssignment?.exercises?.toMutableList() ?: mutableListOf())
        view.initAdapter(exercisesList){
            removeElement(it)
        }
    }

    /** Removes exercise at given position from current assignment */
    internal fun removeElement(position: Int) {
        // Without a current assignment, nothing happens.
        val assignmentV = currentAssignment ?: return
        Observable.just("")
                .doOnNext { view.showLoader() }
                .flatMap {
                    // get throws for a position outside the list; when the exercise list or its
                    // nid is absent, a default StatusResponse is emitted instead of calling the
                    // server.
                    currentAssignment?.exercises?.get(position)?.nid?.let {
                        AssignmentCalls.removeExercise(AssignmentItemRequest(assignmentV.assignment_id.toLong(),
                                it.toLong()))
                    } ?:Observable.just(StatusResponse())
                }
                .filter { it.status == "success" }
                .doOnNext {
                    // The exercise is removed locally only after a success status; any other
                    // status is filtered out and leaves the list as it is.
                    currentAssignment?.exercises?.removeAt(position)

                    val assignmentForSaving = currentAssignment ?: return@doOnNext
                    saveAssignment(assignmentForSaving)
                }
                .observeOn(rxSchedulers.androidUI())
                .doFinally { view.hideLoader() }
                .subscribe {
                    initAdapter()

                    hasExercise = currentAssignment?.exercises.isNullOrEmpty()
                    validateFields()
                }
                .disposeBy(compositeDisposable)
    }

    // update assignment
    /**
     * Assigning and saving assignment to server and map
     */
    private fun updateAssignment(assign: Boolean) {
        // The Assign and cancel buttons are disabled on the UI thread during the request and
        // re-enabled 500 ms after it ends, on success or failure.
        Observable.just("")
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.showLoader()
                    view.disableAssignedButton()
                    view.disableCancelBtn()
                }
                .flatMap {
                    // Building the request writes the class, the due date and the assigned flag
                    // into currentAssignment before the server answers.
                    AssignmentCalls.updateAssignment(createUpdateAssignmentRequest(assign))
                }
                .doOnNext {
                    Timber.e("updateAssignemt ${it.status} ${it.message}")
                    // The locally modified assignment is saved only on success.
                    if (it.status == "success") {
                        currentAssignment?.let {
                            saveAssignment(it)
                        }
                    }
                }
                .subscribeOn(rxSchedulers.network())
                .observeOn(rxSchedulers.androidUI())
                .doFinally {
                    Handler().postDelayed({
                        view.hideLoader()
                        view.enableAssignedButton()
                        view.enableCancelBtn()
                    }, 500)
                }
                .subscribe({
                    // Success closes the dialog; a failure is logged and the dialog stays open.
                    if (it.status == "success") {
                        view.dismiss()
                    }
                }, {
                    Timber.e(it.localizedMessage)
                }).disposeBy(compositeDisposable)
    }

    /**
     * Applies selected class and date to current assignment
     * and builds request for updating it
     * @return request for updating assignment
     */
    private fun createUpdateAssignmentRequest(assign: Boolean): AssignmentUpdateRequest {
        // Without a current assignment, an empty default request is returned.
        val assignmentV = currentAssignment ?: return AssignmentUpdateRequest()
        // Class and date are read from the view rather than from assignmentRequest; the date
        // string is turned into a GMT unix time.
        val selectedClass = getSelectedClass(view.getSelectedClass())
        val assignmentTime = DateUtil.getUnixTimeInGMT(view.getFormatedDate())
        val assignmentId = assignmentV.assignment_id.toLong()
        val exercise_id = currentAssignment?.exercises?.map { elm -> elm.nid.toLong() }?.toMutableList() ?: mutableListOf()

        // When no class matches the name, class_id and class_name are left empty.
        assignmentV.class_id = selectedClass?.class_id ?: ""
        assignmentV.class_name = selectedClass?.class_name ?: ""
        assignmentV.due_date = assignmentTime.toString()
        assignmentV.assigned = assign

        // assign true maps to publish 1 and false to publish 0; items_ids holds every exercise nid
        // as a number, in list order.
        return AssignmentUpdateRequest(
                class_id = assignmentV.class_id.toLong(),
                assignment_id = assignmentId,
                due_date = assignmentTime,
                publish = if(assign) 1 else 0,
                items_ids = exercise_id)
    }

    /**
     * Builds the config for the duplicate dialog, carrying the current assignment, the ongoing
     * flag, the classes and the exercises to copy.
     */
    private fun createDuplicateExercisesConfig(): ScheduleAssignmentConfig {
        return ScheduleAssignmentConfig()
                .setAssignment(currentAssignment)
                .setIsOngoing(isOngoing)
                .setClassesList(classesList)
                .setDuplicateExercises(currentAssignment?.exercises ?: mutableListOf())
    }
}

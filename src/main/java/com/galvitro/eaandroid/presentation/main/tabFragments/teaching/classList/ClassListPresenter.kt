/*
 * Loads the classes stored in the local database, narrows them by the session's class type (my
 * classes or school classes) and by tab (administrative or custom), and hands the result to the
 * view. onViewCreated wires every view stream and subject into the shared CompositeDisposable, and
 * onDestroy clears them. A join click calls the API at once. A leave click first opens a warning
 * dialog whose Boolean answer returns on leaveSubject, and the class is then taken from
 * selectedItem. Choices from the filter dialog arrive on orderSubject and re-filter myClassList,
 * the last narrowed list.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.SchoolApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager
import com.galvitro.eaandroid.data.api.request.teaching.classUser.UpdateClassStatusRequest
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.hasNoTeacher
import com.galvitro.eaandroid.data.database.entities.organizationsV2.hasTeacherByName
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntitiesManagerActions
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ClassListPresenter(private val view: ClassListView, private val userApi: UserApi, private val schoolApi: SchoolApi,
                         private val organizationRepo: OrganizationRepository, private val rxSchedulers: RxSchedulers,
                         private val welcomeDataRepository: OfflineWelcomeDataRepository,
                         private val compositeDisposable: CompositeDisposable) : SchoolEntitiesManagerActions{


    /**
     * Read when a loaded list arrives in updateClassListByCase: false keeps administrative classes
     * and true keeps the others, so it should be set before the first load completes.
     */
    private var isCustomClassesTab: Boolean = false

    /**
     * Stored on every click because the leave confirmation carries only a Boolean and needs this
     * item to know which class to leave; onDestroy resets it to null.
     */
    private var selectedItem: SchoolEntityAdapterItem? = null

    //region filters
    var orderSubject: PublishSubject<String> = PublishSubject.create() // send order
    //endregion

    var leaveSubject: PublishSubject<Boolean> = PublishSubject.create() // send leave response

    var dismissDialogSubject: PublishSubject<Boolean> = PublishSubject.create() // filter dialog dismissed

    /**
     * Holds the list produced by the last type and tab split; filter selections and reset build on
     * it rather than on the full classList.
     */
    private var myClassList: MutableList<OrgClass> = mutableListOf()
    /**
     * Assigned only by the database load; sendRequest reads it, so a click before the first load
     * completes throws UninitializedPropertyAccessException.
     */
    private lateinit var classList: List<OrgClass>


    fun setIsCustomClassTab(isCustomClassTab: Boolean) {
        isCustomClassesTab = isCustomClassTab
    }

    /**
     * Adapters are initialised first because the later subscriptions and the load push data into
     * them.
     */
    fun onViewCreated(){
        initAdapters()
        onTextFilterAction()
        onImgFilterAction()
        onResetFilterAction()
        onOrderSubject()
        onDismissDialogEvent()
        loadMyClasses()
        observeLeaveClass()
    }

    override fun onSchoolEntityClick(schoolEntityAdapterItem: SchoolEntityAdapterItem, adapterPosition: Int) {
        sendRequest("join", schoolEntityAdapterItem)
    }

    override fun onSchoolEntityClickRemove(schoolEntityAdapterItem: SchoolEntityAdapterItem, adapterPosition: Int) {
        sendRequest("leave", schoolEntityAdapterItem)
    }

    private fun observeLeaveClass(){
        // A false answer does nothing, so only a confirmed dialog sends the leave request.
        leaveSubject.filter { it }.subscribe({
            selectedItem?.let {
                sendJoinLeaveRequest("leave", it)
            }

        }).disposeBy(compositeDisposable)
    }

    private fun showLeaveWarningDialog(className: String, numTeachers: Int,schoolEntityAdapterItem: SchoolEntityAdapterItem){
        view.showLeaveWarningDialog(className, numTeachers, leaveSubject)
    }

    private fun sendJoinLeaveRequest(operation: String, schoolEntityAdapterItem: SchoolEntityAdapterItem) {
        schoolApi.joinLeaveClass(UpdateClassStatusRequest(schoolEntityAdapterItem.class_uid.toInt(), operation))
                .subscribeOn(rxSchedulers.network())
                .observeOn(rxSchedulers.androidUI())
                .subscribe( { showNoticeDialog(operation, schoolEntityAdapterItem)
                    // Both operations show the notice dialog on success; only a leave also drops
                    // the class locally and reloads. Failures are only logged, so the list stays
                    // as it was.
                    if (operation == "leave") removeClassTeacherLeft(schoolEntityAdapterItem)}, { Timber.e(it, "Operation fails")})
                .disposeBy(compositeDisposable)
    }

    private fun removeClassTeacherLeft(schoolClass: SchoolEntityAdapterItem) {
        // Deleting before reloading lets the reloaded list no longer contain the class that was
        // left.
        organizationRepo.deleteClassFromDB(schoolClass.class_uid)
        loadMyClasses()
    }

    private fun sendRequest(operation: String, schoolEntityAdapterItem: SchoolEntityAdapterItem) {
        selectedItem = schoolEntityAdapterItem
        // Matches by class name, not uid, so the first class with a duplicate name wins, and a
        // class that cannot be found counts as having 0 teachers.
        val orgClass = classList.find { it.class_name == schoolEntityAdapterItem.name }
        val teacherCount = orgClass?.teachers?.size ?: 0

        if (operation == "leave"){
            showLeaveWarningDialog(schoolEntityAdapterItem.name, numTeachers = teacherCount, schoolEntityAdapterItem = schoolEntityAdapterItem)
        }else{
            sendJoinLeaveRequest(operation, schoolEntityAdapterItem)
        }
    }

    private fun showNoticeDialog(operation: String, schoolEntityAdapterItem: SchoolEntityAdapterItem) {
        // Replaces the bold placeholder with the plain name. For example, a template "You joined
        // <strong>@class_name</strong>." with name "7B" gives "You joined 7B.", and the span below
        // then makes characters 11 to 13 bold.
        val searchString = SessionManager.strings.successfully_joined.replace("<strong>@class_name</strong>", schoolEntityAdapterItem.name)
        var message = searchString
        if (operation == "leave"){
            message = SessionManager.strings.successfully_left.replace("<strong>@class_name</strong>", schoolEntityAdapterItem.name)
        }
        val spanBuilder = SpannableStringBuilder(message)
        //region set bold text
        spanBuilder.setSpan (StyleSpan(Typeface.BOLD), message.substringBefore(schoolEntityAdapterItem.name).length,
                message.substringBefore(schoolEntityAdapterItem.name).length + schoolEntityAdapterItem.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // endregion
        view.showNoticeDialog(SessionManager.strings.notice, spanBuilder, selectedItem)
    }

    fun initAdapters(){
        // If the session holds neither class type, no adapter is initialised and the filter
        // visibility is left unchanged.
        if(SchoolSessionManager.currentClassTypeIsMyClasses()){
            view.decideFilterVisibility(false)
            view.initMyClassAdapter()
        }else if(SchoolSessionManager.currentClassTypeIsSchoolClasses()){
            view.decideFilterVisibility(true)
            view.initSchoolClassAdapter()
        }
    }

    private fun updateClassListByCase(classList: List<OrgClass>){
        this.classList = classList
        // administrative classes on the default tab, the other classes on the custom classes tab
        if (SchoolSessionManager.currentClassTypeIsMyClasses() && !isCustomClassesTab){
            myClassList = classList.filter { it.administrative_class == true && it.my_class == true }.toMutableList()
            view.updateMyClassAdapter(myClassList, isCustomClassesTab)
        }else if(SchoolSessionManager.currentClassTypeIsMyClasses() && isCustomClassesTab){
            myClassList = classList.filter { it.administrative_class != true && it.my_class == true }.toMutableList()
            view.updateMyClassAdapter(myClassList, isCustomClassesTab)
        }else if(SchoolSessionManager.currentClassTypeIsSchoolClasses() && !isCustomClassesTab){
            myClassList = classList.filter { it.administrative_class == true }.toMutableList()
            view.updateSchoolClassAdapter(myClassList)
        }else if(SchoolSessionManager.currentClassTypeIsSchoolClasses() && isCustomClassesTab){
            myClassList = classList.filter { it.administrative_class != true  }.toMutableList()
            view.updateSchoolClassAdapter(myClassList)
        }
    }

    private fun loadMyClasses(){
        organizationRepo.loadAllClassesFromDB()
                .subscribeOn(rxSchedulers.background())
                .observeOn(rxSchedulers.androidUI())
                .subscribe( { updateClassListByCase(it)}, {Timber.e(it)}).disposeBy(compositeDisposable)
    }


    @SuppressLint("CheckResult")
    private fun determineTeacherFilterList(): MutableList<String>{
        // Built synchronously on the calling thread, which is the UI thread in both filter
        // actions. The result is ordered as all_teachers, then the stored teacher names, then
        // my_classes and no_teachers.
        val teacherNames: MutableList<String> =  organizationRepo.loadAllTeachersFromDB().map { it.name }.toMutableList()
        teacherNames.add(0, SessionManager.strings.all_teachers)
        val customList : MutableList<String> = mutableListOf(SessionManager.strings.my_classes, SessionManager.strings.no_teachers)

        teacherNames.addAll(customList)

        return teacherNames
    }

    @SuppressLint("CheckResult")
    private fun onTextFilterAction() {
        // throttleFirst drops further taps that come within Constants.BUTTON_DELAY_DURATION
        // seconds of the first one, so the dialog cannot be opened twice.
        view.actionTextFilter()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe( { view.showFilterDialog(dismissDialogSubject, orderSubject, SessionManager.strings.filter_teacher, determineTeacherFilterList()) },
                        {Timber.e(it)}).disposeBy(compositeDisposable)
    }

    @SuppressLint("CheckResult")
    private fun onImgFilterAction() {
        view.actionImgFilter()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe( { view.showFilterDialog(dismissDialogSubject, orderSubject, SessionManager.strings.filter_teacher, determineTeacherFilterList()) },
                        {Timber.e(it)}).disposeBy(compositeDisposable)
    }

    @SuppressLint("CheckResult")
    private fun onResetFilterAction() {
        // Reset shows myClassList again without any teacher filter and restores the "all teachers"
        // label.
        view.actionResetFilter()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .subscribe( { view.setFilterText(SessionManager.strings.all_teachers)
                    view.updateSchoolClassAdapter(myClassList)
                    view.hideResetFilter()
                }, { Timber.e(it) }).disposeBy(compositeDisposable) }

    private fun onDismissDialogEvent(){
        dismissDialogSubject
                .observeOn(rxSchedulers.androidUI())
                .subscribe().disposeBy(compositeDisposable)
    }

    private fun onOrderSubject(){
        // The work happens in doOnNext, so the bare subscribe() only keeps the stream alive. Each
        // choice updates the label and replaces the adapter content.
        orderSubject.observeOn(rxSchedulers.androidUI()).doOnNext {
            view.setFilterText(it)
            Timber.w(it)
            view.updateSchoolClassAdapter(determineFilterSelection(it))
        }.subscribe().disposeBy(compositeDisposable)
    }

    private fun determineFilterSelection(order: String): MutableList<OrgClass>{
        // The reset button is hidden only when the choice equals all_classes and is shown for
        // every other string.
        if(order == SessionManager.strings.all_classes) view.hideResetFilter() else view.showResetFilter()

        // For example, a choice of no_teachers keeps only the classes for which hasNoTeacher()
        // holds, while any string not matched above is treated as a teacher's name. The
        // all_teachers branch returns the myClassList instance itself rather than a copy.
        return when (order) {
            SessionManager.strings.all_teachers -> myClassList
            SessionManager.strings.my_classes -> myClassList.filter { orgClass -> orgClass.my_class == true }.toMutableList()
            SessionManager.strings.no_teachers -> myClassList.filter { orgClass -> orgClass.hasNoTeacher(); }.toMutableList()
            else -> myClassList.filter { orgClass -> orgClass.hasTeacherByName(order); }.toMutableList()
        }
    }

    /**
     * clear() disposes the current subscriptions but leaves the CompositeDisposable usable, so
     * onViewCreated can add new ones later.
     */
    fun onDestroy() {
        selectedItem = null
        compositeDisposable.clear()
    }
}

/*
 * Runs a two-step, bottom-anchored dialog for making a class. Step one takes a name, rejects one
 * already in use (ignoring case) and asks schoolDataCallsPanel to create the class. Step two lists
 * the organization's students so the user can pick some. Row clicks come back through the
 * SchoolEntitiesManagerActions callbacks from a SchoolsEntitiesManager that is built on entering
 * step two, and they edit the shared newClassStudents list, whose size drives the add button. The
 * add button needs two presses: the first shows only the picked students for review, and the
 * second sends them with the class name, emits on refreshSubject and closes. The step counter, the
 * review flag and the select-all flag decide what back, add and select-all do.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.newClass

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntitiesManagerActions
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolsEntitiesManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

/**
 * Acts as the listener for the student list, so the SchoolsEntitiesManager built in initNextStep
 * reports row clicks and removals back to this dialog.
 */
class NewClassDialog : DialogFragment(),SchoolEntitiesManagerActions {
    /**
     * Filled by the Dagger component in onCreate, so it is ready before onViewCreated reads the
     * existing class names.
     */
    @Inject
    lateinit var schoolDataCallsPanel: SchoolDataCallsPanel

    /**
     * Receives true once the students have been sent and just before dismissal. It is lateinit, so
     * whoever shows the dialog must assign it before the final add press, or that press throws.
     */
    lateinit var refreshSubject : PublishSubject<Boolean>

    /**
     * 1 while the name is being entered, 2 while students are being picked; initNextStep adds one
     * and initPreviousStep subtracts one.
     */
    private var step = 1
    /**
     * Stays empty until the createNewClass callback supplies an ID; a non-empty value lets a
     * repeated confirm with the same name skip creating the class again.
     */
    var newClassID = ""
    /**
     * The name last sent to createNewClass, compared with the input when step one is confirmed
     * again.
     */
    private var newClassName = ""
    /**
     * Mirrors the select-all toggle. Any single row click resets it to false, so the next
     * select-all press selects everyone again.
     */
    private var allStudentsSelected = false
    private lateinit var schoolsEntitiesManager: SchoolsEntitiesManager
    /**
     * Holds lowercase names, filled in onViewCreated, so the duplicate check ignores case: "Math"
     * matches an existing "math".
     */
    private var existingClassNames = mutableListOf<String>().toList()
    /**
     * False while the user is picking students; true while the review list is shown, where the
     * next add press commits the class.
     */
    private var performAddStudents = false
    /**
     * The current selection. It is cleared on each entry to step two and refilled by clicks or
     * select-all.
     */
    private val newClassStudents = mutableListOf<SchoolEntityAdapterItem>()

    /** ------------------------------------VIEW LIFECYCLE---------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Dagger component is built after super.onCreate, using the application's component
        // taken from requireContext().
        super.onCreate(savedInstanceState)
        DaggerNewClassComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .newClassModule(NewClassModule())
            .build()
            .inject(this)
    }

    lateinit var myView: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resizing on soft input keeps the name field and buttons above the keyboard instead of
        // letting it cover them.
        super.onCreateView(inflater, container, savedInstanceState)
        requireDialog().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.dialog_create_class, container, false)
    }

    /**
     * Bottom gravity, full-size layout and a transparent window background let the inflated layout
     * draw its own sheet shape under BottomSheetDialogTheme.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        requireDialog().window?.let { window ->
            with(window) {
                setGravity(Gravity.BOTTOM)
                setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // myView is kept so the click handlers, set up right after, can reach views without the
        // nullable Fragment view.
        myView = view
        setupView()
        // Loaded after setupView and before the listeners exist, so the confirm handler always has
        // the lowercase list to check against.
        existingClassNames = schoolDataCallsPanel.getMyClassesName().map { it.lowercase() }.toList()
        initBtnClickListeners()
    }

    /**
     * Fills the toolbar and step labels from SessionManager.strings. The red action text acts as
     * the close button, and the sort header is shown for the whole layout.
     */
    private fun setupView() {
        with(myView){
            with( findViewById<View>(R.id.toolbar)) {
                findViewById<TextView>(R.id.actionText).show()
                findViewById<TextView>(R.id.back_text).text = SessionManager.strings.my_classes
                findViewById<TextView>(R.id.actionText).setTextColor(ContextCompat.getColor(context,R.color.red_wrong_answer))
                findViewById<TextView>(R.id.actionText).text = SessionManager.strings.close
                findViewById<TextView>(R.id.title).text = SessionManager.strings.new_custom_class
                findViewById<TextView>(R.id.subTitle).hide()
            }
            findViewById<View>(R.id.students_management).findViewById<FrameLayout>(R.id.select_all).show()
            findViewById<TextView>(R.id.step1Text).text = SessionManager.strings.set_name
            findViewById<TextView>(R.id.step2Text).text = SessionManager.strings.add_students
            findViewById<TextView>(R.id.classNameText).text = SessionManager.strings.enter_class_name
            findViewById<TextView>(R.id.createClass).text = SessionManager.strings.confirm
        }
        hideDisplaySort(myView, true)
    }

    /**
     * The name field is cleared after super.dismiss. clearNameText takes the nullable view, so it
     * does nothing if the view is already gone.
     */
    override fun dismiss() {
        super.dismiss()
        clearNameText(view)
    }

    /**
     * Toggles one student, matching by uid and ignoring case. With [A, B] selected, clicking B
     * leaves [A] and the button reads "show selected students (1)". Any single click also turns
     * the select-all indicator off.
     */
    override fun onSchoolEntityClick(schoolEntityAdapterItem: SchoolEntityAdapterItem, adapterPosition: Int) {
        if(newClassStudents.indexOfFirst { t -> t.student_uid.equals(schoolEntityAdapterItem.student_uid,true) } != -1){
            newClassStudents.removeAt(newClassStudents.indexOfFirst { t -> t.student_uid.equals(schoolEntityAdapterItem.student_uid,true) })
        } else {
            newClassStudents.add(schoolEntityAdapterItem)
        }
        view?.findViewById<View>(R.id.students_management)?.findViewById<FrameLayout>(R.id.select_all)?.let {
            allStudentsSelected = false
            schoolsEntitiesManager.handleSelectedSelectAll(requireContext(),it,false)
        }
        updateBtnStudentsNo(newClassStudents.size)
    }

    /**
     * Used from the review list. It matches by name, ignoring case, keeps the "add now" label,
     * refreshes the count text and redraws the list with only the students still selected. A name
     * that isn't found changes nothing.
     */
    override fun onSchoolEntityClickRemove(schoolEntityAdapterItem: SchoolEntityAdapterItem, adapterPosition: Int) {
        val studentIndex = newClassStudents.indexOfFirst { t -> t.name.equals(schoolEntityAdapterItem.name,true) }
        if(studentIndex != -1){
            newClassStudents.removeAt(studentIndex)
            updateBtnStudentsNo(newClassStudents.size,true)
            requireView().findViewById<TextView>(R.id.studentsSelectedText).text = newClassStudents.size.toString() + " " + SessionManager.strings.students_selected
            schoolsEntitiesManager.updateList(newClassStudents,true)
        }
    }

    /**
     * Shows the add button only for a positive size, labelled with the count. For example, size 3
     * gives "show selected students (3)", or "add now (3)" when isAddNow is true, which also shows
     * the back-to-selection button. Size 0 hides the add button.
     */
    private fun updateBtnStudentsNo(size : Int,isAddNow:Boolean = false){
        var upText = SessionManager.strings.show_selected_students

        if(!isAddNow){
            requireView().findViewById<Button>(R.id.backToSelection).hide()
        } else {
            requireView().findViewById<Button>(R.id.backToSelection).show()
            upText = SessionManager.strings.add_now
        }

        if(size > 0){
            requireView().findViewById<Button>(R.id.addStudentsBtn).show()
            view?.let{
                if(size > 0){
                    it.findViewById<Button>(R.id.addStudentsBtn).text = "$upText ($size)"
                } else {
                    it.findViewById<Button>(R.id.addStudentsBtn).text = upText
                }
            }
        } else {
            requireView().findViewById<Button>(R.id.addStudentsBtn).hide()
        }

    }

    /**
     * Every listener is attached once, from onViewCreated. Handlers that touch
     * schoolsEntitiesManager only run after initNextStep has created it.
     */
    private fun initBtnClickListeners(){
        actionEnableAddStudents()
        actionConfirmClassName()
        actionAddStudents()
        actionResetStudentsSelection()
        actionBackToSelection()
        actionSelectAll()
        actionBackFromToolbar()
        actionBack()
    }

    /**
     * Wired to the toolbar's red action text, which reads "close". It leaves review mode and
     * dismisses without sending any students.
     */
    private fun actionEnableAddStudents(){
        myView.findViewById<TextView>(R.id.actionText).setClickListenerWithDelay{
            performAddStudents = false
            dismiss()
        }
    }

    private fun actionConfirmClassName(){
        with(myView){
            findViewById<FrameLayout>(R.id.confirmClassName).setClickListenerWithDelay{ //ACTION_CONFIRM_CLASS_NAME
                // The raw input is lowercased before the lookup, so a name differing only in case
                // counts as existing and shows the warning toast.
                if(existingClassNames.contains(requireView().findViewById<TextInputEditText>(R.id.classNameInput).editableText.toString().lowercase())){
                    this@NewClassDialog.context?.showCustomWarningToast(SessionManager.strings.class_already_exists)
                } else {
                    val imm: InputMethodManager = myView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(myView.windowToken, 0)
                    // An empty name gets past the duplicate check unless an empty name is in the
                    // list. It still only hides the keyboard and does nothing more.
                    if (requireView().findViewById<TextInputEditText>(R.id.classNameInput).editableText != null && requireView().findViewById<TextInputEditText>(R.id.classNameInput).editableText.isNotEmpty() ) {
                        // The class created by an earlier confirm under this name, before going
                        // back from step 2, is taken up again instead of creating a second one.
                        if (newClassID.isNotEmpty() && newClassName == requireView().findViewById<TextInputEditText>(R.id.classNameInput).editableText.toString()) {
                            initNextStep(myView)
                            return@setClickListenerWithDelay
                        }
                        // The name is recorded before the call, so a later confirm with the same
                        // text can reuse the returned newClassID.
                        newClassName = requireView().findViewById<TextInputEditText>(R.id.classNameInput).editableText.toString()
                        schoolDataCallsPanel.createNewClass(newClassName) { classID ->
                            newClassID = classID
                            initNextStep(myView)
                        }
                    }
                }
            }
        }
    }

    /**
     * The first press shows only the selected students, hides sort, search, select-all and back,
     * and relabels the button "add now (n)". The second press, with performAddStudents now true,
     * sends the list under the typed name.
     */
    private fun actionAddStudents(){
        with(myView){
            findViewById<Button>(R.id.addStudentsBtn).setClickListenerWithDelay { //ACTION_ADD_STUDENTS
                if(performAddStudents){
                    performAddStudents = false
                    // The name is re-read from the input field here, not taken from newClassName.
                    performClassCreation(findViewById<TextInputEditText>(R.id.classNameInput).editableText.toString())
                } else {
                    schoolsEntitiesManager.updateList(newClassStudents,true)
                    hideDisplaySort(requireView().findViewById(R.id.students_management),false)
                    hideDisplaySearch(requireView().findViewById(R.id.students_management),false)
                    requireView().findViewById<LinearLayoutCompat>(R.id.back).hide()
                    requireView().findViewById<ImageView>(R.id.toolbarSimpleBack).hide()
                    requireView().findViewById<LinearLayout>(R.id.infoSection).show()
                    requireView().findViewById<View>(R.id.bottomViewDivider).show()
                    requireView().findViewById<Button>(R.id.backToSelection).show()
                    requireView().findViewById<Button>(R.id.backToSelection).text = SessionManager.strings.back_to_selection
                    requireView().findViewById<TextView>(R.id.studentsSelectedText).text = newClassStudents.size.toString() + " " + SessionManager.strings.students_selected
                    requireView().findViewById<TextView>(R.id.resetStudentsSelection).text = SessionManager.strings.reset_my_selection
                    requireView().findViewById<Button>(R.id.addStudentsBtn).text = SessionManager.strings.add_now + " (${newClassStudents.size})"
                    (performAddStudents) = true
                }
            }
        }
    }

    /**
     * Rebuilds the full list from organization members that are not teachers, all unselected.
     * backToSelection(true) then clears newClassStudents and hides the add button.
     */
    private fun actionResetStudentsSelection(){ //ACTION_RESET_STUDENTS_SELECTION
        myView.findViewById<TextView>(R.id.resetStudentsSelection).setClickListenerWithDelay {
            val unselectedList = mutableListOf<SchoolEntityAdapterItem>()
            schoolDataCallsPanel.getAllOrganizationStudents().filter { !it.isTeacher }.forEach {
                unselectedList.add(SchoolEntityAdapterItem(it.name,it.uid,"","",false))
            }
            backToSelection(true,unselectedList)
        }
    }

    /**
     * Rebuilds the full list of organization members, marking each as selected when its uid
     * matches one in newClassStudents (ignoring case), then returns to picking with the count
     * restored.
     */
    private fun actionBackToSelection(){ //ACTION_BACK_TO_SELECTION
        myView.findViewById<Button>(R.id.backToSelection).setClickListenerWithDelay {
            val studentsLis = mutableListOf<SchoolEntityAdapterItem>()
            schoolDataCallsPanel.getAllOrganizationStudents().forEach {
                val selected = (newClassStudents.indexOfFirst { x -> x.student_uid.equals(it.uid,true) }) != -1
                studentsLis.add(SchoolEntityAdapterItem(it.name,it.uid,"","",selected))
            }
            backToSelection(false,studentsLis)
        }
    }

    private fun actionSelectAll(){ //ACTION_SELECT_ALL
        myView.findViewById<View>(R.id.students_management).findViewById<FrameLayout>(R.id.select_all).setClickListenerWithDelay {
            onSelectAllPress(myView)
        }
    }

    /**
     * The toolbar back icon and the back link run the same handler, so both follow the step rules
     * in performBackPressProcess.
     */
    private fun actionBackFromToolbar(){
        myView.findViewById<ImageView>(R.id.toolbarSimpleBack).setClickListenerWithDelay{
            performBackPressProcess()
        }
    }

    private fun actionBack(){
        myView.findViewById<LinearLayoutCompat>(R.id.back).setClickListenerWithDelay{
            performBackPressProcess()
        }
    }

    /**
     * On step 1 back closes the dialog. On step 2 it leaves review mode, restores sort and search
     * for the next visit, and returns to name entry without clearing the created class ID.
     */
    private fun performBackPressProcess(){
        if(step == 1){
            requireView().findViewById<LinearLayout>(R.id.infoSection).hide()
            requireView().findViewById<View>(R.id.bottomViewDivider).hide()
            dismiss()
        } else {
            performAddStudents = false
            requireView().findViewById<LinearLayout>(R.id.infoSection).hide()
            requireView().findViewById<View>(R.id.bottomViewDivider).hide()
            hideDisplaySort(requireView().findViewById(R.id.students_management),true)
            hideDisplaySearch(requireView().findViewById(R.id.students_management),true)
            initPreviousStep(myView)
        }
    }

    /**
     * Sends the current selection with the name, signals refreshSubject and closes. The order
     * keeps the refresh signal after the update call has been issued.
     */
    private fun performClassCreation(className:String){
        schoolDataCallsPanel.updateNewClassWithStudentList(className,newClassStudents)
        refreshSubject.onNext(true)
        dismiss()
    }

    /**
     * The first press replaces the selection with every organization member, skipping repeated
     * uids: a list with uid A twice adds A once. The second press clears the selection, hides the
     * button through size 0 and redraws everyone as unselected.
     */
    private fun onSelectAllPress(view:View){
        if(!allStudentsSelected){
            //Select all enable
            newClassStudents.clear()
            schoolDataCallsPanel.getAllOrganizationStudents().forEach {
                if(newClassStudents.firstOrNull { x -> x.student_uid == it.uid } == null){
                    newClassStudents.add(SchoolEntityAdapterItem(it.name,it.uid,"","",true))
                }
            }
            schoolsEntitiesManager.handleSelectedSelectAll(requireContext(),view,true)
            allStudentsSelected = true
            updateBtnStudentsNo(newClassStudents.size)
            schoolsEntitiesManager.updateList(newClassStudents,false)
        } else {
            //Select ALl disable
            allStudentsSelected = false
            newClassStudents.clear()
            val studentsWiothoutSelection = mutableListOf<SchoolEntityAdapterItem>()
            schoolDataCallsPanel.getAllOrganizationStudents().forEach {
                studentsWiothoutSelection.add(SchoolEntityAdapterItem(it.name,it.uid,"","",false))
            }
            schoolsEntitiesManager.handleSelectedSelectAll(requireContext(),view,false)
            updateBtnStudentsNo(0)
            schoolsEntitiesManager.updateList(studentsWiothoutSelection,false)
        }
    }

    /**
     * Leaves review mode, so the next add press shows the review list again. resetSelection
     * empties the selection; otherwise the button count is taken from the items marked selected,
     * e.g. 2 of 10 gives "(2)".
     */
    private fun backToSelection(resetSelection:Boolean = false,students:List<SchoolEntityAdapterItem>){
        performAddStudents = false
        schoolsEntitiesManager.updateList(students.toMutableList(),false)
        if(resetSelection){
            requireView().findViewById<Button>(R.id.addStudentsBtn).hide()
            newClassStudents.clear()
        } else {
            updateBtnStudentsNo(students.filter { x -> x.isSelected }.size)
        }
        // Brings back the picking controls that actionAddStudents hid and hides the review-only
        // info section and buttons.
        hideDisplaySort(requireView().findViewById(R.id.students_management),true)
        hideDisplaySearch(requireView().findViewById(R.id.students_management),true)
        requireView().findViewById<LinearLayoutCompat>(R.id.back).show()
        requireView().findViewById<ImageView>(R.id.toolbarSimpleBack).show()
        requireView().findViewById<LinearLayout>(R.id.infoSection).hide()
        requireView().findViewById<View>(R.id.bottomViewDivider).hide()
        requireView().findViewById<Button>(R.id.backToSelection).hide()
    }

    /**
     * Despite the name, show=true displays the sort header with the organization's student count,
     * e.g. "(12 students)", and false hides it. It searches whatever root it is given, either the
     * whole dialog or the students panel.
     */
    private fun hideDisplaySort(view:View,show:Boolean){
        if(show){
            with(view){
                findViewById<View>(R.id.topSortDivider).show()
                findViewById<View>(R.id.bottomSortDivider).show()
                findViewById<ImageView>(R.id.sortImg).show()
                findViewById<TextView>(R.id.sortText).text = SessionManager.strings.all_my_students
                findViewById<TextView>(R.id.sortText).show()
                findViewById<TextView>(R.id.sortExtraText).text = "(${schoolDataCallsPanel.getAllOrganizationStudents().size} ${SessionManager.strings.students})"
                findViewById<TextView>(R.id.sortExtraText).show()
            }
        } else {
            with(view){
                findViewById<View>(R.id.topSortDivider).hide()
                findViewById<View>(R.id.bottomSortDivider).hide()
                findViewById<ImageView>(R.id.sortImg).hide()
                findViewById<TextView>(R.id.sortText).hide()
                findViewById<TextView>(R.id.sortExtraText).hide()
            }
        }
    }

    /**
     * Shows or hides the search box, select-all and their background together, so the review list
     * offers neither search nor select-all.
     */
    private fun hideDisplaySearch(view:View,show:Boolean){
        if(show){
            with(view){
                findViewById<SearchView>(R.id.search).show()
                findViewById<FrameLayout>(R.id.select_all).show()
                findViewById<View>(R.id.searchBackground).show()
            }
        } else {
            with(view){
                findViewById<SearchView>(R.id.search).hide()
                findViewById<FrameLayout>(R.id.select_all).hide()
                findViewById<View>(R.id.searchBackground).hide()
            }
        }
    }

    /**
     * Returns the step indicator to its first-step colours, hides the student panel and shows the
     * name field again. The add button label is reset for the next pass through step two.
     */
    private fun initPreviousStep(view: View){
        step -= 1
        with(view){
            findViewById<ImageView>(R.id.verify).hide()
            findViewById<TextView>(R.id.step1No).show()
            findViewById<TextView>(R.id.title).text = SessionManager.strings.new_custom_class
            findViewById<View>(R.id.separator).setBackgroundColor(ContextCompat.getColor(view.context,R.color.separator_gray))
            findViewById<ImageView>(R.id.arrow).setColorFilter(ContextCompat.getColor(view.context,R.color.separator_gray))
            findViewById<FrameLayout>(R.id.step2).background.setTint(ContextCompat.getColor(view.context,R.color.gray_unselected))
            //STUDENTS_MANAGEMENT
            findViewById<View>(R.id.students_management).hide()
            //STEP_1
            findViewById<TextInputLayout>(R.id.classNameInputLayout).show()
            findViewById<TextView>(R.id.classNameText).show()
            findViewById<FrameLayout>(R.id.confirmClassName).show()
            //STEP_2
            findViewById<Button>(R.id.addStudentsBtn).hide()
            findViewById<TextView>(R.id.back_text).text = SessionManager.strings.my_classes
            findViewById<Button>(R.id.addStudentsBtn).text = SessionManager.strings.add_selected_students
        }
    }

    /**
     * Public, and called after the class is created or reused. It clears the selection, builds a
     * fresh SchoolsEntitiesManager bound to this dialog, and stores it before any list or
     * select-all handler uses it.
     */
    fun initNextStep(view: View){
        step += 1
        newClassStudents.clear()
        allStudentsSelected = false
        //STUDENTS_MANAGEMENT
        with(SchoolsEntitiesManager(requireContext(),view,this)){
            val students = schoolDataCallsPanel.getAllOrganizationStudents()
            schoolsEntitiesManager = this
            schoolsEntitiesManager.initStudentsRecycler(null,false,students)
            this.initSearchListener(students)
        }
        with(view){
            findViewById<ImageView>(R.id.verify).show()
            findViewById<TextView>(R.id.step1No).hide()
            // The title shows the typed name, limited to 8 ems so a long name does not push the
            // toolbar apart.
            findViewById<TextView>(R.id.title).text = findViewById<TextInputEditText>(R.id.classNameInput).editableText.toString()
            findViewById<TextView>(R.id.title).setEms(8)
            findViewById<TextView>(R.id.back_text).text = SessionManager.strings.back
            findViewById<ImageView>(R.id.arrow).setColorFilter(ContextCompat.getColor(context,R.color.blue_sky))
            findViewById<View>(R.id.separator).setBackgroundColor(ContextCompat.getColor(context,R.color.blue_sky))
            findViewById<FrameLayout>(R.id.step2).background.setTint(ContextCompat.getColor(view.context,R.color.blue_sky))
            //STUDENTS_MANAGEMENT
            findViewById<View>(R.id.students_management).show()
            //STEP_1
            findViewById<TextInputLayout>(R.id.classNameInputLayout).hide()
            findViewById<TextView>(R.id.classNameText).hide()
            findViewById<FrameLayout>(R.id.confirmClassName).hide()
            findViewById<Button>(R.id.addStudentsBtn).text = SessionManager.strings.show_selected_students
        }
    }

    /**
     * Safe-call chaining makes this a no-op when the view or its text is already gone, as can
     * happen during dismiss.
     */
    private fun clearNameText(view: View?){
        view?.findViewById<TextInputEditText>(R.id.classNameInput)?.editableText?.clear()
    }

    /**
     * Gives the dialog the BottomSheetDialogTheme style in place of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}

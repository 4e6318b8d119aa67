/*
 * Bottom-sheet dialog that edits which teachers a class has. The caller hands in the class through
 * setClass before the view exists. onCreate injects SchoolDataCallsPanel, and onViewCreated fills
 * the toolbar and lets SchoolsEntitiesManager build the searchable teacher list. Taps arrive
 * through the SchoolEntitiesManagerActions overrides, which change finalClassTeachersIds and the
 * subtitle count. Save sends the whole id list to updateClassTeachers; Cancel only closes.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.teacherDialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.getOtherTeacherText
import com.galvitro.eaandroid.domain.repository.teaching.SchoolDataCallsPanel
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntitiesManagerActions
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolsEntitiesManager
import javax.inject.Inject

/**
 * onDismissCallback runs only after a save, not on cancel. A dialog the system rebuilds has neither
 * the callback nor the class, so it closes.
 */
class  TeacherDialog(
    val onDismissCallback: (() -> Unit)? = null
) : DialogFragment(), SchoolEntitiesManagerActions {

    /**
     * Kept from onViewCreated so the click callbacks can update the subtitle.
     */
    private lateinit var myView: View
    @Inject lateinit var schoolDataCallsPanel: SchoolDataCallsPanel
    private var schoolsEntitiesManager: SchoolsEntitiesManager? = null

    /**
     * Teacher ids the class will have on save. setClass seeds it from the class, and later taps
     * change it.
     */
    private val finalClassTeachersIds = mutableListOf<Int>()

    /**
     * Subtitle count. initViews sets it to one less than the class's teacher count, and each tap
     * moves it by one.
     */
    var teachersCoteaching: Int = 0;


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    // LIFECYCLE ////////////////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated, which reads schoolDataCallsPanel in
        // initManager.
        DaggerTeacherClassComponent.builder()
                .appComponent(EaApp.appComponent(context!!))
                .teacherClassModule(TeacherClassModule())
                .build().inject(this)
        if (onDismissCallback == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Resizes the window when the keyboard opens, so the search field and list stay visible.
        dialog!!.window?.apply { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) }
        return inflater.inflate(R.layout.dialog_class_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureDialogLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myView = view
        // Order matters: initViews hides the action buttons, and the displaySaveChangesBtn call
        // inside initManager shows them again as Save.
        initViews(view)
        initManager(view)
        initBtnClickListeners(view)
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////


    // INTERFACE ////////////////////////////////////////////////////////////////////////////////////
    override fun onSchoolEntityClick(schoolEntityAdapterItem: SchoolEntityAdapterItem, adapterPosition: Int) {
        // Taps on items with a null or empty teacher uid are ignored; a non-numeric uid makes
        // toInt throw NumberFormatException.
        val id = schoolEntityAdapterItem.teacher_uid ?: return
        if (id.isEmpty()) return

        // The count rises before it is passed on, so a count of 2 becomes 3.
        finalClassTeachersIds.add(id.toInt())
        updateTeacherCoteachingText(++teachersCoteaching)
    }

    override fun onSchoolEntityClickRemove(schoolEntityAdapterItem: SchoolEntityAdapterItem, adapterPosition: Int) {
        val id = schoolEntityAdapterItem.teacher_uid ?: return
        if (id.isEmpty()) return

        // Removes the first matching id by value, not by index.
        finalClassTeachersIds.remove(id.toInt())
        updateTeacherCoteachingText(--teachersCoteaching)
        displaySaveChangesBtn()

    }

    // LAYOUT MODIFICATIONS /////////////////////////////////////////////////////////////////////////
    var currentClass = OrgClass()
    /**
     * Must run before the view is created, because initViews and initManager read currentClass.
     * The ids are appended, not replaced.
     */
    fun setClass(schoolClassEntity: OrgClass) {
        currentClass = schoolClassEntity

        finalClassTeachersIds.addAll(schoolClassEntity.teachers.map { teacher -> teacher.uid.toInt() })


    }

    // SET MANAGER
    private fun initManager(view: View) {
        // The dialog passes itself as the SchoolEntitiesManagerActions whose click methods it
        // overrides.
        schoolsEntitiesManager = SchoolsEntitiesManager(requireContext(), view, this)
        schoolsEntitiesManager!!.initTeacherRecycler(currentClass, organizationEntities = schoolDataCallsPanel.getAllOrganizationTeachers())
        schoolsEntitiesManager!!.initSearchListener(organizationEntities = schoolDataCallsPanel.getAllOrganizationTeachers())

        displaySaveChangesBtn()
    }

    private fun displaySaveChangesBtn() {
        // The action buttons were hidden in initViews. This shows them, hides Remove and turns Add
        // into Save.
        view!!.findViewById<View>(R.id.action_buttons).show()
        val actionButtons = view!!.findViewById<View>(R.id.action_buttons)
        val removeBtn = actionButtons.findViewById<Button>(R.id.removeBtn)
        removeBtn.hide()
        val addBtn = actionButtons.findViewById<Button>(R.id.addBtn)
        addBtn.text = SessionManager.strings.save_changes
        addBtn.setOnClickListener {
            // Sends the full list, not a diff. For example, a class with teachers 4 and 7, where 7
            // is removed and 9 is added, sends [4, 9].
            schoolDataCallsPanel.updateClassTeachers(currentClass.class_id.toInt(), finalClassTeachersIds)
            onDismissCallback?.invoke()
            this.dismiss()
        }
    }

    private fun initBtnClickListeners(view: View) {
        // Cancel closes the dialog without calling updateClassTeachers or onDismissCallback.
        view.findViewById<TextView>(R.id.actionText).setOnClickListener {
            dismiss()
        }
        view.findViewById<LinearLayoutCompat>(R.id.back).setOnClickListener {
        }
    }

    fun configureDialogLayout() {
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        dialog!!.window?.apply {
            // The window sits at the bottom and fills the screen with a transparent background, so
            // only the layout's own background shows.
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    // SET LAYOUT
    fun initViews(view: View) {
        // Reuses the class-details layout: the details and action buttons start hidden, and the
        // toolbar shows only a Cancel text.
        val classDetailsLayout = view.findViewById<LinearLayout>(R.id.classDetailsLayout)
        classDetailsLayout.hide()

        val actionButtons = view.findViewById<View>(R.id.action_buttons)
        actionButtons.hide()

        val toolbar = view.findViewById<View>(R.id.toolbar)
        val toolbarSimpleBack = toolbar.findViewById<ImageView>(R.id.toolbarSimpleBack)
        toolbarSimpleBack.invisible()
        val back = toolbar.findViewById<LinearLayoutCompat>(R.id.back)
        back.invisible()

        val actionText = toolbar.findViewById<TextView>(R.id.actionText)
        actionText.show()

        toolbar.findViewById<TextView>(R.id.actionText).text = SessionManager.strings.cancel
        toolbar.findViewById<TextView>(R.id.title).text = SessionManager.strings.other_teacher

        // A class with 3 teachers shows 2; a class with none gives -1, which is raised to 0.
        teachersCoteaching = currentClass.teachers.size - 1
        if (teachersCoteaching < 0) teachersCoteaching = 0;
        toolbar.findViewById<TextView>(R.id.subTitle).text = replaceCountPlaceholder(teachersCoteaching)
        toolbar.findViewById<TextView>(R.id.subTitle).setTypeface(null, Typeface.ITALIC)

        val otherTeacherText = view.findViewById<TextView>(R.id.otherTeachers)
        otherTeacherText.text = currentClass.getOtherTeacherText()

        val managementView = view.findViewById<View>(R.id.students_management)
        val searchView = managementView.findViewById<SearchView>(R.id.search)
        searchView.queryHint = SessionManager.strings.search
    }

    private fun replaceCountPlaceholder(teacherNumber: Int): String {
        return SessionManager.strings.teachers_coteaching
                .replace("@count", teacherNumber.toString())
    }

    private fun updateTeacherCoteachingText(teacherNumber: Int) {
        // A negative count leaves the subtitle as it was; otherwise the text comes from the
        // already-updated teachersCoteaching field.
        if (teacherNumber < 0) return;
        val text = replaceCountPlaceholder(this.teachersCoteaching)
        myView.findViewById<TextView>(R.id.subTitle).text = text
    }

}

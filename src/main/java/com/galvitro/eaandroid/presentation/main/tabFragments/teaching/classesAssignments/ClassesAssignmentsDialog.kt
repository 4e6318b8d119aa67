/*
 * Shows a full-screen dialog, anchored to the bottom and styled as a sheet, that lists classes
 * with their assignments. In onCreate the dialog builds its own Dagger component and injects the
 * presenter, so injection must run before onViewCreated uses it. onViewCreated fills the toolbar
 * and asks the presenter to load data, and the presenter's callback fills the recycler. onDismiss
 * hands control back to the presenter, which shows the bottom menu again and cancels any pending
 * load.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.globalDataManagers.SchoolSessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.models.ClassWithAssignments
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments.adapter.ClassesAdapter

import javax.inject.Inject

class ClassesAssignmentsDialog: DialogFragment(), ClassesAdapter.ClassAssignmentSelectedInterface {

    /**
     * Set only by inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ClassesAssignmentsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new component is built each time onCreate runs, so a recreated dialog gets a new
        // presenter with its own CompositeDisposable; context!! throws if the fragment is not
        // attached.
        DaggerClassesAssignmentsComponent
            .builder()
            .appComponent(EaApp.appComponent(context!!))
            .classesAssignmentsModule(ClassesAssignmentsModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the content stays
        // visible above it.
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.dialog_classes_asignments, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after the dialog and its window exist, so the bottom-sheet enter and exit
        // animation can be applied to the window's attributes.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation

        configureDialogLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setView()

        // The callback can arrive after the view is gone, which is why initRecycler checks view
        // for null first.
        presenter.onCreate { initRecycler(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Restores the bottom menu and disposes the pending load, so a late result cannot reach a
        // dismissed dialog.
        presenter.clear()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private fun configureDialogLayout(){
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        dialog!!.window?.apply {
            // Bottom gravity, a match-parent size and a transparent background let the inflated
            // layout draw its own sheet shape over the screen.
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun setView() {

        // Guards against being called without a view, because requireView would throw.
        if (view != null){
            requireView().findViewById<TextView>(R.id.toolbarTitle)!!.text =
                SessionManager.strings.assignments

            requireView().findViewById<TextView>(R.id.toolbarClose).text = SessionManager.strings.close
            requireView().findViewById<TextView>(R.id.toolbarClose).setOnClickListener { dismiss() }
        }

    }

    /**
     * The adapter is built from SchoolSessionManager.currentAssignmentsInProgress, and this dialog
     * is passed in as the selection listener.
     */
    fun initRecycler(classData: List<ClassWithAssignments>){
        if (view != null){
            requireView().findViewById<RecyclerView>(R.id.classesRecycler)!!.adapter =
                    ClassesAdapter(SchoolSessionManager.currentAssignmentsInProgress, this)
            requireView().findViewById<RecyclerView>(R.id.classesRecycler)!!.layoutManager =
                    LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        }

    }

    override fun onClassSelected(classWithAssignment: OrgAssignment) {

    }

}

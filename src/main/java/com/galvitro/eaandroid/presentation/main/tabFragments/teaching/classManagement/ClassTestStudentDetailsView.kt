/*
 * Owns the layout of the class-test student screen, which is inflated once in the constructor and
 * kept for the fragment's life. It exposes the back and cancel button clicks as Observables for
 * the presenter to subscribe to. It also fills the toolbar and the student list from a ClassTest
 * and toggles the empty-list text, the loader and the cancel section. All labels come from
 * SessionManager.strings. A single WarningDialog is reused for every confirmation, and it sends
 * its answer through a subject the presenter supplies.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classManagement

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest
import com.galvitro.eaandroid.presentation._common.dialogs.WarningDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ClassTestFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.adapter.ClassTestAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

class ClassTestStudentDetailsView(private val fragment: ClassTestStudentDetailsFragment) {

    private lateinit var studentTestAdapter: ClassTestAdapter
    /**
     * Inflated with no parent during injection in the fragment's onCreate, so fragment.context is
     * already attached.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_class_students_test,
            null)
    /**
     * requireContext throws if the fragment is not attached.
     */
    val context: Context = fragment.requireContext()
    /**
     * The same dialog instance is reconfigured and shown on each cancel click.
     */
    private var warningDialog: WarningDialog = WarningDialog()

    init {
        // Runs once at construction, so the label is set before any test loads.
        layout.findViewById<Button>(R.id.cancelTestBtn).text = SessionManager.strings.cancel_test
    }

    fun onViewCreated(classTest: ClassTest) {
        val toolbar = layout.findViewById<View>(R.id.toolbar_lingua)
        // invisible() keeps the action text's space in the toolbar instead of removing it.
        toolbar.findViewById<TextView>(R.id.actionText).invisible()
        toolbar.findViewById<TextView>(R.id.subTitle).text = SessionManager.strings.assessment_tests
        toolbar.findViewById<TextView>(R.id.title).text = classTest.class_name
        toolbar.findViewById<TextView>(R.id.back_text).text = SessionManager.strings.back

        checkList(classTest)
    }

    private fun checkList(classTest: ClassTest) {
        // A null list and an empty list both lead to the empty-class message instead of an
        // adapter.
        if (classTest.students.isNullOrEmpty()) {
            showEmptyListText()
        } else {
            initAdapter(classTest)
        }
    }

    private fun initAdapter(classTest: ClassTest) {
        layout.findViewById<TextView>(R.id.emptyStudentList).hide()
        layout.findViewById<RecyclerView>(R.id.studentsTestRecycler).show()

        val studentsList = classTest.students ?: ArrayList()
        val testObservable: PublishSubject<Any> = PublishSubject.create()
        // toMutableList gives the adapter its own copy, so changes in the adapter do not touch
        // classTest.students.
        studentTestAdapter = ClassTestAdapter(context, studentsList.toMutableList(), testObservable)
        // Adapters are nested as ClassTestAdapter inside AlphaInAnimationAdapter inside
        // ScaleInAnimationAdapter, so each row fades and scales in together.
        val alphaAdapter = AlphaInAnimationAdapter(studentTestAdapter)

        val recycler = layout.findViewById<RecyclerView>(R.id.studentsTestRecycler)
        recycler.layoutManager = SpeedyLinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
        // Each row scales in over 1000 ms with an overshoot tension of 2; setFirstOnly(true)
        // animates a row only on its first appearance, not when it scrolls back into view.
        scaleAdapter.setDuration(1000)
        scaleAdapter.setInterpolator(OvershootInterpolator(2f))
        scaleAdapter.setFirstOnly(true)
        recycler.adapter = scaleAdapter
    }

    fun showEmptyListText() {
        layout.findViewById<TextView>(R.id.emptyStudentList).text = SessionManager.strings.teacher_empty_class
        // The text and its visibility are both set here, so the message is correct even if it has
        // never been shown before.
        layout.findViewById<TextView>(R.id.emptyStudentList).show()
        layout.findViewById<RecyclerView>(R.id.studentsTestRecycler).hide()
    }

    fun showWarningDialog(selectionSubject: PublishSubject<Boolean>) {
        warningDialog.setDialogResources(selectionSubject,
                SessionManager.strings.warning,
                SessionManager.strings.delete_assessment_confirmation,
                SessionManager.strings.confirm,
                SessionManager.strings.cancel)
        // The cast requires the fragment's host to be an AppCompatActivity, since the dialog is
        // shown through its supportFragmentManager.
        warningDialog.show((context as AppCompatActivity).supportFragmentManager, warningDialog.tag)
    }

    fun handleCancelTestBtnVisibility(isOngoing: Boolean){
        // The presenter calls this from setOngoingState, so the cancel section only shows for
        // ongoing tests.
        if (isOngoing) layout.findViewById<LinearLayout>(R.id.cancelLayout).show() else layout.findViewById<LinearLayout>(R.id.cancelLayout).hide()
    }

    fun showLoader() {
        layout.findViewById<FrameLayout>(R.id.loader).show()
    }

    fun hideLoader() {
        layout.findViewById<FrameLayout>(R.id.loader).hide()
    }

    fun backAction(): Observable<Any> {
        // The back control sits inside the included toolbar, so it is looked up through that
        // toolbar view.
        return RxView.clicks(layout.findViewById<View>(R.id.toolbar_lingua).findViewById<LinearLayoutCompat>(R.id.back))
    }

    fun onCancelTestAction(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.cancelTestBtn))
    }

    fun goBack() {
        // A new ClassTestFragment is created on every call and passed to the helper as the
        // destination.
        MainFragmentTransitionHelper.backToParent(ClassTestFragment())
    }

}

/*
 * Wraps the progress screen's inflated layout and exposes the operations the presenter drives: the
 * pull-to-refresh control, the missions list with its empty state, exercise navigation and the
 * interface language dialog. The layout is inflated once when the object is built, and every
 * method looks up its child views on that layout. initAdapter must run before updateAdapter
 * because the adapter is lateinit. setupDialogList fills in the dialog that showDialog later
 * displays.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.api.response.teaching.student.StudentMission
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment.adapters.MissionsAdapter

import io.reactivex.subjects.PublishSubject

class StudentProgressView(val fragment: StudentProgressFragment)  {
    private var ignoreFirstUpdate = false
    lateinit var studentMissionsAdapter: MissionsAdapter
    /**
     * Inflated without a parent; the fragment returns this same view from onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_student_progress, null)
    val context: Context = fragment.requireContext()
    /**
     * Read from SessionManager once at construction; it can be reassigned before updateAdapter
     * shows an empty list.
     */
    var emptyText = SessionManager.strings.empty
    private var interfaceLanguageDialog = InterfaceLanguageDialog()

    fun closeFragment() {

    }

    /**
     * The callback runs each time the user pulls the list down, and the spinner stays visible
     * until hideRefreshLoader sets isRefreshing to false.
     */
    fun initSwipeLayout(swipeFunction: () -> Unit) {
        layout.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            swipeFunction()
        }
    }
    fun disableSwipe() {
        layout.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
    }
    fun hideRefreshLoader() {
        layout.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }
    fun showRefreshLoader() {
        layout.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
    }
    fun initAdapter(
        isOngoing: Boolean,
        recyclerSelectSubject: PublishSubject<Exercise>,
        learningTrackExercisesSubject: PublishSubject<RecyclerTouchEvent>
    ) {
        // The adapter starts with an empty list and receives both subjects and the parent fragment
        // manager; item animations on the recycler are turned off below.
        studentMissionsAdapter = MissionsAdapter(
            context,
            arrayListOf(),
            isOngoing,
            recyclerSelectSubject,
            fragment.parentFragmentManager,
            learningTrackExercisesSubject
        )
        layout.findViewById<RecyclerView>(R.id.recycler).apply {
            itemAnimator = null
            setLayoutManagerLinearVertical()
            adapter = studentMissionsAdapter
        }
    }
    fun updateAdapter(missions: List<StudentMission>) {
        if (ignoreFirstUpdate) {
            ignoreFirstUpdate = true
            return
        }

        // An empty list swaps the recycler for the empty text and leaves the adapter's contents
        // unchanged.
        if (missions.isEmpty()) {
            layout.findViewById<TextView>(R.id.emptyText).text = emptyText
            layout.findViewById<TextView>(R.id.emptyText).show()
            layout.findViewById<RecyclerView>(R.id.recycler).hide()
            return
        }

        layout.findViewById<TextView>(R.id.emptyText).hide()
        layout.findViewById<RecyclerView>(R.id.recycler).show()
        // Show the first three missions at once, the full list after a short delay
        val confidenceExercisesList = if (missions.size > 3)
            missions.subList(0, 3)
        else missions

        studentMissionsAdapter.update(confidenceExercisesList)
        if (missions.size > 3) {
            Handler(Looper.getMainLooper()).postDelayed({
                studentMissionsAdapter.update(missions)
            }, 400)
        }
    }


    fun navigateToExercise(exerciseType: String) {
        // An empty exercise type opens nothing.
        if (exerciseType.isNotEmpty()) ExerciseActivity.start(context, exerciseType)
    }


    fun showDialog(isInterfaceType: Boolean, languageList: List<InterfaceLanguage>) {
        // Without a network connection a warning toast is shown instead, and the dialog's fields
        // are left unchanged.
        if (Utils.isNetworkConnected(context)) {
            interfaceLanguageDialog.isInterfaceType = isInterfaceType
            interfaceLanguageDialog.addTranslationList(languageList.toMutableList())
            interfaceLanguageDialog.show(fragment.childFragmentManager, interfaceLanguageDialog.tag)
        } else {
            context.showCustomWarningToast(SessionManager.strings.noInternetConnection)
        }
    }

    fun setupDialogList(
        list: List<InterfaceLanguage>,
        selectedLingua: String,
        dismissDialogSubject: PublishSubject<Boolean>,
        languageSubject: PublishSubject<InterfaceLanguage>
    ) {
        interfaceLanguageDialog.apply {
            dismissSubject = dismissDialogSubject
            this.selectedLingua = selectedLingua
            this.languageSubject = languageSubject
            // Only "en" is rewritten to "en-EA"; every other code is stored as given.
            if (selectedLingua == "en") {
                this.selectedLingua = "en-EA"
            }
            addInterfaceList(list.toMutableList())
        }
    }
}

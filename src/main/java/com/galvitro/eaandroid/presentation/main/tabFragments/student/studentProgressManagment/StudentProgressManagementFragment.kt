/*
 * Hosts the student progress screen. onCreate builds the Dagger component with this fragment
 * passed into the module, injects the presenter and view, and then starts the presenter.
 * onCreateView returns the view's already inflated layout, and onDestroy lets the presenter drop
 * its subscriptions. Injection must happen before presenter.onCreate and onCreateView, because
 * both read lateinit fields.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment.StudentProgressFragment

import javax.inject.Inject

class StudentProgressManagementFragment : Fragment() {

  @Inject lateinit var presenter: StudentProgressManagementPresenter

  @Inject lateinit var view: StudentProgressManagementView

  companion object {
    const val IS_ONGOING_KEY = "isOngoing"
    /**
     * This creates a StudentProgressFragment, not this fragment, and stores the flag under
     * IS_ONGOING_KEY in its arguments.
     */
    fun newInstance(isOngoing: Boolean): StudentProgressFragment {
      val f = StudentProgressFragment()
      val args = Bundle()
      args.putBoolean(IS_ONGOING_KEY, isOngoing)
      f.arguments = args

      return f
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    DaggerStudentProgressManagementComponent.builder()
        .appComponent(EaApp.appComponent(requireContext()))
        .studentProgressManagementModule(
            StudentProgressManagementModule(
                this))
        .build()
        .inject(this)
    presenter.onCreate()
  }

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // The same layout instance is returned every time, because the view inflates it once when it
    // is constructed.
    return view.layout
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.onDestroy()
  }
}

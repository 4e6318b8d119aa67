package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Assessment
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.api.response.DiplomaCareerRequestData
import com.galvitro.eaandroid.data.api.response.DiplomaRequestData
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.subjects.PublishSubject
import android.content.Intent
import android.net.Uri

/**
 * Asks for the first and last name to print on the diploma of currentAssessment. Both names are
 * required; the request data goes out on diplomaSubject and the sheet closes.
 */
class NameCertificationDialog : BottomSheetDialogFragment() {

    // Both are read when the user confirms, so assign them before showing the dialog.
    var currentAssessment = Assessment()
    var diplomaSubject: PublishSubject<DiplomaRequestData> = PublishSubject.create()

    // A career track's diploma is asked for the job instead of the assessment, and opened here.
    private var careerDiploma = false
    private var job = Job()

    fun setCareerDiploma(careerDiploma: Boolean) {
        this.careerDiploma = careerDiploma
    }

    fun setJob(job: Job) {
        this.job = job
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_name_certification, null)
        dialog.setContentView(contentView)

        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        populateDialog(contentView)
        setClickListeners(dialog, contentView)
    }

    private fun populateDialog(contentView: View) {
        contentView.findViewById<TextView>(R.id.tvDialogTitle).text = SessionManager.strings.yourCertificate
        contentView.findViewById<TextView>(R.id.tvDescription).text = SessionManager.strings.enterNames
        contentView.findViewById<TextView>(R.id.tvClose).text = SessionManager.strings.close
        contentView.findViewById<TextInputLayout>(R.id.layoutFirstName).hint = SessionManager.strings.first_name
        contentView.findViewById<TextInputLayout>(R.id.layoutLastName).hint = SessionManager.strings.last_name
        contentView.findViewById<Button>(R.id.btnConfirm).text = SessionManager.strings.ok
    }

    private fun setClickListeners(dialog: Dialog, contentView: View) {
        contentView.findViewById<TextView>(R.id.tvClose).setOnClickListener { dialog.dismiss() }

        contentView.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val firstNameLayout = contentView.findViewById<TextInputLayout>(R.id.layoutFirstName)
            val lastNameLayout = contentView.findViewById<TextInputLayout>(R.id.layoutLastName)
            val firstName = contentView.findViewById<TextInputEditText>(R.id.etFirstName).text.toString().trim()
            val lastName = contentView.findViewById<TextInputEditText>(R.id.etLastName).text.toString().trim()

            firstNameLayout.error = if (firstName.isEmpty()) SessionManager.strings.empty_field else null
            lastNameLayout.error = if (lastName.isEmpty()) SessionManager.strings.empty_field else null
            if (firstName.isEmpty() || lastName.isEmpty()) return@setOnClickListener

            if (careerDiploma) {
                val honored = if (job.honored_diploma_obtained) 1L else 0L
                // The sheet is closed before the answer comes, so the diploma opens from the host.
                val host = requireActivity()
                UserExerciseDataSync.getCareerDiploma(DiplomaCareerRequestData(firstName, lastName, job.nid.toLong(), honored)) { diploma ->
                    host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(diploma.url)))
                }
                dialog.dismiss()
                return@setOnClickListener
            }
            diplomaSubject.onNext(
                DiplomaRequestData(firstName, lastName, currentAssessment.assessment_test_nid.toLong())
            )
            dialog.dismiss()
        }
    }
}

/*
 * Bottom-anchored dialog that presents a job's diploma in a regular or an honored variant. setJob
 * must be called before the dialog is shown, because setupDialog reads the lateinit job while
 * filling the layout. setupDialog inflates the layout, sizes its scroll view from the screen
 * height, pins the window to the bottom at full width, wires the buttons and fills in texts from
 * SessionManager.strings. The view-diploma action opens NameCertificationDialog as a child dialog
 * for the same job.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs.NameCertificationDialog
import kotlinx.android.synthetic.main.dialog_job_diploma.view.*

class JobDiplomaDialog : AppCompatDialogFragment() {

    private lateinit var job: Job

    fun setJob(job: Job) {
        this.job = job

    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog is created, so the exit and enter animation is
        // set here rather than at construction.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation

    }

    override fun setupDialog(dialog: Dialog, style: Int) {

        // The style argument received is ignored in favour of R.style.MenuDialog.
        super.setupDialog(dialog, R.style.MenuDialog)
        val contentView = View.inflate(context, R.layout.dialog_job_diploma, null)

        dialog.setContentView(contentView)

        setScrollViewHeight(contentView)

        // Full width, content height, gravity bottom and a transparent window background, so only
        // the inflated layout is drawn.
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)


        setClickListeners(contentView)

        populateWithData(contentView)

    }

    private fun setScrollViewHeight(view: View) {

        // For an 800dp screen the scroll view gets getPx(800) minus getPx(460), leaving the
        // remaining 460dp worth of screen for the rest of the dialog.
        val height = context!!.resources.configuration.screenHeightDp.getPx()
        val maxHeightDp = 460.getPx()
        view.scrollView.layoutParams.height = height - maxHeightDp

    }

    private fun populateWithData(view: View) {

        view.titleDiploma.text = job.diploma_title

        // Honored diplomas swap the header image, use the honor paragraphs and hide
        // viewMyDiplomas; otherwise the layout's default header stays and the text invites the
        // user to earn honors.
        if (job.honored_diploma_obtained) {

            view.imageHeader.setImageResource(R.drawable.diploma_header_honored)

            view.honors.text = SessionManager.strings.honor_diploma_paragraph_1

            view.congratulations.text = SessionManager.strings.honor_diploma_paragraph_2

            view.viewMyDiplomas.hide()


        } else {

            view.honors.text = SessionManager.strings.earn_diploma_with_honors

            view.congratulations.text = SessionManager.strings.career_tracks_congratulation

            view.viewMyDiplomas.text = SessionManager.strings.show_diplomas
        }

        // Both button labels are set for either variant.
        view.actionClose.text = SessionManager.strings.close

        view.actionView.text = SessionManager.strings.viewMyDiploma
    }

    private fun setClickListeners(view: View) {

        // Both close controls only dismiss this dialog.
        view.actionClose.setOnClickListener { dialog!!.dismiss() }

        view.imageClose.setOnClickListener { dialog!!.dismiss() }

        view.actionView.setClickListenerWithDelay(Constants.WAIT_CLICK) {

            openNameDialog()

        }

    }

    private fun openNameDialog() {

        val dialog = NameCertificationDialog()
        // The child dialog is flagged as a career diploma and gets this job, and is shown through
        // childFragmentManager so it belongs to this dialog.
        dialog.setCareerDiploma(true)
        dialog.setJob(job)
        dialog.show(childFragmentManager, dialog.tag)
    }

    fun translateInterface(view: View) {


    }

}

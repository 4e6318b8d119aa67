/*
 * Shows a bottom-anchored list of the jobs in one Sector and reports the tapped Job through
 * jobSubject. The caller must pass the sector with setSector before the dialog is set up, because
 * setupDialog fills the subtitle and the list from it. Tapping a row pushes its Job onto the
 * subject but does not close the dialog, so whoever subscribes decides what happens next. Cancel
 * only dismisses.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Sector
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import io.reactivex.subjects.PublishSubject

class JobListDialog : AppCompatDialogFragment() {

    /**
     * This is lateinit, so populateWithData throws UninitializedPropertyAccessException if
     * setSector was not called first.
     */
    private lateinit var sector: Sector

    var exerciseDownloaded = false

    /**
     * A PublishSubject delivers only the taps made after a subscriber attaches, so subscribe
     * before the list is shown.
     */
    var jobSubject = PublishSubject.create<Job>()

    /**
     * Configure the dialog window animation
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    /**
     * Inflate and populate the dialog view
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)
        val contentView = View.inflate(context, R.layout.dialog_job_list, null)
        dialog.setContentView(contentView)
        // Full width and content height, pinned to the bottom edge, with a transparent window
        // background so that only the inflated layout's own drawing shows.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // The labels are translated first, then the sector data fills the subtitle and list, then
        // Cancel is wired. Only populateWithData depends on sector.
        translateInterface(contentView)
        populateWithData(contentView)
        setClickListeners(contentView)
    }

    fun setSector(data: Sector) {
        this.sector = data
    }

    /**
     * Set up the listeners for view buttons
     * @param view the containing view for all UI in this dialog
     */
    private fun setClickListeners(view: View) {
        // Nothing is emitted on jobSubject when the user cancels.
        view.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Populates the view strings with localized texts
     * @param view the containing view for all UI in this dialog
     */
    fun translateInterface(view: View) {
        view.findViewById<TextView>(R.id.dialogCancel).text = SessionManager.strings.cancel
        view.findViewById<TextView>(R.id.dialogTitle).text = SessionManager.strings.careerTracks
    }


    /**
     * Configure the list of jobs available for selection
     * @param view the containing view for this dialog
     */
    private fun populateWithData(view: View) {
        view.findViewById<TextView>(R.id.dialogSubtitle).text = sector.translated_title
        val jobList = sector.jobs

        with(view.findViewById<RecyclerView>(R.id.recyclerCareerList)) {
            // Vertical and not reversed, so the first Job in sector.jobs appears at the top.
            layoutManager = LinearLayoutManager(this@JobListDialog.context, LinearLayoutManager.VERTICAL, false)
            // The !! on context throws if the fragment is not attached when this runs.
            adapter = CareerSectionAdapter(this@JobListDialog.context!!, jobList)
        }
    }

    /**
     * Theme used for this dialog
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme

    /**
     * Adapter for the vertical RecyclerView shown in this dialog
     */
    inner class CareerSectionAdapter(private val context: Context, private var list: List<Job>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CareerViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_job_dialog_item, parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * The cast holds because onCreateViewHolder only ever creates CareerViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CareerViewHolder).bind(list[position], position)
        }

        inner class CareerViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
            fun bind(career: Job, position: Int) {
                itemView.findViewById<TextView>(R.id.jobTitle).text = career.title
                // Only the last row puts its title in jobTitleBottom and hides jobTitle. With
                // three jobs, position 2 equals 3 - 1 and takes this branch, while positions 0 and
                // 1 do not.
                if (position == list.size - 1) {
                    itemView.findViewById<TextView>(R.id.jobTitleBottom).text = career.title
                    itemView.findViewById<TextView>(R.id.jobTitleBottom).show()
                    itemView.findViewById<TextView>(R.id.jobTitle).hide()
                } else {
                    // jobTitleBottom is cleared but left visible, so a holder recycled from the
                    // last row shows no stale title. jobTitle is also shown again after being
                    // hidden there.
                    itemView.findViewById<TextView>(R.id.jobTitleBottom).text = ""
                    itemView.findViewById<TextView>(R.id.jobTitle).show()
                }

                // Set again on each bind, so a recycled holder emits the Job it currently
                // displays.
                itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    jobSubject.onNext(career)
                }
            }
        }
    }


}

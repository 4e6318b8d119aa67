/*
 * Lists the jobs of one sector, showing each job title and a diploma-earned label when the job has
 * either kind of diploma. A tap on a row stamps the Job with this adapter's isMission value and
 * posts that Job object on rxBus, with the click going through setClickListenerWithDelay and
 * Constants.WAIT_CLICK.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Job
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import kotlinx.android.synthetic.main.adapter_career.view.*

class CareerSectionAdapter(private val context: Context, private var jobs: List<Job>, val rxBus: RxBus, val isMission: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // Inflates one job row without attaching it, leaving that to RecyclerView.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CareerViewHolder(
                context,
                LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_career,
                        parent,
                        false
                )
        )
    }

    override fun getItemCount(): Int {
        return jobs.size
    }

    // The cast holds because onCreateViewHolder only creates CareerViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CareerViewHolder).bind(jobs[position], position)
    }

    inner class CareerViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(career: Job, position: Int) {

            itemView.careerName.text = career.title

            // Either flag is enough: a job with honored_diploma_obtained true and diploma_obtained
            // false still shows the label.
            if (career.diploma_obtained || career.honored_diploma_obtained) {
                itemView.careerDiplomaEarned.text = SessionManager.strings.diploma_earned
                itemView.careerDiplomaEarned.show()
            } else {
                // The label is hidden explicitly because a recycled row may still show it from the
                // job it displayed before.
                itemView.careerDiplomaEarned.visibility = View.GONE
            }


            val item = RecyclerTouchEvent()
            item.payload = career
            item.comesFromMission = isMission



            // The listener is set again on each bind, so a recycled row always sends the job it
            // currently shows.
            itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {

                // The flag is written onto the Job just before sending so subscribers can read it
                // from the object they receive.
                career.isMission = isMission

                // The Job itself is the event; subscribers get the same instance this adapter
                // holds.
                rxBus.send(career)

            }

        }

    }

}

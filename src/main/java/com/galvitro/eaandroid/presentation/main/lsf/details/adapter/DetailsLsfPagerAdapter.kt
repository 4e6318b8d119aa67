/*
 * Fills each pager page from one TopicLsf: the title and FAQ heading, the description text or the
 * joined answers, and a nested vertical list of the topic's content through TopicsVideoAdapter.
 * Pages are recycled holders, so every bind resets or overwrites each view it touches. Back opens
 * IntroductionLsfActivity and close finishes the hosting activity.
 */
package com.galvitro.eaandroid.presentation.main.lsf.details.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.models.lsf.TopicLsf
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfActivity
import kotlinx.android.synthetic.main.view_pager_lsf_details.view.*
import timber.log.Timber

class DetailsLsfPagerAdapter(
    private val context: Context,
    val activity: Activity,
    private val screenContent: List<TopicLsf>,
    private val mediaLocalRepository: MediaLocalRepository
) : RecyclerView.Adapter<DetailsLsfPagerAdapter.DetailsLsfPageHolder>() {

    inner class DetailsLsfPageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(topic: TopicLsf, position: Int) {
            itemView.apply {
                // Positions 0 to 3 show the question as the title. From 4 on, the title reads FAQ
                // and the question moves to titleFaq.
                if (position > 3) {
                    titleFaq.show()
                    title.text = "FAQ"
                    titleFaq.text = topic.question
                } else {
                    titleFaq.hide()
                    title.text = topic.question
                }

                // Cleared first so a recycled page never keeps the previous topic's text when this
                // topic has none.
                description.text = ""
                topic.text?.let {
                    description.text = it
                }

                if (topic.content != null) {
                    Timber.w(topic.content!!.objectToString())
                    videoRecycler.apply {
                        adapter = TopicsVideoAdapter(
                            this.context, topic.content!!, mediaLocalRepository
                        )
                        setLayoutManagerLinearVertical()
                    }
                } else {
                    // Dropping the adapter keeps a recycled page from showing another topic's
                    // videos.
                    videoRecycler.adapter = null
                }

                // Answers replace any text. For ["A", "B"] the loop builds "A\n\nB\n\n" and
                // dropLast gives "A\n\nB". An empty list leaves the description blank.
                var answer = ""
                if (topic.answer != null) {
                    for (it in topic.answer!!)
                        answer += "$it\n\n"
                    // Strip the trailing separator after the last answer
                    answer = answer.dropLast(2)
                    description.text = answer
                }

                // Listeners are set on every bind, replacing those left from the holder's previous
                // topic.
                backText.setClickListenerWithDelay {
                    IntroductionLsfActivity.start(activity)
                }

                closeText.setClickListenerWithDelay {
                    activity.finish()
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsLsfPageHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_pager_lsf_details, parent, false)
        return DetailsLsfPageHolder(view)
    }

    override fun onBindViewHolder(holder: DetailsLsfPageHolder, position: Int) {
        // position is passed on because bind chooses the title layout from it.
        holder.bind(screenContent[position], position)
    }

    override fun getItemCount(): Int {
        return screenContent.size
    }
}

/*
 * Shows class tests in a RecyclerView, one row per test with class name, formatted due date, days
 * remaining and a student progress bar. Each bind sets the date text and colour, the
 * days-remaining visibility and the progress again, because rows are recycled between tests. The
 * isOngoing flag picks between ongoing styling and past styling. Tapping a row pushes that test
 * onto the shared subject.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.teaching.ClassTest
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull

import io.reactivex.subjects.PublishSubject

class ClassTestAdapter(
    private val context: Context,
    private var itemsList: List<ClassTest>,
    private val actionSubject: PublishSubject<Any>,
    private val isOngoing: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_class_test_row, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val item = holder as ItemViewHolder
        item.bind(itemsList[position])
    }

    inner class ItemViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Taken from the freshly inflated row before any bind recolours it, so a recycled row that
         * turned red can later get its original colour back.
         */
        private val defaultDateColors = view.findViewById<TextView>(R.id.date).textColors

        fun bind(item: ClassTest) {
            with(itemView) {
                findViewById<ImageView>(R.id.selectedAssignment).hide()
                findViewById<TextView>(R.id.name).text = item.class_name
                // The else branch clears the text so a recycled row never shows the previous
                // test's date.
                if (item.due_date_formatted.isNotEmpty()) {
                    findViewById<TextView>(R.id.date).text =
                        DateUtil.getDateFromList(item.due_date_formatted)
                } else {
                    findViewById<TextView>(R.id.date).text = ""
                }
                // Needs due_date to be non-null. A negative day count marks a test as overdue.
                with(DateUtil.daysLeft(item.due_date!!)) {
                    // overdue or past tests: red date and no remaining days
                    if (this < 0 || !this@ClassTestAdapter.isOngoing) {
                        findViewById<TextView>(R.id.date)
                            .setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red_wrong_answer
                                )
                            )
                        findViewById<TextView>(R.id.daysRemaining).hide()
                    } else {
                        findViewById<TextView>(R.id.date).setTextColor(defaultDateColors)
                        findViewById<TextView>(R.id.daysRemaining).visibility = View.VISIBLE
                    }
                    // The text is set even when the counter is hidden, so the view always holds
                    // the current value.
                    findViewById<TextView>(R.id.daysRemaining).text =
                        "$this ${SessionManager.strings.days_left}"
                }
                updateStudentTestProgress(item, this)
                // The listener is replaced on each bind, so a click emits the item now shown, not
                // an earlier one.
                setOnClickListener {
                    actionSubject.onNext(item)
                }
            }
        }

        /** if student count and students engaged count exist set them */
        private fun updateStudentTestProgress(item: ClassTest, view: View) {
            // With 30 students and 12 engaged, max becomes 30, progress becomes 12 and the text
            // reads "12/30".
            if (item.students_count.isNotNull() && item.students_engaged.isNotNull()) {
                view.findViewById<ProgressBar>(R.id.progress).max = item.students_count!!
                view.findViewById<ProgressBar>(R.id.progress).progress = item.students_engaged!!
                setProgressText(item.students_engaged!!, item.students_count!!, view)

            } else {
                // Only progress is reset here, so max keeps whatever value the recycled row had,
                // and the text shows "0/0".
                view.findViewById<ProgressBar>(R.id.progress).progress = 0
                setProgressText(0, 0, view)
            }
        }

        private fun setProgressText(engaged: Int, count: Int, view: View) {
            view.findViewById<TextView>(R.id.progressText).text = "$engaged/$count"
        }
    }
}

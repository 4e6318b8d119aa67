/*
 * Binds one row per assignment: class name, due date (red when overdue), days left, and student
 * progress or, in the unassigned variant, an exercise count. Because holders are recycled, each
 * bind resets colours, visibility, selection icon and click listener. With selection mode on, a
 * check icon replaces the options icon and each click toggles it, keeping the state in the icon's
 * tag.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

import kotlinx.android.synthetic.main.adapter_class_test_row.view.*

class AssignmentAdapter(
        private val context: Context,
        private var itemsList: List<OrgAssignment>,
        internal var onClickFunction: (OrgAssignment) -> Unit,
        private val isUnassignedAdapter: Boolean = false,
        private val isSelectionActivated: Boolean = false
) : RecyclerView.Adapter<AssignmentAdapter.ItemViewHolder>() {

    override fun getItemCount() = itemsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(context,
                LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_class_test_row,
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    // Swaps the list reference and rebinds every visible row.
    fun updateItems(newItems: List<OrgAssignment>) {
        itemsList = newItems
        notifyDataSetChanged()
    }

    // Uses the tag as state: a row bound as "uncheck" turns "check" on the first click and back on
    // the second.
    fun checkSelectedState(itemView: View) {
        if (!isSelectionActivated) return

        if (itemView.selectedAssignment.tag == "uncheck") {
            itemView.selectedAssignment.setImageDrawable(context.getDrawable(R.drawable.round_check))
            itemView.selectedAssignment.tag = "check"
        } else {
            itemView.selectedAssignment.setImageDrawable(context.getDrawable(R.drawable.round_uncheck))
            itemView.selectedAssignment.tag = "uncheck"
        }

    }

    // Runs on each bind, so a rebound row always starts unchecked whatever it showed before.
    fun checkIfSelectionIsActivated(itemView: View, item: OrgAssignment) {
        if (isSelectionActivated) {
            itemView.selectedAssignment.setImageDrawable(context.getDrawable(R.drawable.round_uncheck))
            itemView.selectedAssignment.tag = "uncheck"
            itemView.selectedAssignment.show()
            itemView.optionImg.hide()
        } else {
            itemView.selectedAssignment.hide()
            itemView.optionImg.show()
        }
    }


    companion object {
        const val DATE_FORMAT = "dd/MM/yyyy"
    }

    inner class ItemViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Taken once per holder so a row reused after an overdue item can return from red to its
         * original colours.
         */
        private val defaultDateColors = view.date.textColors

        fun bind(item: OrgAssignment) {
            with(itemView) {
                name.text = item.class_name
                // An empty formatted date clears the text so a recycled row keeps no earlier date.
                if (item.due_date_formatted.isNotEmpty()) date.text = DateUtil.getDateFromList(item.due_date_formatted) else date.text = ""
                val daysLeft = DateUtil.daysLeft(item.due_date)
                // Only negative values count as overdue; zero keeps the default colour.
                if (daysLeft < 0) {
                    date.setTextColor(ContextCompat.getColor(context, R.color.red_wrong_answer))
                } else {
                    date.setTextColor(defaultDateColors)
                }
                handleDaysLeft(daysRemaining, daysLeft)
                showProgressOrExerciseNo(this, item)
                checkIfSelectionIsActivated(this, item)

                // Set again on each bind so the callback gets this row's current item; it runs
                // before the check toggles.
                itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    onClickFunction(item)
                    checkSelectedState(this@with)
                }
            }
        }

        /**
         * E.g. daysLeft 3 in the assigned adapter shows "3 " plus the days_left string; overdue
         * items and all unassigned rows hide it.
         */
        private fun handleDaysLeft(daysRemaining: TextView, daysLeft: Int) {
            if (daysLeft >= 0 && !isUnassignedAdapter) {
                daysRemaining.text = "$daysLeft ${SessionManager.strings.days_left}"
                // recycled rows may have been hidden by an earlier overdue item
                daysRemaining.show()
            } else {
                daysRemaining.hide()
            }
        }

        /**
         * The branch is fixed per adapter by isUnassignedAdapter; e.g. four exercises show "4"
         * plus the exercises string with its first letter lowercased, none shows the empty string.
         */
        private fun showProgressOrExerciseNo(view: View, item: OrgAssignment) {
            if (isUnassignedAdapter) {
                view.progress.hide()
                view.progressText.hide()
                view.exercisesNo.show()

                if (item.exercises.size > 0) {
                    val exercises = SessionManager.strings.exercises
                    view.exercisesNo.text = "${item.exercises.size} ${exercises.decapitalize()}"
                } else {
                    view.exercisesNo.text = SessionManager.strings.empty
                }
            } else {
                view.progress.show()
                // E.g. 5 engaged of 12 shows "5/12" plus the students string and a bar five
                // twelfths full; if either count is zero the bar is 0.
                view.progress.max = item.students_count
                view.progressText.text = "${item.students_engaged}/${item.students_count} ${SessionManager.strings.students.decapitalize()}"
                if (item.students_count > 0 && item.students_engaged > 0) {
                    view.progress.progress = item.students_engaged
                } else view.progress.progress = 0
            }
        }
    }

}

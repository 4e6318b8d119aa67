/*
 * Shows OrgAssignment rows in a RecyclerView with the class name, a dd/MM/yyyy due date, the days
 * remaining, and either a student progress bar or an exercise count. isUnassignedAdapter picks
 * between those two layouts. isSelectionActivated swaps the options icon for a check icon. A row
 * click calls onClickFunction and then flips that icon. The checked state lives only in the icon
 * view's tag, and every bind resets it to unchecked, so a rebound or recycled row loses its mark.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog.adapters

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

class AssignmentSelectionAdapter(
    private val context: Context,
    private var itemsList: MutableList<OrgAssignment>,
    var onClickFunction: (OrgAssignment) -> Unit,
    private val isUnassignedAdapter : Boolean = false,
    private val isSelectionActivated : Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemsList.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_class_test_row, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder)
            .bind(itemsList[position])
    }

    fun updateItems(newItems: MutableList<OrgAssignment>) {
        // The caller's list is kept by reference, not copied. The full refresh rebinds every
        // visible row, which clears any check marks.
        itemsList = newItems
        notifyDataSetChanged()
    }

    // Toggles the check mark; the current state is kept in the view's tag
    fun checkSelectedState(itemView: View){
        // With selection off, clicks leave the icon alone. The row still shows optionImg.
        if(isSelectionActivated.not()){
            return
        }
        // Any tag other than "uncheck" counts as checked and flips back to unchecked.
        if(itemView.selectedAssignment.tag == "uncheck"){
            itemView.selectedAssignment.setImageDrawable(context.getDrawable(R.drawable.round_check))
            itemView.selectedAssignment.tag = "check"
        }
        else{
            itemView.selectedAssignment.setImageDrawable(context.getDrawable(R.drawable.round_uncheck))
            itemView.selectedAssignment.tag = "uncheck"
        }
    }

    fun checkIfSelectionIsActivated(itemView: View, item: OrgAssignment){
        // Every bind starts a selectable row unchecked, whatever it showed before it was recycled.
        if(isSelectionActivated){
            itemView.selectedAssignment.setImageDrawable(context.getDrawable(R.drawable.round_uncheck))
            itemView.selectedAssignment.tag = "uncheck"
            itemView.selectedAssignment.show()
            itemView.optionImg.hide()
        }
        else{
            itemView.selectedAssignment.hide()
            itemView.optionImg.show()
        }
    }

    inner class ItemViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Captured once per holder from the inflated layout. This lets a recycled row that was
         * turned red for an overdue date get its original colors back.
         */
        private val defaultDateColors = view.date.textColors

        fun bind(item: OrgAssignment) {
            itemView.name.text = item.class_name

            // An empty due date clears the date text instead of formatting it as
            // dd/MM/yyyy.
            if(item.due_date.length > 0){
                itemView.date.text = DateUtil.getDateTime(item.due_date, "dd/MM/yyyy")
            }
            else{
                itemView.date.text = ""
            }

            // A negative count means the assignment is overdue. The date turns red and the
            // days-remaining text is hidden.
            val daysLeft = DateUtil.daysLeft(item.due_date)
            if(daysLeft < 0){
                itemView.date.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_wrong_answer))
            }
            else{
                itemView.date.setTextColor(defaultDateColors)
            }
            handleDaysLeft(itemView.daysRemaining, daysLeft)

            showProgressOrExerciseNo(itemView, item)

            checkIfSelectionIsActivated(itemView, item)

            // onClickFunction runs before the icon flips, so the callback sees the click before
            // the row changes.
            itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                onClickFunction(item)
                checkSelectedState(itemView)
            }

        }

        private fun handleDaysLeft(daysRemaining: TextView,  daysLeft : Int) {
            // Zero still shows, as "0 " plus the days-left label. Only a negative count or the
            // unassigned layout hides it.
            if(daysLeft < 0 || isUnassignedAdapter){
                daysRemaining.hide()
            }
            else{
                daysRemaining.text = "${daysLeft} ${SessionManager.strings.days_left}"
                daysRemaining.show()
            }
        }

        private fun showProgressOrExerciseNo(view: View, item: OrgAssignment) {
            if(isUnassignedAdapter){
                view.progress.hide()
                view.progressText.hide()
                view.exercisesNo.show()

                // For example, 4 exercises gives "4 " plus the exercises label with its first
                // letter lowercased. An empty list shows the empty label instead.
                if(item.exercises.size > 0){
                    view.exercisesNo.text = "${item.exercises.size} ${SessionManager.strings.exercises.decapitalize()}"
                }
                else{
                    view.exercisesNo.text = "${SessionManager.strings.empty}"
                }

            }
            else{

                view.progress.show()
                // The bar runs from 0 to students_count. For example, 12 engaged of 30 fills 12/30
                // and reads "12/30 students". If either count is zero or negative, the bar stays
                // at 0.
                view.progress.max = item.students_count
                view.progressText.text = "${item.students_engaged}/${item.students_count} ${SessionManager.strings.students.decapitalize()}"
                if(item.students_count > 0 && item.students_engaged > 0){
                    view.progress.progress = item.students_engaged
                }
                else{
                    view.progress.progress = 0
                }
            }
        }
    }

}

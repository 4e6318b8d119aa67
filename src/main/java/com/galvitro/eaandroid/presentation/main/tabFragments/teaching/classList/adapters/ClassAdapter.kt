/*
 * Shows OrgClass rows in a RecyclerView, each with the class name, other-teachers text, a student
 * count and a created-by-me icon, and opens a ClassDetailsDialog when a row is tapped. The adapter
 * keeps the current rows in list. update diffs that list against new rows by class_id and swaps
 * them in. Assigning list directly skips the notify calls, so the view is not refreshed.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.getOtherTeacherText
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails.ClassDetailsDialog
import kotlinx.android.synthetic.main.adapter_school_class.view.*

class ClassAdapter (private val context: Context, var list: List<OrgClass>, var fragmentManager: FragmentManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    // There is only one view type: every row inflates adapter_school_class into a StudentHolder,
    // which is why onBindViewHolder can cast without checking.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StudentHolder(context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_school_class, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val classItem = list[position]
        (holder as StudentHolder).bind(classItem)
    }

    inner class StudentHolder(val context: Context,  view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: OrgClass) = with(itemView) {
            className.text = item.class_name
            // Cleared on every bind so that a foreground set on this view does not carry over when
            // the holder is reused for another class.
            otherTeachers.foreground = null

            otherTeachers.text = item.getOtherTeacherText()

            // With 0 or 1 teachers the line is hidden; from 2 teachers on it is shown.
            if (item.teachers.size <= 1){
                otherTeachers.hide()
            }else{
                otherTeachers.show()
            }

            // Visibility depends on whether the students list is empty, but the number shown comes
            // from students_count, so the two are read from different fields.
            if (item.students.size == 0){
                studentNumber.hide()
            }else{
                studentNumber.show()
                studentNumber.text = item.students_count.toString()
            }

            if (item.class_created_by_me){
                myClassIcon.show()
            }else{
                myClassIcon.hide()
            }

            // The listener is set on the whole row, with Constants.WAIT_CLICK passed to the
            // extension.
            setClickListenerWithDelay(Constants.WAIT_CLICK) {
                openClassDetailsDialog(item)
            }
        }
        /**
         * Creates a new dialog on each tap, hands it the class and shows it on the adapter's
         * fragmentManager.
         */
        fun openClassDetailsDialog(item: OrgClass){

            val classDetailsDialog = ClassDetailsDialog()
            classDetailsDialog.setClass(item)
            classDetailsDialog.show(fragmentManager, classDetailsDialog.tag)

        }
    }

    class ClassAdapterDiffUtils(private val oldList: List<OrgClass>, private val newList: List<OrgClass>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is class_id ignoring case, so "AB1" and "ab1" count as the same class and
            // are moved or changed rather than removed and inserted.
            return oldList[oldItemPosition].class_id.equals(newList[newItemPosition].class_id, ignoreCase = true)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only the sizes of the student and teacher lists are compared, so a class whose name
            // changes while both sizes stay equal is not rebound.
            return oldList[oldItemPosition].students.size == newList[newItemPosition].students.size &&
                    oldList[oldItemPosition].teachers.size == newList[newItemPosition].teachers.size
        }

    }

    fun update(classEntities: List<OrgClass>){
        // Copy of the current rows, taken before list is replaced so that the diff has the
        // on-screen state as its old side.
        val oldList = list.toMutableList()
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(ClassAdapterDiffUtils(oldList, classEntities))
        // list must hold the new rows before dispatchUpdatesTo, because the notifications it sends
        // trigger binds that read list by position.
        list = classEntities.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }
}

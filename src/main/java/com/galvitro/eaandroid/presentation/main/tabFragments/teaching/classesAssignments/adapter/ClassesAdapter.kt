/*
 * Displays a list of OrgAssignment rows in a RecyclerView, each showing the class name and the due
 * date formatted by DateUtil, and reports taps through ClassAssignmentSelectedInterface.
 * onCreateViewHolder inflates one row layout, onBindViewHolder passes the item at that position to
 * the holder's bind, and bind sets the texts and the click listener again on every call, so a
 * recycled row always shows and reports its current item.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide

import kotlinx.android.synthetic.main.adapter_class_row.view.*

class ClassesAdapter(val classes: List<OrgAssignment>,
                     val classSelected: ClassAssignmentSelectedInterface) : RecyclerView.Adapter<ClassesAdapter.ClassViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_class_row, parent, false)
        return ClassViewHolder(v)
    }

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        holder.bind(classes[position])
    }

    override fun getItemCount(): Int {
        return classes.size
    }

    inner class ClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(classAssignment: OrgAssignment) {
            // Runs on every bind, so the selected icon stays hidden on every row, including
            // recycled ones.
            itemView.selectedIcon.hide()

            with(classAssignment) {
                itemView.className.text = classAssignment.class_name
                // due_date is converted to Long before DateUtil formats it, and the result is
                // written into the studentsNo view.
                itemView.studentsNo.text = DateUtil.getAssignmentDateTime(classAssignment.due_date.toLong())
            }

            // The lambda captures this bind's item, so a tap reports the item the row shows now.
            itemView.setOnClickListener { classSelected.onClassSelected(classAssignment) }
        }
    }

    interface ClassAssignmentSelectedInterface {
        fun onClassSelected(classWithAssignment: OrgAssignment)
    }
}

/*
 * Shows a fixed list of teacher name strings in a RecyclerView, with one inflated row per name and
 * the row's name text view set to the string at that position.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R

class ClassTeachersAdapter(
        private val teachers: List<String>
) : RecyclerView.Adapter<ClassTeachersAdapter.ClassTeachersViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassTeachersViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_teachers_name,
        parent,
        false)
    return ClassTeachersViewHolder(
        view)
  }

  override fun onBindViewHolder(holder: ClassTeachersViewHolder,
      position: Int) {
    holder.bind(teachers[position])
  }

  /**
   * The row count follows the list size, so an empty list shows no rows.
   */
  override fun getItemCount() = teachers.size

  class ClassTeachersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(teacherName: String) {
      // The name view is looked up on every bind instead of being cached in the holder, so a
      // recycled row is simply overwritten with the new name.
      itemView.findViewById<TextView>(R.id.name).text = teacherName
    }
  }
}

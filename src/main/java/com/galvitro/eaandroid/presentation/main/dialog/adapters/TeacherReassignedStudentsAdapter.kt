/*
 * Shows one row per ReassignedStudentsResponse, with a nested vertical list of that response's
 * students inside each row. Binding a row calls initStudentsAdapter on the row's view. It finds
 * the studentsRecycler inside the row and replaces its layout manager and adapter, so a recycled
 * row shows only the student list it was last bound to.
 */
package com.galvitro.eaandroid.presentation.main.dialog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.response.teaching.ReassignedStudentsResponse
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity

class TeacherReassignedStudentsAdapter(private val context: Context,
                                       private var students: List<ReassignedStudentsResponse>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pos : Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return VideosViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_reassigned_teacher, parent, false))
    }

    override fun getItemCount(): Int {
        return students.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(students[position], position)
    }

    /**
     * This runs on every bind, so each reuse of a row gets a new nested adapter and layout
     * manager. The item animator may be absent, which is why a safe call guards the 300 ms change
     * duration.
     */
    private fun initStudentsAdapter(contentView: View, students: List<OrganizationEntity>) {
        val adapter: ReassignedStudentsAdapter = ReassignedStudentsAdapter(context, students)
        contentView.findViewById<RecyclerView>(R.id.studentsRecycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        contentView.findViewById<RecyclerView>(R.id.studentsRecycler).adapter = adapter
        contentView.findViewById<RecyclerView>(R.id.studentsRecycler).itemAnimator?.changeDuration = 300
    }

    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: ReassignedStudentsResponse, position: Int) {
            initStudentsAdapter(itemView, item.students)

        }
    }

}

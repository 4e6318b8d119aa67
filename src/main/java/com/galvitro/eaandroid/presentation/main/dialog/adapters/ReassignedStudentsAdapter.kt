/*
 * Shows a fixed list of organization entities as text rows, each prefixed with a dash.
 * TeacherReassignedStudentsAdapter builds one of these for each row to show that row's nested
 * student list.
 */
package com.galvitro.eaandroid.presentation.main.dialog.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity

class ReassignedStudentsAdapter(private val context: Context,
                                private var students: List<OrganizationEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pos : Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return VideosViewHolder(context, LayoutInflater.from(parent.context).inflate(R.layout.adapter_reassigned_student, parent, false))
    }

    override fun getItemCount(): Int {
        return students.size
    }

    /**
     * The cast succeeds because onCreateViewHolder only ever returns a VideosViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(students[position])
    }

    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: OrganizationEntity) {
            itemView.findViewById<TextView>(R.id.students).text = "- "+item.name
        }
    }

}

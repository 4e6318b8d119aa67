/*
 * Shows a list of student entities in a RecyclerView, one row each with the entity name, its score
 * and a progress bar filled from its AssignmentScore. Rows are bound from `items` at bind time, so
 * a caller that replaces `items` must also notify the adapter. Tapping a row pushes an Info into
 * `onStudentItemClick`, built from `currentClass` and the tapped student. Subscribers to that
 * subject decide what the tap opens.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.classStudentsDetails.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.teaching.Info
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationClass
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.models.AssignmentScore
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.inflate

import io.reactivex.subjects.PublishSubject

class ClassStudentsAdapter(
    val context: Context,
    var items: List<OrganizationEntity>,
    var currentClass: OrganizationClass,
    var onStudentItemClick: PublishSubject<Info>
) :
    RecyclerView.Adapter<ClassStudentsAdapter.LabelEntitiesViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabelEntitiesViewHolder = LabelEntitiesViewHolder(
        parent.inflate(R.layout.adapter_stats_classes)
    )

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: LabelEntitiesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class LabelEntitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: OrganizationEntity) {
            itemView.apply {

                // The row layout's students field is hidden for every row, and the className field
                // shows the entity's name instead.
                findViewById<TextView>(R.id.students).hide()
                findViewById<TextView>(R.id.className).text = item.name
                findViewById<TextView>(R.id.score).text = item.progress.score.toString()
                initProgressBar(
                    findViewById<ProgressBar>(
                        R.id.progress
                    ), item.progress
                )
                // Rows whose uid is null or empty never emit, so subscribers only receive Info
                // with a usable student id. The Info carries a fresh, empty AssignmentScore rather
                // than the row's progress.
                findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
                    if (item.uid.isNullOrEmpty()
                            .not()
                    ) onStudentItemClick.onNext(
                        Info(AssignmentScore(),
                            currentClass.class_id,
                            currentClass.class_name,
                            item.uid,
                            item.name
                        )
                    )
                }
            }
        }
    }

    /**
     * The bar is reset to 0 and its max set at once, but the real value is posted to the view's
     * queue, so it is applied on a later pass. Both values are truncated by toInt, so max_score
     * 10.0 with score 7.9 gives max 10 and progress 7.
     */
    private fun initProgressBar(processBar: ProgressBar, average: AssignmentScore) {
        processBar.progress = 0
        processBar.max = average.max_score.toInt()
        processBar.post { processBar.progress = average.score.toInt() }
    }

    fun getList(): List<OrganizationEntity> {
        return items
    }
}

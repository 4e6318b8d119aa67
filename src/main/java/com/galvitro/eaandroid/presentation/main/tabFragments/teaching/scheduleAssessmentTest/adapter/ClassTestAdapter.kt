/*
 * Fills RecyclerView rows for students of a class test with a name, an avatar loaded through Glide
 * and a status area. Each bind sets the name, then the avatar, then the status. setStatus maps the
 * result to a CEFR level color, and setLevelStatus then shows either a tinted level badge with the
 * status message or, for -1, the message as date text. The avatar and status steps return early
 * when context is null. The items list is shared with callers through getList, and
 * updateAdapterList only sends change notifications for it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.teaching.AssessmentResult
import com.galvitro.eaandroid.data.database.entities.teaching.StudentFromClassTest
import com.galvitro.eaandroid.data.database.models.TestResultWithStudent
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.inflate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_test_results.view.*

class ClassTestAdapter(
    val context: Context?,
    var items: MutableList<StudentFromClassTest>,
    var onStudentItemClick: PublishSubject<Any>
) :
    RecyclerView.Adapter<ClassTestAdapter.LabelEntitiesViewHolder>() {

    companion object {
        const val DATE_FORMAT = "MMMM dd, yyyy"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelEntitiesViewHolder {
        return LabelEntitiesViewHolder(parent.inflate(R.layout.adapter_test_results))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LabelEntitiesViewHolder, position: Int) {
        holder.bind(items[position])
    }

    // Center crop runs before rounding, so the 25-pixel corner radius is cut from the already
    // cropped image; person_img is shown until the load finishes.
    private fun setImageAvatar(image: String, studentAvatar: ImageView) {
        val requestOptions = RequestOptions()
        requestOptions.transforms(CenterCrop(), RoundedCorners(25))
        val options = requestOptions.placeholder(R.drawable.person_img)
        context ?: return
        Glide.with(context).load(image).apply(options).into(studentAvatar)
    }


    inner class LabelEntitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: StudentFromClassTest) {
            itemView.studentName.text = item.name
            // A null image URL is passed on as an empty string rather than skipping the load.
            setImageAvatar(item.image ?: "", itemView.studentAvatar)
            setStatus(item)
        }


        private fun setStatus(item: StudentFromClassTest) {
            // Without a context nothing is set. A student with a null result gets a cleared
            // status.
            context ?: return
            if (item.result != null) {
                // Results other than the six CEFR levels fall to else and yield -1, which
                // setLevelStatus reads as no level.
                val levelColor = when (item.result) {
                    AssessmentResult.A1 -> {
                        context.getColor(R.color.cefr_a1)
                    }
                    AssessmentResult.A2 -> {
                        context.getColor(R.color.cefr_a2)
                    }
                    AssessmentResult.B1 -> {
                        context.getColor(R.color.cefr_b1)
                    }
                    AssessmentResult.B2 -> {
                        context.getColor(R.color.cefr_b2)
                    }
                    AssessmentResult.C1 -> {
                        context.getColor(R.color.cefr_c1)
                    }
                    AssessmentResult.C2 -> {
                        context.getColor(R.color.cefr_c2)
                    }
                    else -> {
                        itemView.optionLayout.hide()
                        itemView.date.text = SessionManager.strings.ongoing
                        -1
                    }
                }
                setLevelStatus(levelColor, context, item)
            } else {
                itemView.studentNote.text = ""
                itemView.date.text = ""
                itemView.optionLayout.hide()
            }
        }


        // A level color of -1 means the result has no CEFR level
        private fun setLevelStatus(levelColor: Int, context: Context, item: StudentFromClassTest) {
            // Example: a B1 result arrives as the cefr_b1 color, so the date is hidden and the
            // badge shows the status message over a background tinted with that color.
            if (levelColor != -1) {
                itemView.date.hide()
                itemView.optionLayout.visibility = View.VISIBLE
                itemView.studentNote.text = item.status_message
                itemView.optionLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.background_cefr_level)
                // SRC_ATOP paints the color only over the drawable's opaque pixels, so the badge
                // keeps its shape.
                itemView.optionLayout.background.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        levelColor,
                        BlendModeCompat.SRC_ATOP
                    )
            } else {
                itemView.optionLayout.hide()
                // The date is set visible explicitly because a level row hides it, and a recycled
                // holder may arrive here in that state.
                itemView.date.visibility = View.VISIBLE
                itemView.date.text = item.status_message
            }
        }
    }

    // Returns the adapter's own list, not a copy, so edits by the caller change what the rows
    // show.
    fun getList(): MutableList<StudentFromClassTest> {
        return items
    }

    // Only notifies and leaves the list itself unchanged. Example: with 10 items and 4 filtered
    // students, positions 4 to 9 are reported removed and 0 to 3 changed.
    fun updateAdapterList(filteredStudents: MutableList<TestResultWithStudent>) {
        notifyItemRangeRemoved(filteredStudents.size, (items.size - filteredStudents.size))
        notifyItemRangeChanged(0, filteredStudents.size)
    }
}

/*
 * Lists assessment tests for one student, identified by studentId, in the shared test-results row
 * layout, showing the title, class name, due date and the student's CEFR level in a coloured
 * badge. bind fills the text fields and then calls checkCefrLevel, which reads the student's entry
 * from progress_per_user. A known level tints the badge with its own colour, while a missing entry
 * shows n/a in disabled colours. All tinting goes through setImageBackground, which puts a colour
 * filter on the badge layout's background drawable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.teaching.AssessmentTestInfo
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show

/**
 * studentId is the key looked up in each test's progress_per_user object.
 */
class StudentAssessmentTestAdapter(
    private val context: Context,
    private val items: List<AssessmentTestInfo>,
    private val studentId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SampleViewHolder(
            context,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_test_results, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).bind(items[position], position)
    }

    inner class SampleViewHolder(val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Captured once when the holder is created, before any bind can apply the disabled colour,
         * so that a recycled row which showed n/a can get its original text colours back.
         */
        private val defaultNoteColors =
            itemView.findViewById<TextView>(R.id.studentNote).textColors

        fun bind(item: AssessmentTestInfo, position: Int) {
            // optionLayout is left visible here because checkCefrLevel tints it as the level
            // badge.
            itemView.findViewById<TextView>(R.id.subtitle2).show()
            itemView.findViewById<ImageView>(R.id.studentAvatar).hide()
            itemView.findViewById<TextView>(R.id.studentName).text = item.title
            // classInfo and dueDate must both be non-null, otherwise binding throws.
            itemView.findViewById<TextView>(R.id.subtitle2).text = item.classInfo!!.className
            itemView.findViewById<TextView>(R.id.className).text =
                DateUtil.getAssignmentDateTime(item.dueDate!!)
            checkCefrLevel(itemView, item)
        }

        fun checkCefrLevel(
            view: View,
            item: AssessmentTestInfo
        ) {
            // Check if assessment test was not taken yet and modify view.
            if (item.progress_per_user != null && item.progress_per_user!!.has(studentId)) {
                // The entry is read as a string, for example B1, and shown as is; the text colour
                // is then reset to the captured default.
                item.progress_per_user!![studentId].asString.let {
                    view.findViewById<TextView>(R.id.studentNote).text = it
                    view.findViewById<TextView>(R.id.studentNote).setTextColor(defaultNoteColors)
                    // Each of the six levels A1 to C2 maps to its own colour resource; any other
                    // string is still shown, but the badge's colour filter stays as it was.
                    when (it) {
                        "A1" -> {
                            setImageBackground(view.findViewById<FrameLayout>(R.id.optionLayout),
                                context.getColor(R.color.cefr_a1))
                        }
                        "A2" -> {
                            setImageBackground(view.findViewById<FrameLayout>(R.id.optionLayout),
                                context.getColor(R.color.cefr_a2))
                        }
                        "B1" -> {
                            setImageBackground(view.findViewById<FrameLayout>(R.id.optionLayout),
                                context.getColor(R.color.cefr_b1))
                        }
                        "B2" -> {
                            setImageBackground(view.findViewById<FrameLayout>(R.id.optionLayout),
                                context.getColor(R.color.cefr_b2))
                        }
                        "C1" -> {
                            setImageBackground(view.findViewById<FrameLayout>(R.id.optionLayout),
                                context.getColor(R.color.cefr_c1))
                        }
                        "C2" -> {
                            setImageBackground(view.findViewById<FrameLayout>(R.id.optionLayout),
                                context.getColor(R.color.cefr_c2))
                        }
                    }
                }
            } else {
                // When there is no entry for this student, both the badge and the note switch to
                // the disabled colours.
                setImageBackground(view.findViewById<FrameLayout>(R.id.optionLayout),
                    context.getColor(R.color.results_background_disabled))

                view.findViewById<TextView>(R.id.studentNote).setTextColor(
                    ContextCompat.getColor(context, R.color.results_text_disabled))
                view.findViewById<TextView>(R.id.studentNote).text = "n/a"
            }
        }

        /**
         * colorId is a resolved colour value, not a resource id, since callers pass the result of
         * getColor. SRC_ATOP paints that colour over the drawable's existing pixels and keeps its
         * shape and transparent areas.
         */
        fun setImageBackground(view: View, colorId: Int) {
            view.background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    colorId,
                    BlendModeCompat.SRC_ATOP
                )
        }
    }
}

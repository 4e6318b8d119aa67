/*
 * Binds a list of OrganizationEntity students to rows that show the name, the assessment level or
 * the email, the completion date, the avatar and the class name. When a row has a result, it gets
 * a badge tinted with its level's color and shows the result text, or a greyed "n/a" for
 * NOT_STARTED. When it has no result, the badge is hidden and the email goes in the date field. A
 * click on a row's container pushes the clicked View into onStudentItemClick. updateAdapterList
 * swaps in a new list and sends range notifications worked out from the old and new sizes.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.organizations.OrganizationEntity
import com.galvitro.eaandroid.data.database.entities.teaching.AssessmentResult
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.inflate
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_test_results.view.*

class TestResultsAdapter(
    val context: Context?,
    items: List<OrganizationEntity>,
    var onStudentItemClick: PublishSubject<Any>
) : RecyclerView.Adapter<TestResultsAdapter.LabelEntitiesViewHolder>() {

    // Replaced by updateAdapterList; getList returns the current value.
    var items: List<OrganizationEntity> = items
    companion object {
        /**
         * Full month name, two-digit day and four-digit year, passed to DateUtil.getDateTime.
         */
        const val DATE_FORMAT = "MMMM dd, yyyy"
    }

    fun getList(): List<OrganizationEntity> {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelEntitiesViewHolder {
        return LabelEntitiesViewHolder(parent.inflate(R.layout.adapter_test_results))
    }

    inner class LabelEntitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Captured from the inflated layout when the holder is created, so a recycled row that was
         * greyed for "n/a" can get its normal color back.
         */
        private val defaultNoteColors = view.studentNote.textColors

        @SuppressLint("SetTextI18n")
        fun bind(item: OrganizationEntity) {
            with(itemView) {
                studentName.text = item.name

                // The text color is reset first because holders are recycled. A null result falls
                // through to setTestStatus.
                item.result?.let {
                     setStatus(item)
                    studentNote.setTextColor(defaultNoteColors)
                    studentNote.text = if (item.result!= AssessmentResult.NOT_STARTED) it.toString()
                    else {
                        // The !! throws if the adapter was built with a null context.
                        studentNote.setTextColor(ContextCompat.getColor(this@TestResultsAdapter.context!!, R.color.results_text_disabled))
                        "n/a"
                    }
                } ?: setTestStatus(this, item)

                // Runs after the status branch, so a non-empty completed_date replaces the email
                // that setTestStatus wrote into the date field.
                if (item.completed_date.isNotEmpty()){
                    date.text = DateUtil.getDateTime(item.completed_date, DATE_FORMAT)
                }

                var image = item.image
                setImageAvatar(image, studentAvatar)

                val className = item.class_name
                setClassName(className, this)

                container.setOnClickListener {
                    // Emits the clicked View, not the item, so the subscriber has to work out the
                    // student from the view.
                    onStudentItemClick.onNext(it)
                }
            }
        }

        private fun setClassName(className: String?, view: View) {
            // Null or empty hides the label; otherwise it is shown again, so a recycled row never
            // keeps the wrong visibility.
            if (className.isNullOrEmpty()) {
                view.className.hide()
            } else {
                view.className.text = className
                view.className.show()
            }
        }

        private fun setTestStatus(item: View, student: OrganizationEntity) {
            // Used when there is no result: the badge is hidden and the date field shows the email
            // instead.
            item.optionLayout.hide()
            item.date.show()
            item.date.text = student.email
        }

        private fun setStatus(item: OrganizationEntity) {
            // Maps each of A1 to C2 to its own color and every other value, such as NOT_STARTED,
            // to the disabled background color. Nothing happens when the context is null.
            context?.let {
                item.result?.let { result ->
                    val color = when (result) {
                        AssessmentResult.A1 -> it.getColor(R.color.cefr_a1)
                        AssessmentResult.A2 -> it.getColor(R.color.cefr_a2)
                        AssessmentResult.B1 -> it.getColor(R.color.cefr_b1)
                        AssessmentResult.B2 -> it.getColor(R.color.cefr_b2)
                        AssessmentResult.C1 -> it.getColor(R.color.cefr_c1)
                        AssessmentResult.C2 -> it.getColor(R.color.cefr_c2)
                        else -> it.getColor(R.color.results_background_disabled)
                    }
                    setLevelStatus(color, it, item!!)
                }
            }
        }

        private fun setLevelStatus(
            levelColor: Int,
            context: Context,
            item: OrganizationEntity
        ) {
            // A color int of 0 hides the badge. Otherwise the date is hidden and the badge is
            // shown with SRC_ATOP, which paints the level color only where the drawable is opaque.
            if (levelColor != 0) {
                itemView.date.hide()
                itemView.optionLayout.show()
                itemView.optionLayout.background = ContextCompat.getDrawable(context, R.drawable.background_cefr_level)
                itemView.optionLayout.background.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(levelColor, BlendModeCompat.SRC_ATOP)
            } else {
                itemView.optionLayout.hide()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LabelEntitiesViewHolder, position: Int) {
        // The position indexes into the current items list.
        items[position].let { item ->
            holder.bind(item)
        }
    }

    private fun setImageAvatar(image: String?, studentAvatar: ImageView) {
        // Center-crops first, then rounds the corners with radius 25. person_img is used as the
        // placeholder, and nothing loads when the context is null.
        val requestOptions = RequestOptions().transforms(CenterCrop(), RoundedCorners(25))
        val options: RequestOptions = requestOptions.placeholder(R.drawable.person_img)
        context?.let {
            Glide.with(it).load(image).apply(options).into(studentAvatar)
        } ?: return
    }

    // Drops the rows past the new size, or adds the rows past the old one, then refreshes the rest.
    fun updateAdapterList(filteredStudents: List<OrganizationEntity>) {
        // For example, with 10 old rows and 4 new ones, rows 4 to 9 are reported removed and then
        // rows 0 to 3 changed. With 3 old and 7 new, 4 rows are reported inserted at 3, then rows
        // 0 to 6 changed. Equal sizes insert a range of 0.
        if (filteredStudents.size < items.size) notifyItemRangeRemoved(filteredStudents.size, items.size - filteredStudents.size)
        else notifyItemRangeInserted(items.size, filteredStudents.size - items.size)
        this.items = filteredStudents
        notifyItemRangeChanged(0, filteredStudents.size)
    }
}

/*
 * Displays a list of school entities in rows built from adapter_student_row, and runs in one of
 * two modes chosen at construction: student rows or teacher rows. In student mode, a click either
 * flips the item's isSelected flag or asks the caller to remove the item, depending on the
 * remove-list flag. In teacher mode, a click toggles membership in the class. That membership is
 * tracked both by the item's alreadyInClass flag and by the uids held in listOfTeachersInClass.
 * Each click is reported to SchoolEntitiesManagerActions, and rows that changed are rebound
 * through notifyItemChanged.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.highlightTextNoCase
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide

/**
 * The entities list is held by reference and cleared and refilled by the update methods, so the
 * list the caller passed in changes along with the adapter.
 */
class SchoolsEntitiesManagerAdapter(
    private val entities: MutableList<SchoolEntityAdapterItem>,
    private val schoolEntitiesSelectionInterface: SchoolEntitiesManagerActions,
    private var displayEntitiesOnly: Boolean = false,
    private var isEdiClassTeacherAdapter: Boolean = false
) : RecyclerView.Adapter<SchoolsEntitiesManagerAdapter.StudentsViewHolder>() {
    /**
     * When true, student rows show a close icon and clicks go to onSchoolEntityClickRemove instead
     * of toggling selection.
     */
    private var isSudentsRemoveList: Boolean = false
    /**
     * Empty means no highlighting. Changing it does not refresh visible rows; it takes effect on
     * the next bind.
     */
    var textToMatch:String=""
    /**
     * Filled lazily during binding by isTeacherInClass and changed by teacher clicks. Once a uid
     * is in it, that teacher counts as in the class even if alreadyInClass is false.
     */
    var listOfTeachersInClass: MutableList<String> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentsViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_student_row, parent, false)
        return StudentsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    override fun onBindViewHolder(holder: StudentsViewHolder, position: Int) {
        holder.bind(entities[position], position, isSudentsRemoveList)
    }


    /**
     * Hides the action icon on student rows only; teacher rows never check this flag.
     */
    fun changeState(displayEntitiesOnly: Boolean) {
        this.displayEntitiesOnly = displayEntitiesOnly
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so rows already on screen keep their old icons until they are rebound.
     */
    fun setAdapterState(removeStudentsList: Boolean) {
        isSudentsRemoveList = removeStudentsList
    }

    /**
     * The remove flag falls back to false unless it is passed explicitly, whereas
     * simpleAdapterItemsUpdate leaves it unchanged.
     */
    fun updateAdapterItems(newList: List<SchoolEntityAdapterItem>, removeStudentsList: Boolean = false) {
        this.isSudentsRemoveList = removeStudentsList
        this.entities.clear()
        this.entities.addAll(newList)
        notifyDataSetChanged()
    }

    fun simpleAdapterItemsUpdate(newList: List<SchoolEntityAdapterItem>) {
        this.entities.clear()
        this.entities.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list rather than a copy, so later updates show through it.
     */
    fun getAdapterList(): List<SchoolEntityAdapterItem>{
        return this.entities
    }


    inner class StudentsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Holders are recycled, so every view state is set again on each bind. The action icon is
         * chosen first, and the alreadyInClass check below may then override it.
         */
        fun bind(adapterItem: SchoolEntityAdapterItem, position: Int, isSudentsRemoveList: Boolean) {
            itemView.findViewById<ImageView>(R.id.selectedStudent).hide()
            itemView.findViewById<TextView>(R.id.studentName).text = adapterItem.name
            itemView.findViewById<TextView>(R.id.total).text = "✓  "
            if (textToMatch.isNotEmpty()) {
                val studentNameTextView  =itemView.findViewById<TextView>(R.id.studentName)
                studentNameTextView.highlightTextNoCase(textToMatch)
            }
            if (!isEdiClassTeacherAdapter){
                handleStudentsAdapterActionsIcons(adapterItem, isSudentsRemoveList,
                    itemView.findViewById<FrameLayout>(R.id.optionImg), itemView.context)
            } else {
                handleTeacherAdapterActionsIcons(adapterItem, itemView.findViewById<FrameLayout>(R.id.optionImg), itemView.context)
            }

            // For example, a student already in the class shows the check text and has its icon
            // hidden, even when the icon step showed it. Teacher rows never show the check text.
            if (adapterItem.alreadyInClass && !isEdiClassTeacherAdapter) {
                itemView.findViewById<TextView>(R.id.total).show()
                itemView.findViewById<FrameLayout>(R.id.optionImg).hide()
            } else {
                itemView.findViewById<TextView>(R.id.total).hide()
            }

            // The position is captured at bind time, and the click handlers index entities with
            // it.
            itemView.setClickListenerWithDelay {
                if (!isEdiClassTeacherAdapter) {
                    onStudentClickListener(adapterItem, position)
                } else {
                    onTeacherClickListener(adapterItem, position)
                }
            }
        }

        /**
         * For example, a teacher with alreadyInClass false and no uid in the list is added and
         * flagged true, and onSchoolEntityClick is sent. A second click finds the teacher in the
         * class, so the uid is removed, the flag is cleared and onSchoolEntityClickRemove is sent.
         */
        private fun onTeacherClickListener(teacher: SchoolEntityAdapterItem, position: Int) {
                if (isTeacherInClass(teacher)) {
                    listOfTeachersInClass.remove(teacher.teacher_uid)
                    entities[position].alreadyInClass = false
                    schoolEntitiesSelectionInterface.onSchoolEntityClickRemove(teacher, position)
                } else {
                    listOfTeachersInClass.add(teacher.teacher_uid)
                    entities[position].alreadyInClass = true
                    schoolEntitiesSelectionInterface.onSchoolEntityClick(teacher, position)
                }
            notifyItemChanged(position)
            }

        /**
         * In remove mode, the item and the row are left untouched; only the callback runs.
         */
        private fun onStudentClickListener(student: SchoolEntityAdapterItem, position: Int){
            if (!isSudentsRemoveList) {
                student.isSelected = !student.isSelected
                schoolEntitiesSelectionInterface.onSchoolEntityClick(student, position)
                notifyItemChanged(position)
            } else
                schoolEntitiesSelectionInterface.onSchoolEntityClickRemove(student, position)
        }

        // Also records teachers already assigned to the class in listOfTeachersInClass
        private fun isTeacherInClass(teacher: SchoolEntityAdapterItem): Boolean {
            val isTeacherInClass = teacher.alreadyInClass || listOfTeachersInClass.contains(teacher.teacher_uid)
            if (teacher.alreadyInClass && !listOfTeachersInClass.contains(teacher.teacher_uid)) {
                listOfTeachersInClass.add(teacher.teacher_uid)
            }
            return isTeacherInClass
        }

        private fun handleTeacherAdapterActionsIcons(
            teacher: SchoolEntityAdapterItem,
            optionImg: View,
            context: Context
        ) {
            // A teacher in the class gets the close icon on a circle. Any other teacher gets a
            // blue add icon with the tick hidden.
            if (isTeacherInClass(teacher)) {
                optionImg.show()
                handleRemoveStudentView(context, optionImg)
            } else {
                optionImg.background = ContextCompat.getDrawable(context, R.drawable.icon_add)

                optionImg.background.setTint(ContextCompat.getColor(context, R.color.blue_sky))
                optionImg.show()
                optionImg.findViewById<ImageView>(R.id.tick).hide()
            }

        }

        private fun handleStudentsAdapterActionsIcons(
            student: SchoolEntityAdapterItem,
            isSudentsRemoveList: Boolean,
            optionImg: View,
            context: Context
        ) {
            // When only entities are displayed, the icon is hidden whatever the item's state.
            if (!displayEntitiesOnly) {
                // This never hides the icon for students already in the class; bind does that
                // afterwards.
                if (!student.alreadyInClass)
                    optionImg.show()

                if (!isSudentsRemoveList) {
                    handleSelectedStudentView(context, optionImg, student.isSelected)
                } else {
                    handleRemoveStudentView(context, optionImg)
                }
            } else {
                optionImg.hide()
            }
        }

        /**
         * Called with the option frame itself, and View.findViewById returns the view itself when
         * the id matches, so the lookup resolves to the same view.
         */
        private fun handleRemoveStudentView(context: Context, view: View) {
            view.findViewById<FrameLayout>(R.id.optionImg)
                .background = ContextCompat.getDrawable(context, R.drawable.circle)

            // The safe call skips the icon update if the frame has no tick child.
            view.findViewById<ImageView>(R.id.tick)?.let { removeBtn ->
                Glide.with(context)
                    .load(R.drawable.close)
                    .into(removeBtn)
                // This black filter can remain on a recycled row, which is why the selected state
                // clears it.
                removeBtn.setColorFilter(ContextCompat.getColor(context, R.color.black))
                removeBtn.show()
            }
        }

        private fun handleSelectedStudentView(
            context: Context,
            view: View,
            isSelected: Boolean
        ) {
            // A selected row gets a solid blue background with the tick image. An unselected row
            // gets a bordered drawable tinted grey and the tick hidden.
            if (isSelected) {
                view.findViewById<FrameLayout>(R.id.optionImg)
                    .apply {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.blue_sky))
                        background.setTint(ContextCompat.getColor(context, R.color.blue_sky))
                    }

                view.findViewById<ImageView>(R.id.tick).let { tick ->
                    Glide.with(context)
                        .load(R.drawable.tick)
                        .into(tick)
                    // This clears any black filter left on a recycled holder by the remove view.
                    tick.clearColorFilter()
                    tick.show()
                }

            } else {
                view.findViewById<FrameLayout>(R.id.optionImg)
                    .apply {
                        // This replaces the plain color background set by the selected branch, so
                        // a recycled row reverts to the bordered look.
                        background =
                            ContextCompat.getDrawable(context, R.drawable.border_tab_silder_bg)
                        background.setTint(ContextCompat.getColor(context, R.color.separator_stats))
                    }

                view.findViewById<ImageView>(R.id.tick).hide()

            }

        }
    }


}

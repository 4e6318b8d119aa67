/*
 * Lists OrgClass rows for browsing a school's classes. Each row offers a join or leave button and
 * a details link that opens ClassDetailsDialog. Join and leave taps are reported to
 * SchoolEntitiesManagerActions, together with the row position and a SchoolEntityAdapterItem built
 * from the class name and id. When joinWithApproval is false, the adapter also flips the row's
 * my_class flag itself and redraws that row; when it is true, the flag is left as it is. update
 * replaces the rows through a DiffUtil pass keyed on class_id.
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
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses.dialogs.classDetails.ClassDetailsDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntitiesManagerActions
import com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement.SchoolEntityAdapterItem
import kotlinx.android.synthetic.main.adapter_school_class.view.*

class SchoolClassAdapter (
    private val context: Context,
    var list: List<OrgClass>,
    var fragmentManager: FragmentManager,
    var entitiesManagerActions: SchoolEntitiesManagerActions ,
    var joinWithApproval: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    // There is only one view type, so every holder is a StudentHolder and the cast in
    // onBindViewHolder holds.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StudentHolder(context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_school_class, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val classItem = list[position]
        (holder as StudentHolder).bind(classItem, position)
    }

    inner class StudentHolder(val context: Context,  view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: OrgClass, position: Int) = with(itemView) {
            // State that varies by row is reset first: the foreground is cleared and both icons
            // are hidden, so a recycled holder does not keep the previous class's look.
            foreground = null

            myClassIcon.hide()
            optionImg.hide()

            // Administrative classes get no join button; for all other classes the button is shown
            // and its label is set further down.
            if (item.administrative_class){
                joinBtn.hide()
            }else{
                joinBtn.show()
            }

            if (item.my_class){
                myClassIcon.show()
            }

            // Strips what is left of an HTML-escaped ampersand, e.g. "A &amp; B" becomes "A & B".
            className.text = item.class_name.replace("amp;","")
            // Here the otherTeachers view serves as a blue "details" link instead of listing
            // teachers.
            otherTeachers.text = SessionManager.strings.details
            otherTeachers.setTextColor(this@StudentHolder.context.getColor(R.color.blue_light))

            if (item.students.size == 0){
                studentNumber.hide()
            }else{
                studentNumber.show()
                studentNumber.text = item.students_count.toString()
            }

            // Members see a red leave label and other users a blue join label; the same my_class
            // flag picks the callback on tap.
            if (item.my_class){
                joinBtn.text = SessionManager.strings.leave
                joinBtn.setTextColor(this@StudentHolder.context.getColor(R.color.red_score))
            }else{
                joinBtn.text = SessionManager.strings.join
                joinBtn.setTextColor(this@StudentHolder.context.getColor(R.color.blue_light))
            }

            joinBtn.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                // The position and item are read again at tap time rather than taken from bind,
                // because rows may have moved since binding. NO_POSITION means the holder is no
                // longer tied to a row, so the tap is dropped.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setClickListenerWithDelay
                val item = list[position]
                if (list[position].my_class) {
                    // Both callbacks receive the same SchoolEntityAdapterItem shape, with the name
                    // and class_id filled in and the other fields left blank or false; only the
                    // method called differs.
                    entitiesManagerActions.onSchoolEntityClickRemove(
                        SchoolEntityAdapterItem(item.class_name, "", item.class_id, "", false),
                        position
                    )
                }else{
                    entitiesManagerActions.onSchoolEntityClick(
                        SchoolEntityAdapterItem(item.class_name, "", item.class_id, "", false),
                        position
                    )
                }
                // Without approval the membership toggles locally right away
                if (!joinWithApproval){
                    // The flag is changed on the OrgClass object itself, and notifyItemChanged
                    // rebinds only this row. For example, a member tapping leave at position 3
                    // sees that row switch to a blue join label.
                    list[position].my_class = !list[position].my_class
                    notifyItemChanged(position)
                }
            }


            // Unlike the join handler, this one uses the item captured at bind time, which is
            // replaced on every rebind.
            otherTeachers.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                openClassDetailsDialog(item)
            }
        }

        /**
         * Creates a new dialog on each tap, given the class and shown on the adapter's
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
            // Identity is class_id compared ignoring case, so differently cased ids still match as
            // one class.
            return oldList[oldItemPosition].class_id.equals(newList[newItemPosition].class_id, ignoreCase = true)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Student and teacher counts, my_class and name are compared, so a change in any of
            // them rebinds the row.
            return oldList[oldItemPosition].students.size == newList[newItemPosition].students.size &&
                    oldList[oldItemPosition].teachers.size == newList[newItemPosition].teachers.size &&
                    oldList[oldItemPosition].my_class == newList[newItemPosition].my_class &&
                    oldList[oldItemPosition].class_name == newList[newItemPosition].class_name
        }

    }

    fun update(classEntities: List<OrgClass>){
        // Copy of the current rows, made before list is replaced so the diff compares against what
        // is on screen.
        val oldList = list.toMutableList()
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(ClassAdapterDiffUtils(oldList, classEntities))
        // Assigned before dispatchUpdatesTo so that rebinds triggered by the diff read the new
        // rows by position.
        list = classEntities.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }
}

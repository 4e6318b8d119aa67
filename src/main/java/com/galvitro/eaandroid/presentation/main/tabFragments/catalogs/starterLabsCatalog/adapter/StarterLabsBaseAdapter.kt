/*
 * Turns a list of StarterLabsInfo into list rows for a BaseAdapter-backed list. For each position,
 * getView inflates a fresh row and fills in its texts, favourite icon, assignment icon, completion
 * mark, image, lock state and score bar. Unlocked rows report clicks and long clicks as
 * RecyclerTouchEvent objects on the PublishSubject passed in, and the screen that owns the subject
 * acts on them. The assignment icon either hands the exercise to SessionManager and finishes the
 * activity, or opens AssignmentSelectionDialog.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.userIsTeacherType
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.database.entities.teaching.convertGeneralExerciseInfoToExercise
import com.galvitro.eaandroid.presentation._common.dialogs.assignments.AssignmentSelectionDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.setConstraintHorizontalBias
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_starter_lab_catalog.view.*

class StarterLabsBaseAdapter(internal var context: Context, private var starterLabsExercises: List<StarterLabsInfo>, private val recyclerSubject: PublishSubject<RecyclerTouchEvent>) : BaseAdapter() {


    override fun getItem(position: Int): Any {
        return starterLabsExercises[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so it does not follow an item if the list changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return starterLabsExercises.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val item = starterLabsExercises[position]

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // convertView is never reused, so every call inflates a new row with no parent.
        val rowView = inflater.inflate(R.layout.adapter_starter_lab_catalog, null)

        rowView.starterLabs_lessonTitle.text = item.title.toString()
        rowView.starterLabs_lessonDescription.text = item.subtitle
        rowView.starterLabs_videoTime.text = item.duration
        // This step text is overwritten by a check mark further down when the item is completed.
        rowView.starterLabs_lesson_step.text = item.step

        if (item.favourite)
            rowView.ivFavoriteIcon.show()
        else rowView.ivFavoriteIcon.hide()

        handleAssignment(rowView, item)

        //exercise completed
        if (item.completed) {
            rowView.starterLabs_lesson_step.text = "✔"
        }

        // Images are centre-cropped, and with DiskCacheStrategy.ALL Glide caches both the original
        // and the resized image on disk.
        val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(item.image_url).apply(requestOptions).into(rowView.starterLabs_lessonImage)


        // Teacher-type users get locked exercises unlocked and clickable; only other users have
        // locked rows blocked.
        val isLockedAndNormalStudent =  item.locked  && !SessionManager.userIsTeacherType()

        if (isLockedAndNormalStudent)
            // A locked row gets no click listeners at all, so it emits no touch events.
            lockTheExercise(rowView)
        else {
            unlockTheExercise(rowView)
            makeCardClickable(item, rowView)
        }

        setProgress(item, rowView)

        return rowView
    }

    private fun lockTheExercise(itemView: View) {
        itemView.starterLabs_frameLayout.background = ContextCompat.getDrawable(context, R.drawable.starter_locked_gray_circle)
        itemView.starterLabs_lockedIcon.visibility = View.VISIBLE
        itemView.isClickable = false
    }
    private fun unlockTheExercise(itemView: View) {
        itemView.starterLabs_frameLayout.background = ContextCompat.getDrawable(context, R.drawable.starter_unlocked_orange_circle)
        itemView.starterLabs_lockedIcon.visibility = View.GONE
        itemView.isClickable = true
        // The filter is hidden only on unlock; locked rows keep the layout's default for it.
        itemView.starterLabs_filter.visibility = View.GONE
    }

    private fun setProgress(item: StarterLabsInfo, view: View) {
        // A score of 0 hides both the bar and the score button.
        if (item.score == 0) {
            view.starterLabsProgressBar.hide()
            view.starterLabsProgressButton.hide()
        } else {
            view.starterLabsProgressBar.show()
            view.starterLabsProgressButton.show()

            val progressText = item.score.toString()
            // Integer percentage that truncates, e.g. score 7 with maxScore 20 gives 700 / 20 =
            // 35.
            val progress = ((item.score * 100) / item.maxScore)

            view.starterLabsProgressBar.progress = progress
            view.starterLabsProgressBar.max = 100

            // The button's bias is given the same percentage as a float, e.g. 35f.
            view.starterLabsProgressButton.setConstraintHorizontalBias(progress.toFloat())

            view.starterLabsProgressButton.text = progressText
        }
    }

    private fun makeCardClickable(item: StarterLabsInfo, itemView: View) {
        // One event object is shared by both listeners of this row and is changed and emitted
        // again on each press.
        val touchEvent = RecyclerTouchEvent()

        // click listener
        itemView.setOnClickListener {
            touchEvent.setClick()
            touchEvent.payload = item
            touchEvent.sharedView = itemView.starterLabs_lessonImage
            recyclerSubject.onNext(touchEvent)
        }
        //long click listener
        itemView.setOnLongClickListener( object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                touchEvent.setLongClick()
                touchEvent.payload = item
                touchEvent.sharedView = itemView.starterLabs_lessonImage
                recyclerSubject.onNext(touchEvent)
                // Returning true consumes the long press, so a normal click is not also fired.
                return true
            }
        })
    }

    private fun handleAssignment(view: View, item: StarterLabsInfo) {

        // The icon is only shown when the flag is set; otherwise it keeps its layout default, yet
        // the listener below is still attached.
        if (SessionManager.showAssignmentIcon) {
            view.addAssignmentIconSL.show()
            view.iconTopSpace.show()
        }

        // Clicks go through setClickListenerWithDelay with Constants.WAIT_CLICK.
        view.addAssignmentIconSL.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            if (SessionManager.assignmentInProcess) {
                // Stores the chosen exercise, then finishes the hosting activity; this cast
                // requires the adapter's context to be an Activity.
                SessionManager.selectedAssignmentExercise = item
                (context as Activity).finish()
            }
            else {
                // The dialog receives the item converted to an exercise and is shown on the
                // AppCompatActivity's fragment manager, which requires the context to be one.
                val dialog = AssignmentSelectionDialog()
                dialog.selectedExercise = item.convertGeneralExerciseInfoToExercise()
                dialog.show((context as AppCompatActivity).supportFragmentManager, dialog.tag)
            }
        }
    }

}

package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.database.entities.teaching.convertGeneralExerciseInfoToExercise
import com.galvitro.eaandroid.presentation._common.dialogs.assignments.AssignmentSelectionDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import io.reactivex.subjects.PublishSubject

/**
 * One video booster card. The row is tagged with the exercise nid so HomeView can find it again
 * to toggle the favourite icon. A view-only holder shows the card but emits no touch events.
 */
class VideoBoosterViewHolder(val context: Context, view: View, private val isViewOnly: Boolean = false) :
    RecyclerView.ViewHolder(view) {

    fun bind(item: VideoBoosterInfo, recyclerSubject: PublishSubject<RecyclerTouchEvent>?) {
        itemView.tag = item.nid
        itemView.findViewById<TextView>(R.id.exerciseTitle).text = item.title.toString()
        itemView.findViewById<TextView>(R.id.exerciseSubtitle).text =
            listOf(item.cefr, item.duration).filter { it.isNotEmpty() }.joinToString(" · ")

        if (item.favourite) itemView.findViewById<ImageView>(R.id.ivFavoriteIcon).show()
        else itemView.findViewById<ImageView>(R.id.ivFavoriteIcon).hide()

        val requestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(item.image_path).apply(requestOptions)
            .into(itemView.findViewById(R.id.exerciseImage))

        handleAssignment(itemView, item, context, isViewOnly)
        setTouchEvents(itemView, item, recyclerSubject, isViewOnly)
    }
}

/**
 * Click and long click emit one reused event object carrying the item and its image as the shared
 * view. View-only rows drop any listener a recycled row still holds.
 */
internal fun setTouchEvents(itemView: View, item: Any, recyclerSubject: PublishSubject<RecyclerTouchEvent>?, isViewOnly: Boolean) {
    if (isViewOnly || recyclerSubject == null) {
        itemView.setOnClickListener(null)
        itemView.setOnLongClickListener(null)
        itemView.isClickable = false
        return
    }
    val touchEvent = RecyclerTouchEvent()
    itemView.setOnClickListener {
        touchEvent.setClick()
        touchEvent.payload = item
        touchEvent.sharedView = itemView.findViewById(R.id.exerciseImage)
        recyclerSubject.onNext(touchEvent)
    }
    itemView.setOnLongClickListener {
        touchEvent.setLongClick()
        touchEvent.payload = item
        touchEvent.sharedView = itemView.findViewById(R.id.exerciseImage)
        recyclerSubject.onNext(touchEvent)
        true
    }
}

/**
 * Same rule as the starter lab catalog rows: the assignment icon shows for teachers, and during an
 * assignment it picks the exercise and closes the picker; otherwise it opens the assignment dialog.
 */
internal fun handleAssignment(itemView: View, item: Any, context: Context, isViewOnly: Boolean) {
    val icon = itemView.findViewById<ImageView>(R.id.addAssignmentIcon)
    if (!SessionManager.showAssignmentIcon || isViewOnly) {
        icon.hide()
        return
    }
    icon.show()
    icon.setClickListenerWithDelay(Constants.WAIT_CLICK) {
        if (SessionManager.assignmentInProcess) {
            SessionManager.selectedAssignmentExercise = item
            (context as Activity).finish()
        } else {
            val dialog = AssignmentSelectionDialog()
            dialog.selectedExercise = item.convertGeneralExerciseInfoToExercise()
            dialog.show((context as AppCompatActivity).supportFragmentManager, dialog.tag)
        }
    }
}

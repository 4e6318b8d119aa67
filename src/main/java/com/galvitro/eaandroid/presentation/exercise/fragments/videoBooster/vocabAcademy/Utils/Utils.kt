/*
 * Removes one item from whichever of six known drag-and-drop or word-pool adapters is passed, then
 * installs a fresh slide-in-down animator on the RecyclerView. The adapter parameter is typed Any
 * and matched by class, so any other type leaves its list untouched, but the animator is still
 * replaced.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils

import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.presentation.exercise.adapter.AnswersWordPoolAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling.adapter.LettersDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise.adapter.AnswersSkillsWordDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.adapter.StarterLabDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise.adapter.GapWordDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.AnswersWordDragAndDropAdapter
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

object Utils {


    fun removeListItem(position: Int, answersRecycler: RecyclerView, adapterSource: Any) {

        answersRecycler.itemAnimator = null
        when (adapterSource) {
            is AnswersWordDragAndDropAdapter -> {
                // Each branch removes the entry from the adapter's own backing list before
                // notifyItemRemoved, so the item count already matches when RecyclerView reacts;
                // position must be a valid index there or removeAt throws.
                adapterSource.getList().removeAt(position)
                adapterSource.notifyItemRemoved(position)
            }
            is AnswersWordPoolAdapter -> {
                adapterSource.list.removeAt(position)
                adapterSource.notifyItemRemoved(position)
            }
            is AnswersSkillsWordDragAndDropAdapter -> {
                adapterSource.getList().removeAt(position)
                adapterSource.notifyItemRemoved(position)
            }
            is GapWordDragAndDropAdapter -> {
                adapterSource.getList().removeAt(position)
                adapterSource.notifyItemRemoved(position)
            }
            is StarterLabDragAndDropAdapter -> {
                adapterSource.list.removeAt(position)
                adapterSource.notifyItemRemoved(position)
            }
            is LettersDragAndDropAdapter -> {
                adapterSource.list.removeAt(position)
                adapterSource.notifyItemRemoved(position)
            }
        }
        // With overshoot tension 2f, items slide past their place and settle back; add, remove and
        // change take 250 ms each, while moveDuration 0 makes shifting items jump straight to
        // their new slots.
        answersRecycler.itemAnimator = SlideInDownAnimator(OvershootInterpolator(2f))
        answersRecycler.itemAnimator?.apply {
            addDuration = 250
            removeDuration = 250
            moveDuration = 0
            changeDuration = 250
        }

    }

}

/*
 * Drop-target listener for the sentence-building layout. onDrag gets the answers adapter from the
 * dragged view's parent and routes enter, exit, end and drop to the base hooks. After every event
 * it calls setViewVisible, so the dragged item reappears unless a drop happened. A drop hands the
 * chosen word to the paragraph adapter and removes it from the answers list.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils

import android.content.Context
import android.os.Handler
import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.AnswersWordDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.VocabAcademyParagraphAdapter
import io.reactivex.subjects.PublishSubject

class DragListener(
        val context: Context,
        val onTextSelected: PublishSubject<Any>
) : BaseDragAndDropListener(context) {

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val p = (event.localState as View).parent
        val adapter = (if (p is RecyclerView) p else null)?.adapter
        val answersAdapter: AnswersWordDragAndDropAdapter? =
                if (adapter is AnswersWordDragAndDropAdapter) adapter else null

        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                actionDragEntered(answersAdapter, view)
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                actionDragExited(view, answersAdapter)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                actionDragEnded(view, answersAdapter)
            }
            DragEvent.ACTION_DROP -> {
                actionDrop(view, answersAdapter!!)
            }
            else -> {
                //do nothing
            }
        }
        setViewVisible(event)
        return true
    }

    override fun actionDrop(
            view: View,
            adapterSource: AnswersWordDragAndDropAdapter?
    ) {
        isDropped = true
        onTextSelected.onNext(this.isDropped)
        val recyclerAnswers =
                view.rootView.findViewById<View>(R.id.vocabAcademy_answersList) as RecyclerView
        val recyclerSentence =
                view.rootView.findViewById<View>(R.id.vocabAcademy_this_is_paragraph_recycler) as RecyclerView

        val list = adapterSource!!.getList()
        val index = adapterSource.chosenPosition
        val word = list[index]
        // addWord returns a non-empty string when the paragraph gives a word back, which the
        // branch below handles; an empty string means nothing comes back.
        val error =
                (recyclerSentence.adapter as VocabAcademyParagraphAdapter).addWord(word, view)

        if (error.isNotEmpty()) {
            // the word returned by the paragraph goes back to the answers list
            adapterSource.getList().add(error)
            adapterSource.notifyDataSetChanged()
            Handler().postDelayed({
                Utils.removeListItem(index, recyclerAnswers, adapterSource)
            }, 100)
        } else {
            Utils.removeListItem(index, recyclerAnswers, adapterSource)
        }
    }
}

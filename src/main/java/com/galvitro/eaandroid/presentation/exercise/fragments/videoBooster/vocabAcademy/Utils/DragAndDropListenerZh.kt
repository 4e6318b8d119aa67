/*
 * Drop-target listener for the Chinese answer layout. onDrag finds the answers adapter through the
 * dragged view's parent RecyclerView, then sends each drag action to a hook. Its exit and end
 * hooks restore border_empty_button instead of a transparent background, and it also styles the
 * answers when a drag starts. A drop reports through onTextSelected and may trigger onTextClick.
 * It then moves the chosen word into onClickListener's target adapter and removes it from the
 * answers list.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils

import android.content.Context
import android.os.Handler
import android.view.DragEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.views.chinese.getPinyinAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.AnswersWordDragAndDropAdapter
import io.reactivex.subjects.PublishSubject

class DragAndDropListenerZh(
        val context: Context,
        val onTextSelected: PublishSubject<Any>,
        val onClickListener: OnClickListener) : BaseDragAndDropListener(context) {

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val p = (event.localState as View).parent
        // answersAdapter is null when the dragged view isn't inside a RecyclerView or when its
        // adapter is of another type; the hooks use safe calls for that case.
        val adapter = (if (p is RecyclerView) p else null)?.adapter
        val answersAdapter: AnswersWordDragAndDropAdapter? =
                if (adapter is AnswersWordDragAndDropAdapter) adapter else null

        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                actionDragStarted(answersAdapter)
            }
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
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
        // receiving the rest of the drag's events.
        return true
    }

    private fun actionDragStarted(adapter: AnswersWordDragAndDropAdapter?) {
        adapter?.changeAnswerStyle(true)
    }

    override fun actionDragEnded(
            view: View,
            adapter: AnswersWordDragAndDropAdapter?
    ) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.border_empty_button)
        view.invalidate()
        adapter?.changeAnswerStyle(false)
    }

    override fun actionDragExited(view: View, adapter: AnswersWordDragAndDropAdapter?) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.border_empty_button)
        view.invalidate()
    }

    override fun actionDrop(
            view: View,
            adapterSource: AnswersWordDragAndDropAdapter?
    ) {
        isDropped = true
        onTextSelected.onNext(this.isDropped)
        val adapterTarget = onClickListener.adapterTarget!!
        // The pinyin recycler lives inside the drop-target view. Only when it is visible is its
        // pinyin-hanzi value sent to onTextClick, posted 500 ms later on a Handler bound to the
        // current thread's looper.
        val pinyinRecycler = view.findViewById<RecyclerView>(R.id.elementEmptyZh)
        if (pinyinRecycler.visibility == View.VISIBLE) {
            val pinyinHanzi = pinyinRecycler.getPinyinAdapter().getPinyinHanzi()
            Handler().postDelayed({ onClickListener.onTextClick(pinyinHanzi.toString()) }, 500)
        }
        adapterTarget.addWord(adapterSource!!.getList()[adapterSource.chosenPosition], view)

        // chosenPosition is read before removal, so the index passed to Utils.removeListItem is
        // that of the word just copied to the target.
        val chosenPosition = adapterSource.chosenPosition
        val recycler = view.rootView.findViewById<View>(R.id.vocabAcademyAnswers_recyclerZh) as RecyclerView
        Utils.removeListItem(chosenPosition, recycler, adapterSource)
    }
}

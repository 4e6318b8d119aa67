/*
 * Shows a paragraph for a drag-and-drop fill-the-gap exercise: rows hold plain words and empty
 * gaps in a FlowLayout, and every gap goes into fillWords. Touching a gap records it as
 * selectedView and feeds the GestureDetector, whose show-press starts a drag with
 * dragAndDropCallback as local state. The gap it lands on receives the source's word in onDrop,
 * and whatever addWord returns is written back into the source gap through that callback. Clicking
 * a gap returns its text through onClickListener and empties it.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.DragEvent
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.DragAndDropCallback
import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter.DragListener
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.OnClickListener
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.base.BaseAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter.base.BaseAdapterViewHolder
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.nex3z.flowlayout.FlowLayout

import io.reactivex.subjects.PublishSubject

class VocabAcademyParagraphAdapter(
    private var context: Context,
    private var paragraph: List<String>,
    private var onClickListener: OnClickListener,
    private var onTextSelected: PublishSubject<Any>
) : BaseAdapter(context, paragraph),
    DragListener.DragListenerCallback {

    /**
     * Set by each gap's touch listener; the drag callbacks read it, so a gap must be touched
     * before a drag or drop reaches them.
     */
    lateinit var selectedView: View
    override fun onDrop(v: View, event: DragEvent) {
        // Assumes every drop carries a DragAndDropCallback as local state, as the drags started in
        // onShowPress do.
        val answerRegister = (event.localState as DragAndDropCallback)
        val replacedText = addWord(
            answerRegister.getSourceAnswer().text.toString(), v
        )
        answerRegister.onDrop(object : DragModel() {
            override var text: Any
                get() = replacedText
                set(value) {
                    //DO NOTHING
                }

        })
    }

    /**
     * The gray border marks the gap under the drag; onDragExited and onDragEnded both clear it.
     */
    override fun onDragEntered(view: View, event: DragEvent) {
        view.background = ContextCompat.getDrawable(context, R.drawable.border_cell_gray)
    }

    override fun onDragExited(view: View, event: DragEvent) {
        setDefaultView(view)
        view.background = null
    }

    override fun onDragEnded(view: View, event: DragEvent) {
        setDefaultView(view)
        // An empty gap gets its underline back at full opacity with the text hidden, while a
        // filled gap gets the answer border on its text.
        if (view.findViewById<TextView>(R.id.elementFillText).text.isEmpty()) {
            view.findViewById<View>(R.id.elementFillLine).alpha = 1f
            view.findViewById<View>(R.id.elementFillLine).show()
            view.findViewById<TextView>(R.id.elementFillText).hide()
        } else {
            view.findViewById<TextView>(R.id.elementFillText).background =
                ContextCompat.getDrawable(context, R.drawable.border_answers_button)
        }
    }

    private fun setDefaultView(view: View) {
        view.setBackgroundColor(Color.TRANSPARENT)
        view.invalidate()
    }

    /**
     * Property initializers run in declaration order while the adapter is built, so dragListener,
     * dragAndDropCallback and gesture exist before any view holder uses them.
     */
    val dragListener: DragListener = DragListener(this)

    val dragAndDropCallback: DragAndDropCallback = object : DragAndDropCallback() {
        override fun onDrop(answers: DragModel) {
            // Tagging the source gap lets getSourceAnswer read the model back, and that cast means
            // a gap must carry a DragModel tag before it is dragged.
            selectedView.tag = answers
            addWord(answers.text.toString(), selectedView)
        }

        override fun getSourceAnswer(): DragModel {
            return selectedView.tag as DragModel
        }
    }

    inner class ViewHolder(val context: Context, view: View) : BaseAdapterViewHolder(view) {

        @SuppressLint("ClickableViewAccessibility")
        override fun handleShowFill() {
            val viewHolder = View.inflate(context, R.layout.element_drag_word_empty, null)
            fillWords.add(viewHolder)
            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(viewHolder)
            viewHolder.setOnDragListener(dragListener)
            viewHolder.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    selectedView = view
                    // With only onShowPress overridden, the detector returns false, so the view's
                    // own click handling still runs and the click listener below fires on a tap.
                    return gesture.onTouchEvent(event)
                }
            })

            viewHolder.setOnClickListener {
                onClickListener.onTextClick(it.findViewById<TextView>(R.id.elementFillText).text.toString(),)
                removeWordChosen(it)
            }
        }

        override fun setText(word: Any, itemView: View, hanziPinyinPair: List<Pair<String, String>>) {
            val viewHolder = View.inflate(context, R.layout.element_text_exercises, null)
            // The trailing space keeps consecutive words apart in the FlowLayout.
            viewHolder.findViewById<GetWordTextViewCustom>(R.id.elementText).text = "$word "
            viewHolder.findViewById<GetWordTextViewCustom>(R.id.elementText).getTranslationFromApi(context)
            itemView.findViewById<FlowLayout>(R.id.transcriptContainer).addView(viewHolder)
        }
    }

    // Pressing a gap starts dragging its word
    val gesture =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Fires when a press is held briefly without moving. The drag carries an empty
            // ClipData, a shadow of the pressed gap and dragAndDropCallback as local state, which
            // onDrop casts back. startDragAndDrop exists from API 24, and older devices use
            // startDrag with the same arguments.
            override fun onShowPress(e: MotionEvent) {
                val shadowBuilder = View.DragShadowBuilder(selectedView)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    selectedView.startDragAndDrop(
                        ClipData.newPlainText(
                            "",
                            ""
                        ),
                        shadowBuilder,
                        dragAndDropCallback,
                        0
                    )
                } else {
                    selectedView.startDrag(
                        ClipData.newPlainText(
                            "",
                            ""
                        ),
                        shadowBuilder,
                        dragAndDropCallback,
                        0
                    )
                }
            }
        })


    override fun holderBind(holder: BaseAdapterViewHolder, position: Int) {
        holder.bindItems(paragraph, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_transcipt_items_quiz, parent, false)
        // Gaps and words are later inflated with the adapter's context, not the parent's.
        return ViewHolder(context,view)
    }

}

/*
 * Shows the answer words of a gap exercise as a list and lets each one be tapped or dragged. Each
 * bound row gets a touch listener that tells a tap from a hold by timing. It reports taps and
 * holds to the GapClickListener and starts a platform drag on a hold. Every row also shares one
 * DragListener whose events come back to onDragEntered, onDragExited, onDrop and onDragEnded here.
 * onDragEntered stores the hovered row in prevPos, and onDrop then either swaps two words of this
 * list or trades the hovered word for the source of another list's drag.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise.adapter

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation.exercise.adapter.DragAndDropCallback
import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter.DragListener
import com.galvitro.eaandroid.views.chinese.getPinyin
import timber.log.Timber

class AnswersSkillsWordDragAndDropAdapter(
    var context: Context,
    private var answers: MutableList<String>,
    private var onClickListener: GapClickListener,
    private var rv: RecyclerView
) :
    RecyclerView.Adapter<AnswersSkillsWordDragAndDropAdapter.ViewHolder>(),
    DragListener.DragListenerCallback {

    /**
     * Index in answers of the last tapped or held word, set by setOnClickAction and
     * setOnLongClickAction and read by GapDragListener when the word lands on a gap.
     */
    var chosenPosition: Int = 0
    override fun getItemCount(): Int {
        return answers.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            context,
            inflater.inflate(R.layout.adapter_answers_buttons, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(answers, position)
    }

    /**
     * Inner so the touch listeners it installs can reach the adapter's enableClicks, dragListener
     * and action methods.
     */
    inner class ViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bindItems(answers: List<String>, position: Int) {
            val view = this.itemView

            // Outside Chinese sessions the label and the tag are the raw answer, and onDragExited
            // compares the tag against the dragged word.
            if (!SessionManager.isLinguaChinese()) {
                view.findViewById<TextView>(R.id.answer_text).text = answers[position]
                itemView.tag = answers[position]
            } else {
                // Chinese rows show a two-line "pinyin\nhanzi" label at a fixed height of 40
                // (converted by getPx), and the tag holds the same string so tag comparisons still
                // match the label.
                val pinyin = answers[position].getPinyin()
                val textView = view.findViewById<TextView>(R.id.answer_text)
                itemView.tag = "${pinyin.pinyin}\n${pinyin.hanzi}"
                val layoutParams: ViewGroup.LayoutParams = textView.layoutParams
                layoutParams.height = 40.getPx()
                textView.layoutParams = layoutParams
                textView.maxLines = 2
                textView.text = "${pinyin.pinyin}\n${pinyin.hanzi}"
            }

            // All rows share the same DragListener, built with this adapter as its callback, so
            // drags over any row arrive in this adapter's onDrop and related methods.
            itemView.setOnDragListener(dragListener)

            // A short tap selects the word, holding the finger down starts a drag
            var lastTouchDown: Long = 0
            // These locals are captured anew on each bind, so every bound row keeps its own press
            // timing.
            var isLongPress = false
            itemView.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    lastTouchDown = System.currentTimeMillis()
                    isLongPress = true
                    // 150 ms after the finger goes down, the press counts as a hold only if no UP
                    // or CANCEL has cleared isLongPress and more than 100 ms have passed. Example:
                    // down at t=0, checked at t=150, elapsed 150 > 100 and still pressed, so the
                    // drag starts.
                    Handler().postDelayed({
                        if (isLongPress && (System.currentTimeMillis() - lastTouchDown > 100)) {
                            if (enableClicks) {
                                setOnLongClickAction(view)
                                // enableClicks belongs to the adapter, so for 500 ms after an
                                // accepted hold, every row ignores taps and holds.
                                enableClicks = false
                                Handler().postDelayed({
                                    enableClicks = true
                                }, 500)
                            }
                        }
                    }, 150)
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    isLongPress = false
                } else if (event.action == MotionEvent.ACTION_UP) {
                    isLongPress = false
                    // Release within 100 ms is a tap. A release between 100 and 150 ms is neither
                    // a tap nor a hold, because isLongPress is already false when the delayed
                    // check runs; e.g. up at 120 ms does nothing.
                    if (System.currentTimeMillis() - lastTouchDown < 100) {
                        if (enableClicks) {
                            setOnClickAction(itemView)
                            enableClicks = false
                            Handler().postDelayed({
                                enableClicks = true
                            }, 500)
                        }
                    }
                }
                // Returning true consumes every touch event, so the row's own click handling never
                // runs.
                true
            }

        }
    }

    /**
     * Shared by all rows. It is set to false for 500 ms after each accepted tap or hold.
     */
    var enableClicks = true
    private fun setOnClickAction(view: View) {

        // The word is looked up from the label the row currently shows, not from the bound
        // position, so it still matches after swaps rebind rows.
        val name = view.findViewById<TextView>(R.id.answer_text).text.toString()

        chosenPosition = getItemPosition(answers, name)

        this.onClickListener.onWordClick(answers[chosenPosition], chosenPosition)
    }

    /**
     * Starts a drag whose local state is a DragAndDropCallback and whose clip data is empty. Drop
     * targets read the dragged word through getSourceAnswer and hand back a replacement through
     * onDrop.
     */
    private fun setOnLongClickAction(view: View) {
        val data = ClipData.newPlainText("", "")
        val shadow = View.DragShadowBuilder(view)
        val dragCallback: DragAndDropCallback = object : DragAndDropCallback() {
            override fun onDrop(model: DragModel) {
                // Removes the dragged word, found by its current label, and appends any non-empty
                // replacement; e.g. ["a","b"] with "a" dragged and "x" returned becomes ["b","x"].
                val itemPosition = getItemPosition(answers, view.findViewById<TextView>(R.id.answer_text).text.toString() )
                if(itemPosition != -1){
                    answers.removeAt(itemPosition)
                    notifyItemRemoved(itemPosition)
                }
                if (model.text.toString().isNotEmpty()) {
                    answers.add(model.text.toString())
                    notifyItemInserted(answers.size -1)
                }
            }

            override fun getSourceAnswer(): DragModel {
                return object : DragModel() {
                    /**
                     * The getter reads the label each time it is called, so it reports what the
                     * row shows at that moment; writes are ignored.
                     */
                    override var text: Any
                        get() = view.findViewById<TextView>(R.id.answer_text).text.toString()
                        set(value) {
                        }
                }
            }
        }
        // Kept so this adapter's onDrop can tell, by identity, that a drop came from its own drag.
        activeDrag = dragCallback
        // startDragAndDrop exists from API 24; older devices use startDrag with the same
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(data, shadow, dragCallback, 0)
        } else {
            view.startDrag(data, shadow, dragCallback, 0)
        }
        viewSelected = view

        val name = view.findViewById<TextView>(R.id.answer_text)?.text?.toString()
        chosenPosition = getItemPosition(answers, name.toString())

        this@AnswersSkillsWordDragAndDropAdapter.onClickListener.onWordLongClick(
            answers[chosenPosition],
            chosenPosition
        )
    }

    /**
     * One listener for every row; it forwards drag events to this adapter.
     */
    val dragListener = DragListener(this)
    /**
     * Callback of the latest drag started from this list. Nothing here clears it.
     */
    private var activeDrag: DragAndDropCallback? = null
    /**
     * Only setOnLongClickAction assigns this, so a drag must have started before changeAnswerStyle
     * is called.
     */
    lateinit var viewSelected: View
    /**
     * GapDragListener calls this with true when a drag enters a gap and with false when the drag
     * ends, to shade or restore the dragged answer.
     */
    fun changeAnswerStyle(isDropped: Boolean) {
        if (isDropped) {
            viewSelected?.setBackground(
                ContextCompat.getDrawable(
                    this.context,
                    R.drawable.border_shadow_answers_button
                )
            )
        } else {
            viewSelected?.setBackground(
                ContextCompat.getDrawable(
                    this.context,
                    R.drawable.border_answers_button
                )
            )
        }
    }

    /**
     * Returns the live list itself, so callers that change it must notify the adapter.
     */
    fun getList(): MutableList<String> {
        return answers
    }

    /**
     * Outside Chinese sessions this is an exact indexOf. In Chinese sessions it compares the text
     * before the first newline with each answer's pinyin and returns the first match. Both cases
     * return -1 when nothing matches; e.g. "abc\nxyz" is matched on "abc".
     */
    fun getItemPosition(answers: List<String>, word: String): Int {
        if (SessionManager.isLinguaChinese()) {
            for (i in 0 until answers.size){
                if (word.substringBefore("\n") == answers[i].getPinyin().pinyin) return i
            }
            return -1
        } else {
            return answers.indexOf(word)
        }
    }

    /**
     * Adapter position of the row a drag last entered, set in onDragEntered; -1 until the first
     * enter.
     */
    var prevPos = -1
    override fun onDrop(v: View, event: DragEvent) {
        // localState is the drag callback; this list's own callback means an in-list drag.
        // Example: ["a","b","c"] with item 0 dropped on item 2 becomes ["c","b","a"].
        if (activeDrag != null && event.localState === activeDrag) {
            // Dragged inside this list: swap the two answers
            val position = getItemPosition(answers, activeDrag!!.getSourceAnswer().text.toString())
            val string = answers[position]
            answers[position] = answers[prevPos]
            answers[prevPos] = string
            notifyItemChanged(position)
            notifyItemChanged(prevPos)
        } else {
            // A drag from elsewhere: the hovered word is replaced by the source's word, then the
            // source's onDrop receives the old word. Example: ["a","b"], hovering index 1, source
            // "x" gives ["a","x"], and the source gets "b".
            val dragCallback = event.localState as DragAndDropCallback
            val prevText = answers[prevPos]
            answers[prevPos] = dragCallback.getSourceAnswer().text.toString()
            notifyItemChanged(prevPos)
            dragCallback.onDrop(object : DragModel() {
                override var text: Any
                    get() = prevText
                    set(value) {
                    }
            })
        }
    }

    /**
     * Greys the hovered row and records its position for onDrop. getChildAdapterPosition gives -1
     * when the view has no adapter position.
     */
    override fun onDragEntered(view: View, event: DragEvent) {
        view.setBackground(
            ContextCompat.getDrawable(
                context,
                R.drawable.border_cell_gray
            )
        )
        prevPos = rv.getChildAdapterPosition(view)
    }

    /**
     * Clears the highlight unless the row being left shows the dragged word itself. The tag is
     * compared with the dragged View's tag or, for a callback, with getSourceAnswer's text.
     */
    override fun onDragExited(view: View, event: DragEvent) {
        if (event.localState is View) {
            if ((event.localState as View).tag == null) setDefaultView(view)
            if ((event.localState as View).tag != null) {
                if (view.tag.toString() != (event.localState as View).tag.toString()) {
                    setDefaultView(view)
                }
            }
        } else {
            val dragCallback = event.localState as DragAndDropCallback
            Timber.e("getSourceAnswer ${dragCallback.getSourceAnswer().text}")
            if (view.tag.toString() != dragCallback.getSourceAnswer().text.toString()) {
                setDefaultView(view)
            }
        }

    }

    /**
     * Each row the listener sees resets to the plain border when the drag finishes.
     */
    override fun onDragEnded(view: View, event: DragEvent) {
        setDefaultView(view)
    }

    private fun setDefaultView(view: View) {
        view.background = this.context.getDrawable(R.drawable.border_answers_button)
        view.invalidate()
    }
}

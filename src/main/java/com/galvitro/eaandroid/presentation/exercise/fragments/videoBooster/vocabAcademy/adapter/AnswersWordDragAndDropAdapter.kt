/*
 * Shows a list of answer words as buttons and lets the user tap them or drag them onto one another
 * or onto another list. Each touch goes to a GestureDetector, whose onShowPress starts a drag
 * carrying a DragAndDropCallback as local state. The adapter is also the drop target for its own
 * items: onDragEntered stores the hovered position in prevPos, and onDrop then either swaps two
 * words here or exchanges one with another list through that list's callback. In Chinese mode each
 * button shows pinyin over hanzi, so positions are found by reformatting every answer the same way
 * before comparing. A drag must enter an item before it can drop, since onDrop indexes answers
 * with prevPos.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.adapter

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.DragEvent
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.adapter.DragAndDropCallback
import com.galvitro.eaandroid.presentation.exercise.adapter.DragModel
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter.DragListener
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.OnClickListener
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.initPinyinLinearWithConfig

import kotlinx.android.synthetic.main.adapter_answers_buttons.view.*

import timber.log.Timber

/**
 * Renders the words and also answers drag events for its own item views through dragListener.
 */
class AnswersWordDragAndDropAdapter(
    var context: Context,
    private var answers: MutableList<String>,
    private var onClickListener: OnClickListener,
    private var rv: RecyclerView,
) : RecyclerView.Adapter<AnswersWordDragAndDropAdapter.ViewHolder>(), DragListener.DragListenerCallback {

    /**
     * Index of the word last clicked or dragged from this list; onDrop reads it as the source slot
     * for a drag that started here.
     */
    var chosenPosition = 0
    /**
     * Set only when a drag starts, so changeAnswerStyle throws
     * UninitializedPropertyAccessException if it runs before any drag.
     */
    private lateinit var viewSelected: View
    private var isLongPress: Boolean = false
    var lastTouchDown: Long = 0
    /**
     * Set by the touch listener before the event reaches the detector, so onShowPress drags the
     * view that was actually touched.
     */
    lateinit var selectedView: View
    /**
     * Adapter position of the item a drag last entered, or -1 before any entry; onDrop uses it as
     * the target slot.
     */
    var prevPos: Int = -1

    /**
     * A single listener shared by every item view, built with this adapter as its callback.
     */
    val dragListener = DragListener(this)
    var enableClicks: Boolean = true
    // Local state of the last drag started from this list.
    private var ownDragCallback: DragAndDropCallback? = null

    override fun getItemCount(): Int {
        return answers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_answers_buttons, parent, false)
        return ViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(answers[position], position)
    }

    /**
     * The view is force-unwrapped, so a null view throws NullPointerException here.
     */
    inner class ViewHolder(val context: Context, view: View?) : RecyclerView.ViewHolder(view!!) {
        fun bindItems(answer: String, position: Int) {
            with(itemView) {
                // Both branches install the same touch handling; only the shown text differs.
                if (!SessionManager.isLinguaChinese())  {
                    answer_textZh.hide()
                    answer_text.text = answer
                    setOnTouchListenerItem(this)
                } else {
                    // Handle text on 2 lines
                    handleChineseNew(answer, this)
                }
            }
            itemView.setOnDragListener(dragListener)
            itemView.setOnClickListener {
                setOnClickAction(itemView)
            }

            // The tag keeps the raw answer because in Chinese mode the TextView holds the two-line
            // form; getSourceAnswer and onDragExited compare against the tag.
            itemView.tag = answers[position]

        }
    }

    private fun handleChineseNew(answer: String, view: View) {
        view.answer_textZh.hide()
        view.answer_text.maxLines = 2
        view.answer_text.text = getChineseTextOn2Lines(answer)
        setOnTouchListenerItem(view)
    }

    /**
     * Pinyin P and hanzi H produce "P\nH", which is exactly what the button displays and what the
     * position lookups rebuild for comparison.
     */
    private fun getChineseTextOn2Lines(chineseText : String) : String {
        val pinyin = chineseText.getPinyin()
        return pinyin.pinyin + "\n"  + pinyin.hanzi
    }

    private fun handleChinese(answer: String, view: View) {
        view.answer_text.hide()
        view.elementSentenceLayout.background = ContextCompat.getDrawable(context, R.drawable.border_answers_button)
        view.answer_textZh.background = ContextCompat.getDrawable(view.answer_textZh.context, R.drawable.border_answers_button)
        view.answer_textZh.initPinyinLinearWithConfig(
            view.answer_textZh.context,
            answer,
            ChineseTextConfiguration(
                view.answer_textZh.context.getColor(R.color.white_full),
                12,
                false
            ), true
        )
        setOnTouchListenerItem(view.answer_textZh)
        view.answer_textZh.invalidate()
        view.answer_textZh.requestLayout()
        view.answer_textZh.show()
    }

    private fun setOnTouchListenerItem(itemView: View) {
        // When the detector reports an event as unhandled, the view's own touch handling still
        // runs, which keeps the click listener working.
        itemView.setOnTouchListener { view, motionEvent ->
            selectedView = view
            gesture.onTouchEvent(motionEvent)
        }
    }


    private fun touchActionDown(view: View) {
        lastTouchDown = System.currentTimeMillis()
        isLongPress = true
        Handler().postDelayed({
            if (isLongPress) {
                if (System.currentTimeMillis() - lastTouchDown > clickDuration) {
                    if (enableClicks) {
                        var currentView = view
                        if (SessionManager.isLinguaChinese()) {
                            currentView = view.parent as View
                        }
                        setOnLongClickAction(currentView)
                        enableClicks = false
                        Handler().postDelayed({
                            enableClicks = true
                        }, delayClick)
                    }

                }
            }
        }, longClickDuration.toLong())
    }

    /**
     * The index is recovered from the displayed text rather than the bound position, so the
     * Chinese path must compare against the two-line form.
     */
    private fun setOnClickAction(itemView: View) {
        if (!SessionManager.isLinguaChinese())  {
            chosenPosition = getItemPosition(answers, itemView.answer_text.text.toString())
            onClickListener.onWordClick(answers[chosenPosition], chosenPosition)
        } else {
            chosenPosition = getItemPositionChinese(answers, itemView.answer_text.text.toString())
            onClickListener.onWordClick(answers[chosenPosition], chosenPosition)
        }
    }

    /**
     * Returns the first exact match, so duplicate words resolve to the earliest one; with no match
     * it returns 0, the first word.
     */
    private fun getItemPosition(answers: List<String>, word: String): Int {
        answers.forEachIndexed { index, s ->
            if (word == s){
                return index
            }
        }
        return 0
    }

    /**
     * Each candidate is formatted into the same two lines as the TextView before comparing; with
     * no match it returns 0.
     */
    private fun getItemPositionChinese(answers: List<String>, word: String): Int {
        answers.forEachIndexed { index, s ->
            if (word == getChineseTextOn2Lines(s)){
                return index
            }
        }
        return 0
    }

    private fun getHanziPinyinPosition(answers: List<String>, hanziPinyin: PinyinString): Int {
        answers.forEachIndexed { index, s ->
            if (s.getPinyin().pinyin.trim().equals(hanziPinyin.pinyin, true)) {
                return index
            }
        }
        return 0
    }

    /**
     * An empty ClipData is enough here; the word travels in the local state object dragCallback,
     * which onDrop reads back.
     */
    private fun setOnLongClickAction(view: View) {
        val data = ClipData.newPlainText("", "")
        val builder = View.DragShadowBuilder(view)
        // The drop target sees this object: getSourceAnswer supplies the dragged word, and onDrop
        // hands back the word it displaced.
        val dragCallback = object : DragAndDropCallback() {
            // Removes the dragged word and appends the displaced one at the end, e.g. answers [a,
            // b, c] with b exchanged for x become [a, c, x].
            override fun onDrop(item: DragModel) {
                val position = if (SessionManager.isLinguaChinese()) {
                    getItemPositionChinese(answers, view.answer_text.text.toString())
                } else {
                    getItemPosition(answers, view.answer_text.text.toString())
                }
                if (position != -1) {
                    answers.removeAt(position)
                    notifyItemRemoved(position)
                }
                if (item.text.toString().isNotEmpty()) {
                    answers.add(item.text.toString())
                    notifyItemInserted(answers.size - 1)
                }
            }

            override fun getSourceAnswer(): DragModel {
                return object : DragModel() {
                    /**
                     * In Chinese mode the tag is read because it holds the raw answer, not the
                     * two-line display text.
                     */
                    override var text: Any
                        get() = if (SessionManager.isLinguaChinese()) view.tag.toString() else view.answer_text.text.toString()
                        set(value) {}
                }
            }
        }
        // startDragAndDrop exists from API 24; older devices use startDrag with the same
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.startDragAndDrop(data, builder, dragCallback, 0)
        } else {
            view.startDrag(data, builder, dragCallback, 0)
        }
        // Kept so onDrop can tell, by identity, a drag from this list apart from a drag from
        // another list.
        ownDragCallback = dragCallback
        viewSelected = view
        // The source index is worked out after the drag has started and is then reported to the
        // listener together with its word.
        chosenPosition = if (SessionManager.isLinguaChinese()) {
            getItemPositionChinese(answers, view.answer_text?.text?.toString() ?: "null")
        } else {
            getItemPosition(answers, view.answer_text?.text?.toString() ?: "null")
        }
        onClickListener.onWordLongClick(answers[chosenPosition], chosenPosition)
    }

    /**
     * Acts on the view of the most recent drag, so it needs a prior setOnLongClickAction.
     */
    fun changeAnswerStyle(isDragged: Boolean) {
        if (isDragged) {
            viewSelected.background = ContextCompat.getDrawable(context, R.drawable.border_shadow_answers_button)
        } else {
            viewSelected.background = ContextCompat.getDrawable(context, R.drawable.border_answers_button)
        }

    }

    fun getList() : MutableList<String> {
        return answers
    }
    /**
     * onShowPress fires once a press stays down briefly without moving, earlier than a long press,
     * so holding a button starts the drag.
     */
    val gesture = GestureDetector(this.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onShowPress(e: MotionEvent) {
            setOnLongClickAction(selectedView)
        }
    })

    companion object {
        const val clickDuration = 100
        const val longClickDuration = 200
        const val delayClick = 500L
    }

    /**
     * Removes the first answer matching word case-insensitively, comparing pinyin in Chinese mode,
     * and returns word, or "" when nothing matched.
     */
    fun removedWord(word: String): String {
        var pos = -1
        val textToSearch = if (SessionManager.isLinguaChinese())
            // Only the search text loses '$', ',' and '.', so "Word," matches a stored "word", but
            // a stored "word," is never matched.
            word.getPinyin().pinyin
        else
            word

        // The pos == -1 guard keeps the first match, because onEachIndexed keeps iterating after a
        // hit.
        answers.onEachIndexed {
                ind, item ->
            if(
                pos == -1 &&
                (if(SessionManager.isLinguaChinese())
                    item.getPinyin().pinyin
                else
                    item)
                    .equals(textToSearch.replace("[$,.]".toRegex(), ""), true)
            ) {
                pos = ind
            }
        }
        return if (pos != -1) {
            answers.removeAt(pos)
            notifyItemRemoved(pos)
            word
        } else {
            ""
        }
    }

    override fun onDrop(v: View, event: DragEvent) {
        // Any other local state is treated as a View in rv; its adapter position is swapped with
        // the target's.
        if (event.localState !is DragAndDropCallback) {
            val view = event.localState as View
            val id = view.id
            val fromPos = rv.getChildAdapterPosition(view)
            val tem = answers[fromPos]
            answers[fromPos] = answers[prevPos]
            answers[prevPos] = tem

            notifyItemChanged(fromPos)
            notifyItemChanged(prevPos)
        } else {
            val callback = event.localState as DragAndDropCallback
            // Only the callback created by this adapter's last drag matches, so a drag from
            // another list is never taken for a swap.
            if (callback === ownDragCallback) {
                // A drag started in this list swaps its source slot with the target.
                val fromPos = chosenPosition
                val swapped = answers[fromPos]
                answers[fromPos] = answers[prevPos]
                answers[prevPos] = swapped
                notifyItemChanged(fromPos)
                notifyItemChanged(prevPos)
                return
            }

            // For a drag from another list, the target slot takes the incoming word and the
            // displaced word goes back to the source callback. With target slot "x" and incoming
            // "b", this list gets "b" and the source list removes "b" and appends "x".
            val tem = answers[prevPos]
            answers[prevPos] = callback.getSourceAnswer().text.toString()
            notifyItemChanged(prevPos)
            callback.onDrop(object : DragModel() {
                override var text: Any
                    get() = tem
                    set(_) {}
            })
        }
    }

    /**
     * Highlights the hovered item and records it as the slot any following drop will fill.
     */
    override fun onDragEntered(view: View, event: DragEvent) {
        view.background = ContextCompat.getDrawable(context, R.drawable.border_cell_gray)
        prevPos = rv.getChildAdapterPosition(view)
    }

    /**
     * Restores the exited item unless it holds the dragged word itself, judged by comparing its
     * tag with the source's tag or answer text.
     */
    override fun onDragExited(view: View, event: DragEvent) {
        Timber.e(objectToString(event))
        if (event.localState is View) {
            if ((event.localState as View).tag == null) {
                setDefaultView(view)
            }
            if ((event.localState as View).tag != null) {
                if (view.tag.toString() != (event.localState as View).tag.toString()) {
                    setDefaultView(view)
                }
            }
        } else {
            val callback = event.localState as DragAndDropCallback
            Timber.e("getSourceAnswer ${callback.getSourceAnswer()}")
            if (view.tag.toString() != callback.getSourceAnswer().text.toString()) {
                setDefaultView(view)
            }
        }
    }

    /**
     * Each view that receives the end event returns to the default button background.
     */
    override fun onDragEnded(view: View, event: DragEvent) {
        setDefaultView(view)
    }

    private fun setDefaultView(view: View) {
        view.background = context.getDrawable(R.drawable.border_answers_button)
        view.invalidate()
    }
}

/*
 * Shows a sentence as a row of PinyinString cells. The first cell is a speaker label, cells
 * containing an underscore become drop targets for dragged answers, and the remaining cells show
 * plain pinyin and hanzi. Each placeholder cell gets a numbered tag the first time it is bound,
 * and the companion's TAG_INDEX selects which numbered placeholder currently reacts to drags. A
 * drop on that active placeholder decodes the dragged JSON into Answers and pushes it to
 * wordPoolSubject. The counters live in the companion object, so every instance shares them, and
 * they keep counting until resetTagIndex sets both back to zero.
 */
package com.galvitro.eaandroid.views.chinese.chineseAdapters

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.database.entities.chineze.PinyinString
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.initPinyinLinearWithConfig
import com.google.gson.Gson
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_pinyin_with_placeholder.view.*
import timber.log.Timber

class PinyinWithPlaceholderAdapter(
         private val context: Context,
         private var dotsStateList: List<PinyinString>,
         private var pinyinConfig: ChineseTextConfiguration? = null,
         private var hanziConfig: ChineseTextConfiguration? = null,
         private var wordPoolSubject: PublishSubject<Answers>? = PublishSubject.create()): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * This is the number of the one placeholder that currently responds to drag enter, exit,
         * drop and end events. Callers move it forward with increaseTagIndex.
         */
        var TAG_INDEX = 0
        /**
         * This is the next number to hand out to a placeholder position bound for the first time.
         * For example, placeholders first bound at positions 2 and then 5 get numbers 0 and 1.
         */
        var NAMING_TAG_INDEX = 0
        var TAG_NAME="ListeningLabPlaceholder"

        fun resetTagIndex(){
            TAG_INDEX =0
            NAMING_TAG_INDEX= 0
        }

        fun increaseTagIndex(){
            TAG_INDEX+=1
        }

        fun getCurrentTag(): String {
            return TAG_NAME+ " "+ TAG_INDEX
        }
    }

    var quizList: List<Quiz> = mutableListOf()

    /**
     * Maps each adapter position to the number its placeholder received. It is kept per adapter
     * instance, so rebinding reuses the number instead of drawing a new one from NAMING_TAG_INDEX.
     */
    private val placeholderTagIndexes = mutableMapOf<Int, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideosViewHolder(context, LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_pinyin_with_placeholder,
                parent,
                false
        ))
    }


    override fun getItemCount(): Int {
        return dotsStateList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideosViewHolder).bind(dotsStateList[position], position)
    }

    private fun TextView.configureText(config: ChineseTextConfiguration){
        config.color?.let {this.setTextColor(this@PinyinWithPlaceholderAdapter.context.getColor(it))  }
        config.size?.let {this.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())}
    }


    /**
     * Rebinding a placeholder row keeps the tag it got on its first bind.
     */
    fun changeStepState(position: Int){
        notifyItemChanged(position)
    }

    /*
    /  View holder
*/
    inner class VideosViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: PinyinString, position: Int) {
            // Position 0 is always the speaker label, even if it contains an underscore. Any other
            // row becomes a placeholder when either its hanzi or its pinyin contains an
            // underscore.
            when {
                position==0 -> {
                    setupWho(this.itemView,item, position)
                    return
                }
                !item.hanzi.contains("_")&&!item.pinyin.contains("_") ->{
                    setupNormalChineseText(this.itemView,item)
                }

                else -> {
                    setupPlaceholder(this.itemView,item, position)
                }
            }
        }
    }


    private fun isNotPlaceholder(item: PinyinString): Boolean{
        if(quizList.isEmpty()) {
            return true
        }
        quizList.forEach { quiz ->
            quiz.answers.filter{it.isCorrect}[0].let {
                if(item.pinyin.trim().contains(getPinyin(it.text).pinyin.trim())){
                    return false
                }
            }
        }
        return true
    }

    private fun setupWho(itemView: View, item: PinyinString, position: Int){
        itemView.pinyin.hide()
        itemView.hanzi.hide()
        // Padding and margins are cleared so the label sits flush in its cell.
        itemView.answerPlaceholder.setPadding(0,0,0,0)
        itemView.answerPlaceholder.setMargins(0f,0f,0f, 0f)
        itemView.answerPlaceholder.show()
        // The colon is appended to the item itself, and only when it is missing, so rebinding the
        // same row does not add a second colon.
        if (!item.hanzi.endsWith(":")) item.hanzi+=":"
        if (!item.pinyin.endsWith(":")) item.pinyin+=":"
        itemView.answerPlaceholder.initPinyinLinearWithConfig(context, item, ChineseTextConfiguration(null, null, true), true)
    }

    private fun setupNormalChineseText(itemView: View, item: PinyinString){
        itemView.answerPlaceholder.hide()
        itemView.apply {
            pinyin.show()
            hanzi.show()
            bottomPlaceholder.hide()
            // Clearing the tag and the drag listener stops a recycled view that used to be a
            // placeholder from still matching getCurrentTag and receiving drops.
            itemView.tag = null
            setOnDragListener(null)
            pinyin.text=item.pinyin
            hanzi.text=item.hanzi
            pinyinConfig?.let { pinyin.configureText(it) }
            hanziConfig?.let { hanzi.configureText(it) }
        }
    }

    private fun setupPlaceholder(itemView: View, item: PinyinString, position: Int) {
        itemView.apply {
            pinyin.hide()
            hanzi.hide()
            bottomPlaceholder.show()
            bottomPlaceholder.background.setTint(this@PinyinWithPlaceholderAdapter.context.getColor(R.color.gray_light))
            answerPlaceholder.initPinyinLinearWithConfig(this@PinyinWithPlaceholderAdapter.context, item, ChineseTextConfiguration(this@PinyinWithPlaceholderAdapter.context.getColor(R.color.white_full)), true)
            // Because of the map, a row such as position 5 that got number 1 keeps the tag
            // "ListeningLabPlaceholder 1" across notifyItemChanged. The shared counter advances
            // only on a position's first bind.
            val tagIndex = placeholderTagIndexes.getOrPut(position) { NAMING_TAG_INDEX++ }
            itemView.tag=TAG_NAME+ " "+ tagIndex
            Timber.w(TAG_NAME+ " "+ tagIndex)
            setOnDragListener(getDragListener(itemView, position))
        }
    }

    private fun getDragListener(myView: View, position: Int): View.OnDragListener {
        // Every placeholder gets a listener, but apart from the start event each one acts only
        // while its view's tag equals the active tag. As a result, only one placeholder scales up
        // or forwards answers at a time, even though every listener returns true for these events.
        return View.OnDragListener { view, event ->
            when (event.action) {

                DragEvent.ACTION_DRAG_STARTED -> {
                    Timber.w("DragEvent ACTION DRAG STARTED $position")
                    // Under the Android drag API, returning false from the start event means the
                    // view receives no further events for this drag, so only plain-text drags are
                    // followed.
                    event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            .also {
                                if (it) {
                                    view.invalidate()
                                }
                            }
                }

                DragEvent.ACTION_DRAG_ENTERED -> {
                    if (myView.tag== getCurrentTag()){
                    Timber.w("DragEvent ACTION DRAG ENTERNED $position")
                    // The enlarged scale marks the active target, and the EXITED and ENDED
                    // branches set it back to 1.
                    myView.animate().scaleX(1.15f).scaleY(1.15f)
                    view.invalidate()
                  }
                    true
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                  if (myView.tag== getCurrentTag()) {
                    Timber.w("DragEvent ACTION DRAG EXITED $position")
                    myView.animate().scaleX(1f).scaleY(1f)
                    view.invalidate()
                  }
                    true
                }

                DragEvent.ACTION_DROP -> {
                  if (myView.tag== getCurrentTag()) {
                    Timber.w("DragEvent ACTION DROP $position")
                    val item: ClipData.Item = event.clipData.getItemAt(0)
                    // The text of the first clip item is parsed as an Answers object in JSON form.
                    val dragData = Gson().fromJson(item.text.toString(), Answers::class.java)
                    wordPoolSubject!!.onNext(dragData)
                    view.invalidate()
                  }
                    true
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                  if (myView.tag== getCurrentTag()) {
                    Timber.w("DragEvent ACTION DRAG ENDED $position")
                    myView.animate().scaleX(1f).scaleY(1f)
                    view.invalidate()
                  }
                  event.result
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}

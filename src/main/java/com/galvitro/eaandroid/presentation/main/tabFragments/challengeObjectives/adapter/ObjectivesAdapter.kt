/*
 * RecyclerView adapter that draws a list of challenge objectives as a connected step timeline and
 * reports taps on an objective's action link. Each row shows the objective text with a coloured
 * "score/maxScore" suffix, a step icon and top and bottom connector lines chosen by comparing
 * score with maxScore and with the neighbouring objectives' scores. Taps on the action text or
 * arrow push the objective's linkId into actionSubject, unless the objective is failed or already
 * complete. Because holders are recycled, bind first resets icon size, tint, background, lines and
 * listeners to defaults, then applies title, score states and finally the failed-status overrides,
 * so later steps win.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.api.models.challenge.Objective
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import io.reactivex.subjects.PublishSubject

class ObjectivesAdapter(
    private val context: Context,
    private var objectives: List<Objective>,
    val actionSubject: PublishSubject<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = objectives.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder is given the adapter's context, which it uses for colours, drawables and
        // dimensions, while the inflater uses the parent's.
        return ObjectivesViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_challenge_objective, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ObjectivesViewHolder).bind(objectives[position])
    }

    inner class ObjectivesViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These three values are read once from the freshly inflated layout, so they keep the
         * layout's defaults; bind restores them because a recycled holder still carries the
         * previous row's icon size and background.
         */
        private val defaultImageBackground = view.findViewById<ImageView>(R.id.adapterObjectivesImage).background
        private val defaultImageWidth = view.findViewById<ImageView>(R.id.adapterObjectivesImage).layoutParams.width
        private val defaultImageHeight = view.findViewById<ImageView>(R.id.adapterObjectivesImage).layoutParams.height
        fun bind(item: Objective) {
            itemView.findViewById<TextView>(R.id.adapterObjectivesAction).text = item.linkText
            setTitleText(item)
            treatSpecialCases(item)
            // Status is compared as a string against the enum constant's name; runs after
            // treatSpecialCases so the wrong-answer icon replaces any step icon set there.
            if (item.status == Status.Failed.toString()) {
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).setImageResource(R.drawable.objective_answer_wrong)
                // MULTIPLY tints the wrong-answer drawable red over a white background.
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.MULTIPLY)
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).background =
                    ContextCompat.getDrawable(context,R.color.white)

            } else {
                // Clearing the filter and restoring the saved background undoes a red failed state
                // left on a recycled holder.
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).clearColorFilter()
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).background = defaultImageBackground
            }
            if (item.status != Status.Failed.toString()) {
                // Both the action text and its arrow emit the same linkId; the listener is
                // attached even to completed objectives, and the score check inside keeps them
                // silent.
                itemView.findViewById<TextView>(R.id.adapterObjectivesAction).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    // Completed objectives do not trigger an action
                    if (item.score != item.maxScore) {
                        actionSubject.onNext(item.linkId)
                    }
                }
                itemView.findViewById<ImageView>(R.id.adapterObjectivesActionArrow).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    // Completed objectives do not trigger an action
                    if (item.score != item.maxScore) {
                        actionSubject.onNext(item.linkId)
                    }
                }
            } else {
                // Removing the listeners stops a recycled failed row from firing the previous
                // item's linkId.
                itemView.findViewById<TextView>(R.id.adapterObjectivesAction).setOnClickListener(null)
                itemView.findViewById<ImageView>(R.id.adapterObjectivesActionArrow).setOnClickListener(null)
            }
            // A null, empty or whitespace-only linkText hides the whole action, arrow included.
            if (item.linkText.isNullOrBlank()) {
                itemView.findViewById<ImageView>(R.id.adapterObjectivesActionArrow).hide()
                itemView.findViewById<TextView>(R.id.adapterObjectivesAction).hide()
            } else {
                itemView.findViewById<ImageView>(R.id.adapterObjectivesActionArrow).show()
                itemView.findViewById<TextView>(R.id.adapterObjectivesAction).show()
            }
            // For failed objectives this overrides the show above: the arrow is hidden even when
            // linkText exists, and the text turns grey.
            if (item.status == Status.Failed.toString()) {
                itemView.findViewById<ImageView>(R.id.adapterObjectivesActionArrow).hide()
                itemView.findViewById<TextView>(R.id.adapterObjectivesAction).setTextColor(ContextCompat.getColor(context, R.color.gray_light))
            }
        }

        private fun setTitleText(item: Objective) {
            // Completed objectives and the objective whose linkId is "globalexam" show the text
            // without the score fraction.
            if (item.score == item.maxScore || item.linkId == "globalexam") {
                itemView.findViewById<TextView>(R.id.adapterObjectivesText).text = item.text
            } else {
                // Example: text "Read", score 1, maxScore 3 gives "Read (1/3)" of length 10; the
                // span runs from 4 + 2 = 6 up to 9 exclusive, covering exactly "1/3".
                val textToSet = item.text + " (" + item.score + "/" + item.maxScore + ")"
                itemView.findViewById<TextView>(R.id.adapterObjectivesText).setText(textToSet, TextView.BufferType.SPANNABLE)
                // The cast works because setText with BufferType.SPANNABLE makes getText return a
                // Spannable.
                val text = (itemView.findViewById<TextView>(R.id.adapterObjectivesText).text as Spannable)
                // Colors the "score/maxScore" part inside the parentheses
                text.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.progress_start)),
                    item.text.length + 2,
                    textToSet.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        private fun treatSpecialCases(item: Objective) {
            // Reset both connectors and the icon size first, since a recycled holder may have
            // hidden or resized them for another position.
            itemView.findViewById<View>(R.id.adapterObjectivesLine).show()
            itemView.findViewById<View>(R.id.adapterObjectivesBottomLine).show()
            itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).layoutParams.width = defaultImageWidth
            itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).layoutParams.height = defaultImageHeight
            itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).requestLayout()
            // indexOf uses equals, so if two objectives compare equal, the later one is treated as
            // sitting at the earlier one's position.
            if (objectives.indexOf(item) == 0) {
                // The first row hides its top connector (invisible keeps its space) and shrinks
                // the icon to 20dp.
                itemView.findViewById<View>(R.id.adapterObjectivesLine).invisible()
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).layoutParams.width =
                    context.resources.getDimensionPixelSize(R.dimen.space_20dp)
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).layoutParams.height =
                    context.resources.getDimensionPixelSize(R.dimen.space_20dp)
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).requestLayout()
            }
            // The last row hides its bottom connector; a one-item list hides both.
            if (objectives.indexOf(item) == objectives.size - 1) {
                itemView.findViewById<View>(R.id.adapterObjectivesBottomLine).invisible()
            }
            // A completed objective gets the final step icon, blue connectors on both sides and a
            // 25dp icon, overriding the 20dp set for the first row.
            if (item.score == item.maxScore) {
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).setImageResource(R.drawable.objective_step_3)
                itemView.findViewById<TextView>(R.id.adapterObjectivesAction).setTextColor(ContextCompat.getColor(context, R.color.gray_light))
                itemView.findViewById<View>(R.id.adapterObjectivesLine).setBackgroundColor((ContextCompat.getColor(context, R.color.blue_light)))
                itemView.findViewById<View>(R.id.adapterObjectivesBottomLine).setBackgroundColor((ContextCompat.getColor(context, R.color.blue_light)))
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).layoutParams.width =
                    context.resources.getDimensionPixelSize(R.dimen.space_25dp)
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).layoutParams.height =
                    context.resources.getDimensionPixelSize(R.dimen.space_25dp)
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).requestLayout()
            }
            // For an objective in progress, each connector turns blue if the neighbour on that
            // side has a score above zero, otherwise grey. Example: scores [2, 1, 0] with maxScore
            // 3 give the middle row a blue top line and a grey bottom line.
            if (item.score > 0 && item.score < item.maxScore) {
                itemView.findViewById<ImageView>(R.id.adapterObjectivesImage).setImageResource(R.drawable.objective_step_2)
                itemView.findViewById<TextView>(R.id.adapterObjectivesAction).setTextColor(ContextCompat.getColor(context, R.color.blue_light))
                itemView.findViewById<ImageView>(R.id.adapterObjectivesActionArrow).setColorFilter(ContextCompat.getColor(context, R.color.blue_light))
                if (objectives.indexOf(item) > 0 && objectives.indexOf(item) < objectives.size - 1) {
                    if (objectives[objectives.indexOf(item) - 1].score > 0) {
                        itemView.findViewById<View>(R.id.adapterObjectivesLine)
                            .setBackgroundColor((ContextCompat.getColor(context, R.color.blue_light)))
                    } else {
                        itemView.findViewById<View>(R.id.adapterObjectivesLine)
                            .setBackgroundColor((ContextCompat.getColor(context, R.color.gray_light)))
                    }
                    if (objectives[objectives.indexOf(item) + 1].score > 0) {
                        itemView.findViewById<View>(R.id.adapterObjectivesBottomLine)
                            .setBackgroundColor((ContextCompat.getColor(context, R.color.blue_light)))
                    } else {
                        itemView.findViewById<View>(R.id.adapterObjectivesBottomLine)
                            .setBackgroundColor((ContextCompat.getColor(context, R.color.gray_light)))
                    }
                } else {
                    // The first row looks only at the next item and the last row only at the
                    // previous one; the size > 1 checks keep a single-item list from indexing
                    // outside the list.
                    if (objectives.indexOf(item) == 0 && objectives.size > 1) {
                        if (objectives[objectives.indexOf(item) + 1].score > 0) {
                            itemView.findViewById<View>(R.id.adapterObjectivesBottomLine)
                                .setBackgroundColor((ContextCompat.getColor(context, R.color.blue_light)))
                        } else {
                            itemView.findViewById<View>(R.id.adapterObjectivesBottomLine)
                                .setBackgroundColor((ContextCompat.getColor(context, R.color.gray_light)))
                        }
                    }
                    if (objectives.indexOf(item) == objectives.size - 1 && objectives.size > 1) {
                        if (objectives[objectives.indexOf(item) - 1].score > 0) {
                            itemView.findViewById<View>(R.id.adapterObjectivesLine)
                                .setBackgroundColor((ContextCompat.getColor(context, R.color.blue_light)))
                        } else {
                            itemView.findViewById<View>(R.id.adapterObjectivesLine)
                                .setBackgroundColor((ContextCompat.getColor(context, R.color.gray_light)))
                        }
                    }
                }
            }
            // Objectives not yet started keep their action text and arrow blue so they read as
            // available.
            if (item.score == 0) {
                itemView.findViewById<TextView>(R.id.adapterObjectivesAction)
                    .setTextColor(ContextCompat.getColor(context, R.color.blue_light))
                itemView.findViewById<ImageView>(R.id.adapterObjectivesActionArrow)
                    .setColorFilter(ContextCompat.getColor(context, R.color.blue_light))
            }
        }
    }

    /**
     * Only the constant's name is used, as the string matched against Objective.status.
     */
    enum class Status {
        Failed
    }
}

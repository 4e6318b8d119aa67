/*
 * Binds a mutable list of learned expressions into RecyclerView rows. Each row shows the term, the
 * last-practiced text with its emphasis tags removed, the memorization level, and an icon picked
 * from the memorization number. In Chinese mode the title shows the pinyin and a second view shows
 * the term. Tapping a row pushes that row's model into the supplied PublishSubject, so whoever
 * subscribes decides what happens next.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.LearnedExpressionsModel
import com.galvitro.eaandroid.presentation._common.extension.show

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_learned_expressions.view.*

/**
 * Handling adapter vocabAdapter in [RecyclerView] of every [LearnedExpressionsModel]
 */
class LearnedExpressionsAdapter(
    private val context: Context,
    private var expressionList: MutableList<LearnedExpressionsModel>,
    private val expressionSubject: PublishSubject<LearnedExpressionsModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns expression list size
     * @return [Int]
     */
    override fun getItemCount(): Int = expressionList.size

    /**
     * Creates a view for expression list of item
     * @param parent [ViewGroup]
     * @param viewType [Int]
     * @return [RecyclerView.ViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so its layout params apply.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_learned_expressions, parent, false)

        // The holder gets the adapter's own context, not the parent's.
        return LearnedExpressionsHolder(context, view)
    }

    /**
     * Match holder
     * @param holder [RecyclerView.ViewHolder]
     * @param position [Int]
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LearnedExpressionsHolder).bind(expressionList[position])
    }

    /**
     * For initialization of vocabAdapter view
     * @constructor
     */
    inner class LearnedExpressionsHolder(
        val context: Context,
        view: View?
    ) : RecyclerView.ViewHolder(view!!) {

        /**
         * For binding and populating view of every vocabAdapter element
         * @param learnedExpression [LearnedExpressionsModel]
         */
        fun bind(learnedExpression: LearnedExpressionsModel) {
            with(itemView) {
                title.text = learnedExpression.term
                // Only the literal "<em>" and "</em>" tags are removed; any other markup stays as
                // plain text.
                subTitle.text = learnedExpression.last_practiced
                    .replace("<em>", "")
                    .replace("</em>", "")
                description.text = learnedExpression.memorization_level
                setLevel(learnedExpression)
                // The title was set to the term above, and is overwritten here with the pinyin,
                // while titleZh takes the term.
                if (SessionManager.isLinguaChinese()) {
                    itemView.findViewById<TextView>(R.id.titleZh).show()
                    title.text = learnedExpression.term_pinyin
                    titleZh.text = learnedExpression.term
                }

                // Each bind replaces the listener, so a recycled row emits the model it currently
                // shows, not the one it was first bound to.
                setOnClickListener {
                    expressionSubject.onNext(learnedExpression)
                }
            }
        }

        /**
         * For determining level of vocabAdapter expression
         * @param learnedExpression [LearnedExpressionsModel]
         */
        fun setLevel(learnedExpression: LearnedExpressionsModel) {
            // Only memorization values 0, 1 and 2 set an icon; any other value leaves levelImg as
            // it was.
            when (learnedExpression.memorization) {
                0 -> itemView.levelImg.setImageResource(R.drawable.icon_level_1)
                1 -> itemView.levelImg.setImageResource(R.drawable.icon_level_2)
                2 -> itemView.levelImg.setImageResource(R.drawable.icon_level_3)
            }
        }
    }

}

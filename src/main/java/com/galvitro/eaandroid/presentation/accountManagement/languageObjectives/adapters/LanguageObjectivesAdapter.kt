/*
 * Shows selectable language-objective options with a check mark on each selected one, and pushes
 * the current selection into a PublishSubject whenever a row is tapped. The selection lives on the
 * options' own isSelected flags, so the adapter, its ViewHolders and getSelectedOptions all read
 * the same state. A limit of 1 gives single choice tracked through lastPositionSelected; any other
 * limit, or null, caps how many options can be on at once.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.LinguaProfileOption
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

import io.reactivex.subjects.PublishSubject

class LanguageObjectivesAdapter(
    private val context: Context,
    private var options: List<LinguaProfileOption>,
    private val selectedOptionsSubject: PublishSubject<List<LinguaProfileOption>>,
    private val limit: Int? = 3
) : RecyclerView.Adapter<LanguageObjectivesAdapter.ViewHolder>() {
    /**
     * Position of the current single-choice selection, or -1 when none is known; only used when
     * limit is 1.
     */
    var lastPositionSelected: Int = -1

    override fun getItemCount(): Int = options.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_language_objective,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(options[position], position)
    }

    /**
     * Builds a new list from the isSelected flags on each call, in list order, so its size is the
     * live selection count that the limit check uses.
     */
    fun getSelectedOptions(): MutableList<LinguaProfileOption> {
        return options.filter { it.isSelected }.toMutableList()
    }

    inner class ViewHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {

        fun bind(item: LinguaProfileOption, position: Int) {
            with(itemView) {
                // Only the last row shows its bottom separator; every earlier row hides it.
                if (position < this@LanguageObjectivesAdapter.options.size - 1)
                    findViewById<View>(R.id.bottomOptionSeparator).hide()
                else
                    findViewById<View>(R.id.bottomOptionSeparator).show()

                findViewById<TextView>(R.id.tvOptionTitle).text = item.value

                if (item.isSelected) {
                    findViewById<ImageView>(R.id.ivOptionCheck).show()
                } else {
                    findViewById<ImageView>(R.id.ivOptionCheck).invisible()
                }

                // with a single-selection limit, remember an already selected item as the last selection
                if (lastPositionSelected == -1 && limit != null && limit == 1 && item.isSelected)
                    lastPositionSelected = position


                // The listener is set again on every bind, so it acts on the item and position
                // this holder currently shows.
                setClickListenerWithDelay {
                    if (limit == null || limit != 1) {
                        handleMultipleSelectionLimit(item, position)
                    } else {
                        handleOneSelectionLimit(item, position)
                    }
                }
            }

        }

        /**
         * Clears the previous choice before marking the new one, so at most one option is selected
         * through this path; tapping the already selected row keeps it selected, because the same
         * position is cleared and then set again.
         */
        private fun handleOneSelectionLimit(item: LinguaProfileOption, position: Int) {
            if (lastPositionSelected != -1) {
                options[lastPositionSelected].isSelected = false
                notifyItemChanged(lastPositionSelected)
            }
            lastPositionSelected = position
            options[lastPositionSelected].isSelected = true
            notifyItemChanged(lastPositionSelected)
            selectedOptionsSubject.onNext(mutableListOf(item))
        }

        private fun handleMultipleSelectionLimit(item: LinguaProfileOption, position: Int) {
            // With limit 3 and 2 selected, a tap toggles the row; with 3 selected, a tap can only
            // turn a row off, so an unselected row stays off and a selected one drops the count to
            // 2. A limit of 0 lets nothing be selected.
            if (limit == null || getSelectedOptions().size < limit) {
                item.isSelected = !item.isSelected
            } else {
                item.isSelected = false
            }
            selectedOptionsSubject.onNext(getSelectedOptions())
            notifyItemChanged(position)
        }

    }

}

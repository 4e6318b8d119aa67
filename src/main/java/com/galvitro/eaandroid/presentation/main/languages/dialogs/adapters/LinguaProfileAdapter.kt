/*
 * Lists checkbox options and caps how many can be checked at maxChoices. Each checkbox listener
 * updates selectedOptions and the option's isSelected for the item at its layout position, then
 * calls onOptionSelected. bind restores the box from isSelected with that listener muted.
 */
package com.galvitro.eaandroid.presentation.main.languages.dialogs.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.main.languages.dialogs.models.LinguaOption
import kotlinx.android.synthetic.main.adapter_lingua_option.view.*

class LinguaProfileAdapter(
    private val context: Context?,
    var options: List<LinguaOption>,
    var maxChoices: Int,
    var onOptionSelected: () -> Unit
) : RecyclerView.Adapter<LinguaProfileAdapter.OptionViewHolder>() {

    // Starts empty, so options passed in already marked isSelected do not count toward maxChoices.
    var selectedOptions =
        mutableListOf<LinguaOption>() // Lista para llevar el control de las opciones seleccionadas

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // True only while bind sets isChecked, so the listener ignores that programmatic change.
        private var binding = false

        init {
            itemView.optionCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                if (binding) return@setOnCheckedChangeListener
                // With maxChoices 2 and two chosen, checking a third unchecks it again. That
                // uncheck re-enters this listener, whose remove finds nothing and which clears
                // isSelected.
                if (isChecked && selectedOptions.size >= maxChoices) {
                    buttonView.isChecked = false
                } else if (isChecked) {
                    // layoutPosition is read at tap time, so the option matches the row as it is
                    // currently laid out.
                    selectedOptions.add(options[layoutPosition])
                    options[layoutPosition].isSelected = true
                } else {
                    selectedOptions.remove(options[layoutPosition])
                    options[layoutPosition].isSelected = false
                }
                onOptionSelected.invoke()
            }
        }

        fun bind(option: LinguaOption, position: Int) {
            itemView.optionCheck.text = option.optionText
            binding = true
            itemView.optionCheck.isChecked = option.isSelected
            binding = false
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_lingua_option, parent, false)
        return OptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position], position)
    }
}

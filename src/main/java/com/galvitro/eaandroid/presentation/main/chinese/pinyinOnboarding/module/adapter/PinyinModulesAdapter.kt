/*
 * Shows a list of Menu entries as rows with a title and a description, and reports each tap by
 * pushing the row's index into the PublishSubject the caller passes in. RecyclerView inflates rows
 * in onCreateViewHolder and fills them through onBindViewHolder, which hands the item and its
 * index to the holder.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.response.chinese.Menu

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_pinyin_modules.view.*

class PinyinModulesAdapter(
    var modules: List<Menu>,
    val menuItemSelectSubject: PublishSubject<Int>
) :
    RecyclerView.Adapter<PinyinModulesAdapter.ModulesViewHolder>() {

    inner class ModulesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener is set again on every bind and replaces the one from the row's
         * earlier item, so a recycled row reports the index it was last bound with.
         */
        fun bind(content: Menu, position: Int) = with(itemView) {
            titleText.text = content.title
            subtitleText.text = content.description

            setOnClickListener {
                menuItemSelectSubject.onNext(position)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModulesViewHolder {
        return ModulesViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_pinyin_modules, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ModulesViewHolder, position: Int) {
        holder.bind(modules[position], position)
    }

    override fun getItemCount(): Int {
        return modules.size
    }
}

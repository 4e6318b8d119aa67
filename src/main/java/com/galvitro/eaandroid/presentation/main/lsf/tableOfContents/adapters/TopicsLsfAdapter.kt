/*
 * Displays a list of strings as rows in a RecyclerView, using the adapter_pinyin_modules layout
 * with only its title filled in. Each bound row sends its position to the supplied PublishSubject
 * when clicked, so a subscriber can look up the chosen entry in modules.
 */
package com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.hide

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_pinyin_modules.view.*

class TopicsLsfAdapter(var modules: List<String>, val menuItemSelectSubject: PublishSubject<Int>) :
        RecyclerView.Adapter<TopicsLsfAdapter.ModulesViewHolder>() {

    inner class ModulesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: String, position: Int) {
            itemView.apply {
                titleText.text = content
                // The shared layout also has subtitle and badge views, which these rows do not
                // use.
                subtitleText.hide()
                badgeImg.hide()
                // The index sent is the position given at bind time.
                setOnClickListener { menuItemSelectSubject.onNext(position) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModulesViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return ModulesViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_pinyin_modules, parent, false)
        )
    }

    override fun getItemCount() = modules.size

    override fun onBindViewHolder(holder: ModulesViewHolder, position: Int) {
        holder.bind(modules[position], position)
    }
}

/*
 * Adapter for search suggestion strings. Each entry is split on "|CN|" into a hanzi part and a
 * pinyin part. A tap, throttled by a delayed click listener, emits the pinyin part, or the whole
 * string, to onTextSelected. changeList swaps in a copy of a new list and redraws every row.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.adapter_pv_search.view.*

class PvSearchAdapter(
    var context: Context,
    private var stringsList: MutableList<String>,
    private val onTextSelected:PublishSubject<Any>
) : RecyclerView.Adapter<PvSearchAdapter.ViewHolder>() {

    override fun getItemCount(): Int = stringsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_pv_search, parent, false)

        return ViewHolder(context, v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(stringsList[position], position)
    }

    inner class ViewHolder(
        val context: Context,
        view: View?
    ) : RecyclerView.ViewHolder(view!!) {

        fun bindItems(grammar: String, position: Int) {
            // Entries are "hanzi|CN|pinyin"; entries without a separator are shown as pinyin only
            val list = grammar.split("|CN|")

            // Only the first two parts are used, e.g. "A|CN|b|CN|c" shows hanzi "A" and pinyin
            // "b".
            if (list.size>=2){
                itemView.tvPinyin.text = list[1]
                itemView.tvHanzi.text = list[0]
                itemView.tvHanzi.show()
            }else{
                itemView.tvPinyin.text=list[0]
                itemView.tvHanzi.hide()
            }

            itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                // The search value is the pinyin part when present, e.g. "A|CN|ni hao" emits "ni
                // hao"; otherwise the full string is emitted.
                if (list.size>=2) onClickFunction(itemView, list[1], grammar)
                else onClickFunction(itemView,list[0], grammar)
            }
        }

    }

    // Only searchValue reaches the subject; itemView and grammar are ignored.
    fun onClickFunction(itemView: View, searchValue:String, grammar: String) { onTextSelected.onNext(searchValue) }

    // The input is copied, so later changes to the caller's list don't affect rows. clear()
    // empties the previous list object, which may be the one passed to the constructor.
    fun changeList(stringsList: List<String>) {
        val newList = stringsList.toMutableList()
        this.stringsList.clear()
        this.stringsList = newList
        notifyDataSetChanged()
    }

    // Exposes the adapter's current backing list itself, not a copy.
    val list get() = stringsList

    override fun getItemId(position: Int): Long { return position.toLong() }

    // Every position gets its own view type, so RecyclerView never reuses a holder for a different
    // position.
    override fun getItemViewType(position: Int): Int { return position }
}

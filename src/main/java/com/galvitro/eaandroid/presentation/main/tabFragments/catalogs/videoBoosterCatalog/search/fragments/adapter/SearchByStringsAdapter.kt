/*
 * Shows a list of strings and handles taps in one of two modes chosen by isFilterByKey. In filter
 * mode a tap pushes the string into onTextSelected. Otherwise a tap toggles the string in
 * selectedStrings and flips the row's tick mark. Binding draws the tick from selectedStrings, so
 * recycled rows keep their state, and selectedList, resetViews and changeList let the owner read
 * the selection, clear it or swap the data.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinWithConfig
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * isFilterByKey fixes the tap mode for the adapter's whole life; the other tap outcome is never
 * reached.
 */
class SearchByStringsAdapter(
    var context: Context,
    private var stringsList: MutableList<String>,
    private var onTextSelected: PublishSubject<Any>,
    private var isFilterByKey: Boolean
) : RecyclerView.Adapter<SearchByStringsAdapter.ViewHolder>() {

    /**
     * Chosen strings in tap order; the toggle in createSelectedList keeps each one at most once.
     */
    private var selectedStrings: MutableList<String> = mutableListOf()
    /**
     * Every item view passed to bindItems is appended on each bind; resetViews walks this list to
     * hide ticks.
     */
    private var selectedVIewStrings: MutableList<View> = mutableListOf()

    override fun getItemCount(): Int {
        return stringsList.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_search_strings, parent, false)
        return ViewHolder(context, v)
    }

    fun initTextOldVersion(itemView: View, grammar:String) {
        if (SessionManager.isLinguaChinese()) {
            val pinyinStr = grammar.substringBefore("}").substringAfter("pinyin=")
        }

        // Pinyin rendering is used only for Chinese in filter mode; every other case shows the
        // string as plain text.
        if (SessionManager.isLinguaChinese() && isFilterByKey) {
            itemView.findViewById<TextView>(R.id.searchByGrammar_title).hide()
            itemView.findViewById<RecyclerView>(R.id.searchByGrammar_chinese).show()
            itemView.findViewById<RecyclerView>(R.id.searchByGrammar_chinese).initPinyinWithConfig(
                context,
                grammar,
                ChineseTextConfiguration(context.getColor(R.color.gray_filter), 15, true))
        } else{
            itemView.findViewById<TextView>(R.id.searchByGrammar_title).show()
            itemView.findViewById<RecyclerView>(R.id.searchByGrammar_chinese).hide()
            itemView.findViewById<TextView>(R.id.searchByGrammar_title).text = grammar
        }
    }

    fun onClickFunction(
        itemView: View,
        searchValue: String,
        grammar: String
    ) {
        //If it's filterSearch -> on click return the callback
        if (isFilterByKey) {
            // Sends the raw string; subscribers receive it typed as Any.
            onTextSelected.onNext(searchValue)
        }
        //If searching by Grammar -> on click manage the selected grammars and show tick for visual feedback
        else {
            // Selection and tick flip together: tapping an unselected row adds its string and
            // turns a GONE tick VISIBLE, and a second tap reverses both.
            createSelectedList(grammar)
            itemView.findViewById<ImageView>(R.id.searchByGrammar_Tick).visibility =
                if (itemView.findViewById<ImageView>(R.id.searchByGrammar_Tick).visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    /**
     * Toggle: with "A" absent it is added; tapped again, remove drops it.
     */
    fun createSelectedList(grammar: String) {
        if (selectedStrings.contains(grammar)) {
            selectedStrings.remove(element = grammar)
        } else
            selectedStrings.add(grammar)
    }

    /**
     * Returns the backing list itself, so later taps show through in a list already read.
     */
    val selectedList: List<String>
        get() = selectedStrings

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(stringsList[position], position)
    }

    fun changeList(stringsList: List<String>) {
        // Copies the input so later changes to the caller's list do not change the adapter.
        val newList = stringsList.toMutableList()
        // clear() empties the previous list object, which on the first call is the one passed to
        // the constructor.
        this.stringsList.clear()
        this.stringsList = newList

        // Rebinds every visible row; selectedStrings is kept, so ticks reappear for strings still
        // present.
        notifyDataSetChanged()
    }

    fun resetViews() {
        for (view in selectedVIewStrings) {
            // Only hides ticks already drawn and clears the selection; rows are not rebound.
            if (view.findViewById<ImageView>(R.id.searchByGrammar_Tick).visibility == View.VISIBLE) {
                view.findViewById<ImageView>(R.id.searchByGrammar_Tick).visibility = View.GONE
            }
        }
        selectedStrings.clear()
    }

    /**
     * Current backing list, which after changeList is the adapter's own copy.
     */
    val list get() = stringsList

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only reused for the same position;
        // onCreateViewHolder ignores the type.
        return position
    }

    @SuppressLint("SetTextI18n")
    inner class ViewHolder(
        val context: Context,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(grammar: String, position: Int) {
            with(itemView) {
                // Logs every bound string at warn level.
                Timber.w(grammar.objectToString())
                val searchValue = grammar
                // Binding always shows plain text and hides the pinyin view, whatever the
                // language.
                findViewById<TextView>(R.id.searchByGrammar_title).show()
                findViewById<RecyclerView>(R.id.searchByGrammar_chinese).hide()
                findViewById<TextView>(R.id.searchByGrammar_title).text = grammar
                findViewById<ImageView>(R.id.searchByGrammar_Tick).visibility =
                    if (selectedStrings.contains(grammar)) View.VISIBLE else View.GONE
                // Click handling goes through the project extension with Constants.WAIT_CLICK; the
                // string is captured per bind.
                findViewById<View>(R.id.clickableView).setClickListenerWithDelay(Constants.WAIT_CLICK) {
                    onClickFunction(itemView, searchValue, grammar)
                }
                selectedVIewStrings.add(itemView)
            }
        }
    }

}

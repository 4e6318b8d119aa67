/*
 * Shows a character's pinyin readings as tappable chips and reports the tapped reading through
 * clickFunction. A pulse animation appears only on the chip at position 1 while showAnimation is
 * true. A tap on any chip, or a call to hideAnimation, clears the flag and stops the animation.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.PinyinMeaning
import com.wang.avi.AVLoadingIndicatorView

class MeaningAdapter(
    private val context: Context,
    private val items: MutableList<PinyinMeaning>,
    var showAnimation: Boolean = true,
    val clickFunction: (PinyinMeaning) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MeaningViewHolder(val context: Context, val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: PinyinMeaning, position: Int
        ) {

                // Only the second chip gets the pulse hint. Every other position hides both views
                // explicitly, because recycled holders may still show them from an earlier bind.
                if (position == 1 && this@MeaningAdapter.showAnimation) {
                        view.findViewById<AVLoadingIndicatorView>(R.id.pulseLoader).visibility =
                            View.VISIBLE
                        view.findViewById<View>(R.id.animatorView).show()
                } else {
                    view.findViewById<AVLoadingIndicatorView>(R.id.pulseLoader).hide()
                    view.findViewById<View>(R.id.animatorView).hide()
                }


            view.findViewById<TextView>(R.id.meaningTxt).text = item.pinyin

            view.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                // The flag is cleared before the callback so that later rebinds of position 1 no
                // longer show the pulse.
                this@MeaningAdapter.showAnimation = false
                view.findViewById<View>(R.id.animatorView).hide()
                view.findViewById<AVLoadingIndicatorView>(R.id.pulseLoader).hide()
                // The callback receives the bound PinyinMeaning itself; the pager uses it to
                // refill the detail fields.
                clickFunction(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MeaningViewHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_meaning, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MeaningViewHolder).bind(items[position], position)
    }

    fun hideAnimation() {
        // Returns early when the animation is already hidden, which avoids a redundant rebind.
        if(!this.showAnimation) return
        this.showAnimation = false
        if(this.items.size >= 1) {
            // Rebinding position 1 sends it through the else branch of bind now that the flag is
            // false, which hides its animation.
            notifyItemChanged(1)
        }

    }
}

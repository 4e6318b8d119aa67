/*
 * Renders hanzi catalog cards as grid cells, one HanziCatalogCard per position, filling in the
 * title, score, four characters and the card's background and border colors. Cells at even and odd
 * positions get mirrored margins from calculateMargins. A locked card shows its lock overlay and
 * takes no clicks. When an unlocked card is tapped, it stores itself as
 * SessionManager.hanziSession.selectedHanziCard and then opens HanziDetailsActivity, whose
 * presenter reads that card.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails.HanziDetailsActivity
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziCatalogCard

import kotlinx.android.synthetic.main.adapter_catalog_hanzi.view.*

class HanziCatalogAdapter(
    private val context: Context,
    private var items: List<HanziCatalogCard>
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.adapter_catalog_hanzi, parent, false)
        // Every view type gets the same layout and holder, so onBindViewHolder can cast without
        // checking viewType.
        return HanziViewHolder(context, inflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HanziViewHolder).bind(items[position], position)
    }

    inner class HanziViewHolder(
        val context: Context,
        view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bind(
            item: HanziCatalogCard,
            position: Int
        ) {
            with(itemView) {
                calculateMargins(this, position)
                title.text = item.title
                // A card with score 3 and max_score 10 shows "3/10".
                score.text = "${item.score}/${item.max_score}"
                // Indices 0 to 3 are read here, so each card must carry at least four character
                // entries.
                char1.text = item.field_hanzi_characters_nid[0].toString()
                char2.text = item.field_hanzi_characters_nid[1].toString()
                char3.text = item.field_hanzi_characters_nid[2].toString()
                char4.text = item.field_hanzi_characters_nid[3].toString()
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so both color fields must hold color strings such as "#RRGGBB". A null field
                // becomes "null" and throws too.
                backgroundView.setBackgroundColor(Color.parseColor(item.background_color.toString()))

                // All four character frames and numberFrame share the border color tint.
                char1.background.setTint(Color.parseColor(item.border_color.toString()))
                char2.background.setTint(Color.parseColor(item.border_color.toString()))
                char3.background.setTint(Color.parseColor(item.border_color.toString()))
                char4.background.setTint(Color.parseColor(item.border_color.toString()))

                numberFrame.background.setTint(Color.parseColor(item.border_color.toString()))

                if (!item.completed)
                    numberText.text = item.number

                // This must come after the border tint above, because the gray tint replaces the
                // border color on numberFrame for locked cards. A locked card drops the listener a
                // recycled view may still hold for the card it showed before.
                if(item.locked) {
                    numberFrame.background.setTint(this@HanziViewHolder.context.getColor(R.color.gray_light))
                    lockedLayout.show()
                    setOnClickListener(null)
                } else {
                    lockedLayout.hide()
                    // The card is stored in the session before the activity starts because
                    // HanziDetailsPresenter.onCreate reads selectedHanziCard.nid straight away.
                    setClickListenerWithDelay(duration = Constants.WAIT_CLICK) {
                        SessionManager.hanziSession.selectedHanziCard = item
                        HanziDetailsActivity.start(this@HanziViewHolder.context)
                    }
                }
            }
        }

        // Even positions sit in the left grid column, odd ones in the right.
        fun calculateMargins(view: View, position: Int) {
            // Outer edges get 16 and the inner edge 8, so two cells in a row sit 8 + 8 = 16 apart.
            // Position 5 gives 5 % 2 = 1, which takes the else branch with left 8 and right 16.
            when (position % 2) {
                0 -> {
                    view.setMargins(
                        left = 16f,
                        right = 8f,
                        top = 16f,
                        bottom = 8f
                    )
                }

                else -> {
                    view.setMargins(
                        left = 8f,
                        right = 16f,
                        top = 16f,
                        bottom = 8f
                    )
                }
            }
        }
    }

}

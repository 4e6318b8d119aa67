/*
 * Lists CEFR level descriptions, one row per CefrLevel showing its header, title and description,
 * with the level's color on both the row background and the title text. onCreateViewHolder builds
 * a CefrInfoHolder from adapter_cefr_info, and onBindViewHolder passes the item at that position
 * to bind, which fills the text and then calls setCefrLevelColor.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.CefrLevel
import com.galvitro.eaandroid.presentation._common.extension.setTintMode
import kotlinx.android.synthetic.main.adapter_cefr_info.view.*

class CefrInfoAdapter(
    private val context: Context,
    private var pastTests: List<CefrLevel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return pastTests.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CefrInfoHolder(
            context,
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_cefr_info, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CefrInfoHolder).bind(pastTests[position])
    }

    inner class CefrInfoHolder(val context: Context, view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(level: CefrLevel) {
            // The header is trimmed here and again in setCefrLevelColor, so a header such as " B1
            // " is shown as B1 and still picks the B1 color.
            itemView.cefrType.text = level.header.trim().toString()
            itemView.cefrTitle.text = level.title
            itemView.cefrDescription.text = level.description

            setCefrLevelColor(level)

        }

        fun setCefrLevelColor(level: CefrLevel) {
            // Any header other than A1 to C2 after trimming matches nothing, which leaves both the
            // background tint and the title color untouched.
            when (level.header.trim().toString()) {
                "A1" -> {
                    changeColorCefrLevels(R.color.cefr_a1)

                }
                "A2" -> {
                    changeColorCefrLevels(R.color.cefr_a2)
                }
                "B1" -> {
                    changeColorCefrLevels(R.color.cefr_b1)

                }
                "B2" -> {
                    changeColorCefrLevels(R.color.cefr_b2)
                }
                "C1" -> {
                    changeColorCefrLevels(R.color.cefr_c1)
                }
                "C2" -> {
                    changeColorCefrLevels(R.color.cefr_c2)
                }
            }
        }

        /**
         * Takes a color resource id, not a resolved color: getColor resolves it for the title,
         * while setTintMode receives the id itself.
         */
        fun changeColorCefrLevels(colorId: Int) {
            itemView.cefrBackground.setTintMode(context, colorId)
            itemView.cefrTitle.setTextColor(context.getColor(colorId))

        }

    }

}

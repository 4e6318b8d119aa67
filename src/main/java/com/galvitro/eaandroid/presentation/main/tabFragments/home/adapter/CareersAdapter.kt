/*
 * Shows a list of Sector items as career cards, with one holder per item, and forwards touch
 * events through the optional subject given at construction. Both the inflated layout and the flag
 * passed to bind depend on whether the list holds exactly one entry, so a lone career is drawn and
 * bound differently from a list of several.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Sector
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.viewHolders.CareersViewHolder
import io.reactivex.subjects.PublishSubject

class CareersAdapter(
    private val context: Context,
    private var careerList: List<Sector>,
    private val recyclerSubject: PublishSubject<RecyclerTouchEvent>?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // A single career uses its own card layout, and any other size uses the regular card. The
        // check runs when holders are created, so it follows the list size at that moment.
        val view = if (careerList.size == 1)
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_career_card_single, parent, false)
        else
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_career_card, parent, false)

        return CareersViewHolder(context, view)
    }


    override fun getItemCount(): Int {
        return careerList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CareersViewHolder).bind(
            careerList[position],
            recyclerSubject,
            careerList.size == 1
        )
    }
}

/*
 * Lists the user manual's top sections as option rows. onCreateViewHolder inflates the
 * account-management option template for every view type, and onBindViewHolder binds the section
 * at each position in a SectionHolder. Binding logs the section's menu, loads its image
 * centre-cropped with Glide, sets its title and attaches a click listener through
 * setClickListenerWithDelay. A click opens UserManualDetailsFragment with the row's position, so
 * the details screen is chosen by index into this list.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.accountManagement.userManual.UserManualDetailsFragment
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import timber.log.Timber

class SectionAdapter(private val context: Context, private var list: List<TopSection>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = list.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_account_management_option_template, parent, false)
        // The holder receives the adapter's constructor context, not parent.context, and uses it
        // for Glide loads.
        return SectionHolder(context, view)
    }

    /**
     * The cast holds because onCreateViewHolder creates a SectionHolder for every view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SectionHolder).bind(list[position], position)
    }

    class SectionHolder(val context: Context, view: View?) :
        RecyclerView.ViewHolder(view!!) {
        fun bind(section: TopSection, position: Int) {
            // Logs, at warning level, the menu converted by objectToString on every bind.
            Timber.w(section.menu.objectToString())
            Glide
                .with(context)
                .load(section.menu.image)
                .apply(RequestOptions().centerCrop())
                .into(itemView.findViewById(R.id.ivOptionIcon) as ImageView)

            (itemView.findViewById(R.id.tvOptionTitle) as TextView).text = section.menu.title

            // The lambda captures the position given to this bind, so the third row opens
            // UserManualDetailsFragment with index 2 and sendEvent set to true.
            itemView.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                MainFragmentTransitionHelper.showAnimateRightToLeftFragments(
                    UserManualDetailsFragment.newInstance(
                        position,
                        sendEvent = true
                    )
                )
            }

        }
    }
}

/*
 * Renders one section's suboptions as rows, each with text, an optional subtitle, an optional tips
 * switch and logout styling. Taps and switch changes are reported to a MenuOptionsListener. Each
 * bind resets every view it may have changed, because recycled holders keep state from earlier
 * rows. The switch state lives in tipsEnabled, which all rows of one adapter share and which
 * starts from userPreferences.enableTips.
 */
package com.galvitro.eaandroid.presentation.accountManagement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsListener
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

class MenuOptionsAdapter(
    private val optionSubmenu: List<MenuOptionsEnum.MenuSuboptions>,
    private val menuSelectionSubject: MenuOptionsListener,
    private val userPreferences:UserPreferences
) :
    RecyclerView.Adapter<MenuOptionsAdapter.MenuOptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuOptionViewHolder =
        MenuOptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_menu_suboptions,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: MenuOptionViewHolder, position: Int) {
        holder.bind(optionSubmenu[position])
    }

    override fun getItemCount(): Int = optionSubmenu.count()

    /**
     * Starts from enableTips when the adapter is built and then follows switch changes, so a
     * rebound switch shows the latest choice rather than the stored preference.
     */
    private var tipsEnabled = userPreferences.enableTips

    inner class MenuOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read once from the freshly inflated layout, before any logout row recolors the text, so
         * other rows can restore the original colors.
         */
        private val defaultTextColors = itemView.findViewById<TextView>(R.id.optionText).textColors

        fun bind(suboptions: MenuOptionsEnum.MenuSuboptions) {
            val optionTextView = itemView.findViewById<TextView>(R.id.optionText)
            optionTextView.text = suboptions.baseOption
            setClickListener(itemView, suboptions)
            // The subtitle is shown only when secondOption has text. Otherwise the subtitle view
            // is cleared and hidden.
            val optionSubTextView = itemView.findViewById<TextView>(R.id.optionSubText)
            if (!suboptions.secondOption.isNullOrEmpty()) {
                optionSubTextView.text = suboptions.secondOption
                optionSubTextView.show()
            } else {
                optionSubTextView.text = null
                optionSubTextView.visibility = View.GONE
            }
            val switchBtn = itemView.findViewById<SwitchCompat>(R.id.switchBtn)
            // The old listener is removed before isChecked is set. Otherwise restoring the state
            // on a recycled row would call tipsSwitch through the previous row's listener.
            switchBtn.setOnCheckedChangeListener(null)
            if (suboptions.hasSwitcher) {
                // The switch starts from the stored enableTips value and then follows the
                // user's changes. Each later change is forwarded to tipsSwitch.
                switchBtn.isChecked = tipsEnabled
                switchBtn.setOnCheckedChangeListener { _, isChecked ->
                    tipsEnabled = isChecked
                    menuSelectionSubject.tipsSwitch(isChecked)
                }
                switchBtn.show()
            } else {
                switchBtn.visibility = View.GONE
            }
            // Logout rows show the logout icon and purple text. Other rows hide the icon and
            // restore the captured default colors.
            if (suboptions.isLogout) {
                itemView.findViewById<ImageView>(R.id.logoutOption).show()
                itemView.findViewById<TextView>(R.id.optionText).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.purpale
                    )
                )
            } else {
                itemView.findViewById<ImageView>(R.id.logoutOption).visibility = View.GONE
                optionTextView.setTextColor(defaultTextColors)
            }
        }

        /**
         * The listener is set again on each bind so that a recycled row reports the suboption it
         * now shows. The click goes through setClickListenerWithDelay with Constants.WAIT_CLICK
         * before optionSelected is called.
         */
        private fun setClickListener(
            itemView: View,
            suboptions: MenuOptionsEnum.MenuSuboptions
        ) {
            val selector = itemView.findViewById<ConstraintLayout>(R.id.selector)
            selector.setClickListenerWithDelay(Constants.WAIT_CLICK) {
                menuSelectionSubject.optionSelected(suboptions)
            }
        }
    }
}

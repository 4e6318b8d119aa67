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
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsListener
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

/**
 * Shows one option's submenu items. Taps and the tips switch are reported to the listener.
 */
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

    inner class MenuOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(suboptions: MenuOptionsEnum.MenuSuboptions) {
            val optionTextView = itemView.findViewById<TextView>(R.id.optionText)
            optionTextView.text = suboptions.baseOption
            setClickListener(itemView, suboptions)
            // The subtitle is shown only when secondOption has text. Otherwise the subtitle view
            // is left untouched.
            if (!suboptions.secondOption.isNullOrEmpty()) {
                val optionSubTextView = itemView.findViewById<TextView>(R.id.optionSubText)
                optionSubTextView.text = suboptions.secondOption
                optionSubTextView.show()
            }
            if (suboptions.hasSwitcher) {
                val switchBtn = itemView.findViewById<SwitchCompat>(R.id.switchBtn)
                // The switch starts from the stored enableTips value. Each later change is
                // forwarded to tipsSwitch.
                switchBtn.isChecked = userPreferences.enableTips
                switchBtn.setOnCheckedChangeListener { _, isChecked ->
                    menuSelectionSubject.tipsSwitch(isChecked)
                }
                switchBtn.show()
            }
            // A logout row gets the logout icon and purple text.
            if (suboptions.isLogout) {
                itemView.findViewById<ImageView>(R.id.logoutOption).show()
                itemView.findViewById<TextView>(R.id.optionText).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.purpale
                    )
                )
            }
        }

        private fun setClickListener(
            itemView: View,
            suboptions: MenuOptionsEnum.MenuSuboptions
        ) {
            val selector = itemView.findViewById<ConstraintLayout>(R.id.selector)
            // The listener receives the bound MenuSuboptions instance itself, including any
            // secondOption set on it.
            selector.setClickListenerWithDelay(500) {
                menuSelectionSubject.optionSelected(suboptions)
            }
        }
    }
}

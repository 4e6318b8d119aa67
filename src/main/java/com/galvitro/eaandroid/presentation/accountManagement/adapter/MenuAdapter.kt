/*
 * Renders top-level menu sections in a RecyclerView. Each row has a title, an optional icon and
 * language flag, and a nested list of suboptions drawn by MenuOptionsAdapter. On each bind, the
 * row's suboption objects are edited in place: language-settings entries get the current interface
 * and translation language names, and some entries get optionVisible set to false depending on the
 * user, manual access and the application type. Only entries still visible go to the nested
 * adapter, together with the shared listener and preferences. Nothing here sets optionVisible back
 * to true, so an entry hidden once stays hidden for later binds of the same list.
 */
package com.galvitro.eaandroid.presentation.accountManagement.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.data.database.entities.UserPreferences
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsEnum
import com.galvitro.eaandroid.domain.models.menu.MenuOptionsListener
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.isSutdent
import com.galvitro.eaandroid.presentation._common.extension.isTeacher
import com.galvitro.eaandroid.presentation._common.extension.setFlag
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.bumptech.glide.Glide

class MenuAdapter(
    private val options: List<MenuOptionsEnum>,
    private val userPreferences: UserPreferences,
    private val menuSelectionListener: MenuOptionsListener,
    private val user:User?
) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * Holds only the nested adapter built by the most recent bind. Each bind replaces it, so it
     * does not refer to every row's adapter.
     */
    private var menuAdapter: MenuOptionsAdapter? = null

    /**
     * Inflated with attachToRoot false because RecyclerView adds the row view to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_menu_options,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(options[position])
    }

    override fun getItemCount(): Int = options.size

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fills one row from the section's name, icon and submenu, then adjusts the submenu
         * entries and attaches a fresh nested adapter. Because holders are recycled, the steps set
         * visibility explicitly rather than relying on the layout's defaults.
         */
        fun bind(optionsEnum: MenuOptionsEnum) {
            val list = optionsEnum
            val optionSubmenu = list.getOptionSubmenu()

            val title = itemView.findViewById<TextView>(R.id.menuTitle)
            title.text = list.getOptionName()
            // An icon id of -1 means the section has no icon, so no drawable is loaded into the
            // icon view.
            if (list.getOptionIcon() != -1) {
                val icon = itemView.findViewById<ImageView>(R.id.menuIcon)
                Glide.with(itemView.context).load(
                    ContextCompat.getDrawable(
                        itemView.context,
                        optionsEnum.getOptionIcon()
                    )
                ).into(icon)
            }
            // UNNAMED rows hide title, icon and flag. Other rows show them again, and the
            // submenu list below is still filled.
            if (optionsEnum == MenuOptionsEnum.UNNAMED) {
                itemView.findViewById<TextView>(R.id.menuTitle).hide()
                itemView.findViewById<ImageView>(R.id.menuIcon).hide()
                itemView.findViewById<ImageView>(R.id.menuIconFlag).hide()
            } else {
                itemView.findViewById<TextView>(R.id.menuTitle).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.menuIcon).visibility = View.VISIBLE
                // The flag is made visible only for sections that load a language flag.
                if (optionsEnum.loadLanguageFlag()) {
                    itemView.findViewById<ImageView>(R.id.menuIconFlag).visibility = View.VISIBLE
                }
            }
            // This also runs for UNNAMED rows, so a hidden flag view still gets its image from
            // userPreferences.lingua.
            if (optionsEnum.loadLanguageFlag()) {
                val iconFlag = itemView.findViewById<ImageView>(R.id.menuIconFlag)
                iconFlag.setFlag(userPreferences.lingua)
                //load the appropriate flag
            }
            if (MenuOptionsEnum.LANGUAGE_SETTINGS == optionsEnum) {
                completeLenguageSettingsInfo(optionSubmenu)
            }
            if (MenuOptionsEnum.SUPPORT == optionsEnum) {
                handleUserManual(optionSubmenu)
            }

            // These two checks run for every section, so a matching entry is hidden in whichever
            // section it appears.
            hideLinguaObjectives(optionSubmenu)

            hideParisRegionSiteLink(optionSubmenu)

            // A new layout manager and adapter are set on each bind because a recycled holder may
            // now show a different section.
            val submenus = itemView.findViewById<RecyclerView>(R.id.menuSuboptions)
            submenus.layoutManager = LinearLayoutManager(submenus.context, RecyclerView.VERTICAL, false)
            // Only entries with optionVisible still true are passed on. For example, a SUPPORT
            // section with four entries, including both the user manual and enable-tips entries,
            // shows two rows for a user without manual access.
            menuAdapter = MenuOptionsAdapter(optionSubmenu.filter { it.optionVisible },menuSelectionListener,userPreferences)
            submenus.adapter = menuAdapter
        }

        /**
         * For teacher or student users, hides the first entry whose text equals the
         * language-objectives string, ignoring case. Other users keep it. An index of -1 means no
         * entry matched, and nothing changes.
         */
        private fun hideLinguaObjectives(optionsEnum: List<MenuOptionsEnum.MenuSuboptions>) {
            if (user.isTeacher() || user.isSutdent()){
                val index = optionsEnum.indexOfFirst { it.baseOption.equals(SessionManager.strings.languageObjectives, ignoreCase = true) }
                if (index!=-1){
                    optionsEnum[index].optionVisible = false
                }
            }
        }

        /**
         * In the LINGUA application type, hides the first entry matching the Paris region website
         * string. Other application types keep it.
         */
        private fun hideParisRegionSiteLink(optionsEnum: List<MenuOptionsEnum.MenuSuboptions>) {
            if (ApplicationInfo.APP_TYPE==ApplicationInfo.ApplicationType.LINGUA){
                val index = optionsEnum.indexOfFirst { it.baseOption.equals(SessionManager.strings.goToParisRegionWebsite, ignoreCase = true) }
                if (index!=-1){
                    optionsEnum[index].optionVisible = false
                }
            }
        }

        /**
         * With no user, or a user without user_manual_access, hides both the user manual and
         * enable-tips entries. The !! is reached only when isNotNull() returned true, because ||
         * skips its right side when the left side is true.
         */
        private fun handleUserManual(optionsEnum: List<MenuOptionsEnum.MenuSuboptions>) {
            if (!this@MenuAdapter.user.isNotNull() || !this@MenuAdapter.user!!.user_manual_access) {
                val index = optionsEnum.indexOfFirst { it.baseOption.equals(SessionManager.strings.user_manual, ignoreCase = true) }
                if (index!=-1){
                    optionsEnum[index].optionVisible = false
                }
                val index2 = optionsEnum.indexOfFirst { it.baseOption.equals(SessionManager.strings.enable_tips, ignoreCase = true) }
                if (index2!=-1){
                    optionsEnum[index2].optionVisible = false
                }
            }
        }

        /**
         * Every entry is checked against both strings, not only the first match. Matching entries
         * get secondOption set to a native language name, which MenuOptionsAdapter shows as the
         * subtitle.
         */
        private fun completeLenguageSettingsInfo(optionsEnum: List<MenuOptionsEnum.MenuSuboptions>) {
            for (option in optionsEnum) {
                if (option.baseOption.equals(
                        SessionManager.strings.selectInterfaceLanguage,
                        ignoreCase = true
                    )
                ) {
                    option.secondOption =
                        userPreferences.interfaceLanguageNativeName
                }
                if (option.baseOption.equals(
                        SessionManager.strings.selectTranslationLanguage,
                        ignoreCase = true
                    )
                ) {
                    option.secondOption =
                        userPreferences.translationLanguageNativeName
                }
            }
        }
    }
}

/*
 * Supplies one page fragment per iconList entry to a pager and gives its page indicator an icon
 * for each page. Each string serves two roles: getItem reads it as a category label, and
 * getIconResId reads it as a drawable name.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.adapters

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads.ItemDownloadFragment
import com.viewpagerindicator.IconPagerAdapter

class DownloadedItemsAdapter (private val context: Context, private val manager: FragmentManager, private val iconList: List<String>): FragmentStatePagerAdapter(manager), IconPagerAdapter {

    override fun getItem(index: Int): ItemDownloadFragment {
        // Labels must match exactly, case included. Any other string throws, so iconList may hold
        // only these four labels.
        return when(iconList[index]) {
            "Video Vocabs" -> ItemDownloadFragment.getInstance(Constants.DownloadsItems.VideoVocabs)
            "Skill Boosters" -> ItemDownloadFragment.getInstance(Constants.DownloadsItems.SkillBooster)
            "Photo Vocabs" -> ItemDownloadFragment.getInstance(Constants.DownloadsItems.PhotoVocabs)
            "Starter Labs" -> ItemDownloadFragment.getInstance(Constants.DownloadsItems.StarterLab)
            else -> throw UnknownError("Unknown downloaded content")
        }

    }

    override fun getCount() = iconList.size

    override fun getIconResId(index: Int): Int {
        // getIdentifier returns 0 when no drawable has this name.
        return context.resources.getIdentifier(iconList[index], "drawable", context.packageName)
    }

    /**
     * Returning null means the pager saves no fragment state for later restoration.
     */
    override fun saveState(): Parcelable? {
        return null
    }

}

/*
 * Supplies ViewPager pages, one per TopSection in the list, each a freshly inflated layout whose
 * RecyclerView lists that entry's sections through a QuestionAdapter. Before the adapter is built,
 * the first section whose title matches expendedSection, ignoring case, is marked expanded, so the
 * page opens with it. Pages are added to the container when instantiated and removed in
 * destroyItem. Both isViewFromObject and destroyItem cast the page to LinearLayout, so the
 * inflated root must be one or the cast throws.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManualDetails.pageAdapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.userManual.TopSection
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.presentation.accountManagement.userManualDetails.adapter.QuestionAdapter

class UserManualDetailsPageAdapter(private val context: Context, private val rxBus: RxBus, private val list: List<TopSection>, private val expendedSection: String = "") : PagerAdapter() {

    private var container: ViewGroup? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object` as LinearLayout

    override fun getCount(): Int = list.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        this.container = container
        val itemView = View.inflate(context, R.layout.element_user_manual_details, null)

        populateItem(itemView, position)

        container.addView(itemView)

        return itemView
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

    private fun populateItem(view: View, position: Int) {
        // Expand the first section whose title matches the requested one
        val sectionIndex = list[position].sections.indexOfFirst { section ->
            section.title.equals(expendedSection, true)
        }
        // indexOfFirst returns -1 when no title matches, and then every expand flag is left as it
        // was.
        if (sectionIndex != -1) {
            // The flag is set on the shared TopSection entry itself, so it is still set when the
            // same page is rebuilt later.
            list[position].sections[sectionIndex].expand = true
        }
        val adapter = QuestionAdapter(view.context, list[position].sections, rxBus)
        view.findViewById<RecyclerView>(R.id.answersRecycler).layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.answersRecycler).adapter = adapter
        // Change animations last 300 ms; the ?. skips this when the RecyclerView has no item
        // animator.
        view.findViewById<RecyclerView>(R.id.answersRecycler).itemAnimator?.changeDuration = 300
    }

}

/*
 * Builds the video booster search screen from its activity by inflating the layout, putting three
 * search fragments into a ViewPager linked to a TabLayout, and sliding an indicator view under the
 * tabs while pages scroll. initTabLayout does all the tab wiring and must run before the pager is
 * scrolled. The indicator width is shared between a block posted to the tab layout and the page
 * listener. The other methods give the activity text, a close-click stream, a toast and finish.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.adapter.TabFragmentAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty.SearchByDifficultyFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar.SearchByGrammarFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword.SearchByKeywordFragment
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class VideoBoosterSearchView(private val activityVideoBooster: VideoBoosterSearchActivity) {

    /**
     * Inflated once at construction with no parent; every findViewById in this class searches this
     * view tree.
     */
    val layout: View = View.inflate(activityVideoBooster, R.layout.activity_video_booster_search, null)

    /**
     * Returns the activity itself on every read.
     */
    val lifecycleOwner: LifecycleOwner get() = activityVideoBooster

    private lateinit var tabFragmentAdapter: TabFragmentAdapter
    /**
     * Pixel width of one tab; it stays 0 until the posted block runs, so scroll callbacks before
     * that leave the indicator at left margin 0.
     */
    private var indicatorWidth = 0

    fun initTabLayout() {
        val fragmentManager = activityVideoBooster.supportFragmentManager
        tabFragmentAdapter = TabFragmentAdapter(fragmentManager)
        // Tabs appear in the order added, so page 0 is keyword, 1 grammar and 2 difficulty; titles
        // come from the current SessionManager strings.
        tabFragmentAdapter.addFragment(SearchByKeywordFragment.newInstance(), SessionManager.strings.searchKeyword)
        tabFragmentAdapter.addFragment(SearchByGrammarFragment.newInstance(), SessionManager.strings.searchGrammar)
        tabFragmentAdapter.addFragment(SearchByDifficultyFragment.newInstance(), SessionManager.strings.searchDifficulty)

        layout.findViewById<ViewPager>(R.id.viewPager).adapter = tabFragmentAdapter
        // Links tab selection and pager position both ways, so tapping a tab also moves the pager
        // and fires onPageScrolled below.
        layout.findViewById<TabLayout>(R.id.tab)
            .setupWithViewPager(layout.findViewById<ViewPager>(R.id.viewPager))
        // Once the tabs are laid out, size the indicator to the width of one tab
        layout.findViewById<TabLayout>(R.id.tab).post {
            // Integer division: a 1080 px tab layout with 3 tabs gives 360, and 1000 px gives 333,
            // with the remainder dropped.
            indicatorWidth = layout.findViewById<TabLayout>(R.id.tab).width / layout.findViewById<TabLayout>(R.id.tab).tabCount

            val indicatorParams = layout.findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            layout.findViewById<View>(R.id.indicator).layoutParams = indicatorParams
        }
        layout.findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Left margin is page position plus fraction times tab width: position 1 with
                    // offset 0.5 and width 360 gives 540 px, midway under the second and third
                    // tabs.
                    val params =
                        layout.findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams

                    //Multiply positionOffset with indicatorWidth to get translation
                    val translationOffset =
                        ((positionOffset + position) * indicatorWidth).toInt()
                    params.leftMargin = translationOffset
                    layout.findViewById<View>(R.id.indicator).layoutParams = params
                }

                // Only scrolling moves the indicator, so the other two listener methods do
                // nothing.
                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun translateInterface() {
        // Reads the current SessionManager strings, so calling this again re-applies the interface
        // language.
        layout.findViewById<TextView>(R.id.searchBy_title).text = SessionManager.strings.searchBy
        layout.findViewById<TextView>(R.id.searchBy_close).text = SessionManager.strings.close
    }

    fun actionClose(): Observable<Any> {
        // Emits one item on every tap of the close text; RxView sets the view's click listener
        // when subscribed.
        return RxView.clicks(layout.findViewById<TextView>(R.id.searchBy_close))
    }

    fun showErrorMessage(message: String) {
        Toast.makeText(activityVideoBooster, message, Toast.LENGTH_LONG).show()
    }

    fun closeActivity() {
        activityVideoBooster.finish()
    }

}

/*
 * Hosts one user manual details page. newInstance packs the start index, title, section, menu tab
 * and event flag into the arguments. onCreate builds the Dagger graph, passes those arguments to
 * the presenter and then starts it. The layout comes from the injected view, and onDestroy stops
 * the presenter's subscriptions.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

/**
 * User manual details view
 * @pagerItem used for preloading the proper user manual item
 */

class UserManualDetailsFragment : Fragment() {

    @Inject
    lateinit var presenter: UserManualDetailsPresenter
    @Inject
    lateinit var detailsView: UserManualDetailsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because presenter and detailsView are lateinit and are used on
        // the next lines.
        DaggerUserManualDetailsComponent.builder()
            .appComponent(EaApp.appComponent(requireContext()))
            .userManualDetailsModule(UserManualDetailsModule(this))
            .build()
            .inject(this)

        // Arguments are handed over before presenter.onCreate, so that the title, section, menu
        // tab and event flag are already stored when the load subscription and the close handler
        // read them.
        checkArguments()
        presenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Returns the layout held by the scoped view instance that was created in onCreate.
        return detailsView.layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's subscriptions after the fragment's own teardown.
        presenter.onDestroy()
    }

    /**
     * With no arguments nothing is passed on, and the presenter keeps its defaults (position 0,
     * empty title and section, tab -1).
     */
    private fun checkArguments() = arguments?.run {
        presenter.apply {
            // updateView is false here because topSections is still empty before the load emits,
            // so indexing into it would fail; only the position is stored.
            updateTopSectionHeader(getInt(pagerItemPos), false)
            updatePageTitleAndSubsection(
                this@run.getString(pageTitle, ""),
                this@run.getString(pageSection, ""),
                this@run.getInt(mainMenuTab, 0),
                this@run.getBoolean(sendBusEvent, false),
            )
        }
    }

    companion object {
        private const val pagerItemPos = "pagerItem"
        private const val pageTitle = "itemTitle"
        private const val pageSection = "itemSection"
        private const val mainMenuTab = "menuTab"
        private const val sendBusEvent = "sendEvent"

        /**
         * All five keys are always written, so the fallback values in checkArguments only apply
         * when arguments come from elsewhere.
         */
        fun newInstance(
            itemPosition: Int,
            itemTitle: String = "",
            itemSection: String = "",
            menuTab: Int = -1,
            sendEvent: Boolean = false,
        ): UserManualDetailsFragment {
            val fragment = UserManualDetailsFragment()
            val bundle = Bundle()
            bundle.putInt(pagerItemPos, itemPosition)
            bundle.putString(pageTitle, itemTitle)
            bundle.putString(pageSection, itemSection)
            bundle.putInt(mainMenuTab, menuTab)
            bundle.putBoolean(sendBusEvent, sendEvent)
            fragment.arguments = bundle
            return fragment
        }
    }
}

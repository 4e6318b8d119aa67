/*
 * Builds and drives the career list layout. It inflates the layout once at construction, hides the
 * content behind an animation view and wires the back button. The presenter then fills in the
 * title, the list and the job count, subscribes to info clicks and starts the reveal animation.
 * The mission flag decides whether back returns to the home tab or finishes the activity, and the
 * flag is also passed to the adapter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.welcomeResponse.CareerTracksCarousel
import com.galvitro.eaandroid.data.api.models.welcomeResponse.Sector
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension.TranscriptDialog
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog.adapters.CareerMainAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment
import com.galvitro.eaandroid.utils.views.circularReveal
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class CareerListView(private val fragment: CareerListFragment, private val isMission: Boolean) {

    /**
     * Inflated with no parent, because the fragment returns this view from onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.activity_career_track_list, null)
    val context: Context = fragment.requireContext()

    /**
     * Runs after layout and context are set, since property initializers run in declaration order
     * before this block.
     */
    init {
        prepareViewsForAnimation()
        setBackListener()
    }

    fun populateTitle() {
        layout.findViewById<TextView>(R.id.toolbarTitle).text = SessionManager.strings.careerTracks

    }

    fun showAvailableCareerList(careerTracksCarousel: CareerTracksCarousel, rxBus: RxBus) {
        layout.findViewById<RecyclerView>(R.id.recyclerAllCareers).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each call sets a new adapter and layout manager, replacing any earlier list.
        val adapter = CareerMainAdapter(context, careerTracksCarousel.sectors, rxBus, isMission)
        layout.findViewById<RecyclerView>(R.id.recyclerAllCareers).adapter = adapter
        populateJobsAvailable(careerTracksCarousel.sectors)

    }

    /**
     * The subtitle shows the job count summed over all sectors. For example, sectors with 3 and 5
     * jobs give "8 " followed by the jobs label.
     */
    private fun populateJobsAvailable(sectors: List<Sector>) {
        var total = 0

        sectors.forEach {
            total += it.jobs.size
        }
        layout.findViewById<TextView>(R.id.toolbarSubtitle).text = "$total ${SessionManager.strings.jobs}"
    }

    fun showInfoDialog(infoList: List<String>) {
        val dialog = TranscriptDialog()
        dialog.isCareerInfo = true
        dialog.infoList = infoList.toMutableList()
        dialog.show(fragment.childFragmentManager, dialog.tag)
    }

    private fun setBackListener() {
        val back = layout.findViewById<ImageView>(R.id.toolbarBack)
        back.setClickListenerWithDelay(300) {
            // Outside a mission the screen is replaced with HomeFragment. In a mission the whole
            // activity is finished.
            if (!isMission) {
                showHomeFragment()
            } else {
                dismissActivity()
            }
        }
    }

    fun showHomeFragment() {
        val frag = HomeFragment()
        MainFragmentTransitionHelper.closeFragmentShowAnother(frag, CareerListFragment::class.java.simpleName)
    }

    fun dismissActivity() {
        fragment.activity?.finish()
    }

    /**
     * Emits each tap on the toolbar info icon. The presenter subscribes to this stream and
     * throttles it.
     */
    fun actionInfo(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarInfo))

    /**
     * The content starts hidden under the gradient view so that circularAnimation can reveal it.
     */
    private fun prepareViewsForAnimation() {
        layout.findViewById<View>(R.id.viewAnimation).show()
        layout.findViewById<ConstraintLayout>(R.id.contentWrapper).hide()
        layout.findViewById<View>(R.id.viewAnimation).background = context.getDrawable(R.drawable.gradient_favorite)
    }

    /**
     * Reveals the animation view with 400, then after 180 ms reveals and shows the content.
     * Handler() binds to the calling thread's looper, so this needs a thread with a looper, such
     * as the one that calls onViewCreated.
     */
    fun circularAnimation() {
        layout.findViewById<View>(R.id.viewAnimation).circularReveal(400)
        Handler().postDelayed({
            layout.findViewById<ConstraintLayout>(R.id.contentWrapper).circularReveal(400)
            layout.findViewById<ConstraintLayout>(R.id.contentWrapper).show()
        }, 180)
    }

}

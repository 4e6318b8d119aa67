/*
 * Builds and drives the video booster catalog screen for its fragment. It inflates the catalog
 * layout and fills a vertical recycler with either placeholder rows or carousel rows through
 * MainCatalogAdapter. Toolbar clicks are exposed as Rx observables. One CatalogSelectionDialog and
 * one SecondSortDialog live as long as this view, so repositories, sort calls and chosen options
 * all reach the same dialog instance that openCategoryCatalog shows. Closing either finishes the
 * activity during an assignment or pops back to the screen recorded in SessionManager, and the
 * entry animation keeps the content hidden until two staggered circular reveals run.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.CatalogSelectionDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SecondSortDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.adapters.MainCatalogAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.VideoBoosterSearchActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives.ChallengeObjectivesFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.DownloadsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment
import com.galvitro.eaandroid.utils.views.circularReveal
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_catalog.view.*

class VideoBoosterCatalogView(
    private val fragment: VideoBoosterCatalogFragment
) : BaseView() {
    // Inflated with a null parent, so the view is not attached to anything here and the fragment
    // has to place it itself.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_catalog, null)
    // requireContext throws if the fragment is not attached when this view is constructed.
    val context: Context = fragment.requireContext()

    // Passed to every adapter built here: it is true for the shimmer adapter and for the first
    // carousel build, and false for every build after that.
    private var isFirstInit = true
    // Created once and reused, so state set on these dialogs by earlier calls stays on them for
    // later shows.
    private var categoryCatalogDialog = CatalogSelectionDialog()
    private var sortDialog = SecondSortDialog()

    init {
        prepareViewsForAnimation()
        layout.catalogRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.toolbarCatalog.toolbarSearch.show()
    }

    override val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner
    // The non-null assertion throws if the fragment has no activity at the time it is read.
    override val supportManager: FragmentManager get() = fragment.activity!!.supportFragmentManager

    // The four empty strings give the adapter four items, so four placeholder rows appear until
    // initCarousels replaces the adapter.
    fun showShimmerAdapter(recyclerSubject: PublishSubject<RecyclerTouchEvent>, user: User) {
        // Placeholder items shown while the carousels are loading
        val adapter = MainCatalogAdapter(
            context,
            mutableListOf("", "", "", ""),
            recyclerSubject,
            user,
            isFirstInit
        )
        // A fresh layout manager is set on each call, replacing the one from init.
        layout.catalogRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.catalogRecycler.adapter = adapter
    }

    fun actionBack(): Observable<Any> = RxView.clicks(layout.toolbarBack)

    fun actionToolbarSearch(): Observable<Any> = RxView.clicks(layout.toolbarCatalog.toolbarSearch)

    fun initCarousels(
        videoBoosterCarousels: List<VideoBoosterCarousel>,
        recyclerSubject: PublishSubject<RecyclerTouchEvent>,
        user: User
    ) {
        // The carousels are copied into a list of Any because the same adapter type also takes the
        // string placeholder list.
        val list = mutableListOf<Any>()
        list.addAll(videoBoosterCarousels)
        val adapter = MainCatalogAdapter(
            context,
            list,
            recyclerSubject,
            user,
            isFirstInit
        )
        layout.catalogRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.catalogRecycler.adapter = adapter
        // Flipped only here, so the shimmer adapter built before the first carousel build still
        // gets true.
        isFirstInit = false
    }

    fun setupToolbar(exerciseNumber: Int) {
        // For example, with 12 the subtitle reads "12 " followed by the localized video exercises
        // string.
        layout.toolbarCatalog.toolbarSubtitle.text = "$exerciseNumber ${SessionManager.strings.videoExercises}"
        layout.toolbarCatalog.toolbarTitle.text = context.resources.getString(R.string.video_boosters)
        layout.toolbarCatalog.toolbarImage.setImageResource(R.drawable.video_booster)
    }

    fun openVideoBoosterPreview(sharedView: View) {
        PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity, sharedView)
    }

    fun openCategoryCatalog(
        videoBooster: VideoBoosterCarousel,
        sortSubject: PublishSubject<SortEvent>,
        recyclerSubject: PublishSubject<RecyclerTouchEvent>,
        sortOptions: List<String>
    ) {
        // The options and the booster item are set before show, and the two subjects are assigned
        // right after the show call.
        categoryCatalogDialog.sortOptions = sortOptions
        categoryCatalogDialog.boosterItem = videoBooster
        categoryCatalogDialog.show(fragment.childFragmentManager, categoryCatalogDialog.tag)
        categoryCatalogDialog.sortSubject = sortSubject
        categoryCatalogDialog.recyclerSubject = recyclerSubject
    }

    // Stores repositories on the shared category dialog so its later catalog loading can use them.
    fun setDialogDbRepositories(
        exerciseInfoRepository: ExerciseInfoRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ) {
        categoryCatalogDialog.exerciseInfoRepository = exerciseInfoRepository
        categoryCatalogDialog.offlineWelcomeDataRepository = offlineWelcomeDataRepository
    }

    fun initDialogCatalogList() {
        categoryCatalogDialog.initCatalogList()
    }

    fun showSortDialog(
        sortOption: String,
        sortSubject: PublishSubject<SortEvent>,
        sortOptions: List<String>
    ) {
        sortDialog.sortOptions = sortOptions
        sortDialog.selectedOption = sortOption
        sortDialog.sortOptionSubject = sortSubject
        sortDialog.show(fragment.childFragmentManager, sortDialog.tag)
    }

    // Forwards a choice from the sort dialog to the category dialog, which applies it to its own
    // list.
    fun setVideoCatalogDialogSortOption(option: String) {
        categoryCatalogDialog.applyOption(option)
    }

    fun closeFragment(callback: () -> Unit) {
        // During an assignment the whole activity finishes, the callback is never invoked and
        // isOpenFromDownloads is left unchanged.
        if (SessionManager.assignmentInProcess) {
            fragment.activity!!.finish()
            return
        }
        // Go back to the screen the catalog was opened from
        val targetFragment = when (SessionManager.isOpenFromDownloads) {
            1 -> DownloadsFragment()
            2 -> ChallengeObjectivesFragment()
            else -> HomeFragment()
        }
        MainFragmentTransitionHelper.popBackStack(targetFragment) { callback() }
        // The origin is reset to 0 right after the pop is requested, so the next close goes home
        // unless the flag is set again.
        SessionManager.isOpenFromDownloads = 0
    }

    fun closeForNoInternetConnection() {
        context.showCustomWarningToast(SessionManager.strings.noInternetConnection)
        // Passes an empty callback, since nothing needs to run after the pop.
        closeFragment {}
    }

    fun openSearchActivity() {
        VideoBoosterSearchActivity.start(context)
    }

    // This and the next two sort methods only forward to the category dialog and do not touch the
    // recycler shown here.
    fun easiestToMostDifficultSort() {
        categoryCatalogDialog.easiestToMostDifficultSort()
    }

    fun lastPublishedSort() {
        categoryCatalogDialog.lastPublishedSort()
    }

    fun mostDifficultToEasiestSort() {
        categoryCatalogDialog.mostDifficultToEasiestSort()
    }

    // Also runs from init, so the content wrapper starts hidden behind a colored overlay until
    // circularAnimation runs.
    fun prepareViewsForAnimation() {
        layout.viewAnimation.show()
        layout.contentWrapper.hide()
        layout.viewAnimation.setBackgroundColor(context.getColor(R.color.icon_video_booster))
    }

    fun circularAnimation() {
        layout.viewAnimation.circularReveal(400)
        // The content reveal is posted to start 160 milliseconds after the overlay reveal begins,
        // which staggers the two animations.
        Handler().postDelayed(
            {
                layout.contentWrapper.circularReveal(400)
                layout.contentWrapper.show()
            }, 160
        )
    }
}

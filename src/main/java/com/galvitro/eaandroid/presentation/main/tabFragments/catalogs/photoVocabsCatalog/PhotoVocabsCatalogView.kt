/*
 * Builds and drives the photo vocab catalog screen for its fragment. It inflates the catalog
 * layout and fills its vertical recycler first with a skeleton adapter, then with carousel data.
 * It exposes toolbar clicks as Rx observables and opens dialogs, activities and back navigation on
 * request. The lifecycle owner and fragment manager both come from the owning fragment. One
 * category dialog and one sort dialog are created per view and reused across calls, so values set
 * on them stay until overwritten. The reveal animation relies on prepareViewsForAnimation, which
 * init runs, having hidden the content before circularAnimation is called.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.CatalogSelectionDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SecondSortDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search.PhotoVocabSearchActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.adapters.MainCatalogAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives.ChallengeObjectivesFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.DownloadsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment
import com.galvitro.eaandroid.utils.views.circularReveal
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PhotoVocabsCatalogView(private val fragment: PhotoVocabsCatalogFragment) : BaseView() {

    /**
     * Inflated without a parent, so the layout is not attached to any view hierarchy here.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_catalog, null)
    /**
     * requireContext throws if the fragment is not attached, so this view can only be built once
     * the fragment has a context.
     */
    val context: Context = fragment.requireContext()
    override val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    /**
     * The non-null assertion throws if the fragment has no activity when this is read.
     */
    override val supportManager: FragmentManager
        get() = fragment.activity!!.supportFragmentManager
    private var categoryCatalogDialog = CatalogSelectionDialog()
    private var sortDialog = SecondSortDialog()
    /**
     * Starts true and becomes false after the first initCarousels call. Each adapter receives its
     * current value.
     */
    private var isFirstInit = true

    init {
        prepareViewsForAnimation()
        layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layout.findViewById<AppBarLayout>(R.id.toolbarCatalog).findViewById<ImageView>(R.id.toolbarSearch).show()
        // The search icon is always shown first and then hidden for LinguaSigns, so it ends up
        // visible only in the other mode, whatever the layout's default.
        if (SessionManager.isLinguaSigns()) {
            layout.findViewById<AppBarLayout>(R.id.toolbarCatalog).findViewById<ImageView>(R.id.toolbarSearch).hide()
        }
    }

    /**
     * The four empty strings are placeholder items, so the adapter draws four skeleton rows with
     * adapter_skeleton_pv. This method leaves isFirstInit unchanged, so a later real load still
     * counts as the first.
     */
    fun showShimmerAdapter(
        recyclerSubject: PublishSubject<RecyclerTouchEvent>,
        user: User
    ) {
        val adapter = MainCatalogAdapter(
            context,
            mutableListOf<Any>("", "", "", ""),
            recyclerSubject,
            user,
            isFirstInit,
            R.layout.adapter_skeleton_pv
        )
        // A fresh layout manager replaces the one set in init each time.
        layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.catalogRecycler).adapter = adapter
    }

    /**
     * Carousels are copied into a new ArrayList<Any>, one row per carousel; for example, three
     * carousels give three rows. The adapter replaces the skeleton one. The first call passes
     * isFirstInit as true and every later call passes false.
     */
    fun initCarousels(
        photoVocabCarousel: List<PhotoVocabCarousel>,
        recyclerSubject: PublishSubject<RecyclerTouchEvent>,
        user: User
    ) {
        val adapterValues = ArrayList<Any>()
        adapterValues.addAll(photoVocabCarousel)

        val adapter = MainCatalogAdapter(context, adapterValues, recyclerSubject, user, isFirstInit)
        layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.catalogRecycler).adapter = adapter
        isFirstInit = false
    }

    /**
     * Emits once for each click on the back icon while subscribed.
     */
    fun actionBack(): Observable<Any> {
        return RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarBack))
    }

    fun actionToolbarSearch(): Observable<Any> {
        return RxView.clicks(
            layout.findViewById<AppBarLayout>(R.id.toolbarCatalog).findViewById<ImageView>(R.id.toolbarSearch)
        )
    }

    /**
     * The subtitle joins the count and a session string; for example, 12 gives "12 " followed by
     * the videoExercises text. LinguaSigns gets a fixed title and the visual_vocab image, and
     * other modes get the photo_vocabs string and image.
     */
    fun setupToolbar(exerciseNumber: Int) {
        val toolbar = layout.findViewById<AppBarLayout>(R.id.toolbarCatalog)
        toolbar.findViewById<TextView>(R.id.toolbarSubtitle).text =
            "$exerciseNumber ${SessionManager.strings.videoExercises}"
        if (SessionManager.isLinguaSigns()) {
            toolbar.findViewById<TextView>(R.id.toolbarTitle).text = "Vidéo Vocabs"
            toolbar.findViewById<ImageView>(R.id.toolbarImage).setImageResource(R.drawable.visual_vocab)
        } else {
            toolbar.findViewById<TextView>(R.id.toolbarTitle).text = context.resources.getString(R.string.photo_vocabs)
            toolbar.findViewById<ImageView>(R.id.toolbarImage).setImageResource(R.drawable.photo_vocabs)
        }
    }

    fun openPhotoVocabsPreview() {
        ExerciseActivity.start(context, ExerciseType.PHOTO_VOCAB.toString())
    }

    /**
     * Reuses the single dialog instance. Sort options and the carousel item are set before show(),
     * and both subjects are assigned right after it.
     */
    fun openCategoryCatalog(
        photoVocab: PhotoVocabCarousel, sortSubject: PublishSubject<SortEvent>, recyclerSubject: PublishSubject<RecyclerTouchEvent>,
        sortOptions: List<String>
    ) {
        categoryCatalogDialog.sortOptions = sortOptions
        categoryCatalogDialog.boosterItem = photoVocab
        categoryCatalogDialog.show(fragment.childFragmentManager, categoryCatalogDialog.tag)
        categoryCatalogDialog.sortSubject = sortSubject
        categoryCatalogDialog.recyclerSubject = recyclerSubject
    }

    /**
     * Stores the repositories on the shared category dialog, so they apply to every later opening
     * of that dialog.
     */
    fun setDialogDbRepositories(exerciseInfoRepository: ExerciseInfoRepository, offlineWelcomeDataRepository: OfflineWelcomeDataRepository) {
        categoryCatalogDialog.exerciseInfoRepository = exerciseInfoRepository
        categoryCatalogDialog.offlineWelcomeDataRepository = offlineWelcomeDataRepository
    }

    fun initDialogCatalogList() {
        categoryCatalogDialog.initCatalogList()
    }

    /**
     * The selected option and subject are set before show(), so the dialog receives them when it
     * is created.
     */
    fun showSortDialog(sortOption: String, sortSubject: PublishSubject<SortEvent>) {
        sortDialog.selectedOption = sortOption
        sortDialog.sortOptionSubject = sortSubject
        sortDialog.show(fragment.childFragmentManager, sortDialog.tag)
    }

    fun setCatalogCategoryDialogSortOption(option: String) {
        categoryCatalogDialog.applyOption(option)
    }

    fun openSearchActivity(pvs: List<PhotoVocabCarousel>) {
        PhotoVocabSearchActivity.start(context, ArrayList())
    }

    fun showNoInternetToast() {
        context.showCustomWarningToast(SessionManager.strings.noInternetConnection)
    }


    /**
     * While an assignment is in process, the host activity is finished and the callback is never
     * called.
     */
    fun closeFragment(callback: () -> Unit) {
        if (SessionManager.assignmentInProcess) {
            fragment.activity!!.finish()
            return
        }
        // This local shadows the class's fragment property; from here on it means the destination
        // screen.
        var fragment: Fragment? = null
        SessionManager.apply {
            // 1: opened from downloads, 2: opened from challenge objectives
            when (isOpenFromDownloads) {
                1 -> fragment = DownloadsFragment()
                2 -> fragment = ChallengeObjectivesFragment()
                else -> fragment = HomeFragment()
            }
        }

        // Every when branch assigns a fragment, so the assertion cannot fail here. The callback
        // runs through the transition helper.
        MainFragmentTransitionHelper.popBackStack(fragment!!) {
            callback()
        }
        // The flag is reset to 0 after navigation, so the next close defaults to home unless it is
        // set again.
        SessionManager.isOpenFromDownloads = 0
    }

    /**
     * Shows the solid-colour overlay and hides the content until circularAnimation reveals it. The
     * overlay colour depends on LinguaSigns mode.
     */
    fun prepareViewsForAnimation() {
        layout.findViewById<View>(R.id.viewAnimation).show()
        layout.findViewById<ConstraintLayout>(R.id.contentWrapper).hide()
        if (SessionManager.isLinguaSigns()) {
            layout.findViewById<View>(R.id.viewAnimation).setBackgroundColor(context.getColor(R.color.visual_vocab_blue))
        } else {
            layout.findViewById<View>(R.id.viewAnimation).setBackgroundColor(context.getColor(R.color.icon_photo_vocab))
        }
    }

    /**
     * The overlay reveal runs for 400 ms. The content reveal starts 180 ms later and also runs for
     * 400 ms, so the two animations overlap.
     */
    fun circularAnimation() {
        layout.findViewById<View>(R.id.viewAnimation).circularReveal(400)
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread.
        Handler().postDelayed({
            layout.findViewById<ConstraintLayout>(R.id.contentWrapper).circularReveal(400)
            layout.findViewById<ConstraintLayout>(R.id.contentWrapper).show()
        }, 180)
    }
}

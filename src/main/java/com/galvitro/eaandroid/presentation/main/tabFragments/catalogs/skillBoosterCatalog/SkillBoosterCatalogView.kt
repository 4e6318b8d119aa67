/*
 * Builds and drives the skill booster catalog screen for its fragment. It inflates the catalog
 * layout once, fills its vertical list with either four placeholder rows or the loaded carousels,
 * and sets the toolbar text. Click, sort and list-touch events flow out through the observable and
 * PublishSubjects that callers hand in, which are passed on to the adapter and to two dialogs that
 * are created once and reused. The content starts hidden behind a colored overlay and appears
 * through circularAnimation. Closing either finishes the activity or pops back to a screen chosen
 * from SessionManager flags.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog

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
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.CatalogSelectionDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs.SecondSortDialog
import com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.adapters.MainCatalogAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives.ChallengeObjectivesFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.DownloadsFragment
import com.galvitro.eaandroid.presentation.main.tabFragments.home.HomeFragment
import com.galvitro.eaandroid.utils.views.circularReveal
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SkillBoosterCatalogView constructor(private val fragment: SkillBoosterCatalogFragment): BaseView() {
   /**
    * Inflated with no parent, so the view stays detached until a caller takes it through
    * getLayout; every findViewById below searches this tree.
    */
   private val layout = View.inflate(fragment.context, R.layout.fragment_catalog, null)
   val context: Context = fragment.requireContext()
   /**
    * Both dialogs are created once per view and reused, so values set on them in earlier calls are
    * still there when they are shown again.
    */
   private var categoryCatalogDialog = CatalogSelectionDialog()
   private var sortDialog = SecondSortDialog()
   /**
    * Stays true until the first initCarousels call, so every shimmer adapter and the first
    * carousel adapter receive true and later carousel adapters receive false.
    */
   private var isFirstInit = true

   init {
      // Runs at construction, so the content wrapper stays hidden behind the colored overlay until
      // circularAnimation reveals it.
      prepareViewsForAnimation()
      layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager = LinearLayoutManager(
         context,
         LinearLayoutManager.VERTICAL, false
      )
   }

   fun showShimmerAdapter(recyclerSubject: PublishSubject<RecyclerTouchEvent>, user: User) {
      // The four empty strings act as placeholder rows, so the adapter gets four items whose only
      // meaning is their count.
      val catalogItems = mutableListOf<Any>("", "", "", "")
      val adapter = MainCatalogAdapter (
         context, catalogItems,  recyclerSubject,
         user, isFirstInit
      )
      layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager = LinearLayoutManager(
         context,
         LinearLayoutManager.VERTICAL, false
      )
      layout.findViewById<RecyclerView>(R.id.catalogRecycler).adapter = adapter
   }

   fun initCarousels(skillBoosterCarousels:List<SkillBoosterCarousel>, recyclerSubject: PublishSubject<RecyclerTouchEvent>, user: User) {
      val catalogItems = arrayListOf<Any>()
      // The carousels are copied into a new list of Any, so the adapter gets the same element type
      // as in the placeholder path.
      catalogItems.addAll(skillBoosterCarousels)
      val adapter = MainCatalogAdapter (
         context, catalogItems,
         recyclerSubject,
         user, isFirstInit
      )
      layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager = LinearLayoutManager(
         context,
         LinearLayoutManager.VERTICAL, false
      )
      layout.findViewById<RecyclerView>(R.id.catalogRecycler).adapter = adapter
      // Cleared only after the adapter has been built with the current value.
      isFirstInit = false
   }

   fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarBack))

   fun setupToolbar(exerciseNumber: Int) {
      // For example, an exerciseNumber of 12 gives 12, then a space, then the session's
      // videoExercises string.
      layout.findViewById<AppBarLayout>(R.id.toolbarCatalog).findViewById<TextView>(R.id.toolbarSubtitle).text = "$exerciseNumber ${SessionManager.strings.videoExercises}"
      layout.findViewById<AppBarLayout>(R.id.toolbarCatalog).findViewById<TextView>(R.id.toolbarTitle).text = context.resources.getString(R.string.skill_booster)
      layout.findViewById<AppBarLayout>(R.id.toolbarCatalog).findViewById<ImageView>(R.id.toolbarImage).setImageResource(R.drawable.skill_booster)
   }

   fun openCategoryCatalog(skillBooster : SkillBoosterCarousel, sortSubject: PublishSubject<SortEvent>, recyclerSubject: PublishSubject<RecyclerTouchEvent>, sortOptions: List<String>) {
      categoryCatalogDialog.sortOptions = sortOptions
      categoryCatalogDialog.boosterItem = skillBooster
      // The sort options and booster item are set before show is called, and the two subjects
      // after it.
      categoryCatalogDialog.show(fragment.childFragmentManager, categoryCatalogDialog.tag)
      categoryCatalogDialog.sortSubject = sortSubject
      categoryCatalogDialog.recyclerSubject = recyclerSubject
   }

   fun setDialogDbRepositories(exerciseInfoRepository : ExerciseInfoRepository, offlineWelcomeDataRepository: OfflineWelcomeDataRepository) {
      categoryCatalogDialog.exerciseInfoRepository = exerciseInfoRepository
      categoryCatalogDialog.offlineWelcomeDataRepository = offlineWelcomeDataRepository
   }

   fun initDialogCatalogList() { categoryCatalogDialog.initCatalogList() }

   fun showSortDialog(sortOption : String, sortSubject: PublishSubject<SortEvent>) {
      sortDialog.selectedOption = sortOption
      sortDialog.sortOptionSubject = sortSubject
      sortDialog.show(fragment.childFragmentManager, sortDialog.tag)
   }

   fun setCatalogCategoryDialogSortOption(option : String) { categoryCatalogDialog.applyOption(option) }

   fun closeForNoInternetConnection() {
      context.showCustomWarningToast(SessionManager.strings.noInternetConnection)
      // Passes an empty callback, so nothing extra runs after the pop.
      closeFragment {}
   }

   fun closeFragment(callback: () -> Unit) {
      // While an assignment is in process, the whole activity finishes and callback is never
      // invoked; the !! throws if the fragment is no longer attached.
      if (SessionManager.assignmentInProcess) { fragment.activity!!.finish() } else {
         var fragmentName : Fragment
         // 1: opened from downloads, 2: opened from an assignment, otherwise home
         when (SessionManager.isOpenFromDownloads) {
            1 -> { fragmentName = DownloadsFragment() }
            2 -> { fragmentName = ChallengeObjectivesFragment() }
            else -> { fragmentName = HomeFragment() }
         }
         MainFragmentTransitionHelper.popBackStack(fragmentName, callback)
         // Reset after the pop is requested, so a later close with no flag set falls back to
         // HomeFragment.
         SessionManager.isOpenFromDownloads = 0
      }
   }

   /**
    * viewLifecycleOwner is only available between the fragment's onCreateView and onDestroyView;
    * outside that window the getter throws.
    */
   override val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner

   override val supportManager: FragmentManager get() = fragment.activity!!.supportFragmentManager

   fun getLayout() = layout

   fun prepareViewsForAnimation() {
      layout.findViewById<View>(R.id.viewAnimation).show()
      layout.findViewById<ConstraintLayout>(R.id.contentWrapper).hide()
      layout.findViewById<View>(R.id.viewAnimation).setBackgroundColor(context.getColor(R.color.icon_skill_booster))
   }

   fun circularAnimation() {
      layout.findViewById<View>(R.id.viewAnimation).circularReveal(400)
      // Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
      // normally the main thread; the content reveal starts 180 ms after the overlay reveal, so
      // the two are staggered.
      Handler().postDelayed({
         layout.findViewById<ConstraintLayout>(R.id.contentWrapper).circularReveal(400)
         layout.findViewById<ConstraintLayout>(R.id.contentWrapper).show()
      }, 180)
   }
}

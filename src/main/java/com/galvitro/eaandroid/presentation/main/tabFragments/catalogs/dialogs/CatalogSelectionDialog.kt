/*
 * Shows one catalog of booster exercises as a full-screen dialog with bottom gravity and a
 * two-column grid. The runtime type of boosterItem decides which of five content kinds is shown
 * and which adapter renders it. The host sets boosterItem, sortOptions and user. setupDialog then
 * inflates the layout, fills the toolbar and applies the last-published sort when options exist,
 * and initCatalogList builds the animated adapter chain after a delay. Item taps and sort taps
 * leave through the two PublishSubjects, and each onResume reloads data and pushes it into the
 * innermost adapter.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.PhotoVocabCarousel
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.SkillBoosterCarousel
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.VideoBoosterCarousel
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.models.welcomeResponse.RecommendedPhotoVocabs
import com.galvitro.eaandroid.data.api.models.welcomeResponse.RecommendedVideoBooster
import com.galvitro.eaandroid.data.database.entities.User
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.adapter.GridSpacingItemDecoration
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.PhotoVocabsAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.SkillBoosterAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.VideoBoosterAdapter

import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

/**
 * Every content-dependent step dispatches on the runtime type of boosterItem; a value of any other
 * type, including the default, makes those steps do nothing.
 */
class CatalogSelectionDialog : DialogFragment() {

    /**
     * Assigned by makeSureRepoositoriesAreInitialized from UserExerciseDataSync and read only by
     * the three carousel loaders below.
     */
    lateinit var exerciseInfoRepository: ExerciseInfoRepository
    lateinit var offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    /**
     * Assigned in setupDialog; onResume and the sort methods read it, so they must not run before
     * setupDialog has done so.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var tvSortOption: TextView
    /**
     * Passed to every adapter built in initRecyclerView, so item touch events from the grid are
     * published here for whoever subscribes.
     */
    var recyclerSubject = PublishSubject.create<RecyclerTouchEvent>()
    /**
     * Receives a SortEvent with the sort label's text and true each time the label or icon is
     * tapped; the dialog itself never subscribes to it.
     */
    var sortSubject: PublishSubject<SortEvent> = PublishSubject.create()
    /**
     * Expected to hold a VideoBoosterCarousel, PhotoVocabCarousel, SkillBoosterCarousel,
     * RecommendedVideoBooster or RecommendedPhotoVocabs; the plain Any default matches no branch,
     * so title, sort section and grid stay empty.
     */
    var boosterItem: Any = Any()
    /**
     * When non-empty, the element at index 1 becomes the initial sort label in setupDialog.
     */
    var sortOptions: List<String> = mutableListOf()
    lateinit var user: User
    /**
     * Records, by method name, which of the three sort methods ran last.
     */
    private var currentSortOption = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)

        // Pins the dialog window to the bottom, stretches it to fill the screen and removes the
        // window's own background so only the inflated layout paints.
        if (dialog != null) run {
            val dialog = dialog
            val window = dialog!!.window
            window!!.setGravity(Gravity.BOTTOM)
            window.setLayout(MATCH_PARENT, MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the repositories on every resume, so a null in UserExerciseDataSync throws here
        // before any reload.
        makeSureRepoositoriesAreInitialized()
        // Each branch replaces boosterItem with a freshly loaded object of the same kind and hands
        // its exercises to the innermost adapter; the as? casts turn the update into a no-op if
        // the inner adapter is of another class.
        if (boosterItem is VideoBoosterCarousel){
            // A null adapter means the delayed initRecyclerView has not run yet, for example when
            // resuming within 700 ms of initCatalogList, so nothing is reloaded and the
            // later-built adapter reads boosterItem directly.
            if (recyclerView.adapter != null) {
                // reload the exercises from the repository
                boosterItem = getVideoBoosterCarousel((boosterItem as VideoBoosterCarousel).carouselKey)
                // call the adapter and update whatever is on display on screen with the updated adapter items
                (innerAdapter() as? VideoBoosterAdapter)?.updateItems((boosterItem as VideoBoosterCarousel).exercises)
            }
        } else if (boosterItem is PhotoVocabCarousel){
            if (recyclerView.adapter != null) {
                // reload the exercises from the repository
                boosterItem = getPhotoVocabCarousel((boosterItem as PhotoVocabCarousel).carouselKey)
                if (recyclerView.adapter != null) {
                    // call the adapter and update whatever is on display on screen with the updated adapter items
                    (innerAdapter() as? PhotoVocabsAdapter)?.updateItems((boosterItem as PhotoVocabCarousel).exercises)
                }
            }
        } else if (boosterItem is SkillBoosterCarousel){
            if (recyclerView.adapter != null) {
                // reload the exercises from the repository
                boosterItem = getSkillBoosterCarousel((boosterItem as SkillBoosterCarousel).carouselKey)
                // call the adapter and update whatever is on display on screen with the updated adapter items
                if (recyclerView.adapter != null) {
                    (innerAdapter() as? SkillBoosterAdapter)?.updateItems((boosterItem as SkillBoosterCarousel).exercises)
                }
            }
        } else if (boosterItem is RecommendedVideoBooster){
            // Recommended items are reloaded from the offline welcome data, not by key, taking the
            // user-level recommendation field that matches the kind on screen.
            if (recyclerView.adapter != null) {
                // reload the exercises from the repository
                boosterItem = offlineWelcomeDataRepository.getAllOfflineWelcomeDataSimple()
                    .welcome.recommended_video_booster_user_level
                // call the adapter and update whatever is on display on screen with the updated adapter items
                (innerAdapter() as? VideoBoosterAdapter)?.updateItems((boosterItem as RecommendedVideoBooster).exercises)
            }
        } else if (boosterItem is RecommendedPhotoVocabs){
            if (recyclerView.adapter != null) {
                // reload the exercises from the repository
                boosterItem = offlineWelcomeDataRepository.getAllOfflineWelcomeDataSimple()
                    .welcome.recommended_photo_vocabs_user_level
                // call the adapter and update whatever is on display on screen with the updated adapter items
                (innerAdapter() as? PhotoVocabsAdapter)?.updateItems((boosterItem as RecommendedPhotoVocabs).exercises)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Inflated with a null parent and set as the dialog's whole content view.
        val contentView = View.inflate(context, R.layout.dialog_catalog_category_selection, null)
        dialog.setContentView(contentView)

        // set strings
        contentView.findViewById<TextView>(R.id.dialogCatalogClose).text = SessionManager.strings.close
        contentView.findViewById<TextView>(R.id.tvStaticSortBy).text = SessionManager.strings.sortBy

        // set up the layout manager
        contentView.findViewById<RecyclerView>(R.id.dialogCatalogRecycler).layoutManager = GridLayoutManager(context, 2)
        // recyclerView must be assigned before lastPublishedSort below, which reads
        // recyclerView.adapter; at this point the adapter is still null, so only the list is
        // reordered and nothing is notified.
        recyclerView = contentView.findViewById(R.id.dialogCatalogRecycler)
        tvSortOption = contentView.findViewById(R.id.tvDynamicSortBy)

        // set up sort by
        if (sortOptions.size != 0) {
            // Indexing at 1 needs at least two options; the initial label is paired with
            // lastPublishedSort, so the video list is already ordered by descending nid when the
            // grid is built.
            tvSortOption.text = sortOptions[1]
            lastPublishedSort()
        }

        // set toolbar content
        setToolbarContent(contentView)

        // set the sort section visibility
        if (boosterItem is VideoBoosterCarousel){
            contentView.findViewById<ConstraintLayout>(R.id.sortByLayout).show()
        } else if (boosterItem is RecommendedVideoBooster){
            contentView.findViewById<ConstraintLayout>(R.id.sortByLayout).show()
        } else {
            contentView.findViewById<ConstraintLayout>(R.id.sortByLayout).hide()
        }

        // close button
        contentView.findViewById<TextView>(R.id.dialogCatalogClose).setOnClickListener {
            dismiss()
        }

        // sort option
        contentView.findViewById<TextView>(R.id.tvDynamicSortBy).setOnClickListener {
            val event = SortEvent(contentView.findViewById<TextView>(R.id.tvDynamicSortBy).text.toString() , true)
            sortSubject.onNext(event)
        }
        // sort icon
        contentView.findViewById<ImageView>(R.id.ivSortIcon).setOnClickListener {
            val event = SortEvent(contentView.findViewById<TextView>(R.id.tvDynamicSortBy).text.toString() , true)
            sortSubject.onNext(event)
        }
    }

    /**
     * Fills the title and an exercise-count line; carousels use their stored exerciseNumber,
     * recommended items count their exercises list, e.g. 12 gives "12 " followed by the
     * videoExercises string, which all five kinds share.
     */
    private fun setToolbarContent(contentView: View){
        if (boosterItem is VideoBoosterCarousel) {
            contentView.findViewById<TextView>(R.id.dialogCatalogTitle).text = (boosterItem as VideoBoosterCarousel).carouselName
            contentView.findViewById<TextView>(R.id.dialogCatalogExercisesNumber).text =
                (boosterItem as VideoBoosterCarousel).exerciseNumber.toString() + " " + SessionManager.strings.videoExercises
        } else if (boosterItem is PhotoVocabCarousel) {
            contentView.findViewById<TextView>(R.id.dialogCatalogTitle).text = (boosterItem as PhotoVocabCarousel).carouselName
            contentView.findViewById<TextView>(R.id.dialogCatalogExercisesNumber).text =
                (boosterItem as PhotoVocabCarousel).exerciseNumber.toString() + " " + SessionManager.strings.videoExercises
        } else if (boosterItem is SkillBoosterCarousel) {
            contentView.findViewById<TextView>(R.id.dialogCatalogTitle).text = (boosterItem as SkillBoosterCarousel).carouselName
            contentView.findViewById<TextView>(R.id.dialogCatalogExercisesNumber).text =
                (boosterItem as SkillBoosterCarousel).exerciseNumber.toString() + " " + SessionManager.strings.videoExercises
        } else if (boosterItem is RecommendedVideoBooster) {
            contentView.findViewById<TextView>(R.id.dialogCatalogTitle).text = (boosterItem as RecommendedVideoBooster).title.toString()
            contentView.findViewById<TextView>(R.id.dialogCatalogExercisesNumber).text =
                (boosterItem as RecommendedVideoBooster).exercises.size.toString() + " " + SessionManager.strings.videoExercises
        } else if (boosterItem is RecommendedPhotoVocabs) {
            contentView.findViewById<TextView>(R.id.dialogCatalogTitle).text = (boosterItem as RecommendedPhotoVocabs).title
            contentView.findViewById<TextView>(R.id.dialogCatalogExercisesNumber).text =
                (boosterItem as RecommendedPhotoVocabs).exercises.size.toString() + " " + SessionManager.strings.videoExercises
        }
    }

    /**
     * Follows wrappedAdapter through any stack of AnimationAdapter wrappers until it reaches a
     * non-animation adapter; for the scale-over-alpha chain from initRecyclerView that takes two
     * steps and lands on the booster adapter, and it returns null when no adapter is set.
     */
    private fun innerAdapter(): RecyclerView.Adapter<*>? {
        var adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
        while (adapter is AnimationAdapter) {
            adapter = adapter.wrappedAdapter
        }
        return adapter
    }

    fun initCatalogList(){
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; the isAdded check skips building if the fragment
        // was removed during the 700 ms wait.
        Handler().postDelayed( { if (isAdded) initRecyclerView() }, 700) // delay of 700 ms
    }

    fun makeSureRepoositoriesAreInitialized(){
        // The !! throws a NullPointerException if UserExerciseDataSync has not set either
        // repository yet; both lateinit fields are overwritten on every call.
        offlineWelcomeDataRepository = UserExerciseDataSync.welcomeDataRepository!!
        exerciseInfoRepository = UserExerciseDataSync.exerciseInfoRepository!!
    }

    /**
     * Builds the grid for the current boosterItem: the booster adapter gets the exercises,
     * recyclerSubject and true, is wrapped in an alpha fade and then in a scale animation, and the
     * outer scale adapter is what the RecyclerView holds.
     */
    private fun initRecyclerView(){
        // Replaces the layout manager set in setupDialog with a fresh two-column grid and adds the
        // spacing decoration.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 2))
        if (boosterItem is VideoBoosterCarousel){
            val exercises = (boosterItem as VideoBoosterCarousel).exercises
            val boosterAdapter = VideoBoosterAdapter(context as Context, exercises, recyclerSubject, true)
            val alphaAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = AlphaInAnimationAdapter(boosterAdapter)
            val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
            // Scale-in lasts 1000 ms with an overshoot tension of 2, and firstOnly limits the
            // animation to the first time each position appears instead of every rebind.
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2f))
            scaleAdapter.setFirstOnly(true)
            recyclerView.adapter = scaleAdapter
        } else if (boosterItem is PhotoVocabCarousel){
            val exercises = (boosterItem as PhotoVocabCarousel).exercises
            val boosterAdapter = PhotoVocabsAdapter(context as Context, exercises, recyclerSubject, true)
            val alphaAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = AlphaInAnimationAdapter(boosterAdapter)
            val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2f))
            scaleAdapter.setFirstOnly(true)
            recyclerView.adapter = scaleAdapter
        } else if (boosterItem is SkillBoosterCarousel){
            val exercises = (boosterItem as SkillBoosterCarousel).exercises
            val boosterAdapter = SkillBoosterAdapter(context as Context, exercises, recyclerSubject, true)
            val alphaAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = AlphaInAnimationAdapter(boosterAdapter)
            val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2f))
            scaleAdapter.setFirstOnly(true)
            recyclerView.adapter = scaleAdapter
        } else if (boosterItem is RecommendedVideoBooster){
            val exercises = (boosterItem as RecommendedVideoBooster).exercises
            val boosterAdapter = VideoBoosterAdapter(context as Context, exercises, recyclerSubject, true)
            val alphaAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = AlphaInAnimationAdapter(boosterAdapter)
            val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2f))
            scaleAdapter.setFirstOnly(true)
            recyclerView.adapter = scaleAdapter
        } else if (boosterItem is RecommendedPhotoVocabs){
            val exercises = (boosterItem as RecommendedPhotoVocabs).exercises
            val boosterAdapter = PhotoVocabsAdapter(context as Context, exercises, recyclerSubject, true)
            val alphaAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> = AlphaInAnimationAdapter(boosterAdapter)
            val scaleAdapter = ScaleInAnimationAdapter(alphaAdapter)
            scaleAdapter.setDuration(1000)
            scaleAdapter.setInterpolator(OvershootInterpolator(2f))
            scaleAdapter.setFirstOnly(true)
            recyclerView.adapter = scaleAdapter
        }
    }

    /**
     * Only changes the label and runs no sort; before setupDialog has created tvSortOption the
     * call is ignored.
     */
    fun applyOption(sortOption: String) {
        if (::tvSortOption.isInitialized) {
            tvSortOption.text = sortOption
        }
    }

    /**
     * Sorts in place by ascending cefr_tid; the cast needs the exercises list to be mutable at
     * runtime or it throws ClassCastException. Other kinds keep their order, but the grid is still
     * notified.
     */
    fun easiestToMostDifficultSort() {
        currentSortOption = "easiestToMostDifficultSort"
        if (boosterItem is VideoBoosterCarousel){
            ((boosterItem as VideoBoosterCarousel).exercises as MutableList<VideoBoosterInfo>).sortBy { it.cefr_tid }
        } else if (boosterItem is RecommendedVideoBooster){
            ((boosterItem as RecommendedVideoBooster).exercises as MutableList<VideoBoosterInfo>).sortBy { it.cefr_tid }
        }
        // Notifies the outer animation adapter; the safe call skips this while the grid has not
        // been built.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Same in-place flow with descending cefr_tid, so the highest value comes first.
     */
    fun mostDifficultToEasiestSort() {
        currentSortOption = "mostDifficultToEasiestSort"
        if (boosterItem is VideoBoosterCarousel){
            ((boosterItem as VideoBoosterCarousel).exercises as MutableList<VideoBoosterInfo>).sortByDescending { it.cefr_tid }
        } else if (boosterItem is RecommendedVideoBooster){
            ((boosterItem as RecommendedVideoBooster).exercises as MutableList<VideoBoosterInfo>).sortByDescending { it.cefr_tid }
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Orders by descending nid, e.g. nids 5, 9, 7 become 9, 7, 5; setupDialog applies this sort
     * when sortOptions is non-empty.
     */
    fun lastPublishedSort() {
        currentSortOption = "lastPublishedSort"
        if (boosterItem is VideoBoosterCarousel){
            ((boosterItem as VideoBoosterCarousel).exercises as MutableList<VideoBoosterInfo>).sortByDescending { it.nid }
        } else if (boosterItem is RecommendedVideoBooster){
            ((boosterItem as RecommendedVideoBooster).exercises as MutableList<VideoBoosterInfo>).sortByDescending { it.nid }
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Queries with the current user's uid, lingua and interface language;
     * SessionManager.userPreferences must be non-null or the !! throws.
     */
    private fun getSkillBoosterCarousel(carouselName: String): SkillBoosterCarousel {
        val specificSkillBoosters = exerciseInfoRepository.getSpecificSkillBoosters(
            SessionManager.userPreferences!!.uid, SessionManager.userPreferences!!.lingua,
            SessionManager.userPreferences!!.interfaceLanguage, carouselName)
        // An empty result yields a placeholder with blank strings and a count of 0 that still
        // carries the empty list.
        if (specificSkillBoosters.isEmpty()) {
            return SkillBoosterCarousel(
                "", "", 0,
                exercises = specificSkillBoosters
            )
        }
        // Reverses the returned list in place, so name, info1 and info2 come from the element the
        // repository returned last; e.g. [a, b, c] becomes [c, b, a] with count 3 and fields from
        // c.
        java.util.Collections.reverse(specificSkillBoosters)
        return SkillBoosterCarousel(
            carouselName, specificSkillBoosters[0].carouselName,
            specificSkillBoosters.size, specificSkillBoosters[0].info1, specificSkillBoosters[0].info2,
            specificSkillBoosters)
    }

    /**
     * Same flow as the skill loader; the second field comes from the genre of the first element
     * after reversing.
     */
    private fun getVideoBoosterCarousel(carouselName: String): VideoBoosterCarousel {
        val specificVideoBoosters = exerciseInfoRepository.getSpecificVideoBoosters(
            SessionManager.userPreferences!!.uid, SessionManager.userPreferences!!.lingua,
            SessionManager.userPreferences!!.interfaceLanguage, carouselName)
        if (specificVideoBoosters.isEmpty()) {
            return VideoBoosterCarousel(
                "", "", 0, specificVideoBoosters)
        }
        java.util.Collections.reverse(specificVideoBoosters)
        return VideoBoosterCarousel(
            carouselName, specificVideoBoosters[0].genre,
            specificVideoBoosters.size, specificVideoBoosters)
    }

    /**
     * Same flow again for photo vocabs, with the second field from the first reversed element's
     * carouselName.
     */
    private fun getPhotoVocabCarousel(carouselName: String): PhotoVocabCarousel {
        val specificVideoBoosters = exerciseInfoRepository.getSpecificPhotoVocab(
            SessionManager.userPreferences!!.uid, SessionManager.userPreferences!!.lingua,
            SessionManager.userPreferences!!.interfaceLanguage, carouselName)
        if (specificVideoBoosters.isEmpty()) {
            return PhotoVocabCarousel(
                "", "", 0, specificVideoBoosters)
        }
        java.util.Collections.reverse(specificVideoBoosters)
        return PhotoVocabCarousel(
            carouselName, specificVideoBoosters[0].carouselName,
            specificVideoBoosters.size, specificVideoBoosters)
    }

    fun closeDialog() {
        // dismiss runs whenever isNotNull holds for this dialog instance.
        if (this.isNotNull()) {
            dismiss() // dismiss the dialog
        }
    }

    /**
     * Supplies the style the DialogFragment uses when it creates its Dialog.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}

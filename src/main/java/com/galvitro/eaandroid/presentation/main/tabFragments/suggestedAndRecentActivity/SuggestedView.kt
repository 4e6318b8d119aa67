/*
 * Builds the views for SuggestedFragment from one inflated catalog layout. It fills the
 * RecyclerView from a WelcomeResponse either as a vertical list of suggested carousels or as a
 * two-column grid of recent exercises, and puts the carousel title in the toolbar. Item touches go
 * into the PublishSubject passed in, and back clicks are exposed as an Observable, so the caller
 * subscribes and then calls the navigation methods. One InterfaceLanguageDialog is kept for the
 * object's lifetime and is configured by setter calls before showDialog displays it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.data.api.models.welcomeResponse.MixedExercises
import com.galvitro.eaandroid.data.api.models.welcomeResponse.WelcomeResponse
import com.galvitro.eaandroid.data.api.models.welcomeResponse.getRecentActivityCarousel
import com.galvitro.eaandroid.data.api.models.welcomeResponse.getSuggestedCarousels
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.dialogs.InterfaceLanguageDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterActivity
import com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs.PreviewStarterLabsActivity
import com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster.PreviewVideoBoosterActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.ModuleAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter.RecentActivityAdapter
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

class SuggestedView(val fragment: SuggestedFragment) {
    /**
     * Inflated once at construction with no parent; every later lookup and update goes through
     * this view.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_catalog, null)
    /**
     * requireContext() throws if the fragment is not attached, so this object must be created
     * after attachment.
     */
    val context: Context = fragment.requireContext()
    /**
     * One dialog instance is reused, so settings from setDialogType, showWarning,
     * setupDialogSubject and setupDialoglist persist across showDialog calls.
     */
    private var interfaceLanguageDialog: InterfaceLanguageDialog = InterfaceLanguageDialog()


    /**
     * Precondition: the suggested carousels list is non-empty and its first element is a
     * MixedExercises, otherwise the index or the cast throws.
     */
    fun initModuleForSuggestedExercises(
            welcomeResponse: WelcomeResponse,
            recyclerSubject: PublishSubject<RecyclerTouchEvent>) {

        layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val items = welcomeResponse.getSuggestedCarousels()
        // The first carousel's title is moved into the toolbar and then blanked, so the adapter
        // renders that carousel without its heading.
        setupToolbar((items[0] as MixedExercises).title.toString())
        (items[0] as MixedExercises).title = ""

        val adapter = ModuleAdapter(context, items.toMutableList(), recyclerSubject, null)
        val alphaAdapter = AlphaInAnimationAdapter(adapter)

        // The real adapter is wrapped in Alpha, then Scale, so new items fade and scale in
        // together. With firstOnly set, an item animates only the first time it is bound, over
        // 1000 ms with an overshoot tension of 2.
        layout.findViewById<RecyclerView>(R.id.catalogRecycler).adapter = ScaleInAnimationAdapter(alphaAdapter).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }


        Handler().postDelayed({
        }, 1000)


    }

    fun initModuleForRecentActivity(
            welcomeResponse: WelcomeResponse,
            recyclerSubject: PublishSubject<RecyclerTouchEvent>) {

        val item = welcomeResponse.getRecentActivityCarousel()

        setupToolbar(item.title.toString())

        val adapter = RecentActivityAdapter(context, item.exercises, recyclerSubject)

        // Two columns, so for example six exercises fill three rows.
        layout.findViewById<RecyclerView>(R.id.catalogRecycler).layoutManager = GridLayoutManager(context, 2)

        val alphaAdapter = AlphaInAnimationAdapter(adapter)
        layout.findViewById<RecyclerView>(R.id.catalogRecycler).adapter = ScaleInAnimationAdapter(alphaAdapter).apply {
            setDuration(1000)
            setInterpolator(OvershootInterpolator(2f))
            setFirstOnly(true)
        }
    }

    /**
     * Sets the toolbar text and hides the toolbar image; both init methods call it before
     * attaching their adapter.
     */
    fun setupToolbar(title: String) {
        layout.findViewById<AppBarLayout>(R.id.toolbarCatalog).findViewById<TextView>(R.id.toolbarSuggestedTitle).text = title
        layout.findViewById<AppBarLayout>(R.id.toolbarCatalog).findViewById<ImageView>(R.id.toolbarImage).hide()
    }


    /**
     * Emits once per click on the back image, and only while subscribed.
     */
    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.toolbarBack))

    fun getLifecycleOwner() = fragment.viewLifecycleOwner

    /** Interface Language Dialog **/
    fun showDialog(selectedLingua: String) {
        interfaceLanguageDialog.selectedLingua = selectedLingua
        // The code "en" is replaced by "en-EA" before the dialog is shown; any other value such as
        // "fr" passes through unchanged.
        if (selectedLingua=="en"){
            interfaceLanguageDialog.selectedLingua = "en-EA"
        }
        interfaceLanguageDialog.show(fragment.childFragmentManager, interfaceLanguageDialog.tag)
    }

    fun setDialogType(value: Boolean) {
        interfaceLanguageDialog.isInterfaceType = value
    }

    fun showWarning() {
        interfaceLanguageDialog.showTranslationLanguageWarning = true
    }


    fun setupDialogSubject(subject: PublishSubject<InterfaceLanguage>) {
        interfaceLanguageDialog.languageSubject = subject
    }


    fun setupDialoglist(list: List<InterfaceLanguage>) {
        interfaceLanguageDialog.addInterfaceList(list.toMutableList())
    }

    fun openVideoBoosterPreview(sharedView: View) {
        // The cast throws unless the host activity is an AppCompatActivity.
        PreviewVideoBoosterActivity.start(fragment.activity as AppCompatActivity, sharedView)
    }

    fun openSkillBoosterPreview(sharedView: View) {
        PreviewSkillBoosterActivity.start(fragment.activity as AppCompatActivity, sharedView)
    }

    fun openPhotoVocabsPreview() {
        // Unlike the other open methods, this starts ExerciseActivity directly with the enum's
        // string form.
        ExerciseActivity.start(context, ExerciseType.PHOTO_VOCAB.toString())
    }

    fun openStarterLabsPreview(sharedView: View?) {
        // A null shared view makes this a no-op.
        if (sharedView != null) {
            PreviewStarterLabsActivity.start(fragment.activity as AppCompatActivity, sharedView)
        }
    }

    fun closeFragment() {
        MainFragmentTransitionHelper.closeFragmentWithRightSlide("SuggestedFragment")
    }
}

/*
 * Builds the downloads screen for its fragment and handles the screen actions callers ask for. It
 * inflates one layout and attaches a LocalSkillBoosterAdapter to each of two lists. Each adapter
 * passes item touches and delete requests into PublishSubjects that the caller supplies. Other
 * methods show or hide the last-played section, apply localized strings from SessionManager, and
 * open dialogs, preview activities or catalog fragments. The two dialogs are created once and
 * kept, and each show call first gives its dialog a new subject or data.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.models.DeleteDownloadEvent
import com.galvitro.eaandroid.data.api.models.DownloadsTouchEvent
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.dialogs.DownloadsDialog
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.base.BaseView
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterActivity
import com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs.PreviewStarterLabsActivity
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.adapters.LocalSkillBoosterAdapter
import com.galvitro.eaandroid.presentation.main.tabFragments.downloads.dialogs.DownloadMoreExercisesDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

class ItemDownloadView(private val fragment: ItemDownloadFragment) : BaseView() {

    /**
     * Inflated once at construction with no parent, so the root's layout params come only from the
     * XML; every later findViewById searches this tree.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_download_item, null)
    /**
     * requireContext throws if the fragment is not attached, so this view can only be built after
     * attachment.
     */
    val context: Context = fragment.requireContext()

    //components
    private val transitionHelper: MainFragmentTransitionHelper = MainFragmentTransitionHelper
    /**
     * Kept as a field and reused, so each openDownloadMoreDialog call shows this same instance.
     */
    private var downloadMoreDialog: DownloadMoreExercisesDialog = DownloadMoreExercisesDialog()
    var downloadDialog: DownloadsDialog = DownloadsDialog()

    /**
     * Every call builds a new adapter and replaces the one on the list, so calling it again fully
     * rebinds the list to the new items.
     */
    fun initSkillBoosterAdapter(items: MutableList<Any>, selectedDownloadedItemEvent: PublishSubject<DownloadsTouchEvent>, deleteDownloadEvent: PublishSubject<DeleteDownloadEvent>) {
        layout.findViewById<RecyclerView>(R.id.downloadedExercisesRecycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = LocalSkillBoosterAdapter(context, items, selectedDownloadedItemEvent, deleteDownloadEvent)
        layout.findViewById<RecyclerView>(R.id.downloadedExercisesRecycler).adapter = adapter
    }

    /**
     * Uses the same adapter type and subjects as the downloads list, so touches and deletes from
     * both lists reach the caller through the same streams.
     */
    fun initLastPlayed(items: MutableList<Any>, selectedDownloadedItemEvent: PublishSubject<DownloadsTouchEvent>, deleteDownloadEvent: PublishSubject<DeleteDownloadEvent>) {
        val adapter = LocalSkillBoosterAdapter(context, items, selectedDownloadedItemEvent, deleteDownloadEvent)
        with(layout) {
            findViewById<RecyclerView>(R.id.lastPlayedRecycler).also {
                it.setLayoutManagerLinearVertical()
                it.adapter = adapter
            }
        }
    }

    fun showLastPlayed() {
        layout.findViewById<TextView>(R.id.lastPlayedTitle).show()
        layout.findViewById<RecyclerView>(R.id.lastPlayedRecycler).show()
    }

    fun hideLastPlayed() {
        layout.findViewById<TextView>(R.id.lastPlayedTitle).hide()
        layout.findViewById<RecyclerView>(R.id.lastPlayedRecycler).hide()
    }

    /**
     * The fragment's view lifecycle owner, which exists only while the fragment has a view, so
     * subscriptions tied to it end when the view is destroyed.
     */
    override val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner

    /**
     * The activity's fragment manager, unlike the dialogs below, which use the fragment's child
     * manager.
     */
    override val supportManager: FragmentManager get() = fragment.requireActivity().supportFragmentManager

    fun translateInterface() {
        layout.findViewById<TextView>(R.id.title).text = SessionManager.strings.downloadedExercises
        layout.findViewById<TextView>(R.id.downloadMoreBtn).text = SessionManager.strings.downloadMoreExercises
        // The label is set first in every case; for LinguaSigns the button is then hidden.
        if (SessionManager.isLinguaSigns()) {
            layout.findViewById<TextView>(R.id.downloadMoreBtn).hide()
        }
    }

    /**
     * The cast throws if the fragment has no activity or its activity is not an AppCompatActivity.
     */
    fun openSkillBoosterPreview() { PreviewSkillBoosterActivity.simpleStart(fragment.activity as AppCompatActivity) }

    fun openStarterLabPreview() { PreviewStarterLabsActivity.simpleStart(fragment.activity as AppCompatActivity) }

    fun openPhotoVocabsPreview() { ExerciseActivity.start(context, ExerciseType.PHOTO_VOCAB.toString()) }

    fun openVSB() { ExerciseActivity.start(context, ExerciseType.VISUAL_SKILL_BOOSTER.toString()) }

    fun openVV() { ExerciseActivity.start(context, ExerciseType.VISUAL_VOCAB.toString()) }
    /**
     * Each call returns a new Observable of clicks on the download-more button, which emits once
     * per tap for as long as it is subscribed.
     */
    fun downloadMoreAction() = RxView.clicks(layout.findViewById<TextView>(R.id.downloadMoreBtn))

    fun openDownloadMoreDialog(downloadMoreEvent: PublishSubject<String>) {
        // The subject is set before show, so the dialog already has it when it sends its result.
        downloadMoreDialog.downloadMoreEvent = downloadMoreEvent
        downloadMoreDialog.show(fragment.childFragmentManager, downloadMoreDialog.tag)
    }

    fun showStarterLabsCatalogFragment() {
        // The no-argument Handler uses the calling thread's Looper, so this must be called on a
        // thread that has one. The transition runs 200 ms later.
        Handler().postDelayed({ transitionHelper.openStarterLabsCatalogFragment() }, 200)
    }

    fun showPhotoVocabsCatalogFragment() {
        Handler(Looper.getMainLooper()).postDelayed({ transitionHelper.openPhotoVocabsCatalogFragment() }, 200)
    }

    fun showSkillBoosterCatalogFragment() {
        Handler(Looper.getMainLooper()).postDelayed({ transitionHelper.openSkillBoosterCatalogFragment() }, 200)
    }

    fun showDownloadDialog(item: Any, downloadDialogSubject: PublishSubject<DownloadDialogEvent>){
        // Data and subject are both set before show, so the dialog has them when it first
        // displays.
        downloadDialog.setDataObject(item)
        downloadDialog.setLongClickSubject(downloadDialogSubject)
        downloadDialog.show(fragment.childFragmentManager, downloadDialog.tag)
    }

    fun showNoInternet() {
        context.showCustomWarningToast(SessionManager.strings.noInternetConnection)
    }
}

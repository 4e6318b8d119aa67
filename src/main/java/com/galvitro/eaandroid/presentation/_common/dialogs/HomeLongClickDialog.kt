/*
 * A bottom-anchored menu for one exercise item that offers details, play, resume, favorites,
 * downloads and cancel. setupDialog inflates the layout, fills in the translated labels, then sets
 * the title, subtitle and option texts for the item's type. Each option except cancel publishes a
 * LongClickDialogSelection, carrying the item and the chosen action, to the subject from
 * setLongClickSubject and then dismisses the dialog. Callers must call setDataObject and set
 * exerciseDownloaded before the dialog is set up, because setupDialog reads both. The subject is
 * read only when an option is clicked.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.LongClickDialogSelection
import com.galvitro.eaandroid.data.api.models.SelectedLongPressOptionEvent
import com.galvitro.eaandroid.data.api.models.convertPayloadToExerciseInfo
import com.galvitro.eaandroid.data.api.models.exercise.PhotoVocabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.exercise.VideoBoosterInfo
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.domain.models.enums.LongClickDialogAction
import com.galvitro.eaandroid.domain.repository.exercise.UserExerciseDataSync
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show

import io.reactivex.subjects.PublishSubject

class HomeLongClickDialog : AppCompatDialogFragment() {
    private lateinit var longClickDialogSubject: PublishSubject<LongClickDialogSelection>
    private var fromFongPressOptionSubject: PublishSubject<SelectedLongPressOptionEvent>? = null
    /**
     * The default plain Any matches no branch in populateWithData. The title and subtitle then
     * stay as the layout defines them, and no favorites lookup runs.
     */
    private var dataObject: Any = Any()
    /**
     * Read only through setFavoriteText, so it affects only types that call that method.
     */
    var exerciseDownloaded = false
    /**
     * translateInterface overwrites this from SessionManager.strings, so a value passed to
     * setLanguageStrings before setup is replaced.
     */
    private var interfaceLanguageTranslations: InterfaceTranslations = SessionManager.strings

    fun setDataObject(data: Any) {
        this.dataObject = data
    }

    fun setLongClickSubject(longClickDialogSubject: PublishSubject<LongClickDialogSelection>) {
        this.longClickDialogSubject = longClickDialogSubject
    }

    fun setLanguageStrings(interfaceLanguageTranslations: InterfaceTranslations) {
        this.interfaceLanguageTranslations = interfaceLanguageTranslations
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // R.style.MenuDialog is passed on in place of the style argument.
        super.setupDialog(dialog, R.style.MenuDialog)
        val contentView = View.inflate(context, R.layout.dialog_home_long_click, null)
        dialog.setContentView(contentView)

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            // Full width, height wrapped to content, anchored at the bottom, with a transparent
            // window background so only the inflated layout is drawn.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Translation runs first so that populateWithData can override the default labels with
        // per-item texts such as removeFromFavorites or startOver.
        translateInterface(contentView)
        populateWithData(contentView)
        setClickListeners(contentView)
    }

    private fun setClickListeners(contentView: View) {
        val detailsText = contentView.findViewById<TextView>(R.id.dialogDetails)
        detailsText.setOnClickListener {
            // If setLongClickSubject was never called, this lateinit access throws on the first
            // click.
            longClickDialogSubject.onNext(
                LongClickDialogSelection(
                    dataObject,
                    LongClickDialogAction.SEE_DETAILS
                )
            )
            dialog!!.dismiss()
        }

        val dialogPlayText = contentView.findViewById<TextView>(R.id.dialogPlay)
        dialogPlayText.setOnClickListener {
            longClickDialogSubject.onNext(LongClickDialogSelection(dataObject, LongClickDialogAction.PLAY))
            dialog!!.dismiss()
        }

        // This option only becomes visible through showResumeOption, which runs for photo items
        // with more than one level.
        contentView.findViewById<TextView>(R.id.dialogResumePlay).setOnClickListener {
            longClickDialogSubject.onNext(LongClickDialogSelection(dataObject, LongClickDialogAction.RESUME))
            dialog!!.dismiss()
        }

        val favoriteText = contentView.findViewById<TextView>(R.id.dialogFavorites)
        favoriteText.setOnClickListener {
            longClickDialogSubject.onNext(LongClickDialogSelection(dataObject, LongClickDialogAction.FAVORITES))
            dialog!!.dismiss()
        }

        val downloadsText = contentView.findViewById<TextView>(R.id.dialogDownloads)
        downloadsText.setOnClickListener {
            longClickDialogSubject.onNext(LongClickDialogSelection(dataObject, LongClickDialogAction.DOWNLOADS))
            dialog!!.dismiss()
        }

        // Cancel only dismisses and publishes nothing.
        contentView.findViewById<TextView>(R.id.dialogCancel).setOnClickListener { dialog!!.dismiss() }
    }

    private fun exerciseIsInFavorites(): Boolean {
        val exerciseInfo = dataObject.convertPayloadToExerciseInfo()
        // A null favouriteRepository makes the result null, so the item counts as not in
        // favorites. nid is converted to Long before the lookup.
        val exerciseFavorite = UserExerciseDataSync.favouriteRepository?.getfavoriteByIdSimple(exerciseInfo.nid.toLong())

        return exerciseFavorite != null
    }

    fun translateInterface(view: View) {
        // Always reloads from SessionManager, discarding any value set earlier.
        interfaceLanguageTranslations = SessionManager.strings

        view.findViewById<TextView>(R.id.dialogPlay).text = interfaceLanguageTranslations.play
        view.findViewById<TextView>(R.id.dialogDetails).text = interfaceLanguageTranslations.seeDetails
        view.findViewById<TextView>(R.id.dialogFavorites).text = interfaceLanguageTranslations.addToFavorites
        view.findViewById<TextView>(R.id.dialogDownloads).text = interfaceLanguageTranslations.download
        // The resume label is not set here. showResumeOption sets it only when that option is
        // shown.
        view.findViewById<TextView>(R.id.dialogCancel).text = interfaceLanguageTranslations.cancel
    }

    private fun populateWithData(contentView: View) {
        // Only these four types are handled. Any other object leaves the layout's title and
        // subtitle untouched.
        when (dataObject) {
            is VideoBoosterInfo -> populateWithVideoData(contentView, dataObject as VideoBoosterInfo)
            is PhotoVocabsInfo -> populateWithPhotoData(contentView, dataObject as PhotoVocabsInfo)
            is SkillBoosterInfo -> populateWithSkillData(contentView, dataObject as SkillBoosterInfo)
            is StarterLabsInfo -> populateWithStarterLabData(contentView, dataObject as StarterLabsInfo)
        }
    }

    private fun populateWithVideoData(contentView: View, item: VideoBoosterInfo) {
        // Video items hide the download option, so exerciseDownloaded changes only a hidden view
        // for them.
        contentView.findViewById<TextView>(R.id.dialogDownloads).hide()
        contentView.findViewById<TextView>(R.id.dialogTitle).text = item.video_title.toString()
        contentView.findViewById<TextView>(R.id.dialogSubtitle).text = item.title.toString()
        setFavoriteText(contentView)
    }

    private fun populateWithPhotoData(contentView: View, item: PhotoVocabsInfo) {
        contentView.findViewById<TextView>(R.id.dialogTitle).text = item.title.toString()
        setFavoriteText(contentView)

        showResumeOption(item, contentView)
    }

    private fun populateWithSkillData(contentView: View, item: SkillBoosterInfo) {
        contentView.findViewById<TextView>(R.id.dialogTitle).text = item.title.toString()
        // Skill items hide the subtitle. The other types either set it or, for photo items, leave
        // the layout's text.
        contentView.findViewById<TextView>(R.id.dialogSubtitle).hide()
        setFavoriteText(contentView)
    }

    private fun populateWithStarterLabData(contentView: View, item: StarterLabsInfo) {
        contentView.findViewById<TextView>(R.id.dialogTitle).text = item.title.toString()
        contentView.findViewById<TextView>(R.id.dialogSubtitle).text = item.subtitle
        setFavoriteText(contentView)
    }

    private fun setFavoriteText(contentView: View) {
        // When the lookup finds a favorite, the label switches to removeFromFavorites in the
        // red_score color. Otherwise the add label from translateInterface stays.
        if (exerciseIsInFavorites()) {
            contentView.findViewById<TextView>(R.id.dialogFavorites).text = interfaceLanguageTranslations.removeFromFavorites
            contentView.findViewById<TextView>(R.id.dialogFavorites).setTextColor(context!!.getColorStateList(R.color.red_score))
        }

        // The download label is switched only here, so types that never call setFavoriteText keep
        // the plain download label.
        if (exerciseDownloaded) setDownloadText(contentView)
    }

    private fun setDownloadText(contentView: View) {
        contentView.findViewById<TextView>(R.id.dialogDownloads).text = interfaceLanguageTranslations.removeFromDownloads
        contentView.findViewById<TextView>(R.id.dialogDownloads).setTextColor(context!!.getColorStateList(R.color.red_score))
    }

    private fun showResumeOption(item: PhotoVocabsInfo, contentView: View) {
        // With 1 level the method returns and the labels stay as they are. With 2 levels play
        // reads "startOver album 1" and resume reads "resume album 2". With 3 or more levels the
        // album numbers stay 1 and 2.
        val isResumeRequired = item.available_levels.size > 1
        if (!isResumeRequired) return
        contentView.findViewById<TextView>(R.id.dialogPlay).text = "${SessionManager.strings.startOver} ${SessionManager.strings.album} 1"
        contentView.findViewById<TextView>(R.id.dialogResumePlay).apply {
            text = "${SessionManager.strings.resume} ${SessionManager.strings.album} 2"
            show()
        }
    }
}

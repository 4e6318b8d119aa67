/*
 * Bottom-anchored action sheet for a single exercise item that lets the user play it, add it to
 * downloads or remove it from downloads, or cancel. The item and isExerciseDownloaded are read
 * during setupDialog, so the caller must set them before the dialog is set up; the subject from
 * setLongClickSubject is read on each click. translateInterface labels and colours the download
 * button from the flag, populateWithData fills the title and subtitle according to the item's
 * runtime type, and setClickListeners wires the buttons. Every button dismisses the dialog, and
 * the play and download buttons first push a DownloadDialogEvent carrying the item.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.exercise.SkillBoosterInfo
import com.galvitro.eaandroid.data.api.models.exercise.StarterLabsInfo
import com.galvitro.eaandroid.data.api.models.language.interfaceStrings.InterfaceTranslations
import com.galvitro.eaandroid.data.database.entities.LocalPhotoVocab
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.domain.models.busEvents.DownloadDialogEvent
import com.galvitro.eaandroid.domain.models.enums.DownloadDialogAction
import com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster.PreviewSkillBoosterPresenter
import io.reactivex.subjects.PublishSubject

class DownloadsDialog : AppCompatDialogFragment() {


    /**
     * Must be set through setLongClickSubject before a play or download tap, since it is lateinit.
     */
    private lateinit var downloadDialogSubject: PublishSubject<DownloadDialogEvent>

    var downloadState: PreviewSkillBoosterPresenter.DownloadState? = null

    /**
     * Defaults to a bare Any, which matches no branch in populateWithData and so leaves the title
     * and subtitle as the layout provides them.
     */
    private var dataObject: Any = Any()
    /**
     * Read at setup to pick the button label and colour, and again at click time to choose the
     * action; the two agree only if the flag is not changed after setup.
     */
    var isExerciseDownloaded = true

    /**
     * Initialised from SessionManager.strings at construction and read again in
     * translateInterface, so the labels use the strings that are current when the dialog is set
     * up.
     */
    private var interfaceLanguageStrings: InterfaceTranslations = SessionManager.strings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // MenuDialog is passed regardless of the style argument.
        super.setupDialog(dialog, R.style.MenuDialog)

        val contentView = View.inflate(context, R.layout.dialog_downloads_play_or_remove, null)
        dialog.setContentView(contentView)

        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        translateInterface(contentView)

        populateWithData(contentView)
        setClickListeners(contentView)
    }

    /** PRIVATE METHODS */

    private fun populateWithData(view: View) {
        // Dispatches on the item's runtime type, and a type not listed here leaves the texts
        // untouched. Photo items set only the title.
        when (dataObject) {
            is LocalPhotoVocab -> populateWithPhotoData(view, dataObject as LocalPhotoVocab)
            is SkillBoosterInfo -> populateWithSkillBoosterInfoData(view, dataObject as SkillBoosterInfo)
            is LocalSkillBooster -> populateWithSkillData(view, dataObject as LocalSkillBooster)
            is LocalStarterBooster -> populateWithStarterLabData(view, dataObject as LocalStarterBooster)
            is StarterLabsInfo -> populateWithStarterLabInfoData(view, dataObject as StarterLabsInfo)
        }
    }

    private fun populateWithPhotoData(view: View, item: LocalPhotoVocab) {
        view.findViewById<TextView>(R.id.dialogTitle).text = item.title.toString()
    }

    private fun populateWithSkillData(view: View, item: LocalSkillBooster) {
        view.findViewById<TextView>(R.id.dialogTitle).text = item.title
        view.findViewById<TextView>(R.id.dialogSubtitle).text = item.subtitle
    }

    private fun populateWithSkillBoosterInfoData(view: View, item: SkillBoosterInfo) {
        view.findViewById<TextView>(R.id.dialogTitle).text = item.title.toString()
        view.findViewById<TextView>(R.id.dialogSubtitle).text = item.carouselName
    }

    private fun populateWithStarterLabData(view: View, item: LocalStarterBooster) {
        view.findViewById<TextView>(R.id.dialogTitle).text = item.title
        view.findViewById<TextView>(R.id.dialogSubtitle).text = item.description
    }

    private fun populateWithStarterLabInfoData(view: View, item: StarterLabsInfo) {
        view.findViewById<TextView>(R.id.dialogTitle).text = item.title.toString()
        view.findViewById<TextView>(R.id.dialogSubtitle).text = item.subtitle
    }


    private fun setClickListeners(view: View) {

        view.findViewById<TextView>(R.id.dialogPlay).setOnClickListener {
            downloadDialogSubject.onNext(DownloadDialogEvent(dataObject, DownloadDialogAction.PLAY))
            dialog!!.dismiss()
        }

        view.findViewById<TextView>(R.id.dialogDownloads).setOnClickListener {
            // Example: an item that is not yet downloaded (flag false) shows the download label in
            // blue and emits ADD_TO_DOWNLOADS, while a downloaded one shows the remove label in
            // red and emits REMOVE_DOWNLOAD.
            if (isExerciseDownloaded) {
                downloadDialogSubject.onNext(DownloadDialogEvent(dataObject, DownloadDialogAction.REMOVE_DOWNLOAD))
            } else {
                downloadDialogSubject.onNext(DownloadDialogEvent(dataObject, DownloadDialogAction.ADD_TO_DOWNLOADS))
            }

            dialog!!.dismiss()
        }

        view.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /** DIALOG GETTER & SETTERS */

    fun setDataObject(data: Any) {
        // Must be called before the dialog is set up, since populateWithData reads this value only
        // once, inside setupDialog.
        dataObject = data
    }

    fun setLongClickSubject(paramDownloadDialogSubject: PublishSubject<DownloadDialogEvent>) {
        downloadDialogSubject = paramDownloadDialogSubject
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /** INTERFACE LANGUAGE */

    fun translateInterface(view: View) {
        interfaceLanguageStrings = SessionManager.strings

        view.findViewById<TextView>(R.id.dialogPlay).text = interfaceLanguageStrings.play
        view.findViewById<TextView>(R.id.dialogCancel).text = interfaceLanguageStrings.cancel

        // Label and text colour together show which action a tap on dialogDownloads will send.
        if (!isExerciseDownloaded) {
            view.findViewById<TextView>(R.id.dialogDownloads).text = interfaceLanguageStrings.download
            view.findViewById<TextView>(R.id.dialogDownloads).setTextColor(ContextCompat.getColor(context!!, R.color.blue_sky))
        } else {
            view.findViewById<TextView>(R.id.dialogDownloads).text = interfaceLanguageStrings.removeFromDownloads
            view.findViewById<TextView>(R.id.dialogDownloads).setTextColor(ContextCompat.getColor(context!!, R.color.red))
        }
    }
}

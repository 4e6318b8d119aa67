/*
 * Shows a bottom sheet with a wheel picker for choosing either the interface language or the
 * translation language, picked by isInterfaceType. Callers set the flags and subjects and fill the
 * shared lists through addInterfaceList and addTranslationList before the dialog is set up.
 * setupDialog then fills the texts, builds the filtered adapter and, 300 ms later, scrolls to the
 * saved preference. Tapping done maps the wheel's displayed native name back to a model, emits it
 * on languageSubject, optionally forwards a recycler event and dismisses; dismissal emits on
 * dismissSubject when one was set.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaAlsacien
import com.galvitro.eaandroid.data.api.models.RecyclerTouchEvent
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguage
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.super_rabbit.wheel_picker.WheelAdapter
import com.super_rabbit.wheel_picker.WheelPicker
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import kotlin.math.abs

class InterfaceLanguageDialog : BottomSheetDialogFragment() {

    /**
     * Native names that match the wheel rows; scrollUp, scrollDown and the initial scroll turn the
     * wheel's current text into an index through this list.
     */
    var languages: MutableList<String> = ArrayList()

    lateinit var languageSubject: PublishSubject<InterfaceLanguage>
    var isInterfaceType: Boolean = true
    /**
     * Read only in translation mode, where it decides whether the warning text is shown.
     */
    var showTranslationLanguageWarning: Boolean = false
    lateinit var dismissSubject: PublishSubject<Boolean>

    /**
     * Forwarded on recyclerSubject after a selection, but only when both are non-null.
     */
    var recyclerObject: RecyclerTouchEvent? = null
    var recyclerSubject: PublishSubject<RecyclerTouchEvent>? = null

    /**
     * Captured once from SessionManager when the dialog object is created; entries with this
     * abbreviation are left out of the translation lists.
     */
    var selectedLingua = SessionManager.currentLingua

    /**
     * Writes the file-level list, so the value is shared by every instance and must be set before
     * setupDialog runs.
     */
    fun addInterfaceList(list: MutableList<InterfaceLanguage>) {
        interfaceLanguageList = list
    }

    fun addTranslationList(list: MutableList<InterfaceLanguage>) {
        translationLanguageList = list
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MyAlertDialogStyle)
        val contentView = View.inflate(context, R.layout.dialog_interface_language, null)

        dialog.window!!.setDimAmount(0.1f)

        dialog.setContentView(contentView)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        disableDragDownDialog(dialog)

        // Returning here skips the texts, the adapter and the click listeners, so the done button
        // never emits while the interface list is empty.
        if (interfaceLanguageList.isEmpty()) {
            Timber.e("ERROR -> interfaceLanguageList not initialized")
            return
        }

        populateTexts(contentView)

        if (isInterfaceType) {
            // Interface mode takes every native name, duplicates included, while setAdapter
            // deduplicates the rows.
            languages = interfaceLanguageList.map { it.nativeName }.toMutableList()
            setAdapter(contentView, interfaceLanguageList)

            Handler(Looper.getMainLooper()).postDelayed({
                scrollToInterfaceLanguage(contentView)
            }, 300)
        } else {
            // Translation mode drops the current lingua, the same filtering setAdapter applies to
            // this list.
            languages = interfaceLanguageListWithoutLingua(translationLanguageList).map { it.nativeName }.toMutableList()
            setAdapter(contentView, translationLanguageList)

            Handler(Looper.getMainLooper()).postDelayed({
                scrollToTranslationLanguage(contentView)
            }, 300)
        }

        setClickListeners(contentView, dialog)
    }

    private fun scrollToInterfaceLanguage(contentView: View) {
        // Takes the first entry whose abbreviation equals the saved interface language; nothing
        // happens when none matches.
        val foundList =
            interfaceLanguageList.filter { it.abbreviation == SessionManager.userPreferences.interfaceLanguage }
        if (foundList.isEmpty()) return

        // The target position comes from languages, not from the adapter's list.
        contentView.findViewById<WheelPicker>(R.id.languagePiker)
            .smoothScrollTo(languages.indexOf(foundList[0].nativeName))
    }

    private fun scrollToTranslationLanguage(contentView: View) {
        val foundList =
            translationLanguageList.filter { it.abbreviation == SessionManager.userPreferences.translationLanguage }
        if (foundList.isEmpty()) return

        Timber.w(objectToString(foundList))

        contentView.findViewById<WheelPicker>(R.id.languagePiker)
            .smoothScrollTo(languages.indexOf(foundList[0].nativeName))
    }

    private fun populateTexts(contentView: View) {
        contentView.findViewById<TextView>(R.id.done).text = SessionManager.strings.done
        if (isInterfaceType) {
            contentView.findViewById<TextView>(R.id.tvDialogTitle).text =
                SessionManager.strings.selectInterfaceLanguage
        } else {
            if (showTranslationLanguageWarning) {
                // The warning joins two strings with nothing placed between them.
                show(contentView.findViewById<TextView>(R.id.tvTranslationLanguageWarning))
                contentView.findViewById<TextView>(R.id.tvTranslationLanguageWarning).text =
                    (SessionManager.strings.translationLanguageNotSet + SessionManager.strings.selectOtherTranslationLanguage)
            } else {
                hide(contentView.findViewById<TextView>(R.id.tvTranslationLanguageWarning))
            }
            contentView.findViewById<TextView>(R.id.tvDialogTitle).text =
                SessionManager.strings.selectTranslationLanguage
        }
    }

    private fun setAdapter(contentView: View, list: MutableList<InterfaceLanguage>) {
        // By default the current lingua is removed and (nativeName, abbreviation) duplicates are
        // collapsed; interface mode replaces this with deduplication only.
        var languageList = interfaceLanguageListWithoutLingua(list)

        if (isInterfaceType) {
            languageList = list.distinctBy { it.nativeName to it.abbreviation }.toMutableList()
        }

        // For the Alsacien lingua, both modes show only interface entries whose abbreviation is in
        // ALSACIEN_LIST.
        if (SessionManager.isLinguaAlsacien())
        //show selectable languages !
            languageList = interfaceLanguageListForAlsacien()

        contentView.findViewById<WheelPicker>(R.id.languagePiker)
            .setAdapter(LanguageAdapter(languageList))
    }

    private fun setClickListeners(contentView: View, dialog: Dialog) {

        contentView.findViewById<TextView>(R.id.done).setClickListenerWithDelay {
            // Disabling the button first means a later tap before dismissal does nothing more.
            contentView.findViewById<TextView>(R.id.done).isEnabled = false

            // currentItem is the displayed native name, which is mapped back to a model;
            // languageSubject must be initialised by now or the access throws.
            languageSubject.onNext(
                getModelForSelectedValue(
                    contentView.findViewById<WheelPicker>(R.id.languagePiker).currentItem
                )
            )
            // for view language selection !
            if (recyclerObject.isNotNull() && recyclerSubject.isNotNull()) {
                recyclerSubject!!.onNext(recyclerObject!!)
            }
            dismiss()
        }

        contentView.findViewById<ImageView>(R.id.languageGoDown).setClickListenerWithDelay(250) {
            scrollDown(contentView)
        }

        contentView.findViewById<ImageView>(R.id.languageGoUp).setClickListenerWithDelay(250) {
            scrollUp(contentView)
        }

        dialog.setOnDismissListener {
            Timber.i("InterfaceLanguageDialog dismissed")
        }
    }

    fun scrollUp(contentView: View) {
        val index =
            languages.indexOf(
                contentView.findViewById<WheelPicker>(R.id.languagePiker).currentItem
            )
        // Index 0 is the top; -1, when the current text is not in languages, also stops here.
        if (index <= 0) return

        contentView.findViewById<WheelPicker>(R.id.languagePiker).smoothScrollTo(index - 1)
    }

    fun scrollDown(contentView: View) {
        val index =
            languages.indexOf(
                contentView.findViewById<WheelPicker>(R.id.languagePiker).currentItem
            )
        // With three names lastIndex is 2, so index 2 stops here; a text that is not found gives
        // -1 and scrolls to 0.
        if (index >= languages.lastIndex) return

        contentView.findViewById<WheelPicker>(R.id.languagePiker).smoothScrollTo(index + 1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // dismissSubject is optional, so listeners get true only when one was assigned.
        if (::dismissSubject.isInitialized)
            dismissSubject.onNext(true)
    }

    private fun interfaceLanguageListWithoutLingua(list: MutableList<InterfaceLanguage>): MutableList<InterfaceLanguage> {
        return list.filter {
            it.abbreviation != selectedLingua
        }.distinctBy { it.nativeName to it.abbreviation }.toMutableList()
    }

    private fun interfaceLanguageListForAlsacien(): MutableList<InterfaceLanguage> {
        return interfaceLanguageList.distinctBy { it.nativeName to it.abbreviation }
            .filter {
                ALSACIEN_LIST.contains(it.abbreviation)
            }.toMutableList()
    }

    private fun disableDragDownDialog(dialog: Dialog) {
        // Reflection reads the dialog's private behavior field; getDeclaredField looks only at the
        // runtime class and throws NoSuchFieldException if the field is absent.
        val field = dialog.javaClass.getDeclaredField("behavior")
        field.isAccessible = true
        val behavior = field[dialog] as BottomSheetBehavior<*>
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag snaps the sheet back to expanded, so dragging cannot close it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    //find language model for value selected in wheelPicker
    private fun getModelForSelectedValue(selectedNativeName: String): InterfaceLanguage {
        // The interface list is searched before the translation list, the first native name match
        // wins, and the first interface entry is the fallback.
        interfaceLanguageList.forEach {
            if (it.nativeName == selectedNativeName)
                return it
        }
        translationLanguageList.forEach {
            if (it.nativeName == selectedNativeName)
                return it
        }
        return interfaceLanguageList[0]
    }

    class LanguageAdapter(val list: MutableList<InterfaceLanguage>) : WheelAdapter {
        override fun getValue(position: Int): String {
            // An empty list, or a position outside 0 until size, yields an empty label.
            if (list.isEmpty()) return ""
            return if (position in 0 until list.size) {
                try {
                    list[getRelativePosition(position)].nativeName
                } catch (e: Exception) {
                    // On any exception the first element's name is used instead.
                    list[getRelativePosition(0)].nativeName
                }
            } else {
                ""
            }
        }

        override fun getMinIndex() = 0

        override fun getMaxIndex() = list.size - 1

        /**
         * Always reports position 0, whatever text is asked about.
         */
        override fun getPosition(vale: String) = 0

        override fun getTextWithMaximumLength() = ""

        /**
         * Wraps into range: with size 3, position 5 maps to 2 and -1 maps to 3 - 1 = 2.
         */
        private fun getRelativePosition(position: Int): Int =
            if (position >= 0) position % list.size
            else list.size - abs(position % list.size)

    }
}

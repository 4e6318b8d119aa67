/*
 * Presents a bottom sheet holding an endlessly looping wheel of sort option strings, and on Done
 * emits the chosen one as a SortEvent through sortOptionSubject, then dismisses. sortOptions and
 * selectedOption are lateinit and are read in setupDialog, so the caller must set both before the
 * sheet is shown. Dragging down is blocked by reaching the dialog's behavior field through
 * reflection. SortAdapter reports an unbounded index range and folds every index back onto the
 * list by modulo.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.dialogs

import android.app.Dialog
import android.view.View
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.SortEvent
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.super_rabbit.wheel_picker.WheelAdapter
import com.super_rabbit.wheel_picker.WheelPicker

import io.reactivex.subjects.PublishSubject

class SecondSortDialog : BottomSheetDialogFragment() {

    var sortOptionSubject: PublishSubject<SortEvent> = PublishSubject.create()
    lateinit var selectedOption: String
    lateinit var sortOptions: List<String>
    lateinit var interfaceStrings: InterfaceLanguageStrings

    override fun setupDialog(dialog: Dialog, style: Int) {
        // A fixed style is passed up in place of the style argument.
        super.setupDialog(dialog, R.style.MyAlertDialogStyle)
        val contentView = View.inflate(context, R.layout.dialog_sort_catalog, null)
        dialog.setContentView(contentView)

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        disableDragDownDialog(dialog)
        // A blank selection falls back to the second option, so sortOptions needs at least two
        // entries here.
        if (selectedOption.isBlank()) selectedOption = sortOptions[1]
        val adapter = SortAdapter(optionList = sortOptions)

        // The index of the current selection, or 0 when it is not in the list, sets where the
        // wheel starts.
        val pos = adapter.getPosition(selectedOption)
        contentView.findViewById<WheelPicker>(R.id.languagePiker).scrollTo(pos)
        contentView.findViewById<WheelPicker>(R.id.languagePiker).adapter = adapter

        contentView.findViewById<TextView>(R.id.tvDoneSort).setOnClickListener {
            // The wheel's current value is matched against sortOptions, with an unknown value
            // falling back to the first option, and is emitted with the flag set to false.
            selectedOption =   getModelForSelectedValue(contentView.findViewById<WheelPicker>(R.id.languagePiker).currentItem)
            val sortEvent = SortEvent(selectedOption, false)
            sortOptionSubject.onNext(sortEvent)
            dismiss()
        }


    }

    // Keeps the sheet expanded whenever the user starts dragging it down
    private fun disableDragDownDialog(dialog: Dialog) {
        // getDeclaredField searches only the dialog's runtime class and throws
        // NoSuchFieldException if it declares no field named behavior.
        val behaviorField = dialog.javaClass.getDeclaredField("behavior")
        behaviorField.isAccessible = true
        val behavior = behaviorField.get(dialog) as BottomSheetBehavior<*>
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag is answered by forcing the state back to expanded.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) behavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }


    private fun getModelForSelectedValue(selectedOption: String): String {
        // Returns the matching string itself; with no match the first option is returned.
        for (i in sortOptions) {
            if (i == selectedOption) {
                return i
            }
        }
        return sortOptions[0]
    }


    class SortAdapter(val optionList: List<String>) : WheelAdapter {
        override fun getValue(position: Int): String? {
            val relativePosition = getRelativePosition(position)
            return optionList[relativePosition]
        }

        override fun getPosition(vale: String): Int {
            // indexOf gives -1 for a missing value, which maps to 0; a found index always passes
            // the upper-bound check.
            return if (optionList.indexOf(vale) >= 0 && optionList.indexOf(vale) < optionList.size) optionList.indexOf(
                vale
            ) else 0
        }

        override fun getMaxIndex(): Int {
            // The Int extremes make the wheel effectively endless; getRelativePosition folds each
            // index into the list.
            return Int.MAX_VALUE
        }

        override fun getMinIndex(): Int {
            return Int.MIN_VALUE
        }

        override fun getTextWithMaximumLength(): String {
            return ""
        }


        // Maps an unbounded wheel index onto the option list, wrapping in both directions
        private fun getRelativePosition(position: Int): Int {

            val rPosition: Int
            if (position >= 0) {
                // With 3 options, position 7 gives 7 % 3 = 1; an empty list makes the modulo throw
                // ArithmeticException.
                rPosition = position % optionList.size
            } else {
                // With 3 options, -1 gives 3 - 1 = 2, while -3 gives 3 - 0 = 3, which is out of
                // range, so the check below returns 0.
                rPosition = optionList.size - Math.abs(position % optionList.size)
                if (rPosition >= optionList.size || rPosition <= 0 - optionList.size) return 0
            }

            return rPosition
        }
    }
}

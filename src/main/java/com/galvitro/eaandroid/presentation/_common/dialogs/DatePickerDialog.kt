/*
 * Shows a bottom-anchored, non-cancelable date picker and publishes the chosen date on dateSubject
 * as a zero-padded year-month-day string. setupDialog inflates the layout into contentView first,
 * because every later step reads it. It then sizes the window, sets the texts, seeds the picker
 * from currentDate and wires the done button, so currentDate must be set before the dialog is
 * shown. The picker's change listener keeps selectedDate current, and the done button emits that
 * value, or the seed date if the picker was never changed, then dismisses.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import timber.log.Timber

/**
 * Dumb DATE PICKER DIALOG
 * simply call dialog and subscribe to dateSubject
 */
class DatePickerDialog : AppCompatDialogFragment() {

    lateinit var contentView: View
    var dateSubject: PublishSubject<String> = PublishSubject.create()
    var selectedDate = ""
    var currentDate = DEFAULT_DATE

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the bottom-sheet enter and exit animation to the dialog window.
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // The incoming style argument is ignored and MenuDialog is always passed to the
        // superclass.
        super.setupDialog(dialog, R.style.MenuDialog)
        contentView = View.inflate(context, R.layout.dialog_date_picker, null)
        dialog.setContentView(contentView)
        setupDialogWindow(dialog)
        initTexts()
        initDatePicker()
        setClickListeners()
    }

    fun initDatePicker() {
        Calendar.getInstance()
        // Expects yyyy-MM-dd, e.g. "1995-07-04" gives init(1995, 6, 4) because DatePicker months
        // start at 0; a value without three numeric dash-separated parts throws here.
        val date = if (currentDate.isEmpty()) DEFAULT_DATE.split("-") else currentDate.split("-")
        contentView.findViewById<DatePicker>(R.id.datePicker).init(
            date[0].toInt(),
            date[1].toInt() - 1,
            date[2].toInt()
        ) { _, year, monthOfYear, dayOfMonth ->
            // to make sure we always send date in a same format
            val currentMonth =
                if (monthOfYear + 1 > 9) "${monthOfYear + 1}" else "0${monthOfYear + 1}"
            // Padding example: month index 6 becomes "07" and day 4 becomes "04", so selectedDate
            // is "1995-07-04".
            val currentDay = if (dayOfMonth > 9) "$dayOfMonth" else "0$dayOfMonth"
            selectedDate = "$year-$currentMonth-$currentDay"
            Timber.w("$selectedDate")
        }
    }

    fun initTexts() {
        contentView.findViewById<TextView>(R.id.doneDate).text = SessionManager.strings.done
        contentView.findViewById<TextView>(R.id.title).text = SessionManager.strings.birthdate
    }

    fun setClickListeners() {
        contentView.findViewById<TextView>(R.id.doneDate).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            // selectedDate is only set by the change listener, so an untouched picker sends
            // currentDate, or DEFAULT_DATE when currentDate is empty.
            if (selectedDate.isEmpty()) {
                selectedDate = if (currentDate.isEmpty()) DEFAULT_DATE else currentDate
            }
            dateSubject.onNext(selectedDate)
            dismiss()
        }
    }


    fun setupDialogWindow(dialog: Dialog) {
        val window = dialog.window
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Both the dialog and the fragment are made non-cancelable, so back presses and outside
        // taps are ignored and only the done button closes it.
        dialog.setCancelable(false)
        isCancelable = false
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}

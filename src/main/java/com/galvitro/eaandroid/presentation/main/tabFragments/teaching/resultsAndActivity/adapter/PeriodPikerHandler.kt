/*
 * Drives a period picker overlay in which six wheel pickers choose a start and an end day, month
 * and year, and two text views show the chosen dates. Assign layout, call setListeners once to
 * wire the wheels and buttons, then call show each time the overlay opens. The string fields hold
 * the current date parts, and each wheel change rewrites one of them and rebuilds its label. Done
 * hides the overlay, puts the two dates in order and runs onPeriodChangeAction, while Cancel
 * restores the labels.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.domain.models.calendar.DateUtil
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.super_rabbit.wheel_picker.OnValueChangeListener
import com.super_rabbit.wheel_picker.WheelPicker

class PeriodPikerHandler() {

  lateinit var layout: View
  /**
   * Runs after Done, once the dates are in order; when it is null, nothing is notified.
   */
  var onPeriodChangeAction: (() -> Unit)? = null
  /**
   * Dates passed to the last show call, which Cancel writes back into the labels.
   */
  var initialStartDate: String = ""
  var initialEndDate: String = ""
  /**
   * Current start parts as strings. The defaults stand until show or a wheel change sets them, and
   * each start listener reads all three to build the label.
   */
  var startDayValue = "1"
  var startMonthValue = "1"
  var startYearValue = "2020"

  var endDayValue = "1"
  var endMonthValue = "1"
  var endYearValue = "2021"

    /**
     * Both dates must be non-null; a null throws at !!. Until they read "day/month/year" with a
     * number for the year, e.g. the "__/__/____" placeholders before a load has set them, the
     * picker is not opened.
     */
    fun show(startDate: String? = null, endDate: String? = null) {

      initialStartDate = startDate!!
      initialEndDate = endDate!!

      val startDateList = startDate!!.split("/").toMutableList()
      val endDateList = endDate!!.split("/").toMutableList()
      if (startDateList.getOrNull(2)?.toIntOrNull() == null || endDateList.getOrNull(2)?.toIntOrNull() == null) return
      // A start year before 2010 is raised to 2010 before the year ranges are set, so 2005 gives
      // ranges that begin at 2010.
      if (startDateList.get(2).toInt() < 2010) startDateList.set(2, "2010")

      layout.findViewById<View>(R.id.shadow).show()
      layout.findViewById<FrameLayout>(R.id.periodPiker).show()

      layout.findViewById<TextView>(R.id.selectPeriod).setText(SessionManager.strings.select_period)

      layout.findViewById<WheelPicker>(R.id.startDay).setMin(1)
      layout.findViewById<WheelPicker>(R.id.startDay).setMax(31)
      layout.findViewById<WheelPicker>(R.id.startMonth).setMin(1)
      layout.findViewById<WheelPicker>(R.id.startMonth).setMax(12)
      // Both year wheels run from the start year to one past the end year, e.g. 2019 and 2021 give
      // 2019 to 2022.
      layout.findViewById<WheelPicker>(R.id.startYear).setMin(startDateList.get(2).toInt())
      layout.findViewById<WheelPicker>(R.id.startYear).setMax(endDateList.get(2).toInt() + 1)

      layout.findViewById<WheelPicker>(R.id.endDay).setMin(1)
      layout.findViewById<WheelPicker>(R.id.endDay).setMax(31)
      layout.findViewById<WheelPicker>(R.id.endMonth).setMin(1)
      layout.findViewById<WheelPicker>(R.id.endMonth).setMax(12)
      layout.findViewById<WheelPicker>(R.id.endYear).setMin(startDateList.get(2).toInt())
      layout.findViewById<WheelPicker>(R.id.endYear).setMax(endDateList.get(2).toInt() + 1)

      // Parts are stored exactly as given, without the zero padding the listeners add, until a
      // wheel changes them.
      startDayValue = startDateList.get(0)
      startMonthValue = startDateList.get(1)
      startYearValue = startDateList.get(2)

      endDayValue = endDateList.get(0)
      endMonthValue = endDateList.get(1)
      endYearValue = endDateList.get(2)

      scrollToPositions(startDate, endDate)
    }

    /**
     * Splits each date on "/" and scrolls the day, month and year wheels to those parts; show has
     * already checked that a third part exists.
     */
    private fun scrollToPositions(from: String, to: String){
        val fromList = from.split("/")
        val toList = to.split("/")

        layout.findViewById<WheelPicker>(R.id.startDay).scrollToValue(fromList[0])
        layout.findViewById<WheelPicker>(R.id.startMonth).scrollToValue(fromList[1])
        layout.findViewById<WheelPicker>(R.id.startYear).scrollToValue(fromList[2])

        layout.findViewById<WheelPicker>(R.id.endDay).scrollToValue(toList[0])
        layout.findViewById<WheelPicker>(R.id.endMonth).scrollToValue(toList[1])
        layout.findViewById<WheelPicker>(R.id.endYear).scrollToValue(toList[2])
    }

  fun setListeners() {
    // Every listener captures this one view, so they all stay bound to the layout assigned when
    // setListeners runs.
    val runLayout = layout


    runLayout.findViewById<WheelPicker>(R.id.startDay).setOnValueChangeListener(
      object : OnValueChangeListener {
        override fun onValueChange(picker: WheelPicker, oldVal: String, newVal: String) {
          startDayValue = newVal
          // A single digit gets a leading zero, so the label reads e.g. 05/03/2021; year values
          // are written as they come.
          if (startDayValue.length == 1) startDayValue = "0" + startDayValue
          runLayout.findViewById<TextView>(R.id.periodStartDate).setText("$startDayValue/${startMonthValue}/${startYearValue}")

        }
      })


    runLayout.findViewById<WheelPicker>(R.id.startMonth).setOnValueChangeListener(
      object : OnValueChangeListener {
        override fun onValueChange(picker: WheelPicker, oldVal: String, newVal: String) {
          startMonthValue = newVal
          if (startMonthValue.length == 1) startMonthValue = "0" + startMonthValue
          runLayout.findViewById<TextView>(R.id.periodStartDate).setText("$startDayValue/${startMonthValue}/${startYearValue}")

        }
      })


    runLayout.findViewById<WheelPicker>(R.id.startYear).setOnValueChangeListener(
      object : OnValueChangeListener {
        override fun onValueChange(picker: WheelPicker, oldVal: String, newVal: String) {
          startYearValue = newVal
          runLayout.findViewById<TextView>(R.id.periodStartDate).setText("$startDayValue/${startMonthValue}/${startYearValue}")
        }
      })

    runLayout.findViewById<WheelPicker>(R.id.endDay).setOnValueChangeListener(
      object : OnValueChangeListener {
        override fun onValueChange(picker: WheelPicker, oldVal: String, newVal: String) {
          endDayValue = newVal
          if (endDayValue.length == 1) endDayValue = "0" + endDayValue
          runLayout.findViewById<TextView>(R.id.periodEndDate).setText("$endDayValue/${endMonthValue}/${endYearValue}")

        }
      })


    runLayout.findViewById<WheelPicker>(R.id.endMonth).setOnValueChangeListener(
      object : OnValueChangeListener {
        override fun onValueChange(picker: WheelPicker, oldVal: String, newVal: String) {
          endMonthValue = newVal
          if (endMonthValue.length == 1) endMonthValue = "0" + endMonthValue
          runLayout.findViewById<TextView>(R.id.periodEndDate).setText("$endDayValue/${endMonthValue}/${endYearValue}")

        }
      })


    runLayout.findViewById<WheelPicker>(R.id.endYear).setOnValueChangeListener(
      object : OnValueChangeListener {
        override fun onValueChange(picker: WheelPicker, oldVal: String, newVal: String) {
          endYearValue = newVal
          runLayout.findViewById<TextView>(R.id.periodEndDate).setText("$endDayValue/${endMonthValue}/${endYearValue}")

        }
      })


    runLayout.findViewById<TextView>(R.id.donePeriod).setClickListenerWithDelay(400L) {
        runLayout.findViewById<View>(R.id.shadow).hide()
        runLayout.findViewById<FrameLayout>(R.id.periodPiker).hide()
        // Ordering runs before the callback so the callback reads a start label no later than the
        // end label.
        checkIfStartDateGreaterThanEndDateAnSwitchValues()
        onPeriodChangeAction?.invoke()
    }

    // Only the labels are restored; the part fields keep their last wheel values.
    runLayout.findViewById<TextView>(R.id.cancelPeriod).setClickListenerWithDelay(400L) {
      layout.findViewById<TextView>(R.id.periodStartDate).setText(initialStartDate)
      layout.findViewById<TextView>(R.id.periodEndDate).setText(initialEndDate)
      runLayout.findViewById<View>(R.id.shadow).hide()
      runLayout.findViewById<FrameLayout>(R.id.periodPiker).hide()
    }


  }

  /**
   * Compares the two label texts through DateUtil.getUnixTimeInGMT and swaps them when the start
   * gives the larger value. For example, if start 10/05/2021 yields more than end 01/05/2021, the
   * labels trade places; equal values leave them unchanged.
   */
  fun checkIfStartDateGreaterThanEndDateAnSwitchValues(){
    val start = layout.findViewById<TextView>(R.id.periodStartDate).text.toString()
    val end = layout.findViewById<TextView>(R.id.periodEndDate).text.toString()

    if(DateUtil.getUnixTimeInGMT(start) > DateUtil.getUnixTimeInGMT(end) ){
      layout.findViewById<TextView>(R.id.periodStartDate).setText(end)
      layout.findViewById<TextView>(R.id.periodEndDate).setText(start)
    }
  }

}

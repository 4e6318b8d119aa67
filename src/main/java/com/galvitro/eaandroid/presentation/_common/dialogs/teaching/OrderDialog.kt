/*
 * Bottom sheet with a wheel picker over a list of strings, which sends the chosen string to
 * orderSubject. Callers must set title, list, setSmallView and valueToScroll before the dialog is
 * set up, because setupDialog reads them once, and list must not be null then. Pressing done sends
 * the picker's current item and then dismisses the sheet. Every dismissal, including that one,
 * sends true on dismissSubject. Dragging and outside touches cannot close the sheet.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.teaching

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.super_rabbit.wheel_picker.WheelAdapter
import com.super_rabbit.wheel_picker.WheelPicker
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.dialog_order_and_sort.view.*

class OrderDialog: BottomSheetDialogFragment() {

    var dismissSubject: PublishSubject<Boolean>? = PublishSubject.create<Boolean>()
    var orderSubject: PublishSubject<String>? = PublishSubject.create<String>()
    var title: String? = ""
    private lateinit var pikerView: WheelPicker
    var list: MutableList<String>? = mutableListOf()
    var setSmallView: Boolean = false
    var valueToScroll: String? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This fires on every dismissal, so after done, subscribers see the order value first and
        // then this event.
        dismissSubject!!.onNext(true)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MyAlertDialogStyle)
        val contentView = View.inflate(context, R.layout.dialog_order_and_sort, null)

        // The small layout shows languagePikerSmall and hides the default picker. Otherwise the
        // default picker is used exactly as inflated.
        pikerView =
            if(setSmallView){
                contentView.languagePikerSmall.show()
                contentView.languagePiker.hide()
                contentView.languagePikerSmall.setSelectedTextColor(R.color.black)
                contentView.languagePikerSmall
            }
            else{
                contentView.languagePiker
            }

        dialog.window!!.setDimAmount(0.1f)
        dialog.setContentView(contentView)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        disableDragDownDialog(dialog)
        // Together with the drag lock below, this leaves done or back as the ways to close the
        // sheet.
        dialog.setCanceledOnTouchOutside(false)
        populateDialog(contentView)
        setClickListeners(contentView)
        setOrderList(contentView)
    }

    fun populateDialog(view: View){
        view.tvDialogTitle.text = title
    }

    private fun setOrderList(view: View) {
        pikerView.setSelectorRoundedWrapPreferred(false)
        pikerView.setAdapter(OrderAdapter(list!!, setSmallView))
        // The scroll is posted so it runs after the picker is laid out. If valueToScroll is not in
        // the list, indexOf passes -1 on.
        if (valueToScroll.isNotNull()) {
            pikerView.post {
                pikerView.smoothScrollTo(list!!.indexOf(valueToScroll!!))
            }
        }
    }

    class OrderAdapter(val list: MutableList<String>, private val isSmallView: Boolean = false) : WheelAdapter {

        override fun getValue(position: Int): String {
            // An empty list or an index outside 0..size-1 yields "". Inside the range,
            // getRelativePosition returns the index unchanged; for example, position 2 of 3 reads
            // list[2]. Any failure there falls back to the first item.
            val result =

                    if(list.isEmpty()){
                        ""
                    }
                    else if (position < 0 || position >= list.size) {
                        ""
                    } else {
                        try {
                                list[getRelativePosition(position)]
                        }
                        catch (e: Exception){
                            list[getRelativePosition(0)]
                        }

                    }
            return result
        }

        override fun getPosition(vale: String): Int {
            return 0
        }

        override fun getTextWithMaximumLength(): String {
            return ""
        }

        override fun getMinIndex(): Int {
            return 0
        }

        override fun getMaxIndex(): Int {
            // An empty list gives -1.
            return list.size - 1
        }

        private fun getRelativePosition(position: Int): Int {
            // Wraps an index into the list: with size 3, position 5 gives 2 and -1 gives 3 - 1 =
            // 2. getValue checks for an empty list first, so the modulo never sees a size of 0.
            return if (position >= 0) position % list.size else list.size - Math.abs(position % list.size)
        }
    }

    // Reads the dialog's private bottom sheet behavior and keeps the sheet expanded when dragged
    private fun disableDragDownDialog(dialog: Dialog) {

        try {
            // The behavior is read through reflection from the dialog's declared field named
            // "behavior". Any lookup or cast failure is rethrown, so it propagates out of
            // setupDialog.
            val behaviorField = dialog.javaClass.getDeclaredField("behavior")
            behaviorField.isAccessible = true
            val behavior = behaviorField[dialog] as BottomSheetBehavior<*>

            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A drag that starts is forced straight back to expanded, so the sheet cannot
                    // be pulled down to close.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        } catch (e: Exception) {
            throw e
        }
    }

    fun setClickListeners(view: View) {
        view.done.setClickListenerWithDelay(Constants.WAIT_CLICK) {
            // The value is sent before dismiss, so the order event comes ahead of dismissSubject's
            // event.
            orderSubject!!.onNext(pikerView.currentItem)
            dialog!!.dismiss()
        }
    }
}

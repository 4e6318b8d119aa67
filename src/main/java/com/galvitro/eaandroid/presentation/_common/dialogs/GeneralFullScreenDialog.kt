/*
 * A base bottom-sheet dialog fragment that inflates a subclass-supplied layout at full display
 * height and keeps the sheet open while it is shown. onCreateView sets contentView, registers the
 * show listener and then calls setupView and setupClickListeners, so subclasses can use
 * contentView in both. Once the dialog shows, the peek height is set to the sheet's full height. A
 * drag snaps the sheet back to expanded, and the fragment dismisses itself only when the slide
 * offset reaches -1.
 */
package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.galvitro.eaandroid.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * viewID is the layout resource inflated as contentView.
 */
abstract class GeneralFullScreenDialog(private val viewID: Int) : BottomSheetDialogFragment() {
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var contentView: View

    /**
     * Throws a NullPointerException whenever the dialog or its owner activity is null.
     */
    val myActivity: Activity
        get() = dialog!!.ownerActivity!!

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    abstract fun setupView()
    abstract fun setupClickListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = View.inflate(context, viewID, null)
        // The height is the full display height from system resources, so on a 1080x2340 screen
        // the view asks for 2340 pixels.
        contentView.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight())
        // The listener has to be registered before the dialog is shown, or the expansion and drag
        // blocking never take effect.
        setDialogOnShowListener(dialog!!)
        setupView()
        setupClickListeners()
        return contentView
    }

    private fun setDialogOnShowListener(dialog: Dialog) {

        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val coordinatorLayout = bottomSheet.parent as CoordinatorLayout
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            // The peek height equals the laid-out sheet height, so even the collapsed state shows
            // the whole sheet.
            bottomSheetBehavior.peekHeight = bottomSheet.height
            coordinatorLayout.parent.requestLayout()
            disableDragDownDialog(bottomSheetDialog)
        }
        dialog.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    private fun disableDragDownDialog(dialog: Dialog?) {
        // This reads the dialog's private field named behavior by reflection. getDeclaredField
        // throws NoSuchFieldException if that class declares no such field.
        val behavior = dialog!!.javaClass.getDeclaredField("behavior")
        behavior.isAccessible = true
        val bottomSheetBehavior = behavior[dialog] as BottomSheetBehavior<*>?
        bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View,  newState: Int) {
                // keep the sheet expanded instead of letting it be dragged
                if (newState == BottomSheetBehavior.STATE_DRAGGING) bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // In BottomSheetBehavior the slide offset runs from -1 (hidden) to 1 (expanded),
                // so only a fully hidden sheet dismisses the fragment.
                if (!java.lang.Float.isNaN(slideOffset) &&  slideOffset == -1f) {
                    dismiss()
                }
            }
        })
    }

    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }
}

/*
 * Shows every CEFR level in a bottom sheet. The caller assigns cefrLevels, and when the fragment
 * builds its dialog, setupDialog inflates dialog_cefr_levels, fills its labels and list, attaches
 * it to the sheet and wires the close button. The sheet opens fully expanded, and a callback
 * dismisses the fragment once the sheet reaches the hidden state. The labels are read from
 * SessionManager.strings.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.CefrLevel
import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.adapter.CefrInfoAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_cefr_levels.view.*

class CefrLevelsDialog : BottomSheetDialogFragment() {

    // Set this before the dialog is built. populateDialog hands the list to the adapter, so
    // assigning a new list afterwards does not change the rows shown.
    var cefrLevels: List<CefrLevel> = arrayListOf()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation

    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(this.context, R.layout.dialog_cefr_levels, null)
        val context = this.context!!

        populateDialog(context, contentView)
        // This call must come before anything reads contentView.parent, because setContentView is
        // what places contentView inside the sheet's container.
        setDialogParamsAndStyle(dialog, contentView)
        setClickListeners(dialog, contentView)
    }

    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}


    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun setDialogParamsAndStyle(dialog: Dialog, contentView: View) {
        dialog.setContentView(contentView)

        // The parent is the sheet container, and its layout params carry the BottomSheetBehavior.
        // The cast throws if that parent is not laid out in a CoordinatorLayout.
        val params = (contentView.parent as View).layoutParams
                as CoordinatorLayout.LayoutParams
        val behaviour = params.behavior
        if (behaviour != null && behaviour is BottomSheetBehavior<*>) {
            behaviour.setBottomSheetCallback(mBottomSheetBehaviorCallback)
            // Opens the sheet fully rather than at its peek height.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun populateDialog(context: Context, contentView: View) {
        contentView.close.text = SessionManager.strings.close
        contentView.title.text = SessionManager.strings.seeAllCefrLevelsTitle
        val adapter = CefrInfoAdapter(context, cefrLevels)
        contentView.cefrRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        contentView.cefrRecycler.adapter = adapter

    }

    fun setClickListeners(dialog: Dialog, contentView: View) {

        contentView.close.setOnClickListener { dialog.dismiss() }
    }


}

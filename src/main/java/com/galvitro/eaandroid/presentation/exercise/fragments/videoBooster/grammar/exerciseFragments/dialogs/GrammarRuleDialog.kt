/*
 * Shows one grammar rule in a bottom sheet: its main point, its description and an example from
 * the video, with labels taken from SessionManager.strings. The caller must assign grammar before
 * the dialog is set up, because setupDialog reads it while building the content. For Chinese the
 * example goes through initPinyin into a RecyclerView instead of being shown as HTML text. Tapping
 * close or swiping the sheet to hidden dismisses the dialog.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.views.chinese.initPinyin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GrammarRuleDialog : BottomSheetDialogFragment() {
    /**
     * Must be set before the dialog is shown; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var grammar: Grammar

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the animation style to the window once the dialog exists; both dialog and window
        // are assumed non-null at this point.
        dialog!!.let {
            it.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_grammar_rule, null)

        contentView.findViewById<TextView>(R.id.tvGrammarRuleDialogClose).text = SessionManager.strings.close
        contentView.findViewById<TextView>(R.id.tvExampleFromVideo).text = SessionManager.strings.exampleTaken


        // HTML markup in the grammar fields becomes styled text instead of raw tags.
        contentView.findViewById<TextView>(R.id.tvMainGrammarPoint).text = Html.fromHtml(grammar.main_grammar_point.toString())
        contentView.findViewById<TextView>(R.id.tvMainGrammarPointDescription).text = Html.fromHtml(grammar.main_grammar_point_description.toString())
        // The example is handed to initPinyin as it is, not parsed as HTML.
        if (SessionManager.isLinguaChinese()) {
            contentView.findViewById<TextView>(R.id.tvExampleTakenFromTheVideoValue).hide()
            contentView.findViewById<RecyclerView>(R.id.tvExampleTakenFromTheVideoValueZh).show()
            contentView.findViewById<RecyclerView>(R.id.tvExampleTakenFromTheVideoValueZh).initPinyin(contentView.context, grammar.example_from_video)
        } else
            contentView.findViewById<TextView>(R.id.tvExampleTakenFromTheVideoValue).text = Html.fromHtml(grammar.example_from_video.toString())
        dialog.setContentView(contentView)

        // The behavior sits on the sheet container that setContentView put the content into, so
        // this lookup works only after that call.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        // Opens fully expanded and registers the callback so that a swipe to hidden dismisses the
        // fragment.
        if (behavior != null && behavior is BottomSheetBehavior<*>)
            behavior.apply {
                setBottomSheetCallback(mBottomSheetBehaviorCallback)
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        contentView.findViewById<TextView>(R.id.tvGrammarRuleDialogClose).setOnClickListener { this.dismiss() }
    }


    override fun getTheme() = R.style.BottomSheetDialogTheme

    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the hidden state does anything; every other state and all sliding are ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
}

/*
 * Shows a dialog listing teacher names, with a translated title and a close button. The caller
 * assigns teachers before the dialog builds its content. setupDialog then inflates the layout,
 * fills the texts from SessionManager strings, attaches the adapter only if the list was set,
 * wires the close button and sizes the window. The window animation is applied later in
 * onActivityCreated, and getTheme supplies the base style.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.setDialogWidth

class ClassTeachersDialog : AppCompatDialogFragment() {

  /**
   * This must be assigned before setupDialog runs; otherwise the recycler gets no adapter and
   * shows nothing.
   */
  lateinit var teachers: List<String>

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // This runs after setupDialog, so the dialog and its window already exist when the animation
    // style is set.
    dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
  }

  override fun setupDialog(dialog: Dialog,
      style: Int) {
    // MenuDialog is passed in place of the style argument this method received.
    super.setupDialog(dialog,
        R.style.MenuDialog)
    val contentView = View.inflate(context,
        R.layout.dialog_class_teachers,
        null)
    dialog.setContentView(contentView)
    translateInterface(contentView)
    setListeners(contentView)
    setDialogWidth(0.75)
  }

  private fun translateInterface(contentView: View) {
    contentView.findViewById<TextView>(R.id.dialogTitle).text = SessionManager.strings.all_teachers
    contentView.findViewById<TextView>(R.id.closeButton).text = SessionManager.strings.close

    // The isInitialized check avoids an UninitializedPropertyAccessException when no list was
    // assigned.
    if (::teachers.isInitialized) {
      val teachersAdapter = ClassTeachersAdapter(teachers = teachers)
      with(contentView.findViewById<RecyclerView>(R.id.teachersNamesRecycler)) {
        adapter = teachersAdapter
        // The list is vertical and not reversed, so names appear in list order from the top.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      }
    }
  }

  private fun setListeners(contentView: View) {
    contentView.findViewById<TextView>(R.id.closeButton).setOnClickListener {
      dismiss()
    }
  }

  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }
}

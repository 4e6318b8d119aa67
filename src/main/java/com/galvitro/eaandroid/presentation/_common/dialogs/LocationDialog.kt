package com.galvitro.eaandroid.presentation._common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import io.reactivex.subjects.PublishSubject

/**
 * DialogFragment Class
 * Lets the user continue with a permission request or dismiss it
 * The chosen permission type is emitted through permissionSubject
 */
class LocationDialog : AppCompatDialogFragment() {
    
    /**
     * Value emitted when the user continues. The caller sets it before showing; it defaults to 0.
     */
    var permissionType = 0
    
    /**
     * Must be assigned before the continue button is tapped, or the lateinit access throws.
     */
    lateinit var permissionSubject : PublishSubject<Int>
    
    /**
     * Configure the dialog window animation
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }
    
    /**
     * Inflate and populate the dialog view
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, R.style.MenuDialog)
        val contentView = View.inflate(context, R.layout.dialog_activate_location_2, null)
        dialog.setContentView(contentView)
        translateInterface(contentView)
        setListeners(contentView)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
    
    /**
     * Apply the correct text localization in this screen
     */
    private fun translateInterface(view: View){
        // Turns the placeholders into a font tag with the #FF1414 colour. For example, "Tap
        // !html_open_tag here!html_close_tag" becomes "Tap <font color='#FF1414'>here</font>".
        val htmlString = SessionManager.strings.app_reserved.replace("!html_open_tag","<font color='#FF1414'>").replace("!html_close_tag","</font>")

        // Parsed into spans, so the coloured part keeps its colour in the title.
        view.findViewById<TextView>(R.id.dialogTitle).setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE)
    
        view.findViewById<Button>(R.id.dialogOption1).text = SessionManager.strings.continueAction
    }
    
    /**
     * Configure the action for clicks and other interactions in this screen UI
     */
    private fun setListeners(contentView: View) {
        // Cancel the dialog on click
        contentView.findViewById<ImageView>(R.id.dialogOption2).setOnClickListener {
            // Closing dismisses without emitting anything.
            this.dismiss()
        }
    
        contentView.findViewById<Button>(R.id.dialogOption1).setOnClickListener {
        
            // Emits before dismissing, so subscribers get the type while the fragment is still
            // attached.
            permissionSubject.onNext(permissionType)
        
            this.dismiss()
        }
        
    }
    
    /**
     * Theme used for this dialog
     */
    override fun getTheme() =  R.style.BottomSheetDialogTheme

}

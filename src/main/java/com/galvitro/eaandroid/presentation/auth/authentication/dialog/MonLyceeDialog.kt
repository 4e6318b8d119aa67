/*
 * Full-screen dialog that fills its texts from SessionManager.strings and opens a fixed web login
 * page through an ACTION_VIEW intent. setupView sets the texts and the starting state, in which a
 * second hint and the login button are hidden. setupClickListeners wires the login button, the
 * close control and a tappable area. That area calls toggleCheckbox, which keeps checkbox1 and the
 * two hidden views in step.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.dialog

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.dialogs.GeneralFullScreenDialog
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show

class MonLyceeDialog(
) : GeneralFullScreenDialog(R.layout.dialog_mon_lycee) {

    override fun setupView() {
        // The title is set in its own method because part of it gets colored.
        seTitleText()
        contentView.findViewById<TextView>(R.id.close).text = SessionManager.strings.close
        contentView.findViewById<TextView>(R.id.text1).text = SessionManager.strings.you_are_using
        contentView.findViewById<TextView>(R.id.text2).text = SessionManager.strings.you_are_a
        contentView.findViewById<TextView>(R.id.text3).text = SessionManager.strings.the_high_school
        contentView.findViewById<TextView>(R.id.text4).text = SessionManager.strings.site_high_school
        contentView.findViewById<TextView>(R.id.text5).text = SessionManager.strings.if_site_does
        contentView.findViewById<Button>(R.id.btnMonLyceeLogin).text = SessionManager.strings.login_via_site


        // text5 and the login button start hidden; toggleCheckbox reveals them only while
        // checkbox1 is ticked.
        contentView.findViewById<TextView>(R.id.text5).invisible()
        contentView.findViewById<Button>(R.id.btnMonLyceeLogin).invisible()
    }

    override fun setupClickListeners() {
        contentView.findViewById<Button>(R.id.btnMonLyceeLogin).setClickListenerWithDelay {
            // ACTION_VIEW with this URI lets the system pick an installed app that handles it to
            // open the login page.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(MON_LYCEE_LOGIN_LINK))
            startActivity(intent)
        }

        contentView.findViewById<TextView>(R.id.close).setClickListenerWithDelay {
            // The safe call skips the dismissal when no dialog is attached.
            dialog?.dismiss()
        }

        // Taps on clickableView1 drive the toggle, so the checkbox state and the visibility of
        // text5 and the button always change together.
        contentView.findViewById<View>(R.id.clickableView1).setOnClickListener {
            toggleCheckbox()
        }
    }

    /**
     * Reads checkbox1's current state and flips it. It shows text5 and the login button when the
     * box becomes checked and hides them when it becomes unchecked. Starting from unchecked, one
     * tap shows both and a second tap hides them again.
     */
    private fun toggleCheckbox() {
        if (!contentView.findViewById<CheckBox>(R.id.checkbox1).isChecked) {
            contentView.findViewById<CheckBox>(R.id.checkbox1).isChecked = true
            contentView.findViewById<TextView>(R.id.text5).show()
            contentView.findViewById<Button>(R.id.btnMonLyceeLogin).show()
        } else {
            contentView.findViewById<CheckBox>(R.id.checkbox1).isChecked = false
            contentView.findViewById<TextView>(R.id.text5).invisible()
            contentView.findViewById<Button>(R.id.btnMonLyceeLogin).invisible()
        }
    }

    companion object {
        /**
         * Target of the login button's ACTION_VIEW intent.
         */
        const val MON_LYCEE_LOGIN_LINK =
            "https://ent.iledefrance.fr/auth/login?callback=https%3A%2F%2Fent.iledefrance.fr%2Fmediacentre#/"

    }

    /**
     * Colors the first occurrence of QIOZ red across four characters from its index. For a title
     * such as "Log in to QIOZ", indexOf returns 10 and the span covers 10 to 14. If QIOZ is
     * missing, indexOf gives -1 and setSpan throws. The catch block then sets the plain, uncolored
     * text instead.
     */
    fun seTitleText() {
        try {
            val connection_to_the = SessionManager.strings.connection_to_the
            val styledTitle = SpannableString(connection_to_the)
            val start = connection_to_the.indexOf("QIOZ")
            styledTitle.setSpan(
                ForegroundColorSpan(
                    myActivity.getColor(R.color.red)
                ),
                start,
                start + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            contentView.findViewById<TextView>(R.id.title).text = styledTitle
        } catch (e: Exception) {
            contentView.findViewById<TextView>(R.id.title).text =
                SessionManager.strings.connection_to_the
        }

    }

}

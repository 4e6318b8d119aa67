/*
 * Builds a bottom-anchored dialog that shows either career info entries or a video transcript,
 * depending on isCareerInfo. Callers must fill transcriptList, infoList and isCareerInfo before
 * setupDialog runs, because the content is built from them only at that point. A transcript is
 * shown as HTML in a scrolling TextView, or as a RecyclerView of TranscriptItem rows when
 * SessionManager.isLinguaChinese() is true. Text longer than 1000 characters gets extra bottom
 * padding.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Transcript
import com.galvitro.eaandroid.data.api.models.TranscriptItem
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.adapter.TranscriptItemsQuizAdapterZh

class TranscriptDialog : AppCompatDialogFragment() {

    /**
     * Mutating these lists after setupDialog has run does not change what the dialog shows.
     */
    var transcriptList: MutableList<Transcript> = mutableListOf()
    var infoList: MutableList<String> = mutableListOf()
    var isCareerInfo = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.apply {
            // Only the animation style is applied here; the window size, gravity and background
            // are set in setupDialog.
            attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val contentView = View.inflate(context, R.layout.dialog_transcript, null)
        dialog.setContentView(contentView)

        // set text on views
        contentView.findViewById<TextView>(R.id.transcriptDialog_close).text = SessionManager.strings.close

        // set layout params
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Together with the MATCH_PARENT width and WRAP_CONTENT height, this pins the dialog to
        // the bottom edge. The transparent background lets the layout's own shape show.
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // Exactly one content path runs: career info is never combined with a transcript.
        if (isCareerInfo) setCareerInfoText(contentView) else setTranscriptContent(contentView)

        // close dialog
        contentView.findViewById<TextView>(R.id.transcriptDialog_close).setOnClickListener { dismiss() }
    }

    private fun setCareerInfoText(contentView: View) {
        contentView.findViewById<TextView>(R.id.transcriptDialog_title).text = SessionManager.strings.careerTracks

        var html = ""
        // separate info entries with blank lines
        infoList.forEach {
            // Entries "A" and "B" give " \n\n A \n\n B \n\n". This is plain text rather than HTML,
            // so each newline shows as a line break.
            html += " \n\n $it"
        }
        html += " \n\n"
        checkForExtraPadding(html, contentView.findViewById(R.id.transcriptContent))

        contentView.findViewById<TextView>(R.id.transcriptContent).text = html
    }

    private fun setTranscriptContent(contentView: View) {
        if (SessionManager.isLinguaChinese()) { setTranscriptContentChinese(contentView); return }
        // init html
        var html = ""

        // add html spanned markups to text
        transcriptList.forEach {
            // Speaker "Ann" with cue "Hi" adds " <b>Ann: </b> Hi <br>", so each cue becomes its
            // own line with a bold speaker.
            html += " <b>${it.speaker}: </b> ${it.cue} <br>"
        }

        // set html spanned text
        checkForExtraPadding(html, contentView.findViewById(R.id.transcriptContent))
        // The TextView scrolls its own text. The career info path does not set this.
        contentView.findViewById<TextView>(R.id.transcriptContent).movementMethod = ScrollingMovementMethod()
        contentView.findViewById<TextView>(R.id.transcriptContent).text = Html.fromHtml(html)
    }

    /* zh-transcript */
    private fun setTranscriptContentChinese(contentView: View) {
        // init recycler
        contentView.findViewById<TextView>(R.id.transcriptContent).hide()
        contentView.findViewById<RecyclerView>(R.id.transcriptContentZh).show()
        // speaker maps to who and cue maps to dialog. The adapter gets an empty third list.
        val items = transcriptList.map { TranscriptItem(who = it.speaker, dialog = it.cue) }.toMutableList()
        val adapter = TranscriptItemsQuizAdapterZh(context!!, items, mutableListOf())
        contentView.findViewById<RecyclerView>(R.id.transcriptContentZh).layoutManager = SpeedyLinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        contentView.findViewById<RecyclerView>(R.id.transcriptContentZh).adapter = adapter
    }

    /**
     * The check uses the raw string length, so HTML tags and separators count toward the
     * 1000-character threshold. Shorter text leaves the layout's existing padding unchanged.
     */
    private fun checkForExtraPadding(html: String, view: View) {
        if (html.length > 1000) {
            // add extra padding
            view.setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.space_70dp))
        }
    }
}

/*
 * Shows a section's questions as expandable rows. Each QuestionHolder bind fills the title, an
 * optional answer image, an optional nested SubsectionsAdapter and the HTML answer text, then
 * shows or hides the details according to section.expand. Tapping the title or the expand icon
 * flips expand on the adapter's list, first collapsing any other open row, and asks RecyclerView
 * to rebind the changed rows. Expansion state therefore lives in the Section objects, not in the
 * views. Links in the answer text are rewritten so that a tap calls redirectBasedOnUrl, which
 * matches the link against HrefEnum values and redirects through rxBus.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManualDetails.adapter

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.database.entities.userManual.Section
import com.galvitro.eaandroid.data.database.entities.userManual.SimpleSectionBody
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.enums.HrefEnum
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class QuestionAdapter(
    private val context: Context,
    private var list: List<Section>,
    private val rxBus: RxBus
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = list.size
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_section, parent, false)
        return QuestionHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionHolder).bind(list[position], position)
    }

    /**
     * Declared inner so the holder can read the adapter's list and call notifyItemChanged from
     * expandListener.
     */
    open inner class QuestionHolder(val context: Context, view: View?) :
        RecyclerView.ViewHolder(view!!) {
        fun bind(section: Section, position: Int) {

            itemView.findViewById<TextView>(R.id.questionText).text = section.title
            // With no image the view is hidden here. With one, the image is loaded, and
            // handleExpansion later decides whether it is visible.
            if (section.body.image.isNullOrEmpty()) {
                itemView.findViewById<ImageView>(R.id.answerImage).hide()
            } else {
                Glide
                    .with(itemView.context)
                    .load(section.body.image)
                    .apply(RequestOptions().centerCrop())
                    .into(itemView.findViewById(R.id.answerImage) as ImageView)
            }
            // Clearing the adapter when there are no subsections stops a recycled row from still
            // showing the previous section's subsections.
            if (!section.body.subsections.isNullOrEmpty())
                initSubsectionAdapter(section.body.subsections!!, itemView)
            else
                itemView.findViewById<RecyclerView>(R.id.subsectionRecycler).adapter = null

            setTextViewHTML(itemView.findViewById(R.id.answerText) as TextView, section.body.text)

            // Runs after all content is set, so every rebind, including one on a recycled view,
            // ends with visibility that matches section.expand.
            handleExpansion(section, itemView)

            // Each bind replaces the earlier listeners, so a recycled row always toggles the
            // section it currently shows.
            itemView.findViewById<FrameLayout>(R.id.expendImageWrapper).setOnClickListener {
                expandListener(section)
            }

            itemView.findViewById<TextView>(R.id.questionText).setOnClickListener {
                expandListener(section)
            }

        }

        // Only one section stays expanded: collapse the open one before expanding this one.
        private fun expandListener(section: Section) {
            // Example: rows 0 to 3 with row 1 expanded. Tapping row 3 sets row 1's expand to false
            // and rebinds it, then expands row 3. Tapping row 1 itself skips this search and only
            // collapses row 1.
            if (!section.expand) {
                // Stops at the first expanded section; the toggle below keeps at most one open.
                val index = list.indexOfFirst { it.expand }
                if (index != -1) {
                    list[index].expand = false
                    notifyItemChanged(index)
                }
            }

            section.expand = !section.expand
            // position here is the ViewHolder's own position property, since expandListener has no
            // parameter of that name; the rebind runs bind and handleExpansion again.
            notifyItemChanged(position)
        }

        /**
         * A new SubsectionsAdapter and layout manager are created on every bind that has
         * subsections.
         */
        private fun initSubsectionAdapter(subsections: List<SimpleSectionBody>, view: View) {
            val adapter = SubsectionsAdapter(subsections)
            val recyclerView = view.findViewById<RecyclerView>(R.id.subsectionRecycler)
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }

        private fun handleExpansion(section: Section, view: View) {
            if (section.expand) {
                showSectionDetails(view, section)
            } else {
                hideSectionDetails(view)
            }
        }

        private fun showSectionDetails(view: View, section: Section) {

            // A minus icon marks an expanded row; hideSectionDetails loads the plus icon into the
            // same view.
            Glide
                .with(view.context)
                .load(
                    ContextCompat.getDrawable(view.context, R.drawable.icon_button_minus)
                )

                .into(view.findViewById<ImageView>(R.id.expandImage))

            view.findViewById<TextView>(R.id.answerText).show()
            // secondDivider appears only together with the answer image, so with no image it stays
            // hidden even when the row is expanded.
            if (!section.body.image.isNullOrEmpty()) {
                view.findViewById<ImageView>(R.id.answerImage).show()
                view.findViewById<View>(R.id.secondDivider).show()
            } else
                view.findViewById<View>(R.id.secondDivider).hide()

            view.findViewById<View>(R.id.bottomDivider).show()

            view.findViewById<RecyclerView>(R.id.subsectionRecycler).show()
        }

        private fun hideSectionDetails(view: View) {
            Glide
                .with(view.context)
                .load(
                    ContextCompat.getDrawable(view.context, R.drawable.icon_button_plus)
                )

                .into(view.findViewById<ImageView>(R.id.expandImage))

            // Every detail view is hidden whatever the section contains, leaving only the title
            // and the plus icon.
            view.findViewById<TextView>(R.id.answerText).hide()
            view.findViewById<ImageView>(R.id.answerImage).hide()
            view.findViewById<View>(R.id.secondDivider).hide()
            view.findViewById<View>(R.id.bottomDivider).hide()
            view.findViewById<RecyclerView>(R.id.subsectionRecycler).hide()
        }


        // Replaces a URLSpan with a span that routes the link through redirectBasedOnUrl.
        private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
            // Start, end and flags are read before removeSpan, so the replacement span covers the
            // same text with the same flags.
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            val clickable: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    redirectBasedOnUrl(span.url)
                }
            }
            strBuilder.setSpan(clickable, start, end, flags)
            // Removing the URLSpan leaves only the new span, so a tap is handled by
            // redirectBasedOnUrl alone and not also by the URLSpan's own click handling.
            strBuilder.removeSpan(span)
        }

        private fun setTextViewHTML(text: TextView, html: String?) {
            val sequence: CharSequence = Html.fromHtml(html)
            val strBuilder = SpannableStringBuilder(sequence)
            // Collects every URLSpan across the whole text; each one is replaced in the loop
            // below.
            val urls: Array<URLSpan> =
                strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
            for (span in urls) {
                makeLinkClickable(strBuilder, span)
            }
            text.text = strBuilder
            // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
            text.movementMethod = LinkMovementMethod.getInstance()

        }

        /**
         * Compares the link with each HrefEnum value, ignoring case, so a URL that differs from a
         * value only in letter case still matches. Every matching entry redirects through rxBus,
         * and a URL with no match does nothing.
         */
        fun redirectBasedOnUrl(string: String) {
            HrefEnum.values()
                .forEach {
                    if (it.value()
                            .equals(string, true)
                    ) {
                        it.redirect(rxBus)
                    }
                }
        }

    }

}

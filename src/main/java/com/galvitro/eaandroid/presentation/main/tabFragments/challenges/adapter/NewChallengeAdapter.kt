/*
 * Binds a list of challenges to RecyclerView rows, each showing the challenge image, title, catch
 * line and a result badge. Tapping a row publishes its challenge to a shared PublishSubject. The
 * adapter inflates one row layout and wraps it in NewChallengesViewHolder, which fills the row
 * from the Challenge at that position. Because holders are recycled, each holder keeps the
 * layout's original badge tint and text so that a row which showed a win can be reset.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.data.api.models.challenge.Challenge
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_challenge.view.*

class NewChallengeAdapter(private val context: Context,
                          private var newChallenges: List<Challenge>,
                          private val selectedChallengeSubject: PublishSubject<Challenge>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return newChallenges.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_challenge, parent, false)
        return NewChallengesViewHolder(context, view)
    }

    // The cast holds because onCreateViewHolder only ever creates NewChallengesViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NewChallengesViewHolder).bind(newChallenges[position])
    }

    inner class NewChallengesViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Captured once from the freshly inflated row, before any bind changes them, so later
         * binds can restore the badge's default look.
         */
        private val defaultStatusFilter = view.adapterChallengeImageStatus.colorFilter
        private val defaultStatusText = view.adapterChallengeTextStatus.text

        fun bind(item: Challenge) {
            itemView.apply {

                Glide.with(this@NewChallengesViewHolder.context)
                    .load(item.image)
                    .into(adapterChallengeImage)

                adapterChallengeTitle.text = item.title
                adapterChallengeDescription.text = item.catchLine

                // Only a "won" result tints the status icon green and shows a check mark; other
                // non-empty results show the layout's default status views.
                adapterChallengeImageStatus.visibility = View.VISIBLE
                // Both badge views are made visible on every bind so that a recycled row, hidden
                // for an empty result, shows them again.
                adapterChallengeTextStatus.visibility = View.VISIBLE
                if (item.result == "won") {
                    adapterChallengeImageStatus.setColorFilter(ContextCompat.getColor(this@NewChallengesViewHolder.context, R.color.green), PorterDuff.Mode.SRC_IN)
                    adapterChallengeTextStatus.text = "✓"
                } else {
                    adapterChallengeImageStatus.colorFilter = defaultStatusFilter
                    adapterChallengeTextStatus.text = defaultStatusText
                }

                // This check must come after the visibility reset above; a null or empty result
                // hides both badge views.
                if (item.result.isNullOrEmpty()) {
                    adapterChallengeImageStatus.hide()
                    adapterChallengeTextStatus.hide()
                }

                // Each bind replaces the listener, so a tap emits the challenge currently bound to
                // this row.
                setOnClickListener {
                    selectedChallengeSubject.onNext(item)
                }
            }

        }

    }

}

/*
 * Fills a list with loading placeholders: one skeleton module card per element, each holding a
 * shimmering nested recycler. The elements' contents are never read, only their count. A
 * constructor flag decides whether the image, title and description slots show.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.cooltechworks.views.shimmer.ShimmerRecyclerView

class SkeletonAdapter(
    private val context: Context,
    private var elements: List<String>,
    private val isFromCatalogSelectionDialog: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_skeleton_module, parent, false)
        return ModuleViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModuleViewHolder).bind(elements[position])
    }

    /**
     * The holder is inner so it can read the outer adapter's catalog-dialog flag. A null view
     * makes the constructor throw through the not-null assertion.
     */
    inner class ModuleViewHolder(val context: Context, view: View?) :
        RecyclerView.ViewHolder(view!!) {

        /**
         * Sets slot visibility first and then starts the shimmer, on every bind, so a recycled
         * holder is reset too.
         */
        fun bind(item: Any) {
            itemView.apply {
                setInfoVisibility(this)
            }
            startShimmerOnCarousel()
        }

        fun startShimmerOnCarousel() {
            itemView.apply {
                findViewById<ShimmerRecyclerView>(R.id.moduleSkeletonRecycler).showShimmerAdapter()
            }
        }

        private fun setInfoVisibility(view: View) {
            // Both branches set all three views explicitly, so the result never depends on the
            // layout's default visibility.
            if (isFromCatalogSelectionDialog) {
                view.apply {
                    findViewById<ImageView>(R.id.moduleImage).visibility = View.GONE
                    findViewById<View>(R.id.moduleTitle).visibility = View.GONE
                    findViewById<View>(R.id.moduleDescription).visibility = View.GONE
                }
            } else {
                view.apply {
                    findViewById<ImageView>(R.id.moduleImage).visibility = View.VISIBLE
                    findViewById<View>(R.id.moduleTitle).visibility = View.VISIBLE
                    findViewById<View>(R.id.moduleDescription).visibility = View.VISIBLE
                }
            }
        }
    }
}

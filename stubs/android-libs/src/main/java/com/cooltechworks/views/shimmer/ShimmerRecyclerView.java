// Stand-in for ShimmerRecyclerView (com.cooltechworks.views.shimmer, not served by the registry): a
// RecyclerView whose showShimmerAdapter() fills it with plain grey placeholder rows while the real
// content loads (no shimmer animation).
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_COUNT = 10;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showShimmerAdapter() {
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(getContext()));
        LayoutManager lm = getLayoutManager();
        final boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == HORIZONTAL;
        final float density = getResources().getDisplayMetrics().density;
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
                MarginLayoutParams lp = new MarginLayoutParams(
                        horizontal ? (int) (120 * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                        horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (80 * density));
                lp.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
                row.setLayoutParams(new LayoutParams(lp));
                return new ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // The stub always shows ten rows, while the library's count comes from its
                // shimmer_demo_child_count attribute or setDemoChildCount.
                return PLACEHOLDER_COUNT;
            }
        });
    }
}

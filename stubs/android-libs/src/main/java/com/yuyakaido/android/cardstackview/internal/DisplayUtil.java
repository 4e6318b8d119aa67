// Stand-in for card-stack-view's internal DisplayUtil (com.yuyakaido.android.cardstackview, not
// served by the registry): converts density-independent pixels to pixels.
package com.yuyakaido.android.cardstackview.internal;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

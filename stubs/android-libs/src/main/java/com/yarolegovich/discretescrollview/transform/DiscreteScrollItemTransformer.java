// Stand-in for DiscreteScrollView's DiscreteScrollItemTransformer (com.yarolegovich.discretescrollview,
// not served by the registry): changes an item by its place relative to the centre, where
// position is 0 for the centred item and -1 or 1 one item away.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}

/*
 * A plain ScrollView with the two standard constructors, serving as the background type
 * ChildScrollView hides and shows.
 */
package com.mellanix.torch.InfinityMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RootScrollView extends ScrollView {
    public RootScrollView(Context context) {
        super(context);
    }

    public RootScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

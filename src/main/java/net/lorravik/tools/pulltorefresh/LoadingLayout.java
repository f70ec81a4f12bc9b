package net.lorravik.tools.pulltorefresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 刷新中布局: a header that shows the refresh state it is given.
 */
public abstract class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    public abstract void setState(State state);
}

/*
 * Turns each refresh state into the text of one centred label, built in code without a layout
 * file. The constructor calls setState(RESET), so the pull hint shows before any pull.
 */
package net.lorravik.tools.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 头部刷新布局: a label for the pull, release and refreshing states.
 */
public class HeaderLoadingLayout extends LoadingLayout {

    private final TextView label;

    public HeaderLoadingLayout(Context context) {
        super(context);
        // 20 dp in pixels: at density 2 this is 40 px above and below the text, which sets most of
        // the header's height.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, padding, 0, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(State.RESET);
    }

    @Override
    public void setState(State state) {
        if (state == State.RELEASE_TO_REFRESH) {
            label.setText("Release to refresh");
        } else if (state == State.REFRESHING) {
            label.setText("Refreshing...");
        } else {
            // RESET and PULL_TO_REFRESH both fall here and show the same hint.
            label.setText("Pull down to refresh");
        }
    }
}

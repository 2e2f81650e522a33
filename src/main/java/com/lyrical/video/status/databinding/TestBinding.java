/*
 * Binds the test layout: inflate builds the tree without a parent, and bind finds run_button under
 * a LinearLayout root that getRoot() returns.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/test.xml, written by hand in the form of a generated one. */
public final class TestBinding {
    private final LinearLayout rootView;

    public final Button runButton;

    private TestBinding(LinearLayout rootView, Button runButton) {
        this.rootView = rootView;
        this.runButton = runButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TestBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.test, null, false));
    }

    /**
     * A missing run_button fails first with a NullPointerException naming the id; after that, a
     * root that is not a LinearLayout fails the cast.
     */
    public static TestBinding bind(View rootView) {
        Button runButton = find(rootView, R.id.run_button);
        return new TestBinding((LinearLayout) rootView, runButton);
    }
}

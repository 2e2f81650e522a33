/*
 * Binds the home screen layout: inflate builds the view tree without a parent and hands it to
 * bind, which finds each button and row by id and wraps the two included dialogs in their own
 * bindings. Callers show getRoot() and reach the buttons and dialogs through the fields. Each
 * nested binding searches only inside its include, so the dialogs' ids are resolved within that
 * dialog alone.
 */
package com.lyrical.video.status.databinding;

import static com.lyrical.video.status.databinding.ViewBindings.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmefen.magical.lyricallyvideostatus.R;

/** View binding of res/layout/main.xml, written by hand in the form of a generated one. */
public final class MainBinding {
    /**
     * The top of the inflated tree, given out only through getRoot().
     */
    private final FrameLayout rootView;

    public final LayoutExitDialogBinding exitDialog;
    public final TextView ivMyCreation;
    public final TextView ivSelectTheme;
    public final LinearLayout llMore;
    public final LinearLayout llRate;
    public final LinearLayout llRemoveAd;
    public final LinearLayout llShare;
    public final LayoutOfflineDialogBinding ratingDialog;

    private MainBinding(FrameLayout rootView,
            LayoutExitDialogBinding exitDialog,
            TextView ivMyCreation,
            TextView ivSelectTheme,
            LinearLayout llMore,
            LinearLayout llRate,
            LinearLayout llRemoveAd,
            LinearLayout llShare,
            LayoutOfflineDialogBinding ratingDialog) {
        this.rootView = rootView;
        this.exitDialog = exitDialog;
        this.ivMyCreation = ivMyCreation;
        this.ivSelectTheme = ivSelectTheme;
        this.llMore = llMore;
        this.llRate = llRate;
        this.llRemoveAd = llRemoveAd;
        this.llShare = llShare;
        this.ratingDialog = ratingDialog;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent with attachToRoot false returns the layout's own root, not yet attached, so
     * the caller must add it to a window or parent, for example with setContentView.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.main, null, false));
    }

    /**
     * Lookups run in field order and the first missing id throws from find; rating_dialog must
     * point at a FrameLayout that holds btn_try_again and iv_close, because
     * LayoutOfflineDialogBinding casts that view and searches inside it.
     */
    public static MainBinding bind(View rootView) {
        LayoutExitDialogBinding exitDialog = LayoutExitDialogBinding.bind(find(rootView, R.id.exit_dialog));
        TextView ivMyCreation = find(rootView, R.id.iv_MyCreation);
        TextView ivSelectTheme = find(rootView, R.id.iv_SelectTheme);
        LinearLayout llMore = find(rootView, R.id.ll_more);
        LinearLayout llRate = find(rootView, R.id.ll_rate);
        LinearLayout llRemoveAd = find(rootView, R.id.ll_removeAd);
        LinearLayout llShare = find(rootView, R.id.ll_share);
        LayoutOfflineDialogBinding ratingDialog =
                LayoutOfflineDialogBinding.bind(find(rootView, R.id.rating_dialog));
        return new MainBinding((FrameLayout) rootView,
                exitDialog,
                ivMyCreation,
                ivSelectTheme,
                llMore,
                llRate,
                llRemoveAd,
                llShare,
                ratingDialog);
    }
}

// Stand-in for ExoPlayer 2's player view (not served): a dark placeholder naming the source.
package f.d.b.a.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import f.d.b.a.a1;
import f.d.b.a.r0;

public class PlayerView extends FrameLayout {
    private final TextView label;
    private a1 player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    public void setPlayer(a1 newPlayer) {
        player = newPlayer;
        if (newPlayer != null) {
            // the source is usually set after setPlayer: refresh when the player reports a state
            newPlayer.b0(new r0.a() {
                @Override
                public void y(boolean playWhenReady, int playbackState) {
                    if (player == newPlayer) {
                        refresh();
                    }
                }
            });
        }
        refresh();
    }

    /** Shows the controls: here the placeholder. */
    public void v() {
        label.setVisibility(VISIBLE);
        refresh();
    }

    private void refresh() {
        Uri uri = player == null ? null : player.getSourceUri();
        label.setText(uri == null || uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment());
    }
}

package jp.co.weltalin.android.fortune.yfortune;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A surface with a canvas (the host's has none), so a sign wheel or the tarot cards draw their
 * frames; the canvas keeps the texts of the last frame.
 */
@Implements(SurfaceView.class)
public class DrawnSurfaceView extends ShadowSurfaceView {
    public final Canvas canvas = new Canvas();
    /**
     * Counted on the drawing thread and read by the test thread.
     */
    public volatile int frames;
    /**
     * Each lock counts a frame and clears the canvas history, so the canvas holds only what was
     * drawn since the last lock.
     */
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            frames++;
            shadowOf(canvas).resetCanvasHistory();
            return canvas;
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }
}

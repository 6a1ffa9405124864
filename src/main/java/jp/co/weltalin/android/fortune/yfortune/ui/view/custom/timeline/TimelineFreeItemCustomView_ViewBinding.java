/*
 * Links each of the seven view fields of a TimelineFreeItemCustomView to its child view, looked up
 * by id in a source view, and clears those fields again on unbind. Each lookup is given a
 * description of the field, so a failed lookup can name it.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineFreeItemCustomView_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the check in unbind uses this to detect a second call.
     */
    private TimelineFreeItemCustomView target;

    @UiThread
    public TimelineFreeItemCustomView_ViewBinding(TimelineFreeItemCustomView target, View source) {
        this.target = target;

        target.mIconNew = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon_new, "field 'mIconNew'", ImageView.class);
        target.mThumbnail = ViewFinder.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mThumbnail'", ImageView.class);
        // Only this lookup keeps the plain View type, matching the field's declared type.
        target.mViewLine = ViewFinder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTextContent = ViewFinder.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
        target.mThumbnailFrame = ViewFinder.findRequiredViewAsType(source, R.id.fl_thumbnail_frame, "field 'mThumbnailFrame'", FrameLayout.class);
        target.mTextTitle = ViewFinder.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mTags = ViewFinder.findRequiredViewAsType(source, R.id.ll_tags, "field 'mTags'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before its fields, so any later unbind call throws
        // IllegalStateException instead of clearing twice.
        TimelineFreeItemCustomView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconNew = null;
        target.mThumbnail = null;
        target.mViewLine = null;
        target.mTextContent = null;
        target.mThumbnailFrame = null;
        target.mTextTitle = null;
        target.mTags = null;
    }
}

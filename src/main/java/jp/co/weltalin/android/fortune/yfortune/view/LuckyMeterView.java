/*
 * Draws a five-segment meter in which each segment shows one of three bitmaps (empty, half or
 * full), chosen from an integer rank. The constructor inflates and binds the five image views,
 * then reads the three bitmaps from styled attributes. setValue maps the rank onto all five
 * segments and stores it, so the single bitmap setters can redraw through refresh. The bindings
 * are released when the view leaves the window.
 */
package jp.co.weltalin.android.fortune.yfortune.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

public class LuckyMeterView extends LinearLayout {
    @BindView(R.id.meter_image_1)
    ImageView meterImage1;
    @BindView(R.id.meter_image_2)
    ImageView meterImage2;
    @BindView(R.id.meter_image_3)
    ImageView meterImage3;
    @BindView(R.id.meter_image_4)
    ImageView meterImage4;
    @BindView(R.id.meter_image_5)
    ImageView meterImage5;
    Unbinder unbinder;

    private Bitmap fullBitmap;
    private Bitmap halfBitmap;
    private Bitmap noneBitmap;

    private int value; // Used only for re-set bitmap.

    public LuckyMeterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LuckyMeterView);
        // Attribute index 0 is the empty image, 1 the half image and 2 the full image. Each
        // non-null drawable is cast to BitmapDrawable, so a drawable of another type throws
        // ClassCastException, and a missing one leaves that bitmap null.
        Drawable noneDrawable = a.getDrawable(0);
        if (noneDrawable != null) {
            noneBitmap = ((BitmapDrawable) noneDrawable).getBitmap();
        }
        Drawable halfDrawable = a.getDrawable(1);
        if (halfDrawable != null) {
            halfBitmap = ((BitmapDrawable) halfDrawable).getBitmap();
        }
        Drawable fullDrawable = a.getDrawable(2);
        if (fullDrawable != null) {
            fullBitmap = ((BitmapDrawable) fullDrawable).getBitmap();
        }
        // recycle hands the TypedArray back, so it must not be read after this point.
        a.recycle();
    }

    /**
     * Segment k covers ranks 2k-1 and 2k: it is empty for ranks up to 2k-2, half at 2k-1, and full
     * from 2k upward. This first segment tests only rank 0 for empty, so a negative rank lands in
     * its full branch, while segments 2 to 5 show empty.
     */
    private void setMeterImage1(int rankValue) {
        if (rankValue == 0) {
            meterImage1.setImageBitmap(noneBitmap);
        } else if (1 == rankValue) {
            meterImage1.setImageBitmap(halfBitmap);
        } else {
            meterImage1.setImageBitmap(fullBitmap);
        }
    }

    private void setMeterImage2(int rankValue) {
        if (rankValue <= 2) {
            meterImage2.setImageBitmap(noneBitmap);
        } else if (3 == rankValue) {
            meterImage2.setImageBitmap(halfBitmap);
        } else {
            meterImage2.setImageBitmap(fullBitmap);
        }
    }

    private void setMeterImage3(int rankValue) {
        if (rankValue <= 4) {
            meterImage3.setImageBitmap(noneBitmap);
        } else if (5 == rankValue) {
            meterImage3.setImageBitmap(halfBitmap);
        } else {
            meterImage3.setImageBitmap(fullBitmap);
        }
    }

    private void setMeterImage4(int rankValue) {
        if (rankValue <= 6) {
            meterImage4.setImageBitmap(noneBitmap);
        } else if (7 == rankValue) {
            meterImage4.setImageBitmap(halfBitmap);
        } else {
            meterImage4.setImageBitmap(fullBitmap);
        }
    }

    private void setMeterImage5(int rankValue) {
        if (rankValue <= 8) {
            meterImage5.setImageBitmap(noneBitmap);
        } else if (9 == rankValue) {
            meterImage5.setImageBitmap(halfBitmap);
        } else {
            meterImage5.setImageBitmap(fullBitmap);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_common_lucky_meter, this);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unbinding, the image fields are null, so setValue or refresh would fail on them
        // once the view is detached.
        unbinder.unbind();
    }

    /**
     * Unlike the single setters, this stores all three bitmaps without calling refresh. The
     * segments keep their old images until setValue or refresh runs.
     */
    public void setBitmap(Bitmap noneBitmap, Bitmap halfBitmap, Bitmap fullBitmap) {
        this.noneBitmap = noneBitmap;
        this.halfBitmap = halfBitmap;
        this.fullBitmap = fullBitmap;
    }

    public void setFullBitmap(Bitmap fullBitmap) {
        this.fullBitmap = fullBitmap;
        refresh();
    }

    public void setHalfBitmap(Bitmap halfBitmap) {
        this.halfBitmap = halfBitmap;
        refresh();
    }

    public void setNoneBitmap(Bitmap noneBitmap) {
        this.noneBitmap = noneBitmap;
        refresh();
    }

    /**
     * Example: rank 7 makes segments 1 to 3 full, segment 4 half and segment 5 empty. Any rank of
     * 10 or more fills all five.
     */
    public void setValue(int rankValue) {
        this.value = rankValue;

        setMeterImage1(rankValue);
        setMeterImage2(rankValue);
        setMeterImage3(rankValue);
        setMeterImage4(rankValue);
        setMeterImage5(rankValue);
    }

    public void refresh() {
        setValue(this.value);
    }
}

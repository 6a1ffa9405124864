/*
 * Draws a sign name, its term and one self or partner caption at the centre of the parent circle
 * view, and hit-tests taps on that label block. A TOP or BOTTOM layout position, read from XML
 * attributes, mirrors every vertical placement. That position drives four overrides of the parent:
 * the vertical offset, the touch-to-angle Y mapping, the label drawing and the label hit
 * rectangle. All four read shared parent fields such as centerY, topOffset and canvas. Colours
 * come from theme attributes in init and can then be replaced through the two setters.
 */
package app.fortune;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.CircleAstroViewLayoutPosition;

public class CircleLoveLabelView extends CircleAstroView {

    /**
     * Set from the first attribute of the CircleLoveView styleable; TOP or BOTTOM selects which
     * mirrored layout each override below uses.
     */
    private CircleAstroViewLayoutPosition layoutPosition;

    /**
     * Caption colours, one for the TOP layout (self) and one for any other layout (partner); init
     * fills them from the theme and the setters replace them afterwards.
     */
    private int selfLabelFontColor;
    private int partnerLabelFontColor;

    public CircleLoveLabelView(Context context) {
        super(context);
    }

    public CircleLoveLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLoveView);
        // Index 0 of the CircleLoveView styleable is read with a default of 0 and turned into the
        // enum; recycle must come after the read because the TypedArray is returned to a pool.
        layoutPosition = CircleAstroViewLayoutPosition.valueOf(typedArray.getInt(0, 0));
        typedArray.recycle();
    }

    public void setPartnerLabelFontColor(int partnerLabelFontColor) {
        this.partnerLabelFontColor = partnerLabelFontColor;
    }

    public void setSelfLabelFontColor(int selfLabelFontColor) {
        this.selfLabelFontColor = selfLabelFontColor;
    }

    @Override
    protected float getTopOffset() {
        // 配置位置（上/下）に応じた縦オフセットの計算
        float ret = 0;
        // TOP and BOTTOM give the same magnitude with opposite signs, so the two views mirror each
        // other; any other position keeps 0. Example with viewHeight 1000, getCircleHeight() 600
        // and dpToPx returning 30: TOP gives 200 - 30 = 170, BOTTOM gives -200 + 30 = -170.
        if (layoutPosition.equals(CircleAstroViewLayoutPosition.TOP)) {
            ret = (viewHeight - getCircleHeight()) / 2.0f - ScreenUtils.dpToPx(context, 30);
        }else if (layoutPosition.equals(CircleAstroViewLayoutPosition.BOTTOM)) {
            ret = (getCircleHeight() - viewHeight) / 2.0f + ScreenUtils.dpToPx(context, 30);
        }

        return ret;
    }

    @Override
    protected float toAngleY(float touchY){
        float y = 0;
        // Both branches reduce to centerY + topOffset + 10 - touchY, so Y is positive above a
        // point 10 px below the offset centre; other positions return 0. Example: centerY 500,
        // topOffset 170 and touchY 300 give 380.
        if (layoutPosition.equals(CircleAstroViewLayoutPosition.TOP)) {
            y = (touchY - centerY - topOffset - 10) * -1;
        }else if (layoutPosition.equals(CircleAstroViewLayoutPosition.BOTTOM)) {
            y = ((touchY - centerY) * -1) + topOffset + 10;
        }

        return y;
    }

    @Override
    protected void drawLabels(int position) {
        // 各ラベルを円上に描画
        float topLabelOffset;
        float signTermLabelOffset;
        float bottomLabelOffset;
        // TOP puts the sign name baseline 25 dp below the offset centre, the term 25 dp further
        // down and the self caption 20 dp above the centre. Otherwise the name sits 25 dp above,
        // the term on the centre line (-25 + 25) and the partner caption 30 dp below.
        if (layoutPosition.equals(CircleAstroViewLayoutPosition.TOP)) {
            topLabelOffset = ScreenUtils.dpToPx(context, 25);
            signTermLabelOffset = ScreenUtils.dpToPx(context, 25);
            bottomLabelOffset = ScreenUtils.dpToPx(context, -20);
        }else {
            topLabelOffset = ScreenUtils.dpToPx(context, -25);
            signTermLabelOffset = ScreenUtils.dpToPx(context, 25);
            bottomLabelOffset = ScreenUtils.dpToPx(context, 30);
        }
        // 星座名
        Paint textSignNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textSignNamePaint.setTextSize(ScreenUtils.dpToPx(context, 25));
        textSignNamePaint.setColor(fontColor);
        // Each text is centred horizontally by shifting left half its measured width at that
        // paint's size; the Paint objects are rebuilt on every call.
        float textWidth = textSignNamePaint.measureText(signNames[position]);
        canvas.drawText(signNames[position],
                centerX - (textWidth / 2),
                centerY + topOffset + topLabelOffset,
                textSignNamePaint);

        // 属性
        Paint textSignTermPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textSignTermPaint.setTextSize(ScreenUtils.dpToPx(context, 16));
        textSignTermPaint.setColor(fontColor);
        float textTermWidth = textSignTermPaint.measureText(signTerms[position]);
        canvas.drawText(signTerms[position],
                centerX - (textTermWidth / 2),
                centerY + topOffset + topLabelOffset + signTermLabelOffset,
                textSignTermPaint);

        // 自分/相手テキスト
        Paint selfPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selfPaint.setTextSize(ScreenUtils.dpToPx(context, 18));
        // Only one caption is drawn per view: the self string in selfLabelFontColor for TOP, the
        // partner string in partnerLabelFontColor for any other position.
        if (layoutPosition.equals(CircleAstroViewLayoutPosition.TOP)) {
            selfPaint.setColor(selfLabelFontColor);
            String selfBuff = context.getString(R.string.astro12_self_zodiac_sign);
            float selfTextWidth = selfPaint.measureText(selfBuff);
            canvas.drawText(selfBuff,
                    centerX - (selfTextWidth / 2),
                    centerY + topOffset + bottomLabelOffset,
                    selfPaint);
        }else {
            selfPaint.setColor(partnerLabelFontColor);
            String partnerBuff = context.getString(R.string.astro12_partner_zodiac_sign);
            float partnerTextWidth = selfPaint.measureText(partnerBuff);
            canvas.drawText(partnerBuff,
                    centerX - (partnerTextWidth / 2),
                    centerY + topOffset + bottomLabelOffset,
                    selfPaint);
        }
    }

    @Override
    protected boolean isInsideRect(float touchX, float touchY, float currentLabelTextWidth, float labelTextHeight){
        // タップされた座標が各ラベルの領域内にあるか？
        float right = centerX + (currentLabelTextWidth / 2);
        float left = centerX + ((currentLabelTextWidth / 2) * -1);
        float top;
        float bottom;
        // TOP gives top = labelTextHeight + 10 - centerY and bottom = centerY + 100; BOTTOM gives
        // top = -centerY and bottom = centerY + labelTextHeight + 110; otherwise both are 0, so
        // only touchY 0 passes. Example: centerY 300 and height 40 give -250..400 for TOP and
        // -300..450 for BOTTOM.
        if (layoutPosition.equals(CircleAstroViewLayoutPosition.TOP)) {
            top = ((centerY - labelTextHeight - 10) * -1);
            bottom = centerY + 100;
        }else if (layoutPosition.equals(CircleAstroViewLayoutPosition.BOTTOM)) {
            top = centerY * -1;
            bottom = centerY + labelTextHeight + 100  + 10;
        }else {
            top = 0;
            bottom = 0;
        }

        return ((touchX >= left) && (touchX <= right) && (touchY <= bottom) && (touchY >= top));
    }

    @Override
    protected void init() {
        // super.init runs first so the theme colours below replace whatever the parent set for
        // fontColor and backgroundColor. One TypedValue is reused, so each resourceId is read
        // right after its resolve call, and each attribute must point at a colour resource.
        super.init();
        TypedValue typedValue = new TypedValue();

        getContext().getTheme().resolveAttribute(R.attr.love12SelectAstroFontColor, typedValue, true);
        fontColor = ContextCompat.getColor(context, typedValue.resourceId);
        getContext().getTheme().resolveAttribute(R.attr.love12SelectBackgroundColor, typedValue, true);
        backgroundColor = ContextCompat.getColor(context, typedValue.resourceId);
        getContext().getTheme().resolveAttribute(R.attr.love12SelectMyFontColor, typedValue, true);
        selfLabelFontColor = ContextCompat.getColor(context, typedValue.resourceId);
        getContext().getTheme().resolveAttribute(R.attr.love12SelectYourFontColor, typedValue, true);
        partnerLabelFontColor = ContextCompat.getColor(context, typedValue.resourceId);
    }
}

/*
 * Draws twelve zodiac icons on a rotatable ring inside a SurfaceView and lets the user turn the
 * ring by dragging or tapping. Each drawFrame locks the surface and places every icon at its ring
 * angle, taken from rotation plus the pending rotationStep. It records each icon's screen position
 * and slot distance from the front in astroPositions, then paints the front icon enlarged with its
 * name and term. Touches pass through onTouchEvent to a GestureDetector: scrolls set rotationStep,
 * release commits it, and snapRotation rounds the ring to a 30-degree slot. Tapping a side icon
 * starts RotateThread, which animates it to the front and holds inputLocked until done, while
 * tapping the front icon or the centre reports the sign to OnAstroSelectListener.
 */
package app.fortune;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.CircleAstroViewPosition;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;

public class CircleAstroView extends SurfaceView implements GestureDetector.OnGestureListener,
        SurfaceHolder.Callback {

    public Context context;
    protected Canvas canvas;
    protected float topOffset;
    protected int backgroundColor;
    protected int fontColor;
    float largeIconSize;
    float smallIconSize;
    protected Bitmap backgroundImage;
    protected Bitmap tapButtonImage;
    protected int centerX;
    protected int centerY;
    protected int viewWidth;
    protected int viewHeight;

    /**
     * Four parallel caches indexed by ring slot: plain and highlighted variants, each scaled to
     * smallIconSize and to largeIconSize; the small plain set also fixes each icon's hit box and
     * ring radius.
     */
    private volatile Bitmap[] astroIconsLarge;
    private volatile Bitmap[] astroIcons;
    private volatile Bitmap[] selectedIconsLarge;
    private volatile Bitmap[] selectedIcons;

    /**
     * One row per icon, rewritten by every drawFrame: [0] the negated atan2 angle of the icon, [1]
     * and [2] its screen centre, [3] how many slots it sits after the front icon, counting forward
     * and wrapping at twelve.
     */
    private volatile float[][] astroPositions;

    /**
     * Index of the icon in the front slot; drawFrame updates it only when an icon falls within 15
     * degrees of targetAngle.
     */
    protected int frontIndex;
    protected float selectedOffsetX;
    private float selectedOffsetY;
    private int angleOffset;
    private int targetAngle;
    protected ZodiacSign selectedSign = ZodiacSign.ARIES;
    private int[] astroAngles;
    /**
     * Committed ring turn in degrees; rotationStep is the uncommitted part added on top while
     * drawing, so a drag can be previewed without changing this value.
     */
    private float rotation;
    private float rotationStep;
    /**
     * Icon last hit by a touch, drawn with its highlighted bitmap; -1 means none.
     */
    private int selectedIndex;
    private int previousIndex;
    protected volatile String[] signNames;
    protected volatile String[] signTerms;
    private GestureDetector gestureDetector;
    /**
     * Set while a tap is handled or a RotateThread runs; onTouchEvent drops every event while it
     * is true.
     */
    private boolean inputLocked = false;
    /**
     * While true the tap button is not drawn.
     */
    private boolean dragging = false;
    /**
     * Ratio of the background circle's width to the view width; getCircleHeight and
     * setBackgroundImg both use it.
     */
    private float circleScale = 1.05f;
    private OnAstroSelectListener selectListener;
    protected CircleAstroViewPosition position;
    /**
     * Large and small icons are these fractions of the view width, so the front icon is twice the
     * size of the others; drawSelectedIcon relies on that ratio.
     */
    private float largeIconRatio = 0.4f;
    private float smallIconRatio = 0.2f;

    public CircleAstroView(Context context) {
        super(context);
        this.context = context;
        this.position = CircleAstroViewPosition.TOP;
        init();
    }
    public CircleAstroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleAstroView);
        // The position comes from the first attribute of the CircleAstroView styleable, defaulting
        // to 0, and has to be set before init, which switches on it.
        position = CircleAstroViewPosition.valueOf(a.getInt(0,0));
        init();
    }

    /**
     * Sign ids start at 1 while icon slots start at 0, matching setSelectAstro's id + 1 mapping.
     * The ring turns on a separate thread, so the call returns at once.
     */
    public void selectSign(ZodiacSign sign) {
        new RotateThread(sign.getId() - 1).start();
    }

    /**
     * Animates the ring until the icon at index reaches the front, drawing one frame per 5-degree
     * step and clearing inputLocked when finished.
     */
    class RotateThread extends Thread {
        int index;

        RotateThread(int index) {
            this.index = index;
        }
        @Override
        public void run() {
            try {
                // The slot distance from the last drawFrame decides direction: under 6 slots the
                // ring turns backwards, otherwise forwards, in each case taking the shorter way
                // round.
                float targetPos = astroPositions[index][3];
                if(index == frontIndex) return;
                float angle;
                if (targetPos < 6) {
                    angle = 30 * -1 * targetPos;
                } else {
                    angle = 30 * (12 - targetPos);
                }
                // angle is made non-positive and only its size is used; the direction is carried
                // by rotationStep instead. Example: slot distance 2 gives angle -60 and step -5;
                // distance 10 gives 60, flipped to -60, with step +5.
                if(angle > 0) {
                    angle *= -1;
                    rotationStep = 5;
                } else {
                    rotationStep = -5;
                }
                // Example: 60 degrees gives twelve steps; the loop draws one less, covering 55
                // degrees, and snapRotation below rounds the rest to the exact slot at 60.
                float stepCount = Math.abs(angle / 5);
                int index = 0;
                // Each drawFrame shows rotation plus the pending step before the step is
                // committed, so the frame drawn leads the stored rotation by one step.
                while (index < stepCount - 1) {
                    drawFrame();
                    rotation += rotationStep;
                    index++;
                }
                // Clearing dragging lets the tap button reappear in the final frame drawn by
                // snapRotation, and inputLocked is released only after that frame, so touches
                // cannot interleave with the animation.
                dragging = false;
                snapRotation();
                inputLocked = false;
            } catch (Exception e) {
                release();
            }
        }
    }

    public void release() {
    }

    public interface OnAstroSelectListener {
        public void onSelect(ZodiacSign sign);
    }

    /**
     * Hit-tests the touch against each icon's box, centred on the positions recorded by the last
     * drawFrame and sized by the small icons; when boxes overlap the highest index wins, and
     * selectedIndex is left unchanged if nothing is hit.
     */
    private void setPositionSelectedAstro(MotionEvent e) {
        float touchX = e.getX();
        float touchY = e.getY();

        for (int i = 0; i < astroAngles.length; i++) {
            float x = astroPositions[i][1];
            float y = astroPositions[i][2];
            float iconWidthHalf = astroIcons[i].getWidth() / 2;
            float iconHeightHalf = astroIcons[i].getHeight() / 2;
            boolean hitX = (touchX >= (x - iconWidthHalf) && touchX <= (x + iconWidthHalf));
            boolean hitY = (touchY >= (y - iconHeightHalf) && touchY <= (y + iconHeightHalf));

            if (hitX && hitY) {
                selectedIndex = i;
            }
        }
    }

    /**
     * Rounds rotation to the nearest multiple of 30 degrees so each icon lands exactly in a slot,
     * drawing one frame at the rounded value before committing it. Examples: 40 gives remainder
     * 10, step -10, result 30; 55 gives remainder 25, step +5, result 60; -50 gives remainder 20,
     * step -10, result -60; -40 gives step +10, result -30. Any pending rotationStep is replaced,
     * not added.
     */
    private void snapRotation() {
        float remainder = Math.abs(rotation) % 30.0f;
        if(rotation > 0) {
            if(remainder < 15) {
                remainder *= -1;
            } else {
                remainder = 30 - remainder;
            }
        } else {
            if(remainder >= 15) {
                remainder = 30 - remainder;
                remainder *= -1;
            }
        }
        rotationStep = remainder;
        drawFrame();
        rotation += rotationStep;
        rotationStep = 0;
    }

    /**
     * Replaces one slot's plain and highlighted icons with copies whose width equals smallIconSize
     * and largeIconSize, using the same factor for height to keep the aspect ratio. Both sizes
     * stay zero until onSizeChanged sets them, so this has to run after it. Example: a
     * 1000-pixel-wide view gives 200 and 400 pixel icons.
     */
    public void setAstroIcon(int index, Bitmap astroIcon, Bitmap selectedIcon) {
        Matrix matrix = new Matrix();
        matrix.postScale(smallIconSize / astroIcon.getWidth(), smallIconSize / astroIcon.getWidth(),
                astroIcon.getWidth() / 2, astroIcon.getHeight() / 2);
        astroIcons[index] = Bitmap.createBitmap(astroIcon, 0, 0, astroIcon.getWidth(), astroIcon.getHeight(), matrix, true);

        Matrix matrix2 = new Matrix();
        matrix2.postScale(largeIconSize / astroIcon.getWidth(), largeIconSize / astroIcon.getWidth(),
                astroIcon.getWidth() / 2, astroIcon.getHeight() / 2);
        astroIconsLarge[index] = Bitmap.createBitmap(astroIcon, 0, 0, astroIcon.getWidth(), astroIcon.getHeight(), matrix2, true);

        Matrix matrix3 = new Matrix();
        matrix3.postScale(largeIconSize / selectedIcon.getWidth(), largeIconSize / selectedIcon.getWidth(),
                selectedIcon.getWidth() / 2, selectedIcon.getHeight() / 2);
        selectedIconsLarge[index] = Bitmap.createBitmap(selectedIcon, 0, 0, selectedIcon.getWidth(), selectedIcon.getHeight(), matrix3, true);

        Matrix matrix4 = new Matrix();
        matrix4.postScale(smallIconSize / selectedIcon.getWidth(), smallIconSize / selectedIcon.getWidth(),
                selectedIcon.getWidth() / 2, selectedIcon.getHeight() / 2);
        selectedIcons[index] = Bitmap.createBitmap(selectedIcon, 0, 0, selectedIcon.getWidth(), selectedIcon.getHeight(), matrix4, true);

        drawFrame();
    }

    /**
     * Same scaling as setAstroIcon, but replaces only the plain small and large icons.
     */
    public void setAstroOffIcon(int index, Bitmap astroIcon) {
        Matrix matrix = new Matrix();
        matrix.postScale(smallIconSize / astroIcon.getWidth(), smallIconSize / astroIcon.getWidth(),
                astroIcon.getWidth() / 2, astroIcon.getHeight() / 2);
        astroIcons[index] = Bitmap.createBitmap(astroIcon, 0, 0, astroIcon.getWidth(), astroIcon.getHeight(), matrix, true);

        Matrix matrix2 = new Matrix();
        matrix2.postScale(largeIconSize / astroIcon.getWidth(), largeIconSize / astroIcon.getWidth(),
                astroIcon.getWidth() / 2, astroIcon.getHeight() / 2);
        astroIconsLarge[index] = Bitmap.createBitmap(astroIcon, 0, 0, astroIcon.getWidth(), astroIcon.getHeight(), matrix2, true);

        drawFrame();
    }

    /**
     * Counterpart of setAstroOffIcon for the highlighted icons.
     */
    public void setAstroOnIcon(int index, Bitmap astroIcon) {
        Matrix matrix = new Matrix();
        matrix.postScale(smallIconSize / astroIcon.getWidth(), smallIconSize / astroIcon.getWidth(),
                astroIcon.getWidth() / 2, astroIcon.getHeight() / 2);
        selectedIcons[index] = Bitmap.createBitmap(astroIcon, 0, 0, astroIcon.getWidth(), astroIcon.getHeight(), matrix, true);

        Matrix matrix2 = new Matrix();
        matrix2.postScale(largeIconSize / astroIcon.getWidth(), largeIconSize / astroIcon.getWidth(),
                astroIcon.getWidth() / 2, astroIcon.getHeight() / 2);
        selectedIconsLarge[index] = Bitmap.createBitmap(astroIcon, 0, 0, astroIcon.getWidth(), astroIcon.getHeight(), matrix2, true);

        drawFrame();
    }

    /**
     * Based on the width, since the ring is a circle scaled from the view width; example: 1000
     * pixels wide gives 1050.
     */
    protected float getCircleHeight() {
        return viewWidth * circleScale;
    }

    public ZodiacSign getSelected() {
        return selectedSign;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * Scales the image so its width matches the circle width, viewWidth times circleScale, using
     * the same factor for height. Example: a 1000-pixel view and a 500-pixel image give a factor
     * of 2.1 and a 1050-pixel background, which drawFrame then centres at a -25 pixel offset.
     */
    public void setBackgroundImg(Bitmap bgImage) {
        Matrix matrix = new Matrix();
        float tmpCircleWidth = viewWidth * circleScale;

        float backgroundScale = tmpCircleWidth / bgImage.getWidth();

        matrix.postScale(backgroundScale, backgroundScale, bgImage.getWidth() / 2, bgImage.getHeight() / 2);
        backgroundImage = Bitmap.createBitmap(bgImage, 0, 0, bgImage.getWidth(), bgImage.getHeight(), matrix, true);

        drawFrame();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFortuneTextColor(int color) {
        this.fontColor = color;
        drawFrame();
    }

    /**
     * The ring and labels are pushed down by this amount; toAngleY and every drawing position add
     * it.
     */
    protected float getTopOffset() {
        return ScreenUtils.dpToPx(context, 50);
    }

    /**
     * Turns a screen y into a y measured upwards from the ring centre at centerY plus topOffset,
     * so atan2 in onScroll returns ordinary counter-clockwise angles.
     */
    protected float toAngleY(float y) {
        float angleY = (y - centerY - topOffset) * -1;
        return angleY;
    }

    /**
     * Paints one complete frame. Any RuntimeException, such as a null canvas from lockCanvas or a
     * bitmap not yet set, ends the frame early, and the finally block still posts a canvas that
     * was locked so the surface is not left locked.
     */
    protected void drawFrame() {
        SurfaceHolder holder = getHolder();
        canvas = holder.lockCanvas();
        Paint memoryPaint = new Paint();

        try {
            int centerOffsetX = (viewWidth - backgroundImage.getWidth()) / 2;
            int centerOffsetY = (viewHeight - backgroundImage.getHeight()) / 2;

            canvas.drawColor(backgroundColor);
            canvas.drawBitmap(backgroundImage, centerOffsetX, centerOffsetY + topOffset, memoryPaint);

            int currentIndex = 0;

            for (int i = 1; i <= astroIcons.length; i++) {

                Bitmap icon = astroIcons[i - 1];
                // Icon i sits at 30 degrees times i plus the committed rotation, the uncommitted
                // step and the layout offset; screen y grows downward, so larger angles move
                // clockwise. Example for TOP at rest: icon 1 gives 30 - 120 = -90, straight above
                // the centre, matching targetAngle.
                float rotationDegree = (i * 30 + rotation + rotationStep) + angleOffset;

                // One wrap keeps the angle within -360 to 360; sine and cosine are periodic, so
                // this only tidies the value.
                if(rotationDegree > 360.0f) {
                    rotationDegree -= 360.f;
                } else if(rotationDegree < -360.0f) {
                    rotationDegree += 360.f;
                }

                // The radius is half the view width minus half an icon width, so the small icons
                // reach the view edge without crossing it.
                float x = (float) ((viewWidth / 2 - icon.getWidth() / 2) * Math.cos(Math.PI / 180 * rotationDegree));
                float y = (float) ((viewWidth / 2 - icon.getWidth() / 2) * Math.sin(Math.PI / 180 * rotationDegree));
                float offsetX = x - (icon.getWidth() / 2);
                float offsetY = y - (icon.getHeight() / 2);

                float angleTemp = (float) Math.toDegrees(Math.atan2(y, x));

                // atan2 gives the icon's angle in (-180, 180], which the front test below compares
                // with targetAngle.
                astroPositions[i - 1][0] = -1 * angleTemp;
                astroPositions[i - 1][1] = centerX + x;
                astroPositions[i - 1][2] = centerY + y + topOffset;

                // Top
                if (angleOffset == -120 && angleTemp >= (targetAngle - 15) && angleTemp <= (targetAngle + 15)) {
                    // Only the TOP and BOTTOM offsets can mark a front icon. It is skipped here
                    // and drawn enlarged after the loop, on top of the others, using the draw
                    // offset kept for drawSelectedIcon.
                    frontIndex = i - 1;
                    selectedOffsetX = offsetX;
                    selectedOffsetY = offsetY;
                    currentIndex = i - 1;

                // Bottom
                } else if (angleOffset == 60 && angleTemp >= (targetAngle - 15) && angleTemp <= (targetAngle + 15)) {
                    frontIndex = i - 1;
                    selectedOffsetX = offsetX;
                    selectedOffsetY = offsetY;
                    currentIndex = i - 1;

                } else {
                    // A highlighted small icon marks a hit that is not at the front.
                    if (selectedIndex == i - 1) {
                        canvas.drawBitmap(selectedIcons[selectedIndex], centerX + offsetX, centerY + offsetY + topOffset, memoryPaint);

                    } else {
                        canvas.drawBitmap(icon, centerX + offsetX, centerY + offsetY + topOffset, memoryPaint);
                    }
                }
            }

            // Records slot distances from the front: icons after it count 0, 1, 2 upward, and
            // icons before it count down from 11. Example: frontIndex 3 gives 0 through 8 for
            // indices 3 to 11 and 11, 10, 9 for indices 2, 1, 0. RotateThread reads these values.
            int index1 = frontIndex;
            int index = 0;
            while (index1 < astroIcons.length) {
                astroPositions[index1][3] = index;
                index++;
                index1++;
            }

            int index2 = frontIndex - 1;
            int index3 = 1;
            while (index2 >= 0) {
                astroPositions[index2][3] = astroIcons.length - index3;
                index3++;
                index2--;
            }

            // getSelected reports the front icon's sign, updated on every frame.
            setSelectAstro(currentIndex);

            Bitmap frontIcon;
            // The front icon is highlighted only when the last hit was the front icon itself.
            if (selectedIndex == frontIndex) {
                frontIcon = selectedIconsLarge[currentIndex];

            } else {
                frontIcon = astroIconsLarge[currentIndex];
            }

            drawSelectedIcon(frontIcon, memoryPaint);
            drawLabels(currentIndex);
            drawTapButton(memoryPaint);

        } catch (RuntimeException e) {
            // The frame is abandoned here, but the finally block still runs.
            return;
        } finally {

            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Draws the sign name centred on the ring centre and its term 25 units below, both from the
     * arrays filled by loadStrings and indexed by the front slot.
     */
    protected void drawLabels(int id) {
        Paint textMemory = new Paint(Paint.ANTI_ALIAS_FLAG);
        float signTextSize = ScreenUtils.dpToPx(context, 25);
        textMemory.setTextSize(signTextSize);
        textMemory.setColor(fontColor);
        float textWidth = textMemory.measureText(signNames[id]);
        float gapSize = ScreenUtils.dpToPx(context, 25);
        float textOffsetX = centerX - (textWidth / 2);
        float textOffsetY = centerY + topOffset;
        canvas.drawText(signNames[id], textOffsetX, textOffsetY, textMemory);

        textMemory = new Paint(Paint.ANTI_ALIAS_FLAG);
        signTextSize = ScreenUtils.dpToPx(context, 16);
        textMemory.setTextSize(signTextSize);
        textMemory.setColor(fontColor);
        textWidth = textMemory.measureText(signTerms[id]);
        textOffsetX = centerX - (textWidth / 2);
        textOffsetY = centerY + topOffset + gapSize;
        canvas.drawText(signTerms[id], textOffsetX, textOffsetY, textMemory);
    }

    /**
     * The box is kickRectWidth wide but twice kickRectHeight tall, since top and bottom each lie a
     * full height from the ring centre. Example: 200 by 200 covers 100 each side horizontally and
     * 200 above and below.
     */
    protected boolean isInsideRect(float targetX, float targetY, float kickRectWidth, float kickRectHeight) {
        float right = centerX + kickRectWidth / 2;
        float left = centerX + -1 * kickRectWidth / 2;
        float top = centerY - kickRectHeight + topOffset;
        float bottom = centerY + topOffset + kickRectHeight;

        if (targetX >= left && targetX <= right && targetY <= bottom && targetY >= top) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        setPositionSelectedAstro(e);
        // rotation already holds the step from the last scroll or snap; this snaps the ring
        // to its nearest slot before a new gesture begins.
        snapRotation();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Both points are measured from the ring centre; e1 is the gesture's first down event, not
        // the previous scroll event, so the angle difference is the total drag so far.
        float previousY = toAngleY(e1.getY());
        float previousX = e1.getX();
        float previousCenterX = centerX;
        float currentY = toAngleY(e2.getY());
        float currentX = e2.getX();
        float currentCenterX = centerX;

        float previousAngle = (float) Math.toDegrees(Math.atan2(previousY, previousX - previousCenterX));
        float currentAngle = (float) Math.toDegrees(Math.atan2(currentY, currentX - currentCenterX));

        // The angle is negated because drawFrame's angles run clockwise while atan2 on the flipped
        // y runs counter-clockwise, so the ring follows the finger. rotationStep only previews the
        // drag; ACTION_UP in onTouchEvent commits it.
        rotationStep = (currentAngle - previousAngle) * -1;

        drawFrame();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // onTouchEvent has already committed and snapped the rotation for this release before the
        // detector reports the tap, so the positions reflect the settled ring.
        if (!inputLocked) {
            inputLocked = true;
            float touchX = e.getX();
            float touchY = e.getY();
            boolean selected = false;

            for(int i = 0; i < astroAngles.length; i++) {
                float x = astroPositions[i][1];
                float y = astroPositions[i][2];
                float iconWidth = astroIcons[i].getWidth();
                float iconHeight = astroIcons[i].getHeight();
                boolean hitX = (touchX >= (x - iconWidth / 2) && touchX <= (x + iconWidth / 2));
                boolean hitY = (touchY >= (y - iconHeight / 2) && touchY <= (y + iconHeight / 2));

                if (hitX && hitY) {
                    selectedIndex = i;
                    selected = true;
                }
            }

            // A tap on the front icon, or inside a 200-wide, 400-tall box around the ring centre,
            // reports the front sign with the same id + 1 mapping as setSelectAstro and releases
            // the lock at once.
            if ((selected && selectedIndex == frontIndex) || isInsideRect(touchX, touchY, 200, 200)) {
                previousIndex = frontIndex;
                if (selectListener != null) {
                    selectListener.onSelect(ZodiacSign.getEnum(previousIndex + 1));
                }

                inputLocked = false;
                return true;

            } else if(!selected) {
                inputLocked = false;
                return true;
            }

            // A side icon was hit: RotateThread turns it to the front and releases inputLocked
            // when done, and the tap button stays hidden meanwhile.
            dragging = true;

            RotateThread thread = new RotateThread(selectedIndex);
            thread.start();
        }

        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Order matters: topOffset and the icon sizes must be set before setBackgroundImg, which
        // reads viewWidth and draws a frame. Icons passed earlier through setAstroIcon are not
        // rescaled here.
        viewWidth = w;
        viewHeight = h;
        centerX = w / 2;
        centerY = h / 2;
        topOffset = getTopOffset();

        largeIconSize = viewWidth * largeIconRatio;
        smallIconSize = viewWidth * smallIconRatio;

        TypedValue typedValue = new TypedValue();
        // The circle and tap button images come from theme attributes, so they follow the theme of
        // the view's context.
        this.getContext().getTheme().resolveAttribute(R.attr.astro12SelectCircleImagePath, typedValue, true);
        int id = typedValue.resourceId;
        setBackgroundImg(BitmapFactory.decodeResource(getResources(), id));

        typedValue = new TypedValue();
        this.getContext().getTheme().resolveAttribute(R.attr.astro12SelectTapButtonImagePath, typedValue, true);
        tapButtonImage = BitmapFactory.decodeResource(getResources(), typedValue.resourceId);

        // Labels can only be drawn once these arrays are loaded.
        loadStrings();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // While inputLocked is set, events reach neither the handlers below nor the gesture
        // detector.
        if(!inputLocked) {
            // Release commits the dragged angle into rotation, clears the highlight and snaps to
            // the nearest slot before the detector can report a tap.
            if(e.getAction() == MotionEvent.ACTION_UP) {
                rotation += rotationStep;
                dragging = false;
                selectedIndex = -1;
                snapRotation();
            } else if(e.getAction() == MotionEvent.ACTION_DOWN) {
                // Hides the tap button from the first touch of a drag.
                dragging = true;
            }
            this.gestureDetector.onTouchEvent(e);
        }
        return true;
    }

    public void setAstroSelectListener(OnAstroSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Slot index 0 maps to sign id 1.
     */
    protected void setSelectAstro(int id) {
        selectedSign = ZodiacSign.getEnum(id + 1);
    }

    public void setTapIcon(Bitmap icon) {
        tapButtonImage = icon;
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts with no highlighted icon and paints the first frame once the surface can be
        // locked.
        selectedIndex = -1;
        drawFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
        // loadStrings dereferences context, so setContext has to supply one again before it runs.
        context = null;
    }

    protected void loadStrings() {
        signNames = context.getResources().getStringArray(R.array.zodiac_sign_name_array);
        signTerms = context.getResources().getStringArray(R.array.zodiac_sign_term_array);
    }

    /**
     * Sets up the fixed twelve-slot caches and the gesture detector, then picks the layout from
     * position: angleOffset turns the ring so icon 1 starts at targetAngle, the angle treated as
     * the front. In this class astroAngles is read only for its length, twelve, as the hit-test
     * loop bound.
     */
    protected void init() {
        getHolder().addCallback(this);

        astroIcons = new Bitmap[12];
        astroIconsLarge = new Bitmap[12];
        selectedIcons = new Bitmap[12];
        selectedIconsLarge = new Bitmap[12];
        astroPositions = new float[12][4];

        gestureDetector = new GestureDetector(getContext(), this);

        setFocusable(true);
        setZOrderOnTop(true);
        requestFocus();

        switch(position) {
            case TOP:
                angleOffset = -120;
                targetAngle = -90;
                astroAngles = new int[]{90, 60, 30, 0, -30, -60, -90, -120, -150, 180, 150, 120};
                break;

            case BOTTOM:
                angleOffset = 60;
                targetAngle = 90;
                astroAngles = new int[]{-90, -120, -150, 180, 150, 120, 90, 60, 30, 0, -30, -60};
                break;

            case LEFT:
                angleOffset = 150;
                targetAngle = 180;
                astroAngles = new int[] {180, 150, 120, 90, 60, 30, 0, -30, -60, -90, -120, -150};
                break;

            case RIGHT:
                angleOffset = -30;
                targetAngle = 0;
                astroAngles = new int[] {0, -30, -60, -90, -120, -150, 180, 150, 120, 90, 60, 30};
                break;

        }

        // Text and background colours are resolved from theme attributes to colour resources.
        TypedValue typedValue = new TypedValue();
        this.getContext().getTheme().resolveAttribute(R.attr.astro12SelectAstroFontColor, typedValue, true);
        int fontColorId = typedValue.resourceId;
        fontColor = ContextCompat.getColor(context, fontColorId);

        typedValue = new TypedValue();
        this.getContext().getTheme().resolveAttribute(R.attr.astro12SelectBackgroundColor, typedValue, true);
        int backgroundColorId = typedValue.resourceId;
        backgroundColor = ContextCompat.getColor(context, backgroundColorId);

    }

    /**
     * Centres the enlarged front icon where the small one would be: selectedOffsetX is the small
     * icon's centre minus half its width, and a quarter of the large width equals another half
     * small width. Example: 200 and 400 pixel icons give x minus 100 minus 100, which is x minus
     * 200, half the large width.
     */
    protected void drawSelectedIcon(Bitmap icon, Paint memoryPaint) {
        canvas.drawBitmap(icon,
                centerX + selectedOffsetX - icon.getWidth() / 4,
                topOffset + selectedOffsetY + centerY - icon.getHeight() / 4,
                memoryPaint
        );
    }

    /**
     * The tap button is drawn only for the TOP layout and only when no drag or rotation is
     * running; it sits 0.32 view widths left of centre and a third of its height above the
     * circle's top edge. Example: a 1000-pixel view puts it at x 180.
     */
    protected void drawTapButton(Paint memoryPaint) {

        if(!dragging) {
            if(position.equals(CircleAstroViewPosition.TOP)) {
                canvas.drawBitmap(tapButtonImage,
                        centerX - viewWidth * largeIconRatio * 0.8f,
                        topOffset + centerY - (getCircleHeight() / 2) - tapButtonImage.getHeight() / 3.0f,
                        memoryPaint);
            }
        }

    }
}

/*
 * Runs a tarot draw on a SurfaceView: a still intro deck, then a tap-started chain of shuffle,
 * spread, gather and deal animations, then a tap on a dealt card that enlarges a card back and
 * fades in a randomly chosen face. Taps move the volatile state field from 0 to 4 in
 * onSingleTapUp, which queues the animation runnables on one single-thread executor so they play
 * in submission order. Each step reads the card positions, rotations and zoom that the step before
 * it left behind. Every frame is drawn by locking the holder's canvas, and stop() ends the
 * animations through the stopRequested flag and an executor shutdown, which surfaceCreated undoes
 * by making a new executor.
 */
package app.fortune;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.weltalin.android.fortune.yfortune.R;

/**
 * Acts as its own gesture listener and surface callback, so taps and the surface lifecycle both
 * land in this class.
 */
public class TarotView extends SurfaceView implements GestureDetector.OnGestureListener, SurfaceHolder.Callback {
    /** ログに使うタグ */
    private final String logTag = TarotView.class.getSimpleName();
    /** ステータスに変化があった際に通知するリスナー */
    private StatusListener listener;
    private volatile int state; // 0:開始前、1:カードをスプレッド中(タップで強制ストップ)、2:スプレッド完了待ち、3:ユーザー選択待ち、4:ユーザー選択完了(待ち)
    private volatile boolean stopRequested; // stop()の呼び出しで true になる
    /**
     * Set only by revealCard, at random and apart from which card was tapped, and read by
     * showSelectedCard to pick the face resource.
     */
    private volatile int selectedTarotNum; // 0 ~ 21
    /**
     * Chosen in revealCard as Math.round of a random double, so 0 and 1 each cover half the range;
     * 1 makes showSelectedCard turn the face 180 degrees.
     */
    private volatile int tarotSide; // 0:正位置、1:逆位置

    /**
     * Full deck image scaled by showIntro and drawn shrinking by shuffleTalon, which recycles it
     * and sets it to null when the shrink ends.
     */
    private Bitmap talonBitmap;
    /**
     * Twenty-two identical scaled card backs; index i matches cardX, cardY and cardRotations at i.
     * revealCard recycles and nulls every entry, and only a size change rebuilds them.
     */
    private Bitmap[] cardBitmaps;
    private GestureDetector gestureDetector;
    /**
     * Set from a Timer thread 500 ms after the spread starts; from then on the spread loop draws
     * the hint text.
     */
    private boolean hintShown;
    /**
     * One worker, so the steps queued by startAnimations or a card tap run one at a time in order;
     * stop() shuts it down and surfaceCreated replaces it.
     */
    private ExecutorService executor;
    private Context context;
    /**
     * Scale shared by the tap handler (reset to 1), shuffleTalon (shrinks it toward 0.25) and
     * revealCard (grows it back to 1).
     */
    private float zoom;
    private int centerX;
    private int centerY;
    private int viewWidth;
    /**
     * Sum of the random angles each card received during the spread; gatherCards redraws each card
     * at this angle until its last frame.
     */
    private float[] cardRotations;
    /**
     * Top-left draw position of each card, written in turn by spread, gather and deal, and read by
     * the hit test and revealCard.
     */
    private float[] cardX;
    private float[] cardY;
    /**
     * View height from onSizeChanged; each bitmap is scaled as a fraction of it, e.g. cards to
     * 0.13 of it.
     */
    private int drawScreenHeight;
    private float density;

    public TarotView(Context context) {
        super(context);

        this.context = context;
        // All three constructors share initView, which registers the surface callback and builds
        // the executor, arrays and gesture detector.
        initView();
    }

    public TarotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TarotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public int getDrawScreenHeight() {
        return drawScreenHeight;
    }

    /**
     * Holds a result only after revealCard has run; before that it is the int default 0.
     */
    public int getSelectedTarotNum() {
        return selectedTarotNum;
    }

    public int getTarotSide(){
        return tarotSide;
    }

    /**
     * Returning false here does not block taps: onTouchEvent consumes every event and hands it to
     * the detector, so onSingleTapUp still fires.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        return;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        return;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Steps the state machine: 0 starts the queued animations, 1 ends the spread, 3 tries to
        // pick a card; taps in states 2 and 4 fall through and return false.
        if (state == 0) {
            // zoom must be 1 before shuffleTalon runs, because that step shrinks the deck from the
            // current zoom toward 0.25.
            zoom = 1f;
            state = 1;

            startAnimations();
            if (listener != null) listener.onReady();
            return true;
        } else if (state == 1) {
            // State 2 makes the spread loop's isRunning false, so it ends after its current frame
            // and the worker moves on to gatherCards.
            state = 2;
            if (listener != null) listener.onStopped();
            return true;
        } else if (state == 3) {
            float x = event.getX();
            float y = event.getY();

            // Hit test against the unrotated card box at the dealt position; the first index whose
            // box holds the point wins, so where boxes overlap the lower index is chosen.
            for (int i = 0; i < cardBitmaps.length; i++) {
                float cardX = this.cardX[i];
                float cardY = this.cardY[i];

                if (cardX <= x && cardX + cardBitmaps[i].getWidth() >= x && cardY <= y && cardY + cardBitmaps[i].getHeight() >= y) {
                    // Setting state 4 before queuing blocks further picks; revealCard then
                    // showSelectedCard run in that order on the single worker, so the result
                    // fields are set before the face is loaded.
                    state = 4;

                    executor.execute(revealCard(i));
                    executor.execute(showSelectedCard());
                    if (listener != null) listener.onCardSelected();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 画面のサイズ設定
        viewWidth = w;
        // The center found here is the spread origin and the gather target; each size change also
        // rebuilds the deck at the new scale.
        drawScreenHeight = h;
        centerX = w / 2;
        centerY = h / 2;
        density = ScreenUtils.getScaleRatio(context);

        // 各種初期化
        loadCardBitmaps();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the GestureDetector and is consumed, so the view keeps receiving the
        // rest of each gesture.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /* リスナー設定 */
    public void setOnStatusChangedListener(StatusListener listener) {
        // Null is accepted; each notification checks for a listener before calling it.
        this.listener = listener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // stop() shuts the executor down when the surface goes away; without a fresh one here,
        // later execute calls would be rejected.
        if (executor.isShutdown()) executor = Executors.newSingleThreadExecutor();
        // Clearing the flag lets drawBackground and the animation loops draw again.
        stopRequested = false;
        showIntro();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface ends any running animation, since lockCanvas has no surface left to
        // draw on.
        stop();
    }

    /** カードをパラパラとスプレッドするThread */
    protected Thread spreadCards() {
        // Runs on the executor's worker through run(), not as a started thread; it draws a frame
        // about every 30 ms until a tap sets state 2 or a stop is requested.
        return new Thread() {
            private boolean isRunning() {
                return state != 2;
            }

            @Override
            public void run() {
                SurfaceHolder holder = getHolder();
                Canvas canvas = null;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                Matrix matrix = new Matrix();

                // スプレッドの角度と半径
                double degree = 0;
                float radius = 0;
                // The Timer runs its task on its own thread, so hintShown turns true while the
                // loop below is already drawing.
                final Timer timer = new Timer();

                // ユーザーアクション指示テキストを開く
                Bitmap txt02Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tarot_txt02);

                // テキストを画面サイズに調整
                matrix.postScale(drawScreenHeight * 0.12f / txt02Bitmap.getHeight(), drawScreenHeight * 0.12f / txt02Bitmap.getHeight());
                // Scales the hint so its height is 0.12 of the view height, e.g. 120 px for a 1000
                // px view, with width following the aspect ratio.
                txt02Bitmap = Bitmap.createBitmap(txt02Bitmap, 0, 0, txt02Bitmap.getWidth(),
                        txt02Bitmap.getHeight(), matrix, true);

                // One matrix is reused for every card in every frame below, so each postRotate
                // adds to the rotations already in it.
                matrix = new Matrix();

                // 500ms後にテキストを表示するためのタイマーセット
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // テキスト表示フラグを立てる
                        hintShown = true;
                    }
                }, 500);


                // 開始！
                while (isRunning()) {
                    // Checked once per frame, because the interrupt from shutdownNow only cuts
                    // short the sleep below.
                    if (stopRequested) return;

                    try {
                        canvas = holder.lockCanvas();
                        // 背景描画
                        canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
                        drawBackground(canvas, paint);

                        // ユーザアクション指示テキスト描画
                        float h = drawScreenHeight;
                        float cH = drawScreenHeight;
                        float bH = txt02Bitmap.getHeight();
                        if (hintShown) {
                            // Centered horizontally, with its bottom edge 3% of the height above
                            // the bottom of the view.
                            canvas.drawBitmap(txt02Bitmap, centerX - (txt02Bitmap.getWidth() / 2), h - (cH * 0.03f) - bH, paint);
                        }

                        // スプレッドエリア計算
                        degree += 5;
                        // The radius grows by 5% of centerX per frame and so reaches centerX after
                        // 20 frames; e.g. centerX 540 adds 27 px per frame.
                        radius += centerX * 0.05f;
                        if (radius >= centerX) {
                            radius = centerX;
                        }

                        // 各カードの位置を計算して描画
                        for (int i = 0; i < cardBitmaps.length; i++) {
                            // Each card sits 16.36 degrees after the previous one, so 22 cards
                            // fill nearly the whole circle, and the ring turns 5 degrees per
                            // frame.
                            double currentDegree = degree + i * (16.36);

                            // 座標計算
                            float cardX, cardY;
                            // Cards ride the growing radius until it passes centerX minus the card
                            // width, then stay on that smaller circle.
                            if (radius < centerX - cardBitmaps[i].getWidth()) {
                                cardX = (float) (radius * Math.cos(currentDegree * Math.PI / 180));
                                cardY = (float) (radius * Math.sin(currentDegree * Math.PI / 180));
                            } else {
                                cardX = (float) ((centerX - cardBitmaps[i].getWidth()) * Math.cos(currentDegree * Math.PI / 180));
                                cardY = (float) ((centerX - cardBitmaps[i].getWidth()) * Math.sin(currentDegree * Math.PI / 180));
                            }

                            // カードをランダムに回転
                            float rotation = (float) (Math.random() * 360);
                            // The per-card total is kept so gatherCards can draw each card at its
                            // spread angle.
                            cardRotations[i] += rotation;
                            matrix.postRotate(rotation);
                            Bitmap cardBitmap = cardBitmaps[i];
                            Bitmap rotatedBitmap = Bitmap.createBitmap(cardBitmap, 0, 0, cardBitmap.getWidth(),
                                cardBitmap.getHeight(), matrix, true);
                            // setHasAlpha exists only from API 12, so older devices skip it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                                rotatedBitmap.setHasAlpha(true);
                            }

                            // 座標保存
                            TarotView.this.cardX[i] = centerX + cardX - rotatedBitmap.getWidth() / 2;
                            // Stored as the top-left of the rotated bitmap: centered horizontally
                            // on the ring point and set a full bitmap height above it.
                            TarotView.this.cardY[i] = centerY + cardY - rotatedBitmap.getHeight();

                            // カード描画
                            canvas.drawBitmap(rotatedBitmap, TarotView.this.cardX[i], TarotView.this.cardY[i], paint);
                        }
                    } catch (Exception e) {
                        // Any drawing failure, such as a null canvas after the surface is gone,
                        // ends the animation through stop(), which also drops the queued steps.
                        stop();
                        return;
                    } finally {
                        // The canvas is posted even after an exception so the surface is not left
                        // locked.
                        if (canvas != null) holder.unlockCanvasAndPost(canvas);
                    }

                    // 描画のインターバルを設ける
                    try {
                        // The 30 ms pause plus drawing time sets the spin speed.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        stop();
                        return;
                    }
                }

                // テキストを開放
                if (txt02Bitmap != null && !txt02Bitmap.isRecycled()) {
                    txt02Bitmap.recycle();
                }

                // 回収用Threadを生成（実行はしない）
                gatherCards();
            }
        };
    }

    /* 各種初期化 */
    protected void initView() {
        // Registers this view for surface callbacks, which start the intro and stop the
        // animations.
        getHolder().addCallback(this);
        setFocusable(true);
        setZOrderOnTop(true);
        requestFocus();

        state = 0;
        executor = Executors.newSingleThreadExecutor();
        // The arrays have 22 slots, matching the deck loadCardBitmaps builds.
        cardX = new float[22];
        cardY = new float[22];
        cardRotations = new float[22];
        // The view is its own gesture listener; onTouchEvent feeds this detector.
        gestureDetector = new GestureDetector(getContext(), this);
    }

    /** カードを回収する Thread */
    protected Thread gatherCards() {
        // 開始！
        return new Thread() {
            @Override
            public void run() {
                Canvas canvas;
                final SurfaceHolder holder = getHolder();
                Paint paint = new Paint();
                paint.setAntiAlias(true);

                float moveX = 0;
                float moveY = 0;

                // Keeps the largest rightward and downward distance to the target over the cards,
                // resetting to 0 whenever a stored coordinate is exactly 0.
                for (int i = 0; i < cardBitmaps.length; i++) {
                    // 移動距離を算出
                    // x軸
                    if (cardX[i] == 0) {
                        moveX = 0;
                    } else if (moveX < ((centerX - cardBitmaps[i].getWidth() / 2) - cardX[i])) {
                        moveX = ((centerX - cardBitmaps[i].getWidth() / 2) - cardX[i]);
                    }

                    // y軸
                    if (cardY[i] == 0) {
                        moveY = 0;
                    } else if (moveY < ((centerY - cardBitmaps[i].getHeight() / 2) - cardY[i])) {
                        moveY = ((centerY - cardBitmaps[i].getHeight() / 2) - cardY[i]);
                    }
                }

                // The larger of the two sets the frame count at 30 px per frame, e.g. 95 px gives
                // ceil(95/30) = 4 frames; a distance of 0 gives no frames.
                float distance = (Math.abs(moveX) > Math.abs(moveY)) ? moveX : moveY;
                int step = (int) Math.ceil(Math.abs(distance) / 30.0f);

                for (int i2 = 1; i2 <= step; i2++) {
                    if (stopRequested) return;

                    Matrix matrix;

                    canvas = holder.lockCanvas();
                    try {
                        // 背景描画
                        canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
                        drawBackground(canvas, paint);

                        // 各カード描画
                        for (int i = 0; i < cardBitmaps.length; i++) {
                            if (stopRequested) return;

                            matrix = new Matrix();

                            // 移動距離を計算
                            float moveCardX = centerX - cardBitmaps[i].getWidth() / 2;
                            float cardX = TarotView.this.cardX[i];
                            float moveToX = moveCardX - cardX;
                            float moveCardY = centerY - cardBitmaps[i].getHeight();
                            float cardY = TarotView.this.cardY[i];
                            float moveToY = moveCardY - cardY;
                            // Each card covers its own offset in equal parts and reaches the
                            // target on the last frame whatever its distance; each card is also
                            // drawn i pixels higher so the stack looks layered.
                            float moveUnitX = moveToX / step;
                            float moveUnitY = moveToY / step;

                            // 最後のフレーム以外は回転を維持する
                            if (i2 != step) {
                                // Rotation is kept on every frame except the last, so the stack
                                // ends upright.
                                matrix.postRotate(cardRotations[i]);
                            }

                            Bitmap gatherCardBitmap = cardBitmaps[i];
                            gatherCardBitmap = Bitmap.createBitmap(gatherCardBitmap, 0, 0, gatherCardBitmap.getWidth(),
                                    gatherCardBitmap.getHeight(), matrix, true);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                                gatherCardBitmap.setHasAlpha(true);
                            }

                            // 新しい座標に描画
                            canvas.drawBitmap(gatherCardBitmap, cardX + moveUnitX * i2, cardY + moveUnitY * i2 - i * 1, paint);
                        }
                    } catch (Exception e) {
                        stop();
                        return;
                    } finally {
                        if (canvas != null) holder.unlockCanvasAndPost(canvas);
                    }
                }

                // The exact stack point becomes the start for dealCards, which adds 1/step of slot
                // minus stack point per frame and would miss its slots from any other start.
                for (int i = 0; i < cardBitmaps.length; i++) {
                    // 座標保存
                    cardX[i] = centerX - cardBitmaps[i].getWidth() / 2;
                    cardY[i] = centerY - cardBitmaps[i].getHeight();
                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {}
            }
        };
    }

    /** カードをズームするThread */
    protected Thread revealCard(final int touchedIndex) {
        return new Thread() {
            @Override
            public void run() {
                SurfaceHolder holder = getHolder();
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                Canvas canvas = holder.lockCanvas();
                Matrix matrix;

                try {
                    // 現在の状態を描画
                    canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
                    drawBackground(canvas, paint);
                    // The first frame shows only the tapped card on the background, clearing the
                    // rest of the deck.
                    canvas.drawBitmap(cardBitmaps[touchedIndex], cardX[touchedIndex], cardY[touchedIndex], paint);
                } catch (Exception e) {
                    stop();
                    return;
                } finally {
                    if (canvas != null) holder.unlockCanvasAndPost(canvas);
                }

                // Target scale; zoom grows from where shuffleTalon left it to this value in 0.03
                // increments.
                float destZoom = 1f;

                // カード裏面のリソースをロード
                Bitmap cardBackBitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.card_back);

                // カードを画面サイズに合わせてzoom
                matrix = new Matrix();
                // The back is made 0.72 of the view height, the same as the face in
                // showSelectedCard, so at zoom 1 the two match in size.
                matrix.postScale(drawScreenHeight * 0.72f / cardBackBitmap.getHeight(), drawScreenHeight * 0.72f / cardBackBitmap.getHeight());
                cardBackBitmap = Bitmap.createBitmap(cardBackBitmap, 0, 0, cardBackBitmap.getWidth(),
                        cardBackBitmap.getHeight(), matrix, true);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    stop();
                    return;
                }

                // x, y群の移動を準備
                float currentX = cardX[touchedIndex];
                float currentY = cardY[touchedIndex];
                float moveCardX = centerX - cardBackBitmap.getWidth() / 2;
                float cardX = TarotView.this.cardX[touchedIndex];
                // The card's top ends at 0.104 of the height, where showSelectedCard draws the
                // face.
                float moveCardY = drawScreenHeight * 0.104f;
                float cardY = TarotView.this.cardY[touchedIndex];
                float moveToX = moveCardX - cardX;
                float moveToY = moveCardY - cardY;
                // Frame count for the path; from a zoom near 0.25 it is about 25, so each frame
                // moves the card about 1/25 of the way.
                int step = (int)Math.ceil((destZoom - zoom) / 0.03f);

                // 拡大率を準備
                for (float startZoom = zoom; startZoom < destZoom; startZoom += 0.03f) {
                    if (stopRequested) return;

                    // The shared field itself is raised, so it is back near 1 when the loop ends.
                    zoom += 0.03f;

                    canvas = holder.lockCanvas();
                    try {
                        canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
                        drawBackground(canvas, paint);

                        // 座標移動
                        currentX += (moveToX / step);
                        currentY += (moveToY / step);


                        // holderにあわせてzoom
                        matrix = new Matrix();
                        matrix.postScale(zoom, zoom);
                        Bitmap zoomedBitmap = Bitmap.createBitmap(cardBackBitmap, 0, 0, cardBackBitmap.getWidth(),
                                cardBackBitmap.getHeight(), matrix, true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                            zoomedBitmap.setHasAlpha(true);
                        }

                        canvas.drawBitmap(zoomedBitmap, currentX, currentY, paint);
                    } catch (Exception e) {
                        stop();
                        return;
                    } finally {
                        if (canvas != null) holder.unlockCanvasAndPost(canvas);
                    }
                }

                // The outcome ignores which card was tapped: the number is uniform over 0 to 21
                // and the side is 0 or 1.
                selectedTarotNum = (int) Math.floor(Math.random() * 22);
                tarotSide = (int) Math.round(Math.random());

                // No later step draws the deck, so the bitmaps are recycled and nulled; only
                // onSizeChanged builds them again.
                for (int i2 = 0; i2 < cardBitmaps.length; i2++) {
                    if (cardBitmaps[i2] != null && !cardBitmaps[i2].isRecycled()) {
                        cardBitmaps[i2].recycle();
                        cardBitmaps[i2] = null;
                    }
                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    stop();
                }
            }
        };
    }

    /** カードデッキをロードして画面サイズに合わせて生成 */
    protected void loadCardBitmaps() {
        Matrix matrix = new Matrix();
        matrix.postScale(density, density);

        Bitmap cardBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_back_s);

        // カード裏面を画面サイズに合わせて拡大縮小
        matrix = new Matrix();
        // Each card is 0.13 of the view height, e.g. 130 px tall in a 1000 px view, with width
        // following the aspect ratio.
        matrix.postScale(drawScreenHeight * 0.13f / cardBitmap.getHeight(), drawScreenHeight * 0.13f / cardBitmap.getHeight());

        // 22枚とも裏面のカードを生成
        cardBitmaps = new Bitmap[22];
        // 22 separate copies, so each can be rotated, drawn and recycled on its own.
        for (int i = 0; i < cardBitmaps.length; i++) {
            cardBitmaps[i] = Bitmap.createBitmap(cardBitmap, 0, 0, cardBitmap.getWidth(),
                    cardBitmap.getHeight(), matrix, true);
        }

        // The decoded source is freed once the copies exist.
        if (cardBitmap != null && !cardBitmap.isRecycled()) {
            cardBitmap.recycle();
        }
    }

    /** 背景を描画する */
    protected void drawBackground(Canvas canvas, Paint paint) {
        // Once a stop is requested this draws nothing, leaving the canvas as it is.
        if (stopRequested) return;

        canvas.drawColor(ContextCompat.getColor(context, R.color.tarot_base_color));
    }

    /** イントロ表示 */
    protected void showIntro() {
        // 画面に表示
        SurfaceHolder holder = getHolder();
        // Draws one still frame on the thread that calls surfaceCreated: the deck and the
        // instruction text.
        Canvas canvas = holder.lockCanvas();

        // paintとmatrixをnewする
        Paint paint = new Paint();
        Matrix matrix = new Matrix();

        Bitmap txt01Bitmap = null;
        try {
            // 山札をロード
            talonBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_talon);
        } catch (OutOfMemoryError e) {
            // After an OutOfMemoryError it asks for garbage collection and decodes once more; a
            // second failure is not caught.
            System.gc();
            talonBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_talon);
        }

        // 山札を画面サイズにフィットするように拡大・縮小
        matrix.postScale(drawScreenHeight * 0.62f / talonBitmap.getHeight(), drawScreenHeight * 0.62f / talonBitmap.getHeight());
        // The scaled deck is kept in talonBitmap because shuffleTalon starts from this size.
        talonBitmap = Bitmap.createBitmap(talonBitmap, 0, 0, talonBitmap.getWidth(),
                talonBitmap.getHeight(), matrix, true);

        // 指示テキストをロード
        txt01Bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tarot_txt01);

        // 画面サイズにフィットするように拡大・縮小
        matrix = new Matrix();
        // The instruction text is scaled to 0.17 of the height and drawn at 0.8 of it.
        matrix.postScale(drawScreenHeight * 0.17f / txt01Bitmap.getHeight(), drawScreenHeight * 0.17f / txt01Bitmap.getHeight());
        Bitmap scaledTxt01Bitmap = Bitmap.createBitmap(txt01Bitmap, 0, 0, txt01Bitmap.getWidth(),
                txt01Bitmap.getHeight(), matrix, true);

        try {
            // 背景を描画
            drawBackground(canvas, paint);

            // 山札を描画
            canvas.drawBitmap(talonBitmap, centerX - (talonBitmap.getWidth() / 2), drawScreenHeight * 0.052f, paint);

            // 指示テキストを描画
            canvas.drawBitmap(scaledTxt01Bitmap, centerX - (scaledTxt01Bitmap.getWidth() / 2), drawScreenHeight * 0.8f, paint);
        } catch (Exception e) {
            stop();
            return;
        } finally {
            if (canvas != null) holder.unlockCanvasAndPost(canvas);
            // Both text bitmaps are used only for this frame, so they are recycled after posting.
            if (txt01Bitmap != null && !txt01Bitmap.isRecycled()) txt01Bitmap.recycle();
            if (scaledTxt01Bitmap != null && !scaledTxt01Bitmap.isRecycled()) scaledTxt01Bitmap.recycle();
        }
    }

    /** カードを展開するThread */
    protected Thread dealCards() {
        return new Thread() {
            @Override
            public void run() {
                Canvas canvas;
                final SurfaceHolder holder = getHolder();
                Paint paint = new Paint();

                // テキストをロード
                Bitmap txtBitmap = null;
                try {
                    txtBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tarot_txt03);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    txtBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tarot_txt03);
                }

                // 画面サイズにフィットするように拡大・縮小
                Matrix matrix = new Matrix();
                // The hint is scaled to 0.12 of the height and placed one vertical gap above the
                // bottom.
                matrix.postScale(drawScreenHeight * 0.12f / txtBitmap.getHeight(), drawScreenHeight * 0.12f / txtBitmap.getHeight());
                try {
                    txtBitmap = Bitmap.createBitmap(txtBitmap, 0, 0, txtBitmap.getWidth(),
                            txtBitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    txtBitmap = Bitmap.createBitmap(txtBitmap, 0, 0, txtBitmap.getWidth(),
                            txtBitmap.getHeight(), matrix, true);
                }

                // カード配置の余白を計算
                float space = (drawScreenHeight - cardBitmaps[0].getHeight() * 5 - txtBitmap.getHeight()) / 7;
                // The vertical gap splits the height left after five card rows and the text into
                // 7; the horizontal gap splits the width left after five columns into 6. Both are
                // int divisions, so fractions drop, e.g. (1000 - 750) / 6 = 41.
                float space2 = (viewWidth - cardBitmaps[0].getWidth() * 5) / 6;
                float moveCardX = centerX - cardBitmaps[0].getWidth() / 2;
                float moveCardY = centerY - cardBitmaps[0].getHeight();
                float distance = Math.abs(centerY - (drawScreenHeight * 0.075f + space + cardBitmaps[0].getHeight()));
                // Frames are set by the vertical distance from the center to the first row, at 15
                // px per frame.
                int step = (int) Math.ceil(distance / 15.0f);
                paint.setAntiAlias(true);

                for (int i2 = 1; i2 <= step; i2++) {
                    if (stopRequested) return;

                    canvas = holder.lockCanvas();
                    try {
                        canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
                        drawBackground(canvas, paint);

                        int x = 1; // 縦の描画枚数
                        int p = 1; // 横の描画枚数
                        // Columns alternate between 4 cards (odd p, shifted down by 0.075 of the
                        // height) and 5 cards (even p), so columns of 4, 5, 4, 5, 4 hold exactly
                        // 22 cards.
                        for (int i = 0; i < cardBitmaps.length; i++) {
                            if (stopRequested) return;

                            float tempHSpace = (cardBitmaps[i].getWidth() * (p - 1));
                            // Adds 1/step of the gap from the stack point to column p, so after
                            // step frames cardX is p-1 card widths plus p gaps.
                            cardX[i] += (tempHSpace + (space2 * p) - moveCardX) / step;

                            if (p % 2 == 1 && x <= 4) {
                                float tempVSpace = (cardBitmaps[i].getHeight() * (x - 1));
                                cardY[i] += (tempVSpace + (drawScreenHeight * 0.075f + (space * x)) - moveCardY) / step;
                                if (x == 4) {
                                    x = 1;
                                    p++;
                                } else {
                                    x++;
                                }
                            } else if (p % 2 == 0 && x <= 5) {
                                float tempVSpace = (cardBitmaps[i].getHeight() * (x - 1));
                                cardY[i] += (tempVSpace + (space * x) - moveCardY) / step;
                                if (x == 5) {
                                    x = 1;
                                    p++;
                                } else {
                                    x++;
                                }
                            }

                            canvas.drawBitmap(cardBitmaps[i], cardX[i], cardY[i], paint);
                        }

                        // テキストを描画
                        if (i2 == step) {
                            canvas.drawBitmap(txtBitmap, centerX - (txtBitmap.getWidth() / 2), drawScreenHeight - space - txtBitmap.getHeight(), paint);
                        }
                    } catch (Exception e) {
                        stop();
                        return;
                    } finally {
                        if (canvas != null) holder.unlockCanvasAndPost(canvas);
                    }
                }

                // 選択待ち状態へ
                state = 3;
            }
        };
    }

    /** アニメーションの開始命令 */
    protected void startAnimations() {
        // Queues four steps on the single worker; they run one after another, and spreadCards
        // holds the queue until a tap sets state 2.
        executor.execute(shuffleTalon());
        executor.execute(spreadCards());
        executor.execute(gatherCards());
        executor.execute(dealCards());
    }

    /* カード表示完了時に呼ばれる */
    public void onFinished() {
        // Empty hook that showSelectedCard calls on the worker thread after the fade.
        return;
    }


    /** カードを開くThread */
    protected Thread showSelectedCard() {
        return new Thread() {
            // Loads the face for the chosen number, turned over when reversed, covers the screen
            // in white, then fades the white away over the card.
            @Override
            public void run() {
                SurfaceHolder holder = getHolder();
                Paint paint = new Paint();
                Matrix matrix = new Matrix();
                Bitmap card;

                try {
                    // 選択されたカードをロード
                    Field field = R.drawable.class.getField("card_ochibi" + TextHelper.padLeft(String.valueOf(selectedTarotNum), 2, "0"));
                    // The resource id is read by reflection from a field of R.drawable whose name
                    // ends with selectedTarotNum passed through TextHelper.padLeft; a missing
                    // field throws and ends in stop().
                    Bitmap cardBitmap = BitmapFactory.decodeResource(context.getResources(), field.getInt(R.drawable.class));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                        cardBitmap.setHasAlpha(true);
                    }

                    // カードを拡大・縮小
                    matrix.postScale(drawScreenHeight * 0.72f / cardBitmap.getHeight(), drawScreenHeight * 0.72f / cardBitmap.getHeight());
                    if (tarotSide == 1) {
                        matrix.postRotate(180); // 逆位置の場合回転
                    }

                    card = Bitmap.createBitmap(cardBitmap, 0, 0, cardBitmap.getWidth(),
                            cardBitmap.getHeight(), matrix, true);
                } catch (Exception e) {
                    stop();
                    return;
                }
                paint.setAntiAlias(true);
                Canvas canvas = holder.lockCanvas();
                try {
                    // A plain white frame is posted and held for one second before the fade.
                    canvas.drawColor(Color.WHITE);
                } catch (Exception e) {
                    stop();
                    return;
                } finally {
                    if (canvas != null) holder.unlockCanvasAndPost(canvas);
                }

                // フェードアウトを実行
                int alpha = 255;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    stop();
                    return;
                }

                // Alpha drops by 2 from 255 per frame, 255, 253, … 1, so the fade takes 128 frames
                // with no sleep between them.
                while (alpha >= 0) {
                    if (stopRequested) return;

                    canvas = holder.lockCanvas();
                    try {
                        Paint paint2 = new Paint();
                        canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR);
                        drawBackground(canvas, paint2);

                        // The card's top sits at 0.104 of the height, matching where revealCard's
                        // zoom ended.
                        canvas.drawBitmap(card, centerX - card.getWidth() / 2, drawScreenHeight * 0.104f, paint2);
                        paint2 = new Paint();
                        paint2.setColor(Color.WHITE);
                        paint2.setAlpha(alpha);
                        canvas.drawPaint(paint2);
                    } catch (Exception e) {
                        stop();
                        return;
                    } finally {
                        if (canvas != null) holder.unlockCanvasAndPost(canvas);
                    }
                    alpha -= 2;
                }

                if (card != null && !card.isRecycled()) {
                    card.recycle();
                }


                onFinished();
            }
        };
    }

    /* 描画終了通知 */
    public void stop() {
        // The flag also makes drawBackground skip its fill for any frame still being drawn.
        stopRequested = true;
        // shutdownNow interrupts the running animation and drops any still queued, so nothing
        // queued later runs until the surface is created again. Loops also poll stopRequested, because the
        // interrupt only ends a sleep.
        executor.shutdownNow();
    }

    /**
     * 山札をシャッフルするThread
     */
    protected Thread shuffleTalon() {
        return new Thread() {
            // Zoom change per frame; drawFrame also uses it to spread the downward slide over the
            // frames.
            float step = 0.03f;
            @Override
            public void run() {
                int frame = 0;
                float destZoom = 0.25f;
                SurfaceHolder holder;
                Canvas canvas;
                Paint paint;
                Bitmap cardBitmap;
                Bitmap gatherCard;
                Matrix matrix;

                // 山札をロード
                cardBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_talon_s);

                // 画面にあわせて拡大・縮小
                matrix = new Matrix();
                // The small deck image is scaled to 0.16 of the height.
                matrix.postScale(drawScreenHeight * 0.16f / cardBitmap.getHeight(), drawScreenHeight * 0.16f / cardBitmap.getHeight());
                gatherCard = Bitmap.createBitmap(cardBitmap, 0, 0, cardBitmap.getWidth(),
                        cardBitmap.getHeight(), matrix, true);

                // 本番開始！
                while (zoom > destZoom) {
                    if (stopRequested) return;

                    frame++;

                    // When one more step would reach 0.25 or less, the final frame draws the small
                    // deck and recycles it, its source and talonBitmap before leaving the loop.
                    if (!(zoom - step > destZoom)) {
                        zoom -= destZoom - zoom;
                        holder = getHolder();
                        canvas = holder.lockCanvas();
                        paint = new Paint();
                        try {
                            // 背景描画
                            drawBackground(canvas, paint);

                            canvas.drawBitmap(gatherCard, centerX - (gatherCard.getWidth() / 2), centerY + (drawScreenHeight * 0.052f * zoom) - gatherCard.getHeight(), paint);
                        } catch (Exception e) {
                            stop();
                            return;
                        } finally {
                            if (canvas != null) holder.unlockCanvasAndPost(canvas);
                            if (cardBitmap != null && !cardBitmap.isRecycled()) {
                                cardBitmap.recycle();
                                cardBitmap = null;
                            }
                            if (gatherCard != null && !gatherCard.isRecycled()) {
                                gatherCard.recycle();
                                gatherCard = null;
                            }
                            if (talonBitmap != null && !talonBitmap.isRecycled()) {
                                talonBitmap.recycle();
                                talonBitmap = null;
                            }
                        }
                        break;
                    } else {
                        zoom -= step;
                    }

                    // 規定サイズまで縮小
                    drawFrame(frame);

                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {}
            }

            // Draws the full deck through a scaled canvas; x is centerX divided by zoom minus half
            // the width, so after scaling the deck stays centered, e.g. zoom 0.5 and centerX 540
            // give 1080 - w/2, which lands at 540 - w/4 on screen.
            protected void drawFrame(int frame) {
                final SurfaceHolder holder = getHolder();
                Canvas canvas = holder.lockCanvas();
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                try {
                    // 背景を描画
                    drawBackground(canvas, paint);

                    // 山を描画
                    float x = centerX * (1f / zoom) - (talonBitmap.getWidth() / 2);
                    float y = drawScreenHeight * 0.052f;
                    float moveY = centerY - talonBitmap.getHeight() / 4 * zoom;
                    // Per-frame drop in scaled units; multiplied by frame, it lowers the deck
                    // further as it shrinks.
                    float move = moveY / (zoom / step);
                    canvas.scale(zoom, zoom);
                    canvas.drawBitmap(talonBitmap, x, y + move * frame, paint);
                } catch (Exception e) {
                    stop();
                } finally {
                    if (canvas != null) holder.unlockCanvasAndPost(canvas);
                }
            }
        };
    }

    /**
     * カードステータスに変化があった際に通知するリスナー
     */
    public static interface StatusListener {
        /**
         * onReady fires when a tap starts the animations, onStopped when a tap ends the spread and
         * onCardSelected when a card is hit; all come from onSingleTapUp.
         */
        public void onReady();
        public void onStopped();
        public void onCardSelected();
    }
}

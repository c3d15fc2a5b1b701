/*
 * Grid with drag-to-reorder and a wobbling edit mode. A down event intercepted here installs the
 * long-click listener that starts a drag. Moves then slide a floating copy of the cell in its own
 * window and, while no shift is animating, animate the cells between the start and hovered
 * positions; the target's animation reorders the adapter. Helper listeners in this package read
 * and write its package-private fields directly.
 */
package com.norvetro.wfb.widget.grid;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvetro.wfb.R;
import com.norvetro.wfb.util.common.DisplayUtil;
import com.norvetro.wfb.widget.adapter.HomeGridDragAdapter;

import java.util.LinkedList;
import java.util.List;

@SuppressLint("NewApi")
public class HomeDragGridView extends GridView {

    /**
     * Token of the target cell's animation; DragAnimationListener compares each finished
     * animation's toString with it.
     */
    String lastAnimToken;
    /**
     * The caller's scroll listener, kept by the overridden setOnScrollListener so the internal
     * wobble listener stays installed.
     */
    AbsListView.OnScrollListener userScrollListener;
    long dragItemId;
    private Context context;
    public int interceptDownX;
    public int interceptDownY;
    /**
     * Down coordinates relative to the grid; the long-click listener uses them to find the
     * finger's offset inside the pressed cell.
     */
    public int downX;
    public int downY;
    int dragOffsetX;
    int dragOffsetY;
    public int dragPosition;
    /**
     * Finger position inside the dragged cell, subtracted from screen coordinates so the floating
     * image keeps the same spot under the finger.
     */
    int mOffset2Left;
    int mOffset2Top;
    int targetPosition;
    /**
     * Adapter position of the dragged item, advanced to targetPosition after each committed move.
     */
    int startPosition;
    int itemHeight;
    int itemWidth;
    int itemCount;
    int rowCount;
    int remainderCount;
    private int animPosition;
    Vibrator mVibrator;

    private View mDragImageView = null;
    ViewGroup mDragItemView = null;

    private WindowManager wm = null;
    private WindowManager.LayoutParams dragParams = null;

    int columnCount = 4;
    /**
     * True while shift animations run; onTouchEvent skips onDragMove then.
     */
    boolean animating = false;
    private double defaultBackupItemStatus = 1.2;
    /**
     * Gap between cells in pixels, after init converts it from dp.
     */
    private int horizontal_offset = 15;
    private int vertical_offset = 15;
    private List<ObjectAnimator> wobbleAnimList = new LinkedList<>();
    boolean dragging = false;
    private boolean isDrag = false;
    int scrollState = 0;
    boolean wobbling = false;
    boolean canDrag = false;
    /**
     * Installed by init through super.setOnScrollListener, which bypasses the override below.
     */
    private OnScrollListener mWobbleScrollListener = new WobbleScrollListener(this);

    public HomeDragGridView(Context context) {
        super(context);
        init(context);
    }

    public HomeDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeDragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Moves the floating image to screen point winX, winY minus the in-cell finger offset, at 60%
     * opacity; it does nothing once the image is removed.
     */
    private void updateDragImageView(int x, int y, int winX, int winY) {
        if (mDragImageView != null) {
            dragParams.alpha = 0.6f;
            dragParams.x = winX - mOffset2Left;
            dragParams.y = winY - mOffset2Top;
            wm.updateViewLayout(mDragImageView, dragParams);
        }
    }

    /**
     * Swings the view between -2 and 2 degrees; startWobbleReverse uses the opposite phase so
     * neighbouring cells tilt against each other.
     */
    void startWobble(final View itemView) {
        final ObjectAnimator animator = createWobbleAnimator(itemView);
        animator.setFloatValues(-2.0f, 2.0f);
        animator.start();
        wobbleAnimList.add(animator);
    }

    /**
     * Cancels and forgets every animator, optionally straightens the visible children, and clears
     * their wobble tag so startWobbleAll or the scroll listener can start them again.
     */
    private void stopWobble(boolean resetAngle) {
        for (final Animator a : wobbleAnimList) {
            a.cancel();
        }
        wobbleAnimList.clear();

        for (int i = 0; i < HomeDragGridView.this.getChildCount(); i++) {
            final View itemView = HomeDragGridView.this.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            if (resetAngle) {
                itemView.setRotation(0);
            }
            itemView.setTag(R.id.dgv_wobble_tag, false);
        }
    }

    /**
     * Records the cell under the drop point as the target and redraws the adapter in its dragging
     * state; a drop outside any cell gives INVALID_POSITION.
     */
    private void onDrop(int x, int y) {
        int tempPosition = pointToPosition(x, y);
        targetPosition = tempPosition;
        final HomeGridDragAdapter adapter = (HomeGridDragAdapter) getAdapter();
        adapter.setDragging(true);
        adapter.notifyDataSetChanged();

    }

    final void startWobbleReverse(View itemView) {
        final ObjectAnimator animator = createWobbleAnimator(itemView);
        animator.setFloatValues(2.0f, -2.0f);
        animator.start();
        wobbleAnimList.add(animator);
    }

    public static boolean isPreJellyBean() {
        return Build.VERSION.SDK_INT < 16;
    }

    /**
     * Animates the rotation property for 180 ms, forever, reversing each cycle. The view uses a
     * software layer while the animator runs, and LayerTypeResetListener sets it back to none when
     * the animator ends or is cancelled.
     */
    private ObjectAnimator createWobbleAnimator(View itemView) {
        if (!isPreJellyBean()) {
            itemView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        final ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(180);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setPropertyName("rotation");
        animator.setTarget(itemView);
        animator.addListener(new LayerTypeResetListener(this, itemView));
        return animator;
    }

    /**
     * Removes the floating window if present; nulling the field makes repeat calls harmless and
     * turns off drag handling in onTouchEvent.
     */
    private void removeDragImage() {
        if (mDragImageView != null) {
            wm.removeView(mDragImageView);
            mDragImageView = null;
        }
    }

    final void clearAdapterDragState() {
        final HomeGridDragAdapter adapter = (HomeGridDragAdapter) getAdapter();
        adapter.setDragging(false);
    }

    /**
     * Starts a wobble on each visible child that is not yet tagged, alternating direction by child
     * index. It tags each one so a second call adds no duplicate animator.
     */
    final void startWobbleAll() {
        for (int i = 0; i < HomeDragGridView.this.getChildCount(); i++) {
            final View itemView = HomeDragGridView.this.getChildAt(i);
            if (itemView == null) {
                continue;
            }

            if (Boolean.TRUE == itemView.getTag(R.id.dgv_wobble_tag)) {
                continue;
            }

            if (i % 2 == 0) {
                startWobble(itemView);
            } else {
                startWobbleReverse(itemView);
            }
            itemView.setTag(R.id.dgv_wobble_tag, true);
        }
    }

    /**
     * Deltas are fractions of the view's own size, so 1.0 shifts it by one cell; fill-after keeps
     * the cell at the shifted spot once the 300 ms run ends.
     */
    public Animation getTranslateAnimation(float toXDelta, float toYDelta) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                toXDelta, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, toYDelta);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    /**
     * Stops accepting drags and lets parents intercept again; edit mode and the wobble are turned
     * off only when wobbling is set.
     */
    public void endDrag() {
        canDrag = false;
        requestDisallowInterceptTouchEvent(false);

        if (wobbling) {
            HomeGridDragAdapter adapter = (HomeGridDragAdapter) getAdapter();
            adapter.setEditMode(false);
            adapter.notifyDataSetChanged();
            stopWobble(true);
        }
    }

    /**
     * Shifts every cell between the drag start and the hovered position one slot toward the start.
     * With 4 columns, 2 to 5 gives offset 3: cell 3 shares row 0 and moves one cell left, cell 4
     * starts row 1 and moves three right and one up, and cell 5 moves left.
     */
    public void onDragMove(int x, int y) {
        int tempPosition = pointToPosition(x, y);
        // Only positions below the adapter's lastPosition that differ from the current one start a
        // move.
        if (tempPosition < HomeGridDragAdapter.lastPosition) {
            if (tempPosition != -1 && tempPosition != dragPosition) {
                targetPosition = tempPosition;
                if (dragPosition != startPosition) {
                    dragPosition = startPosition;
                }
                // 判断是否需要移动
                int offset = 0;
                if (dragPosition == startPosition
                        || dragPosition != targetPosition) {
                    offset = targetPosition - dragPosition;
                }
                if (offset != 0) {
                    final int count = Math.abs(offset);
                    if (tempPosition == dragPosition) {
                        return;
                    }
                    // 将已拖动的隐藏起来
                    ((ViewGroup) getChildAt(dragPosition))
                            .setVisibility(View.INVISIBLE);
                    float hw, vw;
                    // Step sizes in cell units include the gap: 200 px cells with a 30 px gap give
                    // 1.15.
                    hw = (float) horizontal_offset / itemWidth + 1.0f;
                    vw = (float) vertical_offset / itemHeight + 1.0f;
                    for (int i = 0; i < count; i++) {
                        float toXDelta = 0;
                        float toYDelta = 0;
                        if (offset > 0) {
                            animPosition = dragPosition + i + 1;
                            if ((dragPosition / columnCount) == (animPosition / columnCount)) {
                                toXDelta = -(hw);
                                toYDelta = 0;
                            } else {
                                // A cell that starts a row jumps to the last column of the row
                                // above.
                                if ((animPosition % 4) == 0) {
                                    toXDelta = 3 * hw;
                                    toYDelta = -(vw);
                                } else {
                                    toXDelta = -(hw);
                                    toYDelta = 0;
                                }
                            }
                        } else {
                            // 向后滑动
                            animPosition = dragPosition - i - 1;
                            if (((dragPosition / columnCount) == (animPosition / columnCount))) {
                                toXDelta = hw;
                                toYDelta = 0;
                            } else {
                                // Moving backwards, a cell that ends a row jumps to the first
                                // column of the row below.
                                if (((animPosition + 1) % 4) == 0) {
                                    toXDelta = -3 * hw;
                                    toYDelta = vw;
                                } else {
                                    toXDelta = hw;
                                    toYDelta = 0;
                                }
                            }
                        }
                        ViewGroup moveView = (ViewGroup) getChildAt(animPosition);
                        Animation moveAnimation = getTranslateAnimation(toXDelta, toYDelta);
                        moveView.startAnimation(moveAnimation);
                        // Only the target cell's animation is remembered, so the reorder commits
                        // once per step.
                        if (animPosition == targetPosition) {
                            this.lastAnimToken = moveAnimation.toString();
                        }
                        moveAnimation.setAnimationListener(new DragAnimationListener(this));
                    }
                }
            }
        }
    }

    public void init(Context context) {
        super.setOnScrollListener(mWobbleScrollListener);
        this.context = context;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        horizontal_offset = DisplayUtil.dip2px(context, horizontal_offset);
    }

    /***
     * 创建移动的ImageView
     *
     * @param bitmap
     * @param x
     * @param y
     */
    public void showDragImage(Bitmap bitmap, int x, int y) {
        // Shows the snapshot, scaled by 1.2, in its own window placed at the screen point minus
        // the finger's offset in the cell. Any earlier image is removed first, so at most one
        // exists.
        removeDragImage();
        dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = x - mOffset2Left;
        dragParams.y = y - mOffset2Top;

        dragParams.width = (int) (defaultBackupItemStatus * bitmap.getWidth());
        dragParams.height = (int) (defaultBackupItemStatus * bitmap.getHeight());

        // Not focusable and not touchable, so touches keep reaching the grid beneath; laying out
        // in screen makes x and y screen coordinates.
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bitmap);
        wm = (WindowManager) getContext().getSystemService("window");
        wm.addView(iv, dragParams);
        mDragImageView = iv;
    }

    /**
     * Draws cell separators after the children, taking columns as grid width over the first
     * child's width. With 10 children in 4 columns, cells 3 and 7 get a bottom line, cells 8 and 9
     * get a right line, and the rest get both. An extra vertical line is then drawn at the last
     * cell's right edge for each empty slot.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View item = getChildAt(0);
        if (item == null) {
            return;
        }
        int column = getWidth() / item.getWidth();
        int count = getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.home_grid_gray));

        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            if ((i + 1) % column == 0) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(),
                        cell.getRight(), cell.getBottom(), paint);
            } else if ((i + 1) > count - (count % column)) {
                canvas.drawLine(cell.getRight(), cell.getTop(),
                        cell.getRight(), cell.getBottom(), paint);

            } else {
                canvas.drawLine(cell.getRight(), cell.getTop(),
                        cell.getRight(), cell.getBottom(), paint);
                canvas.drawLine(cell.getLeft(), cell.getBottom(),
                        cell.getRight(), cell.getBottom(), paint);
            }
        }
        if (count % column != 0) {
            for (int i = 0; i < (column - (count % column)); i++) {
                View cell = getChildAt(count - 1);
                canvas.drawLine(cell.getRight() + ((i + 1) * 0), cell.getTop(),
                        cell.getRight() + (i * 0),
                        cell.getBottom(), paint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each down records its coordinates and installs a fresh long-click listener holding this
        // event, so a long press reads the latest touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            interceptDownX = (int) ev.getX();
            interceptDownY = (int) ev.getY();
            downX = (int) ev.getX();
            downY = (int) ev.getY();

            setOnItemClickListener(ev);
        }
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes the grid report the full height of all its rows
        // instead of scrolling itself.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drag handling runs only while a floating image exists and the drag position is valid;
        // events always go on to GridView as well.
        if (mDragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    removeDragImage();
                    // Up removes the image and records the drop; cancel only removes the image.
                    onDrop(x, y);
                    requestDisallowInterceptTouchEvent(false);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    removeDragImage();
                    requestDisallowInterceptTouchEvent(false);
                    break;

                case MotionEvent.ACTION_DOWN:
                    interceptDownX = (int) ev.getX();
                    downX = (int) ev.getX();
                    interceptDownY = (int) ev.getY();
                    downY = (int) ev.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    updateDragImageView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    // 动画执行过程中不允许触发移动
                    if (!animating) {
                        onDragMove(x, y);
                    }
                    if ((pointToPosition(x, y) != AdapterView.INVALID_POSITION)) {

                    }
                    break;

            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnItemClickListener(final MotionEvent ev) {
        this.setOnItemLongClickListener(new GridLongClickListener(this, ev));
    }

    /**
     * Keeps the caller's listener for WobbleScrollListener to forward to, instead of replacing the
     * internal one.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public void setWobbleInEditMode(boolean enabled) {
        wobbling = enabled;
    }

}

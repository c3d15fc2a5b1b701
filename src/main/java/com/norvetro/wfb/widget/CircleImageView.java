/*
 * Draws its image clipped to a circle with a thin ring around it. Each onDraw first paints a
 * circle slightly larger than the clip in the background colour. It then saves the canvas, clips
 * to the inner circle, fills it with the same colour and lets ImageView draw the image inside
 * before restoring the canvas. init runs from every constructor and prepares the ring paint and
 * the draw filter.
 */
package com.norvetro.wfb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norvetro.wfb.R;

public class CircleImageView extends ImageView {
    Paint paint;
    Path clipPath;
    public PaintFlagsDrawFilter drawFilter;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {// 初始化画笔和绘制过滤器
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(getResources().getColor(R.color.background_red));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three pixels come off each dimension and the centre shifts by 1.5, which leaves room for
        // the ring. For a 103 by 103 view, width and height are 100, the centre is 51.5, the clip
        // radius is 50 and the ring radius is 51.5, so 1.5 px of ring shows.
        float height = getMeasuredHeight() - 3;
        float width = getMeasuredWidth() - 3;
        // The clip path object is created once and rebuilt from the current size on every draw.
        if (clipPath == null) {
            clipPath = new Path();// 创建一个空路径
        }
        clipPath.reset();
        // 添加一个圆形子路径
        clipPath.addCircle(width / 2 + 1.5f, height / 2 + 1.5f, (float) (Math.min(width / 2, height / 2)), Path.Direction.CCW);
        clipPath.close(); // 关闭路径
        canvas.drawCircle(width / 2 + 1.5f, height / 2 + 1.5f, Math.min(width / 2, height / 2) + 1.5f, paint);// 用背景色画一个略大的圆作为边框

        int saveCount = canvas.getSaveCount();// 记录当前画布状态
        canvas.save();
        canvas.setDrawFilter(drawFilter);// 开启抗锯齿和位图过滤
        // The circle is intersected with the current clip.
        canvas.clipPath(clipPath);// 将绘制区域裁剪为圆形
        canvas.setDrawFilter(drawFilter);// 开启抗锯齿和位图过滤
        canvas.drawColor(getResources().getColor(R.color.background_red));// 背景色
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

    }

}

/*
 * A Picasso transformation that reshapes a bitmap. Mode 0 gives a copy with rounded corners, mode
 * 1 gives a centred square crop drawn as a circle, and any other mode returns null. The
 * constructor sets mode to 0, and nothing else in the class changes it. In both shapes the pixels
 * reach the new bitmap through a clamped BitmapShader on an anti-aliased paint. The source and the
 * intermediate bitmap are recycled once they differ from the result.
 */
package com.norvetro.wfb.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
    private int mode = 0;

    public CircleTransform(){
        mode = 0;
    }

    //  mode 表示要转换的图片形状，
    // 0 表示圆角样式，1 表示圆形样式
    @Override
    public Bitmap transform(Bitmap source) {
        int size = 0;
        Bitmap squaredBitmap = null;
        Bitmap bitmap;
        if (mode == 0) {// 圆角转换
            int x = source.getWidth();
            int y = source.getHeight();
            squaredBitmap = Bitmap.createBitmap(source, 0, 0, x, y);// 根据source得到图片
            if (squaredBitmap != source) {// 如果squaredBitmap不等于source则将其释放掉
                source.recycle();
            }
            bitmap = Bitmap.createBitmap(x, y, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // 设置圆角角度(大小)
            RectF rect = new RectF(0, 0, x, y);
            // The corner radius is a fixed 10 pixels in both directions, whatever the bitmap size.
            canvas.drawRoundRect(rect, 10, 10, paint);
            squaredBitmap.recycle();
        } else if (mode == 1) {// 圆形转换
            size = Math.min(source.getWidth(), source.getHeight());

            // These offsets centre the square: a 300 by 200 source gives size 200, x 50 and y 0,
            // so 50 px are cut from each side, and r is then 100.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // 根据source得到图片
            squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            if (squaredBitmap != source) {
                source.recycle();
            }

            bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            squaredBitmap.recycle();
        } else {
            return null;
        }

        return bitmap;
    }

    @Override
    public String key() {
        return "circle";
    }

}

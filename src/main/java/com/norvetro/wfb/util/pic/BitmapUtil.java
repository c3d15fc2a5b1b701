/*
 * Static helpers that decode, scale, rotate, recompress and save Android Bitmaps, and report their
 * memory size. compressToSize re-encodes a bitmap as JPEG at falling quality, decodes the result
 * back into a Bitmap and logs its size through getBitmapSize. The decode helpers return null
 * rather than throwing when decoding runs out of memory. No state is shared between the methods,
 * so they can be called in any order.
 */
package com.norvetro.wfb.util.pic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class BitmapUtil {

    /**
     * 逐步降低JPEG质量重新压缩图片，并重新解码为bitmap
     *
     * @param bitmap
     * @return
     */
	public static Bitmap compressToSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        int targetSize = 100;
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Stops once the output is no more than 100 KB (integer KB, so below 103424 bytes).
        while (baos.toByteArray().length / 1024 > targetSize) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里按quality压缩，把压缩后的数据存放到baos中
            if (quality <= 10) {
                break;
            }
            quality -= 10;
        }
        // The JPEG bytes are decoded back into a new Bitmap, so the caller gets the quality loss
        // but not the encoded data.
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmapNew = BitmapFactory.decodeStream(bais, null, null);
        Log.i("bitmap : ", "size : " + getBitmapSize(bitmapNew));
        return bitmapNew;
    }

    /**
     * 按照指定宽高缩放bitmap
     *
     * @param bitmap
     * @param scaleWidth
     * @param scaleHeight
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double scaleWidth, double scaleHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // scaleWidth and scaleHeight are target pixel sizes, not factors: a 200x100 bitmap with
        // targets 100 and 100 gives scaleW 0.5 and scaleH 1.0, so the result is 100x100 and the
        // aspect ratio is not kept.
        float scaleW = (float) scaleWidth / width;
        float scaleH = (float) scaleHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        // recreate the new Bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, true);
    }

    /**
     * 旋转或缩放bitmap
     *
     * @param bitmap    bitmap
     * @param rotate    旋转角度
     * @param size      尺寸
     * @param isRecycle 是否回收内存
     * @return
     */
    public static Bitmap rotateAndScaleBitmap(Bitmap bitmap, int rotate,
                                              float size, boolean isRecycle) {
        if (bitmap != null) {
            // The 10-pixel margin leaves bitmaps that are only slightly larger than size untouched
            // unless a rotation is asked for; a null bitmap is returned as null.
            if (rotate != 0 || bitmap.getWidth() > size + 10 || bitmap.getHeight() > size + 10) {
                Matrix matrix = new Matrix();
                if (rotate != 0) {
                    matrix.setRotate(rotate);
                }
                float scale1 = size / bitmap.getWidth();
                float scale2 = size / bitmap.getHeight();
                // The smaller factor fits the longer side to size: for a 1000x500 bitmap and size
                // 400, scale1 is 0.4 and scale2 is 0.8, so the result is 400x200.
                float scale = Math.min(scale1, scale2);
                // Only shrinking is applied; a bitmap that is already smaller than size is rotated
                // but never enlarged.
                if (scale < 1) {
                    // postScale comes after setRotate, so the rotation is applied first and the
                    // scaling second.
                    matrix.postScale(scale, scale);
                }
                try {
                    Bitmap bg = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // createBitmap can hand back the source itself, so the source is recycled only
                    // when a distinct bitmap was made.
                    if (bg != null && bitmap != bg) {
                        if (isRecycle) {
                            bitmap.recycle();
                        }
                        bitmap = bg;
                    }
                } catch (OutOfMemoryError e) {

                }
            }
        }
        return bitmap;
    }

    /**
     * 通过路径加载bitmap
     *
     * @param path
     * @return
     */
    public static Bitmap decodeFile(String path) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decodes at full resolution with 4 bytes per pixel; a null path or an out-of-memory
            // error gives null.
            opts.inSampleSize = 1;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try {
                bitmap = BitmapFactory.decodeFile(path, opts);
            } catch (OutOfMemoryError e) {

            }
        }
        return bitmap;
    }

    public static Bitmap decodeByteArray(byte[] data, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        // Any Throwable is swallowed, including the exception from a null data array, so every
        // failure returns null.
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Throwable e) {

        }
        return bitmap;
    }

    /**
     * 保存bitmap至指定的文件
     *
     * @param bitmap
     * @param file
     * @param format
     * @param quality
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        // An existing file is deleted first so the stream writes a fresh file.
        if (file.isFile()) {
            file.delete();
        }
        boolean result = false;
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            // Returns false without writing when the file cannot be opened, for example when its
            // directory does not exist.
            return result;
        }
        try {
            result = bitmap.compress(format, quality, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                // A failed close turns the result false even if compress reported success.
                result = false;
            }
        }
        return result;
    }

    /**
     * 获取bitmap大小
     *
     * @param bitmap
     * @return
     */
    public static int getBitmapSize(Bitmap bitmap) {
        {
            // Uses the allocation size on API 19 and later, which can be larger than the pixel
            // data when a bitmap buffer is reused; on API 12 to 18 it uses getByteCount, and
            // earlier versions use row bytes times height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //API 19
                return bitmap.getAllocationByteCount();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {//API 12
                return bitmap.getByteCount();
            }
            //earlier version
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }
}

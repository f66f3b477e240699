package com.valvanex.salelist.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * 图片工具
 */
public class BitmapUtil {

    /** Longest side a picture is shown at full screen. */
    public static final int SHOW_SIZE = 1024;

    /** 读取压缩图片, for showing at full screen. */
    public static Bitmap getSPic(String path) {
        return getSPic(path, SHOW_SIZE);
    }

    /**
     * 读取压缩图片: decodes the file halved as often as its longest side stays at least size,
     * e.g. 4000x3000 with size 200 is read at 1/16, 250 px wide. Null when the file is no picture.
     */
    public static Bitmap getSPic(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 图片适配屏幕: scales the picture to fit the screen, keeping its shape, centred across;
     * align 0 centres it down the screen too, any other value keeps it at the top.
     */
    public static void setMatrixIV(Activity activity, ImageView iv, Bitmap bm, int align) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float scale = Math.min((float) dm.widthPixels / bm.getWidth(), (float) dm.heightPixels / bm.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        float dx = (dm.widthPixels - bm.getWidth() * scale) / 2;
        float dy = align == 0 ? (dm.heightPixels - bm.getHeight() * scale) / 2 : 0;
        matrix.postTranslate(dx, dy);
        iv.setScaleType(ImageView.ScaleType.MATRIX);
        iv.setImageMatrix(matrix);
    }
}

/*
 * Builds shareable images from views. saveScrollScreenshot renders a ScrollView's children into
 * one bitmap, frames it between top and bottom drawables with concatVertical, shows it in an
 * ImageView and writes it as a PNG to a fixed external-storage path. drawWatermark and
 * addHeaderFooter offer the same composition steps separately. concatVertical recycles all three
 * of its inputs, and totalHeight is static state overwritten by each screenshot.
 */
package com.hjq.demo.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.hjq.demo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotHelper {
    private static final String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String screenshotPath = saveDir + "/ScreenshotUtil.png";
    public static int totalHeight = 0;

    /**
     * @param drawView 待添加水印图像控件
     * @param mark     水印图片 bitmap
     * @return bitmap
     */
    public static Bitmap drawWatermark(Context context, Bitmap drawView, Bitmap mark) {
        // Returns null when either bitmap is missing; otherwise the output has exactly drawView's
        // size.
        if (drawView == null)
            return null;
        if (mark == null)
            return null;
        int mark_w = mark.getWidth();
        int draw_w = drawView.getWidth();
        int mark_h = mark.getHeight();
        int draw_h = drawView.getHeight();
        int mWidth = draw_w;
        int mHeight = draw_h;
        Bitmap bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(drawView, 0, 0, null);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(context.getResources().getColor(R.color.textColorBlack));
        paint.setTextSize(ConvertUtils.dp2px(14f));

        Paint.FontMetrics fw = paint.getFontMetrics();
        // Line height is descent minus the negative ascent, rounded up, and both text rows and the
        // mark are placed upward from the bottom edge by this unit.
        int line_height = (int) Math.ceil(fw.descent - fw.ascent);

        String name = "简单三步开启网赚记账";
        float name_w = paint.measureText(name, 0, 10);
        int mw = mWidth / 2;
        float name_x = mw - name_w / 2;
        // Baselines sit two line heights and one line height above the bottom, e.g. with a 1000 px
        // bitmap and 40 px lines they are at y 920 and 960.
        int name_y = mHeight - line_height * 2;
        canvas.drawText(name, name_x, name_y, paint);

        name = "";
        name_w = paint.measureText(name, 0, name.length());
        mw = mWidth / 2;
        name_x = mw - name_w / 2;
        name_y = mHeight - line_height;
        canvas.drawText(name, name_x, name_y, paint);

        mw = mWidth / 2;
        // The mark is centred horizontally, and its bottom sits 20 dp above the first text
        // baseline.
        int ml = mw - mark_w / 2;
        // 水印图片放在第一行文字上方
        canvas.drawBitmap(mark,
                ml,
                mHeight - line_height * 2 - ConvertUtils.dp2px(20f) - mark_h,
                null);
        canvas.save();
        canvas.restore();
        return bmp;
    }

    public static Bitmap addHeaderFooter(Context context, Bitmap drawView) {
        // Both frames are decoded fresh on each call, because concatVertical recycles them along
        // with drawView.
        Bitmap bmt = BitmapFactory.decodeResource(context.getResources(), R.drawable.jietu_t);
        Bitmap bmd = BitmapFactory.decodeResource(context.getResources(), R.drawable.jietu_d);
        bmt = concatVertical(context, bmt, drawView, bmd);
        return bmt;
    }

    public static void saveScrollScreenshot(Context context, final ScrollView scroll, ImageView imageView) {
        // Resets the shared total and sums the heights of the direct children, so the bitmap
        // covers the whole content and not only the visible part.
        totalHeight = 0;
        for (int i = 0; i < scroll.getChildCount(); i++) {
            totalHeight += scroll.getChildAt(i).getHeight();
            // A white background keeps transparent areas from coming out transparent in the ARGB
            // bitmap.
            scroll.getChildAt(i).setBackgroundResource(android.R.color.white);
        }

        // 创建与滚动视图同样大小的位图
        Bitmap bitmap = Bitmap.createBitmap(scroll.getWidth(), totalHeight,
                Bitmap.Config.ARGB_8888);
        // 创建画布，并设置位图
        Canvas canvas = new Canvas(bitmap);
        scroll.draw(canvas);
        Bitmap bmt = BitmapFactory.decodeResource(context.getResources(), R.drawable.tb);
        Bitmap bmd = BitmapFactory.decodeResource(context.getResources(), R.drawable.tb);
        // concatVertical recycles bitmap and both decoded frames, so only the returned bmt is
        // still valid afterwards.
        bmt = concatVertical(context, bmt, bitmap, bmd);
        String fileName = ScreenshotHelper.screenshotPath;

        imageView.setImageBitmap(bmt);


        File f = new File(saveDir);
        if (!f.exists()) {
            f.mkdirs();
        }

        FileOutputStream fout = null;
        try {
            // When opening fails, fout stays null, the compress block is skipped and the toast
            // after it still runs.
            fout = new FileOutputStream(fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

        }
        try {
            if (fout != null) {
                bmt.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
                fout.close();
            }
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * 纵向（垂直方向）连接三张bitmap,连接后宽度为第二张图的宽度
     */
    public static Bitmap concatVertical(Context context, Bitmap first, Bitmap second, Bitmap third) {
        // Returns null only when first is null; second and third must be non-null.
        Bitmap newBitmap = null;
        if (first == null) {
            return newBitmap;
        }
        // h1–h3 hold the widths and h4–h6 the heights of first, second and third.
        int h1 = first.getWidth();
        int h2 = second.getWidth();
        int h3 = third.getWidth();
        int h4 = first.getHeight();
        int h5 = second.getHeight();
        int h6 = third.getHeight();

        Bitmap cacheBitmap = null;
        Canvas cacheCanvas = null;

        // Output width is second's width and height is the sum of all three, e.g. widths 720,
        // 1080, 1080 and heights 200, 3000, 150 give 1080 by 3350.
        newBitmap = Bitmap.createBitmap(h2,
                h5 + h4 + h6, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(first, 0, 0, null);

        // A narrower first image leaves a strip to its right filled with colorPrimary; with widths
        // 720 and 1080 it is 360 px wide at x 720.
        if (h1 < h2) {
            cacheBitmap = Bitmap.createBitmap(h2 - h1, h4, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(context.getResources().getColor(R.color.colorPrimary));
            cv.drawBitmap(cacheBitmap, h1, 0, null);
        }


        cv.drawBitmap(second, 0, h4, null);
        cv.drawBitmap(third, 0, h4 + h5, null);

        // A narrower third image gets a white filler strip, and images wider than second are
        // clipped at the output width.
        if (h3 < h2) {
            cacheBitmap = Bitmap.createBitmap(h2 - h3, h6, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.WHITE);
            cv.drawBitmap(cacheBitmap, h3, h4 + h5, null);
        }

        cv.save();
        cv.restore();
        // All three inputs are recycled, so callers must not draw or reuse them after this call.
        first.recycle();
        second.recycle();
        third.recycle();
        return newBitmap;
    }
}

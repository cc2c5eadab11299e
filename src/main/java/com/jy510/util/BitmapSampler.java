package com.jy510.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 基于BitmapFactory的图片抽样工具类，可以按指定大小从大图中生产小图，减少内存占用。
 */
public class BitmapSampler
{
    /**
     * 计算Bitmap的采样率
     * @param options Bitmap的选项
     * @param reqWidth 目标图宽度
     * @param reqHeight 目标图高度
     * @return 采样率，最小为1
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight)
    {
        // 在不低于目标图清晰度的前提下,将原图抽样为目标图片
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Example: a 4000x3000 source with a 500x500 target. The loop doubles to 2 (2000 > 500,
        // 1500 > 500), then to 4 (1000, 750), then stops at 500. The result is 4, which decodes to
        // 1000x750.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubling stops before either side would drop to or below the target, so the decoded
            // image is never smaller than requested. The result is always a power of two.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth)
            {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 缩放Bitmap
     * @param bmp Bitmap对象
     * @param widthScale 目标宽度
     * @param heightScale 目标高度
     * @return 新的Bitmap对象，如果与原对象不同则回收原对象
     */
    private static Bitmap scaleBitmap(Bitmap bmp, int widthScale, int heightScale)
    {
        // Stretches to exactly the requested size and ignores aspect ratio. The same object can
        // come back when no scaling is needed, hence the identity check before recycle.
        Bitmap newBmp = Bitmap.createScaledBitmap(bmp, widthScale, heightScale, false);
        if (bmp != newBmp)
        {
            // After scaling, the original bitmap is unusable, so callers must not keep a reference
            // to it.
            bmp.recycle();
        }
        return newBmp;
    }

    /**
     * 先读取图片尺寸计算采样率，再按采样率解码，最后缩放到目标尺寸。
     * @param path Bitmap源文件路径
     * @param reqWidth 目标图宽度
     * @param reqHeight 目标图高度
     * @return 按目标尺寸生成的小图，解码失败时返回null
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight)
    {
        // 计算Bitmap相关信息
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth/outHeight. For an undecodable file these are -1, so
        // inSampleSize stays 1 and the second decode returns null.
        BitmapFactory.decodeFile(path, options);

        // 计算Bitmap采样率
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 生成Bitmap
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);

        if (bmp != null)
        {
            // 按目标尺寸缩放
            bmp = scaleBitmap(bmp, reqWidth, reqHeight);
        }
        return bmp;
    }
}

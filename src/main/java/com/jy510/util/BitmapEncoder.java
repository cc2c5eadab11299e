/*
 * Turns a Bitmap into a Base64 string. It compresses the image as JPEG into an in-memory buffer,
 * then encodes those bytes with Android's default Base64 flags, which insert line breaks into long
 * output. A null bitmap gives null, and an IOException is printed and also gives null.
 */
package com.jy510.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 基于Base64的图片编码工具类
 */
public class BitmapEncoder
{
    /**
     * 基于Base64的图片编码工具函数
     * @param bitmap Bitmap对象
     * @return Base64编码的字符串
     */
    public static String encodeToBase64(Bitmap bitmap)
    {
        String result = null;
        ByteArrayOutputStream baos = null;
        try
        {
            if (bitmap != null)
            {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail but gives the largest output, and JPEG stores
                // no alpha channel, so transparent pixels do not survive the round trip.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Reading the bytes after close() still works, because closing a
                // ByteArrayOutputStream has no effect on its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (baos != null)
                {
                    // Repeating flush and close here is harmless for a ByteArrayOutputStream; it
                    // only covers the path where compression threw before the first close.
                    baos.flush();
                    baos.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }
}

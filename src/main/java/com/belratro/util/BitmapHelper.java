/*
 * Scales layout values from a 640-pixel design width to the real screen and caches decoded bitmaps
 * for reuse. Each cached getter builds a string key from its arguments, returns the bitmap that a
 * SoftReference in the caller's map still holds, and otherwise loads a new one through
 * BitmapLoader and stores it. The scaled variants pass their sizes through scale first, and the
 * drawable variants wrap the cached bitmap. Scaling depends on screenWidth, which is 0 until
 * assigned, so every scaled value is 0 before then.
 */
package com.belratro.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Map;

public class BitmapHelper {

    /**
     * Screen size in pixels, assigned from outside; scale reads only the width.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * 以640为基准宽度，按屏幕宽度缩放数值
     */
    public static int scale(double val) {
        // Truncates toward zero: on a 1080-pixel screen, 100 becomes (int)(100 * 1080 / 640.0) =
        // (int)168.75 = 168.
        return (int)(val * screenWidth / 640.0);
    }

    public static void setPaddings(View v, float left, float top, float right, float bottom) {
        v.setPadding(scale(left), scale(top), scale(right), scale(bottom));
    }

    /**
     * 按指定尺寸加载指定资源编号的缓存图片
     *
     * @param cache 缓存字典
     * @param res 资源入口
     * @param resId 资源编号
     * @param halign 目标宽度
     * @param valign 目标高度
     */
    public static Bitmap getCachedResourceBitmap(Map cache, Resources res, int resId, int halign, int valign) {
        // Id, width, "x" and height are joined as text, e.g. resId 12 at 34x56 gives "1234x56".
        String key = String.valueOf(resId)+String.valueOf(halign)+"x"+String.valueOf(valign);
        SoftReference sref = (SoftReference)cache.get(key);
        Bitmap bitmap = null;
        if (sref != null) {
            bitmap = (Bitmap)sref.get();
        }
        // Reloads when no reference was stored, the reference was cleared under memory pressure,
        // or it holds a recycled bitmap, and replaces the map entry.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapLoader.loadResourceBitmap(res, resId, halign, valign);
            sref = new SoftReference(bitmap);
            cache.put(key, sref);
        }
        return bitmap;
    }

    /**
     * 加载指定文件路径的缓存位图
     *
     * @param scaleDensity 目标尺寸
     */
    public static Bitmap getCachedFileBitmap(Map cache, String path, int scaleDensity) {
        // Key is the path followed by the size, e.g. "/a.jpg" at 200 gives "/a.jpg200";
        // getCachedFileBitmapSampled builds the same key from the same arguments.
        String key = path + scaleDensity;
        SoftReference sref = (SoftReference)cache.get(key);
        Bitmap bitmap = null;
        if (sref != null) {
            bitmap = (Bitmap)sref.get();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapLoader.loadFileBitmap(path, scaleDensity);
            sref = new SoftReference(bitmap);
            cache.put(key, sref);
        }
        return bitmap;
    }

    /**
     * 加载指定尺寸的缓存指定文件路径的图片
     *
     * @param halign 目标宽度
     * @param valign 目标高度
     */
    public static Bitmap getCachedSizedBitmap(Map cache, String path, int halign, int valign) {
        // Key e.g. "/a.jpg120x80" for path "/a.jpg" at 120x80.
        String key = path + halign + "x" + valign;
        SoftReference sref = (SoftReference)cache.get(key);
        Bitmap bitmap = null;
        if (sref != null) {
            bitmap = (Bitmap)sref.get();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapLoader.loadSizedFileBitmap(path, halign, valign);
            sref = new SoftReference(bitmap);
            cache.put(key, sref);
        }
        return bitmap;
    }

    public static void setMargins(View v, float left, float top, float right, float bottom) {
        // The view must already have margin layout params: other types throw ClassCastException,
        // and a view with no params throws NullPointerException at the first assignment.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
        params.leftMargin = scale(left);
        params.topMargin = scale(top);
        params.rightMargin = scale(right);
        params.bottomMargin = scale(bottom);
        v.setLayoutParams(params);
    }

    public static void setLayoutSize(View v, int width, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // FILL_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged; any other value is a
        // design size and is scaled, e.g. 320 on a 720-pixel screen gives 360.
        switch (width) {
            case ViewGroup.LayoutParams.FILL_PARENT:
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                params.width = width;
                break;
            default:
                params.width = scale(width);
                break;
        }
        switch (height) {
            case ViewGroup.LayoutParams.FILL_PARENT:
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                params.height = height;
                break;
            default:
                params.height = scale(height);
                break;
        }
        v.setLayoutParams(params);
    }

    public static void setTextSizeScaled(TextView v, double sizeScale) {
        // Text size is given in raw pixels, so the already scaled value is not multiplied again by
        // the display's font scale.
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(sizeScale));
    }

    public static void recycleBitmaps(Map cache) {
        // Recycles each bitmap that is still reachable and removes its entry; entries whose
        // reference was cleared are removed too, while null values are left. Views still drawing
        // one of these bitmaps must drop it first, since a recycled bitmap cannot be drawn.
        Iterator it = cache.values().iterator();
        while (it.hasNext()) {
            SoftReference sref = (SoftReference)it.next();
            if (sref != null) {
                Bitmap bitmap = (Bitmap)sref.get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                it.remove();
            }
        }
        // Requests a collection after the pixel memory is freed; the VM may ignore the request.
        System.gc();
    }

    public static Bitmap getCachedScaledResourceBitmap(Map cache, Resources res, int resId, int halign, int valign) {
        // Both sizes are scaled before keying and decoding, e.g. 64x64 on a 1280-pixel screen
        // loads and caches at 128x128.
        return getCachedResourceBitmap(cache, res, resId, scale(halign), scale(valign));
    }

    /**
     * 采样加载指定文件路径的缓存图片
     *
     * @param scaleDensity 目标尺寸
     */
    public static Bitmap getCachedFileBitmapSampled(Map cache, String path, int scaleDensity) {
        String key = path + scaleDensity;
        SoftReference sref = (SoftReference)cache.get(key);
        Bitmap bitmap = null;
        if (sref != null) {
            bitmap = (Bitmap)sref.get();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapLoader.loadSampledFileBitmap(path, scaleDensity);
            sref = new SoftReference(bitmap);
            cache.put(key, sref);
        }
        return bitmap;
    }

    public static Bitmap getCachedScaledSizedBitmap(Map cache, String path, int halign, int valign) {
        return getCachedSizedBitmap(cache, path, scale(halign), scale(valign));
    }

    public static Bitmap getCachedFileBitmapScaled(Map cache, String path, int scaleDensity) {
        return getCachedFileBitmap(cache, path, scale(scaleDensity));
    }

    public static Drawable getCachedResourceDrawable(Map cache, Resources res, int resId, int halign, int valign) {
        // Each call makes a new drawable around the shared cached bitmap.
        return new BitmapDrawable(res, getCachedResourceBitmap(cache, res, resId, halign, valign));
    }

    public static Bitmap getCachedFileBitmapSampledScaled(Map cache, String path, int scaleDensity) {
        return getCachedFileBitmapSampled(cache, path, scale(scaleDensity));
    }

    public static Drawable getCachedScaledResourceDrawable(Map cache, Resources res, int resId, int halign, int valign) {
        return new BitmapDrawable(res, getCachedScaledResourceBitmap(cache, res, resId, halign, valign));
    }

    /**
     * 获取按屏幕缩放并平铺的资源图片
     */
    public static Drawable getTiledResourceDrawable(Map cache, Resources res, int resId, int halign, int valign) {
        BitmapDrawable drawable = (BitmapDrawable)getCachedScaledResourceDrawable(cache, res, resId, halign, valign);
        // Repeats on both axes so the scaled bitmap can fill a background larger than itself.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);
        return drawable;
    }


}

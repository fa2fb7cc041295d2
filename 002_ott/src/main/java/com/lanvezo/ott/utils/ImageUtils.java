/*
 * Static wrappers over Glide that load images by URL or local file into a View, an ImageView or a
 * caller's target. Relative URLs become absolute by prefixing the base set through setBasicPicUrl,
 * so that must be set before the first relative load. The URL overloads all funnel into the
 * six-argument loadImageView, which applies placeholder and error images and an optional listener,
 * and then picks where the result goes. Some paths scale sizes by the real screen width over a
 * 1920-pixel design width. Every call uses the Context stored in GlobalContext.
 */
package com.lanvezo.ott.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

public class ImageUtils {
    /**
     * Prefix for URLs that do not start with http; it stays null until setBasicPicUrl runs.
     */
    private static String mBasicPicUrl;

    public static void setBasicPicUrl(String picUrl) {
        mBasicPicUrl = picUrl;
    }


    public static void loadImageView(String imgUrl, ImageView imageView) {
        loadImageView(imgUrl, imageView, null);
    }

    public static void loadImageView(String imgUrl, ImageView imageView, RequestListener requestListener) {
        loadImageView(imgUrl, imageView, requestListener, 0);
    }

    public static void loadImageView(String imgUrl, ImageView imageView, int placeHolderResID) {
        loadImageView(imgUrl, imageView, null, placeHolderResID);
    }

    /**
     * Passes a null target, so the image goes to the view or, when the view is null, is loaded
     * with no target of the caller's.
     */
    public static void loadImageView(String imgUrl, View imageView, RequestListener requestListener, int placeHolderResID) {
        loadImageView(imgUrl, imageView, null, requestListener, placeHolderResID, null);
    }

    /**
     * A non-null drawable makes the resource id irrelevant, since the drawable takes precedence
     * downstream.
     */
    public static void loadImageView(String imgUrl, View imageView, RequestListener requestListener, Drawable placeHolderDrawable) {
        loadImageView(imgUrl, imageView, null, requestListener, 0, placeHolderDrawable);
    }

    public static void loadImageView(String imgUrl, View view) {
        loadImageView(imgUrl, view, null, null, 0, null);
    }

    /**
     * 加载图片，imageView不为空时优先于baseTarget
     * imageView为ImageView且宽或高为WRAP_CONTENT时，按屏幕比例调整尺寸
     */

    public static void loadImageView(String imgUrl, final View imageView, BaseTarget baseTarget,
                                     RequestListener requestListener,
                                     int placeHolderResID, Drawable placeHolderDrawable) {
        // Needs GlobalContext.init to have run, because Glide is bound to the stored application
        // context.
        Context context = GlobalContext.getInstance().getContext();
        GenericRequestBuilder genericRequestBuilder = Glide.with(context)
                .load(buildFinalImageUrl(imgUrl));

        // The same image serves as both placeholder and error. With no drawable and resource id 0,
        // Glide shows neither.
        if (null != placeHolderDrawable) {
            genericRequestBuilder.placeholder(placeHolderDrawable).error(placeHolderDrawable);
        } else {
            genericRequestBuilder.placeholder(placeHolderResID).error(placeHolderResID);
        }

        if (null != requestListener) {
            genericRequestBuilder.listener(requestListener);
        }

        if (null != imageView) {
            if (imageView instanceof ImageView) {
                // Wrap-content image views are sized from the loaded image instead of letting
                // Glide fit it to the view's bounds. A view without layout params takes the plain
                // ImageView path.
                if (null != imageView.getLayoutParams() && ((imageView.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT)
                        || (imageView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT))) {
                    genericRequestBuilder.into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            // On a 1280-pixel-wide screen the multiplier is 1280/1920 ≈ 0.667, so
                            // a 300×150 image sets the view to 200×100.
                            float sizeMultiplier = getSizeMultiplier();

                            if (resource instanceof Drawable) {
                                Drawable drawable = (Drawable) resource;
                                // Both dimensions are replaced, so a fixed width next to a
                                // WRAP_CONTENT height is overwritten too.
                                imageView.getLayoutParams().width = (int) (drawable.getIntrinsicWidth() * sizeMultiplier);
                                imageView.getLayoutParams().height = (int) (drawable.getIntrinsicHeight() * sizeMultiplier);

                                ((ImageView) imageView).setImageDrawable(drawable);
                            } else if (resource instanceof Bitmap) {
                                Bitmap bitmap = (Bitmap) resource;
                                imageView.getLayoutParams().width = (int) (bitmap.getWidth() * sizeMultiplier);
                                imageView.getLayoutParams().height = (int) (bitmap.getHeight() * sizeMultiplier);

                                ((ImageView) imageView).setImageBitmap(bitmap);
                            }

                        }
                    });
                } else {
                    genericRequestBuilder.into((ImageView) imageView);
                }
            } else {
                // Views that are not ImageViews get the image as their background; only Drawable
                // results are applied.
                genericRequestBuilder.into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        if( resource instanceof Drawable){
                            imageView.setBackgroundDrawable((Drawable) resource);
                        }
                    }
                });
            }
        } else if (null != baseTarget) {
            genericRequestBuilder.into(baseTarget);
        } else {
            // With neither a view nor a target, the request still runs and the loaded result is
            // dropped.
            genericRequestBuilder.into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                }
            });
        }
    }

    private static final  int SCREEN_WIDTH = 1920;  //设计分辨率横向像素

    /**
     * Divides the display's current width in pixels by 1920: a 1920-pixel display gives 1.0 and a
     * 3840-pixel display gives 2.0.
     */
    private static float getSizeMultiplier(){
        WindowManager wm = (WindowManager) GlobalContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);


        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return (float) outMetrics.widthPixels / (float) SCREEN_WIDTH;
    }


    public static void displayImageView(String url, ImageView imageView) {
        loadImageView(url, imageView);
    }

    public static void displayImageView(String relativeUrl, ImageView imageView, int placeHolderResID) {
        loadImageView(relativeUrl, imageView, placeHolderResID);
    }

    /**
     * 图片相对url转化为绝对url
     */
    private static String buildFinalImageUrl(String relativeUrl) {
        String validUrl = relativeUrl;
        // Null or empty URLs, and ones already beginning with http (which also covers https), pass
        // through unchanged. Otherwise the base is prepended with no separator added, so base img/
        // and a.jpg give img/a.jpg.
        if (!TextUtils.isEmpty(relativeUrl) && !relativeUrl.startsWith("http")) {
            validUrl = mBasicPicUrl + relativeUrl;
        }
        return validUrl;
    }

    /**
     * imageView is null here, so the image always goes to the given target.
     */
    public static void displayImageView(String url, BaseTarget target, int placeHolderResID) {
        loadImageView(url, null, target, null, placeHolderResID, null);
    }

    public static void displayImageView(String url, BaseTarget target, Drawable placeHolder) {
        loadImageView(url, null, target, null, 0, placeHolder);
    }

    /**
     * Skipping both the memory and disk caches rereads the file on every call, so changes on disk
     * show up. The size asked of the target is scaled by the screen multiplier. filePath must not
     * be null, because new File(null) throws.
     */
    public static void displayLocalFile(String filePath, BaseTarget target, int placeHolderResID) {
        float sizeMultiplier = getSizeMultiplier();

        Glide.with(GlobalContext.getInstance().getContext())
                .load(new File(filePath)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .sizeMultiplier(sizeMultiplier)
                .placeholder(placeHolderResID).error(placeHolderResID).into(target);
    }

    public static void displayImageBitmap(String drawableUrl, SimpleTarget<Bitmap> simpleTarget, int placeHolder, boolean forceBitmap) {
        // asBitmap makes the target receive a decoded Bitmap rather than a drawable, and the URL
        // gets the same base-prefix rule as other loads.
        GenericRequestBuilder genericRequestBuilder = Glide.with(GlobalContext.getInstance().getContext())
                .load(buildFinalImageUrl(drawableUrl)).asBitmap();
        // One resource id serves as both the placeholder and the error image.
        genericRequestBuilder.placeholder(placeHolder).error(placeHolder);

        genericRequestBuilder.into(simpleTarget);

    }
}

/*
 * Describes a banner image read from JSON and provides two ways to use it. downloadImage fetches
 * url through Glide, blocks until the load finishes and keeps the result in imageBytes. loadBitmap
 * shows the image in an ImageView, using imageBytes when present and url otherwise. In both
 * methods kindId chooses between the still-image path and the other path. The dp getters divide
 * pixel sizes and the action rectangle by a scale taken from width.
 */
package pl.mp.library.appbase.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Executors;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import pl.mp.library.appbase.Utils;

public abstract class AbstractImage {

    /**
     * STATIC is the kindId value for the still-image path; every other kindId, not only ANIMATED,
     * takes the other branches.
     */
    private static final int STATIC = 1;
    private static final int ANIMATED = 2;
    @SerializedName(value = "image_id")
    @Expose
    public int id;
    @SerializedName(value = "image_v")
    @Expose
    public int width;
    @SerializedName(value = "image_h")
    @Expose
    public int height;
    @SerializedName(value = "image_bytes")
    @Expose
    public byte[] imageBytes;
    @SerializedName(value = "image_url")
    @Expose
    public String url;
    @SerializedName(value = "image_kind_idx")
    @Expose
    public int kindId;
    @SerializedName(value = "image_action_rect")
    @Expose
    public ArrayList<Integer> actionRect;
    @SerializedName(value = "created_on")
    @Expose
    public Date created;
    @SerializedName(value = "updated_on")
    @Expose
    public Date updated;

    /**
     * Blocks the calling thread on target.get() until Glide finishes, then stores the bytes. Any
     * exception is caught, so after a failure imageBytes keeps its previous value and the caller
     * gets no signal.
     */
    public void downloadImage(Context context) {
        i.g.a.c.a("Downloading: %s", url);
        try {
            // Still images are decoded to a Bitmap and re-encoded by Utils.bitmapToBytes. Other
            // kinds are read back as the downloaded file's bytes, which keeps their original
            // encoding.
            if (kindId == STATIC) {
                RequestBuilder<Bitmap> request = Glide.with(context)
                        .as(Bitmap.class)
                        .apply(RequestManager.n)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_4));
                request.z(this.url);
                // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at its
                // full size.
                RequestFutureTarget<Bitmap> target = new RequestFutureTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
                request.w(target, target, request, Executors.b);
                Bitmap bmp = target.get();
                this.imageBytes = Utils.bitmapToBytes(bmp);
            } else {
                RequestBuilder<File> request = Glide.with(context)
                        .as(File.class)
                        .apply(RequestManager.p);
                request.z(this.url);
                RequestFutureTarget<File> target = new RequestFutureTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
                request.w(target, target, request, Executors.b);
                File gifFile = target.get();
                this.imageBytes = Utils.fileToBytes(gifFile);
            }
        } catch (Exception e) {
            i.g.a.c.c(e, "");
        }
    }

    /**
     * Maps width to a scale: up to 1000 gives 1, up to 2000 gives 2, up to 3000 gives 3, and
     * anything wider gives 2.
     */
    private int getDpiBasedOnWidth() {
        if (this.width <= 1000) {
            return 1;
        } else if (this.width <= 2000) {
            return 2;
        } else if (this.width <= 3000) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Example: width 1500 and height 900 give a scale of 2, so 750 by 450. Height is also divided
     * by the scale taken from width.
     */
    public int getDpWidth() {
        return width / getDpiBasedOnWidth();
    }

    public int getDpHeight() {
        return height / getDpiBasedOnWidth();
    }

    /**
     * The four action getters read actionRect as x, y, width and height at indices 0 to 3, each
     * scaled like getDpWidth. A null list gives 0, but a list with fewer than four entries throws
     * IndexOutOfBoundsException.
     */
    public int getActionHeight() {
        if (actionRect == null) {
            return 0;
        }
        return actionRect.get(3) / getDpiBasedOnWidth();
    }

    public int getActionWidth() {
        if (actionRect == null) {
            return 0;
        }
        return actionRect.get(2) / getDpiBasedOnWidth();
    }

    public int getActionStartX() {
        if (actionRect == null) {
            return 0;
        }
        return actionRect.get(0) / getDpiBasedOnWidth();
    }

    public int getActionStartY() {
        if (actionRect == null) {
            return 0;
        }
        return actionRect.get(1) / getDpiBasedOnWidth();
    }

    /**
     * A null ImageView returns before any Glide work starts.
     */
    public void loadBitmap(Context context, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // These options are applied only on the STATIC branches; the other branches build their
        // own RequestOptions.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.a_4)
                .downsample(DownsampleStrategy.d)
                .set(GifOptions.b_3, Boolean.TRUE).g();
        // A null or zero-length array both count as not downloaded, so the image is loaded from
        // url instead.
        if (imageBytes == null || imageBytes.length == 0) {
            i.g.a.c.e("Image %d is null - loading from web", id);
            if (kindId == STATIC) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                RequestBuilder<GifDrawable> request = Glide.with(context)
                        .as(GifDrawable.class)
                        .apply(RequestManager.o);
                request.z(this.url);
                request.apply(new RequestOptions().g())
                        .into(imageView);
            }
        } else {
            i.g.a.c.d("Image %d - loading from db", id);
            if (kindId == STATIC) {
                Glide.with(context)
                        .m()
                         .load(imageBytes)
                        .apply(options)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .as(GifDrawable.class)
                        .apply(RequestManager.o)
                        .load(imageBytes)
                        .apply(new RequestOptions().g())
                        .into(imageView);
            }
        }
    }
}

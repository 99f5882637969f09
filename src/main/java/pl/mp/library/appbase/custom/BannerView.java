/*
 * Frame that shows a banner image and an optional clickable area on top of it. setBanner loads the
 * image and sets the view height, and it must run before setupClickableLayout, which reads the
 * same image to place a touchable overlay over the banner's action region.
 */
package pl.mp.library.appbase.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import i.g.a.c;

import pl.mp.library.appbase.R;
import pl.mp.library.appbase.model.Banner;
import pl.mp.library.appbase.model.Image;

public class BannerView extends FrameLayout {

    private Image image;
    private View clickableView;
    public ImageView bannerImageView;

    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        FrameLayout.inflate(getContext(), R.layout.view_banner, this);
        bannerImageView = (ImageView) findViewById(R.id.bannerView);
    }

    public void setBanner(Banner banner) {
        image = banner.getImage(getContext());
        // The height in dp is turned into pixels; for example, 50 dp at density 2.0 gives 100 px.
        // The view needs layout params, so it must be in a layout.
        int height = (int) (image.getDpHeight() * getResources().getDisplayMetrics().density);
        getLayoutParams().height = height;
        // Loading errors are logged and ignored, so the view stays at the new height with no
        // image.
        try {
            image.loadBitmap(getContext(), bannerImageView);
        } catch (Exception e) {
            c.e("Error loading bitmap, probably activity is destroyed");
        }
    }

    public void setupClickableLayout(View.OnClickListener listener) {
        // Only one overlay exists at a time; the old one is removed before the new one is added.
        if (clickableView != null) removeView(clickableView);
        clickableView = new View(getContext());
        float coeff = getContext().getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (image.getActionWidth() * coeff), (int) (image.getActionHeight() * coeff));

        int viewWidth = getWidth();
        // Before layout the width is 0, so the image width is used instead and treated as pixels
        // below.
        if (viewWidth == 0) viewWidth = image.getWidth();
        float imageWidthDp = image.getDpWidth();
        float imageOriginalWidth = viewWidth / coeff;

        int top = (int) (image.getActionStartY() * coeff);
        // Centres the offset. For example, a 360 dp image in a 600 px view at density 2 gives 300
        // dp, so the margin is (360-300)/2 = 30. An action that starts at x 100 then gets left =
        // (100-30)*2 = 140 px.
        int marginX = (int) (imageWidthDp - imageOriginalWidth) / 2;

        int left = (int) ((image.getActionStartX() - marginX) * coeff);

        params.setMargins(left, top, 0, 0);
        clickableView.setLayoutParams(params);
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        clickableView.setBackgroundResource(outValue.resourceId);
        clickableView.setOnClickListener(listener);
        addView(clickableView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

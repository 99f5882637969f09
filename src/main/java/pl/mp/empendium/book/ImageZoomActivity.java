/*
 * Shows one book image, read from the launching intent's "url" extra. The view is loaded from a
 * copy under the book images directory when that file exists, and otherwise from an address built
 * on the image base URL. Both branches attach the same listener, whose failure callback swaps in a
 * gallery error drawable.
 */
package pl.mp.empendium.book;

import android.os.Bundle;
import android.widget.ImageView;

import i.b.a.g_2;
import i.b.a.l.u.k_2;
import i.b.a.l.u.r_2;
import i.b.a.p.e;
import i.b.a.p.f;
import i.b.a.p.i.h_2;

import java.io.File;

import pl.mp.empendium.R;
import pl.mp.empendium.util.Pref;
import pl.mp.library.appbase.custom.BaseActivity;

public class ImageZoomActivity extends BaseActivity {

    public ImageView imageView;
    public String imageUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);


        imageView = findViewById(R.id.image_view);
        imageUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Falls back to -1 when the launching intent carries no "color" extra.
        int mainColor = getIntent().getIntExtra("color", -1);

        Pref preferences = Pref.INSTANCE;
        // The base path and the relative image path are joined by plain concatenation with no
        // separator added, so "/data/img/" plus "a.png" gives "/data/img/a.png".
        File file = new File(preferences.getBookImagesPath2() + imageUrl);
        // Only the existence of this file chooses the branch, so an image is fetched from the
        // remote address only when no local copy is found.
        if (file.exists()) {
            g_2 requestBuilder = i.b.a.b.e(this).m();
            // the local file is the model to load
            requestBuilder.H = file;
            requestBuilder.K = true;
            g_2 request = requestBuilder.b(new f().f(k_2.a_4));
            request.y(new e() {
                @Override
                public boolean e(Object resource, Object model, h_2 target, i.b.a.l.a dataSource, boolean isFirstResource) {
                    //Do nothing
                    return false;
                }

                @Override
                public boolean m(r_2 e, Object model, h_2 target, boolean isFirstResource) {
                    // On failure the view shows the error drawable, and the callback returns true
                    // instead of the false returned by the success callback.
                    imageView.setImageResource(R.drawable.ic_menu_gallery_error);
                    return true;
                }
            });
            request.x(imageView);
        } else {
            // The remote address joins the image base URL and the same relative path that was
            // tried locally.
            String imgUrl = preferences.getImgUrl2() + imageUrl;

            g_2 request = i.b.a.b.e(this)
                    .o(imgUrl)
                    .b(new f().f(k_2.a_4));
            request.y(new e() {
                @Override
                public boolean e(Object resource, Object model, h_2 target, i.b.a.l.a dataSource, boolean isFirstResource) {
                    //Do nothing
                    return false;
                }

                @Override
                public boolean m(r_2 e, Object model, h_2 target, boolean isFirstResource) {
                    // Same failure handling as in the local-file branch.
                    imageView.setImageResource(R.drawable.ic_menu_gallery_error);
                    return true;
                }
            });
            request.x(imageView);
        }


    }
}

/*
 * Full-screen viewer that first shows a bundled default image in a ZoomImageView. It then
 * asynchronously loads the image named by the "imageUrl" intent extra through Universal Image
 * Loader and hands the result to ImageViewLoadingListener. ZoomImageView's callback goes to
 * ImageViewCloseListener.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.view.ZoomImageView;

public class ImageViewActivity extends BaseActivity {

    ZoomImageView zoomImageView;
    private TextView titleText;
    private String imageUrl;

    @Override
    public final void initViews() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        zoomImageView = (ZoomImageView) findViewById(R.id.test_image);
        // The placeholder is shown first, so the view has content while loading and when no URL is
        // given.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.img_default_course);
        titleText = (TextView) findViewById(R.id.img_view_title_text);
        zoomImageView.setImageBitmap(bm);
        if (imageUrl != null) {
            ImageLoader.getInstance().loadImage(imageUrl, new ImageViewLoadingListener(this));
        }
        // Registered whether or not a URL was supplied.
        zoomImageView.setOnCallBack(new ImageViewCloseListener(this));
    }

    @Override
    public final void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.setContentView(R.layout.activity_img_view);
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

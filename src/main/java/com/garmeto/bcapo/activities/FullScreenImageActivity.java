package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.GlideUtil;

/**
 * Shows the image of the "image_url" extra (a server path, as the posts hold it) over the whole
 * screen. A tap on the image, or back, closes it.
 */
public class FullScreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = findViewById(R.id.fullScreenImg);
        String imageUrl = getIntent().getStringExtra("image_url");
        GlideUtil.loadImage(this, imageView, Util.getManagedUrl(imageUrl));
        imageView.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_full_screen_image;
    }
}

/*
 * Image-loading listener that shows the given progress bar when a load starts and hides it once
 * the load completes or fails.
 */
package com.ixnovex.com.Util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoadProcess extends SimpleImageLoadingListener implements
        ImageLoadingListener {

    /**
     * A cancelled load falls through to the parent's empty handler, so the spinner stays visible
     * in that case.
     */
    ProgressBar spinner;

    public ImageLoadProcess(ProgressBar progressBar) {
        spinner = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        spinner.setVisibility(View.GONE);
    }

}

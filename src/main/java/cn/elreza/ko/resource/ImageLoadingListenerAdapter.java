/*
 * Implements all four image-loading callbacks with empty bodies, so a subclass overrides only the
 * events it needs; used as is, it ignores start, completion, failure and cancellation.
 */
package cn.elreza.ko.resource;

import android.graphics.Bitmap;
import android.view.View;

import cn.elreza.ko.log.Logger;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadingListenerAdapter implements ImageLoadingListener {
    private static final Logger logger = Logger.getLogger(ImageLoadingListenerAdapter.class);
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}

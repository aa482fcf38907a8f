/*
 * Lets the image loader show its results as a view's background instead of its content: a loaded
 * bitmap is wrapped in a BitmapDrawableWrapper, and a drawable is set as it is, each through
 * setBackgroundDrawable.
 */
package cn.elreza.ko.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.elreza.ko.log.Logger;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;

public class BackgroundDisplayer extends ViewAware {
    private static final Logger logger = Logger.getLogger(BackgroundDisplayer.class);

    public BackgroundDisplayer(View backgroundImage) {
        super(backgroundImage);
    }

    @Override
    protected final void setImageBitmapInto(Bitmap bitmap, View view) {
        view.setBackgroundDrawable(new BitmapDrawableWrapper(bitmap));
    }

    @Override
    protected final void setImageDrawableInto(Drawable drawable, View view) {
        view.setBackgroundDrawable(drawable);
    }
}

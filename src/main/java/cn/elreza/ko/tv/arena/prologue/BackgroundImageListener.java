/*
 * Reacts to the result of loading the prologues background image: a finished load replaces the
 * current activity with ProloguesPageActivity, and a failed load falls back to the fragment's
 * main-frame path. It holds a strong reference to the fragment, unlike the weak reference kept by
 * the callback that creates it.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.graphics.Bitmap;
import android.view.View;

import cn.elreza.ko.resource.ImageLoadingListenerAdapter;
import cn.elreza.ko.tv.arena.ProloguesPageActivity;

import android.content.Intent;

import com.nostra13.universalimageloader.core.assist.FailReason;

final class BackgroundImageListener extends ImageLoadingListenerAdapter {

    final ProloguesFragment fragment;

    BackgroundImageListener(ProloguesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // The fragment may be detached by the time loading finishes; then nothing is started.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), ProloguesPageActivity.class);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().finish();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        fragment.openMainFrame();
    }

}

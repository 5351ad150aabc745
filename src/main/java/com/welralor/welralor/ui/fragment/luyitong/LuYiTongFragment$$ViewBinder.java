/*
 * Binds the fragment's mWeb field to the WebView with id web found in the source, and sets the
 * field back to null on unbind.
 */
package com.welralor.welralor.ui.fragment.luyitong;

import android.view.View;

import butterknife.ButterKnife;

import com.welralor.welralor.R;

public class LuYiTongFragment$$ViewBinder<T extends com.welralor.welralor.ui.fragment.luyitong.LuYiTongFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The required lookup reports the quoted field name if the id is absent, rather than
        // leaving mWeb null.
        view = finder.findRequiredView(source, R.id.web, "field 'mWeb'");
        target.mWeb = finder.castView(view, R.id.web, "field 'mWeb'");
    }

    @Override
    public void unbind(T target) {
        target.mWeb = null;
    }
}

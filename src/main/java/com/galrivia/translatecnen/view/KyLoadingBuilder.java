/*
 * Wraps a Dialog that shows an icon and a text from the loading_dialog layout while work runs. The
 * caller builds it, can set the icon and text, and calls show and dismiss itself.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivia.translatecnvi.R;

/**
 * A loading dialog; dismiss() may be called from any thread
 */
public class KyLoadingBuilder {
    private final Dialog mDialog;

    public KyLoadingBuilder(Context context) {
        // The view is built in the constructor, so setIcon and setText work before the first show.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.loading_dialog);
        // Not cancelable, so the back key does not close it, and only dismiss removes it.
        mDialog.setCancelable(false);
    }

    public void setIcon(int resId) {
        ((ImageView) mDialog.findViewById(R.id.loading_icon)).setImageResource(resId);
    }

    public void setText(String text) {
        ((TextView) mDialog.findViewById(R.id.loading_text)).setText(text);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}

/*
 * A dialog whose texts and button listeners are stored by setters and applied when the dialog
 * first creates its view. Call every setter before the first show, because onCreate reads the
 * fields only once. Clicks go to the stored listeners, and the dialog stays open until a listener
 * or the caller dismisses it.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galrivia.translatecnvi.R;

/**
 * A dialog with a title, a message and a yes and a no button
 */
public class SelfDialog extends Dialog implements View.OnClickListener {
    /**
     * These fields only hold values until onCreate copies them into the layout, so changing them
     * later does not change the views.
     */
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public SelfDialog(Context context) {
        super(context);
    }

    /**
     * This overloads Dialog.setTitle with a String parameter, so a String argument binds here and
     * is shown in the layout's title view, not in a window title.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    /**
     * The listener must be set before the yes button is clicked, because onClick calls it without
     * a null check.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        yesStr = str;
        yesOnclickListener = onYesOnclickListener;
    }

    /**
     * As with yes, the no listener must be set before any click on a view other than yes.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        noStr = str;
        noOnclickListener = onNoOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.self_dialog);
        // An outside touch does not close the dialog, but the back key still can unless
        // setCancelable(false) is called.
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.dialog_title)).setText(titleStr);
        ((TextView) findViewById(R.id.dialog_message)).setText(messageStr);
        // Buttons get their text here, so a null yesStr or noStr leaves a button with no text.
        Button yes = findViewById(R.id.yes);
        yes.setText(yesStr);
        yes.setOnClickListener(this);
        Button no = findViewById(R.id.no);
        no.setText(noStr);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the yes button counts as "no". Neither branch dismisses the
        // dialog.
        if (v.getId() == R.id.yes) {
            yesOnclickListener.onYesClick();
        } else {
            noOnclickListener.onNoClick();
        }
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}

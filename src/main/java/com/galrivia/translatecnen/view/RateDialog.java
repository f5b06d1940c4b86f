package com.galrivia.translatecnen.view;

import android.content.Context;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnvi.R;

/**
 * Asks the user to rate the app; the caller's buttons store the answer
 */
public class RateDialog extends SelfDialog {

    public RateDialog(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        super(context);
        setTitle(context.getString(R.string.rate_title));
        setMessage(context.getString(R.string.rate_message));
    }
}

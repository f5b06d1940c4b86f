/*
 * Shows the consent screen from welcome_dialog and skips it once the user has agreed. The "agree"
 * flag in the "data" preferences is the shared state: onCreate reads it and, if it is true, jumps
 * straight to MainActivity, and tapping the agree view sets it and does the same. Cancel closes
 * the activity, and the privacy view opens PrivacyActivity on top.
 */
package com.galrivia.translatecnen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrivia.translatecnen.MainActivity;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnvi.R;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mCancel;
    private TextView mAgree;
    private TextView mPrivacy;
    private SharedPreferencesHelper sharedPreferencesHelper;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_dialog);

        // The helper has to exist before the flag check below.
        sharedPreferencesHelper = new SharedPreferencesHelper(WelcomeActivity.this, "data");

        mCancel = findViewById(R.id.cancel);
        mAgree = findViewById(R.id.tv_enter_app);
        mPrivacy = findViewById(R.id.text_yhxy_more);

        mCancel.setOnClickListener(this);
        mAgree.setOnClickListener(this);
        mPrivacy.setOnClickListener(this);

        // If the user agreed on an earlier launch, this screen closes at once. goToMainScreen
        // calls finish, so it does not stay in the back stack.
        if (sharedPreferencesHelper.getBoolean("agree", false)) {
            goToMainScreen();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            finish();
        }
        if (v.getId() == R.id.tv_enter_app) {
            // The flag is saved before navigating, so the check in onCreate skips this screen on
            // every later launch.
            sharedPreferencesHelper.putBoolean("agree", true);
            goToMainScreen();
        }
        if (v.getId() == R.id.text_yhxy_more) {
            Intent intent = new Intent(this, PrivacyActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            startActivity(intent);
        }
    }


    /**
     * finish() runs after startActivity, so pressing Back in MainActivity does not return to the
     * consent screen.
     */
    private void goToMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
        finish();
    }


}

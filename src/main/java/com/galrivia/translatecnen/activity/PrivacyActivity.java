/*
 * Shows the privacy text from the activity_privacy layout. Nothing else is set up here.
 */
package com.galrivia.translatecnen.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galrivia.translatecnvi.R;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}

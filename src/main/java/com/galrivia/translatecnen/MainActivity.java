/*
 * Hosts a three-tab screen whose bottom bar items swap fragments inside the container R.id.tb, and
 * on back press may ask the user to rate the app before finishing. onCreate binds the views and
 * click listeners, opens the preferences helper on the "data" file and shows the home fragment.
 * onResume records the first-use time once. The back handler reads the "rate" flag and that stored
 * time from the same preferences to choose between the dialog and finishing. Each fragment is
 * created on first selection and afterwards only hidden and shown, so it keeps its state across
 * tab switches.
 */
package com.galrivia.translatecnen;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrivia.translatecnen.fragment.HistoryFragment;
import com.galrivia.translatecnen.fragment.HomeFragment;
import com.galrivia.translatecnen.fragment.SettingsFragment;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.RateDialog;
import com.galrivia.translatecnen.view.SelfDialog;
import com.galrivia.translatecnvi.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = MainActivity.class.getSimpleName();
    private Context mContext;

    /**
     * Null until their tab is first selected; selectTab uses null to choose between adding a new
     * fragment and showing the existing one.
     */
    private HomeFragment mHomeFragment;
    private HistoryFragment mHistoryFragment;
    private SettingsFragment mSettingsFragment;

    private SharedPreferencesHelper sharedPreferencesHelper;

    private LinearLayout mHome;
    private LinearLayout mResult;
    private LinearLayout mSettings;

    private ImageView mHomeImage;
    private ImageView mLogImage;
    private ImageView mSettingsImage;

    private TextView mHomeText;
    private TextView mLogText;
    private TextView mSettingsText;

    private SelfDialog selfDialog;
    private RateDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();
        initEvents();
        // Must exist before onResume and onKeyDown run, since both read preferences through it.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "data");
        mContext = this;
        setDefaultFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFirstUsedTime();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and every key returns false without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int rate = sharedPreferencesHelper.getInt("rate",0);
            // The dialog appears only while "rate" is still 0 (also the default when unset) and at
            // least 600 seconds have passed since first use. For example, first use at 1000 s and
            // back pressed at 1599 s gives 599, so the activity just finishes.
            if(rate == 0 && isUsedMoreThanTenMinutes()) {
                createdialog();
            }else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.home_page) {
            selectTab(0);
        } else if (i == R.id.result_page) {
            selectTab(1);
        } else if (i == R.id.settings_page) {
            selectTab(2);
        }
    }


    /**
     * The yes button stores rate 1 so the dialog is never offered again, then finishes and opens
     * the store page. The no button only dismisses and finishes, so a later back press asks again.
     */
    private void createdialog(){

        mExitDialog = new RateDialog(MainActivity.this,sharedPreferencesHelper);
        mExitDialog.setYesOnclickListener(getResources().getString(R.string.rate_rate_yes), new RateDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                mExitDialog.dismiss();
                sharedPreferencesHelper.putInt("rate",1);

                finish();
                ToolsHelper.goToAppStore(getApplicationContext(),getPackageName());
            }

        });
        mExitDialog.setNoOnclickListener(getResources().getString(R.string.dlg_cancel), new RateDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                mExitDialog.dismiss();
                finish();

            }
        });

        mExitDialog.show();


    }

    /**
     * Uses replace so the home fragment is the only content at start. mHomeFragment is set here,
     * so a later selectTab(0) shows this instance instead of adding a second one.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_home));
        transaction.replace(R.id.tb, mHomeFragment);
        transaction.commit();


        mHomeImage.setImageResource(R.drawable.ic_event);
        mHomeText.setTextColor(getResources().getColor(R.color.white));
    }


    private void initView() {
        mHome = findViewById(R.id.home_page);
        mResult = findViewById(R.id.result_page);
        mSettings = findViewById(R.id.settings_page);

        mHomeText = findViewById(R.id.id_tab_home_text);
        mLogText = findViewById(R.id.id_tab_log_text);
        mSettingsText = findViewById(R.id.id_tab_settings_text);

        mHomeImage = findViewById(R.id.id_tab_home_img);
        mLogImage = findViewById(R.id.id_tab_log_img);
        mSettingsImage = findViewById(R.id.id_tab_settings_img);
    }

    private void initEvents() {
        mHome.setOnClickListener(this);
        mResult.setOnClickListener(this);
        mSettings.setOnClickListener(this);
    }

    /**
     * Resets every tab to its inactive icon and colour, hides every created fragment, then adds or
     * shows the chosen one and highlights it, all in one transaction. An index outside 0 to 2
     * leaves every fragment hidden and no tab highlighted.
     */
    private void selectTab(int i) {
        resetImgs();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        if (i == 0) {
            if (mHomeFragment == null) {
                mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_home));
                transaction.add(R.id.tb, mHomeFragment);
            } else {
                transaction.show(mHomeFragment);
            }
            mHomeImage.setImageResource(R.drawable.ic_event);
            mHomeText.setTextColor(getResources().getColor(R.color.white));
        } else if (i == 1) {
            if (mHistoryFragment == null) {
                mHistoryFragment = HistoryFragment.newInstance(getString(R.string.menu_result));
                transaction.add(R.id.tb, mHistoryFragment);
            } else {
                transaction.show(mHistoryFragment);
            }
            mLogImage.setImageResource(R.drawable.ic_forum);
            mLogText.setTextColor(getResources().getColor(R.color.white));
        } else if (i == 2) {
            if (mSettingsFragment == null) {
                mSettingsFragment = SettingsFragment.newInstance(getString(R.string.menu_setting));
                transaction.add(R.id.tb, mSettingsFragment);
            } else {
                transaction.show(mSettingsFragment);
            }
            mSettingsImage.setImageResource(R.drawable.ic_headset);
            mSettingsText.setTextColor(getResources().getColor(R.color.white));
        }
        transaction.commit();
    }

    /**
     * Null checks are needed because fragments are created lazily; hide is only queued here and
     * takes effect when the caller commits.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mHistoryFragment != null) {
            transaction.hide(mHistoryFragment);
        }
        if (mSettingsFragment != null) {
            transaction.hide(mSettingsFragment);
        }
    }

    private void resetImgs() {
        mHomeImage.setImageResource(R.drawable.ic_event1);
        mLogImage.setImageResource(R.drawable.ic_forum1);
        mSettingsImage.setImageResource(R.drawable.ic_headset1);

        mHomeText.setTextColor(getResources().getColor(R.color.text_dark));
        mLogText.setTextColor(getResources().getColor(R.color.text_dark));
        mSettingsText.setTextColor(getResources().getColor(R.color.text_dark));
    }

    // Stores the first use time in seconds; 1 marks "not set yet"
    private void setFirstUsedTime() {
        // Runs on every resume but writes only while the stored value is still the default, so the
        // first-use time stays fixed afterwards.
        if (sharedPreferencesHelper.getLong("time", 1L) == 1L) {
            long now = System.currentTimeMillis() / 1000L;
            sharedPreferencesHelper.putLong("time", now);
        }
    }

    private boolean isUsedMoreThanTenMinutes() {
        // Compares whole seconds. Stored 1000 and now 1600 gives 600, which counts as ten minutes.
        // If nothing was stored, the default 1 makes the difference almost the full current epoch
        // seconds, so the result is true.
        return System.currentTimeMillis() / 1000L - sharedPreferencesHelper.getLong("time", 1L) >= 600L;
    }
}

package com.galrivia.translatecnen;

import android.annotation.SuppressLint;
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


    //底部导航栏三个按钮
    private LinearLayout mHome;
    private LinearLayout mResult;
    private LinearLayout mSettings;

    //底部导航栏三个按钮文本
    private TextView mHomeText;
    private TextView mLogText;
    private TextView mSettingsText;

    //底部导航栏三个按钮图片

    private ImageView mHomeImage;
    private ImageView mLogImage;
    private ImageView mSettingsImage;


    //三个fragment页面
    private HomeFragment mHomeFragment;
    private HistoryFragment mHistoryFragment;
    private SettingsFragment mSettingsFragment;


    private RateDialog mExitDialog;
    private SelfDialog selfDialog;

    private SharedPreferencesHelper sharedPreferencesHelper;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initView();
        initEvents();

        sharedPreferencesHelper = new SharedPreferencesHelper(MainActivity.this, "data");
        mContext = MainActivity.this;
        setDefaultFragment();

    }


    @Override
    protected void onResume() {
        super.onResume();
        setFirstUsedTime();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sharedPreferencesHelper.getInt("rate", 0) == 0 && isUsedMoreThanTenMinutes()) {
                createdialog();
            } else {
                finish();
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_page:
                selectTab(0);
                break;
            case R.id.result_page:
                selectTab(1);
                break;
            case R.id.settings_page:
                selectTab(2);
                break;
        }
    }

    private void createdialog() {
        mExitDialog = new RateDialog(this, sharedPreferencesHelper);
        mExitDialog.setYesOnclickListener(getResources().getString(R.string.rate_rate_yes), new RateDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                mExitDialog.dismiss();
                sharedPreferencesHelper.putInt("rate", 1);
                finish();
                ToolsHelper.goToAppStore(MainActivity.this.getApplicationContext(), MainActivity.this.getPackageName());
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
     * 设置默认的Fragment
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_home));
        transaction.replace(R.id.tb, mHomeFragment);
        transaction.commit();

        mHomeImage.setImageResource(R.drawable.ic_event);
        mHomeText.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * 初始化控件
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void initView() {
        //按钮

        mHome = findViewById(R.id.home_page);
        mResult = findViewById(R.id.result_page);
        mSettings = findViewById(R.id.settings_page);

        //文本
        mHomeText = findViewById(R.id.id_tab_home_text);
        mLogText = findViewById(R.id.id_tab_log_text);
        mSettingsText = findViewById(R.id.id_tab_settings_text);

        //图片
        mHomeImage = findViewById(R.id.id_tab_home_img);
        mLogImage = findViewById(R.id.id_tab_log_img);
        mSettingsImage = findViewById(R.id.id_tab_settings_img);


    }

    /**
     * 初始化绑定监听
     */
    private void initEvents() {
        mHome.setOnClickListener(this);
        mResult.setOnClickListener(this);
        mSettings.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectTab(int position) {
        resetImgs();
        //获取一个FragmentManager
        FragmentManager fm = getFragmentManager();
        //获取一个FragmentTransaction
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                mHomeFragment = HomeFragment.newInstance(getString(R.string.menu_home));
                transaction.add(R.id.tb, mHomeFragment);
                mHomeImage.setImageResource(R.drawable.ic_event);
                mHomeText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                mHistoryFragment = HistoryFragment.newInstance(getString(R.string.menu_result));
                transaction.add(R.id.tb, mHistoryFragment);
                mLogImage.setImageResource(R.drawable.ic_forum);
                mLogText.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mSettingsFragment = SettingsFragment.newInstance(getString(R.string.menu_setting));
                transaction.add(R.id.tb, mSettingsFragment);
                mSettingsImage.setImageResource(R.drawable.ic_headset);
                mSettingsText.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        transaction.commit();
    }

    /**
     * 隐藏fragment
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

    /**
     * 切换图片至灰色
     */
    private void resetImgs() {
        mHomeImage.setImageResource(R.drawable.ic_event1);
        mLogImage.setImageResource(R.drawable.ic_forum1);
        mSettingsImage.setImageResource(R.drawable.ic_headset1);


        //切换颜色
        mHomeText.setTextColor(getResources().getColor(R.color.text_dark));
        mLogText.setTextColor(getResources().getColor(R.color.text_dark));
        mSettingsText.setTextColor(getResources().getColor(R.color.text_dark));
    }

    private void setFirstUsedTime() {
        if (sharedPreferencesHelper.getLong("time", 1) == 1) {
            long time = System.currentTimeMillis() / 1000;
            sharedPreferencesHelper.putLong("time", time);
        }
    }

    /**
     * Return true if the app was first used more than 10 minutes ago.
     */
    private boolean isUsedMoreThanTenMinutes() {
        long firstTime = sharedPreferencesHelper.getLong("time", 1);
        long current = System.currentTimeMillis() / 1000;
        return current - firstTime >= 600;
    }
}

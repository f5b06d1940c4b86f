/*
 * Lists saved translations from the DAO's table, highest Id first, and lets the user copy, speak
 * or delete entries. onResume rebuilds the cursor and adapter in initData. It then calls initView,
 * which switches between the empty view and the list by the cursor's row count, and then
 * setListener, which wires delete-all. Row buttons call back into click through
 * TranslateCursorAdapter.CallBack. click reads the row id, the texts and the language flags from
 * view tags. Every delete goes through the DAO and is followed by a requery of the shared mCursor,
 * so the list and the empty state stay current.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.gen.TranslatedDataDao;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.KyLoadingBuilder;
import com.galrivia.translatecnen.view.SelfDialog;
import com.galrivia.translatecnen.view.TranslateCursorAdapter;
import com.galrivia.translatecnvi.R;

import java.util.Locale;

/**
 * 翻译历史页面
 */

public class HistoryFragment extends Fragment implements TranslateCursorAdapter.CallBack {

    private static final String mVietnameseLocal = "vi";
    /**
     * Computed once, when the class loads, from the application context. speak uses it when the
     * flag is 1.
     */
    private static final String mChineseLocal = ToolsHelper.getChineseType(MyApplication.getContext());
    /**
     * Set in onAttach and used as the context everywhere else, so it must be assigned before
     * onCreateView runs.
     */
    private Activity mActivity;
    private Context mContext;
    private MyApplication instance;

    /**
     * Owned by this fragment. initData closes and replaces it, and initView and delete-all requery
     * it in place.
     */
    private Cursor mCursor;
    private TranslateCursorAdapter cursorAdapter;

    private ListView mTranslateDataListView;
    private RelativeLayout mHistoryNull;
    private ImageView mDeleteAll;
    private LinearLayout mHistoryLayout;

    private SelfDialog selfDialog;
    private AdView mAdView;
    private SharedPreferencesHelper sharedPreferencesHelper;

    private TextToSpeech textToSpeech;
    private KyLoadingBuilder mLoadingView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Stores s in the argument bundle, which the framework keeps when the fragment is recreated.
     */
    public static HistoryFragment newInstance(String s) {
        HistoryFragment newFragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", s);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        findView(view);
        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");
        MobileAds.initialize(mActivity, "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested and shown only when the helper returns true. Otherwise it is set
        // to GONE, so it takes no layout space.
        if (ToolsHelper.isUsedMoreThanTenMinutes(sharedPreferencesHelper)) {
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
            Log.e("gucdxj", "no paid");
        } else {
            mAdView.setVisibility(View.GONE);
            Log.e("gucdxj", "paid");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


        // The order matters. initData has to build the cursor before initView requeries it and
        // reads its count. On the first resume mCursor is still null until initData runs.
        initData();
        initView();
        setListener();
    }

    /**
     * Showing a hidden fragment again does not call onResume, so the empty-or-list state is
     * refreshed here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initView();
        }
    }


    private void findView(View view) {
        mTranslateDataListView = view.findViewById(R.id.result_list_view);

        mHistoryNull = view.findViewById(R.id.historyEmpty);
        mHistoryLayout = view.findViewById(R.id.historyContent);

        mDeleteAll = view.findViewById(R.id.delete_all);
        mAdView = view.findViewById(R.id.adView);
    }

    /**
     * Builds a fresh cursor and adapter on each resume. The adapter calls back into this
     * fragment's click.
     */
    private void initData() {
        instance = MyApplication.getInstances();
        SQLiteDatabase db = instance.getDb();
        // Closes the previous cursor before replacing it, so each resume does not leave one open.
        if (mCursor != null) {
            mCursor.close();
        }
        mCursor = db.query(instance.getTranslatedDataDao().getTablename(), instance.getTranslatedDataDao().getAllColumns(),
                null, null, null, null, TranslatedDataDao.Properties.Id.columnName + " desc");
        TranslateCursorAdapter adapter = new TranslateCursorAdapter(mActivity.getBaseContext(), mCursor, this);
        mTranslateDataListView.setAdapter(adapter);
    }

    private void setListener() {

        mDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selfDialog = new SelfDialog(mActivity);
                selfDialog.setTitle(mActivity.getResources().getString(R.string.delete_all));
                selfDialog.setMessage(mActivity.getResources().getString(R.string.delete_all_sure));
                selfDialog.setYesOnclickListener(mActivity.getResources().getString(R.string.yes), new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Rows are deleted only if a cursor exists. requery then gives the adapter
                        // the now-empty result, and initView switches to the empty view.
                        if (mCursor != null) {
                            instance.getTranslatedDataDao().deleteAll();
                            mCursor.requery();
                        }
                        initView();
                        selfDialog.dismiss();
                    }
                });
                selfDialog.setNoOnclickListener(mActivity.getResources().getString(R.string.no), new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();

                    }
                });
                selfDialog.show();
            }
        });


    }

    /**
     * A null cursor falls into the else branch and shows the list layout. For example, after the
     * last row is deleted, getCount is 0, so the empty view becomes visible and the list becomes
     * GONE.
     */
    private void initView() {
        if (mCursor != null) {
            mCursor.requery();
        }
        if (mCursor != null && mCursor.getCount() == 0) {
            mHistoryNull.setVisibility(View.VISIBLE);
            mHistoryLayout.setVisibility(View.GONE);
        } else {
            mHistoryNull.setVisibility(View.GONE);
            mHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void click(View v) {
        // The plain tag holds the row's id and is cast to Long. The keyed tags hold the texts and
        // language flags.
        Long currentId = (Long) v.getTag();
        switch (v.getId()) {
            // toCopy and toSound act on the text in tag_second, and toSound uses target_flag.
            // toCopy2 and toSound2 act on tag_first, and toSound2 uses source_flag.
            case R.id.toCopy:
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (v.getTag(R.id.tag_second).toString() != null) {
                    cm.setText(v.getTag(R.id.tag_second).toString());
                }
                break;
            case R.id.toCopy2:
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (v.getTag(R.id.tag_first).toString() != null) {
                    clipboard.setText(v.getTag(R.id.tag_first).toString());
                }
                break;
            case R.id.toSound:
                if (v.getTag(R.id.tag_second).toString() != null) {
                    // Speech plays only when a language flag is tagged, because the Integer cast
                    // needs a value.
                    if (v.getTag(R.id.target_flag) != null) {
                        playTTS(v.getTag(R.id.tag_second).toString(), (Integer) v.getTag(R.id.target_flag));
                    }
                }
                break;
            case R.id.toSound2:
                if (v.getTag(R.id.tag_first).toString() != null) {
                    if (v.getTag(R.id.source_flag) != null) {
                        playTTS(v.getTag(R.id.tag_first).toString(), (Integer) v.getTag(R.id.source_flag));
                    }
                }
                break;
            case R.id.todelete:
                // The row is removed by its key, then initView requeries, so the row disappears.
                // If it was the last row, the empty view is shown.
                instance.getTranslatedDataDao().deleteByKey(currentId);
                initView();
                break;
        }
    }

    /**
     * Creates a new TextToSpeech on each call. Initialization is asynchronous, so choosing the
     * language and speaking both happen in onInit.
     */
    private void speak(final String voiceStr, final int value) {
        Log.e("gucdxj", voiceStr + " " + value);
        textToSpeech = new TextToSpeech(mActivity.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                int result;
                if (status == TextToSpeech.SUCCESS) {
                    // 1 selects Chinese, anything else Vietnamese
                    if (value == 1) {
                        result = textToSpeech.setLanguage(new Locale(mChineseLocal));
                    } else {
                        result = textToSpeech.setLanguage(new Locale(mVietnameseLocal));
                    }

                    // Any other result, such as missing language data, shows a toast instead of
                    // speaking. QUEUE_ADD appends the text after anything already queued.
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE &&
                            result != TextToSpeech.LANG_AVAILABLE) {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
                    } else {
                        textToSpeech.speak(voiceStr, TextToSpeech.QUEUE_ADD, null);
                    }

                }
            }
        });
    }

    /**
     * Runs ToolsHelper.play and then playAudio, in that order, on one new background thread each
     * call. The speed comes from the "voicespeed" preference, which defaults to 2.
     */
    private void playTTS(final String text, final int index) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //text is the text to convert；
                //index chooses which language to play
                ToolsHelper.play(text, index, mActivity);
                //let the phone to play this voice
                ToolsHelper.playAudio(mActivity, sharedPreferencesHelper.getInt("voicespeed", 2));
            }
        }).start();
    }

    /**
     * Builds a new loader with the loading icon and text each time and shows it. mLoadingView
     * keeps only the latest one.
     */
    public void showLoadingView() {
        mLoadingView = new KyLoadingBuilder(mActivity);
        mLoadingView.setIcon(R.drawable.pic_loading);
        mLoadingView.setText(mActivity.getResources().getString(R.string.loading));
        mLoadingView.show();
    }
}

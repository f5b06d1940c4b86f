/*
 * A translation screen that takes text typed, recognised from speech or returned by a translation,
 * sends it to Google.translateBaidu on a worker thread, and receives the answer through a
 * main-thread Handler. The handler's message code picks the destination: 100 fills the target
 * view, 101 writes into the source box, and 102 reports failure. The static mSwapValue is saved
 * under "swap" and sets the direction. It drives the labels, recogniser locales, TTS index and the
 * from/to types stored with each saved pair. Each successful result is inserted through the
 * application's translated-data DAO and raises a "showcount" counter that gates an interstitial
 * ad.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrivia.translatecnen.Entity.TranslatedData;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.http.Google;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnen.view.KyLoadingBuilder;
import com.galrivia.translatecnvi.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener, TextWatcher
{
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a source-side
     * recognition result from a target-side one.
     */
    private static final int RESULT_SPEECH_SOURCE = 1;
    private static final int RESULT_SPEECH_TARGET = 2;
    private static final String mVietnameseLocal = "vi";
    /**
     * Evaluated once when the class loads, using the application context. It is the recogniser
     * locale for the source side when mSwapValue is 1 and for the target side when it is 0.
     */
    private static final String mChineseLocal = ToolsHelper.getChineseType(MyApplication.getContext());

    private TextToSpeech textToSpeech;
    private SharedPreferencesHelper sharedPreferencesHelper;
    //语言交互设定
    private static int mSwapValue = 1;
    private EditText mSourceText;
    private TextView mTargetText;
    private TextView mSwapCountry;
    private TextView mSourceCountry;
    private TextView mTargetCountry;
    private FloatingActionButton mTranslateButton;
    private MyApplication instance;
    private Activity mActivity;
    private ImageView mSourcePaste;
    private ImageView mSourceMic;
    private ImageView mSourceVoice;
    private ImageView mDeleteText;
    private ImageView mTargetShare;
    private ImageView mTargetMic;
    private ImageView mTargetVoice;
    private ImageView mTargetCopy;
    private LinearLayout mLinearLayoutBg;
    /**
     * Replaced by each showLoadingView call and null until the first translation; the handler
     * dismisses whichever instance is current.
     */
    private KyLoadingBuilder mLoadingView;
    private AdView mAdView;
    /**
     * Rebuilt on every onResume, so the handler's show/load calls always use the ad created for
     * the latest resume.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Stores the argument in the fragment's arguments under the key "agrs1".
     */
    public static HomeFragment newInstance(String agrs)
    {
        HomeFragment homeFragment = new HomeFragment();
        Bundle data = new Bundle();
        data.putString("agrs1", agrs);
        homeFragment.setArguments(data);
        return homeFragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Kept for every later service, toast, resource and recogniser call, which use this
        // reference rather than looking the activity up again.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);
        findView(rootView);
        setListener();
        // initData must run before initView: initView passes sharedPreferencesHelper to
        // setBackGround and reads mSwapValue, and both are set here.
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applies labels and background so changes made to preferences while away show up on
        // return.
        initView();
        MobileAds.initialize(mActivity, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // 初始化广告
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // When this returns true, the banner is shown and loaded and an interstitial is preloaded.
        // Otherwise the banner is hidden and this interstitial is never loaded.
        if (ToolsHelper.isUsedMoreThanTenMinutes(sharedPreferencesHelper)) {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.loadAd(adRequest);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Reloads after each close, so a fresh ad is requested for the next qualifying
            // translation.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed()
                {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            Log.e("gucdxj", "没有内购");
        } else
        {
            mAdView.setVisibility(View.GONE);
            Log.e("gucdxj", "内购成功");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Refreshes labels and background when a hide/show transaction makes the fragment visible
        // again; hiding does nothing.
        if (!hidden)
        {
            initView();
        }
    }

    private void findView(View rootView)
    {
        mSourceCountry = rootView.findViewById(R.id.tv_sourcelan);
        mTargetCountry = rootView.findViewById(R.id.tv_targetlan);
        mSwapCountry = rootView.findViewById(R.id.btn_swap);
        mSourceText = rootView.findViewById(R.id.txtBox_sentence);
        mTargetText = rootView.findViewById(R.id.tv_translation);
        mSourcePaste = rootView.findViewById(R.id.btn_paste);
        mSourceMic = rootView.findViewById(R.id.btn_mic);
        mSourceVoice = rootView.findViewById(R.id.btn_speak_word);
        mDeleteText = rootView.findViewById(R.id.btn_clear);
        mTranslateButton = rootView.findViewById(R.id.btn_translate);

        mTargetCopy = rootView.findViewById(R.id.btn_copy);
        mTargetShare = rootView.findViewById(R.id.btn_share);
        mTargetMic = rootView.findViewById(R.id.btn_speak_target);
        mTargetVoice = rootView.findViewById(R.id.btn_speak_translation);

        mLinearLayoutBg = rootView.findViewById(R.id.line_bg);
        mAdView = rootView.findViewById(R.id.adView);
    }

    /**
     * Every button shares this fragment as its click listener, and onClick dispatches on the view
     * id.
     */
    private void setListener()
    {
        mSwapCountry.setOnClickListener(this);
        mSourcePaste.setOnClickListener(this);
        mSourceMic.setOnClickListener(this);
        mSourceVoice.setOnClickListener(this);
        mDeleteText.setOnClickListener(this);
        mTranslateButton.setOnClickListener(this);

        mTargetCopy.setOnClickListener(this);
        mTargetShare.setOnClickListener(this);
        mTargetMic.setOnClickListener(this);
        mTargetVoice.setOnClickListener(this);

        // The watcher keeps the clear button and the target-side buttons in step with the source
        // box's content.
        mSourceText.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_swap:
                swapLanguage();
                break;
            case R.id.btn_paste:
                // Puts the source box's text onto the clipboard, leaving the clipboard untouched
                // when the box is empty.
                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!mSourceText.getText().toString().equals(""))
                {
                    clipboardManager.setText(mSourceText.getText().toString());

                }
                break;
            case R.id.btn_share:
                ToolsHelper.shareText(mActivity, mActivity.getResources().getString(R.string.app_name), mTargetText.getText().toString());
                break;
            case R.id.btn_mic:
                speakSource();
                break;
            case R.id.btn_speak_word:
                // TTS index 1 goes with the source side when mSwapValue is 1 and index 2
                // otherwise; the btn_speak_translation case uses the opposite index for the target
                // text.
                if (mSwapValue == 1)
                {
                    playTTS(mSourceText.getText().toString(), 1);
                } else
                {
                    playTTS(mSourceText.getText().toString(), 2);
                }
                break;
            case R.id.btn_clear:
                ToolsHelper.deleteEditTextStr(mSourceText);
                ToolsHelper.deleteTextViewStr(mTargetText);
                // Called after clearing so the share and copy buttons are hidden now that the
                // target is empty.
                updateTargetView();
                break;
            case R.id.btn_translate:
                // true makes the source box the input for the translation.
                translateStr(true);
                break;
            case R.id.btn_copy:
                ClipboardManager clipboardManager2 = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!mTargetText.getText().toString().equals(""))
                {
                    clipboardManager2.setText(mTargetText.getText().toString());
                }
                break;
            case R.id.btn_speak_target:
                speakTarget();
                break;
            case R.id.btn_speak_translation:
                if (mSwapValue == 1)
                {
                    playTTS(mTargetText.getText().toString(), 2);
                } else
                {
                    playTTS(mTargetText.getText().toString(), 1);
                }
                break;
        }
    }

    /**
     * mSource chooses the input view and is forwarded with the text and mSwapValue to
     * Google.translateBaidu, which reports back through mhandler.
     */
    private void translateStr(final boolean mSource)
    {
        // With no network a toast is shown and neither the loading view nor the thread is started.
        if (!checkNetworkConnected(mActivity))
        {
            return;
        }
        // The EditText source box is also a TextView, so one variable covers both directions.
        final TextView input = mSource ? mSourceText : mTargetText;
        if (TextUtils.isEmpty(input.getText()))
        {
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.translate_str_null), Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the thread starts; each handler case dismisses it, so each request ends
        // with one message that clears it.
        showLoadingView();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.e("gucdxj", "start=" + mSourceText.getText().toString());
                // The text and mSwapValue are read on the worker thread when it runs, not at the
                // moment of the tap.
                Google.translateBaidu(input.getText().toString(), mhandler, mSwapValue, mSource);
            }
        }).start();
    }

    /**
     * Created during field initialisation on the thread that builds the fragment, so handleMessage
     * runs on that thread's looper and can update views.
     */
    private Handler mhandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 100:
                    mLoadingView.dismiss();
                    mTargetText.setText(msg.getData().getString("result"));
                    updateTargetView();
                    addTranslatedData();

                    // The counter defaults to 1 and is shared with case 101. Reads of 1 and 2 show
                    // nothing, and the third success reads 3, so 3 % 3 == 0 shows the ad and 4 is
                    // stored. Ads follow the 3rd, 6th, 9th success and so on.
                    int showcount = sharedPreferencesHelper.getInt("showcount", 1);
                    Log.e("gucdxj", "shoucount=" + showcount);
                    if (showcount % 3 == 0)
                    {
                        if (ToolsHelper.isUsedMoreThanTenMinutes(sharedPreferencesHelper))
                        {
                            // If the preloaded ad is not ready, a new load is requested before
                            // show is called.
                            if (mInterstitialAd.isLoaded())
                            {
                                mInterstitialAd.show();
                            } else
                            {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                mInterstitialAd.show();
                            }
                            Log.e("gucdxj", "no paid");
                        } else
                        {
                            Log.e("gucdxj", "paid");
                        }
                    }
                    // Incremented after every successful result, whether or not an ad was shown.
                    showcount++;
                    sharedPreferencesHelper.putInt("showcount", showcount);
                    break;
                case 101:
                    mLoadingView.dismiss();
                    // The result replaces the source box's text, and setSelection moves the cursor
                    // to its end.
                    mSourceText.setText(msg.getData().getString("result"));
                    mSourceText.setSelection(msg.getData().getString("result").length());
                    updateTargetView();
                    addTranslatedData();
                    // Same counter and three-step rule as case 100, so results of both kinds count
                    // toward the same cycle.
                    int showcount1 = sharedPreferencesHelper.getInt("showcount", 1);
                    Log.e("gucdxj", "shoucount=" + showcount1);
                    if (showcount1 % 3 == 0)
                    {
                        if (ToolsHelper.isUsedMoreThanTenMinutes(sharedPreferencesHelper))
                        {
                            if (mInterstitialAd.isLoaded())
                            {
                                mInterstitialAd.show();
                            } else
                            {
                                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                mInterstitialAd.show();
                            }
                            Log.e("gucdxj", "弹插屏");
                        } else
                        {
                            Log.e("gucdxj", "不弹插屏");
                        }
                    }
                    showcount1++;
                    sharedPreferencesHelper.putInt("showcount", showcount1);
                    break;
                case 102:
                    // On failure only the loading view and a toast appear; nothing is saved and
                    // the counter is not changed.
                    mLoadingView.dismiss();
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.translate_fail), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Returns false only when there is no network and activity is non-null. With a null activity
     * it returns true even when offline.
     */
    private boolean checkNetworkConnected(Activity activity)
    {
        if (!ToolsHelper.isNetworkConnected(activity))
        {
            if (activity != null)
            {
                Toast.makeText(activity, activity.getResources().getString(R.string.network_not_connect), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void initView()
    {
        // mSwapValue 1 shows the chinese string as source and english as target; any other value
        // shows the reverse.
        if (mSwapValue == 1)
        {
            mSourceCountry.setText(R.string.chinese);
            mTargetCountry.setText(R.string.english);
        } else
        {
            mSourceCountry.setText(R.string.english);
            mTargetCountry.setText(R.string.chinese);
        }

        ToolsHelper.setBackGround(mLinearLayoutBg, sharedPreferencesHelper, mActivity);
        updateTargetView();
    }

    private void initData()
    {
        instance = MyApplication.getInstances();
        // One preferences file named "data" holds "swap", "showcount" and "voicespeed" for this
        // screen.
        sharedPreferencesHelper = new SharedPreferencesHelper(mActivity, "data");
        // Defaults to 1 when nothing has been saved. Because the field is static, this overwrites
        // any value held from an earlier instance.
        mSwapValue = sharedPreferencesHelper.getInt("swap", 1);
    }

    /**
     * Flips the direction, updates both labels and saves the new value. The text boxes are left as
     * they are and nothing is retranslated.
     */
    private void swapLanguage()
    {
        if (mSwapValue == 1)
        {
            mSwapValue = 0;
            mSourceCountry.setText(R.string.english);
            mTargetCountry.setText(R.string.chinese);
            sharedPreferencesHelper.put("swap", 0);
        } else
        {
            mSwapValue = 1;
            mSourceCountry.setText(R.string.chinese);
            mTargetCountry.setText(R.string.english);
            sharedPreferencesHelper.put("swap", 1);
        }
    }

    private void speakSource()
    {
        if (!checkNetworkConnected(mActivity))
        {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        String mLocal;
        // mSwapValue 1 makes the recogniser use mChineseLocal for the source side; any other value
        // uses mVietnameseLocal.
        if (mSwapValue == 1)
        {
            mLocal = mChineseLocal;
        } else
        {
            mLocal = mVietnameseLocal;
        }
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Only one recognition result is requested, and onActivityResult reads only index 0.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                mLocal);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                mLocal);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try
        {
            startActivityForResult(intent, RESULT_SPEECH_SOURCE);
        } catch (ActivityNotFoundException a)
        {
            Toast t = Toast.makeText(mActivity,
                    mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT);
            t.show();
        }
    }

    private void speakTarget()
    {
        if (!checkNetworkConnected(mActivity))
        {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        String mLocal;
        // The inverse of speakSource: mSwapValue 0 uses mChineseLocal and any other value uses
        // mVietnameseLocal for the target side.
        if (mSwapValue == 0)
        {
            mLocal = mChineseLocal;
        } else
        {
            mLocal = mVietnameseLocal;
        }
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                mLocal);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                mLocal);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Record");
        try
        {
            startActivityForResult(intent, RESULT_SPEECH_TARGET);
        } catch (ActivityNotFoundException a)
        {
            Toast t = Toast.makeText(mActivity,
                    mActivity.getResources().getString(R.string.tts_not_support), Toast.LENGTH_SHORT);
            t.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("gucdxj", "requestCode==" + requestCode);
        // A cancelled or data-less result does nothing. A non-empty first hit is written into the
        // side that was spoken and translated right away.
        switch (requestCode)
        {
            case RESULT_SPEECH_SOURCE:
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    ArrayList<String> text = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (!TextUtils.isEmpty(text.get(0)))
                    {
                        mSourceText.setText(text.get(0));
                        mSourceText.setSelection(text.get(0).length());
                        // Spoken source text is translated forward, just like a tap on the
                        // translate button.
                        translateStr(true);
                    }
                }
                break;

            case RESULT_SPEECH_TARGET:
                if (resultCode == Activity.RESULT_OK && data != null)
                {
                    ArrayList<String> text = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (!TextUtils.isEmpty(text.get(0)))
                    {
                        // 设置结果输出
                        mTargetText.setText(text.get(0));
                        // false makes the target view the input, so the speech is translated back
                        // toward the source side.
                        translateStr(false);
                    }
                }
                break;
        }
    }

    private void addTranslatedData()
    {
        // A pair is saved only when both boxes hold text; case 101 saves after filling the source
        // box, and case 100 after filling the target view.
        if (!mSourceText.getText().toString().equals("") && !mTargetText.getText().toString().equals(""))
        {
            int fromType;
            int toType;
            // The type codes follow mSwapValue: 1 gives from 1 to 2, and 0 gives from 2 to 1,
            // matching the TTS indexes used for each side.
            if (mSwapValue == 1)
            {
                fromType = 1;
                toType = 2;
            } else
            {
                fromType = 2;
                toType = 1;
            }
            // The first constructor argument is passed as null, and the pair is inserted straight
            // through the application's DAO on the calling thread.
            TranslatedData translatedData = new TranslatedData(null, fromType, mSourceText.getText().toString(), toType, mTargetText.getText().toString());
            instance.getTranslatedDataDao().insert(translatedData);
        }
    }

    public void showLoadingView()
    {
        // A new builder is made for each request, and the field then points at it, so the handler
        // and playTTS dismiss only the newest one.
        mLoadingView = new KyLoadingBuilder(mActivity);
        mLoadingView.setIcon(R.drawable.pic_loading);
        mLoadingView.setText(mActivity.getResources().getString(R.string.loading));
        mLoadingView.show();
    }

    /***
     * 多线程处理语音播放
     * 将转换语音的工作放入线程,防止UI阻塞
     *
     * @param index
     */
    private void playTTS(final String str, final int index)
    {
        // ToolsHelper.play, the dismissal and playAudio run one after another on this one thread,
        // so playAudio starts only after play returns.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ToolsHelper.play(str, index, mActivity);
                if (mLoadingView != null)
                {
                    mLoadingView.dismiss();
                }
                // Playback speed comes from the "voicespeed" preference and defaults to 2.
                ToolsHelper.playAudio(mActivity, sharedPreferencesHelper.getInt("voicespeed", 2));
            }
        }).start();
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count)
    {
        // The clear button shows only while the box has text. The source speak button is set
        // invisible in both branches.
        if (s.length() == 0)
        {
            mDeleteText.setVisibility(View.INVISIBLE);
            mSourceVoice.setVisibility(View.INVISIBLE);
        } else
        {
            mDeleteText.setVisibility(View.VISIBLE);
            mSourceVoice.setVisibility(View.INVISIBLE);
        }
        // Also refreshes the target-side buttons on every keystroke, since the handler and the
        // clear case change the target view.
        updateTargetView();
    }

    private void updateTargetView()
    {
        // Share and copy appear only while the target view has text. The target speak button is
        // invisible in both branches.
        if (mTargetText.getText().toString().length() > 0)
        {
            mTargetShare.setVisibility(View.VISIBLE);
            mTargetVoice.setVisibility(View.INVISIBLE);
            mTargetCopy.setVisibility(View.VISIBLE);
        } else
        {
            mTargetShare.setVisibility(View.INVISIBLE);
            mTargetVoice.setVisibility(View.INVISIBLE);
            mTargetCopy.setVisibility(View.INVISIBLE);
        }
    }

}

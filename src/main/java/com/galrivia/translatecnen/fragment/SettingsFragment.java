/*
 * Shows the voice-speed and Home-background choices and writes each change to the "data"
 * preferences as soon as the user picks it. onCreateView reads both stored values, checks the
 * matching radio button in each group and only then starts listening. onCheckedChanged turns the
 * checked button's position into the stored number.
 */
package com.galrivia.translatecnen.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnvi.R;

/**
 * 设置页面: voice speed (voicespeed 1 slow, 2 normal, 3 fast) and the Home background
 */
public class SettingsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    private SharedPreferencesHelper sharedPreferencesHelper;

    public static SettingsFragment newInstance(String s) {
        SettingsFragment newFragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        // The string is stored in the fragment's arguments under the key "agrs1", as spelled here.
        bundle.putString("agrs1", s);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Created here and not in the constructor because getActivity needs an attached fragment.
        // onCheckedChanged can use it safely because the listeners are only set below.
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "data");
        // The speed is stored as 1 to 3 but the buttons count from 0, so a stored 2 checks the
        // second button. Each stored value must index an existing child, or the cast result is
        // null.
        showChoice(view.findViewById(R.id.speed_group), sharedPreferencesHelper.getInt("voicespeed", 2) - 1);
        showChoice(view.findViewById(R.id.bg_group), sharedPreferencesHelper.getInt("background", 0));
        return view;
    }

    private void showChoice(RadioGroup group, int index) {
        ((RadioButton) group.getChildAt(index)).setChecked(true);
        // The listener is attached after setChecked, so checking the stored choice doesn't write
        // it back.
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (group.getId() == R.id.speed_group) {
            // Buttons must be direct children in display order: picking the third speed button
            // gives index 2, so voicespeed 3 is stored.
            sharedPreferencesHelper.putInt("voicespeed", index + 1);
        } else {
            // Any group other than the speed group counts as the background group.
            sharedPreferencesHelper.putInt("background", index);
        }
    }
}

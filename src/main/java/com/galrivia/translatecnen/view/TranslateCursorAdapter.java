/*
 * Fills one translate_item row per cursor row of the history table. bindView turns the row into a
 * TranslatedData through the shared DAO, shows the two texts and tags the row's buttons with that
 * data. Every button click goes to the single CallBack, which tells the buttons apart by view id
 * and reads the row's data from the tags.
 */
package com.galrivia.translatecnen.view;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.galrivia.translatecnen.Entity.TranslatedData;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnvi.R;

/**
 * The rows of the translation history; each button carries its row's data in its tags
 */
public class TranslateCursorAdapter extends CursorAdapter implements View.OnClickListener {
    /**
     * All five buttons get the same tags and the same listener. A button added to the layout needs
     * its id listed here to be wired up.
     */
    private static final int[] BUTTONS = {R.id.toCopy, R.id.toCopy2, R.id.toSound, R.id.toSound2, R.id.todelete};

    private final CallBack mCallBack;

    public TranslateCursorAdapter(Context context, Cursor c, CallBack callBack) {
        // Flag 0 turns off auto-requery and content observing, so the caller must swap in a new
        // cursor after the table changes.
        super(context, c, 0);
        mCallBack = callBack;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.translate_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Offset 0 requires the cursor's columns to be in the DAO's order starting at column 0, as
        // in a query over all of TRANSLATED_DATA. _id must be among them, because CursorAdapter
        // requires it.
        TranslatedData data = MyApplication.getInstances().getTranslatedDataDao().readEntity(cursor, 0);
        ((TextView) view.findViewById(R.id.from_text)).setText(data.getFromText());
        ((TextView) view.findViewById(R.id.to_text)).setText(data.getToText());
        for (int id : BUTTONS) {
            View button = view.findViewById(id);
            // The untagged slot holds the Long row id. The keyed tags hold the two texts and the
            // two types, autoboxed as Integer.
            button.setTag(data.getId());
            button.setTag(R.id.tag_first, data.getFromText());
            button.setTag(R.id.tag_second, data.getToText());
            button.setTag(R.id.source_flag, data.getFromType());
            button.setTag(R.id.target_flag, data.getToType());
            // Rows are recycled, so these tags are overwritten on every bind and always describe
            // the row currently shown.
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        mCallBack.click(v);
    }

    public interface CallBack {
        void click(View v);
    }
}

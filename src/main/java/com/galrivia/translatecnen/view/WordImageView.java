/*
 * Draws the view's content description, centred horizontally, just above its bottom edge and over
 * whatever the image left there. It uses the bar colour at 12sp, so a content description must be
 * set.
 */
package com.galrivia.translatecnen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.galrivia.translatecnvi.R;

/**
 * An image button that writes its word, its content description, in its bottom padding, under its image
 */
public class WordImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.bar));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Because the size is in sp, it follows the user's font-size setting.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Placing the baseline at the height minus the descent, minus 2 px, keeps descenders 2 px
        // above the bottom.
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, getHeight() - mPaint.descent() - 2, mPaint);
    }
}

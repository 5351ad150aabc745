/*
 * A button that moves to the next of several states on each click. Each state paints the
 * background with its colour and, when a format template is set, sets the text from the state's
 * label. Colours and labels come from the stateColors and android:entries attributes, or from the
 * app's array resources when those attributes are absent. Every state change goes through
 * invalidateState, which also notifies the listener.
 */
package com.welralor.welralor.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.welralor.welralor.R;

public class StateButton extends Button {
    private CharSequence[] mStateColors;
    private CharSequence[] mStateTexts;
    /**
     * Index into both the colour and the text arrays. It starts at 0, and the modulo in
     * performClick and setStateIndex keeps it below the number of state texts.
     */
    private int mCurrentIndex;
    private String mTemplate;
    private OnStateChangedListener mListener;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = context.getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton, defStyleAttr, 0);
        mStateColors = a.getTextArray(R.styleable.StateButton_stateColors);
        if (mStateColors == null) {
            mStateColors = res.getTextArray(R.array.state_colors);
        }

        mStateTexts = a.getTextArray(R.styleable.StateButton_android_entries);
        if (mStateTexts == null) {
            mStateTexts = res.getTextArray(R.array.state_texts);
        }

        mTemplate = a.getString(R.styleable.StateButton_stateTemplate);
        a.recycle();

        // Applies state 0 right away. No listener can be set yet, so none is notified here.
        invalidateState();
    }

    @Override
    public boolean performClick() {
        // Advances before the click handlers run and wraps to 0: with three texts, index 2 becomes
        // 3 % 3 = 0.
        mCurrentIndex = ++mCurrentIndex % mStateTexts.length;
        invalidateState();
        return super.performClick();
    }

    private void invalidateState() {
        // Each colour entry is parsed by Color.parseColor, so it must be in a form that method
        // accepts, such as #RRGGBB. The colour array is read at the same index as the texts, so it
        // needs at least as many entries.
        setBackgroundColor(Color.parseColor(mStateColors[mCurrentIndex].toString()));
        if (mTemplate != null) {
            // The template gets the state text as its single format argument, so "Mode: %s" with
            // "Auto" gives "Mode: Auto". With no template, the existing text is kept.
            setText(String.format(mTemplate, mStateTexts[mCurrentIndex]));
        }
        if (mListener != null) {
            mListener.onStateChanged(mCurrentIndex, mStateTexts[mCurrentIndex]);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public void setStateIndex(int index) {
        mCurrentIndex = index % mStateTexts.length;
        invalidateState();
    }

    public void setTemplate(String template) {
        mTemplate = template;
        invalidateState();
    }

    public int getStateIndex() {
        return mCurrentIndex;
    }

    public interface OnStateChangedListener {
        void onStateChanged(int index, CharSequence outText);
    }
}

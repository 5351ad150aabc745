package com.welralor.welralor.ui.fragment.card;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.welralor.welralor.ui.fragment.OnOrderOperationListener;

// SKELETON: to be completed.
public class CardOrderOperationOnClickListener implements View.OnClickListener {

    public CardOrderOperationOnClickListener(FragmentManager fragmentManager, OnOrderOperationListener listener) {
    }

    @Override
    public void onClick(View v) {
    }
}

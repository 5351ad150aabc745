/*
 * Asks for one piece of non-empty text in a dialog and reports it to a listener the caller
 * supplies. Callers use show, which stores the hint, title, request code and listener before
 * showing. onDialogContentCreated then applies the title and hint to the bound views. Confirm
 * validates the text, passes it with the request code to the listener, and dismisses.
 */
package com.welralor.welralor.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.util.Preconditions;

public class InputDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private int mHint;
    private int mTitle;
    /**
     * Echoed back to the listener, so one listener can tell several dialogs apart.
     */
    private int mRequestCode;
    private OnInputListener mListener;
    @Bind(R.id.content)
    EditText mContent;
    @Bind(R.id.confirm)
    Button mConfirm;

    @Override
    protected void onDialogContentCreated(View view) {
        ButterKnife.bind(this, view);
        setTitle(mTitle);
        mContent.setHint(mHint);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void show(FragmentManager manager, String tag, int hint, int title, int requestCode, OnInputListener listener) {
        mHint = hint;
        mTitle = title;
        mRequestCode = requestCode;
        mListener = listener;
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (validateInput()) {
                    if (null != mListener) {
                        // The listener receives the field's Editable text, and a null listener is
                        // allowed; the dialog dismisses either way.
                        mListener.onInputComplete(mRequestCode, mContent.getText());
                    }
                    dismiss();
                }
                break;
        }
    }

    private boolean validateInput() {
        if (!Preconditions.checkLength(mContent.getText(), 1, Integer.MAX_VALUE)) {
            showMessage(R.string.notification_invalid_content);
            return false;
        }

        return true;
    }

    public interface OnInputListener {
        void onInputComplete(int requestCode, CharSequence input);
    }
}

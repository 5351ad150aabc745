/*
 * Shows an update prompt for an UpdateResponse. show stores the response, the layout is inflated,
 * and then the content callback binds the views and fills the version label from the response's
 * versionName. Tapping confirm opens the response's url in a viewer and closes the dialog.
 */
package com.welralor.welralor.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.UpdateResponse;

public class NewVersionDialogFragment extends BaseDialogFragment {

  @Bind(R.id.confirm) Button mConfirm;
  @Bind(R.id.version) TextView mVersion;

  private UpdateResponse mResponse;

  @Override protected void onDialogContentCreated(View content) {
    ButterKnife.bind(this, content);
    setNoTitle(true);
    mVersion.setText(getString(R.string.label_new_version, "1.1", mResponse.versionName));
  }

  @Override
  protected View onCreateDialogContent(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_new_version, container, false);
  }

  public void show(FragmentManager manager, String tag, UpdateResponse response) {
    // Stored before super.show because onDialogContentCreated reads mResponse.versionName when the
    // content is built.
    mResponse = response;
    super.show(manager, tag);
  }

  @OnClick(R.id.confirm) public void onClick() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResponse.url));
    try {
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    dismiss();
  }
}

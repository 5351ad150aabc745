/*
 * Hosts the main screen. On creation it finishes at once if the account is not usable. Otherwise
 * it sets the layout, opens the lock screen when the LOCKED setting is on, and starts an
 * update-check task whose result comes back to onComplete. The menu fragment reports selected ids,
 * and each id swaps one pre-built content fragment into mainContent. A first back press only shows
 * a notice and opens a three-second window. The session account is removed when the activity is
 * destroyed.
 */
package com.welralor.welralor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.welralor.welralor.R;
import com.welralor.welralor.model.response.ResponseWrapper;
import com.welralor.welralor.model.response.UpdateResponse;
import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.fragment.MainMenuFragment;
import com.welralor.welralor.ui.fragment.NewVersionDialogFragment;
import com.welralor.welralor.ui.fragment.appoint.AppointFragment;
import com.welralor.welralor.ui.fragment.card.CardFragment;
import com.welralor.welralor.ui.fragment.cardquery.CardQueryFragment;
import com.welralor.welralor.ui.fragment.createorder.CreateOrderFragment;
import com.welralor.welralor.ui.fragment.luyitong.LuYiTongFragment;
import com.welralor.welralor.ui.fragment.note.NoteFragment;
import com.welralor.welralor.ui.fragment.overview.MessageFragment;
import com.welralor.welralor.ui.fragment.overview.OverviewFragment;
import com.welralor.welralor.ui.fragment.purchase.PurchaseFragment;
import com.welralor.welralor.ui.fragment.purchaseQuery.PurchaseQueryFragment;
import com.welralor.welralor.ui.fragment.queryorder.QueryOrderFragment;
import com.welralor.welralor.ui.fragment.vip.VIPFragment;
import com.welralor.welralor.util.AccountUtils;
import com.welralor.welralor.util.FragmentUtils;
import com.welralor.welralor.util.task.TaskFragment;

public class HomeActivity extends BaseActivity
        implements MainMenuFragment.OnMainMenuItemSelectedListener,
        TaskFragment.OnTaskCompleteListener<ResponseWrapper<UpdateResponse>> {
    /**
     * Each content fragment is built once with the activity, and the same instance is passed every
     * time its menu item is chosen.
     */
    private OverviewFragment mOverviewFragment = new OverviewFragment();
    private CreateOrderFragment mCreateOrderFragment = new CreateOrderFragment();
    private QueryOrderFragment mQueryOrderFragment = new QueryOrderFragment();
    private CardFragment mCardFragment = new CardFragment();
    private CardQueryFragment mCardQueryFragment = new CardQueryFragment();
    private VIPFragment mVIPFragment = new VIPFragment();
    private AppointFragment mAppointFragment = new AppointFragment();
    private NoteFragment mNoteFragment = new NoteFragment();
    private PurchaseFragment mPurchaseFragment = new PurchaseFragment();
    private MessageFragment mMessageFragment = new MessageFragment();
    private PurchaseQueryFragment mPurchaseQueryFragment = new PurchaseQueryFragment();
    private LuYiTongFragment mLuYiTongFragment = new LuYiTongFragment();

    /**
     * Assigned in onContentChanged from the layout's mainMenu fragment, so it stays null until
     * setContentView has run.
     */
    private MainMenuFragment mMainMenuFragment;
    /**
     * True for three seconds after a back press that only showed the notice; while it is true, the
     * next back key-up goes to the default handling.
     */
    private boolean mIsBackPressed;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing before setContentView means onContentChanged never runs, so the menu is never
        // looked up and no listener is wired.
        if (!AccountUtils.ensureAccountUsability(this)) {
            finish();
            return;
        } else {
            setContentView(R.layout.activity_home);
        }

        // The lock screen opens on top, but setup here goes on, so the update check below still
        // starts underneath it.
        if (Settings.LOCKED.getValue(this)) {
            startActivity(LockActivity.createIntent(this));
        }

        // Passing this activity as the listener routes the task result to onComplete.
        TaskFragment.startTask(this, mWelraLorWebService.update(), this, null, false);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs because setContentView changed the content, so the bound views and the mainMenu
        // fragment exist by this point.
        ButterKnife.bind(this);
        mMainMenuFragment = (MainMenuFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mainMenu);
        // Menu selections now arrive in onMainMenuItemSelected.
        mMainMenuFragment.setOnMainMenuItemSelectedListener(this);
    }

    @Override
    public void onMainMenuItemSelected(int id) {
        // Any id without a case falls through with the shown content left unchanged.
        switch (id) {
            case R.id.createOrder:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mCreateOrderFragment);
                break;
            case R.id.overview:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mOverviewFragment);
                break;
            case R.id.queryOrder:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mQueryOrderFragment);
                break;
            case R.id.card:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mCardFragment);
                break;
            case R.id.queryCard:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mCardQueryFragment);
                break;
            case R.id.vip:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mVIPFragment);
                break;
            case R.id.purchase:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mPurchaseFragment);
                break;
            case R.id.appoint:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mAppointFragment);
                break;
            case R.id.note:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mNoteFragment);
                break;
            case R.id.purchaseQuery:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mPurchaseQueryFragment);
                break;
            case R.id.luyitong:
                FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                        mLuYiTongFragment);
                break;
        }
    }

    /**
     * No menu id switches to the message fragment; callers reach it through this no-argument
     * method, which is separate from the showMessage(int) notice used for the back key.
     */
    public void showMessage() {
        FragmentUtils.switchToFragment(getSupportFragmentManager(), R.id.mainContent,
                mMessageFragment);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Example: back at 0 s shows the notice and is consumed; back at 2 s goes to
        // super.onKeyUp; back at 4 s is treated as a first press again.
        if ((KeyEvent.KEYCODE_BACK == keyCode) && !mIsBackPressed) {
            mIsBackPressed = true;
            showMessage(R.string.notification_back);
            // Posted on the decor view so the flag clears after 3000 ms on the UI thread.
            getWindow().getDecorView().postDelayed(() -> mIsBackPressed = false, 3 * 1000);
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the early finish when the account check fails.
        AccountUtils.removeSessionAccount();
    }

    @Override
    public void onComplete(ResponseWrapper<UpdateResponse> result) {
        // The dialog appears only when the server's version is strictly greater than 17; a version
        // of exactly 17 shows nothing. result.data must not be null here.
        if (17L < result.data.version) {
            //Show new version dialog.
            new NewVersionDialogFragment().show(getSupportFragmentManager(), "NewVersion",
                    result.data);
        }
    }
}

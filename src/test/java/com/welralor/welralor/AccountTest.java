/*
 * Robolectric screen tests for the account flows: the first launch, signing in with or without
 * remembering, refused sign-ins, the password reset by SMS code, the lock and signing out. Each
 * test drives the UI through the ScreenTest helpers and then checks the screen, the app settings
 * and the test server's store. awaitTasks is called after clicks that reach the backend and before
 * their reply is asserted.
 */
package com.welralor.welralor;

import android.accounts.AccountManager;
import android.os.Looper;
import android.widget.Button;

import com.welralor.welralor.settings.Settings;
import com.welralor.welralor.ui.activity.AuthenticatorActivity;
import com.welralor.welralor.ui.activity.HomeActivity;
import com.welralor.welralor.ui.activity.LockActivity;
import com.welralor.welralor.util.AccountUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in and out, the password reset and the lock. */
public class AccountTest extends ScreenTest {

    /**
     * Counts the accounts of the app's type in the system AccountManager. A remembered sign-in
     * adds one and a session-only sign-in adds none.
     */
    private int deviceAccounts() {
        return AccountManager.get(app()).getAccountsByType("com.welralor.welralor").length;
    }

    @Test
    public void freshStartShowsSignIn() {
        launch();
        assertTrue(activity instanceof AuthenticatorActivity);
        assertTrue(view(R.id.signIn).isShown());
    }

    @Test
    public void rememberedSignInKeepsTheAccountForTheNextStart() {
        signIn(true);
        assertEquals("店长", Settings.NAME.getValue(app()));
        assertEquals("演示门店", Settings.SHOP_NAME.getValue(app()));
        assertEquals(1, (int) Settings.ROLE.getValue(app()));
        assertEquals(1, deviceAccounts());
        assertEquals(app().getResources().getStringArray(R.array.main_menu_names_a).length,
                ((android.widget.ListView) view(R.id.menu)).getCount());

        // Only the in-memory session is dropped, so the next launch can go straight to the home
        // screen only through the stored device account.
        AccountUtils.removeSessionAccount();
        assertTrue(launch() instanceof HomeActivity);
    }

    @Test
    public void signInWithoutRememberKeepsOnlyTheSession() {
        signIn(false);
        assertEquals(0, deviceAccounts());
        assertTrue(AccountUtils.hasAccount(app()));
    }

    @Test
    public void refusedSignInShowsWhy() {
        launch();
        // A ten-digit number is refused on the device before any request is sent, which is why the
        // toast is read without awaitTasks.
        type(R.id.account, "1380000000");
        type(R.id.password, PASSWORD);
        click(R.id.signIn);
        assertEquals(app().getString(R.string.notification_invalid_phone), toast());

        // A valid phone with a wrong password does reach the backend. Its error text becomes the
        // toast, and the screen stays on sign-in.
        type(R.id.account, PHONE);
        type(R.id.password, "654321");
        click(R.id.signIn);
        awaitTasks();
        assertTrue(activity instanceof AuthenticatorActivity);
        assertEquals("手机号或密码错误", toast());
    }

    @Test
    public void resetPasswordWithTheSmsCode() {
        launch();
        click(R.id.changePassword);
        type(R.id.account, PHONE);
        click(R.id.sendValidateCode);
        awaitTasks();
        Button send = view(R.id.sendValidateCode);
        assertFalse(send.isEnabled());
        // After the code is sent, the disabled button shows the countdown text formatted with 59.
        assertEquals(app().getString(R.string.button_send_validate_code_reset, 59), send.getText().toString());
        // The system rebuilds the screen while the countdown runs: no tick outlives the old one.
        rebuild();
        // Advancing the main looper two seconds lets any tick posted by the old screen run. The
        // form is then reopened on the rebuilt screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(R.id.changePassword);
        type(R.id.account, PHONE);

        // The backend refuses a wrong code and leaves the stored password unchanged.
        type(R.id.validateCode, "0000000");
        type(R.id.password, "abcdef");
        click(R.id.change);
        awaitTasks();
        assertEquals("验证码错误或已过期", toast());
        assertEquals(PASSWORD, server().store.user.password);

        // smsCode returns the code the test server issued for this phone, so this change succeeds.
        type(R.id.validateCode, server().smsCode(PHONE));
        click(R.id.change);
        awaitTasks();
        assertEquals(app().getString(R.string.notification_password_change_success), toast());
        assertEquals("abcdef", server().store.user.password);
    }

    @Test
    public void lockAndUnlockWithThePassword() {
        signIn(false);
        click(R.id.nickname);
        click(R.id.lock);
        assertTrue(settle() instanceof LockActivity);

        // A wrong password shows an error and keeps the lock screen open. The right one finishes
        // it and clears the LOCKED setting.
        type(R.id.password, "654321");
        click(R.id.unlock);
        assertEquals(app().getString(R.string.notification_password_error), toast());
        assertFalse(activity.isFinishing());

        type(R.id.password, PASSWORD);
        click(R.id.unlock);
        assertTrue(activity.isFinishing());
        assertFalse(Settings.LOCKED.getValue(app()));
    }

    @Test
    public void signOutReturnsToSignIn() {
        signIn(true);
        click(R.id.nickname);
        click(R.id.signOut);
        click(R.id.confirm);
        assertTrue(settle() instanceof AuthenticatorActivity);
        assertFalse(AccountUtils.hasAccount(app()));
    }

    @Test
    public void expiredSessionReturnsToSignIn() {
        signIn(true);
        // With the server's sessions cleared, the next menu request no longer has a valid session.
        // The app then returns to sign-in and removes the remembered device account.
        server().store.sessions.clear();
        openMenu(R.id.vip);
        assertTrue(settle() instanceof AuthenticatorActivity);
        assertEquals(0, deviceAccounts());
    }
}

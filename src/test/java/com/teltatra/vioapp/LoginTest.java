/*
 * Exercises login and password reset on ContactInfoActivity and logout from the home menu. Results
 * are checked through toasts, through the user id and name that AppData stores, and through which
 * activity gets started. Server replies arrive on their own schedule, so outcomes are polled with
 * Shop.waitFor instead of being asserted right after the click. Tests that stop the server or
 * change the stored password restore them in finally blocks, because later tests expect the server
 * up and the original password valid.
 */
package com.teltatra.vioapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.teltatra.vioapp.Variables.AppData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login and forgotten password on ContactInfoActivity, opened from the home screen's menu, and
 * logout from the same menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    private static void toastIs(final String text) {
        // String.valueOf turns a missing toast into the text "null", so equals never sees a null
        // reference.
        Shop.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static void login(final ContactInfoActivity a, String mobile, String password) {
        // Fills the public fields directly and clicks submit; the request this starts finishes
        // later, not inside this call.
        a.login_email.setText(mobile);
        a.login_password.setText(password);
        a.findViewById(R.id.login_submit).performClick();
    }

    @Test
    public void loginFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.login);
        Intent next = Shop.nextStarted();
        assertEquals(ContactInfoActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the menu started, so the screen gets whatever extras the menu
        // passed to it.
        final ContactInfoActivity a = Robolectric.buildActivity(ContactInfoActivity.class, next).setup().get();

        login(a, "9876543210", "wrong12");
        toastIs("Login Failed");
        // A failed login leaves the stored user id at its default of 0.
        assertEquals(0, AppData.getShard_User_Id(a));

        login(a, "9876543210", "secret12");
        toastIs("Loginsucess");
        assertEquals(12, AppData.getShard_User_Id(a));
        assertEquals("Asha", AppData.getShard_user_Name(a));
        assertTrue(a.isFinishing());
    }

    /** With the server out of reach the login ends: the dialog closes and the error shows. */
    @Test
    public void loginWithoutServer() {
        final ContactInfoActivity a = Robolectric.buildActivity(ContactInfoActivity.class).setup().get();
        // Stopping the server makes the login request fail. The finally block restarts it even
        // when an assertion fails.
        ShopServer.stop();
        try {
            login(a, "9876543210", "secret12");
            // The progress dialog closing marks the end of the request, whether it failed or not.
            Shop.waitFor(() -> !a.pDialog.isShowing());
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertEquals(0, AppData.getShard_User_Id(a));
            assertFalse(a.isFinishing());
        } finally {
            Shop.serve();
        }
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() {
        final ContactInfoActivity a = Robolectric.buildActivity(ContactInfoActivity.class).setup().get();
        try {
            a.findViewById(R.id.forget).performClick();
            a.forgot_phone.setText("9876543210");
            a.findViewById(R.id.forgot_btn_reset).performClick();
            Shop.waitFor(() -> a.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);

            // Makes a wrong pin by prefixing the real one the screen received in api_otp, so the
            // test never needs to know that value.
            a.forget_otp.setText("x" + a.api_otp);
            a.findViewById(R.id.forget_otp_submit).performClick();
            assertEquals("Invalid pin", ShadowToast.getTextOfLatestToast());
            a.forget_otp.setText(a.api_otp);
            a.findViewById(R.id.forget_otp_submit).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.pwd_set_layout).getVisibility());

            a.new_pwd.setText("fresh77");
            a.cnfirm_pwd.setText("fresh77");
            a.findViewById(R.id.forgot_btn_update).performClick();
            Intent next = Shop.nextStarted();
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

            final ContactInfoActivity b = Robolectric.buildActivity(ContactInfoActivity.class).setup().get();
            login(b, "9876543210", "fresh77");
            // Logging in with the new password and reaching user id 12 shows that the server
            // stored the change.
            Shop.waitFor(() -> AppData.getShard_User_Id(b) == 12);
        } finally {
            // Sets the password back to the original, so other tests that log in with it still
            // pass. It runs even if this test fails.
            new HttpHandler().makeServiceCall("http://store.example/admin/api-new/v1/update_password?password=secret12&user_id=12");
        }
    }

    @Test
    public void logoutFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_logout);
        // With no stored user id, logout only shows this toast and opens no dialog.
        assertEquals("You're Not Login,Please Login Your account", ShadowToast.getTextOfLatestToast());

        // Stores a logged-in user directly, so the next logout shows its confirm dialog.
        AppData.save_user_Id(main, 12);
        AppData.save_user_Name(main, "Asha");
        shadowOf(main).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SplashActivity.class.getName(), Shop.nextStarted().getComponent().getClassName());
        assertEquals(0, AppData.getShard_User_Id(main));
        assertNull(AppData.getShard_user_Name(main));
        assertTrue(main.isFinishing());
    }
}

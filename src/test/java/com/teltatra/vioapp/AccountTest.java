/*
 * Robolectric tests that click views and check which screen each click started, reading the
 * started Intent from Shop.nextStarted. Each follow-on screen is built from the Intent that
 * started it, so it receives the same extras as in the app.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The account menu, opened from the home screen's profile tile, and the sign-up form it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static void startedIs(Class<?> screen, Intent next) {
        // Compares class names, so the Intent must name an explicit component; an implicit one has
        // none and fails here.
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void accountMenu() {
        // Called before MainActivity is built so it is in place when the home screen starts.
        Shop.serve();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.profile).performClick();
        Intent next = Shop.nextStarted();
        startedIs(Account.class, next);
        Account account = Robolectric.buildActivity(Account.class, next).setup().get();

        account.findViewById(R.id.offers).performClick();
        startedIs(ProductListActivity.class, Shop.nextStarted());

        account.findViewById(R.id.feedback).performClick();
        // Feedback opens a chooser; the share Intent inside it is read from EXTRA_INTENT.
        Intent chooser = Shop.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Vio", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text must match exactly, trailing space included.
        assertEquals("Share your feed backs on our social networks ", share.getStringExtra(Intent.EXTRA_TEXT));

        account.findViewById(R.id.login).performClick();
        startedIs(PhoneLog.class, Shop.nextStarted());
    }

    @Test
    public void signUpForm() {
        PhoneLog phone = Robolectric.buildActivity(PhoneLog.class).setup().get();
        ((EditText) phone.findViewById(R.id.input_phone)).setText("9876543210");
        // The phone number typed on this first screen leads on to the sign-up form LoginActi.
        phone.findViewById(R.id.btn_signup).performClick();
        Intent next = Shop.nextStarted();
        startedIs(LoginActi.class, next);

        LoginActi form = Robolectric.buildActivity(LoginActi.class, next).setup().get();
        ((EditText) form.findViewById(R.id.input_phone)).setText("9876543210");
        ((EditText) form.findViewById(R.id.input_full_name)).setText("Asha");
        ((EditText) form.findViewById(R.id.input_email)).setText("asha@mail.com");
        ((EditText) form.findViewById(R.id.input_pass)).setText("secret12");
        form.findViewById(R.id.signup).performClick();
        // Success is judged by the text of the latest toast.
        assertEquals("Login success", ShadowToast.getTextOfLatestToast());
    }
}

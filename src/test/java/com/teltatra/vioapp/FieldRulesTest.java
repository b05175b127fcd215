/*
 * Tests the checks the login, password reset, bulk enquiry and sign-up forms make, by filling
 * fields and reading the latest toast. It also tests how Api reads RESCODE, ERRCODE and ERRMSG
 * from a server answer. Within a test the same activity is reused, so fields set by one submit
 * keep their text for the next. Each step changes only what it needs to reach the next check, and
 * the assertions follow the order in which each form checks its fields.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.widget.EditText;

import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.extra.Api;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the login, sign-up and enquiry forms check before anything is sent, and the server
 * answer codes the enquiry rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldRulesTest {

    /** Fills the fields (id, text pairs), taps the button and returns the toast shown. */
    private static String submit(Activity a, int button, Object... fields) {
        // Fields alternate an Integer view id and its String text; a field not listed keeps
        // whatever it had.
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        a.findViewById(button).performClick();
        // If this submit shows no toast, an earlier toast is returned. String.valueOf turns no
        // toast at all into "null".
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerCodes() throws Exception {
        JSONObject ok = new JSONObject("{\"RESCODE\":\"1\",\"ERRCODE\":\"0\"}");
        JSONObject failed = new JSONObject("{\"RESCODE\":\"0\",\"ERRCODE\":\"1\",\"ERRMSG\":\"Please give your email\"}");
        // Success needs RESCODE "1" and ERRCODE "0" together; RESCODE 1 with ERRCODE 1, or with
        // ERRCODE missing, fails.
        assertTrue(Api.RESPONSEDATA(ok));
        // RESPONSEMSGDATA gives ERRMSG only when it is present and non-empty; otherwise it returns
        // null, including for {}.
        assertNull(Api.RESPONSEMSGDATA(ok));
        assertFalse(Api.RESPONSEDATA(failed));
        assertEquals("Please give your email", Api.RESPONSEMSGDATA(failed));
        assertNull(Api.RESPONSEMSGDATA(new JSONObject("{\"RESCODE\":\"0\",\"ERRCODE\":\"1\",\"ERRMSG\":\"\"}")));
        assertFalse(Api.RESPONSEDATA(new JSONObject("{\"RESCODE\":\"1\",\"ERRCODE\":\"1\"}")));
        assertFalse(Api.RESPONSEDATA(new JSONObject("{\"RESCODE\":\"1\"}")));
        assertNull(Api.RESPONSEMSGDATA(new JSONObject("{}")));
    }

    @Test
    public void loginPhoneCheck() {
        ContactInfoActivity a = Robolectric.buildActivity(ContactInfoActivity.class).setup().get();
        int mobile = R.id.user_name, password = R.id.password, login = R.id.login_submit;
        assertEquals("Enter the mobile number", submit(a, login, mobile, "", password, "secret12"));
        for (String bad : new String[]{"6876543210", "98765432"}) {
            // The password is empty here too, so the number is checked first: a leading 6 or only
            // 8 digits fails.
            assertEquals(bad, "Enter Valid mobile number", submit(a, login, mobile, bad, password, ""));
        }
        // Spaces, dashes, brackets and a trailing extension still pass, reaching the password
        // check.
        for (String good : new String[]{"9876543210", "987 654 3210", "987-654-3210 ext123", "(987)-654-3210"}) {
            assertEquals(good, "enter the passsword", submit(a, login, mobile, good, password, ""));
        }
        // Once a user id is saved, login stops with Already Login before anything is sent.
        AppData.save_user_Id(a, 12);
        assertEquals("Already Login", submit(a, login, mobile, "9876543210", password, "secret12"));

        int phone = R.id.forgot_et_phone, reset = R.id.forgot_btn_reset;
        assertEquals("enter Your number", submit(a, reset, phone, ""));
        // The reset form refuses a number starting with 5.
        assertEquals("enter the Valied Phone Number", submit(a, reset, phone, "5876543210"));
    }

    @Test
    public void newPasswordRules() {
        ContactInfoActivity a = Robolectric.buildActivity(ContactInfoActivity.class).setup().get();
        int pwd = R.id.forgot_new_pwd, confirm = R.id.forgot_cnfrm_pwd, update = R.id.forgot_btn_update;
        // Checks run in order: new password present, at least 6 characters, confirm present,
        // confirm at least 6 characters, then an exact, case-sensitive match.
        assertEquals("Enter password", submit(a, update, pwd, "", confirm, "fresh77"));
        assertEquals("enter minimum 6 character", submit(a, update, pwd, "fresh", confirm, "fresh77"));
        assertEquals("Enter confirm password", submit(a, update, pwd, "fresh77", confirm, ""));
        assertEquals("enter minimum 6 character", submit(a, update, pwd, "fresh77", confirm, "fresh"));
        assertEquals("Password and confirm password doesn't match", submit(a, update, pwd, "fresh77", confirm, "Fresh77"));
    }

    @Test
    public void bulkOrderChecks() {
        BulkOrderInfoActivity a = Robolectric.buildActivity(BulkOrderInfoActivity.class).setup().get();
        int name = R.id.user_name, email = R.id.user_email, mobile = R.id.user_mobile, send = R.id.submit;
        // A name made only of a space counts as empty.
        assertEquals("Fill all values", submit(a, send, name, " ", email, "ravi@traders.example", mobile, "9876501234"));
        // Email keeps its earlier valid text, so only the 8-digit mobile fails.
        assertEquals("Mobile Number should be 10 digit", submit(a, send, name, "Ravi", mobile, "98765012"));
        // An address with no dot after the @ is refused.
        assertEquals("Please enter valid e-mail", submit(a, send, mobile, "9876501234", email, "ravi@traders"));
        // No failed check closes the form.
        assertFalse(a.isFinishing());
    }

    @Test
    public void signUpChecks() {
        PhoneLog p = Robolectric.buildActivity(PhoneLog.class).setup().get();
        // Unlike login, sign-up refuses a space in the number.
        assertEquals("Please enter valid number", submit(p, R.id.btn_signup, R.id.input_phone, "98765 43210"));

        LoginActi a = Robolectric.buildActivity(LoginActi.class).setup().get();
        int phone = R.id.input_phone, name = R.id.input_full_name, email = R.id.input_email, pass = R.id.input_pass;
        assertEquals("Please fill empty values", submit(a, R.id.signup, phone, "9876543210", name, "", email, "asha@mail.com", pass, "secret12"));
        // Email and password keep the values from the line above, so the 9-digit phone is the only
        // failing field.
        assertEquals("Please fill valid Phone number", submit(a, R.id.signup, phone, "987654321", name, "Asha"));
        assertEquals("Please fill valid email id", submit(a, R.id.signup, phone, "9876543210", email, "asha.mail.com"));
        // Country domains, subdomains, capitals and hyphens are accepted, leaving only the empty
        // password to report.
        for (String good : new String[]{"asha@mail.co.in", "asha@in.mail.com", "Asha@Mail.com", "asha@mail-2.example"}) {
            assertEquals(good, "Please fill password", submit(a, R.id.signup, email, good, pass, ""));
        }
        assertEquals("Please fill password", submit(a, R.id.signup, email, "asha@mail.com", pass, ""));
    }
}

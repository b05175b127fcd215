/*
 * Robolectric tests of the address screens, run after Shop.serve is called once for the class.
 * addAndEditAddress drives one book activity through loading, a rejected incomplete form, an add,
 * and opening the editor from the new row. It then covers a rejected blank city and a save, and
 * returns the editor's result to the book so it shows the change. Network work finishes off the
 * test thread, so steps wait on Shop.waitFor conditions instead of asserting at once.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.vioapp.Pojo.Contact;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.json.AddressParser;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book: list, add with the inline form, edit in EditAddressActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void addAndEditAddress() {
        // Stored before the activity is built so it is there when the book starts loading.
        AppData.save_user_Id(RuntimeEnvironment.getApplication(), 12);
        // visible() attaches the window so clicks and list rows behave as on screen.
        final AddressViewActivity book = Robolectric.buildActivity(AddressViewActivity.class).setup().visible().get();
        final ListView list = (ListView) book.findViewById(R.id.listview);
        Shop.waitFor(() -> book.findViewById(R.id.prgLoading).getVisibility() == View.GONE);
        // The count after loading is kept so the test works whatever the server already holds; the
        // new row is expected at index before.
        final int before = list.getCount();

        book.findViewById(R.id.add_address).performClick();
        assertEquals(View.VISIBLE, book.findViewById(R.id.add_layout).getVisibility());
        type(book, R.id.addr_name, "Kavya");
        type(book, R.id.addr_det, "12 Beach Rd");
        type(book, R.id.addr_city, "Chennai");
        type(book, R.id.addr_mobile, "9876500000");
        // The pin is still empty, so the form is refused.
        book.findViewById(R.id.submit).performClick();
        assertEquals("Fill all values", ShadowToast.getTextOfLatestToast());
        type(book, R.id.addr_pin, "600002");
        book.findViewById(R.id.submit).performClick();
        Shop.waitFor(() -> list.getCount() == before + 1);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, book.findViewById(R.id.add_layout).getVisibility());
        // A null convertView makes the adapter build a fresh row to read.
        View row = list.getAdapter().getView(before, null, list);
        assertEquals("Kavya", text(row, R.id.address_name));
        // The row joins address and city with a space, a comma and a line break.
        assertEquals("12 Beach Rd ,\nChennai", text(row, R.id.address));
        assertEquals("9876500000", text(row, R.id.mobile_no));

        row.findViewById(R.id.edit_address).performClick();
        Intent edit = Shop.nextStarted();
        // The edit Intent carries the row's fields, the pin among them.
        assertEquals("600002", edit.getStringExtra("ED_ZIP"));
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        type(editor, R.id.ed_city, "");
        editor.findViewById(R.id.submit).performClick();
        assertEquals("Fill all values", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.ed_city, "Madurai");
        editor.findViewById(R.id.submit).performClick();
        // Finishing is the sign that the save went through.
        Shop.waitFor(editor::isFinishing);
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        ShadowActivity edited = shadowOf(editor);
        // Results are not passed between separately built activities on their own, so the editor's
        // result code and Intent are fed to the book by hand.
        shadowOf(book).receiveResult(edit, edited.getResultCode(), edited.getResultIntent());
        // The row is read again on each check until it shows the new city.
        Shop.waitFor(() -> text(list.getAdapter().getView(before, null, list), R.id.address).equals("12 Beach Rd ,\nMadurai"));
    }

    /** An edit the server refuses (no such address) is not reported as saved. */
    @Test
    public void refusedEditIsNotUpdated() {
        Intent edit = new Intent().putExtra("ED_ID", 99999L).putExtra("ED_NAME", "Kavya").putExtra("ED_CITY", "Chennai")
                .putExtra("ED_ADDR", "12 Beach Rd").putExtra("ED_MOBILE", "9876500000").putExtra("ED_ZIP", "600002");
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        editor.findViewById(R.id.submit).performClick();
        // Any toast means the reply has been handled.
        Shop.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not updated", ShadowToast.getTextOfLatestToast());
        // A refused edit keeps the editor open.
        assertFalse(editor.isFinishing());
    }

    /** Each entry's missing fields take the defaults, never the entry before's; no "data" gives none. */
    @Test
    public void addressParserDefaults() throws Exception {
        List<Contact> parsed = AddressParser.parseAddressParser(new JSONObject(
                "{\"data\":[{\"id\":7,\"name\":\"Asha\",\"mobile\":\"98\",\"address\":\"1 Rd\",\"city\":\"Chennai\",\"zip\":\"600001\"},"
                        + "{\"name\":\"Ravi\",\"city\":null}]}"));
        assertEquals(2, parsed.size());
        assertEquals(7L, parsed.get(0).getID());
        assertEquals("600001", parsed.get(0).get_zip());
        // The second entry has no id, so it gets -1; its missing and null fields become "NA".
        assertEquals(-1L, parsed.get(1).getID());
        assertEquals("Ravi", parsed.get(1).getName());
        assertEquals("NA", parsed.get(1).getaddress());
        assertEquals("NA", parsed.get(1).get_city());
        assertEquals("NA", parsed.get(1).getPhoneNumber());
        // An object without "data" parses to an empty list, not an error.
        assertTrue(AddressParser.parseAddressParser(new JSONObject("{\"count\":0}")).isEmpty());
    }
}

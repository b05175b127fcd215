/*
 * Checks AppData.ConstructUrl on two inputs: an ordered map whose values are form-encoded into a
 * query after the base URL, and a map holding a null value, for which it returns null.
 */
package com.teltatra.vioapp;

import com.teltatra.vioapp.Variables.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** AppData.ConstructUrl, which builds every query the checkout, address and order screens send. */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void constructUrlEncodesValuesAndFailsOnNull() {
        // A LinkedHashMap keeps insertion order, so the expected query string is fixed. Spaces
        // become +, / becomes %2F and & becomes %26.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("name", "Asha K");
        params.put("address", "12/3 Main St & Co");
        params.put("ACT", "3");
        assertEquals("http://shophost.example/add_address?name=Asha+K&address=12%2F3+Main+St+%26+Co&ACT=3",
                AppData.ConstructUrl("http://shophost.example/add_address", params));
        // ConstructUrl leaves the passed map empty, so the same map cannot feed a second call.
        assertTrue(params.isEmpty());

        HashMap<String, String> missing = new HashMap<>();
        missing.put("cname", null);
        assertNull(AppData.ConstructUrl("http://shop.example/add_order", missing));
    }
}

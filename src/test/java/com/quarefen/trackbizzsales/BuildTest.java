/*
 * Checks that the products screen builds from a plain intent with its list, search field and
 * toolbar title, and that the two R classes share the list id.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import com.quarefen.trackbizzsales.activities.Products;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BuildTest extends AppTest {

    @Test
    public void productsScreenOpensFromItsIntentWithItsViews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Products.class);
        // setup runs the activity through its lifecycle up to resume, so the views are inflated.
        Products activity = Robolectric.buildActivity(Products.class, intent).setup().get();
        assertNotNull((ListView) activity.findViewById(R.id.list_view));
        assertNotNull((EditText) activity.findViewById(R.id.search));
        assertEquals("PRODUCTS", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // both source trees compile against the same ids
        assertEquals(R.id.list_view, com.meltarex.trackon_pro_sales.R.id.list_view);
    }
}

/*
 * Has no layout; onCreate only starts CategoryActivity with no extras.
 */
package com.zaltedex.economics_gk_in_hindi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the subcategory list and finishes, so Back from that list leaves the app.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, CategoryActivity.class);
        startActivity(i);
        // Called after startActivity, so AppTest sees both the started intent and isFinishing.
        finish();
    }
}

/*
 * Shows a fixed list that comes from a string array resource, using the same list layout and row
 * view as the subcategory screen.
 */
package com.zaltedex.economics_gk_in_hindi.alerts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltedex.economics_gk_in_hindi.R;

/**
 * Lists the app's alerts.
 */
public class AlertListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simplelist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ListView listView = (ListView) findViewById(R.id.listView1);
        // Rows appear in array order, one per string. No item click listener is set, so tapping a
        // row does nothing.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.gridone, R.id.text1,
                getResources().getStringArray(R.array.alerts));
        listView.setAdapter(adapter);
    }
}

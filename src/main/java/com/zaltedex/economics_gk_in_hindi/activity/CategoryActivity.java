/*
 * Reads every subcategory row from the asset database once in onCreate into two parallel lists,
 * ids and names, then closes the database and gives the names to a list adapter. The click
 * listener maps the tapped position back through the id list and sends that id as the "catid"
 * extra, so both lists must stay index-aligned, with entry i of each coming from the same row.
 */
package com.zaltedex.economics_gk_in_hindi.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltedex.economics_gk_in_hindi.R;
import com.zaltedex.economics_gk_in_hindi.database.AssetDatabaseHelper;

import java.util.ArrayList;

/**
 * Lists the subcategories by name and opens PrequestionActivity on the tapped one. Needs no extras.
 */
public class CategoryActivity extends AppCompatActivity {
    /**
     * Resolved once, when the class is first loaded, and shared by every instance.
     */
    private static final String databaseName = AppConfig.getDatabaseName();
    private ArrayList<Integer> categoryIds;
    private ArrayList<String> categoryNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simplelist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The first open copies the asset into place; the connection is read-only.
        SQLiteDatabase database = new AssetDatabaseHelper(this, databaseName).openDataBase();
        categoryIds = new ArrayList<Integer>();
        categoryNames = new ArrayList<String>();
        // ORDER BY _id fixes the row order: AppTest expects the row with the lower id, राष्ट्रीय
        // आय, before बैंकिंग. An empty table gives two empty lists and an empty screen.
        Cursor cursor = database.rawQuery("SELECT _id, subcatname FROM subcategory ORDER BY _id", null);
        while (cursor.moveToNext()) {
            categoryIds.add(cursor.getInt(0));
            categoryNames.add(cursor.getString(1));
        }
        // Both are closed before the list is built, which is safe because every value has already
        // been copied into the lists.
        cursor.close();
        database.close();

        ListView listView = (ListView) findViewById(R.id.listView1);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.gridone, R.id.text1, categoryNames);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                Intent intent = new Intent(CategoryActivity.this, PrequestionActivity.class);
                // The position indexes the id list, not the database: in the test data, tapping
                // row 1 sends catid 2.
                intent.putExtra("catid", categoryIds.get(position));
                startActivity(intent);
            }
        });
    }
}

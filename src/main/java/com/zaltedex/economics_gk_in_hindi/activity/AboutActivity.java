/*
 * Inflates the about layout, makes its toolbar the action bar, and fills the text view with the
 * about string after AppConfig.toHtmlText has converted it.
 */
package com.zaltedex.economics_gk_in_hindi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zaltedex.economics_gk_in_hindi.R;

/**
 * Shows the app's about text, its newlines as line breaks.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView aboutText = (TextView) findViewById(R.id.aboutText);
        // Per AppTest, toHtmlText drops tags and decodes entities but keeps newlines, so this
        // string's line breaks survive as plain text.
        aboutText.setText(new AppConfig().toHtmlText(getString(R.string.about_text)));
    }
}

/*
 * Supplies the bundled database file name and converts text to plain text by turning newlines into
 * <br /> tags and then parsing it as HTML.
 */
package com.zaltedex.economics_gk_in_hindi.activity;

import android.os.Build;
import android.text.Html;

public class AppConfig  {

    public static String getDatabaseName(){
        return "economics07112018enc.sqlite";
    }
    public String toHtmlText(String text) {
        // API 24 added the flag-taking overload; older releases only have the single-argument
        // form.
        if(Build.VERSION.SDK_INT >= 24) {
            text = text.replace("\n","<br />");
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            text = text.replace("\n","<br />");
            return Html.fromHtml(text).toString();
        }
    }
}

// Stand-in for the support library's ActionBar, under the shrunk member names the app calls;
// each hands on to the framework action bar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}

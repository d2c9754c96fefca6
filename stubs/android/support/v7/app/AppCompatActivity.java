// Stand-in for the support library's AppCompatActivity: HelloCpp only hides the action bar,
// which here is the framework's own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Returns the framework action bar, unlike AppCompat's own ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}

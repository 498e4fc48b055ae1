// Stand-in for AndroidX's AppCompatActivity: a plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity, where AndroidX's AppCompatActivity extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}

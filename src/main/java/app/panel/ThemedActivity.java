/*
 * Plain Activity base that picks the dark or light app theme through UiUtils before calling
 * super.onCreate.
 */
package app.panel;

import android.app.Activity;
import android.os.Bundle;

import com.mirator.vpn.R;

public class ThemedActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        UiUtils.applyNavigationBarTheme(this, R.style.AppThemeDark,R.style.AppThemeLight);
        super.onCreate(savedInstanceState);

    }
}

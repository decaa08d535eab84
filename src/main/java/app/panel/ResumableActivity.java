/*
 * AppCompatActivity base that picks between AppThemeDark and AppThemeLight through UiUtils before
 * creation; its onResume only calls the superclass.
 */
package app.panel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirator.vpn.R;

public class ResumableActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, as ThemedActivity does.
        UiUtils.applyNavigationBarTheme(this, R.style.AppThemeDark, R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();

    }
}

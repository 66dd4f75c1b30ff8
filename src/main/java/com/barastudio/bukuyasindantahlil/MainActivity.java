/*
 * The main screen, whose three buttons swap the fragment in the container: the categories (also
 * the start screen), the full guide list and the settings.
 */
package com.barastudio.bukuyasindantahlil;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.fragment.CategoryFragment;
import app.fragment.GuideListFragment;
import app.fragment.SettingsFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnCategory).setOnClickListener(this);
        findViewById(R.id.btnGuide).setOnClickListener(this);
        findViewById(R.id.btnSetting).setOnClickListener(this);

        // This runs only on first creation, because after a restore the fragment manager brings
        // back the fragment that was shown.
        if (savedInstanceState == null) show(new CategoryFragment());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGuide:
                show(new GuideListFragment());
                break;
            case R.id.btnSetting:
                show(new SettingsFragment());
                break;
            // btnCategory ends up here, as would any other view this listener is set on.
            default:
                show(new CategoryFragment());
                break;
        }
    }

    public void show(Fragment fragment) {
        // replace drops the fragment shown before, so taps never stack screens. commit runs later
        // on the main thread, which is why tests idle the looper after a click.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}

/*
 * Takes the category extra as the screen title. On first creation it adds a GuideListFragment with
 * that category as its argument to the content view.
 */
package com.barastudio.bukuyasindantahlil;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.fragment.GuideListFragment;

/** The guides of the one category that CategoryClickListener hands on as the "category" extra. */
public class ListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String category = getIntent().getStringExtra("category");
        setTitle(category);

        // A restored activity already has the fragment that the manager recreated, so adding it
        // again would stack a second list.
        if (savedInstanceState == null) {
            GuideListFragment fragment = new GuideListFragment();
            Bundle args = new Bundle();
            args.putString("category", category);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}

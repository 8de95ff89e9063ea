/*
 * Shows the activity_act_base layout on creation and otherwise keeps the AppCompatActivity
 * behaviour unchanged.
 */
package com.syviren.store;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActBase extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_base);
    }
}

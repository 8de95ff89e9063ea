/*
 * Shows the pay info layout and binds it with ButterKnife, with no further fields or behavior.
 */
package com.syviren.store.activity.opened;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.syviren.store.R;

public class PayInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_info);
        ButterKnife.bind(this);
    }

}

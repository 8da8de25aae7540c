/*
 * Activity that only inflates the precise-location layout and wires no views, map or listeners to
 * it.
 */
package com.milatec.map.choosing.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.milatec.map.R;

public class ObtainNearPoiAty extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_obtain_precise_location);
    }
}

/*
 * Subclasses can read the context field only after this onCreate has run; before that it is null.
 */
package com.example.lc_shonghuo_qishou2.utils.mianUtils.urils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the web screens: a FragmentActivity whose context field holds the screen once created.
 */
public class MajorActivity extends FragmentActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}

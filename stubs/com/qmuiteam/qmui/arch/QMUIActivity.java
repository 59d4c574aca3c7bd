package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI's arch module, which no registry serves: a plain AppCompatActivity base whose
 * back press goes through the overridable hook {@link #r()}.
 */
public class QMUIActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        r();
    }

    /** Back-press hook; the default leaves the screen as Android would. */
    protected void r() {
        super.onBackPressed();
    }
}

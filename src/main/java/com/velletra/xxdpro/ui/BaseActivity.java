/*
 * Keeps a resumed flag in step with onResume and onPause, and gives subclasses shared helpers for
 * a short toast and for a progress status dialog that ProgressDialogHelper handles.
 */
package com.velletra.xxdpro.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {

    //  当前页面是否显示着
    private boolean resumed = false;

    private ProgressDialogHelper helper = new ProgressDialogHelper(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    public void showToast(CharSequence message) {
        // Uses the application context, so the toast does not depend on this activity's window.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showStatus(String s) {
        helper.show(s);
    }

    public void hideStatus() {
        // Dismisses only when the helper reports it is showing, so calling this with nothing on
        // screen does nothing.
        if (helper != null && helper.isShowing()) {
            helper.dismiss();
        }
    }

}

/*
 * Shows a short toast from any subclass through the host activity's application context, so the
 * fragment must be attached.
 */
package com.velletra.xxdpro.ui;

import android.support.v4.app.Fragment;
import android.widget.Toast;

public class ToastFragment extends Fragment {

    public void showToast(CharSequence text) {
        Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}

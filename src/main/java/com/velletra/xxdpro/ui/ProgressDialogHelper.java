/*
 * Keeps one lazily built KProgressHUD spinner per Context; show relabels and displays it, and
 * dismiss hides it only while it is showing.
 */
package com.velletra.xxdpro.ui;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDialogHelper {

    private Context context;
    private KProgressHUD progressHud;

    public ProgressDialogHelper(Context context) {
        this.context = context;
    }

    public void show(String message) {
        // Built once on the first show and then reused, so style and cancellability stay fixed;
        // later calls change only the label and dim amount.
        if (progressHud == null) {
            progressHud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true);
        }
        progressHud.setLabel(message)
                .setDimAmount(0.5f);

        // Exceptions from show are printed and swallowed rather than passed to the caller.
        try {
            progressHud.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (progressHud != null && isShowing()) {
            try {
                progressHud.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isShowing() {
        return progressHud != null && progressHud.isShowing();
    }

}

package com.elmelix.fanyi.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.elmelix.fanyi.R;

/**
 * Explains, after a permission was refused, why the app needs it, and offers the app's own page
 * in the system settings, where it can be granted.
 */
public class DetailsDialog {

    public static void showDetailsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.widget_details_title)
                .setMessage(R.string.widget_details_message)
                .setCancelable(true)
                .setNegativeButton(R.string.widget_details_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.widget_details_settings, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }
}

/*
 * Shows a plain background image and at once opens the licence dialog, which drives the rest of
 * the install. exitWithException is the shared failure path: the dialog calls it when reading the
 * licence or installing fails, and it shows a failure toast and closes the activity.
 */
package com.bralelor.android.installer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.bralelor.android.dialogs.LicenceDialog;
import com.bralelor.android.installer.free.africa.R;

/**
 * Just start the LicenceDialog.
 */
public class InstallerActivity
extends Activity {
	@Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView iv = new ImageView(this);
        Drawable d = getResources().getDrawable(R.drawable.emptybackground);
        d.setBounds(0, 0, 320, 430);
        iv.setImageDrawable(d);
        setContentView(iv);

        LicenceDialog ld = new LicenceDialog(this);
        ld.show();
    }

	/**
	 * Just show a message and close the activity.
	 */
	public void exitWithException (Exception e) {
		Toast.makeText(this, getString(R.string.INSTALLATION_FAILED), Toast.LENGTH_LONG).show();
		finish();
	}
}

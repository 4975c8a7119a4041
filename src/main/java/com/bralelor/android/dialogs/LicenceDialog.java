/*
 * Shows the licence in a scrolling dialog with accept and cancel buttons, then acts on the choice.
 * onCreate reads the raw licence resource into a string, turns each Config.SOLUTION_NEWLINE marker
 * into a line break and builds the views in code. Both buttons send clicks through CloseListener
 * back to closeListenerCallback with "ACCEPT" or "CANCEL". That callback dismisses the dialog,
 * then either runs Installer.install or finishes the activity with a forfeit toast. Failures go to
 * the activity's exitWithException.
 */
package com.bralelor.android.dialogs;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralelor.android.installer.Installer;
import com.bralelor.android.installer.InstallerActivity;
import com.bralelor.android.installer.free.africa.R;
import com.bralelor.android.util.CloseListener;
import com.bralelor.android.util.CloseListenerCallback;
import com.bralelor.android.util.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Dialog which will show the licence of the product. If the user
 * accepts this, the installer will be launched.
 */
public class LicenceDialog
extends Dialog
implements CloseListenerCallback
{
    /**
     * Owning activity, used as view context and resource source, and the target of finish and
     * exitWithException.
     */
    private InstallerActivity _activity;

    public LicenceDialog (InstallerActivity activity) {
        super(activity);
        _activity = activity;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout innerLayout = new LinearLayout(_activity);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        innerLayout.setLayoutParams(new ViewGroup.LayoutParams(250, ViewGroup.LayoutParams.FILL_PARENT));

        String licenceString = null;
        try {
        	Resources res = _activity.getResources();
        	InputStream is = res.openRawResource(R.raw.licence);
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	byte b[] = new byte[1024];
        	int l;

			// Copies the resource in 1024-byte chunks until read returns -1 at end of stream; the
			// last chunk may be shorter than the buffer, so only l bytes are written.
			while ((l = is.read(b)) != -1)
				baos.write(b, 0, l);
			is.close();
			licenceString = new String(baos.toByteArray());
        }
        catch (Exception e) {
        	_activity.exitWithException(e);
        	// Returns before building any view, since licenceString is still null and the replace
        	// below would fail.
        	return;
        }
	    TextView tv = new TextView(_activity);
	    // For example "Terms@@End" shows as two lines, "Terms" and "End".
	    tv.setText(licenceString.replace(Config.SOLUTION_NEWLINE, "\n"));
	    innerLayout.addView(tv);

	    ScrollView sv = new ScrollView(_activity);
	    sv.setFillViewport(true);
	    sv.addView(innerLayout);
	    sv.setLayoutParams(new ViewGroup.LayoutParams(250, 200));
		
	    LinearLayout outerLayout = new LinearLayout(_activity);
	    outerLayout.setOrientation(LinearLayout.VERTICAL);
	    outerLayout.addView(sv);

	    Button bAccept = new Button(_activity);
	    bAccept.setText(_activity.getString(R.string.LICENCE_DIALOG_ACCEPT));
	    bAccept.setClickable(true);
	    bAccept.setOnClickListener(new CloseListener(this, this, "ACCEPT"));
	    
	    Button bCancel = new Button(_activity);
	    bCancel.setText(_activity.getString(R.string.LICENCE_DIALOG_CANCEL));
	    bCancel.setClickable(true);
	    bCancel.setOnClickListener(new CloseListener(this, this, "CANCEL"));

	    LinearLayout buttonLayout = new LinearLayout(_activity);
	    buttonLayout.addView(bAccept);
	    buttonLayout.addView(bCancel);
	    outerLayout.addView(buttonLayout);

	    setTitle(_activity.getString(R.string.LICENCE_DIALOG_TITLE));
	    setContentView(outerLayout);
    }

	public void closeListenerCallback (Object caller, Object message) {
		dismiss();
		// Any other message does nothing beyond the dismiss above.
		if (message.equals("ACCEPT")) {
			try {
				// On success a toast confirms and the activity closes; a thrown exception skips
				// both and goes to exitWithException instead.
				Installer.install(_activity);
				Toast.makeText(_activity, _activity.getString(R.string.INSTALLATION_SUCCEEDED), Toast.LENGTH_LONG).show();
				_activity.finish();
			}
			catch (Exception e) {
				_activity.exitWithException(e);
			}
		}
		else if (message.equals("CANCEL")) {
			Toast.makeText(_activity, _activity.getString(R.string.LICENCE_FORFEIT_TOAST), Toast.LENGTH_LONG).show();
			_activity.finish();
		}
	}
}

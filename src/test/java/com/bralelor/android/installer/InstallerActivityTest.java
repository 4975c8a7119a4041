/*
 * Robolectric tests start InstallerActivity and drive its licence dialog by finding buttons
 * through their displayed text and clicking them. Accepting should copy the raw theme resource
 * byte for byte into the theme file under Config.HOME_DIR, show the success toast and finish.
 * Cancelling should show the forfeit toast and leave no file. WatchedActivity wraps the activity's
 * resources to count raw streams still open and to make the licence resource throw, which covers
 * the failure paths. Its flags are static and shared across tests, so start resets them before
 * every test.
 */
package com.bralelor.android.installer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralelor.android.installer.free.africa.R;
import com.bralelor.android.util.CloseListener;
import com.bralelor.android.util.Config;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts InstallerActivity as the launcher would and works its licence dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallerActivityTest {
	/**
	 * Deleted both before and after each test, so the existence and content checks never see a
	 * file from an earlier run.
	 */
	private final File _theme = new File(Config.HOME_DIR + "Africa.alt");
	private InstallerActivity _activity;
	private Dialog _dialog;

	/**
	 * InstallerActivity whose raw resources are watched until closed, and whose licence can be
	 * made unreadable.
	 */
	public static class WatchedActivity extends InstallerActivity {
		/**
		 * Static because Robolectric constructs the activity itself, so it must be set before open
		 * for creation to see it.
		 */
		static boolean _licenceFails;
		/**
		 * Raw streams opened through the wrapper minus those closed; for example, two opened and
		 * one closed leaves 1.
		 */
		static int _open;
		private Resources _res;

		@Override
		public Resources getResources () {
			// Built once and cached, so every caller of getResources gets the same counting
			// wrapper.
			if (_res == null) {
				Resources res = super.getResources();
				_res = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public InputStream openRawResource (int id) {
						// Throws before the counter is raised, so a failed licence read never
						// leaves _open above zero.
						if (_licenceFails && id == R.raw.licence)
							throw new NotFoundException("licence");
						++_open;
						return new FilterInputStream(super.openRawResource(id)) {
							@Override
							public void close () throws IOException {
								super.close();
								// Runs only after super.close returns, so a close that throws
								// leaves the stream counted as open.
								--_open;
							}
						};
					}
				};
			}
			return _res;
		}
	}

	@Before
	public void start () {
		// The main app makes its files folder; here the test does.
		new File(Config.HOME_DIR).mkdirs();
		_theme.delete();
		WatchedActivity._licenceFails = false;
		WatchedActivity._open = 0;
		open(InstallerActivity.class);
	}

	private void open (Class<? extends InstallerActivity> type) {
		// setup runs the activity through creation to resumed, so its dialog already exists when
		// the latest dialog is taken.
		_activity = Robolectric.buildActivity(type).setup().get();
		_dialog = ShadowDialog.getLatestDialog();
	}

	@After
	public void clean () {
		_theme.delete();
	}

	private TextView find (String text) {
		ArrayList<View> found = new ArrayList<View>();
		_dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view must carry the text, so a duplicate or missing label fails with that
		// text as the message.
		assertEquals(text, 1, found.size());
		return (TextView) found.get(0);
	}

	private TextView button (int textId) {
		return find(_activity.getString(textId));
	}

	@Test
	public void opensLicenceDialog () {
		assertTrue(_dialog.isShowing());
		assertEquals(_activity.getString(R.string.LICENCE_DIALOG_TITLE), shadowOf(_dialog).getTitle());
		TextView licenceView = find("You may use the Africa theme");
		assertTrue(licenceView.getParent().getParent() instanceof ScrollView);
		String licence = licenceView.getText().toString();
		assertTrue(licence, licence.startsWith("Africa theme licence\n\nYou may use"));
		assertFalse(licence.contains("@@"));
		assertTrue(button(R.string.LICENCE_DIALOG_ACCEPT).isClickable());
		assertTrue(button(R.string.LICENCE_DIALOG_CANCEL).isClickable());
	}

	@Test
	public void acceptInstallsTheme () throws Exception {
		button(R.string.LICENCE_DIALOG_ACCEPT).performClick();
		assertFalse(_dialog.isShowing());
		// The expected bytes come from the same raw resource that accepting is meant to install.
		InputStream raw = _activity.getResources().openRawResource(R.raw.africa);
		assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(_theme.toPath()));
		assertEquals(_activity.getString(R.string.INSTALLATION_SUCCEEDED), ShadowToast.getTextOfLatestToast());
		assertTrue(_activity.isFinishing());
	}

	@Test
	public void acceptReportsFailureWhenThemeCannotBeWritten () {
		open(WatchedActivity.class);
		// A directory at the theme path makes writing the file fail, which drives the failure
		// branch.
		assertTrue(_theme.mkdir());
		button(R.string.LICENCE_DIALOG_ACCEPT).performClick();
		assertEquals(_activity.getString(R.string.INSTALLATION_FAILED), ShadowToast.getTextOfLatestToast());
		assertTrue(_activity.isFinishing());
		// Every raw stream opened during the failed install must have been closed again.
		assertEquals("streams left open", 0, WatchedActivity._open);
	}

	@Test
	public void unreadableLicenceReportsFailure () {
		// Set before open because the licence is read during setup, before any click.
		WatchedActivity._licenceFails = true;
		open(WatchedActivity.class);
		assertEquals(_activity.getString(R.string.INSTALLATION_FAILED), ShadowToast.getTextOfLatestToast());
		assertTrue(_activity.isFinishing());
	}

	@Test
	public void cancelForfeitsLicence () {
		button(R.string.LICENCE_DIALOG_CANCEL).performClick();
		assertFalse(_dialog.isShowing());
		assertEquals(_activity.getString(R.string.LICENCE_FORFEIT_TOAST), ShadowToast.getTextOfLatestToast());
		assertTrue(_activity.isFinishing());
		assertFalse(_theme.exists());
	}

	@Test
	public void closeListenerOnDialogDismissesAndForwards () {
		// Holds the caller and message passed to the callback, so they can be checked afterwards.
		Object[] got = new Object[2];
		new CloseListener((caller, message) -> { got[0] = caller; got[1] = message; }, this, "MESSAGE")
			.onClick(_dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(_dialog.isShowing());
		assertSame(this, got[0]);
		assertEquals("MESSAGE", got[1]);

		_dialog.show();
		// A listener built with no arguments must still dismiss the dialog it is clicked on.
		new CloseListener().onClick(_dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(_dialog.isShowing());
	}
}

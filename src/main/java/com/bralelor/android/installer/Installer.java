package com.bralelor.android.installer;

import android.content.res.Resources;

import com.bralelor.android.installer.free.africa.R;
import com.bralelor.android.util.Config;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * A little class which does the whole installation work.
 * Just add the new file to rawResources and give the filenames equally in fileNames.
 */
public class Installer {
	private static final int rawResources[] = {R.raw.africa};
	private static final String fileNames[] = {"Africa.alt"};
	
	/**
	 * Copies each raw resource to HOME_DIR under the name at the same index, so both arrays must
	 * stay the same length. Existing files are overwritten. Exceptions go to the caller.
	 */
	public static void install(InstallerActivity activity) throws Exception {
		Resources res = activity.getResources();
		for (int i = 0; i < rawResources.length; ++i) {
			try (InputStream is = res.openRawResource(rawResources[i]);
					FileOutputStream fos = new FileOutputStream(Config.HOME_DIR + fileNames[i])) {
				byte b[] = new byte[1024];
				int l;
				while ((l = is.read(b)) != -1)
					fos.write(b, 0, l);
			}
		}
	}
	
}

/*
 * Saves a bitmap as a timestamped PNG on external storage, records its path in savedPath and
 * starts a media scan for it. emailSavedPage attaches whichever path the last successful save
 * recorded, so a save should come first. openBrowser hands a url to any viewer app. The busy flag
 * lives on a single eagerly made instance and is only stored and logged here.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A single process-wide busy flag. Each change is logged under "CWB". The static members save the
 * page, e-mail the saved page and open the browser.
 */
final class ShareHelper
{
	private static final ShareHelper INSTANCE = new ShareHelper();
	private boolean busy;
	
	private ShareHelper() {}
	
	final static ShareHelper getInstance() {return ShareHelper.INSTANCE;}

	final void setBusy(final boolean busy)
	{
		this.busy = busy;
		Log.d("CWB", "HShareHelper.setBusy " + this.busy);
	}
	
	final boolean isBusy() {return this.busy;}

	static final String IMAGE_FILE_NAME = "coloring.png";
	static String savedPath = "";

	static void emailSavedPage(final Context context) {
		try {
			final String subj = context.getResources().getString(R.string.email_title);
			final Uri uri = Uri.parse("file://" + savedPath);
			final String emailSubject = context.getResources().getString(R.string.email_subject);
			final String emailText = context.getResources().getString(R.string.email_text);
	
			final Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
			emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
	
			context.startActivity(Intent.createChooser(emailIntent, subj));
			Log.d("CWB", "Util.emailSavedPage OK");
		} catch (Exception x) {
			Log.d("CWB", "Error sending email");
			// Precise rethrow compiles without a throws clause because the try block throws only
			// unchecked exceptions.
			throw x;
		}
	}
	
	static void saveBitmap(final Context context, final Bitmap bmp) throws IOException {
		final File directory = Environment.getExternalStorageDirectory();
		// Names repeat every 100 seconds: 1234567 ms gives 34567, so ColoringWithBlu_34567.png,
		// and a save with the same remainder overwrites it.
		final long ts = System.currentTimeMillis() % 100000;
		final File file = new File(directory, "ColoringWithBlu_" + ts + ".png");
		OutputStream outputStream = null;
		try {
			directory.mkdirs();
			outputStream = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.close();
			// Set only after the file is written and closed; on failure the previous path stays.
			savedPath = file.getAbsolutePath();
			new MediaScanner(context, savedPath, "image/png").start(); // scan path, et.al.
		} catch (IOException x) {
			Log.w("ExternalStorage", "Error writing " + file, x);
			throw x;
		}
	}
	
	static void openBrowser(final Context context, final String url) {
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
			Log.d("CWB", "Util.browser OK");
		} catch (Exception x) {
			// Failures such as no app for the url are only printed; callers get no signal.
			x.printStackTrace();
		}
	}
}

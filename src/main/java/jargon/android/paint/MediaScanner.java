/*
 * Asks the system media scanner to index one file. start connects, the connection callback scans
 * the stored path with its mime type, and the completion callback disconnects, so each instance
 * handles one scan.
 */
package jargon.android.paint;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
{
	private String filePath;
	private String mimeType;
	private MediaScannerConnection connection;

	public MediaScanner(final Context context, final String filePath, final String mimeType)
	{
		this.filePath = filePath;
		this.mimeType = mimeType;
		this.connection = new MediaScannerConnection(context, this);
	}

	public final void start()
	{
		this.connection.connect();
		Log.d("CWB", "MediaScannerWrapper.connected");
	}
	
	@Override
	public final void onMediaScannerConnected()
	{
		// Runs only once the connect from start has succeeded.
		this.connection.scanFile(this.filePath, this.mimeType);
		Log.w("MediaScannerWrapper", "media file scanned: " + this.filePath);
	}
	
	@Override
	public final void onScanCompleted(final String path, final Uri uri)
	{
		if (this.connection != null)
		{
			Log.d("CWB", "MediaScannerWrapper.disconnected");
			this.connection.disconnect();
		}
	}
}

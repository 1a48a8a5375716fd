package jargon.android.paint;

final class ShareState
{
	long timestamp;
	boolean flag;
	char code = 'F';
	
	ShareState() {}
	
	/**
	 * Must match the field initialisers: 0, false and 'F'.
	 */
	final void reset()
	{
		this.timestamp = 0;
		this.flag = false;
		this.code = 'F';
	}
}

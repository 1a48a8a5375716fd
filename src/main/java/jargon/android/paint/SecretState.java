/*
 * Plain holder for the secret-sequence state. Its package-visible fields are read and written
 * directly, and reset restores a fresh instance's values.
 */
package jargon.android.paint;

final class SecretState
{
	long timestamp;
	boolean congrats;
	char code = 'F';
	
	SecretState() {}
	
	/**
	 * Must match the field initialisers: 0, false and 'F'.
	 */
	final void reset()
	{
		this.timestamp = 0;
		this.congrats = false;
		this.code = 'F';
	}
}

package jargon.android.paint;

final class AppState {
	
	final CWBApplication application;
	
	boolean busy, enabled, loaded, forceRelease;
	
	/**
	 * Only enabled starts true; busy and loaded start false.
	 */
	AppState(CWBApplication app) {
		application = app;
		enabled = true;
	}
	
}

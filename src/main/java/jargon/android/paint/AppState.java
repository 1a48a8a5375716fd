package jargon.android.paint;

final class AppState {
	
	final CWBApplication application;
	
	boolean busy, ready, loaded, forceRelease;
	
	/**
	 * Only ready starts true; busy and loaded start false.
	 */
	AppState(CWBApplication app) {
		application = app;
		ready = true;
	}
	
}

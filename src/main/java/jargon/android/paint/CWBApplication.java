package jargon.android.paint;

import android.app.Application;
import android.util.Log;

/**
 * CWBApplication is the top-most Android application instance.
 * <p>
 * State variables are defined here to support or indicate
 * an ongoing application state.
 * <p>
 * When an exit begins, a daemon thread checks 250ms later whether
 * the exit was cancelled and, if not, stops the music.
 */
public class CWBApplication extends Application implements Runnable {

  /**
   * Sole access to the CWBApplication.
   */
  static CWBApplication instance;

  /**
   * The four flags are read and written only under this object's lock, because the exit thread
   * reads busy off the main thread.
   */
  private final AppState state = new AppState(this);

  /**
   * Sets the "ready" state.
   * 
   * @param ready
   */
  final void setReady(boolean ready) {
    synchronized (state) {
      state.ready = ready;
      Log.d(CWB.LOG_TAG, "[ CWBApplication.setReady " + state.ready + " ]");
    }
  }

  /**
   * Reads the "ready" state.
   * 
   * @return True if the application was marked "ready."
   */
  final boolean isReady() {
    boolean ready;
    synchronized (state) {
      ready = state.ready;
    }
    return ready;
  }

  /**
   * Sets the "loaded" state of the application.
   * 
   * @param loaded
   */
  final void setLoaded(boolean loaded) {
    synchronized (state) {
      state.loaded = loaded;
    }
  }

  /**
   * Returns the application "loaded" state.
   * 
   * @return True if the application was marked "loaded."
   */
  final boolean isLoaded() {
    boolean loaded;
    synchronized (state) {
      loaded = state.loaded;
    }
    return loaded;
  }

  /**
   * Sets the "force release" state, read by the home activity when it stops.
   * 
   * @param forceRelease
   */
  final void setForceRelease(boolean forceRelease) {
    synchronized (state) {
      state.forceRelease = forceRelease;
    }
  }

  /**
   * Reads the "force release" state.
   * 
   * @return True if the home activity must release its views when it stops.
   */
  final boolean isForceRelease() {
    boolean forceRelease;
    synchronized (state) {
      forceRelease = state.forceRelease;
    }
    return forceRelease;
  }

  /**
   * Marks the application as exiting and starts a daemon thread that,
   * after 250ms, stops the music unless the exit was cancelled.
   */
  final void beginExit() {

    Log.d(CWB.LOG_TAG, "[ CWBApplication.setReady homewardbound ]");
    synchronized (state) {
      state.busy = true;
    }
    // Each call starts its own thread, so two calls within 250 ms give two checks of the same
    // flag.
    Thread exitpending = new Thread(this, "CWBApplication.exitpending");
    // Daemon, so a pending check never keeps the process alive.
    exitpending.setDaemon(true);
    exitpending.setPriority(Thread.NORM_PRIORITY);
    exitpending.start();
  }

  /**
   * Cancels a pending exit.
   */
  final void cancelExit() {
    Log.d(CWB.LOG_TAG, "[ CWBApplication.setReady detoured ]");
    synchronized (state) {
      state.busy = false;
    }
  }

  /**
   * Sets the sole instance (singleton).
   * 
   * @see android.app.Application#onCreate()
   */
  @Override
  public void onCreate() {
    super.onCreate();
    Log.d(CWB.LOG_TAG, "CWBApplication.onCreate");
    // instance stays null until the platform calls this, which happens before any activity is
    // created.
    instance = this;
  }

  @Override
  public void run() {
    // An interrupt only ends the wait early; the check below still runs.
    try {
      Thread.sleep(250);
    } catch (InterruptedException ign) {
    }

    boolean homeward;
    synchronized (state) {
      homeward = state.busy;
    }

    // Music stops only if busy is still true after the delay, that is, if cancelExit was not the
    // last call.
    if (homeward) {
      Log.d(CWB.LOG_TAG, "CWBApplication terminate audio");
      MusicPlayer.getInstance().stop();
    }
  }

}

/*
 * Holds a single compile-time constant flag, DEBUG, set to true.
 */
package jargon.android.paint;

public final class AppFlags { public static final boolean DEBUG = true; }

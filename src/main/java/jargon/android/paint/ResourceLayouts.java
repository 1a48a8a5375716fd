/*
 * An empty final class with no members that nothing can extend.
 */
package jargon.android.paint;

public final class ResourceLayouts
{
}

package jargon.android.paint;

import android.graphics.Path;

final class ShapePath
{
	final Path path = new Path();
	final int width;
	final int height;
	
	/**
	 * The path starts at the origin. Width and height are stored but don't shape it.
	 */
	ShapePath(final int width, final int height)
	{
		path.moveTo(0, 0);
		this.width = width;
		this.height = height;
	}

	@SuppressWarnings("unused")
	private void moveTo(final int x, final int y) {path.moveTo(x, y);}

	@SuppressWarnings("unused")
	private void lineTo(final int x, final int y) {path.lineTo(x, y);}
}

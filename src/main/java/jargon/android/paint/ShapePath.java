package jargon.android.paint;

import android.graphics.Path;

final class ShapePath
{
	final Path path = new Path();
	final int color;
	final int strokeWidth;
	
	/**
	 * The path starts at the origin. Colour and stroke width are stored but don't shape it.
	 */
	ShapePath(final int color, final int strokeWidth)
	{
		path.moveTo(0, 0);
		this.color = color;
		this.strokeWidth = strokeWidth;
	}

	@SuppressWarnings("unused")
	private void moveTo(final int x, final int y) {path.moveTo(x, y);}

	@SuppressWarnings("unused")
	private void lineTo(final int x, final int y) {path.lineTo(x, y);}
}

/*
 * Plain holder for a scale pair and the scaled width and height, filled in by SituationCalculator.
 */
package jargon.android.paint;

final class FloatRect {
    float scaleX;
    float scaleY;
    float width;
    float height;
}

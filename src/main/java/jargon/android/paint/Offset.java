/*
 * Plain holder for an x and y translation, filled in by SituationCalculator.
 */
package jargon.android.paint;

final class Offset {
    float x;
    float y;
}

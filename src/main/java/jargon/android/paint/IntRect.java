/*
 * Plain holder for an integer rectangle given by its left and top corner plus width and height.
 */
package jargon.android.paint;

final class IntRect {
    int left;
    int top;
    int width;
    int height;
}

/*
 * Mutable int box; equals and hashCode follow the current value, so changing it changes equality.
 */
package jargon.android.paint;

final class IntHolder
{
	int value;
	
	IntHolder() {}
	
	IntHolder(final int value) {this.value = value;}
	
	public final boolean equals(final Object object)
	{
		return (object instanceof IntHolder) && (this.value == ((IntHolder) object).value);
	}
	
	public final int hashCode() {return this.value;}
}

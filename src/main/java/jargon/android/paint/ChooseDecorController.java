/*
 * Keeps the one decor icon of a choose screen together with its loaded bitmap. attach stores the
 * context and starts on the Blu icon, selectIcon swaps in the sprite for a DECOR_ constant, and
 * release frees it. Every load uses the context saved by attach, so calling selectIcon before
 * attach passes a null context. Each swap recycles the old bitmap before loading the next, so only
 * one icon bitmap is held at a time.
 */
package jargon.android.paint;

import android.content.Context;

/**
 * Holds at most one icon sprite with its loaded bitmap, and whether that icon is active.
 */
final class ChooseDecorController
{
	static final int DECOR_BLU = 0;
	static final int DECOR_DOG = 1;
	static final int DECOR_JEWEL = 2;
	static final int DECOR_MONKEY = 3;
	static final int DECOR_NICO = 4;
	static final int DECOR_NIGEL = 5;
	static final int DECOR_PEDRO = 6;
	static final int DECOR_RAPHAEL = 7;
	/**
	 * Set true only by attach and by DECOR_JEWEL; every swap and every release clears it first.
	 */
	private boolean iconActive;
	private Sprite currentIcon;
	private Context context;
	
	final Sprite getCurrentIcon() {return this.currentIcon;}
	
	/**
	 * The old bitmap is recycled before it is replaced. Only DECOR_JEWEL is active. An unknown type
	 * leaves no icon and inactive.
	 */
	final void selectIcon(final int decor)
	{
		if (this.currentIcon != null)
		{
			this.currentIcon.recycleBitmap();
			this.currentIcon = null;
		}
		this.iconActive = false;
		// Each case only builds the sprite, and the load happens once below. The last case needs
		// no break because nothing follows it.
		switch (decor)
		{
			case DECOR_BLU:
				this.currentIcon = new ChooseDecorBluIcon();
				break;
			case DECOR_DOG:
				this.currentIcon = new ChooseDecorDogIcon();
				break;
			case DECOR_JEWEL:
				this.currentIcon = new ChooseDecorJewelIcon();
				this.iconActive = true;
				break;
			case DECOR_MONKEY:
				this.currentIcon = new ChooseDecorMonkeyIcon();
				break;
			case DECOR_NICO:
				this.currentIcon = new ChooseDecorNicoIcon();
				break;
			case DECOR_NIGEL:
				this.currentIcon = new ChooseDecorNigelIcon();
				break;
			case DECOR_PEDRO:
				this.currentIcon = new ChooseDecorPedroIcon();
				break;
			case DECOR_RAPHAEL:
				this.currentIcon = new ChooseDecorRaphaelIcon();
		}
		// Loads with the attached context, so attach must run first.
		if (this.currentIcon != null) this.currentIcon.loadBitmap(this.context);
	}
	
	/**
	 * Starts with the Blu icon marked active, unlike selectIcon(DECOR_BLU), which leaves it
	 * inactive.
	 */
	final void attach(final Context context)
	{
		this.context = context;
		this.currentIcon = new ChooseDecorBluIcon();
		this.currentIcon.loadBitmap(this.context);
		this.iconActive = true;
	}
	
	final boolean isActive() {return this.iconActive;}
	
	/**
	 * Frees the bitmap. getCurrentIcon returns null afterwards until the next select or attach.
	 */
	final void release()
	{
		if (this.currentIcon != null)
		{
			this.currentIcon.recycleBitmap();
			this.currentIcon = null;
		}
		this.iconActive = false;
	}
}

package jargon.android.paint;

import android.content.Context;

/**
 * Holds at most one icon sprite with its loaded bitmap, and whether that icon is active.
 */
final class ShareIconController
{
	static final int ICON_TYPE_0 = 0;
	static final int ICON_TYPE_1 = 1;
	static final int ICON_TYPE_2 = 2;
	static final int ICON_TYPE_3 = 3;
	static final int ICON_TYPE_4 = 4;
	static final int ICON_TYPE_5 = 5;
	static final int ICON_TYPE_6 = 6;
	static final int ICON_TYPE_7 = 7;
	private boolean iconActive;
	private Sprite currentIcon;
	private Context context;
	
	final Sprite getCurrentIcon() {return this.currentIcon;}
	
	/**
	 * The old bitmap is recycled before it is replaced. Only type 2 is active. An unknown type
	 * leaves no icon and inactive.
	 */
	final void selectIcon(final int iconType)
	{
		if (this.currentIcon != null)
		{
			this.currentIcon.recycleBitmap();
			this.currentIcon = null;
		}
		this.iconActive = false;
		switch (iconType)
		{
			case ICON_TYPE_0:
				this.currentIcon = new ChooseDecorBluIcon();
				break;
			case ICON_TYPE_1:
				this.currentIcon = new ChooseDecorDogIcon();
				break;
			case ICON_TYPE_2:
				this.currentIcon = new ChooseDecorJewelIcon();
				this.iconActive = true;
				break;
			case ICON_TYPE_3:
				this.currentIcon = new ChooseDecorMonkeyIcon();
				break;
			case ICON_TYPE_4:
				this.currentIcon = new ChooseDecorNicoIcon();
				break;
			case ICON_TYPE_5:
				this.currentIcon = new ChooseDecorNigelIcon();
				break;
			case ICON_TYPE_6:
				this.currentIcon = new ChooseDecorPedroIcon();
				break;
			case ICON_TYPE_7:
				this.currentIcon = new ChooseDecorRaphaelIcon();
		}
		// Loads with the attached context, so attach must run first.
		if (this.currentIcon != null) this.currentIcon.loadBitmap(this.context);
	}
	
	/**
	 * Starts with IconSprite0 marked active, unlike selectIcon(ICON_TYPE_0), which leaves it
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

/*
 * Immutable holder of three Android resource ids for icon, title and content, compared and hashed
 * by value. The no-argument constructor falls back to the library's default sync icon and strings.
 */
package norlevex;

import io.prirotec.sdk.samsung.R;

/* data class SyncConfiguration */
public final class SyncConfiguration
{
	/**
	 * Icon resource.
	 */
	public final int icon;
	
	/**
	 * Title string resource.
	 */
	public final int title;
	
	/**
	 * Content string resource.
	 */
	public final int content;
	
	public SyncConfiguration(final int icon, final int title, final int content)
	{
		this.icon = icon;
		this.title = title;
		this.content = content;
	}
	
	public SyncConfiguration()
	{
		this(R.drawable.sync_default_icon, R.string.sync_default_title, R.string.sync_default_content);
	}
	
	@Override
	public final String toString()
	{
		return "SyncConfiguration(icon=" + icon + ", title=" + title + ", content=" + content + ')';
	}
	
	@Override
	public final int hashCode()
	{
		// Starts from icon times 31, folds title in through IntHashCombiner.combineIntHash with the same
		// multiplier, then adds content; since all three are plain ints, equal configurations
		// always hash equally.
		int hash = Integer.hashCode(icon) * 31;
		int combined = IntHashCombiner.combineIntHash(title, hash, 31);
		return Integer.hashCode(content) + combined;
	}
	
	@Override
	public final boolean equals(final Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof SyncConfiguration value))
			return false;
		if (icon != value.icon)
			return false;
		if (title != value.title)
			return false;
		if (content != value.content)
			return false;
		return true;
	}
	
}

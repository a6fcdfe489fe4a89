/*
 * A switch setting whose preference key and checkbox text come from fixed string resources,
 * replacing any key or summary attribute given in the layout XML.
 */
package com.vm.android.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.gdx.res.StringIds;

public class ScrollSettingsDialog extends SwitchDialog
{
	public ScrollSettingsDialog( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		setKey( context.getString( StringIds.scrollKey ) );
	}

	@Override
	protected final String readSummary( AttributeSet attrs )
	{
		return getContext().getString( StringIds.scrollTitle );
	}
}

/*
 * Base for preference dialogs that store one string per key in a private preferences file named by
 * a string resource, not in the default preferences. Subclasses supply the layout, load a stored
 * string into the inflated view through applyValue, and turn the view back into a string through
 * getValue. The view is inflated first, then bound with the stored value, which is null when none
 * exists. On a positive close the new string is committed under the key.
 */
package com.vm.android.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vm.gdx.res.StringIds;

public abstract class SettingsDialog extends DialogPreference
{
	private View	view;
	
	public SettingsDialog( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}
	
	private android.content.SharedPreferences getPrefs()
	{
		return getContext().getSharedPreferences( getContext().getString( StringIds.prefsName ), Context.MODE_PRIVATE );
	}
	
	protected abstract void applyValue( String rawValue );
	
	protected abstract int getLayoutId();
	
	protected final String getResourceString( int n )
	{
		return getContext().getString( n );
	}
	
	protected abstract String getValue();
	
	/**
	 * Null until onCreateDialogView has run.
	 */
	public final View getDialogView()
	{
		return view;
	}
	
	@Override
	protected final void onBindDialogView( View view )
	{
		super.onBindDialogView( view );
		applyValue( getPrefs().getString( getKey(), null ) );
	}
	
	@Override
	protected View onCreateDialogView()
	{
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		view = inflater.inflate( getLayoutId(), null );
		onViewInflated();
		return view;
	}
	
	@Override
	protected void onDialogClosed( boolean positiveResult )
	{
		if( positiveResult )
		{
			String rawValue = getValue();
			android.content.SharedPreferences.Editor editor = getPrefs().edit();
			editor.putString( getKey(), rawValue );
			editor.commit();
		}
		
		super.onDialogClosed( positiveResult );
	}
	
	protected void onViewInflated()
	{
	}
	
	@Override
	public void setTitle( CharSequence title )
	{
		super.setTitle( title );
		// Keeps the dialog's title in step with the preference title.
		setDialogTitle( title );
	}
}

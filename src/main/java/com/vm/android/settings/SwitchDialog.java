/*
 * A single-checkbox setting whose stored string is read and written through PowerSettings. The
 * stored value is parsed to set the checkbox. On save, a new PowerSettings with only its
 * switched-on flag set produces the string to store. The checkbox text comes from readSummary,
 * taken once in the constructor and applied after inflation when not null.
 */
package com.vm.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.vm.gdx.res.ResLayout;
import com.vm.gdx.res.ResStyleable;
import com.vm.gdx.res.ViewIds;
import com.vm.prefs.PowerSettings;
import com.vm.settings.SettingsProvider;

public class SwitchDialog extends SettingsDialog
{
	private String	summaryText;
	
	public SwitchDialog( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		// An override of readSummary runs here, before any subclass field initialisers.
		summaryText = readSummary( attrs );
	}
	
	private CheckBox getCheckBox()
	{
		return (CheckBox)getDialogView().findViewById( ViewIds.checkBox );
	}
	
	@Override
	protected final void applyValue( String rawValue )
	{
		PowerSettings s = new PowerSettings( SettingsProvider.getSource(), rawValue );
		getCheckBox().setChecked( s.isSwitchedOn() );
	}
	
	@Override
	protected final int getLayoutId()
	{
		return ResLayout.switchDialog;
	}
	
	@Override
	protected final String getValue()
	{
		PowerSettings s = new PowerSettings( SettingsProvider.getSource() );
		s.setSwitchedOn( getCheckBox().isChecked() );
		return s.save();
	}
	
	protected String readSummary( AttributeSet attrs )
	{
		TypedArray attrsArray = getContext().obtainStyledAttributes( attrs, ResStyleable.attrs );
		
		String result = null;
		if( attrsArray.hasValue( ResStyleable.indexSummaryText ) )
			result = attrsArray.getString( ResStyleable.indexSummaryText );
		attrsArray.recycle();
		
		return result;
	}
	
	@Override
	protected final void onViewInflated()
	{
		super.onViewInflated();
		
		if( summaryText != null )
			getCheckBox().setText( summaryText );
	}
}

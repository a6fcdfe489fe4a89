/*
 * Shows an informational upgrade dialog rather than editing a value. The positive button is
 * labelled from a string resource and the header shows the upgrade message by default. The
 * primary, secondary and footer texts come from hooks that return null here, so their views stay
 * hidden unless a subclass supplies text. A positive close calls onUpgrade, and nothing is ever
 * written to preferences.
 */
package com.vm.android.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vm.android.wallpaper.WallpaperPreferenceActivity;
import com.vm.gdx.res.ResLayout;
import com.vm.gdx.res.StringIds;
import com.vm.gdx.res.ViewIds;
import com.vm.util.StringUtil;

public class UpgradeDialog extends SettingsDialog
{
    public UpgradeDialog( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    /**
     * Sets the button texts each time the dialog opens, once a subclass's fields are set.
     */
    @Override
    protected void showDialog( Bundle state )
    {
        configureButtons();
        super.showDialog( state );
    }

    private void bindText( String inputText, int viewId )
    {
        TextView label = (TextView)getDialogView().findViewById( viewId );

        boolean visible = !StringUtil.isBlank( inputText );
        label.setVisibility( !visible ? View.GONE : View.VISIBLE );
        if( visible )
            label.setText( inputText );
    }

    protected void configureButtons()
    {
        setPositiveButtonText( StringIds.upgradeButton );
    }

    /**
     * The stored value is ignored; this only fills the texts each time the dialog view is bound.
     */
    @Override
    protected final void applyValue( String rawValue )
    {
        bindText( getPrimaryText(), ViewIds.primaryText );
        bindText( getSecondaryText(), ViewIds.secondaryText );

        ( (TextView)getDialogView().findViewById( ViewIds.headerText ) ).setText( getHeaderText() );
        String footerText = getFooterText();
        if( !StringUtil.isBlank( footerText ) )
        {
            getDialogView().findViewById( ViewIds.footerPanel ).setVisibility( View.VISIBLE );
            ( (TextView)getDialogView().findViewById( ViewIds.footerText ) ).setText( footerText );
        }
        else
            getDialogView().findViewById( ViewIds.footerPanel ).setVisibility( View.GONE );
    }

    protected String getFooterText()
    {
        return null;
    }

    protected String getHeaderText()
    {
        return getResourceString( StringIds.upgradeMessage );
    }

    @Override
    protected final int getLayoutId()
    {
        return ResLayout.upgradeDialog;
    }

    protected String getPrimaryText()
    {
        return null;
    }

    protected String getSecondaryText()
    {
        return null;
    }

    @Override
    protected final String getValue()
    {
        return null;
    }

    /**
     * Requires the preference to be hosted in a WallpaperPreferenceActivity, or the cast throws.
     */
    protected void onUpgrade()
    {
        ( (WallpaperPreferenceActivity)getContext() ).openMarketPage();
    }

    @Override
    protected void onDialogClosed( boolean positiveResult )
    {
        if( positiveResult )
            onUpgrade();
    }
}

/*
 * A button that measures as a square whose side is the smaller of the two offered sizes: 300 by
 * 200 becomes 200 by 200. Both sizes are passed on as exact specs whatever the original measure
 * modes.
 */
package com.vm.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SquareButton extends Button
{
	public SquareButton( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}
	
	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		int w = MeasureSpec.getSize( widthMeasureSpec ), h = MeasureSpec.getSize( heightMeasureSpec );
		if( w > (int)( h + 0.5 ) )
			w = (int)( h + 0.5 );
		else
			h = (int)( w + 0.5 );
		super.onMeasure( MeasureSpec.makeMeasureSpec( w, MeasureSpec.EXACTLY ), MeasureSpec.makeMeasureSpec( h, MeasureSpec.EXACTLY ) );
	}
}

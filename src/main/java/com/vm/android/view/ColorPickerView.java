/*
 * A fixed 200 by 200 colour wheel: a ring painted with a sweep gradient surrounds a filled centre
 * disc showing the current colour. Touching or dragging outside the disc maps the touch angle onto
 * the same colour list and repaints the disc. Pressing the disc starts a drag that outlines it,
 * and releasing inside the disc sets it to selectedColor.
 */
package com.vm.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View
{
	private Paint	ringPaint;
	private Paint	centerPaint;
	private boolean	dragging;
	private RectF	ringBounds;
	private boolean	centerActive;
	/**
	 * The first and last entries match, so the colours meet without a seam at angle zero.
	 */
	private final int[] sweepColors	= new int[]{ 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000 };
	private int		selectedColor	= 0xFF0000FF;									// initial
	
	private static int lerp( int a, int b, float t )
	{
		return Math.round( ( b - a ) * t ) + a;
	}
	
	public ColorPickerView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		
		final Shader shader = new SweepGradient( 0, 0, sweepColors, null );
		
		ringPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		ringPaint.setShader( shader );
		ringPaint.setStyle( Paint.Style.STROKE );
		ringPaint.setStrokeWidth( 32 );
		
		centerPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		centerPaint.setColor( selectedColor );
		centerPaint.setStrokeWidth( 5 );
		final float w = ringPaint.getStrokeWidth();
		// A radius of 100 - 16 = 84 puts the 32-pixel stroke between 68 and 100, so the ring fits
		// the 200-pixel view.
		final float r = 100 - w * 0.5f;
		ringBounds = new RectF( -r, -r, r, r );
	}
	
	@Override
	protected void onDraw( Canvas canvas )
	{
		canvas.translate( 100, 100 );
		
		canvas.drawOval( ringBounds, ringPaint );
		canvas.drawCircle( 0, 0, 32, centerPaint );
		
		if( dragging )
		{
			// Saved because setAlpha changes the paint's colour; restoring it below gives the next
			// fill its original alpha.
			final int color = centerPaint.getColor();
			centerPaint.setStyle( Paint.Style.STROKE );
			if( centerActive )
				centerPaint.setAlpha( 0xFF );
			else
				centerPaint.setAlpha( 0x80 );
			canvas.drawCircle( 0, 0, 32 + centerPaint.getStrokeWidth(), centerPaint );
			centerPaint.setStyle( Paint.Style.FILL );
			centerPaint.setColor( color );
		}
	}
	
	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		setMeasuredDimension( 200, 200 );
	}
	
	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		final float x = event.getX() - 100;
		final float y = event.getY() - 100;
		final boolean inCenter = FloatMath.sqrt( x * x + y * y ) <= 32;
		
		switch( event.getAction() )
		{
			case MotionEvent.ACTION_DOWN:
				// Only a press within 32 pixels of the centre starts a drag; any other press falls
				// through with dragging false.
				dragging = inCenter;
				if( inCenter )
				{
					centerActive = true;
					invalidate();
					break;
				}
				// a touch on the ring picks a color right away
			
			case MotionEvent.ACTION_MOVE:
				if( dragging )
				{
					if( centerActive != inCenter )
					{
						centerActive = inCenter;
						invalidate();
					}
				}
				else
				{
					// atan2 divided by 2π gives -0.5 to 0.5, and adding 1 to negative values maps
					// it to 0 to 1. Example: a touch straight below the centre gives 0.25, scaled
					// by 6 to 1.5, so p is 1 and t is 0.5 between 0xFFFF00FF and 0xFF0000FF. Red
					// becomes round(-127.5) + 255 = 128, giving 0xFF8000FF.
					float angle = (float)Math.atan2( y, x ) / 6.283185f;
					if( angle < 0 )
						angle = 1 + angle;
					
					final int res;
					if( angle <= 0 )
						res = sweepColors[0];
					else if( angle >= 1 )
						res = sweepColors[sweepColors.length - 1];
					else
					{
						angle = angle * ( sweepColors.length - 1 );
						final int p = (int)angle;
						angle -= p;
						
						final int l = sweepColors[p], h = sweepColors[p + 1];
						final int a = lerp( Color.alpha( l ), Color.alpha( h ), angle );
						final int r = lerp( Color.red( l ), Color.red( h ), angle );
						final int g = lerp( Color.green( l ), Color.green( h ), angle );
						final int b = lerp( Color.blue( l ), Color.blue( h ), angle );
						res = Color.argb( a, r, g, b );
					}
					
					centerPaint.setColor( res );
					invalidate();
				}
				break;
			
			case MotionEvent.ACTION_UP:
				if( dragging )
				{
					if( inCenter )
						centerPaint.setColor( selectedColor );
					dragging = false;
					invalidate();
				}
				break;
		}
		
		return true;
	}
}

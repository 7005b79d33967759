package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Small working replacement for the cover-flow widget (not served here): a Gallery whose selected
 * cover sits in the middle at full size, with the others shrinking away from it.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery
{
	public FancyCoverFlow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setStaticTransformationsEnabled(true);
		setSpacing(-20);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t)
	{
		float center = getWidth() / 2f;
		float childCenter = child.getLeft() + child.getWidth() / 2f;
		// Only scaling by distance is done; the library's widget also rotates, fades and
		// desaturates unselected covers.
		float scale = 1f - Math.min(0.4f, Math.abs(center - childCenter) / Math.max(1f, getWidth()));
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}

	public static class LayoutParams extends Gallery.LayoutParams
	{
		public LayoutParams(int width, int height)
		{
			super(width, height);
		}
	}
}

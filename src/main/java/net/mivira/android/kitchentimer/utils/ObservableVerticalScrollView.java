/*
 * Reports scroll changes to at most one listener, set after inflation, and only after the
 * superclass has moved the content. With no listener set it behaves as a plain ScrollView.
 */
package net.mivira.android.kitchentimer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that passes each scroll change on to its VerticalScrollViewListener.
 */
public class ObservableVerticalScrollView extends ScrollView {
	private VerticalScrollViewListener scrollViewListener;

	public ObservableVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(VerticalScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// A null check keeps scrolling working before any listener is set.
		if (scrollViewListener != null)
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
	}
}

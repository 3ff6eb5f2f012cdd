package net.mivira.android.kitchentimer.utils;

/**
 * Told of every scroll of an ObservableVerticalScrollView.
 */
public interface VerticalScrollViewListener {
	/**
	 * x and y are the new scroll offsets; oldx and oldy are the previous ones.
	 */
	void onScrollChanged(ObservableVerticalScrollView scrollView, int x, int y, int oldx, int oldy);
}

package net.mivira.android.kitchentimer.utils;

/**
 * A duration split into hours, minutes and seconds; setters store the value as given, callers wrap
 * it themselves.
 */
public class Timer {
	private int hours, minutes, seconds;

	public Timer() {
	}

	public Timer(int time) {
		setTime(time);
	}

	/** @param time total seconds */
	public void setTime(int time) {
		// 3723 gives 1 h, 2 min and 3 s. Hours are not capped, so 90000 gives 25 h. Negative input
		// gives negative parts.
		hours = time / 3600;
		minutes = time % 3600 / 60;
		seconds = time % 60;
	}

	/** @return total seconds */
	public int getTime() {
		// Reverses setTime. Parts set directly, such as 75 minutes, still count in full.
		return hours * 3600 + minutes * 60 + seconds;
	}

	public int getHours() {
		return hours;
	}

	public void setHours(int hours) {
		this.hours = hours;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}
}

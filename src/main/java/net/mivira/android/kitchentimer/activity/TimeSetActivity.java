/*
 * Lets the user pick an hour, minute and second duration with three scroll wheels, then either
 * returns it to the caller or stores it as a named preset. The chosen time lives in the single
 * timer field: the wheel listeners change it, and OK, Save and the name result read it. When
 * started from the presets screen, OK first asks for a name, and the activity closes only after
 * the preset row is inserted. Otherwise OK hands the total back as a result extra.
 */
package net.mivira.android.kitchentimer.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.mivira.android.kitchentimer.R;
import net.mivira.android.kitchentimer.model.DBHelper;
import net.mivira.android.kitchentimer.utils.ObservableVerticalScrollView;
import net.mivira.android.kitchentimer.utils.Timer;
import net.mivira.android.kitchentimer.utils.VerticalScrollViewListener;

public class TimeSetActivity extends Activity{
	protected static final String TAG = "TimeSetActivity";
	
	/**
	 * Extra key used both for the starting time read in onCreate and for the time sent back when
	 * OK is pressed.
	 */
	protected static final String SETTED_TIME = "SettedTime";
	protected static final int ENTER_NAME = 2;
	protected static final int MIN_SECONDS = 0;
	protected static final int MIN_MINUTES = 0;
	protected static final int MAX_SECONDS = 59;
	protected static final int MAX_MINUTES = 59;
	protected static final int MIN_HOURS = 0;
	/**
	 * Hours wrap within 0 to 5, while minutes and seconds wrap within 0 to 59.
	 */
	protected static final int MAX_HOURS = 5;
	/**
	 * Scroll offsets of each wheel: reaching SCROLL_MAX counts one step up, falling to SCROLL_MIN
	 * counts one step down, and SCROLL_MIDDLE is the resting position set once at start.
	 */
	protected static final int SCROLL_MIN = 4;
	protected static final int SCROLL_MAX = 24;
	protected static final int SCROLL_MIDDLE = 13;

	SharedPreferences prefsGlobal;
	ObservableVerticalScrollView hourScroll, minScroll, secScroll;
	TextView hoursText, minutesText, secondsText;
	Button btnSave, btnCancel, btnOK;
	Timer timer = new Timer(); //it's only needed to hold the info about current time
	boolean fromPresets, clicking;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_time);
		
		btnSave = findViewById(R.id.time_save);
		btnCancel = findViewById(R.id.time_cancel);
		btnOK = findViewById(R.id.time_ok);
		hoursText = findViewById(R.id.hours);
		minutesText = findViewById(R.id.minutes);
		secondsText = findViewById(R.id.seconds);
		hourScroll = findViewById(R.id.scroll_hours);
		minScroll = findViewById(R.id.scroll_min);
		secScroll = findViewById(R.id.scroll_sec);
		
		Intent intent = getIntent();
		// When the extras are missing, fromPresets is false and the starting time is zero.
		fromPresets = intent.getBooleanExtra("DisableSave", false);
		timer.setTime(intent.getIntExtra(SETTED_TIME, 0));
		hoursText.setText(String.format("%02d", timer.getHours()));
		minutesText.setText(String.format("%02d", timer.getMinutes()));
		secondsText.setText(String.format("%02d", timer.getSeconds()));
		
		if (fromPresets) //disable button if activity started from presets menu
			btnSave.setEnabled(false);
		else
			btnSave.setEnabled(true);

		// Saving stores a preset but leaves the activity open, because the row is only written in
		// onActivityResult.
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TimeSetActivity.this, EnterNameActivity.class);
				startActivityForResult(intent, ENTER_NAME);
			}
		});
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// From presets the time is not returned here; a name is requested, and
				// onActivityResult inserts the row and then finishes.
				if (fromPresets){
					Intent intent = new Intent(TimeSetActivity.this, EnterNameActivity.class);
					startActivityForResult(intent, ENTER_NAME);
				} else {
					Intent timerResult = new Intent();
					timerResult.putExtra(SETTED_TIME, timer.getTime());
					setResult(RESULT_OK, timerResult);
					finish();
				}
			}
		});
		

		hourScroll.setScrollViewListener(new VerticalScrollViewListener() {
			
			@Override
			public void onScrollChanged(ObservableVerticalScrollView scrollView,
					int x, int y, int oldx, int oldy) {
				
				Log.i(TAG, "hours scrolled");
				// Jumping back to 5 or 23 keeps the wheel strictly between the two thresholds, so
				// each step needs a fresh scroll past an edge. Example: at 5 hours a scroll to 24
				// makes 6, which is above MAX_HOURS and wraps to 0; at 0 hours a scroll to 4 makes
				// -1, which wraps to 5.
				if (hourScroll.getScrollY() >= SCROLL_MAX){
					hourScroll.scrollTo(0, 5);
					timer.setHours(timer.getHours() + 1);
					if (timer.getHours() > MAX_HOURS){
						timer.setHours(MIN_HOURS);
					}
					hoursText.setText(String.format("%02d", timer.getHours()));
				} else if (hourScroll.getScrollY() <= SCROLL_MIN){
					hourScroll.scrollTo(0, 23);
					timer.setHours(timer.getHours() - 1);
					if (timer.getHours() < MIN_HOURS){
						timer.setHours(MAX_HOURS);
					}
					hoursText.setText(String.format("%02d", timer.getHours()));
				}
			}
		});
		
		minScroll.setScrollViewListener(new VerticalScrollViewListener() {
			
			@Override
			public void onScrollChanged(ObservableVerticalScrollView scrollView,
					int x, int y, int oldx, int oldy) {
				Log.i(TAG, "minutes scrolled");
				// Same step and wrap as the hour wheel: 59 plus one gives 0, and 0 minus one gives
				// 59.
				if (minScroll.getScrollY() >= SCROLL_MAX){
					minScroll.scrollTo(0, 5);
					timer.setMinutes(timer.getMinutes() + 1);
					if (timer.getMinutes() > MAX_MINUTES){
						timer.setMinutes(MIN_MINUTES);
					}
					minutesText.setText(String.format("%02d", timer.getMinutes()));
				} else if (minScroll.getScrollY() <= SCROLL_MIN){
					minScroll.scrollTo(0, 23);
					timer.setMinutes(timer.getMinutes() - 1);
					if (timer.getMinutes() < MIN_MINUTES){
						timer.setMinutes(MAX_MINUTES);
					}
					minutesText.setText(String.format("%02d", timer.getMinutes()));
				}
			}
		});
		
		secScroll.setScrollViewListener(new VerticalScrollViewListener() {
			
			@Override
			public void onScrollChanged(ObservableVerticalScrollView scrollView,
					int x, int y, int oldx, int oldy) {
				Log.i(TAG, "seconds scrolled");
				// Seconds do not carry into minutes; each wheel wraps on its own.
				if (secScroll.getScrollY() >= SCROLL_MAX){
					secScroll.scrollTo(0, 5);
					timer.setSeconds(timer.getSeconds()+1);
					if (timer.getSeconds() > MAX_SECONDS){
						timer.setSeconds(MIN_SECONDS);
					}
					secondsText.setText(String.format("%02d", timer.getSeconds()));
				} else if (secScroll.getScrollY() <= SCROLL_MIN){
					secScroll.scrollTo(0, 23);
					timer.setSeconds(timer.getSeconds() - 1);
					if (timer.getSeconds() < MIN_SECONDS){
						timer.setSeconds(MAX_SECONDS);
					}
					secondsText.setText(String.format("%02d", timer.getSeconds()));
				}
			}
		});
		
		// Posted 50 ms later rather than run directly, so it runs after onCreate has returned. The
		// middle offset 13 lies between both thresholds, so centring the wheels changes no value.
		secScroll.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				secScroll.scrollTo(0, SCROLL_MIDDLE);
				minScroll.scrollTo(0, SCROLL_MIDDLE);
				hourScroll.scrollTo(0, SCROLL_MIDDLE);
			}
		}, 50);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed name entry counts; a cancelled name screen saves nothing.
		if (requestCode == ENTER_NAME && resultCode == RESULT_OK){
			if (data != null){
				String name = data.getStringExtra("PresetName");
				
				ContentValues presetValues = new ContentValues();
				presetValues.put("name", name);
				// The saved time is whatever the wheels show when the name comes back, not the
				// time when Save was pressed.
				presetValues.put("time", timer.getTime());
				
				// A helper and a database are opened for this one insert and closed right after
				// it.
				DBHelper dbHelper = new DBHelper(this);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.insert("timepresets", null, presetValues);
				db.close();
				
				// Only the presets flow closes here; after Save the user stays on the screen and
				// can keep editing or press OK.
				if (fromPresets){
					setResult(RESULT_OK, new Intent());
					finish();
				}
				
			} else {
				Log.i("Enter name", "intent null");
			}
		}
	}


}

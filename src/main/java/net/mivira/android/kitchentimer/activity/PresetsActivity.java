/*
 * Lists saved time presets from the timepresets table and returns the chosen preset's time to the
 * caller. onCreate reads every row into parallel arrays, names for display and times for results,
 * then closes the database; a list position indexes both. Adding a preset opens TimeSetActivity,
 * and deleting removes the row; both paths finish with RESULT_RESTART instead of refreshing the
 * list in place.
 */
package net.mivira.android.kitchentimer.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.mivira.android.kitchentimer.R;
import net.mivira.android.kitchentimer.model.DBHelper;
import net.mivira.android.kitchentimer.utils.Timer;

public class PresetsActivity extends Activity {
	private static final String ATTRIBUTE_NAME_NAME = "AttributeName";
	public static final int RESULT_RESTART = 2;
	/**
	 * Menu item id that onContextItemSelected checks to recognise the delete entry.
	 */
	private static final int CM_DELETE_ID = 1;
	
	Button newPreset;
	Button presetCancel;
	DBHelper dbHelper;
	SQLiteDatabase db;
	ArrayList<Map<String, Object>> listItems;
	ArrayAdapter<String> sAdapter;
	ListView namesList;
	String[] names;
	int[] times;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.presets);

		dbHelper = new DBHelper(this);
		db = dbHelper.getWritableDatabase();
		// With no selection or ordering, all rows come back in the table's default order, which
		// the delete handler depends on matching.
		Cursor c = db.query("timepresets", null, null, null, null, null, null);
		int numLines = c.getCount();
		names = new String[numLines];
		times = new int[numLines];
		// moveToFirst is false for an empty table, leaving both arrays at length zero and the list
		// empty.
		if (c.moveToFirst()) {
			int columnName = c.getColumnIndex("name");
			int columnTime = c.getColumnIndex("time");
			int lineNumber = 0;
			do {
				Timer timer = new Timer(c.getInt(columnTime));
				// Each label is the name plus the Timer parts padded to two digits; a name "Eggs"
				// with 0 hours, 5 minutes and 0 seconds gives "Eggs, 00:05:00".
				names[lineNumber] = c.getString(columnName) 
						    + ", " + String.format("%02d", timer.getHours())
						    + ":" + String.format("%02d", timer.getMinutes())
						    + ":" + String.format("%02d", timer.getSeconds());
				times[lineNumber] = c.getInt(columnTime);
				lineNumber++;
			} while (c.moveToNext());
		}
		c.close();
		// Closed right after reading because the arrays hold everything the screen needs; the
		// delete handler opens its own connection.
		db.close();
		
		listItems = new ArrayList<Map<String, Object>>(names.length);
        for (int i = 0; i < names.length; i++) {
        	Map<String, Object> m = new HashMap<String, Object>();
        	Timer timer = new Timer(times[i]);  
        	m.put(ATTRIBUTE_NAME_NAME, names[i] 
        			+ ", " + String.format("%02d", timer.getHours())
        			+ ":" + String.format("%02d", timer.getMinutes())
        			+ ":" + String.format("%02d", timer.getSeconds()));
            listItems.add(m);
        }
        
        sAdapter = new ArrayAdapter<String>(this, R.layout.presets_one_line, names);
        namesList = findViewById(R.id.presets_list);
        namesList.setAdapter(sAdapter);
		registerForContextMenu(namesList);
		namesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // times shares the row order of names, so the adapter position picks the matching
                // time.
                intent.putExtra("SettedTime", times[position]);
                setResult(RESULT_OK, intent);
                PresetsActivity.this.finish();
			}
		});
		
        newPreset = findViewById(R.id.presets_new_btn);
        presetCancel = findViewById(R.id.presets_cancel);
        newPreset.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		Intent intent = new Intent(PresetsActivity.this, TimeSetActivity.class);
        		// Request code 1 is the one onActivityResult checks.
        		intent.putExtra("DisableSave", true);
                startActivityForResult(intent, 1);
			}
		});
        presetCancel.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		PresetsActivity.this.finish();
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, CM_DELETE_ID, 0, getResources().getString(R.string.delete_row));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == CM_DELETE_ID) {
	        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	        dbHelper = new DBHelper(this);
	        db = dbHelper.getWritableDatabase();
	        Cursor c = db.query("timepresets", null, null, null, null, null, null);
	        // A fresh cursor sits before the first row at -1, so moving position + 1 lands on the
	        // row at the clicked position, provided the table order is unchanged since onCreate.
	        c.move(acmi.position + 1);
	        int rowId = c.getInt(c.getColumnIndex("_id"));
	        // The row is deleted by its _id read just above, not by list position.
	        db.delete("timepresets", "_id = " + rowId, null);
	        c.close();
	        db.close();
    		setResult(RESULT_RESTART, new Intent());
	        PresetsActivity.this.finish();
	        return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// Any successful return with data from TimeSetActivity ends this screen with
					// RESULT_RESTART, the same code used after a delete.
					setResult(RESULT_RESTART, new Intent());
					PresetsActivity.this.finish();
				} else {
					Log.i("TimeSet", "intent null");
				}
			}
		}
	}
}

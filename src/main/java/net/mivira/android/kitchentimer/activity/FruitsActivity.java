/*
 * Shows a list of fruits, each with an image and a name, and returns the tapped row's index to the
 * caller under the FruitNumber extra. Names come from the fruits string array and images from
 * IMAGE_IDS, paired by index into map rows that a SimpleAdapter binds to the row layout.
 */
package net.mivira.android.kitchentimer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.mivira.android.kitchentimer.R;

public class FruitsActivity extends Activity {
	private static final String ATTRIBUTE_NAME_NAME = "AttributeName";
	private static final String ATTRIBUTE_NAME_IMAGE = "AttributeImage";
	public static final int RESULT_RESTART = 2;
	public static final String FRUIT_NUMBER = "FruitNumber";
	/**
	 * Paired by position with the fruits string array, so it needs at least as many entries as
	 * that array or the loop in onCreate throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] IMAGE_IDS = { R.drawable.peach, R.drawable.lime, R.drawable.tomato, R.drawable.red_apple, R.drawable.watermelon};
	ArrayList<Map<String, Object>> listItems;
	SimpleAdapter sAdapter;
	ListView fruitsList;
	Button fruitsCancel;
	String[] names = new String[0];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fruits);
		Map<String, Object> m;
		
		names = getResources().getStringArray(R.array.fruits);
		listItems = new ArrayList<Map<String, Object>>(names.length);
        for (int i = 0; i < names.length; i++) {
        	m = new HashMap<String, Object>();
        	// Row i pairs IMAGE_IDS[i] with names[i]; row 0, for example, shows the peach drawable
        	// beside names[0].
        	m.put(ATTRIBUTE_NAME_IMAGE, IMAGE_IDS[i]);
        	m.put(ATTRIBUTE_NAME_NAME, names[i]);
            listItems.add(m);
        }
        
        // создаем адаптер
        String[] from = { ATTRIBUTE_NAME_IMAGE, ATTRIBUTE_NAME_NAME };
        // The from keys and the to view ids match in order, so the image key fills fruit_image and
        // the name key fills fruit_name.
        sAdapter = new SimpleAdapter(this, listItems,
                R.layout.fruits_one_line, from,
                new int[] { R.id.fruit_image, R.id.fruit_name });
        
        fruitsList = findViewById(R.id.fruits_list);
        fruitsList.setAdapter(sAdapter);
		registerForContextMenu(fruitsList);

		fruitsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position is the same index used for names and IMAGE_IDS, so it identifies
                // both the chosen name and its image.
                intent.putExtra(FRUIT_NUMBER, position);
                setResult(RESULT_OK, intent);
                FruitsActivity.this.finish();
			}
		});
		
        fruitsCancel = findViewById(R.id.fruits_cancel);
        fruitsCancel.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		FruitsActivity.this.finish();
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

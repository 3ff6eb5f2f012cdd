/*
 * Lets the user type a preset name and returns it to the caller under the PresetName extra with
 * RESULT_OK, or closes without a result on cancel.
 */
package net.mivira.android.kitchentimer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.mivira.android.kitchentimer.R;

public class EnterNameActivity extends Activity {
	EditText presetName;
	public static final String PRESET_NAME = "PresetName";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_name);
        presetName = findViewById(R.id.name);
		
        Button okButton = findViewById(R.id.name_ok);
        Button cancelButton = findViewById(R.id.name_cancel);
        
        okButton.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
				Intent intent = new Intent();
				// The text is returned as typed, so an empty field gives an empty name rather than
				// a cancel.
				String result = presetName.getText().toString(); 
				intent.putExtra(PRESET_NAME, result);
				setResult(RESULT_OK, intent);
				EnterNameActivity.this.finish();
			}
        });
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		// Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        		EnterNameActivity.this.finish();
			}
        });
	}
}

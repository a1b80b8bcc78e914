/*
 * Shows a list of fonts and, when one is tapped, stores that entry of StaticInfo.fonts in
 * StaticInfo.FONT, then returns it to the caller with result code 99 and closes.
 */
package com.welvonex.locker.logomaker.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

public class FontActivity extends Activity implements AdapterView.OnItemClickListener {
	ListView fontListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.font_selector);

		fontListView = findViewById(R.id.font_list);
		fontListView.setAdapter(new FontAdapter(getApplicationContext()));
		fontListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent();
		// position indexes StaticInfo.fonts directly, which matches FontAdapter's rows because its
		// count is that array's length.
		StaticInfo.FONT = StaticInfo.fonts[position];
		i.putExtra(StaticInfo.FONT, StaticInfo.fonts[position]);
		setResult(99, i);
		finish();
	}

}

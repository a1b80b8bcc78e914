/*
 * Lists the logos of one category in a grid and hands the chosen one to the editor. onCreate turns
 * the one-based "index" extra into one of AppConstant's six logo arrays. The inner adapter reads
 * that array for count, items and images, and a tap starts MainActivity with the same index plus
 * the tapped position.
 */
package com.welvonex.locker.logomaker.free.logoselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.welvonex.locker.logomaker.free.R;
import com.welvonex.locker.logomaker.free.ui.MainActivity;

/**
 * Logo list of one category. A tapped logo opens the editor with its "index" and "position".
 */
public class Gadgets extends Activity implements AdapterView.OnItemClickListener {
	int index;
	int[] logos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);

		// index 1..6, as LogoActivity sends it
		index = getIntent().getIntExtra("index", 1);
		int[][] logoTypes = { AppConstant.LogoType1, AppConstant.LogoType2,
				AppConstant.LogoType3, AppConstant.LogoType4,
				AppConstant.LogoType5, AppConstant.LogoType6 };
		// index is shifted to zero-based, so a value outside 1..6 throws
		// ArrayIndexOutOfBoundsException. A missing extra falls back to 1, the first category.
		logos = logoTypes[index - 1];

		GridView grid = findViewById(R.id.gridView);
		grid.setAdapter(new LogoAdapter());
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("position", position);
		startActivity(intent);
		// Finishing takes this list off the back stack once the editor is on its way.
		finish();
	}

	class LogoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return logos.length;
		}

		@Override
		public Object getItem(int position) {
			return logos[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.grid_item22,
						parent, false);
			}
			((ImageView) convertView.findViewById(R.id.image))
					.setImageResource(logos[position]);
			return convertView;
		}
	}
}

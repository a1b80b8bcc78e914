/*
 * Loads a banner ad and wires six category image buttons to a single click handler. The handler
 * opens Gadgets with an "index" extra from 1 to 6 for the tapped button, then finishes this
 * screen.
 */
package com.welvonex.locker.logomaker.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welvonex.locker.logomaker.free.logoselection.Gadgets;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LogoActivity extends Activity implements View.OnClickListener {
	ImageView btn_professional, btn_it, btn_business, btn_realestate,
			btn_flower, btn_hunting;

	/**
	 * Reassigned on each click, so no state is kept between clicks.
	 */
	Intent logotype;

	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logocategories);

		mAdView = findViewById(R.id.adVieww);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Called after setContentView, because findViewById needs the inflated layout.
		initUi();

	}

	private void initUi() {
		btn_professional = findViewById(R.id.btnprof);
		btn_it = findViewById(R.id.btnit);
		btn_business = findViewById(R.id.btnbuissenes);
		btn_realestate = findViewById(R.id.btnrealest);
		btn_flower = findViewById(R.id.btnflower);
		btn_hunting = findViewById(R.id.btnhunting);

		// All six buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		btn_professional.setOnClickListener(this);
		btn_it.setOnClickListener(this);
		btn_business.setOnClickListener(this);
		btn_realestate.setOnClickListener(this);
		btn_flower.setOnClickListener(this);
		btn_hunting.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// each category opens the logo list with its index
		switch (view.getId()) {
		case R.id.btnprof:
			// The mapping is btnprof 1, btnit 2, btnbuissenes 3, btnrealest 4, btnflower 5 and
			// btnhunting 6. Gadgets receives only that number.
			logotype = new Intent(getApplicationContext(), Gadgets.class);
			logotype.putExtra("index", 1);
			startActivity(logotype);
			// Finishing here takes this screen off the back stack, so pressing Back in Gadgets
			// does not return to it.
			finish();
			break;
		case R.id.btnit:
			logotype = new Intent(getApplicationContext(), Gadgets.class);
			logotype.putExtra("index", 2);
			startActivity(logotype);
			finish();
			break;
		case R.id.btnbuissenes:
			logotype = new Intent(getApplicationContext(), Gadgets.class);
			logotype.putExtra("index", 3);
			startActivity(logotype);
			finish();
			break;
		case R.id.btnrealest:
			logotype = new Intent(getApplicationContext(), Gadgets.class);
			logotype.putExtra("index", 4);
			startActivity(logotype);
			finish();
			break;
		case R.id.btnflower:
			logotype = new Intent(getApplicationContext(), Gadgets.class);
			logotype.putExtra("index", 5);
			startActivity(logotype);
			finish();
			break;
		case R.id.btnhunting:
			logotype = new Intent(getApplicationContext(), Gadgets.class);
			logotype.putExtra("index", 6);
			startActivity(logotype);
			finish();
			break;

		// Any other id does nothing.
		default:
			break;
		}
	}

}

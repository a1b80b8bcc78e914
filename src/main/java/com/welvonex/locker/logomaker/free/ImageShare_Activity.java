/*
 * Displays the image file whose path arrives in the "uri" extra. When the share button is tapped,
 * it sends that same file through a system chooser as an image/png ACTION_SEND stream. onCreate
 * stores path before any tap can happen, and onClick builds the file URI from it.
 */
package com.welvonex.locker.logomaker.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a saved logo, whose absolute path comes as extra "uri", and shares it.
 */
public class ImageShare_Activity extends Activity implements View.OnClickListener {
	String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_share);

		path = getIntent().getStringExtra("uri");
		ImageView image = findViewById(R.id.share_image);
		image.setImageBitmap(BitmapFactory.decodeFile(path));
		findViewById(R.id.btn_share).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		startActivity(Intent.createChooser(share, "Share Image"));
	}
}

/*
 * Shows a full-screen grid of thumbnails for the files in the public DCIM folder named Stylish
 * Logo, newest first, with a banner ad. onCreate reads the folder before it sets the adapter.
 * thumbnails and uri are parallel lists, so the same index gives a picture and its file path.
 * Tapping a thumbnail opens ImageShare_Activity with that file's path.
 */
package com.welvonex.locker.logomaker.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Grid_Activity extends Activity  {
	GridView grid;
	private String[] FilePathStrings;
	private File[] listFile;
	Bitmap b;
	/**
	 * Number of entries listed in the folder, which is only logged.
	 */
	int count=0;
	/**
	 * thumbnails and uri are in display order, newest first, and are built by reversing
	 * thumbnails1 and uri1, which are in sorted order.
	 */
	ArrayList<Bitmap> thumbnails=new ArrayList<Bitmap>();
	ArrayList<Bitmap> thumbnails1=new ArrayList<Bitmap>();
	ArrayList<String > uri=new ArrayList<String>();
	ArrayList<String > uri1=new ArrayList<String>();
	
	
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
												  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.grid_layout);

		grid=findViewById(R.id.gridView);
		bannerAds();
		// Runs before setAdapter because the adapter is never told that the lists changed.
		getFromSdcard();
		grid.setAdapter(new ImageAdapter(this));
	}
	
	private void bannerAds() {

		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}
	/**
	 * Holds the last position bound in getView, which need not be the position that was tapped.
	 */
	static public int pos;

	class ImageAdapter extends BaseAdapter {
		LayoutInflater inflater = null;
		Context context;
		public ImageAdapter(Grid_Activity context) {
			this.context= context;
			inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);}

		@Override
		public int getCount() {
			return thumbnails.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			pos=position;
			View vi=convertView;
			ViewHolder holder;
			if(convertView==null){
				holder = new ViewHolder();
				vi = inflater.inflate(R.layout.grid_item22, null);
				holder.imageview = vi.findViewById(R.id.image);
				vi.setTag(holder);

			}
			else {
				holder = (ViewHolder) vi.getTag();
			}
			holder.imageview.setId(position);

			holder.imageview.setImageBitmap(thumbnails.get(position));
	
			// position is captured at each bind, so a recycled view gets a new listener that opens
			// the path for its current row.
			holder.imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					Intent in=new Intent(Grid_Activity.this,ImageShare_Activity.class);
					in.putExtra("view", "histry");
					in.putExtra("uri", uri.get(position));
								
					startActivity(in);
				}
			});
			return vi;
		}
	}
	
	

	public void getFromSdcard(){

		File file= new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM)+"/"+ "Stylish Logo");

		// If the folder does not exist, the lists stay empty and no toast is shown.
		if (file.isDirectory())
		{
			listFile = file.listFiles();
			// listFiles() returns null when the directory cannot be read
			if (listFile == null) {
				listFile = new File[0];
			}
			// oldest first: the names carry the save time
			Arrays.sort(listFile);
			count=listFile.length;
			Log.d("*********","SAVE IMAGES SIZE IS:  "+count);
			for (int i = 0; i < listFile.length; i++)
			{
				BitmapFactory.Options op =new BitmapFactory.Options();
				// The decoder rounds 5 down to a power of two, 4, so a thumbnail is a quarter of
				// the width and height. A file that cannot be decoded gives null, which is still
				// added.
				op.inSampleSize =5;
				b=BitmapFactory.decodeFile(listFile[i].getAbsolutePath(), op);
				thumbnails1.add(b);
				uri1.add(listFile[i].getAbsolutePath());


			}
			// newest first
			for(int i=thumbnails1.size()-1;i>=0;i--){

				// Reading backward turns sorted a, b, c into c, b, a in both lists, so index i in
				// thumbnails and uri still names the same file.
				thumbnails.add(thumbnails1.get(i));
				uri.add(uri1.get(i));
			}
			if(thumbnails.size()<=0){
				Toast.makeText(this, "No Image Save Yet.", Toast.LENGTH_SHORT).show();
			}

		}
	}


	
	class ViewHolder {
		ImageView imageview;
	}

}

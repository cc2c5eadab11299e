/*
 * Shows one image, identified by a URL, as a zoomable page that can also save pictures to the
 * device. newInstance stores the URL in the argument bundle, onCreate reads it back, onCreateView
 * builds the views and attaches PhotoViewAttacher and the button listener, and onActivityCreated
 * hands the URL and ImageView to the shared ImageLoader singleton. saveImage writes a bitmap to a
 * JPEG in a folder on external storage, adds it to the MediaStore gallery and broadcasts a media
 * scan. ImageLoadTask downloads a bitmap in the background and passes it to saveImage if the
 * fragment still has an activity.
 */
package com.jy510.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * This fragment will populate the children of the ViewPager from {@link ImagePagerActivity}.
 */
public class ImageDetailFragment extends Fragment {
    /**
     * Set in onCreate from the "url" argument, or null when the fragment has no arguments.
     */
    String url;
    private ImageView imageView;
    private Button     downloadButton;
    ProgressBar progressBar;
    PhotoViewAttacher photoAttacher;
    
    /**
     * Factory method to generate a new instance of the fragment given an image url.
     *
     * @param imageUrl The image url to load
     * @return A new instance of ImageDetailFragment with the url argument
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        // The URL goes into the argument bundle, not a field, so it is still there when the
        // framework recreates the fragment through the empty constructor.
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public ImageDetailFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        downloadButton = (Button) v.findViewById(R.id.btn_download);
        //保存图片监听器
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        // Wraps the ImageView so zoom and pan gestures act on whatever image is later loaded into
        // it.
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }
    
    

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so imageView already exists when the loader fills it.
        ImageLoader.getInstance().displayImage(url, imageView, new DetailImageLoadingListener(this));
    }

    public static void saveImage(Context context, final Bitmap bitmap) {
		// The folder sits directly under the external storage root, so a single mkdir level is
		// enough to create it.
		File file = new File(Environment.getExternalStorageDirectory(), "jy510");
		if (!file.exists()) {
			file.mkdir();
		}
		// The name is the current millisecond count plus ".jpg", e.g. 123456 gives "123456.jpg",
		// and two saves in the same millisecond share one name.
		final String fileName = System.currentTimeMillis() + ".jpg";
		final File jpegFile = new File(file, fileName);
 
		/*--------------- 保存到文件 -----------*/
 
		try {
			FileOutputStream fout = new FileOutputStream(jpegFile);
			try {
				// A quality of 100 is the highest JPEG quality.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
				fout.flush();
			} finally {
				// Closing in finally releases the stream even if compress or flush throws, and
				// that IOException then reaches the outer catch.
				fout.close();
			}
 
		} catch (FileNotFoundException e) {
			// A failed write is only printed, and the gallery step below still runs.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
 
		/*--------------- 保存到相册 -----------*/
 
		try {
			// insertImage reads the file back from its path, so a file that was never written
			// raises FileNotFoundException and the failure toast is shown instead of the success
			// toast.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					jpegFile.getAbsolutePath(), fileName, null);
 
			Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
		}
 
		/* sends the broadcast to refresh the android mobile's file system. */
		context.sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
						.parse("file://" + jpegFile.getAbsolutePath())));
	}

    /**
     * A non-static inner class, so onBitmapReady can call the enclosing fragment's getActivity.
     */
    class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

		String url;
		
		public ImageLoadTask(String url) {
			super();
			this.url = url;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return loadBitmap(params);
		}
		
		
		/**
		 * Reads from the url field set in the constructor rather than from params, and returns
		 * null when url is null, when any exception is thrown, or when decodeStream cannot decode
		 * the data.
		 */
		protected Bitmap loadBitmap(String... params) {
			HttpURLConnection conn = null;
			Bitmap bitmap = null;
			try {
				if (url != null) {
					URL myFileUrl = new URL(url);
					conn = (HttpURLConnection) myFileUrl.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					bitmap = BitmapFactory.decodeStream(is);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					// Once a connection is open, it is disconnected on every path, success or
					// failure.
					conn.disconnect();
				}
			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			// onPostExecute runs on the main thread, so the toasts in saveImage are shown from the
			// UI thread.
			onBitmapReady(result);
		}
		
		protected void onBitmapReady(Bitmap bitmap) {
			// getActivity is null once the fragment is detached, and then the downloaded bitmap is
			// dropped without saving.
			if (bitmap != null && getActivity() != null) {
				saveImage(getActivity(), bitmap);
			}
		}
	}
}

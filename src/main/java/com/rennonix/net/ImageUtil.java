/*
 * Shows remote images through the shared ImageLoader singleton in three ways: straight into an
 * ImageView, through BitmapLoadListener for a scaled and rounded result, or as a grid. For the
 * grid, addImageGrid picks a layout by the number of urls, inflates it and appends it to a
 * LinearLayout. Loading is asynchronous, so views are filled after these methods return. The
 * ImageLoader must be initialised with a configuration before any of these calls.
 */
package com.rennonix.net;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;

import java.util.List;

public final class ImageUtil {
	/**
	 * Passes the url and the view to the loader, which fills the view once the image has loaded,
	 * using the loader's default display options.
	 */
	public static void displayImage(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/**
	 * For a list of 0 to 9 urls this appends exactly one inflated layout, and for a larger list it
	 * appends nothing; the urls fill their views in list order. Nothing is removed from
	 * linearLayout first, so calling this twice on the same layout stacks two grids. listimage
	 * must not be null, because its size is read before anything else.
	 */
	public static void addImageGrid(LinearLayout linearLayout,
			List<String> listimage, Context context) {
		// With no urls, the inflated layout is added without loading any image.
		if (listimage.size() == 0) {
			View gView = LayoutInflater.from(context).inflate(
					2130903064, null);
			linearLayout.addView(gView);
		}
		// A single url goes into the media_thumb view of its own layout.
		if (listimage.size() == 1) {
			View oView = LayoutInflater.from(context).inflate(
					2130903065, null);
			ImageView imageView1 = (ImageView) oView
					.findViewById(R.id.media_thumb);
			ImageLoader.getInstance().displayImage(listimage.get(0), imageView1);
			linearLayout.addView(oView);
		}

		// The size checks are separate ifs but test disjoint values, so at most one branch runs
		// per call. With three urls, they map in order onto the three views of their layout.
		if (listimage.size() == 3) {
			View tView = LayoutInflater.from(context).inflate(
					2130903066, null);
			ImageView imageView1 = (ImageView) tView
					.findViewById(R.id.image1_three);
			ImageView imageView2 = (ImageView) tView
					.findViewById(R.id.image2_three);
			ImageView imageView3 = (ImageView) tView
					.findViewById(R.id.image3_three);
			ImageLoader.getInstance().displayImage(listimage.get(0), imageView1);
			ImageLoader.getInstance().displayImage(listimage.get(1), imageView2);
			ImageLoader.getInstance().displayImage(listimage.get(2), imageView3);

			linearLayout.addView(tView);
		}
		// With four urls, url i goes into imageView(i+1) of the four-view layout.
		if (listimage.size() == 4) {
			View zView = LayoutInflater.from(context).inflate(
					2130903067, null);
			ImageView imageView1 = (ImageView) zView
					.findViewById(R.id.image1_four);
			ImageView imageView2 = (ImageView) zView
					.findViewById(R.id.image2_four);
			ImageView imageView3 = (ImageView) zView
					.findViewById(R.id.image3_four);
			ImageView imageView4 = (ImageView) zView
					.findViewById(R.id.image4_four);
			ImageLoader.getInstance().displayImage(listimage.get(0), imageView1);
			ImageLoader.getInstance().displayImage(listimage.get(1), imageView2);
			ImageLoader.getInstance().displayImage(listimage.get(2), imageView3);
			ImageLoader.getInstance().displayImage(listimage.get(3), imageView4);

			linearLayout.addView(zView);
		}
		// Two urls and five to nine urls share one nine-view layout. imageView1 to imageView9 are
		// bound in the id order below, and the switch then shows a subset of them and hides the
		// rest with GONE.
		if (listimage.size() == 2 || listimage.size() == 5
				|| listimage.size() == 6 || listimage.size() == 7
				|| listimage.size() == 8 || listimage.size() == 9) {
			View sView = LayoutInflater.from(context).inflate(
					2130903068, null);
			ImageView imageView1 = (ImageView) sView
					.findViewById(R.id.image1_nine);
			ImageView imageView2 = (ImageView) sView
					.findViewById(R.id.image1_nine2);
			ImageView imageView3 = (ImageView) sView
					.findViewById(R.id.image1_nine3);
			ImageView imageView4 = (ImageView) sView
					.findViewById(R.id.image2_nine);
			ImageView imageView5 = (ImageView) sView
					.findViewById(R.id.image2_nine2);
			ImageView imageView6 = (ImageView) sView
					.findViewById(R.id.image2_nine3);
			ImageView imageView7 = (ImageView) sView
					.findViewById(R.id.image3_nine);
			ImageView imageView8 = (ImageView) sView
					.findViewById(R.id.image3_nine2);
			ImageView imageView9 = (ImageView) sView
					.findViewById(R.id.image3_nine3);

			// Every case sets all nine visibilities, so the result never depends on the
			// visibilities declared in the layout.
			switch (listimage.size()) {
			// Two urls: imageView1 and imageView2 are shown and filled, and imageView3 to
			// imageView9 are hidden.
			case 2:
				imageView1.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				imageView3.setVisibility(View.GONE);
				imageView4.setVisibility(View.GONE);
				imageView5.setVisibility(View.GONE);
				imageView6.setVisibility(View.GONE);
				imageView7.setVisibility(View.GONE);
				imageView8.setVisibility(View.GONE);
				imageView9.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage(listimage.get(0),
						imageView1);
				ImageLoader.getInstance().displayImage(listimage.get(1),
						imageView2);
				break;
			// Five urls: imageView3 is hidden, so urls 0 to 4 go to imageView1, 2, 4, 5 and 6, and
			// imageView7 to imageView9 are hidden.
			case 5:
				imageView1.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				imageView3.setVisibility(View.GONE);
				imageView4.setVisibility(View.VISIBLE);
				imageView5.setVisibility(View.VISIBLE);
				imageView6.setVisibility(View.VISIBLE);
				imageView7.setVisibility(View.GONE);
				imageView8.setVisibility(View.GONE);
				imageView9.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage(listimage.get(0),
						imageView1);
				ImageLoader.getInstance().displayImage(listimage.get(1),
						imageView2);
				ImageLoader.getInstance().displayImage(listimage.get(2),
						imageView4);
				ImageLoader.getInstance().displayImage(listimage.get(3),
						imageView5);
				ImageLoader.getInstance().displayImage(listimage.get(4),
						imageView6);
				break;
			// Six urls fill imageView1 to imageView6 in order, and imageView7 to imageView9 are
			// hidden.
			case 6:
				imageView1.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				imageView3.setVisibility(View.VISIBLE);
				imageView4.setVisibility(View.VISIBLE);
				imageView5.setVisibility(View.VISIBLE);
				imageView6.setVisibility(View.VISIBLE);
				imageView7.setVisibility(View.GONE);
				imageView8.setVisibility(View.GONE);
				imageView9.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage(listimage.get(0),
						imageView1);
				ImageLoader.getInstance().displayImage(listimage.get(1),
						imageView2);
				ImageLoader.getInstance().displayImage(listimage.get(2),
						imageView3);
				ImageLoader.getInstance().displayImage(listimage.get(3),
						imageView4);
				ImageLoader.getInstance().displayImage(listimage.get(4),
						imageView5);
				ImageLoader.getInstance().displayImage(listimage.get(5),
						imageView6);
				break;
			// Seven urls: imageView1 and imageView3 are hidden, so url 0 lands in imageView2 and
			// urls 1 to 6 in imageView4 to imageView9.
			case 7:
				imageView1.setVisibility(View.GONE);
				imageView2.setVisibility(View.VISIBLE);
				imageView3.setVisibility(View.GONE);
				imageView4.setVisibility(View.VISIBLE);
				imageView5.setVisibility(View.VISIBLE);
				imageView6.setVisibility(View.VISIBLE);
				imageView7.setVisibility(View.VISIBLE);
				imageView8.setVisibility(View.VISIBLE);
				imageView9.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(listimage.get(0),
						imageView2);
				ImageLoader.getInstance().displayImage(listimage.get(1),
						imageView4);
				ImageLoader.getInstance().displayImage(listimage.get(2),
						imageView5);
				ImageLoader.getInstance().displayImage(listimage.get(3),
						imageView6);
				ImageLoader.getInstance().displayImage(listimage.get(4),
						imageView7);
				ImageLoader.getInstance().displayImage(listimage.get(5),
						imageView8);
				ImageLoader.getInstance().displayImage(listimage.get(6),
						imageView9);
				break;
			// Eight urls: only imageView3 is hidden, so urls 0 and 1 fill imageView1 and
			// imageView2, and urls 2 to 7 fill imageView4 to imageView9.
			case 8:
				imageView1.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				imageView3.setVisibility(View.GONE);
				imageView4.setVisibility(View.VISIBLE);
				imageView5.setVisibility(View.VISIBLE);
				imageView6.setVisibility(View.VISIBLE);
				imageView7.setVisibility(View.VISIBLE);
				imageView8.setVisibility(View.VISIBLE);
				imageView9.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(listimage.get(0),
						imageView1);
				ImageLoader.getInstance().displayImage(listimage.get(1),
						imageView2);
				ImageLoader.getInstance().displayImage(listimage.get(2),
						imageView4);
				ImageLoader.getInstance().displayImage(listimage.get(3),
						imageView5);
				ImageLoader.getInstance().displayImage(listimage.get(4),
						imageView6);
				ImageLoader.getInstance().displayImage(listimage.get(5),
						imageView7);
				ImageLoader.getInstance().displayImage(listimage.get(6),
						imageView8);
				ImageLoader.getInstance().displayImage(listimage.get(7),
						imageView9);
				break;
			// Nine urls fill all nine views in order.
			case 9:
				imageView1.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				imageView3.setVisibility(View.VISIBLE);
				imageView4.setVisibility(View.VISIBLE);
				imageView5.setVisibility(View.VISIBLE);
				imageView6.setVisibility(View.VISIBLE);
				imageView7.setVisibility(View.VISIBLE);
				imageView8.setVisibility(View.VISIBLE);
				imageView9.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(listimage.get(0),
						imageView1);
				ImageLoader.getInstance().displayImage(listimage.get(1),
						imageView2);
				ImageLoader.getInstance().displayImage(listimage.get(2),
						imageView3);
				ImageLoader.getInstance().displayImage(listimage.get(3),
						imageView4);
				ImageLoader.getInstance().displayImage(listimage.get(4),
						imageView5);
				ImageLoader.getInstance().displayImage(listimage.get(5),
						imageView6);
				ImageLoader.getInstance().displayImage(listimage.get(6),
						imageView7);
				ImageLoader.getInstance().displayImage(listimage.get(7),
						imageView8);
				ImageLoader.getInstance().displayImage(listimage.get(8),
						imageView9);
				break;
			// Not reached, because the enclosing check only admits 2 and 5 to 9.
			default:
				break;
			}
			// The grid is added once its views are set up, and the images arrive asynchronously
			// afterwards.
			linearLayout.addView(sView);
		}
	}

	/**
	 * Unlike displayImage, the bitmap goes through BitmapLoadListener. That listener scales and
	 * rounds it, or shows a fixed drawable when the bitmap is null.
	 */
	public static void loadRoundImage(ImageView imageView, String url) {
		// loadImage is not given the ImageView, so a new listener is created on each call to carry
		// the target view.
		ImageLoader.getInstance().loadImage(url, new BitmapLoadListener(imageView));
	}

	/**
	 * This is the same call as displayImage.
	 */
	public static void showImage(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}

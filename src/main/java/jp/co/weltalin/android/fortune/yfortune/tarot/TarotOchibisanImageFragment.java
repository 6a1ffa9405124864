/*
 * Shows one image fetched from a URL given at creation, inside a zooming view, scaled so its width
 * matches the screen's short side. newInstance stores the URL in the arguments, onCreateView binds
 * the view and starts the load, and onDestroyView releases the bindings.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseFragment;
import app.fortune.ImageLoader;
import app.fortune.ImageTarget;
import app.fortune.ResourceCallback;
import app.fortune.ScreenUtils;
import app.fortune.ZoomImageView;

public class TarotOchibisanImageFragment extends BaseFragment {

  private final String tag = TarotOchibisanImageFragment.class.getSimpleName();

  @Override
  protected String getLogTag() {
    return tag;
  }

  Unbinder unbinder;

  @BindView(R.id.image_view) ZoomImageView imageView;

  /**
   * The URL is kept under the "URL" key in the arguments, so it survives the fragment being
   * recreated from them.
   */
  static TarotOchibisanImageFragment newInstance(String imageUrl) {
    TarotOchibisanImageFragment fragment = new TarotOchibisanImageFragment();
    Bundle args = new Bundle();
    args.putString("URL", imageUrl);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tarot_ochibisan_image, container, false);
    unbinder = ButterKnife.bind(this, view);
    Bundle args = getArguments();
    // Without arguments no load starts and the image view stays empty.
    if (args != null) {
      ImageLoader.with(this) //
          .load(args.getString("URL")) //
          .asBitmap() //
          .into(new ResourceCallback<Bitmap>() {

            // Any load failure shows the noimage drawable in place of the image.
            @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
              imageView.setImage(R.drawable.noimage);
            }

            // Example: a short side of 1080 px and a 540 px wide bitmap give a scale of 2.0 on
            // both axes, which keeps the aspect ratio.
            @Override public void onResourceReady(Bitmap resource, ImageTarget<? super Bitmap> target) {
              // Scale the image so that it fills the screen width
              float scale = ScreenUtils.getShortSide(getContext()) / (float) resource.getWidth();
              Matrix matrix = new Matrix();
              matrix.postScale(scale, scale);

              imageView.setImageMatrix(matrix);
              imageView.setImage(resource);
            }
          });
    }

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings made in onCreateView; unbinding twice throws.
    unbinder.unbind();
  }
}

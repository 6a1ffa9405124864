/*
 * Shows a message with an optional picture and posts it to the signed-in Facebook account through
 * the Graph API. Each static factory stores the message, plus at most one image or link source, in
 * the argument bundle. onCreateView reads those keys back, picks the picture to show and keeps it
 * in imageBitmap. When share runs, it sends a photo upload if imageBitmap is set and a feed post
 * otherwise. onShareSucceeded and onShareCompleted both lead to onShareFinished.
 */
package jp.co.weltalin.android.fortune.yfortune.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.ShareCallbackForwarder;
import app.fortune.ShareRunnable;
import app.fortune.ShareResultForwarder;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.ImageTarget;
import app.fortune.ResourceCallback;
import app.fortune.ImageLoader;
import app.fortune.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFragment extends BaseFragment {
    private final String TAG = ShareFragment.class.getSimpleName();

    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.share_image)
    ImageView shareImage;

    /**
     * share uploads this bitmap. It can come from the bundle, from a decoded resource or from a
     * finished URL load, so it may still be null while a URL image is loading.
     */
    Bitmap imageBitmap;
    String imageUrl;
    String linkUrl;
    /**
     * Zero means no resource was given, which matches the default read in onCreateView.
     */
    int imageResId;

    Unbinder unbinder;

    /**
     * Every factory writes the same MESSAGE key. Keys a factory leaves unset read back as null or
     * 0 in onCreateView, which picks the image source by which key is present.
     */
    public static ShareFragment newInstanceWithResource(String message, int imageResId) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putInt("IMAGE_RES_ID", imageResId);

        fragment.setArguments(args);
        return fragment;
    }

    public static ShareFragment newInstanceWithImageUrl(String message, String imageUrl) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putString("IMAGE_URL", imageUrl);

        fragment.setArguments(args);
        return fragment;
    }

    public static ShareFragment newInstance(String message) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);

        fragment.setArguments(args);
        return fragment;
    }

    public static ShareFragment newInstanceWithLink(String message, String linkUrl) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putString("LINK_URL", linkUrl);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bitmap is carried through the argument bundle as a Parcelable.
     */
    public static ShareFragment newInstanceWithBitmap(String message, Bitmap bitmap) {
        ShareFragment fragment = new ShareFragment();
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putParcelable("IMAGE_BITMAP", bitmap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // Binding has to happen before any bound view is touched below. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // Without arguments the views keep their layout defaults and imageBitmap stays null, so
        // share would make a text-only feed post.
        if (args != null) {
            message.setText(args.getString("MESSAGE"));
            // Lets a long message scroll inside the TextView.
            message.setMovementMethod(new ScrollingMovementMethod());
            imageResId = args.getInt("IMAGE_RES_ID", 0);
            imageUrl = args.getString("IMAGE_URL");
            imageBitmap = args.getParcelable("IMAGE_BITMAP");
            linkUrl = args.getString("LINK_URL");

            // The checks run in a fixed order: a resource id wins over a URL, and a URL wins over
            // a bundled bitmap. For example, a non-zero id with a bitmap also in the bundle
            // replaces that bitmap with the decoded resource.
            if (imageResId != 0) {
                imageBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
                shareImage.setImageResource(imageResId);
            } else if (imageUrl != null) {
                // The load finishes later. Until onResourceReady runs, imageBitmap is null, so a
                // tap on share takes the feed branch.
                ImageLoader.with(this).load(imageUrl).asBitmap().into(new ResourceCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, ImageTarget<? super Bitmap> target) {
                        imageBitmap = resource;
                        shareImage.setImageBitmap(resource);
                    }
                });
            } else if (imageBitmap != null) {
                shareImage.setImageBitmap(imageBitmap);
            } else {
                // With no picture source at all, the image view is hidden.
                shareImage.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick
    public void share(View view) {
        // The tapped view is disabled first, so further taps do not reach share while it stays
        // disabled.
        view.setEnabled(false);
        User user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
        // If a picture is present, it is uploaded to me/photos with the message text as its
        // caption. Otherwise a feed post carries the message and, when present, the link.
        if (imageBitmap != null) {
            GraphRequest requestData = GraphRequest.newUploadPhotoRequest(AccessToken.getCurrentAccessToken(), "me/photos", imageBitmap, message.getText().toString(), null,
                    new ShareCallbackForwarder(this));
            requestData.executeAsync();
        } else {
            JSONObject postData = new JSONObject();
            try {
                postData.put("message", message.getText().toString());
                // The link key is added only when a link was supplied, so a plain message posts
                // without it.
                if (linkUrl != null) {
                    postData.put("link", linkUrl);
                }
            } catch (JSONException e) {
                // Do nothing
            }
            GraphRequest request = GraphRequest.newPostRequest(
                    AccessToken.getCurrentAccessToken(),
                    "me/feed",
                    postData,
                    new ShareResultForwarder(this));
            request.executeAsync();
        }
    }

    @Override
    protected String getLogTag() {
        return this.TAG;
    }

    private void onShareFinished() {
        // Shows the finished toast, then half a second later runs ShareRunnable with this fragment
        // on a Handler bound to the calling thread's Looper.
        Toast.makeText(getActivity(), getString(R.string.share_finished), Toast.LENGTH_SHORT).show();
        (new Handler()).postDelayed(new ShareRunnable(this), 500L);
    }

    public void closeFragment() {
        // Pops the top entry of the host activity's back stack, so getActivity must still return a
        // host when this runs.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Both result methods end the same way, so which callback arrives does not change what the
     * user sees.
     */
    public void onShareSucceeded(GraphResponse response) {
        onShareFinished();
    }

    public void onShareCompleted(GraphResponse response) {
        onShareFinished();
    }

}

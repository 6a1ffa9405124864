/*
 * Base fragment for screens that share to Facebook, LINE or Twitter. Each onResume creates a new
 * CallbackManager and registers it with the Facebook LoginManager, so a successful login calls the
 * subclass's onLoggedIn. onActivityResult forwards only RESULT_OK results to that manager.
 * requestPublishPermission starts such a login, while the other helpers hand text or an image to
 * LINE or the tweet composer.
 */
package app.fortune;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.Arrays;

public abstract class ShareActivity extends BaseFragment {
    protected CallbackManager session;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are not forwarded, so the callback does not see them through
        // this path.
        if (resultCode == Activity.RESULT_OK) {
            session.onActivityResult(requestCode, resultCode, data);
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Recreated on every resume, replacing the manager that earlier results were forwarded to.
        session = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(session, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }


            @Override
            public void onSuccess(LoginResult result) {
                onLoggedIn();
            }
        });
    }

    public abstract void onLoggedIn();


    protected void requestPublishPermission() {
        LoginManager.getInstance().logInWithPublishPermissions(this,
                Arrays.asList(new String[]{"publish_actions"}));
    }


    protected void shareToLine(String text) {
        String escapedText = text.replaceAll("\n", "%0D%0A");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("line://msg/text/" + escapedText));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "LINEがインストールされていません。", Toast.LENGTH_SHORT).show();
        }
    }


    protected void composeTweetWithImage(String message, Uri imageUri) {
        new TweetComposer.Builder(getActivity())
                .text(message)
                .image(imageUri)
                .show();
    }


    protected void composeTweet(String message) {

        new TweetComposer.Builder(getActivity())
                .text(message)
                .show();
    }

}

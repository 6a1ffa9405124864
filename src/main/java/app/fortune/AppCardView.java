/*
 * Card view that shows an app's image and name inside a vertical LinearLayout filled from an
 * inflated layout. Each constructor calls init, which inflates the layout, binds the child views
 * and then tints the install button, in that order. setCard loads the card's image URL with
 * Picasso and sets the card's name.
 */
package app.fortune;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.tweetcomposer.R;

public class AppCardView extends LinearLayout
{
	ImageView appImage;

	TextView appName;

	TextView storeName;

	TextView installButton;

	ViewGroup infoLayout;

	public AppCardView(Context context)
	{
		this(context, null);
	}

	public AppCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public AppCardView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Caps the width at the card's maximum width and keeps the original mode. For example, a
		// 1080px spec with a 600px maximum becomes a 600px spec, while a maximum of zero or one
		// wider than the spec leaves the spec unchanged.
		int maxWidth = getResources().getDimensionPixelSize(R.dimen.tw__card_maximum_width);
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		if (maxWidth > 0 && maxWidth < measuredWidth)
		{
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	void setAppName(String name)
	{
		appName.setText(name);
	}

	void setCard(PromoCard card)
	{
		setImage(Uri.parse(card.imageUrl));
		setAppName(card.name);
	}

	void setImage(Uri uri)
	{
		int radius = getResources().getDimensionPixelSize(R.dimen.tw__card_radius_medium);
		CropTransform cropTransformation = (new CropTransform.Builder()).crop(radius, radius, 0, 0).build();
		Picasso.with(getContext()).load(uri).transform(cropTransformation).fit().centerCrop().into(appImage);
	}

	void init(Context context)
	{
		setOrientation(VERTICAL);
		inflate(context, R.layout.tw__app_card, this);
		// bindViews must run after inflate, because the child views exist only once the layout has
		// been added to this view. tintInstallButton in turn needs installButton already bound.
		bindViews();
		tintInstallButton();
	}

	void bindViews()
	{
		appImage = findViewById(R.id.tw__app_image);
		appName = findViewById(R.id.tw__app_name);
		storeName = findViewById(R.id.tw__app_store_name);
		installButton = findViewById(R.id.tw__app_install_button);
		infoLayout = findViewById(R.id.tw__app_info_layout);
	}

	void tintInstallButton()
	{
		int blue = getResources().getColor(R.color.tw__composer_blue_text);
		installButton.setTextColor(blue);
	}
}

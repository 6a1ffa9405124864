/*
 * Builds the campaign dialog from a CampaignItem passed in the arguments. It reports the show to
 * CampaignDialogManager and fills the title, message and three buttons from the item's dialog
 * text. It also starts background image loads for the optional icon and banner. Each button gets
 * its own listener holding this fragment and the item. When the host activity implements
 * DialogActionListener, a cancel calls its onPrimary and every dismissal calls its onSecondary.
 */
package app.fortune;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.android.lib.powerconnect.R;

public class CampaignDialogFragment extends DialogFragment {

    static final String tag = CampaignDialogFragment.class.getSimpleName();
    /**
     * Taken from the singleton in onCreate, so CampaignDialogManager.init must have run first or
     * the notify calls hit null.
     */
    CampaignDialogManager manager;
    /**
     * Public so the image callbacks can show, hide or fill these views once their loads finish.
     */
    public ImageView iconView;
    public ImageView imageView;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof DialogActionListener) {
            ((DialogActionListener)getActivity()).onPrimary();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getLoaderManager();
        manager = CampaignDialogManager.getInstance();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int theme = R.style.AppTheme_Dialog_PowerConnectLib;
        Dialog dialog = new Dialog(getActivity(), theme);
        // タップでダイアログが閉じないようにする
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle arguments = getArguments();
        // The arguments must carry the item under this key, or the reads below fail with
        // NullPointerException.
        CampaignItem item = (CampaignItem)arguments.getSerializable("key_campaign_item");

        // Sent every time the view is created, so a recreated fragment reports the show again.
        manager.notifyDialogShow(item.campaignId);

        View view = inflater.inflate(R.layout.dialog_campaign, null);
        imageView = (ImageView) view.findViewById(R.id.ImageCampaign);
        iconView = (ImageView) view.findViewById(R.id.DialogIcon);

        TextView messageView = (TextView) view.findViewById(R.id.DialogMessage);
        TextView titleView = (TextView) view.findViewById(R.id.DialogTitle);

        titleView.setText(item.dialog.title);
        messageView.setText(item.dialog.message);
        // The icon load starts only for a non-empty URL; otherwise the icon view keeps its layout
        // default.
        if (!TextUtils.isEmpty(item.dialog.iconUrl)) {
            ImageLoadTask iconTask = new ImageLoadTask(getActivity(),
                    new CampaignIconCallback(this));
            iconTask.execute(new String[]{item.dialog.iconUrl});
        }

        Button btnPositive = (Button) view.findViewById(R.id.DialogPositiveButton);
        btnPositive.setText(item.dialog.positiveButton);
        btnPositive.setOnClickListener(new CampaignPositiveClickListener(this, item));

        Button btnNeutral = (Button) view.findViewById(R.id.DialogNeutralButton);
        btnNeutral.setText(item.dialog.neutralButton);
        btnNeutral.setOnClickListener(new DontShowClickListener(this, item));

        Button btnNegative = (Button) view.findViewById(R.id.DialogNegativeButton);
        btnNegative.setText(item.dialog.negativeButton);
        btnNegative.setOnClickListener(new RemindLaterClickListener(this, item));

        ImageLoadTask imageTask = new ImageLoadTask(getActivity(), new ImageViewCallback(this));
        // An empty image URL hides the banner with GONE so it takes no space; otherwise
        // ImageViewCallback receives the download result.
        if (TextUtils.isEmpty(item.dialog.imageUrl)) {
            imageView.setVisibility(View.GONE);

        } else {
            imageTask.execute(new String[]{item.dialog.imageUrl});
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, including after a cancel, so a cancelled dialog reaches the host
        // twice: onPrimary, then onSecondary.
        if (getActivity() instanceof DialogActionListener) {
            ((DialogActionListener)getActivity()).onSecondary();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void showCampaignDialog(FragmentManager fm) {
        show(fm, "tag_campaign_dialog");
    }

}

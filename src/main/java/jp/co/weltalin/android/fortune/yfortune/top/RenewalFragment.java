/*
 * Shows a fixed layout that the user dismisses with a close action, which pops the activity's
 * fragment back stack. Views are bound when the view is created and unbound when it is destroyed,
 * and the close click is wired up by the binding.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseFragment;

public class RenewalFragment extends BaseFragment {
  private static final String TAG = RenewalFragment.class.getSimpleName();
  Unbinder unbinder;

  /**
   * Dismissal pops the top back stack entry, so this screen closes only if it was shown through a
   * back-stack transaction.
   */
  @OnClick public void onClose() {
    getActivity().getSupportFragmentManager().popBackStack();
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_renewaled, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override protected String getLogTag() {
    return TAG;
  }
}

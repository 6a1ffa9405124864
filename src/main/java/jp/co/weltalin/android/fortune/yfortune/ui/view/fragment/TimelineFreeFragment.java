/*
 * Shows a free timeline list. onCreateView inflates and binds the layout, onActivityCreated
 * creates a presenter and gives it the bound list view, and onDestroyView stops that presenter.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseFragment;
import app.fortune.TimelineListView;
import app.fortune.TimelineFreePresenter;

public class TimelineFreeFragment extends BaseFragment {
    TimelineFreePresenter controller;
    @BindView(R.id.timeline_free_view)
    TimelineListView mTimelineFreeView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView in the fragment lifecycle, so mTimelineFreeView is already bound
        // when it is handed to the presenter. A new presenter is made each time this callback
        // runs.
        controller = new TimelineFreePresenter();
        controller.attachView(mTimelineFreeView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_timeline_free_top, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        controller.onStop();
    }
}

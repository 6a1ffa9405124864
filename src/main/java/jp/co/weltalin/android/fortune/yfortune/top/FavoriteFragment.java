/*
 * Shows the user's favorite timeline entries in a vertical list, with a placeholder image shown
 * when none are stored. onCreateView binds the views, builds the adapter from the stored
 * favorites, loads the theme image and subscribes to the default EventBus, and onDestroyView
 * undoes the binding and the subscription. A FavoriteHolder event re-reads the favorites from
 * storage into the adapter and the empty state. When an item's favorite flag is toggled, the
 * updated Favorite is written back to storage, but the adapter is left untouched.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;

import app.fortune.FavoriteHolder;
import app.fortune.LegacyPreferenceMigrator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.fortune.ImageLoader;
import app.fortune.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

public class FavoriteFragment extends BaseFragment
    implements TimelineAdapter.OnItemActionListener {

  private final String tag = FavoriteFragment.class.getSimpleName();

  @BindView(R.id.timeline_list) RecyclerView timelineListView;
  @BindView(R.id.no_favorites_image) ImageView noFavoritesImage;

  TimelineAdapter adapter;
  Unbinder unbinder;

  /**
   * Re-reads the stored favorites on each call instead of asking the adapter, so the image matches
   * what was last saved: it is hidden for one or more entries and shown for zero.
   */
  private void updateEmptyState() {
    if (LegacyPreferenceMigrator.getFavorite(getContext()).getTimelineList().size() > 0) {
      noFavoritesImage.setVisibility(View.GONE);
    } else {
      noFavoritesImage.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Swaps the placeholder for the theme's favorites image. When the stored Config has no theme
   * header, the image set by the layout stays.
   */
  private void loadThemeImage() {
    final Config c = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
    if (c.getThemeHeader() == null) {
      return;
    }
    ImageLoader.with(this).load(c.getTheme().getTopFavoriteImagePath()).into(noFavoritesImage);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_timeline, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The adapter starts from the favorites stored at this moment and reports item actions back to
    // this fragment. The cast requires the host to be a TopActivity.
    adapter = new TimelineAdapter(getContext(),
        LegacyPreferenceMigrator.getFavorite(getContext()).getTimelineList(), this,
        ((TopActivity) getActivity()).getAnalyticsTracker());
    final LinearLayoutManager layout = new LinearLayoutManager(getContext());
    timelineListView.setLayoutManager(layout);
    timelineListView.setAdapter(adapter);
    // Both calls write to noFavoritesImage, so they must come after ButterKnife.bind.
    loadThemeImage();
    updateEmptyState();
    // Registration comes after the adapter exists, because onFavoriteChange uses it. Each view
    // creation registers once and onDestroyView unregisters, which keeps the pair balanced, since
    // EventBus rejects registering the same subscriber twice.
    EventBus.getDefault().register(this);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }

  /**
   * MAIN thread mode lets the handler touch the adapter and image directly. The event's contents
   * are ignored, and the list is reloaded from storage.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFavoriteChange(FavoriteHolder event) {
    adapter.setTimelines(LegacyPreferenceMigrator.getFavorite(getContext()).getTimelineList());
    updateEmptyState();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onAdClick(int position, String value) {
    //no-op
  }

  @Override protected String getLogTag() {
    return tag;
  }

  @Override public void onTypeClick(int position, Type type) {
    ((TopActivity) getActivity()).openSection(type);
  }

  /**
   * Loads the stored Favorite, adds or removes the item, and saves the whole object back. The
   * visible list changes only through onFavoriteChange, not here.
   */
  @Override public void onFavoriteChanged(Timeline item, boolean isFavorite, int position) {
    Favorite storedFavs = LegacyPreferenceMigrator.getFavorite(getContext());
    if (isFavorite) {
      storedFavs.add(item);
      LegacyPreferenceMigrator.saveObject(getContext(), storedFavs);
    } else {
      storedFavs.remove(item);
      LegacyPreferenceMigrator.saveObject(getContext(), storedFavs);
    }
  }
}

/*
 * Binds the views of a GettersBasicCharacterFragment layout to the fragment's fields, connects
 * twelve golden and silver item views to its onItemSelected handler, and undoes all of it in
 * unbind. The constructor runs the base binding first. It then fetches 50 views from source by
 * resource id through ViewFinder and stores each on the target: 48 ImageViews, one ScrollView and
 * one TextView. Next it fetches the twelve clickable item views, keeps each in a field of this
 * class and gives each a debouncing click listener. unbind may run only once after construction:
 * it clears the target's fields, detaches the listeners and then hands off to the base unbind.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;
import jp.co.weltalin.android.fortune.yfortune.R;

/**
 * Extends the base fragment binding, so the views that GettersBaseFragment_ViewBinding handles are
 * bound by super(target, source) and released by super.unbind(); this class adds only the views of
 * the basic character screen.
 */
public class GettersBasicCharacterFragment_ViewBinding extends GettersBaseFragment_ViewBinding {
  /**
   * Holds the fragment between construction and unbind. It is null after unbind, and unbind uses
   * that null to reject a second call.
   */
  private GettersBasicCharacterFragment target;

  /**
   * The twelve fields from here down hold the clickable item views. The target has no fields for
   * them, so these references are the only way unbind can reach them again to remove their click
   * listeners.
   */
  private View viewGoldenCompass;

  private View viewSilverCompass;

  private View viewGoldenIndian;

  private View viewSilverIndian;

  private View viewGoldenPhoenix;

  private View viewSilverPhoenix;

  private View viewGoldenWatch;

  private View viewSilverWatch;

  private View viewGoldenChameleon;

  private View viewSilverChameleon;

  private View viewGoldenDolphin;

  private View viewSilverDolphin;

  @UiThread
  public GettersBasicCharacterFragment_ViewBinding(final GettersBasicCharacterFragment target, View source) {
    // Java requires the super call first. It also means the base bindings are already in place on
    // target before any field below is set.
    super(target, source);

    // Kept so unbind can reach the fragment. Each listener below captures the final parameter
    // target, not this field.
    this.target = target;

    // Reused for each of the twelve clickable lookups below. Only the per-item fields keep each
    // view once the constructor ends.
    View view;
    // Each line looks up one id in source and assigns the result to a field of the fragment. The
    // string names that field, and the class argument gives the type the view is returned as. The
    // lines may run in any order because no lookup depends on another.
    target.mGettersTextSilverDolphin = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_silver_dolphin, "field 'mGettersTextSilverDolphin'", ImageView.class);
    target.mGettersItemTextGoldenCompass = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_golden_compass, "field 'mGettersItemTextGoldenCompass'", ImageView.class);
    target.mGettersIconGoldenWatch = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_golden_watch, "field 'mGettersIconGoldenWatch'", ImageView.class);
    target.mGettersIconGoldenDolphin = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_golden_dolphin, "field 'mGettersIconGoldenDolphin'", ImageView.class);
    target.mGettersTextGoldenPhoenix = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_golden_phoenix, "field 'mGettersTextGoldenPhoenix'", ImageView.class);
    target.mGettersItemTextSilverIndian = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_silver_indian, "field 'mGettersItemTextSilverIndian'", ImageView.class);
    target.mGettersIconSilverCompass = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_silver_compass, "field 'mGettersIconSilverCompass'", ImageView.class);
    target.mGettersIconSilverDolphin = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_silver_dolphin, "field 'mGettersIconSilverDolphin'", ImageView.class);
    target.mGettersTextSilverChameleon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_silver_chameleon, "field 'mGettersTextSilverChameleon'", ImageView.class);
    target.mGettersItemIconSilverChameleon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_silver_chameleon, "field 'mGettersItemIconSilverChameleon'", ImageView.class);
    target.mGettersIconSilverIndian = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_silver_indian, "field 'mGettersIconSilverIndian'", ImageView.class);
    target.mGettersItemIconSilverIndian = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_silver_indian, "field 'mGettersItemIconSilverIndian'", ImageView.class);
    target.mGettersItemTextSilverDolphin = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_silver_dolphin, "field 'mGettersItemTextSilverDolphin'", ImageView.class);
    // This is one of the two lookups in the block that is not an ImageView. The fragment's
    // scrollView field is typed as a ScrollView.
    target.scrollView = ViewFinder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mGettersItemIconGoldenCompass = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_golden_compass, "field 'mGettersItemIconGoldenCompass'", ImageView.class);
    target.mGettersItemIconGoldenPhoenix = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_golden_phoenix, "field 'mGettersItemIconGoldenPhoenix'", ImageView.class);
    target.mGettersItemIconGoldenDolphin = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_golden_dolphin, "field 'mGettersItemIconGoldenDolphin'", ImageView.class);
    target.mGettersItemTextGoldenIndian = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_golden_indian, "field 'mGettersItemTextGoldenIndian'", ImageView.class);
    target.mGettersTextGoldenChameleon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_golden_chameleon, "field 'mGettersTextGoldenChameleon'", ImageView.class);
    target.mGettersItemTextSilverChameleon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_silver_chameleon, "field 'mGettersItemTextSilverChameleon'", ImageView.class);
    target.mGettersItemIconGoldenIndian = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_golden_indian, "field 'mGettersItemIconGoldenIndian'", ImageView.class);
    target.mGettersItemIconSilverWatch = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_silver_watch, "field 'mGettersItemIconSilverWatch'", ImageView.class);
    target.mGettersTextGoldenWatch = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_golden_watch, "field 'mGettersTextGoldenWatch'", ImageView.class);
    target.mGettersTextSilverWatch = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_silver_watch, "field 'mGettersTextSilverWatch'", ImageView.class);
    target.mGettersItemIconSilverPhoenix = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_silver_phoenix, "field 'mGettersItemIconSilverPhoenix'", ImageView.class);
    target.mGettersItemTextGoldenPhoenix = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_golden_phoenix, "field 'mGettersItemTextGoldenPhoenix'", ImageView.class);
    target.mGettersIconSilverWatch = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_silver_watch, "field 'mGettersIconSilverWatch'", ImageView.class);
    target.mGettersItemIconGoldenWatch = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_golden_watch, "field 'mGettersItemIconGoldenWatch'", ImageView.class);
    target.mGettersIconGoldenChameleon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_golden_chameleon, "field 'mGettersIconGoldenChameleon'", ImageView.class);
    target.mGettersIconSilverChameleon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_silver_chameleon, "field 'mGettersIconSilverChameleon'", ImageView.class);
    target.mGettersTextSilverCompass = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_silver_compass, "field 'mGettersTextSilverCompass'", ImageView.class);
    target.mGettersTextGoldenCompass = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_golden_compass, "field 'mGettersTextGoldenCompass'", ImageView.class);
    target.mGettersItemTextSilverCompass = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_silver_compass, "field 'mGettersItemTextSilverCompass'", ImageView.class);
    target.mGettersIconGoldenCompass = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_golden_compass, "field 'mGettersIconGoldenCompass'", ImageView.class);
    target.mGettersIconGoldenPhoenix = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_golden_phoenix, "field 'mGettersIconGoldenPhoenix'", ImageView.class);
    target.mGettersTextGoldenIndian = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_golden_indian, "field 'mGettersTextGoldenIndian'", ImageView.class);
    // The other lookup that is not an ImageView. aboutText is bound as a TextView, so its text can
    // be set, while the other item fields hold images.
    target.aboutText = ViewFinder.findRequiredViewAsType(source, R.id.about_text, "field 'aboutText'", TextView.class);
    target.mGettersItemTextSilverWatch = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_silver_watch, "field 'mGettersItemTextSilverWatch'", ImageView.class);
    target.mGettersIconGoldenIndian = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_golden_indian, "field 'mGettersIconGoldenIndian'", ImageView.class);
    target.mGettersTextGoldenDolphin = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_golden_dolphin, "field 'mGettersTextGoldenDolphin'", ImageView.class);
    target.mGettersItemTextSilverPhoenix = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_silver_phoenix, "field 'mGettersItemTextSilverPhoenix'", ImageView.class);
    target.mGettersItemIconSilverDolphin = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_silver_dolphin, "field 'mGettersItemIconSilverDolphin'", ImageView.class);
    target.mGettersItemIconGoldenChameleon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_golden_chameleon, "field 'mGettersItemIconGoldenChameleon'", ImageView.class);
    target.mGettersItemTextGoldenDolphin = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_golden_dolphin, "field 'mGettersItemTextGoldenDolphin'", ImageView.class);
    target.mGettersItemIconSilverCompass = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_icon_silver_compass, "field 'mGettersItemIconSilverCompass'", ImageView.class);
    target.mGettersItemTextGoldenChameleon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_golden_chameleon, "field 'mGettersItemTextGoldenChameleon'", ImageView.class);
    target.mGettersTextSilverIndian = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_silver_indian, "field 'mGettersTextSilverIndian'", ImageView.class);
    target.mGettersTextSilverPhoenix = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_text_silver_phoenix, "field 'mGettersTextSilverPhoenix'", ImageView.class);
    target.mGettersIconSilverPhoenix = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_icon_silver_phoenix, "field 'mGettersIconSilverPhoenix'", ImageView.class);
    target.mGettersItemTextGoldenWatch = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_item_text_golden_watch, "field 'mGettersItemTextGoldenWatch'", ImageView.class);
    // For clickable items, only the view itself is fetched, with no type argument. The string
    // names the handler method it serves, not a field.
    view = ViewFinder.findRequiredView(source, R.id.golden_compass, "method 'onItemSelected'");
    // Stored before the listener is set, so unbind has a reference it can clear. Without it, the
    // listener would outlive the binding.
    viewGoldenCompass = view;
    // DebouncingOnClickListener calls doClick only when no other click is being debounced. A fast
    // double tap therefore reaches onItemSelected once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the twelve listeners calls the same method. The view passed as v is the only
        // thing that tells the items apart, so onItemSelected must branch on it.
        target.onItemSelected(v);
      }
    });
    // Same pattern as the golden compass: look up, keep the view, attach a debouncing listener
    // that forwards to onItemSelected.
    view = ViewFinder.findRequiredView(source, R.id.silver_compass, "method 'onItemSelected'");
    viewSilverCompass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    // The Indian pair follows the same lookup, store and listen steps. Adding an item means adding
    // a field here, a block like this one and a matching pair of lines in unbind.
    view = ViewFinder.findRequiredView(source, R.id.golden_indian, "method 'onItemSelected'");
    viewGoldenIndian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.silver_indian, "method 'onItemSelected'");
    viewSilverIndian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    // The phoenix pair uses the same handler. No item has its own method, so a new item view needs
    // no new method on the fragment.
    view = ViewFinder.findRequiredView(source, R.id.golden_phoenix, "method 'onItemSelected'");
    viewGoldenPhoenix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.silver_phoenix, "method 'onItemSelected'");
    viewSilverPhoenix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    // The watch pair is bound like the others. Each id must exist in the layout passed as source,
    // because every lookup here is the required kind.
    view = ViewFinder.findRequiredView(source, R.id.golden_watch, "method 'onItemSelected'");
    viewGoldenWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.silver_watch, "method 'onItemSelected'");
    viewSilverWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    // The chameleon pair is bound the same way. Each anonymous listener holds the fragment through
    // the captured target, which is why unbind must detach them.
    view = ViewFinder.findRequiredView(source, R.id.golden_chameleon, "method 'onItemSelected'");
    viewGoldenChameleon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.silver_chameleon, "method 'onItemSelected'");
    viewSilverChameleon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    // The dolphin pair is the last of the twelve. Its views are also kept in fields so unbind can
    // clear their listeners.
    view = ViewFinder.findRequiredView(source, R.id.golden_dolphin, "method 'onItemSelected'");
    viewGoldenDolphin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.silver_dolphin, "method 'onItemSelected'");
    viewSilverDolphin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemSelected(v);
      }
    });
  }

  /**
   * Releases every reference this binding created. A second call throws, because the first call
   * sets this.target to null.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the work begins, while the fields
    // below can still be reached through the local.
    GettersBasicCharacterFragment target = this.target;
    // A null target means unbind already ran. The method fails fast with IllegalStateException
    // instead of calling setOnClickListener on the item fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front, so a later call hits the guard above even if something below throws
    // partway through.
    this.target = null;

    // Nulls each field that the constructor set, so the fragment holds no views once it is
    // unbound. The list covers the same 50 fields as the lookup block.
    target.mGettersTextSilverDolphin = null;
    target.mGettersItemTextGoldenCompass = null;
    target.mGettersIconGoldenWatch = null;
    target.mGettersIconGoldenDolphin = null;
    target.mGettersTextGoldenPhoenix = null;
    target.mGettersItemTextSilverIndian = null;
    target.mGettersIconSilverCompass = null;
    target.mGettersIconSilverDolphin = null;
    target.mGettersTextSilverChameleon = null;
    target.mGettersItemIconSilverChameleon = null;
    target.mGettersIconSilverIndian = null;
    target.mGettersItemIconSilverIndian = null;
    target.mGettersItemTextSilverDolphin = null;
    // The ScrollView field is cleared like the image fields. The fragment must not touch
    // scrollView after unbind, since it is now null.
    target.scrollView = null;
    target.mGettersItemIconGoldenCompass = null;
    target.mGettersItemIconGoldenPhoenix = null;
    target.mGettersItemIconGoldenDolphin = null;
    target.mGettersItemTextGoldenIndian = null;
    target.mGettersTextGoldenChameleon = null;
    target.mGettersItemTextSilverChameleon = null;
    target.mGettersItemIconGoldenIndian = null;
    target.mGettersItemIconSilverWatch = null;
    target.mGettersTextGoldenWatch = null;
    target.mGettersTextSilverWatch = null;
    target.mGettersItemIconSilverPhoenix = null;
    target.mGettersItemTextGoldenPhoenix = null;
    target.mGettersIconSilverWatch = null;
    target.mGettersItemIconGoldenWatch = null;
    target.mGettersIconGoldenChameleon = null;
    target.mGettersIconSilverChameleon = null;
    target.mGettersTextSilverCompass = null;
    target.mGettersTextGoldenCompass = null;
    target.mGettersItemTextSilverCompass = null;
    target.mGettersIconGoldenCompass = null;
    target.mGettersIconGoldenPhoenix = null;
    target.mGettersTextGoldenIndian = null;
    // aboutText is cleared as well. Any fragment code that still runs after unbind has to allow
    // for these fields being null.
    target.aboutText = null;
    target.mGettersItemTextSilverWatch = null;
    target.mGettersIconGoldenIndian = null;
    target.mGettersTextGoldenDolphin = null;
    target.mGettersItemTextSilverPhoenix = null;
    target.mGettersItemIconSilverDolphin = null;
    target.mGettersItemIconGoldenChameleon = null;
    target.mGettersItemTextGoldenDolphin = null;
    target.mGettersItemIconSilverCompass = null;
    target.mGettersItemTextGoldenChameleon = null;
    target.mGettersTextSilverIndian = null;
    target.mGettersTextSilverPhoenix = null;
    target.mGettersIconSilverPhoenix = null;
    target.mGettersItemTextGoldenWatch = null;

    // Removing the listener breaks the view-to-fragment link that the anonymous listener, with its
    // captured target, would otherwise keep. The field is then nulled so this binding drops the
    // view too.
    viewGoldenCompass.setOnClickListener(null);
    viewGoldenCompass = null;
    viewSilverCompass.setOnClickListener(null);
    viewSilverCompass = null;
    viewGoldenIndian.setOnClickListener(null);
    viewGoldenIndian = null;
    viewSilverIndian.setOnClickListener(null);
    viewSilverIndian = null;
    viewGoldenPhoenix.setOnClickListener(null);
    viewGoldenPhoenix = null;
    viewSilverPhoenix.setOnClickListener(null);
    viewSilverPhoenix = null;
    viewGoldenWatch.setOnClickListener(null);
    viewGoldenWatch = null;
    viewSilverWatch.setOnClickListener(null);
    viewSilverWatch = null;
    viewGoldenChameleon.setOnClickListener(null);
    viewGoldenChameleon = null;
    viewSilverChameleon.setOnClickListener(null);
    viewSilverChameleon = null;
    viewGoldenDolphin.setOnClickListener(null);
    viewGoldenDolphin = null;
    viewSilverDolphin.setOnClickListener(null);
    // Twelve detach-and-clear pairs match the twelve listeners set in the constructor. Each pair
    // calls setOnClickListener before nulling, because the other order would throw a
    // NullPointerException.
    viewSilverDolphin = null;

    // Runs last, the reverse of the constructor, which called super first. The base binding then
    // releases what it bound after this class has finished with its own fields.
    super.unbind();
  }
}

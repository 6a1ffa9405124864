/*
 * ButterKnife setter that casts the view to TextView and the value to String for the shared
 * TEXT_COLOR setter; either wrong type throws ClassCastException.
 */
package app.fortune;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

final class TextViewStringSetter implements ButterKnife.Setter {
  public TextViewStringSetter() {
  }

  private final void setTextString(View view, Object newValue, int index) {
    ButterKnifeSetters.TEXT_COLOR.set((TextView) view, (String) newValue, index);
  }

  @Override
  public final void set(View view, Object newValue, int index) {
    setTextString(view, newValue, index);
  }
}

/*
 * ButterKnife setter that casts the value to String and hands it to the shared BACKGROUND_COLOR
 * setter; a non-String value throws ClassCastException.
 */
package app.fortune;

import android.view.View;

import butterknife.ButterKnife;

final class StringSetter implements ButterKnife.Setter {
  public StringSetter() {
  }

  private final void setString(View view, Object newValue, int index) {
    ButterKnifeSetters.BACKGROUND_COLOR.set(view, (String) newValue, index);
  }

  @Override
  public final void set(View view, Object newValue, int index) {
    setString(view, newValue, index);
  }
}

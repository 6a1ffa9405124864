/*
 * Success callback for AstroPresenter's request. It casts the stored presenter and passes the
 * response map to handleResponse.
 */
package app.fortune;

import java.util.Map;

final class AstroResponseConsumer implements ThrowingConsumer {
  public AstroResponseConsumer(Object presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object response) throws Exception {
    ((AstroPresenter) presenter).handleResponse((Map) response);
  }

  private final Object presenter;
}

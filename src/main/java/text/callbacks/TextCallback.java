package text.callbacks;

import androidx.annotation.NonNull;

/**
 * Callback that receives a text value.
 */
public interface TextCallback {

  /**
   * Receives a text value, which is never null.
   */
  void onText(@NonNull String text);
}

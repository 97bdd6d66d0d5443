/*
 * Binds the voice search input's text field and its two buttons after their layout has been
 * inflated into a parent view. inflate adds the layout's views to the parent and binds the parent,
 * which then serves as the root. bind looks the three views up in a fixed order and returns a
 * binding only if all of them are present.
 */
package feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feature.search.R;

/**
 * The voice search input: the text field and its voice search and clear buttons (layout
 * voice_search_view, merged into the view).
 */
public final class VoiceSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageButton voiceSearchButton;

  @NonNull
  public final ImageButton clearButton;

  private VoiceSearchViewBinding(@NonNull View rootView, @NonNull EditText searchInput,
      @NonNull ImageButton voiceSearchButton, @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.voiceSearchButton = voiceSearchButton;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSearchViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // bind searches the whole parent, so if another of the parent's children reuses one of these
    // ids, the first match found is bound.
    inflater.inflate(R.layout.voice_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VoiceSearchViewBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view that was
    // missing.
    int id;
    // Any break skips the return and reaches the throw. Example: the field is found but
    // voice_search_button is not, so the message ends with that resource name and clear_button is
    // never looked up.
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.voice_search_button;
      ImageButton voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      return new VoiceSearchViewBinding(rootView, searchInput, voiceSearchButton, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

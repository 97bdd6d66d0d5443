/*
 * Gives typed access to the eighteen required children of the end_rental_details layout, whose
 * root must be a ConstraintLayout. The children are four cards with their titles, values and
 * lists, a NestedScrollView and footer texts. inflate creates the layout detached, adds it to
 * parent on request and binds the root. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first missing id. Each search covers descendants, so views
 * nested inside the scroll view or the cards are found.
 */
package app.syvefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import feature.rental.end.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SyveFenDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondNote;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final CardView fourthCard;

  @NonNull
  public final RecyclerView fourthList;

  @NonNull
  public final TextView fourthTitle;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final TextView footerNote;

  /**
   * Private, so instances come only from bind, which has already found every argument. Arguments
   * must be passed in the same order as the parameters, since many share a type and a swap would
   * still compile.
   */
  private SyveFenDetailsBinding(@NonNull ConstraintLayout rootLayoutView,
      @NonNull CardView firstCard, @NonNull TextView firstTitleView,
      @NonNull RecyclerView firstList, @NonNull TextView firstValue,
      @NonNull TextView secondTitle, @NonNull CardView secondCard,
      @NonNull TextView secondValue, @NonNull ImageView secondIcon, @NonNull TextView secondNote,
      @NonNull NestedScrollView scrollView, @NonNull TextView footerText,
      @NonNull CardView thirdCard, @NonNull RecyclerView thirdList,
      @NonNull CardView fourthCard, @NonNull RecyclerView fourthList,
      @NonNull TextView fourthTitle, @NonNull TextView fourthValue, @NonNull TextView footerNote) {
    this.rootLayout = rootLayoutView;
    this.firstCard = firstCard;
    this.firstTitle = firstTitleView;
    this.firstList = firstList;
    this.firstValue = firstValue;
    this.secondTitle = secondTitle;
    this.secondCard = secondCard;
    this.secondValue = secondValue;
    this.secondIcon = secondIcon;
    this.secondNote = secondNote;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.thirdCard = thirdCard;
    this.thirdList = thirdList;
    this.fourthCard = fourthCard;
    this.fourthList = fourthList;
    this.fourthTitle = fourthTitle;
    this.fourthValue = fourthValue;
    this.footerNote = footerNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SyveFenDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookup order does not group views by card. For example, details_second_title is checked
    // before details_second_card, so a layout missing both reports the title id.
    missingId: {
      id = R.id.details_first_card;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.details_first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.details_first_list;
      // Lists are only located here; bind attaches no adapter or layout manager to this
      // RecyclerView or the others.
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.details_first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.details_second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.details_second_card;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.details_second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.details_second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.details_second_note;
      TextView secondNote = ViewBindings.findChildViewById(rootView, id);
      if (secondNote == null) {
        break missingId;
      }

      id = R.id.details_scroll_view;
      // The scroll view is looked up like any other child. Views inside it are still found by the
      // other lookups, because each search covers all descendants of the root's children.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.details_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.details_third_card;
      CardView thirdCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.details_third_list;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = R.id.details_fourth_card;
      CardView fourthCard = ViewBindings.findChildViewById(rootView, id);
      if (fourthCard == null) {
        break missingId;
      }

      id = R.id.details_fourth_list;
      RecyclerView fourthList = ViewBindings.findChildViewById(rootView, id);
      if (fourthList == null) {
        break missingId;
      }

      id = R.id.details_fourth_title;
      TextView fourthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthTitle == null) {
        break missingId;
      }

      id = R.id.details_fourth_value;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      // label_text is the same id that ButtonCardBinding resolves for its label. Ids in R are
      // shared across layouts, so this lookup matches the view with it inside whichever of the
      // root's children is searched first.
      id = R.id.label_text;
      TextView footerNote = ViewBindings.findChildViewById(rootView, id);
      if (footerNote == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; a root of any other type fails the cast
      // with a ClassCastException.
      return new SyveFenDetailsBinding((ConstraintLayout) rootView, firstCard, firstTitle,
          firstList, firstValue, secondTitle, secondCard, secondValue, secondIcon, secondNote,
          scrollView, footerText, thirdCard, thirdList, fourthCard, fourthList, fourthTitle,
          fourthValue, footerNote);
    }
    // getResourceName turns the failing int id back into its package, type and entry name for the
    // message. It throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SyveFenDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than parent,
    // which bind needs. A non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.end_rental_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}

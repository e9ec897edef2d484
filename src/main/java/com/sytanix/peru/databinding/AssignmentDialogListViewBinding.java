/*
 * Holds typed references to the ListView and title TextView of the assignment_dialog_list_view
 * layout, whose root is a LinearLayout. Both inflate overloads build the view tree and pass its
 * root to bind, which looks up each child by ID and returns a holder only when every lookup
 * succeeds.
 */
package com.sytanix.peru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytanix.peru.R;

public final class AssignmentDialogListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAssignmentUsers;

  @NonNull
  public final TextView tvPopupTitle;

  private AssignmentDialogListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAssignmentUsers, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.lvAssignmentUsers = lvAssignmentUsers;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentDialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentDialogListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent. The
    // parent still supplies layout params, and adding the view separately below keeps bind
    // searching and casting the right view.
    View root = inflater.inflate(R.layout.assignment_dialog_list_view, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentDialogListViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.lv_assignment_users;
      ListView lvAssignmentUsers = ViewBindings.findChildViewById(rootView, id);
      if (lvAssignmentUsers == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      return new AssignmentDialogListViewBinding((LinearLayout) rootView, lvAssignmentUsers,
          tvPopupTitle);
    }
    // id holds the last ID tried: with the list present but the title absent, the message names
    // tv_popup_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

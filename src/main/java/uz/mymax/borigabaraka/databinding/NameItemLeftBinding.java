/*
 * Inflates name_item_left and wraps its root view, giving access to that root only and to none of
 * its children.
 */
package uz.mymax.borigabaraka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.mymax.borigabaraka.R;

/**
 * View binding for the name_item_left layout, which holds both the left and the right name.
 */
public final class NameItemLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NameItemLeftBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NameItemLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToParent false and added afterwards, so parent only supplies
    // layout params during inflation. If attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.name_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new NameItemLeftBinding(root);
  }
}

/*
 * Declares the typed view holder for the prize_item layout. Each public final field keeps one view
 * resolved from the inflated tree, and mItem holds the bound Prize. All the static inflate and
 * bind overloads funnel into ViewDataBinding's inflateInternal or bind with R.layout.prize_item. A
 * subclass supplies setItem to push the prize into the views.
 */
package uz.mymax.borigabaraka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

import uz.mymax.borigabaraka.R;
import uz.mymax.borigabaraka.gamemodel.Prize;

public abstract class PrizeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout father;

  @NonNull
  public final FrameLayout grandfather;

  @NonNull
  public final ImageView grid;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View leftPanel;

  @NonNull
  public final View rightPanel;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final View topPanel;

  @NonNull
  public final View transparentBkg;

  /**
   * Bindable, so notifyPropertyChanged can signal observers of this property; it is null until
   * setItem is called, which is why getItem can return null.
   */
  @Bindable
  protected Prize mItem;

  /**
   * The view arguments arrive already resolved from the inflated layout, and _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  protected PrizeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout father, FrameLayout grandfather, ImageView grid, ImageView image,
      View leftPanel, View rightPanel, RippleView ripple, View topPanel, View transparentBkg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.father = father;
    this.grandfather = grandfather;
    this.grid = grid;
    this.image = image;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.ripple = ripple;
    this.topPanel = topPanel;
    this.transparentBkg = transparentBkg;
  }

  public abstract void setItem(@Nullable Prize item);

  @Nullable
  public Prize getItem() {
    return mItem;
  }

  @NonNull
  public static PrizeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrizeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.prize_item under root, attaching it only when attachToRoot
    // is true, and returns the binding created for that layout.
    return ViewDataBinding.<PrizeItemBinding>inflateInternal(inflater, R.layout.prize_item, root, attachToRoot, component);
  }

  @NonNull
  public static PrizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrizeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false means the inflated tree comes back unattached and without layout
    // params from a parent.
    return ViewDataBinding.<PrizeItemBinding>inflateInternal(inflater, R.layout.prize_item, null, false, component);
  }

  public static PrizeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrizeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was inflated from prize_item, since the lookup is keyed by
    // that layout id.
    return (PrizeItemBinding)bind(component, view, R.layout.prize_item);
  }
}

/*
 * Concrete binding for prize_item that turns a Prize's active flag into view state. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind. Later, executeBindings snapshots and
 * clears those flags under the lock. If bit 0x1 or 0x2 was set, it updates the clickability,
 * visibility and panel alpha. A null item is shown the same way as an inactive one.
 */
package uz.mymax.borigabaraka.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;

import uz.mymax.borigabaraka.R;
import uz.mymax.borigabaraka.gamemodel.Prize;

public class PrizeItemBindingImpl extends PrizeItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have ids but no binding expressions, mapped to their slots in the array that
   * mapBindings builds.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ripple, 6);
    sViewsWithIds.put(R.id.father, 7);
    sViewsWithIds.put(R.id.transparent_bkg, 8);
  }

  /**
   * Bit 0x1 means the item changed, and 0x2 means everything must be rebound. It starts as all
   * ones until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;
  public PrizeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root tree and fills a 9-slot array. Slots 0 to 5 hold the tagged views
    // from the layout, and slots 6 to 8 hold the id-only views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PrizeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[3]
        , (com.andexert.library.RippleView) bindings[6]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[8]
        );
    // Once the views are resolved, the binding tags used to find them are cleared. The root keeps
    // its own tag through setRootTag, so bind can find this binding again later.
    this.grandfather.setTag(null);
    this.grid.setTag(null);
    this.image.setTag(null);
    this.leftPanel.setTag(null);
    this.rightPanel.setTag(null);
    this.topPanel.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to apply view state even before any item has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the item variable, the same id that setItem passes to notifyPropertyChanged; any
    // other id is reported back as not set.
    if (1 == variableId) {
      setItem((Prize) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable Prize Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so no field change
    // ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setItem that arrives during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemIsActive = false;
    float panelsAlpha = 0f;
    uz.mymax.borigabaraka.gamemodel.Prize item = mItem;
    int itemIsActiveViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.isActive()
          itemIsActive = item.isActive();
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (itemIsActive) {
                  dirtyFlags |= 0x8L;
                  dirtyFlags |= 0x20L;
                  dirtyFlags |= 0x80L;
          }
          else {
                  dirtyFlags |= 0x4L;
                  dirtyFlags |= 0x10L;
                  dirtyFlags |= 0x40L;
          }
        }
        // Example: an item whose isActive() is false gives alpha 0.6, GONE for grid and image, and
        // a frame that cannot be clicked. An active item gives alpha 1.0, VISIBLE and a clickable
        // frame.
        panelsAlpha = itemIsActive ? 1.0f : 0.6f;
        itemIsActiveViewVISIBLEViewGONE = itemIsActive ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.grandfather.setClickable(itemIsActive);
      this.grid.setVisibility(itemIsActiveViewVISIBLEViewGONE);
      this.image.setVisibility(itemIsActiveViewVISIBLEViewGONE);
      // View.setAlpha exists only from API 11, so older builds skip fading the panels.
      if(getBuildSdkInt() >= 11) {
        this.leftPanel.setAlpha(panelsAlpha);
        this.rightPanel.setAlpha(panelsAlpha);
        this.topPanel.setAlpha(panelsAlpha);
      }
    }
  }
}

/*
 * Maps the prize_item layout to its generated binding and answers null or 0 for every other
 * request. getDataBinder builds a PrizeItemBindingImpl only when both the layout id and the root
 * view's tag match, so a mismatched tag, a different layout or a multi-root layout gets null.
 */
package androidx.databinding;

import android.view.View;

import uz.mymax.borigabaraka.R;
import uz.mymax.borigabaraka.databinding.PrizeItemBindingImpl;

/**
 * The mapper that DataBindingUtil looks up: prize_item is the app's one data binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String PRIZE_ITEM_TAG = "layout/prize_item_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A root view with a null or different tag fails equals, so it gets null here instead of a
    // binding.
    if (layoutId == R.layout.prize_item && PRIZE_ITEM_TAG.equals(view.getTag())) {
      return new PrizeItemBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags other than this one map to 0, which is never a valid resource id.
    return PRIZE_ITEM_TAG.equals(tag) ? R.layout.prize_item : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}

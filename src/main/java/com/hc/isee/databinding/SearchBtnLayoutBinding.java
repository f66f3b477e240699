package com.hc.isee.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of this layout; every field is final and assigned once in the constructor.
 */
public abstract class SearchBtnLayoutBinding extends ViewDataBinding {
  public SearchBtnLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

package com.dralatro.lyricalvideostatus;

import android.util.SparseIntArray;

import d.l.a;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a {
  static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  /**
   * Every binding lookup goes to the base-adapters mapper, the only entry in this list.
   */
  @Override
  public List<a> a() {
    ArrayList<a> result = new ArrayList<a>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

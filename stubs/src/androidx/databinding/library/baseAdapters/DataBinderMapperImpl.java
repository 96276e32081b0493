/*
 * Stand-in for databinding's base-adapters mapper (databinding-runtime, not served here): it maps
 * no layouts and depends on no other mapper.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

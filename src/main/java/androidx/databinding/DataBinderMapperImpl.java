package androidx.databinding;

/** The mapper DataBindingUtil loads, as the Android build generates it: it merges the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brinovel.chuangying.DataBinderMapperImpl());
  }
}

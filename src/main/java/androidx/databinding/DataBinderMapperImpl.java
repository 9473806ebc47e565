package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil starts from: it merges the app module's mapper and, through
 * its collectDependencies, the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quanolor.v2.DataBinderMapperImpl());
  }
}

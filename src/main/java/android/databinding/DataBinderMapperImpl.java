package android.databinding;

/**
 * What the data binding build plugin generates for the app: DataBindingUtil's static
 * initializer does `new android.databinding.DataBinderMapperImpl()`. It merges the app's
 * mapper, which pulls in the base module's mapper and the baseAdapters mapper through
 * collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syritra.pandora.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * Normally generated per app by the data-binding compiler: DataBindingUtil instantiates this
 * class and asks it for the binding of each layout. It holds the app's mapper, which names the
 * mappers it depends on itself (collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new kr.co.quasanex.youngkangapp.DataBinderMapperImpl());
    }
}

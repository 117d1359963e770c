package androidx.databinding;

/**
 * Normally generated per app by the data-binding compiler: DataBindingUtil instantiates this
 * class and asks it for the binding of each layout. It holds the app's mapper, which names the
 * mappers it depends on itself (collectDependencies). The app's mapper is named by its package
 * (MergedDataBinderMapper adds ".DataBinderMapperImpl"), not referenced, so this class builds even
 * while the app's mapper is out of the gradual build; it is loaded on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("kr.co.quasanex.youngkangapp");
    }
}
